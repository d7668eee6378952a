/*
 * Starts an optional monitoring library by reflection, so the app runs whether or not that class
 * is present.
 */
package com.jallevio.client.utils.dynamic;

import android.app.Application;

import com.jallevio.client.utils.Logger;

import java.lang.reflect.Method;

public class ApmUtils {

    private static final String TAG = "ApmUtils";

    private ApmUtils() {
    }

    /**
     * 开启Anime
     */
    public static void laucherApmUtils(Application mApplication) {
        if (mApplication != null) {
            try {
                Class<?> mApmUtils = Class.forName("com.huawei.anime.Anime");
                Method install = mApmUtils.getMethod("start", Application.class);
                // Invoked with a null receiver, so start is called as a static method.
                install.invoke(null, new Object[]{mApplication});
            } catch (Exception e) {
                Logger.i(TAG, e.getMessage());
            }
        }
    }

}
