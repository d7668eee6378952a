/*
 * Turns one script-side request map into an HMS network request and routes its reply back to a
 * Callback. The constructor reads the method, page ids, monitor data, cache flag and headers from
 * the map, and rewrites the URL for GET. It then calls createRequest, which builds the Request
 * with cookie, trace and custom headers and, for POST, a JSON body made from data. The caller
 * sends getRequest() with getNetworkCallback(), and that callback reads the response and calls the
 * Callback set through setCallback. All of this parsing happens only when map["data"] is a Map;
 * otherwise url and request stay null.
 */
package com.jallevio.client.framework.net;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.jallevio.network.INetConfig;
import com.huawei.jallevio.network.core.HttpEngine;
import com.huawei.jallevio.network.util.NetworkUtils;
import com.huawei.jallevio.networkkit.NetworkKitBaseCallback;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.NetUtil;
import com.jallevio.client.framework.utils2.URLUtils;
import com.jallevio.client.framework.utils2.JallevioDataUtils;
import com.jallevio.client.rn.utils.RnDataUtil;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Http request
 *
 */
public class GeneralRequestEx implements INetConfig {

    private static final String TAG = "GeneralRequestEx";

    /**
     * HTTP verb. It starts as defaultMethod and is replaced by map["method"] when that is a
     * String. It is compared case-insensitively against "get" and "post".
     */
    public String method;

    public String url;

    public String pageId;

    public String e2eId;

    public Context context;

    public String pageAlias;

    public Map<String, Object> headers;

    /**
     * The same map object as map["data"]. Building a POST request adds URL query params and
     * recommend fields into it, so the caller's map changes too.
     */
    public Map<String, Object> data;

    public Callback callback;

    public Map<String, Object> monitorData;

    /**
     * Defaults to true and is only overridden by a Boolean map["useCache"]. It drives both
     * isCacheEnabled and isAutoRetry.
     */
    public boolean useCache = true;

    public long requestTime;

    public String pageKey;


    public HttpClient httpClient;

    public Request request;

    public boolean newApi;

    public String prdId;

    /**
     * Generated on the first generateTraceId call and then reused, so every header built from it
     * carries one value per instance.
     */
    public String traceId;


    /**
     * constructor
     *
     * @param context
     * @param httpClient
     * @param url
     * @param map
     * @param defaultMethod
     * @param requestTime
     */
    public GeneralRequestEx(Context context, HttpClient httpClient, String url, Map<String, Object> map, String defaultMethod, long requestTime) {
        this.context = context;
        this.httpClient = httpClient;
        this.method = defaultMethod;
        newApi = RnDataUtil.isNewApi(map);
        Object dataObj = map.get("data");
        // Everything below, including createRequest, runs only when "data" holds a Map. With any
        // other value the object keeps its defaults and request stays null.
        if (dataObj != null && dataObj instanceof Map) {
            data = (Map) dataObj;
            if (map.get("method") instanceof String) {
                this.method = (String) map.get("method");
            }
            if (data.get("pageId") instanceof String) {
                this.pageId = (String) data.get("pageId");
            }

            if (data.get("pageAlias") instanceof String) {
                this.pageAlias = (String) data.get("pageAlias");
            }

            // pageId wins and pageAlias is the fallback; this key is used only in log lines.
            pageKey = pageId == null ? pageAlias : pageId;

            Object monitorDataObj = map.get("monitorData");
            if (monitorDataObj != null && monitorDataObj instanceof Map) {
                monitorData = (Map) monitorDataObj;
                e2eId = (String) monitorData.get("e2eId");
                prdId = (String) monitorData.get("prdId");
            }
            Object useCache = map.get("useCache");
            if (useCache != null && useCache instanceof Boolean) {
                LogMaker.Companion.info(TAG, "set cache " + useCache);
                this.useCache = (Boolean) map.get("useCache");
            }
            // An e2eId taken from monitorData is kept. When it is absent or empty, the current one
            // from NetUtil is used instead.
            if (BaseUtils.isEmpty(e2eId)) {
                e2eId = NetUtil.getCurrentE2eId();
            }
            this.requestTime = requestTime;
            // Must run after method is resolved, because convertUrl appends params only for GET.
            this.url = convertUrl(url, data, method);
            Object headerObj = map.get("headers");
            if (headerObj instanceof Map) {
                headers = (Map<String, Object>) headerObj;
            }
            // createRequest reads url, method, e2eId, prdId, headers and data, so it has to be the
            // last step.
            createRequest();
        }
    }

    /**
     * For anything but GET the URL is returned unchanged, since POST sends data in the body. For
     * GET, URLUtils appends data as parameters. The two page-info endpoints also get isRn=true,
     * joined with "?" or "&" depending on whether the built string already has a query.
     */
    public final String convertUrl(String url, Map<String, Object> data, String defaultMethod) {
        LogMaker.Companion.info(TAG, "convertUrl");

        if (!defaultMethod.equalsIgnoreCase("get")) {
            return url;
        }
        StringBuffer stringBuffer = new StringBuffer(url);

        URLUtils.appendParams(data, stringBuffer);

        // 指定接口追加isRn参数
        if (url.contains("mcp/content/getPageInfoListAsync") || url.contains("/mcp/content/getTemplateInfoAB")) {
            stringBuffer.append(getSeparator(stringBuffer.toString()));
            stringBuffer.append("isRn=true");
        }

        return stringBuffer.toString();
    }

    public final void createRequest() {

        LogMaker.Companion.info(TAG, "createRequest NetworkKit");

        // Prize URLs get the web cookie string and all others the normal one. The X-E2E-Trace
        // value looks like "e2eId=E;spanId=T;prdId=P". T is the same id later sent as trace_id,
        // because generateTraceId caches it.
        Request.Builder builder = httpClient.newRequest()
                .url(url)
                .method(method.toUpperCase(Locale.ENGLISH))
                .addHeader("Cookie", JallevioDataUtils.isPrizeUrl(url) ?
                        JallevioDataUtils.getCookieStringWithWeb() : JallevioDataUtils.getCookieString())
                .addHeader("X-E2E-Trace", "e2eId=" + e2eId + ";spanId=" + generateTraceId() + buildPrdIdSuffix());

        String trace_id = generateTraceId();
        builder.addHeader("trace_id", trace_id);
        builder.options(BaseUtils.buildTraceRequest(trace_id, pageId, pageAlias));
        // 添加自定义header
        if (headers != null && !headers.isEmpty()) {
            // Custom headers are added after the built-in ones. Values go through String.valueOf,
            // so a null value becomes the text "null".
            for (Map.Entry<String, Object> header : headers.entrySet()) {
                String value = String.valueOf(header.getValue());
                builder.addHeader(header.getKey(), value);
            }
        }


        // Query params already in the URL are copied into data so the JSON body also carries them.
        // Entries from the URL overwrite keys of the same name in data.
        if (method.equalsIgnoreCase("post")) {
            Map<String, String> fromUrlParams = JallevioDataUtils.getParamsForUrl(url);
            data.putAll(fromUrlParams);

            // Recommend endpoints also get the stored recommend switch (false when unset) and the
            // share tid.
            if (url.contains("getRecommend")
                    || url.contains("/recommend/")) {

                data.put("isRecommended", SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getBoolean2("APM_RECOMEND_SWITCH", false));
                data.put("tid", BaseUtils.getShareTid(context));
            }

            RequestBody requestBody = RequestBodyProviders.create(MediaType.parse("application/json"), getParams());
            builder.requestBody(requestBody);
        }

        builder.tag(this);

        this.request = builder.build();
    }

    /**
     * An empty prdId adds nothing; prdId "p1" yields ";prdId=p1".
     */
    public final String buildPrdIdSuffix() {
        if (BaseUtils.isEmpty(prdId)) {
            return "";
        }
        return ";prdId=" + prdId;
    }

    @Override
    public boolean isSaveCookie() {
        return true;
    }

    /**
     * Retry follows the cache flag, so turning off useCache also turns off auto retry.
     */
    @Override
    public boolean isAutoRetry() {
        return useCache;
    }

    @Override
    public boolean isLiteLogin() {
        return false;
    }

    @Override
    public boolean isCommonParam() {
        return false;
    }

    @Override
    public boolean isStreaming() {
        return true;
    }

    /**
     * The response cache is used unless map["useCache"] is a Boolean false.
     */
    @Override
    public boolean isCacheEnabled() {
        return useCache;
    }



    public com.huawei.hms.network.httpclient.Callback<ResponseBody> getNetworkCallback() {
        return networkCallback;
    }

    /**
     * Serializes the current data map to JSON text through PostRequestEngine.buildParams. It is
     * called for POST bodies after the URL params and recommend fields have been merged in.
     */
    public String getParams() {
        LogMaker.Companion.info(TAG, "getParams");
        return PostRequestEngine.buildParams(data).toString();
    }

    /**
     * Returns a 32-character hex UUID with its dashes removed. It is created on the first call and
     * returned unchanged afterwards.
     */
    public String generateTraceId() {
        if (BaseUtils.isEmpty(traceId)) {
            traceId = UUID.randomUUID().toString().replaceAll("-", "");
        }
        return traceId;
    }

    /**
     * Reply handler handed to the HTTP client. On failure it maps the throwable to an error code
     * through HttpEngine. New-API requests get HttpEngine's tip text for that code; older ones get
     * a message built from the throwable and its cause.
     */
    public com.huawei.hms.network.httpclient.Callback<ResponseBody> networkCallback = new NetworkKitBaseCallback<ResponseBody>() {

        @Override
        public void onFailure(Submit<ResponseBody> submit, Throwable throwable) {
            super.onFailure(submit, throwable);
            LogMaker.Companion.info(TAG, "onFailure method:" + method + " pageId:" + pageKey);
            if (newApi) {
                int errorCode = HttpEngine.errorCode(throwable);
                String errorMsg = HttpEngine.errorTip(errorCode);

                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            } else {
                String failMessage = "response onFailure ";
                if (throwable != null) {
                    failMessage += throwable.getMessage();
                    if (throwable.getCause() != null) {
                        failMessage += ",  cause: " + throwable.getCause().getMessage();
                    }
                }

                int errorCode = HttpEngine.errorCode(throwable);
                if (callback != null) {
                    callback.onFail(errorCode, failMessage);
                }
            }


        }

        @Override
        public void onResponse(Submit<ResponseBody> submit, Response<ResponseBody> response) throws IOException {
            LogMaker.Companion.info(TAG, "onResponse pageId:" + pageKey);

            String result;
            // New-API callers receive a JSON object built from the code, the message and the body
            // text. Older callers get the raw body string.
            if (newApi) {
                result = RnDataUtil.getJsonObject(response.getCode(), response.getMessage(), NetworkUtils.readResponseBody(response)).toString();
            } else {
                result = NetworkUtils.readResponseBody(response);
            }
            callback.onSuccess(result);

            // 打印网络请求各阶段耗时
            if (submit.getRequestFinishedInfo() != null) {

                LogMaker.Companion.info(TAG, "onResponse time1:" + (submit.getRequestFinishedInfo().getMetricsRealTime().getDnsEndTime() - submit.getRequestFinishedInfo().getMetricsRealTime().getDnsStartTime())
                        + " time2:" + (submit.getRequestFinishedInfo().getMetricsRealTime().getConnectEndTime() - submit.getRequestFinishedInfo().getMetricsRealTime().getConnectStartTime())
                        + " time3:" + (submit.getRequestFinishedInfo().getMetricsRealTime().getSecureConnectEndTime() - submit.getRequestFinishedInfo().getMetricsRealTime().getSecureConnectStartTime())
                        + " type:" + submit.getRequestFinishedInfo().getMetrics().getDnsType());

            }
        }
    };

    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    /**
     * Picks "&" when the string already has a "?", otherwise "?".
     */
    public final String getSeparator(String url) {
        return url.contains("?") ? "&" : "?";
    }

    public Request getRequest() {
        return request;
    }
}
