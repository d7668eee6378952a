/*
 * Base engine holding one HttpClient, a shared reply callback and a listener. createClient builds
 * the client from a fixed interceptor chain, any interceptors from config and the NetworkKitConfig
 * hook; getHttpClient builds it on first use. The callback turns failures into an error code and
 * message for the listener. It turns responses into a summary of code, URL and message through
 * processResponse. The listener starts as a no-op Stub, so callers replace it to receive results.
 */
package com.jallevio.client.framework.net;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.jallevio.network.core.HttpEngine;
import com.huawei.jallevio.networkkit.NetworkKitBaseCallback;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.interceptor.netkit.CSRFTokenInterceptorNew;
import com.jallevio.client.framework.interceptor.netkit.CommonParamsInterceptorNew;
import com.jallevio.client.framework.interceptor.netkit.CookieInterceptorNew;
import com.jallevio.client.framework.interceptor.netkit.HeaderInterceptorNew;
import com.jallevio.client.framework.interceptor.netkit.NetworkKitGzipRequestInterceptor;
import com.jallevio.client.framework.interceptor.netkit.WXBNetInterceptorNew;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * NetworkKitRequestEngine
 */
public class NetworkKitRequestEngine {
    public Callback<ResponseBody> callback;
    public HttpClient httpClient;
    public NetKitConfig config;
    public INetworkKitListener listener;


    public NetworkKitRequestEngine() {
        callback = new NetworkKitBaseCallback<ResponseBody>() {
            @Override
            public void onFailure(Submit<ResponseBody> submit, Throwable throwable) {
                super.onFailure(submit, throwable);
                LogMaker.Companion.info("NetworkKitRequestEngine", "onFailure NetworkKit");
                // The message joins the throwable's text and, when present, its cause's text, for
                // example "response onFailure:timeout, cause : reset". The code comes from
                // HttpEngine.
                String failMessage = "response onFailure:";
                if (throwable != null) {
                    failMessage += throwable.getMessage();
                    if (throwable.getCause() != null) {
                        failMessage += ", cause : " + throwable.getCause().getMessage();
                    }
                }

                int errorCode = HttpEngine.errorCode(throwable);
                if (listener != null) {
                    listener.onError(errorCode, failMessage);
                }
            }

            @Override
            public void onResponse(Submit<ResponseBody> submit, Response<ResponseBody> response) throws IOException {
                LogMaker.Companion.info("NetworkKitRequestEngine", "onResponse NetworkKit");
                // The body is read fully as UTF-8, or left empty when the response or its body is
                // missing.
                String responseInfo = response == null || response.getBody() == null ? "" : new String(response.getBody().bytes(), Charset.forName("UTF-8"));
                LogMaker.Companion.info("NetworkKitRequestEngine", "onResponse NetworkKit");
                processResponse(response, responseInfo);
            }
        };


        listener = new INetworkKitListener.Stub();
    }

    /**
     * Config interceptors are appended in list order; a null config adds none.
     */
    public final void addInterceptors(HttpClient.Builder builder, NetKitConfig config) {
        if (config != null) {
            for (Interceptor interceptor : config.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }
    }

    public void createClient() {
        LogMaker.Companion.info("NetworkKitRequestEngine", "createClient NetworkKit");
        HttpClient.Builder builder = new HttpClient.Builder();
        // Built-in interceptors run in the order added here, before any from config. The connect
        // timeout is 8000 ms.
        builder.addInterceptor(new CookieInterceptorNew(JallevioFrameworkApplication.getInstance()))
                .addInterceptor(new HeaderInterceptorNew())
                .addInterceptor(new CSRFTokenInterceptorNew(JallevioFrameworkApplication.getInstance()))
                .addInterceptor(new CommonParamsInterceptorNew())
                .addInterceptor(new NetworkKitGzipRequestInterceptor())
                .addInterceptor(new WXBNetInterceptorNew())
                .connectTimeout(8 * 1000);

        addInterceptors(builder, config);

        NetworkKitConfig networkKitConfig = new NetworkKitConfig();
        networkKitConfig.configureClient(builder);

        httpClient = builder.build();
    }

    /**
     * Synchronized so that two first callers build only one client. createClient itself is not
     * guarded when it is called directly.
     */
    public synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            createClient();
        }
        return httpClient;
    }


    /**
     * Builds lines such as "response Code -> 200" and "response url -> ...", each ended by the
     * system line separator. The message line is added only when the message is non-empty.
     */
    public String getResponseInfo(Response<?> response) {
        String responseInfo = "";
        responseInfo += "response Code -> ";
        responseInfo += response.getCode() + System.lineSeparator();

        responseInfo += "response url -> ";
        responseInfo += response.getUrl() + System.lineSeparator();

        if (!TextUtils.isEmpty(response.getMessage())) {
            responseInfo += "response getMessage -> ";
            responseInfo += response.getMessage() + System.lineSeparator();
        }
        LogMaker.Companion.info("NetworkKitRequestEngine", "getResponseInfo NetworkKit");
        return responseInfo;
    }

    public void processResponse(Response<?> response, String responseInfo) {
        // The passed body text is replaced by the status summary, so the listener's
        // onSuccess(String) receives code, URL and message rather than the body.
        responseInfo = getResponseInfo(response);
        if (listener != null) {
            listener.onSuccess(responseInfo);
        }
        LogMaker.Companion.info("NetworkKitRequestEngine", "processResponse");

    }


}
