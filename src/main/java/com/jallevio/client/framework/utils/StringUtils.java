/*
 * Text helpers for URL encoding, count formatting, asset and JSON reading, decimal trimming and
 * regex checks. Each method is static and independent. URL encoding goes through URLUtils.
 * containsSpecialChars delegates to matchesPattern, so a regex failure there surfaces as false,
 * not as an exception. When parsing or encoding fails, most methods log and fall back to their
 * input, an empty string or an empty collection.
 */
package com.jallevio.client.framework.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils2.URLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * StringUtils
 */
public class StringUtils {

    /**
     * encodeUrlParam
     *
     * @param param param
     * @return param
     */
    public static String encodeUrlParam(String param) {
        // Null and empty input, and any value whose encoding fails, are returned as given.
        String tempParam = param;
        if (!TextUtils.isEmpty(param)) {
            try {
                tempParam = URLUtils.encodeUtf8(param);
            } catch (UnsupportedEncodingException e) {
                LogMaker.Companion.error("StringUtils", "make Url failed e: UnsupportedEncodingException");
            }
        }
        return tempParam;
    }


    /**
     * 方法描述：格式化点赞数
     *
     * @param thumbsUpNum 传入参数点赞数
     * @return String  String
     */
    public static String formatThumbsUpCount(String thumbsUpNum) {
        // Counts below 10000 and non-numeric text are returned as given. From 10000 up, the value
        // is shown in units of ten thousand with one decimal, truncated toward zero by rounding
        // mode 1, so 12345 gives 1.2 and 19999 gives 1.9.
        String formatThumbsUpNum = thumbsUpNum;
        if (null != thumbsUpNum) {
            try {
                int thumbsUpNumInt = Integer.parseInt(thumbsUpNum);
                // From 9999000 up, the display is capped at the fixed value 999.9 instead of being
                // computed.
                if (thumbsUpNumInt >= 9999000) {
                    formatThumbsUpNum = BaseApplication.getApplication().getString(R.string.thumbsupnum_str,
                        999.9);
                } else if (thumbsUpNumInt >= 10000) {
                    BigDecimal bigDecimal = new BigDecimal(thumbsUpNumInt);
                    BigDecimal second = new BigDecimal("10000");
                    formatThumbsUpNum = BaseApplication.getApplication().
                        getString(R.string.thumbsupnum_str, bigDecimal.divide(second, 1, 1).toString());
                }
            } catch (NumberFormatException e) {
                LogMaker.Companion.info("StringUtils","exception");
            }
        }
        return formatThumbsUpNum;
    }

    public static String getLastDotSegment(String str) {
        if (BaseUtils.isEmpty(str)) {
            return "";
        }
        // split drops trailing empty parts, so "a.b.c" gives "c", "abc." gives "abc", and "..."
        // yields no parts and returns "".
        String[] segs = str.split("\\.");
        if (segs.length > 0) {
            return segs[segs.length - 1];
        }
        return "";
    }

    /**
     * 方法描述: 读取json文件
     * <p> 入参说明： context ,fileName
     *
     * @param context  上下文
     * @param fileName 文件名
     * @return String
     */
    public static String readAssetString(Context context, String fileName) {
        InputStream mInputStream = null;
        try {
            // 打开该文件并读取其数据
            mInputStream = context.getAssets().open(fileName);
            // 获取文件中字节流
            int length = mInputStream.available();
            byte[] buffer = new byte[length];
            // 将文件中的字节流读取到字节数组中
            int offset = 0;
            int count;
            while (offset < length && (count = mInputStream.read(buffer, offset, length - offset)) > 0) {
                offset += count;
            }
            return new String(buffer, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogMaker.Companion.error("StringUtils", "AssetsUtils exp: getString");
            // Any open or read failure yields "" after the stream is closed in finally.
            return "";
        } finally {
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                } catch (IOException e) {
                    LogMaker.Companion.error("StringUtils", "AssetsUtils exp: close");
                }
            }
        }
    }

    /**
     * parseJsonStringList
     * 功能 json string to list
     *
     * @param jsonStr jsonStr
     * @return List<String>
     */
    public static List<String> parseJsonStringList(String jsonStr) {
        List<String> jsonList = new ArrayList<>();

        if (!TextUtils.isEmpty(jsonStr)) {

            try {
                // Items parsed before a JSONException stay in the returned list.
                JSONArray jsonArray = new JSONArray(jsonStr);

                for (int i = 0; i < jsonArray.length(); i++) {
                    String item = jsonArray.getString(i);
                    jsonList.add(item);
                }
            } catch (JSONException e) {
                LogMaker.Companion.error("StringUtils", "json cast error");
            }
        }

        return jsonList;
    }

    /**
     * 功能 json string to map
     *
     * @param jsonStr jsonStr
     * @return Map<String, String>
     */
    public static Map<String, String> parseJsonToMap(String jsonStr) {

        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(jsonStr)) {
            return map;
        }

        try {
            // Expects an array of objects and merges all their keys into one flat map. A key
            // repeated in a later object overwrites the earlier value, and a JSONException keeps
            // whatever was merged before it.
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String value = (String) jsonObject.get(key);
                    map.put(key, value);
                }
            }
        } catch (JSONException e) {
            LogMaker.Companion.error("StringUtils", "json cast error");
        }

        return map;
    }

    /**
     * 方法描述：去掉浮点数后面无意义的0，浮点数精确到百分位
     *
     * @param str str
     * @return str
     */
    public static String trimTrailingZeros(String str) {

        if (!TextUtils.isEmpty(str) && str.contains(".")) {
            int totalLength = str.length();
            int dotPosition = str.indexOf(".");
            // decimalLength counts the dot plus the digits after it, so "12." gives 1 and returns
            // "12".
            int decimalLength = totalLength - dotPosition;
            if (1 == decimalLength) {
                return str.substring(0, dotPosition);
            }
            // Pads a single decimal digit to two or cuts extra digits without rounding: "12.5"
            // becomes "12.50" and "12.345" becomes "12.34".
            if (decimalLength < 3) {
                str = str + "0";
            } else {
                str = str.substring(0, dotPosition + 3);
            }
            String subStr = str.substring(dotPosition + 1, dotPosition + 3);
            // Only an all-zero fraction is removed: "12.00" and "12.0" give "12", while "12.50"
            // stays "12.50".
            if ("00".equals(subStr)) {
                return str.substring(0, dotPosition);
            }
        }
        return str;
    }

    /**
     * containsSurrogatePair
     *
     * @param str 判断是否
     * @return true 表示有代理对
     * false 无代理对
     */
    public static boolean containsSurrogatePair(String str) {
        // The class covers every supplementary code point, written as a surrogate pair, plus any
        // lone surrogate. Because matches() tests the whole input, only a string that is exactly
        // one such character returns true.
        String pattern = "[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]";
        Pattern pat = Pattern.compile(pattern);
        Matcher mat = pat.matcher(str);

        return mat.matches();
    }

    /**
     * 正则表达式匹配字符串关键字处理
     *
     * @param pattern 匹配规则
     * @param input   原始字符串
     * @return true:表示包含匹配规则内容, false:不包含
     */
    public static boolean matchesPattern(String pattern, String input) {
        try {
            Pattern compiled = Pattern.compile(pattern);
            Matcher matcher = compiled.matcher(input);
            // find() reports a match anywhere in the input. An invalid pattern or any other
            // exception is logged and gives false.
            return matcher.find();
        } catch (Exception e) {
            LogMaker.Companion.error("StringUtils", "match exception e");
        }
        return false;
    }


    /**
     * 校验字符串是否包含特殊字符
     * <p>
     * 正则表达式表示“\[\]\\\"&<#>”中的任意一个符号，表示如果字符串中包含[ ] \ "& <# >中的一个更多，则
     * 将被识别出来，containsSpecialChars方法返回值为true
     *
     * @param str 待校验的字符串值
     * @return true表示字符串含有特殊字符
     */
    public static boolean containsSpecialChars(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // True when the text contains at least one of [ ] \ " & < # >, as in "a&b" or "[x]".
        String pattern = ".*[\\[\\]\\\\\"&<#>]+.*";
        return matchesPattern(pattern, str);
    }
}
