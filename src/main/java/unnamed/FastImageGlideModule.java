/*
 * Reports per-URL download progress for Glide image loads and flags responses that end short of,
 * or past, their declared length. registerComponents swaps Glide's URL loader for one backed by an
 * OkHttp client. That client's interceptor wraps each response body in a ProgressResponseBody
 * keyed by the request URL. As the body is read, each chunk's running total goes to the shared
 * progressListener registry. The registry forwards throttled updates to the ProgressCallback
 * registered for that URL and drops the entry once the length is reached. At end of stream, a byte
 * count that differs from a known content length adds the URL to failedKeys and writes a small
 * report file.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;
import com.facebook.react.modules.network.OkHttpClientProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import org.jetbrains.annotations.NotNull;

@GlideModule
public class FastImageGlideModule extends LibraryGlideModule {

    /**
     * Shared by the interceptor and the static add/remove methods, so a callback registered here
     * receives updates from every response routed through the client built in registerComponents.
     */
    public static final ProgressListenerRegistry progressListener = new ProgressListenerRegistry();
    /**
     * Holds URLs whose stream ended with a byte count different from a known Content-Length.
     * Entries are added on whichever thread reads the body, so the set is synchronized.
     */
    public static volatile Collection<String> failedKeys = Collections.synchronizedSet(new HashSet<>());

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // newBuilder keeps the shared React Native client's existing configuration and only adds
        // the progress interceptor on top.
        OkHttpClient client = OkHttpClientProvider.getOkHttpClient().newBuilder()
                .addInterceptor(createProgressInterceptor(progressListener, context))
                .build();
        // Replacing the GlideUrl-to-InputStream loader makes Glide's network fetches run through
        // this client; without it, none of Glide's loads would pass the interceptor.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    /**
     * 为请求和对ResponseBody的进度监听进行注册
     *
     * @param response     http响应体
     * @param key          key
     * @param listener     回调
     * @param context      上下文
     * @return 带进度监听的响应体
     */
    public static ProgressResponseBody createProgressResponseBody(Response response, String key,
        ProgressListener listener, Context context) {
        // Pure delegation. The key passed in is the request URL string from the interceptor.
        return wrapProgressResponseBody(response, key, listener, context);
    }

    @NotNull
    public static ProgressResponseBody wrapProgressResponseBody(Response response, final String url, ProgressListener listener, final Context context) {
        return new ProgressResponseBody(url, response.body(), listener) {
            @Override
            public void onProgressChanged(long readEnd, long contentLen) {
                // Runs once, at end of stream. A length of -1 means the server sent none, so
                // nothing can be compared. Example: contentLen 5000 with readEnd 3200 marks the
                // URL failed, while 5000 of 5000 passes.
                if (contentLen != -1 && readEnd != contentLen) {
                    FastImageLog.logInfo("FastImageOkHttpProgressGlideModule", "readEnd " + readEnd + " " + contentLen + " " + url);
                    failedKeys.add(url);
                    reportException();
                    writeReportFile("content-length:" + contentLen + " realByteLen:" + readEnd
                            + System.lineSeparator() + url);
                }
            }

            public final void reportException() {
                FastImageLog.logInfo("FastImageOkHttpProgressGlideModule", "reportException key:" + url);
                Map<String, String> params = new HashMap<>();
                params.put("picUrl", url);
                params.put("exceptionType", "ImageHalfEvent");
            }

            public final void writeReportFile(String msg) {
                // One file per URL hash under filesDir/rn. FileOutputStream truncates, so a later
                // report with the same hash replaces the earlier text.
                File f = new File(context.getFilesDir() + "/rn/picat" + url.hashCode());
                // Creates the rn directory on first use, since FileOutputStream does not create
                // missing parent directories.
                f.getParentFile().mkdirs();
                try (FileOutputStream outputStream = new FileOutputStream(f)) {
                    outputStream.write(msg.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // Write failures are only logged and are never rethrown into the image read.
                    FastImageLog.logError("FastImageOkHttpProgressGlideModule", e.getMessage());
                }
            }
        };
    }


    /**
     * 创建请求拦截器，对请求和对ResponseBody的进度监听进行注册
     *
     * @param listener     监听
     * @param context      上下文
     * @return 拦截器
     */
    public static Interceptor createProgressInterceptor(ProgressListener listener, Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // use original request
                Request request = chain.request();
                Response response = chain.proceed(request);
                // The full URL string, query included, is the key, so callbacks must be registered
                // under exactly the string Glide requests.
                String responseUrl = request.url().toString();

                // newBuilder carries over status and headers, so only the body is swapped.
                return response
                        .newBuilder()
                        .body(createProgressResponseBody(response, responseUrl, listener, context))
                        .build();
            }
        };
    }

    /**
     * 表示使用给定键的新进度侦听器
     *
     * @param key      关联键
     * @param callback 要注册的侦听器
     */
    public static void addProgressCallback(String key, ProgressCallback callback) {
        // Register before the load starts. Reads that arrive earlier are dropped, because
        // onProgress returns early for unknown keys.
        progressListener.register(key, callback);
    }

    /**
     * 根据给定的键移除侦听器
     *
     * @param key 要删除的相关键
     */
    public static void removeProgressCallback(String key) {
        // Also clears the stored progress bucket, so a later load of the same URL starts notifying
        // from scratch.
        progressListener.removeKey(key);
    }

    /**
     * A progress callback registered for one URL key through addProgressCallback.
     */
    public interface ProgressCallback {
        void onProgress(String key, long bytesRead, long expectedLength);

        /**
         * @return the step, in percent, between two progress notifications; 0 notifies on every
         * read
         */
        float getGranularityPercentage();
    }

    public interface ProgressListener {
        /**
         * @param key           key
         * @param readEnd       已读取的bytes
         * @param contentLen    内容长度
         */
        void onProgress(String key, long readEnd, long contentLen);
    }

    /**
     * Fans progress out to per-key callbacks and throttles each one by its own granularity.
     */
    public static class ProgressListenerRegistry implements ProgressListener {

        /**
         * Callbacks per URL key. A key that is absent here makes onProgress a no-op.
         */
        public final Map<String, ProgressCallback> listeners = Collections.synchronizedMap(new WeakHashMap<>());
        /**
         * Holds, per key, the last progress bucket notified, as computed in shouldNotify.
         */
        public final Map<String, Long> contentLengths = Collections.synchronizedMap(new HashMap<>());

        @Override
        public void onProgress(String key, long readEnd, long contentLen) {
            ProgressCallback currentListener = listeners.get(key);
            if (currentListener == null) {
                return;
            }
            // Removal happens before notifying. The final update still reaches the callback
            // captured above, while any later reads for the key are ignored.
            boolean shouldRemove = contentLen <= readEnd;
            if (shouldRemove) {
                removeKey(key);
            }
            if (shouldNotify(key, readEnd, contentLen, currentListener.getGranularityPercentage())) {
                currentListener.onProgress(key, readEnd, contentLen);
            }
        }


        public void removeKey(String key) {
            listeners.remove(key);
            contentLengths.remove(key);
        }

        public final boolean shouldNotify(String key, long readEnd, long contentLen, float granularity) {
            // The first chunk, the final chunk and a zero granularity always notify, so the start
            // and end of every download are reported regardless of throttling.
            if (granularity == 0f || readEnd == 0L || contentLen == readEnd) {
                return true;
            }
            float percent = 100f * readEnd / contentLen;
            // Buckets progress by granularity. Example: granularity 10 and 2500 of 10000 bytes
            // gives 25 percent, which is bucket 2. At 2900 bytes it is still bucket 2, so that
            // update is suppressed. At 3000 bytes it becomes bucket 3 and notifies.
            long currentProgress = (long) (percent / granularity);
            Long lastProgress = contentLengths.get(key);
            if (lastProgress == null || currentProgress != lastProgress) {
                contentLengths.put(key, currentProgress);
                return true;
            }
            return false;
        }

        public void register(String key, ProgressCallback listener) {
            // A second registration for the same key replaces the earlier callback.
            listeners.put(key, listener);
        }

        public ProgressListenerRegistry() {
        }
    }

    /**
     * Delegates content type and length to the wrapped body and counts bytes as the caller reads
     * from source().
     */
    public static class ProgressResponseBody extends ResponseBody {

        public final ResponseBody body;

        public final ProgressListener listener;

        public final String key;

        public BufferedSource bufferedSource;

        public ProgressResponseBody(String key, ResponseBody body, ProgressListener listener) {
            this.key = key;
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated source() calls share one counter. Wrapping again
            // would restart totalBytesRead from zero.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(body.source()));
            }
            return bufferedSource;
        }

        /**
         * 返回一个{@link ForwardingSource},它用进度回调包装参数源
         *
         * @param source source
         * @return source
         */
        public final Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                public long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    long fullLength = body.contentLength();

                    if (bytesRead == -1L) { // this source is exhausted
                        // The end-of-stream check sees the real byte count before that count is
                        // overwritten on the next line.
                        onProgressChanged(totalBytesRead, fullLength);
                        // Forcing the total to the full length makes the final listener call meet
                        // contentLen <= readEnd. The registry then drops the key and shouldNotify
                        // reports the download as complete.
                        totalBytesRead = fullLength;
                    } else {
                        totalBytesRead += bytesRead;
                    }
                    // Also fires on the -1 end-of-stream read, so every stream ends with one
                    // update.
                    listener.onProgress(key, totalBytesRead, fullLength);
                    return bytesRead;
                }
            };
        }

        /**
         * 读取结束时调用，由子类实现
         *
         * @param readEnd       已读取的bytes
         * @param contentLen    内容长度
         */
        public void onProgressChanged(long readEnd, long contentLen) {
            throw null;
        }
    }
}
