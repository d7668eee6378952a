/*
 * Writes log messages to android.util.Log under a fixed tag, which defaults to "APM". Each
 * LoggerLevel maps to one Log call: DEBUG to d, INFO to i, WARNING to w, ERROR to e and FATAL to
 * wtf. logFormat only formats the message when arguments are given, then goes through log with no
 * throwable.
 */
package com.jallevio.client.apm.logger;

import android.util.Log;

/**
 * default logger
 */
public class ApmDefaultLogger implements ILogger {
    public final String tag;

    /**
     * init ApmDefaultLogger
     */
    public ApmDefaultLogger() {
        this("APM");
    }

    /**
     * init ApmDefaultLogger
     *
     * @param tag log tag
     */
    public ApmDefaultLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(LoggerLevel level, String message, Throwable throwable) {
        switch(level) {
            case DEBUG: {
                Log.d(tag, message, throwable);
                break;
            }
            case INFO: {
                Log.i(tag, message, throwable);
                break;
            }
            case WARNING: {
                Log.w(tag, message, throwable);
                break;
            }
            case ERROR: {
                Log.e(tag, message, throwable);
                break;
            }
            case FATAL: {
                Log.wtf(tag, message, throwable);
                break;
            }
            // Any level other than the five handled above is dropped without output.
            default:
                break;
        }
    }

    @Override
    public void logFormat(LoggerLevel level, String message, Object... args) {
        // A null or empty args array skips String.format, so a message containing % is logged as
        // is.
        if (args == null || args.length == 0) {
            log(level, message, null);
        } else {
            log(level, String.format(message, args), null);
        }
    }
}
