/*
 * Base of the parse classes, holding static helpers that turn empty, null or literal "null" text
 * into defaults: the empty string, or zero for numbers. Subclasses read a key with
 * dealwithNullString, which gives null when the read fails, then pass the result through one of
 * the converters, which map that null to the default. errorCode and errorMsg are static, so every
 * subclass and thread shares the same pair.
 */
package com.jallevio.client.service.parses;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AbstractParse {

    protected static int errorCode;
    protected static String errorMsg = null;

    public static int getErrorCode() {
        return errorCode;
    }

    public static String getErrorMsg() {
        return errorMsg;
    }

    // 处理空的属性，放回空字符串
    protected static String dealwithNull(String temp) {
        // The "null" test ignores case, so "NULL" or "Null" also becomes empty. TextUtils.isEmpty
        // treats a null input as empty too.
        if (TextUtils.isEmpty(temp) || "null".equals(temp.toLowerCase(Locale.getDefault()))) {
            temp = "";
        }

        return temp;
    }

    // 处理空的属性,处理为Long
    protected static Long dealwithNullLong(String temp) {
        Long num = 0L;
        if ((!TextUtils.isEmpty(temp)) && (!"null".equals(temp.toLowerCase(Locale.getDefault())))) {

            // Unlike dealwithNullInt, a non-numeric string such as "12a" throws
            // NumberFormatException to the caller.
            num = Long.parseLong(temp);
        }
        return num;
    }
    
    protected static Double dealwithNullDouble(String temp) {
        Double num = 0d;
        if ((!TextUtils.isEmpty(temp)) && (!"null".equals(temp.toLowerCase(Locale.getDefault())))) {

            // Same rule as the Long case: "null" or empty gives 0.0, and text that does not parse
            // throws to the caller.
            num = Double.parseDouble(temp);
        }
        return num;
    }
    

    protected static float dealwithNullFloat(String temp) {
        float num = 0;
        if ((!TextUtils.isEmpty(temp)) && (!"null".equals(temp.toLowerCase(Locale.getDefault())))) {

            num = Float.parseFloat(temp);
        }
        return num;
    }

    // 处理空的属性,处理为int
    protected static int dealwithNullInt(String temp) {
        int num = 0;
        if ((!TextUtils.isEmpty(temp)) && (!"null".equals(temp.toLowerCase(Locale.getDefault())))) {
            try {
                // A malformed value such as "3.5" is logged, and the result stays 0.
                num = Integer.parseInt(temp);
            } catch (NumberFormatException e) {

                LogMaker.error("AbstractParse", "NumberFormatException = " + e.toString());
            }
        }
        return num;
    }

    protected static String dealwithNullString(JSONObject jobj, String key) {
        String msg = null;

        try {
            // getString throws JSONException for a missing key. The catch logs it and null is
            // returned, which the converters above treat as empty.
            msg = jobj.getString(key);
        } catch (JSONException e) {
            LogMaker.error("AbstractParse", "dealwithNullString JSONException e" + e.toString());
        }
        return msg;
    }
}
