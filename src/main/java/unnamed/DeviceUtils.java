/*
 * Static helpers that report device traits (brand, model, OS version, channel, device kind, screen
 * shape, orientation ranges and 4K decoder support) by reading Build fields, system properties
 * through reflection, package metadata and display settings. Several getters store their first
 * non-empty result in public static fields and return it on later calls; the 4K check caches a
 * Boolean where null means not yet checked. Model checks go through getDeviceModel, which returns
 * "" when the stored privacy-policy flag is false, so every model comparison then fails.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.utils.BuildEx;
import com.jallevio.client.apm.utils.BuildInfoUtils;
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

import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.constant.DeviceKindEnum;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class DeviceUtils {
    /**
     * An empty value means not yet loaded, so getChannel retries the lookup on each call until it
     * gets a non-empty channel.
     */
    public static String channelName = "";

    public static String brandName = "";

    public static String osVersion = "";

    public static String deviceKind = "";

    /**
     * Null means the decoder check has not finished yet; query4kDecoderAsync fills it from a pool
     * thread.
     */
    public static Boolean cachedDecoder4k = null;

    public static boolean isHonorPctL29() {
        return "PCT-L29".equals(getDeviceModel()) && "HONOR".equals(getBrand());
    }

    public static boolean isHuaweiByProperty() {
        // getSystemProperty turns an unset or empty manufacturer into the "" default, so such
        // devices return false.
        return "HUAWEI".equalsIgnoreCase(getSystemProperty("ro.product.manufacturer", ""));
    }

    public static boolean isLandscape(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // If the window service is not a WindowManager the metrics stay at zero, 0 > 0 is false,
        // and the method reports portrait.
        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(displayMetrics);
        }

        return displayMetrics.widthPixels > displayMetrics.heightPixels;
    }

    public static boolean isLargeScreen(Context context) {
        // The low four bits of screenLayout hold the size class; values of 3 and up match
        // Configuration's large and xlarge sizes. A null context or application context gives
        // false.
        return context != null && context.getApplicationContext() != null && (context
            .getApplicationContext().getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    public static boolean isSpecialLegacyDevice() {
        // Despite the name, the check uses <=, so API 23 itself counts as legacy too.
        boolean isApiLevelBelow23 = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
        return isApiLevelBelow23 || isMeizuM3() || isXiaomiMi8Se();
    }

    public static boolean isMiui() {
        // getSystemPropertyOrEmpty can return null on failure; TextUtils.isEmpty treats null as
        // empty, so either property being set is enough.
        return !TextUtils.isEmpty(getSystemPropertyOrEmpty("ro" +
            ".miui.ui.version.code")) || !TextUtils.isEmpty(
            getSystemPropertyOrEmpty("ro.miui.ui.version.name"));
    }

    public static boolean isMeizuM3() {
        String brand = getBrand();
        // "noteMeizu" must match case exactly while "Meizu" ignores case; the model then must be
        // "m3" or "m3 note" in any case.
        if ("noteMeizu".equals(brand) || "Meizu".equalsIgnoreCase(brand)) {
            String model = getDeviceModel();
            if ("m3".equalsIgnoreCase(model) || "m3 note".equalsIgnoreCase(model)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTablet(Context context) {
        if (isLargeScreen(context)) {
            return true;
        }
        // The "default" fallback covers an unset property, which then never equals "tablet".
        if ("tablet".equalsIgnoreCase(getSystemProperty("ro.build.characteristics",
            "default"))) {
            return true;
        }
        return false;
    }

    /**
     * Check if is Xiaomi Mi 8 SE
     *
     * @return true if matched
     */
    public static boolean isXiaomiMi8Se() {
        return "Xiaomi".equalsIgnoreCase(getBrand()) && "MI 8 SE".equalsIgnoreCase(getDeviceModel());
    }

    /**
     * Checks in a background thread whether a 4K H.264 decoder can be configured and caches the
     * result.
     *
     * @param callback Returns the results of the operation on the main thread.
     */
    public static void query4kDecoderAsync(final Callback<Boolean> callback) {
        // A cached result is delivered at once on the caller's thread, not posted to main. Two
        // calls made before the first check finishes each start their own check.
        final Boolean decoderValue = getCachedDecoder4k();
        if (decoderValue != null) {
            callback.onSuccess(decoderValue);
        } else {
            JallevioThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    // Check the supported decoders
                    setCachedDecoder4k(checkDecoder4k());

                    // Return the result to the main thread for the upper layer call.
                    JallevioThreadPool.submitToMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(getCachedDecoder4k());
                        }
                    });
                }
            });
        }
    }

    /**
     * Obtain the device kind: foldable device, tablet or mobile phone
     *
     * @param context context
     * @return foldable device, tablet or mobile phone
     */
    public static String getDeviceKind(Context context) {
        // Fold is tested before tablet, so a foldable with a large screen reports FOLD. After the
        // first call the cached kind is returned and the context is no longer consulted.
        if (!TextUtils.isEmpty(deviceKind)) {
            return deviceKind;
        }
        if (DeviceUtils.isFoldDevice()) {
            deviceKind = DeviceKindEnum.FOLD.getValue();
        } else if (DeviceUtils.isTablet(context)) {
            deviceKind = DeviceKindEnum.PAD.getValue();
        } else {
            deviceKind = DeviceKindEnum.PHONE.getValue();
        }
        return deviceKind;
    }

    /**
     * get OsVersion
     *
     * @return Version Information
     */
    public static String getOsVersion() {
        if (!TextUtils.isEmpty(osVersion)) {
            return osVersion;
        }
        // If RELEASE is empty the field stays empty and Build is read again on the next call.
        osVersion = Build.VERSION.RELEASE;
        return osVersion;
    }

    /**
     * get channel
     *
     * @param context context
     * @return channel name
     */
    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channelName)) {
            return channelName;
        }
        try {
            // The CHANNEL meta-data value is kept in the static field and also written to
            // encrypted preferences under Package_CHANNEL. On lookup failure the error is logged
            // and the current, still empty, field is returned.
            ApplicationInfo appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            BundleReader bundle = new BundleReader(appInfo.metaData);
            channelName = bundle.getString("CHANNEL");
            SharedPerformanceManager.getInstance(context)
                .putEncryptedString("Package_CHANNEL", channelName);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LogManager.logError("DeviceUtils",
                "com.jallevio.client.framework.utils.DeviceUtils.getchannelMsg");
        }
        return channelName;
    }

    /**
     * get brand
     *
     * @return android.os.Build.BRAND
     */
    public static String getBrand() {
        if (!TextUtils.isEmpty(brandName)) {
            return brandName;
        }
        brandName = Build.BRAND;
        return brandName;
    }

    /**
     * getDeviceModel
     *
     * @return Device model
     */
    public static String getDeviceModel() {
        SharedPerformanceManager sharedPreferences = SharedPerformanceManager.getDefaultInstance();
        // The flag defaults to true, so a device with no stored choice still gets the model; the
        // model is read on every call, never cached.
        boolean hasAgreeUserPolicy = sharedPreferences.getBoolean2("agree_privacy_policy",
            true);
        if (!hasAgreeUserPolicy) {
            return "";
        }
        return BuildInfoUtils.getModel();
    }

    /**
     * readSystemProperty
     *
     * @param key          key
     * @param defaultValue defaultValue
     * @return String
     */
    public static String readSystemProperty(String key, String defaultValue) {
        // Reflection failures leave this null, so callers get null rather than defaultValue;
        // invoke ignores the receiver because get is static.
        String propertyValue = null;
        Class<?> systemClass;
        try {
            systemClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemClass.getMethod("get", String.class, String.class);
            Object value = getMethod.invoke(systemClass, key, defaultValue);
            if (value instanceof String) {
                propertyValue = (String) getMethod.invoke(systemClass, key, defaultValue);
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
            | IllegalArgumentException | InvocationTargetException exception) {
            // ignored, null is returned
        }
        return propertyValue;
    }

    /**
     * getVersionName
     *
     * @param context context
     * @return Version name
     */
    public static String getVersionName(Context context) {
        // Stays "" when the package lookup fails; a package without a version name yields the null
        // from PackageInfo.
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LogManager.logError("DeviceUtils", "get version NAME error " +
                "e = DeviceUtils.getVersionName");
        }
        return versionName;
    }

    public static String getSystemProperty(String key, String defaultValue) {
        // A non-String result keeps defaultValue, and an empty one is swapped for it; on a caught
        // reflection error the method logs and returns whatever value holds. With a "" default the
        // result is never null, which isFoldDevice relies on.
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            Object object = get.invoke(null, key);
            if (object instanceof String) {
                value = (String) get.invoke(null, key);
            }
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
        } catch (InvocationTargetException ie) {
            LogManager.logError("DeviceUtils", "InvocationTargetException");
        } catch (NoSuchMethodException ne) {
            LogManager.logError("DeviceUtils", "NoSuchMethodException");
        } catch (IllegalAccessException ae) {
            LogManager.logError("DeviceUtils", "IllegalAccessException");
        } catch (IllegalArgumentException ae) {
            LogManager.logError("DeviceUtils", "IllegalArgumentException");
        } catch (ClassNotFoundException ca) {
            LogManager.logError("DeviceUtils", "ClassNotFoundException");
        } catch (SecurityException se) {
            LogManager.logError("DeviceUtils", "SecurityException");
        }
        return value;
    }

    /**
     * supports4kDecoder
     *
     * @return supports4kDecoder
     */
    public static boolean supports4kDecoder() {
        // H.264 codecs for 4K.
        String mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
        // Support is judged by whether an AVC decoder accepts a 3840x2160 format at 30 fps and
        // 50,000,000 bit/s; configure succeeding means true. The inner catch releases the decoder
        // on a rejected format; the outer catch covers a decoder that cannot be created, leaving
        // false.
        int width = 3840;
        int height = 2160;
        boolean is4kSupported = false;

        try {
            // create the decoder
            MediaCodec decoder = MediaCodec.createDecoderByType(mimeType);
            // Create a video format to test support.
            MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);

            // Set the frame rate and bit rate to ensure support for 4K.
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 50000000);

            try {
                // configure the decoder
                decoder.configure(format, null, null, 0);
                decoder.release();
                is4kSupported = true;
                LogManager.logInfo("DeviceUtils", "create 4K Decoder success: " + mimeType);
            } catch (MediaCodec.CodecException | IllegalArgumentException e) {
                // failed to config and can't support 4K
                LogManager.logError("DeviceUtils", "Codec doesn't support 4K: " + mimeType);
                decoder.release();
            }
        } catch (Exception e) {
            LogManager.logError("DeviceUtils", "Failed to create decoder for: " + mimeType);
        }
        return is4kSupported;
    }

    public static boolean isUnknownDeviceName() {
        // getDefaultValue returns "", which TextUtils.isEmpty matches, so this returns true.
        String returnValue = getDefaultValue();
        return TextUtils.isEmpty(returnValue) || "unknown".equalsIgnoreCase(returnValue);
    }

    /**
     * {@code true} if the system is running EMUI
     *
     * @return if the system is running EMUI, return true; otherwise return false
     */
    public static boolean isEmotionUi() {
        String emui = "EmotionUI";
        try {
            String systemName = BuildEx.emuiVersion;
            // The match is a case-insensitive substring test, so any EMUI version string
            // containing "emotionui" counts; blank values and thrown exceptions give false.
            if (!BaseUtils.isBlankString(systemName) && systemName.toLowerCase(Locale.ROOT)
                .contains(emui.toLowerCase(Locale.ROOT))) {
                return true;
            }
        } catch (RuntimeException re) {
            LogManager.logError("DeviceUtils", "error");
        } catch (Exception e) {
            // do nothing
        }
        return false;
    }

    public static boolean isInMultiWindow(Context context) {
        // Only an Activity on API 24 or later can answer; among those, only fold devices read the
        // real mode, so other devices report false even in multi-window.
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        } else {
            boolean isInMultiWindow = false;
            boolean isFoldProduct = isFoldDevice();
            if (isFoldProduct) {
                isInMultiWindow = ((Activity) context).isInMultiWindowMode();
            }
            return isInMultiWindow;
        }
    }

    public static boolean isFoldDevice() {
        String property = getSystemProperty("ro.config.hw_fold_disp", "");
        String sizeProperty = getSystemProperty("persist" +
            ".sys.fold.disp.size", "");
        // Either property being non-empty marks a fold device; getSystemProperty returns the ""
        // default when unset, so isEmpty never sees null.
        return !property.isEmpty() || !sizeProperty.isEmpty();
    }

    /**
     * isHoleLongPhone
     *
     * @return true if is matched.
     */
    public static boolean isNotchLongPhone(Context context) {
        LogManager.logInfo("DeviceUtils", "isHoleLongPhone");
        // The model must equal an entry exactly, case included; the context argument is not read.
        String[] notchPhones = {"WIN-AN00", "WLZ-AL10", "WLZ-AN00", "OXF-AN00", "OXF-AN10",
            "ORE-AN10", "PCT-AL10", "EBG-AN00"};

        String phoneName = getDeviceModel();
        for (String holePhone : notchPhones) {
            if (holePhone.equals(phoneName)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isNotchLongPhoneVariant(Context context) {
        LogManager.logInfo("DeviceUtils", "isHoleLongPhone2");
        // A separate list from isNotchLongPhone, matched the same exact, case-sensitive way; the
        // context is unused.
        String[] notchPhones2 = {"NEY-AN00", "ELS-AN00", "ELS-AN10", "ANA-AN00"};

        String phoneName = getDeviceModel();
        for (String holePhone : notchPhones2) {
            if (holePhone.equals(phoneName)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isHuaweiMxx(Context context) {
        int screenWidth = BaseUtils.getWindowWidth(context);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // && binds tighter than ||, so this accepts 2480x1600 or 1600x2480. Width comes from
        // BaseUtils while height comes from display metrics; brand and model must then match
        // exactly.
        if (screenWidth == 2480 && screenHeight == 1600 || screenWidth == 1600 && screenHeight == 2480) {
            String brand = getBrand();
            String deviceName = getDeviceModel();
            if ("HUAWEI".equals(brand) && "MXX-AL09".equals(deviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * isNotchPhone
     *
     * @return true if IS.
     */
    public static boolean isNotchPhone(Context context) {
        LogManager.logInfo("DeviceUtils", "isHolePhone");
        // Exact, case-sensitive model match; "PCT-L29" appears here and also in isHonorPctL29,
        // which further requires the HONOR brand.
        String[] notchPhones = {"PCT-L29", "YAL-AL00", "JEF-AN00", "NOP-AN00", "NOH-AN00"};

        String phoneName = getDeviceModel();
        for (String notchPhone : notchPhones) {
            if (notchPhone.equals(phoneName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * judge if the angle belongs to the reverse landscape mode
     *
     * @param angle The orientation of the smart phone
     * @return if between 230 and 310 inclusive. True means the condition is satisfied
     */
    public static boolean isReverseLandscapeAngle(int angle) {
        // These ranges leave gaps: with portrait 0..30 or 330+, landscape 31..94 and reverse
        // landscape 230..310, an angle such as 100 or 320 matches none of them, and negative
        // angles match none.
        return angle >= 230 && angle <= 310;
    }

    /**
     * judge if the angle belongs to the portrait mode
     *
     * @param angle The orientation of the smart phone
     * @return if between 0 and 30 inclusive or not smaller than 330. True means the condition is satisfied
     */
    public static boolean isPortraitAngle(int angle) {
        return angle >= 0 && angle <= 30 || angle >= 330;
    }

    /**
     * judge if the angle belongs to the landscape mode
     *
     * @param angle The orientation of the smart phone
     * @return if bigger than 30 and smaller than 95. True means the condition is satisfied
     */
    public static boolean isLandscapeAngle(int angle) {
        return angle > 30 && angle < 95;
    }

    public static boolean isLollipopOrAbove() {
        // Compares the EMUI API level from BuildEx, not Build.VERSION.SDK_INT, against LOLLIPOP
        // (21).
        return BuildEx.VERSION.emuiApiLevel >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isHuawei() {
        return "HUAWEI".equals(getBrand());
    }

    public static boolean isCutoutScreen(Context context) {
        // No cutout data is read; the answer is whatever UIViewUtils.isTablet reports.
        return UIViewUtils.isTablet(context);
    }

    public static boolean isSideCutoutScreen(Context context) {
        return UIViewUtils.isMediumScreen(context);
    }

    public static Boolean getCachedDecoder4k() {
        return cachedDecoder4k;
    }

    public static Boolean setCachedDecoder4k(Boolean value) {
        // Returns the stored value so a caller can set and read it in one expression.
        cachedDecoder4k = value;
        return cachedDecoder4k;
    }


    public static boolean checkDecoder4k() {
        return supports4kDecoder();
    }

    public static String getSystemPropertyOrEmpty(String key) {
        // readSystemProperty already yields null on reflection failure; this catch also maps any
        // other Throwable to null, so callers must accept null despite the name.
        try {
            return readSystemProperty(key, "");
        } catch (Throwable T) {
            return null;
        }
    }

    public static String getDefaultValue() {
        return "";
    }

    /**
     * Get the product ID.
     *
     * @return device ID
     */
    public static String getDeviceId() {
        return BuildInfoUtils.getDevice();
    }

    /**
     * isAutoRotateEnabled
     *
     * @param context context
     * @return true means auto rotate is enabled
     */
    public static boolean isAutoRotateEnabled(Context context) {
        // A null context gives false. A missing setting reads as 0, and only the value 1 counts as
        // auto-rotate on.
        int rotationStatus = 0;
        if (context == null) {
            return false;
        }
        rotationStatus = Settings.System.getInt(context.getContentResolver(),
            Settings.System.ACCELEROMETER_ROTATION, 0);
        if (rotationStatus == 1) {
            return true;
        }
        return false;
    }
}
