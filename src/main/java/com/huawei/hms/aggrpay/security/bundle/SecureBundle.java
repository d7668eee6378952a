/*
 * Wraps a Bundle so that reads never propagate exceptions: any Throwable raised while reading is
 * logged, and a default value is returned instead.
 */
package com.huawei.hms.aggrpay.security.bundle;

import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.hms.support.log.HMSLog;

public class SecureBundle {
    private static final String TAG = "a";

    private Bundle bundle;

    public SecureBundle(Bundle bundle) {
        // A null bundle is replaced with an empty one, so the getters need no null check.
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public Parcelable getParcelable(String key){
        Parcelable parcelable = null;
        try {
            parcelable = bundle.getParcelable(key);
        } catch (Throwable throwable){
            HMSLog.e(TAG, "getParcelable exception: " + throwable.getMessage());
        }
        return parcelable;
    }

    public String getString(String key) {
        // The empty-string default survives only when the read throws; a missing key yields what
        // Bundle.getString returns, which is null.
        String result = "";
        try {
            result = bundle.getString(key);
        } catch (Throwable throwable) {
            HMSLog.e(TAG, "getString exception: " + throwable.getMessage());
        }
        return result;
    }
}
