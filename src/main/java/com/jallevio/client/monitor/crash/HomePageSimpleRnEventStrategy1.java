/*
 * Logs at debug level and records a new HomePageSimpleRnEvent1, with its class name as the
 * message, on the given crash reporter; the context parameter goes unused here.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.HomePageSimpleRnEvent1;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class HomePageSimpleRnEventStrategy1 implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logDebug("HomePageSimpleRnEventStrategy1", "onAgcCrashReport");
        crashReport.recordException(new HomePageSimpleRnEvent1("HomePageSimpleRnEvent1"));
    }
}
