/*
 * Installs the LeakCanary memory-leak detector by reflection, so the app runs unchanged when that
 * library is not in the build.
 */
package com.jallevio.client.utils.dynamic;

import android.app.Application;

import com.jallevio.client.utils.Logger;

import java.lang.reflect.Method;

/**
 * 内存泄漏检测工具类
 *
 */
public class LeakCanaryUtils {

    private static final String TAG = "LeakCanaryUtils";

    private LeakCanaryUtils() {
    }

    /**
     * 开启内存泄漏检测
     */
    public static void laucherLeakCanaryUtils(Application mApplication) {
        if (mApplication != null) {
            try {
                Class<?> mLeakCanaryUtils = Class.forName("com.squareup.leakcanary.LeakCanary");
                Method install = mLeakCanaryUtils.getMethod("install", Application.class);
                // The null receiver calls install as a static method; a null Application skips
                // everything.
                install.invoke(null, new Object[]{mApplication});
            } catch (Exception e) {
                Logger.i(TAG, e.getMessage());
            }
        }
    }

}
