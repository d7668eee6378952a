/*
 * Converts between Date and text with SimpleDateFormat in the default locale; when parsing, it
 * picks the pattern from the input length and falls back to the current time when no date can be
 * read.
 */
package com.jallevio.client.framework.utils2;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.BaseUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Returns "" when the date or the pattern is null or the pattern is invalid. A new formatter
     * is made on each call, so no SimpleDateFormat instance is shared between threads.
     */
    public static String formatDate(Date date, String pattern) {
        String result = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            result = format.format(date);
        } catch (NullPointerException ex) {
            LogMaker.Companion.error("TimeUtil", "TimeUtil#date2Str(java.util.Date, java.lang.String) NullPointerException");
        } catch (IllegalArgumentException ex) {
            LogMaker.Companion.error("TimeUtil", "TimeUtil#date2Str(java.util.Date, java.lang.String) IllegalArgumentException");
        }
        return result;
    }

    public static Date parseDate(String date){
        // Empty input gives the current time rather than null.
        if(BaseUtils.isEmpty(date)){
            return new Date();
        }
        // Pick the pattern by the length of the input
        SimpleDateFormat format;
        int len = date.length();
        switch (len){
            // The pattern text shows each length: "yyyy-MM-dd HH:mm:ss" is 19 characters, adding
            // ".SSS" makes 23, and 24 expects a zone suffix after the seconds.
            case 19:
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                break;
            case 23:
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
                break;
            case 24:
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:sszzz", Locale.getDefault());
                break;
            default:
                // Any other length uses the date-only pattern. parse(String) stops once the
                // pattern is satisfied, so a longer string still yields just its leading date.
                format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        try {
            Date date_time = format.parse(date);
            if(null != date_time) {
                return date_time;
            } else {
                return new Date();
            }
        } catch (ParseException e) {
            // Failed parses are logged and return the current time, so callers cannot tell a
            // failure from a real present-time value.
            LogMaker.Companion.error("TimeUtil", "string2Date(2) ParseException");
            return new Date();
        }
    }
}
