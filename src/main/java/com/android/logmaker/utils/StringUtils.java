/*
 * Masks strings for logging by replacing every other digit, ASCII letter or CJK character with
 * '*'. formatForLog either masks its input through maskString or copies it unchanged, and both
 * return "" for null or empty input.
 */
package com.android.logmaker.utils;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;

import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Each character is tested on its own, so in effect this accepts a single digit, an ASCII
     * letter or an ideograph in U+4E00–U+9FA5.
     */
    public static final Pattern charPattern = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");
    public static final StringUtils instance = new StringUtils();

    // Replaces every second matching character with '*'
    public static String maskString(String plainString) {
        if (isEmptyString(plainString)) {
            return "";
        }
        int strLen = plainString.length();
        // A one-character string becomes "*" whether or not that character matches.
        if (1 == strLen) {
            return String.valueOf('*');
        }
        StringBuilder output = new StringBuilder(strLen);
        // len numbers the matching characters from 1, and the 2nd, 4th and later even matches are
        // masked. Other characters are copied and don't advance it, so "ab-cd" becomes "a*-c*".
        int len = 1;
        for (int i = 0; i < strLen; i++) {
            // Defaults to true, so a character whose test throws is still counted and may be
            // masked.
            boolean ret = true;
            char temp = plainString.charAt(i);
            try {
                ret = charPattern.matcher(String.valueOf(temp)).matches();
            } catch (Exception e) {
                LogMaker.Companion.error("LogMaker", "formatLogWithStar error");
            }
            if (ret) {
                if (len % 2 == 0) {
                    temp = '*';
                }
                len++;
            }
            output.append(temp);
        }
        return output.toString();
    }

    public static String formatForLog(String input, boolean maskFlag) {
        StringBuilder builder = new StringBuilder(512);
        if (!isEmptyString(input)) {
            if (maskFlag) {
                builder.append(maskString(input));
            } else {
                builder.append(input);
            }
        }
        return builder.toString();
    }

    public static boolean isEmptyString(String input) {
        return TextUtils.isEmpty(input);
    }
}
