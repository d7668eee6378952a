/*
 * Wraps the fused location client to make one high-accuracy fix with address resolution, and
 * reports it as a LocationBean or null. startLocation arms a 10-second main-thread timeout and
 * checks location settings. If the check passes, it requests updates delivered on the main looper.
 * A result, a failed check or request, or the timeout all end in notifyResult, which cancels the
 * timeout before calling back. Failures also go through stopLocation to remove the update
 * callback. initLocation runs from the constructor and sets up the client, request and callback
 * that startLocation requires.
 */
package com.jallevio.client.base.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.LocationSettingsResponse;

import java.util.Date;

class HmsLocationSdkHelper {
    public FusedLocationProviderClient locationClient;

    public LocationRequest locationRequest;

    public LocationCallback locationCallback;

    public final Context context;
    public final HmsLocationSdkCallback callback;

    /**
     * Bound to the main looper, so the timeout runs on the same thread that receives location
     * results.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * One method reference is kept so removeCallbacks matches the exact Runnable that was posted.
     */
    private final Runnable timeoutRunnable = this::notifyFailure;

    public HmsLocationSdkHelper(@NonNull Context context, @NonNull HmsLocationSdkCallback callback) {
        this.context = context;
        this.callback = callback;
        initLocation();
    }

    private void onRequestFailure(Exception e) {
        LogMaker.Companion.error("HmsLocationSdkHelper", "startLocation request fail");
        notifyFailure();
    }

    private void requestUpdates(LocationSettingsResponse locationSettingsResponse) {
        LogMaker.Companion.info("HmsLocationSdkHelper", "startLocation suc ");
        // A failure here, after settings were accepted, also reports null through notifyFailure.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                .addOnFailureListener(this::onRequestFailure);
    }

    private void onCheckFailure(Exception e) {
        LogMaker.Companion.error("HmsLocationSdkHelper", "startLocation check fail");
        notifyFailure();
    }

    public final void initLocation() {
        locationClient = LocationServices.getFusedLocationProviderClient(context);

        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Also resolve the address (country, province, city, district) of the location.
        locationRequest.setNeedAddress(true);
        // Return the GCJ-02 coordinate system.
        locationRequest.setCoordinateType(1);
        // Request location updates only once.
        locationRequest.setNumUpdates(1);
        // Each delivered result goes straight to notifyResult, which cancels the pending timeout.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                notifyResult(locationResult);
            }
        };
    }

    public final void notifyFailure() {
        stopLocation();
        notifyResult(null);
    }

    public final void notifyResult(LocationResult locationResult) {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        LogMaker.Companion.info("HmsLocationSdkHelper", "locationResult " + (locationResult == null ? "fail" :
                "suc") + " at " + new Date());
        if (callback != null) {
            // A null result gives the callback null; otherwise the last location is converted by
            // fromHwLocation, which expects a non-null location.
            callback.onLocationResolved(locationResult == null ? null : LocationBean.Kit.fromHwLocation(context, locationResult.getLastHWLocation()));
        }
    }

    public void startLocation() {
        LogMaker.Companion.info("HmsLocationSdkHelper", "startLocation");
        if (locationClient != null && locationRequest != null && locationCallback != null) {
            // The request's expiration and the timeout both use 10000 ms. Removing before posting
            // leaves only one pending timeout when startLocation is called again.
            locationRequest.setExpirationDuration(10000L);
            timeoutHandler.removeCallbacks(timeoutRunnable);
            timeoutHandler.postDelayed(timeoutRunnable, 10000L);
            LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest).build();
            LocationServices.getSettingsClient(context).checkLocationSettings(locationSettingsRequest)
                    .addOnSuccessListener(this::requestUpdates)
                    .addOnFailureListener(this::onCheckFailure);
        } else {
            // When any part is missing, nothing is reported to the callback.
            LogMaker.Companion.error("HmsLocationSdkHelper", "startLocation null fail");
        }
    }

    public void stopLocation() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        } else {
            LogMaker.Companion.error("HmsLocationSdkHelper", "stopLocation null fail");
        }
    }
}
