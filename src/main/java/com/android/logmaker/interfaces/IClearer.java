/*
 * Removes log files from the given directory according to its own policy.
 */
package com.android.logmaker.interfaces;

import org.jetbrains.annotations.NotNull;

public interface IClearer {
    void clear(@NotNull String directory);
}
