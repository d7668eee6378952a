/*
 * Implements NetworkRequest on the shared library HttpClient. The two synchronous methods build a
 * request, run it through executeSubmit and convert the result with NetworkKitResponseBuilder,
 * turning an IOException into an error HttpResponse. The two asynchronous methods enqueue a
 * NetworkKitCallback and return a NetworkKitCall that can cancel the request. execute and enqueue
 * send POST; executeSync and submit send GET.
 */
package com.huawei.jallevio.networkkit;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.jallevio.interfaces.NetworkRequest;
import com.huawei.jallevio.network.HttpCallback;
import com.huawei.jallevio.network.HttpMethod;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import java.io.IOException;

public class NetworkKitRequest implements NetworkRequest {
    /**
     * Runs the submit on the calling thread. On an IOException the proxy is told first, and the
     * exception is then rethrown so that the caller still builds its own error response.
     */
    public static Response executeSubmit(Submit submit) throws IOException {
        try {
            return submit.execute();
        } catch (IOException e) {
            if (NetworkKitHttpClient.getProxy() != null) {
                NetworkKitHttpClient.getProxy().onRequestFailure(submit, e);
            }
            throw e;
        }

    }

    @Override
    public HttpResponse execute(HttpRequest request) {
        try {
            Submit<ResponseBody> submit = NetworkKitHttpClient.getHttpClient().newSubmit(NetworkKitRequestBuilder.build(HttpMethod.POST.name(), request));
            // A non-2xx reply does not throw here; it comes back with its status code and no data.
            return NetworkKitResponseBuilder.parseSync(request, executeSubmit(submit));
        } catch (IOException e) {
            LogMaker.Companion.warn("NetworkKitRequest", "sync post failed. exception");
            return NetworkKitResponseBuilder.error(e);
        }
    }

    @Override
    public HttpResponse executeSync(HttpRequest request) {
        try {
            Submit<ResponseBody> submit = NetworkKitHttpClient.getHttpClient().newSubmit(NetworkKitRequestBuilder.build(HttpMethod.GET.name(), request));
            return NetworkKitResponseBuilder.parseSync(request, executeSubmit(submit));
        } catch (IOException e) {
            LogMaker.Companion.warn("NetworkKitRequest", "sync get failed. exception");
            return NetworkKitResponseBuilder.error(e);
        }
    }

    @Override
    public NetworkKitCall submit(HttpRequest request, HttpCallback callback) {
        Submit<ResponseBody> submit = NetworkKitHttpClient.getHttpClient().newSubmit(NetworkKitRequestBuilder.build(HttpMethod.GET.name(), request));
        // The callback is attached before the wrapper is returned, so results arrive even if the
        // caller discards the wrapper.
        submit.enqueue(new NetworkKitCallback(request, callback));
        return new NetworkKitCall(submit);
    }

    @Override
    public NetworkKitCall enqueue(HttpRequest request, HttpCallback callback) {
        Submit<ResponseBody> submit = NetworkKitHttpClient.getHttpClient().newSubmit(NetworkKitRequestBuilder.build(HttpMethod.POST.name(), request));
        submit.enqueue(new NetworkKitCallback(request, callback));
        return new NetworkKitCall(submit);
    }

}
