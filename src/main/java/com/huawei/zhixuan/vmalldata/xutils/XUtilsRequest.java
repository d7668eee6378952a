/*
 * Implements Request on the xUtils HTTP library. Each start or startSync builds RequestParams from
 * the URL, headers, body and cache settings, then wraps a callback chosen by result type and cache
 * mode in an HttpTask that the xUtils task manager runs. JSON bodies are parsed with Gson on a
 * worker thread and delivered through a Handler; files are downloaded into a cache subfolder and
 * handed over directly. The task is held only weakly, so cancel and status queries act only while
 * it is reachable, and a bound Activity or Fragment can cancel delivery through the callback's
 * canceller.
 */
package com.huawei.zhixuan.vmalldata.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.zhixuan.vmalldata.BuildConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.util.Map;

import org.xutils.cache.DiskCacheEntity;
import org.xutils.cache.LruDiskCache;
import org.xutils.common.util.MD5;
import org.xutils.http.HttpMethod;
import org.xutils.http.HttpTask;
import org.xutils.http.RequestParams;
import org.xutils.http.app.HttpRetryHandler;
import org.xutils.http.loader.Loader;
import org.xutils.http.loader.LoaderFactory;
import org.xutils.http.request.UriRequest;
import org.xutils.x;

/**
 * XUtilsRequest
 */
class XUtilsRequest<T> extends Request<T> {
    /**
     * loadFromCache relies on this same directory name to find entries written by network
     * requests.
     */
    public static final String CACHE_FOLDER_NAME = "xutils_cache";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of disk cache.
     */
    private static final int CACHE_SIZE = 10 * 1024 * 1024;
    private static final String TAG = "XUtilsRequest";
    /**
     * Resolved once, when the class loads, through x.app(), so xUtils must be set up before first
     * use. It may be null if the folder cannot be made.
     */
    private static final File DOWNLOAD_DIR = getDownloadFolder();
    /**
     * Shared by every request. A socket error is retried while retryCount does not exceed
     * maxRetryCount, unless its class is in blackList. Any other error falls back to the library's
     * default rule.
     */
    private static final HttpRetryHandler sRetryHandler = new HttpRetryHandler() {
        @Override
        public boolean canRetry(UriRequest request, Throwable ex, int retryCount) {
            if (ex instanceof SocketException) {
                if (retryCount > maxRetryCount) {
                    return false;
                } else {
                    return !blackList.contains(ex.getClass());
                }
            }
            return super.canRetry(request, ex, retryCount);
        }
    };
    // use weak reference to release http task when its done
    private WeakReference<HttpTask<T>> mTask;

    XUtilsRequest(String url) {
        super(url);
    }

    /**
     * Reuses a still-reachable task, so repeated starts on one request do not build a second one.
     * Otherwise it builds the params, picks a callback and links callback and task in both
     * directions.
     */
    private HttpTask<T> createHttpTask(RequestManager.Callback<T> callback) {
        HttpTask<T> task = getHttpTask();
        if (task != null) return task;
        RequestParams rp = createRequestParams();
        // File results are saved in DOWNLOAD_DIR under a name hashed from the params' string form,
        // with auto-rename and resume of partial downloads. useCache(false) switches the mode to
        // network-only.
        if (mResultType == File.class) {
            useCache(false);
            rp.setSaveFilePath(new File(DOWNLOAD_DIR,
                    MD5.md5(rp.toString())).getAbsolutePath());
            rp.setAutoRename(true);
            rp.setAutoResume(true);
        }
        // With no caller callback, as in startSync, results go to a no-op callback.
        if (callback == null) {
            callback = new RequestManager.Callback<T>() {
                @Override
                public void onResult(Throwable ex, T result) {
                }
            };
        }

        XCallback xcallback;

        // 执行异步任务更新结果
        if (mResultType == File.class) {
            // The cast is unchecked, so callers asking for File must pass a Callback typed for
            // File.
            xcallback = new FileXCallback((RequestManager.Callback<File>) callback, progressCallback);
        } else {
            // Every mode except NETWORK_ONLY gets the cache-aware callback that reacts to xUtils
            // cache events.
            if (mCacheMode.useCache()) {
                xcallback =
                        new CachableJsonXCallback<>(mCacheMode, mResultType, mResultParser, callback,
                                progressCallback, mUrl, mJsonParam);
            } else {
                xcallback = new JsonXCallback<>(mResultType, mResultParser, callback,
                        progressCallback, mUrl, mJsonParam);
            }
        }
        // The canceller is null unless the request was bound to an Activity or Fragment.
        xcallback.setCanceller(cancelState);
        task = new HttpTask<>(rp, null, xcallback);
        // This must follow task construction, because XCallback.onSuccess delivers nothing unless
        // it holds a live, uncancelled task.
        xcallback.setRequest(task);
        mTask = new WeakReference<>(task);
        return task;
    }

    /**
     * Builds xUtils params from the request's current state. loadFromCache calls this too, so its
     * cache key matches a network request's key.
     */
    private RequestParams createRequestParams() {
        RequestParams rp = new RequestParams(mUrl);
        if (BuildConfig.DEBUG) {
            // In debug builds only, the connect timeout is 5 * 1000 = 5000 ms; release builds keep
            // the library default.
            rp.setConnectTimeout(5 * 1000);
        }
        rp.setCacheDirName(CACHE_FOLDER_NAME);
        rp.setCacheSize(CACHE_SIZE);
        rp.setMaxRetryCount(2);
        rp.setHttpRetryHandler(sRetryHandler);
        // set cache maxAge
        if (mCacheMaxAge >= 0) {
            rp.setCacheMaxAge(mCacheMaxAge);
        }
        // set header paramaters
        for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
            rp.addHeader(entry.getKey(), entry.getValue());
        }
        // set post parameters
        if (mJsonParam != null) {
            rp.setAsJsonContent(true);
            rp.setBodyContent(mJsonParam);
        } else {
            for (Map.Entry<String, String> entry : mPostParams.entrySet()) {
                rp.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }

        // http method
        rp.setMethod(mJsonParam != null || !mPostParams.isEmpty() ? HttpMethod.POST : HttpMethod.GET);
        // Release builds use the cached NetworkUtil factory, which may be null if it failed to
        // build; debug builds keep the library's socket factory.
        if (!BuildConfig.DEBUG) {
            rp.setSslSocketFactory(NetworkUtil.getBradeRenSSFactory());
        }
        return rp;
    }

    /**
     * Makes or reuses a folder named Download inside parent. Returns null when parent is null or
     * missing, or when the folder cannot be made.
     */
    private static File createSubFolder(File parent, String subFolder) {
        if (parent != null && parent.exists()) {
            final File file = new File(parent, "Download");
            if (file.isDirectory() || file.mkdir()) {
                return file;
            }
        }
        return null;
    }

    /**
     * Returns the Download folder under the app cache directory, or null if it cannot be made.
     */
    private static File getDownloadFolder() {
        File externalFilesDir = createSubFolder(x.app().getCacheDir(), "Download");
        File internalFilesDir = externalFilesDir == null ?
                createSubFolder(x.app().getCacheDir(), "Download") : externalFilesDir;
        return internalFilesDir;
    }

    /**
     * Null before any task is built or once the task has been garbage-collected.
     */
    private HttpTask<T> getHttpTask() {
        return mTask != null ? mTask.get() : null;
    }

    @Override
    public synchronized void cancel() {
        HttpTask<T> task = getHttpTask();
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public synchronized boolean isCancelled() {
        HttpTask<T> task = getHttpTask();
        return task != null && task.isCancelled();
    }

    @Override
    public synchronized boolean isFinished() {
        // False before start and after the task is collected.
        return mTask != null && getHttpTask() != null && getHttpTask().isFinished();
    }

    @Override
    public T loadFromCache() {
        T data = null;
        RequestParams rp = createRequestParams();
        String key = rp.getCacheKey();
        if (TextUtils.isEmpty(key)) {
            key = rp.toString();
        }
        LruDiskCache diskCache = LruDiskCache.getDiskCache(rp.getCacheDirName());
        DiskCacheEntity entity = diskCache.get(key);
        if (entity != null) {
            // File results load as File; anything else loads as a String that Gson parses into
            // mResultType. A missing entry or any load or parse failure gives null.
            Loader<?> loader = LoaderFactory.getLoader(mResultType == File.class ? File.class
                    : String.class, rp);
            try {
                Object obj = loader.loadFromCache(entity);
                data = obj instanceof String ? gson.fromJson((String) obj, mResultType) : (T) obj;
            } catch (Throwable e) {
                Log.e(TAG, "Failed to load from cache", e);
            }
        }
        return data;
    }

    @Override
    public void start(RequestManager.Callback<T> callback) {
        // Runs asynchronously on the xUtils task manager, and results arrive through the callback
        // chosen in createHttpTask.
        x.task().start(createHttpTask(callback));
    }

    @Override
    public T startSync() throws Throwable {
        // Network-only mode makes createHttpTask pick JsonXCallback, but only when no live task
        // exists yet. The no-op callback means only the return value carries the result.
        cacheMode(CacheMode.NETWORK_ONLY);
        T data;
        Object result = x.task().startSync(createHttpTask(null));
        // JSON callbacks load a String, so the body is parsed here on the calling thread; a File
        // result passes through the cast.
        data = result instanceof String ? gson.fromJson((String) result, mResultType) : (T) result;
        return data;
    }

    /**
     * Adds xUtils cache events to JSON delivery. onCache records the cached body, and the cache
     * mode decides whether it is delivered at once, used instead of the network, or kept as an
     * error fallback.
     */
    static class CachableJsonXCallback<T> extends JsonXCallback<T> implements
            org.xutils.common.Callback.ProxyCacheCallback<String> {
        protected CacheMode cacheMode;
        protected String cachedResult = null;
        private boolean cacheHitted = false;

        CachableJsonXCallback(CacheMode cacheMode, Type resultType,
                              IResultParser resultParser, RequestManager.Callback<T> callback,
                              RequestManager.ProgressCallback progressCallback,
                              String method, String requestParameter) {
            super(resultType, resultParser, callback, progressCallback, method, requestParameter);
            this.cacheMode = cacheMode;
        }

        @Override
        protected void handleResult(RequestManager.Callback<T> callback, String result) {
            // A null body, as on the onlyCache path, is replaced by the cached one.
            super.handleResult(callback, result == null ? cachedResult : result);
        }

        @Override
        public boolean onCache(String str) {
            // CACHE_THEN_NETWORK delivers the cached body immediately with isCache set, and the
            // network body arrives later as a second delivery. Returning false for modes that
            // always use the network lets xUtils continue to the network.
            cacheHitted = true;
            cachedResult = str;
            if (cacheMode == CacheMode.CACHE_THEN_NETWORK) {
                isCache = true;
                onSuccess(cachedResult);
            }
            // not use cache if need network
            return !cacheMode.alwaysUseNetwork();
        }

        @Override
        public void onError(Throwable ex, boolean isCallbackError) {
            // NETWORK_ELSE_CACHE answers a network error with the earlier cached body, cleared
            // first so it is delivered only once. Other modes report the error.
            if (cacheMode == CacheMode.NETWORK_ELSE_CACHE && cachedResult != null) {
                String result = cachedResult;
                cachedResult = null;
                isCache = true;
                onSuccess(result);
            } else {
                super.onError(ex, isCallbackError);
            }
        }

        @Override
        public boolean onlyCache() {
            // With CACHE_THEN_NETWORK and no cache hit, onSuccess(null) runs and handleResult
            // receives cachedResult, which is null. Only CACHE_ONLY returns true, which tells
            // xUtils to skip the network.
            if (!cacheHitted && cacheMode == CacheMode.CACHE_THEN_NETWORK) {
                isCache = true;
                onSuccess(null);
            }
            return cacheMode == CacheMode.CACHE_ONLY;
        }
    }

    /**
     * Parses on a worker thread and posts to the handler. Message 1 carries the value (the raw
     * string when the target type is String), and message 2 carries the Throwable from parsing.
     */
    static class GsonTask<T> implements Runnable {
        String mResult;
        Type mResultType;
        Handler mHandler = null;

        public GsonTask(Handler handler, String result, Type resultType) {
            mResult = result;
            mResultType = resultType;
            mHandler = handler;
        }

        @Override
        public void run() {
            if (null != mHandler) {
                Message msg;
                try {
                    msg = mHandler.obtainMessage(1);
                    msg.obj = mResultType.equals(String.class) ? mResult :
                            gson.fromJson(mResult, mResultType);
                    mHandler.sendMessage(msg);
                } catch (Throwable e) {
                    msg = mHandler.obtainMessage(2);
                    msg.obj = e;
                    mHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * JsonXCallback
     */
    static class JsonXCallback<T> extends XCallback<String, T> {
        /**
         * This Handler binds to the Looper of the thread that constructs the callback, or to the
         * main Looper when that thread has none. Results are delivered on that Looper's thread.
         */
        Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        T result = (T) (msg.obj);
                        resultCallback.onResult(null, result);
                        break;
                    case 2:
                        resultCallback.onResult((Throwable) (msg.obj), null);
                        break;
                    default:
                        break;
                }
            }
        };

        private final IResultParser resultParser;

        JsonXCallback(Type resultType, IResultParser resultParser,
                      RequestManager.Callback<T> callback, RequestManager.ProgressCallback progressCallback,
                      String method, String requestParameter) {
            super(resultType, callback, progressCallback, method, requestParameter);
            this.resultParser = resultParser;
        }

        @Override
        public Type getLoadType() {
            return String.class;
        }

        @Override
        protected void handleResult(RequestManager.Callback<T> callback, String result) {
            // Each result gets a new thread, so parsing stays off the thread that received the
            // response.
            new Thread(new GsonTask(handler, result, resultType)).start();
        }
    }

    /**
     * FileXCallback
     */
    static class FileXCallback extends XCallback<File, File> {
        FileXCallback(RequestManager.Callback<File> callack, RequestManager.ProgressCallback progressCallback) {
            super(File.class, callack, progressCallback, "", "");
        }

        @Override
        protected void handleResult(RequestManager.Callback<File> callback, File result) {
            // Hands the downloaded file over synchronously, with no parsing step.
            callback.onResult(null, result);
        }
    }

    /**
     * XCallback
     */
    abstract static class XCallback<T, R> implements org.xutils.common.Callback.Cancelable,
            org.xutils.common.Callback.ProgressCallback<T>, org.xutils.common.Callback.TypedCallback<T> {
        /**
         * Base for all adapters from xUtils events to RequestManager callbacks. It reports
         * cancellation through the canceller, forwards progress and gates each success before
         * calling the subclass's handleResult.
         */
        protected final RequestManager.Callback<R> resultCallback;
        protected final RequestManager.ProgressCallback progressCallback;

        protected final Type resultType;

        protected WeakReference<HttpTask<T>> request;
        protected ICancelStateChecker canceler;
        /**
         * 是否从缓存返回
         */
        protected boolean isCache = false;

        protected String mUrl = "";
        private String mRequestParameter = "";
        private long mRequestTime;

        XCallback(Type resultType, RequestManager.Callback<R> resultCallback,
                  RequestManager.ProgressCallback progressCallback, String method, String requestParameter) {
            this.resultType = resultType;
            this.resultCallback = resultCallback;
            this.progressCallback = progressCallback;
            mUrl = method;
            mRequestParameter = requestParameter;
        }

        @Override
        public void cancel() {
        }

        @Override
        public Type getLoadType() {
            // Falls back to String when no result type was set.
            return resultType == null ? String.class : resultType;
        }

        protected abstract void handleResult(RequestManager.Callback<R> callback, T result);

        @Override
        public boolean isCancelled() {
            // True once a bound Activity is destroyed or a bound Fragment is detached; an unbound
            // request never reports cancelled here.
            return canceler != null && canceler.isCancelled();
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isCallbackError) {
            if (BuildConfig.DEBUG) {
                Log.e(TAG, "Request Error", ex);
            }
            if (resultCallback != null) {
                resultCallback.onResult(ex, null);
            }
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            if (progressCallback != null) {
                progressCallback.onUpdate(total, current);
            }
        }

        @Override
        public void onStarted() {
            mRequestTime = System.currentTimeMillis();
        }

        /**
         * A success is dropped unless setRequest linked a task that is still reachable and not
         * cancelled. isCache is reset after handleResult, so a later network delivery is not
         * marked as cached.
         */
        @Override
        public final void onSuccess(T result) {
            // to ensure request not null
            if (request != null && request.get() != null && !request.get().isCancelled()) {
                if (resultCallback != null) {
                    handleResult(resultCallback, result);
                    isCache = false;
                }
            }
        }

        @Override
        public void onWaiting() {
            // do nothing
        }

        public void setCanceller(ICancelStateChecker canceler) {
            this.canceler = canceler;
        }

        public void setRequest(HttpTask<T> request) {
            // A null task is ignored, which leaves any earlier reference in place.
            if (request != null) {
                this.request = new WeakReference<>(request);
            }
        }
    }
}
