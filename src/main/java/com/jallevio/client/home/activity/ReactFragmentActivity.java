/*
 * Hosts one React Native page inside a single-page view pager, with a native title bar, a back
 * button and an optional share icon. onCreate builds the views, reads intent extras into fields
 * and launchBundle, maps componentName to an RnModule, and creates one RNFragment from that
 * bundle. It then sets the status bar, cutout, orientation and dark mode. Afterwards the activity
 * passes visibility, configuration, dark-mode, login and share events to the fragment at index 0
 * of fragments, and resumes the React host on touch and focus. Order matters: initView must run
 * before the dark-mode setup, and readIntentExtras before initData, because both setRnModule and
 * initViewPager write into launchBundle.
 */
package com.jallevio.client.home.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.manager.GeneralActivitySpan;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.share.RnShareEntity;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.view.adapter.FragmentViewPagerAdapter;
import com.jallevio.client.framework.view.base.JallevioViewPager;
import com.jallevio.client.home.R;
import com.jallevio.client.home.fragment.RNFragment;
import com.jallevio.client.monitor.HmiLogControl;
import com.jallevio.client.rn.multibundle.RnModule;
import com.jallevio.client.rn.utils.RnUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.huawei.jallevio.data.attribution.AdsAttribution;
import unnamed.ActivityCleaner;
import com.jallevio.client.framework.utils.EmuiUtils;
import unnamed.LogManager;
import unnamed.LoginComponentUtils;
import unnamed.PageUtils;
import com.facebook.react.ReactDelegate;
import unnamed.RequestCallback;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import unnamed.ShareDialogHelper;
import unnamed.ThirdPartyShareManager;
import unnamed.ShareUtil;
import unnamed.ShareUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ViewUtils3;

/**
 * Besides the activity lifecycle, it takes React back-button callbacks, fragment callbacks for the
 * host delegate and page title, clicks on the back and share icons, and PageUtils page-id updates.
 */
public class ReactFragmentActivity extends RnBaseActivity implements DefaultHardwareBackBtnHandler, RNFragment.FragmentListener, View.OnClickListener, PageUtils.PageListener {
    private static final String TAG = "ReactFragmentActivity";

    public String componentName;
    public String pageName;
    public String hostPath;
    public String pageNameParam;
    public ImageView backButton;
    public TextView titleView;
    public ReactDelegate reactHost;

    /**
     * Replaced by the launch bundle's "pageId" when a bundle is present; it is used to match
     * titles, page-id calls and share data to this page.
     */
    public String pageId = "";

    /**
     * Arguments handed to the RNFragment. After readIntentExtras it is never null, because a
     * missing extra is replaced by an empty Bundle.
     */
    public Bundle launchBundle;

    /**
     * Holds at most the single main fragment; getRnFragment and every event handler treat index 0
     * as an RNFragment.
     */
    public List<AbstractFragment> fragments = new ArrayList<>();

    public boolean isCategoryActivity;

    public RnModule rnModule = RnModule.HOMEPAGE;

    /**
     * setRnModule resets this to "cp" for every component, and dispatchTouchEvent looks up the
     * React host by it.
     */
    public String hostName = "cp";

    public ShareEntity shareEntity;

    public String e2eId, parentSpanId;

    public AbstractFragment mainFragment;

    public JallevioViewPager viewPager;

    public FragmentViewPagerAdapter viewPagerAdapter;

    /**
     * Last dark-mode state applied to the window; applyDarkMode compares against it so it repaints
     * only on a real change.
     */
    public boolean isDarkMode = false;   // 暗黑模式

    /**
     * Set to 2 when full-screen gesture navigation is on, otherwise to the current orientation
     * constant.
     */
    public int screenMode = Configuration.ORIENTATION_PORTRAIT;

    public String targetRoute;

    public ViewGroup outLayout;

    public RelativeLayout rootLayout;

    public View rootView;

    public ImageView shareIcon;

    public SharedPerformanceManager configManager;

    /**
     * Snapshot of the configuration taken in initView; onConfigurationChanged compares new values
     * against it to decide whether the fragment must learn a new window size.
     */
    public int savedOrientation;
    public int savedScreenWidthDp;
    public int savedScreenHeightDp;
    public boolean savedLargeScreen;
    /**
     * Creation time in milliseconds. It goes into the bundle and into every visibility
     * notification, so the fragment can tell this activity instance apart from others.
     */
    public String uniqueId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A non-null saved state means the activity is being recreated, so span data left from the
        // earlier instance is cleared before anything new is recorded.
        if (null != savedInstanceState) {
            GeneralActivitySpan.getInstance().clearDataForThisSpan();
        }
        // Passing null instead of the saved bundle means the superclass restores no saved state,
        // so the fragment is always built fresh by initViewPager.
        super.onCreate(null);

        LogManager.logInfo(TAG, "onCreate");
        ActionBar actionBar = getActionBar();
        configManager = SharedPerformanceManager.getDefaultInstance();
        isRnPage = true;
        if (actionBar != null) {
            actionBar.hide();
        }
        // Computed before initData, because setRnModule copies it into launchBundle.
        uniqueId = String.valueOf(System.currentTimeMillis());
        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_c32));
        // Paired with the unregister in onDestroy; the three onEvent handlers receive login and
        // share events only while registered.
        EventBus.getDefault().register(this);
        // Must come before the dark-mode block, which paints outLayout, and before initData, which
        // reads rootView's layout params.
        initView();

        // 处理暗黑模式
        if (ViewUtils3.isDarkMode()) {
            isDarkMode = true;
            ViewUtils3.setTranslucentStatusBar(this, true);
            outLayout.setBackgroundColor(Color.BLACK);
            getWindow().setStatusBarColor(Color.BLACK);
        } else {
            ViewUtils3.setStatusBarDarkIcons(this, true);
            ViewUtils3.setTranslucentStatusBar(this, true);
            getWindow().setStatusBarColor(Color.parseColor("#F1F3F5"));
        }

        readIntentExtras();
        // Only the "Activity" component triggers this application call; onDestroy calls
        // isActivityPaused for the same component.
        if ("Activity".equals(componentName)) {
            JallevioFrameworkApplication.getInstance2().onActivityPaused2(this);
        }

        initData();

        // Removed again in onUrlChanged once a title is accepted, and always in onDestroy.
        PageUtils.listeners.add(this);
        updateScreenMode();

        // 适配全面屏刘海
        ViewUtils3.enableCutoutMode(getWindow());

        // Kept in the inherited mHost field so onDestroy can dismiss dialogs on that host's React
        // context.
        mHost = JallevioRnManager.getInstance().getLocalHostByName("cp");
    }

    public int getLayoutId() {
        return R.layout.activity_react_fragment;
    }

    public final void initData() {
        // The null check matters because a switch on a null String throws NullPointerException
        // inside setRnModule.
        if(componentName != null) {
            setRnModule(componentName);
        }
        // Immersive pages cancel the status-bar top margin that initView may have set, so content
        // reaches the top edge; on Android 10 and later the status bar also becomes transparent.
        if (isImmersivePage() && rootView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                params.topMargin = 0;
                rootView.setLayoutParams(params);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
        }
        setupTitleAndShare();
        initViewPager();
    }

    public void initView() {
        rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(rootView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The status-bar height is added as a top margin on SDKs below 28 or when gesture
        // navigation is off; only SDK 28 or later with full-screen gestures gets zero.
        if (EmuiUtils.isSdkBelow28() || !ViewUtils3.isFullScreenGesture(this)) {
            lp.topMargin = ViewUtils3.getStatusBarHeight(this);
        } else {
            lp.topMargin = 0;
        }
        rootView.setLayoutParams(lp);
        outLayout = findViewById(R.id.out_ll);
        rootLayout = findViewById(R.id.linear_layout);
        backButton = findViewById(R.id.back_iv);
        shareIcon = findViewById(R.id.iv_share);
        titleView = findViewById(R.id.title_tv);
        FontUtils.setTextSizeScaledWithMax(titleView, 20f, 2f);
        viewPager = findViewById(R.id.viewpager);
        backButton.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        // These values are the baseline for change detection in onConfigurationChanged.
        savedOrientation = getResources().getConfiguration().orientation;
        savedScreenWidthDp = getResources().getConfiguration().screenWidthDp;
        savedScreenHeightDp = getResources().getConfiguration().screenHeightDp;
        savedLargeScreen = ViewUtils3.isFullScreenGesture(this);
    }

    public void readIntentExtras() {
        SafeIntent intent = new SafeIntent(getIntent());
        componentName = intent.getStringExtra("componentName");
        pageName = intent.getStringExtra("pageName");
        isCategoryActivity = intent.getBooleanExtra("categoryActivity", false);
        launchBundle = intent.getBundleExtra("bundle");
        // Missing bundle extras become an empty Bundle, so the later puts here, in setRnModule and
        // in initViewPager never hit null.
        if (launchBundle != null) {
            pageId = launchBundle.getString("pageId");
            hostPath = launchBundle.getString("hostPath");
            pageNameParam = launchBundle.getString("pn");
            targetRoute = launchBundle.getString("targetRoute");
        } else {
            launchBundle = new Bundle();
        }
        launchBundle.putBoolean("categoryActivity", isCategoryActivity);
        // Only the general activity page gets tracing ids, a feature flag and the A/B list. A host
        // with isSimpleRn true yields 0, otherwise 1.
        if ("Activity".equals(componentName)) {
            initTracingIds();
            ReactNativeBaseHost bean = JallevioRnManager.getInstance().getLocalHostByName("cp");
            int advancedFlag = bean.isSimpleRn?0:1;
            launchBundle.putInt("enableAdvancedFeature", advancedFlag);
            launchBundle.putString("pageABList", getPageAbList());
        }
        // Attribution is reported with whatever adsRefId and prdId the bundle holds, including
        // absent values.
        reportAdsAndPrdId(launchBundle);
    }

    public final String getPageAbList(){
        String ablist = SharedPerformanceManager.getDefaultInstance().getEncryptString("general_activity_page_ablist", "");
        // Treats both an empty value and the literal text "null" as missing, so for example a
        // stored "null" yields "".
        return TextUtils.isEmpty(ablist) || "null".equals(ablist)?"":ablist;
    }
    public final void setupTitleAndShare() {
        //显示分享图标
        scheduleShareIconCheck();

        updateTitleVisibility();
    }

    /**
     * Runs only when the bundle supplied hostPath. A pool thread waits 1000 ms and then loads
     * share data; if the wait is interrupted, the error is logged and the load still goes ahead.
     */
    public final void scheduleShareIconCheck() {
        if (!TextUtils.isEmpty(hostPath)) {
            JallevioThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        LogManager.logError(TAG, "isShowShareIcon InterruptedException");
                    }
                    loadShareAndRefreshIcon();
                }
            });
        }
    }

    /**
     * 判断是否为沉浸式页面（全屏显示）
     * @return true 表示当前是沉浸式页面，如评论、秒杀、分类、通用活动页、首页
     */
    public final boolean isImmersivePage() {
        // Example: "Category" with targetRoute "CategoryList" is not immersive, while "Category"
        // with any other or no targetRoute is.
        return "Comment".equals(componentName)
                || "SecKill".equals(componentName)
                || ("Category".equals(componentName) && !"CategoryList".equals(targetRoute))
                || "Activity".equals(componentName)
                || "HomePage".equals(componentName);
    }

    public final void resumeRnHost() {
        // Does nothing until onHostCreated has delivered the React delegate.
        if (reactHost != null) {
            reactHost.onHostResume();
            RnUtils.forceResumeCurrentActivity(reactHost, this);
        }
    }

    public final void updateScreenMode() {
        // Gesture-navigation devices always record mode 2 and call ViewUtils3.enable. Others
        // record the live orientation.
        if (ViewUtils3.isFullScreenGesture(this)) {
            screenMode = 2;
            ViewUtils3.enable();
        } else {
            screenMode = getResources().getConfiguration().orientation;
        }
        // Special devices always pass true to setScreenOrientation; all others pass the result of
        // isPad().
        if (ViewUtils3.isSpecialDevice(this)) {
            ViewUtils3.setScreenOrientation(this, true);
        } else {
            ViewUtils3.setScreenOrientation(this, isPad());
        }
    }

    public final void setRnModule(String componentName) {
        LogManager.logInfo(TAG, "setRnMoudle componentName:" + componentName);

        // uniqueId is written before the switch, so it reaches the fragment even for unknown
        // component names.
        launchBundle.putString("uniqueId", uniqueId);
        // Unknown names fall to default and leave rnModule unchanged, which is HOMEPAGE unless set
        // earlier. For example "Search" selects SEARCH, while "Foo" keeps HOMEPAGE.
        switch (componentName) {
            case "SecKill":
                rnModule = RnModule.SECKILL;
                break;
            case "Category":
                rnModule = RnModule.CATEGORY;
                break;
            case "Search":
                // 这是是搜索页
                rnModule = RnModule.SEARCH;
                break;
            case "Comment":
                // 这是是评论页
                rnModule = RnModule.COMMENT;
                break;
            case "SmartHome":
                rnModule = RnModule.SMARTHOME;
                break;
            case "Activity":
                // 这是是通用活动页
                rnModule = RnModule.GENERAL_ACTIVITY;
                break;
            case "HomePage":
                rnModule = RnModule.HOMEPAGE;
                break;
            default:
                break;
        }

        hostName = "cp";
    }

    public void initViewPager() {
        LogManager.logInfo(TAG, "initViewPager");
        FragmentManager fm = getSupportFragmentManager();
        // The list is rebuilt on every call, but an existing mainFragment is reused, so a repeated
        // call adds no second RNFragment and leaves the bundle keys as they were.
        fragments = new ArrayList<>();
        if(mainFragment == null) {
            launchBundle.putString("pageId", pageId);
            launchBundle.putString("module_name", rnModule.name());
            // The component name comes from the chosen module's bundle, not from the componentName
            // extra.
            launchBundle.putString("component_name", rnModule.getBundle().getComponentName());
            launchBundle.putString("host_name", hostName);
            mainFragment = RNFragment.newInstance(launchBundle);
        }
        fragments.add(mainFragment);
        viewPagerAdapter = new FragmentViewPagerAdapter(fm, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setNoScroll(true);
    }

    public final void updateTitleVisibility() {
        // A non-empty pageName is fixed as the title. Otherwise the title stays hidden until
        // onUrlChanged accepts one.
        if (!TextUtils.isEmpty(pageName)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(pageName);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public final void onShareClick() {
        // The share click does nothing until loadShareAndRefreshIcon has produced a share entity.
        if (shareEntity == null) {
            return;
        }
        // The dialog is shown only after the share configuration request succeeds; onFail leaves
        // the screen unchanged.
        ShareUtils.requestShareMoney(this, shareEntity, 52, null, new RequestCallback<ShareMoneyConfigRsp>() {
            @Override
            public void onSuccess(ShareMoneyConfigRsp shareMoneyConfigRsp) {
                ShareUtils.showShareMoneyDialog(ReactFragmentActivity.this, shareMoneyConfigRsp, shareEntity, 38, null);
            }

            @Override
            public void onFail(int errorCode, String error) {

            }
        });
    }

    /**
     * React Native calls this when JavaScript does not consume a back press. Leaving it empty
     * means that path never closes the activity.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
    }

    @Override
    public void onHostCreated(ReactDelegate reactHost) {
        // Storing the delegate enables resumeRnHost, back forwarding to React, and the dark-mode
        // property push in applyDarkMode.
        this.reactHost = reactHost;
    }

    @Override
    public void onUrlChanged(String title, String pageId) {
        LogManager.logInfo(TAG, "setTitle " + pageId);
        // A title from the pageName extra always wins, so URL changes are ignored once one was
        // given.
        if (!TextUtils.isEmpty(pageName)) {
            return;
        }
        // A title is accepted when the launch carried a pn value, or when the reported pageId
        // equals this page's id. After the first accepted title the activity stops listening to
        // PageUtils.
        if (!TextUtils.isEmpty(title) && (pageNameParam != null || (!TextUtils.isEmpty(pageId) && pageId.equals(this.pageId)))) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            PageUtils.listeners.remove(this);
        }
    }

    @Override
    public void isShowTitleLayout(boolean isShow) {
    }

    @Override
    public void onBackPressed() {
        LogManager.logInfo(TAG, "onBackPressed  component:" + componentName);
        // SmartHome always takes the system back path. Other pages use system back when the main
        // RNFragment's error holder is not in the host's error-recreate list. Otherwise they
        // forward to React only if a React context with an active catalyst instance exists, and
        // fall back to system back if not.
        if("SmartHome".equals(componentName)) { // SmartHome 页面直接退出
            super.onBackPressed();
        } else {
            if (mainFragment instanceof RNFragment &&
                    !((RNFragment) mainFragment).getReactHost().getErrorRecreateHolders().contains(((RNFragment) mainFragment).getErrorRecreateHolder())) {
                LogManager.logInfo(TAG, "onBackPressed1");
                super.onBackPressed();
            } else if (reactHost != null &&
                    reactHost.getReactInstanceManager().getCurrentReactContext() != null &&
                    reactHost.getReactInstanceManager().getCurrentReactContext().hasActiveCatalystInstance()) {
                LogManager.logInfo(TAG, "onBackPressed2");
                reactHost.onBackPressed();
            } else {
                LogManager.logInfo(TAG, "onBackPressed3");
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_iv) {
            // interceptBack returns false here, so it blocks only when an overriding class returns
            // true.
            if (interceptBack(true)) {
                return;
            }
            // Any haveF value other than 2 closes natively. With two or more visible activities it
            // just finishes; if this is the only one, it opens the home route first.
            if (2 != haveF) {
                if (JallevioFrameworkApplication.getInstance2().getVisibleActivities().size() >= 2) {
                    finish();
                } else {
                    toHomePage();
                }
            } else {
                // 处理RN页返回
                if (!TextUtils.isEmpty(componentName) && componentName.equals("SmartHome")) {
                    finish();
                } else {
                    if (reactHost != null) {
                        reactHost.onBackPressed();
                    } else {
                        LogManager.logInfo(TAG, "onClick : back exception");
                    }
                }
            }
        } else if (id == R.id.iv_share) {
            onShareClick();
        }
    }

    public final void toHomePage() {
        VMPostcard vmPostcard = new VMPostcard("/home/main");
        // CLEAR_TOP clears activities above an existing home instance in the back stack before
        // this activity finishes.
        vmPostcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        VMRouter.navigation(this, vmPostcard);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The fragment gets uniqueId with each visibility change, so several instances of this
        // activity can share one React host without mixing up visibility.
        notifyFragmentVisibility(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyFragmentVisibility(true);
        LogManager.logInfo(TAG, "onResume");
    }

    public void notifyFragmentVisibility(boolean isVisible) {
        RNFragment rnFragment = getRnFragment();
        if (rnFragment != null) {
            rnFragment.notifyPageVisibility(isVisible, uniqueId);
        }
    }

    @Override
    public void onDestroy() {
        LogManager.logInfo(TAG, "onDestroy");
        try {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Fragments are removed explicitly. commitAllowingStateLoss is used because a plain
            // commit after state has been saved throws IllegalStateException. Any failure is only
            // logged, so teardown continues.
            if (fragments != null) {
                for (AbstractFragment fragment : fragments) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        } catch (RuntimeException e) {
            LogManager.logError(TAG, "error RuntimeException");
        } catch (Exception e) {
            LogManager.logInfo(TAG, "onDestroy exception");
        }
        // mHost is set at the end of onCreate; the check covers teardown of an activity whose
        // onCreate did not get that far.
        if (mHost != null) {
            RnUtils.forceDismissDialog(mHost.getReactContext(), this);
        }
        super.onDestroy();
        ShareDialogHelper.dismissDialog();
        if ("Activity".equals(componentName)) {
            JallevioFrameworkApplication.getInstance2().isActivityPaused(this);
        }
        // Removes the listeners added in onCreate, so a destroyed activity receives no more page
        // or EventBus callbacks.
        PageUtils.listeners.remove(this);
        EventBus.getDefault().unregister(this);
        LogManager.logInfo(TAG, "onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is dispatched first, and the original result is always returned; the extra
        // handling only has side effects.
        boolean result = super.dispatchTouchEvent(ev);
        if (RnModule.SMARTHOME.getBundle().getComponentName().equals(componentName)) return result;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On a touch-down, if the named React host currently points at another activity,
                // it is resumed with this one so the host follows the page the user touches.
                if (this != JallevioRnManager.getInstance().getLocalHostByName(hostName).getCurrentActivity()) {
                    LogManager.logInfo(TAG, "dispatchTouchEvent ACTION_DOWN");
                    resumeRnHost();
                }
                break;
            case MotionEvent.ACTION_UP:
                LogManager.logInfo(TAG, "ReactFragmentActivity dispatchTouchEvent ACTION_UP");
                // Touch-up marks the start time of a click span for tracing.
                GeneralActivitySpan.getInstance().recordClickSpanBeginTime();
                break;
            default:
                break;
        }
        return result;
    }

    public final RNFragment getRnFragment() {
        // Returns null when empty; otherwise it casts index 0 to RNFragment.
        if (fragments.isEmpty()) {
            return null;
        }
        return (RNFragment) fragments.get(0);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            LogManager.logInfo(TAG, "onWindowFocusChanged makeRnHostResume");
            resumeRnHost();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogManager.logInfo(TAG, "onConfigurationChanged");
        ActivityCleaner.applyUiModeConfig(this, this);
        RNFragment rnFragment = null;
        // 监听到屏幕变化
        if (fragments.size() > 0) {
            rnFragment = getRnFragment();
            // An orientation change triggers one refresh. With the same orientation, a size change
            // and a gesture-mode change are checked separately, so one change can refresh twice.
            // Example: width 360 to 600 dp in portrait refreshes once with the new height.
            if (savedOrientation != newConfig.orientation) {
                refreshFragmentForConfig(rnFragment, newConfig);
                savedOrientation = newConfig.orientation;
            } else {
                if (savedScreenWidthDp != newConfig.screenWidthDp || savedScreenHeightDp != newConfig.screenHeightDp) {
                    refreshFragmentForConfig(rnFragment, newConfig);
                    savedScreenWidthDp = newConfig.screenWidthDp;
                    savedScreenHeightDp = newConfig.screenHeightDp;
                }
                if (savedLargeScreen != ViewUtils3.isFullScreenGesture(this)) {
                    refreshFragmentForConfig(rnFragment, newConfig);
                    savedLargeScreen = ViewUtils3.isFullScreenGesture(this);
                }
            }
        }

        // 处理暗黑模式变化
        applyDarkMode(newConfig);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Unlike initView, immersive pages also get a zero top margin and a transparent status bar
        // here, unless the first branch already applies.
        if (!EmuiUtils.isSdkBelow28() && ViewUtils3.isFullScreenGesture(this)) {
            lp.topMargin = 0;
        } else if (isImmersivePage()) { // 沉浸式页面顶部铺满
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            lp.topMargin = 0;
        } else {
            lp.topMargin = ViewUtils3.getStatusBarHeight(this);
        }
        rootView.setLayoutParams(lp);
        updateScreenMode();
    }

    public final void refreshFragmentForConfig(RNFragment rnFragment, Configuration configuration) {
        if (rnFragment == null) {
            return;
        }
        // The fragment gets only the new screenHeightDp, keyed by a window key derived from
        // componentName.
        String windowKey = rnFragment.getWindowKey(componentName);
        rnFragment.notifyWindowSize(windowKey, configuration.screenHeightDp);
    }

    /**
     * 处理暗黑模式配置变化
     *
     * @param newConfig 新的配置信息
     */
    public final void applyDarkMode(Configuration newConfig) {
        LogManager.logInfo(TAG, "processRnDarkMode");
        boolean isDarkModeNow = ViewUtils3.isDarkMode();
        // Comparing with the stored isDarkMode makes repeated calls for the same mode cheap; the
        // field is updated before any view is repainted.
        if (isDarkMode == isDarkModeNow) {
            return;
        }
        // 底部导航栏颜色：暗黑模式黑色，正常模式浅灰色 #F1F3F5
        String navigationBarColor = isDarkModeNow ? "#000000" : "#F1F3F5";
        getWindow().setNavigationBarColor(Color.parseColor(navigationBarColor));
        isDarkMode = isDarkModeNow;

        // 根布局背景色
        rootLayout.setBackgroundColor(
                isDarkModeNow ? Color.BLACK : Color.parseColor("#F1F3F5"));
        // 标题文字颜色
        titleView.setTextColor(
                isDarkModeNow ? Color.WHITE : Color.BLACK);
        // 返回按钮图标
        backButton.setImageResource(
                isDarkModeNow ? R.drawable.ic_white_back : R.drawable.ic_back);
        // 外层布局背景色
        outLayout.setBackgroundColor(
                isDarkModeNow ? Color.BLACK : Color.parseColor("#F1F3F5"));

        // Activity状态栏设置
        ViewUtils3.setTranslucentStatusBar(this, true);
        // 特殊页面处理
        if (isImmersivePage()) {
            // Immersive pages keep a transparent status bar in both modes; other pages match it to
            // the background.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(
                    isDarkModeNow ? Color.BLACK : Color.parseColor("#F1F3F5"));
        }

        // 设置状态栏字体颜色
        ViewUtils3.setStatusBarDarkIcons(this, !isDarkModeNow);

        // 通知RN层暗黑模式变化
        if (reactHost != null) {
            // The new darkMode app property takes effect only after runApplication restarts the
            // root view's app with the updated properties. JavaScript is also told through
            // RnNotifyJsUtils.
            reactHost.getReactRootView().getAppProperties().putBoolean("darkMode", isDarkModeNow);
            reactHost.getReactRootView().runApplication();
        }
        RnNotifyJsUtils.getInstance().notifyColorModeChange(isDarkModeNow);
    }

    @Override
    public void setCurrentPageId(String pageId, String pn) {
        // 只接受与当前页面的 pn 或 pageId 匹配的调用
        if ((!RnUtils.isInvalidRnParam(pn) && pn.equalsIgnoreCase(pageNameParam))
                || (!RnUtils.isInvalidRnParam(pageId) && pageId.equalsIgnoreCase(this.pageId))) {
            super.setCurrentPageId(pageId, pn);
        } else {
            LogManager.logDebug(TAG, "setCurrentPageId invalid call.");
        }
    }

    @Override
    public String getScreenInfo() {
        // Reads the launch intent directly rather than the fields, so it returns null when there
        // is no intent or no bundle extra.
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle == null) {
            return null;
        }
        String pnUrl = bundle.getString("pn");
        String param = bundle.getString("pageId");
        // pn is preferred and pageId is the fallback: pn empty with pageId "123" gives
        // "rn_activity-123".
        String pnUrlOrParam = TextUtils.isEmpty(pnUrl) ? param : pnUrl;
        String screenId = "rn_activity-"
                +pnUrlOrParam;
        return screenId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity entity) {
        LogManager.logInfo(TAG, "LoginSuccessEntity");
        // All three handlers ignore events until the fragment list is filled.
        if (entity == null || fragments.size() == 0) {
            return;
        }
        RNFragment rnFragment = getRnFragment();
        // The fragment learns of the login before the login origin code picks a follow-up page;
        // codes other than the two cases only log.
        rnFragment.notifyLoginState(true);
        switch (entity.getLoginFrom()) {
            case 116: // 跳账号设置
                LoginComponentUtils.openAccountSetPage(this, 3);
                break;
            case 117: // 跳地址选择
                VMRouter.navigation(this, "/address", "index");
                break;
            default:
                LogManager.logInfo(TAG, "login success and no type");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity entity) {
        LogManager.logInfo(TAG, "LoginEventEntity");
        if (entity == null || fragments.size() == 0) {
            return;
        }
        RNFragment rnFragment = getRnFragment();
        int eventFlag = entity.obtainEventFlag();
        // Only the two event flags in this check notify the fragment of a logged-out state; other
        // flags are ignored.
        if (eventFlag == 104 || eventFlag == 181) {
            rnFragment.notifyLoginState(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RnShareEntity entity) {
        LogManager.logInfo(TAG, "LoginSuccessEntity");
        if (entity == null || fragments.size() == 0) {
            return;
        }
        RNFragment rnFragment = getRnFragment();
        // The share state from the event is passed to the fragment unchanged.
        rnFragment.notifyShareStatus(entity.getState());
    }

    public final void loadShareAndRefreshIcon() {
        // Runs on the pool thread from scheduleShareIconCheck. Only the lookup runs there; all
        // view changes are posted to the UI thread.
        shareEntity = ShareUtil.getShareEntity(hostPath);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no share entity the icon is hidden. Otherwise the entity is tagged with
                // this page's ids before the icon appears, so a later click shares the right page.
                if (shareEntity == null) {
                    shareIcon.setVisibility(View.GONE);
                } else {
                    shareEntity.setPageId(pageId);
                    shareEntity.setPn(pageNameParam);
                    shareEntity.setEventType("2");
                    shareEntity.setFromRn(true);
                    shareIcon.setVisibility(View.VISIBLE);
                    // Share type "2" stretches the icon to full height at its natural width and
                    // uses a different image; other types use the standard share icon.
                    if (TextUtils.equals(shareEntity.obtainShareType(), "2")) {
                        ViewGroup.LayoutParams params = shareIcon.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        shareIcon.setLayoutParams(params);
                        shareIcon.setImageResource(R.drawable.share_money);
                    } else {
                        shareIcon.setImageResource(R.drawable.icon_more_share);
                    }
                }
            }
        });
    }

    /**
     * Hook for overriding classes; returning true stops the back-icon click in onClick.
     */
    public boolean interceptBack(boolean isClickBack) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogManager.logInfo(TAG, "onActivityResult requestCode:" + requestCode);
        // Only these two request codes go to the third-party share manager, wrapped in a
        // SafeIntent.
        if ((requestCode == 10103) || (requestCode == 10104)) {
            SafeIntent safeIntent = new SafeIntent(data);
            ThirdPartyShareManager.getInstance().handleActivityResultFlag(requestCode, resultCode, safeIntent, true);
        }
        // Every result, including the two above, is passed on to the React context of the "cp"
        // host so native modules can see it.
        JallevioRnManager.getInstance().getLocalHostByName("cp").getReactContext().onActivityResult(this, requestCode, resultCode, data);
    }

    public final void initTracingIds() {
        String tempPageId = pageId;
        // pn is preferred over pageId as the tracing instance id.
        if (!TextUtils.isEmpty(pageNameParam)) {
            tempPageId = pageNameParam;
        }
        e2eId = HmiLogControl.buildRnActivityPageId(tempPageId);
        // A random UUID without its four dashes gives a 32-character hex span id.
        parentSpanId = java.util.UUID.randomUUID().toString().replaceAll("-", "");

        GeneralActivitySpan.getInstance().setmInstanceId(tempPageId);
        GeneralActivitySpan.getInstance().setmCurrentE2eId(e2eId);
        GeneralActivitySpan.getInstance().setmCurrentParentSpanId(parentSpanId);
        GeneralActivitySpan.getInstance().setScreenWidth(getResources().getConfiguration().screenWidthDp);
        GeneralActivitySpan.getInstance().setScreenHeight(getResources().getConfiguration().screenHeightDp);
        // The ids go into launchBundle, so they must be set before initViewPager hands the bundle
        // to the fragment.
        launchBundle.putString("e2eId", e2eId);
        launchBundle.putString("parentSpanId", parentSpanId);
    }

    public final void reportAdsAndPrdId(Bundle data){
        String adsRefId = data.getString("adsRefId");
        String prdId = data.getString("prdId");
        AdsAttribution adsRefManager = AdsAttribution.getInstance();
        adsRefManager.handleAttribution(adsRefId, prdId);
    }
}
