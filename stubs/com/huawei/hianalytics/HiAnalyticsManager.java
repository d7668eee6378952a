/*
 * Stand-in for HiAnalytics' report listener registry (com.huawei.hianalytics.HiAnalyticsManager,
 * Huawei SDK, not served; the tree holds the SDK's ReportHandler that reads it).
 */
package com.huawei.hianalytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HiAnalyticsManager {
    public static final Map<String, ReportListener> reportListeners = new ConcurrentHashMap<>();
}
