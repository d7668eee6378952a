/*
 * Base for RN request strategies. initFields records the URL, params and callback and derives
 * flags from them; a subclass then sends the request with mCallback as its result handler. On
 * success, mCallback passes the raw or unwrapped data to RN, reports a trace span and analytics,
 * updates the page and offline caches and may store a search id. On failure it falls back to the
 * page-info cache, then the offline cache, before reporting an error. All request state lives in
 * instance fields that each initFields call overwrites, so one instance serves one request at a
 * time.
 */
package com.jallevio.client.framework.rn.strategy;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.PageInfoListAsyncBean;
import com.jallevio.client.framework.manager.GeneralActivitySpan;
import com.jallevio.client.framework.rn.OfflineDbCacheManager;
import com.jallevio.client.framework.rn.PageCacheManager;
import com.jallevio.client.framework.rn.RnNetworkUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.network.IRnDataProcess;
import com.jallevio.client.rn.network.IRnNetwork;
import com.jallevio.client.rn.react.crashrecord.RnBusinessReportProxy;
import com.jallevio.client.rn.utils.RnDataUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AndroidVersion;
import unnamed.AnalyticsControl;
import unnamed.AppGlobals;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ListUtils;
import unnamed.LogManager;
import unnamed.NetworkTrace;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

/**
 * RN 网络请求策略基类
 *
 */
public abstract class RNRequestStrategy implements IRNRequestStrategy {
    /**
     * Type codes returned by getType. OKHTTP is the default here, which makes canBack false and
     * moves the RN success callback to the later OKHTTP branch of onSuccess.
     */
    public static final int OKHTTP = 0;
    public static final int NETWORKKIT = 1;
    private static final String TAG = "RNRequestStrategy";
    public IRnDataProcess mDataProcess;
    public Context mContext;
    private String mUrl;
    public String mMethod;
    public Map<String, Object> mParams = null;
    public boolean mIsUseOfflineCacheRequest;
    public String mPageId;
    public String mAlias;
    public Map<String, Object> mParamsData = null;
    /**
     * Set by the subclass just before sending; every cost time and the trace round-trip time are
     * measured from it.
     */
    public long mStartTime;
    public IRnNetwork.IRnNetworkCallback mRnCallback;
    /**
     * Result handler that subclasses attach to their request. It reads the fields set by
     * initFields, so initFields must have run before any result arrives.
     */
    public Callback mCallback = new Callback() {

        @Override
        public void onSuccess(Object result) {
            long costTime = System.currentTimeMillis() - mStartTime;
            String data = result != null ? result.toString() : null;
            // NetworkKit requests answer RN here with the raw data, before any caching. A
            // page-info request with no RN callback skips this step.
            if (canBack() && mRnCallback != null) {
                mRnCallback.onNetworkSuccess(data);
                logTime(costTime);
            }
            processSpecialUrl(costTime);
            String e2eId = getMonitorInfo(mParams, "e2eId");
            generateSpan(true, 0);
            boolean isPageInfo = false;
            // This path check is separate from mIsPageInfoRequest and only controls the
            // first-image parsing below.
            if (mUrl != null && mUrl.contains("mcp/content/getPageInfoListAsync")) {
                isPageInfo = true;
            }
            // For new-API requests realData is the unwrapped "data" field; otherwise it is the raw
            // response.
            String realData = getData(data);
            if (isPageInfo && e2eId != null) {
                // Only a response whose e2eId matches the current activity span's e2eId is parsed
                // for its first image URL. A parse error is logged and ignored.
                if (e2eId.equals(GeneralActivitySpan.getInstance().getmCurrentE2eId())) {
                    PageInfoListAsyncBean pageInfo = null;
                    try {
                        pageInfo = new Gson().fromJson(realData, PageInfoListAsyncBean.class);
                        GeneralActivitySpan.getInstance().analysisFirstImgUrl(pageInfo);
                    } catch (JsonSyntaxException e) {
                        LogManager.getInstance().logError(TAG, "JsonSyntaxException = " + e.getMessage());
                    }
                }
            }
            mDataProcess.onChangeStateBar(mIsPageInfoRequest, realData);
            // When dealCacheEvent returns true, the method returns early. This skips the search-id
            // store, the cart refresh, the OKHTTP callback and the offline cache; dealCacheEvent
            // receives mRnCallback itself.
            if (mIsPageInfoRequest && mDataProcess.dealCacheEvent(mPageId, mAlias, realData, mParams, mRnCallback)) {
                return;
            } else if (mIsPageInfoRequest) {
                mDataProcess.onSuccess2Host(mParams, true, mUrl, realData);
            }
            saveSearchId(realData, mUrl);
            // A "freshCart" value of "addToCart" in the data map triggers a cart refresh.
            if (mParamsData != null && "addToCart".equals(mParamsData.get("freshCart"))) {
                LogManager.getInstance().logInfo(
                        TAG,
                        "onSuccess " + mIsPageInfoRequest + " " + (mRnCallback == null) + " pageId:"
                                + mPageId);
                CommonUtils.getShareCallback().refreshCart(mContext, true);
            }
            // Type 0 is OKHTTP. The cost is measured again here, so it includes the processing
            // done above before RN receives the raw data.
            if (getType() == 0 && mRnCallback != null) {//okhttp request
                costTime = System.currentTimeMillis() - mStartTime;
                logTime(costTime);
                mRnCallback.onNetworkSuccess(data);
            }
            // Offline-cache responses are stored under the URL plus a key derived from the data
            // map.
            if (mIsUseOfflineCacheRequest) {
                String key = OfflineDbCacheManager.getParamValue(mParamsData);
                mDataProcess.dealCacheEvent(mUrl, key, realData);
            }
        }

        @Override
        public void onFail(int code, String msg) {
            // The connectivity check only feeds the log text.
            boolean isConnected = BaseUtils.isNetworkAvailable(mContext);
            String error = "onFail url:" + mUrl + " code:" + code + " msg:" + msg + " hasNetwork:" + isConnected;
            LogManager.getInstance().logError(TAG, error);
            generateSpan(false, code);
            // Fallback order is page-info cache first, then offline cache. An empty page cache
            // string is skipped, but the offline branch checks only for null, so an empty offline
            // value is still delivered as success.
            if (mRnCallback != null && mIsPageInfoRequest) {
                String cache = getDbCachedPageInfo(mPageId, mAlias);
                if (!TextUtils.isEmpty(cache)) {
                    LogManager.getInstance().logError(TAG, "onFail use db cache start-abc");
                    callBackSuccess(cache);
                    return;
                }
            }
            if (mRnCallback != null && mIsUseOfflineCacheRequest) {
                String pageInfo = OfflineDbCacheManager.getParamValue(mParamsData);
                String cache = getDbCachedOfflineInfo(mUrl, pageInfo);
                if (cache != null) {
                    LogManager.getInstance().logError(TAG, "onFail use offline cache start-abc");
                    callBackSuccess(cache);
                    return;
                }
            }
            if (mRnCallback != null) {
                // New-API requests pass the server message through. Older requests get a generic
                // localized string, and the code is sent as text.
                mRnCallback.onNetworkFailed("" + code, isNewApi ? msg : mContext.getResources().getString(R.string.upload_network_exception));
                // reportHomePageException does nothing unless mNeedDbCache is set, which equals
                // mIsPageInfoRequest.
                reportHomePageException(mNeedDbCache, mPageId);
            } else {
                // With no RN callback, the preloaded cache is marked invalid and the interface
                // error is reported instead.
                mDataProcess.setPreLoadCacheInValid();
                BaseUtils.reportInterfaceError(mContext, mUrl, code, msg);
            }
        }
    };
    public boolean mIsPageInfoRequest;
    public boolean mNeedDbCache;
    private String mSpanId;
    private boolean isNewApi;

    /**
     * constructor
     */
    public RNRequestStrategy() {
    }

    /**
     * 使用缓存数据回调成功，新接口时包装为带状态码的JSON
     *
     * @param cacheValue result
     */
    private void callBackSuccess(String cacheValue) {
        // For new-API requests, cached data is wrapped as a JSON response with status 200 and
        // "OK", so RN sees the same shape as a live reply. mRnCallback must be non-null, and both
        // callers check this.
        if (isNewApi) {
            JSONObject jsonObject = RnDataUtil.getJsonObject(HttpURLConnection.HTTP_OK, "OK", cacheValue);
            mRnCallback.onNetworkSuccess(jsonObject.toString());
            return;
        }
        mRnCallback.onNetworkSuccess(cacheValue);
    }

    /**
     * 成功时是否直接回调rn页面
     * 页面信息请求且无回调时返回false，否则仅NetworkKit请求直接回调
     */
    private boolean canBack() {
        // For example, a page-info request with no callback gives false, a NetworkKit request
        // otherwise gives true, and an OKHTTP request always gives false.
        if (mIsPageInfoRequest) {
            if (mRnCallback == null) {
                return false;
            }
        }
        return getType() == NETWORKKIT;
    }

    /**
     * Reports one trace per result. The round-trip time is measured from mStartTime, e2eId and
     * parentSpanId come from the "monitorData" map, and the span id is whatever setSpanId stored,
     * or null.
     */
    private void generateSpan(boolean isSuccess, int errCode) {
        long costTime = System.currentTimeMillis() - mStartTime;
        String e2eId = getMonitorInfo(mParams, "e2eId");
        String parentSpanId = getMonitorInfo(mParams, "parentSpanId");
        NetworkTrace networkTrace = new NetworkTrace();
        networkTrace.setUrl(mUrl);
        networkTrace.setRttMillis(costTime);
        networkTrace.setSuccess(isSuccess);
        networkTrace.setErrorCode(errCode);
        networkTrace.setE2eId(e2eId);
        networkTrace.setParentSpanId(parentSpanId);
        networkTrace.setSpanId(mSpanId);
        networkTrace.report(mContext);
    }

    /**
     * For new-API requests, returns the "data" field as a string. For example,
     * {"code":200,"data":{"a":1}} gives {"a":1}, while {"code":0}, a blank data value or invalid
     * JSON gives back the original text.
     */
    private String getData(String originData) {
        String data;
        if (!isNewApi) {
            return originData;
        }
        data = "";
        try {
            JSONObject rJsonObject = new JSONObject(originData);
            if (rJsonObject.has("data")) {
                data = rJsonObject.getString("data");
            }
        } catch (JSONException e) {
            LogManager.log(TAG, "JSONException = ");
        }
        return !BaseUtils.isBlankString(data) ? data : originData;
    }

    private String getDbCachedOfflineInfo(String url, String alias) {
        long startTime = System.currentTimeMillis();
        String info = OfflineDbCacheManager.getInstance().getOfflineInfo(url, alias);
        LogManager.getInstance().logInfo(TAG, "getDbCachedOfflineInfo " + (System.currentTimeMillis() - startTime)
                + " start-abc");
        return info;
    }

    private String getDbCachedPageInfo(String pageId, String pageAlias) {
        long startTime = System.currentTimeMillis();
        String pageInfo = PageCacheManager.getInstance().getPageInfo(pageId, pageAlias);
        LogManager.getInstance().logInfo(TAG, "getDbCachedPageInfo pageId:" + pageId + " alias:" + pageAlias + " cost:"
                + (System.currentTimeMillis() - startTime) + " start-abc");
        return pageInfo;
    }

    /**
     * Returns null when "method" is absent or not a String. params must be non-null.
     */
    private String getMethod(Map<String, Object> params) {
        Object o = params.get("method");
        if (o instanceof String) {
            return (String) o;
        }
        return null;
    }

    /**
     * Returns null when "monitorData" is absent or not a Map; its values are read as strings.
     */
    private String getMonitorInfo(Map<String, Object> params, String key) {
        Object object = params.get("monitorData");
        if (object == null || !(object instanceof Map)) {
            return null;
        }
        Map<String, String> map = (Map<String, String>) object;
        return map.get(key);
    }

    /**
     * Returns the nested "data" map, or null when it is missing or not a Map.
     */
    private Map<String, Object> getParamsData(Map<String, Object> params) {
        Object o = params.get("data");
        if (o instanceof Map) {
            return (Map<String, Object>) o;
        }
        return null;
    }

    /**
     * Logs only for page requests, preferring the page id over the alias.
     */
    private void logTime(long time) {
        if (mPageId != null || mAlias != null) {
            LogManager.getInstance().logInfo(TAG,
                    "onSuccess pageId:" + (mPageId == null ? mAlias : mPageId) + " getPageData NetworkYYY costTime:" + time);
        }
    }

    /**
     * Product-detail requests report their load time. The add-to-cart URL triggers the cart-count
     * callback and marks the cart as changed.
     */
    private void processSpecialUrl(long costTime) {
        if (RnNetworkUtils.checkPrdRequest(mUrl)) {
            reportPrdRequestQuery(mUrl, costTime);
        }
        if (mUrl != null && mUrl.contains("mcp/v1/addMutilCartItem")) {
            JallevioRnManager.getInstance().onCartNumCallback(mContext);
            AndroidVersion.markCartChanged(true);
        }
    }

    /**
     * The parameter shadows the field of the same name. When set, it sends three reports for the
     * same page, each tagged with page type or flag "4": a business report, an analytics event and
     * a page-error event span.
     */
    private void reportHomePageException(boolean mNeedDbCache, String pageId) {
        if (!mNeedDbCache) {
            return;
        }
        LogManager.getInstance().logInfo(TAG, "reportHomePageException start-abc pageId:" + pageId);
        Map<String, String> params = new HashMap<>();
        params.put("pageType", "4");
        params.put("pageId", pageId);
        params.put("exceptionType", "BlankRetryEvent");
        params.put("jumpOldHomeReason", "retry error and no cache");
        AnalyticsControl.onAgcBusinessReport(null, params);
        String bussinessId = "100012488";
        Map<String, Object> map1 = new LinkedHashMap<>();
        Map<String, String> map2 = new LinkedHashMap<>();
        map2.put("homeFlag", "4");
        map1.put("actionName", "\u7528\u6237\u8fdb\u5165\u9996\u9875\u6807\u5fd7");
        map1.put("pageId", pageId);
        map1.put("content", map2);
        AnalyticsControl.onEventWithMap(mContext, bussinessId, (LinkedHashMap) map1);

        reportWhiteEarthEvent("4", pageId);
    }

    /**
     * prdId comes from the URL query and falls back to a lookup by sbomCode. The analytics event
     * gets a copy of the map made before "exceptionType" is added, so only the business report
     * carries that key.
     */
    private void reportPrdRequestQuery(String url, long costTime) {
        Map<String, String> map = new HashMap<>();
        Uri uri = Uri.parse(url);
        String prdId = SafeUriWrapper.getQueryParameterSafe(uri, "prdId");
        String skuCode = SafeUriWrapper.getQueryParameterSafe(uri, "sbomCode");
        if (TextUtils.isEmpty(prdId)) {
            prdId = RnNetworkUtils.getPrdIdFromMap(skuCode);
        }
        map.put("load", String.valueOf(1));
        map.put("prdId", prdId);
        map.put("skuCode", skuCode);
        map.put("costTime", String.valueOf(costTime));
        AnalyticsControl.onEventWithMap(AppGlobals.getApplication(), "920000159", new LinkedHashMap<String, Object>(map));
        map.put("exceptionType", "RnDetailDataTime");
        RnBusinessReportProxy.getInstance().report(null, map);
    }

    private void reportWhiteEarthEvent(String tyep, String pageId) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("pageType", tyep);
        infoMap.put("pageId", pageId);
        Map<String, Object> eventNode = new HashMap<>();
        eventNode.put("eventType", "page_error_white_earth_homepage");
        eventNode.put("extraInfo", infoMap);
        AnalyticsControl.generateEventSpan(mContext, eventNode);
    }

    /**
     * Acts only on search-query URLs and keeps the first stored searchId: a non-empty saved value
     * is never overwritten. A missing "searchId" or non-JSON data throws JSONException, which is
     * logged.
     */
    private void saveSearchId(String data, String url) {
        LogManager.getInstance().logInfo(TAG, "saveSearchId");
        if (!url.contains("mcp/v1/search/queryPrd")) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String searchId = jsonObject.getString("searchId");
            if (TextUtils.isEmpty(searchId)) {
                return;
            }
            String nowSearchId = SharedPerformanceManager.getDefaultInstance().getEncryptString("searchId", "");
            if (TextUtils.isEmpty(nowSearchId)) {
                SharedPerformanceManager.getDefaultInstance().putEncryptedString("searchId", searchId);
            }
        } catch (JSONException e) {
            LogManager.getInstance().logError(TAG, "saveSearchId JSONException");
        }
    }

    /**
     * 初始化请求字段
     *
     * @param url 请求地址
     * @param params 请求参数
     * @param rnCallback 回调
     */
    public void initFields(String url, Map<String, Object> params, IRnNetwork.IRnNetworkCallback rnCallback) {
        // mParamsData must be derived before the page id and alias are read from it. params must
        // be non-null, because every helper calls get on it.
        mUrl = url;
        mParams = params;
        mParamsData = getParamsData(mParams);
        isNewApi = RnDataUtil.isNewApi(mParams);
        mMethod = getMethod(mParams);
        mIsPageInfoRequest = RnNetworkUtils.checkPageInfoRequest(mUrl);
        mIsUseOfflineCacheRequest = RnNetworkUtils.checkOfflineCacheRequest(mUrl);
        mPageId = mParamsData != null ? (String) mParamsData.get("pageId") : null;
        mAlias = mParamsData != null ? (String) mParamsData.get("pageAlias") : null;
        mNeedDbCache = mIsPageInfoRequest;
        mRnCallback = rnCallback;
        if (mPageId != null) {
            LogManager.getInstance().logInfo(TAG,
                    "initFields pageId:" + mPageId + " mNeedDbCache:" + mNeedDbCache + " start-abc");
        }
        // Page-info requests register their page id and alias with the page cache, and
        // offline-cache requests register their URL, so later cache reads and writes can use them.
        PageCacheManager pageCacheManager = PageCacheManager.getInstance();
        if (mNeedDbCache) {
            LogManager.getInstance().logInfo(TAG,
                    "initFields pageId:" + mPageId + " alias:" + mAlias + " mNeedDbCache = true start-abc");
            pageCacheManager.addCachePage(mPageId, mAlias);
        }
        if (mIsUseOfflineCacheRequest) {
            OfflineDbCacheManager.getInstance().addCacheUrl(mUrl);
        }
    }

    /**
     * constructor
     *
     * @param context context
     * @param rnDataProcess 数据处理
     */
    public RNRequestStrategy(Context context, IRnDataProcess rnDataProcess) {
        // Subclasses pass the context used for resources, reports and network checks, and the data
        // processor that the callback uses on every success and on failures without an RN
        // callback.
        mContext = context;
        mDataProcess = rnDataProcess;
    }

    /**
     * Subclasses override this. The returned type decides where onSuccess calls RN.
     */
    public int getType() {
        return OKHTTP;
    }

    /**
     * The span id set here is the one used by every trace report for the current request.
     */
    public void setSpanId(String spanId) {
        mSpanId = spanId;
    }
}
