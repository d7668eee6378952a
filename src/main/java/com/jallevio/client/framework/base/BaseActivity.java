/*
 * Serves as the shared base for the app's screens. It sets theme, action bar, orientation and
 * status-bar look around super.onCreate, and frees views, image caches and listeners in onDestroy.
 * Back handling uses a one-shot mode value (haveF), read from preferences in onCreate and removed
 * at once, together with the isFromNegativeScreen flag. From these it picks between finishing,
 * routing home or a normal back press. onStart adds a floating ToOtherAppView to the window decor
 * once per instance unless the simple class name is block-listed, and onResume refreshes it. The
 * login dialog controller and status-bar receiver are set up in onResume and released in onPause.
 */
package com.jallevio.client.framework.base;

import com.jallevio.client.framework.utils.BuildEx;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.secure.android.common.activity.SafeActivity;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.upgrade.IComponentUpgrade;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view2.ToOtherAppView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCleaner;
import unnamed.AppGlobals;
import com.jallevio.client.framework.screenshot.MediaContentManager;
import unnamed.DeviceUtils;
import unnamed.DialogController2;
import com.bumptech.glide.Glide;
import unnamed.LogManager;
import unnamed.MarketDialogHelper;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.ScreenInfoProvider;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ViewUtils3;

public class BaseActivity extends SafeActivity implements ScreenInfoProvider {
    public static final String TAG = "BaseActivity";

    /**
     * Simple class names of pages that never get the floating ToOtherAppView. Entries are compared
     * with getClass().getSimpleName(), so they must match exactly and package names play no part.
     */
    private static final List<String> TO_OTHER_APP_VIEW_BLACK_LIST = new ArrayList<String>(5) {{
        add("StartAdsActivity");
        add("HandlesProtocolActivity");
        add("SplashActivity");
        add("ShareNewActivity");
    }};

    /**
     * Starts true, becomes true again on every onResume and false on every onPause;
     * getAtyIsInShowStatus exposes it.
     */
    private boolean inShowStatus = true;
    public DialogController2 mLogindialogEvent;
    public TextView mNetworkErrorAlert;
    public RelativeLayout mServerErrorAlert;
    public JallevioActionBar mJallevioActionBar;
    private Context mContext;
    private ToOtherAppView mToOtherAppView;
    public ActionBar mActionBar;
    /**
     * Set only after registerReceiver succeeds, so unregisterStatusBarClickReceiver skips
     * unregisterReceiver when registration never ran or failed.
     */
    public boolean mHasRegisterReceiver = false;
    /**
     * Written only by mActivityDialogOnDismissListener with the isShow value a dialog reports.
     */
    public boolean mActivityDialogIsShow = false;
    /**
     * When false, onCreate skips both the killed-app restart and ActivityCleaner.checkPrivacy. A
     * subclass must change it before super.onCreate reads it, for example in its own field
     * initializer.
     */
    public boolean privacyCheckable = true;

    /**
     * e2eid
     */
    public String e2eId = "";
    /**
     * 返回方式标志
     * 0 直接关闭页面
     * 1 返回首页
     * 其它值 执行onBackPressed
     */
    public int haveF ;

    /**
     * Filled in onCreate; registerToOtherAppView fills it again if it is still empty.
     */
    private String instancePageName;

    /**
     * Set only by getNegativeScreenParams; when true, backHandle finishes the page whatever haveF
     * holds.
     */
    public boolean isFromNegativeScreen= false;

    /**
     * Inflates the floating view, anchors it bottom-left with a bottom margin and attaches it to
     * the decor view, so it floats above the content view. Any exception is logged and swallowed,
     * and the page keeps working without the view.
     */
    private void createToOtherAppView() {
        try {
            View rootView = LayoutInflater.from(this).inflate(R.layout.to_other_app_view, null);
            mToOtherAppView = rootView.findViewById(R.id.to_other_app);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The decor view is a FrameLayout, so FrameLayout params with a gravity place the view
            // in its bottom-left corner.
            layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            // BaseUtils turns 98 dp into pixels for the current screen, so the gap above the
            // bottom edge looks the same across densities.
            layoutParams.bottomMargin = BaseUtils.dpToPx(this, 98.0F);
            rootView.setLayoutParams(layoutParams);
            LogManager.getInstance().logInfo(TAG, "createToOtherAppView : page is in black list, page name is : "
                    + instancePageName);
            Window window = getWindow();
            if(window == null) {
                return;
            }
            View phoneWindow = window.getDecorView();
            if (phoneWindow instanceof ViewGroup) {
                ((ViewGroup) phoneWindow).addView(rootView);
                LogManager.getInstance().logDebug(TAG, "registerToOtherAppView succeed ->" +
                        instancePageName);
            }
        } catch (Exception e) {
            LogManager.getInstance().logError(TAG, "registerToOtherAppView exception info:" + instancePageName);
        }
    }

    /**
     * Runs on every onResume; content is refreshed only once createToOtherAppView has set
     * mToOtherAppView, so block-listed pages do nothing here.
     */
    private void displayToOtherAppView() {
        LogManager.getInstance().logDebug(TAG, "displayToOtherAppView name: " + instancePageName);
        if (mToOtherAppView != null) {
            LogManager.getInstance().logDebug(TAG, "displayToOtherAppView succeed-> " + instancePageName);
            mToOtherAppView.updateContent();
        }
    }

    /**
     * Reacts only to request code 6 and returns early when PermissionUtils.handleEmptyResults is
     * true. The upgrade component is looked up through the router, and nothing happens unless it
     * implements IComponentUpgrade. If every permission is granted the download starts. Otherwise
     * the denial dialog's callback either denies the download (flag false) or calls the
     * handleCallBack hook (flag true).
     */
    public void dealDownLoadPermission(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 6) {
            if (PermissionUtils.handleEmptyResults(grantResults)) {
                return;
            }
            IComponent iComponent = VMRouter.navigation("/component_upgrade/upgrade");
            if (!(iComponent instanceof IComponentUpgrade)) {
                return;
            }
            final IComponentUpgrade upgradeService = (IComponentUpgrade) iComponent;
            if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
                upgradeService.startDownLoad();
            } else {
                PermissionUtils.showDeniedDialogIfNeeded(activity, permissions, grantResults, (flag, dialog) -> {
                    if (!flag) {
                        upgradeService.denyDownLoad();
                    } else {
                        handleCallBack();
                    }
                });
            }
        }
    }

    /**
     * 下载权限弹窗确认后的回调
     */
    public void handleCallBack() {
        // The base version only logs; subclasses override it to act when the denial dialog's
        // callback reports true.
        LogManager.getInstance().logInfo(TAG, "about aty impl");
    }

    /**
     * 记录E2EId
     *
     * @return getE2eId
     */
    public String getE2eId() {
        return e2eId;
    }

    /**
     * Every call wraps the current platform intent in a fresh SafeIntent, so callers of this
     * method never get the raw Intent object.
     */
    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        return new SafeIntent(intent);
    }

    /**
     * The UI-mode config is applied before super.attachBaseContext, so every resource lookup made
     * later by this activity uses the adjusted context.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        Context newContext = ActivityCleaner.applyUiModeConfig(newBase, this);
        super.attachBaseContext(newContext);
    }

    /**
     * 子类如有需要可重写该方法
     *
     * @return String
     */
    @Override
    public String getScreenInfo() {
        // The base version returns null; subclasses override it to supply their own screen info.
        return null;
    }

    /**
     * Returns the frame that holds the page's content view; onDestroy walks it to clear images.
     */
    private ViewGroup getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content));
    }

    /**
     * Order matters here. Themes and the action bar are set up before super.onCreate so the window
     * is built with them. Privacy check, breakpoints, orientation and view lookup come after.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Captured first so every log line of this instance, including those in onCreate, names
        // the concrete page class.
        instancePageName = getClass().getSimpleName();
        LogManager.getInstance().logDebug(TAG, "onCreate() ：" + instancePageName);

        JallevioFrameworkApplication application = JallevioFrameworkApplication.getInstance();
        int lastTime = application.getState();
        // A state of -1 is treated as the process having been killed, so app data is restarted
        // unless privacyCheckable was turned off.
        if (lastTime == -1 && privacyCheckable) {
            LogManager.getInstance().logInfo(TAG, "app is forced killed");
            AppUtils.restartAppData(BaseActivity.this);

        }
        // Android 8.0 (API 26) rejects a fixed orientation on translucent or floating activities,
        // so on that level alone the requested orientation is cleared through reflection.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        BaseUtils.setDisplaySideMode(this);
        mContext = this;
        AppGlobals.setCurrentActivity(this);

        // getIdentifier returns 0 when the vendor theme resource does not exist, and the page then
        // falls back to the light theme. Where the theme exists but emuiApiLevel is below 11, the
        // older action bar styling is applied instead.
        if (getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null) == 0) {
            setTheme(R.style.ActivityTheme_Light);
        } else if (BuildEx.VERSION.emuiApiLevel < 11) {
            initActionBarForLowSdk();
        }

        // This runs after the branch above, so on levels below 11 it is the theme set last.
        if (BuildEx.VERSION.emuiApiLevel < 11) {
            setTheme(R.style.PrimaryColorThemeRed);
        }

        // Configures the up arrow and then hides the bar; pages that want it visible must show it
        // themselves.
        handleActionBar();

        super.onCreate(savedInstanceState);
        if (privacyCheckable) {
            ActivityCleaner.checkPrivacy(this);
        }
        JallevioBreakpointSystem.init(this);
        initOrientation();
        initView();
        if (needShowLoginDialog()) {
            mLogindialogEvent = new DialogController2(this);
        }
        //默认2
        haveF = SharedPerformanceManager.getDefaultInstance().getEncryptInt("isHaveF", 2);
        // Removing the key right after reading makes the mode one-shot: the next page created
        // falls back to the default 2, which means a normal back press, unless the key is written
        // again.
        SharedPerformanceManager.getDefaultInstance().remove("isHaveF");
        initDarkMode();
        ViewUtils3.enableCutoutMode(getWindow());
    }

    /**
     * Status-bar and navigation-bar colours come from color_c32. Dark status icons are requested
     * only when the configuration is not night mode, so in day mode isDarkMode is false and both
     * dark-mode calls receive true.
     */
    private void initDarkMode() {
        boolean isDarkMode = ViewUtils3.isNightConfig(getResources().getConfiguration());
        ViewUtils3.setWindowStatusBarColor(this, R.color.color_c32);
        ViewUtils3.setTranslucentStatusBar(this, true);
        ViewUtils3.setMiuiStatusBarDarkMode(getWindow(), !isDarkMode);
        ViewUtils3.setStatusBarDarkIcons(this,!isDarkMode);
        Window window = getWindow();
        window.setNavigationBarColor(getResources().getColor(R.color.color_c32));
    }

    /**
     * Foldable devices always pass true; other devices pass the result of the tablet check in
     * isPad.
     */
    public void initOrientation() {
        boolean isFoldDevice = DeviceUtils.isFoldDevice();
        if (isFoldDevice) {
            ViewUtils3.setScreenOrientation(this, true);
        } else {
            ViewUtils3.setScreenOrientation(this, isPad());
        }
    }

    public boolean isPad() {
        return DeviceUtils.isTablet(this);
    }

    /**
     * True only when both finishing and destroyed hold, whereas isActivityExist turns false as
     * soon as either one does.
     */
    public boolean isFullFinished() {
        return this.isFinishing() && this.isDestroyed();
    }

    public boolean isActivityExist() {
        boolean flag = true;
        if (this.isFinishing() || this.isDestroyed()) {
            flag = false;
        }
        return flag;
    }

    public void initComponets() {
        // NO implements
    }

    /**
     * 替换findViewById，防止找不到的view时抛ClassCastException
     */
    // CHECKSTYLE:OFF
    public final <T extends View> T findView(int id) {
        // Returns null when no view has the id; the cast is unchecked, so T comes from the
        // caller's assignment target.
        View view = super.findViewById(id);
        if (view instanceof View) {
            return (T) view;
        }
        return null;
    }
    // CHECKSTYLE:ON

    /**
     * Method description：backToHome
     */
    public void backToHome() {
        // The tab event is posted before routing; the home route uses FLAG_ACTIVITY_CLEAR_TOP so
        // an existing home activity is brought forward and pages above it are cleared, and then
        // this page finishes.
        new TabShowEventEntity(18).sendToTarget();
        VMPostcard vmPostcard = new VMPostcard("/home/main");
        vmPostcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        VMRouter.navigation(BaseActivity.this, vmPostcard);
        this.finish();
    }

    /**
     * Method description：backHandle
     */
    public boolean backHandle() {
        //0 直接关闭，1 返回首页，其它值 默认返回到前一个页面
        //只要是负一屏跳转的页面都走finish，不执行onbackPressed函数
        if(isFromNegativeScreen){
            this.finish();
            return true;
        }

        // The return value becomes onKeyDown's result. Only the finish paths report the key as
        // consumed, while for 1 and other values the work is already done here and false is
        // returned. Example: with the default haveF of 2, a back key calls onBackPressed and
        // onKeyDown returns false.
        switch (haveF) {
            case 0:
                this.finish();
                return true;
            case 1:
                backToHome();
                return false;
            default:
                this.onBackPressed();
                return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns straight from backHandle, so super.onKeyDown never receives it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return backHandle();
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Method description：backToTop
     */
    public void backToTop() {

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's in-memory image cache so decoded bitmaps can be reclaimed.
        Glide.get(this).clearMemory();
    }

    /**
     * OnDestroy() method
     */
    @Override
    public void onDestroy() {
        // After super.onDestroy, references to bars, alerts, the receiver and the dialog listener
        // are cleared so they do not outlive the page.
        super.onDestroy();
        LogManager.getInstance().logDebug(TAG, "onDestroy() ：" + instancePageName);
        ActivityCleaner.releaseActivity(this);
        if (null != mJallevioActionBar) {
            mJallevioActionBar.setOnJallevioActionBarItemClickListener(null);
            mJallevioActionBar = null;
        }

        mServerErrorAlert = null;
        mNetworkErrorAlert = null;
        mActionBar = null;
        Glide.get(this).clearMemory();
        mActivityDialogOnDismissListener = null;
        statusBarClickReceiver = null;
        // Clears bitmaps in ImageViews under the content view only; views attached directly to the
        // decor view, such as the floating ToOtherAppView, lie outside this tree.
        recycleViewGroup(getRootView(this));

        // Dismisses the dialog held by the shared MarketDialogHelper instance when any page is
        // destroyed.
        MarketDialogHelper.getInstance().dismissDialog();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden the whole Glide memory cache is cleared; any other level is passed
        // to Glide so it can trim in proportion.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        } else {
            Glide.get(this).trimMemory(level);
        }
    }

    /**
     * 设置是否在显示状态进行标志位
     */
    public IActivityDialogShowChangeListener mActivityDialogOnDismissListener = new IActivityDialogShowChangeListener() {
        // Only records whether a dialog is showing; callers pass this listener to their dialogs.
        @Override
        public void mActivityDialogOnDismissListener(boolean isShow, DialogInterface dialog) {
            mActivityDialogIsShow = isShow;
        }
    };

    public boolean getAtyIsInShowStatus() {
        return inShowStatus;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in handleActionBar finishes the page, and the item is still passed
        // to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The shared permission handler sees every result first; dealDownLoadPermission then acts
        // only on request code 6.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults);
        dealDownLoadPermission(BaseActivity.this, requestCode, permissions, grantResults);
    }

    /**
     * onActivityResult() method
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, first dismisses the permission dialog and is
        // then dispatched through ActivityCleaner.
        PermissionUtils.dismissPermissionDialog();
        ActivityCleaner.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogManager.getInstance().logDebug(TAG, "onStart() ：" + instancePageName);
        // onStart runs on each return to the foreground, but registerToOtherAppView creates the
        // view only once per instance.
        registerToOtherAppView();
    }

    /**
     * onResume() method
     */
    @Override
    public void onResume() {
        super.onResume();
        // Breakpoints are recomputed on every resume as well as in onCreate and
        // onConfigurationChanged.
        JallevioBreakpointSystem.init(this);
        inShowStatus = true;
        LogManager.getInstance().logDebug(TAG, "onResume name is ->" + instancePageName);
        if (mLogindialogEvent != null) {
            // The controller exists only when needShowLoginDialog returned true in onCreate, and
            // each ensureRegistered here pairs with release in onPause.
            mLogindialogEvent.ensureRegistered();
        }
        // The receiver is registered only when the device check in DeviceUtils passes; onPause
        // always calls unregister, which mHasRegisterReceiver guards on other devices.
        if (DeviceUtils.isHuawei()) {
            registerStatusBarClickReceiver();
        }
        displayToOtherAppView();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogManager.getInstance().logDebug(TAG, "onStop() ：" + instancePageName);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogManager.getInstance().logInfo(TAG, "onSaveInstanceState()");
    }

    /**
     * onPause() method
     */
    @Override
    public void onPause() {
        super.onPause();
        inShowStatus = false;
        LogManager.getInstance().logDebug(TAG, "onPause-> ：" + instancePageName);
        if (mLogindialogEvent != null) {
            mLogindialogEvent.release();
        }
        unregisterStatusBarClickReceiver();
    }

    /**
     * 系统是否需要显示 账号相关的dialog true 是显示，false 是不显示
     */
    public boolean needShowLoginDialog() {
        // Read once in onCreate. A subclass that returns false gets no dialog controller, and
        // onResume and onPause then skip it.
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Breakpoints, font scale and pad layout are recomputed, and any shown media-content popup
        // is dismissed, because sizes may have changed.
        super.onConfigurationChanged(newConfig);
        JallevioBreakpointSystem.init(this);
        FontUtils.initFontScale();
        MediaContentManager.getInstance().dismiss();
        ActivityCleaner.adjustForPad(this);
    }

    /**
     * Uses reflection on Activity's private mActivityInfo field to set screenOrientation to
     * unspecified. It returns true only when the field held an ActivityInfo; missing fields or
     * denied access are logged and give false.
     */
    public boolean fixOrientation() {
        try {
            final Field field = Activity.class.getDeclaredField("mActivityInfo");
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    field.setAccessible(true);
                    return null;
                }
            });
            if (field.get(this) instanceof ActivityInfo) {
                ((ActivityInfo) field.get(this)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                AccessController.doPrivileged(new PrivilegedAction<Object>() {
                    @Override
                    public Object run() {
                        field.setAccessible(false);
                        return null;
                    }
                });
                return true;
            }
        } catch (NoSuchFieldException e) {
            LogManager.getInstance().logInfo(TAG,
                    "com.jallevio.client.framework.base.BaseActivity.fixOrientation: Exception");
        } catch (IllegalAccessException e) {
            LogManager.getInstance().logInfo(TAG,
                    "com.jallevio.client.framework.base.BaseActivity.fixOrientation: Exception");
        }

        return false;
    }

    /**
     * Reads the platform's internal Window styleable array, gets the page's styled attributes for
     * it and calls the hidden static ActivityInfo.isTranslucentOrFloating on them. Any reflection
     * failure is logged and leaves the result false.
     */
    public boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            if (Class.forName("com.android.internal.R$styleable").getField("Window").get(null) instanceof int[]) {
                @SuppressLint("PrivateApi")
                final TypedArray ta = obtainStyledAttributes((int[]) Class.forName("com.android.internal.R$styleable")
                        .getField("Window").get(null));
                final Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                AccessController.doPrivileged(new PrivilegedAction<Object>() {
                    @Override
                    public Object run() {
                        m.setAccessible(true);
                        return null;
                    }
                });
                if (m.invoke(null, ta) instanceof Object) {
                    isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                    AccessController.doPrivileged(new PrivilegedAction<Object>() {
                        @Override
                        public Object run() {
                            m.setAccessible(false);
                            return null;
                        }
                    });
                }
                // The TypedArray from obtainStyledAttributes is recycled here, once the hidden
                // method has read it.
                ta.recycle();
            }
        } catch (NoSuchMethodException e) {
            LogManager.getInstance().logInfo(TAG, "isTranslucentOrFloating exception");
        } catch (ClassNotFoundException e) {
            LogManager.getInstance().logInfo(TAG, "isTranslucentOrFloating exception");
        } catch (IllegalAccessException e) {
            LogManager.getInstance().logInfo(TAG, "isTranslucentOrFloating exception");
        } catch (InvocationTargetException e) {
            LogManager.getInstance().logInfo(TAG, "isTranslucentOrFloating exception");
        } catch (NoSuchFieldException e) {
            LogManager.getInstance().logInfo(TAG, "isTranslucentOrFloating exception");
        }
        return isTranslucentOrFloating;
    }

    /**
     * Idempotent: once mToOtherAppView exists it returns at once, so repeated onStart calls add
     * nothing more to the decor view.
     */
    private void registerToOtherAppView() {
        LogManager.getInstance().logDebug(TAG, "base aty registerToOtherAppView: " +
                instancePageName);
        if (mToOtherAppView != null) {
            LogManager.getInstance().logDebug(TAG, "registerToOtherAppView done: " +
                    instancePageName);
            return;
        }
        if (TextUtils.isEmpty(instancePageName)) {
            instancePageName = getClass().getSimpleName();
        }

        // Block-listed pages such as the splash or ads screens never create the view, and
        // displayToOtherAppView then finds it null.
        if (TO_OTHER_APP_VIEW_BLACK_LIST.contains(instancePageName)) {
            LogManager.getInstance().logDebug(TAG, "registerToOtherAppView : page is in black list, page name is : " + instancePageName);
            return;
        }
        createToOtherAppView();
    }

    /**
     * Used only when the vendor theme exists below level 11. It makes the logo transparent,
     * recolours the title and sets the bar background to color_c32.
     */
    private void initActionBarForLowSdk() {
        mActionBar = getActionBar();
        if (mActionBar != null) {
            // Colour 0 is fully transparent, so no logo image is drawn.
            mActionBar.setLogo(new ColorDrawable(0));
            setActionbarTitleColor();
            mActionBar.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.color.color_c32));
        }
    }

    /**
     * 接收广播，用于点击状态栏时方法的回调
     */
    public BroadcastReceiver statusBarClickReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // The action is checked again inside the receiver; a matching status-bar click calls
            // the backToTop hook, which the base class leaves empty.
            if ("com.huawei.intent.action.CLICK_STATUSBAR".equals(intent.getAction())) {
                LogManager.getInstance().logDebug(TAG, "receiver onReceiveMsg: CLICK_STATUS_BAR_ACTION");
                backToTop();
            }
        }
    };

    public void registerStatusBarClickReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter("com.huawei.intent.action.CLICK_STATUSBAR");
            // Passing a permission makes the system deliver the broadcast only from senders that
            // hold that permission.
            registerReceiver(statusBarClickReceiver, intentFilter,
                    "huawei.permission.CLICK_STATUSBAR_BROADCAST", null);
            mHasRegisterReceiver = true;
        } catch (Exception ex) {
            // A failed registration leaves the flag false, so onPause does not try to unregister.
            mHasRegisterReceiver = false;
            LogManager.getInstance().logError(TAG, "BaseActivity.registerStatusBarClickReceiver");
        }
    }

    public void unregisterStatusBarClickReceiver() {
        if (mHasRegisterReceiver) {
            try {
                unregisterReceiver(statusBarClickReceiver);
                mHasRegisterReceiver = false;
            } catch (Exception ex) {
                LogManager.getInstance().logError(TAG, "BaseActivity.unregisterStatusBarClickReceiver");
            }
        }
    }

    /**
     * Runs before super.onCreate. It sets a transparent logo, the back icon as the up indicator
     * and enables up navigation, then hides the bar.
     */
    private void handleActionBar() {
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.setLogo(new ColorDrawable(0));
            mActionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.hide();
        }
    }

    /**
     * Both alerts stay null unless views with these ids can already be found when this runs.
     */
    private void initView() {
        mNetworkErrorAlert = findView(R.id.honor_channel_network_error);
        mServerErrorAlert = findView(R.id.honor_channel_server_error);
    }

    /**
     * 递归释放视图树中ImageView持有的图片
     */
    private void recycleViewGroup(ViewGroup activity) {
        // Depth-first walk: nested groups recurse, and every leaf view is passed to recycleView.
        int childCount = activity.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = activity.getChildAt(i);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                recycleViewGroup(viewGroup);
            } else if (view instanceof View) {
                recycleView(view);
            }
        }
    }

    private void setActionbarTitleColor() {
        // Looks up the platform's own action bar title id at runtime, since it is not public in
        // android.R; a missing view is simply skipped.
        int id = Resources.getSystem().getIdentifier("action_bar_title",
                "id", "android");
        TextView textView =  findViewById(id);
        if (textView != null) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_c12));
        }
    }

    /**
     * Only detaches a bitmap that is present and not yet recycled from its ImageView; the Bitmap
     * itself is not recycled here.
     */
    public void recycleView(View v) {
        if (v instanceof ImageView) {
            ImageView imageView = (ImageView) v;
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (null != bitmap && !bitmap.isRecycled()) {
                    imageView.setImageBitmap(null);
                }
            }
        }
    }

    /**
     * Fills isFromNegativeScreen, which backHandle checks before haveF.
     */
    public void getNegativeScreenParams() {
        // Same one-shot pattern as haveF: read, then remove at once, so only the first page
        // created after the flag was set treats itself as opened from the negative screen.
        // getInstance(this) makes sure the instance exists before getDefaultInstance is used.
        isFromNegativeScreen = SharedPerformanceManager.getInstance(this).getBoolean2("isFromNegativeScreen", false);
        SharedPerformanceManager.getDefaultInstance().remove("isFromNegativeScreen");
    }
}
