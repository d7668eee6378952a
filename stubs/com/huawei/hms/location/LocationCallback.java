/*
 * Stand-in for the HMS location kit's callback (com.huawei.hms.location.LocationCallback, Huawei
 * SDK, not served).
 */
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
