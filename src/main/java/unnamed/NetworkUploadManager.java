/*
 * Wraps a shared file upload client behind a lazily created singleton. init must run before
 * upload: it initializes RequestManager, builds a global config with an 8-thread pool, creates the
 * UploadManager and stores the header provider. upload starts a POST through that manager and
 * relays the outcome to an UploadCallback, passing the response content on success and the
 * NetworkException on failure.
 */
package unnamed;

import android.content.Context;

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

    /**
     * volatile makes a fully constructed instance visible to threads that pass the unsynchronized
     * null check in getInstance.
     */
    private volatile static NetworkUploadManager instance;

    private  GlobalRequestConfig requestConfig;
    private UploadManager uploadManager;
    private HeaderProvider headerProvider;

    public interface HeaderProvider {
        Map<String, String> getHeaders();
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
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

    public void init(Context context, HeaderProvider headerProvider, boolean isOnline) {
        RequestManager.init(context);
        GlobalRequestConfig.Builder builder = RequestManager.newGlobalRequestConfigBuilder()
                .threadPoolSize(8);
        // The debug configuration is applied only when isOnline is true.
        if (isOnline) {
            UpDownloadDebugUtils.applyDebugConfig(builder);
        }
        LogManager.info("NetworkUploadManager", "init: mode -> " + isOnline);

        requestConfig = builder.build();
        uploadManager = new UploadManager.Builder("UPLOADER")
                .commonConfig(requestConfig)
                .build(context);

        // Stored for other code to read through getHeaderProvider; upload itself does not use it.
        this.headerProvider = headerProvider;
    }

    public HeaderProvider getHeaderProvider() {
        return headerProvider;
    }

    /**
     * 上传
     *
     * @param request  请求
     * @param callback 回调
     */
    public void upload(PostRequest request, final UploadCallback callback) {
        // Uses the manager built in init, so init must come first.
        uploadManager.start(request, new Callback<BodyRequest, String>() {
            @Override
            public void onException(BodyRequest request, NetworkException e, Response<BodyRequest, String, Closeable> response) {
                LogManager.error("NetworkUploadManager", "onException: " + e.getMessage());
                // A null callback is allowed; the result is then only logged.
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(final Response<BodyRequest, String, Closeable> response) {
                LogManager.logDebug("NetworkUploadManager", "onSuccess: ");
                // Success is delivered through ThreadModeCallback.post, while failure reaches the
                // callback directly from onException, so the two may arrive on different threads.
                ThreadModeCallback.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(response.getContent());
                        }
                    }
                });
            }

            @Override
            public void onProgress(BodyRequest request, Progress progress) {

            }

            @Override
            public BodyRequest onStart(BodyRequest request) {
                LogManager.logDebug("NetworkUploadManager", "onStart: ");
                return null;
            }
        });
    }

    public interface UploadCallback {
        void onSuccess(String data);

        void onFailure(Throwable e);
    }
}
