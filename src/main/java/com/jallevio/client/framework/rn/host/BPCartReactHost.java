/*
 * Configures the React Native host that serves the bp_cart bundle. The branch name it reports
 * depends on the session flag and on which bundle is being loaded. Developer support comes from a
 * resource flag, and once the React context is ready it either hands control to the compatibility
 * event handler or, in multi-bundle mode, loads the cart component bundle.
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

public class BPCartReactHost extends ReactNativeBaseHost {
    private static final String TAG = "BPCartReactHost";

    public BPCartReactHost(Context context, RnBundle rnBundle, boolean useDeveloperSupport, BundleStrategy bundleStrategy) {
        // The single developer-support flag is passed for both of the two boolean parameters of
        // the base host.
        super(context, rnBundle, useDeveloperSupport, useDeveloperSupport, bundleStrategy);
    }

    @Override
    public String getBranch() {
        LogManager.getLogger().i(TAG, "getBranch:" + getLoadBundleName());
        // Returns "bp" only when the session flag is set and the bundle being loaded is exactly
        // "component.android.bundle"; every other combination reports "bp_cart".
        if ((!BaseUtils.getSessionFlag()) || (!TextUtils.equals("component.android.bundle", getLoadBundleName()))) {
            return "bp_cart";
        }
        return "bp";
    }

    @Override
    public boolean getUseDeveloperSupport() {
        // Without an application context the host falls back to no developer support.
        Context context = AppGlobals.getApplication();
        if (context != null) {
            return context.getResources().getBoolean(R.bool.bp_cart_debuggable);
        } else {
            return false;
        }
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        LogManager.getLogger().i(TAG, "onReactContextInitialized start-abc exception-process");
        // A compatibility handler takes precedence, so the component bundle is loaded here only
        // when none is set and multi-load is on; the loadBundle result is not checked.
        if (mReactInstanceEventCompat != null) {
            mReactInstanceEventCompat.onReactContextInitialized();
        } else if (isMultiLoad) {
            LogManager.getLogger().i(TAG, "onReactContextInitialized load component start-abc exception-process");
            ReactNativeMultiBundleLoadUtils.loadBundle(this, RnModule.BPCARTCOMPONENT.getBundle());
        }
    }
}
