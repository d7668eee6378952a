/*
 * Stand-in for HMS Core's service response header (com.huawei.hms.common.internal.ResponseErrorCode,
 * Huawei SDK, not served): carries the Parcelable a kit call returned.
 */
package com.huawei.hms.common.internal;

import android.os.Parcelable;

public class ResponseErrorCode {
    private final Parcelable parcelable;

    public ResponseErrorCode(Parcelable parcelable) {
        this.parcelable = parcelable;
    }

    public Parcelable getParcelable() {
        return parcelable;
    }
}
