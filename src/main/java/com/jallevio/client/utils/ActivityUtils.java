/*
 * Releases objects that can outlive an activity or a WebView. ActivityReleaseHW runs a fixed chain
 * of private helpers that use reflection to find fields in the input method manager and in vendor
 * system singletons, and sets those fields to null when they point at the given activity. Each
 * helper catches its own errors, so a missing class or field only skips that helper.
 * releaseWebView detaches a WebView, blanks its content, drops its listeners and clients, clears
 * history and cache, and destroys it. No state is kept between calls.
 */
package com.jallevio.client.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.android.logmaker.LogMaker;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ActivityUtils
 */
@NBSInstrumented
public class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    /**
     * Private, so the class is used only through its static methods.
     */
    private ActivityUtils() {
    }

    /**
     * ActivityReleaseHW
     *
     * @param activity Activity
     */
    public static void ActivityReleaseHW(Activity activity) {
        // The six helpers run in this order but do not depend on one another. Each one swallows
        // its own exceptions, so a failure in one never stops the next. The input method step runs
        // on every device; the others act only when their manufacturer check matches.
        fixInputMethodManagerLeak(activity);
        fixHuaWeiMemoryLeak(activity);
        fixHuaWeiEventAnalyzed(activity);
        fixHuaWeiApsUserFeedback(activity);
        fixHuaWeiWebView(activity);
        fixHuaWeiHwNsdImpl(activity);
    }

    /**
     * 用于清除webView的body元素中未置空的数据
     */
    public static void releaseWebView(WebView webView) {
        // A null WebView is ignored and nothing is called on it.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // The WebView is detached from its parent only on API 21 and later; on older versions
            // it stays in its parent while the later calls run. The cast assumes the parent is a
            // ViewGroup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
            }
            // Loading an empty HTML page drops the current document before the view is torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
            webView.setDownloadListener(null);
            if (!(webView instanceof WebView)) {
                webView.setWebViewClient(null);
            } else {
                // The client is cleared through the instrumentation library's static setter.
                NBSWebLoadInstrument.setWebViewClient(webView, null);
            }
            webView.setWebChromeClient(null);
            // Loading is stopped and history and cache are cleared while the view is still usable.
            // destroy has to come last, because the WebView cannot be used after it.
            webView.stopLoading();
            webView.clearHistory();
            //清除缓存
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Looks up the application-wide input method manager. For each of three private fields that
     * may hold a View, it clears the field when that view belongs to the given context. A null
     * context or a null manager makes this a no-op.
     */
    private static void fixInputMethodManagerLeak(Context context) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The fields are checked in this order. The break below leaves the whole loop, so
                // once a field holds a view from another context, the later fields are left
                // untouched even if they point at this context.
                String[] inputParams = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
                for (int i = 0; i < inputParams.length; i++) {
                    String param = inputParams[i];
                    // getDeclaredField finds only fields declared on the runtime class itself, not
                    // inherited ones. A missing field throws here, is logged, and the loop moves
                    // on to the next name.
                    try {
                        // 反射InputMethodManager
                        Field f = imm.getClass().getDeclaredField(param);
                        if (!f.isAccessible()) {
                            f.setAccessible(true);
                        }
                        Object obj_get = f.get(imm);
                        // A null or non-View value is skipped without ending the loop.
                        if (obj_get != null && obj_get instanceof View) {
                            View v_get = (View) obj_get;
                            // 被InputMethodManager持有引用的context不是想要目标销毁的,停止处理
                            if (v_get.getContext() != context) {
                                break;
                            }
                            f.set(imm, null); // 置空，破坏掉path to gc节点
                        }
                    } catch (Throwable e) {
                        LogMaker.debug(TAG, e.getMessage());
                    }
                }
                // After the fields, a public no-argument method on the manager is invoked by
                // reflection. getMethod finds only public methods, so on builds without this
                // method a NoSuchMethodException is logged and nothing else happens.
                Class clazz = imm.getClass();
                try {
                    Method m1 = clazz.getMethod("resetInTransitionState");
                    m1.setAccessible(true);
                    m1.invoke(imm);

                } catch (NoSuchMethodException e) {
                    LogMaker.info(TAG, "NoSuchMethodException = " + e.toString());
                } catch (InvocationTargetException e) {
                    LogMaker.info(TAG, "InvocationTargetException = " + e.toString());
                } catch (IllegalAccessException e) {
                    LogMaker.info(TAG, "IllegalAccessException = " + e.toString());
                } catch (Exception e) {
                    // Any other exception from the reflective call is logged at info level instead
                    // of being thrown on.
                    LogMaker.info(TAG, "Exception = " + e.toString());
                }
            }
        }
    }

    /**
     * On matching devices, reads the static singleton of a system gesture class and clears its
     * context field if that field is exactly the given activity. The comparison is by identity, so
     * a wrapper around the activity is not cleared.
     */
    private static void fixHuaWeiMemoryLeak(Context context) {
        try {
            // The manufacturer string is upper-cased before the comparison, so any letter case of
            // the vendor name matches.
            if ("HUAWEI".equals(Build.MANUFACTURER.toUpperCase())) {
                Class<?> GestureBoostManagerClass = Class.forName("android.gestureboost.GestureBoostManager");
                Field sGestureBoostManagerField = GestureBoostManagerClass.getDeclaredField("sGestureBoostManager");
                sGestureBoostManagerField.setAccessible(true);
                // For a static field the argument to get is ignored, so passing the Class object
                // works. A null singleton makes the following instance get throw, and the outer
                // catch logs it.
                Object gestureBoostManager = sGestureBoostManagerField.get(GestureBoostManagerClass);
                Field contextField = GestureBoostManagerClass.getDeclaredField("mContext");
                contextField.setAccessible(true);
                if (contextField.get(gestureBoostManager) == context) {
                    contextField.set(gestureBoostManager, null);
                }
            }
        } catch (Throwable e) {
            LogMaker.debug(TAG,e.getMessage());
        }
    }

    /**
     * Walks a chain of objects: a static view-layer instance, its event analyzer, and that
     * analyzer's ActivityManager. It clears the manager's context when that context is the given
     * activity. A null analyzer or a null manager ends the walk quietly; a missing class or field
     * throws into the catch.
     */
    private static void fixHuaWeiEventAnalyzed(Context context) {
        try {
            if ("HUAWEI".equals(Build.MANUFACTURER.toUpperCase())) {
                Class<?> HwNsdImplClass = Class.forName("android.view.HwNsdImpl");
                Field mInstanceField = HwNsdImplClass.getDeclaredField("mInstance");
                mInstanceField.setAccessible(true);
                Object mInsatance = mInstanceField.get(HwNsdImplClass);
                Field mEventAnalyzedField = HwNsdImplClass.getDeclaredField("mEventAnalyzed");
                mEventAnalyzedField.setAccessible(true);
                Object mEventAnalyzed = mEventAnalyzedField.get(mInsatance);
                if (mEventAnalyzed != null) {
                    Class<?> EventAnalyzedClass = Class.forName("com.huawei.android.hwaps.EventAnalyzed");
                    Field mActivityManagerField = EventAnalyzedClass.getDeclaredField("mActivityManager");
                    mActivityManagerField.setAccessible(true);
                    Object mActivityManager = mActivityManagerField.get(mEventAnalyzed);
                    if (mActivityManager != null) {
                        Class<?> ActivityManagerClass = Class.forName("android.app.ActivityManager");
                        Field contextField = ActivityManagerClass.getDeclaredField("mContext");
                        contextField.setAccessible(true);
                        // The held context is logged twice, once next to the activity, before the
                        // identity check.
                        Object temp = contextField.get(mActivityManager);
                        LogMaker.info(TAG, "mEventAnalyzed Activity:" + context + " context:" + temp);
                        LogMaker.info(TAG, "mEventAnalyzed context:" + temp);
                        if (temp == context) {
                            contextField.set(mActivityManager, null);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogMaker.debug(TAG,e.getMessage());
        }
    }

    /**
     * Follows the same pattern one level deeper. It goes from the static feedback instance to its
     * experience library, then to that library's context, and then to the base context inside it,
     * which is cleared when it is the given activity.
     */
    private static void fixHuaWeiApsUserFeedback(Context context) {
        try {
            if ("HUAWEI".equals(Build.MANUFACTURER.toUpperCase())) {
                Class<?> ApsUserFeedbackClass = Class.forName("com.huawei.android.hwaps.ApsUserFeedback");
                Field sInstanceField = ApsUserFeedbackClass.getDeclaredField("sInstance");
                sInstanceField.setAccessible(true);
                Object mInsatance = sInstanceField.get(ApsUserFeedbackClass);
                Field mOperateExLibField = ApsUserFeedbackClass.getDeclaredField("mOperateExLib");
                mOperateExLibField.setAccessible(true);
                Object mOperateExLib = mOperateExLibField.get(mInsatance);
                if (mOperateExLib != null) {
                    Class<?> OperateExperienceLibClass = Class.forName("com.huawei.android.hwaps.OperateExperienceLib");
                    Field mContextField = OperateExperienceLibClass.getDeclaredField("mContext");
                    mContextField.setAccessible(true);
                    Object mContext = mContextField.get(mOperateExLib);
                    if (mContext != null) {
                        // mBase is read through ContextThemeWrapper, so the held context must be
                        // one. Otherwise get throws IllegalArgumentException and the catch logs
                        // it.
                        Class<?> ContextThemeWrapperClass = Class.forName("android.view.ContextThemeWrapper");
                        Field mBaseField = ContextThemeWrapperClass.getDeclaredField("mBase");
                        mBaseField.setAccessible(true);
                        Object temp = mBaseField.get(mContext);
                        LogMaker.info(TAG, "ApsUserFeedback Activity:" + context + " mBase:" + temp);
                        if (temp == context) {
                            mBaseField.set(mContext, null);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogMaker.debug(TAG,e.getMessage());
        }
    }

    /**
     * Reads the same gesture singleton as the first vendor helper. When its context is an instance
     * of the WebView resource wrapper class, it logs that wrapper's base context next to the
     * activity; no field is changed.
     */
    private static void fixHuaWeiWebView(Context context) {
        try {
            if ("HUAWEI".equals(Build.MANUFACTURER.toUpperCase())) {
                Class<?> GestureBoostManagerClass = Class.forName("android.gestureboost.GestureBoostManager");
                Field sGestureBoostManagerField = GestureBoostManagerClass.getDeclaredField("sGestureBoostManager");
                sGestureBoostManagerField.setAccessible(true);
                Object gestureBoostManager = sGestureBoostManagerField.get(GestureBoostManagerClass);
                Field contextField = GestureBoostManagerClass.getDeclaredField("mContext");
                contextField.setAccessible(true);
                Object mContext = contextField.get(gestureBoostManager);
                if (mContext != null) {
                    LogMaker.info(TAG, "webview class:" + context.getClass());

                    Class<?> WebViewCcontextWrapperClass = Class.forName("org.chromium.android_webview.ResourcesContextWrapperFactory$WebViewCcontextWrapper");
                    // Exact class equality is used, so subclasses of the wrapper are not matched.
                    if (mContext.getClass() == WebViewCcontextWrapperClass) {
                        Field mBaseField = WebViewCcontextWrapperClass.getDeclaredField("mBase");
                        mBaseField.setAccessible(true);
                        Object temp = mBaseField.get(mContext);
                        LogMaker.info(TAG, "webview Activity:" + context + " mBase:" + temp);
                    }
                }
            }
        } catch (Throwable e) {
            LogMaker.debug(TAG,"webview" + e.getMessage());
        }
    }

    /**
     * Mirrors the event analyzer helper but starts from a static field named sInstance. It stops
     * at the analyzer's own context and clears that context's base when it is the given activity.
     * On a build where only one of the two instance field names exists, the other helper fails at
     * that lookup and only logs.
     */
    private static void fixHuaWeiHwNsdImpl(Context context) {
        try {
            if ("HUAWEI".equals(Build.MANUFACTURER.toUpperCase())) {
                Class<?> HwNsdImplClass = Class.forName("android.view.HwNsdImpl");
                Field mInstanceField = HwNsdImplClass.getDeclaredField("sInstance");
                mInstanceField.setAccessible(true);
                Object mInsatance = mInstanceField.get(HwNsdImplClass);
                Field mEventAnalyzedField = HwNsdImplClass.getDeclaredField("mEventAnalyzed");
                mEventAnalyzedField.setAccessible(true);
                Object mEventAnalyzed = mEventAnalyzedField.get(mInsatance);
                if (mEventAnalyzed != null) {
                    Class<?> EventAnalyzedClass = Class.forName("com.huawei.android.hwaps.EventAnalyzed");
                    Field mContextField = EventAnalyzedClass.getDeclaredField("mContext");
                    mContextField.setAccessible(true);
                    Object mContext = mContextField.get(mEventAnalyzed);
                    if (mContext != null) {
                        Class<?> ContextThemeWrapperClass = Class.forName("android.view.ContextThemeWrapper");
                        Field mBaseField = ContextThemeWrapperClass.getDeclaredField("mBase");
                        mBaseField.setAccessible(true);
                        Object mBase = mBaseField.get(mContext);
                        LogMaker.info(TAG, "fixHuaWeiHwNsdImpl Activity:" + context + " context:" + mBase);
                        if (mBase == context) {
                            mBaseField.set(mContext, null);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogMaker.debug(TAG,e.getMessage());
        }
    }
}
