/*
 * Stand-in for HMS Core's kit client base (com.huawei.hms.common.internal.BaseHmsClient, Huawei
 * SDK, not served): keeps what its builder hands it. No HMS Core service runs here to bind to.
 */
package com.huawei.hms.common.internal;

import android.content.Context;

import com.huawei.hms.api.ConnectionResult;

public class BaseHmsClient {
    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    protected final Context context;

    protected final ClientSettings clientSettings;

    protected final OnConnectionFailedListener onConnectionFailedListener;

    protected final ConnectionCallbacks connectionCallbacks;

    public BaseHmsClient(Context context, ClientSettings clientSettings,
        OnConnectionFailedListener onConnectionFailedListener, ConnectionCallbacks connectionCallbacks) {
        this.context = context;
        this.clientSettings = clientSettings;
        this.onConnectionFailedListener = onConnectionFailedListener;
        this.connectionCallbacks = connectionCallbacks;
    }
}
