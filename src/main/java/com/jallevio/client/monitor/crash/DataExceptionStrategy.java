package com.jallevio.client.monitor.crash;

import android.content.Context;

import com.jallevio.client.rn.react.crashrecord.DataException;

import unnamed.CrashReporter;
import unnamed.LogManager;

/**
 * Records a fixed DataException with message "DataException" on the crash reporter. The context is
 * not used.
 */
public class DataExceptionStrategy implements AgcBusinessStrategy{

    @Override
    public void onAgcBussinessReport(Context context, CrashReporter crashReport) {
        ((LogManager.Logger) null).logDebug("DataExceptionStrategy", "onAgcCrashReport");
        crashReport.recordException(new DataException("DataException"));
    }
}
