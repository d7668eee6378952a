// Stand-in for the HMS network framework (com.huawei.hms.framework.network): written from the app's callers.
// The route service that would map a service name to its hosts is not reachable from this
// machine, so no remote routes exist: every lookup answers an empty map and the app keeps the
// hosts of its own local configuration.
package com.huawei.hms.framework.network.grs;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public class GrsClient {
    public GrsClient(Context context, GrsBaseInfo baseInfo) {
        if (context == null || baseInfo == null) {
            throw new IllegalArgumentException("context and baseInfo are required");
        }
    }

    /**
     * Host key to url for the service; empty when no route is known.
     */
    public Map<String, String> synGetGrsUrls(String serviceName) {
        return Collections.emptyMap();
    }

    /**
     * Drops cached routes; none are cached.
     */
    public void forceExpire() {
    }
}
