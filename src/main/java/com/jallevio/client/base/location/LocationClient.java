/*
 * Connects a LocationListener to HmsLocationSdkHelper: the helper reports through onHelperResult,
 * and dispatchLocation turns a null or non-null LocationBean into the listener's calls. Start and
 * stop are forwarded to the helper.
 */
package com.jallevio.client.base.location;

import android.app.Activity;
import android.content.Context;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.BaseApplication;

public class LocationClient {
    public final HmsLocationSdkHelper helper;
    public final LocationListener listener;
    public final Context context;

    public LocationClient(Context context, LocationListener listener) {
        // A null context falls back to the application, so the helper always gets one.
        this.context = context == null ? BaseApplication.getApplication() : context;
        this.helper = new HmsLocationSdkHelper(this.context, this::onHelperResult);
        this.listener = listener;
        LogMaker.Companion.info("LocationClient", "start LocationClient, activity " +
                (context instanceof Activity));
    }

    /**
     * The order is fixed: onLocationFinish first, then onLocationFailed for null or
     * onLocationSuccess otherwise. A null listener receives nothing.
     */
    public final void dispatchLocation(LocationBean location) {
        if (listener == null) {
            return;
        }
        listener.onLocationFinish();
        if (location == null) {
            listener.onLocationFailed();
        } else {
            listener.onLocationSuccess(location);
        }
        LogMaker.Companion.info("LocationClient", "dispatch " + (location == null ? "fail" : "suc"));
    }

    public void startLocation() {
        LogMaker.Companion.info("LocationClient", "startLocation");
        // Without a listener the request is not started, since its result would have no receiver.
        if (helper == null || listener == null) {
            LogMaker.Companion.error("LocationClient", "getLocation helper or callback is null");
            return;
        }
        helper.startLocation();
    }

    public void stopLocation() {
        LogMaker.Companion.info("LocationClient", "stopLocation");
        if (helper == null) {
            return;
        }
        helper.stopLocation();
    }

    public final void onHelperResult(LocationBean result) {
        dispatchLocation(result);
    }
}
