/*
 * Stand-in for the HMS location kit's request (com.huawei.hms.location.LocationRequest, Huawei SDK,
 * not served): how exactly, how often, how many times and for how long to locate.
 */
package com.huawei.hms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    long interval = 1000L;

    int numUpdates = Integer.MAX_VALUE;

    long expirationDuration = Long.MAX_VALUE;

    boolean needAddress;

    int coordinateType;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        if (numUpdates <= 0) {
            throw new IllegalArgumentException("invalid numUpdates: " + numUpdates);
        }
        this.numUpdates = numUpdates;
        return this;
    }

    public LocationRequest setExpirationDuration(long expirationDuration) {
        this.expirationDuration = expirationDuration <= 0 ? 0 : expirationDuration;
        return this;
    }

    public LocationRequest setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /**
     * Kept with the request; the host's provider gives WGS-84 coordinates, which are handed on as
     * they are.
     */
    public LocationRequest setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
        return this;
    }
}
