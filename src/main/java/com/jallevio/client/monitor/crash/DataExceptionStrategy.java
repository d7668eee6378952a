/*
 * Logs at debug level and records a new DataException, with its class name as the message, on the
 * given crash reporter; the context goes unused.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.rn.react.crashrecord.DataException;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class DataExceptionStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logDebug("DataExceptionStrategy", "onAgcCrashReport");
        crashReport.recordException(new DataException("DataException"));
    }
}
