/*
 * Gates app and device details behind a privacy-consent flag. Each getter returns an empty string
 * until the flag is set, and most of those taking a Context also need it non-null. The flag starts
 * false in memory and changes only through setPrivacyAgreed, which also writes the
 * agree_privacy_policy preference that PermissionUtils reads before requesting permissions.
 * switchServiceMode schedules an app restart and announces it with a toast.
 */
package com.jallevio.client.framework.utils2;

import android.content.Context;
import android.os.Build;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.rn.RnPermissionUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.EmuiUtils;

/**
 * 敏感信息帮助类
 *
 */
public class PrivacyUtils {

    /**
     * volatile so a change made on one thread is seen by getters running on others.
     */
    public static volatile boolean privacyAgreed = false;

    /**
     * 获取当前应用信息
     *
     * @return 当前应用信息（已同意隐私政策时）  否则为空字符串
     */
    public static String getAppInfo(Context context) {
        if (privacyAgreed && context != null) {
            // 只有同意隐私后才会获取应用信息
            return BaseUtils.getUdid();
        }
        return "";
    }

    /**
     * 获取唯一标识（已同意隐私政策时）
     */
    public static String getUniqueId(Context context) {
        if (privacyAgreed && context != null) {
            // 只有同意隐私后才会获取附加信息
            return BaseUtils.getDid(context);
        }
        return "";

    }


    /**
     * Forwards the consent state to the location handler: request when agreed, reject otherwise.
     */
    public static void syncLocationPermission() {
        if (privacyAgreed) {
            RnPermissionUtils.getInstance().requestLocation();
        } else {
            RnPermissionUtils.getInstance().rejectLocation();
        }

    }

    /**
     * 获取当前数据网络运营商代码前缀。
     *
     * @return 返回声明要展示的运营商数据网络代码前缀（已同意隐私政策时）
     */
    public static String getNetworkCodePrefix(Context context) {
        if (privacyAgreed && context != null) {
            String code = NetUtil.getNetworkOperator(context);
            // Operator codes of four or fewer characters give an empty result. Example: "12345"
            // gives "123" here and "45" from getNetworkCodeSuffix.
            if (!BaseUtils.isEmpty(code) && code.length() > 4) {
                return code.substring(0, 3);
            }
        }
        return "";
    }

    /**
     * 获取当前数据网络运营商代码后缀。
     *
     * @return 返回声明要展示的运营商数据网络代码后缀（已同意隐私政策时）
     */
    public static String getNetworkCodeSuffix(Context context) {
        if (privacyAgreed && context != null) {
            String code = NetUtil.getNetworkOperator(context);
            if (!BaseUtils.isEmpty(code) && code.length() > 4) {
                return code.substring(3);
            }
        }
        return "";
    }

    /**
     * 获取设备操作系统名称。
     *
     * @return 操作系统名称（已同意隐私政策时）
     */
    public static String getOsName() {

        if (!privacyAgreed) {
            return "";
        }
        if (com.jallevio.client.apm.utils.EmuiUtils.isHarmonyOs()) {
            // HarmonyOS
            return "HarmonyOS";
        }

        // Android
        return "Android";
    }

    /**
     * 获取设备操作系统版本。
     *
     * @return 操作系统版本（已同意隐私政策时）
     */
    public static String getOsVersion() {

        if (!privacyAgreed) {
            return "";
        }
        // The platform check uses the EmuiUtils class from the apm package, while the version
        // string comes from the framework's own EmuiUtils.
        if (com.jallevio.client.apm.utils.EmuiUtils.isHarmonyOs()) {
            // If the current system is HarmonyOS, get the version from EmuiUtils.
            return EmuiUtils.getHarmonyOsVersion();
        }

        // Other Android which has no harmonyOS.
        return Build.VERSION.RELEASE;

    }

    /**
     * 获取设备操作系统内部版本。
     *
     * @return 获取设备操作系统内部版本（已同意隐私政策时）
     */
    public static String getSystemInfo(Context context) {
        if (privacyAgreed && context != null) {
            return EmuiUtils.getBuildDisplayVersion();
        }
        return "";
    }


    /**
     * 获取系统设备品牌
     *
     * @return 系统设备品牌 （已同意隐私政策时）
     */
    public static String getBrand() {
        return privacyAgreed ? Build.BRAND : "";
    }

    /**
     * 获取设备唯一标识
     *
     * @return 设备唯一标识 （已同意隐私政策时）
     */
    public static String getDeviceIdentifier(Context context) {
        // Same source as getUniqueId, but without the null check on context.
        return privacyAgreed ? BaseUtils.getDid(context) : "";
    }

    /**
     * 获取系统设备型号
     *
     * @return 系统设备型号 （已同意隐私政策时）
     */
    public static String getModel() {
        return privacyAgreed ? Build.MODEL : "";
    }

    /**
     * 获取设备Emui版本信息
     *
     * @return 设备Emui版本信息 （已同意隐私政策时）
     */
    public static String getEmuiVersion() {
        return privacyAgreed ? EmuiUtils.getEmuiVersion() : "";
    }

    /**
     * 切换服务模式并提示。
     *
     */
    public static void switchServiceMode() {

        Context context = JallevioFrameworkApplication.getInstance().getApplicationContext();
        // The restart is scheduled 3500 ms ahead, and the long toast below is shown within that
        // delay.
        AppUtils.restartDelayed(context, 3500L);

        ToastUtils.getInstance().showLongToast(context, context.getResources()
            .getString(R.string.jallevio_service_mode_switched_toast));
    }


    /**
     * 设置隐私是否同意
     *
     * @param b b 是否同意
     */
    public static void setPrivacyAgreed(boolean b) {
        // The preference is written before the in-memory flag changes.
        SharedPerformanceManager.getDefaultInstance().putBoolean("agree_privacy_policy", b);
        privacyAgreed = b;
    }

    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

}
