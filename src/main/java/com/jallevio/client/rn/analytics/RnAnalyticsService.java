/*
 * Native service registered under "analytics"; its setImpl, called from RnSoul.init, only writes a
 * log line and keeps no reference to the implementation.
 */
package com.jallevio.client.rn.analytics;

import com.jallevio.client.rn.communication.BaseNativeService;
import com.jallevio.client.rn.utils.RnLog;

/**
 * 分析统计服务
 */
public class RnAnalyticsService extends BaseNativeService {
    private static final String TAG = "RnAnalyticsService";

    /**
     * setImpl
     * @param rnAnalytics IRnAnalytics
     */
    public void setImpl(IRnAnalytics rnAnalytics) {
        RnLog.i(TAG, "isetImpl");
    }
}
