// Stand-in for the Huawei QR code scan SDK com.huawei.qrcode.util.LogX: logging through
// android.util.Log; a message flagged sensitive is not written.
package com.huawei.qrcode.util;

import android.util.Log;

public class LogX {
    private static final String TAG = "QRCode";

    public static void i(String message, boolean isSensitive) {
        if (!isSensitive) {
            Log.i(TAG, message);
        }
    }

    public static void e(String message, boolean isSensitive) {
        if (!isSensitive) {
            Log.e(TAG, message);
        }
    }

    public static void e(String message, Throwable throwable, boolean isSensitive) {
        if (!isSensitive) {
            Log.e(TAG, message, throwable);
        }
    }
}
