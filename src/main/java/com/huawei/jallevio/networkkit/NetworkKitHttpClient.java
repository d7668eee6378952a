/*
 * Holds process-wide static state shared by the networking classes: the library HttpClient and
 * Application, which init sets together, and an optional failure proxy. init must run before any
 * request is built or submitted, because those paths call getHttpClient() directly.
 */
package com.huawei.jallevio.networkkit;

import android.app.Application;
import android.content.Context;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Submit;

public class NetworkKitHttpClient {
    public static Application application;
    public static NetworkProxyInterface proxy;
    public static HttpClient httpClient;

    public static void init(HttpClient iHttpClient, Application app) {
        httpClient = iHttpClient;
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    public static HttpClient getHttpClient() {
        return httpClient;
    }

    public static NetworkProxyInterface getProxy() {
        return proxy;
    }

    public static void setProxy(NetworkProxyInterface pro) {
        proxy = pro;
    }

    //请求代理
    public interface NetworkProxyInterface {

        void onRequestFailure(Submit call, Throwable t);
    }
}
