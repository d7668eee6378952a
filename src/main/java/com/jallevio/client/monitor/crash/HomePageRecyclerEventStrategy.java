/*
 * Logs at debug level and records a new HomePageRecyclerEvent, with its class name as the message,
 * on the given crash reporter; the context parameter goes unused here.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.HomePageRecyclerEvent;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class HomePageRecyclerEventStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logDebug("HomePageRecyclerEventStrategy", "onAgcCrashReport");
        crashReport.recordException(new HomePageRecyclerEvent("HomePageRecyclerEvent"));
    }
}
