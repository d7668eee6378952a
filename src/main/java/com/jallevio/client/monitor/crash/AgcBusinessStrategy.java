package com.jallevio.client.monitor.crash;

import android.content.Context;

import unnamed.CrashReporter;

/**
 * A business event reporter. Each implementation records its own exception type on the given crash
 * reporter.
 */
public interface AgcBusinessStrategy {

    void onAgcBussinessReport(Context context, CrashReporter crashReport);
}
