/*
 * Logs at debug level and records a new InterfaceException from the React Native crash-record
 * package, with its class name as the message, on the given crash reporter.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.rn.react.crashrecord.InterfaceException;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class InterfaceExceptionStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logDebug("InterfaceExceptionStrategy", "onAgcCrashReport");
        crashReport.recordException(new InterfaceException("InterfaceException"));
    }
}
