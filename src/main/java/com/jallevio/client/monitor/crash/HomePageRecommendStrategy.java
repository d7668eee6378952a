/*
 * Logs at info level and records a new HomePageRecommend exception, with its class name as the
 * message, on the given crash reporter; the context goes unused.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.exceptions.HomePageRecommend;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.LogManager;

public class HomePageRecommendStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, AGConnectCrash crashReport) {
        LogManager.Logger.logInfo("HomePageRecommendStrategy", "onAgcCrashReport");
        crashReport.recordException(new HomePageRecommend("HomePageRecommend"));
    }
}
