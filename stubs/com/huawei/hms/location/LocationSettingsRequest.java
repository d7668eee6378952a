/*
 * Stand-in for the HMS location kit's settings check request (com.huawei.hms.location.
 * LocationSettingsRequest, Huawei SDK, not served): the location requests whose settings are checked.
 */
package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationSettingsRequest {
    final List<LocationRequest> requests;

    private LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = Collections.unmodifiableList(requests);
    }

    public static final class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();

        public Builder addLocationRequest(LocationRequest request) {
            if (request != null) {
                requests.add(request);
            }
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(requests));
        }
    }
}
