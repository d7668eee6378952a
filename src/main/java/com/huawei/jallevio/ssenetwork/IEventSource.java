package com.huawei.jallevio.ssenetwork;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

/**
 * A running stream handle. SseFactory builds one per request and starts it before returning it.
 */
public interface IEventSource {

    /**
     * cancel
     *
     */
    void cancel();
    
    /**
     * SseFactory
     *
     */
    interface SseFactory {
        /**
         * newEventSource
         *
         * @param request request
         * @param sSEListener sseListener
         * @return IEventSource
         */
        IEventSource newEventSource(@NotNull Request request, @NotNull JallevioSSEListener sSEListener);
    }
}
