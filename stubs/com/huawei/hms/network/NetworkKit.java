// Stand-in for the HMS network kit (com.huawei.hms.network): written from the app's callers; requests go out through OkHttp.
package com.huawei.hms.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/**
 * The kit's shared state: the OkHttp base (connection pool and threads) that every HttpClient and
 * file transfer builds on, and the options the app sets.
 */
public class NetworkKit {
    private static final NetworkKit INSTANCE = new NetworkKit();

    private volatile OkHttpClient baseClient = new OkHttpClient();
    private volatile String options = "";

    public static NetworkKit getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing needs loading: the callback hears success at once.
     */
    public static void init(Context context, Callback callback) {
        if (callback != null) {
            callback.onResult(true);
        }
    }

    /**
     * JSON options; kept, none of them changes how requests go out here.
     */
    public void setOptions(String options) {
        this.options = options == null ? "" : options;
    }

    public String getOptions() {
        return options;
    }

    /**
     * Clients built from now on share a pool of this size.
     */
    public void initConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        baseClient = baseClient.newBuilder()
            .connectionPool(new ConnectionPool(maxIdleConnections, keepAliveDuration, timeUnit))
            .build();
    }

    public OkHttpClient baseClient() {
        return baseClient;
    }

    public abstract static class Callback {
        public abstract void onResult(boolean isSuccess);
    }
}
