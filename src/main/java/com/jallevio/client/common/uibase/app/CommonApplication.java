/*
 * Keeps the running Application in a static field, set in onCreate so that getInstance can reach
 * it, and passes foreground and background notifications on to registered listeners. Listeners
 * live in a copy-on-write set, so adding the same listener twice keeps one entry, and a notify
 * loop walks a snapshot that adds made during the loop do not affect; null entries are skipped.
 */
package com.jallevio.client.common.uibase.app;

import android.app.Application;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class CommonApplication extends Application {

    public static CommonApplication mApplication;

    public final CopyOnWriteArraySet<OnAppStateListener> lifecycleListeners = new CopyOnWriteArraySet<>();

    public static final HashMap<String, Typeface> FONT_CACHE = new HashMap<>();

    /**
     * 通知应用进入后台
     */
    public void notifyAppBackground() {
        for (OnAppStateListener listener : lifecycleListeners) {
            if (null != listener) {
                listener.onAppBackground();
            }
        }
    }

    /**
     * 通知应用进入前台
     */
    public void notifyAppForeground() {
        for (OnAppStateListener listener : lifecycleListeners) {
            if (null != listener) {
                listener.onAppForeground();
            }
        }
    }

    /**
     * 注册应用的生命周期监听
     * @param listener listener
     */
    public void addLifecycleListener(OnAppStateListener listener) {
        lifecycleListeners.add(listener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = CommonApplication.this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static CommonApplication getInstance() {
        return mApplication;
    }

}
