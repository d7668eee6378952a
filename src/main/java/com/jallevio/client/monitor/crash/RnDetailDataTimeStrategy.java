/*
 * Logs "onAgcBussinessReport" at debug level and records a new RnDetailDataTime exception, with
 * its class name as the message, on the given crash reporter.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.RnDetailDataTime;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class RnDetailDataTimeStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logDebug("RnDetailDataTimeStrategy", "onAgcBussinessReport");
        crashReport.recordException(new RnDetailDataTime("RnDetailDataTime"));
    }
}
