/*
 * Shows photo content in a two-column staggered grid, loaded page by page and filterable by device
 * model through a popup of chips under the action bar. onCreate builds the views, then requests
 * the device list and page 1; each page response lands in onEvent(ContentChannelEntity), which
 * updates the paging counters and hands the items to getDataHeight. That method loads thumbnails
 * three at a time to learn their heights, and PhotoStudioHandler appends each measured batch to
 * mPhotos, fetches its like counts and sends the rest back for measuring. Reaching the bottom
 * requests the next page, a chip tap resets paging and reloads, and a like tap either votes or
 * starts login first.
 */
package com.jallevio.client.discover.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.jallevio.data.bean.ContentChannelEntity;
import com.huawei.jallevio.data.bean.ContentDetail;
import com.huawei.jallevio.data.bean.DeviceListEntity;
import com.huawei.jallevio.data.bean.DeviceModeInfo;
import com.huawei.jallevio.data.bean.LikeCountEntity;
import com.huawei.jallevio.data.bean.VoteEntityMcp;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.discover.R;
import com.jallevio.client.discover.manager.ContentChannelManager;
import com.jallevio.client.discover.manager.DiscoverManager;
import com.jallevio.client.discover.view.PhotoListAdapter;
import com.jallevio.client.discover.view.StaggeredDividerItemDecoration;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.CrashCatchStaggeredGridLayoutManager;
import com.jallevio.client.monitor.HiAnalyticsFind;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.AppGlobals;
import com.bumptech.glide.Glide;
import unnamed.ImageUrlBuilder;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.RequestCallback;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

@Route(path = "/discover/photolist")
public class PhotoStudioListActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PhotoStudioListActivity";

    /**
     * layout_empty代表的是瀑布流里边没有数据情况占位UI
     */
    private RelativeLayout layout_empty;
    private LinearLayout mProgressLayout;
    private RecyclerView mPhotoList;

    /**
     * rl_actionbar代表的是actionbar图标的UI布局所有的一切
     */
    RelativeLayout rl_actionbar;

    /**
     * Adapter over mPhotos. It is built in initPhotoList with mWidth, so initActionbar must have
     * run first to set that width.
     */
    PhotoListAdapter mAdapter;

    /**
     * Handles a failed page request: it ends the loading state so the device selector shows again,
     * hides the spinner and shows a failure toast. The grid is hidden only when no photos were
     * loaded before, so a failed later page keeps what is already on screen.
     */
    private void hideView() {
        isOnLoading(false);
        mProgressLayout.setVisibility(View.GONE);
        ToastUtils.getInstance().showToast(this, R.string.cart_extend_fail);
        if (CommonUtils2.isListEmpty(mPhotos)) {
            mPhotoList.setVisibility(View.GONE);
        }
    }

    /**
     * 这个监听是用来监听recyclerview里面滑动的具体状态
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Work happens only once the list settles, not on every frame of a fling.
            if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                // canScrollVertically(1) is false at the bottom. The next page is requested only
                // when online, when no request is in flight, and when fewer items have arrived
                // (currentSize) than the server's total (maxCount). For example, with maxCount 45
                // and currentSize 40 one more page of LIST_PAGE_SIZE is fetched; at 45, none is.
                if (!mPhotoList.canScrollVertically(1)) {
                    if (CommonUtils2.isNetworkConnected(PhotoStudioListActivity.this) && !isOnLoading && currentSize < maxCount) {
                        isOnLoading(true);
                        getPhotoStudioList(currentPageNum, PhotoStudioListActivity.LIST_PAGE_SIZE, deviceid);
                        Logger2.logger.info(TAG, maxCount + ";滑动到底部:" + mPhotos.size());
                    }
                } else if (mAdapter.isDeletedView()) {
                    try {
                        // Passing null lets the layout manager allocate the array, one entry per
                        // span; index 0 is the first column.
                        int[] positions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                        if ((positions != null && positions[0] == 0) || !mPhotoList.canScrollVertically(-1)) {
                            Logger2.logger.debug(TAG, ";滑动到顶部:");
                            staggeredGridLayoutManager.invalidateSpanAssignments();
                            mAdapter.setDeletedView(false);
                        }
                    } catch (IllegalArgumentException e) {
                        Logger2.logger.debug(TAG, "" + e.getMessage());
                    }
                } else {
                    Logger2.logger.debug(TAG, "OnScrollListener 其他逻辑");
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            try {
                // Every scroll feeds the first visible position of the first column to
                // setBackTopVisibility.
                int[] positions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                setBackTopVisibility(positions[0]);
                Logger2.logger.info("gcj", dx + "---------" + dy);
            } catch (IllegalArgumentException e) {
                Logger2.logger.debug(TAG, "" + e.getMessage());
            }
        }
    };

    // actionbar顶部占位布局
    private View topView;
    private ImageView icon_back;

    private ImageButton mBackTop;
    private static final int MAX_DEVICE_COUNT = 30;
    // 2列
    private static final int PHOTO_LIST_COLUMN = 2;
    // 刷新-第一次布局
    private static final int REFRESH_ON_START = 1;
    /**
     * message to load the remaining data
     */
    private static final int REFRESH_ON_NEXT = 2;
    /**
     * 预加载条数
     */
    private static final int PRELOAD_ONCE_COUNT = 3;

    private static final int LIST_PAGE_SIZE = 20;

    // ================actionbar popwindow相关开始=========================
    private TextView tv_deviceName;
    private ImageButton arrowSwitch;
    private LinearLayout ll_selectDevice;

    private void initActionbar() {
        // Half the display width. It is the column width given to the adapter and the left/right
        // split used when reporting which column a vote came from.
        mWidth = getWindowManager().getDefaultDisplay().getWidth() / PHOTO_LIST_COLUMN;
        topView = findViewById(R.id.top_view);
        icon_back = findViewById(R.id.left_btn);
        rl_actionbar = findViewById(R.id.rl_actionbar);
        ll_selectDevice = findViewById(R.id.ll_select_device);
        tv_deviceName = findViewById(R.id.tv_device_mode);
        // The title and arrow take no clicks themselves; the enclosing ll_selectDevice receives
        // them and onClick toggles the popup.
        tv_deviceName.setClickable(false);
        arrowSwitch = findViewById(R.id.right_pop_arrow);
        arrowSwitch.setClickable(false);
        arrowSwitch.setSelected(false);
        // 以下两处注册点击回调,是顶部actionbar左侧返回按钮和右侧tab设备切换时--popwindow展示或者消失并请求筛选对应设备的内容（tab筛选对应设备的内容）的筛选逻辑；
        icon_back.setOnClickListener(this);
        ll_selectDevice.setOnClickListener(this);
    }

    private PopupWindow popupWindow;
    private View popWindowView;
    // 计算图片宽度时追加的边距(dp)
    private int EMUI_TEN_ADD = 4;
    private static final int OLD_PADDING = 6;
    // 自动换行布局
    private AutoWrapLinearLayout devicesLayout;

    private void initPopWindow() {
        // Inflated once. Device chips are added to devicesLayout later, when the device list
        // arrives, so this must run before getDeviceModeList's callback.
        popWindowView = LayoutInflater.from(this).inflate(R.layout.popup_device, null);
        devicesLayout = popWindowView.findViewById(R.id.list_devices);
        // Gaps between chips come from a dimension resource, and setLayoutWidth gives the wrapping
        // layout the full screen width to break lines against.
        devicesLayout.setItemMarginRight(getResources().getDimensionPixelOffset(R.dimen.font8));
        devicesLayout.setItemMarginBottom(getResources().getDimensionPixelOffset(R.dimen.font8));
        devicesLayout.setLayoutWidth(UIUtils.getScreenWidth(this));

        // 宽等于父布局，高是包裹内容
        popupWindow = new PopupWindow(popWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        //添加背景，不设置背景无法点击除去区域消失
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置外部不可触摸
        popupWindow.setOutsideTouchable(false);
        //获得焦点，不允许窗口后面的元素反应触摸事件
        popupWindow.setFocusable(true);

        // Flips the arrow's selected state on every dismissal and tells the base-class listener,
        // if any, that the dialog is now closed (false), the counterpart of the true sent when the
        // popup opens in onClick.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (arrowSwitch.isSelected()) {
                    arrowSwitch.setSelected(false);
                } else {
                    arrowSwitch.setSelected(true);
                }
                if (mActivityDialogOnDismissListener != null) {
                    mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(false, null);
                }
            }
        });

        // Screen type 2 also gets extra side padding here, like the grid margins in initPhotoList
        // and the wider padding used in getDataHeightBitmap.
        if (2 == AppGlobals.getScreenType()) {
            ViewUtils.addHorizontalPadding(devicesLayout);
        }
    }

    // ====================popwindow相关结束=================================

    /**
     * 筛选的设备id，-1表示全部
     */
    private int deviceid = -1;

    /**
     * the Photo Studio data.
     */
    private List<ContentDetail> mPhotos = new ArrayList<>();

    private void initPhotoList() {
        mProgressLayout = findViewById(R.id.progress_layout);
        layout_empty = findViewById(R.id.layout_empty);
        // Lifts the empty placeholder by giving it a bottom margin of half the screen height.
        UIUtils.setViewMargins(layout_empty, 0, 0, 0, UIUtils.getScreenHeight(this) / 2);
        mPhotoList = findViewById(R.id.photo_list);
        if (AppGlobals.getScreenType() == 2) {
            UIUtils.setViewMargins(mPhotoList, UIUtils.dpToPx(this, 8.0f), 0,
                    UIUtils.dpToPx(this, 8.0f), 0);
        }
        // The layout manager is created only once and reused if this runs again; the scroll
        // listener reads first visible positions from it.
        if (staggeredGridLayoutManager == null) {
            staggeredGridLayoutManager =
                    new CrashCatchStaggeredGridLayoutManager(PHOTO_LIST_COLUMN,
                            StaggeredGridLayoutManager.VERTICAL);
        }
        // GAP_HANDLING_NONE stops the manager from moving items between columns by itself; spans
        // are re-assigned only through invalidateSpanAssignments in the scroll listener.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mPhotoList.setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new PhotoListAdapter(this, this, mPhotos, this, mWidth);
        // With stable ids RecyclerView can keep each view tied to the same item across notify
        // calls; the ids come from the adapter's getItemId.
        mAdapter.setHasStableIds(true);
        mPhotoList.setAdapter(mAdapter);
        mPhotoList.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.ItemAnimator itemAnimator = mPhotoList.getItemAnimator();
        // Every item animation is turned off, so page inserts and vote updates
        // (notifyDataSetChanged, notifyItemRangeChanged) redraw in place without fade or move
        // effects in the staggered grid.
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
            simpleItemAnimator.setSupportsChangeAnimations(false);
            simpleItemAnimator.setChangeDuration(0);
            simpleItemAnimator.setAddDuration(0);
            simpleItemAnimator.setMoveDuration(0);
            simpleItemAnimator.setRemoveDuration(0);
        }
        mPhotoList.addItemDecoration(new StaggeredDividerItemDecoration(this, 8, 12, 0));
        mPhotoList.addOnScrollListener(mOnScrollListener);
    }

    private ContentChannelManager contentChannelManager;

    /**
     * Lazily creates the manager; here it is used only to start login.
     */
    private ContentChannelManager getManager() {
        if (contentChannelManager == null) {
            contentChannelManager = new ContentChannelManager(this);
        }
        return contentChannelManager;
    }

    /**
     * Requests one page of content for the device filter, where -1 means all devices. Both
     * outcomes go straight to onEvent(ContentChannelEntity); a failure builds an empty entity
     * marked fromWhere 0 so that the source check there does not skip it.
     */
    private void getPhotoStudioList(int page, int size, int deviceid) {
        DiscoverManager.queryContentListData(size, page, 3, deviceid
                , 0, new RequestCallback() {
                @Override
                public void onSuccess(Object object) {
                    onEvent((ContentChannelEntity) object);
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    ContentChannelEntity entity = new ContentChannelEntity();
                    entity.setFromWhere(0);
                    onEvent(entity);
                }
            });

    }

    /**
     * 获取相册设备具体型号集合
     */
    private void getDeviceModeList() {
        // Device models fill the popup through onEvent(DeviceListEntity). On failure nothing is
        // added, not even the All chip, so the popup stays empty.
        DiscoverManager.getDeviceModeList(new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                onEvent((DeviceListEntity) object);
            }

            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    // 初始化设备筛选项
    private void initDeviceData(List<DeviceModeInfo> deviceModeInfos) {
        // The All chip comes first with id -1, which initChildView marks selected. At most
        // MAX_DEVICE_COUNT (30) models follow, so a list of 45 shows 31 chips in all; null entries
        // are skipped.
        initChildView(getResources().getString(R.string.all_device_mode), -1);
        if (!CommonUtils2.isListEmpty(deviceModeInfos)) {
            List<DeviceModeInfo> modeInfoList;
            if (deviceModeInfos.size() > MAX_DEVICE_COUNT) {
                modeInfoList = deviceModeInfos.subList(0, MAX_DEVICE_COUNT);
            } else {
                modeInfoList = deviceModeInfos;
            }
            for (DeviceModeInfo info : modeInfoList) {
                if (info != null) {
                    initChildView(info.getName(), info.getId());
                }
            }
        }
    }

    private void initChildView(final String name, final long id) {
        final TextView childView = new TextView(this);
        childView.setText(name);
        childView.setTag(id);
        childView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        childView.setTextColor(getResources().getColorStateList(R.color.button_selector_text_color));
        childView.setPadding(UIUtils.dpToPx(this, 13),
                UIUtils.dpToPx(this, 5), UIUtils.dpToPx(this, 13),
                UIUtils.dpToPx(this, 5));
        childView.setGravity(Gravity.CENTER);
        childView.setBackground(getResources().getDrawable(R.drawable.filter_button_device_bg));
        childView.setIncludeFontPadding(false);
        childView.setMaxLines(1);
        childView.setEllipsize(TextUtils.TruncateAt.END);
        // Caps a chip at screen width minus 32dp, so a long name ends in an ellipsis on a single
        // line.
        childView.setMaxWidth(UIUtils.getScreenWidth(this) - UIUtils.dpToPx(this, 32));
        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the chip that is already selected does nothing. Otherwise the filter
                // switches: paging counters go back to their start values, the list is emptied and
                // the adapter told of the removal, and only then is page 1 requested for the new
                // device, so results from the old filter are not mixed in.
                if (!view.isSelected()) {
                    clearAllSelected();
                    view.setSelected(true);
                    deviceid = (int) id;
                    currentPageNum = 1;
                    currentGroup = 1;
                    currentSize = 0;
                    //根据新的筛选重新initData
                    int itemCount = mPhotos.size();
                    mPhotos.clear();
                    // itemCount was read before clear(), so the removal notice covers every old
                    // row.
                    mAdapter.notifyItemRangeRemoved(0, itemCount);
                    mAdapter.setDeletedView(false);
                    isOnLoading(true);
                    mProgressLayout.setVisibility(View.VISIBLE);
                    deviceName = name;
                    getPhotoStudioList(currentPageNum, LIST_PAGE_SIZE, deviceid);
                    tv_deviceName.setText(name);
                    popupWindow.dismiss();
                    HiAnalyticsControl.onEvent(PhotoStudioListActivity.this,
                            "100370202", new HiAnalyticsFind(
                                    String.valueOf(id), name, 1));
                }
            }
        });
        // Only the All chip (id -1) starts out selected.
        if (id < 0) {
            childView.setSelected(true);
        }
        devicesLayout.addView(childView);
    }

    /**
     * Unselects every chip, so that only the tapped one ends up selected.
     */
    private void clearAllSelected() {
        for (int i = 0; i < devicesLayout.getChildCount(); i++) {
            View childView = devicesLayout.getChildAt(i);
            if (childView != null && childView instanceof TextView) {
                ((TextView) childView).setSelected(false);

            }
        }
    }

    // ========action选项卡切换，重置展示效果结束========

    /**
     * 当前请求的页码
     */
    private int currentPageNum = 1;
    /**
     * this currentGroup and currentPageNum are use to decide what should do next.
     * currentGroup means the request group
     */
    private int currentGroup = 1;
    /**
     * this maxCount and currentSize are use to determine whether to get more data or not.
     * maxCount means the max count of the Photo Studio data. set it when the request come back.
     * currentSize means the current size of the Photo Studio data. set it when the request come back.
     */
    private int maxCount;
    /**
     * Counts items received in all responses for the current filter, including those still waiting
     * for their image size. It is compared with maxCount for paging and with mPhotos.size() in
     * refreshDatas to decide when loading ends.
     */
    private int currentSize;
    /**
     * imgpath img path
     */
    private String imgPath = ImageUrlBuilder.getImagePrefix();
    /**
     * The batch of at most PRELOAD_ONCE_COUNT items whose thumbnails are being measured; the Glide
     * callbacks compare their shared counter with its size.
     */
    private List<ContentDetail> current = new ArrayList<>();
    /**
     * Screen coordinates of the last tapped like view; its x value picks the column reported with
     * a vote.
     */
    int[] location = new int[2];
    // 屏幕宽度的一半
    private int mWidth;

    /**
     * the handle of this.
     */
    private Handler handle;

    /**
     * Turns measured batches into list updates on the main thread. REFRESH_ON_START carries a
     * measured batch, which is appended to the grid before its like counts are fetched.
     * REFRESH_ON_NEXT carries the still-unmeasured rest of a page and sends it back into
     * getDataHeight. The activity is held weakly so queued messages do not keep it alive.
     */
    static class PhotoStudioHandler extends Handler {
        private final WeakReference<PhotoStudioListActivity> activityRef;

        public PhotoStudioHandler(PhotoStudioListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_ON_START) {
                Logger2.logger.info(TAG, "handleMessage delay");
                List<ContentDetail> detailList = null;
                if (msg.obj instanceof List) {
                    detailList = (List<ContentDetail>) msg.obj;
                }
                activityRef.get().refreshDatas(detailList);
                activityRef.get().getLikeCount(detailList);
            } else if (msg.what == REFRESH_ON_NEXT) {
                List<ContentDetail> detailList = null;
                if (msg.obj instanceof List) {
                    detailList = (List<ContentDetail>) msg.obj;
                }
                activityRef.get().getDataHeight(detailList);
            } else {
                Logger2.logger.info(TAG, "PhotoStudioHandler 其他逻辑");
            }
        }
    }

    /**
     * Measures a page in batches of PRELOAD_ONCE_COUNT (3): each thumbnail is loaded as a bitmap
     * to learn its height for the staggered grid. When every item of the batch has reported, by
     * success or failure, the batch goes out as REFRESH_ON_START and the rest of the list, if any,
     * as REFRESH_ON_NEXT, which calls this again. A page of 8 items is handled as 3, then 3, then
     * 2.
     */
    private void getDataHeight(final List<ContentDetail> list) {
        if (getDataHeightCheck(list)) {
            return;
        }
        // 已加载的图片数
        final int[] loaded = {0};
        for (final ContentDetail detail : current) {
            // Glide refuses loads for a destroyed activity, so no new loads start once it is gone.
            if (!isDestroyed()) {
                Glide.with(this).asBitmap()
                        .load(imgPath + detail.getThumbnail()).placeholder(R.drawable.placeholder_white)
                        .error(R.drawable.placeholder_white).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // When the load failed while offline, the request is cleared. Either way
                        // the item still gets a fixed square size and counts as done, so one bad
                        // image cannot hold back the batch.
                        if (null != getRequest() && !CommonUtils2
                                .isNetworkConnected(PhotoStudioListActivity.this)) {
                            getRequest().clear();
                        }
                        getDataHeightSetImg(loaded, detail);
                        if (loaded[0] == current.size()) {
                            handle.sendMessage(Message.obtain(handle, REFRESH_ON_START,
                                    current));
                            // 如果返回数据量大于预加载数,则剩余数据进行图片高度下载
                            if (list.size() > PRELOAD_ONCE_COUNT) {
                                unLoadList = list.subList(PRELOAD_ONCE_COUNT, list.size());
                                handle.sendMessage(Message.obtain(handle,
                                        REFRESH_ON_NEXT, unLoadList));
                            }
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        if (null != resource) {
                            Bitmap mBitmap = getDataHeightBitmap(resource, loaded, detail);
                            if (loaded[0] == current.size()) {
                                handle.sendMessage(Message.obtain(handle, REFRESH_ON_START,
                                        current));
                                if (list.size() > PRELOAD_ONCE_COUNT) {
                                    unLoadList = list.subList(PRELOAD_ONCE_COUNT, list.size());
                                    handle.sendMessage(Message.obtain(handle,
                                            REFRESH_ON_NEXT, unLoadList));
                                }
                            }
                            if (!mBitmap.isRecycled()) {
                                mBitmap.isRecycled();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns true when there is nothing to measure, after calling refreshDatas(null) so the
     * loading state ends. Otherwise it sets current to the first three items, or to all of them
     * when there are fewer, as a subList view over the given list.
     */
    private boolean getDataHeightCheck(List<ContentDetail> list) {
        if (CommonUtils2.isListEmpty(list)) {
            refreshDatas(null);
            return true;
        } else {
            current = list.size() > PRELOAD_ONCE_COUNT ? list.subList(0, PRELOAD_ONCE_COUNT)
                    : list.subList(0, list.size());
            return false;
        }
    }

    /**
     * Fallback for a failed thumbnail: a 171dp square, and the counter still advances.
     */
    private void getDataHeightSetImg(int[] loaded, ContentDetail detail) {
        loaded[0] += 1;
        detail.setImgWidth(UIUtils.dpToPx(this, 171));
        detail.setImgHeight(UIUtils.dpToPx(this, 171));
    }

    /**
     * Scales the bitmap's aspect ratio to the column width. The side padding is the difference of
     * two dp values: 18dp minus 6dp on screen type 2, else 10dp minus 6dp. Example with a 1080px
     * wide screen, 3px per dp and the other screen type: padding 30−18 = 12px, width (1080−24)/2 =
     * 528px, and a 600×900 bitmap gives 900×528/600 = 792px high. Sizes are read from an RGB_565
     * copy, which is returned to the caller.
     */
    private Bitmap getDataHeightBitmap(Bitmap resource, int[] loaded, ContentDetail detail) {
        Bitmap mBitmap = resource.copy(Bitmap.Config.RGB_565, true);
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();

        int paddingLeftAndRightTotal;
        if (AppGlobals.getScreenType() == 2) {
            paddingLeftAndRightTotal = UIUtils.dpToPx(this, EMUI_TEN_ADD + OLD_PADDING + 8)
                    - UIUtils.dpToPx(this, OLD_PADDING);
        } else {
            paddingLeftAndRightTotal = UIUtils.dpToPx(this, EMUI_TEN_ADD + OLD_PADDING)
                    - UIUtils.dpToPx(this, OLD_PADDING);
        }
        int imageWidth = (UIUtils.getScreenWidth(this) - paddingLeftAndRightTotal * 2)
                / PHOTO_LIST_COLUMN;
        int imageHeight = height * imageWidth / width;
        Logger2.logger.info(TAG, loaded[0] + ";onResourceReady width:" + imageWidth + "; height:"
                + imageHeight);
        detail.setImgWidth(imageWidth);
        detail.setImgHeight(imageHeight);
        // Counted only after the size is stored, so the batch-complete check sees every size
        // already set.
        loaded[0] += 1;
        return mBitmap;
    }

    /**
     * The rest of the current page after the first batch, handed to the handler as
     * REFRESH_ON_NEXT.
     */
    public List<ContentDetail> unLoadList;

    /**
     * Appends a measured batch to mPhotos and notifies the adapter. A null or empty list only ends
     * loading, and hides the grid when page and group are both still 1. Loading ends once mPhotos
     * holds at least currentSize items, that is, when every item received so far is on screen.
     */
    private void refreshDatas(List<ContentDetail> list) {
        // 首页请求数据，存在null情况，因此这里要界定检验-null-new arralist
        List<ContentDetail> temp = new ArrayList<>();
        if (null != list) {
            temp.addAll(list);
        }
        if (!CommonUtils2.isListEmpty(temp)) {
            mPhotoList.setVisibility(View.VISIBLE);
            // The first branch announces an insert from 0 covering the whole list and moves
            // currentGroup past 1; the second announces only the new items, starting at the
            // previous end of the list.
            if (currentPageNum <= 1 && currentGroup <= 1) {
                Logger2.logger.info(TAG, "第一次-----");
                mPhotos.addAll(temp);
                mAdapter.notifyItemRangeInserted(0, mPhotos.size());
                currentGroup += 1;
            } else {
                Logger2.logger.info(TAG, "第" + currentPageNum + "次-----");
                int item = mPhotos.size();
                mPhotos.addAll(temp);
                mAdapter.notifyItemRangeInserted(item, temp.size());
            }
            Logger2.logger.info(TAG, "第NN次-----" + mPhotos.size() + " currentSize = " + currentSize);
            if (mPhotos.size() >= currentSize) {
                isOnLoading(false);
            }
        } else {
            isOnLoading(false);
            if (currentPageNum == 1 && currentGroup == 1) {
                mPhotoList.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 获取这组图片的点赞数（后台对应图片id接口，获取这组图片id的点赞数）
     */
    private void getLikeCount(final List<ContentDetail> list) {
        // Collects the ids of the given photos. The counts come back through
        // onEvent(LikeCountEntity), which updates the matching items in mPhotos.
        List<Long> ids = new ArrayList<>();
        for (ContentDetail detail : list) {
            ids.add(detail.getId());
        }
        DiscoverManager.getLikeCount(ids, new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                onEvent((LikeCountEntity) object);
            }

            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    private CrashCatchStaggeredGridLayoutManager staggeredGridLayoutManager;

    // this current loading status.
    private boolean isOnLoading;

    /**
     * Sets the in-flight flag and hides the device selector while a request runs, so the filter
     * cannot change mid-load; INVISIBLE keeps its space in the action bar.
     */
    private void isOnLoading(boolean a) {
        isOnLoading = a;
        ll_selectDevice.setVisibility(a ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Index of the photo whose like was tapped, used when the vote response arrives.
     */
    private int voteIndex;
    private String deviceName;
    /**
     * Id of the photo being voted on, kept so that a vote interrupted by login can be sent from
     * onEvent(LoginSuccessEntity).
     */
    private long cid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page-monitor aspect is told about this call before the base onCreate runs, using the
        // static part built in the static initializer below.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(point);
        super.onCreate(savedInstanceState);
        // Registered before any request is made, so EventBus posts of the subscribed types reach
        // this screen.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_photo_studio_list);
        // Created before any request, because the measuring callbacks post their results to it.
        handle = new PhotoStudioHandler(this);
        // 回到顶部的按钮
        mBackTop = (ImageButton) findView(R.id.back_top);
        mBackTop.setOnClickListener(backTop);
        // Order matters: initActionbar sets mWidth, which initPhotoList passes to the adapter, and
        // initPopWindow creates devicesLayout before getDeviceModeList can add chips to it.
        initActionbar();
        initPhotoList();
        initPopWindow();
        ViewUtils.setViewHeightToStatusBar(this, topView);
        ViewUtils.setActivityLightStatusBar(this, true);

        // The selector stays hidden and the progress view shown until the first page arrives.
        isOnLoading(true);
        mProgressLayout.setVisibility(View.VISIBLE);
        HiAnalyticsControl.onEvent(this, "100370100", new HiAnalyticsFind("1"));
        getDeviceModeList();
        getPhotoStudioList(currentPageNum, LIST_PAGE_SIZE, deviceid);
    }

    @Override
    public void onDestroy() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(point);
        super.onDestroy();
        // Unregistered after the base onDestroy, so no further bus events reach this instance.
        EventBus.getDefault().unregister(this);
        if (!isDestroyed()) {
            Glide.with(this).onDestroy();
        }
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join-point parts for onCreate and onDestroy that those methods hand to
     * PageMonitorAspect; runs once, from the static block.
     */
    private static void ajc$preClinit() {
        Factory factory =
                new Factory("PhotoStudioListActivity.java", PhotoStudioListActivity.class);
        ajc$tjp_0 = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("4", "onCreate",
                                "com.jallevio.client.discover.activity.PhotoStudioListActivity",
                                "android.os.Bundle", "savedInstanceState", "", "void"), 255);
        ajc$tjp_1 = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("4", "onDestroy",
                                "com.jallevio.client.discover.activity.PhotoStudioListActivity", "",
                                "", "", "void"), 850);
    }

    // 回到顶部
    View.OnClickListener backTop = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Ignored while a base-class dialog is showing.
            if (!mActivityDialogIsShow && null != mPhotoList) {
                mPhotoList.scrollToPosition(0);
            }
        }
    };

    /**
     * @param firstPosition 条目下标
     */
    void setBackTopVisibility(int firstPosition) {
        // Shows the back-to-top button only after roughly two screens of content have scrolled
        // past. Positions under 6 always hide it. Once a qualifying position has been found it is
        // kept in goalPosition, and later calls only compare against it.
        if (firstPosition < 6) {
            if (null != mBackTop) {
                mBackTop.setVisibility(View.GONE);
            }
            return;
        }
        if (goalPosition != -1) {
            if (null != mBackTop) {
                mBackTop.setVisibility(
                        firstPosition > goalPosition ? View.VISIBLE : View.GONE);
            }
            return;
        }

        // A cheap estimate first: an item averages 40dp plus half of 391dp, and two items share a
        // row. At 1px per dp aveHeight is 40+195 = 235; on a 2000px screen height is 4000, so the
        // estimate stays under 3200 until firstPosition reaches 28 (235×28/2 = 3290).
        int aveHeight = UIUtils.dpToPx(this, 40f) + (UIUtils.dpToPx(this, 391) / 2);
        int height = CommonUtils2.getScreenHeight(this) * 2;
        if ((aveHeight * firstPosition) / 2.0 < height * 0.8) {
            if (null != mBackTop) {
                mBackTop.setVisibility(View.GONE);
            }
            return;
        }

        // The exact check sums the measured image heights plus 40dp for every item above the first
        // visible one and halves the total for two columns; the button shows when that exceeds two
        // screen heights.
        int total = 0;
        for (int i = 0; i < firstPosition; i++) {
            total += mPhotos.get(i).getImgHeight() + UIUtils.dpToPx(this, 40f);
        }

        if (total / 2 > height) {
            if (null != mBackTop) {
                mBackTop.setVisibility(View.VISIBLE);
                goalPosition = firstPosition;
            }
        }
    }

    /**
     * -1 means no qualifying position has been found yet.
     */
    private int goalPosition = -1;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            // actionbar左侧返回逻辑
            backHandle();
        } else if (id == R.id.ll_select_device) {
            // The popup can be neither opened nor closed while a page is loading.
            if (!isOnLoading) {
                if (!arrowSwitch.isSelected()) {
                    // Opening drops the popup below the action bar and tells the base listener
                    // that a dialog is now showing (true).
                    arrowSwitch.setSelected(true);
                    // 将popwindow作为actionbar的下拉模式赋值
                    popupWindow.showAsDropDown(rl_actionbar);
                    if (mActivityDialogOnDismissListener != null) {
                        mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(true, null);
                    }
                    HiAnalyticsControl.onEvent(this, "100370201",
                            new HiAnalyticsFind(null));
                } else {
                    arrowSwitch.setSelected(false);
                    popupWindow.dismiss();
                }
            }
        } else if (id == R.id.tv_like_count || id == R.id.like_layout) {
            // The tapped like view carries its list index and its ContentDetail as tags; the index
            // is kept in voteIndex for the response.
            voteIndex = (int) v.getTag(R.id.vote_data_index);
            ContentDetail itemClickData = null;
            if (v.getTag(R.id.vote_data) instanceof ContentDetail) {
                itemClickData = (ContentDetail) v.getTag(R.id.vote_data);
            }
            // 被点击起始坐标
            v.getLocationInWindow(location);
            // 相对于屏幕的坐标
            v.getLocationOnScreen(location);
            // A vote is sent only for a photo the user has not voted for yet. Just above,
            // getLocationOnScreen overwrites the window coordinates stored a moment before, so
            // location ends up holding screen coordinates.
            if (null != itemClickData && !itemClickData.isUserIsSetVote()) {
                cid = itemClickData.getId();
                addContentVote(String.valueOf(cid));
            }
        } else {
            Logger2.logger.debug(TAG, "onClick 其他逻辑");
        }
    }

    /**
     * Sends the vote right away when logged in; otherwise starts login with code 49, and
     * onEvent(LoginSuccessEntity) sends the vote for cid once login completes.
     */
    public void addContentVote(String id) {
        if (BaseUtils.isLoggedIn(this)) {
            addVoteContent(id, 2);
        } else {
            //user not login
            getManager().toLogin(49);
        }
    }

    /**
     * 点赞
     */
    private void addVoteContent(String id, int fromPage) {
        // The fromPage value (2 from this screen) comes back as getFromWhichPage and picks the
        // branch in onEvent(VoteEntityMcp).
        DiscoverManager.addVoteCount(id, fromPage, new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                onEvent((VoteEntityMcp) object);
            }

            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoteEntityMcp entity) {
        if (null != entity) {
            // Case 2 is a vote sent from this screen and uses the index saved at click time; case
            // 3 carries its own index. Other values are ignored.
            switch (entity.getFromWhichPage()) {
                case 2:
                    if (entity.isSuccess()) {
                        // 标记对应图片的位置
                        freshVoteCount(voteIndex, entity);
                    } else {
                        int resultCode = entity.getResultCode();
                        // This result code sends the user to login; any other failure shows a
                        // toast.
                        if (resultCode == 200916) {
                            getManager().toLogin(49);
                        } else {
                            ToastUtils.getInstance().showToast(PhotoStudioListActivity.this, R.string.vote_failed);
                        }
                    }
                    break;
                case 3:
                    int index = entity.getIndexPosition();
                    freshVoteCount(index, entity);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Sets the shown count to the server's vote total plus the item's base count and marks the
     * item as voted; an index out of range is ignored. The analytics event reports column 1 when
     * the tap's x lay left of half the screen width, else column 2.
     */
    private void freshVoteCount(int goalPosition, VoteEntityMcp entity) {
        if (!CommonUtils2.isListEmpty(mPhotos) && mPhotos.size() > goalPosition) {
            ContentDetail photoData = mPhotos.get(goalPosition);
            photoData.setVoteup(entity.getVoteQuantities()
                    + photoData.getBaseVoteup());
            photoData.setUserIsSetVote(true);
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
            HiAnalyticsControl.onEvent(this, "100370303",
                    mWidth > location[0] ? new HiAnalyticsFind(String.valueOf(cid), "1",
                            String.valueOf(photoData.getNewstypeid()), photoData.getNewstypeName(), "1", "1", 2)
                            : new HiAnalyticsFind(String.valueOf(cid), "1",
                            String.valueOf(photoData.getNewstypeid()), photoData.getNewstypeName(), "2", "1", 2));

        }
    }


    @Override
    public void backToTop() {
        super.backToTop();
        // Ignored while a base-class dialog is showing, as in the back-to-top button.
        if (!mActivityDialogIsShow && null != mPhotoList) {
            mPhotoList.scrollToPosition(0);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceListEntity entity) {
        // The popup is filled only from a successful response.
        if (entity != null && entity.isSuccess()) {
            initDeviceData(entity.getHeadlinesTypeList());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentChannelEntity entity) {
        // Only responses with fromWhere 0 are handled here; other values are left alone.
        if (entity != null && entity.getFromWhere() != 0) {
            return;
        }
        // currentGroup is reset on every page response.
        currentGroup = 1;
        if (entity != null && entity.isSuccess()) {
            mProgressLayout.setVisibility(View.GONE);
            // The server's total count bounds paging in the scroll listener, while currentSize
            // grows by each page's raw size before any item is measured.
            maxCount = entity.getCount();
            List<ContentDetail> contentDetailList = entity.getContentDetailList();
            if (!CommonUtils2.isListEmpty(contentDetailList)) {
                currentSize += contentDetailList.size();
                String[] contentIds = new String[contentDetailList.size()];
                for (int i = 0; i < contentDetailList.size(); i++) {
                    ContentDetail contentDetail = contentDetailList.get(i);
                    if (null != contentDetail) {
                        // A null entry leaves a null slot in the id array sent with the analytics
                        // event.
                        contentIds[i] = contentDetail.getId() + "";
                    }
                }
                HiAnalyticsControl.onEvent(PhotoStudioListActivity.this,
                        "100370301",
                        deviceid == -1 ? new HiAnalyticsFind(contentIds, deviceid + "", "全部分类",
                                currentPageNum + "", "1") : new HiAnalyticsFind(contentIds, deviceid + "", deviceName,
                                currentPageNum + "", "1"));
            }
            // 获取对应图片显示好高度后,重新给值
            getDataHeight(contentDetailList);
            // Measured batches reach refreshDatas through the handler after this method returns,
            // so by then currentPageNum already points at the next page.
            currentPageNum += 1;
        } else {
            hideView();
        }

    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LikeCountEntity entity) {
        if (entity != null && entity.isSuccess()) {
            Map<String, String> votesMap = entity.getVotesMap();
            Map<String, Boolean> userVotesMap = entity.getUserVotesMap();
            // Both maps must be non-empty. Items missing from votesMap keep their values, and a
            // count that is not a number is logged and leaves voteup unchanged while the voted
            // flag is still set.
            if (null != votesMap && entity.getVotesMap().size() > 0
                    && null != userVotesMap && userVotesMap.size() > 0) {
                for (ContentDetail detail : mPhotos) {
                    if (null != detail && votesMap.containsKey(detail.getId() + "")) {
                        try {
                            detail.setVoteup(Integer.parseInt(votesMap.get(detail.getId() + "")) + detail.getBaseVoteup());
                        } catch (NumberFormatException e) {
                            Logger2.logger.info(TAG, e.getMessage());
                        }
                        detail.setUserIsSetVote(userVotesMap.get(detail.getId() + ""));
                    }
                }
                // Notifies every row, passing mPhotos as the payload.
                mAdapter.notifyItemRangeChanged(0, mPhotos.size(), mPhotos);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity entity) {
        if (entity != null) {
            switch (entity.getLoginFrom()) {
                // 49 is the code this screen passes to toLogin for a vote, so after login the
                // votes are refreshed and the pending vote for cid is sent. Codes 48, 50 and 51
                // only refresh the votes.
                case 49:
                    queryVotes();
                    addVoteContent(String.valueOf(cid), 2);
                    break;
                case 48:
                case 50:
                case 51:
                    queryVotes();
                    break;
                default:
                    break;
            }
        }
    }

    private void queryVotes() {
        if (!CommonUtils2.isListEmpty(mPhotos)) {
            // Asks for like counts in groups of at most 50 ids. With 120 photos the loop sends
            // 0–50 and 50–100, then the tail call covers 100–120; with exactly 100 the loop sends
            // 0–50 once and the tail covers 50–100.
            int maxNum = 50;
            int size = mPhotos.size();
            if (size <= maxNum) {
                getLikeCount(mPhotos);
            } else {
                int groupNum = 0;
                while (size > maxNum) {
                    groupNum++;
                    getLikeCount(mPhotos.subList((groupNum - 1) * maxNum, groupNum * maxNum));
                    size -= maxNum;
                }
                List<ContentDetail> contentDetailList = mPhotos
                        .subList(groupNum * maxNum, mPhotos.size());

                getLikeCount(contentDetailList);
            }
        }
    }

}
