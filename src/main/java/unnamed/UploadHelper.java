/*
 * Connects HttpRequest and DownloadCallback to two network managers. startUpload copies headers,
 * starts a transfer through NetworkDownloadManager and returns an UploadCancelTask holding its id.
 * Progress reaches the callback directly, while success, failure and cancel are posted through
 * ThreadModeCallback. uploadMultipart builds a multipart PostRequest from interceptor files,
 * params and shared headers, and performRequest sends it via NetworkUploadManager, calling the
 * callback directly.
 */
package unnamed;

import com.huawei.jallevio.network.core.ThreadModeCallback;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.network.file.upload.api.FileEntity;
import com.huawei.hms.network.file.upload.api.PostRequest;
import com.huawei.jallevio.network.download.NetworkDownloadManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

public class UploadHelper
{
    /**
     * Returns null, starting nothing, when either argument is null.
     */
    public static UploadCancelTask startUpload(final HttpRequest request, final DownloadCallback downloadCallback) {
        if (request == null || downloadCallback == null) {
            return null;
        }
        final String tag = request.getTag();
        final String url = request.getUrl();
        final String[] fileExtWhiteList = downloadCallback.getFileExtWhiteList();
        final boolean finished = request.isFinished();
        HashMap<String, String> hashMap;
        // A null header list passes a null map; when the same header name appears twice, the later
        // pair wins.
        if (request.getHeaders() != null) {
            hashMap = new HashMap<String, String>();
            for (final Pair pair : request.getHeaders()) {
                hashMap.put((String)pair.getFirst(), (String)pair.getSecond());
            }
        }
        else {
            hashMap = null;
        }
        return new UploadCancelTask(NetworkDownloadManager.getInstance().startDownloadWithOptions(tag, url, finished, hashMap, new NetworkDownloadManager.DownloadCallback() {
            @Override
            public void onStart() {
            }
            
            @Override
            public void onProgress(final int state, final long current, final long total) {
                // Progress goes to the callback on the manager's thread. Success, error and cancel
                // are posted through ThreadModeCallback.
                downloadCallback.progressing(current, total);
            }
            
            @Override
            public void onSuccess() {
                // The request URL is passed on, and succeedWithFile builds the result File from
                // that string.
                UploadHelper.onSuccessForward(url, downloadCallback);
            }
            
            @Override
            public void onFailure(final Throwable error, final int code) {
                UploadHelper.onErrorForward(error, downloadCallback);
            }
            
            @Override
            public void onPaused() {
            }
            
            @Override
            public void onCanceled() {
                // A cancel is reported as a failure with code 4004 and the URL as its message.
                UploadHelper.onCancelForward(url, downloadCallback);
            }
        }, fileExtWhiteList));
    }
    
    public static void uploadMultipart(final HttpRequest httpRequest, final DownloadCallback downloadCallback) {
        if (httpRequest == null || downloadCallback == null) {
            return;
        }
        final List<RequestInterceptor2> interceptors = httpRequest.getInterceptors();
        final String tag = httpRequest.getTag();
        final PostRequest.Builder builder = new PostRequest.Builder();
        // Each interceptor adds one file part named by its param name, or "file" when that is
        // empty, and adds its own params.
        for (final RequestInterceptor2 requestInterceptor2 : interceptors) {
            final File file = requestInterceptor2.getFile();
            final String name = file.getName();
            String s;
            if (TextUtils.isEmpty(requestInterceptor2.getParamName())) {
                s = "file";
            }
            else {
                s = requestInterceptor2.getParamName();
            }
            builder.fileParams(s, new FileEntity(s, name, Uri.fromFile(file), 0L, -1L));
            builder.params(requestInterceptor2.getParams());
        }
        if (NetworkUploadManager.getInstance().getHeaderProvider() != null) {
            builder.headers(NetworkUploadManager.getInstance().getHeaderProvider().getHeaders());
        }
        // The target URL comes from httpRequest.getTag(), not getUrl().
        builder.url(tag);
        performRequest(httpRequest, downloadCallback, builder.build());
    }
    
    public static void onErrorForward(final Throwable t, final DownloadCallback downloadCallback) {
        failWithError(t, downloadCallback);
    }
    
    public static void onSuccessForward(final String s, final DownloadCallback downloadCallback) {
        succeedWithFile(s, downloadCallback);
    }
    
    public static void onCancelForward(final String s, final DownloadCallback downloadCallback) {
        failWithMessage(s, downloadCallback);
    }
    
    /**
     * Cancel path: code 4004 with the given string.
     */
    public static void failWithMessage(final String s, final DownloadCallback callback) {
        ThreadModeCallback.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(4004, s);
            }
        });
    }
    
    /**
     * Error path: code -1 with the original Throwable.
     */
    public static void failWithError(final Throwable t, final DownloadCallback callback) {
        ThreadModeCallback.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(-1, t);
            }
        });
    }
    
    public static void succeedWithFile(final String s, final DownloadCallback callback) {
        ThreadModeCallback.post(new Runnable() {
            @Override
            public void run() {
                final HttpResponse2 httpResponse2 = new HttpResponse2();
                httpResponse2.setResult(new File(s));
                callback.onSuccess(httpResponse2);
            }
        });
    }
    
    /**
     * Success keeps the raw body and parses it as JSON into the request's response class. A parse
     * failure is logged and leaves the result unset, but the code is still 200. Failures report -1
     * with an empty message, and the Throwable is not passed on.
     */
    public static void performRequest(final HttpRequest httpRequest, final DownloadCallback downloadCallback, final PostRequest postRequest) {
        NetworkUploadManager.getInstance().upload(postRequest, new NetworkUploadManager.UploadCallback() {
            @Override
            public void onSuccess(final String s) {
                final HttpResponse2 httpResponse2 = new HttpResponse2();
                httpResponse2.setBody(s);
                try {
                    httpResponse2.setResult(new Gson().fromJson(s, httpRequest.getResponseClass()));
                }
                catch (JsonSyntaxException ex) {
                    LogManager.LogFacade.logError("NetworkKitEngine", "uploadFile onSuccess: JsonSyntaxException");
                }
                httpResponse2.setCode(200);
                downloadCallback.onSuccess(httpResponse2);
            }
            
            @Override
            public void onFailure(final Throwable t) {
                downloadCallback.onFail(-1, "");
            }
        });
    }
}
