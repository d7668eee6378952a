/*
 * Logging facade whose methods forward to the RnLogProxy singleton. longLog also splits a long
 * message into several entries of bounded length. The proxy must be initialised before any call
 * here.
 */
package com.jallevio.client.rn.utils;

import android.util.Log;

/**
 * 日志记录类
 *
 */
public class RnLog {

    // LONG_VALUE
    private static final int LONG_VALUE = 3000;
    // VMLog TAG
    private static final String TAG = "VMLog";

    /**
     * Maps an android.util.Log level to a proxy method: ERROR goes to error, DEBUG goes to debug,
     * and every other level, such as WARN, goes to info.
     */
    private static void log(String tag, String log, int level) {
        if (level == Log.ERROR) {
            RnLogProxy.getInstance().error(tag, log);
        } else if (level == Log.DEBUG) {
            RnLogProxy.getInstance().debug(tag, log);
        } else {
            RnLogProxy.getInstance().info(tag, log);
        }
    }

    /**
     * 长日志输出
     *
     * @param tag 标记
     * @param msg 内容
     */
    public static void longLog(String tag, String msg) {
        longLog(tag, msg, Log.INFO);
    }

    /**
     * 长日志输出
     *
     * @param tag 标记
     * @param msg 内容
     * @param level 等级
     */
    public static void longLog(String tag, String msg, int level) {
        // Each chunk holds LONG_VALUE minus the tag length characters. For example, the tag
        // "RnUtils" gives chunks of 2993, so a 7000-character message is logged as 2993, 2993 and
        // 1014 characters. The remainder is always logged once at the end.
        int segmentSize = LONG_VALUE - tag.length();
        String log = msg;
        while (log.length() > segmentSize) {
            if (log.length() > 0) {
                String logContent = log.substring(0, segmentSize);
                log = log.substring(segmentSize);
                log(tag, logContent, level);
            }
        }
        log(tag, log, level);
    }

    public static void d(String tag, String info) {
        RnLogProxy.getInstance().debug(tag, info);
    }

    public static void e(String tag, String info) {
        RnLogProxy.getInstance().error(tag, info);
    }

    public static void i(String tag, String info) {
        RnLogProxy.getInstance().info(tag, info);
    }
}
