// Stand-in for the Tingyun NBS agent's OkHttp 2 wrapper
// (com.networkbench.agent.impl.instrumentation.okhttp2.NBSOkHttp2Instrumentation): makes the call
// for real.
package com.networkbench.agent.impl.instrumentation.okhttp2;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.squareup.okhttp.Request;

import java.net.HttpURLConnection;
import java.net.URL;

public class NBSOkHttp2Instrumentation {
    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }

    public static HttpURLConnection open(OkUrlFactory factory, URL url) {
        return factory.open(url);
    }
}
