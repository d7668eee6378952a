package com.jallevio.client.apm.utils;

/**
 * AndroidLog打印
 *
 */
public class AndroidLogUtils {
    /**
     * AndroidLog打印（空实现）
     * @param msg String
     */
    public static void log(String msg) {
    }
}
