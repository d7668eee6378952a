/*
 * Holds one process-wide static flag, shortcutCreated, which starts false and can be read and set
 * from anywhere.
 */
package com.jallevio.client.shortcut;

/**
 * 快捷方式工具类
 */
public class ShortCutUtils {

    public static boolean shortcutCreated;

}
