/*
 * Two number formatters. formatDecimal turns a BigDecimal price into display text with either no
 * decimals or exactly two. formatDoubleDecimals rounds a double to a given number of decimals by
 * formatting it with DecimalFormat and parsing the text back.
 */
package com.jallevio.client.framework.utils2;

import com.android.logmaker.LogMaker;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

/**
 * 封装的数字工具类
 */
public class NumUtils {
    private static final String TAG = "NumUtils";

    /**
     * @param price 输入价格
     * @return 用于格式化处理的价格 例如100.00格式化为100 45.50格式化为45.50
     */
    public static String formatDecimal(BigDecimal price) {
        if (price == null) {
            return "";
        }
        // intValue truncates and compareTo ignores scale. So 100.00 equals 100 and prints "100",
        // while 45.5 differs from 45 and prints "45.50"; the separator follows the default locale.
        if (new BigDecimal(price.intValue()).compareTo(price) == 0) {
            return new DecimalFormat("0").format(price);
        } else {
            return new DecimalFormat("0.00").format(price);
        }
    }

    /**
     * 浮点型保留特定位数
     *
     * @param decPlace 保留小数位数
     * @param data     源浮点数
     * @return double数据
     */
    public static double formatDoubleDecimals(int decPlace, double data) {
        String tmp;
        // A decimal count of zero or less returns the input unchanged.
        if (decPlace <= 0) {
            LogMaker.Companion.info(TAG, "doubleFormat invalid param decPlace!");
            return data;
        }
        tmp = Double.toString(data);
        int flag = tmp.indexOf(".");
        if (flag > 0) {
            // tmp becomes the suffix from the dot, dot included. For example 2.5 gives ".5", which
            // has length 2, so decPlace 2 returns 2.5 as it is.
            tmp = tmp.substring(flag);
            if (tmp.length() == decPlace) {
                return data;
            }
            char[] tmpCharArray = new char[decPlace];
            Arrays.fill(tmpCharArray, '0');
            String replace = new String(tmpCharArray);
            // Example: decPlace 2 builds the pattern "#0.00", so 3.14159 formats to "3.14" and
            // parses back to 3.14.
            DecimalFormat df = new DecimalFormat("#0." + replace, DecimalFormatSymbols.getInstance(Locale.ROOT));
            try {
                // DecimalFormat rounds half-even. Its symbols are Locale.ROOT's, so the separator is
                // the "." that parseDouble reads, whatever the default locale.
                return Double.parseDouble(df.format(data));
            } catch (NumberFormatException e) {
                LogMaker.Companion.error(TAG, "doubleFormat.NumberFormatException");
            }
        } else {
            LogMaker.Companion.info(TAG, "doubleFormat invalid param data!");
        }
        return data;
    }

}
