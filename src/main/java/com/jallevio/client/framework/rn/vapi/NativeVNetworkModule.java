/*
 * Bridges React Native calls to native networking: plain HTTP requests, server-sent-event streams
 * and single-file uploads, each answering through a Promise tagged with the host's branch. request
 * checks url and method, reshapes the JS map with convertData, then tries the host's home-page
 * cache, the search path, a background check and finally an RNRequestContext. HTTP-style results
 * pass through the callback from setRnCallBack, whose success branch parses the body as a JSON
 * object before resolving. SSE streams are keyed by uniqueId in SseClient: opening resolves the
 * promise, while later messages, completion and most failures go out as events through VEventSend.
 */
package com.jallevio.client.framework.rn.vapi;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.upload.api.BodyRequest;
import com.huawei.hms.network.file.upload.api.FileUploadCallback;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.net.SseClient;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.RnNetworkUtils;
import com.jallevio.client.framework.rn.strategy.NetworkKitRequestStrategy;
import com.jallevio.client.framework.rn.strategy.RNRequestContext;
import com.jallevio.client.framework.rn.vapi.VApiConstants.IRnMessage;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.network.IRnNetwork;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.vapi.NativeVNetworkModuleSpec;

import java.io.Closeable;
import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ListUtils;
import unnamed.LogManager;
import unnamed.SocketEventListener;
import unnamed.UploadEngine;
import unnamed.UriUtils;

/**
 * 网络请求
 */
public class NativeVNetworkModule extends NativeVNetworkModuleSpec {
    private static final String TAG = "NativeVNetworkModule";
    /**
     * Host supplies the branch written into every resolved result and the optional home-page cache
     * manager; it is set once in the constructor.
     */
    private final ReactNativeBaseHost mHost;

    public NativeVNetworkModule(ReactApplicationContext reactContext, ReactNativeBaseHost host) {
        super(reactContext);
        mHost = host;
    }

    @Override
    public void request(ReadableMap params, final Promise promise) {
        LogManager.Logger.i(TAG, "request");
        // A null map and a blank url or method both resolve with PARAMS_ERROR rather than
        // rejecting, so JS callers must inspect the code field.
        if (params == null) {
            VApiUtils.resolveData(promise, IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        Map<String, Object> map = RnDataUtil.reactToMap(params);
        String url = RnDataUtil.getStringByKey(map, IRnKey.URL);
        String method = RnDataUtil.getStringByKey(map, IRnKey.METHOD);
        if (BaseUtils.isBlankString(url)
                || BaseUtils.isBlankString(method)) {
            VApiUtils.resolveData(promise, IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        // Must run before the cache and search lookups below, since they read keys under "data"
        // that only exist after params is copied there.
        convertData(map);
        IRnNetwork.IRnNetworkCallback callback = setRnCallBack(promise);
        // 先从缓存获取数据
        boolean isUseCache = false;
        // The cache is consulted only for page-info URLs and only when the host has a cache
        // manager; when requestFromCache returns true it has taken over the callback and no
        // request is sent.
        if (RnNetworkUtils.checkPageInfoRequest(url)
                && mHost.getmHomePageCacheManager() != null) {
            String pageId = RnDataUtil.getStringByKey(map, "data", "pageId");
            isUseCache = mHost.getmHomePageCacheManager().requestFromCache(pageId, map, callback);
        }
        if (isUseCache) {
            return;
        }
        LogManager.Logger.i(TAG, "rn start request");
        String isSearch = RnDataUtil.getStringByKey(map, "data", IRnKey.IS_SEARCH);
        // Search requests, marked by isSearch equal to "ok" in any case, bypass the normal
        // strategy and go to the share callback along with the e2eId from extraData.
        if ("ok".equalsIgnoreCase(isSearch)) {
            String e2eId = RnDataUtil.getStringByKey(map, IRnKey.EXTRA_DATA, "e2eId");
            CommonUtils.getShareCallback().requestSearch(callback, e2eId, RnDataUtil.isNewApi(map));
            return;
        }

        // When the app counts as backgrounded past the given threshold, the request fails at once
        // with the PARAMS_ERROR code and message and no network call is made.
        if (JallevioFrameworkApplication.getInstance().isAppInBackground(180000L)) {
            callback.onNetworkFailed(String.valueOf(IRnMessage.PARAMS_ERROR.code),
                    IRnMessage.PARAMS_ERROR.message);
            return;
        }
        LogManager.Logger.d(TAG, "rn url path:" + UriUtils.getPathFromString(url));
        // A fresh context and NetworkKit strategy are built for every request; nothing is kept
        // between calls.
        RNRequestContext rnRequestContext =
                new RNRequestContext(new NetworkKitRequestStrategy(getReactApplicationContext(),
                        mHost.getmHomePageCacheManager()));
        rnRequestContext.requestData(url, map, callback);
    }

    /**
     * Mutates the map in place: params is copied to "data", extraData to "monitorData", and e2eId,
     * parentSpanId and useCache are lifted from extraData to the top level. For input
     * {params:{pageId:"p1"}, extraData:{e2eId:"x"}}, the map gains data.pageId "p1" and e2eId "x",
     * while the original keys stay.
     */
    private void convertData(Map<String, Object> map) {
        Map<String, Object> params = RnDataUtil.getMapByKey(map, "params");
        map.put("data", params);

        Map<String, Object> extraData = RnDataUtil.getMapByKey(map, "extraData");
        map.put("monitorData", extraData);

        String e2eId = RnDataUtil.getStringByKey(map, "extraData", "e2eId");
        map.put("e2eId", e2eId);

        String parentSpanId = RnDataUtil.getStringByKey(map, "extraData", "parentSpanId");
        map.put("parentSpanId", parentSpanId);

        String useCache = RnDataUtil.getStringByKey(map, "extraData", "useCache");
        map.put("useCache", useCache);
    }

    /**
     * Failures pass the code and message through unchanged; successes go to resolveData, which
     * needs a JSON object body.
     */
    private IRnNetwork.IRnNetworkCallback setRnCallBack(final Promise promise) {
        return new IRnNetwork.IRnNetworkCallback() {
            @Override
            public void onNetworkFailed(String code, String msg) {
                LogManager.Logger.e(TAG, "rn callback failed, code:" + code);
                VApiUtils.resolveData(promise, code, msg, mHost.getBranch());
            }

            @Override
            public void onNetworkSuccess(String body) {
                LogManager.Logger.i(TAG, "rn callback success");
                resolveData(promise, body);
            }
        };
    }

    /**
     * The result map carries the SUCCESS code and message, the host branch as domain and the
     * parsed body under response. A body that is not a JSON object, such as an array or plain
     * text, makes the JSONObject constructor throw and the promise resolves with FAILED instead.
     */
    private void resolveData(Promise promise, String body) {
        try {
            JSONObject response = new JSONObject(body);
            WritableMap map = Arguments.createMap();
            map.putInt("code", IRnMessage.SUCCESS.code);
            map.putString("message", IRnMessage.SUCCESS.message);
            map.putString("domain", mHost.getBranch());
            map.putMap("response", RnDataUtil.jsonToReact(response));
            VApiUtils.resolveData(map, promise);
        } catch (JSONException e) {
            VApiUtils.resolveData(promise, IRnMessage.FAILED, mHost.getBranch());
            LogManager.Logger.e(TAG, "exception");
        }
    }

    @Override
    public void openSSENetwork(final ReadableMap param, final Promise promise) {
        LogManager.logInfo(TAG, "openSSENetwork");
        if (param == null) {
            VApiUtils.resolveData(promise, IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        Map<String, Object> map = RnDataUtil.reactToMap(param);
        // Non-string values count as missing and become empty strings, which the check below
        // rejects.
        String serverUrl = map.get("serverUrl") instanceof String ? (String) map.get("serverUrl") : "";
        final String uniqueId = map.get("uniqueId") instanceof String ? (String) map.get("uniqueId") : "";
        String bodyStr = "";
        // searchParams is serialized with Gson and sent as the request body; an empty map still
        // yields "{}" and passes the emptiness check.
        if (map.get("searchParams") != null) {
            try {
                Gson gson = new Gson();
                bodyStr = gson.toJson(map.get("searchParams"));
            } catch (Exception e) {
                LogManager.logError(TAG, "openSSENetwork get searchWord exception!");
            }
        }
        if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(uniqueId) || TextUtils.isEmpty(bodyStr)) {
            VApiUtils.resolveData(promise, IRnMessage.PARAMS_ERROR, mHost.getBranch());
        } else {
            openSSENetwork(uniqueId, serverUrl, bodyStr, promise);
        }
    }

    @Override
    public void closeSSENetwork(final ReadableMap param, final Promise promise) {
        LogManager.logInfo(TAG, "closeSSENetwork");
        if (param == null) {
            VApiUtils.resolveData(promise, IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        Map<String, Object> map = RnDataUtil.reactToMap(param);
        final String uniqueId = map.get("uniqueId") instanceof String ? (String) map.get("uniqueId") : null;
        if (TextUtils.isEmpty(uniqueId)) {
            VApiUtils.resolveData(promise, IRnMessage.PARAMS_ERROR, mHost.getBranch());
        } else {
            // The promise resolves with SUCCESS before the stream is cancelled, so JS gets success
            // for any non-empty uniqueId whatever cancelEventSource then does with it.
            VApiUtils.resolveData(promise, IRnMessage.SUCCESS, mHost.getBranch());
            SseClient.getInstance().cancelEventSource(uniqueId);
        }
    }

    /**
     * The promise is settled at open time or on a timeout failure; later traffic reaches JS only
     * as events tagged with uniqueId: "message" per event, "complete" on close and "fail" for
     * other errors.
     */
    private void openSSENetwork(final String uniqueId, String serverUrl, String bodyStr, final Promise promise) {
        SseClient.getInstance().startSseNetwork(uniqueId, serverUrl, bodyStr, new SocketEventListener() {

            @Override
            public void onOpen(String result) {
                super.onOpen(result);
                LogManager.logDebug(TAG, "openSSENetwork open");
                // The open result goes through the same JSON-object parsing as HTTP bodies, so a
                // non-JSON open payload resolves the promise with FAILED.
                NativeVNetworkModule.this.resolveData(promise, result);
            }

            @Override
            public void onEvent(@NonNull String result) {
                super.onEvent(result);
                NativeVNetworkModule.this.notifyRnSseEventData(uniqueId, "message", result);
            }

            @Override
            public void onFailure(@Nullable String errorCode, @Nullable String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                LogManager.logDebug(TAG, "openSSENetwork onFailure");
                NativeVNetworkModule.this.handleSseConnectException(uniqueId, errorCode, errorMsg, promise);
            }

            @Override
            public void onClosed() {
                super.onClosed();
                LogManager.logDebug(TAG, "openSSENetwork onClosed");
                NativeVNetworkModule.this.notifyRnSseEventData(uniqueId, "complete", "");
            }
        });
    }

    private void handleSseConnectException(String uniqueId, String code, String message, Promise promise) {
        // 超时错误直接返回给调用方,其他错误通过事件通知
        if (!TextUtils.isEmpty(message) && TextUtils.equals(message,
                JallevioFrameworkApplication.getInstance().getString(R.string.errorTimeoutDefaultTip))) {
            // Timeout is recognised only by an exact match with the app's localized timeout
            // string, so any change to that resource or to the error wording sends timeouts down
            // the event path instead.
            VApiUtils.resolveData(promise, code, message, mHost.getBranch());
        } else {
            // org.json drops a key whose value is null, so a null code or message is simply absent
            // from the fail payload.
            JSONObject response = new JSONObject();
            try {
                response.put("code", code);
                response.put("message", message);
            } catch (JSONException exception) {
                LogManager.logError(TAG, "JSONException");
            }
            notifyRnSseEventData(uniqueId, "fail", response.toString());
        }
    }

    private void notifyRnSseEventData(String uniqueId, String event, String data) {
        VEventSend.getInstance().emitSSEEvent(uniqueId, event, data);
    }

    @Override
    public void uploadFile(ReadableMap params, Promise promise) {
        LogManager.Logger.i(TAG, "uploadFile");
        if (params == null) {
            VApiUtils.resolveData(promise, IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        // fileInfo holds the type and path; File and Video types are rejected with NOT_SUPPORTED
        // regardless of case, so every other value, including Image or a missing type, proceeds.
        Map<String, Object> map = RnDataUtil.reactToMap(params.getMap(IRnKey.FILE_INFO));
        String fileType = RnDataUtil.getStringByKey(map, IRnKey.FILE_TYPE);
        if (IRnValue.FILE.equalsIgnoreCase(fileType) || IRnValue.VIDEO.equalsIgnoreCase(fileType)) {
            VApiUtils.resolveData(promise, IRnMessage.NOT_SUPPORTED, mHost.getBranch());
            return;
        }
        String filePath = RnDataUtil.getStringByKey(map, IRnKey.FILE_PATH);
        if (TextUtils.isEmpty(filePath)) {
            VApiUtils.resolveData(promise, IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }

        // filePath is read as a URI and its path component must name an existing file; a plain
        // path like /sdcard/a.jpg parses to that same path.
        if (Uri.parse(filePath) == null || !new File(Uri.parse(filePath).getPath()).exists()) {
            VApiUtils.resolveData(promise, IRnMessage.VNET_FILE_NOT_EXIST, mHost.getBranch());
            return;
        }

        // Uploads reuse the request callback, so the server reply must also be a JSON object to
        // resolve as success.
        IRnNetwork.IRnNetworkCallback callback = setRnCallBack(promise);
        postUploadImageFromNetworkKit(filePath, callback);
    }

    private void postUploadImageFromNetworkKit(String filePath, IRnNetwork.IRnNetworkCallback empRequestCallBackImpl) {
        LogManager.Logger.i(TAG, "postUploadImageFromNetworkKit");
        // Every upload goes to the same fixed endpoint under BASE_URL, whatever the file type.
        final String url = URLConstants.BASE_URL + "ams/auth/uploadFile";
        UploadEngine.getInstance().uploadForPost(Uri.parse(filePath), url, new FileUploadCallback() {
            @Override
            public BodyRequest onStart(BodyRequest request) {
                return null;
            }

            @Override
            public void onProgress(BodyRequest request, Progress progress) {

            }

            @Override
            public void onSuccess(Response<BodyRequest, String, Closeable> response) {
                empRequestCallBackImpl.onNetworkSuccess(response.getContent());
            }

            @Override
            public void onException(BodyRequest request, NetworkException exception,
                                    Response<BodyRequest, String, Closeable> response) {
                // Without a response, the failure carries the generic FAILED code and message;
                // with one, its code and content are passed on as the code and message.
                if (response == null) {
                    empRequestCallBackImpl.onNetworkFailed(String.valueOf(IRnMessage.FAILED.code),
                            IRnMessage.FAILED.message);
                    return;
                }
                empRequestCallBackImpl.onNetworkFailed(String.valueOf(response.getCode()), response.getContent());
            }
        });
    }

    /**
     * Keys read from the JS params map, at the top level and inside fileInfo or data.
     */
    public interface IRnKey {
        String URL = "url";
        String METHOD = "method";
        String EXTRA_DATA = "extraData";
        String FILE_INFO = "fileInfo";
        String FILE_TYPE = "fileType";
        String FILE_PATH = "filePath";
        String IS_SEARCH = "isSearch";
    }

    /**
     * fileType values compared case-insensitively in uploadFile.
     */
    public interface IRnValue {
        String FILE = "File";
        String VIDEO = "Video";
        String IMAGE = "Image";
    }
}
