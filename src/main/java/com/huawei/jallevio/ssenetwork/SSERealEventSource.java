/*
 * Runs one server-sent-events request over OkHttp and passes what it reads to a
 * JallevioSSEListener. connect enqueues the call with this object as its Callback, so OkHttp later
 * calls onResponse or onFailure on its own thread. onResponse hands the response to
 * handleResponse, which checks status and content type, reports onResponse, reads every line
 * through readEvents and then reports onOpen. Failures carry a string code: the HTTP status,
 * "-901" for I/O errors, or "-902" for bad responses and other exceptions.
 */
package com.huawei.jallevio.ssenetwork;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.agconnect.apms.instrument.Instrumented;
import com.huawei.agconnect.apms.instrument.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.EventListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;

/**
 * SSERealEventSource
 */
@Instrumented
class SSERealEventSource implements IEventSource, Callback {
    /**
     * Both are set once in the constructor; a null request makes connect do nothing, and a null
     * listener makes handleResponse only log.
     */
    public final Request request;
    public final JallevioSSEListener listener;
    /**
     * Stays null until connect enqueues a call, so cancel before that does nothing.
     */
    public Call call;

    /**
     * Creates a new event source.
     * @param request request
     * @param listener listener
     */
    public SSERealEventSource(final Request request, final JallevioSSEListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /**
     * connect
     *
     * @param client client
     */
    public void connect(OkHttpClient client) {
        if (this.request == null || client == null) {
            return;
        }
        OkHttpClient eventClient = client.newBuilder()
                .eventListener(EventListener.NONE)
                .build();
        Request request = this.request;
        if (!(eventClient instanceof OkHttpClient)) {
            this.call = eventClient.newCall(request);
        } else {
            this.call = OkHttp3Instrumentation.newCall(eventClient, request);
        }
        // enqueue returns at once; the result arrives on OkHttp's dispatcher thread, so every
        // listener call below runs there.
        this.call.enqueue(this);
    }

    /**
     * Only the type and subtype are compared, so "text/event-stream; charset=utf-8" passes, while
     * "application/json" or a missing content type fails.
     */
    public final boolean isEventStream(ResponseBody body) {
        MediaType contentType = body.contentType();
        if (contentType == null) {
            return false;
        }
        return contentType.type().equals("text") && contentType.subtype().equals("event-stream");
    }

    public final void handleResponse(RealCall call, Response response) {
        if (this.listener == null) {
            LogMaker.warn("SSERealEventSource", "listener is null!");
            return;
        }
        // A non-2xx status such as 404 is reported with the code "404", and the body is not read.
        if (!response.isSuccessful()) {
            this.listener.onFailure(this, String.valueOf(response.code()), null, response);
            return;
        }
        ResponseBody body = response.body();
        if (body == null || !isEventStream(body)) {
            this.listener.onFailure(this, "-902",
                    new IllegalStateException("Invalid content-type: " + (body == null ? null : body.contentType())),
                    response);
            return;
        }

        // Ends the call timeout before the long read starts, so a stream that stays open a long
        // time is not cut off by it.
        call.timeoutEarlyExit();
        try {
            this.listener.onResponse(this, response);
            readEvents(response);
            this.listener.onOpen(this);
        } catch (IOException e) {
            // An I/O error during the read ends the stream with "-901", and onOpen is then not
            // called.
            this.listener.onFailure(this, "-901", e, response);
        }
    }

    @Override
    public void cancel() {
        if (this.call != null) {
            this.call.cancel();
        }
    }

    /**
     * readEvents
     *
     * @param response response
     * @throws IOException Exception
     */
    public final void readEvents(Response response) throws IOException {
        if (response == null || !response.isSuccessful() || response.body() == null) {
            if (this.listener != null) {
                this.listener.onFailure(this, "-902", null, response);
            }
            return;
        }
        BufferedSource bufferedSource = response.body().source();
        // Lines are read until the end of the stream; blank lines are skipped, and each other line
        // is sent on its own with "\n\n" appended, so "data: x" arrives as "data: x\n\n".
        while (!bufferedSource.exhausted()) {
            String tem = bufferedSource.readUtf8Line();
            if (!TextUtils.isEmpty(tem)) {
                this.listener.onEvent(this, tem + "\n\n");
            }
        }
    }
    
    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException throwable) {
        if (listener != null) {
            listener.onFailure(this, "-901",throwable, null);
        }
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) {
        try {
            handleResponse((RealCall)call, response);
        } catch (Exception e) {
            if (this.listener != null) {
                this.listener.onFailure(this, "-902", e, response);
            }
        } finally {
            // The body is closed only after handleResponse returns, so it stays open for the whole
            // read; it is closed whether handling ends normally or with an exception.
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                responseBody.close();
            }
        }
    }
}
