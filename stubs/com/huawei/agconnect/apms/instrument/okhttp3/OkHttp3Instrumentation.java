/*
 * Stand-in for AppGallery Connect's OkHttp hooks (com.huawei.agconnect.apms.instrument.okhttp3.
 * OkHttp3Instrumentation, Huawei SDK, not served): builds the request and makes the call with the
 * served OkHttp as the app asked, and records each call with the local monitor.
 */
package com.huawei.agconnect.apms.instrument.okhttp3;

import com.huawei.agconnect.apms.APMS;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttp3Instrumentation {
    public static Request build(Request.Builder builder) {
        return builder.build();
    }

    public static Call newCall(OkHttpClient client, Request request) {
        APMS.getInstance().record("http", request.method() + " " + request.url());
        return client.newCall(request);
    }
}
