/*
 * Bridges library callbacks to the app's HttpCallback. A failure goes first to the global proxy,
 * then becomes a code and message through HttpEngine. A response becomes an HttpResponse: new-API
 * requests read the raw body as text, and other requests are parsed by NetworkKitResponseBuilder.
 * Each notification runs through ThreadModeCallback.dispatch, and the response is closed once its
 * data has been read.
 */
package com.huawei.jallevio.networkkit;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.jallevio.network.HttpCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.core.HttpEngine;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.huawei.jallevio.network.util.NetworkUtils;

import java.io.IOException;

public class NetworkKitCallback extends NetworkKitBaseCallback<ResponseBody> {
    public HttpCallback callback;
    public HttpRequest request;

    public NetworkKitCallback(HttpRequest request, HttpCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(Submit<ResponseBody> call, Throwable t) {
        // The proxy hears of the failure before the callback does; a null request is treated as an
        // old-API request.
        super.onFailure(call, t);
        if (request != null) {
            notifyFailure(t, request.isNewApi());
        } else {
            notifyFailure(t, false);
        }
    }

    /**
     * Does nothing when no callback was given.
     */
    private void notifyFail(int code, String errorTip) {
        if (null != callback) {
            callback.onFail(code, errorTip);
        }
    }

    private void notifySuccess(HttpResponse response) {
        callback.onSuccess(response);
    }

    public final void notifyFailure(Throwable t, boolean newApi) {
        int code = HttpEngine.errorCode(t);
        // New-API requests get a tip looked up from the numeric code; old-API requests get a
        // message built from the throwable itself.
        String errorTip = newApi ? HttpEngine.errorTip(code) : HttpEngine.failureMessage(t);
        LogMaker.Companion.warn("NetworkKitCallback", "onFailure code " + code);
        ThreadModeCallback.dispatch(() -> notifyFail(code, errorTip));
    }

    @Override
    public void onResponse(Submit<ResponseBody> call, Response<ResponseBody> response) throws IOException {
        LogMaker.Companion.debug("NetworkKitCallback", "onResponse code " + response.getCode());
        // New-API requests are reported as a success whatever the status code, with the body or
        // error body read as text before the response is closed.
        if (request != null && request.isNewApi()) {
            HttpResponse result = buildResponse(response);
            ThreadModeCallback.dispatch(() -> notifySuccess(result));
            response.close();
            return;
        }
        // For old-API requests with no body, the caller is notified of a failure.
        if (response.getBody() == null) {
            int code = response.getCode();
            String message = response.getMessage();
            response.close();
            ThreadModeCallback.dispatch(() -> notifyFail(code, message));
            return;
        }
        // Old-API responses that have a body go through the response builder, which leaves the
        // data unset for non-2xx statuses; the callback still receives onSuccess.
        HttpResponse result = NetworkKitResponseBuilder.parseAsync(request, response);
        ThreadModeCallback.dispatch(() -> deliverSuccess(result));
        response.close();
    }

    private void deliverSuccess(HttpResponse httpResponse) {
        callback.onSuccess(httpResponse);
    }

    /**
     * 构造返回数据
     *
     * @param response 返回对象
     */
    public final HttpResponse buildResponse(Response<ResponseBody> response) {
        // Sets only the status, message and text; headers are not copied.
        HttpResponse httpResponse = new HttpResponse();
        httpResponse.setStatusCode(response.getCode());
        httpResponse.setMessage(response.getMessage());
        httpResponse.setText(NetworkUtils.readResponseBody(response));
        return httpResponse;
    }
}
