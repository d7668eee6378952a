/*
 * Adapts APM logger calls onto LogMaker under the fixed tag "APM", mapping each level to the
 * closest LogMaker method.
 */
package com.jallevio.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.logmaker.LogMaker;
import com.jallevio.client.apm.logger.ILogger;
import com.jallevio.client.apm.logger.LoggerLevel;

public class ApmCustomLogger implements ILogger {

    @Override
    public void log(@NonNull LoggerLevel loggerLevel, @NonNull String content, @Nullable Throwable throwable) {
        // ERROR and FATAL both go to error, and any level not listed here falls through to debug.
        switch (loggerLevel) {
            case INFO:
                LogMaker.Companion.info("APM", content);
                break;
            case WARNING:
                LogMaker.Companion.warn("APM", content);
                break;
            case ERROR:
            case FATAL:
                LogMaker.Companion.error("APM", content);
                break;
            default:
                LogMaker.Companion.debug("APM", content);
                break;
        }
    }

    @Override
    public void logFormat(@NonNull LoggerLevel loggerLevel, @NonNull String formatVal, @Nullable Object... args) {
        // A null args array logs the format string verbatim, so its % signs are not interpreted;
        // otherwise String.format applies, e.g. ("took %d ms", 12) logs "took 12 ms".
        if (args == null) {
            log(loggerLevel, formatVal, null);
        } else {
            log(loggerLevel, String.format(formatVal, args), null);
        }
    }


}
