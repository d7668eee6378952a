/*
 * Static helpers that answer network and SIM questions and read the e2e id from the screen
 * currently shown. Some checks take a Context or ConnectivityManager and look the service up on
 * each call. isWifi, isMobileNetwork and getWifiFlag instead go through getActiveNetworkInfo and
 * the shared connectivityManager field, which is fixed when the class loads. hasSim gates both
 * operator readers, so they return an empty string when no SIM is ready or the stored privacy flag
 * is false. getNetworkState combines isNetworkNone and isWifiConnected into one of "", "wifi" or
 * "other".
 */
package com.jallevio.client.framework.utils2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.android.logmaker.LogMaker;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.base.BaseBlankActivity;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.List;

/**
 * 网络工具类
 */
public class NetUtil {
    private static final String TAG = "NetUtil";
    /**
     * Name of the ConnectivityManager method that isMobileDataEnabled looks up by reflection.
     */
    private static String getMobileDataEnabledMethodName = "getMobileDataEnabled";

    /**
     * Resolved once, when the class first loads, from the CommonApplication singleton, so that
     * instance must already exist by then. It is shared by getActiveNetworkInfo and every method
     * built on it.
     */
    public static final ConnectivityManager connectivityManager = (ConnectivityManager) CommonApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * 获取e2eid
     * @return e2eid
     */
    public static String getCurrentE2eId() {
        String e2eId = "";
        // The last entry of the activity list is taken as the newest screen; an empty list returns
        // the empty id.
        List<Activity> activityList = JallevioFrameworkApplication.getInstance().getActivityList();
        if (BaseUtils.isListEmpty(activityList)) {
            return e2eId;
        }
        Activity currentAty = null;
        try {
            currentAty = BaseUtils.getListItem(activityList,activityList.size() - 1);
        } catch (IndexOutOfBoundsException e) {
            // A failed read leaves currentAty null, which the show-status check below treats as
            // not shown, so the fallback runs.
            LogMaker.Companion.error("NetUtil", "aty get error");
        }

        if (!isActivityInShowStatus(currentAty)) {
            // The fallback activity from the application is used without a show-status check of
            // its own.
            currentAty = JallevioFrameworkApplication.getInstance().getCurrentActivity();
        }
        if (null != currentAty) {
            // Each of the three base types exposes the id through its own getter. Any other
            // activity type keeps the empty id and is only logged.
            if (currentAty instanceof BaseActivity) {
                e2eId = ((BaseActivity) currentAty).getE2eId();
            } else if (currentAty instanceof BaseBlankActivity) {
                e2eId = ((BaseBlankActivity) currentAty).getE2eId();
            } else if (currentAty instanceof BaseFragmentActivity) {
                e2eId = ((BaseFragmentActivity) currentAty).getmE2eId();
            } else {
                LogMaker.Companion.info("NetUtil", "activity is " + currentAty.getClass().getSimpleName()
                        + " not extent base activity");
            }
        }
        return e2eId;
    }

    /**
     * 获取蜂窝运营商
     * @param context 上下文
     * @return String 运营商名称
     */
    public static String getCellularOperatorType(Context context) {

        // With no ready SIM, or a stored privacy flag of false, an empty string is returned before
        // TelephonyManager is read.
        if (!hasSim(context)) {
            return "";
        }

        String opeType = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSimOperator();
        // The SIM operator code is matched against three fixed code lists, each mapped to one
        // carrier label. A code in none of them leaves opeType empty.
        if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
            opeType = "中国联通";
        } else if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator) || "46007".equals(operator))

        {
            opeType = "中国移动";
        } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator))

        {
            opeType = "中国电信";
        }
        LogMaker.Companion.info(TAG, "getCellularOperatorType:opeType=--operator=");
        return opeType;
    }

    /**
     * 获取网络运营商编码
     * @param context 上下文
     * @return String 运营商编码
     */
    public static String getNetworkOperator(Context context) {

        if (!hasSim(context)) {
            return "";
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Unlike getSimOperator, this returns the operator code of the network the device is
        // registered on, which can differ from the SIM's code when roaming.
        return tm.getNetworkOperator();
    }

    /**
     * 获取网络状态
     * @param context 上下文
     */
    public static String getNetworkState(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager manager = null;
        // The service is read through the application context. A missing service, or one that is
        // not a ConnectivityManager, leads to the empty state.
        Object object = context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (object instanceof ConnectivityManager) {
            manager = (ConnectivityManager) object;
        }
        if (manager == null) {
            LogMaker.Companion.info(TAG, "getNetworkState:NETWORK_NONE");
            return "";
        }

        // Order matters: when no network is usable, "" is returned first, so "wifi" or "other" are
        // only reported when some network is available.
        if (isNetworkNone(manager)) {
            return "";
        }

        // Wi-Fi is judged by its own NetworkInfo rather than by the active network's type, so a
        // connected or connecting Wi-Fi reports "wifi" even when another network type is active.
        if (isWifiConnected(manager)) {
            return "wifi";
        }
        return "other";
    }

    /**
     * 根据ConnectivityManager判断是否有网络
     * @param manager manager
     * @return 是否有网络
     */
    public static boolean isNetworkNone(ConnectivityManager manager) {
        // A null active network and one whose isAvailable() is false both count as no network; a
        // connected state is not required here.
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (null == activeNetwork) {
            LogMaker.Companion.info(TAG, "getNetworkState:NETWORK_NONE");
            return true;
        }
        if (!activeNetwork.isAvailable()) {
            LogMaker.Companion.info(TAG, "getNetworkState:NETWORK_NONE");
            return true;
        }

        return false;
    }

    /**
     * 根据ConnectivityManager判断wifi是否连接
     * @param manager manager
     * @return wifi是否连接
     */
    public static boolean isWifiConnected(ConnectivityManager manager) {
        NetworkInfo wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetworkInfo != null) {
            NetworkInfo.State state = wifiNetworkInfo.getState();
            // CONNECTING counts as connected, so a Wi-Fi link that is still being set up already
            // returns true.
            if (state != null
                    && (state == NetworkInfo.State.CONNECTED
                    || state == NetworkInfo.State.CONNECTING)) {
                LogMaker.Companion.info(TAG, "getNetworkState:NETWORK_WIFI");
                return true;
            }
        }

        return false;
    }

    /**
     * 根据context判断是否有sim卡
     * @param context 上下文
     */
    public static boolean hasSim(Context context) {
        if (context == null) {
            return false;
        }
        // The privacy-policy flag defaults to true when unset. A stored false makes both operator
        // methods behave as if no SIM were present.
        if (!SharedPerformanceManager.getDefaultInstance().getBoolean2("agree_privacy_policy", true)) {
            return false;
        }
        TelephonyManager telephonyManager = null;
        if (context.getSystemService(Context.TELEPHONY_SERVICE) != null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (telephonyManager == null) {
            return false;
        }
        // Only SIM_STATE_READY counts; every other SIM state returns false.
        if (TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()) {
            LogMaker.Companion.info(TAG, "hasSimQ:ture");
            return true;
        }
        LogMaker.Companion.info(TAG, "hasSimQ:false");
        return false;
    }

    /**
     * 需要判断界面状态
     *
     * @param activity 界面
     * @return 是否处于可见可交互状态
     */
    public static boolean isActivityInShowStatus(Activity activity) {
        if (null == activity) {
            return false;
        }
        // The flag comes from the base activity's own getter. Activities outside the three base
        // types are treated as not shown.
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getAtyIsInShowStatus();
        } else if (activity instanceof BaseBlankActivity) {
            return ((BaseBlankActivity) activity).getAtyIsInShowStatus();
        } else if (activity instanceof BaseFragmentActivity) {
            return ((BaseFragmentActivity) activity).getAtyIsInShowStatus();
        } else {
            LogMaker.Companion.info(TAG, "activity is " + activity.getClass().getSimpleName()
                    + " not extent base activity");
        }
        return false;
    }

    /**
     * 手机是否正在使用移动数据网络
     *
     * @return boolean
     * true 表示手机正在使用移动数据网络
     */
    public static boolean isMobileNetwork() {
        // Reads through the shared connectivityManager field; when no network is active the result
        // is false.
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        return activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 手机当前是否已开启移动数据功能
     *
     * @param context 上下文Context.
     * @return boolean true 表示手机已开启移动数据功能
     */
    public static boolean isMobileDataEnabled(final Context context) {
        try {
            // 反射调用getMobileDataEnabled
            final Method method = ConnectivityManager.class.getDeclaredMethod(getMobileDataEnabledMethodName);
            // 将getMobileDataEnabled的可访问权限设置为true
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    method.setAccessible(true);
                    return null;
                }
            });
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A result that is not a Boolean, null included, gives false.
            if (method.invoke(cm) instanceof Boolean) {
                return (boolean) method.invoke(cm);
            } else {
                return false;
            }
        } catch (Throwable ex) {
            // Any Throwable, including reflection and access failures, is logged at debug level
            // and reported as data disabled.
            LogMaker.Companion.debug(TAG, "isMobileDataEnabled:Check mobile data encountered exception");
            return false;
        }
    }

    /**
     * 手机是否正在使用WIFI网络
     *
     * @return boolean
     * true 表示手机正在使用WIFI网络
     */
    public static boolean isWifi() {
        // Judged by the active network's type, not by the Wi-Fi NetworkInfo state that
        // isWifiConnected reads.
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        return activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 获取是否连接WiFi
     * 1 表示连接Wifi
     * 0 表示未连接Wifi
     * @return String
     */
    public static String getWifiFlag() {
        // Maps isWifi to the string flags "1" and "0"; no active network also yields "0".
        if (isWifi()) {
            LogMaker.Companion.info(TAG, "obtainIsWifi:WIFI_CONNECTED=1");
            return "1";
        } else {
            LogMaker.Companion.info(TAG, "obtainIsWifi:WIFI_UNCONNECTED=0");
            return "0";
        }
    }

    /**
     * @return NetworkInfo
     */
    public static NetworkInfo getActiveNetworkInfo() {
        // Can return null when no network is active; both callers in this class check for that.
        return connectivityManager.getActiveNetworkInfo();
    }
}
