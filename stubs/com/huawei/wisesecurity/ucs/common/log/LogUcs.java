// Stand-in for the wisesecurity UCS SDK com.huawei.wisesecurity.ucs.common.log.LogUcs: error logging
// through android.util.Log, the message formatted with its arguments.
package com.huawei.wisesecurity.ucs.common.log;

import android.util.Log;

import java.util.IllegalFormatException;

public class LogUcs {
    public static void e(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    private static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            return String.valueOf(message);
        }
        try {
            return String.format(message, args);
        } catch (IllegalFormatException e) {
            return message;
        }
    }
}
