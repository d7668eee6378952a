/*
 * Reads Huawei-specific system properties through DeviceUtils and checks the OS brand by
 * reflection. Each result is cached in a static field, but only once it is non-empty or, for the
 * brand, once a brand value was returned.
 */
package com.jallevio.client.apm.utils;

import android.text.TextUtils;

/**
 * 华为EMUI 工具
 *
 */
public class EmuiUtils {

    /**
     * Null means the brand has not been determined yet.
     */
    public static Boolean harmonyFlag;
    public static String displayId = "";
    public static String emuiVersion = "";

    /**
     * get ro.build.version.emui`
     *
     * @return String {@link DeviceUtils#getSystemProperty(String)}
     */
    public static String getEmuiVersion() {
        if (!TextUtils.isEmpty(emuiVersion)) {
            return emuiVersion;
        }
        // If the property is empty or null, it is fetched again on the next call.
        emuiVersion = DeviceUtils.getSystemProperty("ro.build.version.emui");
        return emuiVersion;
    }

    /**
     * get ro.huawei.build.display.id`
     * @return String {@link DeviceUtils#getSystemProperty(String)}
     */
    public static String getDisplayVersion() {
        if (!TextUtils.isEmpty(displayId)) {
            return displayId;
        }
        String buildVersion = DeviceUtils.getSystemProperty("ro.huawei.build.display.id");
        // An empty property gives "" without caching, so later calls query again.
        if (TextUtils.isEmpty(buildVersion)) {
            return "";
        }
        // Keeps the second space-separated token, so "A B C" gives "B"; a single token is kept
        // whole.
        String[] parts = buildVersion.split(" ");
        if (parts.length > 1) {
            displayId = parts[1];
        } else {
            displayId = buildVersion;
        }
        return displayId;
    }

    /**
     * 是否鸿蒙系统
     *
     * @return boolean 是否为HarmonyOS
     */
    public static boolean isHarmonyOs() {
        try {
            if (harmonyFlag != null) {
                return harmonyFlag;
            }
            Object invoke;
            // Looked up by reflection. Where the class or method is absent, the Throwable is
            // caught and false is returned without caching, so the lookup repeats on every call.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            invoke = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            if (invoke != null) {
                // The brand is compared with "harmony" ignoring case.
                harmonyFlag = "harmony".equalsIgnoreCase(invoke.toString());
                return harmonyFlag;
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

}
