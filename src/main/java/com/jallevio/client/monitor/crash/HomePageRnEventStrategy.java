/*
 * Logs at debug level and records a new HomePageRnEvent, with its class name as the message, on
 * the given crash reporter; the context goes unused.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.HomePageRnEvent;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class HomePageRnEventStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logDebug("HomePageRnEventStrategy", "onAgcCrashReport");
        crashReport.recordException(new HomePageRnEvent("HomePageRnEvent"));
    }
}
