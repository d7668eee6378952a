/*
 * Callback contract: an implementation gets a context and a crash reporter and records its event
 * there.
 */
package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.monitor.crash.AGConnectCrash;

public interface AgcBusinessStrategy {

    void onAgcBussinessReport(Context context, AGConnectCrash crashReport);
}
