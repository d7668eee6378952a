/*
 * Tracks whether the app is in the foreground by counting activities that are started but not yet
 * stopped. register() hooks the single instance into the Application once. From then on, the
 * platform's start and stop callbacks move the count, and only its 0→1 and 1→0 steps write a debug
 * log line.
 */
package com.jallevio.client.apm;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jallevio.client.apm.logger.LoggerLevel;

/**
 * 应用前后台状态：按已启动未停止的 Activity 计数，进入前台或退到后台时记日志
 */
public class AppStateManager implements Application.ActivityLifecycleCallbacks {
    private static volatile AppStateManager instance;

    private int startedCount = 0;

    private boolean registered = false;

    public static AppStateManager getInstance() {
        // The volatile field together with the second null check under the lock keeps two racing
        // first calls from building two instances.
        if (instance == null) {
            synchronized (AppStateManager.class) {
                if (instance == null) {
                    instance = new AppStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册生命周期回调，重复调用只注册一次
     *
     * @param application application
     */
    public synchronized void register(Application application) {
        // A null application leaves registered false, so a later call with a real one still
        // registers.
        if (application == null || registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: A starts (0→1, foreground logged), B starts (2), A stops (1), then B stops
        // (1→0, background logged).
        if (startedCount++ == 0) {
            JallevioApm.getLogger().logFormat(LoggerLevel.DEBUG, "APM >> app foreground");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The > 0 guard keeps the count from going negative when a stop arrives for an activity
        // whose start was never counted.
        if (startedCount > 0 && --startedCount == 0) {
            JallevioApm.getLogger().logFormat(LoggerLevel.DEBUG, "APM >> app background");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
