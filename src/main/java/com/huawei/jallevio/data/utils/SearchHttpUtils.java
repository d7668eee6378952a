/*
 * Accepts a search keyword only if it is at most 200 characters long and contains none of a fixed
 * set of control and markup characters.
 */
package com.huawei.jallevio.data.utils;

import android.os.Build;

import com.android.logmaker.LogMaker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * SearchHttpUtils
 */
public class SearchHttpUtils {

    private static final String TAG = "SearchHttpUtils";
    private static final int DEFAULT_LENGTH = 200;

    /**
     * 校验搜索关键字
     *
     * @param currKeyWord 搜索关键字
     * @return true:合法
     */
    public static boolean isValidSearchKeyword(String currKeyWord) {
        String regStr="";
        // The pattern must match the whole string: 0 to 200 characters, none of them form feed,
        // newline, carriage return, tab, <, >, ', ", `, =, # or &. Only on API level 21 is \v left
        // out. An empty keyword passes; null makes matcher throw, which the generic catch turns
        // into false.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            regStr = "^[^\\f\\n\\r\\t<>'\"`=#&]{0,"+ DEFAULT_LENGTH +"}$";
        } else {
            regStr = "^[^\\f\\n\\r\\t\\v<>'\"`=#&]{0,"+ DEFAULT_LENGTH +"}$";
        }
        try {
            Pattern patternA = Pattern.compile(regStr);
            Matcher matcherA = patternA.matcher(currKeyWord);
            return matcherA.matches();
        } catch (PatternSyntaxException e) {
            LogMaker.Companion.error(TAG, "PatternSyntaxException");
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "Exception");
        }
        return false;
    }

}
