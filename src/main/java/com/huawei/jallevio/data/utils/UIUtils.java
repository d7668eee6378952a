package com.huawei.jallevio.data.utils;

import android.content.Context;

public final class UIUtils {
    /**
     * 将dp值转换为px值，保证尺寸大小不变
     *
     * @param context  context
     * @param dipValue dp
     * @return dp转换为px值，保证尺寸大小不变
     */
    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive results half-up. For example, 15 dp at density 1.5 is 22.5,
        // which becomes 23 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 将px值转换为dp值，保证尺寸大小不变
     *
     * @param context context
     * @param pxValue px
     * @return px转换为dp值
     */
    public static int px2dp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 1080 px at density 3.0 gives 360 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取设备屏幕宽
     *
     * @param context context
     * @return 设备屏幕宽
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取网格列数
     *
     * @param context context
     * @return int
     */
    public static int getColumnCount(Context context) {
        // Below 320 dp gives 2 columns, below 600 gives 4, below 840 gives 8, otherwise 12. A
        // width of 0 or less returns 0. For example, 1080 px at density 3.0 is 360 dp, which gives
        // 4 columns.
        int columnCount = 0;
        int screenWidthDp = getScreenWidthDp(context);
        if (screenWidthDp > 0 && screenWidthDp < 320) {
            columnCount = 2;
        } else if (screenWidthDp >= 320 && screenWidthDp < 600) {
            columnCount = 4;
        } else if (screenWidthDp >= 600 && screenWidthDp < 840) {
            columnCount = 8;
        } else if (screenWidthDp >= 840) {
            columnCount = 12;
        }
        return columnCount;
    }

    /**
     * getScreenWidthDp
     *
     * @param context context
     * @return px转换为dp值
     */
    public static int getScreenWidthDp(Context context) {
        return px2dp(context, getScreenWidth(context));
    }
}
