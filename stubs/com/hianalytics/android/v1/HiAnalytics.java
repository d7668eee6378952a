/*
 * Stand-in for the old HiAnalytics SDK (com.hianalytics.android.v1.HiAnalytics, Huawei SDK, not
 * served). There is no collect server: events are kept in a bounded local queue (at most setMaxMsg
 * entries) and written to the local log under the tag "HiAnalytics" when a session pauses.
 */
package com.hianalytics.android.v1;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class HiAnalytics {
    private static final List<String> QUEUE = new ArrayList<>();

    private static long maxMsg = 500L;

    private static long sessionExpireTimeOut = 30L;

    public static synchronized void setMaxMsg(long max) {
        maxMsg = max;
    }

    public static synchronized void setSessionExpireTimeOut(long seconds) {
        sessionExpireTimeOut = seconds;
    }

    public static synchronized void onEvent(Context context, String event, String value) {
        while (!QUEUE.isEmpty() && QUEUE.size() >= maxMsg) {
            QUEUE.remove(0);
        }
        QUEUE.add(event + " " + value);
    }

    public static synchronized void onResume(Context context) {
        Log.i("HiAnalytics", "resume " + (context == null ? "" : context.getClass().getName()));
    }

    public static synchronized void onPause(Context context) {
        for (String event : QUEUE) {
            Log.i("HiAnalytics", event);
        }
        QUEUE.clear();
        Log.i("HiAnalytics", "pause " + (context == null ? "" : context.getClass().getName()));
    }
}
