/*
 * Changes fields of a log event in place and returns nothing.
 */
package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import org.jetbrains.annotations.NotNull;

public interface IModifier {
    void modify(@NotNull LogEvent logEvent);
}
