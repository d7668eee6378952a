/*
 * Reports a business event by logging at debug level and recording a new APMSException, whose
 * message is its class name, on the given crash reporter; the context goes unused.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.APMSException;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class APMSExceptionStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logDebug("APMSExceptionStrategy", "onAgcCrashReport");
        crashReport.recordException(new APMSException("APMSException"));
    }
}
