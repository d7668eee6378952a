/*
 * Logs at debug level and records a new RNJSException on the given crash reporter; its message is
 * the strategy's name, "RNJSExceptionStrategy", not the exception's.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.RNJSException;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class RNJSExceptionStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logDebug("RNJSExceptionStrategy", "onAgcCrashReport");
        crashReport.recordException(new RNJSException("RNJSExceptionStrategy"));
    }
}
