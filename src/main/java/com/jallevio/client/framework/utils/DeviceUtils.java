/*
 * Answers questions about the running device: brand, model, OS and app version, install channel,
 * screen shape and size, vendor skin, rotation ranges, and whether a 4K AVC stream can be decoded.
 * Several values are cached in static fields on first read. An empty string or null there means
 * not loaded yet, so an empty result is looked up again on the next call. Hidden system properties
 * are read by reflection on android.os.SystemProperties, falling back to a default on failure.
 * Model checks go through getDeviceModel, which yields "" when the agree_privacy_policy preference
 * reads false, so every model match is false then.
 */
package com.jallevio.client.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.logmaker.LogMaker;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.jallevio.client.apm.utils.BuildInfoUtils;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.constant.DeviceKindEnum;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class DeviceUtils {
    /**
     * Caches for getChannel, getBrand and getOsRelease. The empty string marks a value not yet
     * read.
     */
    public static String channel = "";
    public static String brand = "";
    public static String osRelease = "";
    /**
     * Holds the result of the 4K decoder probe. It stays null until checkSupports4KAsync or
     * setCached4KSupport stores one.
     */
    public static Boolean cached4KSupport;

    /**
     * 是不是honor PCT-L29
     *
     * @return boolean
     */
    public static boolean isHonorPctL29() {
        // Requires an exact, case-sensitive match on both model and brand.
        return "PCT-L29".equals(getDeviceModel()) && "HONOR".equals(getBrand());
    }

    /**
     * 是不是华为设备
     *
     * @return boolean
     */
    public static boolean isHuaweiManufacturer() {
        return "HUAWEI".equalsIgnoreCase(EmuiUtils.getSystemProperty("ro.product.manufacturer", ""));
    }

    /**
     * 判断横竖屏
     *
     * @param context context
     * @return boolean
     */
    public static boolean isLandscape(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // If the service is not a WindowManager, the metrics stay zero and the method reports
        // portrait.
        if (context.getSystemService("window") instanceof WindowManager) {
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.widthPixels > displayMetrics.heightPixels;
    }

    public static boolean isLargeScreen(Context context) {
        // Masks screenLayout with SCREENLAYOUT_SIZE_MASK (15), where 3 and 4 are the LARGE and
        // XLARGE size classes. A null context or application context gives false.
        return context != null && context.getApplicationContext() != null && (context.getApplicationContext().getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    public static boolean needsCompatMode() {
        // True on API 23 and below, or on either named model regardless of API level.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || DeviceUtils.isMeizuM3() || DeviceUtils.isXiaomiMi8SE();
    }

    public static boolean isMiui() {
        // Either MIUI property being non-empty is enough. getSystemPropertySafe returns null on
        // reflection errors, and isEmpty treats that like a missing property.
        return !TextUtils.isEmpty(DeviceUtils.getSystemPropertySafe("ro.miui.ui.version.code")) || !TextUtils.isEmpty(DeviceUtils.getSystemPropertySafe("ro.miui.ui.version.name"));
    }

    public static boolean isMeizuM3() {
        String brand = com.jallevio.client.framework.utils.DeviceUtils.getBrand();
        // The first brand value must match case exactly, while the second matches in any case.
        if ("noteMeizu".equals(brand) || "Meizu".equalsIgnoreCase(brand)) {
            String deviceModel = com.jallevio.client.framework.utils.DeviceUtils.getDeviceModel();
            return "m3".equalsIgnoreCase(deviceModel) || "m3 note".equalsIgnoreCase(deviceModel);
        }
        return false;
    }

    /**
     * 用于判断传入的 context 所在设备是不是pad设备
     *
     * @param context 需要判断的context
     * @return 是否是pad设备
     */
    public static boolean isTablet(Context context) {
        // A large screen alone is enough. Otherwise ro.build.characteristics must equal "tablet"
        // in any case, with "default" supplied when the property is absent.
        if (isLargeScreen(context)) {
            return true;
        } else if ("tablet".equalsIgnoreCase(com.jallevio.client.framework.utils.DeviceUtils.getSystemProperty("ro.build.characteristics", "default"))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isXiaomiMi8SE() {
        return "Xiaomi".equalsIgnoreCase(com.jallevio.client.framework.utils.DeviceUtils.getBrand()) && "MI 8 SE".equalsIgnoreCase(getDeviceModel());
    }

    public static void checkSupports4KAsync(final Callback<Boolean> callback) {
        // With a cached answer, the callback runs at once on the calling thread. Otherwise the
        // probe runs on the pool, and the callback is posted to the main thread after the cache is
        // written. Calls made before the first probe finishes each start their own probe.
        if (getCached4KSupport() != null) {
            callback.onSuccess(getCached4KSupport());
            return;
        }
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                setCached4KSupport(checkSupports4K());
                JallevioThreadPool.submitToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(getCached4KSupport());
                    }
                });
            }
        });
    }

    /**
     * get the value of key ,return default if all things is fail.
     */

    public static String getSystemProperty(String key, String fallback) {
        try {
            Method method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
            // The property is fetched twice, once for the type check and once for the value. An
            // empty value, a non-String result or any caught reflection error all return fallback.
            if (method.invoke(null, key) instanceof String) {
                String value = (String) method.invoke(null, key);
                return TextUtils.isEmpty(value) ? fallback : value;
            } else {
                return fallback;
            }
        } catch (InvocationTargetException e) {
            LogMaker.Companion.error("DeviceUtils", "InvocationTargetException");
        } catch (NoSuchMethodException e) {
            LogMaker.Companion.error("DeviceUtils", "NoSuchMethodException");
        } catch (IllegalAccessException e) {
            LogMaker.Companion.error("DeviceUtils", "IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogMaker.Companion.error("DeviceUtils", "IllegalArgumentException");
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.error("DeviceUtils", "ClassNotFoundException");
        } catch (SecurityException e) {
            LogMaker.Companion.error("DeviceUtils", "SecurityException");
        }

        return fallback;
    }

    /**
     * 获取手机系统版本
     *
     * @return 当前的手机系统版本
     */
    public static String getOsRelease() {
        // Caches Build.VERSION.RELEASE on the first call.
        if (!TextUtils.isEmpty(osRelease)) {
            return osRelease;
        } else {
            osRelease = Build.VERSION.RELEASE;
            return osRelease;
        }
    }

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                // Reads the CHANNEL meta-data entry of the app and saves it to the encrypted
                // preference Package_CHANNEL each time it is loaded. If the lookup fails or yields
                // nothing, the field stays empty or null, and the next call tries again.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                SafeBundle bundle = new SafeBundle(applicationInfo.metaData);
                channel = bundle.l("CHANNEL");
                SharedPerformanceManager.getInstance(context).putEncryptedString("Package_CHANNEL", channel);
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                LogMaker.Companion.error("DeviceUtils", "com.jallevio.client.framework.utils.DeviceUtils.getchannelMsg");
            }
            return channel;
        }
    }

    public static String getDeviceKind(Context context) {
        // Fold is tested first, so a foldable with a large screen is reported as FOLD, not PAD.
        if (com.jallevio.client.framework.utils.DeviceUtils.isFoldScreen()) {
            return DeviceKindEnum.FOLD.getValue();
        } else {
            return com.jallevio.client.framework.utils.DeviceUtils.isTablet(context) ? DeviceKindEnum.PAD.getValue() : DeviceKindEnum.PHONE.getValue();
        }
    }

    public static String getBrand() {
        if (!TextUtils.isEmpty(brand)) {
            return brand;
        } else {
            return brand = android.os.Build.BRAND;
        }
    }

    public static String getDeviceSerial() {
        return "";
    }

    public static String getBuildInfo() {
        return BuildInfoUtils.getDevice();
    }

    /**
     * 获取设备型号
     *
     * @return 返回设备型号
     */
    public static String getDeviceModel() {
        // Returns "" when the agree_privacy_policy preference reads false; true is passed as its
        // fallback.
        if (!SharedPerformanceManager.getDefaultInstance().getBoolean2("agree_privacy_policy", true)) {
            return "";
        }
        return BuildInfoUtils.getModel();
    }

    public static String getSystemPropertyOrNull(String propName, String defValue) {
        String property = null;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // Reflection errors leave the result null rather than defValue. SecurityException is
            // not caught here; getSystemPropertySafe covers it by catching Throwable.
            Method get = systemProperties.getMethod("get", String.class, String.class);
            if (get.invoke(systemProperties, propName, defValue) instanceof String) {
                property = (String) get.invoke(systemProperties, propName, defValue);
            }
        } catch (ClassNotFoundException e) {
            // There's nothing we can do about this, but it shouldn't throw in the real world.
        } catch (NoSuchMethodException e) {
            // There's nothing we can do about this, but it shouldn't throw in the real world.
        } catch (IllegalAccessException e) {
            // There's nothing we can do about this, but it shouldn't throw in the real world.
        } catch (IllegalArgumentException e) {
            // There's nothing we can do about this, but it shouldn't throw in the real world.
        } catch (InvocationTargetException e) {
            // There's nothing we can do about this, but it shouldn't throw in the real world.
        }
        return property;
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        try {
            // An unknown package or a runtime failure gives an empty name.
            packInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LogMaker.Companion.error("DeviceUtils", "get version NAME error e = DeviceUtils.getVersionName");
            return "";
        }
    }

    /**
     * 检测是否支持4K解码
     *
     * @return 是否支持
     */
    public static boolean supports4KDecoding() {
        String videoCodec = "video/avc";
        try {
            // Probes the platform AVC decoder with a 3840x2160, 30 fps, 50 Mbps format. A
            // successful configure means 4K is supported. A configure error, or a decoder that
            // cannot be created, gives false. The decoder is released on both configure paths, and
            // checkSupports4KAsync runs this on the thread pool.
            MediaCodec decoder = MediaCodec.createDecoderByType(videoCodec);
            int width = 3840;
            int height = 2160;

            MediaFormat format = MediaFormat.createVideoFormat(videoCodec, width, height);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 50_000_000); // 50 Mbps for 4K
            try {
                decoder.configure(format, null, null, 0);
                decoder.release();
                LogMaker.info("DeviceUtils", "create 4K Decoder success: " + videoCodec);
                return true;
            } catch (MediaCodec.CodecException | IllegalArgumentException e) {
                LogMaker.warn("DeviceUtils", "Codec doesn't support 4K: " + videoCodec);
                decoder.release();
            }
        } catch (Exception e) {
            LogMaker.warn("DeviceUtils", "Failed to create decoder for: " + videoCodec);
        }
        return false;
    }

    public static boolean isSerialUnknown() {
        String serial = getDeviceSerial();
        return TextUtils.isEmpty(serial) || "unknown".equalsIgnoreCase(serial);
    }

    public static boolean isEmui() {
        try {
            String emuiVersion = BuildEx.emuiVersion;
            if (BaseUtils.isEmpty(emuiVersion)) {
                return false;
            }
            // Case-insensitive substring test for "EmotionUI" in the EMUI version. Exceptions give
            // false.
            return emuiVersion.toLowerCase(Locale.ROOT).contains("EmotionUI".toLowerCase(Locale.ROOT));
        } catch (RuntimeException e) {
            LogMaker.Companion.error("DeviceUtils", "error");
        } catch (Exception ignored) {

        }
        return false;
    }

    public static boolean isInFoldMultiWindow(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        // isInMultiWindowMode needs API 24 (N), and only fold-screen devices are considered. Any
        // context that is not an Activity gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !com.jallevio.client.framework.utils.DeviceUtils.isFoldScreen()) {
            return false;
        }
        return ((Activity) context).isInMultiWindowMode();
    }

    public static boolean isFoldScreen() {
        // Either fold display property being non-empty marks a foldable. The "" fallback keeps
        // isEmpty from seeing null.
        return !com.jallevio.client.framework.utils.DeviceUtils.getSystemProperty("ro.config.hw_fold_disp", "").isEmpty() || !com.jallevio.client.framework.utils.DeviceUtils.getSystemProperty("persist.sys.fold.disp.size", "").isEmpty();
    }

    public static boolean isHolePhoneA(Context content) {
        LogMaker.Companion.info("DeviceUtils", "isHoleLongPhone");
        String curModel = com.jallevio.client.framework.utils.DeviceUtils.getDeviceModel();
        int holeNum = 8;
        String[] holePhone = new String[holeNum];
        holePhone[0] = "WIN-AN00";
        holePhone[1] = "WLZ-AL10";
        holePhone[2] = "WLZ-AN00";
        holePhone[3] = "OXF-AN00";
        holePhone[4] = "OXF-AN10";
        holePhone[5] = "ORE-AN10";
        holePhone[6] = "PCT-AL10";
        holePhone[7] = "EBG-AN00";
        // Exact, case-sensitive match of the model against the eight entries. The empty model
        // returned before privacy consent matches none.
        for (int i = 0; i < holeNum; i++) {
            if (holePhone[i].equals(curModel)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHolePhoneB(Context content) {
        LogMaker.Companion.info("DeviceUtils", "isHoleLongPhone2");
        String curModel = com.jallevio.client.framework.utils.DeviceUtils.getDeviceModel();
        int holeNum = 4;
        String[] holePhone = new String[holeNum];
        holePhone[0] = "NEY-AN00";
        holePhone[1] = "ELS-AN00";
        holePhone[2] = "ELS-AN10";
        holePhone[3] = "ANA-AN00";
        // Same exact match as isHolePhoneA, over four models.
        for (int i = 0; i < holeNum; i++) {
            if (holePhone[i].equals(curModel)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuaweiMxx(Context context) {
        int navi = BaseUtils.getWindowWidth(context);

        int status = context.getResources().getDisplayMetrics().heightPixels;
        // Width comes from BaseUtils.getWindowWidth and height from the display metrics. These
        // strings are parsed to ints only for the comparison below.
        String largeMxxNavi = "2480";
        String smallMxxNavi = "1600";

        // The screen width and height must equal the pair in either order. Only then are brand and
        // model compared.
        if (navi == Integer.parseInt(largeMxxNavi) && status == Integer.parseInt(smallMxxNavi) ||
                navi == Integer.parseInt(smallMxxNavi) && status == Integer.parseInt(largeMxxNavi)) {
            String curBrand = com.jallevio.client.framework.utils.DeviceUtils.getBrand();
            String curModel = com.jallevio.client.framework.utils.DeviceUtils.getDeviceModel();

            // Both compare case-sensitively, so a brand of "huawei" would not match.
            return "HUAWEI".equals(curBrand) && "MXX-AL09".equals(curModel);
        } else {
            return false;
        }
    }

    public static boolean isHolePhone(Context context) {
        LogMaker.Companion.info("DeviceUtils", "isHolePhone");
        String curModel = com.jallevio.client.framework.utils.DeviceUtils.getDeviceModel();
        int holeNum = 5;
        String[] model = new String[holeNum];
        model[0] = "PCT-L29";
        model[1] = "YAL-AL00";
        model[2] = "JEF-AN00";
        model[3] = "NOP-AN00";
        model[4] = "NOH-AN00";
        // Exact, case-sensitive match over five models. An empty model matches none.
        for (int i = 0; i < holeNum; i++) {
            if (model[i].equals(curModel)) {
                return true;
            }
        }
        return false;
    }

    //旋转角度是否在270°附近（230~310）
    public static boolean isRotationInRange(int rotation) {
        return rotation >= 230 && rotation <= 310;
    }

    //(接近)竖直
    public static boolean isNearUpright(int rotation) {
        // Covers 0 to 30 and 330 upward, wrapping around 0. Negative values are false. For
        // example, 345 and 10 are upright, while 45 is not.
        return (rotation >= 0 && rotation <= 30) || rotation >= 330;
    }

    public static boolean isTiltedRange(int rotation){
        // Both ends are exclusive, which gives 31 to 94 for whole degrees. 30 counts as upright,
        // not tilted.
        return rotation > 30 && rotation < 95;
    }

    /**
     * 判断EMUI API级别是否不低于21
     *
     * @return EMUI API级别是否不低于21
     */
    public static boolean isLollipopOrLater() {
        // Compares the EMUI API level, not the Android SDK level, with 21.
        return BuildEx.VERSION.emuiApiLevel >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isTabletLayout(Context context) {
        return UIViewUtils.isTablet(context);
    }
  
    public static boolean isFoldLayout(Context context) {
        return UIViewUtils.isMidSizeScreen(context);
    }

    public static Boolean getCached4KSupport() {
        return cached4KSupport;
    }
  
    public static Boolean setCached4KSupport(Boolean cached4KSupport) {
        DeviceUtils.cached4KSupport = cached4KSupport;
        return DeviceUtils.cached4KSupport;
    }
  
    public static boolean checkSupports4K() {
        // Runs the probe synchronously on the calling thread, with no caching.
        return supports4KDecoding();
    }

    public static String getSystemPropertySafe(String key) {
        try {
            // Missing properties come back as "" and reflection errors as null, so callers must
            // handle both.
            return getSystemPropertyOrNull(key, "");
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static String getDeviceSerialPlaceholder() {
        return "";
    }

    public static boolean isAutoRotateEnabled(Context context) {
        if (context == null) {
            return false;
        }
        // 1 means auto-rotate is on. A missing setting reads as 0, which is off.
        return Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation", 0) == 1;
    }

    public static boolean isHuaweiBrand() {
        // Case-sensitive, unlike isHuaweiManufacturer, which ignores case.
        return "HUAWEI".equals(getBrand());
    }
}
