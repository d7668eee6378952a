package com.huawei.hms.aggrpay;

import android.app.Activity;

import com.huawei.hms.utils.Checker;

/**
 * Generate Pay object for payment, which is the entry to the SDK.
 */
public class Pay {
    /**
     * Returns a payment client bound to the given activity.
     *
     * @param activity activity.
     * @return AggrPayClient object
     */
    public static AggrPayClient getPayClient(Activity activity) {
        // Checked before construction so ActivityPayClient is never created around a null
        // activity.
        Checker.assertNonNull(activity);
        return new ActivityPayClient(activity);
    }
}
