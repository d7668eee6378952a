/*
 * Stand-in for the HMS location kit's settings answer (com.huawei.hms.location.
 * LocationSettingsResponse, Huawei SDK, not served).
 */
package com.huawei.hms.location;

public class LocationSettingsResponse {
    private final LocationSettingsStates states;

    LocationSettingsResponse(LocationSettingsStates states) {
        this.states = states;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
