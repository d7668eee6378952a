/*
 * Logs at debug level and records a new RnDetailError exception, with its class name as the
 * message, on the given crash reporter; the context goes unused.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.RnDetailError;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class RnDetailErrorStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logDebug("RnDetailErrorStrategy", "onAgcBussinessReport");
        crashReport.recordException(new RnDetailError("RnDetailError"));
    }
}
