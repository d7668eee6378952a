/*
 * Holds the result of a location-settings check: a Status and the LocationSettingsStates, each
 * read and written through plain accessors. Both stay null until their setters run or the public
 * fields are assigned.
 */
package unnamed;

import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.support.api.client.Status;

/**
 * 为检查设备的位置设置而定义的状态
 */
public final class LocationSettingsResult {
    /**
     * These fields are public, so they can be set without going through the setters.
     */
    public LocationSettingsStates settingsStates;
    public Status status;

    public final Status getStatus() {
        return this.status;
    }

    public final LocationSettingsStates getLocationSettingsStates() {
        return this.settingsStates;
    }

    public final void setLocationSettingsStates(LocationSettingsStates locationSettingsStates) {
        this.settingsStates = locationSettingsStates;
    }

    public final void setStatus(Status status) {
        this.status = status;
    }
}
