/*
 * Stand-in for HMS Core's availability check (com.huawei.hms.api.HuaweiApiAvailability, Huawei SDK,
 * not served). No HMS Core runs in this host, so no connection error can be resolved by the user
 * and there is no resolution screen to start.
 */
package com.huawei.hms.api;

import android.app.Activity;
import android.util.Log;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public void resolveError(Activity activity, int errorCode, int requestCode) {
        Log.w("HuaweiApiAvailability", "no HMS Core to resolve error " + errorCode);
    }
}
