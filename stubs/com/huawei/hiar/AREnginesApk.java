// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// No AR Engine service is installed in a JVM host, so it is never ready.
package com.huawei.hiar;

import android.content.Context;

public class AREnginesApk {
    public static boolean isAREngineApkReady(Context context) {
        return false;
    }
}
