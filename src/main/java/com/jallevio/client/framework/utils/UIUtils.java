/*
 * Static display helpers for views and windows: unit conversion, screen size and orientation
 * checks, margin updates, orientation locking, a dialog height limit and a reflective status-bar
 * text colour switch. getScreenWidth and getScreenHeight read the given Context's resource display
 * metrics. isLandscape reads the default display through the window service, and isTabletMode asks
 * the application for its device type. shouldLayoutInScreen depends on isTabletMode, and
 * applyViewMargins on setViewMargins.
 */
package com.jallevio.client.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * UIUtils类为基本常用方法封装类，里面用到获取屏幕宽度，状态字背景色，标题字体，是否折叠机，以及动态获取view
 *
 */
public final class UIUtils {

    /**
     * applyFontPaddingForLanguage
     * 藏语对应的服务语言
     *     
     *
     * @param tv TextView
     */
    public static void applyFontPaddingForLanguage(TextView tv) {
        // Only a Tibetan ("bo") locale turns font padding on. For other languages the TextView is
        // left as it was, not reset to false.
        if (!"bo".equalsIgnoreCase(JallevioFrameworkApplication.getInstance().getResources().getConfiguration().locale.getLanguage())) {
            return;
        }
        tv.setIncludeFontPadding(true);
    }

    /**
     * dpToPx
     * dp转换成px
     *
     * @return int
     *     
     */
    public static int dpToPx(Context context, float dpValue) {
        int ret = 0;
        if ((context != null) && (context.getResources() != null)) {
            DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
            float density = mDisplayMetrics.density;
            // Adding 0.5 before truncation rounds to the nearest pixel, so 10dp at density 2.75 is
            // 27.5 and becomes 28. A null context or null resources gives 0.
            ret = (int) ((dpValue * density) + 0.5f);
        }
        return ret;
    }


    /**
     * 判断是够是折叠机分辨率
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isFoldScreenResolution(Context context) {
        // Matches only four exact width × height pairs in pixels: 2200×2358, 2480×2078, 2200×2480
        // and 2480×2200. Any other size, even one pixel off, gives false.
        return getScreenWidth(context) == 2200 && getScreenHeight(context) == 2358
                || getScreenWidth(context) == 2480 && getScreenHeight(context) == 2078
                || getScreenWidth(context) == 2200 && getScreenHeight(context) == 2480
                || getScreenWidth(context) == 2480 && getScreenHeight(context) == 2200;
    }


    /**
     * isLandscape
     * 判断横竖屏
     *     
     *
     * @param context Context
     * @return true :横屏  false:竖屏
     */
    public static boolean isLandscape(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Object windowManager = context.getSystemService(Context.WINDOW_SERVICE);
        // If the service is not a WindowManager, the metrics stay zero and the result is false. A
        // square display also gives false.
        if (windowManager instanceof WindowManager) {
            WindowManager wm = (WindowManager) windowManager;
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels > dm.heightPixels;
    }


    /**
     * 配置MIUISetStatusBarLightMode。根据不同的呢模式读取对应的MIUISetStatusBarLightMode，
     * 通过对MIUISetStatusBarLightMode对应mode的值进行读取和设置，就能达到设置statusbar字体颜色
     * <p>
     * 传入参数说明： window, darkmode
     *
     * @param window   window
     * @param darkmode 是否darkmode
     * @return true 成功
     */
    @SuppressWarnings("unchecked")
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean darkmode) {
        // 将状态栏字体颜色改成黑色
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // Every lookup here is by name at runtime. On a system without this class, field
                // or method, the exception is caught, logged, and the method returns false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    // setExtraFlags takes new flag values and a mask: dark mode sets the flag
                    // bits, and light mode writes 0 under the same mask to clear them.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (RuntimeException e) {
                LogMaker.Companion.error("UIUtils", "RuntimeException happened");
            } catch (Exception e) {
                LogMaker.Companion.error("UIUtils", "UIUtils#MIUISetStatusBarLightMode");
            }
        }
        return result;
    }

    /**
     * getScreenHeight
     *
     * @param context Context
     * @return int
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * getScreenWidth
     *
     * @param mContext Context
     * @return int
     */
    public static int getScreenWidth(Context mContext) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Logs width, height and density on every call.
        LogMaker.Companion.info("UIUtils", "dm.widthPixels == "
                + dm.widthPixels + "dm.hieght = " + dm.heightPixels + dm.density);
        return dm.widthPixels;
    }

    /**
     * 方法描述：设置view的外边距并重新布局
     *
     * @param view   view
     * @param left   view left
     * @param top    view top
     * @param right  view right
     * @param bottom view bottom
     */
    public static void setViewMargins(final View view, int left, int top, int right, int bottom) {
        // A null view, or one whose layout params do not support margins, is left untouched.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
        // Changing the params object alone does not re-measure the view, so a layout pass is
        // requested for the new margins to take effect.
        view.requestLayout();
    }

    /**
     * 方法描述: 设置是否允许横屏，不允许时固定竖屏
     *
     * @param activity     activity
     * @param isLandScreen isLandScreen
     */
    public static void setLandscapeOrientation(Activity activity, boolean isLandScreen) {
        if (isLandScreen) {
            // FULL_USER lets the activity take any orientation while honouring the user's rotation
            // lock; otherwise the activity is pinned to portrait.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 方法描述：获取弹窗最大高度
     *
     * @param context 上下文
     * @return int 最大高度
     */
    public static int getMaxDialogHeight(Context context) {
        // The result is ceil(0.66 × the value from getWindowWidth) minus 37dp converted to pixels,
        // so a value of 1080 gives 713 before the subtraction.
        int naviBarHeight = BaseUtils.getWindowWidth(context);
        //37是标题+下方间距一共高度
        int maxDialogHeight = (int) Math.ceil(naviBarHeight * 0.66)
            - BaseUtils.dpToPxFloat(context, 37);
        return maxDialogHeight;
    }

    /**
     * 方法描述：判断平板
     *
     * @return boolean
     */
    public static boolean isTabletMode() {
        // Device type 2 counts as tablet; every other value counts as not tablet.
        return 2 == JallevioFrameworkApplication.getInstance().getDeviceType();
    }

    /**
     * Whether a popup window is laid out over the whole screen, status bar included: on phones
     * yes, in tablet mode no.
     */
    public static boolean shouldLayoutInScreen() {
        return !isTabletMode();
    }

    /**
     * applyViewMargins
     *
     * @param override
     * @param dimenMarginLeft
     * @param dimenMarginTop
     * @param dimenMarginRight
     * @param dimenMarginBottom
     */
    public static void applyViewMargins(View override, int dimenMarginLeft, int dimenMarginTop, int dimenMarginRight, int dimenMarginBottom) {
        // Passes the arguments through unchanged, so the null and margin-params checks of
        // setViewMargins apply here too.
        setViewMargins(override, dimenMarginLeft,
                dimenMarginTop,
                dimenMarginRight,
                dimenMarginBottom);
    }
}
