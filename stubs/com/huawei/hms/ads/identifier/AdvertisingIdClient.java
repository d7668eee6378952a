/*
 * Stand-in for the HMS ads identifier (com.huawei.hms.ads.identifier.AdvertisingIdClient, Huawei SDK,
 * not served). The identifier service is part of HMS Core, which this host lacks, so the lookup fails
 * as it does on a device without it.
 */
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static final class Info {
        private final String id;

        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("advertising identifier service not available");
    }
}
