/*
 * Supplies the factory hook that the HMS client framework calls to create an AggrPayHmsClient,
 * passing context, settings and both connection callbacks straight through.
 */
package com.huawei.hms.aggrpay;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

/**
 * Builds AggrPayHmsClient instances.
 */
public class AggrPayClientBuilder extends AbstractClientBuilder {
    /**
     * The return type is narrowed to AggrPayHmsClient, so callers get the concrete client.
     */
    @Override
    public AggrPayHmsClient buildClient(Context context, ClientSettings clientSettings,
        BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener,
        BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        // Each call builds a new client and caches nothing.
        return new AggrPayHmsClient(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
    }
}
