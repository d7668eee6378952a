/*
 * Stand-in for the HMS location kit's entry (com.huawei.hms.location.LocationServices, Huawei SDK,
 * not served): its clients hand on to the host's LocationManager.
 */
package com.huawei.hms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
