// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
// Wraps a Bundle (null stands for an empty one) so that reads catch the exceptions that a
// malformed Parcel throws while it is unparcelled, and answer the default instead.
package com.huawei.secure.android.common.intent;

import android.os.Bundle;

public class SafeBundle {
    private final Bundle bundle;

    public SafeBundle() {
        this(new Bundle());
    }

    public SafeBundle(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (RuntimeException e) {
            return "";
        }
    }

    public String getString(String key, String defaultValue) {
        try {
            return bundle.getString(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * The string under the key, or "" when it is absent or cannot be read.
     */
    public String l(String key) {
        return getString(key, "");
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        try {
            return bundle.getInt(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public SafeBundle putString(String key, String value) {
        try {
            bundle.putString(key, value);
        } catch (RuntimeException e) {
            // the bundle is left as it was
        }
        return this;
    }
}
