// Stand-in for the HwID auth SDK com.huawei.hwidauth.utils.LogUtil: error logging through
// android.util.Log; a message flagged sensitive is not written.
package com.huawei.hwidauth.utils;

import android.util.Log;

public class LogUtil {
    public static void logError(String tag, String message, boolean isSensitive) {
        if (!isSensitive) {
            Log.e(tag, message);
        }
    }
}
