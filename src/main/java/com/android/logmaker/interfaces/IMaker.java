/*
 * A log output: it accepts events through log, receives cached data of type T through write, and
 * can flush and stop.
 */
package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import org.jetbrains.annotations.NotNull;

public interface IMaker<T> {
    /**
     * 请求执行写操作，可以是直接写，也可以是先做缓存
     */
    boolean log(@NotNull LogEvent logEvent);

    /**
     * 请求执行写操作，通常在缓存后才会执行
     */
    void write(T data);

    void flushCache();

    void flushWriter();

    void onStop();
}
