/*
 * Works out a text scale factor and applies it to TextView sizes. The factor comes from
 * getUncappedFontScale, which uses either the system font setting or one of three app preference
 * levels, depending on a stored flag. getFontScale stores that value in the shared fontScale field
 * and returns it capped at 1.45. Sizes are multiplied by the capped factor, limited further by a
 * per-call maximum, rounded, and set in dip units.
 */
package com.jallevio.client.framework.utils2;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.EmuiUtils;

import java.math.BigDecimal;

public class FontUtils {
    /**
     * -1 marks it unset, and getSystemFontScale reads the system setting only while it is
     * negative; getFontScale overwrites it on every call, so the system setting is read again only
     * after initFontScale or resetFontScale.
     */
    public static float fontScale = -1;
    public static final String TAG = "FontUtils";

    /**
     * Returns the size unchanged, only rounded, when the scale is below 1, and otherwise the size
     * times the scale limited to maxScale: size 14, scale 1.45 and maxScale 1.3 give round(18.2) =
     * 18.
     */
    public static int scaleFontSize(float size, float maxScale) {
        float scaleSize = getFontScale();
        if (scaleSize < 1.0f) {
            return Math.round(size);
        } else {
            if (scaleSize >= maxScale) {
                scaleSize = maxScale;
                return Math.round(size * scaleSize);
            } else {
                return Math.round(size * scaleSize);
            }
        }
    }

    /**
     * Stores the uncapped value in fontScale but returns the capped one.
     */
    public static float getFontScale() {
        fontScale = getUncappedFontScale();

        if(fontScale > 1.45f){
            return 1.45f;
        }

        return fontScale;
    }

    /**
     * Divides the display's noncompatDensity field, read by reflection, by its density; if the
     * field cannot be read, it uses persist.sys.dpi over ro.sf.lcd_density, so 320 / 480 gives
     * about 0.67, and 1.0 when either property is not positive.
     */
    public static float getDensityScale() {

        float appDensity;
        try {
            Resources resources = BaseApplication.getApplication().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            float noncompatDensity = (Float) dm.getClass().getField("noncompatDensity").get(dm);
            appDensity = noncompatDensity / dm.density;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogMaker.Companion.error(TAG, "getDisplayDensityScale");
            int dpi = EmuiUtils.getSystemPropertyInt("ro.sf.lcd_density", 0);
            int realDpi = EmuiUtils.getSystemPropertyInt("persist.sys.dpi", 0);
            if (dpi > 0 && realDpi > 0) {
                appDensity = (float) realDpi / (float) dpi;
            } else {
                appDensity = 1.0f;
            }
        }
        return appDensity;
    }

    /**
     * 按字体比例（最大 3.25）获取等比例尺寸，结果不超过 16
     *
     */
    public static float getCappedTextSize(int baseSize) {
        // Base 12 at a capped scale of 1.45 gives round(17.4) = 17, which is then limited to 16.
        return Math.min(getScaledDimen(3.25f, baseSize), 16);
    }

    /**
     * 获取处理后的等比例尺寸，缩放比例最大不超过 baseScale
     *
     * @param baseScale 基本大小比例
     * @param baseSize  基本大小值
     */
    public static float getScaledDimen(float baseScale, int baseSize) {
        // Unlike scaleFontSize, this also shrinks sizes: the factor is the smaller of baseScale
        // and the capped scale, so a scale of 0.9 with base 20 gives 18.
        float width = baseScale;
        float scaleSize = getFontScale();
        if (baseScale > scaleSize) {
            width = scaleSize;
        }
        return Math.round(width * baseSize);
    }

    /**
     * 按比例获取尺寸，但是不超过最大尺寸
     *
     * @param baseSize   基本大小值
     * @param fontScale  放大比例
     * @param maxAllowed 最大允许尺寸
     */
    public static float getCappedScaledSize(int baseSize, float fontScale, float maxAllowed) {
        // fontScale is passed on as the maximum scale, not as the scale itself.
        return Math.min(scaleFontSize(baseSize, fontScale), maxAllowed);
    }

    /**
     * 获取系统字体大小--获取之前要决定是否用系统设置
     */
    public static float getSystemFontScale() {
        try {
            if (fontScale < 0) {
                LogMaker.Companion.info(TAG, "getCurrentScale fontSize < 0");
                fontScale = Settings.System.getFloat(JallevioFrameworkApplication.getInstance().getApplicationContext().getContentResolver(), "font_scale");
            }
        } catch (Settings.SettingNotFoundException e) {
            LogMaker.Companion.error(TAG, "getCurrentScale:");
        }
        // If the setting is missing, fontScale stays negative and the configuration's font scale
        // is used instead.
        if (fontScale < 0) {
            fontScale = JallevioFrameworkApplication.getInstance().getResources().getConfiguration().fontScale;
        }
        return fontScale;
    }

    /**
     * 初始化fontScale值
     */
    public static void initFontScale() {
        LogMaker.Companion.info(TAG, "initFontSize");
        fontScale = -1;
    }

    /**
     * 字体缩放是否改变
     */
    public static boolean isFontScaled() {
        // new BigDecimal(float) keeps the exact binary value and 1.0f is exact, so this is true
        // for any scale other than exactly 1.
        return new BigDecimal(getFontScale()).compareTo(new BigDecimal(1)) != 0;
    }

    /**
     * 字体缩放是否不小于参考值
     *
     */
    public static boolean isFontScaleAtLeast(float fontScale) {
        // compareTo returns -1, 0 or 1, so != -1 means the capped scale is greater than or equal
        // to the argument.
        return new BigDecimal(getFontScale()).compareTo(new BigDecimal(fontScale)) != -1;
    }

    /**
     * 重置字体大小值
     */
    public static void resetFontScale() {
        LogMaker.Companion.info(TAG, "resetFontSize");
        try {
            // Reloads the system setting whether or not system mode is on; if it is missing, the
            // previous value stays.
            fontScale = Settings.System.getFloat(JallevioFrameworkApplication.getInstance().getApplicationContext().getContentResolver(), "font_scale");
        } catch (Settings.SettingNotFoundException e) {
            LogMaker.Companion.error(TAG, "resetFontSize: SettingNotFoundException");
        }
    }

    /**
     * 根据字体设置实时设置字体大小，最高缩放比例为 1.45
     *
     * @param textView
     */
    public static void applyTextScale(Context context, final TextView textView) {
        if (context != null && textView != null) {
            // getTextSize returns a float, and the cast truncates it.
            int baseSize = (int) textView.getTextSize();
            float scaledSize = ViewUtils.getScaledSize(context, baseSize);
            setTextSizeScaledWithMax(textView, scaledSize, 1.45f);
        }
    }

    /**
     * 根据配置的用户字体大小，获取大号的等比字体
     *
     * @param baseSize 基础字体大小
     */
    public static float getLargeFontSize(int baseSize) {
        // The factor is the smaller of 1.75 and the capped scale, so base 10 at a scale of 1.45
        // gives round(14.5) = 15.
        return getScaledDimen(1.75f, baseSize);
    }

    /**
     * 根据配置的用户字体大小，获取特大号的等比字体
     *
     * @param baseSize 基础字体大小
     */
    public static float getExtraLargeFontSize(int baseSize) {
        return getScaledDimen(2.0f, baseSize);
    }

    /**
     * 根据用户配置的字体大小获取缩放比例
     *
     * @param context
     */
    public static float getFontScaleFromPrefs(Context context) {
        // Any stored value other than 2 or 1, including the default 0, gives 1.0.
        int fontSize = SharedPerformanceManager.getInstance(context)
                .getEncryptInt("sp_font_size", 0);
        if (fontSize == 2) {
            // 特大号字体
            return 1.75f;
        } else if (fontSize == 1) {
            // 大号字体
            return 1.45f;
        }
        return 1.0f;
    }

    /**
     * 字体是否小于参考值
     */
    public static boolean isFontScaleBelow(final float fontScale) {
        return getFontScale() < fontScale;
    }

    /**
     * 逻辑判断是否大号字体
     */
    public static boolean isLargeFont() {
        // Uses the uncapped scale, because getFontScale never returns more than 1.45.
        return getUncappedFontScale() >= 1.75f;
    }

    /**
     * 逻辑判断是否特大号字体
     */
    public static boolean isExtraLargeFont() {
        return getUncappedFontScale() >= 2.0f;
    }

    private static float getUncappedFontScale() {
        Application context = BaseApplication.getApplication();
        // When the flag is absent it reads as false, so the app preference level is used.
        boolean isSystemFontState = SharedPerformanceManager.getInstance(context)
                .getBoolean2("sp_font_system", false);
        return isSystemFontState ? getSystemFontScale() : getFontScaleFromPrefs(context);
    }

    /**
     * 逻辑判断是否超大号字体
     */
    public static boolean isHugeFont() {
        return isFontScaleAtLeast(3.2f);
    }

    /**
     * 设置textView文本大小
     */
    public static void setTextSizeScaled(TextView textView, float baseSize) {
        setTextSizeScaledWithMax(textView, baseSize, 1.45f);
    }

    /**
     * 设置textView文本大小
     */
    public static void setTextSizeScaledWithMax(TextView textView, float baseSize, float fontScale) {
        if (textView != null) {
            // scaleFontSize returns a rounded int, so the size is a whole number of dip; a null
            // textView is ignored.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaleFontSize(baseSize, fontScale));
        }
    }

    /**
     * Same as setTextSizeScaledWithMax; the name the dialogs and pages call.
     */
    public static void applyScaledTextSize(TextView textView, float baseSize, float fontScale) {
        setTextSizeScaledWithMax(textView, baseSize, fontScale);
    }

    /**
     * Like the wrappers below, passes fontScale on as the maximum scale.
     */
    public static void setScaledTextSize(TextView textView, float baseSize, float fontScale) {
        setTextSizeScaledWithMax(textView, baseSize, fontScale);
    }

    public static void adaptTextSize(TextView textView, float baseSize, float fontScale) {
        setTextSizeScaledWithMax(textView, baseSize, fontScale);
    }

    public static void setTextSizeWithMaxScale(TextView textView, float baseSize, float fontScale) {
        setTextSizeScaledWithMax(textView, baseSize, fontScale);
    }

    /**
     * The int maximum allows only whole factors: with 1, text is never enlarged, since any scale
     * at or above 1 is limited to 1.
     */
    public static void setLimitedTextSize(TextView textView, int baseSize, int fontScale) {
        setTextSizeScaledWithMax(textView, baseSize, fontScale);
    }

    /**
     * Returns the rounded int from scaleFontSize, widened to float.
     */
    public static float getScaledSize(float size, float maxScale) {
        return scaleFontSize(size, maxScale);
    }
}
