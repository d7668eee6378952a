/*
 * Static helpers that size views to the screen and read display state. The width classes (compact
 * below 520dp, medium 520–839dp, tablet from 840dp) are computed from getScreenWidthPixels divided
 * by density. applyPageMargins, applyLayoutWidth and the class checks therefore all follow the
 * same thresholds. Other helpers read window sizes, insets and bar heights, pick readable text
 * colours, average bitmap regions and detect multi-window, magic-window and Harmony states. The
 * only shared state is harmonyOsCache, filled by the first successful isHarmonyOs lookup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.jallevio.client.common.uibase.app.CommonApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UIViewUtils {
    /**
     * Null until isHarmonyOs first completes, then holds its answer so the reflective lookup runs
     * once. A failed lookup is not cached and is retried on the next call.
     */
    public static Boolean harmonyOsCache;

    /**
     * 设置页面的左右边距：大屏及中等窗口为24dp，其余为16dp
     */
    public static void applyPageMargins(Context context, View nation){
        // Tablet and medium widths get 24dp side margins, compact widths 16dp, and top and bottom
        // are reset to 0. Nothing changes if the view's params are not MarginLayoutParams.
        if (isTablet(context) || isMediumScreen(context)) {
            setMargins(nation, dpToPx(context, 24),0,
                    dpToPx(context, 24),0);

        } else {
            setMargins(nation, dpToPx(context, 16), 0,
                    dpToPx(context, 16), 0);
        }
    }

    /**
     * 根据屏幕类型设置容器宽度（窗口类型）
     */
    public static void applyLayoutWidth(Context context, View nation) {
        // 大屏时使用半屏宽度
        if (isTablet(context)) {
            // Tablets get the reduced panel width in pixels; all other classes fill the parent.
            setViewWidth(nation,
                    getHalfPanelWidth(context));
        } else {
            setViewWidth(nation, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 设置布局宽度
     */
    public static void setViewWidth(View nation, int width) {
        // The view must already have layout params, because they are modified in place and set
        // back.
        ViewGroup.LayoutParams params = nation.getLayoutParams();
        params.width = width;
        nation.setLayoutParams(params);
    }


    /**
    * @Description: 获取半屏宽度
    */

    public static int getHalfPanelWidth(Context context) {
        // Uses 66% of the display width, rounded up, minus 36dp. Example: 1000px at density 2
        // gives ceil(660.0) = 660, minus 72, so 588px.
        int screenWidthPixels = getScreenWidthPixels(context);
        // 获得手机半屏状态下的宽度，再减去36dp
        return (int) Math.ceil(screenWidthPixels * 0.66) - dpToPx(context, 36);
    }


    /**
     * 根据背景色自动决定文字颜色（黑或白）
     */
    public static int contrastingTextColor(int bgColor) {
        // 处理透明背景 alpha 小于20%视为透明
        final int TRANSPARENT_ALPHA_THRESHOLD = 51;

        // 51 of 255 is 20% alpha. Below that, the background is treated as transparent and black
        // text is chosen.
        if (Color.alpha(bgColor) < TRANSPARENT_ALPHA_THRESHOLD) {
            return Color.BLACK;
        }
        // 提取 RGB 分量
        int red = Color.red(bgColor);
        int green = Color.green(bgColor);
        int blue = Color.blue(bgColor);

        // 计算灰度值（使用加权平均） 符合人眼感知
        int brightness = (red * 299 + green * 587 + blue * 114) / 1000;

        // 判断亮度阈值（128为中间值）
        return brightness > 128 ? Color.BLACK : Color.WHITE;
    }

    /**
     * 计算指定区域平均颜色
     */
    public static int averageColor(Bitmap bitmap, int x, int y, int width, int height) {
        // A region reaching outside the bitmap returns white. Width and height must be positive,
        // because every channel is divided by the pixel count.
        if (x < 0 || y < 0 || x + width > bitmap.getWidth() || y + height > bitmap.getHeight()) {
            return Color.WHITE; // 边界安全返回默认色
        }

        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, x, y, width, height);

        // Long totals keep large regions from overflowing. Each averaged channel is truncated by
        // integer division.
        long redTotal = 0, greenTotal = 0, blueTotal = 0, alphaTotal = 0;

        for (int pixel : pixels) {
            alphaTotal += Color.alpha(pixel);
            redTotal += Color.red(pixel);
            greenTotal += Color.green(pixel);
            blueTotal += Color.blue(pixel);
        }

        return Color.argb(
                (int)(alphaTotal / pixelCount),
                (int)(redTotal / pixelCount),
                (int)(greenTotal / pixelCount),
                (int)(blueTotal / pixelCount)
        );
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dip) {
        if (null == context || null == context.getResources()) {
            return 0;
        }
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 15dp at
        // density 1.5 is 22.5, which becomes 23px. A null context or resources gives 0.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px转dp
     */
    public static int pxToDp(Context context, int px) {
        if (null == context || null == context.getResources()) {
            return 0;
        }
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v != null && v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm;

        // The type check uses the given context, but the manager is taken from the application
        // context. On API 30 and later the width comes from the current window bounds; earlier
        // versions use the default display's metrics.
        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            wm = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        } else {
            wm = null;
        }

        if (null == wm) {
            return 0;
        }

        int screenWidth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics wm1 = wm.getCurrentWindowMetrics();
            Rect bounds = wm1.getBounds();
            screenWidth = bounds.width();
        } else {
            screenWidth = getScreenWidthPixels(context);
        }

        return screenWidth;

    }

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // If the system dimen is missing, the identifier is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException. getNavigationBarHeightCompat below does the same lookup.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static int getNavigationBarHeightCompat(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static int getNavigationBarInset(Context context) {
        WindowManager wm;

        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            wm = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        } else {
            wm = null;
        }

        if (null == wm) {
            return 0;
        }

        int navigationBarInset;
        // On API 30 and later this is the current window's bottom system inset, which can be 0.
        // Earlier versions fall back to the navigation bar dimen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics wm1 = wm.getCurrentWindowMetrics();
            navigationBarInset = wm1.getWindowInsets().getSystemWindowInsetBottom();
        } else {
            navigationBarInset = getNavigationBarHeight(context);
        }

        return navigationBarInset;

    }

    /**
     * 获取屏幕高度(真实尺寸)
     */
    public static int getScreenHeight(Context context) {
        int heightPixels = 0;
        WindowManager wm;

        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        } else {
            wm = null;
        }

        if (wm == null) {
            return 0;
        }

        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();

        // getRealMetrics is called by reflection for the full display height. Any of the listed
        // reflective failures is logged and leaves the result at 0.
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            heightPixels = dm.heightPixels;
        } catch (InvocationTargetException e) {
            LogManager.ILogger.logError("UIViewUtils", "BaseUtils#getScreenHeight InvocationTargetException");
        } catch (NoSuchMethodException e) {
            LogManager.ILogger.logError("UIViewUtils", "BaseUtils#getScreenHeight NoSuchMethodException");
        } catch (SecurityException e) {
            LogManager.ILogger.logError("UIViewUtils", "BaseUtils#getScreenHeight SecurityException");
        } catch (IllegalAccessException e) {
            LogManager.ILogger.logError("UIViewUtils", "BaseUtils#getScreenHeight IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogManager.ILogger.logError("UIViewUtils", "BaseUtils#getScreenHeight IllegalArgumentException");
        } catch (ClassNotFoundException e) {
            LogManager.ILogger.logError("UIViewUtils", "BaseUtils#getScreenHeight ClassNotFoundException");
        }
        return heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidthPixels(Context context) {
        // Gives the default display's metrics width. There is no null check, so a context without
        // a window service throws. Each call also logs the values.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWindowWidth = dm.widthPixels;
        LogManager.ILogger.logInfo("UIViewUtils", "screenWindowWidth:" + screenWindowWidth + " dm.hieght:" + dm.heightPixels
                + dm.density);
        return screenWindowWidth;
    }

    /**
     * 获取可用宽度，magic window模式下取当前资源的宽度
     */
    public static int getUsableWidth(Context applicationContext) {
        // In a magic window the current resources' width is used in place of the display width.
        if (!isInMagicWindow(applicationContext)) {
            return getScreenWidthPixels(applicationContext);
        }
        return applicationContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeightPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Returns -1 when the status bar dimen does not exist, so callers can tell a missing
        // resource from a real height.
        int height = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     *
     * 判断系统是否鸿蒙
     *
     * @return true为鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        try {
            if (null != harmonyOsCache) {
                return harmonyOsCache;
            }
            // The static getOsBrand is called on BuildEx by reflection; the receiver passed to
            // invoke is ignored for static methods. Any Throwable, such as a missing class, yields
            // false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            harmonyOsCache = "harmony".equalsIgnoreCase(osBrand.toString());
            return harmonyOsCache;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 判断当前Activity是否处于多窗口模式
     */
    public static boolean isInFreeformWindow(Context context) {
        // Only an Activity on API 24 (N) or later can report multi-window mode; other contexts and
        // older versions give false.
        if (!(context instanceof Activity)) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }

        if (((Activity)context).isInMultiWindowMode()) {
            return true;
        }
        return false;
    }

    public static boolean hasNavigationBarView(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : null ;
        if (null == activity) {
            return false;
        }
        ViewGroup decorView = null;

        if (activity.getWindow().getDecorView() instanceof ViewGroup) {
            decorView = (ViewGroup) activity.getWindow().getDecorView();
        }
        if (decorView == null) {
            return false;
        }
        for (int i = 0; i < decorView.getChildCount(); ++i) {
            // Children without an id (-1, View.NO_ID) are skipped, since getResourceEntryName
            // would fail on them. Only direct children of the decor view are searched.
            if (decorView.getChildAt(i).getId() != -1) {
                String resourceEntryName = activity.getResources().getResourceEntryName(decorView.getChildAt(i).getId());
                if ("navigationBarBackground".equals(resourceEntryName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否处于magic window模式，鸿蒙系统下再检查应用级配置
     */
    public static boolean isInMagicWindow(Context applicationContext) {
        if(null == applicationContext){
            return false;
        }
        boolean isInMagic = false;
        // Detection is a substring match on the Configuration's text form. On Harmony, the
        // application context from CommonApplication is checked as well when the given context did
        // not match.
        String config = applicationContext.getResources().getConfiguration().toString();
        if (config.contains("hwMultiwindow-magic") ||
                config.contains("hw-magic-windows")) {
            isInMagic = true;
        }

        if (!isInMagic && isHarmonyOs()) {
            String appConfig = CommonApplication.getInstance().getApplicationContext().getResources().getConfiguration().toString();
            if (appConfig.contains("hwMultiwindow-magic") ||
                    appConfig.contains("hw-magic-windows")) {
                isInMagic = true;
            }
        }
        LogManager.ILogger.logInfo("UIViewUtils", "isInMagicWindow:" + isInMagic);
        return isInMagic;
    }


    /**
     * 根据用户屏幕宽度判断是否是tablet
     * @param context 上下文信息
     * @return 如果是tablet返回true，否则返回false
     */
    public static boolean isTablet(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 转化为dp
        int widthInDp = (int) (getScreenWidthPixels(context) / displayMetrics.density);
        // 宽度 >= 840dp 视为 tablet
        return widthInDp >= 840;
    }

    /**
     * 中等窗口（窗口类型）
     */
    public static boolean isCompactScreen(Context context) {
        // 宽度 < 520dp 为紧凑窗口
        return !isMediumScreen(context) && !isTablet(context);
    }
    /**
     * Example: 1200px at density 2 is 600dp, so medium. isCompactScreen is true only when neither
     * this nor isTablet holds, that is below 520dp.
     */
    public static boolean isMediumScreen(Context context){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 转化为dp
        int widthInDp = (int) (getScreenWidthPixels(context) / displayMetrics.density);
        // 520dp <= 宽度 < 840dp 为中等窗口
        return widthInDp < 840 && widthInDp >=520;
    }

    /**
     * 判断横竖屏
     */
    public static boolean isLandscape(Context applicationContext) {
        if (null == applicationContext){
            return false;
        }
        // Only ORIENTATION_LANDSCAPE counts; portrait and undefined orientations, and a null
        // context, give false.
        return applicationContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

}
