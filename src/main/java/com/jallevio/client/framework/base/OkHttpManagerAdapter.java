/*
 * Bridges xUtils RequestParams and callbacks to the RequestDispatcher request layer, with a
 * separate direct OkHttp path for APK downloads. buildHttpRequest turns params into an HttpRequest
 * in a fixed order: body and MIME type, cookie hooks, result class and CSRF flag, then body,
 * string and file parameters, form fields, save path and headers. execute, downloadFile and
 * syncExecute dispatch that request and map dispatcher results back onto xUtils callback methods,
 * posting them through a main-looper Handler where one is supplied. downloadApk skips the
 * dispatcher and streams an OkHttp response body to a file through CustomCallback and
 * OnDownloadListener.
 */
package com.jallevio.client.framework.base;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.agconnect.apms.instrument.Instrumented;
import com.huawei.agconnect.apms.instrument.okhttp3.OkHttp3Instrumentation;
import com.huawei.jallevio.network.MINEType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.BaseParams;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.body.RequestBody;
import org.xutils.http.request.UriRequest;
import org.xutils.http.request.UriRequestFactory;

import unnamed.CommonUtils2;
import unnamed.CsrfUtils;
import unnamed.FileUtils;
import unnamed.FormRequestBody;
import unnamed.Logger2;
import unnamed.RequestCallback;
import unnamed.RequestDispatcher;
import unnamed.RequestHandle;
import unnamed.ResponseCallback;
import unnamed.ResponseListener;

/**
 * Okhttp的适配器
 *
 */
@Instrumented
public class OkHttpManagerAdapter<T> {

    private static final String TAG = OkHttpManagerAdapter.class.getSimpleName();

    /**
     * @param method method
     * @param clazz clazz
     * @param params params
     * @param callback callback
     * @return Callback.Cancelable
     */
    public static Callback.Cancelable execute(HttpMethod method, Class clazz, RequestParams params, Callback callback) {
        // Only GET is dispatched. For any other method, or for null params or callback, handle
        // stays null, and the returned Cancelable does nothing on cancel and reports false from
        // isCancelled.
        RequestHandle handle = null;
        if (params != null && callback != null) {
            HttpRequest request = buildHttpRequest(params, clazz, callback);
            if (HttpMethod.GET == method) {
                // A CacheCallback turns on dispatcher caching. The keep time is the params' cache
                // max age cast from long to int, which keeps only the low 32 bits.
                if (callback instanceof Callback.CacheCallback) {
                    request.setCacheRequest(true);
                    request.setCacheKeepTime((int) params.getCacheMaxAge());
                }
                handle = httpGet(request, (Callback.CommonCallback) callback);
            }
        }

        // Copied into a final local so the anonymous Cancelable can capture it. cancel and
        // isCancelled delegate to the dispatcher handle when one exists.
        final RequestHandle tempHandel = handle;
        return new Callback.Cancelable() {

            @Override
            public void cancel() {
                if (null != tempHandel) {
                    tempHandel.cancel();
                }
            }

            @Override
            public boolean isCancelled() {
                if (null != tempHandel) {
                    return tempHandel.isCancelled();
                }
                return false;
            }
        };
    }

    /**
     * httpGet
     *
     * @param request request
     * @param callback callback
     * @return RequestHandle
     */
    private static RequestHandle httpGet(HttpRequest request, Callback.CommonCallback callback) {
        // Maps the dispatcher result straight onto the xUtils callback without posting to a
        // Handler. File and byte[] raw data are passed through as they are; any other response
        // passes the parsed resData instead.
        return RequestDispatcher.asyncGet(request, new RequestCallback() {
            @Override
            public void onSuccess(HttpResponse rawResponse) {
                // A null response produces no callback at all.
                if (rawResponse != null) {
                    if (rawResponse.getRawData() instanceof File) {
                        callback.onSuccess(rawResponse.getRawData());
                    } else if (rawResponse.getRawData() instanceof byte[]) {
                        callback.onSuccess(rawResponse.getRawData());
                    } else {
                        callback.onSuccess(rawResponse.getResData());
                    }
                }

            }

            @Override
            public void onFail(int errorType, Object errorResult) {
                // A failure whose errorResult is null is dropped without calling onError.
                // Otherwise its text becomes the Throwable message, and errorType is not passed
                // on.
                if (errorResult != null) {
                    callback.onError(new Throwable(errorResult.toString()), false);
                }
            }

            @Override
            public Object getInnerCallback() {
                return null;
            }
        });
    }

    /**
     * 下载文件的网络请求方法
     *
     * @param params params
     * @param isWebliogic isWebliogic
     * @param callback callback
     */
    public static void downloadFile(final RequestParams params, final boolean isWebliogic,
        final Callback.CommonCallback callback) {
        // Null params return without calling the callback.
        if (params == null) {
            return;
        }
        // No result class is passed, and downloadFile1 hands the raw data object to onSuccess.
        final HttpRequest request = buildHttpRequest(params, null, callback);
        request.setTag(params.getUri());
        // The request is dispatched from JallevioThreadPool, but every callback is posted to the main
        // looper.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                ResponseCallback responseCallback = downloadFile1(new Handler(Looper.getMainLooper()), callback);
                // isWebliogic true sends the request as GET, false sends it as POST.
                if (isWebliogic) {
                    RequestDispatcher.asyncGet(request, responseCallback);
                } else {
                    RequestDispatcher.asyncPost(request, responseCallback);
                }
            }
        });
    }

    /**
     * @param handler handler
     * @param commonCallback commonCallback
     * @return ResponseCallback
     */
    public static ResponseCallback downloadFile1(final Handler handler,
        final Callback.CommonCallback commonCallback) {
        // Re-posts each dispatcher event to the given Handler, so the xUtils callback runs on that
        // Handler's thread; downloadFile passes a main-looper Handler.
        return new ResponseCallback() {

            @Override
            public Object getInnerCallback() {
                return null;
            }

            public void onStarted() {
            }

            public void onWaiting() {
            }

            @Override
            public void onSuccess(final HttpResponse rawResponse) {
                // Nothing is posted when either the callback or the response is null.
                if (null != commonCallback && null != rawResponse) {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            commonCallback.onSuccess(rawResponse.getRawData());

                        }
                    });
                }

            }

            @Override
            public void progressing(final long current, final long total) {
                // Only ProgressCallback implementations receive progress. The dispatcher's
                // (current, total) pair is reordered into onLoading's (total, current) order, and
                // the third argument is always false.
                if (null != commonCallback && commonCallback instanceof Callback.ProgressCallback) {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            ((Callback.ProgressCallback) commonCallback).onLoading(total, current, false);

                        }
                    });
                }

            }

            @Override
            public void onFail(int respCode, final Object obj) {
                // Both respCode and the error object are dropped; the callback always sees
                // onError(null, true).
                if (null != commonCallback) {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            commonCallback.onError(null, true);
                        }
                    });
                }

            }
        };
    }

    /**
     * <获取请求参数，设置方法>
     *
     * @param params params
     * @return HttpRequest
     */
    private static HttpRequest buildHttpRequest1(RequestParams params) {
        // Starts from a plain HttpRequest. When params are JSON with a non-empty body, an
        // anonymous subclass overrides getParams to return that body string exactly instead of any
        // built parameters.
        HttpRequest request = new HttpRequest();

        if (params.isAsJsonContent() && !TextUtils.isEmpty(params.getBodyContent())) {
            final String bodyString = params.getBodyContent();
            request = new HttpRequest() {
                @Override
                public String getParams() {
                    return bodyString;
                }
            };
        }
        // The JSON MIME type is set for any JSON params, even when the body is empty.
        if (params.isAsJsonContent()) {
            request.setRequestMIMEType(MINEType.MIME_TYPE_JSON);
        }
        // A zero or negative timeout leaves the HttpRequest's own default in place.
        if (params.getConnectTimeout() > 0) {
            request.setConnectTimeout(params.getConnectTimeout());
        }
        return request;
    }

    private static void buildHttpRequest2(RequestParams params, Callback callback, HttpRequest request) {
        // Only BaseSaveCookieCallback callbacks are handled here. They mark the request with
        // save_cookie_flag, add lite_login_flag when isLiteLogin is true, and receive
        // beforeRequest with an xUtils UriRequest built from the same params.
        if (callback instanceof BaseSaveCookieCallback) {
            request.addExtras("save_cookie_flag", true);
            if (((BaseSaveCookieCallback) callback).isLiteLogin()) {
                request.addExtras("lite_login_flag", true);
            }
            // Any Throwable from building the UriRequest or from beforeRequest is logged, and the
            // request still goes ahead.
            try {
                UriRequest uriRequest = UriRequestFactory.getUriRequest(params, String.class);
                ((BaseSaveCookieCallback) callback).beforeRequest(uriRequest);
            } catch (Throwable throwable) {
                Logger2.INSTANCE.error(TAG, throwable.getMessage());
            }

        }
    }

    private static void buildHttpRequest3(RequestParams params, Class clazz, HttpRequest request) {
        // A null class leaves the result data class unset.
        if (clazz != null) {
            request.setResDataClass(clazz);
        }
        // needCsrfToken is checked before CsrfUtils.prepare runs, so the flag reflects the state
        // from before this call's prepare.
        if (CsrfUtils.needCsrfToken()) {
            request.setCSRFTokenRequest(true);
        }
        CsrfUtils.prepare();
        // The params URI also serves as the request tag.
        request.setTag(params.getUri());
    }

    /**
     * 对form格式进行处理
     *
     * @param params params
     * @param request request
     * @throws IOException IOException
     */
    private static void buildHttpRequest4(RequestParams params, HttpRequest request) throws IOException {
        // Only FormRequestBody bodies are handled. Each key/value becomes a MultiParam in the same
        // order, and a null or empty list leaves multiParams unset. The IOException that
        // getRequestBody can throw is left to the caller.
        RequestBody requestBody = params.getRequestBody();
        if (requestBody instanceof FormRequestBody) {
            List<KeyValue> paramsList = ((FormRequestBody) requestBody).getParams();
            if (!CommonUtils2.isEmpty(paramsList)) {
                List<HttpRequest.MultiParam> list = new ArrayList<>();
                for (int i = 0; i < paramsList.size(); i++) {
                    KeyValue keyValue = paramsList.get(i);
                    HttpRequest.MultiParam multiParam = new HttpRequest.MultiParam();
                    multiParam.setKey(keyValue.key);
                    multiParam.setValue(keyValue.value);
                    list.add(multiParam);
                }
                request.setMultiParams(list);
            }
        }
    }

    /**
     * buildHttpRequest 构建网络请求
     * <p>构建和封装HttpRequest请求</p>
     *
     * @param params        params
     * @param requestClass  requestClass
     * @param callback      callback
     * @return HttpRequest
     */
    private static HttpRequest buildHttpRequest(RequestParams params, Class requestClass, Callback callback) {
        // 第一步设置请求参数
        final HttpRequest request = buildHttpRequest1(params);
        // 第二步处理保存cookie的回调
        buildHttpRequest2(params, callback, request);
        // 第三步最基础参数、以及全局参数设置
        buildHttpRequest3(params, requestClass, request);
        // Body params and then string params both go through addParam. Keys are passed in as they
        // are, duplicates included.
        List<KeyValue> keyValueList = params.getBodyParams();
        for (KeyValue kv : keyValueList) {
            request.addParam(kv.key, kv.value);
        }

        List<KeyValue> stringParamsList = params.getStringParams();
        for (KeyValue kv : stringParamsList) {
            request.addParam(kv.key, kv.value);
        }

        List<KeyValue> fileParamsList = params.getFileParams();
        File file;
        for (KeyValue kv : fileParamsList) {
            // The file is reset on each pass, so a non-File value is added with a null file rather
            // than the previous entry's file. The second argument is always null.
            file = null;
            if (kv.value instanceof File) {
                file = (File) kv.value;
            }
            request.addUploadFile(kv.key, null, file);
        }
        // 设置网络请求的RequestMultiParam
        try {
            // An IOException here skips only the form fields; everything else already added to the
            // request is kept.
            buildHttpRequest4(params, request);
        } catch (IOException e) {
            Logger2.INSTANCE.warn(TAG, "com.jallevio.client.framework.base.OkHttpManagerAdapter.buildHttpRequest");
        }
        // A null or empty save path leaves the download file unset.
        if (!TextUtils.isEmpty(params.getSaveFilePath())) {
            request.setDownloadFile(params.getSaveFilePath());
        }
        List<BaseParams.Header> headers = params.getHeaders();
        if (headers != null && !headers.isEmpty()) {
            for (BaseParams.Header header : headers) {
                // Each header value is sent as its toString text.
                request.addHeader(header.key, header.value.toString());
            }
        }
        return request;
    }

    /**
     * <执行同步的网络请求，在子线程执行>
     *
     * @param method method
     * @param params params
     * @param clazz clazz
     * @param callback callback
     * @return <T>
     */
    public static <T> T syncExecute(HttpMethod method, RequestParams params, final Class<T> clazz,
        Callback.TypedCallback callback) {
        // Runs on the calling thread. Without upload files or multipart params it blocks on
        // syncGet for GET and syncPost for any other method. It returns the raw bytes when clazz
        // is byte[] and the parsed resData otherwise.
        HttpRequest request = buildHttpRequest(params, null, callback);
        request.setResDataClass(clazz);
        if (CommonUtils2.isEmpty(request.getUploadFiles()) && CommonUtils2.isEmpty(request.getMultiParams())) {
            HttpResponse response;
            if (HttpMethod.GET == method) {
                response = RequestDispatcher.syncGet(request);
            } else {
                response = RequestDispatcher.syncPost(request);
            }
            // A null response makes the method return null.
            if (null != response) {
                if (byte[].class == clazz) {
                    return (T) response.getRawData();
                }
                return (T) response.getResData();
            }
        } else {
            // 执行文件上传
            ResponseCallback respCallback =
                getCallback(callback, null, new Handler(Looper.getMainLooper()));
            // Uploads run asynchronously, with results posted to the main looper through
            // getCallback. This branch therefore returns null at once, and the caller learns the
            // outcome only through callback. Upload files take priority: uploadFiles is used
            // whenever any exist, and postMultiParams only when there are form fields alone.
            if (CommonUtils2.isEmpty(request.getUploadFiles())) {
                if (CommonUtils2.isEmpty(request.getMultiParams())) {
                    Logger2.INSTANCE.error("", "");
                } else {
                    RequestDispatcher.postMultiParams(request, respCallback);
                }
            } else {
                RequestDispatcher.uploadFiles(request, respCallback);
            }

            return null;
        }
        return null;

    }

    /**
     * Builds the dispatcher callback for uploads and posts every outcome to handler. A
     * ResponseListener receives the raw HttpResponse on success, or respCode and the error object
     * on failure. A plain TypedCallback receives the raw data, or a Throwable built from the error
     * text.
     */
    private static <T> ResponseCallback getCallback(final Callback.TypedCallback callback, final T t,
        final Handler handler) {
        return new ResponseCallback() {

            @Override
            public void onSuccess(final HttpResponse rawResponse) {
                if (null != callback) {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (callback instanceof ResponseListener) {
                                ((ResponseListener) callback).onSuccess(rawResponse);
                            } else {
                                if (null != rawResponse) {
                                    callback.onSuccess(rawResponse.getRawData());
                                }
                            }

                        }
                    });
                }

            }

            // Upload progress is not reported.
            @Override
            public void progressing(long total, long current) {

            }

            @Override
            public void onFail(final int respCode, final Object obj) {
                // A null error object becomes an empty Throwable message.
                String result = null == obj ? "" : obj.toString();
                if (null != callback) {
                    final String errorMsg = result;
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (callback instanceof ResponseListener) {
                                ((ResponseListener) callback).onFail(respCode, obj);
                            } else {
                                callback.onError(new Throwable(errorMsg), true);
                            }
                        }
                    });
                }

            }

            public void onStarted() {

            }

            public void onWaiting() {

            }

            @Override
            public Object getInnerCallback() {
                // Returns whatever was passed as t; syncExecute passes null.
                return t;
            }
        };
    }

    /**
     * 下载回调
     */
    public interface OnDownloadListener {

        // 下载成功
        void onDownloadSuccess(File apkFile);

        // 下载进度
        void onDownloading(long progress, long total);

        // 下载失败
        void onDownloadFailed(Exception e);
    }

    /**
     * OkHttp callback used by downloadApk. It streams the body into file in 2048-byte chunks,
     * reports the running byte count after each chunk, and calls onDownloadSuccess after a flush.
     */
    static class CustomCallback implements okhttp3.Callback {

        OnDownloadListener listener;

        File file;

        public CustomCallback(OnDownloadListener listener, RequestParams params, File file) {
            this.listener = listener;
            this.file = file;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            listener.onDownloadFailed(e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;
            try {
                // A null body returns without any listener call, so the caller hears neither
                // success nor failure.
                if (null == response.body()) {
                    return;
                }
                // A status outside 200 to 299 is reported as an IOException carrying the code, for
                // example "Unexpected code 404".
                if (!response.isSuccessful()) {
                    listener.onDownloadFailed(new IOException("Unexpected code " + response.code()));
                    return;
                }
                is = response.body().byteStream();
                // contentLength is -1 when the server sends no length, so the total passed to
                // onDownloading can be -1 while sum keeps growing.
                long total = response.body().contentLength();
                fos = new FileOutputStream(file);
                long sum = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // For example, a 5000-byte body whose reads fill the buffer gives
                    // onDownloading calls of 2048, 4096 and 5000, each against a total of 5000.
                    listener.onDownloading(sum, total);
                }
                fos.flush();
                listener.onDownloadSuccess(file);
            } catch (FileNotFoundException e) {
                Logger2.INSTANCE.warn("OkHttpManagerAdapter", "com.jallevio."
                            + "client.framework.base.OkHttpManagerAdapter.CustomCallback.onResponse"
                            + " FileNotFoundException" + e.getMessage());
                listener.onDownloadFailed(e);
            } catch (IOException e) {
                listener.onDownloadFailed(e);
                is.close();
                fos.close();
            } finally {
                // Both streams are closed in finally whether the copy succeeded or failed. A
                // failure while closing is reported through onDownloadFailed.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    listener.onDownloadFailed(e);
                    is.close();
                    if (fos != null) {
                        fos.close();
                    }
                }

            }

        }

    }

    // 开始下载

    /**
     * 下载apk的网络请求方法
     *
     * @param params params
     * @param listener listener
     */

    public static void downloadApk(final RequestParams params, final OnDownloadListener listener) {
        // Null params do nothing. Otherwise the parent directory of the save path is created if it
        // is missing; a failed mkdirs or a path rejected by FileUtils.checkFilePath returns
        // without any listener call.
        if (params != null) {
            String filePath = params.getSaveFilePath();
            File saveFile = new File(filePath);
            File file = saveFile;
            if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                return;
            }
            file = new File(filePath);
            if (!FileUtils.checkFilePath(file.getPath())) {
                return;
            }

            // Requests the params URI with OkHttp's default GET, building the request and call
            // through OkHttp3Instrumentation.
            Request.Builder builder = new Request.Builder();
            builder.url(params.getUri());
            Request request;
            if (!(builder instanceof Request.Builder)) {
                request = builder.build();
            } else {
                request = OkHttp3Instrumentation.build((Request.Builder) builder);
            }
            // A new OkHttpClient is made for each download. enqueue runs CustomCallback on an
            // OkHttp background thread, so listener methods are not called on the main thread.
            OkHttpClient okHttpClient = new OkHttpClient();
            Call call;
            if (!(okHttpClient instanceof OkHttpClient)) {
                call = okHttpClient.newCall(request);
            } else {
                call = OkHttp3Instrumentation.newCall((OkHttpClient) okHttpClient, request);
            }
            call.enqueue(new CustomCallback(listener, params, file));
        }
    }

}
