/*
 * Bridges network work asked for by the React Native layer to native clients: plain requests,
 * image upload, server-sent-event streams and analytics reports. requestNetwork checks url and
 * method, then tries the home page cache, a search shortcut and a background check before handing
 * the call to a request context built around a network-kit strategy. openSSENetwork registers a
 * listener with the shared SseClient under a uniqueId. The open result goes to the callback, while
 * later messages, failures and the close are emitted to JavaScript as sse_message events tagged
 * with that id. closeSSENetwork cancels a stream by the same id, and the report methods tag the
 * parameter map with isFromRn before passing it to AnalyticsControl.
 */
package com.jallevio.client.framework.rn;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.upload.api.BodyRequest;
import com.huawei.hms.network.file.upload.api.FileUploadCallback;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.net.SseClient;
import com.jallevio.client.framework.rn.strategy.NetworkKitRequestStrategy;
import com.jallevio.client.framework.rn.strategy.RNRequestContext;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.network.IRnNetwork;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.utils.RnUtils;

import java.io.Closeable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsControl;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ListUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.SocketEventListener;
import unnamed.UploadEngine;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.UriUtils;

public class ReactNativeNetworkService implements IRnNetwork {
    /**
     * Code handed to callbacks for bad parameters and for uploads that fail without any server
     * response.
     */
    private static final String REQUEST_CODE_ERROR = "400";
    private static final String TAG = "ReactNativeNetworkService";

    private Context mContext;

    /**
     * Replaced by each requestNetwork call that reaches the network, so it holds only the most
     * recent request's context.
     */
    private RNRequestContext mRequestContext;

    /**
     * Supplies the React context, branch and home page cache manager; getCurrentContext also works
     * when it is null.
     */
    private ReactNativeBaseHost mHost;

    public ReactNativeNetworkService(Context context, ReactNativeBaseHost host) {
        mContext = context;
        mHost = host;
    }

    /**
     * Returns monitorData.e2eId as a string, or an empty string when monitorData is missing, is
     * not a map or lacks the key, so this never actually yields null.
     */
    @Nullable
    private String getE2eIdFromOriginParam(Map<String, Object> originParams) {
        Object monitorDataObj = originParams.get("monitorData");
        if (!(monitorDataObj instanceof Map)) {
            return "";
        }
        Map monitorData = (Map) monitorDataObj;
        if (monitorData.get("e2eId") != null) {
            return monitorData.get("e2eId").toString();
        }
        return "";
    }

    /**
     * A failure whose message contains "Socket closed" goes straight to the callback. Any other
     * failure, including one with an empty message, is emitted to JavaScript as a fail event whose
     * data is a JSON object with code and message.
     */
    private void handleSseConnectException(String uniqueId, String code, String message,
        IRnNetworkCallback callback) {
        if (!TextUtils.isEmpty(message) && message.contains("Socket closed")) {
            if (callback != null) {
                callback.onNetworkFailed(code, message);
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", code);
                jsonObject.put("message", message);
            } catch (JSONException e) {
                // The object is still sent even if a put failed, possibly with some fields
                // missing.
                LogManager.logError(TAG, "JSONException");
            }
            notifyRnSseEventData(uniqueId, "fail", jsonObject.toString());
        }
    }

    /**
     * Emits one sse_message event in the netWork module; bridge exceptions are logged and
     * swallowed so the SSE listener callbacks never throw.
     */
    private void notifyRnSseEventData(String uniqueId, String event, String data) {
        try {
            WritableNativeMap sseStatus = new WritableNativeMap();
            sseStatus.putString("uniqueId", uniqueId);
            sseStatus.putString("event", event);
            sseStatus.putString("data", data);
            RnNotifyJsUtils.getInstance().emitReactEvent(sseStatus, "", "sse_message", "netWork");
        } catch (Exception exception) {
            LogManager.Companion.logError(TAG, "notifyRnSseEventData exception");
        }
    }

    /**
     * args.uri must be a String, or the call fails with 404. The string is parsed as a Uri and
     * posted to the fixed uploadFile endpoint under BASE_URL.
     */
    private void postUploadImageFromNetworkkit(Map<String, Object> args, IRnNetworkCallback callback) {
        if (!(args.get("uri") instanceof String)) {
            LogManager.Companion.logInfo(TAG, "postUploadImageFromNetworkkit fileName is invalid");
            callback.onNetworkFailed(new Integer(404).toString(), "fileName is invalid");
            return;
        }

        String filePath = (String) args.get("uri");
        LogManager.Companion.logInfo(TAG, "postUploadImageFromNetworkkit");

        String url = URLConstants.BASE_URL + "ams/auth/uploadFile";
        UploadEngine.getInstance().uploadForPost(Uri.parse(filePath), url, new FileUploadCallback() {
            @Override
            public void onSuccess(Response<BodyRequest, String, Closeable> response) {
                LogManager.Companion.logInfo(TAG, "postUploadImage onSuccess");
                callback.onNetworkSuccess(response.getContent());
            }

            @Override
            public void onException(BodyRequest request, NetworkException exception,
                Response<BodyRequest, String, Closeable> response) {
                LogManager.Companion.logError(TAG, "postUploadImage onException");
                // Without a response the generic 400 code is reported; otherwise the server's own
                // code and body are forwarded.
                if (response == null) {
                    callback.onNetworkFailed(REQUEST_CODE_ERROR, "upload failed");
                    return;
                }
                callback.onNetworkFailed(String.valueOf(response.getCode()), response.getContent());
            }

            // Upload progress is not passed on to the callback.
            @Override
            public void onProgress(BodyRequest request, Progress progress) {
            }

            @Override
            public BodyRequest onStart(BodyRequest request) {
                return null;
            }
        });
    }

    /**
     * Adds isFromRn to the caller's own map, copies it into an insertion-ordered map and reports
     * it under event id 100000502; the callback is not invoked. The actionName is logged only in
     * debuggable builds and only when content is present.
     */
    @Override
    public void batchReport(Map<String, Object> params, final IRnNetworkCallback callback) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        params.put("isFromRn", "ok");
        map.putAll(params);
        Object currentMap = map.get("content");
        if (AppUtils.isDebuggable() && currentMap != null) {
            LogManager.Companion.logInfo(TAG, "batchReport actionName: " + map.get("actionName"));
        }
        AnalyticsControl.onEventWithMap(getCurrentContext(), "100000502", map);
    }

    /**
     * Cancellation is attempted even when uniqueId is absent or not a String, passing null, but
     * that case reports failure. Success is reported immediately; the stream's complete event
     * arrives separately through onClosed.
     */
    @Override
    public void closeSSENetwork(Map<String, Object> params, final IRnNetworkCallback callback) {
        if (params == null || callback == null) {
            return;
        }
        String uniqueId = null;
        if (params.get("uniqueId") instanceof String) {
            uniqueId = (String) params.get("uniqueId");
        }
        SseClient.getInstance().cancelEventSource(uniqueId);
        if (TextUtils.isEmpty(uniqueId)) {
            callback.onNetworkFailed(REQUEST_CODE_ERROR, "param error!");
        } else {
            callback.onNetworkSuccess("ssenetwork closed!");
        }
    }

    /**
     * Prefers the React context's current activity and falls back to the constructor context when
     * the host or its React context is absent.
     */
    public Context getCurrentContext() {
        if (mHost != null && mHost.getReactContext() != null) {
            return mHost.getReactContext().getCurrentActivity();
        }
        return mContext;
    }

    @Override
    public String getDapHost() {
        return EnvConstants.getReportDomain();
    }

    @Override
    public String getHost() {
        return EnvConstants.getBaseDomain();
    }

    @Override
    public void hmiLog(Map<String, Object> params, final IRnNetworkCallback callback) {
        // The analytics result string is returned through the success callback.
        callback.onNetworkSuccess(AnalyticsControl.hmiLog(mContext, params));
    }

    @Override
    public void hmiLogForEventSpan(Map<String, Object> params, IRnNetworkCallback callback) {
        // Tags the span parameters with the host's branch as domain; the callback is not called.
        if (params != null) {
            params.put("domain", mHost.getBranch());
        }
        AnalyticsControl.generateEventSpan(mContext, params);
    }

    /**
     * serverUrl, uniqueId and searchParams must all be non-empty. searchParams may be any object
     * and is serialized to JSON with Gson. A null map returns without calling the callback.
     */
    @Override
    public void openSSENetwork(Map<String, Object> param, IRnNetworkCallback callback) {
        if (param == null) {
            return;
        }
        String serverUrl = param.get("serverUrl") instanceof String ? (String) param.get("serverUrl") : "";
        String uniqueId = param.get("uniqueId") instanceof String ? (String) param.get("uniqueId") : "";
        String searchParams = param.get("searchParams") != null
            ? new Gson().toJson(param.get("searchParams"))
            : "";
        if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(uniqueId) || TextUtils.isEmpty(searchParams)) {
            if (callback != null) {
                callback.onNetworkFailed(REQUEST_CODE_ERROR, "params is empty!");
            }
            return;
        }
        // Only the open message reaches the callback; every later event goes to JavaScript tagged
        // with uniqueId, so the JS side can route it to the right stream.
        SseClient.getInstance().startSseNetwork(uniqueId, serverUrl, searchParams, new SocketEventListener() {
            @Override
            public void onOpen(String msg) {
                super.onOpen(msg);
                LogManager.logDebug(TAG, "openSSENetwork open");
                if (callback != null) {
                    callback.onNetworkSuccess(msg);
                }
            }

            @Override
            public void onEvent(@NonNull String msg) {
                super.onEvent(msg);
                notifyRnSseEventData(uniqueId, "message", msg);
            }

            @Override
            public void onFailure(@Nullable String code, @Nullable String msg) {
                super.onFailure(code, msg);
                LogManager.logDebug(TAG, "openSSENetwork onFailure");
                handleSseConnectException(uniqueId, code, msg, callback);
            }

            @Override
            public void onClosed() {
                super.onClosed();
                LogManager.logDebug(TAG, "openSSENetwork onClosed");
                // A close emits a complete event with empty data.
                notifyRnSseEventData(uniqueId, "complete", "");
            }
        });
    }

    @Override
    public void postUploadImage(Map<String, Object> args, IRnNetworkCallback callback) {
        postUploadImageFromNetworkkit(args, callback);
    }

    @Override
    public void promptlyReport(Map<String, Object> params) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        params.put("isFromRn", "ok");
        map.putAll(params);
        AnalyticsControl.onEventWithMap(getCurrentContext(), "100000503", map);
    }

    /**
     * Returns silently when url or method is missing or not a String. Page-info URLs are first
     * offered to the home page cache, and requests whose data.isSearch is "ok" go to the shared
     * search callback with the e2e id; neither path reaches the network here.
     */
    @Override
    public void requestNetwork(Map<String, Object> params, final IRnNetworkCallback callback) {
        String url = params.get("url") instanceof String ? (String) params.get("url") : null;
        String method = params.get("method") instanceof String ? (String) params.get("method") : null;
        Map dataMap = null;
        String pageId = RnUtils.getPageId(params);
        if (pageId != null) {
            LogManager.Companion.logInfo(TAG, "requestNetwork callback:" + callback + " pageId:" + pageId + " start-abc");
        }
        if (BaseUtils.isEmpty(url) || BaseUtils.isEmpty(method)) {
            return;
        }
        if (RnNetworkUtils.checkPageInfoRequest(url) && callback != null && mHost.getmHomePageCacheManager() != null) {
            if (mHost.getmHomePageCacheManager().requestFromCache(pageId, params, callback)) {
                return;
            }
        }
        LogManager.Companion.logInfo(TAG, "requestNetwork start requestNetwork");
        if (params.get("data") instanceof Map) {
            dataMap = (Map) params.get("data");
        }
        if (dataMap != null && dataMap.get("isSearch") != null && dataMap.get("isSearch").equals("ok")) {
            String e2eId = getE2eIdFromOriginParam(params);
            CommonUtils.getShareCallback().requestSearch(callback, e2eId, RnDataUtil.isNewApi(params));
            return;
        }

        // When isAppInBackground is true for a threshold of 3 * 60 * 1000 ms, which is three
        // minutes, the request fails with 404 instead of being sent.
        if (JallevioFrameworkApplication.getInstance2().isAppInBackground(3 * 60 * 1000)) {
            if (callback != null) {
                callback.onNetworkFailed(new Integer(404).toString(), "Network is closed");
            }
            return;
        }
        LogManager.Companion.logDebug(TAG, "NetLog isNewNetwork " + UriUtils.getPathFromString(url));
        // A new context and strategy are built for each request.
        mRequestContext = new RNRequestContext(new NetworkKitRequestStrategy(mContext, mHost.getmHomePageCacheManager()));
        mRequestContext.requestData(url, params, callback);
    }
}
