package com.huawei.jallevio.ssenetwork;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Empty default bodies, so a subclass overrides only the callbacks it needs. errorCode and
 * errorMessage may be null.
 */
public class SSEEventSourceListener {
    /**
     * onEvent
     *
     * @param data data
     */
    public void onEvent(@NotNull String data) {
        // nothing to do here
    }

    /**
     * onOpen
     *
     * @param data data
     */
    public void onOpen(String data) {

    }

    /**
     * onFailure
     *
     * @param errorCode errorCode
     * @param errorMessage errorMessage
     */
    public void onFailure(@Nullable String errorCode, @Nullable String errorMessage) {

    }

    /**
     * onClosed
     *
     */
    public void onClosed() {
        // nothing to do here
    }
}
