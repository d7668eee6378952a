/*
 * Wraps one location request so a caller gets a single callback: start replaces any running client
 * with a new one, and the listener reports a fix as a LocationResult or a failure as null, both
 * through onResult.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jallevio.client.base.location.LocationBean;
import com.jallevio.client.base.location.LocationClient;
import com.jallevio.client.base.location.LocationListener;

/**
 * Runs one location request through the app's location client (com.jallevio.client.base.location)
 * and hands the result, or null when it failed, to the callback.
 */
public class LocationHelper {
    public final Context context;
    public final Callback callback;
    public LocationClient client;

    public LocationHelper(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        // Dropping an earlier request first keeps only one client live when start is called twice.
        stop();
        client = new LocationClient(context, new LocationListener() {
            // Left empty; results arrive only through success or failure.
            @Override
            public void onLocationFinish() {
            }

            @Override
            public void onLocationSuccess(@NonNull LocationBean location) {
                callback.onResult(LocationResult.from(location));
            }

            @Override
            public void onLocationFailed() {
                // The callback must accept a null result.
                callback.onResult(null);
            }
        });
        client.startLocation();
    }

    public void stop() {
        if (client != null) {
            client.stopLocation();
            // Clearing the field makes a repeated stop do nothing.
            client = null;
        }
    }

    public interface Callback {
        void onResult(LocationResult result);
    }
}
