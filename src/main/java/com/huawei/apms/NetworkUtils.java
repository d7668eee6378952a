/*
 * Classifies the active network from ConnectivityManager's NetworkInfo as "none", "wifi", a mobile
 * generation from "2G" to "5G", or "unknown". A lookup failure is logged and treated like having
 * no active network, yielding "none". Ethernet, WiMAX and Bluetooth all report as "wifi", and
 * mobile connections are mapped by their TelephonyManager subtype.
 */
package com.huawei.apms;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.huawei.apm.crash.log.AgentLog;
import com.huawei.apm.crash.log.AgentLogManager;

public class NetworkUtils {

    public static final AgentLog LOG = AgentLogManager.getAgentLog();

    /**
     * 获取网络类型
     *
     * @return "none" | "wifi" | "2G" | "3G" | "4G" | "5G" | "unknown"
     * 无网络连接时, 返回 "none"
     * wifi 返回 "wifi"
     * 移动网络 返回 "2G"、"3G"、"4G" 或 "5G", 无法识别时返回 "unknown"
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                info = connectivityManager.getActiveNetworkInfo();
            }
        } catch (Throwable ex) {
            try {
                // A missing ACCESS_NETWORK_STATE permission lands here. info stays null, so the
                // method goes on to return "none".
                LOG.warn("get network state failed, ensure permission android.permission.ACCESS_NETWORK_STATE in the manifest. Cause: " + ex.getMessage());
            } catch (Throwable logError) {
                // logging itself failed, give up
                return "unknown";
            }
        }
        // A network that is present but not connected also yields "none".
        boolean isConnected = info != null && info.isConnected();
        if (!isConnected) {
            return "none";
        }

        boolean isWiFi = info != null && (info.getType() == ConnectivityManager.TYPE_WIFI ||
                info.getType() == ConnectivityManager.TYPE_ETHERNET || info.getType() == ConnectivityManager.TYPE_WIMAX ||
                info.getType() == ConnectivityManager.TYPE_BLUETOOTH);

        if (isWiFi) {
            return "wifi";
        }

        // 获取数据网络类型
        boolean isMobileOperator = info != null && (info.getType() == ConnectivityManager.TYPE_MOBILE ||
                info.getType() == ConnectivityManager.TYPE_MOBILE_DUN || info.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI ||
                info.getType() == ConnectivityManager.TYPE_MOBILE_MMS || info.getType() == ConnectivityManager.TYPE_MOBILE_SUPL);

        if (isMobileOperator) {
            // A subtype matched by neither switch, such as NETWORK_TYPE_UNKNOWN, leaves the result
            // as "unknown".
            String subtypeString = "unknown";
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    subtypeString = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    subtypeString = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    subtypeString = "4G";
                    break;
                case TelephonyManager.NETWORK_TYPE_NR:
                    subtypeString = "5G";
                    break;
            }

            // GSM and TD-SCDMA are checked only when the first switch found nothing and the device
            // runs API level 25 (N_MR1) or higher.
            if (subtypeString.equals("unknown") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        subtypeString = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        subtypeString = "3G";
                        break;
                }
            }
            return subtypeString;
        }
        // A connected type that is neither Wi-Fi-like nor mobile, such as a VPN, returns
        // "unknown".
        return "unknown";
    }
}
