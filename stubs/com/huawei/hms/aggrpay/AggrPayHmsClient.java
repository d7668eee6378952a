/*
 * Stand-in for the aggregate pay kit's HMS client (com.huawei.hms.aggrpay.AggrPayHmsClient, Huawei
 * SDK, not served; the rest of the kit is in the tree), built by AggrPayClientBuilder.
 */
package com.huawei.hms.aggrpay;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

public class AggrPayHmsClient extends BaseHmsClient {
    public AggrPayHmsClient(Context context, ClientSettings clientSettings,
        OnConnectionFailedListener onConnectionFailedListener, ConnectionCallbacks connectionCallbacks) {
        super(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
    }
}
