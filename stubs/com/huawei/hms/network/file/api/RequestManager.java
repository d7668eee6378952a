// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.api;

import android.content.Context;

import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.file.api.exception.NetworkException;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Runs transfers on a pool of the configured size, each through OkHttp, tries one that got no
 * reply again up to the configured times, and tells its Callback how it went.
 */
public abstract class RequestManager {
    private static volatile Context appContext;

    private final GlobalRequestConfig config;
    private final ExecutorService executor;
    private final OkHttpClient okHttpClient = NetworkKit.getInstance().baseClient();
    private final Map<Long, Call> calls = new ConcurrentHashMap<>();
    private final Set<Long> canceled = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

    protected RequestManager(GlobalRequestConfig config, Context context) {
        this.config = config != null ? config : newGlobalRequestConfigBuilder().build();
        this.executor = Executors.newFixedThreadPool(this.config.getThreadPoolSize());
        if (context != null && appContext == null) {
            init(context);
        }
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static GlobalRequestConfig.Builder newGlobalRequestConfigBuilder() {
        return new GlobalRequestConfig.Builder();
    }

    protected static Context context() {
        return appContext;
    }

    /**
     * Stops the transfer; its callback hears onException with a CANCEL response.
     */
    public Result cancelRequest(long requestId) {
        // Cancel is the only way offered here to stop a transfer. The kit's RequestManager also
        // has pauseRequest, and nothing in this stub ever reports Result.PAUSE.
        canceled.add(requestId);
        Call call = calls.get(requestId);
        if (call != null) {
            call.cancel();
        }
        return new Result(Result.SUCCESS);
    }

    /**
     * One try of a transfer; a reply that is no success is thrown as a StatusException, whose
     * content (the reply text of an upload, null for a download) goes to the failure Response.
     */
    protected interface Transfer<R extends Request, T> {
        T run(R request, Exchange exchange) throws IOException;
    }

    /**
     * What a Transfer uses to go out and to report progress.
     */
    protected interface Exchange {
        okhttp3.Response execute(okhttp3.Request request) throws IOException;

        void progress(long finishedSize, long totalSize);
    }

    protected static class StatusException extends IOException {
        private final int code;
        private final String content;

        public StatusException(int code, String content) {
            super("HTTP " + code);
            this.code = code;
            this.content = content;
        }
    }

    protected <R extends Request, T> Result submit(final R request, final Callback<R, T> callback,
        final Transfer<R, T> transfer) {
        if (request == null || callback == null || executor.isShutdown()) {
            return new Result(Result.REFUSED);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                R started = callback.onStart(request);
                runTransfer(started != null ? started : request, request.getId(), callback, transfer);
            }
        });
        return new Result(Result.SUCCESS);
    }

    @SuppressWarnings("unchecked")
    private <R extends Request, T> void runTransfer(final R request, final long id, final Callback<R, T> callback,
        Transfer<R, T> transfer) {
        final int[] lastCode = {200};
        Exchange exchange = new Exchange() {
            @Override
            public okhttp3.Response execute(okhttp3.Request okRequest) throws IOException {
                Call call = okHttpClient.newCall(okRequest);
                calls.put(id, call);
                if (canceled.contains(id)) {
                    call.cancel();
                }
                okhttp3.Response response = call.execute();
                lastCode[0] = response.code();
                return response;
            }

            @Override
            public void progress(long finishedSize, long totalSize) {
                callback.onProgress(request, new Progress(finishedSize, totalSize));
            }
        };
        try {
            for (int attempt = 0; ; attempt++) {
                try {
                    if (canceled.contains(id)) {
                        throw new IOException("Canceled");
                    }
                    T content = transfer.run(request, exchange);
                    callback.onSuccess(new Response<R, T, Closeable>(request, content, lastCode[0]));
                    return;
                } catch (StatusException e) {
                    callback.onException(request, new NetworkException(e.getMessage(), e),
                        new Response<R, T, Closeable>(request, (T) e.content, e.code));
                    return;
                } catch (IOException e) {
                    if (canceled.contains(id)) {
                        callback.onException(request, new NetworkException("canceled", e),
                            new Response<R, T, Closeable>(request, null, Result.CANCEL));
                        return;
                    }
                    if (attempt >= config.getRetryTimes()) {
                        callback.onException(request, new NetworkException(String.valueOf(e.getMessage()), e),
                            new Response<R, T, Closeable>(request, null, -1));
                        return;
                    }
                }
            }
        } finally {
            calls.remove(id);
            canceled.remove(id);
        }
    }
}
