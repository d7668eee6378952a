/*
 * Configures the React Native host for the bp bundle, which always reports the branch "bp".
 * Developer support is read from a resource flag. Once the React context is ready it either defers
 * to the compatibility event handler or, in multi-bundle mode, loads the shared bp component
 * bundle followed by the product-detail bundle.
 */
package com.jallevio.client.framework.rn.host;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.rn.BundleStrategy;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.ReactNativeMultiBundleLoadUtils;
import com.jallevio.client.rn.multibundle.RnBundle;
import com.jallevio.client.rn.multibundle.RnModule;

import unnamed.AppGlobals;
import unnamed.LogManager;

/**
 * bp rn host
 */
public class BPReactHost extends ReactNativeBaseHost {
    private static final String TAG = "BPReactHost";

    public BPReactHost(Context ctx, RnBundle rnBundle, boolean useDeveloperSupport, BundleStrategy bundleStrategy) {
        // The same developer-support flag fills both boolean parameters of the base host.
        super(ctx, rnBundle, useDeveloperSupport, useDeveloperSupport, bundleStrategy);
    }


    @Override
    public String getBranch() {
        return "bp";
    }

    @Override
    public boolean getUseDeveloperSupport() {
        // Returns false when no application context exists yet.
        Context context = AppGlobals.getApplication();
        if (context != null) {
            return context.getResources().getBoolean(R.bool.bp_debuggable);
        } else {
            return false;
        }
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        LogManager.getLogger().i(TAG, "onReactContextInitialized exception-process");
        // When a compatibility handler is present it is the only thing run; the multi-bundle
        // loading below is skipped.
        if (mReactInstanceEventCompat != null) {
            mReactInstanceEventCompat.onReactContextInitialized();
        } else if (isMultiLoad) {
            LogManager.getLogger().i(TAG, "onReactContextInitialized load component start-abc");
            // The product-detail bundle is loaded only after the component bundle succeeds, since
            // a failure returns early.
            if (!ReactNativeMultiBundleLoadUtils.loadBundle(this, RnModule.BPCOMPONENT.getBundle())) {
                LogManager.getLogger().e(TAG, "onReactContextInitialized load component failed");
                return;
            }
            LogManager.getLogger().i(TAG, "onReactContextInitialized load ProductDetail start-abc");
            ReactNativeMultiBundleLoadUtils.loadBundle(this, RnModule.PRODUCTDETAIL.getBundle());
        }
    }
}
