/*
 * Stand-in for the HMS location kit's dead-reckoning engine wrapper (com.huawei.riemann.gnsslocation.
 * core.VdrLocationAlgoWrapper, Huawei SDK, not served). The native engine does not run in this host;
 * a(context, capsule) gives a wrapper that only keeps its configuration.
 */
package com.huawei.riemann.gnsslocation.core;

import android.content.Context;

public class VdrLocationAlgoWrapper {
    private final String locationCapsule;

    private VdrLocationAlgoWrapper(String locationCapsule) {
        this.locationCapsule = locationCapsule;
    }

    public static VdrLocationAlgoWrapper a(Context context, String locationCapsule) {
        return new VdrLocationAlgoWrapper(locationCapsule);
    }
}
