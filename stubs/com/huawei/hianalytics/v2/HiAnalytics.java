/*
 * Stand-in for HiAnalytics' static entry (com.huawei.hianalytics.v2.HiAnalytics, Huawei SDK, not
 * served): records into the default HiAnalyticsInstance, locally; nothing is sent.
 */
package com.huawei.hianalytics.v2;

import android.content.Context;

import com.huawei.hianalytics.process.HiAnalyticsInstance;

import java.util.Collections;
import java.util.LinkedHashMap;

public class HiAnalytics {
    public static void onEvent(String eventId, LinkedHashMap<String, ?> values) {
        HiAnalyticsInstance instance = HiAnalyticsInstance.getDefaultInstance();
        if (instance != null) {
            instance.onEvent(eventId, values);
        }
    }

    public static void onResume(Context context) {
        HiAnalyticsInstance instance = HiAnalyticsInstance.getDefaultInstance();
        if (instance != null && context != null) {
            instance.onEvent("$resume", Collections.singletonMap("page", context.getClass().getName()));
        }
    }

    public static void onPause(Context context) {
        HiAnalyticsInstance instance = HiAnalyticsInstance.getDefaultInstance();
        if (instance != null && context != null) {
            instance.onEvent("$pause", Collections.singletonMap("page", context.getClass().getName()));
        }
    }

    public static void onReport() {
        HiAnalyticsInstance instance = HiAnalyticsInstance.getDefaultInstance();
        if (instance != null) {
            instance.onReport();
        }
    }
}
