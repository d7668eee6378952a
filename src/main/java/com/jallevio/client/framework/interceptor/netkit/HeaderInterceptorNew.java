/*
 * Adds shared headers to requests tagged with an INetConfig: user agent, environment, refer,
 * Referer, and Origin except for version-check URLs. Requests whose URL contains /hmi/vr/ get a
 * fresh Cookie header whether tagged or not. After proceeding, the response code and elapsed time
 * are logged, and a 503 from the trace batch endpoint stores a retry deadline. The user agent is
 * computed once and cached in static fields for all instances.
 */
package com.jallevio.client.framework.interceptor.netkit;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.jallevio.network.INetConfig;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.parses.AbstractParse;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.UriUtils;
import com.jallevio.client.framework.utils2.JallevioDataUtils;

import java.io.IOException;

/**
 * network-kit headers拦截器
 * <p>
 * 对带INetConfig的请求,注入header信息
 *
 */
public class HeaderInterceptorNew extends Interceptor {

    /**
     * userAgent holds the raw WebView agent; cacheUserAgent holds the string built from it and is
     * what callers receive.
     */
    public static String userAgent;
    public static String cacheUserAgent;

    /**
     * startTime must be taken just before proceeding, so the spent time covers the downstream
     * chain and the network.
     */
    public final void logResponse(Request request, Response response, long startTime) {
        //日志上报接口不打印返回log
        String requestUrl = UriUtils.getPath(request.getUrl());
        // Nothing is logged or stored when the path is empty or belongs to the batch report
        // endpoint.
        if (!TextUtils.isEmpty(requestUrl) && !requestUrl.contains("dap/batchReport")) {
            long endTime = System.currentTimeMillis();
            long spentTime = endTime - startTime;
            LogMaker.Companion.info("HeaderInterceptorNew", "response code " + response.getCode() + " | spent Time: " + spentTime);

            String hmiLogRegEx = "hmi/log/trace/batch";
            //控制接口请求频率
            if (requestUrl.contains(hmiLogRegEx) && response.getCode() == 503) {
                String responseRetryAfter = NetUtils.getResponseHeader(response, "Retry-After");
                if (TextUtils.isEmpty(responseRetryAfter)) {
                    // A 503 without a Retry-After header defaults to 600 seconds.
                    responseRetryAfter = "600";
                }
                LogMaker.Companion.info("HeaderInterceptorNew", "HmiLogControl response Retry-After : " + responseRetryAfter);
                // Retry-After is read as seconds. Example: "120" gives 120000 ms, so the stored
                // value is now plus two minutes, kept encrypted under hmi_retry_after.
                long seconds = AbstractParse.parseInt(responseRetryAfter) * 1000L;
                long retryAfter = System.currentTimeMillis() + seconds;
                SharedPerformanceManager performanceManager = SharedPerformanceManager
                        .getInstance(JallevioFrameworkApplication.getInstance().getApplicationContext());
                performanceManager.putEncryptedLong(retryAfter, "hmi_retry_after");
            }
        }
    }

    /**
     * 获取userAgent;
     *
     * @return userAgent
     */
    public static String getUserAgent() {
        // The first call fills both fields. If only the built string is null later, it is rebuilt
        // from the cached raw agent without asking the WebView again.
        JallevioFrameworkApplication app = JallevioFrameworkApplication.getInstance();
        if (userAgent == null) {
            userAgent = BaseUtils.getWebViewUa(app);
            cacheUserAgent = BaseUtils.buildUserAgent(app, userAgent, BaseApplication.getScreenType() == 2);
        }
        if (cacheUserAgent == null) {
            cacheUserAgent = BaseUtils.buildUserAgent(app, userAgent, BaseApplication.getScreenType() == 2);
        }
        return cacheUserAgent;
    }

    /**
     * 重写拦截器
     *
     * @param chain 拦截器
     * @return Response
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain == null) {
            return null;
        }
        Request request = chain.request();
        Object config = request.getTag();
        INetConfig netConfig = null;
        if (config instanceof INetConfig) {
            netConfig = (INetConfig) config;
        }
        // Untagged requests skip header injection but still get the VR cookie handling and
        // response logging below.
        if (netConfig != null) {
            Request.Builder builder = request.newBuilder();
            String useragent = getUserAgent();
            if (!TextUtils.isEmpty(useragent)) {
                builder.addHeader("User-Agent", useragent);
            }
            String x_environment = EnvConstants.getEnvironment();
            if (!TextUtils.isEmpty(x_environment)) {
                builder.addHeader("x-environment", x_environment);
            }
            builder.addHeader("refer", "jallevioClass");
            // A prefix match, so every URL under the version-check URL is sent without an Origin
            // header.
            if (request.getUrl() != null && request.getUrl().startsWith(URLConstants.getVersionCheckUrl())) {
                LogMaker.Companion.info("HeaderInterceptorNew", "url is AGREEMENT_SERVICE, not set Origin header");
            } else {
                builder.addHeader("Origin", EnvConstants.getOrigin());
            }
            builder.addHeader("Referer", URLConstants.getRootUrl());
            request = builder.build();
        }

        // Tested on the possibly rebuilt request, whose URL is unchanged.
        if (isVrRequest(request.getUrl())) {
            Request.Builder builder = request.newBuilder();
            // The existing Cookie header is removed first, so VR requests carry exactly one Cookie
            // header, built by JallevioDataUtils.
            builder.removeHeader("Cookie");
            builder.addHeader("Cookie", JallevioDataUtils.getCookieString());
            request = builder.build();
        }

        long startTime = System.currentTimeMillis();
        Response<ResponseBody> response = chain.proceed(request);

        logResponse(request, response, startTime);
        return response;
    }


    /**
     * Matches /hmi/vr/ anywhere in the URL, query included; a null or empty URL is never a VR
     * request.
     */
    public final boolean isVrRequest(String originUrl) {
        boolean result = false;
        if (TextUtils.isEmpty(originUrl)) {
            return false;
        }
        result = CommonUtils.containsText(originUrl, "/hmi/vr/");
        return result;
    }
}
