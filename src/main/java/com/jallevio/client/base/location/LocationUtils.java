/*
 * Serves location requests through a LocationClient and, when useCache is set, answers from the
 * last successful fix while it is fresh. Each request stops any earlier client before creating a
 * new one. The wrapping listener clears client when the request finishes and updates
 * cachedLocation on success. Kit holds a shared instance with caching on.
 */
package com.jallevio.client.base.location;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;

public class LocationUtils {
    public LocationClient client;
    public LocationBean cachedLocation;

    public final boolean useCache;

    public LocationUtils(boolean useCache) {
        this.useCache = useCache;
    }

    public void getLocation(Context context, LocationListener listener) {
        final LocationBean cached = cachedLocation;
        // A cache hit calls only onLocationSuccess; onLocationFinish is not called on that path.
        if (useCache && cached != null && isCacheValid(cached)) {
            LogMaker.Companion.info("LocationUtils", "getLocation from cache at " + cached.getTime() + " now " + System.currentTimeMillis());
            listener.onLocationSuccess(cached);
            return;
        }
        stopLocationClient();
        client = new LocationClient(context, new LocationListener() {
            @Override
            public void onLocationFinish() {
                // Runs before success or failure, since dispatchLocation calls finish first, so
                // client is already null when the result arrives.
                stopLocationClient();
                listener.onLocationFinish();
            }

            @Override
            public void onLocationSuccess(@NonNull LocationBean location) {
                // Only a success replaces the cache; a failure leaves the previous fix in place.
                cachedLocation = location;
                listener.onLocationSuccess(location);
            }

            @Override
            public void onLocationFailed() {
                listener.onLocationFailed();
            }
        });
        client.startLocation();
    }

    public final boolean isCacheValid(LocationBean cache) {
        final long now = System.currentTimeMillis();
        // Fresh means the fix time is strictly before now and at most 300000 ms old. For example,
        // time 1,000,000 with now 1,250,000 gives 250,000, valid; now 1,400,000 gives 400,000,
        // stale; a time at or after now is rejected.
        return now > cache.getTime() && now - cache.getTime() <= 300000;
    }

    public void stopLocationClient() {
        if (client != null) {
            client.stopLocation();
            client = null;
        }
    }

    public static class Kit {
        public static LocationUtils getInstance() {
            return instance;
        }

        public static final LocationUtils instance = new LocationUtils(true);
    }
}
