/*
 * Maps levels 0 to 4 to the letters V, D, I, W and E, so 3 gives "W"; any other level gives "".
 */
package com.android.logmaker.constants;

import org.jetbrains.annotations.NotNull;

public class LogLevel {
    public static final String[] NAMES = {"V", "D", "I", "W", "E"};

    @NotNull
    public static String nameOf(int level) {
        if (level > -1 && level < 5) {
            return NAMES[level + 0];
        }

        return "";
    }
}
