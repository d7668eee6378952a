/*
 * Turns one options map into a ready HTTP request and routes the outcome to a Callback. The
 * constructor pulls the method, body data, page ids, monitoring ids, cache flag and extra headers
 * out of the map. It then rewrites the URL for GET through convertUrl and calls createRequest,
 * which adds cookie and trace headers and, for POST, a JSON body. getRequest and
 * getResponseCallback expose the built request and its listener. That listener reports a failure
 * as an error code plus message, and a success as a string that is wrapped in a JSON object when
 * newApi is set.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.utils2.NetUtil;
import android.content.Context;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.jallevio.network.core.HttpEngine;
import com.huawei.jallevio.networkkit.NetworkKitBaseCallback;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.utils.RnDataUtil;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import com.jallevio.client.framework.utils2.JallevioDataUtils;

/**
 * Of the FeatureFlags methods, only isBusy depends on state, returning useCache; the others return
 * fixed values.
 */
public class GeneralRequest2 implements FeatureFlags {
    public Context context;
    public Request request;
    public HttpClient httpClient;
    public String url;
    public String method;
    public String pageKey;
    public String pageId;
    public String pageAlias;
    public Map<String, Object> headers;
    public Callback callback;
    /**
     * Stays true unless the options map holds a Boolean under useCache.
     */
    public boolean useCache = true;
    public Map<String, Object> data;
    public Map<String, Object> monitorData;
    public boolean newApi;
    public long startTime;
    public String e2eId;
    /**
     * Filled lazily by getRequestId and then reused, so every header built from it carries the
     * same id.
     */
    public String requestId;
    public String prdId;
    /**
     * Single listener for the request. It reads newApi and callback only when the network layer
     * invokes it, so both must be settled before submission.
     */
    public com.huawei.hms.network.httpclient.Callback<ResponseBody> responseCallback =
            new NetworkKitBaseCallback<ResponseBody>() {
        @Override
        public void onFailure(Submit<ResponseBody> submit, Throwable t) {
            super.onFailure(submit, t);
            LogManager.LogFacade.logInfo("GeneralRequestEx", "onFailure method:" + method + " pageId:" + pageKey);
            String errMsg = "response onFailure ";
            // With newApi, the throwable's text is dropped and the code from HttpEngine.errorCode
            // is reported with its matching errorTip message; a missing callback is skipped.
            if (GeneralRequest2.this.newApi) {
                int errCode = HttpEngine.errorCode(t);
                errMsg = HttpEngine.errorTip(errCode);
                if (GeneralRequest2.this.callback != null) {
                    GeneralRequest2.this.callback.onFail(errCode, errMsg);
                }
                return;
            }
            // The older path builds the message from the throwable and its cause. For example,
            // messages timeout and reset give "response onFailure timeout,  cause: reset"; a null
            // throwable leaves only the prefix.
            if (t != null) {
                errMsg = errMsg + t.getMessage();
                if (t.getCause() != null) {
                    errMsg = errMsg + ",  cause: " + t.getCause().getMessage();
                }
            }

            int code = HttpEngine.errorCode(t);
            if (callback != null) {
                callback.onFail(code, errMsg);
            }
        }

        @Override
        public void onResponse(Submit<ResponseBody> submit, Response<ResponseBody> response) throws IOException {
            LogManager.LogFacade.logInfo("GeneralRequestEx", "onResponse pageId:" + pageKey);
            String result;
            // With newApi, the status code, status message and body are wrapped as a JSON object;
            // otherwise the raw body text is passed on.
            if (newApi) {
                result = RnDataUtil.getJsonObject(response.getCode(),
                        response.getMessage(), ResponseReader.readBody(response)).toString();
            } else {
                result = ResponseReader.readBody(response);
            }
            // Unlike onFailure, there is no null check here, so setCallback has to be called
            // before a successful response is delivered.
            callback.onSuccess(result);
            // Logs the DNS, connect and secure-connect durations, each computed as end minus start
            // from the request metrics, plus the DNS type, but only when finished info is
            // available.
            if (submit.getRequestFinishedInfo() != null) {
                LogManager.LogFacade.logInfo("GeneralRequestEx", "onResponse time1:" +
                        (submit.getRequestFinishedInfo().getMetricsRealTime().getDnsEndTime() -
                                submit.getRequestFinishedInfo().getMetricsRealTime().getDnsStartTime()) + " time2:" +
                        (submit.getRequestFinishedInfo().getMetricsRealTime().getConnectEndTime() -
                                submit.getRequestFinishedInfo().getMetricsRealTime().getConnectStartTime()) + " time3:" +
                        (submit.getRequestFinishedInfo().getMetricsRealTime().getSecureConnectEndTime() -
                                submit.getRequestFinishedInfo().getMetricsRealTime().getSecureConnectStartTime()) + " type:" +
                        submit.getRequestFinishedInfo().getMetrics().getDnsType());
            }
        }
    };

    public GeneralRequest2(Context context, HttpClient httpClient, String url,
                           Map<String, Object> option, String method, long startTime) {
        this.context = context;
        this.httpClient = httpClient;
        this.method = method;
        newApi = RnDataUtil.isNewApi(option);
        // Every later field depends on data being a Map. Without it, only context, httpClient,
        // method and newApi are set, no request is built, and getRequest returns null.
        Object dataObject = option.get("data");
        if (dataObject != null && dataObject instanceof Map) {
            data = (Map<String, Object>) dataObject;
            // A String method in the options overrides the constructor argument and is the one
            // used for the URL and request below.
            if (option.get("method") instanceof String) {
                this.method = (String) option.get("method");
            }

            if (data.get("pageId") instanceof String) {
                pageId = (String) data.get("pageId");
            }
            if (data.get("pageAlias") instanceof String) {
                pageAlias = (String) data.get("pageAlias");
            }

            // pageKey prefers pageId and falls back to pageAlias; it is only used in log lines.
            pageKey = pageId != null ? pageId : pageAlias;

            Object monitorDataObject = option.get("monitorData");
            if (monitorDataObject != null && monitorDataObject instanceof Map) {
                monitorData = (Map<String, Object>) monitorDataObject;
                // Both ids are cast directly, so monitorData values here must be Strings or null.
                e2eId = (String) monitorData.get("e2eId");
                prdId = (String) monitorData.get("prdId");
            }

            Object cacheObject = option.get("useCache");
            if (cacheObject != null && cacheObject instanceof Boolean) {
                LogManager.LogFacade.logInfo("GeneralRequestEx", "set cache " + cacheObject);
                useCache = (boolean) option.get("useCache");
            }

            // A blank or absent e2eId is replaced by NetUtil.getCurrentE2eId() before the trace
            // header is built.
            if (BaseUtils.isBlankString(e2eId)) {
                e2eId = NetUtil.getCurrentE2eId();
            }
            this.startTime = startTime;
            // Runs after the method override above, so a GET chosen through the options still gets
            // its data in the query string.
            this.url = convertUrl(url, data, this.method);

            Object headersObject = option.get("headers");
            if (headersObject instanceof Map) {
                headers = (Map<String, Object>) headersObject;
            }

            // Called last because it reads url, e2eId, prdId, headers and data, all set above.
            createRequest();
        }
    }

    public final String convertUrl(String url, Map<String, Object> data, String method) {
        LogManager.LogFacade.logInfo("GeneralRequestEx", "convertUrl");
        // only GET requests carry the data in the query string
        if (!method.equalsIgnoreCase("get")) {
            return url;
        }
        // Parameters are appended to a copy, while the unmodified url is still used for the
        // endpoint check below.
        StringBuffer sb = new StringBuffer(url);
        StringCodec.appendParams(data, sb);

        // The two page-content endpoints get isRn=true, with the separator chosen from the URL
        // built so far; for example, a URL that already holds ?a=1 gets &isRn=true.
        if (url.contains("mcp/content/getPageInfoListAsync") || url.contains("/mcp/content/getTemplateInfoAB")) {
            sb.append(getQuerySeparator(sb.toString()));
            sb.append("isRn").append("=true");
        }

        return sb.toString();
    }

    /**
     * For example, /x?a=1 gives & and /x gives ?.
     */
    public final String getQuerySeparator(String url) {
        String separator;
        if (url.contains("?")) {
            separator = "&";
        } else {
            separator = "?";
        }

        return separator;
    }

    public final void createRequest() {
        LogManager.LogFacade.logInfo("GeneralRequestEx", "createRequest NetworkKit");
        // Uppercasing with Locale.ENGLISH keeps get as GET under locales such as Turkish, where
        // the default mapping turns i into a dotted capital I.
        Request.Builder builder = httpClient.newRequest().url(url).method(method.toUpperCase(Locale.ENGLISH));
        // Prize URLs get the web cookie string, and all other URLs get the app cookie string.
        builder.addHeader("Cookie", !JallevioDataUtils.isPrizeUrl(url) ? JallevioDataUtils.getCookieString() : JallevioDataUtils.getCookieStringWithWeb());
        // The value has the form e2eId=<id>;spanId=<requestId>, with ;prdId=<prdId> appended when
        // set; getRequestId returns the same cached id that trace_id uses below.
        String e2eHeader = "e2eId=" + e2eId + ";spanId=" + getRequestId() + prdIdSuffix();
        builder.addHeader("X-E2E-Trace", e2eHeader);
        String requestId = getRequestId();
        builder.addHeader("trace_id", requestId);
        builder.options(BaseUtils.buildTraceRequest(requestId, pageId, pageAlias));

        // Caller headers are added after the defaults, and each value is turned into text with
        // String.valueOf, so a null value is sent as the text null.
        if (headers != null && !headers.isEmpty()) {
            Set<String> headerKeys = headers.keySet();

            for (String key : headerKeys) {
                builder.addHeader(key, String.valueOf(headers.get(key)));
            }
        }

        // Only POST gets a body. The URL's query parameters are merged into data, which is the
        // same map object taken from the options, so the caller's map changes too.
        if (this.method.equalsIgnoreCase("post")) {
            Map<String, String> extraParams = JallevioDataUtils.getParamsForUrl(url);
            data.putAll(extraParams);
            // Recommendation URLs also carry the APM_RECOMEND_SWITCH preference as isRecommended
            // and the shared tid.
            if (url.contains("getRecommend") || url.contains("/recommend/")) {
                data.put("isRecommended", SharedPerformanceManager.getInstance(
                        JallevioFrameworkApplication.getInstance2()).getBoolean2("APM_RECOMEND_SWITCH", false));
                String vmtidFromCms = BaseUtils.getShareTid(context);
                data.put("tid", vmtidFromCms);
            }

            // The body is data serialized to JSON by getParams, so it includes the entries added
            // above.
            builder.requestBody(RequestBodyProviders.create(MediaType.parse("application/json"), getParams()));
        }

        // Tags the request with this object, so code that holds the request can reach the
        // GeneralRequest2 that built it.
        builder.tag(this);
        request = builder.build();
    }

    /**
     * Returns ;prdId=<prdId> for a non-blank prdId and an empty string otherwise, so the trace
     * header never gains an empty field.
     */
    public final String prdIdSuffix() {
        String suffix = "";
        if (!BaseUtils.isBlankString(prdId)) {
            suffix = ";prdId=" + prdId;
        }

        return suffix;
    }

    public String getParams() {
        LogManager.LogFacade.logInfo("GeneralRequestEx", "getParams");
        return JsonHelper.toJsonObject(data).toString();
    }

    /**
     * A random UUID with its hyphens removed gives a 32-character hex id, which is created once
     * and cached in requestId.
     */
    public String getRequestId() {
        if (BaseUtils.isBlankString(requestId)) {
            requestId = UUID.randomUUID().toString().replaceAll("-", "");
        }
        return requestId;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Reports the useCache flag rather than any in-flight state.
     */
    @Override
    public boolean isBusy() {
        return useCache;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    public com.huawei.hms.network.httpclient.Callback<ResponseBody> getResponseCallback() {
        return responseCallback;
    }

    public Request getRequest() {
        return request;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
