/*
 * Runs on the supplied looper and reacts only to messages whose what is 1. For each such message,
 * it calls onReport with 0 and then with 1 on every non-null listener in the static map on
 * HiAnalyticsManager. All other message codes are ignored.
 */
package com.huawei.hianalytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ReportHandler extends Handler {
    public final HiAnalyticsManager manager;

    public ReportHandler(HiAnalyticsManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.manager.getClass();
            for (ReportListener reportListener : HiAnalyticsManager.reportListeners.values()) {
                // Null entries in the map are skipped instead of throwing.
                if (reportListener != null) {
                    reportListener.onReport(0);
                    reportListener.onReport(1);
                }
            }
        }
    }
}
