// Stand-in for the HMS network kit (com.huawei.hms.network): written from the app's callers; requests go out through OkHttp.
package com.huawei.hms.network.httpclient;

import java.io.IOException;

/**
 * One request through a client's interceptors to the network, run once: execute blocks, enqueue
 * runs it on the client's threads and reports to the callback there.
 */
public interface Submit<T> {
    Response<T> execute() throws IOException;

    void enqueue(Callback<T> callback);

    void cancel();

    boolean isCanceled();

    /**
     * Connection timings of the request so far.
     */
    RequestFinishedInfo getRequestFinishedInfo();
}
