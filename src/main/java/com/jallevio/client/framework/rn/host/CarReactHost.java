/*
 * Configures the React Native host for the car bundle. It reports "car" as its branch except when
 * a session is active and the shared component bundle is loading, in which case it reports "ms".
 * Developer support comes from a resource flag, and once the React context is ready it defers to
 * the compatibility handler or loads the car component bundle in multi-bundle mode.
 */
package com.jallevio.client.framework.rn.host;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactContext;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.rn.BundleStrategy;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.ReactNativeMultiBundleLoadUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.multibundle.RnBundle;
import com.jallevio.client.rn.multibundle.RnModule;

import unnamed.AppGlobals;
import unnamed.LogManager;

public class CarReactHost extends ReactNativeBaseHost {
    private static final String TAG = "CarReactHost";

    public CarReactHost(Context context, RnBundle rnBundle, boolean useDeveloperSupport, BundleStrategy bundleStrategy) {
        // The single developer-support flag is passed for both boolean parameters of the base
        // host.
        super(context, rnBundle, useDeveloperSupport, useDeveloperSupport, bundleStrategy);
    }


    @Override
    public String getBranch() {
        LogManager.getLogger().i(TAG, "getBranch:" + getLoadBundleName());
        // Switches to the "ms" branch only when the session flag is set and the bundle name is
        // exactly "component.android.bundle".
        if ((!BaseUtils.getSessionFlag()) || (!TextUtils.equals("component.android.bundle", getLoadBundleName()))) {
            return "car";
        }
        return "ms";
    }

    @Override
    public boolean getUseDeveloperSupport() {
        // Returns false when the application context is not available.
        Context context = AppGlobals.getApplication();
        if (context != null) {
            return context.getResources().getBoolean(R.bool.car_debuggable);
        } else {
            return false;
        }
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        LogManager.getLogger().i(TAG, "onReactContextInitialized start-abc exception-process");
        // A compatibility handler takes precedence; otherwise, with multi-load on, the car
        // component bundle is loaded and its result is not checked.
        if (mReactInstanceEventCompat != null) {
            mReactInstanceEventCompat.onReactContextInitialized();
        } else if (isMultiLoad) {
            LogManager.getLogger().i(TAG, "onReactContextInitialized load component start-abc exception-process");
            ReactNativeMultiBundleLoadUtils.loadBundle(this, RnModule.CARCOMPONENT.getBundle());
        }
    }
}
