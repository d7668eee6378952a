/*
 * Logs at debug level and records a new HomePageEvent, with its class name as the message, on the
 * given crash reporter; the context goes unused.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.HomePageEvent;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class HomePageEventStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logDebug("HomePageEventStrategy", "onAgcCrashReport");
        crashReport.recordException(new HomePageEvent("HomePageEvent"));
    }
}
