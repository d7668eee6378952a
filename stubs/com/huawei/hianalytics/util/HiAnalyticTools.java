/*
 * Stand-in for HiAnalytics' tools (com.huawei.hianalytics.util.HiAnalyticTools, Huawei SDK, not
 * served): the log level is what android.util.Log already gives, so enabling it only notes the level.
 */
package com.huawei.hianalytics.util;

import android.content.Context;
import android.util.Log;

public class HiAnalyticTools {
    public static void enableLog(Context context, int level) {
        Log.println(level, "HiAnalytics", "log enabled at level " + level);
    }
}
