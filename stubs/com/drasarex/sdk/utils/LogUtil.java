// Stand-in for the renamed AR/3D SDK's log helper (com.drasarex.sdk.utils.LogUtil).
package com.drasarex.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void Logi(String message) {
        Log.i("ARSDK", message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
