/*
 * Base activity that applies shared setup and teardown for each screen across the lifecycle.
 * onCreate sets orientation, the privacy check, layout breakpoints, the action bar theme, launch
 * referrer capture and a process-wide background login. It also reads a one-shot back-navigation
 * flag and colours the system bars. onStart attaches a floating return-to-other-app view once per
 * instance and onResume refreshes it. onResume and onPause pair registration and release of the
 * login dialog controller and the status-bar click receiver, and the back key is routed through
 * backHandle using haveF, isRnPage and isFromNegativeScreen. onDestroy releases resources and
 * walks the content view to drop image bitmaps and detach web views.
 */
package com.jallevio.client.framework.base;

import com.jallevio.client.framework.utils.BuildEx;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.secure.android.common.activity.SafeFragmentActivity;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.upgrade.IComponentUpgrade;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view2.ToOtherAppView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityCleaner;
import unnamed.AppGlobals;
import com.jallevio.client.framework.screenshot.MediaContentManager;
import unnamed.DeviceUtils;
import unnamed.DialogController2;
import com.bumptech.glide.Glide;
import unnamed.LoginComponentUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.constant.PullUpConstant;
import unnamed.ScreenInfoProvider;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ViewUtils3;

/**
 * 此类为所有的Activity的父类
 *
 */
public class BaseFragmentActivity extends SafeFragmentActivity implements ScreenInfoProvider {

    private static final String TAG = "BaseFragmentActivity";

    /**
     * Static, so it is shared by every activity in the process; once dealAutoLogin sets it, no
     * later activity starts a background login until the process restarts.
     */
    public static boolean autoLogined = false;
    /**
     * When true, the main activity runs the background login even without the first_entry extra;
     * dealAutoLogin clears it in the same step that sets autoLogined.
     */
    public static boolean isSysRestart = false;
    /**
     * These names are compared with getClass().getSimpleName(), so only a subclass with exactly
     * this simple name matches; renaming such a subclass silently changes the login, referrer and
     * action bar decisions.
     */
    private static final String SPLASH_ACTIVITY = "SplashActivity";
    private static final String START_ACTIVITY = "StartAdsActivity";
    private static final String MAIN_ACTIVITY = "JallevioWapActivity";
    /**
     * 页面黑名单，这些页面不显示toOtherApp
     */
    private static final List<String> TO_OTHER_APP_VIEW_BLACK_LIST = new ArrayList<String>(5) {
        {
            add(START_ACTIVITY);
            add("HandlesProtocolActivity");
            add(SPLASH_ACTIVITY);
            add("ShareNewActivity");
        }
    };

    public ActionBar mActionBar;
    /**
     * Created in onCreate only when needShowLoginDialog returns true; onResume and onPause
     * null-check it before ensureRegistered and release.
     */
    public DialogController2 mLogindialogEvent;
    /**
     * e2e分析用的标识
     */
    public String mE2eId;
    public String mSpanId;
    /**
     * Read in onCreate from the encrypted preference "isHaveF" with default 2, and the key is
     * removed right after. Only the first activity created after the value is written sees it.
     * backHandle finishes on 0, goes home on 1 and otherwise uses the default back action.
     */
    public int haveF;
    /**
     * 是否注册了监听
     */
    public boolean mHasRegisterReceiver = false;
    /**
     * Written by mActivityDialogOnDismissListener with the isShow flag it receives and read
     * through getMActivityDialogIsShow.
     */
    public boolean mActivityDialogIsShow = false;
    /**
     * Checked inside onCreate, so a subclass that sets it to false before that check skips
     * ActivityCleaner.checkPrivacy.
     */
    public boolean privacyCheckable = true;
    public boolean isRnPage = false; // 是否是RN页面
    /**
     * True from construction and between onResume and onPause; onPause sets it false.
     */
    private boolean inShowStatus = true;
    /**
     * Simple class name set in onCreate, used in lifecycle logs and as the key for the black list
     * lookup.
     */
    private String instancePageName;
    /**
     * 是否来自负一屏
     */
    public boolean isFromNegativeScreen = false;

    /**
     * Non-null only after the overlay layout is inflated in registerToOtherAppView; the null check
     * there makes inflation happen at most once per instance even though onStart runs repeatedly.
     */
    private ToOtherAppView mToOtherAppView;

    // 点击顶部状态栏监听广播
    public BroadcastReceiver statusBarClickReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again here, so any other broadcast delivered to this receiver
            // is ignored.
            if ("com.huawei.intent.action.CLICK_STATUSBAR".equals(action)) {
                LogManager.i(TAG, "onReceiveMsg: CLICK_STATUS_BAR_ACTION");
                // backToTop is empty in this class, so nothing happens unless a subclass overrides
                // it.
                backToTop();
            }
        }
    };

    /**
     * 页面弹窗关闭监听
     */
    public IActivityDialogShowChangeListener mActivityDialogOnDismissListener = new IActivityDialogShowChangeListener() {
        @Override
        public void mActivityDialogOnDismissListener(boolean isShow, DialogInterface dialog) {
            // isShow comes from the dialog callback and is stored as is.
            mActivityDialogIsShow = isShow;
        }
    };

    @Override
    public void attachBaseContext(Context newBase) {
        // The context is wrapped with the UI mode configuration before the base attach, so every
        // resource lookup made by this activity sees it.
        super.attachBaseContext(ActivityCleaner.applyUiModeConfig(newBase, this));
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        // Set before anything else so every later log line and the black list check have the page
        // name.
        instancePageName = getClass().getSimpleName();
        LogManager.i(TAG, "onCreate() \uff1a" + instancePageName);
        // State -1 triggers AppUtils.restartAppData before the activity registers itself or calls
        // super.onCreate.
        if (JallevioFrameworkApplication.getInstance().getState() == -1) {
            LogManager.d(TAG, "app is forced killed");
            AppUtils.restartAppData(this);
        }
        // These calls run before super.onCreate, so the current activity and the side display mode
        // are already set when the framework restores state.
        AppGlobals.setCurrentActivity(this);
        LogManager.d(TAG, "onCreate1");
        BaseUtils.setDisplaySideMode(this);
        super.onCreate(savedInstanceState);
        // Large fold screens always pass true to setScreenOrientation; other devices pass the
        // tablet check.
        if (ViewUtils3.isLargeFoldScreen(this)) {
            ViewUtils3.setScreenOrientation(this, true);
        } else {
            ViewUtils3.setScreenOrientation(this, isPad());
        }

        // 初始化隐私弹框的开关
        if (privacyCheckable) {
            // Runs only when privacyCheckable is still true at this point.
            ActivityCleaner.checkPrivacy(this);
        }

        JallevioBreakpointSystem.init(this);
        String className = this.getClass().getSimpleName();
        // Splash and start pages reset referrer and action to empty first. If reading the referrer
        // or action throws, the values stay empty rather than keeping those of an earlier launch.
        if (SPLASH_ACTIVITY.equals(className) || START_ACTIVITY.equals(className)) {
            PullUpConstant.setAction("");
            PullUpConstant.setReferrer("");
            try {
                PullUpConstant.setReferrer(ActivityCleaner.getReferrerUrl(this));
                PullUpConstant.setAction(getIntent().getAction());
            } catch (Exception e) {
                LogManager.i(TAG, "getReferrer=exception");
            }
        }
        // Theme and action bar failures are caught so the rest of onCreate still runs.
        try {
            setActionBar(className);
        } catch (Exception e) {
            LogManager.logWarn(TAG, "setActionBar exception");
        }

        // 判断是否显示登录弹框
        if (needShowLoginDialog()) {
            // The controller is registered in onResume and released in onPause.
            mLogindialogEvent = new DialogController2(this);

        }
        dealAutoLogin(className);
        LogManager.d(TAG, "onCreate3");

        // Example: a stored 1 makes backHandle route home, then the removal means the next
        // activity created reads the default 2.
        haveF = SharedPerformanceManager.getDefaultInstance().getEncryptInt("isHaveF", 2);
        SharedPerformanceManager.getDefaultInstance().remove("isHaveF");

        //深色模式
        setDarkMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogManager.d(TAG, "onActivityResult requestCode:" + requestCode);
        // Results are forwarded to ActivityCleaner after the base dispatch to fragments.
        ActivityCleaner.dispatchActivityResult(requestCode, resultCode, data);
    }

    /**
     * Subclasses return false to skip creating the login dialog controller.
     */
    public boolean needShowLoginDialog() {
        return true;
    }

    private void dealAutoLogin(String className) {

        // needsPrivacySign true means the user has not yet agreed to the protocol, so no silent
        // login is attempted.
        boolean isAgreeH = SharedPerformanceManager.getInstance(this).needsPrivacySign();

        if (autoLogined || isAgreeH) { // 已做过单点登录、尚未同意协议，则不进行静默登录
            return;
        }

        if (SPLASH_ACTIVITY.equals(className)) {// 首屏页面不做自动登录处理
            return;
        }

        // A start page whose launchExtra points at points or order detail returns early and leaves
        // autoLogined false, so a later activity can still log in.
        if (START_ACTIVITY.equals(className)) {
            try {
                if (isLaunchExtraPointsOrOrderDetail()) return;
            } catch (NullPointerException e) {
                LogManager.d(TAG, "onCreate2 exception");
            }
        }
        // Trace: the main activity with first_entry false and isSysRestart false skips login and
        // leaves autoLogined false. Any other non-splash class, or the main activity with
        // first_entry true, logs in and sets autoLogined so it happens once.
        boolean isFirst = getIntent().getBooleanExtra("first_entry", false);
        if (!MAIN_ACTIVITY.equals(className) || (isFirst) || isSysRestart) {
            autoLogined = true;
            isSysRestart = false;
            LoginComponentUtils.backgroundLoginDefault(this);
        }
    }

    /**
     * launchExtra 指向积分或订单详情页面时不做静默登录
     */
    private boolean isLaunchExtraPointsOrOrderDetail() {
        // getIntent is overridden below, so this reads through the SafeIntent wrapper.
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
                // Uri.getQueryParameter throws for non-hierarchical URIs; the catch turns that
                // into a false result.
                String launchExtra = uri.getQueryParameter("launchExtra");
                if (launchExtra != null) {
                    // A substring match, so any launchExtra that contains either URL counts,
                    // including ones with extra parameters.
                    if (launchExtra.contains(URLConstants.getPointsUrl()) || launchExtra.contains(URLConstants.getOrderDetailBaseUrl())) {
                        return true;
                    }
                }
            } catch (Exception e) {
                LogManager.d(TAG, "dealAutoLogin1=");
            }
        }
        return false;
    }

    /**
     * Each call builds a new SafeIntent around the base intent, so callers receive a fresh wrapper
     * every time.
     */
    @Override
    public Intent getIntent() {
        // 这里需要注意super.getIntent()为空的情况
        return new SafeIntent(super.getIntent());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The general permission handler runs first, then the upgrade download handling for the
        // same result.
        com.jallevio.client.framework.utils2.PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults);
        dealDownLoadPermission(this, requestCode, permissions, grantResults);

    }

    /**
     * 权限处理--升级下载
     */
    public void dealDownLoadPermission(final Activity activity, int requestCode, final String[] permissions, final int[] grantResults) {
        // Only request code 6 is handled; any other code falls to default and does nothing.
        switch (requestCode) {
            case 6:
                // When handleEmptyResults reports true for grantResults, nothing further happens.
                if (!com.jallevio.client.framework.utils2.PermissionUtils.handleEmptyResults(grantResults)) {
                    // The upgrade component is looked up through the router; a null or non-upgrade
                    // result ends handling here.
                    IComponent component = VMRouter.navigation("/component_upgrade/upgrade");
                    if (!(component instanceof IComponentUpgrade)) {
                        return;
                    }
                    final IComponentUpgrade componentUpgrade = (IComponentUpgrade) component;
                    // When no permission is denied the download starts at once. Otherwise the
                    // denied dialog's callback decides: granted false calls denyDownLoad, and true
                    // calls handleUpdateCallBack.
                    if (!com.jallevio.client.framework.utils2.PermissionUtils.isAnyPermissionDenied(grantResults)) {
                        componentUpgrade.startDownLoad();
                    } else {
                        PermissionUtils.showDeniedDialogIfNeeded(activity, permissions,
                                grantResults, new IActivityDialogShowChangeListener() {
                                    @Override
                                    public void mActivityDialogOnDismissListener(boolean granted, DialogInterface dialog) {
                                        if (!granted) {
                                            componentUpgrade.denyDownLoad();
                                        } else {
                                            handleUpdateCallBack();
                                        }
                                    }
                                });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 升级弹窗接口
     */
    public void handleUpdateCallBack() {
        // The default only logs; subclasses override it to react after the denied-permission
        // dialog reports granted.
        LogManager.d(TAG, "main aty impl");
    }

    private void setActionBar(String className) {
        // The extended theme is looked up by name; a result of 0 means it is absent, and the plain
        // NoActionBar style is used.
        int themeID = this.getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
        LogManager.d(TAG, "onCreate2_themeID=" + themeID);
        if (themeID == 0) {
            setTheme(R.style.NoActionBar);
        } else {
            // An API level below 11 selects the red theme here and the logo, title colour and
            // background styling below.
            int sdk = BuildEx.VERSION.emuiApiLevel;
            if (sdk < 11) {
                setTheme(R.style.PrimaryColorThemeRed);
            }
            // Only pages other than main and splash fetch and hide the action bar, so on main and
            // splash mActionBar stays null and the later styling is skipped.
            if (!MAIN_ACTIVITY.equals(className) && !SPLASH_ACTIVITY.equals(className)) {
                mActionBar = getActionBar();
                if (mActionBar != null){
                    mActionBar.hide();
                }
            }
            if (sdk < 11) {
                if (mActionBar != null) {
                    mActionBar.setLogo(new ColorDrawable(Color.TRANSPARENT));
                    // The title view is found by its system resource id; if it is missing, only
                    // the logo and background are changed.
                    int titileid = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
                    TextView textView = findViewById(titileid);
                    if (textView != null) {
                        textView.setTextColor(this.getResources().getColor(R.color.time_title));
                    }
                    mActionBar.setBackgroundDrawable(this.getResources()
                            .getDrawable(R.color.jallevio_white));
                }
            } else {
                // For level 11 and above, non-main pages with an action bar get the home-as-up
                // affordance.
                if (!MAIN_ACTIVITY.equals(className)) {
                    if (mActionBar != null) {
                        mActionBar.setDisplayHomeAsUpEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * 是否是pad
     */
    public boolean isPad() {
        // Overridable so subclasses can change the orientation choice made in onCreate.
        return DeviceUtils.isTablet(this);
    }

    @Override
    public void onDestroy() {
        LogManager.i(TAG, "onDestroy() \uff1a" + instancePageName);
        // Only NullPointerException is caught; if one is thrown, the remaining cleanup steps after
        // it are skipped.
        try {
            super.onDestroy();
            FontUtils.resetFontScale();
            mActionBar = null;
            ActivityCleaner.releaseActivity(this);
            Glide.get(this).clearMemory();
            // The listener and receiver references are cleared after super.onDestroy.
            mActivityDialogOnDismissListener = null;
            statusBarClickReceiver = null;
            // Recycling starts from the content view, so the overlay added to the decor view is
            // not walked.
            recycleViewGroup(getRootView(this));
        } catch (NullPointerException e) {
            LogManager.logWarn(TAG, "onDestroy Exception = BaseFragmentActivity.onDestroy");
        }
    }

    private ViewGroup getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown; backHandle's return value decides whether
        // the event counts as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return backHandle();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理回退事件.
     */
    public boolean backHandle() {
        // On an RN page with haveF 0 or 1: with two or more visible activities it finishes and
        // returns true; otherwise it routes home and returns false.
        if (isRnPage && haveF != 2) {
            LogManager.d(TAG, "RnPage Back");
            if (JallevioFrameworkApplication.getInstance().getVisibleActivities().size() >= 2) {
                finish();
                return true;
            }
            toHomePage();
            return false;
        }
        // isFromNegativeScreen为true代表是从负一屏跳转到的首页或者商详页。
        if (isFromNegativeScreen || haveF == 0) {
            finish();
            return true;
        }  else if (haveF == 1) {
            toHomePage();
            return false;
        }
        onBackPressed();
        return false;
    }

    /**
     * 跳转首页
     */
    private void toHomePage() {
        // A tab show event is sent before navigating home.
        new TabShowEventEntity(18).sendToTarget();
        VMPostcard vmPostcard = new VMPostcard("/home/main");
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing home activity forward and clears the
        // activities above it; this activity also finishes itself right after.
        vmPostcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        VMRouter.navigation(this, vmPostcard);
        finish();
    }

    /**
     * 返回顶部事件
     */
    public void backToTop() {

    }

    @Override
    public void onStart() {
        super.onStart();
        LogManager.i(TAG, "onStart() \uff1a" + instancePageName);
        // Runs on every start; the mToOtherAppView guard makes later calls return early.
        registerToOtherAppView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Breakpoints are recomputed on each resume, so layout values follow the current window
        // when the page returns to the foreground.
        JallevioBreakpointSystem.init(this);//适配页面布局
        inShowStatus = true;
        LogManager.i(TAG, "onResume() \uff1a" + instancePageName);
        if (mLogindialogEvent != null) {
            // Paired with release in onPause, so the controller is registered only while the page
            // is in the foreground.
            mLogindialogEvent.ensureRegistered();
        }
        if (DeviceUtils.isEmotionUi()) {
            // The receiver is registered only when DeviceUtils.isEmotionUi is true; unregister in
            // onPause is guarded by mHasRegisterReceiver.
            registerStatusBarClickReceiver();
        }
        displayToOtherAppView();
    }

    /**
     * onCreate does not call this, so subclasses call it themselves. The key is removed after
     * reading so the flag applies once.
     */
    public void getNegativeScreenParams() {
        isFromNegativeScreen = SharedPerformanceManager.getInstance(this).getBoolean2("isFromNegativeScreen", false);
        SharedPerformanceManager.getDefaultInstance().remove("isFromNegativeScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        inShowStatus = false;
        LogManager.i(TAG, "onPause() \uff1a" + instancePageName);
        if (mLogindialogEvent != null) {
            mLogindialogEvent.release();
        }
        // Safe to call on every pause because it acts only when registration succeeded.
        unregisterStatusBarClickReceiver();
    }

    public boolean getAtyIsInShowStatus() {
        return inShowStatus;
    }


    public boolean isActivityExist() {
        // False once finish has been requested or the activity is destroyed; useful before
        // touching views from async callbacks.
        return !isFinishing() && !isDestroyed();
    }

    public void registerStatusBarClickReceiver() {

        try {
            IntentFilter intentFilter = new IntentFilter("com.huawei.intent.action.CLICK_STATUSBAR");
            // The permission string means only broadcasters holding it can deliver to this
            // receiver. mHasRegisterReceiver is set only on success, so unregister never runs for
            // a failed registration.
            this.registerReceiver(statusBarClickReceiver, intentFilter, "huawei.permission.CLICK_STATUSBAR_BROADCAST", null);
            mHasRegisterReceiver = true;
        } catch (Exception e) {
            mHasRegisterReceiver = false;
            LogManager.logWarn(TAG, "BaseFragmentActivity.registerStatusBarClickReceiver");
        }
    }

    public void unregisterStatusBarClickReceiver() {
        if (mHasRegisterReceiver) {

            try {
                this.unregisterReceiver(statusBarClickReceiver);
                // The flag is reset only after a successful unregister.
                mHasRegisterReceiver = false;
            } catch (Exception e) {
                LogManager.logWarn(TAG, "BaseFragmentActivity.unregisterStatusBarClickReceiver");
            }
        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, Glide's memory cache is cleared completely; other levels are
        // passed to Glide's own trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        } else {
            Glide.get(this).trimMemory(level);
        }
    }

    @Override
    public String getScreenInfo() {
        // Returns null by default; subclasses override it to report screen information.
        return null;
    }

    public boolean getMActivityDialogIsShow() {
        return mActivityDialogIsShow;
    }

    public String getmE2eId() {
        return mE2eId;
    }

    public String getmSpanId() {
        return mSpanId;
    }

    /**
     * 设置夜间模式
     */
    private void setDarkMode() {
        // Night mode selects light status bar icons and day mode dark icons, both set through two
        // helpers. The status and navigation bars take colour color_c32.
        boolean isNightMode = ViewUtils3.isNightConfig(getResources().getConfiguration());
        int bgColor = R.color.color_c32;
        ViewUtils3.setWindowStatusBarColor(this, bgColor);
        //设置沉浸式状态栏
        ViewUtils3.setTranslucentStatusBar(this, true);
        ViewUtils3.setMiuiStatusBarDarkMode(getWindow(), !isNightMode);
        //设置状态栏字体颜色
        ViewUtils3.setStatusBarDarkIcons(this, !isNightMode);
        getWindow().setNavigationBarColor(getResources().getColor(bgColor));
    }

    /**
     * 当手机横竖屏切换时，会触发Activity的onConfigurationChanged方法，
     * 重新调用一次初始化布局，计算宽度，高度等数值
     */
    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // After a rotation or resize, breakpoints and font scale are recomputed, React Native
        // pages are notified, the media content overlay is dismissed and pad adjustments are
        // applied.
        JallevioBreakpointSystem.init(this);//适配页面布局

        FontUtils.initFontScale();

        RnNotifyJsUtils.getInstance().notifySwitchScreen(this);
        MediaContentManager.getInstance().dismiss();
        ActivityCleaner.adjustForPad(this);
    }

    /**
     * 注册toOtherApp 显示和隐藏
     */
    private void registerToOtherAppView() {
        LogManager.i(TAG, "registerToOtherAppView: " + instancePageName);
        if (mToOtherAppView != null) {
            LogManager.i(TAG, "registerToOtherAppView has done: " + instancePageName);
            return;
        }
        // Refills the name if it is empty so the black list lookup compares a real class name.
        if (TextUtils.isEmpty(instancePageName)) {
            instancePageName = this.getClass().getSimpleName();
        }
        // Black-listed pages keep mToOtherAppView null, so displayToOtherAppView does nothing for
        // them.
        if (TO_OTHER_APP_VIEW_BLACK_LIST.contains(instancePageName)) {
            LogManager.i(TAG, "registerToOtherAppView : page is in black list, page name = " + instancePageName);
            return;
        }

        try {
            // Inflated with a null parent, so the layout params are built and set by hand below.
            View toOtherAppArea = LayoutInflater.from(this).inflate(R.layout.to_other_app_view, null);
            mToOtherAppView = toOtherAppArea.findViewById(R.id.to_other_app);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The overlay sits at the bottom-left of the decor view, 98dp above the bottom edge.
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            layoutParams.bottomMargin = BaseUtils.dpToPx(this, 98.0F);
            toOtherAppArea.setLayoutParams(layoutParams);

            Window window = getWindow();
            // mToOtherAppView is already assigned at this point, so an early return here still
            // makes later onStart calls skip registration.
            if (window == null) {
                return;
            }
            View mDecorView = window.getDecorView();
            // The overlay is added to the decor view rather than the content view, so it floats
            // above the page layout.
            if (mDecorView instanceof ViewGroup) {
                ((ViewGroup) mDecorView).addView(toOtherAppArea);
                LogManager.i(TAG, "registerToOtherAppView succeed : " + instancePageName);
            }

        } catch (Exception e) {
            LogManager.logWarn(TAG, "registerToOtherAppView exception:" + instancePageName);
        }
    }

    /**
     * 显示toOtherApp
     */
    private void displayToOtherAppView() {
        LogManager.i(TAG, "displayToOtherAppView: " + instancePageName);
        // Runs on every resume; for pages without a registered view it only logs.
        if (mToOtherAppView != null) {
            LogManager.i(TAG, "displayToOtherAppView succeed: " + instancePageName);
            // updateContent() is called on every resume once the view exists.
            mToOtherAppView.updateContent();
        }
    }

    private void recycleViewGroup(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        // Iterates from the last child down because recycleView can remove a WebView from this
        // group; going backwards keeps the indices of children not yet visited valid.
        for (int i = childCount - 1; i >= 0; i--) {
            View childView = viewGroup.getChildAt(i);
            // A WebView is a ViewGroup but is sent to recycleView so it is detached instead of
            // walked.
            if (childView instanceof ViewGroup && !(childView instanceof WebView)) {
                recycleViewGroup((ViewGroup) childView);
            } else {
                recycleView(childView);
            }
        }
    }

    private void recycleView(View childView) {
        //内存回收的时候需要对 ImageView 进行处理
        if (childView instanceof ImageView) {
            ImageView imageView = (ImageView) childView;
            Drawable drawable = imageView.getDrawable();
            //判断Drawable类型，判断是不是我们需要进行回收的类型
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // Only a bitmap that is still live is cleared. The view's reference is dropped,
                // but the bitmap itself is not recycled here.
                if (bitmap != null && !bitmap.isRecycled()) {
                    imageView.setImageBitmap(null);
                }
            }
        }

        // WebView 单独处理，从父布局中移除
        if (childView instanceof WebView) {
            // The WebView is removed from its direct parent, which is the group being walked by
            // recycleViewGroup.
            ViewParent vp = childView.getParent();
            if (vp instanceof ViewGroup) {
                ((ViewGroup) vp).removeView(childView);
            }
        }
    }
}
