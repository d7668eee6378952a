/*
 * Static entry points that check a request and then hand it on: execute, enqueue, executeSync and
 * submit go through a fresh NetworkRequest from NetworkRequestFactory, while download, upload and
 * uploadFiles go straight to NetworkKitEngine. Every method calls isValid first. When the check
 * fails, it returns null or nothing without calling the callback, so callers must handle a null
 * result themselves.
 */
package com.huawei.jallevio.network;

import android.text.TextUtils;

import com.huawei.jallevio.factory.NetworkRequestFactory;
import com.huawei.jallevio.interfaces.NetworkRequest;
import com.huawei.jallevio.network.log.Logger;
import com.huawei.jallevio.networkkit.NetworkKitHttpClient;

public class HttpManager {

    /**
     * Fails when the shared NetworkKit client has not been created, the request is null, or its
     * URL is null or empty; each failure logs the same message.
     */
    public static boolean isValid(HttpRequest request) {
        if (NetworkKitHttpClient.getHttpClient() == null || request == null || TextUtils.isEmpty(request.getUrl())) {
            Logger.logError("HttpManager", "HttpRequest is invalid!");
            return false;
        }
        return true;
    }

    public static HttpResponse execute(HttpRequest request) {
        if (!isValid(request)) {
            return null;
        }
        // A new backend object is made per call, so nothing is kept here between requests.
        NetworkRequest backEndRequest = NetworkRequestFactory.createRequest();
        return backEndRequest.execute(request);
    }

    public static AsyncCall download(HttpRequest httpRequest, HttpProgressCallback callback) {
        if (!isValid(httpRequest)) {
            return null;
        }
        // The DownloadRequest comes back typed as AsyncCall; startDownload also returns null when
        // the callback is null.
        return NetworkKitEngine.startDownload(httpRequest, callback);
    }

    public static <T extends AsyncCall> T enqueue(HttpRequest request, HttpCallback callback) {
        if (!isValid(request)) {
            return null;
        }
        NetworkRequest backEndRequest = NetworkRequestFactory.createRequest();
        return backEndRequest.enqueue(request, callback);
    }

    public static HttpResponse executeSync(HttpRequest request){
        if (!isValid(request)) {
            return null;
        }
        NetworkRequest backEndRequest = NetworkRequestFactory.createRequest();
        return backEndRequest.executeSync(request);
    }

    public static <T extends AsyncCall> T submit(HttpRequest request, HttpCallback callback) {
        if (!isValid(request)) {
            return null;
        }
        NetworkRequest backEndRequest = NetworkRequestFactory.createRequest();
        return backEndRequest.submit(request, callback);
    }

    public static void upload(HttpRequest httpRequest, HttpProgressCallback callback) {
        if (!isValid(httpRequest)) {
            return;
        }
        NetworkKitEngine.startUpload(httpRequest, callback);
    }

    /**
     * 上传文件
     * @param httpRequest 上传请求参数
     * @param callback 上传回调
     */
    public static void uploadFiles(HttpRequest httpRequest, HttpProgressCallback callback) {
        if (!isValid(httpRequest)) {
            return;
        }
        NetworkKitEngine.startUpload(httpRequest, callback);
    }
}
