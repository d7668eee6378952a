/*
 * Static helpers for screen metrics and layout. They convert between dp and px using display
 * density, read window, screen, navigation-bar and status-bar sizes across API levels, and derive
 * contrast or average colors. The size classes tablet, mid-size and small all come from
 * getScreenWidth or getScreenHeight divided by density, and applyPageMargin and
 * adjustWidthForTablet build on them. Magic-window detection searches the configuration string for
 * vendor tokens, and on HarmonyOS also checks the application configuration. isHarmonyOs keeps its
 * result in harmonyOsCache after the first successful lookup.
 */
package com.jallevio.client.common.uibase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.android.logmaker.LogMaker;
import com.jallevio.client.common.uibase.app.CommonApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * UIViewUtils
 */
public class UIViewUtils {
    private static final String UI_VIEW_TAG = "UIViewUtils";
    private static final String METHOD_NAME_GET_REAL_METRICS = "getRealMetrics";

    /**
     * Null until isHarmonyOs completes a lookup. A lookup that throws leaves it null, so the next
     * call tries again.
     */
    public static Boolean harmonyOsCache;

    /**
     * UIViewUtils#px2dp
     * 根据手机的分辨率从 px 的单位转成为 dp
     *
     * @param context context
     * @param px      px
     * @return dp px2dp
     */
    public static int px2dp(Context context, int px) {
        // A null context or null resources yields 0 instead of throwing.
        if (context == null || context.getResources() == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest whole value. For example, 100 px at
        // density 2.75 gives 36.36 + 0.5, which truncates to 36 dp.
        return (int) (px / scale + 0.5f);
    }

    /**
     * UIViewUtils#dp2px
     * 根据手机的分辨率从 dp 的单位转成为 px(像素)
     *
     * @param context context
     * @param dp      dp
     * @return px dp2px
     */
    public static int dp2px(Context context, float dp) {
        if (context == null || context.getResources() == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as px2dp. For example, 16 dp at density 2.75 gives 44.0 + 0.5, which
        // truncates to 44 px.
        return (int) ((dp * scale) + 0.5f);
    }

    /**
     * 设置控件的margin
     *
     * @param view   控件
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Only layout params that support margins are changed. Any other kind is left as is,
            // with no error.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(left, top, right, bottom);
                // Changing the params object in place does not trigger a layout pass by itself, so
                // one is requested.
                view.requestLayout();
            }
        }
    }

    /**
     * 根据颜色亮度返回黑色或白色，透明度过低时返回黑色
     *
     * @param color color
     * @return 黑色或白色
     */
    public static int getContrastColor(int color) {
        // An alpha under 51 of 255, about 20% opacity, always yields black, whatever the RGB
        // values.
        if (Color.alpha(color) < 51) {
            return Color.BLACK;
        }
        // The weights 299, 587 and 114 sum to 1000, so brightness stays in 0–255. Pure red (255,
        // 0, 0) gives 76, which is at most 128, so white is returned.
        int brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return brightness <= 128 ? Color.WHITE : Color.BLACK;
    }

    /**
     * averageColor
     *
     * @param bitmap bitmap
     * @param x x
     * @param y y
     * @param w w
     * @param h h
     * @return average color
     */
    public static int averageColor(Bitmap bitmap, int x, int y, int w, int h) {
        // The region must lie inside the bitmap. Otherwise white is returned instead of letting
        // getPixels throw.
        if (x < 0 || y < 0
                || (x + w) > bitmap.getWidth() || (y + h) > bitmap.getHeight()) {
            return Color.WHITE;
        }
        int numberOfPixels = w * h;
        int[] intArray = new int[numberOfPixels];
        // Using w as the stride packs the region row by row into the array.
        bitmap.getPixels(intArray, 0, w, x, y, w, h);
        // Channel sums are kept in long so that large regions cannot overflow while adding.
        long a = 0L;
        long r = 0L;
        long g = 0L;
        long b = 0L;
        for (int pixel : intArray) {
            a += Color.alpha(pixel);
            r += Color.red(pixel);
            g += Color.green(pixel);
            b += Color.blue(pixel);
        }
        a /= numberOfPixels;
        r /= numberOfPixels;
        g /= numberOfPixels;
        b /= numberOfPixels;
        // Each averaged channel is 0–255, so the shifts pack them into one ARGB int without
        // overlap.
        return (int) a << 24 | (int) r << 16 | (int) g << 8 | (int) b;
    }

    /**
     * UIViewUtils#getWindowWidth
     * 获取窗口的宽,兼容小窗模式
     *
     * @param context context
     * @return window width
     */
    @SuppressWarnings("Deprecation")
    public static int getWindowWidth(Context context) {
        WindowManager wm = null;
        // The type check uses the given context, but the manager is fetched from the application
        // context.
        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        if (wm == null) {
            return 0;
        }
        // On API 30 and above, the current window bounds reflect split or small windows. Older
        // versions fall back to the full display width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return wm.getCurrentWindowMetrics().getBounds().width();
        }
        return getScreenWidth(context);
    }

    /**
     * UIViewUtils#getNavBarHeight
     * 获取导航栏高度
     *
     * @param context context
     * @return NavBarHeight height
     */
    public static int getNavBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Reads the platform navigation_bar_height dimension in px. This is the resource value,
        // whether or not a bar is currently shown.
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Same lookup as getNavBarHeight.
     */
    public static int getNavBarHeightAlt(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取底部导航栏高度（API 30 及以上使用 WindowInsets）
     *
     * @param context  context
     * @return height
     */
    public static int getNavBarBottomInset(Context context) {
        WindowManager wm = null;
        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        if (wm == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            WindowMetrics metrics = wm.getCurrentWindowMetrics();
            WindowInsets windowInsets = metrics.getWindowInsets();
            // The bottom system-window inset of the current window, which can differ from the
            // nominal bar height.
            return windowInsets.getSystemWindowInsetBottom();
        } else {
            // Below API 30 the nominal navigation bar height is returned instead.
            return getNavBarHeight(context);
        }
    }

    /**
     * UIViewUtils#getRealScreenHeight
     * 获取真实屏幕高度
     * @param context context
     * @return RealScreenHeight height
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager wm = null;
        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();

        int realHeight = 0;
        try {
            // Display.getRealMetrics is invoked by reflection to fill dm with the full display
            // size, including system decorations. Any reflection failure is logged and 0 is
            // returned.
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod(METHOD_NAME_GET_REAL_METRICS, DisplayMetrics.class);
            method.invoke(display, dm);
            realHeight = dm.heightPixels;
        } catch (InvocationTargetException e) {
            LogMaker.Companion.error(UI_VIEW_TAG, "BaseUtils#getScreenHeight InvocationTargetException");
        } catch (NoSuchMethodException e) {
            LogMaker.Companion.error(UI_VIEW_TAG, "BaseUtils#getScreenHeight NoSuchMethodException");
        } catch (SecurityException e) {
            LogMaker.Companion.error(UI_VIEW_TAG, "BaseUtils#getScreenHeight SecurityException");
        } catch (IllegalAccessException e) {
            LogMaker.Companion.error(UI_VIEW_TAG, "BaseUtils#getScreenHeight IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogMaker.Companion.error(UI_VIEW_TAG, "BaseUtils#getScreenHeight IllegalArgumentException");
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.error(UI_VIEW_TAG, "BaseUtils#getScreenHeight ClassNotFoundException");
        }
        return realHeight;
    }

    /**
     * UIViewUtils#getScreenWidth
     * 获取屏幕的宽
     *
     * @param context context
     * @return Screen width
     */
    @SuppressWarnings("Deprecation")
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics reports the size usable by the app, which can exclude system decorations,
        // unlike getRealScreenHeight.
        windowManager.getDefaultDisplay().getMetrics(dm);
        LogMaker.Companion.info("UIViewUtils","screenWindowWidth:" + dm.widthPixels
                + " dm.hieght:" + dm.heightPixels + dm.density);
        return dm.widthPixels;
    }

    /**
     * 获取适用于 Jallevio 内容布局的屏幕宽度。
     *
     * <p>普通模式返回屏幕宽度；魔术小窗模式返回当前显示区域的宽度。</p>
     *
     * @param context context
     * @return  app width
     */
    public static int getAppWidth(Context context) {
        if (isInMagicWindow(context)) {
            // In a magic window, the resources' display metrics describe the current window area
            // rather than the whole screen.
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        return getScreenWidth(context);
    }
    /**
     * 获取屏幕的高
     *
     * @param context context
     * @return Screen height
     */
    @SuppressWarnings("Deprecation")
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return height
     */
    public static int getStatusBarHeight(Context context) {
        // Returns -1 when the platform has no status_bar_height dimension.
        int result = -1;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean isHarmonyOs() {
        try {
            // After the first successful lookup, the cached value is returned without reflection.
            if (harmonyOsCache != null) {
                return harmonyOsCache;
            }
            // Reflection on a vendor class. Any Throwable, including a missing class, results in
            // false.
            final Class<?> cls = Class.forName("com.huawei.system.BuildEx");
            final Object o = cls.getMethod("getOsBrand").invoke(cls);
            // Compares the reported OS brand with "harmony", ignoring case.
            harmonyOsCache = "harmony".equalsIgnoreCase(o.toString());

            return harmonyOsCache;
        } catch (Throwable thr) {
            return false;
        }
    }

    /**
     * 判断是否处于魔术小窗模式
     *
     * @param context context
     * @return true when in magic window
     */
    public static boolean isInMagicWindow(Context context) {
        if (context == null) {
            return false;
        }
        String configInfo = context.getResources().getConfiguration().toString();
        // Detection is a plain substring search for either vendor token in
        // Configuration.toString().
        boolean result = configInfo.contains("hwMultiwindow-magic") || configInfo.contains("hw-magic-windows");
        // On HarmonyOS, if the activity configuration lacks the tokens, the application
        // configuration is searched too.
        if (!result && isHarmonyOs()) {
            String appConfigInfo = CommonApplication.getInstance()
                    .getApplicationContext().getResources().getConfiguration().toString();
            result = appConfigInfo.contains("hwMultiwindow-magic") || appConfigInfo.contains("hw-magic-windows");
        }
        LogMaker.Companion.info(UI_VIEW_TAG, "isInMagicWindow:" + result);
        return result;
    }

    /**
     * 判断当前是否为横屏模式
     *
     * @param context  context
     * @return true when isLandscape
     */
    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 判断当前是否为平板设备
     *
     * @param context  context
     * @return true when tablet
     */
    public static boolean isTablet(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The tablet threshold is 840 dp of screen width. For example, 1600 px at density 2.0 is
        // 800 dp, which is not a tablet.
        int dpWidth = (int) (getScreenWidth(context) / metrics.density);
        return dpWidth >= 840;
    }

    /**
     * A short screen: under 640 dp high (the share posters take their smaller sizes there).
     *
     * @param context  context
     * @return true when the screen is less than 640 dp high
     */
    public static boolean isSmallScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Float division, so no truncation applies. For example, 1200 px at density 2.0 is 600 dp,
        // below 640, so the screen counts as small.
        return getScreenHeight(context) / metrics.density < 640;
    }

    /**
     * 判断当前是否为中等尺寸屏幕
     *
     * @param context  context
     * @return true when mid size screen
     */
    public static boolean isMidSizeScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int dpWidth = (int) (getScreenWidth(context) / metrics.density);
        // Covers 520 up to but not including 840 dp. For example, 1080 px at density 2.0 is 540
        // dp, which counts as mid-size.
        return dpWidth < 840 && dpWidth >= 520;
    }

    /**
     * 应用页面水平边距（平板和中等尺寸屏幕为24dp，其他为16dp）
     *
     * @param context  context
     * @param view     view
     */
    public static void applyPageMargin(Context context, View view) {
        // Both branches set the top and bottom margins to 0, overwriting any vertical margins the
        // view had.
        if (isTablet(context)||isMidSizeScreen(context)) {
            setViewMargins(view, dp2px(context, 24), 0, dp2px(context, 24), 0);
        } else {
            setViewMargins(view, dp2px(context, 16), 0, dp2px(context, 16), 0);
        }
    }

    /**
     * 设置View宽度（用于平板缩窄内容区域）
     *
     * @param context  context
     * @param view     view
     */
    public static void adjustWidthForTablet(Context context, View view) {
        if (isTablet(context)) {
            // For example, a 2000 px screen at density 2.0 gives ceil(1320) minus 72, so 1248 px.
            setViewWidth(view, getTabletContentWidth(context));
        } else {
            setViewWidth(view, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 平板端使用的内容区域宽度值（屏幕宽度的66%减去36dp）
     *
     * @param context  context
     * @return width
     */
    public static int getTabletContentWidth(Context context) {
        int screenWidth = getScreenWidth(context);
        // Rounding up means a fractional 66% never shrinks the width by a pixel.
        int maxContentWidthPx = (int) Math.ceil(screenWidth * 0.66);
        int horizontalMarginPx = dp2px(context, 36);
        return maxContentWidthPx - horizontalMarginPx;
    }

    /**
     * 设置View宽度
     *
     * @param view   控件
     * @param width  宽度
     */
    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The changed params are set back on the view so the new width takes effect in the next
        // layout.
        lp.width = width;
        view.setLayoutParams(lp);
    }

    /**
     * 判断当前Activity是否处于分屏模式（API 24+）
     *
     * @param context  context
     * @return true when in multi window
     */
    public static boolean isInMultiWindow(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        // N 的 API 版本
        int nVersion = 24;
        // isInMultiWindowMode exists from API 24. The short-circuit avoids calling it on older
        // versions.
        return Build.VERSION.SDK_INT >= nVersion && ((Activity) context).isInMultiWindowMode();
    }
    /**
     * hasNavigationBarView
     * @param context context
     * @return true when the decor view has a navigation bar background child
     */
    public static boolean hasNavigationBarView(Context context) {
        Activity activity = (context instanceof Activity) ? (Activity) context : null;

        if(activity == null){
            return false;
        }

        ViewGroup decorView = activity.getWindow().getDecorView() instanceof ViewGroup
                ? (ViewGroup) activity.getWindow().getDecorView() : null;
        if(decorView == null){
            return false;
        }

        for (int i = 0; i < decorView.getChildCount(); i++) {
            // Children with NO_ID are skipped because getResourceEntryName throws for an id with
            // no resource entry.
            if(decorView.getChildAt(i).getId() != View.NO_ID &&
                    "navigationBarBackground".equals(activity.getResources().getResourceEntryName(decorView.getChildAt(i).getId()))){
                return true;
            }
        }
        return false;
    }
}
