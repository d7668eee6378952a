/*
 * Gives a column width as a quarter of the column count from UIUtils, clamped to at least 1; for
 * example 8 columns give 2, and 3 columns give 0, raised to 1.
 */
package com.jallevio.client.uikit.utils;

import android.content.Context;

import com.huawei.jallevio.data.utils.UIUtils;

/**
 * LayoutUtils
 *
 */
public class LayoutUtils {
    /**
     * 获取每一列的宽度
     * @param context context
     * @return int
     */
    public static int getColumnWidth(Context context) {
        // A null context short-circuits to the same minimum of 1 so callers never get zero.
        if (context == null) {
            return 1;
        }
        int columnCount = UIUtils.getColumnCount(context);
        int columnWidth = columnCount / 4;
        if (columnWidth <= 0) {
            columnWidth = 1;
        }

        return columnWidth;
    }
}
