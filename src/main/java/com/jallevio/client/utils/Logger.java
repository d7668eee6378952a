/*
 * Sends tagged messages at five levels through one private method that writes to an SD card log
 * and to logcat, but only when logging is enabled. Any Throwable raised while logging is caught,
 * so a call never fails because of logging.
 */
package com.jallevio.client.utils;

import android.util.Log;

import com.jallevio.client.framework.constant.EnvConstants;

/**
 * Log.
 * 
 */
public class Logger {
    private static final String TAG = "Logger";

    /**
     * Because this is false, output depends only on EnvConstants.logEnabled at run time.
     */
    public static final Boolean LOG_SWITCH = false;

    /**
     * 打印日志
     * 
     * @param tag
     *            String
     * @param msg
     *            String
     */
    private static void log(String tag, String msg, char level) {
        try {
            // Output happens only when LOG_SWITCH or EnvConstants.logEnabled is set. Each message
            // goes to the SD card writer first, then to logcat.
            if (LOG_SWITCH || EnvConstants.logEnabled) {
                WriteLog2SDCard.log(level, tag, msg);
                // Any level character other than i, e, w or d falls back to verbose.
                if ('i' == level) {
                    Log.i(tag, msg);
                } else if ('e' == level) {
                    Log.e(tag, msg);
                } else if ('w' == level) {
                    Log.w(tag, msg);
                } else if ('d' == level) {
                    Log.d(tag, msg);
                } else {
                    Log.v(tag, msg);
                }

            }
        } catch (Throwable e) {
            // The original message is dropped, and the failure is reported under this class's own
            // tag.
            Log.e(TAG, "Logger error");
        }
    }

    public static void v(String tag, String msg) {
        log(tag, msg, 'v');
    }

    public static void d(String tag, String msg) {
        log(tag, msg, 'd');
    }

    public static void i(String tag, String msg) {
        log(tag, msg, 'i');
    }

    public static void w(String tag, String msg) {
        log(tag, msg, 'w');
    }

    public static void e(String tag, String msg) {
        log(tag, msg, 'e');
    }
}
