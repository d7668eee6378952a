/*
 * Drives a React Native screen for a ReactActivity. Intent extras and any options given to
 * setLaunchOptions are merged into one bundle that serves as the app's launch options. loadApp
 * builds its own root view from the host's instance manager and sets it as the activity content,
 * and onDestroy unmounts it. The host comes from the public mHost field, so that field has to be
 * set before the app loads.
 */
package com.jallevio.client.framework.rn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.jallevio.client.rn.communication.ICommunicationInvoke;

import unnamed.LogManager.LogFacade;

public class ReactNativeBaseDelegate extends ReactActivityDelegate {
    private static final String TAG = "ReactNativeBaseDelegate";
    /**
     * Host which is needed for RN.
     */
    public ReactNativeBaseHost mHost;

    /**
     * Activity, which is needed for RN.
     */
    private Activity mActivity;

    /**
     * Launch options shared by onCreate, setLaunchOptions and getLaunchOptions. It starts empty so
     * that extras can be merged into it.
     */
    private Bundle mInitialProps = new Bundle();

    /**
     * Root view started by loadApp; kept so it can be unmounted on destroy.
     */
    private ReactRootView mRootView;

    public ReactNativeBaseDelegate(ReactActivity activity,
                                   ICommunicationInvoke receiver, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
        mActivity = activity;
    }

    public ReactNativeBaseDelegate(ReactActivity activity,
                                   @Nullable String mainComponentName,
                                   ReactNativeHost reactHost) {
        super(activity, mainComponentName);
        mActivity = activity;
    }

    public ReactNativeBaseHost getNativeHost() {
        return mHost;
    }

    @Override
    @Nullable
    public Bundle getLaunchOptions() {
        LogFacade.info(TAG, "getLaunchOptions");
        return mInitialProps;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        LogFacade.info(TAG, "getReactNativeHost mHost:" + mHost);
        // Returns null when no host has been assigned. loadApp dereferences this result, so
        // loading fails without a host.
        if (mHost != null) {
            return mHost.getReactNativeHost();
        }
        return null;
    }

    @Override
    public void loadApp(String appKey) {
        // The launch options passed below are the merged bundle from onCreate and
        // setLaunchOptions, read at the moment the app starts.
        mRootView = new ReactRootView(mActivity);
        mRootView.startReactApplication(
                getReactNativeHost().getReactInstanceManager(),
                appKey,
                getLaunchOptions());
        mActivity.setContentView(mRootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRootView != null) {
            mRootView.unmountReactApplication();
            mRootView = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Extras are copied before super.onCreate, because the base onCreate goes on to load
            // the app and reads getLaunchOptions then. A failure reading them is logged, and the
            // screen starts with whatever options already exist.
            Intent intent = mActivity.getIntent();
            Bundle bundle = intent.getExtras();
            LogFacade.info(TAG, "onCreate bundle:" + bundle);
            if (bundle != null) {
                mInitialProps.putAll(bundle);
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "getExtras error");
        }
        super.onCreate(savedInstanceState);

    }

    public void setLaunchOptions(Bundle launchOptions) {
        LogFacade.info(TAG, "setLaunchOptions " + mInitialProps + " " + launchOptions);
        if (mInitialProps == null) {
            mInitialProps = launchOptions;
        } else {
            // Merges into the existing bundle; keys already present take the new values.
            mInitialProps.putAll(launchOptions);
        }
    }

    @Override
    public boolean onBackPressed() {
        LogFacade.info(TAG, "onBackPressed");
        return super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogFacade.info(TAG, "onKeyDown");
        // The back key finishes the activity and consumes the event, so it never reaches the base
        // key handling. onBackPressed still goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mActivity.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
