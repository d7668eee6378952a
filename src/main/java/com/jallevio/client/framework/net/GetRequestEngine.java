/*
 * Process-wide GET engine: a lazily created singleton that builds its HTTP client once through
 * initHttpClient and then queues requests on it.
 */
package com.jallevio.client.framework.net;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.ResponseBody;

/**
 * GetRequestEngine
 *
 */
public class GetRequestEngine extends NetworkKitRequestEngine {
    public static volatile GetRequestEngine instance;

    private GetRequestEngine() {
    }

    /**
     * Double-checked locking on the volatile field means concurrent first callers get one
     * instance.
     */
    public static GetRequestEngine getInstance() {
        if (instance == null) {
            synchronized (GetRequestEngine.class) {
                if (instance == null) {
                    instance = new GetRequestEngine();
                }
            }
        }
        return instance;
    }

    /**
     * network
     *
     * @param request  request params
     * @param callback callback
     */
    public void getDataFromServer(Request request, Callback<ResponseBody> callback) {
        LogMaker.Companion.info("GetRequestEngine", "getDataFromServer NetworkKit");
        // Needs httpClient to be set first by initHttpClient or getHttpClient. The call returns at
        // once, and the callback runs when the request completes.
        httpClient.newSubmit(request).enqueue(callback);
    }

    public void initHttpClient(NetKitConfig config) {
        LogMaker.Companion.info("GetRequestEngine", "initHttpClient");
        // The config is stored on every call, but the client is built only the first time, so
        // interceptors from later configs are not applied.
        this.config = config;
        if (httpClient == null) {
            createClient();
        }
    }
}
