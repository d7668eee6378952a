/*
 * Bridges HttpRequest and HttpProgressCallback to the upload and download managers. startUpload
 * turns the request's files into a PostRequest, and uploadRequest sends it and answers the
 * callback from the upload manager's own callback. startDownload flattens the headers, starts a
 * download keyed by the request tag and adapts the download events. Its success, failure and
 * cancel pass through the dispatch and post methods, which hand the callback call to
 * ThreadModeCallback.post, while progress is forwarded directly.
 */
package com.huawei.jallevio.network;

import android.net.Uri;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.network.file.upload.api.FileEntity;
import com.huawei.hms.network.file.upload.api.PostRequest;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.huawei.jallevio.network.download.DownloadRequest;
import com.huawei.jallevio.network.download.NetworkDownloadManager;
import com.huawei.jallevio.network.upload.NetworkUploadManager;
import com.huawei.jallevio.network.upload.UploadFileEntity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import okhttp3.Headers;

public class NetworkKitEngine {

    public static void startUpload(HttpRequest request, final HttpProgressCallback httpProgressCallback) {
        // A null request or callback stops here silently; nothing is sent and nothing is reported.
        if (request == null || httpProgressCallback == null) {
            return;
        }
        List<UploadFileEntity> uploadFiles = request.getUploadFiles();
        String url = request.getUrl();
        PostRequest.Builder builder = new PostRequest.Builder();
        for (UploadFileEntity temp : uploadFiles) {
            String fileName = temp.getFile().getName();
            // Each file's part name falls back to file when its own name is empty; the file name
            // itself comes from the File.
            String uName = TextUtils.isEmpty(temp.getName()) ? "file" : temp.getName();
            builder.fileParams(uName,
                new FileEntity(uName, fileName,
                    Uri.fromFile(temp.getFile()), 0L, -1L));
            builder.params(temp.getHeaders()
            );
        }
        // Proxy headers are added only when the upload manager has a proxy set.
        if (NetworkUploadManager.getInstance().getProxy() != null) {
            builder.headers(NetworkUploadManager.getInstance().getProxy().getHeaders());
        }
        builder.url(url);
        uploadRequest(request, httpProgressCallback, builder.build());
    }

    /**
     * upload请求
     */
    public static void uploadRequest(final HttpRequest request, final HttpProgressCallback callBack,
        PostRequest postRequest) {
        // Both outcomes call the callback directly from the upload manager's callback, unlike
        // download results, which are posted through ThreadModeCallback.
        NetworkUploadManager.getInstance().upload(postRequest, new NetworkUploadManager.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                final HttpResponse response = new HttpResponse();
                response.setText(result);
                try {
                    Class gsonClass = request.getResponseClass();
                    Gson gson = new Gson();
                    // If the body is not valid JSON for the response class, the exception is
                    // logged and data stays null, but the call still counts as a success.
                    response.setData(gson.fromJson(result, gsonClass));
                } catch (JsonSyntaxException exception) {
                    LogMaker.Companion.error("NetworkKitEngine", "uploadFile onSuccess: JsonSyntaxException");
                }

                // The status is fixed at 200 on success, since the upload manager passes back only
                // the body text.
                response.setStatusCode(200);
                callBack.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Upload errors arrive as code -1 with the Throwable as errorMsg, as download errors do.
                callBack.onFail(-1, throwable);
            }
        });

    }

    public static DownloadRequest startDownload(HttpRequest request, final HttpProgressCallback httpProgressCallback) {
        if (request == null || httpProgressCallback == null) {
            return null;
        }
        final String url = request.getUrl();
        // The tag serves as the download's identifier, the cancel payload, and the path of the
        // File given on success.
        final String DownloadId = request.getTag();
        String[] fileExtWhiteList = httpProgressCallback.getFileExtWhiteList();
        boolean isStreaming = request.isStreaming();
        Headers headers = request.getHeaders();
        HashMap<String, String> headerMap = null;
        if (headers != null) {
            headerMap = new HashMap<>();
            // Headers are flattened into a map, so for a repeated name only the last value
            // survives.
            for (Pair<? extends String, ? extends String> pair : headers) {
                headerMap.put(pair.getFirst(), pair.getSecond());
            }
        }
        NetworkDownloadManager.DownloadCallback downloadCallback = new NetworkDownloadManager.DownloadCallback() {
            // Start and pause events are not reported to the caller.
            @Override
            public void onStart() {
            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onCanceled() {
                NetworkKitEngine.dispatchCanceled(DownloadId, httpProgressCallback);
            }

            @Override
            public void onProgress(int netType, long bytesRead, long contentLength) {
                // Progress is passed straight through without going through ThreadModeCallback.
                httpProgressCallback.progressing(bytesRead, contentLength);
            }

            @Override
            public void onSuccess() {
                NetworkKitEngine.dispatchSuccess(DownloadId, httpProgressCallback);
            }

            @Override
            public void onFailure(Throwable throwable, int netType) {
                NetworkKitEngine.dispatchError(throwable, httpProgressCallback);
            }
        };

        // The manager's numeric id is wrapped in a DownloadRequest and returned as the call
        // handle.
        Long downloadId = NetworkDownloadManager.getInstance()
            .startDownloadWithOptions(url, DownloadId, isStreaming, headerMap, downloadCallback, fileExtWhiteList);
        return new DownloadRequest(downloadId);
    }

    public static void dispatchError(final Throwable throwable, final HttpProgressCallback httpProgressCallback) {
        postError(throwable, httpProgressCallback);
    }


    public static void dispatchSuccess(final String filePath, final HttpProgressCallback httpProgressCallback) {
        postSuccess(filePath, httpProgressCallback);
    }

    public static void dispatchCanceled(final String tag, final HttpProgressCallback httpProgressCallback) {
        postCanceled(tag, httpProgressCallback);
    }

    public static void postCanceled(final String tag, final HttpProgressCallback httpProgressCallback) {
        ThreadModeCallback.post(new Runnable() {
            @Override
            public void run() {
                // Cancel is reported as a failure with code 4004 and the tag as the error object.
                httpProgressCallback.onFail(4004, tag);
            }
        });
    }


    public static void postError(final Throwable error, final HttpProgressCallback httpCallback) {
        ThreadModeCallback.post(new Runnable() {
            @Override
            public void run() {
                // Download failures use code -1 with the Throwable as the error object.
                httpCallback.onFail(-1, error);
            }
        });
    }

    public static void postSuccess(final String filePath, final HttpProgressCallback httpCallback) {
        ThreadModeCallback.post(new Runnable() {
            @Override
            public void run() {
                HttpResponse httpResponse = new HttpResponse();
                // filePath is the request tag, so success yields new File(tag), and a null tag
                // makes this constructor throw inside the posted task.
                httpResponse.setData(new File(filePath));
                httpCallback.onSuccess(httpResponse);
            }
        });
    }
}
