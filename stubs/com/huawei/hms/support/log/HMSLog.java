/*
 * Stand-in for HMS Core's log helper (com.huawei.hms.support.log.HMSLog, Huawei SDK, not served):
 * hands each line on to android.util.Log.
 */
package com.huawei.hms.support.log;

import android.util.Log;

public class HMSLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
