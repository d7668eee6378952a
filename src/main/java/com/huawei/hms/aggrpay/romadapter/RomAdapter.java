package com.huawei.hms.aggrpay.romadapter;

import android.app.Activity;

/**
 * Implemented per ROM family; RomAdapterFactory picks the one matching the device.
 */
public interface RomAdapter {
    /**
     * Apply the display side mode to the activity's window.
     * @param activity target activity
     */
    void applySideMode(Activity activity);
}
