/*
 * Process-wide static holder for the Application, a weakly held top Activity, a source tag, a
 * cached screen type and a main-thread Handler. Setters only store values for later readers; only
 * the handler's creation is synchronized.
 */
package com.jallevio.client.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.jallevio.client.framework.analytics.AnalyticsControl;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import java.lang.ref.WeakReference;

public class BaseApplication {
    public static Application application;
    public static int screenType = 0;
    public static WeakReference<Activity> topActivityRef;
    public static String sourceTag;

    /**
     * Created when the class loads; volatile lets the unlocked read in getMainHandler see a
     * handler assigned under the lock by another thread.
     */
    public static volatile Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        // Fast path without locking; the locked block runs only if the public field was set to
        // null, and the second check stops two threads from each creating a handler.
        if (mainHandler != null) {
            return mainHandler;
        }
        if (mainHandler == null) {
            synchronized (BaseApplication.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * topactivity
     */
    public static void setTopActivity(Activity activity) {
        // A weak reference lets the Activity be collected after it is gone, and getTopActivity
        // then returns null.
        topActivityRef = new WeakReference<>(activity);
    }

    public static String getSourceTag() {
        return sourceTag;
    }

    public static void setSourceTag(String sourceTag) {
        BaseApplication.sourceTag = sourceTag;
    }

    public static void clearSourceTag() {
        BaseApplication.sourceTag = null;
    }

    public static Activity getTopActivity() {
        // topActivityRef starts null, so setTopActivity must run before this call, or it throws
        // NullPointerException.
        return topActivityRef.get();
    }

    public static int getScreenType() {
        // Zero means not loaded yet; the value is read from the screen_type preference with a
        // default of 0, so a stored 0 or a missing Application makes every call read it again.
        if (screenType == 0) {
            Application application = BaseApplication.getApplication();
            if (application != null) {
                screenType = SharedPerformanceManager.getInstance(application).getEncryptInt("screen_type", 0);
            }
        }
        return screenType;
    }

    public static void setScreenType(int screenType) {
        BaseApplication.screenType = screenType;
    }

    /**
     * 注册Analytics实现
     *
     * @param iAnalytics 封装Analytics行为的接口
     */
    public static void registerMonitor(AnalyticsControl.IMonitor iAnalytics) {
        AnalyticsControl.setImpl(iAnalytics);
    }
}
