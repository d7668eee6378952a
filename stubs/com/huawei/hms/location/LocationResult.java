/*
 * Stand-in for the HMS location kit's result (com.huawei.hms.location.LocationResult, Huawei SDK,
 * not served): the fixes of one update, newest last.
 */
package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.List;

public class LocationResult {
    private final List<HWLocation> locations;

    LocationResult(List<HWLocation> locations) {
        this.locations = new ArrayList<>(locations);
    }

    public HWLocation getLastHWLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
