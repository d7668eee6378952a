/*
 * Logs "onAgcBussinessReport" at debug level and records a new OracleScreenLoadingEvent, with its
 * class name as the message, on the given crash reporter; the context goes unused.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.OracleScreenLoadingEvent;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class OracleScreenLoadingEventStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logDebug("OracleScreenLoadingEventStrategy", "onAgcBussinessReport");
        crashReport.recordException(new OracleScreenLoadingEvent("OracleScreenLoadingEvent"));
    }
}
