/*
 * Builds and sends analytics events: each call to reportInfo gathers a device and network snapshot
 * into one ReportInfo, attaches the caller's content map and hands a one-element list to
 * ReportInfoRunnable through BaseHttpManager.startThread. Identifiers that must stay stable across
 * calls (TID, DID, channel) are read from SpUtils preferences, and are created and saved the first
 * time they are missing, so later reports reuse them. The three instance methods on the enum
 * singleton only assemble content maps for page and module events before delegating to the static
 * reportInfo. The address helpers replace the last IPv4 segment with an asterisk.
 */
package com.jallevio.client.uikit.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseHttpManager;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.monitor.ReportInfo;
import com.jallevio.client.monitor.ReportInfoRunnable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import common.AppUtils;
import com.jallevio.client.utils.Utils;
import unnamed.DateUtils;
import common.DeviceInfo;
import common.LocaleUtils;
import common.NetworkUtils;
import common.PageReportInfo;
import common.SpUtils;
import com.android.logmaker.LogMaker;

public enum DapMoudleReportManager {
    /**
     * The single enum constant is the process-wide instance returned by getInstance; the enum has
     * no instance fields, so its state lives in static fields or preferences.
     */
    instance;

    public static DapMoudleReportManager getInstance() {
        return instance;
    }

    public static final String TAG = "DapMoudleReportManager";

    /**
     * Fetched once when the class is initialised, and reused by getIpAddress to read the active
     * network type.
     */
    private static ConnectivityManager mConnectivityManager = NetworkUtils.getConnectivityManager();

    /**
     * Content is stored as given, even if null, and eventId is set as the action code only when it
     * is non-null.
     */
    public static void reportInfo(Context context, String eventId, LinkedHashMap<String, Object> content) {

        ReportInfo reportInfo = new ReportInfo();
        // Without a context the uid and TID are left unset, though the later getters still receive
        // the null context.
        if (context != null) {
            //获取用户id
            reportInfo.setUid(SpUtils.getInstance(JallevioFrameworkApplication.getInstance()).getString("uid", ""));
            //TID 为空时生成并保存
            String tid = SpUtils.getInstance().getString("TID", "");
            if (TextUtils.isEmpty(tid)) {
                // A random UUID with its dashes removed gives a 32-character hex id, which is
                // saved so every later report carries the same TID.
                tid = UUID.randomUUID().toString().replaceAll("-", "");
                SpUtils.getInstance().putString("TID", tid);
            }
            reportInfo.setTid(tid);
        }
        if (eventId != null) {
            reportInfo.setActionCode(eventId);
            LogMaker.debug(TAG, "saveReportInfo eventID=" + eventId);
        }
        reportInfo.setTime(DateUtils.format(System.currentTimeMillis(), "yyyyMMddHHmmssfff"));
        reportInfo.setAppVersionName(com.jallevio.client.framework.utils.AppUtils.getVersionName(context));
        reportInfo.setChannel(getChannelMsg(context));
        reportInfo.setDeviceId(getIMEI(context));
        reportInfo.setDeviceType(Build.MODEL);
        reportInfo.setCo(LocaleUtils.getCountry());
        reportInfo.setDat(getTimeZone());
        reportInfo.setOs("Android");
        reportInfo.setOsv(Build.VERSION.RELEASE);
        reportInfo.setDm(Build.BRAND);
        reportInfo.setOuv(DeviceInfo.romVersion);
        reportInfo.setSr(com.jallevio.client.framework.utils.AppUtils.getResolution(context));
        reportInfo.setLn(getLauguage());
        reportInfo.setIa(getIpAddress(context));
        reportInfo.setWf(obtainIsWifi());
        // Network type and name fall back to empty strings when no network is available or the
        // helper returns an empty value.
        if (NetworkUtils.isNetworkAvailable(context)) {
            reportInfo.setNt(!TextUtils.isEmpty(NetworkUtils.getNetworkType(context)) ? NetworkUtils.getNetworkType(context) : "");
            reportInfo.setNn(!TextUtils.isEmpty(NetworkUtils.getNetworkName(context)) ? NetworkUtils.getNetworkName(context) : "");
        } else {
            reportInfo.setNt("");
            reportInfo.setNn("");
        }
        reportInfo.setAc(Constants.Country.getAreaCode(LocaleUtils.getCountry()));
        reportInfo.setUdid(handleUdid(context));
        reportInfo.setContent(content);
        reportInfo.setCpsId("");
        reportInfo.setWi("");
        // The runnable takes a list, so the single event is wrapped in one before it is handed to
        // BaseHttpManager.startThread.
        List<ReportInfo> reportInfoList = new LinkedList<>();
        reportInfoList.add(reportInfo);
        BaseHttpManager.startThread(new ReportInfoRunnable(context, reportInfoList));
    }

    /**
     * 通过反射调用 BuildEx.getUDID 获取设备UDID
     *
     * @return UDID，获取失败时返回空字符串
     */
    public static String obtainUdid() {
        // Stays empty if the class or method is missing or the call fails, and each of these
        // failure types is only logged; getUDID is invoked with a null target, as for a static
        // method.
        String udid = "";
        try {
            Class<?> buildExClass = Class.forName("com.huawei.android.os.BuildEx");
            Method method = buildExClass.getMethod("getUDID");
            udid = (String) method.invoke(null);
        } catch (ClassNotFoundException e) {
            LogMaker.error(TAG, "obtainUdId:ClassNotFoundException=" + e);
        } catch (InvocationTargetException e) {
            LogMaker.error(TAG, "obtainUdId:InvocationTargetException=" + e);
        } catch (IllegalAccessException e) {
            LogMaker.error(TAG, "obtainUdId:IllegalAccessException=" + e);
        } catch (NoSuchMethodException e) {
            LogMaker.error(TAG, "obtainUdId:NoSuchMethodException=" + e);
        }
        return udid;
    }

    /**
     * 额外处理emui
     */
    public static boolean isEmui() {
        try {
            String romVersion = DeviceInfo.romVersion;
            // The match ignores case because both the ROM version and the marker are lower-cased
            // before the substring test, and a null or empty version gives false.
            if (!TextUtils.isEmpty(romVersion)) {
                romVersion = romVersion.toLowerCase();
                String emui = "EmotionUI".toLowerCase();
                if (romVersion.contains(emui)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private static String handleUdid(Context context) {
        // Only ROMs matched by isEmui get a UDID; the reflective value is preferred, the stored
        // "udid" preference is the fallback, and any other ROM reports an empty string.
        if (isEmui()) {
            if (!AppUtils.isBlank(obtainUdid())) {
                return obtainUdid();
            } else {
                return SpUtils.getInstance(context).getString("udid", "");
            }
        }
        return "";
    }

    public static String getChannelMsg(Context context) {
        // A cached channel short-circuits the package lookup, so the manifest meta-data is read
        // only while the cache is empty.
        String channel = SpUtils.getInstance().getString("PACKAGE_CHANNEL", "");
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            SafeBundle bundle = new SafeBundle(applicationInfo.metaData);
            // The CHANNEL meta-data entry is written back to the cache so the next call returns it
            // directly; on any failure the empty cached value is returned.
            channel = bundle.getString("CHANNEL");
            SpUtils.getInstance().putString("PACKAGE_CHANNEL", channel);
            return channel;
        } catch (Exception e) {
            LogMaker.error(TAG, "getChannelMsg error");
        }
        return channel;
    }

    public static int getTimeZone() {
        // The value 8 is kept if reading the calendar throws.
        int level = 8;
        try {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // ZONE_OFFSET is in milliseconds, so dividing by 60, 60 and 1000 gives whole hours:
            // 28800000 becomes 8, and a +5:30 offset of 19800000 becomes 5 by integer division.
            level = calendar.get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000;
            LogMaker.debug(TAG, "zone:" + level);
        } catch (Exception e) {
            return level;
        }
        return level;
    }

    public static String getLauguage() {
        // Returns the default locale's language code, or an empty string if it is null.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if (language != null) {
            return language;
        }
        return "";
    }

    /**
     * 获取本机IPv4地址，最后一段以 * 代替
     *
     * @param context context
     * @return String
     */
    public static String getIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            int netType = 0;
            // netType stays 0 when there is no available active network; 0 is not TYPE_WIFI, so
            // that case goes to the interface scan.
            NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                netType = info.getType();
            }
            if (netType == ConnectivityManager.TYPE_WIFI) {
                // On Wi-Fi with the radio disabled no address is reported.
                if (!wifiManager.isWifiEnabled()) {
                    return "";
                } else {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    int ipAddress = wifiInfo.getIpAddress();
                    String ip = intToIp(ipAddress);
                    return ip;
                }
            } else {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                     en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                         enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            String ipv4 = inetAddress.getHostAddress();
                            int lastPointIndex = ipv4.lastIndexOf(".");
                            return lastPointIndex > 0 ? ipv4.substring(0, lastPointIndex) + ".*" : ipv4;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception gives an empty string, as does finding no IPv4 address.
            return "";
        }
        return "";
    }

    private static String intToIp(int i) {
        // Reads the int's bytes from the lowest up and drops the highest one, so 0x0101A8C0 gives
        // 192.168.1.*.
        return ((i & 0xFF)) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + ".*";
    }

    public static String obtainIsWifi() {
        // Encodes the Wi-Fi check as the string "1" or "0" for the wf field.
        return NetworkUtils.isWifi() ? "1" : "0";
    }

    public static String getIMEI(Context context) {
        // The stored DID is already in encrypted form and is returned as is, so encryption runs
        // only on a call that finds no stored value.
        String deviceId = SpUtils.getInstance().getString("DID", "");
        if (TextUtils.isEmpty(deviceId)) {
            String encodeDeviceId;
            // A null context returns empty without saving anything, so a later call with a context
            // can still create the DID.
            if (null == context) {
                return "";
            }
            try {
                deviceId = Settings.System.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                LogMaker.error(TAG, "getIMEI:Exception = " + "BaseUtils.getIMEI");
            }
            // When ANDROID_ID is empty or unreadable a random UUID is encrypted instead, and the
            // result is saved so the id stays the same afterwards.
            encodeDeviceId = Utils.encrypt(TextUtils.isEmpty(deviceId) ? UUID.randomUUID().toString() : deviceId);
            SpUtils.getInstance().putString("DID", encodeDeviceId);
            return encodeDeviceId;
        }
        return deviceId;
    }

    /**
     * pageReportInfo must be non-null because its getters are called directly; load is stored here
     * as the Integer 1.
     */
    public void dapReportMoudleLoading(Context context, String code, PageReportInfo pageReportInfo) {
        LinkedHashMap<String, Object> reportInfo = new LinkedHashMap<String, Object>();
        reportInfo.put("pageId", pageReportInfo.getPageId());
        reportInfo.put("pageURL", pageReportInfo.getPageUrl());
        reportInfo.put("pageType", pageReportInfo.getPageType());
        reportInfo.put("releaseTime", pageReportInfo.getReleaseTime());
        reportInfo.put("pageVersion", pageReportInfo.getPageVersion());
        reportInfo.put("load", 1);
        DapMoudleReportManager.reportInfo(context, code, reportInfo);
    }

    /**
     * Collects the click's page, component, target, rule and grid position fields from
     * pageReportInfo, which must be non-null, and sends them under the caller's event code.
     */
    public void dapReportMoudleProductClick(Context context, String code, PageReportInfo pageReportInfo) {
        LinkedHashMap<String, Object> reportInfo = new LinkedHashMap<String, Object>();
        reportInfo.put("pageId", pageReportInfo.getPageId());
        reportInfo.put("pageURL", pageReportInfo.getPageUrl());
        reportInfo.put("comId", pageReportInfo.getComId());
        reportInfo.put("eventType", pageReportInfo.getEventType());
        reportInfo.put("gotoPageId", pageReportInfo.getGotoPageId());
        reportInfo.put("gotoURL", pageReportInfo.getGotoUrl());
        reportInfo.put("ruleId", pageReportInfo.getRuleId());
        reportInfo.put("sId", pageReportInfo.getSid());
        reportInfo.put("dataCode", pageReportInfo.getDataCode());
        reportInfo.put("dateType", pageReportInfo.getDateType());
        reportInfo.put("row", pageReportInfo.getRow());
        reportInfo.put("column", pageReportInfo.getColumn());
        reportInfo.put("clickType", pageReportInfo.getClickType());
        DapMoudleReportManager.reportInfo(context, code, reportInfo);
    }


    /**
     * Parameters come as eventCode then context, the reverse of the other helpers, and load is
     * stored as the String "1".
     */
    public void dapReportPageLoading(String eventCode, Context context) {
        // 报送页面加载完成埋点
        LinkedHashMap<String, Object> reportInfo = new LinkedHashMap<String, Object>();
        reportInfo.put("load", "1");
        DapMoudleReportManager.reportInfo(context, eventCode, reportInfo);
    }
}
