/*
 * Stand-in for the HMS location kit's settings client (com.huawei.hms.location.SettingsClient, Huawei
 * SDK, not served): asks the host's LocationManager whether a provider is on. The check fails with
 * status 6 (the settings need the user) when location is off or no provider is enabled.
 */
package com.huawei.hms.location;

import android.content.Context;
import android.location.LocationManager;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class SettingsClient {
    public static final int RESOLUTION_REQUIRED = 6;

    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        TaskCompletionSource<LocationSettingsResponse> source = new TaskCompletionSource<>();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        LocationSettingsStates states = new LocationSettingsStates(gps, network);
        if (manager != null && manager.isLocationEnabled() && states.isLocationUsable()) {
            source.setResult(new LocationSettingsResponse(states));
        } else {
            source.setException(new ApiException(new Status(RESOLUTION_REQUIRED, "location settings not satisfied")));
        }
        return source.getTask();
    }
}
