/*
 * Shows a horizontal strip of ad images in the user-center page and hides its container when no
 * usable ads arrive. The constructor registers this object with EventBus and binds the views. The
 * strip fills when a QueryAdvertisementEntity is posted: onEvent takes the ad list under the
 * "app_my_bottom_slider" key, caps it at six and copies it into mAdData, the list the adapter
 * reads directly. Clicking an image reads the ScrollAds stored in its tag, opens its product URL
 * and sends an analytics event. release() must be called to unregister, or the bus keeps a
 * reference to this object.
 */
package com.jallevio.client.mine.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.QueryAdvertisementEntity;
import com.huawei.jallevio.data.bean.ScrollAds;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.mine.R;
import com.jallevio.client.monitor.HiAnalyticsUserCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;

/**
 * 华为生活
 */
public class HuaWeiLifeEvent extends UserCenterLogicEvent {
    private static final String TAG = "HuaWeiLifeEvent";

    /**
     * Key into the advertisement map whose entry supplies this strip's ads.
     */
    private static final String APP_MY_BOTTOM_SLIDER = "app_my_bottom_slider";

    /**
     * Longer lists are cut with subList, so only the first six ads are shown.
     */
    private static final int MAX_AD_COUNT = 6;// 列表中最大广告数量

    private View viewContainer;
    private View lifeLayout;

    private RecyclerView recycleHWLife;

    private LifeAdapter mAdapter;
    private LinearLayoutManager mLLManager;

    private Context mContext;

    /**
     * The adapter holds this same list object, so updateView changes it in place and the adapter
     * sees the new items after a notify.
     */
    private ArrayList<ScrollAds> mAdData = new ArrayList<>(); // 数据源

    /**
     * Registering here means the owner must call release() later.
     */
    public HuaWeiLifeEvent(Context context, View rootView) {
        EventBus.getDefault().register(this);
        mContext = context;
        initView(rootView);
    }

    /**
     * 初始化UI
     *
     * @param rootView 布局
     */
    private void initView(View rootView) {
        viewContainer = rootView.findViewById(R.id.hw_life_content);
        lifeLayout = rootView.findViewById(R.id.life_layout);

        recycleHWLife = rootView.findViewById(R.id.recycle_hw_life);

        mLLManager = new LinearLayoutManager(mContext);
        // Horizontal orientation makes the ads scroll side by side in one row.
        mLLManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleHWLife.setLayoutManager(mLLManager);

        // 广告
        mAdapter = new LifeAdapter(mContext, mAdData);
        recycleHWLife.setAdapter(mAdapter);

        // Fold screens get a card background with fixed 16dp side padding and zero vertical
        // padding.
        if (UIUtils.isFoldScreenResolution(mContext)) {
            lifeLayout.setBackgroundResource(R.drawable.mx_bg_usercenter_item);
            lifeLayout.setPadding(UIUtils.dpToPx(mContext, 16.0F), 0,
                UIUtils.dpToPx(mContext, 16.0F), 0);
        }
        // For app id 2 the side padding grows by 8dp over whatever is already set, e.g. on a fold
        // screen 16dp + 8dp gives 24dp on each side.
        if (JallevioFrameworkApplication.getInstance().getAppId() == 2) {
            lifeLayout.setBackgroundResource(R.drawable.bg_usercenter_item_ring);
            lifeLayout.setPadding(lifeLayout.getPaddingLeft()
                + UIUtils.dpToPx(mContext, 8.0F), lifeLayout.getPaddingTop(), lifeLayout.getPaddingRight()
                + UIUtils.dpToPx(mContext, 8.0F), lifeLayout.getPaddingBottom());
        }
    }

    /**
     * 更新UI
     *
     * @param para 数据源
     */
    private void updateView(List<ScrollAds> para) {
        // The list is cleared before the copy, so old ads never stay mixed with the new ones.
        mAdData.clear();
        mAdData.addAll(para);

        // initView already creates the adapter, so this branch only runs if it was never set.
        if (mAdapter == null) {
            mAdapter = new LifeAdapter(mContext, mAdData);
            recycleHWLife.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 配置改变监听事件
     */
    public void configChange() {
        // Padding is first set to fixed values, so repeated config changes do not grow it.
        if (UIUtils.isFoldScreenResolution(mContext)) {
            lifeLayout.setBackgroundResource(R.drawable.mx_bg_usercenter_item);
            lifeLayout.setPadding(UIUtils.dpToPx(mContext, 16.0F), 0,
                UIUtils.dpToPx(mContext, 16.0F), 0);
        } else {
            // Other screens get the default background with 12dp side padding, so with app id 2
            // the total becomes 12dp + 8dp = 20dp on each side.
            lifeLayout.setBackgroundResource(R.drawable.bg_usercenter_item_emui);
            lifeLayout.setPadding(UIUtils.dpToPx(mContext, 12.0F), 0,
                UIUtils.dpToPx(mContext, 12.0F), 0);
        }
        if (JallevioFrameworkApplication.getInstance().getAppId() == 2) {
            lifeLayout.setBackgroundResource(R.drawable.bg_usercenter_item_ring);
            lifeLayout.setPadding(lifeLayout.getPaddingLeft()
                + UIUtils.dpToPx(mContext, 8.0F), lifeLayout.getPaddingTop(), lifeLayout.getPaddingRight()
                + UIUtils.dpToPx(mContext, 8.0F), lifeLayout.getPaddingBottom());
        }
    }

    /**
     * MAIN delivery makes the handler run on the UI thread, so it may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryAdvertisementEntity para) {
        // A null entity, a failed query or a missing map all skip straight to hiding the
        // container.
        boolean isEmpty = para == null || !para.isSuccess() || para.getAdvertisementInfos() == null;// 是否为空
        int visible = View.VISIBLE;
        int gone = View.GONE;

        if (!isEmpty) {
            AdvertisementInfo advertisementInfo =
                para.getAdvertisementInfos().get(APP_MY_BOTTOM_SLIDER);
            // A missing slider entry or an empty ad list also falls through to hiding the
            // container.
            if (advertisementInfo != null) {
                if (!CommonUtils2.isEmpty(advertisementInfo.getHwLifeAds())) {
                    // 更新广告
                    List<ScrollAds> scrollAds = advertisementInfo.getHwLifeAds();
                    int size = scrollAds.size();
                    // E.g. 9 ads become subList(0, 6), items 0 to 5; 4 ads pass through unchanged.
                    updateView(size > MAX_AD_COUNT ? scrollAds.subList(0, MAX_AD_COUNT) : scrollAds);
                    viewContainer.setVisibility(visible);
                    return;
                }
            }
        }

        // 没有广告数据时隐藏该模块
        viewContainer.setVisibility(gone);
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 适配器
     **/
    class LifeAdapter extends RecyclerView.Adapter {
        private Context context;
        /**
         * Same list object as mAdData, so changes made in updateView show here without a new
         * adapter.
         */
        private ArrayList<ScrollAds> ads;

        public LifeAdapter(Context context, ArrayList<ScrollAds> ads) {
            this.context = context;
            this.ads = ads;

        }

        @Override
        public int getItemCount() {
            // An empty list gives no rows rather than an error.
            if (CommonUtils2.isEmpty(ads)) {
                return 0;
            }

            return ads.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Positions outside the list are skipped and leave the holder unbound.
            if (!CommonUtils.isValidIndex(ads, position)) {
                return;
            }

            if (holder instanceof LifeViewHolder) {
                LifeViewHolder lifeViewHolder = (LifeViewHolder) holder;
                ScrollAds scrollAds = ads.get(position);
                if (scrollAds != null) {
                    // Stores the index on the ad so the click handler can report where it was
                    // shown.
                    scrollAds.setPosition(position);
                    // The tag is cleared before the image load and set to the ad after it; the
                    // click listener reads the ad from this tag.
                    lifeViewHolder.imageView.setTag(null);
                    ImageLoader.loadString(mContext, scrollAds.getAdPicUrl(), lifeViewHolder.imageView);
                    lifeViewHolder.imageView.setTag(scrollAds);
                }

                // 边距
                int leftMargin = UIUtils.dpToPx(mContext, (position == 0) ? 12.0F : 8.0F);
                // The first card gets a 12dp left margin and the others 8dp, e.g. position 0 sits
                // 12dp from the edge and position 3 sits 8dp after the card before it.
                UIUtils.setViewMargins(lifeViewHolder.cardLayout, leftMargin, 0, 0, 0);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.mine_hw_life_item, parent, false);

            return new LifeViewHolder(view);
        }
    }

    class LifeViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        FrameLayout cardLayout;

        public LifeViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_hw_life);
            cardLayout = itemView.findViewById(R.id.card_life);
            // The listener is set once per holder; because it reads the tag, it follows whichever
            // ad was bound last.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object tag = view.getTag();
                    // Taps on an image that carries no ad do nothing.
                    if (tag == null || !(tag instanceof ScrollAds)) {
                        return;
                    }

                    ScrollAds scrollAds = (ScrollAds) tag;
                    Logger2.Companion.i(TAG, scrollAds.getReportClickToBI() + ">>>><<<<" + scrollAds.getAdPrdUrl());
                    // 跳转
                    if (!FilterUtil.isInUrlFilterList(scrollAds.getAdPrdUrl())) {
                        PageUtils.startActivityByBrowser(mContext, scrollAds.getAdPrdUrl());
                    } else {
                        PageUtils.startActivityByPrdUrlDefault(mContext, scrollAds.getAdPrdUrl());
                    }
                    // The reported position is 1-based, e.g. index 0 is sent as "1".
                    String position = Integer.toString(scrollAds.getPosition() + 1);
                    HiAnalyticsUserCenter analyticsMe = new HiAnalyticsUserCenter(scrollAds.getAdPicUrl(),
                        scrollAds.getAdPrdUrl(), "1", position);
                    // Sends the click event with the picture URL, product URL, the constant "1"
                    // and the 1-based position.
                    HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100142601", analyticsMe, analytcsCommon);
                }
            });
        }
    }

}
