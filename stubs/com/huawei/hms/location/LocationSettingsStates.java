/*
 * Stand-in for the HMS location kit's settings state (com.huawei.hms.location.LocationSettingsStates,
 * Huawei SDK, not served): which of the host's providers are on.
 */
package com.huawei.hms.location;

public class LocationSettingsStates {
    private final boolean gpsUsable;

    private final boolean networkLocationUsable;

    LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }

    public boolean isLocationUsable() {
        return gpsUsable || networkLocationUsable;
    }
}
