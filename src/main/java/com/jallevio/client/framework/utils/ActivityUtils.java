/*
 * Static helpers that Android activities call around their lifecycle: teardown on destroy, a
 * privacy-agreement gate, dialog re-layout after configuration changes, night-mode configuration,
 * simple bounce animations, WebView pause, resume and teardown, and referrer lookup.
 * onActivityDestroy drives the teardown. It first releases dialogs held by routed components, then
 * runs reflection helpers that null out framework or vendor fields only when they still point at
 * the dying activity. The two dark-mode static fields, written by their setters, are process-wide
 * state that resolveDarkMode reads and createUiModeContext applies to each non-exempt activity.
 * Most reflection failures are caught inside the helper that makes the call.
 */
package com.jallevio.client.framework.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import com.android.logmaker.LogMaker;
import com.huawei.agconnect.apms.instrument.Instrumented;
import com.huawei.agconnect.apms.instrument.webview.APMSH5LoadInstrument;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.screenshot.MediaContentManager;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.login.IComponentLogin;
import com.jallevio.client.framework.service.component.in.message.IComponentMessage;
import com.jallevio.client.framework.service.component.in.permission.IComponentPermission;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.framework.service.component.in.pullup.IComponentPullUp;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.PushMsgUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.framework.web.WebCookieUtils;
import com.jallevio.client.framework.widget.PopInterpolator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * activity utils
 *
 */
@Instrumented
public class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    /**
     * Entries are matched against the activity's simple class name, not its full name.
     * createUiModeContext gives these activities the system-wide night setting instead of the
     * in-app override. The set is public and mutable, so anything added to it takes effect on the
     * next context creation.
     */
    public static final Set<String> uiModeExemptActivities = new HashSet<>(
        Arrays.asList("SplashActivity", "HandlesProtocolActivity", "StartAdsActivity"));

    /**
     * True only for the exact simple name "TmsPolicActivity" while the default preferences report
     * isNotRemind as false. Once that flag is set, the activity follows the in-app dark-mode
     * override like any other.
     */
    public static boolean isTmsPolicyActivity(String activityName) {
        return "TmsPolicActivity".equals(activityName)
            && !SharedPerformanceManager.getDefaultInstance().isNotRemind();
    }

    /**
     * fix activity onDestroy
     *
     * @param activity activity
     */
    public static void onActivityDestroy(Activity activity) {
        // Dialogs and component resources are released before the reflection helpers run. The
        // vendor-specific helpers catch every Throwable, so a class missing on a given device does
        // not stop the remaining steps.
        PushMsgUtils.getInstance().dismiss();
        releaseComponentResources(activity);
        fixInputMethodManagerLeak(activity);
        // This runs before fixHuaweiWebViewContext, which reads the same GestureBoostManager
        // field. If this call has just cleared that field, the later call sees null and returns
        // early.
        fixHuaweiGestureBoostLeak(activity);
        fixHuaweiEventAnalyzedLeak(activity);
        fixHuaweiApsLeak(activity);
        fixHuaweiWebViewContext(activity);
        MediaContentManager.getInstance().removeFeedbackView(activity);
        WebCookieUtils.clearArsCookies();
        ViewUtils.removeActivityAlpha(activity);
    }

    /**
     * Each component is looked up by route path and used only if the result implements the
     * expected interface. A null or differently typed result fails instanceof, and that step is
     * skipped.
     */
    public static void releaseComponentResources(Activity activity) {
        IComponent iComponentShare =
            VMRouter.navigation("/component_share/share");
        if (iComponentShare instanceof IComponentShare) {
            ((IComponentShare) iComponentShare).releaseCommonShareDialog(activity);
        }
        // Destroying a splash activity leaves pending dialogs in place; every other activity
        // dismisses them.
        if (!ViewUtils.isSplashActivity(activity.getClass().getSimpleName())) {
            JallevioDialogs.dismissPendingDialogs();
        }
        IComponent privacyComponent =
            VMRouter.navigation("/component_privacy/privacy");
        if ((privacyComponent instanceof IComponentPrivacy)) {
            ((IComponentPrivacy) privacyComponent).privacyRemindDialogReleaseSource(activity);
        }
        DeliveryUtil.dismissDialog();
        IComponent permissionComponent =
            VMRouter.navigation("/component_permission/permission");
        if ((permissionComponent instanceof IComponentPermission)) {
            ((IComponentPermission) permissionComponent).permissionDenyDialogReleaseSource();
        }
        IComponent messageComponent =
            VMRouter.navigation("/component_message/message");
        if ((messageComponent instanceof IComponentMessage)) {
            ((IComponentMessage) messageComponent).releaseResource();
        }
        IComponent pullUpComponent =
            VMRouter.navigation("/component_pullup/pullup");
        if ((pullUpComponent instanceof IComponentPullUp)) {
            ((IComponentPullUp) pullUpComponent).releaseResource();
        }
    }

    /**
     * Check whether the privacy agreement still needs to be shown
     *
     * @param activity activity
     * @return false if the activity was finished for the privacy agreement
     */
    public static boolean checkPrivacyAgreement(Activity activity) {
        // Two preference instances are involved. The activity-scoped one records whether the
        // reminder was shown, while the default instance answers whether a signature is still
        // needed.
        SharedPerformanceManager privacyManager =
            SharedPerformanceManager.getInstance(activity);
        boolean isPrivacy = SharedPerformanceManager.getDefaultInstance().needsPrivacySign();
        LogMaker.Companion.info(TAG, activity.getLocalClassName());
        // When signing is needed, both successful paths finish the activity and return false. If
        // the reminder was already shown, the activity just closes; otherwise the protocol screen
        // is launched first.
        if (isPrivacy) {
            if (privacyManager.isShowedRemind()) {
                activity.finish();
                return false;
            } else {
                try {
                    // The class is resolved by name at runtime. If it is absent, the error is
                    // logged and control falls through to return true, leaving the activity
                    // running.
                    Class privacyStatementActivityClass =
                        Class.forName("com.jallevio.client.splash.fragment.HandlesProtocolActivity");
                    Intent intent = new Intent(activity, privacyStatementActivityClass);
                    activity.startActivity(intent);
                    activity.finish();
                    // The flag is set after launching. So the next activity that runs this check
                    // while signing is still needed finishes without opening a second protocol
                    // screen.
                    privacyManager.setShowedRemind(Boolean.TRUE);
                    return false;
                } catch (ClassNotFoundException exception) {
                    LogMaker.Companion.error(TAG, "checkPrivacy Exception ");
                }

            }
        }
        return true;
    }

    /**
     * Handle pad adaption in activity
     *
     * @param activity activity
     */
    public static void adaptDialogsForPad(Activity activity) {
        // This uses the same route-and-instanceof pattern as releaseComponentResources. Each
        // present component adjusts its own dialogs for the new configuration, and shared dialogs
        // are re-laid out against this activity. The delivery dialog is dismissed last rather than
        // adapted.
        IComponent shareComponent = VMRouter.navigation("/component_share/share");
        if ((shareComponent instanceof IComponentShare)) {
            ((IComponentShare) shareComponent).notifyConfigureChg();
        }
        JallevioDialogs.refreshDialogLayouts(activity);
        IComponent privacyComponent =
            VMRouter.navigation("/component_privacy/privacy");
        if ((privacyComponent instanceof IComponentPrivacy)) {
            ((IComponentPrivacy) privacyComponent).adjustPadForPrivacyRemindDialog(activity);
        }
        IComponent permissionComponent =
            VMRouter.navigation("/component_permission/permission");
        if ((permissionComponent instanceof IComponentPermission)) {
            ((IComponentPermission) permissionComponent).adjustPadForPermissionDenyDialog(activity);
        }
        IComponent loginComponent =
            VMRouter.navigation("/component_login/login");
        if ((loginComponent instanceof IComponentLogin)) {
            ((IComponentLogin) loginComponent).configDialog(activity);
        }
        IComponent messageComponent =
            VMRouter.navigation("/component_message/message");
        if ((messageComponent instanceof IComponentMessage)) {
            ((IComponentMessage) messageComponent).adapterPad(activity);
        }
        IComponent pullUpComponent =
            VMRouter.navigation("/component_pullup/pullup");
        if ((pullUpComponent instanceof IComponentPullUp)) {
            ((IComponentPullUp) pullUpComponent).adapterPad(activity);
        }
        DeliveryUtil.dismissDialog();
    }

    /**
     * Follows a vendor object chain by reflection: the static ApsUserFeedback.sInstance, its
     * mOperateExLib, that object's mContext, and finally the mBase field declared on
     * ContextThemeWrapper. A null link ends the walk quietly. A missing class or field, or a
     * context that is not a ContextThemeWrapper, throws; the exception is caught and logged.
     */
    public static void fixHuaweiApsLeak(Context context) {
        try {
            // The manufacturer string is upper-cased with the default locale before comparing. On
            // any other manufacturer, no reflection is attempted.
            if (!"HUAWEI".equals(Build.MANUFACTURER.toUpperCase(Locale.getDefault()))) {
                return;
            }
            Class apsUserFeedback = Class.forName("com.huawei.android.hwaps.ApsUserFeedback");
            Field sInstance = apsUserFeedback.getDeclaredField("sInstance");
            sInstance.setAccessible(true);
            // For a static field the argument to get is ignored, so passing the Class object
            // behaves like passing null.
            Object apsUserFeedbackObj = sInstance.get(apsUserFeedback);
            Field mOperateExLib = apsUserFeedback.getDeclaredField("mOperateExLib");
            mOperateExLib.setAccessible(true);
            Object operateExperienceLib = mOperateExLib.get(apsUserFeedbackObj);
            if (operateExperienceLib == null) {
                return;
            }
            Class experienceLibClass = Class.forName("com.huawei.android.hwaps.OperateExperienceLib");
            Field mContext = experienceLibClass.getDeclaredField("mContext");
            mContext.setAccessible(true);
            Object libContext = mContext.get(operateExperienceLib);
            if (libContext == null) {
                return;
            }
            Class wrapperClass = Class.forName("android.view.ContextThemeWrapper");
            Field mBase = wrapperClass.getDeclaredField("mBase");
            mBase.setAccessible(true);
            // This is an identity comparison. The base is nulled only when it is this exact
            // context object, so a reference to any other activity is left untouched.
            if (mBase.get(libContext) == context) {
                mBase.set(libContext, null);
            }
        } catch (Throwable throwable) {
            LogMaker.Companion.info(TAG, "fixHuaWeiApsUserFeedback error");
        }
    }

    /**
     * Same pattern on a different chain: the static HwNsdImpl.mInstance, its mEventAnalyzed, that
     * object's mActivityManager, then the mContext field of android.app.ActivityManager. That last
     * field is nulled only when it is the given context.
     */
    public static void fixHuaweiEventAnalyzedLeak(Context context) {
        try {
            if (!"HUAWEI".equals(Build.MANUFACTURER.toUpperCase(Locale.getDefault()))) {
                return;
            }
            Class nsdClass = Class.forName("android.view.HwNsdImpl");
            Field field = nsdClass.getDeclaredField("mInstance");
            field.setAccessible(true);
            Object hwNsdImpl = field.get(nsdClass);
            Field eventAnalyzedField = nsdClass.getDeclaredField("mEventAnalyzed");
            eventAnalyzedField.setAccessible(true);
            Object eventAnalyzed = eventAnalyzedField.get(hwNsdImpl);
            if (eventAnalyzed == null) {
                return;
            }
            Class eventAnalyzedClass = Class.forName("com.huawei.android.hwaps.EventAnalyzed");
            Field mActivityManager = eventAnalyzedClass.getDeclaredField("mActivityManager");
            mActivityManager.setAccessible(true);
            Object activityManager = mActivityManager.get(eventAnalyzed);
            if (activityManager == null) {
                return;
            }
            Class activityManagerClass = Class.forName("android.app.ActivityManager");
            Field mContext = activityManagerClass.getDeclaredField("mContext");
            mContext.setAccessible(true);
            if (mContext.get(activityManager) == context) {
                mContext.set(activityManager, null);
            }
        } catch (Throwable throwable) {
            LogMaker.Companion.info(TAG, "fixHuaWeiEventAnalyzed error");
        }
    }

    /**
     * Shortest chain: the static GestureBoostManager.sGestureBoostManager instance and its
     * mContext, which is nulled when identical to the given context. If the static instance is
     * null, reading mContext throws and the catch logs it.
     */
    public static void fixHuaweiGestureBoostLeak(Context context) {
        try {
            if (!"HUAWEI".equals(Build.MANUFACTURER.toUpperCase(Locale.getDefault()))) {
                return;
            }
            Class gestureBoostManager = Class.forName("android.gestureboost.GestureBoostManager");
            Field sGestureBoostManager = gestureBoostManager.getDeclaredField("sGestureBoostManager");
            sGestureBoostManager.setAccessible(true);
            Object manager = sGestureBoostManager.get(gestureBoostManager);
            Field mContext = gestureBoostManager.getDeclaredField("mContext");
            mContext.setAccessible(true);
            if (mContext.get(manager) == context) {
                mContext.set(manager, null);
            }
        } catch (Throwable throwable) {
            LogMaker.Companion.info(TAG, "fixHuaWeiMemoryLeak error");
        }
    }

    /**
     * Reads the same GestureBoostManager context as fixHuaweiGestureBoostLeak and returns if it is
     * null. Otherwise it logs the given context's class at error level.
     */
    public static void fixHuaweiWebViewContext(Context context) {
        try {
            if (!"HUAWEI".equals(Build.MANUFACTURER.toUpperCase(Locale.getDefault()))) {
                return;
            }
            Class gestureBoostManager = Class.forName("android.gestureboost.GestureBoostManager");
            Field sGestureBoostManager = gestureBoostManager.getDeclaredField("sGestureBoostManager");
            sGestureBoostManager.setAccessible(true);
            Object manager = sGestureBoostManager.get(gestureBoostManager);
            Field mContext = gestureBoostManager.getDeclaredField("mContext");
            mContext.setAccessible(true);
            Object managerContext = mContext.get(manager);
            if (managerContext == null) {
                return;
            }
            LogMaker.Companion.error(TAG, "webview class:" + context.getClass());
            Class WebViewCcontextWrapper =
                Class.forName("org.chromium.android_webview.ResourcesContextWrapperFactory$WebViewCcontextWrapper");
            if (managerContext.getClass() == WebViewCcontextWrapper) {
                Field mBase = WebViewCcontextWrapper.getDeclaredField("mBase");
                mBase.setAccessible(true);
            }
        } catch (Throwable throwable) {
            LogMaker.Companion.info(TAG, "webview error");
        }
    }

    /**
     * Checks four InputMethodManager fields in order and nulls each one that holds a View whose
     * context is the given one. A null or non-View value moves on to the next name, and a missing
     * field is caught and logged per name. The first View belonging to another context stops the
     * scan.
     */
    public static void fixInputMethodManagerLeak(Context context) {
        if (context == null) {
            return;
        }
        // fix input method mem leak.
        boolean imResetFlag = false;

        // The service is fetched through the application context. The instanceof test turns a null
        // or unexpected result into an early return.
        InputMethodManager imm =
            context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager
            ? (InputMethodManager) context.getApplicationContext().getSystemService(
            Context.INPUT_METHOD_SERVICE) : null;
        if (imm == null) {
            return;
        }
        String[] reflexFields = new String[]{"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        for (String fieldName : reflexFields) {
            try {
                Field filed = imm.getClass().getDeclaredField(fieldName);
                if (!filed.isAccessible()) {
                    filed.setAccessible(true);
                }

                Object obj_get = filed.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // Clearing a field sets imResetFlag, which later tells
                    // resetInputMethodTransition that at least one reference was dropped.
                    if (v_get.getContext() == context) {
                        // 被InputMethodManager持有引用的context是想正在退出的。
                        // 释放InputMethodManager中的引用
                        imResetFlag = true;
                        filed.set(imm, null);
                    } else {
                        // 不是想要释放的context，跳出循环。
                        break;
                    }
                }
            } catch (Throwable throwable) {
                LogMaker.Companion.info(TAG, "fixInputMethodManagerLeak error");
            }
        }
        // This is always called, but it acts only when the flag was set above.
        resetInputMethodTransition(imResetFlag, imm);
    }

    /**
     * With the flag false this does nothing and imm is never touched. Otherwise getMethod looks up
     * a public no-argument resetInTransitionState, including inherited ones, and invokes it. Each
     * listed reflection failure is logged by its type, and none is rethrown.
     */
    @SuppressWarnings("CPD-START")
    public static void resetInputMethodTransition(boolean imResetFlag, InputMethodManager imm) {
        if (imResetFlag) {
            // 被InputMethodManager持有引用的context是想要目标销毁的
            Class immClass = imm.getClass();
            try {
                Method method = immClass.getMethod("resetInTransitionState");
                method.setAccessible(true);
                method.invoke(imm);
            } catch (NoSuchMethodException error) {
                LogMaker.Companion.error(TAG, "NoSuchMethodException");
            } catch (InvocationTargetException error) {
                LogMaker.Companion.error(TAG, "InvocationTargetException");
            } catch (IllegalAccessException error) {
                LogMaker.Companion.error(TAG, "IllegalAccessException");
            } catch (IllegalArgumentException error) {
                LogMaker.Companion.error(TAG, "IllegalArgumentException");
            } catch (SecurityException error) {
                LogMaker.Companion.error(TAG, "SecurityException");
            }
        }
    }

    /**
     * get top activity name
     *
     * @param context context
     * @return top activityName
     */
    public static String getTopActivityName(Context context) {
        // Returns "" when no ActivityManager is available, but null when the lookup fails or
        // yields no component. getRunningTasks(1) asks for at most one task. An empty list makes
        // get(0) throw IndexOutOfBoundsException, which the RuntimeException catch turns into
        // null. Callers must therefore handle both "" and null.
        String name = null;
        try {
            ActivityManager activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) instanceof ActivityManager
                ? (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE) : null;
            if (activityManager == null) {
                return "";
            }
            List<ActivityManager.RunningTaskInfo> activityList = activityManager.getRunningTasks(1);
            ComponentName component = activityList != null ? activityList.get(0).topActivity : null;
            name = component != null ? component.getClassName() : null;
        } catch (RuntimeException re) {
            LogMaker.Companion.error(TAG, "error getActivityStackTopName");
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "Exception getTopActivity error e = "
                + "com.jallevio.client.common.utils.Utils.getActivityStackTopName");
        }
        return name;
    }

    /**
     * get Referrer Url
     *
     * @param activity activity
     * @return Referrer Url
     */
    public static String getReferrerUrl(Activity activity) {
        // On API 22 and above, the referrer comes from reading Activity's private mReferrer by
        // reflection; older versions use ActivityCompat.getReferrer. On either path, a
        // RuntimeException or a null result ends as "", so this method never returns null.
        String referrer = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                referrer = getActivityReferrer(activity);
            } else {
                Uri referrerUri = ActivityCompat.getReferrer(activity);
                if (referrerUri != null) {
                    referrer = referrerUri.toString();
                }
            }
        } catch (RuntimeException ex) {
            referrer = "";
        }
        return referrer != null ? referrer : "";
    }

    /**
     * cancel keyboard
     *
     * @param activity activity
     */
    public static void hideSoftInput(Activity activity) {
        // The keyboard is hidden only when the manager is active and the focused view has a window
        // token. A missing focus or a detached view leaves it alone. HIDE_NOT_ALWAYS keeps a
        // keyboard open if the user explicitly showed it.
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager
            ? (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
        if (inputMethodManager == null) {
            return;
        }
        if (inputMethodManager.isActive() && activity.getCurrentFocus() != null
            && activity.getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * In-app night-mode choice, where null means no choice. It only takes effect while
     * darkModeSettingEnabled is true, so both setters must be called for the override to win.
     */
    public static Boolean darkModeSetting = null;
    public static boolean darkModeSettingEnabled = false;

    /**
     * A non-null override with the enabled flag wins; otherwise the ViewUtils.isDarkMode answer is
     * returned. The Boolean is unboxed when createUiModeContext tests it.
     */
    public static Boolean resolveDarkMode() {
        if (darkModeSetting != null && darkModeSettingEnabled) {
            return darkModeSetting;
        }
        return ViewUtils.isDarkMode();
    }


    /**
     * create new UiModeContext
     *
     * @param context base context
     * @param activity activity the context is created for
     * @return context with the adjusted ui mode, or null if context is null
     */
    public static Context createUiModeContext(Context context, Activity activity) {
        // A null context yields null. The activity, however, must be non-null, because its class
        // name is read next.
        if (context == null) {
            return null;
        }
        String activityName = activity.getClass().getSimpleName();
        boolean isNightConfig = ViewUtils.isNightConfig(Resources.getSystem().getConfiguration());
        Resources resources = context.getResources();
        Configuration currentConfig = resources.getConfiguration();
        // The current configuration is copied so that only uiMode is changed in the new one.
        Configuration newConfig = new Configuration(currentConfig);
        // Exempt activities follow the system-wide night configuration from Resources.getSystem.
        // All others follow resolveDarkMode.
        if (uiModeExemptActivities.contains(activityName) || isTmsPolicyActivity(activityName)) {
            // Example: with the system in day mode and an enabled override of true, SplashActivity
            // gets UI_MODE_NIGHT_NO while any non-exempt activity gets UI_MODE_NIGHT_YES.
            newConfig.uiMode = isNightConfig
                ? Configuration.UI_MODE_NIGHT_YES
                : Configuration.UI_MODE_NIGHT_NO;
        } else {
            newConfig.uiMode = resolveDarkMode()
                ? Configuration.UI_MODE_NIGHT_YES
                : Configuration.UI_MODE_NIGHT_NO;
        }
        // Besides returning a new configuration context, this also rewrites the passed context's
        // own Resources in place. Later lookups through that context therefore see the new uiMode
        // too.
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        return context.createConfigurationContext(newConfig);
    }

    /**
     * check activity is gone
     *
     * @param activity activity
     * @return true if the activity is null, destroyed or finishing
     */
    public static boolean isActivityGone(Activity activity) {
        // Short-circuits on null before calling isDestroyed or isFinishing.
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * set dark mode setting enabled
     *
     * @param enabled enabled
     */
    public static void setDarkModeSettingEnabled(boolean enabled) {
        // Process-wide static state. The flag alone does not change the mode; resolveDarkMode also
        // needs a non-null darkModeSetting.
        ActivityUtils.darkModeSettingEnabled = enabled;
    }

    /**
     * set dark mode
     *
     * @param nightMode night mode
     */
    public static void setDarkModeSetting(Boolean nightMode) {
        // Passing null turns the override off even while the enabled flag stays true.
        ActivityUtils.darkModeSetting = nightMode;
    }

    /**
     * Plays a bounce animation on the view's top margin
     *
     * @param view view to animate
     */
    public static void playTopMarginBounce(View view) {
        // The top margin runs from the pixel value of 20 dp down to 0 and back over 700 ms. If 20
        // dp converts to 60 px, that is 60 → 0 → 60. Only FrameLayout.LayoutParams are animated;
        // with other params the animator still starts but changes nothing.
        if (view == null) {
            return;
        }
        final int wd = BaseUtils.dpToPxFloat(view.getContext(), 20);
        ValueAnimator animator = ValueAnimator.ofInt(wd, 0, wd);
        animator.setInterpolator(new PopInterpolator(0.5f, 0f, 0.5f, 1f));
        animator.setDuration(700);
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            final FrameLayout.LayoutParams matPar = (FrameLayout.LayoutParams) view.getLayoutParams();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Writing back the same params object on each frame makes the view request a
                    // new layout with the updated margin.
                    matPar.topMargin = (int) animation.getAnimatedValue();
                    view.setLayoutParams(matPar);
                }
            });
        }
        animator.start();
    }

    /**
     * Plays a bounce animation on the view's height
     *
     * @param view view to animate
     */
    public static void playHeightBounce(View view) {
        // The height is read inside view.post, so it is taken when the posted runnable runs rather
        // than at call time. If the height is 300 px and 10 dp converts to 30 px, it animates 300
        // → 330 → 300 over 700 ms. matPar is captured before posting, so the same params object is
        // mutated on each frame.
        if (view == null) {
            return;
        }
        final int jumpHeight = BaseUtils.dpToPxFloat(view.getContext(), 10);
        final ViewGroup.LayoutParams matPar = view.getLayoutParams();
        view.post(new Runnable() {
            @Override
            public void run() {
                final int height = view.getHeight();
                ValueAnimator animator = ValueAnimator.ofInt(height, height + jumpHeight, height);
                animator.setInterpolator(
                    new PopInterpolator(0.42f, 0f, 0.58f, 1f));
                animator.setDuration(700);
                animator.addUpdateListener(animation -> {
                    matPar.height = (int) animation.getAnimatedValue();
                    view.setLayoutParams(matPar);
                });
                animator.start();
            }
        });
    }

    /**
     * Detaches and destroys the web view
     *
     * @param webView webView
     */
    public static void destroyWebView(WebView webView) {
        // Teardown order: detach from any ViewGroup parent, and replace the page with blank HTML.
        // Then drop the download listener and the web and chrome clients, stop loading, and clear
        // history and cache (true includes disk files). Finally remove child views and destroy
        // last, since a destroyed WebView must not be called again.
        ViewParent parent;
        if (null == webView) {
            return;
        }
        parent = webView.getParent();
        if (null != parent && parent instanceof ViewGroup) {
            ViewGroup webviewContainerLayout = (ViewGroup) parent;
            webviewContainerLayout.removeView(webView);
        }
        webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
        webView.setDownloadListener(null);
        // The WebView client is cleared through the APMS instrumentation helper rather than
        // directly on the WebView.
        APMSH5LoadInstrument.setWebViewClient(webView, null);
        webView.setWebChromeClient(null);
        webView.stopLoading();
        webView.clearHistory();
        webView.clearCache(true);
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * pause webView
     *
     * @param webView webView
     */
    public static void pauseWebView(WebView webView) {
        if (null == webView) {
            return;
        }
        try {
            // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
            // one. A failure from either call is logged at debug level and swallowed.
            webView.onPause();
            webView.pauseTimers();
        } catch (Exception e) {
            LogMaker.Companion.debug(TAG, "pauseWebview ERROR");
        }
    }

    /**
     * resume webView
     *
     * @param webView webView
     */
    public static void resumeWebView(WebView webView) {
        if (null == webView) {
            return;
        }
        try {
            // Mirrors pauseWebView; resumeTimers likewise resumes timers for every WebView in the
            // process.
            webView.onResume();
            webView.resumeTimers();
        } catch (Exception e) {
            LogMaker.Companion.debug(TAG, "resumeWebview ERROR");
        }
    }

    /**
     * Reads Activity's private mReferrer field. A non-String or empty value, and each of the four
     * caught reflection errors, returns "". When called from getReferrerUrl, other runtime errors,
     * such as a SecurityException from setAccessible, are caught there and also become "".
     */
    public static String getActivityReferrer(Activity activity) {
        String referrer = null;
        try {
            Class activityClass = Class.forName("android.app.Activity");
            Field referrerField = activityClass.getDeclaredField("mReferrer");
            referrerField.setAccessible(true);
            if (referrerField.get(activity) instanceof String) {
                referrer = (String) referrerField.get(activity);

            }
            if (BaseUtils.isEmpty(referrer)) {
                return "";
            }
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalArgumentException
                 | IllegalAccessException exception) {
            return "";
        }

        return referrer;
    }
}
