/*
 * Stand-in for HMS Core's safe intent (com.huawei.hms.ui.SafeIntent, Huawei SDK, not served): an
 * Intent copy whose extra reads give the default instead of throwing on bad parcel data.
 */
package com.huawei.hms.ui;

import android.content.Intent;

import java.io.Serializable;

public class SafeIntent extends Intent {
    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    @Override
    public String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (Throwable e) {
            return "";
        }
    }

    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        try {
            return super.getBooleanExtra(name, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public Serializable getSerializableExtra(String name) {
        try {
            return super.getSerializableExtra(name);
        } catch (Throwable e) {
            return null;
        }
    }
}
