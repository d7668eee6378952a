/*
 * Turns a log event into the text stored for it.
 */
package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import org.jetbrains.annotations.NotNull;

public interface IFormatter {
    String format(@NotNull LogEvent event);
}
