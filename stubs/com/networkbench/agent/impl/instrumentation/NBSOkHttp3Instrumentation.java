// Stand-in for the Tingyun NBS agent's OkHttp 3 wrapper
// (com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation): makes the call for real.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NBSOkHttp3Instrumentation {
    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }
}
