/*
 * React Native screen for the ShoppingCart component of the bp_cart host; it forwards the
 * non-empty cartGroup and activityCode intent extras into its launch bundle. onCreate registers
 * the screen with the host for error recreation, and onDestroy removes it by the same id. Each
 * resume checks a shared cart-refresh flag, notifies the JS side, emits a refresh event and then
 * clears the flag, so one request yields one refresh.
 */
package com.jallevio.client.cart.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.activity.RnCommonActivity;
import com.jallevio.client.framework.rn.vapi.VEventSend;

import unnamed.AndroidVersion;
import unnamed.LogManager;

public class RnCartActivity extends RnCommonActivity implements ReactNativeBaseHost.ErrorRecreateListener {
    @Override
    public String getHostName() {
        return "bp_cart";
    }

    @Override
    public String getMainComponentName() {
        return "ShoppingCart";
    }

    @Override
    public void extraBundle(Bundle bundle) {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cartGroup"))) {
            bundle.putString("cartGroup", getIntent().getStringExtra("cartGroup"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("activityCode"))) {
            bundle.putString("activityCode", getIntent().getStringExtra("activityCode"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is looked up by the name getHostName returns; the holder id 0 must match the id
        // passed to removeErrorRecreateHolder in onDestroy.
        mHost = JallevioRnManager.getInstance().getLocalHostByName(getHostName());
        mHost.addErrorRecreateHolder(new ReactNativeBaseHost.ErrorRecreateHolder(0, this, this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHost != null) {
            mHost.removeErrorRecreateHolder(0, this);
        }
    }

    @Override
    public boolean needNotifyLogin() {
        return false;
    }


    @Override
    public void onRecreate() {
        LogManager.LogFacade.info("RnCartActivity", "Cart onRecreate");
        // Re-binds the activity and calls onResume directly, so a pending refresh request is
        // applied after recreation.
        if (mRnBinder != null) {
            mRnBinder.onActivityCreate(this);
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.LogFacade.info("RnCartActivity", "onResume");
        // Refresh the cart page once when a refresh was requested elsewhere
        if (AndroidVersion.isCartRefreshNeeded()) {
            RnNotifyJsUtils.getInstance().notifyCartRefresh(getHost(), "");
            VEventSend.getInstance().emitRefreshCartPage();
            AndroidVersion.setCartRefreshNeeded(false);
        }
    }
}
