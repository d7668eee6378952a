/*
 * Converts between date text, Date objects and epoch milliseconds with SimpleDateFormat, and
 * computes GMT+8 day boundaries. Every formatter is created inside the call that uses it, so none
 * is shared between threads. Parse errors are caught rather than thrown. Depending on the method,
 * the caller then gets null, 0, "0", the current time or the input unchanged. Formatters given no
 * explicit zone use the device default zone.
 */
package com.jallevio.client.framework.utils;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    /**
     * Parses dateStr with "yyyy-MM-dd HH:mm:ssZ", then parses that Date's toString text with
     * pattern and returns its epoch millis as text. If the second parse fails, the result is "0".
     */
    public static String toMillisString(String dateStr, String pattern) {
        SimpleDateFormat createDateFormat = createDateFormat(pattern);
        Date parseDate = parseDate(dateStr, "yyyy-MM-dd HH:mm:ssZ");
        long millis = 0;
        try {
            millis = createDateFormat.parse(String.valueOf(parseDate)).getTime();
        } catch (ParseException e) {
            LogMaker.Companion.error("DateUtil", "mDate ParseException");
        }
        return String.valueOf(millis);
    }

    /**
     * Parses leniently and formats again, so "2024-1-5" becomes "2024-01-05". Text after the day
     * is ignored. Empty or unparseable input gives null.
     */
    public static String normalizeDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return simpleDateFormat.format(simpleDateFormat.parse(dateStr));
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String dateStr, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        // Preset to now, so a failed parse returns the current time instead of null.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            LogMaker.Companion.error("DateUtil", "ParseException error");
        }
        return date;
    }

    public static int getCurrentYear() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        try {
            return Integer.parseInt(simpleDateFormat.format(new Date()));
        } catch (NumberFormatException e) {
            LogMaker.Companion.error("DateUtil", "getDateYear NumberFormatException");
            return 2019;
        }
    }

    /**
     * A null or invalid pattern throws inside the constructor. Those cases, and an empty pattern,
     * fall back to "yyyy-MM-dd HH:mm:ss" with the English locale.
     */
    public static SimpleDateFormat createDateFormat(String pattern) {
        SimpleDateFormat simpleDateFormat;
        SimpleDateFormat resultFormat;
        try {
            simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        } catch (NullPointerException e) {
            LogMaker.Companion.error("DateUtil", "NullPointerException");
            simpleDateFormat = null;
        } catch (IllegalArgumentException e) {
            LogMaker.Companion.error("DateUtil", "IllegalArgumentException");
            simpleDateFormat = null;
        }
        if (simpleDateFormat == null || TextUtils.isEmpty(pattern)) {
            resultFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        } else {
            resultFormat = simpleDateFormat;
        }
        resultFormat.setTimeZone(TimeZone.getDefault());
        return resultFormat;
    }

    public static String formatDuration(int millis) {
        // GMT keeps zone offsets out, so millis reads as a duration: 125000 gives "02:05". Hours
        // are dropped, so 3725000 (1 h 2 min 5 s) also gives "02:05".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return simpleDateFormat.format(millis);
    }

    /*当天23:59:59（GMT+8），返回时间戳*/
    public static long getEndOfDayMillis() {
        // Milliseconds are not reset, so the result keeps the current millisecond.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTimeInMillis();
    }

    /*00点，返回时间戳*/
    public static long getStartOfDayMillis() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    public static String formatDateWithPattern(long millis, String pattern) {
        if (pattern != null) {
            // The "fff" pattern is built by hand: millis % 1000 is left-padded to three digits
            // after the seconds, so 7 ms gives "...007" and 45 ms gives "...045". Any other
            // pattern goes straight to SimpleDateFormat, and a null pattern returns "".
            return "yyyyMMddHHmmssfff".equals(pattern) ? new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(millis)) + ((millis % 1000) >= 100 ? "" + (millis % 1000) : (millis % 1000) >= 10 ? "0" + (millis % 1000) : "00" + (millis % 1000)) : new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
        }
        return "";
    }

    public static String formatDateTimeMillis(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A result of 0 stands for both empty input and a failed parse.
     */
    public static long parseDateTimeToMillis(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return 0L;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return simpleDateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            LogMaker.Companion.info("DateUtil", "parseTimeToLong ParseException");
            return 0L;
        }
    }

    public static String reformatDateSlash(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat slashFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            LogMaker.Companion.info("DateUtil", "reFormatDateBySystemMsg ParseException");
        }
        // "2024-01-05 10:00:00" becomes "2024/01/05 10:00:00". Input that does not parse is
        // returned as given.
        return date == null ? dateStr : slashFormat.format(date);
    }

    public static String[] splitDate(long millis) {
        // Formats in the default zone and keeps leading zeros, e.g. {"2024", "01", "05"}.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis)).split("-");
    }

    public static boolean isWithinRange(long time, long start, long end) {
        // Both bounds are exclusive, and a zero bound means unset: (5, 0, 10) is false and (5, 1,
        // 10) is true.
        return start != 0 && end != 0 && time > start && time < end;
    }

}
