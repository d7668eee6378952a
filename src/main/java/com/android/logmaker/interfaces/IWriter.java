/*
 * Receives finished log text and can be told to flush.
 */
package com.android.logmaker.interfaces;

import org.jetbrains.annotations.NotNull;

public interface IWriter {
    /**
     * @param output 日志内容
     */
    void write(@NotNull String output);

    void flush();
}
