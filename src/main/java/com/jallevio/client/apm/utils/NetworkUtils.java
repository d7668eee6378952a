/*
 * Reports network state through ConnectivityManager after checking ACCESS_NETWORK_STATE with
 * PermissionUtils. isNetworkConnected answers false when any needed piece is missing or the
 * service throws. getNetworkType returns "wifi", "others" or an empty string.
 */
package com.jallevio.client.apm.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 *
 */
public class NetworkUtils {
    /**
     * 网络是否连接
     * @param context {@link Context}
     * @return boolean 网络否连接
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        if (!PermissionUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // Exceptions from the connectivity service are caught and reported as not connected.
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            }
            return networkInfo.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 获取网络类型
     * @param context {@link Context}
     * @return String wifi/others/""
     */
    @SuppressLint("MissingPermission")
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "";
        }
        // Like isNetworkConnected, this needs ACCESS_NETWORK_STATE; without it the result is empty.
        if (!PermissionUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return "";
        }
        ConnectivityManager connectivityManager = null;
        // The application context is used, and the instanceof check also treats a null service as
        // missing.
        final Object systemService = context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        }
        if (null == connectivityManager) {
            return "";
        }
        // Without an active network the type is empty, so "others" means some network is active.
        if (connectivityManager.getActiveNetworkInfo() == null) {
            return "";
        }
        // state of wifi
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null) {
            NetworkInfo.State state = wifi.getState();
            // CONNECTING also counts, and Wi-Fi state is checked apart from which network is
            // active, so a Wi-Fi link being set up yields "wifi".
            if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                return "wifi";
            }
        }
        // Any active network whose Wi-Fi info is absent or not connected or connecting ends here.
        return "others";
    }
}
