/*
 * Stateless static helpers for the live screens: masking text down to its first character,
 * trimming the text of a BigDecimal, splitting an underscore-separated string into exactly three
 * parts, and testing whether a touch lands inside a view.
 */
package com.jallevio.client.live.util;

import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * LiveUtil
 *
 */
public class LiveUtil {
    private static final int MASK_KEEP_LENGTH = 1;
    private static final int MIN_MASK_TEXT_LENGTH = 1;

    /**
     * 对内容进行掩码处理，保留首字符，其余字符替换为*。
     *
     * @param text 原始字符串
     * @return 过滤后的字符串，如：u**********
     */
    public static String maskText(String text) {
        if (text == null) {
            return null;
        }

        int keepLength = MASK_KEEP_LENGTH;
        // Null returns null; text of length 0 or 1 returns a single "*", so "" and "a" both give
        // "*"; longer text keeps one character, e.g. "user" becomes "u***".
        if (text.length() <= MIN_MASK_TEXT_LENGTH) {
            return "*";
        }

        return maskTail(text, keepLength);
    }

    /**
     * keepLength must lie between 0 and the text length or substring throws; the output always has
     * the input's length, e.g. ("abcd", 2) gives "ab**".
     */
    public static String maskTail(String text, int keepLength) {
        StringBuilder maskedText = new StringBuilder();

        String firstPart = text.substring(0, keepLength);
        maskedText.append(firstPart);

        for (int i = keepLength; i < text.length(); i++) {
            maskedText.append("*");
        }
        return maskedText.toString();
    }

    /**
     * 格式化数值：整数时去掉小数部分，末位为0时去掉该位
     *
     * @param decimal 需要格式化的BigDecimal对象
     * @return 格式化后的字符串
     */
    public static String formatDecimal(BigDecimal decimal) {
        String value = "";
        // Null input returns an empty string.
        if (decimal != null) {
            // A zero remainder by one means the value has no fraction, whatever its size.
            // "###.##" then prints 5.00 as "5".
            if (decimal.remainder(BigDecimal.ONE).signum() == 0) {
                DecimalFormat df = new DecimalFormat("###.##");
                value = String.valueOf(df.format(decimal));
            } else {
                // With a fraction, only one trailing "0" is cut from the plain string form: 1.50
                // gives "1.5", while 1.500 gives "1.50".
                String contentTxt = String.valueOf(decimal).substring(
                        String.valueOf(decimal).length() - 1, String.valueOf(decimal).length());
                value = contentTxt.equals("0") ? String.valueOf(decimal).substring(0,
                        String.valueOf(decimal).length() - 1) : String.valueOf(decimal);
            }
        }
        return value;
    }

    /**
     * 拆分出第三段
     *
     * @param strPic 字符串
     * @return 第三段，如a_b_c返回c
     */
    public static String getThirdSegment(String strPic) {
        String thirdStr = null;
        if (strPic != null && strPic.length() != 0) {
            // 按 _ 拆分
            String[] strTags = strPic.split("_");
            // String.split drops trailing empty parts and exactly three pieces are needed, so
            // "a_b_c" gives "c" while "a_b", "a_b_c_d" and "a_b_" give null.
            if (strTags.length == 3) {
                thirdStr = strTags[2];
            }
        }
        return thirdStr;
    }

    /**
     * 判断在view内
     *
     * @param view  view
     * @param event event
     * @return 如果在view内，返回true，否则返回false。
     */
    public static boolean isTouchInView(View view, MotionEvent event) {
        // 获取视图的屏幕坐标
        int[] location = new int[2];
        // The view's screen position is compared with the event's raw screen coordinates, and
        // points on the edges count as inside.
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        // 判断触摸事件的坐标是否在视图内
        return !(event.getRawX() < viewX
                || event.getRawX() > viewX + view.getWidth()
                || event.getRawY() < viewY
                || event.getRawY() > viewY + view.getHeight());
    }

    /**
     * 按 _ 拆分，恰好三段时返回拆分结果，否则返回null
     *
     * @param strPic 字符串
     * @return 拆分结果
     */
    public static String[] splitSegments(String strPic) {
        String[] strTags = null;
        if (strPic != null && strPic.length() != 0) {
            // 按 _ 拆分
            String[] segments = strPic.split("_");
            // Same three-part rule as getThirdSegment, returning the whole array instead of its
            // last element.
            if (segments.length == 3) {
                strTags = segments;
            }
        }
        return strTags;
    }
}
