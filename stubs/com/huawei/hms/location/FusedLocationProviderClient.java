/*
 * Stand-in for the HMS location kit's fused client (com.huawei.hms.location.
 * FusedLocationProviderClient, Huawei SDK, not served). Hands on to the host's LocationManager: the
 * GPS provider for high accuracy when it is on, else the network provider, else the passive one.
 * Each fix is passed to the callback on the given looper (with its address from the host's Geocoder
 * when the request asks for one) until numUpdates fixes were given or the expiration duration has
 * passed.
 */
package com.huawei.hms.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request keeps one listener per callback in a static map shared by every client: a repeat
 * request for the same callback first removes the old listener, and the last counted fix, the
 * expiry timer and removeLocationUpdates all remove it through that map. With numUpdates 1, the
 * first fix removes the listener before the callback hears it. The task fails with status -1 when
 * no provider is on, or with the host's SecurityException when location permission is missing.
 */
public class FusedLocationProviderClient {
    /** Status code when the host has no location provider turned on. */
    public static final int NO_PROVIDER = -1;

    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Void> requestLocationUpdates(final LocationRequest request, final LocationCallback callback,
        Looper looper) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = manager == null ? null : pickProvider(manager, request.priority);
        if (provider == null) {
            source.setException(new ApiException(new Status(NO_PROVIDER, "no location provider is enabled")));
            return source.getTask();
        }
        final Handler handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
        LocationListener listener = new LocationListener() {
            private int remaining = request.numUpdates;

            @Override
            public void onLocationChanged(final Location location) {
                if (remaining <= 0) {
                    return;
                }
                if (--remaining == 0) {
                    removeLocationUpdates(callback);
                }
                if (!request.needAddress || !Geocoder.isPresent()) {
                    callback.onLocationResult(new LocationResult(Collections.singletonList(new HWLocation(location, null))));
                    return;
                }
                // The Geocoder may go to the network, so the address is looked up off the looper.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final HWLocation hwLocation = new HWLocation(location, findAddress(location));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLocationResult(new LocationResult(Collections.singletonList(hwLocation)));
                            }
                        });
                    }
                }, "HWLocation-address").start();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            removeLocationUpdates(callback);
            manager.requestLocationUpdates(provider, request.interval, 0f, listener, handler.getLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            source.setException(e);
            return source.getTask();
        }
        synchronized (LISTENERS) {
            LISTENERS.put(callback, listener);
        }
        if (request.expirationDuration < Long.MAX_VALUE) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeLocationUpdates(callback);
                }
            }, request.expirationDuration);
        }
        source.setResult(null);
        return source.getTask();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (listener != null && manager != null) {
            manager.removeUpdates(listener);
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    private static String pickProvider(LocationManager manager, int priority) {
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return manager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER) ? LocationManager.PASSIVE_PROVIDER : null;
    }

    private Address findAddress(Location location) {
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
