/*
 * Sends the env module's messages to LogMaker under the tag "EnvLogger". logInfo writes at debug
 * level and logWarn at info level.
 */
package com.jallevio.client.env.logger;

import com.android.logmaker.LogMaker;

public class EnvLogger {

    public static void logInfo(String message) {
        LogMaker.Companion.debug("EnvLogger", message);
    }

    public static void logError(String message) {
        LogMaker.Companion.error("EnvLogger", message);
    }

    public static void logWarn(String message) {
        LogMaker.Companion.info("EnvLogger", message);
    }
}
