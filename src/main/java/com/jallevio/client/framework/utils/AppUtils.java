/*
 * Static helpers for app and device facts: installed packages and their version codes, this app's
 * package info, process name, locale, time-zone offset, screen size and build flags. Several
 * checks share one pattern: ask PackageManager for a package, and treat NameNotFoundException or a
 * RuntimeException as "not installed" or an empty string. getPackageInfo feeds getVersionCode,
 * getVersionName and getVersionNameQuiet, and getVersionCodeOf feeds the version threshold checks.
 * restartToSplash and restartDelayed end the current process after routing to the splash screen.
 */
package com.jallevio.client.framework.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.data.IComponentData;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils2.ToastUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    private static final String TAG = "AppUtils";

    /**
     * Cached debuggable flag: null until isDebuggable first computes it through isDebugBuild, then
     * reused. It is volatile, so a value written on one thread is seen on others.
     */
    public static volatile Boolean debuggable = null;

    /**
     * True only if the package named in the call resolves and has a non-empty packageName. Flags 0
     * asks for no extra package data. A missing package or a RuntimeException from PackageManager
     * gives false.
     */
    public static boolean isWeLinkInstalled(Context context) {
        boolean ret = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo pi = packageManager.getPackageInfo("com.huawei.works", 0);
            ret = pi != null && !TextUtils.isEmpty(pi.packageName);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LogMaker.Companion.error(TAG, "isWeLinkClientAvailable WeLink");
        }
        return ret;
    }

    /**
     * A null context does nothing. The order matters: the splash route is requested first, exitApp
     * runs next, and the process is killed last, because no code after killProcess runs.
     */
    public static void restartToSplash(Context cxt) {
        if (null == cxt) {
            return;
        }

        VMRouter.navigation(cxt, new VMPostcard("/common/SplashActivity"));
        JallevioFrameworkApplication.getInstance().exitApp();

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * method: checkApkExist.
     * base on package name judge if apk exist.
     *
     * @param context  context
     * @param packName packName
     * @return true if apk exist or not
     */
    public static boolean isApkInstalled(Context context, String packName) {
        // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their
        // data. Only whether the lookup throws decides the result.
        LogMaker.Companion.debug(TAG, "checkApkExist begin");
        if (TextUtils.isEmpty(packName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packName, PackageManager.GET_UNINSTALLED_PACKAGES);
            LogMaker.Companion.debug(TAG, "checkApkExist end");
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LogMaker.Companion.debug(TAG, "checkApkExist NameNotFoundException");
            return false;
        }
    }

    public static boolean isDebugBuild() {
        boolean isDebugBuild = false;
        try {
            int flags = JallevioFrameworkApplication.getInstance().getApplicationInfo().flags;
            // The result is the FLAG_DEBUGGABLE bit of the application's flags. Any exception,
            // including one from getInstance, gives false.
            isDebugBuild = ((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "exception");
        }
        return isDebugBuild;
    }

    /**
     * get country code.
     *
     * @param context context.
     * @return countryCode
     */
    public static String getCountryCode(Context context) {
        // Starts as the empty string, so any failure while reading the configuration locale
        // returns "".
        String countryCode = "";
        try {
            Configuration config = context.getResources().getConfiguration();
            Locale locale = config.locale;
            countryCode = locale.getCountry();
            return countryCode;
        } catch (Exception e) {
            return countryCode;
        }
    }

    /**
     * get package info of this application.
     *
     * @param context context
     * @param flag    whether to show a toast when the package info can't be read
     * @return package info, or null
     */
    public static PackageInfo getPackageInfo(Context context, boolean flag) {
        // Returns null when the context, the package manager or the lookup fails. When flag is
        // true, a failed lookup also shows the get_version_error toast.
        if (null == context) {
            return null;
        }
        PackageManager manager = context.getPackageManager();
        if (null == manager) {
            return null;
        }
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LogMaker.Companion.error(TAG, "getVersionName error=BaseUtils.getVersionName(android.content.Context)");
            if (flag) {
                ToastUtils.getInstance()
                        .showToastResId(context, R.string.get_version_error);
            }
        }
        return info;
    }

    /**
     * getProcessName.
     *
     * @return String 进程名
     */
    public static String getProcessName() {
        // From API 28 the platform call is used. Older releases read the process name by
        // reflection from the static ActivityThread.currentProcessName, and any reflection failure
        // leaves "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }

        String currentProcessName = "";
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method getProcessName = activityThread.getDeclaredMethod("currentProcessName");
            getProcessName.setAccessible(true);
            Object result = getProcessName.invoke(null);
            if (result instanceof String) {
                currentProcessName = (String) getProcessName.invoke(null);
            }
        } catch (NoSuchMethodException | ClassNotFoundException | IllegalAccessException | InvocationTargetException e) {
            LogMaker.Companion.error(TAG, "getProcessName error");
        }
        return currentProcessName;
    }

    public static String getResolution(Context context) {
        String strResolution = "";
        try {
            // Gives "width*height" from BaseUtils, for example "1080*2340", or "" if the size
            // lookup throws.
            strResolution = BaseUtils.getScreenWidth() + "*" + BaseUtils.getScreenHeight();
        } catch (RuntimeException e) {
            LogMaker.Companion.error(TAG, "error getResolution");
        } catch (Exception e) {
            return strResolution;
        }
        return strResolution;
    }

    /**
     * get stacktrace text.
     * if t is null,return "",or get the stacktrace.
     *
     * @param t the throwable
     * @return the stacktrace text
     */
    public static String getStackTraceText(final Throwable t) {
        // One line for the message (the text "null" when there is none), then one line per frame
        // as "class method line", for example "com.a.B run 42". Causes and suppressed exceptions
        // are not included.
        if (t == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(t.getMessage()).append(System.lineSeparator());
        StackTraceElement[] stackTraceInfo = t.getStackTrace();
        if (stackTraceInfo.length > 0) {
            for (StackTraceElement stackTraceElement : stackTraceInfo) {
                sb.append(stackTraceElement.getClassName()).append(" ").append(stackTraceElement.getMethodName())
                        .append(" ").append(stackTraceElement.getLineNumber()).append(System.lineSeparator());
            }
        }
        return sb.toString();
    }

    /**
     * getTimeZoneOffset.
     *
     * @return TimeZone
     */
    public static int getTimeZoneOffset() {
        // The default is 8, returned when the calendar lookup throws.
        int timeZone = 8;
        try {
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            int offset = cal.get(Calendar.ZONE_OFFSET);
            // ZONE_OFFSET is the raw offset in milliseconds, without daylight saving. Integer
            // division cuts it to whole hours: +5:30 is 19800000 ms, which gives 5, and -3:30
            // gives -3.
            int zone = offset / 60 / 60 / 1000;
            LogMaker.Companion.info(TAG, "zone:");
            timeZone = zone;
        } catch (RuntimeException e) {
            LogMaker.Companion.error(TAG, "error  RuntimeException");
        } catch (Exception e) {
            return timeZone;
        }
        return timeZone;
    }

    /**
     * get version code.
     *
     * @return the version code
     */

    public static String getVersionCode(Context context) {
        // Returns the decimal text of the int versionCode, or "" when getPackageInfo returns null.
        // No toast is shown.
        PackageInfo pi = getPackageInfo(context, false);
        if (pi == null) {
            return "";
        }
        return pi.versionCode + "";
    }

    /**
     * get specified application's version code.
     *
     * @return the version code
     */
    public static String getVersionCodeOf(Context cxt, String pkg) {
        // Returns "" for a null context, an empty package name, a missing package or a
        // PackageManager failure. Otherwise it returns the decimal text of that package's int
        // versionCode.
        String ret = "";
        if (null == cxt) {
            return ret;
        }
        PackageManager manager = cxt.getPackageManager();
        if (null != manager && !TextUtils.isEmpty(pkg)) {
            try {
                PackageInfo pi = cxt.getPackageManager().getPackageInfo(pkg, PackageManager.GET_CONFIGURATIONS);
                ret = pi.versionCode + "";
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                LogMaker.Companion.error(TAG, "getVersionCode error");
            }
        }
        return ret;
    }

    public static String getVersionName(Context context) {
        PackageInfo pi = getPackageInfo(context, false);
        if (pi == null) {
            return "";
        }
        return pi.versionName;
    }

    /**
     * Same as getVersionName, except that flag is passed through, so a failed lookup shows a toast
     * when flag is true.
     */
    public static String getVersionNameQuiet(Context context, boolean flag) {
        PackageInfo pi = getPackageInfo(context, flag);
        if (pi == null) {
            return "";
        }
        return pi.versionName;
    }

    /**
     * open application market to download app.
     *
     * @param context      context
     * @param appPackageName appPackageName
     */
    public static void openAppMarketDetail(Context context, String appPackageName) {
        // Explicit intent: the action, the package-name extra and the target package are fixed
        // strings. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        Intent intent = new Intent();
        intent.setAction("com.huawei.appmarket.intent.action.AppDetail");
        intent.putExtra("APP_PACKAGENAME", appPackageName);
        intent.setPackage("com.huawei.appmarket");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivitySkipUtils.startActivityNewTask(context, intent);
    }

    /**
     * Restart APP Data
     *
     * @param activity activity
     */
    public static void restartAppData(Activity activity) {
        // The router returns an IComponent for the path. Only an IComponentData gets
        // initAppRestart; any other result, including null, does nothing.
        final IComponent componentService = VMRouter.navigation("/component_data/data");

        if (componentService instanceof IComponentData) {
            ((IComponentData) componentService).initAppRestart(activity);
        }
    }

    public static boolean isDebuggable() {
        // Concurrent first calls may each compute the flag, but they store the same value.
        if (null == debuggable) {
            debuggable = isDebugBuild();
        }

        return debuggable;
    }

    public static boolean isSmartHomeAvailable(Context cxt) {
        LogMaker.Companion.debug(TAG, "isAvilibleSmartApp");
        // Delegates to isApkInstalled, so uninstalled-with-data packages also count.
        return isApkInstalled(cxt, "com.huawei.smarthome");
    }

    public static boolean isCarChannel() {
        // Reads a system property through DeviceUtils, with "default" as the fallback. The result
        // is true only when the value equals "car", ignoring case.
        String deviceType = DeviceUtils.getSystemProperty("ro.build.characteristics", "default");
        LogMaker.Companion.info(TAG, "isCarChannel deviceType:");
        return "car".equalsIgnoreCase(deviceType);
    }

    /**
     * Coupon discounts show as percent off in the overseas build (app type 2) and as the rate
     * times ten elsewhere.
     */
    public static boolean usePercentFormat() {
        return 2 == JallevioFrameworkApplication.getInstance().getAppType();
    }

    public static boolean isChineseLanguage() {
        // Only the language code is compared, so every "zh" region counts.
        String language = getLanguage();
        return !BaseUtils.isEmpty(language) && "zh".equals(language);
    }

    public static boolean isEnglishLanguage() {
        String language = getLanguage();
        return !BaseUtils.isEmpty(language) && "en".equals(language);
    }

    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        return language != null ? language : "";
    }

    public static boolean isHuaweiHealthAvailable(Context context) {
        // Same check as isWeLinkInstalled, for a different fixed package.
        PackageManager packageManager = context.getPackageManager();
        boolean ret = false;
        try {
            PackageInfo pi = packageManager.getPackageInfo("com.huawei.health", 0);
            ret = pi != null && !TextUtils.isEmpty(pi.packageName);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LogMaker.Companion.error(TAG, "isHuaweiHealthClientAvailable");
        }
        return ret;
    }

    /**
     * 判断本地是否安装qq或qqlite
     *
     * @param context      上下文
     * @param isWrongToast 未安装时是否不显示吐司；true表示不显示，false显示
     * @return 已安装返回true，否则返回false
     */
    public static boolean isQqAvailable(Context context, boolean isWrongToast) {
        // Both packages are always looked up, and either one being present gives true. The toast
        // uses the application context and appears only when neither is found and isWrongToast is
        // false.
        boolean hasQQ = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo("com.tencent.qqlite", 0);
            if (packInfo != null && !TextUtils.isEmpty(packInfo.packageName)) {
                hasQQ = true;
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LogMaker.Companion.error(TAG, "isQQClientAvailable qqlite");
        }
        try {
            PackageInfo packInfo = packageManager.getPackageInfo("com.tencent.mobileqq", 0);
            if (packInfo != null && !TextUtils.isEmpty(packInfo.packageName)) {
                hasQQ = true;
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LogMaker.Companion.error(TAG, "isQQClientAvailable mobileqq");
        }
        if (!hasQQ && !isWrongToast) {
            ToastUtils.getInstance()
                    .showShortToastResId(context.getApplicationContext(), R.string.qq_not_installed);
        }
        return hasQQ;
    }

    public static boolean isQqAvailableWithToast(Context context) {
        // Passes true, so a missing client shows no toast.
        return isQqAvailable(context, true);
    }

    public static boolean isQqAvailableSilent(Context context) {
        // Passes false, so a missing client shows the qq_not_installed toast.
        return isQqAvailable(context, false);
    }

    public static boolean needsSmartHomeUpdate(Context cxt, String url) {
        boolean nsu = false;
        // Stays false unless the url is non-empty, the context is non-null and PageUtils accepts
        // the url as a custom index url for the current OAID.
        if (!TextUtils.isEmpty(url) && null != cxt && PageUtils.isCustomIndexUrl(url, AppIdsConstants.getOaidValue())) {
            String version = getVersionCodeOf(cxt, "com.huawei.smarthome");
            // A missing package counts as needing an update. The version codes are compared as
            // numbers.
            nsu = TextUtils.isEmpty(version) || Long.parseLong(version) < 2021306114L;
        }
        return nsu;
    }

    /**
     * Whether the current process has the given name.
     *
     * @param processName process name
     * @return true if the names match, ignoring case
     */
    public static boolean isCurrentProcess(String processName) {
        // Case-insensitive. When the reflective lookup fails, the name is "", which matches only
        // an empty argument.
        if (getProcessName().equalsIgnoreCase(processName)) {
            return true;
        }
        return false;
    }

    /**
     * Whether a process of this app with the given name is running.
     */
    public static boolean isProcessExist(String processName) {
        // Exact, case-sensitive match by TextUtils.equals. A missing service or a null process
        // list gives false.
        Object service = JallevioFrameworkApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (service instanceof ActivityManager) {
            List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) service).getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (TextUtils.equals(info.processName, processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void restartDelayed(final Context context, final long delay) {
        // new Handler() binds to the calling thread's Looper, so the caller must be on a thread
        // that has one, such as the main thread. The delay is in milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
                                public void run() {
                                    AppUtils.restartToSplash(context);
                                }
                            }, delay);
    }


    /**
     * Hosts whose requests get their own header set in GeneralRequest. Which hosts those are is
     * not in the tree: none, so every request gets the common headers.
     */
    private static final java.util.Set<String> SPECIAL_HOSTS = new java.util.HashSet<>();

    public static boolean isSpecialHostUrl(String url) {
        // Empty urls give false. Otherwise the parsed host must be in SPECIAL_HOSTS exactly.
        return !TextUtils.isEmpty(url) && SPECIAL_HOSTS.contains(android.net.Uri.parse(url).getHost());
    }

    public static java.util.Map<String, String> getSpecialHostHeaders() {
        // Returns the same common header map that JallevioDataUtils supplies for every request.
        return com.huawei.jallevio.data.utils.JallevioDataUtils.getCommonHeaders();
    }
}
