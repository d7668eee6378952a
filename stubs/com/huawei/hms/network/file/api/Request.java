// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * What download and upload requests share: an id unique in the process, the url and headers.
 */
public abstract class Request {
    private static final AtomicLong IDS = new AtomicLong(1);

    private final long id = IDS.getAndIncrement();
    private final String url;
    private final Map<String, String> headers;

    protected Request(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = Collections.unmodifiableMap(new HashMap<>(headers));
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
