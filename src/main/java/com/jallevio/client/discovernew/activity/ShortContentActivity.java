/*
 * Shows the detail page for one short discover content item, whose id comes in the launching
 * intent. onCreate builds the views and asks DiscoverNewManager for the detail, with this activity
 * as the RequestCallback. onSuccess stores the DiscoverContentDetail, builds the analytics bean,
 * fills ShortContentView and the bottom bar, and hides the loading group. onFail with code 90001
 * shows the error view instead. Analytics run on three tracks: a one-time load event, a stay-time
 * event for each onStart/onStop pair, and a viewing event every two seconds while the page is in
 * front; EventBus login events refresh the bottom bar.
 */
package com.jallevio.client.discovernew.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;
import com.jallevio.client.discovernew.view.DiscoverVideoBottomPublicEvent;
import com.jallevio.client.discovernew.view.ShortContentView;
import com.jallevio.client.discovernew.view.window.DiscoveryMorePopWindow;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.ActionBarNew;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsBean;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager.Logger;
import unnamed.LoginComponentUtils;
import com.jallevio.client.uikit.utils.ErrorHandler;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ViewUtils3;

/**
 * 短内容详情页
 */
public class ShortContentActivity extends DiscoverBaseActivity implements RequestCallback {
    private static final String TAG = "ShortContentActivity";
    private String contentId;
    private String positionId;
    private DiscoverVideoBottomPublicEvent bottomPublicEvent;
    private View loadingGroup;
    private View errorView;
    /**
     * Stays true until the first successful detail response, so toHiAnalyticsLoad reports the load
     * event and starts the viewing timer at most once per activity, even if onSuccess runs again.
     */
    private boolean isFirstLoad = true;
    private DiscoverContentDetail contentDetail;
    private ErrorHandler errorHandler;
    private ShortContentView shortContentView;
    private ActionBarNew actionBar;
    private DiscoveryMorePopWindow menuPop;
    private View topView;
    /**
     * Set in every onStart and read in onStop, so each visible stretch of the page is measured on
     * its own.
     */
    private long startTime;
    //页面是否在前台
    private boolean isFront = false;
    //时间间隔数据上报用,每个event_id 都含有相应的count_num
    private int mCount = -1;
    /**
     * Non-null only while a viewing timer is scheduled; startTimer relies on null to avoid
     * scheduling a second timer, and cancelTimer sets it back to null.
     */
    private Timer mShortViewingTimer;
    private TimerTask timerTask;
    /**
     * Built from the loaded detail in setHiDiscoverBean and null until then, so reports made
     * before the first load, such as an early onStop, pass a null bean to addNewParams.
     */
    private AnalyticsBean mHiDiscoverBean;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The content view is filled again from the cached detail after a configuration change;
        // before the first response there is nothing to redraw. Any open popup of the bottom bar
        // is released.
        if (contentDetail != null) {
            shortContentView.initData(contentDetail);
        }
        if (bottomPublicEvent != null) {
            bottomPublicEvent.releasePopWindow();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page monitor aspect is notified before super.onCreate, using the static join point
        // that the class initializer builds.
        JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(point);
        // Any of the listed exceptions thrown while building the page is logged and swallowed, so
        // the activity stays open with whatever views were set up before the failure.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.fragment_short_content);
            EventBus.getDefault().register(this);
            SafeIntent safeIntent = new SafeIntent(getIntent());
            contentId = safeIntent.getStringExtra("contentId");
            positionId = safeIntent.getStringExtra("positionType");
            // initView must run before getIntentData, because getIntentData may call errorHandler,
            // which is created in initView2.
            initView();
            getIntentData();
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
                | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException
                | NumberFormatException e) {
            Logger.e(TAG, "onCreate getException");
        }
    }

    @Override
    public void onDestroy() {
        JoinPoint point = Factory.makeJP(onDestroyJoinPoint, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(point);
        // Unregistering first stops login events from reaching the bottom bar and popup that are
        // released below.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (bottomPublicEvent != null) {
            bottomPublicEvent.releasePopWindow();
        }
        if (menuPop != null) {
            menuPop.dismissSelf();
            menuPop = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity userInfo) {
        if (userInfo == null) {
            return;
        }
        // The queried account goes through CommonUtils.isConsumeYearValid, and the result is the
        // flag passed to refreshChildAccount; the callback checks for the bottom bar itself.
        LoginComponentUtils.queryUserInfo(account -> {
            if (null != bottomPublicEvent) {
                bottomPublicEvent.refreshChildAccount(CommonUtils.isConsumeYearValid(account));
            }
        });
        // After a login whose source is 98, a like click is run on the bottom bar.
        if (userInfo.getLoginFrom() == 98) {
            // 关注内容的点赞操作
            bottomPublicEvent.onlikeclick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity loginEventEntity){
        if(loginEventEntity==null){
            return;
        }
        Logger.i(TAG, "login event"+loginEventEntity.obtainEventFlag());
        //重置点赞状态
        if(loginEventEntity.obtainEventFlag() == 211){
            if(bottomPublicEvent!=null){
                bottomPublicEvent.resetLikeState();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
        Logger.d(TAG,"onStart： startTime :"+startTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Example: onStart at 10,000 ms and onStop at 15,500 ms report a stay time of 5,500 ms
        // under event 100480602. Nothing is reported without a content id or with a span that is
        // not positive.
        long stayTime = System.currentTimeMillis() - startTime;
        if(contentId != null && stayTime > 0){
            Logger.d(TAG,"onStop： stayTime: "+stayTime);
            HiAnalyticsControl.reportEvent(this, "100480602",
                    new HiAnalytcsDiscover(contentId,stayTime).addNewParams(mHiDiscoverBean));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shortContentView!=null) {
            shortContentView.onResume();
        }
        // isFront is set before startTimer, so a task scheduled here reports on its first,
        // immediate run.
        isFront = true;
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isFront before cancelling makes a task run that is already in progress skip its
        // report.
        isFront = false;
        cancelTimer();
    }

    @Override
    public void onSuccess(Object response) {
        // Responses of any other type are only logged, and the loading group stays visible.
        if(response instanceof DiscoverContentDetail){
            contentDetail = (DiscoverContentDetail) response;
            // setHiDiscoverBean must come first, because the load event and the viewing task
            // started by toHiAnalyticsLoad both attach mHiDiscoverBean.
            setHiDiscoverBean();
            toHiAnalyticsLoad();
            shortContentView.initData(contentDetail);
            initBottomBar();
            loadingGroup.setVisibility(View.GONE);
            manageComplainClickListener();
        }else {
            Logger.d(TAG, "onSuccess else");
        }
    }

    @Override
    public void onFail(int retCode, String retMsg) {
        // Only return code 90001 hides the loading group and shows the error view; other failures
        // leave the page in its loading state.
        if (retCode == 90001) {
            loadingGroup.setVisibility(View.GONE);
            errorHandler.showError();
        }
    }

    private void initView() {
        actionBar = (ActionBarNew) findView(R.id.short_content_action_bar);
        topView = findView(R.id.top_view);
        topView.setVisibility(View.VISIBLE);
        ViewUtils3.setViewHeightToStatusBar(this, topView);

        // The popup is created once and is shown from the action bar's right menu; its complaint
        // entry gets its data later, in manageComplainClickListener.
        menuPop = new DiscoveryMorePopWindow(this, 4, mActivityDialogOnDismissListener);
        actionBar.setLeftBackVisibility(View.VISIBLE).setUserInfoVisibility(View.GONE)
                .setRightMenuVisibility(View.VISIBLE)
                .setOnActionBarNewItemClickListener(new ActionBarNew.ItemClickListener() {
                    @Override
                    public void onClick(ActionBarNew.ClickType clickType) {
                        // Taps that BaseUtils.isRepeatClickDefault flags as repeats under key 43
                        // are dropped before either action runs.
                        if (BaseUtils.isRepeatClickDefault(43)) {
                            return;
                        }
                        if(clickType == ActionBarNew.ClickType.LEFT_BACK){
                            backHandle();
                        }
                        if (clickType == ActionBarNew.ClickType.RIGHT_MENU) {
                            menuPop.show(actionBar.getRightMenuRLView());
                        }
                    }
                });

        // The content view is built in code and added to the frame layout; it gets data only
        // later, from onSuccess or onConfigurationChanged.
        shortContentView = new ShortContentView(this);
        FrameLayout fl = findViewById(R.id.fl_short_detail);
        fl.addView(shortContentView);
        initView2();
    }

    private void initView2() {
        loadingGroup = findView(R.id.short_content_loading_group);
        errorView = findView(R.id.short_content_exception_layout);
        setErrorViewFontSize();
        bottomPublicEvent = findViewById(R.id.short_content_bottom);
        errorHandler = new ErrorHandler(this, errorView, null);
    }

    public void initBottomBar() {
        bottomPublicEvent.setVisibility(View.VISIBLE);
        // Called from onSuccess after contentDetail is set; the bar stays hidden until then.
        bottomPublicEvent.getData(contentDetail, 4, 402);
    }

    /**
     * Builds the static join point descriptions for onCreate and onDestroy once per class load;
     * the static block runs it, so both fields are set before any instance reaches onCreate.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ShortContentActivity.java", ShortContentActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
                "com.jallevio.client.discovernew.activity.ShortContentActivity", "android.os.Bundle", "savedInstanceState",
                "", "void"), 109);
        onDestroyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.discovernew.activity.ShortContentActivity", "", "", "", "void"),
                308);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Nothing happens when every permission was granted. A denial for request code 4 shows the
        // denied-permission dialog, and other codes are ignored.
        if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
            return;
        }
        switch (requestCode) {
            case 4: {
                PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults, mActivityDialogOnDismissListener);
                break;
            }
            default:
                break;
        }
    }

    public DiscoverContentDetail getContentDetail() {
        return contentDetail;
    }

    private void getIntentData() {
        // The error view shows when contentId is empty, since the request is made with contentId.
        if (TextUtils.isEmpty(contentId)) {
            errorHandler.showError();
            return;
        }

        // With a non-empty id, addContentViewReadRequest is sent first, and then the detail query,
        // which answers through onSuccess or onFail.
        DiscoverNewManager.addContentViewReadRequest(contentId);
        DiscoverNewManager.queryContentDetail(contentId, this);

    }

    private void manageComplainClickListener() {
        // The complaint entry uses the title, or the summary when the title is empty; for example,
        // an empty title and a summary of "abc" pass "abc".
        if (null != menuPop && null != contentDetail) {
            String title = contentDetail.getTitle();
            if(TextUtils.isEmpty(title)){
                title = contentDetail.getSummary();
            }
            menuPop.manageComplainClickEvent(contentId,title);
        }
    }

    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;
    static{
        initJoinPoints();
    }

    private void toHiAnalyticsLoad() {
        if(!isFirstLoad){
            return;
        }
        isFirstLoad = false;
        HiAnalyticsControl.reportEvent(this,"100480101",
                new HiAnalytcsDiscover(contentId,1).addNewParams(mHiDiscoverBean));
        // The viewing timer is first started here; only after this can startTimer restart it on
        // later resumes.
        dapViewingCount();
    }

    private void dapViewingCount(){
        // mCount is -1 until the first load and is set to 1 here. Example: with the page in front,
        // reports run at 0 ms, 2000 ms and 4000 ms with counts 1, 2 and 3.
        if (mCount == -1) {
            mCount = 1;
        }
        // The task runs on the Timer's own thread, not the main thread; while isFront is false it
        // still fires but reports nothing and leaves the count unchanged.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isFront){
                    HiAnalyticsControl.reportEvent(ShortContentActivity.this, "100480901"
                            ,new HiAnalytcsDiscover(contentId).addViewingParams(mHiDiscoverBean,mCount));
                    mCount++;
                }
            }
        };
        mShortViewingTimer = new Timer();
        mShortViewingTimer.schedule(timerTask, 0, 2000);
    }

    private void startTimer() {
        // Restarts only when no timer exists and the first load has already happened (mCount is
        // not -1); before that, toHiAnalyticsLoad starts the timer itself.
        if (mShortViewingTimer == null) {
            if (mCount != -1) {
                dapViewingCount();
            }
        }
    }

    private void cancelTimer() {
        // Each pause after the first load resets the count, so the next foreground session numbers
        // its reports from 1 again.
        if (mCount != -1) {
            mCount = 1;
        }
        if (mShortViewingTimer!=null){
            mShortViewingTimer.cancel();
            mShortViewingTimer = null;
        }
        if (timerTask!=null){
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void setHiDiscoverBean(){
        if(contentDetail == null){
            return;
        }
        // topicId stays empty unless the detail has a topic detail with a non-empty topic id.
        String topicId = "";
        if(contentDetail.getTopicDetail()!=null && !TextUtils.isEmpty(contentDetail.getTopicDetail().getTopicId())){
            topicId = contentDetail.getTopicDetail().getTopicId();
        }
        mHiDiscoverBean = new AnalyticsBean(contentDetail.getUid(),contentDetail.getContentType(),contentDetail.getContentCategory(),
                contentDetail.getSource(), topicId);
    }

    private void setErrorViewFontSize () {
        // Runs from initView2 right after errorView is looked up, and scales its three message
        // texts to 12 through FontUtils; it does nothing when the layout is missing.
        if (errorView == null) {
            return;
        }
        // 字体大适配
        TextView exception = errorView.findViewById(R.id.exp_msg_textview);
        FontUtils.setTextSizeScaled(exception, 12.0F);
        TextView exceptionDiscoverNoNetwork = errorView.findViewById(R.id.tv_discovery_no_network);
        FontUtils.setTextSizeScaled(exceptionDiscoverNoNetwork, 12.0F);
        TextView exceptionDiscoverEmptyContent = errorView.findViewById(R.id.tv_discovery_empty_content);
        FontUtils.setTextSizeScaled(exceptionDiscoverEmptyContent, 12.0F);
    }
}
