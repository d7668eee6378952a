/*
 * Static helpers that read build and system properties, report accessibility settings, copy text
 * to the clipboard and set up the status bar. Property reads go through getSystemProperty and
 * getSystemPropertyInt. From API 28 on they use SystemPropertiesEx. Below API 28, or when that
 * call throws, they make reflective calls on android.os.SystemProperties that log failures and
 * return the caller's default. Several checks build on one another: getEmuiVersion uses
 * isHonorAndroid12Plus, which combines isHonorDevice with isSdkAtLeast31, and setStatusBarColor
 * branches on hasHwStatusBarTint. The only mutable state is the public cachedDisplayVersion
 * string, which getHwDisplayVersion fills.
 */
package com.jallevio.client.framework.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import com.android.logmaker.LogMaker;
import com.huawei.android.os.SystemPropertiesEx;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * All members are static and no instance state is kept.
 */
public class EmuiUtils {
    private static final String TAG = "EmuiUtils";

    /**
     * 去除首尾空格后复制文本到剪贴板，并提示已复制
     *
     * @param context 上下文
     * @param text 待复制的文本
     */
    public static void copyToClipboard(Context context, String text) {
        // A null text returns before the finally block, so no toast appears. Any other text
        // reaches the finally block and shows the copied toast, even when the clipboard write
        // failed or the service was not a ClipboardManager.
        if (text == null) {
            return;
        }
        try {
            // instanceof is false for null, so a missing clipboard service skips the write without
            // throwing.
            if (context.getSystemService(Context.CLIPBOARD_SERVICE) instanceof ClipboardManager) {
                ClipboardManager mClipboardManager = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
                // Leading and trailing whitespace is trimmed, so "  ab " is stored as "ab".
                mClipboardManager.setText(text.trim());
            }
        } catch (RuntimeException e) {
            // Runtime failures are logged at error level and checked ones at warn level; neither
            // is rethrown.
            LogMaker.Companion.error("baseUtils", "copyToClipboard error");
        } catch (Exception e) {
            LogMaker.Companion.warn("baseUtils", "copyToClipboard error");
        } finally {
            ToastUtils.getInstance().showShortToastResId(context, R.string.copy_to_clipboard);
        }
    }

    /**
     * 3: 大字体且开启触摸浏览，1: 仅开启触摸浏览，2: 仅大字体，0: 均未开启
     */
    public static int getAccessibilityMode(Activity activity) {
        // The both-on case is tested first, so 1 and 2 mean exactly one setting is on. Example:
        // fontScale 1.3 with touch exploration off fails the first two tests and yields 2. Each
        // helper may be evaluated more than once per call.
        return isFontScaleLarge(activity) && isTouchExplorationEnabled(activity) ? 3
            : isTouchExplorationEnabled(activity) ? 1
            : isFontScaleLarge(activity) ? 2 : 0;
    }

    /**
     * get build display version.
     *
     * @return String.
     */
    public static String getBuildDisplayVersion() {
        // Build.DISPLAY is split on single spaces and the second token is returned. For "ABC 1.2.3
        // test" the result is "1.2.3", and a value with no space comes back whole.
        String input = Build.DISPLAY;
        String[] inputSplits = input.split(" ");

        return inputSplits.length > 1 ? inputSplits[1] : input;
    }

    public static String getEmuiVersion() {
        // The magic key is read on devices that pass isHonorAndroid12Plus and the emui key
        // elsewhere. When isHonorDevice is true, the fixed string is returned and the value read
        // here is not used.
        String systemProperty = isHonorAndroid12Plus() ? "ro.build.version.magic" : "ro.build.version.emui";
        String emuiVersion = getSystemProperty(systemProperty, "");
        return isHonorDevice() ? "EmotionUI_11.1.0" : emuiVersion;
    }

    /**
     * An empty string means nothing is cached yet. Because the field is public, other code can
     * reset it to "" to force a fresh read.
     */
    public static String cachedDisplayVersion = "";

    /**
     * 获取华为显示版本号，结果会被缓存
     */
    public static String getHwDisplayVersion(){
        // An empty property result is never stored, so the property is read again on the next
        // call.
        if (!TextUtils.isEmpty(cachedDisplayVersion)){
            return cachedDisplayVersion;
        }
        String input = DeviceUtils.getSystemPropertySafe("ro.huawei.build.display.id");
        if (TextUtils.isEmpty(input)){
            return "";
        }
        String[] inputSplits = input.split(" ");
        // Uses the same second-token rule as getBuildDisplayVersion: "X 9.1.0 Y" gives "9.1.0",
        // and "9.1.0" alone is kept whole.
        String version = inputSplits.length > 1 ? inputSplits[1] : input;
        cachedDisplayVersion = version;
        return version;
    }

    /**
     * HarmonyOS version from its platform property; "" when the property is absent.
     */
    public static String getHarmonyOsVersion() {
        // Unlike getHwDisplayVersion, nothing is trimmed or cached.
        return getSystemProperty("hw_sc.build.platform.version", "");
    }

    /**
     * get system os release version.
     */
    public static String getOsRelease(){
        return Build.VERSION.RELEASE;
    }

    /**
     * Any Throwable from SystemPropertiesEx, such as a class missing at run time, falls back to
     * reflection. If the first reflective read throws, the nested catch repeats it once. The
     * reflective method catches its own checked exceptions and returns defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        if (!isSdkBelow28()) {
            try {
                return SystemPropertiesEx.get(key, defaultValue);
            } catch (Throwable t) {
                try {
                    return getSystemPropertyByReflection(key, defaultValue);
                } catch (Throwable ignored) {
                    return getSystemPropertyByReflection(key, defaultValue);
                }
            }
        } else {
            return getSystemPropertyByReflection(key, defaultValue);
        }
    }

    /**
     * get system property int.
     *
     * @param key      key.
     * @param defValue defValue.
     * @return int.
     */
    public static int getSystemPropertyInt(String key, int defValue) {
        // Has the same structure as getSystemProperty, with a single reflective fallback after
        // SystemPropertiesEx.getInt throws.
        if (!isSdkBelow28()) {
            try {
                return SystemPropertiesEx.getInt(key, defValue);
            } catch (Throwable t) {
                return getSystemPropertyIntByReflection(key, defValue);
            }
        } else {
            return getSystemPropertyIntByReflection(key, defValue);
        }
    }

    /**
     * Calls the static getInt(String, int) through reflection. A missing class or method, or a
     * security failure, is logged and returns defValue at once. An invoke failure or a non-Integer
     * result also leaves defValue.
     */
    public static int getSystemPropertyIntByReflection(String key, int defValue) {
        Class<?> mClassType = null;
        Method mGetMethod = null;
        int value = defValue;
        try {
            mClassType = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.error(TAG, "1getSysProperty ClassNotFoundException");
            return value;
        }
        try {
            mGetMethod = mClassType.getMethod("getInt", new Class<?>[] {String.class, int.class});
        } catch (NoSuchMethodException e) {
            LogMaker.Companion.error(TAG, "1getSysProperty NoSuchMethodException");
            return value;
        } catch (SecurityException e) {
            LogMaker.Companion.error(TAG, "1getSysProperty SecurityException");
            return value;
        }

        try {
            // Method.invoke ignores the receiver for a static method, so the class object only
            // fills that argument. defValue is autoboxed and unwrapped for the int parameter.
            Object get = mGetMethod.invoke(mClassType, key, defValue);
            if (get instanceof Integer) {
                value = (Integer) get;
            }
            // Logs the resolved value on every call that reaches invoke without an exception.
            LogMaker.Companion.info(TAG, "value: " + value);
        } catch (IllegalAccessException e) {
            LogMaker.Companion.error(TAG, "1getSysProperty IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogMaker.Companion.error(TAG, "1getSysProperty IllegalArgumentException");
        } catch (InvocationTargetException e) {
            LogMaker.Companion.error(TAG, "1getSysProperty InvocationTargetException");
        }
        return value;
    }

    /**
     * Mirrors getSystemPropertyIntByReflection with get(String, String). The result replaces
     * defaultValue only when it is a String, and each lookup or invoke failure is logged and
     * yields defaultValue.
     */
    public static String getSystemPropertyByReflection(String key, String defaultValue) {
        Class<?> mClassType = null;
        Method mGetMethod = null;
        String value = defaultValue;
        try {
            mClassType = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.error(TAG, "getSysProperty ClassNotFoundException");
            return value;
        }
        try {
            mGetMethod = mClassType.getMethod("get", new Class<?>[] {String.class, String.class});
        } catch (NoSuchMethodException e) {
            LogMaker.Companion.error(TAG, "getSysProperty NoSuchMethodException");
            return value;
        } catch (SecurityException e) {
            LogMaker.Companion.error(TAG, "getSysProperty SecurityException");
            return value;
        }

        try {
            // As in the int variant, the class object only fills the ignored receiver of the
            // static method.
            Object get = mGetMethod.invoke(mClassType, key, defaultValue);
            if (get instanceof String) {
                value = (String) get;
            }
            LogMaker.Companion.info(TAG, "value: " + value);
        } catch (IllegalAccessException e) {
            LogMaker.Companion.error(TAG, "getSysProperty IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogMaker.Companion.error(TAG, "getSysProperty IllegalArgumentException");
        } catch (InvocationTargetException e) {
            LogMaker.Companion.error(TAG, "getSysProperty InvocationTargetException");
        }
        return value;
    }

    /**
     * Large means a fontScale strictly above 1.0, so the default 1.0 counts as not large and 1.15
     * counts as large. A null activity throws NullPointerException when getResources is called.
     */
    public static boolean isFontScaleLarge(Activity activity) {
        boolean isFontScaleLarge = false;
        Resources resources = activity.getResources();
        if (resources != null) {
            Configuration result = resources.getConfiguration();
            isFontScaleLarge = result != null && result.fontScale > 1.0;
        }
        return isFontScaleLarge;
    }

    /**
     * Returns false for a null context, a missing service or a service that is not an
     * AccessibilityManager.
     */
    public static boolean isTouchExplorationEnabled(Context context) {
        boolean isEnabled = false;
        AccessibilityManager accessibilityManager = null;
        if (context == null) {
            return isEnabled;
        }
        Object service = context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (service instanceof AccessibilityManager) {
            accessibilityManager = (AccessibilityManager) service;
        }
        if (accessibilityManager != null) {
            isEnabled = accessibilityManager.isTouchExplorationEnabled();
        }
        return isEnabled;
    }

    /**
     * isNeed2UseHwEmui
     *
     * @return boolean
     */
    public static boolean isEmotionUi34() {
        // Matches any of the four markers anywhere in the trimmed BuildEx.emuiVersion, so
        // "EmotionUI_4.1" counts. A null version gives false, and a RuntimeException while reading
        // it also gives false.
        boolean isEmoUi34 = false;
        try {
            String emuiVersion = BuildEx.emuiVersion;
            LogMaker.Companion.debug("isNeed2UseHwEmui", "isNeed2UseHwEmui :");
            if (emuiVersion != null) {
                if (emuiVersion.trim().indexOf("EmotionUI_3") != -1
                    || emuiVersion.trim().indexOf("EmotionUI 3") != -1
                    || emuiVersion.trim().indexOf("EmotionUI_4") != -1
                    || emuiVersion.trim().indexOf("EmotionUI 4") != -1) {
                    isEmoUi34 = true;
                }
            }
        } catch (RuntimeException runtimeException) {
            return false;
        }
        return isEmoUi34;
    }

    /**
     * 判断手机厂商是否为荣耀
     * **/
    public static boolean isHonorDevice() {
        // Both the brand and the manufacturer property must equal the literal ignoring case. A
        // property that cannot be read comes back as "" and fails the test.
        return "honor".equalsIgnoreCase(getSystemProperty("ro.product.brand", "")) &&
                "honor".equalsIgnoreCase(getSystemProperty("ro.product.manufacturer", ""));
    }

    /**
     * 获取华为状态栏属性
     * @return bool
     */
    public static boolean hasHwStatusBarTint() {
        try {
            // Above API 28 the answer is true without reading anything. At API 28 and below, the
            // boolean property ro.config.hw_tint is read reflectively with false as its default.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                return true;
            } else {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getDeclaredMethod("getBoolean", String.class, boolean.class);
                // The instanceof test passes for any non-null result, and getBoolean is then
                // invoked a second time to produce the returned Boolean.
                if (get.invoke(c, new Object[]{"ro.config.hw_tint", false}) instanceof Object) {
                    return (Boolean) get.invoke(c, new Object[]{"ro.config.hw_tint", false});
                }
            }
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.error(TAG, "ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogMaker.Companion.error(TAG, "NoSuchMethodException");
        } catch (SecurityException e) {
            LogMaker.Companion.error(TAG, "SecurityException");
        } catch (IllegalAccessException e) {
            LogMaker.Companion.error(TAG, "IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogMaker.Companion.error(TAG, "IllegalArgumentException");
        } catch (InvocationTargetException e) {
            LogMaker.Companion.error(TAG, "InvocationTargetException");
        }
        // Each caught reflection failure is logged and ends here with false.
        return false;
    }

    /**
     * emui版本是否为7.0(包含)以上
     * **/
    public static boolean isEmuiVersionAtLeast7() {
        // A level of 0 falls back to the version-string test and returns true unless isEmotionUi34
        // matches. Any other level is compared with 7, so 6 gives false and 7 gives true.
        int emuiApiLevel = BuildEx.VERSION.emuiApiLevel;
        return emuiApiLevel == 0? !isEmotionUi34() : emuiApiLevel >= 7;
    }

    /**
     * 设置小米Miui状态栏前景色
     */
    public static boolean setMiuiStatusBarLightMode(Window window, boolean dark) {
        // Reads the int constant EXTRA_FLAG_STATUS_BAR_DARK_MODE by reflection and passes it to
        // the window's setExtraFlags(value, mask). When dark is true the bits are set; otherwise
        // value 0 with the same mask clears them. Returns true only when the reflective call
        // completed. A null window or any caught failure gives false.
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // getInt on a static field ignores its object argument.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (NoSuchMethodException e) {
                LogMaker.Companion.error(TAG, "UIUtils#MIUISetStatusBarLightMode NoSuchMethodException");
            } catch (InvocationTargetException e) {
                LogMaker.Companion.error(TAG, "UIUtils#MIUISetStatusBarLightMode InvocationTargetException");
            } catch (NoSuchFieldException e) {
                LogMaker.Companion.error(TAG, "UIUtils#MIUISetStatusBarLightMode NoSuchFieldException");
            } catch (IllegalAccessException e) {
                LogMaker.Companion.error(TAG, "UIUtils#MIUISetStatusBarLightMode IllegalAccessException");
            } catch (IllegalArgumentException e) {
                LogMaker.Companion.error(TAG, "UIUtils#MIUISetStatusBarLightMode IllegalArgumentException");
            } catch (ClassNotFoundException e) {
                LogMaker.Companion.error(TAG, "UIUtils#MIUISetStatusBarLightMode ClassNotFoundException");
            }
        }
        return result;
    }

    /**
     * 设置各个版本状态栏的颜色和文字顏色
     *
     * @param activity 传入Activity
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        // The window is flagged to draw system bar backgrounds before the colour is set.
        // Resources.getColor(int) resolves colorId without a theme, and failures are logged, not
        // rethrown.
        if (!hasHwStatusBarTint()) {
            try {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorId));
            } catch (RuntimeException e) {
                LogMaker.Companion.error(TAG, "com.jallevio.client.common.utils.Utils.setWindowStatusBarColor");
            } catch (Exception e) {
                LogMaker.Companion.warn(TAG, "com.jallevio.client.common.utils.Utils.setWindowStatusBarColor");
            }
        } else {
            // The colour itself is not applied here. Only R.color.jallevio_white passes true; every
            // other id passes false.
            ViewUtils.setActivityLightStatusBar(activity, colorId == R.color.jallevio_white);
        }
    }

    /**
     * 获取营销名称
     *
     * @return 营销名称
     */
    public static String getMarketingName() {
        // Reads the property through DeviceUtils.getSystemPropertySafe, not getSystemProperty.
        return DeviceUtils.getSystemPropertySafe("ro.config.marketing_name");
    }

    public static boolean isUiViewEnabled() {
        return UIViewUtils.isHarmonyOs();
    }

    public static boolean isSdkBelow28() {
        // Reads Build.VERSION.SDK_INT directly, so getSystemProperty can call it without going
        // back through the property helpers. P is API 28.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    public static boolean isSdkAtLeast31() {
        // Reads the SDK level from a property, not from Build. If the property cannot be read, the
        // default 0 makes the result false.
        return getSystemPropertyInt("ro.build.version.sdk", 0) >= 31;
    }

    /**
     * 判断荣耀Android12+
     */
    public static boolean isHonorAndroid12Plus() {
        // && evaluates isHonorDevice first, so the SDK property is read only on devices that pass
        // it.
        return isHonorDevice() && isSdkAtLeast31();
    }
}
