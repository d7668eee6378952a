/*
 * Turns a millisecond duration into zero-padded clock fields and a day count, and checks whether a
 * timestamp string lies within a given number of days of now. Each format method truncates to
 * whole seconds, strips the larger units by subtraction and pads a field below 10 with a leading
 * zero. The methods are independent, so callers can combine them into an hours, minutes and
 * seconds display.
 */
package com.jallevio.client.live.util;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Returns the hour field wrapped to 0..23 once whole days are removed; for example 90061000 ms
     * is 90061 s, which is 25 hours, and 25 % 24 gives "01". The minute stripping below only
     * changes the logged value.
     */
    public static String formatHours(long totalTime) {
        int hours = 0;
        int totalTimeSeconds = (int) (totalTime / 1000);

        if ((60 * 60) <= totalTimeSeconds) {
            hours = totalTimeSeconds / (60 * 60);
            totalTimeSeconds = totalTimeSeconds - (hours * 60 * 60);
        }

        if (60 <= totalTimeSeconds) {
            int temp = totalTimeSeconds / 60 * 60;
            totalTimeSeconds = totalTimeSeconds - temp;
        }
        int personHours = hours % 24;
        StringBuilder stringBuilder = new StringBuilder();
        if (totalTimeSeconds >= 0) {
            LogMaker.Companion.info("TimeUtils", String.valueOf(totalTimeSeconds));
        }
        if (personHours < 10) {
            stringBuilder.append("0").append(personHours);
        } else {
            stringBuilder.append(personHours);
        }
        return stringBuilder.toString();
    }

    /**
     * Counts whole days by truncating division; 172800000 ms is 172800 s, which gives 2, and
     * anything under 86400 s gives 0.
     */
    public static int getDays(long totalTime) {
        int totalDays = 0;
        int totalTimeSeconds = (int) (totalTime / 1000);
        if ((24 * 60 * 60) <= totalTimeSeconds) {
            totalDays = totalTimeSeconds / (24 * 60 * 60);
        }
        return totalDays;
    }

    /**
     * Returns the minute field after whole hours are removed; 3725000 ms leaves 125 s past the
     * hour, which gives 2 minutes and "02".
     */
    public static String formatMinutes(long totalTime) {
        int minutes = 0;
        int totalTimeSeconds = (int) (totalTime / 1000);
        if ((60 * 60) <= totalTimeSeconds) {
            int minHour = totalTimeSeconds / (60 * 60);
            totalTimeSeconds = totalTimeSeconds - (minHour * 60 * 60);
        }
        if (60 <= totalTimeSeconds) {
            minutes = totalTimeSeconds / 60;
            totalTimeSeconds = totalTimeSeconds - (minutes * 60);
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (totalTimeSeconds >= 0) {
            LogMaker.Companion.info("TimeUtils", String.valueOf(totalTimeSeconds));
        }
        if (minutes < 10) {
            stringBuilder.append("0").append(minutes);
        } else {
            stringBuilder.append(minutes);
        }
        return stringBuilder.toString();
    }

    /**
     * The same 3725000 ms leaves 125 s past the hour and then 5 s past two whole minutes, giving
     * "05"; a negative remainder is clamped to 0, so the result is "00" rather than a minus sign.
     */
    public static String formatSeconds(long totalTime) {
        int totalTimeSeconds = (int) (totalTime / 1000);
        if ((60 * 60) <= totalTimeSeconds) {
            int minuteHour = totalTimeSeconds / (60 * 60);
            totalTimeSeconds = totalTimeSeconds - (minuteHour * 60 * 60);
        }
        if (60 <= totalTimeSeconds) {
            int seconds = totalTimeSeconds / 60;
            totalTimeSeconds = totalTimeSeconds - (seconds * 60);
        }
        if (totalTimeSeconds < 0) {
            totalTimeSeconds = 0;
        }
        StringBuilder stringBuilder = new StringBuilder();

        if (totalTimeSeconds < 10) {
            stringBuilder.append("0").append(totalTimeSeconds);
        } else {
            stringBuilder.append(totalTimeSeconds);
        }
        return stringBuilder.toString();
    }

    /**
     * Parses theData as yyyy-MM-dd HH:mm:ss in the default time zone and compares the elapsed
     * whole days, truncated toward zero, with nowData. A timestamp 36 hours old counts as 1 day,
     * so the result is true when nowData is 2. Empty or unparseable input returns false.
     */
    public static boolean isRecentlyDays(String theData, int nowData) {
        if (TextUtils.isEmpty(theData)) {
            return false;
        }
        long currentTime = new Date().getTime();
        Date date = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            date = simpleDateFormat.parse(theData);
        } catch (ParseException e) {
            LogMaker.Companion.info("TimeUtils", "isRecentlyDays ParseException");
        }
        return date != null && ((int) ((currentTime - date.getTime()) / (1000 * 60 * 60 * 24)) < nowData);
    }
}
