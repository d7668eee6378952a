// Stand-in for the HMS network kit (com.huawei.hms.network): written from the app's callers; requests go out through OkHttp.
package com.huawei.hms.network.exception;

import java.io.IOException;

public class NetworkInternalException extends IOException {
    public NetworkInternalException(String message) {
        super(message);
    }
}
