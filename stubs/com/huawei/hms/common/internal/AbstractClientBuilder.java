/*
 * Stand-in for HMS Core's client builder base (com.huawei.hms.common.internal.AbstractClientBuilder,
 * Huawei SDK, not served): a kit extends it to build its own client.
 */
package com.huawei.hms.common.internal;

import android.content.Context;

public abstract class AbstractClientBuilder {
    public abstract BaseHmsClient buildClient(Context context, ClientSettings clientSettings,
        BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener,
        BaseHmsClient.ConnectionCallbacks connectionCallbacks);
}
