/*
 * Times app startup from provider construction to the first activity resume. The constructor
 * records the begin time, and onCreate registers the provider for activity lifecycle callbacks.
 * The first onActivityCreated then records whether startup was cold, and the first
 * onActivityResumed records the end and unregisters. Each step goes through the AppStartupTimer
 * singleton. The data methods inherited from SecureContentProvider are final, and getType returns
 * null.
 */
package com.jallevio.client.apm.provider;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.apm.provider.secure.SecureContentProvider;

import com.jallevio.client.apm.utils.AndroidLogUtils;
import unnamed.AppStartupTimer;

public class PerformanceProvider extends SecureContentProvider implements Application.ActivityLifecycleCallbacks {
    public Application application;
    /**
     * Each flag makes its measurement happen once, even if the matching callback is delivered
     * again.
     */
    public boolean activityCreatedReported = false;
    public boolean activityResumedReported = false;


    /**
     * The begin time is taken in the constructor rather than in onCreate, so it is recorded as
     * soon as the provider object exists.
     */
    public PerformanceProvider() {
        AndroidLogUtils.log("APM >> app start: provider init");
        // 记录开始时间
        AppStartupTimer.getInstance().recordAppStartBegin(System.currentTimeMillis());
    }


    @Override
    public boolean onCreate() {
        // If no Application is found, nothing is registered, and neither the cold-start flag nor
        // the end time is ever recorded.
        application = findApplication();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
        return true;
    }

    /**
     * Returns null when the context is not attached yet or when the application context is not an
     * Application.
     */
    public final Application findApplication() {
        if (getContext() != null && getContext().getApplicationContext() instanceof Application) {
            return (Application) getContext().getApplicationContext();
        }
        return null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (!activityCreatedReported) {
            // 判断是否为冷启动
            boolean isColdStart = savedInstanceState == null;
            AppStartupTimer.getInstance().setColdStart(isColdStart);
            activityCreatedReported = true;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (!activityResumedReported) {
            // 结束启动计时
            AppStartupTimer.getInstance().recordAppStartEnd();
            activityResumedReported = true;
        }
        // Unregistering here means this provider receives no later activity callbacks, which ends
        // the measurement at the first resume.
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // No-op
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // No-op
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // No-op
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // No-op
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // No-op
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }
}
