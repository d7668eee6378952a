/*
 * Logs at info level and records a new ImageHalfEvent, with its class name as the message, on the
 * given crash reporter; the context goes unused.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.ImageHalfEvent;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class ImageHalfEventStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logInfo("ImageHalfEventStrategy", "onAgcCrashReport");
        crashReport.recordException(new ImageHalfEvent("ImageHalfEvent"));
    }
}
