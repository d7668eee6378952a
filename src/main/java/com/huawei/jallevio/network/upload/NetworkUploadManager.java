/*
 * Uploads POST requests through the platform's file upload library and holds a Proxy whose headers
 * the download manager can add to its requests. init builds the shared config and upload manager
 * and stores the proxy; it must run before upload, which otherwise has no manager to start the
 * request. upload wraps the caller's UploadCallback in a library callback and starts the request.
 */
package com.huawei.jallevio.network.upload;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.file.api.Callback;
import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.RequestManager;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.upload.api.BodyRequest;
import com.huawei.hms.network.file.upload.api.PostRequest;
import com.huawei.hms.network.file.upload.api.UploadManager;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.huawei.jallevio.network.util.UpDownloadDebugUtils;

import java.io.Closeable;
import java.util.Map;

public class NetworkUploadManager {
    public GlobalRequestConfig requestConfig;

    public volatile static NetworkUploadManager instance;

    public Proxy proxy;

    public UploadManager uploadManager;

    /**
     * Double-checked locking: the volatile field lets this unlocked check skip the lock once the
     * instance exists.
     */
    public static NetworkUploadManager getInstance() {
        if (instance == null) {
            synchronized (NetworkUploadManager.class) {
                if (instance == null) {
                    instance = new NetworkUploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calling init again replaces config, manager and proxy; a null proxy turns off the extra
     * headers in downloads that ask for them.
     */
    public void init(Context context, Proxy proxy, boolean isDebug) {
        RequestManager.init(context);
        GlobalRequestConfig.Builder builder =
                RequestManager.newGlobalRequestConfigBuilder().threadPoolSize(8);
        if (isDebug) {
            UpDownloadDebugUtils.applyDebugConfig(builder);
        }

        LogMaker.Companion.info("NetworkUploadManager", "init: mode -> " + isDebug);

        requestConfig = builder.build();

        uploadManager = new UploadManager.Builder("UPLOADER")
                .commonConfig(requestConfig)
                .build(context);

        this.proxy = proxy;
    }


    private NetworkUploadManager() {

    }

    /**
     * Read by NetworkDownloadManager.buildRequest when a download asks for upload headers.
     */
    public Proxy getProxy() {
        return proxy;
    }

    public void upload(PostRequest request, final UploadCallback callback) {

        Callback<BodyRequest, String> cb = new Callback<BodyRequest, String>() {
            @Override
            public BodyRequest onStart(BodyRequest bodyRequest) {
                LogMaker.Companion.debug("NetworkUploadManager", "onStart: ");
                return null;
            }

            // Progress is not forwarded; UploadCallback has no progress method.
            @Override
            public void onProgress(BodyRequest bodyRequest, Progress progress) {

            }

            @Override
            public void onException(BodyRequest bodyRequest, NetworkException e,
                                    Response<BodyRequest, String, Closeable> result) {
                LogMaker.Companion.error("NetworkUploadManager", "onException: " + e.getMessage());
                // Failures go to the caller straight from the library callback, while successes
                // are posted through ThreadModeCallback, so the two may arrive on different
                // threads.
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(final Response<BodyRequest, String, Closeable> result) {
                LogMaker.Companion.debug("NetworkUploadManager", "onSuccess: ");
                ThreadModeCallback.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // The response content is passed on as a String.
                            callback.onSuccess(result.getContent());
                        }
                    }
                });


            }
        };

        uploadManager.start(request, cb);
    }

    /**
     * Supplies the headers added to downloads started with needUploadHeaders set.
     */
    public interface Proxy {
        Map<String, String> getHeaders();
    }

    public interface UploadCallback {

        void onSuccess(String response);

        void onFailure(Throwable t);
    }

}
