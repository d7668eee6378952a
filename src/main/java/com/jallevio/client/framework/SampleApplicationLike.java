/*
 * Tinker application delegate that performs the app's real startup when the base context is
 * attached and forwards lifecycle-callback registration to the real Application.
 */
package com.jallevio.client.framework;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.tencent.tinker.entry.DefaultApplicationLike;

import common.AppInitializer;
import unnamed.Logger2;

public class SampleApplicationLike extends DefaultApplicationLike {
    private static final String TAG = "SampleApplicationLike";

    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
        Logger2.INSTANCE.info(TAG, "SampleApplicationLike");
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        Logger2.INSTANCE.info(TAG, "onBaseContextAttached");
        // MultiDex is installed before any AppInitializer call so classes in secondary dex files
        // can be loaded by the initialization that follows.
        MultiDex.install(base);
        // Core setup runs first, then debug mode is switched on, then services start; this order
        // is kept as written.
        AppInitializer.initCore(this);
        AppInitializer.setDebugMode(true);
        AppInitializer.initServices(this);
    }

    /**
     * Forwards to the wrapped Application; the annotation matches API level 14, where
     * registerActivityLifecycleCallbacks was added to Application.
     */
    @TargetApi(14)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }
}
