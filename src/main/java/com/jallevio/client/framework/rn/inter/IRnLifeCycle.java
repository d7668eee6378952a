package com.jallevio.client.framework.rn.inter;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * RN Activity 生命周期
 */
public interface IRnLifeCycle {
    /**
     * Activity onResume()
     *
     * @param activity Activity
     */
    void onActivityResume(Activity activity);

    /**
     * Activity onPause()
     *
     * @param activity Activity
     */
    void onActivityPause(Activity activity);

    /**
     * Activity onDestroy()
     *
     * @param activity Activity
     */
    void onActivityDestroy(Activity activity);

    /**
     * Activity onCreate()
     *
     * @param activity Activity
     */
    void onActivityCreate(Activity activity);

    /**
     * onConfigurationChanged()
     *
     * @param config Configuration
     * @param activity Activity
     */
    void onConfigurationChanged(Configuration config, Activity activity);

    /**
     * 返回键
     */
    void onBackPressed();

    /**
     * onWindowFocusChanged
     *
     * @param activity Activity
     * @param hasFocus 是否有焦点
     */
    void onActivityWindowFocusChanged(Activity activity, boolean hasFocus);
}
