/*
 * Stand-in for HiAnalytics' reporting instance (com.huawei.hianalytics.process.HiAnalyticsInstance,
 * Huawei SDK, not served). There is no collect server: events are queued here and, on report, written
 * to the local log under the tag "HiAnalytics" and dropped. The newest created instance is the
 * default one that com.huawei.hianalytics.v2.HiAnalytics records into; before any is created, events
 * are not recorded.
 */
package com.huawei.hianalytics.process;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HiAnalyticsInstance {
    private static final int MAX_QUEUED = 1000;

    private static volatile HiAnalyticsInstance defaultInstance;

    private final String tag;

    private final HiAnalyticsConfig config;

    private final List<String> queue = new ArrayList<>();

    private HiAnalyticsInstance(String tag, HiAnalyticsConfig config) {
        this.tag = tag;
        this.config = config;
    }

    public static HiAnalyticsInstance getDefaultInstance() {
        return defaultInstance;
    }

    public synchronized void onEvent(String eventId, Map<String, ?> values) {
        if (queue.size() >= MAX_QUEUED) {
            queue.remove(0);
        }
        queue.add(eventId + " " + values);
    }

    public synchronized void onReport() {
        for (String event : queue) {
            Log.i("HiAnalytics", tag + " " + event);
        }
        queue.clear();
    }

    public static class Builder {
        private final Context context;

        private HiAnalyticsConfig maintConf;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaintConf(HiAnalyticsConfig config) {
            this.maintConf = config;
            return this;
        }

        public HiAnalyticsInstance create(String tag) {
            HiAnalyticsInstance instance = new HiAnalyticsInstance(tag, maintConf);
            defaultInstance = instance;
            return instance;
        }
    }
}
