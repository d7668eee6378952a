/*
 * Selects log events; pick returns true for an event that passes.
 */
package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import org.jetbrains.annotations.NotNull;

public interface IPicker {
    /**
     * @return 如果{@link LogEvent} 通过过滤器，则返回true
     */
    boolean pick(@NotNull LogEvent logEvent);
}
