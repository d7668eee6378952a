/*
 * Runs server-sent-event streams over one shared OkHttpClient. startSseNetwork posts a JSON body
 * with event-stream, cookie, user-agent and CSRF headers. openEventSource registers the stream in
 * eventSources under an id chosen by the caller. Its callbacks forward events to a
 * SocketEventListener, retry timeouts that got no response after a random delay, and report other
 * failures to HmiSseReportUtil. onOpen and onFailure both remove the id from the map, and
 * reConnect checks for that before reopening.
 */
package com.jallevio.client.framework.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import com.huawei.jallevio.ssenetwork.JallevioSSEListener;
import com.jallevio.client.framework.interceptor.netkit.CSRFTokenInterceptorNew;
import com.huawei.jallevio.ssenetwork.EventSourcesFactory;
import com.jallevio.client.framework.interceptor.netkit.HeaderInterceptorNew;
import unnamed.LogManager;
import com.huawei.jallevio.ssenetwork.IEventSource;
import unnamed.SecureRandomProvider;
import unnamed.SocketEventListener;
import com.jallevio.client.framework.utils2.JallevioDataUtils;

public class SseClient {
    private static final String TAG = "SSENetwork";
    /**
     * Retries allowed in a row before a timeout reaches the listener; the third consecutive
     * timeout resets the counter and is reported.
     */
    private static final int MAX_RECONNECT_COUNT = 2;
    /**
     * Streams keyed by caller id; an entry exists from openEventSource until cancelEventSource
     * removes it.
     */
    public static final ConcurrentHashMap<String, IEventSource> eventSources = new ConcurrentHashMap<>();
    /**
     * Built lazily by getOkHttpClient and then reused by every stream.
     */
    public static OkHttpClient sharedClient;
    /**
     * This counter is shared by all streams, not kept per id. It is reset to 0 when a stream opens
     * or when the limit is exceeded.
     */
    public static int reconnectCount = 0;

    public SseClient() {
    }

    public static class SseClientHolder {
        public static final SseClient INSTANCE = new SseClient();
        public static SseClient getInstance() {
            return INSTANCE;
        }
    }

    public static SseClient getInstance() {
        return SseClientHolder.getInstance();
    }

    /**
     * 取消EventSource
     * @param eventSourceId 要取消的EventSource的标识
     */
    public void cancelEventSource(String eventSourceId) {
        // Empty ids and ids with no stream are ignored, so a second cancel for the same id does
        // nothing.
        if (TextUtils.isEmpty(eventSourceId)) {
            return;
        }
        IEventSource eventSource = eventSources.get(eventSourceId);
        if (eventSource != null) {
            eventSource.cancel();
            eventSources.remove(eventSourceId);
        }
    }

    public final OkHttpClient getOkHttpClient() {
        OkHttpClient client = sharedClient;
        if (client == null) {
            // A read timeout of 0 disables the read limit, so a stream may stay idle indefinitely;
            // only connecting is capped, at 10 seconds.
            client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.SECONDS)
                    .build();
            sharedClient = client;
        }
        return client;
    }

    public final String getCookieHeader() {
        return JallevioDataUtils.getCookieString();
    }

    public final String buildErrorMessage(@NotNull String errorCode, @Nullable Throwable throwable,
                                       @Nullable Response response) {
        // An HTTP error response takes precedence over the error code, and its status message is
        // returned as is.
        if (response != null && !response.isSuccessful()) {
            return response.message();
        }
        String errorMessage = "";
        if (TextUtils.equals("-902", errorCode)) {
            errorMessage = "invalid message type";
        } else if (TextUtils.equals("-901", errorCode)) {
            errorMessage = JallevioFrameworkApplication.getInstance2().getString(R.string.errorTimeoutDefaultTip);
            // With a response present and an IOException, the exception's message replaces the
            // timeout text; if that message is null, reportConnectFail skips the report.
            if (response != null && throwable instanceof IOException) {
                errorMessage = throwable.getMessage();
            }
        } else {
            // Any other code leaves the message empty, and reportConnectFail still reports it.
            LogManager.logDebug(TAG, "errorCode else : " + errorCode);
        }
        return errorMessage;
    }

    public final void openEventSource(final String eventSourceId, final String url, final Request request, final OkHttpClient client,
                                 final SocketEventListener listener) {
        IEventSource call = EventSourcesFactory.createSseFactory(client).newEventSource(
            request,
            new JallevioSSEListener() {
                @Override
                public void onEvent(@NotNull IEventSource callCanceller, @NotNull String data) {
                    if (listener != null) {
                        listener.onEvent(data);
                    }
                }

                @Override
                public void onOpen(@NotNull IEventSource callCanceller) {
                    // When the library signals onOpen, this handler cancels and unregisters the
                    // stream and reports onClosed to the listener.
                    LogManager.logInfo(TAG, "onClosed");
                    cancelEventSource(eventSourceId);
                    if (listener != null) {
                        listener.onClosed();
                    }
                }

                @Override
                public void onFailure(@NotNull IEventSource callCanceller, @NotNull String errorCode,  @Nullable Throwable throwable, @Nullable Response response) {
                    LogManager.logDebug(TAG, "onFailure");
                    // Removing the id first lets the scheduled retry pass the containsKey check in
                    // reConnect.
                    cancelEventSource(eventSourceId);
                    String errorMessage = buildErrorMessage(errorCode, throwable, response);
                    // 超时且无响应时重连，超过最大次数后计数清零
                    if (TextUtils.equals("-901", errorCode) && response == null) {
                        reconnectCount++;
                        if (reconnectCount <= MAX_RECONNECT_COUNT) {
                            reConnect(eventSourceId, url, request, client, listener);
                            return;
                        } else {
                            reconnectCount = 0;
                        }
                    }
                    if (listener != null) {
                        listener.onFailure(errorCode, errorMessage);
                    }
                    reportConnectFail(errorCode, errorMessage, url);
                }

                @Override
                public void onResponse(@NonNull IEventSource callCanceller, @NonNull Response response) {
                    LogManager.logInfo(TAG, "onOpen");
                    // Clears the shared retry count once a stream receives its response.
                    reconnectCount = 0;
                    if (listener != null) {
                        // The listener gets a JSON string whose chatId comes from the
                        // "Ai-Search-ChatId" header, or is empty when that header is missing.
                        String chatId = response.header("Ai-Search-ChatId", "");
                        JSONObject responseOpen = new JSONObject();
                        try {
                            responseOpen.put("chatId", chatId);
                        } catch (JSONException e) {
                            LogManager.logError(TAG, "newEventSource onOpen JSONException");
                        }
                        listener.onOpen(responseOpen.toString());
                    }
                }
            }
        );
        // Registers the stream so that cancelEventSource and the retry check in reConnect can find
        // it by id.
        eventSources.put(eventSourceId, call);
    }

    public void startSseNetwork(String eventSourceId, String url, String body, @NotNull SocketEventListener listener) {
        LogManager.logInfo(TAG, "start openSSENetwork");
        // A missing id, url or body makes the call a silent no-op, and the listener gets no
        // callback.
        if (TextUtils.isEmpty(eventSourceId) || TextUtils.isEmpty(url) || TextUtils.isEmpty(body)) {
            return;
        }
        // Stops a stream already running under this id, so the new one replaces it.
        cancelEventSource(eventSourceId);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, body);
        Request request = new Request.Builder().addHeader("Accept", "text/event-stream")
                .addHeader("Cookie", getCookieHeader())
                .addHeader("User-Agent", HeaderInterceptorNew.getUserAgent())
                .addHeader("CsrfToken", CSRFTokenInterceptorNew.getCsrfToken())
                .url(url)
                .post(requestBody)
                .build();
        openEventSource(eventSourceId, url, request, getOkHttpClient(), listener);
    }

    /**
     * 抖动重连
     *
     * @param eventSourceId eventSourceId
     * @param listener      listener
     */
    public final void reConnect(final String eventSourceId, final String url, final Request request, final OkHttpClient client, final SocketEventListener listener) {
        // The retry reuses the same Request and client, scheduled through
        // JallevioThreadPool.submitToMainDelay.
        try {
            // nextInt(3) gives 0 to 2, so with reconnectCount 1 the delay is 1 to 3 seconds, and
            // with 2 it is 3 to 5 seconds.
            long nextDelaySeconds = SecureRandomProvider.secureRandom().nextInt(3) + reconnectCount * 2 - 1;
            JallevioThreadPool.submitToMainDelay(new Runnable() {
                @Override
                public void run() {
                    // A newer start for this id has taken over, so the retry is dropped.
                    if (!eventSources.containsKey(eventSourceId)) {
                        openEventSource(eventSourceId, url, request, client, listener);
                    }
                }
            }, TimeUnit.SECONDS.toMillis(nextDelaySeconds));
        } catch (Exception exception) {
            // A failure here is only logged: the listener was not told of the timeout and the
            // attempt is not reported.
            LogManager.logError(TAG, "reConnect exception");
        }
    }

    public final void reportConnectFail(String errorCode, String errorMessage, String url) {
        // Failures whose message contains "Socket closed", or that have no message, are not
        // reported; an empty message still is.
        if (errorMessage != null && !errorMessage.contains("Socket closed")) {
            HmiSseReportUtil.reportSseEvent(HmiSseReportUtil.SseEvenInfoEnum.SSE_LOG_CONNECT_FAIL, errorMessage, errorCode, url);
        }
    }
}
