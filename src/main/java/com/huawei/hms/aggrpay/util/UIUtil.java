/*
 * Applies the vendor display side mode to an activity window. It skips null activities and devices
 * that RomUtil reports as unsupported, then delegates to the adapter chosen by RomAdapterFactory.
 */
package com.huawei.hms.aggrpay.util;

import android.app.Activity;

import com.huawei.hms.aggrpay.romadapter.RomAdapterFactory;
import com.huawei.hms.support.log.HMSLog;

public abstract class UIUtil {
    public static void initDisplaySideMode(Activity activity) {
        if (activity == null) {
            HMSLog.e("UIUtil", "initDisplaySideMode activity is null");
            return;
        }
        if (!RomUtil.isSideModeSupported()) {
            HMSLog.i("UIUtil", "current device is earlier than emui 10.0");
            return;
        }
        try {
            RomAdapterFactory.getAdapter().applySideMode(activity);
        } catch (NoSuchMethodError e) {
            HMSLog.e("UIUtil", "setDisplaySideMode NoSuchMethodError");
        }
    }
}
