/*
 * Logs at debug level under the tag "HomePageEventSimpleRnStrategy" and records a new
 * HomePageSimpleRnEvent, with its class name as the message, on the given crash reporter; the
 * context goes unused.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.HomePageSimpleRnEvent;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class HomePageSimpleRnEventStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logDebug("HomePageEventSimpleRnStrategy", "onAgcCrashReport");
        crashReport.recordException(new HomePageSimpleRnEvent("HomePageSimpleRnEvent"));
    }
}
