/*
 * Logs at info level and records a new RequestBackOver5s exception, with its class name as the
 * message, on the given crash reporter; the context goes unused.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.RequestBackOver5s;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class RequestBackOver5sStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logInfo("RequestBackOver5sStrategy", "onAgcCrashReport");
        crashReport.recordException(new RequestBackOver5s("RequestBackOver5s"));
    }
}
