/*
 * Logs at info level and records a new HomePageEvent2, with its class name as the message, on the
 * given crash reporter; the context goes unused.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.HomePageEvent2;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class HomePageEventStrategy2 implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logInfo("HomePageEventStrategy2", "onAgcCrashReport");
        crashReport.recordException(new HomePageEvent2("HomePageEvent2"));
    }
}
