/*
 * Stand-in for HiAnalytics' report listener (com.huawei.hianalytics.ReportListener, Huawei SDK, not
 * served; the tree holds the SDK's ReportHandler that calls it).
 */
package com.huawei.hianalytics;

public interface ReportListener {
    void onReport(int type);
}
