/*
 * Decides whether the AR glasses preview can run on this device and keeps small cached state for
 * that decision. isArEngineAvailable chains the blacklist, OS, device-model and layout checks
 * before asking the AR plugin for a result code, which getArEngineResultCode caches in a static
 * field for the rest of the process. needsArEngineUpdate reads the same cached code and, for one
 * code, the installed service version. getPrefs lazily creates one shared preferences manager that
 * putPrefInt and getPrefInt both go through.
 */
package com.syvora.game.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.arengineplugin.AREnginePlugin;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

import unnamed.UIViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class XrUtils {

    public static SharedPerformanceManager prefManager;

    /**
     * Looked up only by isSupportedModel via contains, with the int argument autoboxed to Integer.
     */
    public static final List<Integer> supportedModelCodes = new ArrayList<>(Arrays.asList(1, 10,
            14, 16, 21, 22, 23, 29, 30, 33, 34));

    /**
     * 检查本地assets中是否有名称包含关键字的眼镜资源
     */
    public static boolean hasLocalGlassRes(Context context, String arKeyWord) {
        try {
            // Returns true on the first file name in the local_glass_res assets folder that
            // contains arKeyWord; an IOException or no match gives false.
            String[] list = context.getResources().getAssets().list("local_glass_res");
            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    if (list[i].contains(arKeyWord)) {
                        LogMaker.Companion.error("XrUtils","local res file available.");
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            LogMaker.Companion.error("XrUtils","asset file list fail");
        }
        return false;
    }

    /**
     * 0 means not fetched yet; any other value is reused by every later call.
     */
    public static int cachedResultCode;

    /**
     * 获取AR预览模式，跟AR服务进程的进程通信
     * @param context 上下文
     * @return 预览模式
     */
    public static int getArEngineResultCode(Context context, int arEngine) {
        // The first non-zero result is returned for every later call, whatever arEngine is passed.
        // Example: a first call with arEngine 5 stores 513, and a later call with 3 also returns
        // 513 without asking the plugin. A plugin result of 0 is not cached, so the plugin is
        // asked again next time.
        if (cachedResultCode != 0) {
            LogMaker.Companion.debug("XrUtils", "getCacheResultCode cache result " + cachedResultCode);
            return cachedResultCode;
        }
        if (arEngine == 3) {
            cachedResultCode = AREnginePlugin.checkAREngineFaceARSupported(context);
        } else {
            cachedResultCode = 513;
        }
        LogMaker.Companion.debug("XrUtils", "getCacheResultCode get from rs " + cachedResultCode);
        return cachedResultCode;
    }

    /**
     * 检查配置文件
     * @param context 上下文
     * @return 内存中的Pref
     */
    public static SharedPerformanceManager getPrefs(Context context) {
        // Created on the first call with that call's context and then reused, so contexts passed
        // later are ignored.
        if (null == prefManager) {
            prefManager = new SharedPerformanceManager("ar_preview_info", context);
        }
        return prefManager;
    }

    /**
     * 检查AREngine是否支持
     */
    public static boolean isArEngineAvailable(Context context, int arEngine) {
        if (context == null) {
            return false;
        }
        // The local checks run before the plugin query, so from this method the cached result code
        // is only filled for devices that pass them.
        if (isDeviceBlacklisted() || !isArSupportedOs()) {
            return false;
        }
        if (DeviceUtils.isHuaweiMxx(context)) {
            return false;
        }
        if (!isSupportedDevice(context)) {
            return false;
        }
        if (arEngine == 3) {
            int ret = getArEngineResultCode(context, arEngine);
            LogMaker.Companion.debug("XrUtils", "getArEngineResultCode " + ret);
            // Both 512 and 515 count as available; needsArEngineUpdate then tells which of them
            // still calls for an update.
            return ret == 512
                    || ret == 515;
        } else {
            LogMaker.Companion.debug("XrUtils", "getArEngineResultCode invalid switch " + arEngine);
        }
        return false;
    }

    /**
     * 获取ARengine版本
     */
    public static boolean isArEngineVersionAtLeast(Context context, int arEngineVersion) {
        PackageManager packageManager = context.getPackageManager();
        int version;
        try {
            // A missing service package or a runtime error from the package manager gives -1, so
            // the check fails for any non-negative threshold.
            version = packageManager.getPackageInfo("com.huawei.arengine.service", 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            version = -1;
            LogMaker.Companion.error("XrUtils","NameNotFoundException");
        }
        LogMaker.Companion.info("XrUtils", "ar engine version " + version);
        return version >= arEngineVersion;
    }

    /**
     * 获取商城黑名单
     */
    public static boolean isDeviceBlacklisted() {
        String blackListStr = SharedPerformanceManager.getInstance(BaseApplication.getApplication())
                .getEncryptString("AR_DEVICE_BLACK_LIST", "");
        if (TextUtils.isEmpty(blackListStr)) {
            return false;
        }
        // Substring test of the upper-cased device model against the stored list. Example: a
        // stored "AB-100,CD-200" and a model "cd-200" become "CD-200", which is found, so true; an
        // empty stored string gives false.
        return blackListStr.contains(DeviceUtils.getDeviceModel().toUpperCase(Locale.ENGLISH));
    }

    /**
     * 判断device
     */
    public static boolean isSupportedDevice(Context context) {
        // False for a null context, a tablet or fold layout, or multi-window mode;
        // XrMainActivity.onConfigurationChanged closes the preview when this turns false.
        return (context != null)
                && !DeviceUtils.isTabletLayout(context)
                && !DeviceUtils.isFoldLayout(context)
                && !ViewUtils.isInMultiWindowMode(context);
    }

    /**
     * 检测OS
     */
    public static boolean isArSupportedOs() {
        // Requires one of the two supported OS families and Android 10 (API 29, Q) or later.
        return (UIViewUtils.isHarmonyOs() || DeviceUtils.isEmui()) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q);
    }

    /**
     * 判断是否需要升级
     */
    public static boolean needsArEngineUpdate(Context context, int arEngine) {
        // The code is fetched, and cached, even when arEngine is not 3, though the answer is then
        // false.
        int ret = getArEngineResultCode(context, arEngine);
        if (arEngine == 3) {
            // 515 always needs an update; 512 needs one only when the installed service version is
            // below 100000205; any other code does not.
            if (ret == 515) {
                return true;
            } else if (ret == 512) {
                return !isArEngineVersionAtLeast(context, 100000205);
            }
        }
        return false;
    }

    /**
     * 设备型号中是否存在
     * @param model 设备型号
     */
    public static boolean isSupportedModel(int model) {
        return supportedModelCodes.contains(model);
    }

    /**
     * 写入配置文件缓存值
     * @param context 上下文
     * @param key 键值对
     * @param value 值
     */
    public static void putPrefInt(Context context, String key, int value) {
        // The manager takes value before key, the reverse of this method's parameter order.
        getPrefs(context).putEncryptedInt(value, key);
    }

    /**
     * 获取配置文件中缓存值
     * @param context 上下文
     * @param key 键值对
     * @param defaultValue 默认值
     */
    public static int getPrefInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getEncryptInt(key, defaultValue);
    }
}
