/*
 * Shows a two-column staggered grid of photo-studio content. Items are requested 20 per page and
 * can be filtered by a device model chosen from a drop-down popup. Requests go through
 * ContentChannelHttpManager, and their results come back as EventBus events handled on the main
 * thread, so onCreate registers before the first request and onDestroy unregisters. Each received
 * page is measured three thumbnails at a time. When a batch's callbacks have all run,
 * WeakActivityHandler appends that batch to photos, asks for its like counts and starts the next
 * batch. Shared paging state (pageNo, loadedCount, serverTotal, batchCounter, loading) controls
 * scroll-triggered paging and is reset whenever a different model is picked.
 */
package com.jallevio.client.discover.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

import com.bumptech.glide.i_2;
import com.huawei.jallevio.data.bean.ContentChannelEntity;
import com.huawei.jallevio.data.bean.ContentDetail;
import com.huawei.jallevio.data.bean.DeviceListEntity;
import com.huawei.jallevio.data.bean.DeviceModeInfo;
import com.huawei.jallevio.data.bean.LikeCountEntity;
import com.huawei.jallevio.data.bean.VoteEntityMcp;
import com.huawei.jallevio.data.manager.ContentChannelHttpManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.common.constants.ResultCodes;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.utils.CommonUtils2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.common.view.AutoWrapLinearLayout;
import com.jallevio.client.discover.adapter.PhotoListAdapter;
import com.jallevio.client.discover.manager.ContentChannelManager;
import com.jallevio.client.localAlbum.view.JallevioProgressBar;
import com.jallevio.client.login.LoginChecker;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.cache.ImageUtils;
import com.jallevio.client.view.CrashCatchStaggeredGridLayoutManager;
import com.jallevio.client.view.SpacingItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 摄影工作室列表页
 */
@NBSInstrumented
public class PhotoStudioListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 机型选择箭头
     */
    private ImageButton deviceArrow;
    /**
     * 机型提示语
     */
    private TextView deviceModeText;
    /**
     * 机型选择有效点击区
     */
    private LinearLayout deviceSelector;
    /**
     * 机型选择弹窗
     */
    private PopupWindow devicePopup;
    /**
     * 机型容器
     */
    private AutoWrapLinearLayout deviceContainer;
    /**
     * 标题栏，弹窗锚点
     */
    RelativeLayout actionBar;
    /**
     * 机型弹窗布局视图
     */
    private View popupView;
    /**
     * 首次加载数据为空
     */
    private RelativeLayout emptyLayout;
    private ImageView backButton;          //返回按钮
    /**
     * Next page number to request; starts at 1, goes up by one after each successful page event
     * and is reset to 1 when a model is picked.
     */
    private int pageNo = 1;
    /**
     * Model filter sent with every list request; -1 is used by the first request and by the
     * all-models button, otherwise it is the picked DeviceModeInfo id narrowed to int.
     */
    private int deviceId = -1;
    /**
     * Backing list handed to PhotoListAdapter; items are only added in appendPhotos and cleared on
     * a model change, each time followed by the matching notify call.
     */
    private List<ContentDetail> photos = new ArrayList<>();
    /**
     * True while a page request or its thumbnail batches are still outstanding; it blocks scroll
     * paging and the model popup, and is cleared in appendPhotos once photos catches up with
     * loadedCount, or on an error.
     */
    private boolean loading;
    private View topView;
    private CrashCatchStaggeredGridLayoutManager layoutManager;
    /**
     * Refreshed from getCount on each successful page and compared with loadedCount to decide
     * whether another page exists.
     */
    private int serverTotal;//列表总数
    /**
     * Grows as soon as a page arrives, before its thumbnails are measured, so photos.size() lags
     * behind it until every batch of that page is appended.
     */
    private int loadedCount; //已经加载的数量
    private RecyclerView photoList;
    PhotoListAdapter adapter;
    private JallevioProgressBar progressBar;
    private String imageRootPath = ImageUtils.getImageRootPath();
    /**
     * Current group of at most three items being measured; the next group starts only after all
     * callbacks of this one have run, so the field holds one batch at a time.
     */
    private List<ContentDetail> thumbnailBatch = new ArrayList<>();
    private boolean loadStopped; //图片加载已停止
    /**
     * Items after the first three of the list last passed to loadThumbnails; sent on as message 2
     * for the next round.
     */
    public List<ContentDetail> overflowPhotos;
    private Handler uiHandler;
    private ContentChannelManager channelManager;//登录管理类
    /**
     * Index of the last tapped like view; used when a vote result for this page succeeds.
     */
    private int votePosition;
    /**
     * Id of the last item voted from this page; resent after a login with code 49 completes.
     */
    private long pendingVoteId;
    /**
     * Stays 1 until the first batch of a first page is appended; reset on each page event and each
     * model change.
     */
    private int batchCounter = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Registered before any request is sent so that no response event arrives unheard.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_photo_studio_list);
        uiHandler = new WeakActivityHandler(this);
        initViews();
        initRecyclerView();
        // Must run after initViews, because the popup's dismiss listener uses deviceArrow.
        setupDevicePopup();
        CommonUtils2.initTopView(this, topView);
        CommonUtils2.setImmersiveMode(this, true);
        // The first page counts as loading, which blocks the popup and scroll paging until it is
        // appended.
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        // Page 1, 20 items, model -1; the answers arrive as ContentChannelEntity and
        // DeviceListEntity events.
        ContentChannelHttpManager.getInstance(this).getPhotoStudioList(pageNo, 20, -1);
        ContentChannelHttpManager.getInstance(this).getDeviceModeList();
        NBSTraceEngine.exitMethod();
    }

    /**
     * 设置机型弹窗布局
     */
    private void setupDevicePopup() {
        popupView = LayoutInflater.from(this).inflate(R.layout.popup_device, null);
        deviceContainer = (AutoWrapLinearLayout) popupView.findViewById(R.id.list_devices);
        deviceContainer.setCellMarginTop(this.getResources().getDimensionPixelOffset(R.dimen.font8));
        deviceContainer.setCellMarginRight(this.getResources().getDimensionPixelOffset(R.dimen.font8));
        deviceContainer.setDisplayWidth(UIUtils.screenWidth(this));
        devicePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background drawable on older platform versions to react to back
        // presses and outside touches.
        devicePopup.setBackgroundDrawable(new ColorDrawable());
        devicePopup.setOutsideTouchable(false);
        // Focusable so the popup receives key events such as back while it is shown.
        devicePopup.setFocusable(true);
        devicePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Flips the arrow's selected state on every dismissal, whatever closed the popup.
                if (deviceArrow.isSelected()) {
                    deviceArrow.setSelected(false);
                } else {
                    deviceArrow.setSelected(true);
                }
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        topView = findViewById(R.id.top_view);
        backButton = (ImageView) findViewById(R.id.left_btn);
        actionBar = (RelativeLayout) findViewById(R.id.rl_actionbar);
        deviceSelector = (LinearLayout) findViewById(R.id.ll_select_device);
        deviceModeText = (TextView) findViewById(R.id.tv_device_mode);
        // Text and arrow are made non-clickable so that taps fall through to deviceSelector, the
        // single click target.
        deviceModeText.setClickable(false);
        deviceArrow = (ImageButton) findViewById(R.id.right_pop_arrow);
        deviceArrow.setClickable(false);
        deviceArrow.setSelected(false);
        backButton.setOnClickListener(this);
        deviceSelector.setOnClickListener(this);
    }

    /**
     * RecyclerView的初始化
     */
    private void initRecyclerView() {
        progressBar = (JallevioProgressBar) findViewById(R.id.progress_bar);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty);
        // The empty view is lifted by a bottom margin of half the screen height, e.g. 960 px on a
        // 1920 px tall screen.
        UIUtils.setMargins(emptyLayout,
                0,
                0,
                0,
                UIUtils.screenHeight(this) / 2);
        photoList = (RecyclerView) findViewById(R.id.photo_list);
        if (layoutManager == null) {
            layoutManager = new CrashCatchStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        // With GAP_HANDLING_NONE the manager does not reshuffle items between columns by itself;
        // spans are reassigned only by invalidateSpanAssignments in the scroll listener.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        photoList.setLayoutManager(layoutManager);
        adapter = new PhotoListAdapter(this, this, photos, this);
        adapter.setHasStableIds(true);
        photoList.setAdapter(adapter);
        //去除刷新动画
        photoList.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.ItemAnimator itemAnimator = photoList.getItemAnimator();
        // With change animations off, a payload notifyItemRangeChanged rebinds the same holder in
        // place instead of cross-fading two holders.
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
            simpleItemAnimator.setSupportsChangeAnimations(false);
            simpleItemAnimator.setChangeDuration(0);
            simpleItemAnimator.setAddDuration(0);
            simpleItemAnimator.setMoveDuration(0);
            simpleItemAnimator.setRemoveDuration(0);
        }
        photoList.addItemDecoration(new SpacingItemDecoration(this, 8, 12, 0));
        photoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only when scrolling stops or settles, not on every drag step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // canScrollVertically(1) returning false means the list cannot move further
                    // down, so the last row is on screen.
                    if (!photoList.canScrollVertically(1)) {
                        //滑动到底部
                        if (BaseUtils.isNetworkConnected(PhotoStudioListActivity.this) && !loading && loadedCount < serverTotal) {
                            loading = true;
                            // Keeps the current model filter; pageNo was already advanced by the
                            // previous page event.
                            ContentChannelHttpManager.getInstance(PhotoStudioListActivity.this).getPhotoStudioList(pageNo, 20, deviceId);
                            LogMaker.debug("PhotoStudioListActivity", serverTotal + ";滑动到底部:" + photos.size());
                        }
                    } else {
                        //滑动到顶部重新設置列表展示方式
                        if (adapter.isLayoutChanged()) {
                            int firstItemIndex[] = null;
                            // Passing null makes the manager allocate an array with one entry per
                            // span, two here; entry 0 is the first column.
                            firstItemIndex = layoutManager.findFirstVisibleItemPositions(firstItemIndex);
                            if ((firstItemIndex != null && firstItemIndex[0] == 0) || !photoList.canScrollVertically(-1)) {
                                LogMaker.info("PhotoStudioListActivity", ";滑动到顶部:");
                                layoutManager.invalidateSpanAssignments();
                                adapter.setLayoutChanged(false);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Three kinds of click arrive here: the back button, the like views of adapter items, and
        // the model selector.
        switch (v.getId()) {
            case R.id.left_btn:
                onBackPressed();
                break;
            case R.id.like_layout:
            case R.id.tv_like_count:
                // Like views carry their list index and their ContentDetail as tags under
                // vote_data_index and vote_data.
                votePosition = (int) v.getTag(R.id.vote_data_index);
                ContentDetail contentDetail = (ContentDetail) v.getTag(R.id.vote_data);
                // Items the user has already voted on are ignored; the id is kept so it can be
                // resent after a login.
                if (contentDetail != null && contentDetail.isUserIsSetVote() == false) {
                    pendingVoteId = contentDetail.getId();
                    voteContent(String.valueOf(pendingVoteId));
                }
                break;
            case R.id.ll_select_device:
                // Ignored while loading, so the model cannot change while a page is still being
                // appended.
                if (!loading) {
                    // The arrow's selected state mirrors whether the popup is open; the popup
                    // drops down below the action bar.
                    if (!deviceArrow.isSelected()) {
                        deviceArrow.setSelected(true);
                        devicePopup.showAsDropDown(actionBar);
                    } else {
                        deviceArrow.setSelected(false);
                        devicePopup.dismiss();
                    }
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceListEntity deviceListEntity) {
        // Only a successful result fills the popup; on failure it stays empty.
        if (deviceListEntity != null && deviceListEntity.isSuccess()) {
            addDeviceModes(deviceListEntity.getHeadlinesTypeList());
        }
    }

    /**
     * 点赞回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoteEntityMcp voteEntityMcp) {
        // Page code 2 is the one voteContent sends, and its result is applied at votePosition;
        // code 3 carries its own index; other codes are ignored.
        switch (voteEntityMcp.getFromWhichPage()) {
            case 2:
                if (voteEntityMcp.isSuccess()) {
                    applyVoteResult(votePosition, voteEntityMcp);
                    // A success ends here; otherwise the code falls through to the login or
                    // failure handling below.
                    break;
                }
                if (voteEntityMcp.getResultCode() == ResultCodes.NOT_LOGGED_IN) {
                    // Login code 49 makes onEvent(LoginSuccessEntity) resend pendingVoteId once
                    // the user has logged in.
                    getChannelManager().toLogin(49);
                } else {
                    com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(this, R.string.vote_failed);
                }
                break;
            case 3:
                applyVoteResult(voteEntityMcp.getIndexPosition(), voteEntityMcp);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        // Every handled login code refreshes the like counts and vote flags of all loaded items;
        // 49 also resends the pending vote.
        switch (loginSuccessEntity.getLoginFrom()) {
            case 48:
            case 50:
            case 51:
                requestLikeCountsInBatches();
                break;
            case 49://点赞时登录成功后的回调 刷新数据并点赞
                requestLikeCountsInBatches();
                ContentChannelHttpManager.getInstance(this).addVoteContent(String.valueOf(pendingVoteId), 2);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentChannelEntity contentChannelEntity) {
        // List events for other screens (fromWhere other than 0) are dropped; a null event still
        // goes on to the error path.
        if (contentChannelEntity != null && contentChannelEntity.getFromWhere() != 0) {
            return;
        }
        batchCounter = 1;
        if (contentChannelEntity != null) {
            if (contentChannelEntity.isSuccess()) {
                progressBar.setVisibility(View.GONE);
                serverTotal = contentChannelEntity.getCount();
                if (!BaseUtils.isListEmpty(contentChannelEntity.getContentDetailList())) {
                    // Example: after two pages of 20, loadedCount is 40 even while only 23 items
                    // are in photos.
                    loadedCount += contentChannelEntity.getContentDetailList().size();
                }
                // For an empty page appendPhotos runs synchronously inside this call, so it still
                // sees pageNo before the increment, e.g. 1 on the first page.
                loadThumbnails(contentChannelEntity.getContentDetailList());
                pageNo++;
            } else {
                showLoadError();
            }
        } else {
            showLoadError();
        }
    }

    /**
     * Clears loading so paging and the popup unlock again; hides the grid only if nothing was
     * loaded yet, so earlier pages stay visible after a later failure.
     */
    private void showLoadError() {
        loading = false;
        progressBar.setVisibility(View.GONE);
        com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(PhotoStudioListActivity.this, R.string.cart_extend_fail);
        if (BaseUtils.isListEmpty(photos)) {
            photoList.setVisibility(View.GONE);
        }
    }


    /**
     * Measures a list three items at a time. For a 20-item page, items 0–2 are requested; once
     * their three callbacks have run, message 1 appends them and message 2 calls this method with
     * the other 17, and so on (14, 11, 8, 5) until a final list of 2 is taken whole.
     */
    private void loadThumbnails(final List<ContentDetail> contentDetailList) {
        if (BaseUtils.isListEmpty(contentDetailList)) {
            // appendPhotos(null) clears loading and, on the first page, hides the grid.
            appendPhotos(null);
        } else {
            //先加载前三条，其余的再单独加载
            if (contentDetailList.size() > 3) {
                // subList returns a view backed by contentDetailList, so the batch and the later
                // remainder both read the received list.
                thumbnailBatch = contentDetailList.subList(0, 3);
            } else {
                thumbnailBatch = contentDetailList.subList(0, contentDetailList.size());
            }
            // A one-element array serves as a counter because anonymous classes may only capture
            // effectively final locals; it counts this batch's callbacks, successes and failures
            // alike.
            final int[] i = {0};
            for (final ContentDetail contentDetail : thumbnailBatch) {
                if (!isDestroyed()) {
                    i_2.a(this)
                            .a(imageRootPath + contentDetail.getThumbnail()).j()
                            .a(R.drawable.icon_no_pic).b(R.drawable.icon_no_pic)
                            .a(new com.bumptech.glide.g.b.g<Bitmap>(Integer.MIN_VALUE,
                                    Integer.MIN_VALUE) {
                                // The callback taking an Exception still counts the item toward
                                // its batch, giving it a 171 dp square fallback size, so one
                                // broken image does not stall the batch.
                                @Override
                                public void a(Exception e,
                                                 Drawable errorDrawable) {
                                    super.a(e, errorDrawable);
                                    if (!BaseUtils.isNetworkConnected(PhotoStudioListActivity.this)) {
                                        c().d();
                                    }
                                    ++i[0];
                                    //请求失败使用默认的171dp, 171dp
                                    contentDetail.setImgWidth(UIUtils.dpToPx(PhotoStudioListActivity.this, 171));
                                    contentDetail.setImgHeight(UIUtils.dpToPx(PhotoStudioListActivity.this, 171));
                                    LogMaker.debug("PhotoStudioListActivity", "onLoadFailed = " + i[0] + " current" + thumbnailBatch.size());
                                    // The same hand-off as the Bitmap callback, when this failure
                                    // is the last callback of the batch.
                                    if (i[0] == thumbnailBatch.size()) {
                                        LogMaker.debug("PhotoStudioListActivity", "onLoadFailed set msg to update ......." + thumbnailBatch.size());
                                        //图片全部加载完毕
                                        Message msg = Message.obtain(uiHandler, 1, thumbnailBatch);
                                        uiHandler.sendMessage(msg);
                                        if (contentDetailList.size() > 3) {
                                            //将剩余的条目单独加载
                                            overflowPhotos = contentDetailList.subList(3, contentDetailList.size());
                                            msg = Message.obtain(uiHandler, 2, overflowPhotos);
                                            uiHandler.sendMessage(msg);
                                        }

                                    }
                                    LogMaker.debug("PhotoStudioListActivity", "onLoadFailed ......." + e.getMessage() + contentDetail.getRecommenderName());
                                }

                                // The callback with no arguments only records loadStopped, and
                                // only when there is no network.
                                @Override
                                public void e() {
                                    super.e();
                                    if (!BaseUtils.isNetworkConnected(PhotoStudioListActivity.this)) {
                                        loadStopped = true;
                                    }
                                    LogMaker.debug("PhotoStudioListActivity", "onStop ......." + contentDetail.getRecommenderName());
                                }

                                // The callback receiving a Bitmap sizes the item to the column
                                // width while keeping the image's aspect ratio.
                                @Override
                                public void a(Bitmap resource, com.bumptech.glide.g.a.c<? super Bitmap> glideAnimation) {
                                    if (resource != null) {
                                        int resourceWidth = resource.getWidth();
                                        int resourceHeight = resource
                                                .getHeight();
                                        // Column width is the screen width minus three 6 dp gaps,
                                        // halved; e.g. 1080 px at density 3 gives (1080 − 18×3)/2
                                        // = 513.
                                        int width = (UIUtils.screenWidth(PhotoStudioListActivity.this)
                                                - UIUtils.dpToPx(PhotoStudioListActivity.this, 6) * 3) / 2;
                                        // Integer division keeps the ratio: a 400×600 bitmap gives
                                        // 513×600/400 = 769 px.
                                        int height = width * resourceHeight/ resourceWidth;
                                        LogMaker.debug("PhotoStudioListActivity", i[0] + ";onResourceReady width:" + width + "; height:" + height);
                                        contentDetail.setImgWidth(width);
                                        contentDetail.setImgHeight(height);
                                        ++i[0];
                                        if (i[0] == thumbnailBatch.size()) {
                                            //图片全部加载完毕
                                            loadStopped = false;
                                            Message msg = Message.obtain(uiHandler, 1, thumbnailBatch);
                                            uiHandler.sendMessage(msg);
                                            if (contentDetailList.size() > 3) {
                                                //将剩余的条目单独加载
                                                overflowPhotos = contentDetailList.subList(3, contentDetailList.size());
                                                msg = Message.obtain(uiHandler, 2, overflowPhotos);
                                                uiHandler.sendMessage(msg);
                                            }
                                        }
                                        // Only the dimensions are used, so the bitmap is recycled
                                        // right after measuring unless it already is.
                                        if (!resource.isRecycled()) {
                                            resource.recycle();
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LikeCountEntity likeCountEntity) {
        if (likeCountEntity != null && likeCountEntity.isSuccess()) {
            Map<String, String> votesMap = likeCountEntity.getVotesMap();
            Map<String, Boolean> userVotesMap = likeCountEntity.getUserVotesMap();
            // Updates run only when both maps are non-empty; items are matched by their id as a
            // string, and items absent from the maps are left alone.
            if (votesMap != null && likeCountEntity.getVotesMap().size() > 0
                    && userVotesMap != null && userVotesMap.size() > 0) {
                for (ContentDetail contentDetail : photos) {
                    if (contentDetail != null) {
                        if (votesMap.containsKey("" + contentDetail.getId())) {
                            try {
                                // Shown count is the server value plus the base vote count, e.g.
                                // "12" with base 3 shows 15; a non-numeric value keeps the old
                                // count, but the vote flag below is still set.
                                contentDetail.setVoteup(Integer.parseInt(votesMap.get("" + contentDetail.getId())) + contentDetail.getBaseVoteup().intValue());
                            } catch (NumberFormatException e) {
                                LogMaker.debug("PhotoStudioListActivity", e.getMessage());
                            }
                            contentDetail.setUserIsSetVote(userVotesMap.get("" + contentDetail.getId()));
                        }
                    }
                }
                // Notifies the whole loaded range at once, with the list passed as the change
                // payload.
                adapter.notifyItemRangeChanged(0, photos.size(), photos);
            }
        }
    }

    /**
     * One like-count request for the given items; the reply arrives as a LikeCountEntity event.
     */
    private void requestLikeCounts(List<ContentDetail> contentDetailList) {
        List<Long> ids = new ArrayList<>();
        for (ContentDetail item : contentDetailList) {
            ids.add(item.getId());
        }
        ContentChannelHttpManager.getInstance(PhotoStudioListActivity.this).getLikeCount(ids);
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it referenced; it
     * is built in onCreate, so it handles messages on the main looper.
     */
    private static class WeakActivityHandler extends Handler {
        private final WeakReference<PhotoStudioListActivity> activityRef;

        public WeakActivityHandler(PhotoStudioListActivity activity) {
            activityRef = new WeakReference<PhotoStudioListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 appends a measured batch and requests its like counts; message 2 measures
            // the remaining items.
            if (msg.what == 1) {
                LogMaker.debug("PhotoStudioListActivity", "handleMessage delay");
                List<ContentDetail> list = (List<ContentDetail>) msg.obj;
                activityRef.get().appendPhotos(list);
                activityRef.get().requestLikeCounts(list);
            } else if (msg.what == 2) {
                activityRef.get().loadThumbnails((List<ContentDetail>) msg.obj);
            }
        }
    }

    private void appendPhotos(List<ContentDetail> contentDetailList) {
        // Copying into a fresh list lets a null argument and an empty batch take the same empty
        // branch.
        List<ContentDetail> t = new ArrayList<>();
        if (contentDetailList != null) {
            t.addAll(contentDetailList);
        }
        if (!BaseUtils.isListEmpty(t)) {
            photoList.setVisibility(View.VISIBLE);
            // Both branches notify exactly the inserted range; e.g. with 23 items already present,
            // a batch of 3 is reported at positions 23–25.
            if (pageNo <= 1 && batchCounter <= 1) {
                LogMaker.debug("PhotoStudioListActivity", "第一次-----");
                photos.addAll(t);
                adapter.notifyItemRangeInserted(0, photos.size());
                batchCounter++;
            } else {
                LogMaker.debug("PhotoStudioListActivity", "第" + pageNo + "次-----");
                int start = photos.size();
                photos.addAll(t);
                adapter.notifyItemRangeInserted(start, t.size());
            }
            LogMaker.debug("PhotoStudioListActivity", "第NN次-----" + photos.size() + " currentSize = " + loadedCount);
            // loading is cleared only once every received item is in the list, e.g. 40 of 40; at
            // 37 of 40 it stays set.
            if (photos.size() >= loadedCount) {
                loading = false;
            }
        } else {
            // An empty batch unlocks paging, and hides the grid only for the first batch of the
            // first page.
            loading = false;
            if (pageNo == 1 && batchCounter == 1) {
                //首次加载
                photoList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds the all-models button (id -1) first, then at most 30 models, skipping null entries; 35
     * models give 31 buttons.
     */
    private void addDeviceModes(List<DeviceModeInfo> deviceModesList) {
        //添加全部机型按钮
        addDeviceButton(this.getResources().getString(R.string.all_device_mode), -1);
        if (!BaseUtils.isListEmpty(deviceModesList)) {
            if (deviceModesList.size() > 30) {
                deviceModesList = deviceModesList.subList(0, 30);
            }
            for (final DeviceModeInfo info : deviceModesList) {
                if (null == info) {
                    continue;
                }
                addDeviceButton(info.getName(), info.getId());
            }
        }
    }

    private void addDeviceButton(final String name, final long id) {
        TextView button = new TextView(this);
        button.setText(name);
        // The id is kept as the button's tag; a negative id, the all-models button, starts out
        // selected.
        button.setTag(id);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        button.setTextColor(this.getResources().getColorStateList(R.color.button_selector_text_color));
        button.setPadding(UIUtils.dpToPx(this, 13), UIUtils.dpToPx(this, 5), UIUtils.dpToPx(this, 13), UIUtils.dpToPx(this, 5));
        button.setGravity(Gravity.CENTER);
        button.setBackground(this.getResources().getDrawable(R.drawable.filter_button_device_bg));
        button.setIncludeFontPadding(false);
        button.setMaxLines(1);
        button.setEllipsize(TextUtils.TruncateAt.END);
        // Capped at the screen width minus 32 dp; longer names end with an ellipsis on their
        // single line.
        button.setMaxWidth(UIUtils.screenWidth(this) - UIUtils.dpToPx(this, 32));
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view ,this);
                // Tapping the selected model does nothing; a new model resets every paging field
                // before requesting page 1 for it.
                if (!view.isSelected()) {
                    resetDeviceSelection();
                    view.setSelected(true);
                    deviceId = (int) id;
                    pageNo = 1;
                    batchCounter = 1;
                    loadedCount = 0;
                    // The size is read before the clear so the removal notification covers the old
                    // range.
                    int currentSize = photos.size();
                    photos.clear();
                    adapter.notifyItemRangeRemoved(0, currentSize);
                    // The layout flag is cleared because the grid is rebuilt from empty.
                    adapter.setLayoutChanged(false);
                    loading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    ContentChannelHttpManager.getInstance(PhotoStudioListActivity.this).getPhotoStudioList(pageNo, 20, deviceId);
                    deviceModeText.setText(name);
                    devicePopup.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (id < 0) {
            button.setSelected(true);
        }
        deviceContainer.addView(button);
    }

    /**
     * Deselects every TextView in the container so that only the button tapped next is marked.
     */
    private void resetDeviceSelection() {
        for (int i = 0; i < deviceContainer.getChildCount(); i++) {
            View view = deviceContainer.getChildAt(i);
            if (view != null && view instanceof TextView) {
                ((TextView) view).setSelected(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this activity after destruction.
        EventBus.getDefault().unregister(this);
        if (!isDestroyed()) {
            i_2.a(this).f();
        }
    }


    /**
     * When logged in, the vote is sent with page code 2 and answered by a VoteEntityMcp event;
     * otherwise login starts with code 49 and the vote is resent from the login event.
     */
    public void voteContent(String contentId) {
        if (LoginChecker.isLoggedIn(this)) {
            ContentChannelHttpManager.getInstance(this).addVoteContent(contentId, 2);
        } else {
            getChannelManager().toLogin(49);
        }
    }

    /**
     * Created on first use and reused afterwards.
     */
    private ContentChannelManager getChannelManager() {
        if (channelManager == null) {
            channelManager = new ContentChannelManager(this);
        }
        return channelManager;
    }

    /**
     * 点赞后的处理
     */
    private void applyVoteResult(int voteItemIndex, VoteEntityMcp voteEntityMcp) {
        // Applies only when the index lies inside photos; the count is the returned quantity plus
        // the base, e.g. 7 + 3 = 10, and then the whole adapter is refreshed.
        if (!BaseUtils.isListEmpty(photos) && photos.size() > voteItemIndex) {
            ContentDetail item = photos.get(voteItemIndex);
            item.setVoteup(voteEntityMcp.getVoteQuantities() + item.getBaseVoteup());
            item.setUserIsSetVote(true);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 批量请求点赞数量
     */
    private void requestLikeCountsInBatches() {
        // Sends ids in groups of 50: 120 items go as 0–50, 50–100 and 100–120; exactly 100 go as
        // 0–50 and 50–100; 50 or fewer go in one request.
        if (!BaseUtils.isListEmpty(photos)) {
            int requestSize = photos.size();
            //多少条一次
            int perCount = 50;
            if (requestSize <= perCount) {
                requestLikeCounts(photos);
            } else {
                int currentBatch = 0;
                while (requestSize > perCount) {
                    currentBatch++;
                    requestSize = requestSize - perCount;
                    requestLikeCounts(photos.subList((currentBatch - 1) * perCount, currentBatch * perCount));
                }
                requestLikeCounts(photos.subList(currentBatch * perCount, photos.size()));
            }
        }
    }

    /**
     * These lifecycle overrides only report each stage to the instrumentation agent around the
     * superclass call.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
