/*
 * Builds a pipe-separated list of numeric codes and stores it in info.adbStatus, where each code
 * marks one sign that USB debugging is on or reachable. collectAdbFlags runs eight independent
 * checks in a fixed order: settings values, the sticky USB broadcast, two system properties, a
 * file on disk and a netstat shell command. Codes therefore always appear in ascending order. Both
 * property checks go through checkSystemProperty, which first asks ShellPropertyReader for the
 * value and then falls back to parsing getprop output from the same reader.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * ADB调试状态检查器，检测设备的ADB调试相关设置
 *
 */
public class AdbStatusChecker {

    /**
     * 收集ADB调试相关标志
     *
     * @param context 上下文
     * @param info 设备信息对象，用于存储收集的数据
     */
    public void collectAdbFlags(Context context, DeviceInfo2 info) {
        // Each passing check appends its code in order. With ADB on, developer options on and USB
        // connected, the result is "0|1|2"; with nothing found, joining the empty list gives an
        // empty string.
        List<String> adbFlags = new ArrayList<String>();

        // 检查ADB是否启用
        if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0) {
            adbFlags.add("0"); // ADB启用
        }

        // 检查开发者选项是否启用
        if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
            == 1) {
            adbFlags.add("1"); // 开发者选项启用
        }

        // 检查USB是否连接
        Intent intent = context.registerReceiver(null, new IntentFilter("android.hardware.usb.action.USB_STATE"));
        if (intent != null && intent.getExtras().getBoolean("connected")) {
            adbFlags.add("2"); // USB已连接
        }

        // 检查sys.usb.state属性
        if (checkSystemProperty("sys.usb.state", "adb")) {
            adbFlags.add("3"); // 存在adb调试标志
        }

        // 检查init.svc.adbd状态
        if (checkSystemProperty("init.svc.adbd", "running")) {
            adbFlags.add("4"); // 存在adb进程
        }

        // 检查adbd二进制文件
        File adbdFile = new File("/system/bin/adbd");
        if (adbdFile.exists()) {
            adbFlags.add("5"); // 存在adbd程序
        }

        // 检查ADB over WiFi
        if (Settings.Global.getInt(context.getContentResolver(), "adb_wifi_enabled", 0) != 0) {
            adbFlags.add("6"); // ADB over WiFi已启用
        }

        // 检查端口5555是否被监听
        String ret = ShellPropertyReader.SingletonHolder.INSTANCE.runShell("netstat -tlnp | grep 5555");
        // Any non-empty output from the grep counts as port 5555 being listened on; null or empty
        // output does not.
        boolean netstatResult = (ret != null && !ret.equals(""));
        if (netstatResult) {
            adbFlags.add("7"); // 端口5555被监听
        }

        info.adbStatus = TextUtils.join("|", adbFlags);
    }

    /**
     * 检查系统属性
     *
     * @param key 属性键
     * @param value 期望的属性值
     * @return 如果属性值匹配则返回true
     */
    public final boolean checkSystemProperty(String key, String value) {
        // The direct read needs the whole value to equal the expected one, ignoring case, so
        // "mtp,adb" fails here and is left to the getprop substring check. Any exception on either
        // path is logged and ends in false.
        try {
            // 方法1: 直接读取系统属性
            if (ShellPropertyReader.SingletonHolder.INSTANCE
                .getSystemProperty(key, "")
                .equalsIgnoreCase(value)) {
                return true;
            }

            // 方法2: 使用getprop命令
            String ret = ShellPropertyReader.SingletonHolder.INSTANCE.runShell("getprop | grep " + key);
            if (ret != null) {
                // Only the first output line is examined. For "[sys.usb.state]: [mtp,adb]",
                // splitting on the first colon gives "[sys.usb.state]" and " [mtp,adb]", and the
                // second part contains "adb", so the check passes.
                String[] split = ret.split("\n", 2)[0].split(":", 2);
                if (split.length >= 2 && split[0].equals("[" + key + "]")) {
                    if (split[1].toLowerCase().contains(value.toLowerCase())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // 记录异常但不影响主要功能
            Log.e("ArsSdk", "check property value error: " + e.getMessage());
        }
        return false;
    }
}
