/*
 * Stand-in for HMS Core's API client (com.huawei.hms.api.HuaweiApiClient, Huawei SDK, not served):
 * the type the app's access managers are handed, with its two listener types. The app builds none
 * itself.
 */
package com.huawei.hms.api;

import android.app.Activity;

public abstract class HuaweiApiClient {
    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public abstract void connect(Activity activity);

    public abstract void disconnect();

    public abstract boolean isConnected();
}
