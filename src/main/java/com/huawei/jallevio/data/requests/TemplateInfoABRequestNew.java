/*
 * Builds a NetworkKit GET request for template AB info and parses its reply for an
 * INetworkKitListener. The constructor fixes url, client and method. buildUrl then fills params
 * and appends them as a query string, and createRequest wraps the finished url, with cookie and
 * trace headers, into request. getRequest and getCallback expose that pair for submission, and the
 * callback decodes the body into GetTemplateInfoABResp and reports success or error to the
 * listener. The INetConfig overrides switch off the shared network features for this request.
 */
package com.huawei.jallevio.data.requests;

import android.net.Uri;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.jallevio.data.bean.GetTemplateInfoABResp;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.INetConfig;
import com.huawei.jallevio.network.core.HttpEngine;
import com.huawei.jallevio.networkkit.NetworkKitBaseCallback;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.net.GetRequestEngine;
import com.jallevio.client.framework.net.INetworkKitListener;
import com.jallevio.client.framework.net.PostRequestEngine;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class TemplateInfoABRequestNew implements INetConfig {
    private static final String TAG = "TemplateInfoABRequestNew";
    public String method;
    public INetworkKitListener listener;
    /**
     * Filled by buildParams and the common headers; a HashMap, so the order of query parameters is
     * not fixed.
     */
    public Map<String, Object> params = new HashMap<>();
    public String url;
    public HttpClient httpClient;
    public Request request;

    /**
     * Order matters: method must be set before buildUrl reads it, and url must hold its final
     * value before createRequest copies it into the request.
     */
    public TemplateInfoABRequestNew(INetworkKitListener listener) {
        LogMaker.Companion.info(TAG, "TemplateInfoABRequestNew");
        url = URLConstants.BASE_URL + "mcp/content/getTemplateInfoAB";
        httpClient = GetRequestEngine.getInstance().getHttpClient();
        method = "get";
        this.listener = listener;
        url = buildUrl();
        createRequest();
    }

    /**
     * Only for GET: fills params, merges the common headers over them (same keys are overwritten),
     * then appends each non-null, non-empty value URI-encoded. The first goes after '?' and the
     * rest after '&', e.g. base?brand=apk&model=X. buildParams is called here for its effect on
     * the map.
     */
    public final String buildUrl() {
        StringBuffer sb = new StringBuffer(url);
        if (method.equalsIgnoreCase("get")) {
            buildParams();
            Map<String, String> commonParams = JallevioDataUtils.getCommonHeaders();
            params.putAll(commonParams);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null && BaseUtils.isNotEmpty(param.getValue().toString())) {
                    sb.append(getQuerySeparator(sb.toString()));
                    sb.append(param.getKey());
                    sb.append("=");
                    sb.append(Uri.encode(param.getValue().toString()));
                }
            }
        }
        LogMaker.Companion.info(TAG, "convertUrl");
        return sb.toString();
    }

    public final void createRequest() {
        LogMaker.Companion.info(TAG, "createRequest");
        Request.Builder requestBuilder;
        // A fresh UUID per request is sent as the trace_id header and also built into the request
        // options.
        String traceId = UUID.randomUUID().toString();
        String options = BaseUtils.buildTraceRequest(traceId, null, null);
        requestBuilder = httpClient.newRequest().url(url).method(method.toUpperCase(Locale.ENGLISH))
                .addHeader("Cookie", com.jallevio.client.framework.utils2.JallevioDataUtils.getCookieString()).addHeader("trace_id", traceId).options(options);
        // Only for POST: merges parameters taken from the url and sends the built parameters as a
        // JSON body; the local params string hides the field of the same name.
        if (method.equalsIgnoreCase("post")) {
            Map<String, String> commonParams = com.jallevio.client.framework.utils2.JallevioDataUtils.getParamsForUrl(url);
            params.putAll(commonParams);
            String params = buildParams();
            requestBuilder.requestBody(RequestBodyProviders.create(MediaType.parse("application/json"), params));
        }
        requestBuilder.tag(this);
        request = requestBuilder.build();
    }

    /**
     * '?' when the url has no query yet, else '&'.
     */
    public final String getQuerySeparator(String url) {
        return url.contains("?") ? "&" : "?";
    }

    /**
     * One callback per instance; it reads url and listener from the enclosing object.
     */
    public Callback<ResponseBody> callback = new NetworkKitBaseCallback<ResponseBody>() {
        @Override
        public void onFailure(Submit<ResponseBody> submit, Throwable e) {
            // The message combines the exception text and its cause text when present. The code
            // comes from HttpEngine.errorCode, and the listener is told only if it is set.
            super.onFailure(submit, e);
            String errorMsg = "response onFailure:";
            if (e != null) {
                errorMsg = "response onFailure:" + e.getMessage();
                if (e.getCause() != null) {
                    errorMsg += ",cause:" + e.getCause().getMessage();
                }
            }
            LogMaker.Companion.error(TAG, "onFailure url:" + url + " errorMsg:" + errorMsg);
            int code = HttpEngine.errorCode(e);
            if (getListener(TemplateInfoABRequestNew.this) != null) {
                getListener(TemplateInfoABRequestNew.this).onError(code, errorMsg);
            }
        }

        @Override
        public void onResponse(Submit<ResponseBody> submit, Response<ResponseBody> response) throws IOException {
            LogMaker.Companion.info(TAG, "onResponse beg NetworkKit");
            GetTemplateInfoABResp result = null;
            String transResult = null;
            try {
                // A missing response or body becomes an empty string, which Gson turns into null,
                // so it falls to the error branch below; malformed JSON is caught and also leaves
                // result null.
                transResult = response != null && response.getBody() != null
                        ? new String(response.getBody().bytes(), Charset.forName("UTF-8")) : "";
                LogMaker.Companion.info(TAG, "onResponse end NetworkKit");
                Gson gson = new Gson();
                result = gson.fromJson(transResult, GetTemplateInfoABResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error(TAG, "onSuccess JsonSyntaxException:" + e);
            }
            // Logs the DNS, connect and secure-connect durations from the request metrics, each as
            // end minus start.
            LogMaker.Companion.info(TAG, "onResponse time1:" + (submit.getRequestFinishedInfo().getMetricsRealTime().getDnsEndTime() - submit.getRequestFinishedInfo().getMetricsRealTime().getDnsStartTime())
                    + " time2:" + (submit.getRequestFinishedInfo().getMetricsRealTime().getConnectEndTime() - submit.getRequestFinishedInfo().getMetricsRealTime().getConnectStartTime())
                    + " time3:" + (submit.getRequestFinishedInfo().getMetricsRealTime().getSecureConnectEndTime() - submit.getRequestFinishedInfo().getMetricsRealTime().getSecureConnectStartTime()) + " type:" + submit.getRequestFinishedInfo().getMetrics().getDnsType());
            // A success flag or result code 50992 counts as success; anything else reports -1 with
            // the HTTP message.
            if (result == null) {
                getListener(TemplateInfoABRequestNew.this).onError(-1, response.getMessage());
                LogMaker.Companion.info(TAG, "onError");
            } else if (result.isSuccess() || 50992 == result.getResultCode()) {
                getListener(TemplateInfoABRequestNew.this).onSuccess(result);
                LogMaker.Companion.info(TAG, "onSuccess1");
            } else {
                getListener(TemplateInfoABRequestNew.this).onError(-1, response.getMessage());
                LogMaker.Companion.info(TAG, "onSuccess2");
            }
            try {
                // Closes the response only after the listener has been called; a close failure is
                // only logged.
                response.close();
            } catch (IOException e) {
                LogMaker.Companion.error(TAG, "close resource error");
            }
        }
    };

    public Callback<ResponseBody> getCallback() {
        return callback;
    }

    /**
     * This request opts out of lite login, streaming, cookie saving, common parameters,
     * automatic retry and the response cache.
     */
    @Override
    public boolean isLiteLogin() {
        return false;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public boolean isSaveCookie() {
        return false;
    }

    @Override
    public boolean isCommonParam() {
        return false;
    }

    @Override
    public boolean isAutoRetry() {
        return false;
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * 构建请求参数
     */
    public final String buildParams() {
        // Adds fixed and device values to params and returns them as a string via
        // PostRequestEngine.buildParams. Building the url therefore also sets the stored TID as
        // the session token.
        LogMaker.Companion.info(TAG, "getParams");
        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance());
        params.put("brand", "apk");
        params.put("android", BaseUtils.getDid(JallevioFrameworkApplication.getInstance()));
        // With nothing stored, TID is an empty string: it still becomes the session token, but
        // buildUrl's empty-value check leaves it out of the query.
        String TID = sp.getEncryptString("TID", "");
        Constants.setSessionToken(TID);
        params.put("TID", TID);

        params.put("model", DeviceUtils.getDeviceModel());
        params.put("group", getGroupTag());
        return PostRequestEngine.buildParams(params).toString();
    }

    /**
     * Returns "huawei" when the stored group tags contain the current push token, otherwise an
     * empty string, which buildUrl then leaves out of the query.
     */
    public final String getGroupTag() {
        SharedPerformanceManager sp = SharedPerformanceManager.getDefaultInstance();
        String pushGroupTags = sp.getEncryptString("grouptags",
                "");
        if (pushGroupTags.contains(AppIdsConstants.getPushToken())) {
            return "huawei";
        }
        return "";
    }

    /**
     * Static accessor the callback uses to reach the enclosing request's listener.
     */
    public static INetworkKitListener getListener(TemplateInfoABRequestNew request) {
        return request.listener;
    }
}
