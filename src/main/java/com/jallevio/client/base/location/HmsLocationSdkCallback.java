package com.jallevio.client.base.location;

import androidx.annotation.Nullable;

/**
 * Gets null when the settings check or the update request fails.
 */
interface HmsLocationSdkCallback {
    /**
     * when the location request is finished
     * @param result locationBean or null if failed
     */
    void onLocationResolved(@Nullable LocationBean result);
}
