/*
 * Decides whether a log event passes; true means it is accepted.
 */
package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import org.jetbrains.annotations.NotNull;

public interface IFilter {
    /**
     * @return 如果{@link LogEvent}能通过过滤器，则返回true
     */
    boolean accept(@NotNull LogEvent logEvent);
}
