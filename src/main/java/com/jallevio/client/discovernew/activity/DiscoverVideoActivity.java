/*
 * Shows a vertically paging, looping list of discover videos in a RecyclerView and reports viewing
 * analytics while the user swipes through it. onCreate reads the intent extras, takes any
 * preloaded list from DiscoverSharedDataManager and wraps it with a head and a tail copy, so
 * swiping past either end jumps back into the real items; with no list it queries one item by
 * content id or asks the presenter. VideoRecycleListener callbacks from VideoLayoutManager drive
 * playback: a selected page starts its video, a released page stops, and near the end of the list
 * the presenter is asked for the next page, which arrives through upDataSuccess and is wrapped
 * again. mDataList, currentPosition and isDataModifyForCicle are shared by the wrap, unwrap and
 * selection code and must stay in step. A Timer reports a viewing count every two seconds while
 * the activity is not paused, and rotation comes from a sensor listener on some devices plus a
 * full-screen button.
 */
package com.jallevio.client.discovernew.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.VideoDetailResultData;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;
import com.jallevio.client.discovernew.manager.DiscoverSharedDataManager;
import com.jallevio.client.discover_new.manager.VideoLayoutManager;
import com.jallevio.client.discovernew.view.VideoPagerItemView;
import com.jallevio.client.discovernew.view.VideoRecyclerAdapter;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.mvpbase.MvpBaseActivity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsBean;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import unnamed.DeviceUtils;
import unnamed.DiscoverContentListener;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.LoginComponentUtils;
import unnamed.NumberParser;
import unnamed.ReportListener;
import unnamed.DiscoverRecommendPresenter;
import unnamed.RequestCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.VideoPageCallback;
import unnamed.VideoRecycleListener;
import unnamed.VideoUtils;
import unnamed.ViewUtils3;

/**
 * Serves as its own MVP view (createView returns this) for a DiscoverRecommendPresenter, so
 * presenter results come back through upDataSuccess and upDataFail.
 */
public class DiscoverVideoActivity extends MvpBaseActivity< ReportListener, DiscoverContentListener>
        implements DiscoverContentListener {

    private static final String TAG = "DiscoverVideoActivity";

    private String tagId;

    private String sid;

    private String contentId;

    private String pageId;
    private String spuName;
    private String prdId;

    /**
     * Index into the wrapped mDataList, so once the list is wrapped the first real item sits at 1,
     * not 0.
     */
    private int currentPosition;

    private RecyclerView mVideoRecycleView;

    private TextView tvSlipUp;

    /**
     * Last orientation taken from a Configuration; isLandscape() reads this, while the isLandscape
     * field records what the activity last requested, and the two can differ until
     * onConfigurationChanged arrives.
     */
    private int mOrientation = 0;

    private boolean isLandscape;

    private ImageView closeImg;

    private DiscoverContentDetail curContentDetail;

    private long startTime = 0;

    private long endTime = 0;

    /**
     * Parsed from the positionType extra; it decides whether further pages load (isNeedRequest),
     * whether leaving posts a result (302), whether one item is fetched by prdId (602) and whether
     * the author click just closes the screen (-1000).
     */
    private int positionType;

    /**
     * Set when the user changes full screen by button or leaves it with back; the sensor handlers
     * then do nothing until the device reaches the requested orientation, and only then clear it.
     */
    private boolean isClick;

    private RelativeLayout dataErrorRl;

    private TextView tvVideoNetError;

    /**
     * When false, the next onItemRelease skips the stay-time report; upDataSuccess clears it, and
     * every release sets it back to true.
     */
    private boolean isAnalytics = true;
    /**
     * Start index, shifted by the wrap like currentPosition; sendResultDataAndPosition posts
     * nothing when the user ends where they started.
     */
    private int initPosition;
    /**
     * True while mDataList carries the head and tail loop copies; the copies are stripped only
     * when it is set.
     */
    private boolean isDataModifyForCicle;

    private int needShowPosition;

    private VideoRecyclerAdapter adapter;

    /**
     * Player view that is playing, set by selectVideo or taken from RecyclerView child 0 by
     * showVideorViewIsNull.
     */
    private VideoPagerItemView onShowVideoPlayerView;

    private OrientationEventListener orientationEventListener;

    /**
     * Read by the timer task on the Timer thread, which skips its report while this is true.
     */
    private boolean isPaused;

    private Timer timer;

    private TimerTask timerTask;
    /**
     * Starts at -1, which makes startTimer do nothing; cancelTimer, setAnalyticsDiscoverBean and
     * dapVideoViewingCount set it to 1, and each timer report then increments it.
     */
    private int mVideoDurationCount = -1;
    private AnalyticsBean mCurrentDisBean;
    private String source;

    private VideoLayoutManager videoLayoutManager;

    private LottieAnimationView animationView;

    private RelativeLayout maskingLayer;
    /**
     * isFull "true" together with source "RN" skips the swipe guide and lets back leave directly
     * from landscape.
     */
    private String isFull;
    /**
     * Starts true only for the position types in isNeedRequest; each upDataSuccess replaces it
     * with the flag the presenter passes.
     */
    private boolean needRequestNestPage;

    private int fromPage;

    // The data set needed to display videos in pagination
    private List<DiscoverContentDetail> mDataList = new ArrayList<>();


    /**
     * Order matters: requestWindowFeature must run before setContentView, and getIntentData must
     * fill mDataList before initViews chooses between showing that list and querying one item.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (ViewUtils3.hasHwTint()) {
            ViewUtils3.setTranslucentStatusBar(this, true);
            ViewUtils3.setStatusBarDarkIcons(this, true);
        }
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //eventbus
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_discover_video);
        getIntentData();
        mPresenter.onStatusChanged(pageId, positionType);
        //control view
        initViews();
        //Add video view
        addContentViewRead();
        // The status bar is made translucent again here whether or not hasHwTint held above, then
        // tinted black without light-status-bar mode.
        ViewUtils3.setTranslucentStatusBar(this, true);
        EmuiUtils.setStatusBarColor(this, R.color.black);
        ViewUtils.setLightStatusBar(getWindow(), false);
        checkWIFINetwork();
        // Captures the starting orientation so isLandscape() and the isLandscape field agree
        // before any configuration change.
        mOrientation = getResources().getConfiguration().orientation;
        isLandscape = isLandscape();
        initOrientationListener();
    }

    /**
     * Page events from VideoLayoutManager; every position passed here indexes the wrapped
     * mDataList.
     */
    private VideoRecycleListener videoRecycleListener = new VideoRecycleListener() {
        @Override
        public void onItemSelected(int position, boolean isBottom) {
            LogManager.getInstance().logDebug(TAG, "onItemSelected: position ： " + position + ", oldPosition： " + currentPosition);
            // A new page restarts the stay-time span, plays it and switches contentId and the
            // analytics bean to it; re-selecting the same page only checks whether more should
            // load.
            if (currentPosition != position) {
                endTime = 0;
                startTime = System.currentTimeMillis();
                // Play the selected video
                selectVideo(0, position);
                currentPosition = position;
                DiscoverContentDetail curDetail = mDataList.get(position);
                setAnalyticsDiscoverBean(curDetail);
                contentId = curDetail.getContentId();
                mPresenter.onItemUpdated(contentId);
                // Asks for the next page once within three items of the end, e.g. with 10 items
                // from position 7 on; needRequestNestPage gates this and upDataSuccess resets it
                // from the presenter.
                if (position >= mDataList.size() - 3 && needRequestNestPage){
                    mPresenter.reportEvent(contentId, pageId, positionType, spuName, prdId);
                }
                // Restart the viewing timer
                cancelTimer();
                startTimer();
            } else if (position >= mDataList.size() - 3 && needRequestNestPage) {
                mPresenter.reportEvent(contentId, pageId, positionType, spuName, prdId);
            }
            // Runs on every selection so that landing on a loop copy jumps to the matching real
            // item.
            changePositionForCircle();
        }

        @Override
        public void onItemRelease(boolean isNext, int position) {
            LogManager.getInstance().logDebug(TAG, "onItemRelease: position:" + position + ", isNext：" + isNext);
            if (!isNext) {
                releaseVideo(1);
            } else {
                releaseVideo(0);
            }

            // The span runs from the last selection or onStart; a zero or negative span is not
            // reported.
            if(isAnalytics){
                endTime = System.currentTimeMillis();
                long stayTime = endTime - startTime;
                if(contentId != null && stayTime > 0){
                    toAnalyticsVideoStartTime(stayTime);
                }
            }
            isAnalytics = true;
        }

        @Override
        public void onInitComplete() {
            handleLandScape();
        }
    };


    /**
     * Stops the viewing-count timer and resets the counter to 1, so startTimer can later start a
     * fresh one; runs on pause, on destroy and on each new selection.
     */
    private void cancelTimer() {
        mVideoDurationCount = 1;
        if (timer != null) {
            timer.cancel();
            timer  = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Toasts once at start: one message without any network, another on a connection that is not
     * Wi-Fi, nothing on Wi-Fi.
     */
    private void checkWIFINetwork() {
        if (!BaseUtils.isNetworkAvailable(this)) {
            ToastUtils.getInstance().showToast(this, R.string.networking_tips);
        } else if (!BaseUtils.isWifiConnected(this)) {
            ToastUtils.getInstance().showToast(this, R.string.video_no_wifi_tip);
        } else {
            LogManager.getInstance().logDebug(TAG, "checkWIFINetwork else");
        }
    }

    /*
    Loop scroll effect on both sides of the video, triggered when the video is scrolled to the first and last positions
     */
    private void changePositionForCircle() {
        // Landing on the tail copy jumps to index 1, the real first item: wrapped [C, A, B, C, A]
        // at index 4 goes to 1. Both candidate children are stopped first, and the selection is
        // run again 100 ms later, after the scroll.
        if (mDataList.size() >= 3 && currentPosition == mDataList.size() - 1) {
            releaseVideo(0);
            releaseVideo(1);
            mVideoRecycleView.scrollToPosition(1);
            mVideoRecycleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoRecycleListener.onItemSelected(1, false);
                }
            }, 100);
        }

        // Landing on the head copy jumps to size - 2, the real last item: [C, A, B, C, A] at index
        // 0 goes to 3. The delayed run checks the condition again, since the list or the position
        // may have changed within those 100 ms.
        if (currentPosition == 0 && mDataList.size() >= 3) {
            releaseVideo(0);
            releaseVideo(1);
            mVideoRecycleView.scrollToPosition(mDataList.size() - 2);
            mVideoRecycleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentPosition == 0 && mDataList != null && mDataList.size() >= 3) {
                        videoRecycleListener.onItemSelected(mDataList.size() - 2, false);
                    }
                }
            }, 100);
        }
    }


    /**
     * Reads the launch extras; positionType arrives as a string and goes through NumberParser. The
     * preloaded list is looked up by positionType and pageId, the start index is found by content
     * id, and wrapping the list moves both currentPosition and initPosition up by one.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        sid = intent.getStringExtra("sid");
        contentId = intent.getStringExtra("contentId");
        tagId = intent.getStringExtra("tagId");
        pageId = intent.getStringExtra("pageId");
        prdId = intent.getStringExtra("prdId");
        String positionTypeStr = intent.getStringExtra("positionType");
        spuName = intent.getStringExtra("spuName");
        positionType = NumberParser.parseInt(positionTypeStr);
        source = intent.getStringExtra("source");
        isFull = intent.getStringExtra("isFull");
        List<DiscoverContentDetail> videoInfoList = DiscoverSharedDataManager.getInstance().getVideoContentDetailListWithId(positionType, pageId);
        // Only some position types load further pages
        if (isNeedRequest()) {
            needRequestNestPage = true;
        }
        currentPosition = getNeedShowPosition(contentId, videoInfoList);
        initPosition = currentPosition;
        if (!BaseUtils.isListEmpty(videoInfoList)) {
            initDatasetForCirculate(videoInfoList);
        }
    }

    /**
     * Linear search for the item whose id equals contentId, skipping null entries; returns 0 for
     * an empty list, a blank id or no match, and on a match also sets the analytics bean for that
     * item.
     */
    private int getNeedShowPosition(String contentId, List<DiscoverContentDetail> videoInfoList) {
        if (BaseUtils.isListEmpty(videoInfoList) || BaseUtils.isBlankString(contentId)) {
            return 0;
        }
        for (int i = 0; i < videoInfoList.size(); i++) {
            DiscoverContentDetail discoverContentDetail = videoInfoList.get(i);
            if (null != discoverContentDetail) {
                String videoId = discoverContentDetail.getContentId();
                if (contentId != null && contentId.equals(videoId)) {
                    setAnalyticsDiscoverBean(discoverContentDetail);
                    return i;
                }
            }
        }
        return 0;
    }
    /**
     * Position types for which further pages are requested; the values are compared as they stand.
     */
    private boolean isNeedRequest() {
        return  positionType == 301 || positionType == 302 || positionType == 303
                || positionType == 501 || positionType == 601 || positionType == 304;
    }

    /**
     * Result of the single-item query made when no preloaded list exists: the item is wrapped into
     * [X, X, X] and reported, and if it has no content id the error view replaces the player. A
     * null result changes nothing.
     */
    private RequestCallback<DiscoverContentDetail> showVideoCallback = new RequestCallback<DiscoverContentDetail>() {

        @Override
        public void onSuccess(DiscoverContentDetail video) {
            if (null != video) {
                curContentDetail = video;
                List<DiscoverContentDetail> videoInfoList = new ArrayList<>();
                videoInfoList.add(curContentDetail);
                initDatasetForCirculate(videoInfoList);
                setAnalyticsDiscoverBean(curContentDetail);
                sendHiAnalytics();
                dapVideoViewingCount();
                if (BaseUtils.isBlankString(video.getContentId())) {
                    mVideoRecycleView.setVisibility(View.GONE);
                    dataErrorRl.setVisibility(View.VISIBLE);
                } else {
                    setVideoAdapter();
                }
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            mVideoRecycleView.setVisibility(View.GONE);
            dataErrorRl.setVisibility(View.VISIBLE);
        }
    };

    /**
     * A single wrapped item gives exactly three entries, so the next page is requested right away.
     */
    private void setVideoAdapter() {
        initAdapter();
        // Request next page only when at most three items are displayed
        if (mDataList.size() <= 3) {
            mPresenter.reportEvent(contentId, pageId, positionType, spuName,prdId);
        }
    }

    /**
     * Passes mDataList and the already shifted currentPosition to the adapter and scrolls straight
     * to that index; the extra click listener leaves the screen through onReturn.
     */
    private void initAdapter() {
        adapter = new VideoRecyclerAdapter(this, mDataList, currentPosition,
                videoPagerClickCallback, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReturn();
            }
        });
        adapter.setPositionType(positionType);
        mVideoRecycleView.setAdapter(adapter);
        mVideoRecycleView.scrollToPosition(currentPosition);
    }

    private void initViews() {
        tvVideoNetError = findViewById(R.id.tv_video_net_error);
        FontUtils.setTextSizeScaled(tvVideoNetError, 12.0f);
        tvSlipUp = findViewById(R.id.tv_slip_up);
        FontUtils.applyTextScale(this, tvSlipUp);
        mVideoRecycleView = findViewById(R.id.video_recycler);
        dataErrorRl = findViewById(R.id.data_errorView);
        maskingLayer = findViewById(R.id.rl_masking_layer);
        // Any touch on the guide mask removes it and stops the animation; returning false leaves
        // the touch unconsumed.
        maskingLayer.setOnTouchListener((view, motionEvent) -> {
            mVideoRecycleView.setAlpha(1);
            animationView.cancelAnimation();
            animationView.clearAnimation();
            maskingLayer.setVisibility(View.GONE);
            return false;
        });
        animationView = findViewById(R.id.la_animation);
        // The swipe guide plays at most once: it is skipped for the "true"/"RN" launch or once the
        // stored flag is set, otherwise it loops and the flag is stored.
        if (("true".equals(isFull) && "RN".equals(source))
                || SharedPerformanceManager.getInstance(this).getBoolean2("video_guideance_is_show", false)) {
            mVideoRecycleView.setAlpha(1);
            maskingLayer.setVisibility(View.GONE);
        } else {
            maskingLayer.setVisibility(View.VISIBLE);
            animationView.setAnimation("shanghuachakan.json");
            animationView.loop(true);
            animationView.playAnimation();
            SharedPerformanceManager.getInstance(this).putBoolean("video_guideance_is_show", true);
        }
        initMaskingLayer();
        // Initialize close button
        initClose();
        // Initialize layout manager
        videoLayoutManager = new VideoLayoutManager(this);
        videoLayoutManager.setOnVideoRecycleListener(videoRecycleListener);
        mVideoRecycleView.setLayoutManager(videoLayoutManager);
        // With a preloaded list the pager is filled at once, the load is reported and the viewing
        // timer starts.
        if (!BaseUtils.isListEmpty(mDataList)) {
            initAdapter();
            sendHiAnalytics();
            dapVideoViewingCount();
            return;
        }
        // Without a list: with a content id, position type 602 plus a prdId asks the presenter and
        // every other case queries the single item; with no content id only the error view shows.
        if (!BaseUtils.isBlankString(contentId)) {
            if (!BaseUtils.isBlankString(prdId)&& 602 == positionType) {
                mPresenter.onItemChanged(pageId, positionType, prdId);
            } else {
            DiscoverNewManager.queryContentDetail(contentId, showVideoCallback);
            }
        } else {
            mVideoRecycleView.setVisibility(View.GONE);
            dataErrorRl.setVisibility(View.VISIBLE);
            sendHiAnalytics();
        }
    }


    /**
     * Video height is width × 0.5625, a 16:9 band: 1080 px wide gives 607. The guide's top margin
     * is (status bar height − video height) × 0.4285 − 50, e.g. with an 80 px status bar (80 −
     * 607) × 0.4285 = −225.8, cast to −225, minus 50 gives −275.
     */
    private void initMaskingLayer() {
        int videoHeight = (int) (BaseUtils.getWindowWidth(this) * 0.5625f);
        int maskHeight = (int) ((BaseUtils.getStatusBarHeight(this) - videoHeight) * 0.4285f)-50;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animationView.getLayoutParams();
        layoutParams.topMargin = (maskHeight);
        animationView.setLayoutParams(layoutParams);
    }

    /**
     * Moves the close button 12 dp below the status bar when it sits in a RelativeLayout; a tap
     * leaves through onReturn.
     */
    private void initClose() {
        int statusBarHeight = ViewUtils3.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams;
        closeImg = findViewById(R.id.img_close);
        if (closeImg.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            layoutParams = (RelativeLayout.LayoutParams) closeImg.getLayoutParams();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            layoutParams.setMargins(0, statusBarHeight + BaseUtils.dpToPx(this, 12.0f), 0, 0);
        }
        closeImg.setLayoutParams(layoutParams);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReturn();
            }
        });
    }

    /**
     * Sensor angles in degrees: 0–30 and 330–359 count as portrait, 230–310 as landscape, 31–94 as
     * the other landscape side; anything else, such as 150 or the −1 reported when the device lies
     * flat, is only logged. Nothing happens while system auto-rotate is off.
     */
    private void initOrientationListener() {
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!DeviceUtils.isAutoRotateEnabled(DiscoverVideoActivity.this)) {
                    return;
                }
                // Determine if it is horizontal or vertical screen
                if (((rotation >= 0) && (rotation <= 30)) || (rotation >= 330)) {
                    portrait();
                } else if (((rotation >= 230) && (rotation <= 310))) {
                    land();
                } else if ((rotation > 30) && (rotation < 95)) {
                    turnAround();
                } else {
                    LogManager.getInstance().logInfo(TAG, "onOrientationChanged else");
                }
            }
        };
        // Whether the listener actually runs depends on the device; see handleOrientationEnable.
        handleOrientationEnable();
    }

    private void land() {
        isLandOrTurnAround(true);
    }

    private void turnAround() {
        isLandOrTurnAround(false);
    }

    /**
     * land() passes true and gets enterFullscreen, turnAround() passes false and gets
     * enterReverseFullscreen. After a manual toggle the sensor only clears isClick once
     * isLandscape is true, so the toggle is not immediately undone.
     */
    private void isLandOrTurnAround(boolean isVertical) {
        if (isClick) {
            if (isLandscape) {
                isClick = false;
            }
        } else {
            if (!isLandscape) {
                if (isVertical) {
                    enterFullscreen();
                } else {
                    enterReverseFullscreen();
                }
            }
        }
    }

    /**
     * Mirror of isLandOrTurnAround: after a manual toggle it waits until isLandscape is false,
     * otherwise a portrait reading leaves full screen.
     */
    private void portrait() {
        if (isClick) {
            if (!isLandscape) {
                isClick = false;
            }
        } else {
            if (isLandscape) {
                quitFullscreen();
            }
        }
    }

    /**
     * FULL_USER hands orientation back to the sensor and the user's rotation setting instead of
     * forcing portrait.
     */
    private void quitFullscreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        isHideNavKey(false);
        isLandscape = false;
    }

    /**
     * For position type 302 the current position and list are posted before leaving; backHandle's
     * result is returned, and onKeyDown skips super when it is true.
     */
    private boolean onReturn() {
        if (positionType == 302) {
            sendResultDataAndPosition();
        }
        return backHandle();
    }

    /**
     * Reads the last known configuration, not the isLandscape field.
     */
    private boolean isLandscape() {
        return mOrientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Button toggle: unlike the sensor path it forces fixed PORTRAIT or LANDSCAPE, chosen from the
     * current configuration.
     */
    private void dealChangeFullScreen() {
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isHideNavKey(false);
            isLandscape = false;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isHideNavKey(true);
            isLandscape = true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (videoLayoutManager != null) {
            videoLayoutManager.setCanScrollVertically(!isLandScape);
        }
        if (!showVideorViewIsNull()) {
            onShowVideoPlayerView.changeViewState(isLandScape);
        }
        mOrientation = newConfig.orientation;
        isHideNavKey(isLandScape);
        handleOrientationEnable();
    }

    /**
     * The sensor is used only on tablets or devices ViewUtils3.isSpecialDevice accepts, and there
     * only without full-screen gestures; all other devices get it disabled. A tablet that uses
     * full-screen gestures keeps whatever state the listener already had.
     */
    private void handleOrientationEnable() {
        if (orientationEventListener == null) {
            return;
        }
        if (DeviceUtils.isTablet(this) || ViewUtils3.isSpecialDevice(this)) {
            if (!ViewUtils3.isFullScreenGesture(this)) {
                orientationEventListener.enable();
            }
        } else {
            orientationEventListener.disable();
        }
    }

    /**
     * Same orientation setup as onConfigurationChanged, driven by the stored configuration, but
     * leaves the sensor listener alone.
     */
    private void handleLandScape() {
        boolean isLandScape = isLandscape();
        LogManager.getInstance().logInfo(TAG, "onInitComplete isLandscape : " + isLandScape);
        if (videoLayoutManager != null) {
            videoLayoutManager.setCanScrollVertically(!isLandScape);
        }
        if (!showVideorViewIsNull()) {
            onShowVideoPlayerView.changeViewState(isLandScape);
        }
        isHideNavKey(isLandScape);
    }

    /**
     * After any login, account info is queried again to refresh the playing item, and for login
     * origin 98 onlikeclick is run on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity entity) {
        if (null == entity ) {
            return;
        }
        LoginComponentUtils.queryUserInfo(account -> {
            if (!showVideorViewIsNull()) {
                onShowVideoPlayerView.refreshChildAccount(CommonUtils.isConsumeYearValid(account));
            }
        });
        LogManager.getInstance().logInfo(TAG, "login success 登录成功" + entity.getLoginFrom());
        if (entity.getLoginFrom() == 98 && !showVideorViewIsNull()) {
            onShowVideoPlayerView.onlikeclick();
        }
    }

    /**
     * In landscape, multi-window or an isExit case leaves the activity; otherwise back only leaves
     * full screen and sets isClick so the sensor does not bring landscape straight back.
     */
    @Override
    public void onBackPressed() {
        if (isLandscape()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()){
                isExit(true);
                super.onBackPressed();
            } else {
                if(!isExit(false)) {
                    isClick = true;
                    quitFullscreen();
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * True for the "true"/"RN" launch, when isShow is passed, or on the same devices
     * handleOrientationEnable lets use the sensor (no full-screen gestures and a tablet or special
     * device).
     */
    private boolean isExit( boolean isShow){
        return ("true".equals(isFull) && "RN".equals(source))
                || isShow
                || !ViewUtils3.isFullScreenGesture(this) && (DeviceUtils.isTablet(this) || ViewUtils3.isSpecialDevice(this));
    }

    @Override
    @NonNull
    public ReportListener createPresenter() {
        return new DiscoverRecommendPresenter();
    }

    @NonNull
    @Override
    public DiscoverContentListener createView() {
        return this;
    }

    private void enterFullscreen() {
        // FULL_USER rather than a fixed landscape lets the sensor pick the side; isLandscape
        // records the request before the configuration change arrives.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        isHideNavKey(true);
        isLandscape = true;
    }

    private void enterReverseFullscreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        isHideNavKey(true);
        isLandscape = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onReturn first, and super.onKeyDown is skipped when onReturn
        // returns true.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (onReturn()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!showVideorViewIsNull()) {
            onShowVideoPlayerView.onVideoPause();
        }
        isPaused = true;
        cancelTimer();
    }

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
        LogManager.getInstance().logInfo(TAG, "onStop: startTime : " + startTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        long stayTime = endTime - startTime;
        if (contentId != null && stayTime > 0) {
            toAnalyticsVideoStartTime(stayTime);
        }
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }

    /**
     * Schedules a report every 2000 ms, the first immediately, on a Timer thread; each run sends
     * the current contentId, bean and count and then increments it, so after a reset the nth
     * report carries n. It overwrites timer and timerTask, so any running timer must be cancelled
     * first.
     */
    private void dapVideoViewingCount() {
        if (mVideoDurationCount == -1) {
            mVideoDurationCount = 1;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isPaused){
                    return;
                }
                HiAnalyticsControl.reportHiAnalyticsValue(DiscoverVideoActivity.this, "100500901",new HiAnalytcsDiscover(contentId).addViewingParams(mCurrentDisBean,mVideoDurationCount));
                mVideoDurationCount ++;
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 2000);
    }

    /**
     * Stay-time report for the current contentId and bean, with the duration in milliseconds.
     */
    private void toAnalyticsVideoStartTime(long duration) {
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100500603", new HiAnalytcsDiscover(contentId, duration ).addNewParams(mCurrentDisBean));
    }

    /**
     * Hiding sets the VideoUtils full-screen system UI flags and, through setFullScreen,
     * FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS; showing clears the system UI flags to 0 and both
     * window flags.
     */
    private void isHideNavKey(boolean isHide) {
        if (isHide) {
            // Hide Navigation Bar
            VideoUtils.setFullScreenFlags(this);
        } else {
            VideoUtils.setSystemUiFlags(this, 0);
        }
        setFullScreen(isHide); // Set Fullscreen Mode
    }

    private void setFullScreen(boolean is) {
        if (is) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            // LAYOUT_NO_LIMITS lets the window lay out beyond the screen's decor areas while in
            // full screen.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Clicks raised from inside a video page.
     */
    private VideoPageCallback videoPagerClickCallback = new VideoPageCallback() {

        @Override
        public void onCloseClick(int position) {
            // Like onReturn but always finishes, without going through backHandle.
            if (positionType == 302) {
                sendResultDataAndPosition();
            }
            finish();

        }

        @Override
        public void onFullScreenClick() {
            // A second full-screen click within 300 ms is ignored.
            if (BaseUtils.isRepeatClick(300, 45)) {
                return;
            }
            isClick = true;
            dealChangeFullScreen();
        }

        @Override
        public void onPersonalClick(int position) {
            goPersonalPage(position);
        }
    };

    /**
     * Returns false when a player view is known, adopting RecyclerView child 0 if none was
     * recorded; true only when neither exists. Callers check this before touching
     * onShowVideoPlayerView.
     */
    private boolean showVideorViewIsNull() {
        if (onShowVideoPlayerView != null) {
            return false;
        } else {
            View playerView = mVideoRecycleView.getChildAt(0);
            if (playerView != null && playerView instanceof VideoPagerItemView) {
                onShowVideoPlayerView = (VideoPagerItemView) playerView;
                return false;
            }
        }
        return true;
    }


    private void goPersonalPage(int position) {
        // Ignore repeated clicks within 800ms
        if (BaseUtils.isRepeatClick(800, 45)) {
            return;
        }
        // Position type -1000 just closes this screen instead of opening the author page.
        if (positionType == -1000) {
            finish();
        } else {
            jumpPersonal(position);
        }
    }

    /**
     * Opens the author page for the item at position in the wrapped list; a blank uid, name or
     * avatar is left out of the intent. The click is reported even for an empty list, then with an
     * empty content id and a null bean.
     */
    private void jumpPersonal(int position) {
        Intent accountIntent = new Intent(this, DiscoverAccountDetailActivity.class);
        String contentIdTemp = "";
        AnalyticsBean analyticsBean = null;

        if (!BaseUtils.isListEmpty(mDataList)) {
            DiscoverContentDetail accountDiscoverDetail = mDataList.get(position);
            if (accountDiscoverDetail != null) {
                String nickName = accountDiscoverDetail.getAuthorName();
                String uid = accountDiscoverDetail.getUid();
                String headPictureURL = accountDiscoverDetail.getAuthorAvatar();
                contentIdTemp = accountDiscoverDetail.getContentId();
                if (!BaseUtils.isBlankString(uid)) {
                    accountIntent.putExtra("uid", uid);
                }
                if (!BaseUtils.isBlankString(nickName)) {
                    accountIntent.putExtra("nickName", nickName);
                }
                if (!BaseUtils.isBlankString(headPictureURL)) {
                    accountIntent.putExtra("headPictureURL", headPictureURL);
                }
                accountIntent.putExtra("source", String.valueOf(accountDiscoverDetail.getSource()));
                String contentTopId = "";
                if(accountDiscoverDetail.getTopicDetail() != null && !TextUtils.isEmpty(accountDiscoverDetail.getTopicDetail().getTopicId())) {
                    contentTopId = accountDiscoverDetail.getTopicDetail().getTopicId();
                }
                analyticsBean = new AnalyticsBean(accountDiscoverDetail.getUid(), accountDiscoverDetail.getContentType(),
                        accountDiscoverDetail.getContentCategory(), accountDiscoverDetail.getSource(), contentTopId);
            }
        }
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100500701", new HiAnalytcsDiscover(contentIdTemp).addNewParams(analyticsBean));
        startActivity(accountIntent);
    }


    /**
     * Reports the item shown at start: the wrapped entry at currentPosition when the list has it,
     * otherwise the contentId from the intent; a null entry reports nothing.
     */
    private void addContentViewRead() {
        if (currentPosition < mDataList.size()) {
            DiscoverContentDetail curContentDetail = mDataList.get(currentPosition);
            if (null == curContentDetail) {
                return;
            }
            String contentId = curContentDetail.getContentId();
            mPresenter.onItemUpdated(contentId);
        } else {
            mPresenter.onItemUpdated(contentId);
        }
    }

    @Override
    public void upDataSuccess(List<DiscoverContentDetail> contentDetailList, boolean needRequestNestPage) {
        if (!BaseUtils.isListEmpty(contentDetailList)) {
            isAnalytics = false;
            updateDatasetForCirculate(contentDetailList);
        }
        this.needRequestNestPage = needRequestNestPage;
    }

    @Override
    public void upDataFail() {

    }

    /**
     * Appends a page while keeping the loop: strip the old copies, put the page's last item at the
     * head, append the page, then re-add the old real head at the tail. E.g. [C, A, B, C, A] at 2
     * (B) plus [D, E]: strip gives [A, B, C] at 1, the result is [E, A, B, C, D, E, A] at 2, still
     * B. The page must not be empty.
     */
    private synchronized void updateDatasetForCirculate(List<DiscoverContentDetail> pageList) {
        DiscoverContentDetail lastDiscoverContentDetail = pageList.get(pageList.size() - 1);
        if (isDataModifyForCicle && mDataList.size() > 1) {
            // Drop the previous loop header and footer
            mDataList.remove(mDataList.size() - 1);
            mDataList.remove(0);

            currentPosition--;
        }

        DiscoverContentDetail oldheadDiscoverContentDetail;
        if (mDataList.size() > 0) {
            oldheadDiscoverContentDetail = mDataList.get(0);
        } else {//default item
            // With nothing loaded yet, the page's own first item becomes the tail copy, so the
            // result matches initDatasetForCirculate.
            oldheadDiscoverContentDetail = pageList.get(0);
        }

        // Wrap the list: last new item at the head, old head at the tail
        mDataList.add(0, lastDiscoverContentDetail);
        currentPosition++;
        mDataList.addAll(pageList);
        mDataList.add(oldheadDiscoverContentDetail);
        if (adapter == null) {
            initAdapter();
        } else {
            // Notifies the items after currentPosition, leaving the visible page itself as it is.
            adapter.notifyItemRangeChanged(currentPosition + 1, (mDataList.size() - currentPosition));
        }
        isDataModifyForCicle = true;
    }


    /**
     * Wraps the list for looping by adding a copy of the last item at the head and a copy of the
     * first at the tail. For example, [A, B, C] becomes [C, A, B, C, A], and the real first item
     * moves from index 0 to 1. That shift is why currentPosition and initPosition are incremented. A
     * single item X becomes [X, X, X]. The caller must pass a non-empty list.
     */
    private synchronized void initDatasetForCirculate(List<DiscoverContentDetail> pageList) {
        mDataList.addAll(pageList);

        DiscoverContentDetail headDiscoverContentDetail = pageList.get(0);
        DiscoverContentDetail footDiscoverContentDetail = pageList.get(pageList.size() - 1);

        mDataList.add(0, footDiscoverContentDetail);
        mDataList.add(headDiscoverContentDetail);
        currentPosition++;
        initPosition++;
        isDataModifyForCicle = true;
    }

    /**
     * Refreshes the follow state of the given child and starts the item at position; an
     * out-of-range position only refreshes and records the view. The recorded view is the one
     * pause, resume and orientation changes act on.
     */
    private void selectVideo(int currentItem, int position) {
        View itemView = mVideoRecycleView.getChildAt(currentItem);
        VideoPagerItemView videoItem = itemView.findViewById(R.id.video_pager_item_view);
        videoItem.updateFollowViewState();
        if (position >= 0 && position < mDataList.size()) {
            DiscoverContentDetail detail = mDataList.get(position);
            videoItem.startPlay(mDataList.get(position));
            detail = mDataList.get(position);
            if (null != detail && !BaseUtils.isBlankString(detail.getContentId())) {
                toHiAnalyticsVideoLoad(detail);
            }
        }
        onShowVideoPlayerView = videoItem;
    }

    /**
     * Stops and resets the player in the given child index, returning quietly when the child or
     * its player is missing, e.g. index 1 with only one child attached.
     */
    private void releaseVideo(int releasePage) {
        if (mVideoRecycleView.getChildCount() <= releasePage) {
            return;
        }
        View itemView = mVideoRecycleView.getChildAt(releasePage);
        if (itemView == null) {
            return;
        }
        VideoPagerItemView video = itemView.findViewById(R.id.video_pager_item_view);
        if (video == null) {
            return;
        }
        video.stopPlay();
        video.resetState();
    }

    /**
     * Load report: with a content id it uses that id and the current bean, otherwise it builds one
     * from the item at currentPosition, and with neither it only logs.
     */
    private void sendHiAnalytics() {
        if (!BaseUtils.isBlankString(contentId)) {
            HiAnalyticsControl.reportHiAnalyticsValue(this, "100500101", new HiAnalytcsDiscover(contentId).addNewParams(mCurrentDisBean));
        } else if (!BaseUtils.isListEmpty(mDataList) && mDataList.size() > currentPosition) {
            DiscoverContentDetail detail = mDataList.get(currentPosition);
            if (detail != null) {
                toHiAnalyticsVideoLoad(detail);
            }
        } else {
            LogManager.getInstance().logDebug(TAG, "sendHiAnalytics else");
        }
    }

    /**
     * Builds a bean from the item itself, with an empty topic id when there is no topic, and
     * leaves mCurrentDisBean untouched.
     */
    private void toHiAnalyticsVideoLoad(DiscoverContentDetail detail) {
        String contentTopId = "";
        if(detail.getTopicDetail() != null && !TextUtils.isEmpty(detail.getTopicDetail().getTopicId())) {
            contentTopId = detail.getTopicDetail().getTopicId();
        }
        AnalyticsBean analyticsBean = new AnalyticsBean(detail.getUid(), detail.getContentType(),
                detail.getContentCategory(), detail.getSource(), contentTopId);
        HiAnalyticsControl.reportHiAnalyticsValue(this, "100500101", new HiAnalytcsDiscover(detail.getContentId()).addNewParams(analyticsBean));
    }

    /**
     * Switches the bean used by timer and stay-time reports and restarts the viewing count at 1;
     * null clears the bean.
     */
    private void setAnalyticsDiscoverBean(DiscoverContentDetail discoverContentDetail) {
        mVideoDurationCount = 1;
        if (null == discoverContentDetail) {
            mCurrentDisBean = null;
        } else {
            String contentTopId = "";
            if(discoverContentDetail.getTopicDetail() != null && !TextUtils.isEmpty(discoverContentDetail.getTopicDetail().getTopicId())) {
                contentTopId = discoverContentDetail.getTopicDetail().getTopicId();
            }
            mCurrentDisBean = new AnalyticsBean(discoverContentDetail.getUid(), discoverContentDetail.getContentType(),
                    discoverContentDetail.getContentCategory(), discoverContentDetail.getSource(), contentTopId);
        }
    }

    /**
     * Sending messages
     */
    private void sendResultDataAndPosition() {
        // Nothing is posted when the user ends on the start page, e.g. initPosition 1 and
        // currentPosition 1.
        if (initPosition == currentPosition) {
            return;
        }

        VideoDetailResultData resultData = new VideoDetailResultData();
        resultData.setPageNum(mPresenter.getCount());

        // A non-numeric pageId is logged and leaves the page id unset.
        try {
            resultData.setPageId(Integer.parseInt(pageId));
        } catch (NumberFormatException e) {
            LogManager.getInstance().logError(TAG, "NumberFormatException");
        }
        // The shown id is read from the wrapped list before unwrapping, e.g. index 3 of [C, A, B,
        // C, A] is C.
        if (currentPosition < mDataList.size()) {
            resultData.setShowContentId(mDataList.get(currentPosition).getContentId());
        }

        // Unwraps in place: [C, A, B, C, A] at 3 becomes [A, B, C] at 2, and mDataList stays
        // unwrapped afterwards with isDataModifyForCicle false.
        if (isDataModifyForCicle && mDataList.size() > 1) {
            mDataList.remove(mDataList.size() - 1);
            mDataList.remove(0);
            currentPosition--;
            isDataModifyForCicle = false;
        }
        // The position is taken once the loop copies are gone, so it indexes the list sent.
        resultData.setPosition(currentPosition);

        resultData.setVideoUIData(DiscoverSharedDataManager.getInstance().parseContentDetail2BaseUIData(mDataList));

        // Posted on the default EventBus to any subscriber of VideoDetailResultData.
        EventBus.getDefault().post(resultData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
        if (!showVideorViewIsNull()) {
            onShowVideoPlayerView.release();
            onShowVideoPlayerView = null;
        }
        synchronized (this) {
            mDataList.clear();
        }
        if (null != orientationEventListener) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPaused is false on the first resume, so only a return from onPause resumes the player.
        if (!showVideorViewIsNull() && isPaused) {
            onShowVideoPlayerView.onVideoResume();
        }
        // In landscape, without full-screen gestures and when BaseUtils.isPadDevice is false, the
        // navigation bar is hidden again.
        if (isLandscape() && !ViewUtils3.isFullScreenGesture(this) && !BaseUtils.isPadDevice(this)) {
            // Hide Navigation Bar
            VideoUtils.setFullScreenFlags(this);
        }
        isPaused = false;
        // Restarts the timer that onPause cancelled and re-enables the sensor listener that onStop
        // disabled.
        startTimer();
        handleOrientationEnable();
    }

    /**
     * Starts only when no timer exists and the count has left -1, which happens once an item has
     * been set up.
     */
    private void startTimer() {
        if (timer == null && mVideoDurationCount != -1) {
            dapVideoViewingCount();
        }
    }
}
