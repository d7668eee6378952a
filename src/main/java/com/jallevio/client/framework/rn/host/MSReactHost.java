/*
 * Configures the React Native host for the ms bundle, which always reports the branch "ms".
 * Developer support is read from a resource flag and defaults to false without an application
 * context. Once the React context is ready it runs the compatibility handler if one is set, or
 * else loads the ms component bundle when multi-bundle loading is on.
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

public class MSReactHost extends ReactNativeBaseHost {
    private static final String TAG = "MSReactHost";

    public MSReactHost(Context context, RnBundle rnBundle, boolean useDeveloperSupport, BundleStrategy bundleStrategy) {
        // The same flag fills both boolean parameters of the base host.
        super(context, rnBundle, useDeveloperSupport, useDeveloperSupport, bundleStrategy);
    }

    @Override
    public String getBranch() {
        return "ms";
    }

    @Override
    public boolean getUseDeveloperSupport() {
        Context context = AppGlobals.getApplication();
        if (context != null) {
            return context.getResources().getBoolean(R.bool.ms_debuggable);
        } else {
            return false;
        }
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        LogManager.getLogger().i(TAG, "onReactContextInitialized start-abc exception-process");
        // The component bundle is loaded only when no compatibility handler is set and multi-load
        // is on; a failed load is not reported here.
        if (mReactInstanceEventCompat != null) {
            mReactInstanceEventCompat.onReactContextInitialized();
        } else if (isMultiLoad) {
            LogManager.getLogger().i(TAG, "onReactContextInitialized load component start-abc exception-process");
            ReactNativeMultiBundleLoadUtils.loadBundle(this, RnModule.MSCOMPONENT.getBundle());
        }
    }
}
