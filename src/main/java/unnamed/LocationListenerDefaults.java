package unnamed;

import com.jallevio.client.base.location.LocationListener;

/**
 * The default bodies of LocationListener's methods (as NoOpHandler holds them for Consumer2):
 * written from its caller, StoreLocationHelper.
 */
public final class LocationListenerDefaults {
    private LocationListenerDefaults() {
    }

    /**
     * The default onLocationFinish does nothing; the listener is not called back.
     */
    public static void onLocationFinish(LocationListener listener) {
    }
}
