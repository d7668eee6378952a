/*
 * Callbacks for dispatching an event, flushing cache and writer, and stopping.
 */
package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import org.jetbrains.annotations.NotNull;

public interface ILogFlow {
    void dispatch(@NotNull LogEvent logEvent);

    void flushCache();

    void flushWriter();

    void onStop();
}
