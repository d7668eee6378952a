package com.huawei.jallevio.ssenetwork;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JallevioSSEListener
 */
public abstract class JallevioSSEListener {
    
    /**
     * onOpen, called once the event stream has been read to its end
     *
     * @param eventSource eventSource
     */
    public abstract void onOpen(@NotNull IEventSource eventSource);

    /**
     * onEvent
     *
     * @param eventSource event source
     * @param data event data
     */
    public abstract void  onEvent(@NotNull IEventSource eventSource, @NotNull String data);

    /**
     * onFailure
     *
     * @param eventSource event source
     * @param statusCode status or error code
     * @param error error
     * @param response response
     */
    public abstract void onFailure(@NotNull IEventSource eventSource, @NotNull String statusCode, @Nullable Throwable error, @Nullable Response response);

    /**
     * onResponse
     *
     * @param eventSource event source
     * @param response response
     */
    public abstract void onResponse(@NotNull IEventSource eventSource, @NotNull Response response);
}
