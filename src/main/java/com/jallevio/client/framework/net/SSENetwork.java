/*
 * Opens server-sent event streams over OkHttp with a POSTed JSON body, keeping at most one live
 * stream per event type in eventSources. Opening a type first cancels its previous stream, and
 * each stream passes open, event, close and failure calls to the caller's listener. A timeout with
 * no response is retried up to twice after a short random delay. Other failures go to the listener
 * and are reported unless the message mentions a closed socket. reconnectCount and the map are
 * static and shared across all types.
 */
package com.jallevio.client.framework.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.logmaker.LogMaker;
import com.huawei.agconnect.apms.instrument.Instrumented;
import com.huawei.agconnect.apms.instrument.okhttp3.OkHttp3Instrumentation;
import com.huawei.jallevio.ssenetwork.EventSourcesFactory;
import com.huawei.jallevio.ssenetwork.IEventSource;
import com.huawei.jallevio.ssenetwork.SSEEventSourceListener;
import com.huawei.jallevio.ssenetwork.JallevioSSEListener;
import com.jallevio.client.common.utils.JallevioSecureRandomUtils;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.utils2.JallevioDataUtils;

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

/**
 * sse
 */
@Instrumented
public class SSENetwork {
    private static final String TAG = "SSENetwork";
    /**
     * Error codes compared against the errCode strings that the SSE listener passes to onFailure.
     */
    private static final String SSE_ERROR_TIMEOUT = "-901";
    private static final String SSE_ERROR_MESSAGE = "-902";

    private static final String CHATID = "Ai-Search-ChatId";

    private static final String CONTENT_TYPE = "application/json; charset=utf-8";
    private static final String KEY_ACCEPT = "Accept";
    private static final String KEY_COOKIE = "Cookie";
    private static final String VALUE_SSE = "text/event-stream";

    /**
     * Keyed by event type. An entry is removed when its type is cancelled, which also tells
     * pending retries whether a newer stream has replaced it.
     */
    public final static ConcurrentHashMap<String, IEventSource> eventSources = new ConcurrentHashMap<>();
    public static OkHttpClient client;

    /**
     * Static and shared by all event types. It is reset when a stream opens or the retry limit is
     * hit.
     */
    public static int reconnectCount = 0;

    public static SSENetwork getInstance() {
        return SSENetworkHolder.getInstance();
    }

    private SSENetwork() {
    }

    public final OkHttpClient getClient() {
        if (client == null) {
            // 读超时为0，保持流式连接
            client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(0L, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public void openSSENetwork(String eventType, String url, String body, @NotNull SSEEventSourceListener listener) {
        LogMaker.info(TAG, "start openSSENetwork");
        // An empty type, URL or body makes this return without opening anything or notifying the
        // listener.
        if (TextUtils.isEmpty(eventType) || TextUtils.isEmpty(url) || TextUtils.isEmpty(body)) {
            return;
        }

        // Cancelling first keeps one stream per event type; newEventSource stores the new one
        // under the same key.
        cancelEventSource(eventType);

        RequestBody requestBody = RequestBody.create(MediaType.parse(CONTENT_TYPE), body);
        Request.Builder request = new Request.Builder()
                .addHeader(KEY_ACCEPT, VALUE_SSE)
                .addHeader(KEY_COOKIE, getCookie())
                .url(url)
                .post(requestBody);
        newEventSource(eventType, url, OkHttp3Instrumentation.build(request), getClient(), listener);
    }

    public final void newEventSource(String eventType, String url, Request request, OkHttpClient client, SSEEventSourceListener listener) {
        // Creates the stream through the SSE factory and registers it under eventType right
        // afterwards. The callbacks below run later, as the stream's events arrive.
        IEventSource eventSource = EventSourcesFactory.createSseFactory(client)
                .newEventSource(request, new JallevioSSEListener() {

                    @Override
                    public void onOpen(@NotNull IEventSource eventSource) {
                        LogMaker.info(TAG, "onClosed");
                        // Removes this type's stream from the map before the caller is told that
                        // the stream ended.
                        cancelEventSource(eventType);
                        if (listener != null) {
                            listener.onClosed();
                        }
                    }

                    @Override
                    public void onEvent(@NotNull IEventSource eventSource, @NotNull String data) {
                        if (listener != null) {
                            listener.onEvent(data);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull IEventSource eventSource, @NonNull Response response) {
                        LogMaker.info(TAG, "onOpen");
                        // A successful response resets the shared retry counter. The
                        // Ai-Search-ChatId header, or "" when it is absent, is passed on as
                        // {"chatId": ...} JSON.
                        reconnectCount = 0;
                        if (listener != null) {
                            String chatId = response.header(CHATID, "");
                            JSONObject openObj = new JSONObject();
                            try {
                                openObj.put("chatId", chatId);
                            } catch (JSONException e) {
                                LogMaker.error(TAG, "newEventSource onOpen JSONException");
                            }
                            listener.onOpen(openObj.toString());
                        }
                    }

                    @Override
                    public void onFailure(@NotNull IEventSource eventSource, @NotNull String errCode, @Nullable Throwable throwable, @Nullable Response response) {
                        LogMaker.debug(TAG, "onFailure");
                        // The failed stream is cancelled and removed first, so the delayed retry's
                        // containsKey check passes unless a new open runs in between.
                        cancelEventSource(eventType);
                        String errorMessage = getErrorMessage(errCode, throwable, response);
                        // Only a timeout code with no response is retried. With the shared
                        // counter, the first timeout sets it to 1 and retries, and the second sets
                        // it to 2 and retries. The third sets it to 3, resets it to 0 and falls
                        // through to report the failure.
                        if (TextUtils.equals(SSE_ERROR_TIMEOUT, errCode) && response == null) {
                            reconnectCount++;
                            if (reconnectCount <= 2) {
                                scheduleReconnect(eventType, url, request, client, listener);
                                return;
                            } else {
                                reconnectCount = 0;
                            }
                        }

                        if (listener != null) {
                            listener.onFailure(errCode, errorMessage);
                        }
                        reportConnectFail(errCode, errorMessage, url);
                    }
                });

        eventSources.put(eventType, eventSource);
    }

    public final void scheduleReconnect(String eventType, String url, Request request, OkHttpClient client, SSEEventSourceListener listener) {
        try {
            // The delay in seconds is a random 0..2, plus reconnectCount*2, minus 1. That gives 1
            // to 3 seconds after the first timeout and 3 to 5 seconds after the second.
            int randomDelay = JallevioSecureRandomUtils.getSecureRandom().nextInt(3);
            int delay = randomDelay + reconnectCount * 2 - 1;
            JallevioThreadPool.submitToMainDelay(new Runnable() {
                @Override
                public void run() {
                    // A newer open for this type has taken over, so the retry is dropped.
                    if (!eventSources.containsKey(eventType)) {
                        newEventSource(eventType, url, request, client, listener);
                    }
                }
            }, TimeUnit.SECONDS.toMillis(delay));
        } catch (Exception e) {
            // An exception while scheduling is only logged, so that retry is lost and the listener
            // is not told.
            LogMaker.error(TAG, "reConnect exception");
        }
    }

    public final String getCookie() {
        return JallevioDataUtils.getCookieString();
    }


    public void cancelEventSource(String eventType) {
        if(TextUtils.isEmpty(eventType)) {
            return;
        }
        IEventSource eventSource = eventSources.get(eventType);
        // Cancels the stream and drops its map entry; an unknown type does nothing.
        if (eventSource != null) {
            eventSource.cancel();
            eventSources.remove(eventType);
        }
    }

    //连接失败上报
    public final void reportConnectFail(String errCode, String errorMessage, String url) {
        // Null messages and messages containing "Socket closed" are not reported.
        if (errorMessage != null && !errorMessage.contains("Socket closed")) {
            HmiSseReportUtil.reportSseEvent(HmiSseReportUtil.SseEvenInfoEnum.SSE_LOG_CONNECT_FAIL, errorMessage, errCode, url);
        }
    }
    public final String getErrorMessage(@NotNull String errCode, @Nullable Throwable throwable, @Nullable Response response) {
        String errorMessage = "";
        // Checks run in order. An unsuccessful response's message wins over the code, -902 gives
        // "invalid message type", and -901 gives the default timeout tip. That tip is replaced by
        // the IOException text only when a response is present; any other code returns "".
        if (response != null && !response.isSuccessful()) {
            errorMessage = response.message();
        } else if (TextUtils.equals(SSE_ERROR_MESSAGE, errCode)) {
            errorMessage = "invalid message type";
        } else if (TextUtils.equals(SSE_ERROR_TIMEOUT, errCode)) {
            errorMessage = JallevioFrameworkApplication.getInstance().getString(R.string.errorTimeoutDefaultTip);
            if (response != null && throwable instanceof IOException) {
                errorMessage = throwable.getMessage();
            }
        } else {
            LogMaker.debug(TAG, "errorCode else : " + errCode);
        }
        return errorMessage;
    }

    /**
     * Holder idiom: the instance is created when this nested class is first used, and class
     * initialization makes that creation happen exactly once.
     */
    public static class SSENetworkHolder {
        public static final SSENetwork instance = new SSENetwork();

        public static SSENetwork getInstance() {
            return instance;
        }
    }
}
