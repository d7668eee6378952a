/*
 * Holds process-wide static state: the Application, the current page name, a weak reference to the
 * current Activity, a main-thread Handler and a cached screen type. Lifecycle code sets these
 * values and any code reads them through the static getters. Only the handler creation is
 * synchronized.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class AppGlobals {
    public static Application application;
    public static String pageName;
    /**
     * Held weakly so a destroyed Activity can still be garbage-collected, after which get()
     * returns null.
     */
    public static WeakReference<Activity> currentActivity;
    public static volatile Handler mainHandler = new Handler(Looper.getMainLooper());
    public static int screenType = 0;

    public static int getScreenType() {
        // Zero doubles as "not loaded". The value is read from encrypted preferences under
        // "screen_type" only while the cache is 0 and an Application is set, so a stored 0 is
        // re-read on every call.
        if (screenType == 0 && application != null) {
            screenType = SharedPerformanceManager.getInstance(application).getEncryptInt("screen_type",0);
        }
        return screenType;
    }

    public static void setScreenType(int screenType) {
        AppGlobals.screenType = screenType;
    }

    public static Handler getMainHandler() {
        Handler tmp = mainHandler;
        if (tmp != null) {
            return tmp;
        }
        // Double-checked creation: the volatile field makes a handler built inside the lock
        // visible to other threads.
        if (mainHandler == null) {
            synchronized (AppGlobals.class) {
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

    public static String getPageName() {
        return pageName;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static void clearPageName() {
        pageName = null;
    }

    public static void setPageName(String pageName) {
        AppGlobals.pageName = pageName;
    }

    public static void setCurrentActivity(Activity activity) {
        AppGlobals.currentActivity = new WeakReference<Activity>(activity);
    }

    public static void registerCallback(
            AnalyticsControl.AnalyticsDelegate callback) {
        AnalyticsControl.setImpl(callback);
    }

}
