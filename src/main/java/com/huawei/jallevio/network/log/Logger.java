/*
 * Sends error and info logs to the logger set in the shared HttpEngine config, or to Android's Log
 * when that is null, where errors get an extra prefix.
 */
package com.huawei.jallevio.network.log;

import android.util.Log;

import com.huawei.jallevio.network.HttpLogger;
import com.huawei.jallevio.network.core.HttpEngine;

public class Logger {

    /**
     * Read once at class load, so later logger changes are not seen.
     */
    public static final HttpLogger logger = HttpEngine.getInstance().getConfig() == null ? null
        : (HttpEngine.getInstance().getConfig()).getLogger();

    public static void logError(String TAG, String message) {
        if (logger != null) {
            logger.logError(TAG, message);
        } else {
            Log.e(TAG, "Http Exception: " + message);
        }

    }

    public static void logInfo(String TAG, String message) {
        if (logger != null) {
            logger.logInfo(TAG, message);
        } else {
            Log.i(TAG, message);
        }

    }
}
