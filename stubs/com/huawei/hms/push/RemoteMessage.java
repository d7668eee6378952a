/*
 * Stand-in for the HMS push kit's message (com.huawei.hms.push.RemoteMessage, Huawei SDK, not
 * served): the payload of one data message, kept in a Bundle under "data".
 */
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getData() {
        return bundle.getString("data");
    }
}
