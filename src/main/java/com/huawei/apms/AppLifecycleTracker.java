/*
 * Counts started minus stopped activities to tell when the app goes between foreground and
 * background, and reports session events to the crash handler. Session state (started flag,
 * started time, paused time, end flag) lives in the shared AppState.appStartEndStore, which must
 * be set before the first onActivityStarted call because that method reads it. When the count
 * drops to zero, the stop time is saved and event 1 is tracked. On a later start, if more than 30
 * seconds have passed or no activity is remembered, the old session is closed with event 2 and a
 * new one is opened with event 0.
 */
package com.huawei.apms;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.huawei.apm.crash.APMCrashHandler;
import com.huawei.apm.crash.log.AgentLog;
import com.huawei.apm.crash.log.AgentLogManager;

import java.lang.ref.WeakReference;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        int i = AppState.appThreadCount + 1;
        AppState.appThreadCount = i;
        AppState.appStartEndStore.saveStarted(true);
        // The previous session is closed only when the end flag is not already set and either the
        // app was away for over 30000 ms or no activity reference exists, as on the first start in
        // a process. Example: paused at 100000 ms and started again at 135000 ms gives 35000 >
        // 30000, so event 2 is tracked with the stored start and pause times.
        if ((System.currentTimeMillis() - AppState.appStartEndStore.loadPausedTime() > 30000L || AppState.activityWeakReference == null) && !AppState.appStartEndStore.loadEndState() && activity != null) {
            try {
                APMCrashHandler.getCrashHandler().track(2, AppState.appStartEndStore.loadStartedTime(), AppState.appStartEndStore.loadPausedTime());
                // Setting the end flag here lets the next block open a new session within the same
                // call.
                AppState.appStartEndStore.saveEndState(true);
                AppState.activityWeakReference = null;
            } catch (Exception e2) {
                AgentLog logger = AgentLogManager.getAgentLog();
                CrashLogUtil.logError(e2, CrashLogUtil.newBuilder("trackAppEnd failed. Cause: "), logger);
            }
        }
        // This is also true on a fresh store, because loadEndState returns true when no row
        // exists. A new session gets the current start time, and the flag is cleared so that
        // starts within 30 seconds keep this session.
        if (AppState.appStartEndStore.loadEndState()) {
            AppState.appStartEndStore.saveStartedTime(System.currentTimeMillis());
            AppState.appStartEndStore.saveEndState(false);
            if (activity != null) {
                try {
                    APMCrashHandler.getCrashHandler().track(0, 0L, 0L);
                } catch (Exception e3) {
                    AgentLog logger2 = AgentLogManager.getAgentLog();
                    CrashLogUtil.logError(e3, CrashLogUtil.newBuilder("trackAppStart failed. Cause: "), logger2);
                }
            }
        }
        // Held weakly so the activity can still be collected; a non-null reference tells the
        // 30-second check that an activity has started in this process.
        AppState.activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        // A count of zero or less means every started activity has stopped. The time saved here is
        // the pause time that onActivityStarted measures the 30-second gap against.
        int i = AppState.appThreadCount - 1;
        AppState.appThreadCount = i;
        if (i <= 0) {
            long currentTimeMillis = System.currentTimeMillis();
            AppState.appStartEndStore.savePausedTime(currentTimeMillis);
            APMCrashHandler.getCrashHandler().track(1, AppState.appStartEndStore.loadStartedTime(), currentTimeMillis);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {


    }
}
