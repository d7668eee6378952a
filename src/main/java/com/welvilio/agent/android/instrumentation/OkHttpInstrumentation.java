/*
 * Wraps OkHttp 2, OkHttp 3 and Retrofit 2 call sites in static methods that first record the
 * request URL with TraceRecorder under a fixed label, then carry out the original operation. The
 * OkHttp entry points hand a non-null client or factory to the matching NBS instrumentation class,
 * while the Retrofit ones run the call themselves. No state is kept between calls, so each method
 * stands alone.
 */
package com.welvilio.agent.android.instrumentation;

import com.welvilio.trace.TraceRecorder;
import com.welvilio.log.AgentLogger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.networkbench.agent.impl.instrumentation.okhttp2.NBSOkHttp2Instrumentation;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class OkHttpInstrumentation {

    public static HttpURLConnection open(OkUrlFactory okUrlFactory, URL url) {
        TraceRecorder.record(null, "okhttp-urlconnection/open", url);
        // instanceof is false only for null, so a non-null factory always goes to the NBS wrapper;
        // the same test guards both newCall methods.
        if (okUrlFactory instanceof OkUrlFactory) {
            return NBSOkHttp2Instrumentation.open(okUrlFactory, url);
        } else {
            return okUrlFactory.open(url);
        }
    }

    public static Call newCall(OkHttpClient client, Request request) {
        TraceRecorder.record(null, "okhttp/newCall", request.url());
        if (client instanceof OkHttpClient) {
            return NBSOkHttp2Instrumentation.newCall(client, request);
        } else {
            return client.newCall(request);
        }
    }

    public static okhttp3.Call newCall3(okhttp3.OkHttpClient client, okhttp3.Request request) {

        // request.url() is an OkHttp HttpUrl here, so .url() converts it to java.net.URL to match
        // what the other hooks record.
        TraceRecorder.record(null, "okhttp3/newCall", request.url().url());
        if (client instanceof okhttp3.OkHttpClient) {
            return NBSOkHttp3Instrumentation.newCall(client, request);
        } else {
            return client.newCall(request);
        }
    }

    public static void enqueue(retrofit2.Call call, Callback callback) {
        TraceRecorder.record(null, "retrofit2/enqueue", call.request().url().url());
        // A recording error here propagates before enqueue, so the call is not queued; execute
        // catches the same error instead.
        call.enqueue(callback);
    }

    public static Response execute(retrofit2.Call call) throws IOException {
        // A failure while recording runs the call again; a failure of the call itself is rethrown.
        boolean flag = false;
        try {
            TraceRecorder.record(null, "retrofit2/execute", call.request().url().url());
            // This is set only once recording succeeds, so a recording error leaves it
            // false and the call still runs untraced.
            flag = true;
            return call.execute();
        } catch (Exception e) {
            AgentLogger.getInstance().error("retrofit2.Call.execute() error", e);
            // Rethrowing the Exception-typed e fits the IOException throws clause because e is
            // never reassigned, so Java rethrows only what the try block can throw.
            if (flag) throw e;
            // Reached only when recording failed, so this is the call's first execution.
            return call.execute();
        }
    }
}
