// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.api;

import java.io.Closeable;

/**
 * How a transfer ended: the HTTP status (or a Result code when it was stopped, -1 when no reply
 * came) and its content (the file, or the reply text).
 */
public class Response<R extends Request, T, C extends Closeable> {
    private final R request;
    private final T content;
    private final int code;

    Response(R request, T content, int code) {
        this.request = request;
        this.content = content;
        this.code = code;
    }

    public R getRequest() {
        return request;
    }

    public T getContent() {
        return content;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", content=" + content + "}";
    }
}
