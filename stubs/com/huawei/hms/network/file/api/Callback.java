// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.api;

import com.huawei.hms.network.file.api.exception.NetworkException;

import java.io.Closeable;

/**
 * Hears one transfer, on the transfer's thread: onStart may hand back a request to use instead
 * (null keeps the given one).
 */
public abstract class Callback<R extends Request, T> {
    public abstract R onStart(R request);

    public abstract void onProgress(R request, Progress progress);

    public abstract void onSuccess(Response<R, T, Closeable> response);

    public abstract void onException(R request, NetworkException exception, Response<R, T, Closeable> response);
}
