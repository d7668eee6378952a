package com.jallevio.client.apm.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕相关工具
 *
 */
public class ScreenUtils {

    public static int realHeight;
    public static int realWidth;

    /**
     * 获取整个手机屏幕真实尺寸大小（包含顶部导航系统和底部虚拟按键）
     *
     * @param context Context
     * @return 返回数组（0：width，1：height）
     */
    public static int[] getRealSize(Context context) {
        // Returns {0, 0} for a null context or when the lookup fails.
        int[] array = new int[2];
        if (context == null) {
            return array;
        }
        try {
            Display defaultDisplay = getDisplay(context);
            Point point = new Point();
            // getRealSize includes the system bars and virtual keys.
            defaultDisplay.getRealSize(point);
            // Stores the size in static fields that getHeight and getWidth reuse.
            realWidth = point.x;
            realHeight = point.y;
            array[0] = realWidth;
            array[1] = realHeight;
        } catch (Exception ignored) {
        }
        return array;
    }

    /**
     * 获取屏幕显示区域的高度
     * @param context {@link Context}
     * @return int 屏幕显示区域的高度
     */
    public static int getHeight(Context context) {
        // The first nonzero value is reused even if the display changes later. A zero triggers
        // another lookup.
        if (realHeight > 0) {
            return realHeight;
        }
        return getRealSize(context)[1];
    }

    /**
     * 获取屏幕显示区域的宽度
     * @param context {@link Context}
     * @return int 屏幕显示区域的宽度
     */
    public static int getWidth(Context context) {
        if (realWidth > 0) {
            return realWidth;
        }
        return getRealSize(context)[0];
    }

    /**
     * get {@link  WindowManager#getDefaultDisplay()}
     * @param context {@link Context}
     * @return {@link  Display}
     */
    public static Display getDisplay(Context context) {
        // context must be non-null, and WINDOW_SERVICE is assumed to return a WindowManager.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }


}
