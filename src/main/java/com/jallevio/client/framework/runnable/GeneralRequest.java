/*
 * Builds and runs a configurable HTTP call from a caller-supplied map. The constructor pulls the
 * request body, method, monitoring data, cache flag and extra headers out of that map and settles
 * the URL. beforeRequest copies that state onto the framework's HttpRequest, and onSuccess and
 * onFail pass the outcome to the supplied Callback. All per-request state lives in fields the
 * constructor fills, so it must run before the request hooks.
 */
package com.jallevio.client.framework.runnable;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.content.Context;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Map;

import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.StringCodec;
import com.huawei.jallevio.data.utils.JallevioDataUtils;

public class GeneralRequest extends BaseRequest {
    private static final String TAG = "GeneralRequest";
    private static final int DEFAULT_ERROR_CODE = -1;


    private Context mContext;
    private String mUrl;
    private String mPageId;
    private String mMethod;
    private Map<String, Object> mParams;
    private Map<String, Object> mMonitorParams;
    private Map<String, Object> mHeaders;
    private boolean isUseCache = true;
    private long mStartTime;


    public GeneralRequest(Context context, Map<String, Object> params, String url, long startTime) {
        this.mContext = context;
        mUrl = url;
        // Nothing is set up unless the "data" entry is a Map; otherwise mUrl stays the raw url,
        // mParams and mMethod stay null, caching stays on and mStartTime stays 0.
        Object data = params.get("data");
        if (data != null && data instanceof Map) {
            mParams = (Map<String, Object>) data;
            if (params.get("method") instanceof String) {
                mMethod = (String) params.get("method");
            }
            if (mParams.get("pageId") instanceof String) {
                mPageId = (String) mParams.get("pageId");
            }
            Object monitorObj = params.get("monitorData");
            if (monitorObj != null && monitorObj instanceof Map) {
                mMonitorParams = (Map<String, Object>) monitorObj;
                // Fills the inherited e2eId field from the monitoring map.
                e2eId = (String) mMonitorParams.get("e2eId");
            }

            Object useCacheObj = params.get("useCache");
            if (useCacheObj != null && useCacheObj instanceof Boolean) {
                LogManager.Logger.info(TAG, "set cache enabled " + useCacheObj);
                isUseCache = (Boolean) params.get("useCache");
            }

            // 性能监控开始时间
            mStartTime = startTime;

            Object headerMapObj = params.get("headers");
            if (headerMapObj instanceof Map) {
                mHeaders = (Map<String, Object>) headerMapObj;
            }

            // Runs last because convertUrl reads mMethod, which is set above.
            mUrl = convertUrl(url, mParams);
        }
    }

    private String convertUrl(String url, Map<String, Object> params) {
        StringBuffer urlParams = new StringBuffer(url);
        if ("get".equals(mMethod)) {
            StringCodec.appendParams(params, urlParams);
        }
        // The two content endpoints get isRn=true. For example "h/mcp/content/getTemplateInfoAB"
        // becomes "h/mcp/content/getTemplateInfoAB?isRn=true", while a URL already holding "?a=1"
        // gets "&isRn=true". The endpoint match uses the original url, but the separator check
        // also sees any GET parameters appended just before.
        if (url.contains("mcp/content/getPageInfoListAsync") || url.contains("/mcp/content/getTemplateInfoAB")) {
            String prefix = getPrefix(urlParams.toString());
            urlParams.append(prefix);
            urlParams.append("isRn=true");
        }
        return urlParams.toString();
    }

    /**
     * Picks the separator for the next query pair by whether the URL already holds a '?'.
     */
    private String getPrefix(String url) {
        return url.contains("?") ? "&" : "?";
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        // Headers come from the special-host set when AppUtils recognises the URL, otherwise from
        // the common set. URL-derived params are added before the caller's mParams, and the body
        // is sent as JSON.
        request
                .setUrl(mUrl)
                .setResponseClass(String.class)
                .addHeaders(AppUtils.isSpecialHostUrl(mUrl) ? AppUtils.getSpecialHostHeaders() : JallevioDataUtils.getCommonHeaders())
                .addParams(com.jallevio.client.framework.utils2.JallevioDataUtils.getParamsForUrl(mUrl))
                .putAttribute("save_cookie_flag", Boolean.TRUE)
                .addParams(mParams)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setJsonBody(true)
                .setUseCache(isUseCache)
                .setNeedMonitor(true);
        // Caller headers are added after the common ones, each value turned into text with
        // String.valueOf, so a null value becomes "null".
        if (mHeaders != null && !mHeaders.isEmpty()) {
            for (Map.Entry<String, Object> entry : mHeaders.entrySet()) {
                request.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Recommendation endpoints also get the stored APM_RECOMEND_SWITCH flag (false when unset)
        // and the share tid.
        if (mUrl.contains("getRecommend") || mUrl.contains("/recommend/")) {
            request.addParam("isRecommended", SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2()).getBoolean2("APM_RECOMEND_SWITCH", false)).addParam("tid", BaseUtils.getShareTid(mContext));
        }
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onFail(int errorCode, Object result, Callback callback) {
        LogManager.Logger.error(TAG, "onFail errorCode:" + errorCode);
        // The failure is passed on only when both callback and result are non-null; otherwise it
        // is only logged.
        if (null != callback && result != null) {
            callback.onFail(errorCode, result.toString());
        }
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        if (checkRes(response, callback)) {
            LogManager.Logger.info(TAG, "onSuccess");
            callback.onSuccess(response.getData());
        } else {
            // When checkRes rejects the response, only getPageInfoListAsync URLs get onFail with
            // -1 and an empty message; other URLs are only logged and the callback hears nothing.
            if (null != callback && CommonUtils.containsText(mUrl, "mcp/content/getPageInfoListAsync")) {
                callback.onFail(DEFAULT_ERROR_CODE, "");
                LogManager.Logger.info(TAG, "onSuccess data is null getPageInfoListAsync");
            }
            LogManager.Logger.info(TAG, "onSuccess data is null");
        }

    }
}
