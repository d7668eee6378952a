/*
 * Stand-in for HMS Core's safe bundle (com.huawei.hms.ui.SafeBundle, Huawei SDK, not served): reads
 * of a possibly null Bundle that give null instead of throwing.
 */
package com.huawei.hms.ui;

import android.os.Bundle;

import java.io.Serializable;

public class SafeBundle {
    private final Bundle bundle;

    public SafeBundle(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Serializable getSerializable(String key) {
        try {
            return bundle.getSerializable(key);
        } catch (Throwable e) {
            return null;
        }
    }
}
