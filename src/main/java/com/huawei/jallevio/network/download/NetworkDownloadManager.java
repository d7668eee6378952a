/*
 * Tracks and runs file downloads on the platform's file download library, wrapping each caller's
 * DownloadCallback in a library callback. init builds the shared request config and download
 * manager and must run before any download is started or cancelled, since both dereference
 * downloadManager. startDownloadWithOptions checks the target path, builds a GET request, records
 * it and its callback by request id, then starts it; handleSuccess and handleFailure drop that
 * record when the library reports the outcome. A success is only passed on after the downloaded
 * file passes a size and type check, and isDownloading answers by scanning the records still held.
 */
package com.huawei.jallevio.network.download;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.RequestManager;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.Result;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.download.api.DownloadManager;
import com.huawei.hms.network.file.download.api.FileRequestCallback;
import com.huawei.hms.network.file.download.api.GetRequest;
import com.huawei.secure.android.common.util.FileUtil;
import com.huawei.jallevio.network.core.FileUtils;
import com.huawei.jallevio.network.upload.NetworkUploadManager;
import com.huawei.jallevio.network.util.UpDownloadDebugUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkDownloadManager {

    public GlobalRequestConfig requestConfig;

    public DownloadManager downloadManager;

    /**
     * Keyed by request id; an entry exists from just before start until the library reports an
     * outcome through onSuccess or onException, or until start is refused.
     */
    public final ConcurrentHashMap<Long, GetRequest> requests = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, FileRequestCallback> callbacks = new ConcurrentHashMap<>();

    public volatile static NetworkDownloadManager instance;

    private NetworkDownloadManager() {
    }

    /**
     * Double-checked locking: the volatile field lets this unlocked check skip the lock once the
     * instance exists, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static NetworkDownloadManager getInstance() {
        if (instance == null) {
            synchronized (NetworkDownloadManager.class) {
                if (instance == null) {
                    instance = new NetworkDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Uses a pool of eight threads and adds the debug settings before building, so they end up in
     * requestConfig, which buildRequest also passes to every request.
     */
    public void init(Context context, boolean isDebug) {
        RequestManager.init(context);
        GlobalRequestConfig.Builder builder =
                RequestManager.newGlobalRequestConfigBuilder().threadPoolSize(8);
        if (isDebug) {
            UpDownloadDebugUtils.applyDebugConfig(builder);
        }

        LogMaker.Companion.info("NetworkDownloadManager", "init: mode -> " + isDebug);

        requestConfig = builder.build();

        downloadManager = new DownloadManager.Builder("DOWNLOADER")
                .commonConfig(requestConfig)
                .build(context);
    }

    /**
     * Starts a plain download with no extra headers and no filename filters, so the finished file
     * is judged by its detected type instead.
     */
    public Long startDownload(String path, String filePath, DownloadCallback callback) {
        return startDownloadWithOptions(path, filePath, false, null, callback, null);
    }

    /**
     * Returns the request id to use with cancel, or null when the download is not running.
     */
    public Long startDownloadWithOptions(String url, String filePath, boolean needUploadHeaders,
                                         HashMap<String, String> options, final DownloadCallback callback,
                                         final String[] filters) {
        if (!isValidPath(filePath)) {
            return null;
        }

        GetRequest request = buildRequest(url, filePath, needUploadHeaders, options);

        // Forwards library events to the caller's callback; each forward is skipped when callback
        // is null, while the outcome handlers still clear tracking.
        FileRequestCallback cb = new FileRequestCallback() {

            @Override
            public void onProgress(GetRequest getRequest, Progress progress) {
                LogMaker.Companion.debug("NetworkDownloadManager", "onProgress: " + progress.getProgress());
                if (callback != null) {
                    callback.onProgress(progress.getProgress(), progress.getTotalSize(), progress.getFinishedSize());
                }
            }

            @Override
            public GetRequest onStart(GetRequest getRequest) {
                LogMaker.Companion.debug("NetworkDownloadManager", "onStart: ");
                if (callback != null) {
                    callback.onStart();
                }

                return getRequest;
            }

            @Override
            public void onException(GetRequest getRequest, NetworkException e,
                                    Response<GetRequest, File, Closeable> result) {
                NetworkDownloadManager.this.handleFailure(getRequest, e, result, callback);
            }

            @Override
            public void onSuccess(Response<GetRequest, File, Closeable> result) {
                NetworkDownloadManager.this.handleSuccess(result, filters, callback);
            }

        };

        if (request == null) {
            return null;
        }

        // Recorded before start so that an outcome callback, which removes the entry, cannot run
        // ahead of the insert and leave a stale record.
        requests.put(request.getId(), request);
        callbacks.put(request.getId(), cb);
        Result result = downloadManager.start(request, cb);
        // Only started requests stay tracked. A null return covers an invalid path, a failed build
        // and a refused start alike.
        if (result.getCode() != Result.SUCCESS) {
            removeRequest(request.getId());
            return null;
        }

        return request.getId();
    }

    /**
     * A null id, as startDownloadWithOptions returns when nothing started, is ignored; tracking is
     * cleared only when the outcome later reaches handleFailure, not here.
     */
    public void cancel(Long requestId) {
        if (requestId != null) {
            downloadManager.cancelRequest(requestId);
        }
    }

    public interface DownloadCallback {

        /**
         * progress is passed on as the library reports it, together with the total and finished
         * sizes.
         */
        void onProgress(int progress, long totalSize, long finishedSize);

        void onSuccess();

        /**
         * status is the library result code, or -1 when handleSuccess rejects the downloaded file.
         */
        void onFailure(Throwable cause, int status);

        void onCanceled();

        void onPaused();

        void onStart();
    }

    public final GetRequest buildRequest(String url, String filePath, boolean needUploadHeaders,
                                    HashMap<String, String> options) {
        File file = new File(filePath);
        try {
            // Returns null, with no library request, when FileUtil.d returns false for the
            // canonical form of the path or resolving it throws; the caller then returns null as
            // well.
            if (!FileUtil.d(file.getCanonicalPath())) {
                LogMaker.Companion.error("NetworkDownloadManager", "getRequest: file path is not valid");
                return null;
            }
        } catch (IOException e) {
            return null;
        }

        GetRequest.Builder getRequestBuilder =
                DownloadManager.newGetRequestBuilder()
                        .filePath(filePath)
                        .name("getRequest")
                        .config(requestConfig)
                        .url(url);
        // An empty options map adds no headers, the same as null.
        if (options != null && !options.isEmpty()) {
            getRequestBuilder.headers(options);
        }

        // Proxy headers come from the upload manager and are only available after
        // NetworkUploadManager.init received a non-null proxy.
        if (needUploadHeaders && NetworkUploadManager.getInstance().getProxy() != null) {
            getRequestBuilder.headers(NetworkUploadManager.getInstance().getProxy().getHeaders());
        }

        return getRequestBuilder.build();
    }

    /**
     * Checks the path as given, while buildRequest checks its canonical form, so a path must pass
     * both.
     */
    public final boolean isValidPath(String filePath) {
        try {
            return FileUtil.d(filePath);
        } catch (IOException e) {
            return false;
        }
    }

    public final void handleFailure(GetRequest request, NetworkException e, Response<GetRequest, File, Closeable> result,
                               final DownloadCallback callback) {
        LogMaker.Companion.debug("NetworkDownloadManager", "onException: " + result.getCode());
        // Tracking is cleared for every outcome, paused included, so a paused download no longer
        // counts in isDownloading.
        if (request != null) {
            removeRequest(request.getId());
        }

        if (callback == null) {
            return;
        }
        // Cancel and pause reach the caller as their own events rather than as failures.
        if (result.getCode() == Result.CANCEL) {
            callback.onCanceled();
            return;
        }
        if (result.getCode() == Result.PAUSE) {
            callback.onPaused();
            return;
        }
        callback.onFailure(e, result.getCode());
    }

    public final void handleSuccess(Response<GetRequest, File, Closeable> result, final String[] filters,
                               final DownloadCallback callback) {
        LogMaker.Companion.debug("NetworkDownloadManager", "onSuccess: ");
        // A null response ends here with no callback at all.
        if (result == null) {
            return;
        }

        // The record is dropped before the file check, so a rejected file is not tracked either;
        // the rejection is reported with status -1.
        if (result.getRequest() != null) {
            removeRequest(result.getRequest().getId());
        }

        if (!isValidFile(result.getContent(), filters)) {
            if (callback != null) {
                callback.onFailure(new DownloadFileIllegalException(), -1);
            }
            return;
        }

        if (callback != null) {
            callback.onSuccess();
        }
    }

    public final boolean isValidFile(File file, String[] filter) {
        // downloaded files larger than 300 MB are rejected
        if (file == null || file.length() > 314572800L) {
            return false;
        }
        try {
            String path = file.getCanonicalPath();

            // With filters the file name must satisfy FileUtil.b; without them the canonical path
            // must yield a non-empty type from FileUtils.getFileType.
            if (filter != null) {
                if (!FileUtil.b(file.getName(), filter)) {
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(FileUtils.getFileType(path))) {
                    return false;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * Whether a started download of this url is still tracked, that is not yet finished.
     */
    public boolean isDownloading(String url) {
        // Linear scan over the tracked requests; a null url never matches.
        for (GetRequest request : requests.values()) {
            if (request.getUrl() != null && request.getUrl().equals(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removing an absent id does nothing, so the success, failure and refused-start paths can each
     * call this.
     */
    public final void removeRequest(Long id) {
        requests.remove(id);
        callbacks.remove(id);
    }
}
