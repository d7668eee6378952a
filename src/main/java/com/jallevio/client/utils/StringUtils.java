/*
 * Tests whether a string contains any character from a fixed set, which match checks with a
 * regular expression.
 */
package com.jallevio.client.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.android.logmaker.LogMaker;

/**
 * 描述: 字符串工具类
 */

public class StringUtils {
    private static final String TAG = "StringUtils";

    /**
     * 判断是不是特殊字符
     */
    public static boolean isSpecialChar(String val) {

        // The result is true if val contains any of [ ] \ " & < # > '. For example, "a<b" gives
        // true, "abc" gives false, and null or "" gives false without running the regex.
        return !TextUtils.isEmpty(val) && match(".*[\\[\\]\\\\\"&<#>']+.*", val);
    }

    private static boolean match(String regEx, String val) {
        boolean result = false;
        try {
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(val);
            result = matcher.find();
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "match exception e = " + e.getMessage());
        }
        return result;
    }
}
