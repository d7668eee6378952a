/*
 * Runs a looping banner carousel of ads on the "mine" page. A QueryAdvertisementEntity arrives on
 * the EventBus, and the slider entry is taken from its map. The gallery is then sized to a 324:90
 * ratio of screen width minus padding, and an adapter that repeats the ad list is bound. Dot
 * indicators follow, and auto-scroll messages go to the shared Handler. Auto-scroll needs both a
 * prior RefreshScrollEvent and more than one ad. scrollBannerToNextPage advances one item and
 * posts the next delayed START_SCROLL_ADS, so each call queues the next one. initView registers
 * with the EventBus and release unregisters.
 */
package com.jallevio.client.mine.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.QueryAdvertisementEntity;
import com.huawei.jallevio.data.bean.ScrollAds;
import com.jallevio.client.common.entities.RefreshScrollEvent;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.view.AdsGallery;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.manager.UserCenterManager;
import com.jallevio.client.monitor.HiAnalyticsUserCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountUtils;
import unnamed.LoginUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;
import unnamed.PageUtils;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils.UIUtils;

public class MineAdsEvent extends UserCenterLogicEvent implements AdsGallery.TouchStateListener {
    /**
     * Used only by the debug log in addDotView.
     */
    private static final String TAG = "MineBannerAdsEvent";
    private static final String APP_MY_MIDDLE_SLIDER_KEY = "app_my_middle_slider";
    /**
     * Together with BANNER_HEIGHT this sets the 324:90 width-to-height ratio, used by both
     * resizeBanner and the adapter's getView.
     */
    private static final int BANNER_WIDTH = 324;
    private static final int BANNER_HEIGHT = 90;
    /**
     * Message what-codes posted to mHandler to start or stop auto-scroll.
     */
    public static final int START_SCROLL_ADS = 10;
    public static final int STOP_SCROLL_ADS = 11;
    /**
     * 滑动间隔
     */
    public static final int AD_SCROLL_TIME = 4000;

    /**
     * Starts false and is set true by a RefreshScrollEvent; this class never sets it back to
     * false, and startAdsScrollTask posts nothing while it is false.
     */
    private boolean mCanScroll = false;
    private final Context mContext;
    private View mineAdsContent;
    // 轮播广告
    private AdsGallery mineAds;
    // banner条
    private AdsGalleryAdapter myAdsGalleryAdapter;
    // 轮播广告下小圆点布局
    private LinearLayout mADsDotLayout;
    private List<ScrollAds> mAdsList;
    /**
     * Cached size of mAdsList, used to wrap the gallery's virtual positions back into real list
     * indexes.
     */
    private int mAdLength;
    // 轮播广告下的小圆点
    private ImageView[] mDots;
    /**
     * Only START_SCROLL_ADS and STOP_SCROLL_ADS messages are posted to this handler.
     */
    private final Handler mHandler;

    /**
     * The UserCenterManager argument is not kept.
     */
    public MineAdsEvent(Context context, Handler handler, UserCenterManager mUserCenterManager) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Any of these views may come back null, which is why every later use checks them first.
     * Registering here means query results delivered before this call are not received.
     */
    protected void initView(View view) {
        mineAdsContent = view.findViewById(R.id.mine_ads_layout);
        mineAds = view.findViewById(R.id.mine_ads_gallery);

        mADsDotLayout = view.findViewById(R.id.mine_ads_dot);

        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshScrollEvent refreshScrollEvent) {
        // Only enables scrolling for later calls; nothing is scheduled here, so scrolling begins
        // at the next showBannerAd or touch release.
        mCanScroll = true;
    }

    /**
     * onEventMainThread
     *
     * @param entity QueryAdvertisementEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryAdvertisementEntity entity) {
        // A null result, a failed query, or a missing advertisement map all hide the whole banner
        // area.
        if (entity == null || !entity.isSuccess() || entity.getAdvertisementInfos() == null) {
            hide();
        } else {
            updateView(entity.getAdvertisementInfos());
        }
    }

    private void updateView(Map<String, AdvertisementInfo> advertisements) {
        // 轮播广告栏
        AdvertisementInfo mAdsuAdsuAdvertisement = advertisements.get(APP_MY_MIDDLE_SLIDER_KEY);

        if (mAdsuAdsuAdvertisement == null) {
            hide();
        } else {
            showBannerAd(mAdsuAdsuAdvertisement);
        }
    }

    private void hide() {
        if (mineAdsContent != null) {
            mineAdsContent.setVisibility(View.GONE);
        }
    }

    /**
     * 设置广告位
     */
    private void showBannerAd(AdvertisementInfo adsAdvertisement) {
        // Replaced on every successful result; the adapter, dots and listeners below are rebuilt
        // from this list.
        mAdsList = adsAdvertisement.getBannerInfos();
        if (CommonUtils2.isEmpty(mAdsList)) {
            hide();
            return;
        }
        if (mineAdsContent != null) {
            mineAdsContent.setVisibility(View.VISIBLE);
        }
        // 适配屏幕大小
        resizeBanner();

        if (mineAds == null) {
            return;
        }
        mAdLength = mAdsList.size();

        myAdsGalleryAdapter = new AdsGalleryAdapter(mContext, mAdsList);
        mineAds.setAdapter(myAdsGalleryAdapter);
        // Touch start and end on the gallery call onTouchStateChanged, which pauses or resumes
        // auto-scroll.
        mineAds.touchStateListener = this;

        if (mADsDotLayout != null) {
            Object dotObj = mADsDotLayout.getLayoutParams();
            // The dot row is anchored bottom-right only when its parent uses FrameLayout params;
            // otherwise its layout is left as is.
            if (dotObj instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams dotParams = (FrameLayout.LayoutParams) mADsDotLayout.getLayoutParams();
                dotParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                mADsDotLayout.setLayoutParams(dotParams);
            }
        }
        // 生成轮播的下方小点
        addDotView(mAdsList.size());
        setListener();
        //发送自动滚动消息
        startAdsScrollTask();
    }

    private void setListener() {
        if (null == mineAds) {
            return;
        }
        // 设置轮播广告图片点击跳转到详情页
        mineAds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (!CommonUtils2.isNetworkConnected(mContext)) {
                    new ShowToastEventEntity(28).sendToTarget();
                    return;
                }
                // The adapter reports Integer.MAX_VALUE items when there are two or more ads, so
                // positions are virtual; for example, with 3 ads, position 7 maps to index 1.
                int index = position % mAdLength;
                ScrollAds ads = mAdsList.get(index);
                if (ads != null) {
                    boolean isLogin = false;

                    // Logged-in users open the product URL directly; other users go through
                    // startActivityByPrdUrl with flag true and request code 10001.
                    if (LoginUtils.isUserLoggedIn(mContext)) {
                        isLogin = true;
                    }
                    if (isLogin) {
                        PageUtils.startActivityByPrdUrlDefault(mContext, ads.getAdPrdUrl());

                    } else {
                        PageUtils.startActivityByPrdUrl(mContext, ads.getAdPrdUrl(), true,
                                10001);
                    }
                    // The slot is reported one-based, so index 1 is sent as "2".
                    HiAnalyticsUserCenter hiAnalyticsUserCenter = new HiAnalyticsUserCenter(ads.getAdPicUrl(), ads.getAdPrdUrl(),
                            "1", Integer.toString(index + 1));
                    HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100142101",
                            hiAnalyticsUserCenter, analytcsCommon);
                }
            }
        });

        mineAds.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // mDots exists only once addDotView has seen two or more ads, so a single-ad
                // banner skips this update.
                boolean hasDotLayout = mADsDotLayout != null && mDots != null;
                if (hasDotLayout) {
                    int size = mDots.length;
                    // Wraps the virtual position onto a dot; for example, with 4 dots, position 9
                    // selects dot 1.
                    int pos = position % size;
                    //更新下面小圆点的状态图片
                    for (int j = 0; j < size; j++) {
                        mDots[j].setImageResource(R.drawable.dot_oval_white_normal);
                        if (j == pos) {
                            mDots[j].setImageResource(R.drawable.dot_oval_white_selected);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * 开始自动滚动
     */
    private void startAdsScrollTask() {
        // Posts one START_SCROLL_ADS message 4000 ms ahead, but only with more than one ad, a
        // handler, and a prior RefreshScrollEvent.
        if (mAdLength > 1 && mHandler != null && mCanScroll) {
            mHandler.sendEmptyMessageDelayed(START_SCROLL_ADS, AD_SCROLL_TIME);
        }
    }

    /**
     * 停止自动滚动
     */
    private void stopAdsScrollTask() {
        if (mHandler != null) {
            // Sent at once with no delay, whether or not a start message was queued.
            mHandler.sendEmptyMessage(STOP_SCROLL_ADS);
        }
    }

    /**
     * 增加下方点
     *
     * @param imageCount 生成轮播的下方点
     */
    private void addDotView(int imageCount) {
        // For two or more ads, old dots are removed and a fresh array is built, with the first dot
        // marked selected.
        if (imageCount > 1) {
            if (mADsDotLayout != null) {
                mADsDotLayout.setVisibility(View.VISIBLE);
                mADsDotLayout.removeAllViews();
                mDots = new ImageView[imageCount];
                for (int i = 0; i < imageCount; i++) {
                    mDots[i] = new ImageView(mContext);
                    mDots[i].setPadding(0, 0, mContext.getResources().
                            getDimensionPixelOffset(R.dimen.font3), 0);
                    if (i == 0) {
                        mDots[i].setImageResource(R.drawable.dot_oval_white_selected);
                    } else {
                        mDots[i].setImageResource(R.drawable.dot_oval_white_normal);
                    }
                    LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    dotParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                    mDots[i].setLayoutParams(dotParams);
                    mADsDotLayout.addView(mDots[i]);
                }
            }
        } else if (imageCount == 1) {
            mADsDotLayout.setVisibility(View.GONE);
        } else {
            Logger2.Companion.d(TAG, "unknow size");
        }
    }

    /**
     * 调整Banner大小与间距
     */
    private void resizeBanner() {

        if (mineAds == null) {
            return;
        }
        ViewGroup.LayoutParams bannerParams = mineAds.getLayoutParams();
        // 36 dp of horizontal padding is taken off the screen width before the ratio is applied.
        int padding = UIUtils.dpToPx(mContext, 36.0F);
        // banner条的宽度  X  高度  324 X 90
        int screenWidth = CommonUtils2.getScreenWidth(mContext) - padding;
        // Integer math keeps the 90:324 ratio. For example, a 1080 px screen with padding of 126
        // px leaves 954, giving 90 * 954 / 324 = 265 px of height.
        int bannerHeight = BANNER_HEIGHT * screenWidth / BANNER_WIDTH;

        bannerParams.height = bannerHeight;
        mineAds.setLayoutParams(bannerParams);

        // Makes the item views re-run getView, which sets their image height to match.
        if (myAdsGalleryAdapter != null) {
            myAdsGalleryAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void release() {
        // Once mineAds is null, scrollBannerToNextPage, onTouchStateChanged, resizeBanner and the
        // rest of showBannerAd all return early.
        if (mineAds != null) {
            mineAds.setAdapter(null);
            mineAds = null;
        }
        //停止轮播
        stopAdsScrollTask();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * configChange
     */
    public void configChange() {
        // Screen width can change with the configuration, so the banner height is recomputed.
        refreshViewSize();
    }

    /**
     * 自动滚动到下一个
     */
    public void scrollBannerToNextPage() {
        // A D-pad right key press makes the Gallery move to its next item. The next message is
        // scheduled even when the gallery is not visible, so the cycle keeps running.
        if (mAdLength > 1 && mineAds != null) {
            if (StatusBarUtils.isViewVisible(mineAds)) {
                mineAds.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }
            startAdsScrollTask();
        }
    }

    public void refreshViewSize() {
        resizeBanner();
    }

    @Override
    public void onTouchStateChanged(boolean isStop) {
        // When isStop is true, auto-scroll pauses; when false, it is rescheduled. Touches are
        // ignored while the gallery is not shown.
        if (mineAds != null && mineAds.isShown()) {
            if (isStop) {
                stopAdsScrollTask();
            } else {
                startAdsScrollTask();
            }
        }
    }

    /**
     * 轮播banner容器
     */
    class AdsGalleryAdapter extends BaseAdapter {
        private Context context;
        private List<ScrollAds> adsList;
        /**
         * Fixed at construction and stays 0 for a null list; getView and getAd divide positions by
         * it.
         */
        private int adsCount;

        public AdsGalleryAdapter(Context context, List<ScrollAds> adsList) {
            this.adsList = adsList;
            this.context = context;
            if (adsList != null) {
                this.adsCount = adsList.size();
            }
        }

        @Override
        public int getCount() {
            // With two or more ads, a count of Integer.MAX_VALUE lets the gallery scroll right
            // practically without end. A single ad gives one item that does not loop.
            if (adsList == null || adsList.size() == 0) {
                return 0;
            } else if (adsList.size() == 1) {
                return 1;
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public Object getItem(int position) {
            return getAd(position);
        }

        @Override
        public long getItemId(int position) {
            // The virtual position is returned as the id, not the wrapped index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // Maps the virtual position to a real ad; for example, with 5 ads, position 12 becomes
            // 2.
            position = position % adsCount;
            // New views get a ViewHolder stored as their tag; recycled views reuse it only when
            // the tag really is a ViewHolder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.mine_ad_banner_item, null);
                viewHolder.image = convertView.findViewById(R.id.honor_hots_showview_item_image);
                convertView.setTag(viewHolder);
                convertView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                Object viewTag = convertView.getTag();
                if (viewTag instanceof ViewHolder) {
                    viewHolder = (ViewHolder) viewTag;
                }
            }

            if (viewHolder != null) {
                ViewGroup.LayoutParams bannerParams = viewHolder.image.getLayoutParams();
                // The same height formula as resizeBanner, recomputed for each item from the
                // current screen width.
                int bannerHeight = BANNER_HEIGHT * (CommonUtils2.getScreenWidth(context)
                        - UIUtils.dpToPx(context, 36.0F)) / BANNER_WIDTH;
                bannerParams.height = bannerHeight;
                viewHolder.image.setLayoutParams(bannerParams);
                // The image loads only for a valid index; getImageUrl wraps the position again,
                // which has no effect on an already-reduced index.
                boolean isList = CommonUtils.isValidIndex(adsList, position);

                if (isList) {
                    // A white placeholder shows while loading; the two boolean flags are passed on
                    // to ImageLoader unchanged.
                    ImageLoader.loadWithOptions(context, getImageUrl(position),
                            viewHolder.image, R.drawable.placeholder_white, true,
                            false);
                }
            }
            return convertView;
        }

        private String getImageUrl(int position) {
            // An empty string is returned when the list holds null at that index.
            String url = "";
            ScrollAds scrollAds = getAd(position);
            if (scrollAds != null) {
                url = scrollAds.getAdPicUrl();
            }
            return url;
        }

        public ScrollAds getAd(int position) {
            // Any position is wrapped by modulo, so both virtual and already-reduced positions
            // resolve to the same ad.
            return adsList.get(position % adsCount);
        }

        class ViewHolder {

            private ImageView image;

        }

    }
}
