/*
 * Logs at debug level and records a new NetInterfaceEvent, with its class name as the message, on
 * the given crash reporter; the context parameter goes unused.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.NetInterfaceEvent;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class NetInterfaceEventStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logDebug("NetInterfaceEventStrategy", "onAgcCrashReport");
        crashReport.recordException(new NetInterfaceEvent("NetInterfaceEvent"));
    }
}
