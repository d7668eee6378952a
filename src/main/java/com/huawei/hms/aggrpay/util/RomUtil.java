/*
 * Detects the device vendor and firmware level. Brand checks read Build fields, while vendor
 * version constants are read by reflection from framework classes present only on those ROMs. Each
 * reflective read yields -1 when its class or field is absent or unreadable, and every caller
 * treats -1 as not supported. Side-mode support is evaluated once, at class load, and then served
 * from a cached flag.
 */
package com.huawei.hms.aggrpay.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.huawei.hms.support.log.HMSLog;

import java.lang.reflect.Field;

public abstract class RomUtil {
    /**
     * True when the Huawei EMUI_SDK_INT constant is at least 21 or the Honor Magic UI 6.0 check
     * passes; on other ROMs both reads fall back to -1, which makes this false.
     */
    private static final boolean sideModeSupported = (getEmuiSdkInt() >= 21 || isAboveHonorMagicUi600());

    /**
     * Reads a public static int field by reflection; the object passed to getInt is ignored for
     * static fields. Any failure is logged and gives -1, so callers must reject that value before
     * comparing.
     */
    private static int getStaticIntField(final String className, final String filedName) {
        int value = -1;
        try {
            Class clazz = Class.forName(className);
            Field field = clazz.getField(filedName);
            value = field.getInt(clazz);
        } catch (IllegalAccessException ex) {
            value = -1;
            HMSLog.e("RomUtil", "getUIVersion IllegalAccessException");
        } catch (ClassNotFoundException ex) {
            value = -1;
            HMSLog.e("RomUtil", "getUIVersion ClassNotFoundException");
        } catch (NoSuchFieldException ex) {
            value = -1;
            HMSLog.e("RomUtil", "getUIVersion NoSuchFieldException");
        } catch (Exception ex) {
            value = -1;
            HMSLog.e("RomUtil", "getUIVersion Exception");
        }
        return value;
    }

    /**
     * magic 6.0 及以上
     */
    public static boolean isAboveHonorMagicUi600() {
        // The manufacturer check comes first, so the reflective reads are skipped on non-Honor
        // devices.
        if (!isHonorDevice()) {
            HMSLog.i("RomUtil", "isAboveHonorMagicUI600 not HONOR");
            return false;
        }
        // Android 12 (API 31) or later is also required.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            HMSLog.i("RomUtil", "isAboveHonorMagicUI600 SDK_INT less 31");
            return false;
        }
        return isMagicSdkAtLeast600();
    }

    /**
     * Compares the device's MAGIC_SDK_INT with the framework's own MAGIC_6_0 constant rather than
     * a fixed number; if either cannot be read, the result is false.
     */
    private static boolean isMagicSdkAtLeast600() {
        final int systemVersion = getMagicSdkInt();
        if (systemVersion == -1) {
            return false;
        }
        final int sdkVersion = getMagicVersionCode600();
        if (sdkVersion == -1) {
            return false;
        }
        boolean result = systemVersion >= sdkVersion;
        if (result) {
            HMSLog.i("RomUtil", "isAboveHonorMagicUI600 true");
            return true;
        }
        return false;
    }
    public static boolean isHuaweiBrand() {
        try {
            String brand = Build.BRAND;
            String manufacturer = Build.MANUFACTURER;
            // Case-insensitive, and either the brand or the manufacturer is enough, unlike
            // isHonorDevice, which needs an exact match on the manufacturer alone.
            return "HUAWEI".equalsIgnoreCase(brand) || "HUAWEI".equalsIgnoreCase(manufacturer);
        } catch (Exception e) {
            HMSLog.e("RomUtil", "checkDeviceBrand error");
            return false;
        }
    }

    public static boolean isHmsCoreInstalled(Activity context) {
        try {
            if (context != null && context.getPackageManager() != null) {
                // getPackageInfo throws NameNotFoundException when the package is absent, so
                // reaching the next line means it is installed; the returned info itself is not
                // needed.
                context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
                HMSLog.i("RomUtil", "HMS Core has installed");
                return true;
            } else {
                HMSLog.e("RomUtil", "activity or packageManager is null");
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            HMSLog.e("RomUtil", "HMS Core not installed");
            return false;
        } catch (Exception e) {
            HMSLog.e("RomUtil", "checkHmsCoreInstalled error");
            return false;
        }
    }

    private static int getEmuiSdkInt() {
        return getStaticIntField("com.huawei.android.os.BuildEx$VERSION", "EMUI_SDK_INT");
    }

    private static int getMagicSdkInt() {
        return getStaticIntField("com.hihonor.android.os.Build$VERSION", "MAGIC_SDK_INT");
    }

    private static int getMagicVersionCode600() {
        return getStaticIntField("com.hihonor.android.os.Build$VERSION_CODES", "MAGIC_6_0");
    }

    /**
     * 是否支持设置 DisplaySideMode
     */
    public static boolean isSideModeSupported() {
        return sideModeSupported;
    }

    public static boolean isHonorDevice() {
        // Exact, case-sensitive comparison against the manufacturer only.
        return "HONOR".equals(Build.MANUFACTURER);
    }
}
