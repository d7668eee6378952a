/*
 * Callback contract for receiving a single Android Location value.
 */
package unnamed;

import android.location.Location;

public interface LocationCallback {
    void onLocationReceived(Location location);
}
