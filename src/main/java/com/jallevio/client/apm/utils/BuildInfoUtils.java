/*
 * Reads device and OS details from android.os.Build, caching release, device and model in static
 * fields after the first non-empty read.
 */
package com.jallevio.client.apm.utils;

import android.os.Build;
import android.text.TextUtils;

/**
 * BuildInfo 工具
 *
 */
public class BuildInfoUtils {

    /**
     * An empty string marks a value as not yet read, so if Build gives an empty value, every call
     * reads it again.
     */
    public static String model = "";
    public static String device = "";
    public static String release = "";

    /**
     * 获取操作系统版本
     * @return String 操作系统版本
     */
    public static String getRelease() {
        if (!TextUtils.isEmpty(release)) {
            return release;
        }
        release = Build.VERSION.RELEASE;
        return release;
    }

    /**
     * 获取设备名称
     * @return String 设备名称
     */
    public static String getDevice() {
        if (!TextUtils.isEmpty(device)) {
            return device;
        }
        device = Build.DEVICE;
        return device;
    }

    /**
     * 获取设备型号
     * @return String 设备型号
     */
    public static String getModel() {
        if (!TextUtils.isEmpty(model)) {
            return model;
        }
        model = Build.MODEL;
        return model;
    }

    /**
     * 获取设备系统版本
     * @return int 设备系统版本
     */
    public static int getSdkInt() {
        // Not cached; Build is read directly on each call.
        return Build.VERSION.SDK_INT;
    }
}
