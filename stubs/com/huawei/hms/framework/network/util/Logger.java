// Stand-in for the HMS network framework (com.huawei.hms.framework.network): written from the app's callers.
package com.huawei.hms.framework.network.util;

import android.util.Log;

public class Logger {
    public static void e(String tag, Object message) {
        Log.e(tag, String.valueOf(message));
    }
}
