/*
 * Runs the app's main tabbed screen: a ViewPager of tab fragments driven by a NavigationBar, with
 * React Native hosts, a tab web view and marketing dialogs layered over it. onCreate drops the
 * saved state, then calls initView, initConfig, updateLandscapeFlag, initAfterCreate,
 * initRnHomeListener and initRnContexts in that order; initAfterCreate reaches requestHomeData,
 * whose createTabPages builds the fragments and then handleTabDelayEvent picks the start tab and
 * creates the group ads dialog manager. The selected tab lives in currentTabIndex and
 * lastTabIndex, which the navigation bar callbacks, PageChangeListener, onNewIntent and the
 * EventBus handlers all read and write. EventBus handlers run on the main thread from registration
 * in initView until unregisterEventBus in onDestroy and turn login, cart, tab, toast and message
 * events into tab switches, badges and stored values.
 */
package com.jallevio.client.base.fragment;

import unnamed.ViewUtils3;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.facebook.react.bridge.WritableNativeMap;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.GetTemplateInfoABResp;
import com.huawei.jallevio.data.bean.VLogo;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.huawei.jallevio.data.manager.CartNumberManager;
import com.huawei.jallevio.data.manager.GroupMarketingAdsDialogManager;
import com.huawei.jallevio.data.manager.HomeManager;
import com.huawei.jallevio.data.manager.PayManager;
import com.jallevio.client.R;
import com.jallevio.client.cache.CacheManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.analytics.WebHiAnalytics;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.bean.CartEventEntity;
import com.jallevio.client.framework.bean.MessageNumberEntity;
import com.jallevio.client.framework.bean.PermissionResultEvent;
import com.jallevio.client.common.entities.RefreshCoverEvent;
import com.jallevio.client.framework.bean.ShopCartNumEventEntity;
import com.jallevio.client.common.entities.SignDialogCloseEvent;
import com.jallevio.client.framework.data.whitelist.WhiteListEntity;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.base.entities.LotterDrawEntity;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.storage.entities.StartActivityEventEntity;
import com.jallevio.client.framework.entity.TabSelectEvent;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.huawei.jallevio.data.bean.ToLoginEntity;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.manager.GeneralActivitySpan;
import com.jallevio.client.framework.manager.PushTokenManager;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.discover.IComponentDiscoverNew;
import com.jallevio.client.framework.service.component.in.live.IComponentLive;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.home.fragment.MainPagesReactFragment;
import com.jallevio.client.home.fragment.MineReactFragment;
import com.jallevio.client.home.view.NavigationBar;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.rn.communication.CommunicationPackage;
import com.jallevio.client.rn.env.RnCommonCacheImpl;
import com.jallevio.client.rn.env.RnCommonDataImpl;
import com.jallevio.client.rn.utils.RnUtils;
import com.jallevio.client.service.PullupRedirectActivityManager;
import com.jallevio.client.uikit.pushcoupon.PushCouponManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AgreementDialogBuilder;
import unnamed.AndroidVersion;
import unnamed.BadgeUtils;
import unnamed.BundleReader;
import com.huawei.jallevio.data.init.InitManager;
import unnamed.DeviceUtils;
import unnamed.DialogProcessListener;
import unnamed.GifController;
import com.bumptech.glide.Glide;
import unnamed.GlobalFlags;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.LoginChecker;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.RequestCallback;
import com.jallevio.client.cache.RnCommonCache;
import com.huawei.jallevio.data.utils.RnCommonData;
import unnamed.RequestSender;
import unnamed.RootChecker;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.SingleSystemConfigRequest;
import unnamed.SystemConfigs;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.web.WebViewUtils;
import unnamed.AppUtils2;
import unnamed.AppUtils3;

/**
 * The activity is the NavigationBar's TabListener and a GifController that forwards GIF calls to
 * the fragment of the current tab; tab indices used here are 0 home, 1 category, 2 discover, 3
 * shopping cart and 4 mine.
 */
public class JallevioWapActivity extends JallevioWapActivityBase implements NavigationBar.TabListener, GifController {

    /**
     * Installed on the pager in initViewPager; every page change that the pager reports goes
     * through it, so visibility hints, ads, status bar colour and orientation are all updated in
     * one place.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();
    /**
     * Handed to GroupMarketingAdsDialogManager in handleTabDelayEvent; once the group dialog ends,
     * mineAdsShown sends the user-center ads next, otherwise event type 0 sends the home-page ads
     * and other types get no follow-up.
     */
    private final DialogProcessListener groupAdsDialogListener = new DialogProcessListener() {
        @Override
        public void onFinish(int eventType) {
            LogManager.getInstance().logInfo("groupDialog", "JallevioWapActivity groupAdsDialog  onFinish()");
            if (mineAdsShown) {
                LogManager.getInstance().logInfo("groupDialog",
                        "JallevioWapActivity groupAdsDialog  onFinish()  showUserCenterPageOtherAds");
                showUserCenterPageOtherAds();
            } else if (eventType == 0) {
                LogManager.getInstance().logInfo("groupDialog", "JallevioWapActivity groupAdsDialog  onFinish()  showHomePageOtherAds");
                showHomePageOtherAds();
            }
        }

        // Routes like onFinish; for any event type other than 0 with mineAdsShown false it only
        // logs that the advertisement dialog will show again, and calls nothing here.
        @Override
        public void onCancel(int eventType) {
            LogManager.getInstance().logInfo("groupDialog", "JallevioWapActivity groupAdsDialog  onCancel()");
            if (mineAdsShown) {
                LogManager.getInstance().logInfo("groupDialog",
                        "JallevioWapActivity groupAdsDialog  onCancel()  showUserCenterPageOtherAds");
                showUserCenterPageOtherAds();
            } else if (eventType == 0) {
                LogManager.getInstance().logInfo("groupDialog", "JallevioWapActivity groupAdsDialog  onCancel()  showHomePageOtherAds");
                showHomePageOtherAds();
            } else {
                LogManager.getInstance().logInfo("groupDialog",
                        "JallevioWapActivity groupAdsDialog  onCancel() AdvertisementDialog   ReShow");
            }
        }

        // The prepared dialog is shown only if the user is still on the mine or home tab, so a
        // dialog that finishes preparing while another tab is showing stays hidden.
        @Override
        public void onPrepareFinish(int eventType) {
            LogManager.getInstance().logInfo("groupDialog", "JallevioWapActivity groupAdsDialog onPrepareFinish()  0");
            if (groupAdsDialogManager != null && isOnMineOrHome()) {
                LogManager.getInstance().logInfo("groupDialog", "JallevioWapActivity groupAdsDialog onPrepareFinish()  1");
                LogManager.getInstance().logInfo("groupDialog", "JallevioWapActivity groupAdsDialog onPrepareFinish()  groupDialog show");
                groupAdsDialogManager.showDialog();
            }
        }
    };
    /**
     * Stores whether an activity dialog is showing in mActivityDialogIsShow and passes the change
     * on to the fragments; it is set on mLogindialogEvent in initAfterCreate and onResume and
     * passed to the ads dialog manager.
     */
    private final IActivityDialogShowChangeListener activityDialogShowChangeListener = new IActivityDialogShowChangeListener() {

        @Override
        public void mActivityDialogOnDismissListener(boolean isShow, DialogInterface dialog) {
            JallevioWapActivity.this.mActivityDialogIsShow = isShow;
            if (!AppUtils2.isListEmpty(fragments)) {
                notifyFragmentsDismiss(isShow, dialog);
            }
        }

        // Null entries in fragments are skipped, so a list with empty slots does not stop the
        // other fragments from being notified.
        private void notifyFragmentsDismiss(boolean isShow, DialogInterface dialog) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) != null) {
                    // Fragment 0 is notified through dialogShowChangeListener, and only when it is the React
                    // home page. The other fragments use their own dismiss listener.
                    if (i == 0) {
                        if (fragments.get(0) instanceof MainPagesReactFragment) {
                            dialogShowChangeListener.mActivityDialogOnDismissListener(isShow, dialog);
                        }
                    } else {
                        fragments.get(i).mFragmentDialogOnDismissListener.mActivityDialogOnDismissListener(isShow, dialog);
                    }
                }
            }
        }
    };

    /**
     * Negative button of the root tip: the dialog is dismissed and the activity finished, so
     * declining the warning closes the main screen.
     */
    private void closeOnRootTipCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Positive button of the root tip: the checkbox state is saved under root_check_never_show,
     * which showRootTipDialog reads on later starts; since the box starts checked, accepting
     * without unticking hides the tip from then on.
     */
    private static void saveRootCheckNeverShow(AgreementDialogBuilder builder, DialogInterface dialog, int which) {
        boolean checkboxChecked = builder.getCheckBox().isChecked();
        SharedPerformanceManager.getDefaultInstance().putBoolean("root_check_never_show", checkboxChecked);
        dialog.dismiss();
    }

    /**
     * homeTabInfo is read from ABTestManager before initFragments builds the pages;
     * handleTabDelayEvent then selects the start tab and creates the ads dialog manager.
     */
    private void createTabPages() {
        LogManager.getInstance().logInfo("JallevioWapActivity", "createTabPages start-abc");
        homeTabInfo = ABTestManager.getInstance().getHomePageTab();
        initFragments();
        handleTabDelayEvent();
    }

    /**
     * The orientation saved in onSaveInstanceState is compared with currentOrientation; for
     * example saved 2 and current 1 sets isRecreated, which later skips addActivity and makes
     * handleTabDelayEvent replay the cart count and restore selectedTab. The saved currentPage
     * value is returned as savedCurrent for initAfterCreate.
     */
    private int getSavedCurrentPage(Bundle savedInstanceState) {
        BundleReader bundleReader = new BundleReader(savedInstanceState);
        int configLandscape = bundleReader.getInt("lastCurOrientation");
        if (currentOrientation != configLandscape) {
            isRecreated = true;
        }
        return bundleReader.getInt("currentPage");
    }

    /**
     * Undoes the EventBus registration made in initView; called from onDestroy together with the
     * connectivity receiver removal.
     */
    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
        unregisterConnectivityReceiver();
    }

    /**
     * Called from the React Native onGroupPopup callback; only a logged-in user gets the group ads
     * dialog, requested with source 1.
     */
    private void checkAndSwitchTab() {
        if (LoginUtils.isUserLoggedIn(context)) {
            showGroupAdsDialogFrom(1);
        }
    }

    /**
     * The live component is looked up through the router; when nothing of type IComponentLive is
     * registered the call is skipped.
     */
    private void initLiveComponent() {
        IComponent iComponentLive = VMRouter.navigation("/component_live/live");
        if (iComponentLive instanceof IComponentLive) {
            ((IComponentLive) iComponentLive).getLiveActivityForNewestDetail();
        }
    }

    /**
     * handle Message
     *
     * @param msg
     */
    private void handleActivityMessage(Message msg) {
        // Messages arrive here through ActivityHandler only while the activity still exists.
        if (msg == null) {
            return;
        }

        // what 2 is posted by onConfigurationChanged and reconfigures the navigation bar; what 3
        // creates the tab web view in tabContainer and loads msg.obj as a URL, falling back to an
        // empty string when obj is not a String.
        switch (msg.what) {
            case 2: {
                configNavigationBar();
                break;
            }
            case 3: {
                getTabHelper().initWebView(tabContainer);
                String url = msg.obj instanceof String ? (String) msg.obj : "";
                tabHelper.loadWebUrl(url);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Called by onKeyDown while the tab web view is visible: fragment 0, the pager and the
     * navigation bar go to resetWebView, and WebViewBackKeyListener is installed so later back
     * presses walk the web view history first.
     */
    private void handleBackFloatAd() {
        if (!AppUtils2.isListEmpty(fragments)) {
            tabHelper.resetWebView(fragments.get(0), viewPager, navigationBar);
            tabHelper.setWebKeyListener(new WebViewBackKeyListener());
        }
    }

    @SuppressLint({"HandlerLeak", "NewApi"})
    private void initHome() {
        // Runs once from initAfterCreate, after initConfig has set context and sharedPrefs, which
        // the broadcast and the push token check below depend on.
        LoginChecker.checkOnStart(this);
        requestHomeData();
        // euidCheckRunnable runs 200 ms later on workHandler, whose weak reference drops it if the
        // activity is gone by then.
        workHandler.postDelayed(euidCheckRunnable, 200);
        checkUpgrade();
        // The pending-finish flag is cleared before the local FINISH_ACTIVITY broadcast is sent,
        // so the broadcast goes out once per set flag.
        if (AndroidVersion.isNeedFinish()) {
            AndroidVersion.setNeedFinish(false);
            Intent intent = new Intent("com.jallevio.client.broadcast.FINISH_ACTIVITY");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        // Push token recording is retried only when a previous attempt left the failure flag in
        // shared preferences.
        if (sharedPrefs.getBoolean2("record_push_token_map_failed", false)) {
            PushTokenManager.recordPushToken(this);
        }

        LogManager.getInstance().logInfo("JallevioWapActivity", "initHome isSplashAd: from:" + fromPage + " start-abc");
        // The splash content and slogan are hidden here; initView and onPageLoaded repeat this
        // together with showing tabContainer.
        contentLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        ViewUtils3.setNavigationBarColor(this, R.color.color_c32);
    }

    private void initNavigationBar() {
        // A messageType target or the global flag selects tab 3 and clears the flag so the request
        // is consumed once; batteryService selects tab 4; otherwise currentTabIndex keeps the
        // value it already had.
        if (null != navigationBar) {
            navigationBar.setVisibility(View.VISIBLE);
            if ("messageType".equals(targetUrl) || GlobalFlags.enabled) {
                GlobalFlags.enabled = false;
                currentTabIndex = 3;
            } else if ("batteryService".equals(targetUrl)) {
                currentTabIndex = 4;
            }
            navigationBar.setOnTabSelected(currentTabIndex);
            navigationBar.setListener(this);
            navigationBar.refreshLandscape(isLandscape);
        }
    }

    /**
     * The root tip dialog is posted 300 ms later unless EnvConstants reports RN preload as
     * skipped.
     */
    private void initRnContexts() {
        LogManager.getInstance().logInfo("JallevioWapActivity", "initOtherRN start-abc");
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogManager.getInstance().logInfo("JallevioWapActivity", "initOtherRN run start-abc");
                // Both React contexts are created 1000 ms later on mainHandler. mHost below is
                // read immediately.
                JallevioRnManager.getInstance().createReactContext8HostName("bp");
                JallevioRnManager.getInstance().createReactContext8HostName("bp_cart");
            }
        }, 1000);
        if (!EnvConstants.isRnPreloadSkipped()) {
            mainHandler.postDelayed(this::showRootTipDialog, 300);
        }
        mHost = JallevioRnManager.getInstance().getLocalHostByName("cp");
    }

    private void initViewPager() {
        // Mirrors initNavigationBar's tab choice for the pager; because the flag was already
        // cleared there, only the messageType and batteryService checks can still change
        // currentTabIndex here.
        if (null != viewPager) {
            viewPager.setOnPageChangeListener(pageChangeListener);
            if ("messageType".equals(targetUrl) || GlobalFlags.enabled) {
                GlobalFlags.enabled = false;
                currentTabIndex = 3;
            } else if ("batteryService".equals(targetUrl)) {
                currentTabIndex = 4;
            }
            viewPager.setCurrentItem(currentTabIndex);
            viewPager.setNoScroll(true);
        }
    }

    /**
     * On API 24 and above a window in multi-window mode is never treated as landscape; below that
     * only the window shape counts.
     */
    private void initConfig() {
        statusBarSpacer = findViewById(R.id.navigation_bar_mongolia);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isLandscape = ViewUtils3.isLandscapeWindow(this) && !isInMultiWindowMode();
        } else {
            isLandscape = ViewUtils3.isLandscapeWindow(this);
        }
        LogManager.getInstance().logInfo("JallevioWapActivity", "config onCreate changeConfig " + isRecreated + " isLandscape " + isLandscape);
        // Debug builds force isRecreated, so initAfterCreate skips addActivity and onDestroy skips
        // removeActivity for them.
        if (JallevioFrameworkApplication.getInstance().isDebugMode()) {
            isRecreated = true;
        }
        // Special devices always pass true to setScreenOrientation; other devices pass isPad().
        // applyOrientation repeats the same rule on tab changes.
        if (ViewUtils3.isSpecialDevice(this)) {
            ViewUtils3.setScreenOrientation(this, true);
        } else {
            ViewUtils3.setScreenOrientation(this, isPad());
        }

        handleSplashUrl();
        // context and sharedPrefs are first set here; initHome uses both, which is why onCreate
        // calls initConfig before initAfterCreate.
        context = this;
        PageUtils.setCurrentActivity(this);
        sharedPrefs = SharedPerformanceManager.getInstance(this);
    }

    /**
     * With needRedirect the intent goes to PullupRedirectActivityManager; otherwise an intent
     * carrying data replaces the activity's intent so later getIntent calls see it. An intent
     * without data and no redirect changes nothing.
     */
    private void handleViewIntent(Intent intent) {
        if (needRedirect) {
            LogManager.getInstance().logInfo("JallevioWapActivity", "------onNewIntent----------true -------------");
            PullupRedirectActivityManager.redirectActivity(this, intent);
        } else if (null != intent.getData()) {
            LogManager.getInstance().logInfo("JallevioWapActivity", "------onNewIntent----------false -------------");
            setIntent(intent);
        }
    }

    private void refreshMineTab(int position) {
        // Only position 4 holding a MineReactFragment is told to check its birthday dialog;
        // fragments must have an element at index 4 when position is 4.
        if (position == 4) {
            if (fragments.get(4) != null && fragments.get(4) instanceof MineReactFragment) {
                ((MineReactFragment)fragments.get(4)).notifyBirthdayDialog();
            }
        }
    }

    private void initAfterCreate(int savedCurrent) {
        // initPending is cleared first; readIntentExtras receives the page restored from saved
        // state, 0 on a fresh start.
        initPending = false;
        readIntentExtras(savedCurrent);
        showPermissionHelper();
        initHome();
        getTabHelper();
        resetTabVisibility();

        // The extra stored under messageType is compared with the strings messageType and
        // batteryService in initNavigationBar and initViewPager.
        targetUrl = getIntent().getStringExtra("messageType");

        // initNavigationBar clears GlobalFlags.enabled. initViewPager then only sees that
        // request through currentTabIndex, which is already 3, so keep this order.
        initNavigationBar();
        initViewPager();
        // Only a first creation joins the application's activity list; onDestroy removes the
        // activity under the same condition, so the list stays balanced.
        if (!isRecreated) {
            JallevioFrameworkApplication.getInstance().addActivity(this);
        }

        payManager = new PayManager(this);
        // mLogindialogEvent may be null at this point; onResume sets the listener again once it
        // exists.
        if (mLogindialogEvent != null) {
            mLogindialogEvent.setListener(activityDialogShowChangeListener);
        }
        getNegativeScreenParams();
        LogManager.getInstance().logInfo("JallevioWapActivity", "onCreate8");
    }

    /**
     * Logs the milliseconds since AndroidVersion's recorded start, for example start at 0 and load
     * at 800 gives 800, then posts at the front of the main queue the same view swap that initView
     * schedules for 2000 ms; whichever runs first reveals tabContainer and the later one repeats
     * it.
     */
    public void onPageLoaded() {
        LogManager.getInstance().logInfo(
                "JallevioWapActivity",
                "onPageLoaded [app start, js cancel loading]:"
                        + (System.currentTimeMillis() - AndroidVersion.getAppStartTime()) + " Hot1124_start-abc");
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                LogManager.getInstance().logInfo("JallevioWapActivity", "onPageLoaded page-show Hot1124_start-abc");
                contentLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                ViewUtils3.setNavigationBarColor(JallevioWapActivity.this, R.color.color_c32);
                tabContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * fragments.get(currentTabIndex) is called without the index check used by startGif and
     * stopGif, so currentTabIndex must be within the list here; a fragment that is not a
     * GifController ignores the drawable.
     */
    @Override
    public void addGifDrawable(GifDrawable gifDrawable) {
        LogManager.getInstance().logInfo("JallevioWapActivity", "addGifDrawable mCurrentPage:" + currentTabIndex);
        AbstractFragment abstractFragment = fragments.get(currentTabIndex);

        if (abstractFragment instanceof GifController) {
            ((GifController) abstractFragment).addGifDrawable(gifDrawable);
        }
    }

    private void requestHomeData() {
        // A new HomeManager is created on each call, but the pull-refresh animation query is sent
        // only while homeLoaded is false.
        LogManager.getInstance().logInfo("JallevioWapActivity", "requestData ");
        homeManager = new HomeManager(this);
        // The pull-refresh query runs only while homeLoaded is false.
        if (!homeLoaded) {
            homeManager.queryPullRefreshAnimationInfo();
            homeLoaded = true;
        }
        // The category, discovery and mine tab settings are read from ABTestManager before
        // createTabPages, which builds the fragments and then runs handleTabDelayEvent.
        categoryTabInfo = ABTestManager.getInstance().getCategoryTab();
        discoveryTabInfo = ABTestManager.getInstance().getDiscoverPageTab();
        mineTabInfo = ABTestManager.getInstance().getMineTab();
        createTabPages();
    }

    private void requestConfigData() {

        // The keys from getPreferenceKeys are requested together; onSuccess pulls each value out
        // of the result and stores it, while onFail does nothing, so previously stored values stay
        // in use.
        SingleSystemConfigRequest keysRequest = new SingleSystemConfigRequest();
        keysRequest.setKeys(getPreferenceKeys());
        RequestSender.attachCallback(keysRequest, new RequestCallback() {
            @Override
            public void onSuccess(final Object result) {
                String showSecond = SystemConfigs.getConfigValue(result, "PUSH_MSG_SHOW_SECOND");
                String isOpenPushMsg = SystemConfigs.getConfigValue(result, "IS_OPEN_PUSH_MSG");
                String persistDay = SystemConfigs.getConfigValue(result, "PUSH_MSG_PERSIST_DAY");
                String shareLink = SystemConfigs.getConfigValue(result, "prdDetail_shareLinkToMp_buttonList");
                String skipRemoteDomain = SystemConfigs.getConfigValue(result, "skipRemoteDomain");
                String memberUrl = SystemConfigs.getConfigValue(result, "MEMBER_URL");
                String welcomeGiftsUrl = SystemConfigs.getConfigValue(result, "WELCOME_GIFTS_URL");

                // Each save helper skips blank values, so a key missing from the response leaves
                // the earlier stored value in place.
                savePushMsgSettings(showSecond, isOpenPushMsg, persistDay, shareLink);
                saveMemberUrls(memberUrl, welcomeGiftsUrl);

                updateHomeFragment(result);
                saveSkipRemoteDomain(skipRemoteDomain);
                saveLiveBbdConfig(result);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
        // 预估到手价展示条件字段
        String keyValue = ABTestManager.getInstance().getKeyValue("IF_SHOW_ESTPRICE");
        // Set apart from the request above: the A/B value 1 stores true, and null or any other
        // value stores false.
        SharedPerformanceManager.getInstance(this).putBoolean("IF_SHOW_ESTPRICE", "1".equals(keyValue));
    }

    @Override
    public void onTabDoubleClick(int tab) {
        LogManager.getInstance().logInfo("JallevioWapActivity", "tab=" + tab);
        if (!CommonUtils.isValidIndex(fragments, tab)) {
            return;
        }
        try {
            if (tab == 0) {
                LogManager.getInstance().logDebug("JallevioWapActivity", "doubleClick TAB_INDEX_HOME");
            } else if (tab == 3) {
                LogManager.getInstance().logDebug("JallevioWapActivity", "doubleClick TAB_INDEX_SHOPCART");
            } else if (tab == 2) {
                LogManager.getInstance().logDebug("JallevioWapActivity", "not handle double click for new discover");
            }
        } catch (RuntimeException e) {
            LogManager.getInstance().logError("JallevioWapActivity", "error10 ");
        } catch (Exception e) {
            LogManager.getInstance().logError("JallevioWapActivity", "mFragmentList index Exception");
        }
    }

    /**
     * The share link value is read under the key prdDetail_shareLinkToMp_buttonList but saved
     * under prdDetailShareLinkToMpButtonList; readers must use the saved key.
     */
    private void savePushMsgSettings(String showSecond, String isOpenPushMsg, String persistDay, String shareLink) {
        if (!BaseUtils.isBlankString(showSecond)) {
            SharedPerformanceManager.getInstance(this).putEncryptedString("PUSH_MSG_SHOW_SECOND", showSecond);
        }
        if (!BaseUtils.isBlankString(isOpenPushMsg)) {
            SharedPerformanceManager.getInstance(this).putEncryptedString("IS_OPEN_PUSH_MSG", isOpenPushMsg);
        }
        if (!BaseUtils.isBlankString(persistDay)) {
            SharedPerformanceManager.getInstance(this).putEncryptedString("PUSH_MSG_PERSIST_DAY", persistDay);
        }
        if (!BaseUtils.isBlankString(shareLink)) {
            SharedPerformanceManager.getInstance(this).putEncryptedString("prdDetailShareLinkToMpButtonList", shareLink);
        }
    }

    /**
     * Like savePushMsgSettings, a blank URL does not overwrite the stored one.
     */
    private void saveMemberUrls(String memberUrl, String welcomeGiftsUrl) {
        if (!BaseUtils.isBlankString(memberUrl)) {
            SharedPerformanceManager.getInstance(this).putEncryptedString("MEMBER_URL", memberUrl);
        }
        if (!BaseUtils.isBlankString(welcomeGiftsUrl)) {
            SharedPerformanceManager.getInstance(this).putEncryptedString("WELCOME_GIFTS_URL", welcomeGiftsUrl);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is dispatched to the views first and that result is returned unchanged; the
        // switch below only adds side effects.
        boolean superResult = super.dispatchTouchEvent(ev);
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                LogManager.getInstance().logInfo("JallevioWapActivity", "dispatchTouchEvent ACTION_DOWN");
                // only resume the RN host when it is attached to another activity
                if (JallevioRnManager.getInstance().getLocalHostByName("cp").getCurrentActivity() != this) {
                    LogManager.getInstance().logInfo("JallevioWapActivity", "dispatchTouchEvent makeRnHostResume");
                    resumeRnMainPage();
                }
                break;
            case MotionEvent.ACTION_UP:
                LogManager.getInstance().logInfo("JallevioWapActivity", "dispatchTouchEvent ACTION_UP");
                // The click span start time is taken on the up action, which ends a tap.
                GeneralActivitySpan.getInstance().recordClickSpanBeginTime();
                break;
            default:
                break;
        }
        return superResult;
    }

    @Override
    public void onTabChanged(int newTab) {
        // tabSwitched makes onPageScrolled skip resyncing the navigation bar until the pager
        // reports the idle state in onPageScrollStateChanged.
        tabSwitched = true;
        LogManager.getInstance().logInfo("JallevioWapActivity", "onNavigationBarClick isClick = " + tabSwitched);
        if (null != viewPager) {
            // currentTabIndex is set before setCurrentItem, so onPageSelected already sees the new
            // tab in currentTabIndex for a navigation bar click.
            currentTabIndex = newTab;
            viewPager.setCurrentItem(newTab, false);
            // Moving to any tab other than 4 clears fragment 4's visible hint at once, ahead of
            // the pager's own callback.
            if (newTab != 4 && CommonUtils.isValidIndex(fragments, 4)) {
                fragments.get(4).setUserVisibleHint(false);
            }
            reportTabClick(newTab);
        }

    }

    private void applyOrientation(int tabIndex) {
        // Tab 2 with the pending flag locks portrait; any other case uses the same rule as
        // initConfig, special devices passing true and others isPad().
        if (2 == tabIndex && (BaseUtils.getPendingFlag())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (ViewUtils3.isSpecialDevice(this)) {
                ViewUtils3.setScreenOrientation(this, true);
            } else {
                ViewUtils3.setScreenOrientation(this, isPad());
            }
        }
    }

    /**
     * 设置沉浸状态栏
     *
     * @param position 选中的TableItem
     */
    private void setStatusBarDarkMode(int position) {
        // The status bar is made translucent on every tab change, and only the icon colour depends
        // on the tab.
        LogManager.getInstance().logInfo("JallevioWapActivity", "setStatusDarkMode position =" + position);
        // 沉浸状态栏
        ViewUtils3.setTranslucentStatusBar(this, true);
        // On the React home page with navigation disabled the icons are light; the React mine page
        // sets its own; every other case uses light icons in dark mode and dark icons otherwise.
        if (PageUtils.isNavDisabled() && position == 0 && fragments.get(0) instanceof MainPagesReactFragment) {
            ViewUtils3.setStatusBarDarkIcons(this, false);
        } else if (position == 4 && fragments.get(4) instanceof MineReactFragment){
            //RN MINE页面自行处理
        } else {
            if (ViewUtils3.isDarkMode()) {
                ViewUtils3.setStatusBarDarkIcons(this, false);
            } else {
                ViewUtils3.setStatusBarDarkIcons(this, true);
            }
        }
    }

    @Override
    public void onHomeTab(boolean isClick) {

    }

    @Override
    public void onCategoryTab(boolean isClick) {

    }

    @Override
    public void onLayoutChanged(int height, boolean isVisibility) {
        // Only the React home page adjusts the pager; the bottom margin becomes device width
        // divided by 7.5 plus height, for example 1080 and 60 give 144 plus 60, 204. When
        // isVisibility is false the margin is left as it was.
        if (CommonUtils.isValidIndex(fragments, 0) && fragments.get(0) instanceof MainPagesReactFragment) {
            MainPagesReactFragment reactFragment = (MainPagesReactFragment) fragments.get(0);
            if (viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams && isVisibility) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, (int)(ViewUtils3.getDeviceWidth(this) / 7.5) + height);
                viewPager.setLayoutParams(layoutParams);
            }
        }
    }

    //根设备提示至今不在提醒
    private void showRootTipDialog() {
        // Posted 300 ms after initRnContexts; it returns early for a device RootChecker does not
        // report as rooted and for a stored never-show choice.
        if (!RootChecker.isRooted()) {
            LogManager.getInstance().logDebug("JallevioWapActivity", "device is not root.");
            return;
        }

        if (SharedPerformanceManager.getDefaultInstance().getBoolean2("root_check_never_show", false)) {
            LogManager.getInstance().logDebug("JallevioWapActivity", "root check tip never show.");
            return;
        }

        AgreementDialogBuilder builder = new AgreementDialogBuilder(this, 9);
        builder.setMessage(R.string.device_root_tip_content);
        // buttons
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            closeOnRootTipCancel(dialog, which);
        });
        builder.setPositiveButton(R.string.device_root_tip_pos_button, (dialog, which) -> {
            saveRootCheckNeverShow(builder, dialog, which);
        });
        // checkbox
        builder.setSubtitle(R.string.do_not_remind_again);
        // The checkbox starts checked, so pressing the positive button without changing it hides
        // the tip for good.
        builder.getCheckBox().setChecked(true);
        dialog = builder.create();
        // The dialog cannot be cancelled with back or an outside tap, so one of the two buttons
        // has to close it; it is kept in the dialog field.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onContentTab(int tabIndex, boolean click) {
        // A single click on a valid tab 3 is only logged.
        if (CommonUtils.isValidIndex(fragments, tabIndex) && 3 == tabIndex && click) {
            LogManager.getInstance().logInfo("JallevioWapActivity", "singleClick");
        }
    }

    private void handleTabDelayEvent() {
        // Called from createTabPages and again for TabShowEventEntity flag 48, so each run
        // re-reads shortcut and category data, requests the config again and replaces
        // groupAdsDialogManager with a new instance.
        LogManager.getInstance().logInfo("JallevioWapActivity", "tabDeleyEvent:"+shouldJumpToUserCenter+" "+currentTabIndex+" "+isRecreated+" "+selectedTab);
        try {
            // In restricted mode nothing here runs, and groupAdsDialogManager keeps whatever value it
            // had.
            if (isRestrictedMode()) {
                return;
            }
            readShortcutData();
            readCategoryIndex(getIntent());
            readShortcutData();
            requestConfigData();
            // shouldJumpToUserCenter moves the pager to tab 4 without updating currentTabIndex;
            // onPageSelected brings currentTabIndex in line afterwards.
            if (shouldJumpToUserCenter) {
                viewPager.setCurrentItem(4);
            } else {
                viewPager.setCurrentItem(currentTabIndex);
            }
            openShortcutIntent();
            if (isRecreated) {
                // On recreation the cart count saved under cartNum is posted again so the badge
                // shows before a fresh count arrives; a stored 0 is not posted.
                int showNum = SharedPerformanceManager.getInstance(JallevioWapActivity.this).getEncryptInt("cartNum", 0);

                if (0 != showNum) {
                    EventBus.getDefault().post(new ShopCartNumEventEntity(showNum));
                }
                // selectedTab stays -1 unless onNewIntent set it; a value equal to the current tab
                // needs no page change.
                if (selectedTab != -1 && selectedTab != currentTabIndex) {
                    currentTabIndex = selectedTab;
                    viewPager.setCurrentItem(selectedTab);
                    LogManager
                            .getInstance().logInfo("JallevioWapActivity", "onNewIntent changeConfig");
                }
            }
            groupAdsDialogManager = new GroupMarketingAdsDialogManager(this, activityDialogShowChangeListener, groupAdsDialogListener);
        } catch (RuntimeException e) {
            LogManager.getInstance().logError("JallevioWapActivity", "error3 ");
        } catch (Exception e) {
            LogManager.getInstance().logError("JallevioWapActivity", "Exception in handler TAB_DELEY_EVENT , e is : com.jallevio.client.base.fragment.JallevioWapActivity.tabDeleyEvent");
        }
    }

    private void initView() {
        LogManager.getInstance().logInfo("JallevioWapActivity", "initView");
        // The views are looked up first because the handlers registered below and the delayed
        // runnable use them.
        viewPager = findViewById(R.id.view_pager);
        tabContainer = findViewById(R.id.layout_home);
        contentLayout = findViewById(R.id.layout_bg);
        bottomLayout = findViewById(R.id.ll_slogan_title);
        emptyView = findViewById(R.id.cover);
        noNetStub = findViewById(R.id.nonet_layout);
        navigationBar = findViewById(R.id.navigation_bar);
        LogManager.getInstance().logInfo("JallevioWapActivity", "initView2");
        ViewUtils3.setTranslucentStatusBar(this, true);
        CommonUtils.setCurrentActivity(this);
        CommonUtils.setShareCallback(new AppUtils3.ShareCallbackImpl());
        LogManager.getInstance().logInfo("JallevioWapActivity", "initView3");
        // networkRestored takes the result of the large-screen check for this activity.
        networkRestored = DeviceUtils.isLargeScreen(this);
        addHeaderView();
        // From here on EventBus delivers events, including the sticky LoginEventEntity, until
        // unregisterEventBus runs in onDestroy.
        EventBus.getDefault().register(this);
        initLiveComponent();
        AppUtils3.initScreenSize(this);
        registerAccountReceiver();
        // Fallback reveal 2000 ms after creation: tabContainer is shown even if onPageLoaded is
        // never called.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogManager.getInstance().logInfo("JallevioWapActivity", "initView page-show start-abc");
                contentLayout.setVisibility(View.GONE);
                ViewUtils3.setNavigationBarColor(JallevioWapActivity.this, R.color.color_c32);
                bottomLayout.setVisibility(View.GONE);
                tabContainer.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogManager.getInstance().logError("JallevioWapActivity", "after share requestCode =" + requestCode + "resultCode" + resultCode);
        // Request 1 goes to the login result handler; any request other than 1 and 32 is passed on
        // to dispatchActivityResult.
        SafeIntent intent = new SafeIntent(data);
        switch (requestCode) {
            case 1:
                handleLoginResult(resultCode, intent);
                break;
            case 32:
                // Request 32 with a stored uid posts a StartActivityEventEntity with target 5 and
                // request 61, which onEvent(StartActivityEventEntity) routes to openMessageCenter;
                // with no uid nothing happens.
                if (!SharedPerformanceManager.getInstance(context).getEncryptString("uid", "").isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", SharedPerformanceManager.getInstance(context).getEncryptString("uid", ""));
                    StartActivityEventEntity entity = new StartActivityEventEntity(5, 61, bundle);
                    entity.sendToTarget();
                }
                break;
            default:
                dispatchActivityResult(requestCode,resultCode,intent);
                break;

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            // Landscape is worked out again with the same multi-window rule as initConfig, then
            // the orientation of the current tab is applied.
            boolean isFullScreen = ViewUtils3.isFullScreenGesture(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                isLandscape = ViewUtils3.isLandscapeWindow(this) && !isInMultiWindowMode();
            } else {
                isLandscape = ViewUtils3.isLandscapeWindow(this);
            }
            LogManager.getInstance().logInfo("JallevioWapActivity", "onConfigurationChanged isLandscape:" + isLandscape);
            applyOrientation(currentTabIndex);
            LogManager.getInstance().logInfo("JallevioWapActivity", "showV:4");
            // The V logo shows only when no upgrade flag is set and the home page is at the top.
            refreshNavigationBar(!isUpgradeFlagTrue() && isOnHomeTop());
            if (null != navigationBar) {
                navigationBar.setOnTabSelected(currentTabIndex);
                // Message 2 runs configNavigationBar later through handleActivityMessage, after
                // this configuration change has been applied.
                workHandler.sendEmptyMessage(2);
            }
            // tabLocked becomes true for a landscape window or a full-screen gesture setup; for
            // example portrait with gestures gives true, portrait without gives false.
            if (tabLocked != (isLandscape || isFullScreen)) {
                tabLocked = isLandscape || isFullScreen;
            }
        } catch (RuntimeException e) {
            LogManager.getInstance().logError("JallevioWapActivity", "error11 ");
        } catch (Exception e) {
            LogManager.getInstance().logError("JallevioWapActivity", "onConfigurationChanged Exception");
        }
        // dismissDialog runs even when the try block failed.
        dismissDialog();
    }

    @Override
    public void onCreate(Bundle savedState) {
        LogManager.getInstance().logInfo("JallevioWapActivity", "onCreate_Hot1124_start-abc");
        // The start time recorded here is what onPageLoaded subtracts from.
        AndroidVersion.setAppStartTime(System.currentTimeMillis());
        onCreateLib();
        int savedCurrent = 0;
        if (null != savedState) {
            // Restoration handles only the keys written by onSaveInstanceState, which clears the
            // bundle before writing them.
            removeUselessSpan();
            BundleReader reader = new BundleReader(savedState);
            parseTombStyle(reader);
            Serializable templateAB = reader.getSerializable("lastTemplateABInfo");

            // A saved A/B template creates the cp React context early and replays the template
            // into ABTestManager; a null or other-typed value skips both.
            if (templateAB != null && templateAB instanceof GetTemplateInfoABResp) {

                LogManager.getInstance().logInfo("JallevioWapActivity", "abInfo != null");
                JallevioRnManager.getInstance().createReactContext8HostName("cp");
                ABTestManager.getInstance().dealTemplateInfo((GetTemplateInfoABResp) templateAB);
            }

            int usedMemory = reader.getInt("usedMemInMB");
            // onSaveInstanceState stores 0 below API 23, so only positive readings from newer
            // devices are reported.
            if (usedMemory > 0) {
                reportMemoryEvent(usedMemory);
            }

            savedCurrent = getSavedCurrentPage(savedState);
            // the saved state is not handed on to super.onCreate
            savedState = null;
        }

        // super.onCreate receives null, so the framework restores no fragments from the bundle and
        // the tab fragments are built afresh.
        super.onCreate(savedState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        boolean init = checkFirstStart();
        // When checkFirstStart returns false the web view user agent is set up here, before the
        // layout is inflated.
        if (!init) {
            // 提前初始化user-agent
            BaseUtils.initWebViewUa(this);
        }

        setContentView(R.layout.vmallwap);
        // workHandler is created after setContentView; initHome and onConfigurationChanged post to
        // it.
        workHandler = new ActivityHandler(this);

        // The privacy and code rules check runs on the thread pool, off the main thread.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                checkPrivacyAndCodeRules();
            }
        });

        // The RN data and cache objects are installed before the restricted-mode exit, so they are
        // set even when the activity finishes straight away.
        RnCommonDataImpl.setRnCommonData(new RnCommonData());
        RnCommonCacheImpl.setRnCommonCache(new RnCommonCache());
        // In restricted mode the activity finishes before any view setup or EventBus registration.
        if (isRestrictedMode()) {
            finish();
            return;
        }

        // initView registers for events and finds views, initConfig sets context and sharedPrefs,
        // and only then does initAfterCreate run the steps that use them.
        initView();
        initConfig();
        updateLandscapeFlag();
        initAfterCreate(savedCurrent);
        initRnHomeListener();
        initRnContexts();
    }

    @Override
    public void onDestroy() {
        LogManager.getInstance().logInfo("JallevioWapActivity", "onDestroy");
        FontUtils.initFontScale();
        // dialogShowChangeListener is cleared first, so notifyFragmentsDismiss cannot reach
        // fragment 0 after this point.
        dialogShowChangeListener = null;
        unregisterAccountReceiver();
        JallevioFrameworkApplication.getInstance().setSkipSplash(false);

        // All tab fragments are removed in one transaction; commitAllowingStateLoss lets it commit
        // even after the state has been saved.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (null != fragments) {
            for (AbstractFragment fragment : fragments) {
                ft.remove(fragment);
            }
        }
        ft.commitAllowingStateLoss();
        super.onDestroy();

        releaseHandlers();

        // Matches the condition in initAfterCreate: a recreated activity was never added to the
        // list, so it is not removed.
        if (!isRecreated) {
            JallevioFrameworkApplication.getInstance().removeActivity(this);
            AndroidVersion.setAppInBackground(false);
        }
        if (null != navigationBar) {
            navigationBar.clearBackgrounds();
        }
        unregisterEventBus();
        // context is nulled here; onResume reassigns it and the current activity whenever it finds
        // it null.
        context = null;
        PageUtils.clearActivity();
        if (null != tabHelper) {
            tabHelper.releaseWebView();
        }
        releaseResources();
        if (this.permissionPrompt != null) {
            this.permissionPrompt.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCoverEvent event) {
        if (null == event || null == emptyView) {
            return;
        }
        int visible = event.isShowCover() ? View.VISIBLE : View.GONE;
        emptyView.setVisibility(visible);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handled in order: haveF equal to 0 finishes, a visible cover posts
        // SignDialogCloseEvent, a visible tab web view calls handleBackFloatAd and returns false
        // so default handling continues, and otherwise onBackExit runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (0 == haveF) {
                finish();
                return true;
            } else if (emptyView.getVisibility() == View.VISIBLE) {
                EventBus.getDefault().post(new SignDialogCloseEvent());
                return true;
            } else if (null != tabHelper && tabHelper.isWebViewVisible()) {
                handleBackFloatAd();
                return false;
            }
            onBackExit();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            invalidateOptionsMenu();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // A SPLASH_URL extra opens that product URL with the default page start; an empty or
            // missing extra is skipped.
            String url = intent.getStringExtra("SPLASH_URL");
            if (!TextUtils.isEmpty(url)) {
                PageUtils.startActivityByPrdUrlDefault(this, url);
            }
            // Only ACTION_VIEW intents re-read shortcut data and go through redirect handling; a
            // failure there is logged and the tab handling below still runs.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                readShortcutData();
                openShortcutIntent();
                try {
                    handleViewIntent(intent);
                } catch (Exception e) {
                    LogManager.getInstance().logDebug("JallevioWapActivity", "Exception");
                }
            }
            try {
                readCategoryIndex(intent);
                // categoryIndex of -1 means no category was requested; any other value is posted
                // as an Integer event.
                if (-1 != categoryIndex) {
                    EventBus.getDefault().post(categoryIndex);
                }
                // A missing tabIndex extra defaults to the current tab, so nothing moves; a
                // different value updates the pager and navigation bar, and handleTabDelayEvent
                // also reads selectedTab on recreation.
                selectedTab = intent.getIntExtra("tabIndex", currentTabIndex);
                LogManager.getInstance().logInfo("JallevioWapActivity", "onNewIntent mIntentTab:" + selectedTab);
                if (selectedTab != currentTabIndex) {
                    currentTabIndex = selectedTab;
                    viewPager.setCurrentItem(selectedTab);
                    navigationBar.setOnTabSelected(currentTabIndex);
                    LogManager.getInstance().logInfo("JallevioWapActivity", "onNewIntent");
                }
                String tabindex = intent.getStringExtra("tabindex");
                String tabName = intent.getStringExtra("tabname");
                // The lowercase tabindex and tabname extras go to the React home page only when
                // both are non-empty.
                if (fragments.get(0) instanceof MainPagesReactFragment
                        && !AppUtils3.isEmptyString(tabName)
                        && !AppUtils3.isEmptyString(tabindex)) {
                    MainPagesReactFragment homeRnFragment = (MainPagesReactFragment) fragments.get(0);
                    homeRnFragment.notifyTabSelected(tabName, tabindex);
                }
            } catch (RuntimeException e) {
                LogManager.getInstance().logError("JallevioWapActivity", "error7 ");
            } catch (Exception e) {
                LogManager.getInstance().logError("JallevioWapActivity", "SuperFuzz");
            }
        }
        // The global flag is cleared after every new intent, so a later initNavigationBar does not
        // send the user to tab 3 again.
        GlobalFlags.enabled = false;
    }

    @Override
    public void onPause() {
        // paused is set before anything else; onEvent(Message) drops its message 109 action while
        // it is true.
        paused = true;
        super.onPause();
        LogManager.getInstance().logInfo("JallevioWapActivity", "onPause");
        // The home fragment keeps its visible hint when needRefresh is set, matching onResume,
        // which then skips setting the current fragment visible.
        if (!AppUtils2.isListEmpty(fragments)
                && fragments.get(0) != null && !needRefresh) {
            fragments.get(0).setUserVisibleHint(false);
        }
        setFragmentVisibility(4, false);
        HiAnalyticsControl.pauseAnalytics(this);
        try {
            if (null != tabHelper) {
                // pause the tab web view through reflection
                Method pauseMethod = tabHelper.getWebView(tabContainer).getClass().getMethod("onPause");
                pauseMethod.invoke(tabHelper.getWebView(tabContainer));
                // needResumeWebView becomes true only when the reflective call succeeded. Any of the
                // caught failures leaves it unchanged.
                needResumeWebView = true;
            }
        } catch (IllegalAccessException e) {
            LogManager.getInstance().logError("JallevioWapActivity", "com.jallevio.client.base.fragment.JallevioWapActivity#onPause; IllegalAccessException");
        } catch (InvocationTargetException e) {
            LogManager.getInstance().logError("JallevioWapActivity", "com.jallevio.client.base.fragment.JallevioWapActivity#onPause; InvocationTargetException");
        } catch (NoSuchMethodException e) {
            LogManager.getInstance().logError("JallevioWapActivity", "com.jallevio.client.base.fragment.JallevioWapActivity#onPause; NoSuchMethodException");
        }
        // Glide's memory cache is cleared on every pause.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults);
        // PermissionUtils always sees the result first; when handlePermissionResult consumes it,
        // nothing else runs.
        if (handlePermissionResult(requestCode, permissions, grantResults)) return;
        clearTags();

        // When PermissionUtils.isAnyPermissionDenied returns false the method ends here, so the
        // Activity superclass, the mine fragment and PermissionResultEvent subscribers receive
        // only results for which it returns true.
        if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (CommonUtils.isValidIndex(fragments, 4) && fragments.get(4) instanceof MineReactFragment) {
            ((MineReactFragment)fragments.get(4)).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        PermissionResultEvent event = new PermissionResultEvent(permissions, grantResults);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogManager.getInstance().logInfo("groupDialog", "JallevioWapActivity onRestart");
        // Each return from the stopped state asks for the group ads dialog with source 3.
        showGroupAdsDialog(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.getInstance().logInfo("JallevioWapActivity", "onResume start-abc");
        // The dialog listener is set again on each resume, in case mLogindialogEvent was not
        // available in initAfterCreate.
        if (mLogindialogEvent != null) {
            mLogindialogEvent.setListener(activityDialogShowChangeListener);
        }
        paused = false;
        if (null == context) {
            context = this;
            // 设置上下文
            PageUtils.setCurrentActivity(this);
        }
        playEntryAnimation();
        // needRefresh is set by ToLoginEntity page 68 for a logged-out user; it skips one
        // visibility refresh and is then cleared, so the next resume behaves normally.
        if (!needRefresh) {
            setCurrentFragmentVisible();
        }
        setFragmentVisibility(4, true);
        needRefresh = false;
        HiAnalyticsControl.resumeAnalytics(this);
        ViewUtils3.isMagicWindowEnabled();
        if (DeviceUtils.isTablet(this)) {
            boolean landscape = isLandscape;
        }
        ViewUtils3.isFullScreenGesture(this);
        resumeDeferredPage();

        // The no-network stub's tag holds a Boolean; only a true tag with the network now
        // available triggers handleNetworkConnected.
        boolean visible = noNetStub.getTag() instanceof Boolean && (Boolean) noNetStub.getTag();
        if (null != noNetStub.getTag() && visible && AppUtils2.isNetworkAvailable(context)) {
            handleNetworkConnected();
        }
        // The account data on the mine tab is refreshed only when tab 4 is current and the list
        // reaches index 4.
        if (4 == getCurrentTabIndex() && fragments.size() > 4) {
            AbstractFragment fragment = fragments.get(4);
            if (fragment instanceof MineReactFragment) {
                ((MineReactFragment) fragment).refreshAccountOnReturn();
            } else {
                LogManager.getInstance().logInfo("JallevioWapActivity", "Else -> No Mine");
            }
        }
        // The discover component refreshes follow state on every resume when the router returns
        // one.
        IComponent iComponentDiscover = VMRouter.navigation("/component_discoverNew/discoverNew");
        if (iComponentDiscover instanceof IComponentDiscoverNew) {
            ((IComponentDiscoverNew) iComponentDiscover).accountFollowState();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogManager.getInstance().logInfo("JallevioWapActivity", "onSaveInstanceState");
        // The bundle is cleared before writing, so only these five keys plus what super adds
        // remain; onCreate reads them back and passes null to its own super call.
        outState.clear();
        outState.putInt("lastCurOrientation", ViewUtils3.getOrientation(this));
        outState.putInt("currentPage", currentTabIndex);
        outState.putSerializable("lastTemplateABInfo", ABTestManager.getInstance().getABTemplateInfo());
        // Below API 23 the memory value is written as 0, which onCreate does not report.
        outState.putInt("usedMemInMB", Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M ? AppUtils3.getRunningMemory(this) : 0);
        outState.putBoolean("tombStyle", isTombStyle);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        //去除输入法
        View view = getWindow().peekDecorView();
        if (view != null) {
            LogManager.getInstance().logInfo("JallevioWapActivity", "-----onStop()---------------");
            if (getSystemService(INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 2);
            }
        }

        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Regaining window focus resumes the React main page each time, unlike dispatchTouchEvent,
        // which does it only when the host belongs to another activity.
        if (hasFocus) {
            LogManager.getInstance().logInfo("JallevioWapActivity", "onWindowFocusChanged makeRnHostResume");
            resumeRnMainPage();
        }
    }

    @Override
    public void setCurrentPageId(String pageid, String name) {
        // Only the home and mine page ids reach the base class; an empty id returns and any other
        // id is only logged.
        if (TextUtils.isEmpty(pageid)) {
            return;
        }

        if (pageid.equals(homePageId) || pageid.equals(minePageId)) {
            super.setCurrentPageId(pageid, name);
        } else {
            LogManager.getInstance().logDebug("JallevioWapActivity", "setCurrentPageId invalid call.");
        }
    }

    @Override
    public void startGif() {
        // The index is checked first, so an out-of-range currentTabIndex or a fragment that is not
        // a GifController makes both startGif and stopGif do nothing.
        if (CommonUtils.isValidIndex(fragments, currentTabIndex)) {
            AbstractFragment fragment = fragments.get(currentTabIndex);
            if (fragment instanceof GifController) {
                ((GifController) fragment).startGif();
            }
        }
    }

    @Override
    public void stopGif() {
        if (CommonUtils.isValidIndex(fragments, currentTabIndex)) {
            AbstractFragment fragment = fragments.get(currentTabIndex);
            if (fragment instanceof GifController) {
                ((GifController) fragment).stopGif();
            }
        }
    }

    /**
     * 更新navtigation bar的横屏标志
     */
    private void updateLandscapeFlag() {
        // Sets the initial tabLocked from a large screen or full-screen gestures;
        // onConfigurationChanged later recomputes it from landscape instead of screen size.
        tabLocked = DeviceUtils.isLargeScreen(this) || ViewUtils3.isFullScreenGesture(this);
    }

    private void initRnHomeListener() {
        // Callbacks invoked from the React Native side; each one touches the native views of this
        // activity.
        RnUtils.setRnHomeListener(new RnUtils.RnHomeListener() {
            @Override
            public void setNativeBottomBar(boolean isVisible) {
                LogManager.getInstance().logInfo("JallevioWapActivity", "setNativeBottomBar");
                // On the mine tab, clicks on the navigation bar are turned off at once, before the
                // posted visibility change runs.
                if (lastTabIndex == 4) {
                    navigationBar.setClick(false);
                }
                setNativeBottomBarVisible(isVisible);
            }

            @Override
            public void setStatusColor() {
                LogManager.getInstance().logInfo("JallevioWapActivity", "setStatusColor: status =  current = " + currentTabIndex);
                // Only the home tab with navigation disabled gets a translucent bar with light
                // icons; any other tab is left as it is.
                if (PageUtils.isNavDisabled() && currentTabIndex == 0) {
                    ViewUtils3.setTranslucentStatusBar(JallevioWapActivity.this, true);
                    ViewUtils3.setStatusBarDarkIcons(JallevioWapActivity.this, false);
                }
            }

            @Override
            public void onGroupPopup() {
                LogManager.getInstance().logInfo("JallevioWapActivity", "onGroupPopup");
                checkAndSwitchTab();
            }
        });
    }

    private void setNativeBottomBarVisible(final boolean isVisible) {
        // lastTabIndex is checked again when the posted runnable runs, so leaving tab 4 in between
        // skips the change; for isVisible true the bar stays unclickable and the spacer is shown.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (lastTabIndex == 4) {
                    syncToolbarHeight();
                    navigationBar.setClick(!isVisible);
                    statusBarSpacer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public String getScreenInfo() {
        return "rn_home";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError event) {
        // Only an error with current page -1 tells the cp host and the event sender that the user
        // is logged out; other pages are ignored.
        if (event == null) {
            return;
        }
        if (event.getCurrentPage() == -1) {
            RnNotifyJsUtils.getInstance().notifyLoginOut(getHost(), false, -1, null);
            VEventSend.getInstance().emitLogin(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowToastEventEntity event) {
        if (event == null) {
            return;
        }
        // Flags 28, 31 and 35 show a toast, 12 leaves through onBackExit, and 53 requests the
        // white list, resets groupAdsReady and checks for upgrades again; unknown flags do
        // nothing.
        switch (event.obtainEventFlag()) {
            case 28:
                LogManager.getInstance().logDebug("JallevioWapActivity", "FAIL_TO_CONNECT_NET");
                ToastUtils.getInstance().showToast(this, R.string.info_common_outnetwork_clickwarning);
                break;
            case 31:
                ToastUtils.getInstance().showToast(this, R.string.login_failed);
                break;
            case 35:
                ToastUtils.getInstance().showToast(this, R.string.login_timeout);
                break;
            case 12: {
                onBackExit();
                break;
            }
            case 53: {
                InitManager.getInstance(this).requestWhiteList(new WhiteListCallback(), 100, this);

                groupAdsReady = false;
                checkUpgrade();
                break;
            }
        }
    }

    /**
     * Both callbacks are empty, so the white list result is not used by this activity.
     */
    private static class WhiteListCallback implements RequestCallback<WhiteListEntity> {
        @Override
        public void onFail(int errorCode, String errorMsg) {

        }

        @Override
        public void onSuccess(WhiteListEntity data) {

        }
    }

    /**
     * 登录事件
     *
     * @param event 事件对象
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity event) {
        // The subscription is sticky, so EventBus hands over the latest LoginEventEntity as soon
        // as initView registers, even if it was posted earlier.
        if (event == null) {
            return;
        }
        LogManager.getInstance().logInfo("JallevioWapActivity", "onEvent LoginEventEntity " + event.obtainEventFlag());
        switch (event.obtainEventFlag()) {
            case 30:
                LogManager.getInstance().logInfo("JallevioWapActivity", "onEvent LOGIN_CALLBACK");
                onLoginEvent(event);
                break;
            // Flags 104 and 181 clear the stored group tags, refresh the cart for that flag and
            // tell the React fragments the user is logged out.
            case 104:
            case 181:
                LogManager.getInstance().logInfo("JallevioWapActivity", "logout success and clear group tags");
                SharedPerformanceManager.getDefaultInstance().putEncryptedString("grouptags", "");
                refreshShoppingCart(event.obtainEventFlag());
                AppUtils3.notifyRnFragments(fragments, false, 0);
                break;
        }
    }

    /**
     * handle this event
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabShowEventEntity event) {
        if (null == event) {
            return;
        }
        // Flags 18, 19, 111, 119 and 128 select a tab or channel; flag 48 runs handleTabDelayEvent
        // again, which also creates a new ads dialog manager.
        switch (event.obtainEventFlag()) {
            case 18:
                selectCartTab();
                break;
            case 19:
                selectLocalChannel();
                break;
            case 111:
                selectCategoryTab();
                break;
            case 119:
                selectHomeTab();
                break;
            case 128:
                selectMineTab();
                break;
            case 48:
                LogManager.getInstance().logInfo("JallevioWapActivity", "TAB_DELEY_EVENT");
                handleTabDelayEvent();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity event) {
        if (null != event) {
            // The count is kept in tabScrollState and saved under cartNum, the key
            // handleTabDelayEvent reads on recreation; for example 3 is saved, then posted again
            // after recreation.
            tabScrollState = event.obtainCartnum();
            SharedPerformanceManager.getInstance(this).putEncryptedInt(tabScrollState, "cartNum");
            CartNumberManager.getInstance().putCartNum(tabScrollState);
            LogManager.getInstance().logError("JallevioWapActivity", "购物车个数：首页");
            refreshShopCartNum(tabScrollState);
        }
    }

    /**
     * 购物车个数和跳转首页功能
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEventEntity event) {
        if (null != event) {
            int request = event.obtainRequest();
            // Request 2 redraws the badge from the last stored count without a network call, 38
            // fetches the count, and 112 jumps to the home tab without animation.
            switch (request) {
                case 2:
                    refreshShopCartNum(tabScrollState);
                    break;
                case 38:
                    LogManager.getInstance().logDebug("JallevioWapActivity", "GET_CART_NUM");
                    requestCartNum(true);
                    break;
                case 112:
                    LogManager.getInstance().logDebug("JallevioWapActivity", "GO_SHOPPING");
                    if (null != viewPager) {
                        viewPager.setCurrentItem(0, false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartActivityEventEntity event) {
        if (null == event) {
            return;
        }
        // Only target 5 is handled here; onActivityResult posts request 61 with this target to
        // open the message center.
        if (5 != event.obtainTarget()) {
            return;
        }
        switch (event.obtainRequest()) {
            case 61:
                openMessageCenter();
                break;
            case 108:
                openAppMarket();
                break;
            case 6:
                onHideTab(event);
                break;
            case 46:
                AppUtils3.openAboutPage(this);
                break;
            default:
                break;
        }
    }

    /**
     * 处理抽奖
     *
     * @param lotterDrawEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LotterDrawEntity lotterDrawEntity) {
        // A web view request shows the tab web view over the pager; anything else, including a
        // null event, resets to fragment 0 when fragments is not empty.
        if (null != lotterDrawEntity && lotterDrawEntity.isShowWebView()) {
            getTabHelper().showWebView(viewPager, navigationBar);
        } else {
            LogManager.getInstance().logError("JallevioWapActivity", "mwp webview back to home calls showFloatAd");
            if (!AppUtils2.isListEmpty(fragments)) {

                getTabHelper().resetWebView(fragments.get(0), viewPager, navigationBar);
            }
        }
    }

    /**
     * 登录成功通知RN刷新tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity event) {
        if (event == null) {
            return;
        }
        LogManager.getInstance().logInfo("JallevioWapActivity", "LoginSuccessEntity");
        // After login the React fragments, cart count, permission helper, discovery page and level
        // data are refreshed.
        AppUtils3.notifyRnFragments(fragments, true, 0);
        LogManager.getInstance().logInfo("JallevioWapActivity", "login success 登录成功" + event.getLoginFrom());
        requestCartNum(true);
        showPermissionHelper();
        refreshDiscoveryPage(event.getLoginFrom());
        LoginComponentUtils.preloadLevelRequest(this);
        // A login from source 34 lets the cart fragment at index 3 receive its coupon; every other
        // source goes to handleActionCode.
        if (event.getLoginFrom() != 34) {
            handleActionCode(event.getLoginFrom());
        } else if (CommonUtils.isValidIndex(fragments, 3)){
            AbstractFragment fragment = fragments.get(3);
            if (fragment != null) {
                fragment.receiveCoupon();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Intent intent) {
        viewPager.setCurrentItem(3, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebHiAnalytics webHiAnalytics) {
        if (null == webHiAnalytics) {
            return;
        }
        // A null bundle is ignored; otherwise its key and value strings are reported to analytics.
        Bundle bundle = webHiAnalytics.getBundle();
        if (null == bundle) {
            return;
        }
        BundleReader reader = new BundleReader(bundle);
        HiAnalyticsControl.reportStringValue(context, reader.getString("key"), reader.getString("value"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageNumberEntity messageNumberEntity) {
        if (null == messageNumberEntity) {
            return;
        }
        // The unread count is kept in lastTab, shown on the navigation bar and launcher badge, and
        // saved under two keys in two preference stores.
        lastTab = messageNumberEntity.getUnreadMsgNum();
        setUnreadBadge(lastTab);
        BadgeUtils.showBadgeIcon(context, lastTab);
        SharedPerformanceManager.getInstance(context).putEncryptedInt(lastTab,
                "sp_unread_msg");
        SharedPerformanceManager.getDefaultInstance().putEncryptedInt(lastTab, "firstMessage");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToLoginEntity toLoginEntity) {
        if (null == toLoginEntity) {
            return;
        }
        int page = toLoginEntity.getWhichPage();
        // Page 68 only sets needRefresh for a logged-out user; any other page starts native login
        // for a result.
        if (page == 68) {
            if (!LoginUtils.isUserLoggedIn(this)) {
                needRefresh = true;
            }
        } else {
            LoginComponentUtils.nativeLoginForResult(context, page);
        }
    }

    /**
     * Handle task handler messages
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // Message 244 removes the listed cache keys even while paused; the list is cast unchecked,
        // so each element must be a String.
        if (message.what == 244) {
            Object obj = message.obj;
            if (obj instanceof List) {
                List<String> keyList = (List<String>) obj;
                for (String key : keyList) {
                    CacheManager.getInstance().remove(key);
                }
            }
        }
        LogManager.getInstance().logInfo("JallevioWapActivity", "onEvent isActivityPause:" + paused);
        if (paused) {
            return;
        }
        // Message 109 opens the service SN page only while the activity is not paused.
        if (message.what == 109) {
            openServiceSn();

        }
    }

    /**
     * 收到vlogo，显示V标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VLogo logo) {
        if (null != logo) {
            LogManager.getInstance().logInfo("JallevioWapActivity", "showV:3");
            // The navigation bar shows the V logo exactly as the event says.
            refreshNavigationBar(logo.isShowV());
        }
    }

    /**
     * Keeps fragment visibility, React Native notices, GIF switching, status bar and orientation
     * in step with the pager's selected page.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        public PageChangeListener() {
        }

        private void updateDiscoverVisibleHint(int position) {
            if (CommonUtils.isValidIndex(fragments, 2)) {
                fragments.get(2).setUserVisibleHint(2 == position);
            }
        }

        private void dispatchPageSelected(int position) {
            // Tabs 0 and 4 ask for the group ads dialog with source 2; onPrepareFinish shows it
            // only while one of them is still current.
            if (position == 0 || position == 4) {
                showGroupAdsDialog(2);
            }
            // Fragment 0 gets its hint and a TabSelectEvent for every selection, so it learns both
            // when it is selected and when it is left.
            if (CommonUtils.isValidIndex(fragments, 0)) {
                AbstractFragment fragment = fragments.get(0);
                if (fragment != null) {
                    fragment.setUserVisibleHint(position == 0);
                    TabSelectEvent event = new TabSelectEvent(position, fragment);
                    EventBus.getDefault().post(event);
                }
            }
            // Each tab's visible hint is true only for the selected position; for position 3 only
            // fragment 3 gets true.
            updateCategoryVisibleHint(position);
            updateShopCartVisibleHint(position);
            updateDiscoverVisibleHint(position);
            updateMineVisibleHint(position);
            LogManager.getInstance().logInfo("JallevioWapActivity", "onPageSelected mCurrentPage = " + currentTabIndex);
            refreshScrollState(fragments, position);
            applyOrientation(position);
            navigationBar.setOnTabSelected(position);
        }

        private void updateShopCartVisibleHint(int position) {
            if (CommonUtils.isValidIndex(fragments, 3)) {
                AbstractFragment fragment = fragments.get(3);
                if (fragment != null) {
                    fragment.setUserVisibleHint(3 == position);
                }
            }
        }

        private void updateCategoryVisibleHint(int position) {
            if (CommonUtils.isValidIndex(fragments, 1)) {
                fragments.get(1).setUserVisibleHint(1 == position);
            }
        }

        private void updateMineVisibleHint(int position) {
            if (CommonUtils.isValidIndex(fragments, 4)) {
                fragments.get(4).setUserVisibleHint(position == 4);
            }
        }

        public void refreshScrollState(List<AbstractFragment> list, int position) {
            // Every non-null fragment is stopped and only the selected one restarted; for position
            // 3 with five fragments that is five stopScroll calls and one startScroll.
            if (BaseUtils.isListEmpty(list)) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    list.get(i).stopScroll();
                    if (i == position) {
                        list.get(i).startScroll();
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a click-driven switch the navigation bar is left alone; otherwise it is
            // resynced to currentTabIndex once all its items are loaded.
            if (tabSwitched) {
                LogManager.getInstance().logInfo("JallevioWapActivity", "isClick");
                return;
            }
            if (navigationBar.isAllItemsLoaded()) {
                navigationBar.setOnTabSelected(currentTabIndex);
            }
        }

        @Override
        public void onPageSelected(int position) {
            LogManager.getInstance().logInfo("JallevioWapActivity", "onPageSelected position:" + position + " start-abc");
            CommonUtils.setCurrentIndex(position);
            PushCouponManager.getInstance().releaseStrategyPopup(null);
            try {
                // The cp host's JS side gets currentPosition under pageSelectedIndex; a missing
                // host or module is caught and logged so the rest of the selection still runs.
                CommunicationPackage communicationReactPackage = JallevioRnManager.getInstance().getLocalHostByName("cp")
                        .getCommunicationReactPackage();
                WritableNativeMap map = new WritableNativeMap();
                map.putInt("currentPosition", position);
                communicationReactPackage.mModule.nativeCallReactAction(map, "pageSelectedIndex", "page");
            } catch (IllegalStateException | NullPointerException e) {
                LogManager.getInstance().logError("JallevioWapActivity", "pageSelectedIndex : ");
            }
            // Leaving home notifies the React fragments with mode 1, and arriving at home with
            // mode 2.
            if (lastTabIndex == 0 && position != 0) {
                AppUtils3.notifyRnFragments(fragments, true, 1);
            }
            // lastTabIndex still holds the previous position here and is set to the new one further
            // down, so onTabSwitched receives the old and the new tab.
            switchGifTab(lastTabIndex, position);
            refreshMineTab(position);
            if (position == 0) {
                AppUtils3.notifyRnFragments(fragments, true, 2);
            }
            lastTabIndex = position;
            setStatusBarDarkMode(position);
            // currentTabIndex is still the previous tab unless onTabChanged already set it, so
            // this report fires when leaving home by other means and when clicking onto home.
            if (currentTabIndex == 0) {
                LogManager.getInstance().logInfo("JallevioWapActivity", "onPageSelected mCurrentPage  left=" + currentTabIndex);
                HiAnalyticsControl.reportHiAnalyticsValue(JallevioWapActivity.this, "100010002", new HiAnalyticsContent(null, "1", null, null));
            }
            currentTabIndex = position;
            LogManager.getInstance().logInfo("JallevioWapActivity", "showV:2");
            // The V logo shows only on the home tab.
            refreshNavigationBar(currentTabIndex == 0);
            // An empty fragment list stops here, before any visibility hint or ads call.
            if (AppUtils2.isListEmpty(fragments)) {
                return;
            }
            dispatchPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // 0 is ViewPager.SCROLL_STATE_IDLE; settling ends a click-driven switch so
            // onPageScrolled resyncs again.
            if (state == 0) {
                tabSwitched = false;
            }
        }
    }

    /**
     * Static, holding the activity only weakly, so delayed messages such as the 200 ms EUID check
     * do not keep a destroyed activity alive.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<JallevioWapActivity> activityRef;

        public ActivityHandler(JallevioWapActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            JallevioWapActivity activity = activityRef.get();
            // A message arriving after the activity is gone or no longer reported as existing is
            // dropped.
            if (activity != null && activity.isActivityExist()) {
                activity.handleActivityMessage(message);
            }
        }
    }

    public class WebViewBackKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Only a back key down on a WebView is consumed; key up and other keys return false.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && view instanceof WebView) {
                WebView webView = (WebView) view;
                if (webView.canGoBack()) {
                    WebBackForwardList list = webView.copyBackForwardList();
                    if (list != null && list.getCurrentIndex() > 0) {
                        // When the history can go back and is not at its first entry, the step
                        // count comes from WebViewUtils; for example 3 calls goBackOrForward(-3),
                        // and 1 falls through to a plain goBack.
                        int backSteps = WebViewUtils.getBackStepCount(list);
                        if (1 != backSteps) {
                            int steps = -backSteps;
                            if (webView.canGoBackOrForward(steps)) {
                                webView.goBackOrForward(steps);
                                return true;
                            }
                            // If the computed jump is not possible, the web view is replaced by
                            // fragment 0 instead of going back.
                            LogManager.getInstance().logError("JallevioWapActivity", "mwp click webview back 1 calls showFloatAd");
                            if (!AppUtils2.isListEmpty(fragments)) {
                                Fragment fragment = fragments.get(0);
                                getTabHelper().resetWebView(fragment, viewPager, navigationBar);
                            }
                            return true;
                        }
                    }
                    webView.goBack();
                } else {
                    // With no history left, back leaves the web view and returns to fragment 0.
                    LogManager.getInstance().logError("JallevioWapActivity", "mwp click webview back 2 calls showFloatAd");
                    if (!AppUtils2.isListEmpty(fragments)) {
                        Fragment fragment = fragments.get(0);
                        getTabHelper().resetWebView(fragment, viewPager, navigationBar);
                    }
                }
                return true;
            }
            return false;
        }
    }

}
