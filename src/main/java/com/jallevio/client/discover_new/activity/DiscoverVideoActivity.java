/*
 * Runs a full-screen, page-by-page video feed. On create it reads the intent extras and takes a
 * preloaded list from DiscoverSharedDataManager. If that list is empty, it fetches one item by
 * contentId and then recommended videos by tagId. VideoLayoutManager reports page changes through
 * videoRecycleListener, which starts the visible child, stops the neighbour, records views,
 * reports watch time, and asks the presenter for more items near the end. mDataList,
 * currentPosition and contentId are shared by all of these callbacks. getIntentData must run
 * before initViews, because initViews chooses its path by whether mDataList is empty.
 */
package com.jallevio.client.discover_new.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonParseException;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.bean.discover.VideoDetailResultData;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.manager.DiscoverNewManager;
import com.jallevio.client.discover_new.manager.DiscoverSharedDataManager;
import com.jallevio.client.discover_new.manager.VideoLayoutManager;
import com.jallevio.client.discover_new.view.VideoPagerItemView;
import com.jallevio.client.discover_new.view.VideoRecyclerAdapter;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.mvpbase.MvpBaseActivity;
import com.jallevio.client.monitor.HiAnalytcsDiscover;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RequestCallback;
import unnamed.VideoRecycleListener;
import unnamed.VideoItemClickCallback;
import unnamed.DiscoverVideoPresenter;
import unnamed.DiscoverVideoView;
import unnamed.ContentPresenterProvider;
import unnamed.MoreTypeParser;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;

@Route(path = "/discoverNew/video")
public class DiscoverVideoActivity extends MvpBaseActivity<DiscoverVideoPresenter, DiscoverVideoView> implements DiscoverVideoView {

    private static String TAG = DiscoverVideoActivity.class.getSimpleName();

    /**
     * Backing list handed to each VideoRecyclerAdapter; items are only appended, each batch
     * followed by notifyDataSetChanged, and the list is cleared in onDestroy.
     */
    private List<DiscoverContentDetail> mDataList = new ArrayList<>();

    private RecyclerView mVideoRecycleView;

    private VideoRecyclerAdapter adapter;

    private ConfigurationChangeListener configurationChangeListener;
    
    /**
     * Player for the current page, set by selectVideo or taken lazily from child 0 by
     * showVideorViewIsNull; onPause, onResume, onDestroy and the login event act on it.
     */
    private VideoPagerItemView onShowVideoPlayerView;

    /**
     * contentId starts as the intent extra and is replaced with the selected item's id in
     * onItemSelected, so the duration reports in onItemRelease and onStop name the video being
     * watched.
     */
    private String sid, contentId;
    
    private String tagId;

    private String pageId;

    private String spuName;

    /**
     * True when there was no preloaded list and a single item was fetched by contentId; while
     * true, onItemSelected never requests a next page.
     */
    private boolean isShopDCWap = false;

    /**
     * Parsed from the intent string: 301 to 303 enable paging, 302 also posts a result on return,
     * and -1000 makes an item click finish this screen.
     */
    private int positionType;

    /**
     * Start of the current viewing interval, reset on onStart and on each new selection;
     * onItemRelease and onStop subtract it from endTime to get the watched duration.
     */
    private long startTime = 0;
    private long endTime = 0;

    private RelativeLayout dataErrorRl;

    private ImageView closeImg;

    /**
     * Adapter position treated as selected; starts at initPosition, and onItemSelected ignores a
     * repeat of the same value.
     */
    private int currentPosition;
    /**
     * Lets onResume resume playback only after a real onPause, not on the first resume after
     * onCreate.
     */
    private boolean isPaused;

    /**
     * Index of the intent contentId in the preloaded list (0 if absent); sendResultDataAndPosition
     * posts nothing when currentPosition still equals it.
     */
    private int initPosition;

    private int fromPage;

    private int needShowPosition;

    /**
     * Cleared whenever items are appended so the next onItemRelease skips its duration report;
     * that release sets it back to true.
     */
    private boolean isAnalytics = true;

    /*
     * 是否请求下一页
     * */
    private boolean needRequestNestPage;

    /**
     * Item fetched by contentId, kept so showRecommendList can drop it from the recommendations
     * instead of playing it twice.
     */
    private DiscoverContentDetail curContentDetail;

    /**
     * Receives the single item that initViews asks for when there is no preloaded list.
     */
    private RequestCallback<DiscoverContentDetail> showVideoCallback = new RequestCallback<DiscoverContentDetail>() {
        @Override
        public void onSuccess(DiscoverContentDetail data) {
            showContentDetail(data);
        }

        @Override
        public void onFail(int code, String msg) {
            mVideoRecycleView.setVisibility(View.GONE);
            dataErrorRl.setVisibility(View.VISIBLE);
        }

        public void showContentDetail(DiscoverContentDetail contentDetail) {
            if (contentDetail != null) {
                // The item is appended even when its contentId turns out empty, in which case only
                // the error view is shown.
                curContentDetail = contentDetail;
                mDataList.add(contentDetail);
                if(CommonUtils2.isEmpty(contentDetail.getContentId())){
                    mVideoRecycleView.setVisibility(View.GONE);
                    dataErrorRl.setVisibility(View.VISIBLE);
                }else {
                    // The adapter is built here because initViews skipped it for the empty list;
                    // currentPosition is 0 at this point, since getNeedShowPosition returns 0 for
                    // an empty list.
                    adapter = new VideoRecyclerAdapter(DiscoverVideoActivity.this, mDataList, currentPosition, videoPagerClickCallback, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onReturn();
                        }
                    });
                    mVideoRecycleView.setAdapter(adapter);
                    mVideoRecycleView.scrollToPosition(currentPosition);
                    // Recommendations are requested only when a tagId extra was given, wrapped as
                    // a one-element TagDetail list.
                    if (!CommonUtils2.isEmpty(tagId)) {
                        List<TagDetail> list = new ArrayList<>();
                        TagDetail tagDetail = new TagDetail();
                        tagDetail.setTagId(tagId);
                        list.add(tagDetail);
                        DiscoverNewManager.queryRecommendVideoList(list, AppUtils.getCountryCode(getApplicationContext()), recommendListVideo);
                    }
                }
            }
        }
    };
    private RequestCallback<List<DiscoverContentDetail>> recommendListVideo = new RequestCallback<List<DiscoverContentDetail>>() {
        @Override
        public void onSuccess(List<DiscoverContentDetail> data) {
            showRecommendList(data);
        }

        @Override
        public void onFail(int code, String msg) {
        }

        public void showRecommendList(List<DiscoverContentDetail> list) {
            if (list != null && list.size() > 0) {
                // contains and remove use DiscoverContentDetail equality, so the match depends on
                // how that class compares items.
                if (list.contains(curContentDetail)) {
                    list.remove(curContentDetail);
                }
                // The append reflows the list, so the next release report is suppressed.
                isAnalytics = false;
                mDataList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    };
    private VideoRecycleListener videoRecycleListener = new VideoRecycleListener() {
        @Override
        public void onInitComplete() {
        }

        //列表中第一个显示的视频监听
        @Override
        public void onItemSelected(final int position, boolean isBottom) {
            Logger2.INSTANCE.d(TAG, "onItemSelected: position ： " + position + ", oldPosition： " + currentPosition );
            // A repeated report for the already selected page returns early, so the same video is
            // not restarted or counted as viewed twice.
            if (currentPosition == position) {
                return;
            }
            // The timer restarts at the new selection, so the next release reports only the time
            // spent on this page.
            startTime = 0;
            endTime = 0;
            startTime = System.currentTimeMillis();
            // Child 0 is taken as the page now on screen.
            selectVideo(0, position);
            currentPosition = position;
            // 获取选中的节点上的contentId ， 添加到视频播放计次接口中
            DiscoverContentDetail videoDetailBean = mDataList.get(position);
            contentId = videoDetailBean.getContentId();
            mPresenter.recordContentView(contentId);
            // Example: with 10 items, selecting position 8 or 9 (at least 10 - 2) asks for the
            // next page while the presenter last reported more data.
            if (!isShopDCWap && position >= mDataList.size() - 2) {
                if (needRequestNestPage){
                    mPresenter.loadNestVideoList(pageId, positionType,spuName);
                }
            }
        }

        @Override
        public void onItemRelease(boolean isNext, int position) {
            //索引小的为上一个
            Logger2.INSTANCE.d(TAG, "onItemRelease: position:" + position+", isNext："+isNext);
            // Per the index rule in releaseVideo, moving forward stops child 0 (the previous page)
            // and moving back stops child 1 (the following page).
            releaseVideo(isNext ? 0 : 1);
            if (isAnalytics) {
                endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                // No report when no content id is known or the clock gave a zero or negative
                // duration.
                if (contentId != null && duration > 0) {
                    HiAnalyticsControl.reportEvent(DiscoverVideoActivity.this, "100500603", new HiAnalytcsDiscover(contentId, duration));
                }
            }
            // Re-armed here so only the one release right after a list append goes unreported.
            isAnalytics = true;
        }
    };

    private VideoItemClickCallback videoPagerClickCallback = new VideoItemClickCallback() {
        @Override
        public void onItemClick(int adapterPosition) {
            // Clicks within 800 ms of the previous one are ignored.
            if (!CommonUtils2.isFastClick(800L, 45)) {
                if (positionType == -1000) {
                    finish();
                } else {
                    Intent intent = new Intent(DiscoverVideoActivity.this, DiscoverAccountDetailActivity.class);
                    // With an empty list the author screen still opens, but with no extras.
                    if (CommonUtils2.isEmpty(mDataList)) {
                    } else {
                        DiscoverContentDetail itemDetail = mDataList.get(adapterPosition);
                        if (itemDetail != null) {
                            String nickName = itemDetail.getAuthorName();
                            String uid = itemDetail.getUid();
                            String headPictureURL = itemDetail.getAuthorAvatar();
                            if (!CommonUtils2.isEmpty(uid)) {
                                intent.putExtra("uid", uid);
                            }
                            if (!CommonUtils2.isEmpty(nickName)) {
                                intent.putExtra("nickName", nickName);
                            }
                            if (!CommonUtils2.isEmpty(headPictureURL)) {
                                intent.putExtra("headPictureURL", headPictureURL);
                            }
                            // source is always sent, converted to a string, even when the other
                            // fields are empty.
                            intent.putExtra("source", String.valueOf(itemDetail.getSource()));
                        }

                    }
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onScrollToItem(final int position) {
            // A target past the end shows a toast saying this is the last video and does not
            // scroll.
            if (position >= mDataList.size()) {
                ToastUtils.getInstance().showToast(DiscoverVideoActivity.this, "已是最后一条视频");
                return;
            }
            mVideoRecycleView.scrollToPosition(position);
            // Selection is delayed 100 ms after scrolling so child 0 is the new page when
            // selectVideo reads it; onItemSelected is then called directly instead of waiting for
            // the layout manager.
            mVideoRecycleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoRecycleListener.onItemSelected(position, mVideoRecycleView.getChildCount() - 1 == position);
                }
            }, 100);
        }
    };

    /**
     * Presenter result for a next-page request; without an adapter the items are dropped, but
     * needRequestNestPage is still updated from isHasNext.
     */
    @Override
    public void upDataSuccess(List<DiscoverContentDetail> datalist, boolean isHasNext) {
        if(adapter != null && !CommonUtils2.isEmpty(datalist)) {
            isAnalytics = false;
            mDataList.addAll(datalist);
            adapter.notifyDataSetChanged();
        }
        needRequestNestPage = isHasNext;
    }

    @Override
    public void upDataFail() {
    }

    @NonNull
    @Override
    public DiscoverVideoPresenter createPresenter() {
        return ContentPresenterProvider.getPresenter();
    }

    @NonNull
    @Override
    protected DiscoverVideoView createView() {
        return this;
    }

    /**
     * Static descriptors of onCreate and onDestroy, built once at class load and passed to
     * PageMonitorAspect at the start of each of those methods.
     */
    private static JoinPoint.StaticPart onCreateJp;
    private static JoinPoint.StaticPart onDestroyJp;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("DiscoverVideoActivity.java", DiscoverVideoActivity.class);
        onCreateJp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.discover_new.activity.DiscoverVideoActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 353);
        onDestroyJp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.discover_new.activity.DiscoverVideoActivity", "", "", "", "void"), 600);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The monitor hook runs before any other work in onCreate, including the window feature
        // and super call.
        JoinPoint joinPoint = Factory.makeJP(onCreateJp, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(joinPoint);
        //去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //适配刘海屏
        if (ViewUtils.hasNotchInScreen(this)) {
            ViewUtils.enableCutoutMode(getWindow());
            StatusBarUtils.setNotchEnabled(this, true);
        }

        // super.onCreate comes after requestWindowFeature, which Android requires to be called
        // before content is added to the window.
        super.onCreate(savedInstanceState);
        // 保持常亮状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered here for the login event and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_discover_video);
        // Order matters: getIntentData fills mDataList and currentPosition, initViews then picks
        // the adapter or fetch path, and addContentViewRead records the first view.
        getIntentData();
        mPresenter.loadVideoData(pageId, positionType);
        initViews();
        addContentViewRead();
        //状态栏背景设为黑色
        ViewUtils.setActivityStatusBarTranslucent(this, true);
        ViewUtils.setStatusBarColor(this, R.color.black);
        ViewUtils.setLightStatusBar(getWindow(), false);
        checkWIFINetwork();
    }

    /**
     * Shows at most one toast: no network takes priority over a connection that is not Wi-Fi.
     */
    private void checkWIFINetwork() {
        if (!CommonUtils2.isNetworkConnected(this)) {
            ToastUtils.getInstance().showToast(this, R.string.networking_tips);
        } else if (!BaseUtils.isWifiConnected(this)) {
            ToastUtils.getInstance().showToast(this, R.string.video_no_wifi_tip);
        } else {
            Logger2.INSTANCE.d(TAG, "checkWIFINetwork else");
        }
    }

    /**
     * With an empty preloaded list, currentPosition 0 is not below size 0, so no view is recorded
     * here.
     */
    private void addContentViewRead() {
        if (currentPosition < mDataList.size()) {
            DiscoverContentDetail mDiscoverVideoDetail = mDataList.get(currentPosition);
            if (mDiscoverVideoDetail != null) {
                String contentId = mDiscoverVideoDetail.getContentId();
                mPresenter.recordContentView(contentId);
            }
        }
    }

    /**
     * Returns the index of the first item whose contentId matches, or 0 when the list or id is
     * empty or nothing matches; e.g. ids [a, b, c] with "c" give 2.
     */
    private int getNeedShowPosition(String needShowExtId, List<DiscoverContentDetail> list) {
        int needShowPosition = 0;
        if (!CommonUtils2.isEmpty(list)){
            if (!CommonUtils2.isEmpty(needShowExtId)) {
                for (int i = 0; i < list.size(); i++) {
                    DiscoverContentDetail itemDetail = list.get(i);
                    if (itemDetail != null && needShowExtId.equals(itemDetail.getContentId())) {
                        needShowPosition = i;
                        break;
                    }
                }
            }
        }
        return needShowPosition;
    }


    private void getIntentData() {
        Intent intent = getIntent();
        sid = intent.getStringExtra("sid");
        contentId = intent.getStringExtra("contentId");
        tagId = intent.getStringExtra("tagId");
        pageId = intent.getStringExtra("pageId");
        String positionTypeStr = intent.getStringExtra("positionType");
        spuName = intent.getStringExtra("spuName");
        positionType = MoreTypeParser.parsePositionType(positionTypeStr);
        // The preloaded list is looked up by positionType together with pageId.
        List<DiscoverContentDetail> videoContentDetailDatas = DiscoverSharedDataManager.getInstance().getVideoContentDetailListWithId(positionType, pageId);
        //判断是否有下一页

        if (positionType == 301
                || positionType == 302
                || positionType == 303){
            // Paging types start by assuming more data; upDataSuccess later replaces this with the
            // presenter's answer.
            needRequestNestPage = true;
        }
        initPosition = getNeedShowPosition(contentId, videoContentDetailDatas);
        currentPosition = initPosition;
        if (CommonUtils2.isEmpty(videoContentDetailDatas)) {
        } else {
            mDataList.addAll(videoContentDetailDatas);
        }
        // Sent after currentPosition is set, so the fallback reports the initially shown item when
        // no contentId extra was given.
        sendHiAnalytics();
    }

    private void initViews() {
        mVideoRecycleView = findViewById(R.id.video_recycler);
        dataErrorRl = findViewById(R.id.data_errorView);
        int statusBarHeight = ViewUtils.getStatusBarHeight(this);
        closeImg = findViewById(R.id.img_close);
        // The close button's top margin is status bar height plus 12 dp, keeping it clear of the
        // translucent status bar.
        RelativeLayout.LayoutParams lp = (closeImg.getLayoutParams() instanceof RelativeLayout.LayoutParams)?(RelativeLayout.LayoutParams) closeImg.getLayoutParams():null;
        if (lp != null) {
            lp.setMargins(0, statusBarHeight + CommonUtils2.dp2px(this, 12), 0, 0);
        }
        closeImg.setLayoutParams(lp);
        VideoLayoutManager layoutManager = new VideoLayoutManager(this);
        // The listener must be set before the adapter, so the first selection and release reports
        // reach this activity.
        layoutManager.setOnVideoRecycleListener(videoRecycleListener);
        mVideoRecycleView.setLayoutManager(layoutManager);
        if (!CommonUtils2.isEmpty(mDataList)) {
            isShopDCWap = false;
            adapter = new VideoRecyclerAdapter(this, mDataList, currentPosition, videoPagerClickCallback, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReturn();
                }
            });
            mVideoRecycleView.setAdapter(adapter);
            mVideoRecycleView.scrollToPosition(currentPosition);
        } else {
            // No list and no contentId leaves nothing to show, so only the error view appears.
            if (!CommonUtils2.isEmpty(contentId)) {
                DiscoverNewManager.queryContentDetail(contentId, showVideoCallback);
                isShopDCWap = true;
            } else {
                mVideoRecycleView.setVisibility(View.GONE);
                dataErrorRl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Its result tells onKeyDown whether the back key was handled here.
     */
    private boolean onReturn() {
        if (positionType == 302) {
            sendResultDataAndPosition();
        }
        return backHandle();
    }

    private void sendHiAnalytics() {
        if (!CommonUtils2.isEmpty(contentId)) {
            // The intent contentId takes priority; otherwise the item at currentPosition is
            // reported, if there is one.
            HiAnalyticsControl.reportEvent(this, "100500101", new HiAnalytcsDiscover(contentId));
        } else if (!CommonUtils2.isEmpty(mDataList) && mDataList.size() > currentPosition) {
            DiscoverContentDetail videoDetailBean = mDataList.get(currentPosition);
            if (videoDetailBean != null) {
                HiAnalyticsControl.reportEvent(this, "100500101", new HiAnalytcsDiscover(videoDetailBean.getContentId()));
            }
        } else {
            Logger2.INSTANCE.d(TAG, "sendHiAnalytics else");
        }
    }

    /**
     * Posts the paging state so the sender can sync to where the user stopped; nothing is posted
     * when the position never changed.
     */
    private void sendResultDataAndPosition() {
        if (initPosition == currentPosition) {
            return;
        }
        VideoDetailResultData videoDetailResultData = new VideoDetailResultData();
        videoDetailResultData.setPageNum(mPresenter.getPageNum());
        videoDetailResultData.setPosition(currentPosition);
        try {
            // If pageId is not a number, the page id is left unset and the result is still posted.
            videoDetailResultData.setPageId(Integer.parseInt(pageId));
        } catch (NumberFormatException e) {
            Logger2.INSTANCE.e(TAG, "NumberFormatException");
        }
        if (currentPosition < mDataList.size()) {
            videoDetailResultData.setShowContentId(mDataList.get(currentPosition).getContentId());
        }
        videoDetailResultData.setVideoUIData(DiscoverSharedDataManager.getInstance().parseContentDetail2BaseUIData(mDataList));
        EventBus.getDefault().post(videoDetailResultData);
    }

    //list滑动过程中的的销毁，播放，重置周期控制
    private void releaseVideo(int index) {
        // With one child or none on screen there is no off-screen neighbour to stop.
        if (mVideoRecycleView.getChildCount() <= 1) {
            return;
        }
        //index = 0 为不显示的前一个， index = 1 为不显示的后一个
        View viewItem = mVideoRecycleView.getChildAt(index);
        if (viewItem != null) {
            VideoPagerItemView itemView = viewItem.findViewById(R.id.video_pager_item_view);
            if (itemView != null) {
                itemView.stopPlay();
                itemView.resetState();
            }
        }
    }

    /**
     * Plays the item at position in the given child; updateFollowViewState runs even when position
     * is past the list, in which case nothing starts.
     */
    private void selectVideo(int index, int position) {
        View viewItem = mVideoRecycleView.getChildAt(index);
        VideoPagerItemView itemView = viewItem.findViewById(R.id.video_pager_item_view);
        itemView.updateFollowViewState();
        if (position < mDataList.size()) {
            itemView.startPlay(mDataList.get(position));
            DiscoverContentDetail videoDetailBean = mDataList.get(position);
            if (videoDetailBean != null && !CommonUtils2.isEmpty(videoDetailBean.getContentId())) {
                HiAnalyticsControl.reportEvent(this, "100500101", new HiAnalytcsDiscover(videoDetailBean.getContentId()));
            }
        }
        // Remembered so lifecycle callbacks pause, resume and release the page that was last
        // started.
        onShowVideoPlayerView = itemView;
    }
    /**
     * Returns true when no player is known; as a side effect it adopts child 0 as the player if
     * that child is itself a VideoPagerItemView.
     */
    private boolean showVideorViewIsNull(){
        if (onShowVideoPlayerView == null) {
            //取第一个Item
            View mCurrentItemView = mVideoRecycleView.getChildAt(0);
            if (mCurrentItemView != null && mCurrentItemView instanceof VideoPagerItemView) {
                onShowVideoPlayerView = (VideoPagerItemView) mCurrentItemView;
                return false;
            } else {
                return true;
            }
        }else {
            return false;
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Restarting the timer here means the onStop report covers only the time the screen was
        // visible.
        startTime = System.currentTimeMillis();
        Logger2.INSTANCE.i(TAG, "onStop: startTime : " + startTime);
    }

    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyJp, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(joinPoint);
        super.onDestroy();
        if (!showVideorViewIsNull()) {
            // Releases only the tracked player; other attached pages are not released here.
            onShowVideoPlayerView.release();
        }
        mDataList.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the orientation as a landscape flag; listed exceptions from the listener are
        // logged, not thrown.
        try {
            if (configurationChangeListener != null) {
                configurationChangeListener.onConfigurationChanged(UIUtils.isLandscape(this));
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError |NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException exception) {
            Logger2.INSTANCE.e(TAG, "onConfigurationChanged Exception");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        if (loginSuccessEntity == null) {
            return;
        }
        Logger2.INSTANCE.i(TAG, "login success 登录成功" + loginSuccessEntity.getLoginFrom());
        // When getLoginFrom equals 98 and a player exists, onlikeclick is called on it.
        if (loginSuccessEntity.getLoginFrom() == 98 && !showVideorViewIsNull()) {
            onShowVideoPlayerView.onlikeclick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!showVideorViewIsNull()) {
            // Resumes only after a real pause, then clears the flag either way.
            if (isPaused) {
                onShowVideoPlayerView.onVideoResume();
            }
        }
        isPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!showVideorViewIsNull()) {
            // The flag is set even when no player exists, so a player adopted later is resumed on
            // the next onResume.
            onShowVideoPlayerView.onVideoPause();
        }
        isPaused = true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When onReturn reports the back key handled, returning false skips the default back
        // behaviour.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && onReturn()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports time since the last onStart or selection, whichever came later, for the current
        // contentId.
        endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (contentId != null && duration > 0) {
            HiAnalyticsControl.reportEvent(this, "100500603", new HiAnalytcsDiscover(contentId, duration));
        }
    }

    /**
     * The listener gets the landscape flag from onConfigurationChanged; while it is null,
     * configuration changes are ignored.
     */
    public void setConfigurationChangeListener(ConfigurationChangeListener configurationChangeListener) {
        this.configurationChangeListener = configurationChangeListener;
    }

    public interface ConfigurationChangeListener {
        void onConfigurationChanged(boolean hasChange);
    }
}
