// Stand-in for the HMS network kit (com.huawei.hms.network): written from the app's callers; requests go out through OkHttp.
package com.huawei.hms.network.httpclient;

import java.io.IOException;
import java.io.OutputStream;

public abstract class RequestBody {
    public abstract String contentType();

    /**
     * -1 when unknown.
     */
    public long contentLength() {
        return -1L;
    }

    public abstract void writeTo(OutputStream out) throws IOException;
}
