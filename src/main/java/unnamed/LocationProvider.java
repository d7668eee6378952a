/*
 * Delivers location results to a Consumer2. When caching is on, it reuses the last successful
 * result for up to five minutes; otherwise it starts a LocationClient. Only one client runs at a
 * time, because each new request stops the previous one and the client is stopped again when it
 * reports finish.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * common location provider
 */
public class LocationProvider {
    public static class InstanceHolder {
        /**
         * The shared instance has caching enabled.
         */
        public static final LocationProvider INSTANCE = new LocationProvider(true);

        public static LocationProvider getInstance() {
            return INSTANCE;
        }
    }

    public final boolean useCache;
    public LocationResult cachedLocation;
    public LocationClient locationTask;

    public LocationProvider(boolean useCache) {
        this.useCache = useCache;
    }

    /**
     * get location, from the cache while it is still valid
     */
    public void requestLocation(Context context, Consumer2 consumer) {
        LocationResult loc = cachedLocation;
        // Example: a result stamped 299,999 ms ago is reused. One stamped 300,001 ms ago, or at or
        // after now, triggers a new request.
        if (useCache && loc != null && isCacheValid(loc)) {
            LogManager.LogFacade.logInfo("LocationUtils", "getLocation from cache at " + loc.getTimestamp()
                + " now " + System.currentTimeMillis());
            consumer.onLocationSuccess(loc);
            return;
        }
        stopLocation();
        locationTask = new LocationClient(context, new Consumer2() {
            @Override
            public void onLocationFinish() {
                stopLocation();
                consumer.onLocationFinish();
            }

            @Override
            public void onLocationSuccess(@NonNull LocationResult location) {
                // Stored even when useCache is false, though in that case it is never read back.
                cachedLocation =
                    location;
                consumer.onLocationSuccess(location);
            }

            @Override
            public void onLocationFailed() {
                // Failure does not stop the client; it is stopped on finish or by the next
                // request.
                consumer.onLocationFailed();
            }
        });
        locationTask.startLocation();
    }

    public final boolean isCacheValid(LocationResult location) {
        long now = System.currentTimeMillis();
        return (now > location.getTimestamp()
            && (now - location.getTimestamp()) <= 300000L);
    }

    public void stopLocation() {
        if (locationTask != null) {
            locationTask.stopLocation();
            locationTask = null;
        }
    }
}
