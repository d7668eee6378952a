/*
 * Immutable holder of the success and failure callback strings behind ILocationCallBack, logging
 * each construction and each read.
 */
package com.jallevio.client.customerService.entities;

import unnamed.Logger2;

public class LocationLatAndLon implements ILocationCallBack {
    private String locationSuccCallback;
    private String locationFailCallback;

    /**
     * Stores both arguments exactly as given, with no null or empty check; the log line shows null
     * arguments as "[null]".
     */
    public LocationLatAndLon(String locationSuccCallback, String locationFailCallback) {
        Logger2.INSTANCE.log(new Boolean(true), "LocationLatAndLon", new StringBuffer().append("LocationLatAndLon").append("[").append(locationSuccCallback).append("]").append("[").append(locationFailCallback).append("]").toString());
        this.locationSuccCallback = locationSuccCallback;
        this.locationFailCallback = locationFailCallback;
    }

    @Override
    public String getLocationSuccCallback() {
        // Each getter logs before returning, so every read appears in the log, not just
        // construction.
        Logger2.INSTANCE.info("LocationLatAndLon", "getLocationSuccCallback");
        return this.locationSuccCallback;
    }

    @Override
    public String getLocationFailCallback() {
        Logger2.INSTANCE.info("LocationLatAndLon", "getLocationFailCallback");
        return this.locationFailCallback;
    }
}
