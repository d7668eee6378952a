package com.jallevio.client.base.location;

import androidx.annotation.NonNull;

/**
 * A cached result from LocationUtils calls only onLocationSuccess, without onLocationFinish.
 */
public interface LocationListener {
    /**
     * Called when the location task ends, before its result is dispatched to
     * {@link LocationListener#onLocationSuccess(LocationBean)} or {@link LocationListener#onLocationFailed()}.
     */
    void onLocationFinish();

    /**
     * Called when the location task ends and a result can be retrieved.
     */
    void onLocationSuccess(@NonNull LocationBean location);

    /**
     * Called when the location request failed.
     */
    void onLocationFailed();
}
