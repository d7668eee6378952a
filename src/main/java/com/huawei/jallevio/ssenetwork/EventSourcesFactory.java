package com.huawei.jallevio.ssenetwork;

import com.huawei.agconnect.apms.instrument.okhttp3.OkHttp3Instrumentation;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

/**
 * EventSourcesFactory
 */
public class EventSourcesFactory {
    
    /**
     * createSseFactory
     *
     * @param okHttpClient client used to open the event streams
     * @return IEventSource.SseFactory factory that opens an event source per request
     */
    public static IEventSource.SseFactory createSseFactory(final OkHttpClient okHttpClient) {
        // Each call builds a new source and starts it at once, so the returned source is already
        // connecting.
        return new IEventSource.SseFactory() {
            @Override
            public IEventSource newEventSource(@NotNull Request request, @NotNull JallevioSSEListener listener) {
                if (request.header("Accept") == null) {
                    // Ask for an event stream unless the caller set its own Accept header.
                    Request.Builder builder = request.newBuilder()
                            .addHeader("Accept", "text/event-stream");
                    if (!(builder instanceof Request.Builder)) {
                        request = builder.build();
                    } else {
                        request = OkHttp3Instrumentation.build(builder);
                    }
                }
                // The request goes out through enqueue, so listener callbacks arrive on OkHttp's
                // dispatcher thread, not the caller's.
                SSERealEventSource realEventSource = new SSERealEventSource(request, listener);
                realEventSource.connect(okHttpClient);
                return realEventSource;
            }
        };
    }
}
