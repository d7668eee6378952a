/*
 * Buffers events and pushes batched output of type T to its assigned maker.
 */
package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import org.jetbrains.annotations.NotNull;

public interface ICacher<T> {
    void cache(@NotNull LogEvent logEvent);

    void flush();

    void setMaker(@NotNull IMaker<T> maker);
}
