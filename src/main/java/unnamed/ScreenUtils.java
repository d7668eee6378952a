/*
 * Keeps system bar heights in static fields that callers set and read, and converts between dp and
 * px using the display density. The screen width in dp selects a grid column count of 2, 4, 8 or
 * 12.
 */
package unnamed;

import android.content.Context;

public final class ScreenUtils {

    /**
     * Bar heights in px, cached once measured; 0 means not yet measured.
     */
    private static int statusBarHeight = 0;

    private static int navigationBarHeight = 0;

    public static int getStatusBarHeight() {
        return statusBarHeight;
    }

    public static void setStatusBarHeight(int height) {
        statusBarHeight = height;
    }

    public static int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public static void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
    }

    public static int dpToPx(final Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * (context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int pxToDp(final Context context, int px) {
        return (int) (px / (context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getScreenWidthPx(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthDp(final Context context) {
        return pxToDp(context, getScreenWidthPx(context));
    }

    /**
     * For example, 1080 px at density 3 gives 360 dp, which falls in the 320 to 599 range and
     * returns 4 columns. A width of 0 dp or less matches no branch and returns 0.
     */
    public static int getGridColumns(final Context context) {
        int screenWidthDp = getScreenWidthDp(context);
        if (screenWidthDp > 0 && screenWidthDp < 320) {
            return 2;
        } else if (screenWidthDp >= 320 && screenWidthDp < 600) {
            return 4;
        } else if (screenWidthDp >= 600 && screenWidthDp < 840) {
            return 8;
        } else if (screenWidthDp >= 840) {
            return 12;
        }
        return 0;
    }
}
