/*
 * Logs at info level and records a new HomePageEvent1, with its class name as the message, on the
 * given crash reporter; the context goes unused.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.HomePageEvent1;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class HomePageEventStrategy1 implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logInfo("HomePageEventStrategy1", "onAgcCrashReport");
        crashReport.recordException(new HomePageEvent1("HomePageEvent1"));
    }
}
