/*
 * Reads device and app identity values: the phone model, the app version name, the CHANNEL entry
 * from the manifest meta-data, the device ID and the line-1 phone number. The version, channel and
 * device-ID getters catch any exception, log it and return an empty string. getTelNumber catches
 * nothing and returns an empty string only for a null context.
 */
package com.jallevio.client.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**注释：获取手机设备信息和版本信息*/
public class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    /**
     * 限制实例化
     */
    private DeviceUtils() {

    }
    /**
     * 获取当前机型
     *
     * @return String
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
    /**
     * 获取版本号名称
     *
     * @param context Context
     * @return 应用版本名称
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags of 0 request only the basic package info, which already includes versionName.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            Logger.e(TAG, "get version name error e = " + e.toString());
        }
        return versionName;
    }

    /**
     * 获取渠道信息
     * @param context Context
     * @return  应用渠道号
     */
    public static String getChannelMsg(Context context) {
        String chnnel = "";
        try {
            PackageManager pm = context.getPackageManager();
            // GET_META_DATA is required for metaData to be filled in; when the manifest has no
            // meta-data, metaData is null and the resulting exception leaves the channel empty.
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            chnnel = appInfo.metaData.getString("CHANNEL");
        } catch (Exception e) {
            Logger.e(TAG, "getChannelMsg.NameNotFoundException = " + e.toString());
        }
        return chnnel;
    }
    /**
     * 获取手机的IMEI值
     *
     * @param context Context
     * @return String 成功则有内容，失败则为空String
     */
    public static String getIMEI(Context context) {
        String imeiString = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the device ID needs the phone-state permission; a SecurityException from a
            // missing grant is caught and yields an empty string.
            imeiString = telephonyManager.getDeviceId();
        } catch (Exception e) {
            Logger.e(TAG, "Exception = " + e.toString());
        }
        return imeiString;
    }


    /**
     * 获取手机号码
     * @param context --
     * @return --
     */
    public static String getTelNumber(Context context) {

        String phoneNumber = "";
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phoneNumber = tm.getLine1Number();
        }
        return phoneNumber;
    }

}
