// Stand-in for the HMS network kit (com.huawei.hms.network): written from the app's callers; requests go out through OkHttp.
package com.huawei.hms.network.httpclient;

import com.huawei.hms.network.NetworkKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * A client: its interceptors in order, then OkHttp (sharing NetworkKit's connection pool and
 * threads) with its timeouts.
 */
public class HttpClient {
    private final List<Interceptor> interceptors;
    private final OkHttpClient okHttpClient;

    HttpClient(Builder builder) {
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        OkHttpClient.Builder okBuilder = NetworkKit.getInstance().baseClient().newBuilder()
            .eventListenerFactory(RequestFinishedInfo.RECORDER);
        if (builder.connectTimeout > 0) {
            okBuilder.connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS);
        }
        this.okHttpClient = okBuilder.build();
    }

    public Request.Builder newRequest() {
        return new Request.Builder();
    }

    public Submit<ResponseBody> newSubmit(Request request) {
        return new RealSubmit(this, request);
    }

    List<Interceptor> interceptors() {
        return interceptors;
    }

    OkHttpClient okHttpClient() {
        return okHttpClient;
    }

    public static class Builder {
        private final List<Interceptor> interceptors = new ArrayList<>();
        private int connectTimeout;

        public Builder() {
        }

        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        /**
         * Milliseconds.
         */
        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
