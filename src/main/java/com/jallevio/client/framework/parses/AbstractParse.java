/*
 * Static JSON helpers: blank text or the literal "null" becomes a safe default, and a missing key
 * becomes null instead of an exception.
 */
package com.jallevio.client.framework.parses;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AbstractParse {

    /**
     * Returns 0 for null, empty or any-case "null" text, and also, after logging, for text that is
     * not a whole number or is out of int range: "42" gives 42 and "1.5" gives 0.
     */
    public static int parseInt(String s) {
        int workCycle = 0;
        if (TextUtils.isEmpty(s) || "null".equals(s.toLowerCase(Locale.getDefault()))) {
            return workCycle;
        }
        try {
            workCycle = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            LogMaker.Companion.error("AbstractParse", "NumberFormatException");
        }
        return workCycle;
    }

    public static String getStringOrNull(JSONObject object, String key) {
        try {
            return object.getString(key);
        } catch (JSONException e) {
            LogMaker.Companion.error("AbstractParse", "dealwithNullString JSONException");
            return null;
        }
    }

    /**
     * Turns null, "" and "null" in any case into "", so "NULL" becomes "" while "nullx" is kept.
     */
    public static String emptyIfNull(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value.toLowerCase(Locale.getDefault()))) {
            return "";
        } else {
            return value;
        }
    }
}
