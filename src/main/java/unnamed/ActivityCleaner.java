/*
 * Static helpers that an activity's lifecycle code calls, and they share no state except the
 * night-mode override fields. releaseActivity tears an activity down: it closes component dialogs,
 * then reflectively clears system singletons and input-method fields that still point at the
 * activity, then removes screenshot and dim views. Other helpers route pad-layout changes,
 * activity results and component cleanup to components looked up by router path. They also gate
 * screens on privacy consent, pick the night mode for a context, and pause, resume or destroy
 * WebViews, read referrers, hide the keyboard and run small layout animations.
 */
package unnamed;

import com.jallevio.client.framework.web.WebCookieUtils;
import com.jallevio.client.framework.screenshot.MediaContentManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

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

import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.login.IComponentLogin;
import com.jallevio.client.framework.service.component.in.message.IComponentMessage;
import com.jallevio.client.framework.service.component.in.mine.IComponentMine;
import com.jallevio.client.framework.service.component.in.permission.IComponentPermission;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.framework.service.component.in.pullup.IComponentPullUp;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeliveryUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 处理Activity清理、配置逻辑的工具类
 * 
 * 此类包含用于Activity生命周期管理、配置处理和UI辅助的静态方法。
 */

public class ActivityCleaner {
    /**
     * Activities to skip UI mode override
     */
    public static final Set<String> skipUiModeActivities = new HashSet<>(Arrays.asList(
    "SplashActivity",
      "HandlesProtocolActivity",
     "StartAdsActivity"));

    /**
     * The order matters: component dialogs are released first, and then the reflective leak fixes
     * run. Each fix swallows its own errors, so a missing system class on one device does not stop
     * the later steps.
     */
    public static void releaseActivity(Activity activity) {
        // 关闭消息推送弹窗
        PushMsgWindow.getInstance().dismiss();
        releaseComponents(activity);
        // 修复InputMethodManager造成的内存泄漏
        fixInputMethodLeak(activity);
        // 修复华为手机上的内存泄漏问题
        fixHuaweiGestureLeak(activity);
        fixHuaweiEventLeak(activity);
        fixHuaweiApsLeak(activity);
        fixHuaweiWebViewLeak(activity);

        // Remove the screenshot feedback entry
        MediaContentManager.getInstance().removeFeedbackView(activity);

        // Clear ars cookies
        WebCookieUtils.clearArsCookies();

        // Remove Activity Dim
        ViewUtils3.removeActivityDim(activity);
    }

    /**
     * Returns true when the caller may go on. It returns false when the activity has been
     * finished, either because the consent screen was launched or because it was already shown
     * once. If the consent activity class cannot be loaded, it logs and returns true, so the
     * caller carries on without consent.
     */
    public static boolean checkPrivacy(Activity activity) {
        // getInstance(activity) must run before getDefaultInstance on the next line so the singleton
        // exists.
        SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager
                .getInstance(activity);
        boolean isNeedSign = SharedPerformanceManager.getDefaultInstance().needsPrivacySign();
        LogManager.LogFacade.i("ActivityUtils", activity.getLocalClassName());
        if (isNeedSign) {
            // 避免重复显示HandlesProtocolActivity
            if (sharedPerformanceManager.isShowedRemind()) {
                // The remind flag is already set, so the activity closes without starting a second
                // consent screen.
                activity.finish();
                return false;
            }
            try {
                // The class is loaded by name, so this code needs no compile-time link to the
                // splash module.
                Class<?> usercenterClass = Class
                        .forName("com.jallevio.client.splash.fragment.HandlesProtocolActivity");
                Intent intent = new Intent(activity, usercenterClass);
                activity.startActivity(intent);
                activity.finish();

                // The flag is set only after a successful start, so a failed class lookup leaves
                // it false for a later retry.
                sharedPerformanceManager.setShowedRemind(true);
            } catch (ClassNotFoundException e) {
                LogManager.LogFacade.e("ActivityUtils", "checkPrivacy Exception ");
                return true;
            }

            return false;
        }

        return true;
    }

    /**
     * Tells each component that the layout or configuration has changed. A component that is not
     * registered is skipped silently, because instanceof is false for null and for an unexpected
     * type. The open delivery dialog is dismissed rather than relaid out.
     */
    public static void adjustForPad(Activity activity) {
        // share
        IComponent shareComponent = VMRouter.navigation("/component_share/share");
        if (shareComponent instanceof IComponentShare) {
            ((IComponentShare) shareComponent).notifyConfigureChg();
        }
        JallevioDialogHelper.refreshDialogLayouts(activity);
        // privacy
        IComponent privacyComponent = VMRouter.navigation("/component_privacy/privacy");
        if (privacyComponent instanceof IComponentPrivacy) {
            ((IComponentPrivacy) privacyComponent).adjustPadForPrivacyRemindDialog(activity);
        }
        // permission
        IComponent permissionComponent = VMRouter.navigation("/component_permission/permission");
        if (permissionComponent instanceof IComponentPermission) {
            ((IComponentPermission) permissionComponent).adjustPadForPermissionDenyDialog(activity);
        }
        // login
        IComponent componentLogin = VMRouter.navigation("/component_login/login");
        if (componentLogin instanceof IComponentLogin) {
            ((IComponentLogin) componentLogin).configDialog(activity);
        }
        // message
        IComponent messageComponent = VMRouter.navigation("/component_message/message");
        if (messageComponent instanceof IComponentMessage) {
            ((IComponentMessage) messageComponent).adapterPad(activity);
        }
        IComponent pullupComponent = VMRouter.navigation("/component_pullup/pullup");
        if (pullupComponent instanceof IComponentPullUp) {
            ((IComponentPullUp) pullupComponent).adapterPad(activity);
        }
        DeliveryUtil.dismissDialog();
        // Mine
        IComponent mineComponent = VMRouter.navigation("/component_mine/mine");
        if (mineComponent instanceof IComponentMine) {
            ((IComponentMine) mineComponent).notifyConfigureChg(activity);
        }
    }

    /**
     * Pulses the view's height from its laid-out height up by 10 dp and back, over 700 ms. For
     * example, if dpToPx gives 30 px and the height is 100 px, the height goes 100 → 130 → 100.
     */
    public static void animateViewHeight(View view) {
        if (view == null) {
            return;
        }
        int vavel = BaseUtils.dpToPx(view.getContext(),10);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Posting defers the work until after layout, so getHeight() returns the measured height
        // rather than 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                // 高度在视图布局完成后读取
                int height = view.getHeight();
                int minHeight = height;
                int maxHeight = height+vavel;
                ValueAnimator valueAnimator = ValueAnimator.ofInt(minHeight, maxHeight, minHeight);
                valueAnimator.setInterpolator(new CubicBezierInterpolator(0.42f, 0, 0.58f, 1));
                valueAnimator.setDuration(700);
                valueAnimator.addUpdateListener(animation -> {
                    // The same LayoutParams object is changed and set again on every frame.
                    // setLayoutParams is what triggers the relayout.
                    params.height = (int) valueAnimator.getAnimatedValue();
                    view.setLayoutParams(params);
                });
                valueAnimator.start();
            }
        });
    }

    /**
     * Follows a chain of private fields: the static sInstance, then mOperateExLib, then mContext,
     * then that wrapper's mBase. The base is nulled only when it is the given context. A null link
     * ends the method early, and any reflection failure is caught and logged.
     */
    public static void fixHuaweiApsLeak(Context context) {
        try {
            if (!Build.MANUFACTURER.toUpperCase(Locale.getDefault()).equals("HUAWEI")) {
                return;
            }
            Class<?> clazz = Class.forName("com.huawei.android.hwaps.ApsUserFeedback");
            Field mSLibField = clazz.getDeclaredField("sInstance");
            mSLibField.setAccessible(true);
            // The field is static, so the argument passed to get is ignored.
            Object mSLib = mSLibField.get(clazz);
            Field mOperateExLibField = clazz.getDeclaredField("mOperateExLib");
            mOperateExLibField.setAccessible(true);
            Object sNsdLib = mOperateExLibField.get(mSLib);
            if (sNsdLib == null) {
                return;
            }
            Class<?> imageLeakClazz = Class
                    .forName("com.huawei.android.hwaps.OperateExperienceLib");
            Field mContextField = imageLeakClazz.getDeclaredField("mContext");
            mContextField.setAccessible(true);
            Object mContext = mContextField.get(sNsdLib);
            if (mContext == null) {
                return;
            }
            Class<?> imageLeakAppClazz = Class
                    .forName("android.view.ContextThemeWrapper");
            Field mContextBaseField = imageLeakAppClazz.getDeclaredField("mBase");
            mContextBaseField.setAccessible(true);
            // This is an identity comparison, so a base that belongs to another activity is left
            // untouched.
            if (mContextBaseField.get(mContext) == context) {
                mContextBaseField.set(mContext, null);
            }
        } catch (Throwable ignored) {
            LogManager.LogFacade.i("ActivityUtils", "fixHuaWeiApsUserFeedback error");
        }

    }

    /**
     * Works like fixHuaweiApsLeak, but follows mInstance, then mEventAnalyzed, then
     * mActivityManager, then ActivityManager.mContext. It clears the context only when it is the
     * given one.
     */
    public static void fixHuaweiEventLeak(Context context) {
        try {
            if (!Build.MANUFACTURER.toUpperCase(Locale.getDefault()).equals("HUAWEI")) {
                return;
            }
            Class<?> clazz = Class.forName("android.view.HwNsdImpl");
            Field mSLibField = clazz.getDeclaredField("mInstance");
            mSLibField.setAccessible(true);
            Object mSLib = mSLibField.get(clazz);
            Field mOperateExLibField = clazz.getDeclaredField("mEventAnalyzed");
            mOperateExLibField.setAccessible(true);
            Object sNsdLib = mOperateExLibField.get(mSLib);
            if (sNsdLib == null) {
                return;
            }
            Class<?> imageLeakClazz = Class
                    .forName("com.huawei.android.hwaps.EventAnalyzed");
            Field mContextField = imageLeakClazz
                    .getDeclaredField("mActivityManager");
            mContextField.setAccessible(true);
            Object mContext = mContextField.get(sNsdLib);
            if (mContext == null) {
                return;
            }
            Class<?> imageLeakAppClazz = Class
                    .forName("android.app.ActivityManager");
            Field mContextBaseField = imageLeakAppClazz.getDeclaredField("mContext");
            mContextBaseField.setAccessible(true);
            if (mContextBaseField.get(mContext) == context) {
                mContextBaseField.set(mContext, null);
            }
        } catch (Throwable ignored) {
            LogManager.LogFacade.i("ActivityUtils", "fixHuaWeiEventAnalyzed error");
        }

    }

    /**
     * 修复华为手机上的内存泄漏
     *
     * @param context 上下文对象
     */
    public static void fixHuaweiGestureLeak(Context context) {
        // Nulls the mContext of the static GestureBoostManager singleton only when that field
        // holds exactly this context. Other devices return at once.
        try {
            if (!Build.MANUFACTURER.toUpperCase(Locale.getDefault()).equals("HUAWEI")) {
                return;
            }
            Class<?> imm = Class
                    .forName("android.gestureboost.GestureBoostManager");
            Field instance = imm
                    .getDeclaredField("sGestureBoostManager");
            instance.setAccessible(true);
            Object manager = instance.get(imm);
            Field mContext = imm
                    .getDeclaredField("mContext");
            mContext.setAccessible(true);
            if (mContext.get(manager) == context) {
                mContext.set(manager, null);
            }
        } catch (Throwable ignored) {
            LogManager.LogFacade.i("ActivityUtils", "fixHuaWeiMemoryLeak error");
        }
    }

    /**
     * Reads the same GestureBoostManager context as fixHuaweiGestureLeak. If it is a WebView
     * context wrapper, the wrapper's mBase field is made accessible. Any failure, including a
     * missing class, is logged and ignored.
     */
    public static void fixHuaweiWebViewLeak(Context context) {
        try {
            if (!Build.MANUFACTURER.toUpperCase(Locale.getDefault()).equals("HUAWEI")) {
                return;
            }
            Class<?> imm = Class
                    .forName("android.gestureboost.GestureBoostManager");
            Field instance = imm
                    .getDeclaredField("sGestureBoostManager");
            instance.setAccessible(true);
            Object manager = instance.get(imm);
            Field mContext = imm
                    .getDeclaredField("mContext");
            mContext.setAccessible(true);
            Object mContextGet = mContext.get(manager);
            if (mContextGet == null) {
                return;
            }
            LogManager.LogFacade.e("ActivityUtils", "webview class:" + context.getClass());
            Class<?> webviewMemoryLeakClz = Class
                    .forName("org.chromium.android_webview.ResourcesContextWrapperFactory$WebViewCcontextWrapper");
            if (mContextGet.getClass() == webviewMemoryLeakClz) {
                webviewMemoryLeakClz.getDeclaredField("mBase").setAccessible(true);
            }
        } catch (Throwable ignored) {
            LogManager.LogFacade.i("ActivityUtils", "webview error");
        }
    }

    /**
     * The application context is used so the lookup does not depend on the activity's own service
     * cache.
     */
    public static void fixInputMethodLeak(Context ctx) {
        if (ctx == null) {
            return;
        }

        InputMethodManager imm = ctx.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager
        ? (InputMethodManager)ctx.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)
        : null;
        if (imm == null) {
            return;
        }
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        boolean refsCleared = false;
        // For each field that holds a View from this context, the field is nulled and refsCleared
        // is recorded. A View from a different context ends the loop, so the later names are not
        // checked. A field missing on this platform version is logged, and the loop goes on to the
        // next name.
        for (String fieldName : arr) {
            try {
                Field declaredField = imm.getClass().getDeclaredField(fieldName);

                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                Object obj_get = declaredField.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View)obj_get;
                    if (v_get.getContext() == ctx) {
                        refsCleared = true;
                        declaredField.set(imm, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                LogManager.LogFacade.i("ActivityUtils", "fixInputMethodManagerLeak error");
            }
        }

        // Runs only if at least one reference was cleared. See resetInputMethodState.
        resetInputMethodState(refsCleared, imm);
    }

    /**
     * Returns the class name of the top activity in the first running task. It returns "" when the
     * service is unavailable and null when no name could be read. An empty task list makes get(0)
     * throw, and the RuntimeException handler catches it, so classname stays null.
     */
    public static String getTopActivityName(Context context) {
        String classname = null;
        try {
            ActivityManager am = context.getSystemService(Context.ACTIVITY_SERVICE) instanceof ActivityManager
            ? (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)
            : null;
            if (am == null) {
                return "";
            }
            // The argument 1 limits the result to at most the most recent task.
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            ComponentName component = runningTasks != null ? runningTasks.get(0).topActivity : null;
            if (component != null) {
                classname = component.getClassName();
            }
        } catch (RuntimeException ee) {
            LogManager.LogFacade.e("ActivityUtils", "error getActivityStackTopName");
        } catch (Exception e) {
            LogManager.LogFacade.e("ActivityUtils",
                    "Exception getTopActivity error e = com.jallevio.client.common.utils.Utils.getActivityStackTopName");
        }
        return classname;
    }

    /**
     * Never returns null. On API 22 and above, it reads Activity.mReferrer by reflection. Below
     * that, it uses ActivityCompat.getReferrer. Runtime failures, including ones that
     * getActivityReferrer lets through, leave the value "".
     */
    public static String getReferrerUrl(Activity activity) {
        String referrer = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                referrer = getActivityReferrer(activity);
            } else {
                Uri referrerUri = ActivityCompat.getReferrer(activity);

                if (null != referrerUri) {
                    referrer = referrerUri.toString();
                }
            }
        } catch (RuntimeException ignored) {
        }

        return referrer == null ? "" : referrer;
    }

    /**
     * 收起软键盘
     *
     * @param activity Activity
     */
    public static void hideKeyboard(Activity activity) {
        // 检测Activity是否可用
        if (activity == null) {
            return;
        }
        InputMethodManager imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager
        ? (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
        if (imm == null) {
            return;
        }
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists. Otherwise it does nothing.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * The override wins only when it is non-null and enabled by setOverrideEnabled. Otherwise,
     * ViewUtils3.isDarkMode() decides.
     */
    public static Boolean isNightModeEnabled() {
        if (nightModeOverride != null && overrideEnabled) {
            return nightModeOverride;
        }
        return ViewUtils3.isDarkMode();
    }

    /**
     * The intent is wrapped in SafeIntent before any handler sees it. The mine component gets
     * every result. After that, only request codes 4120 and 4118 go on to the login helpers, and
     * all other codes stop there.
     */
    public static void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        SafeIntent safeIntent = new SafeIntent(data);
        IComponent componentMine = VMRouter.navigation("/component_mine/mine");
        if (componentMine instanceof IComponentMine) {
            ((IComponentMine) componentMine).onActivityResult(requestCode, resultCode, safeIntent);
        }
        switch (requestCode) {
            case 4120:
                LoginComponentUtils.handleAfterRealNameLogin(resultCode, safeIntent);
                break;
            case 4118:
                LogManager.LogFacade.i("ActivityUtils", "get login requesCode response.");
                LoginComponentUtils.handleAfterLogin(resultCode, safeIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 暂停WebView
     *
     * @param webView WebView
     */
    public static void pauseWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // onPause pauses this WebView. pauseTimers pauses JavaScript and layout timers for all
        // WebViews in the process, so resumeWebView is needed to undo it.
        try {
            webView.onPause();
            webView.pauseTimers();
        } catch (Exception e) {
            LogManager.LogFacade.d("ActivityUtils", "pauseWebview ERROR");
        }
    }

    /**
     * 处理Bottom View margin转换
     *
     * @param view View
     */
    public static void animateTopMargin(View view) {
        // Moves the top margin from 20 dp to 0 and back, over 700 ms.
        if (view == null) {
            return;
        }
        int topMarin = BaseUtils.dpToPx(view.getContext(), 20);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(topMarin, 0, topMarin);
        valueAnimator.setInterpolator(new CubicBezierInterpolator(0.5f, 0, 0.5f, 1));
        valueAnimator.setDuration(700);
        // The update listener is attached only for FrameLayout params. With any other parent
        // layout, the animator still runs but changes nothing.
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    layoutParams.topMargin = (int)valueAnimator.getAnimatedValue();
                    view.setLayoutParams(layoutParams);
                }
            });
        }
        valueAnimator.start();
    }

    /**
     * Class.forName on Activity's own name resolves Activity itself. mReferrer is then read from
     * that class. A value that is not a String, or is blank, gives "". Exceptions not listed in
     * the catch clauses, such as a SecurityException, propagate to the caller.
     */
    public static String getActivityReferrer(Activity activity) {
        Class<Activity> activityClazz = Activity.class;
        try {
            Class<?> activityClass = Class.forName(activityClazz.getName());
            Field field = activityClass.getDeclaredField("mReferrer");
            field.setAccessible(true);
            String referrer = (field.get(activity) instanceof String) ? (String)field.get(activity) : null;
            return BaseUtils.isBlankString(referrer) ? "" : referrer;
        } catch (ClassNotFoundException e) {
            return "";
        } catch (NoSuchFieldException e) {
            return "";
        } catch (IllegalArgumentException e) {
            return "";
        } catch (IllegalAccessException e) {
            return "";
        }
    }

    /**
     * Releases the dialogs and resources that each routed component holds for the activity.
     * Components that are not registered are skipped.
     */
    public static void releaseComponents(Activity activity) {
        // 关闭 share
        IComponent shareComponent = VMRouter.navigation("/component_share/share");
        if (shareComponent instanceof IComponentShare) {
            ((IComponentShare) shareComponent).releaseCommonShareDialog(activity);
        }
        // Splash and ad screens keep the shared dialog helper's dialogs open. Every other activity
        // dismisses them on release.
        if (!ViewUtils3.isSplashOrAdsActivity(activity.getClass().getSimpleName())) {
            JallevioDialogHelper.dismissDialogs();
        }
        // close privacy
        IComponent privacyComponent = VMRouter.navigation("/component_privacy/privacy");
        if (privacyComponent instanceof IComponentPrivacy) {
            ((IComponentPrivacy) privacyComponent).privacyRemindDialogReleaseSource(activity);
        }
        DeliveryUtil.dismissDialog();
        // close permission
        IComponent permissionComponent = VMRouter.navigation("/component_permission/permission");
        if (permissionComponent instanceof IComponentPermission) {
            ((IComponentPermission) permissionComponent).permissionDenyDialogReleaseSource();
        }
        // release message
        IComponent messageComponent = VMRouter.navigation("/component_message/message");
        if (messageComponent instanceof IComponentMessage) {
            ((IComponentMessage) messageComponent).releaseResource();
        }
        IComponent pullUpComponent = VMRouter.navigation("/component_pullup/pullup");
        if (pullUpComponent instanceof IComponentPullUp) {
            ((IComponentPullUp) pullUpComponent).releaseResource();
        }
        // close mine
        IComponent mineComponent = VMRouter.navigation("/component_mine/mine");
        if (mineComponent instanceof IComponentMine) {
            ((IComponentMine) mineComponent).releaseDialog(activity);
        }
    }

    /**
     * The order matters. The view is detached from its parent first and blanked with empty
     * content. Its listeners and clients are cleared, and its loading, history, cache and child
     * views are cleared too. destroy() comes last, because the WebView cannot be used after it.
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // 从父容器中删除 WebView
        ViewParent parent = webView.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(webView);
        }
        webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);// loadurl置空
        webView.setDownloadListener(null);
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.stopLoading();
        webView.clearHistory();
        webView.clearCache(true);
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Does nothing unless fixInputMethodLeak cleared a field. getMethod finds only public methods.
     * If the method is absent or fails, each exception type is logged separately and nothing is
     * thrown.
     */
    public static void resetInputMethodState(boolean refsCleared, InputMethodManager imm) {
        if (refsCleared) {
            Class<? extends InputMethodManager> cls = imm.getClass();
            try {
                Method method = cls.getMethod("resetInTransitionState");
                method.setAccessible(true);
                method.invoke(imm);
            } catch (NoSuchMethodException e) {
                LogManager.LogFacade.e("ActivityUtils", "NoSuchMethodException");
            } catch (InvocationTargetException e) {
                LogManager.LogFacade.e("ActivityUtils", "InvocationTargetException");
            } catch (IllegalAccessException e) {
                LogManager.LogFacade.e("ActivityUtils", "IllegalAccessException");
            } catch (IllegalArgumentException e) {
                LogManager.LogFacade.e("ActivityUtils", "IllegalArgumentException");
            } catch (SecurityException e) {
                LogManager.LogFacade.e("ActivityUtils", "SecurityException");
            }
        }
    }

    /**
     * 恢复WebView
     *
     * @param webView WebView
     */
    public static void resumeWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // Reverses pauseWebView. resumeTimers restarts the timers for all WebViews in the process.
        try {
            webView.onResume();
            webView.resumeTimers();
        } catch (Exception e) {
            LogManager.LogFacade.d("ActivityUtils", "resumeWebview ERROR");
        }
    }

    /**
     * Returns null for a null context. The activity must be non-null, because its class name is
     * read. The night bits come from the system configuration for the listed screens and for an
     * unacknowledged policy screen, and from the app's dark-mode setting for every other screen.
     */
    public static Context applyUiModeConfig(Context context, Activity activity) {
        if (context == null) {
            return null;
        }

        String activityName = activity.getClass().getSimpleName();
        boolean isSystemNightMode = ViewUtils3.isNightConfig(Resources.getSystem().getConfiguration());
        Resources res = context.getResources();
        // The configuration is copied so the change is built on a separate object before it is
        // applied.
        Configuration config = new Configuration(res.getConfiguration());
        if (skipUiModeActivities.contains(activityName) || isTmsPolicyActivity(activityName)) {
            config.uiMode = isSystemNightMode ? Configuration.UI_MODE_NIGHT_YES
                    : Configuration.UI_MODE_NIGHT_NO
                ;
        } else {
            config.uiMode = ViewUtils3.isDarkMode() ? Configuration.UI_MODE_NIGHT_YES
                    : Configuration.UI_MODE_NIGHT_NO
                ;
        }
        // The context's resources are also updated in place. The returned configuration context
        // carries the same uiMode.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }

    /**
     * Treats null and finishing activities as destroyed. Callers can therefore use it as the
     * single guard before they touch an activity.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * Turns the override on or off without changing its value. isNightModeEnabled reads both
     * fields.
     */
    public static void setOverrideEnabled(boolean enabled) {
        overrideEnabled = enabled;
    }

    public static void setNightModeOverride(Boolean nightModeOverride) {
        ActivityCleaner.nightModeOverride = nightModeOverride;
    }

    /**
     * Matches the exact simple name as written. The name counts only while the shared preference
     * manager reports that the reminder has not been dismissed.
     */
    public static boolean isTmsPolicyActivity(String activityName) {
        return "TmsPolicActivity".equals(activityName)
                && !SharedPerformanceManager.getDefaultInstance().isNotRemind();
    }
    /**
     * null means no override. Even a non-null value is ignored until overrideEnabled is true.
     */
    public static Boolean nightModeOverride = null;
    public static boolean overrideEnabled = false;
}
