/*
 * Formats, parses and converts dates and durations for display, mostly with the "yyyy-MM-dd
 * HH:mm:ss" pattern. Duration helpers split a millisecond count into day, hour, minute and second
 * fields and pad them for countdown display, with timeToFormat built on countDownTimeWithDay. The
 * parsing helpers handle failure differently: the reformatting methods return the input unchanged,
 * parseTimeToLong returns 0, and getTimeNoSecond passes through any string that does not match the
 * full pattern exactly.
 */
package com.jallevio.client.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {

    private static final String TAG = "DateUtil";
    public static final String FORMAT_NUMBER = "yyyyMMddHHmmss";
    private static final long DAY_TIME = 24 * 60 * 60 * 1000;
    private static final long HOUR_TIME = 60 * 60 * 1000;
    private static final long MINUTE_TIME = 60 * 1000;
    public static final int HOURS_IN_DAY = 24;
    private static final int MINTUES_IN_HOUR = 60;
    private static final int SECONDS_IN_MINTUE = 60;
    private static final int MILLISECONDS = 1000;

    /**
     * 时间戳转换时间格式
     *
     * @param millis 时间戳
     * @return String
     */
    public static String millisToTimeStr(long millis) {
        // A new SimpleDateFormat is built on every call because its instances are not safe to
        // share across threads.
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA))
                .format(new Date(millis));
    }
    /**
     * 转日期
     *
     * @param dateString 日期字符串
     * @return Date日期格式
     * @throws ParseException ParseException
     */
    private static Date parseTime(String dateString) throws java.text.ParseException {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        Date date = df.parse(dateString);

        return date;
    }

    /**
     * 判断时间是否在段内
     *
     * @param curTime   --
     * @param beginTime --
     * @param endTime   --
     * @return true--false
     */
    public static boolean isDateInRange(long curTime, long beginTime,
                                        long endTime) {
        // Both bounds are exclusive, and a begin or end of 0 counts as unset and makes the result
        // false; for example cur 5, begin 1, end 5 gives false.
        return (0 != beginTime && 0 != endTime && (curTime > beginTime && curTime < endTime));
    }

    /**
     * 转换日期格式
     *
     * @param inputDateString 输入字符串
     * @param inputFormat 输入格式
     * @param outputFormat 输出格式
     * @return 转换后的日期字符串
     */
    public static String reFormatDate(String inputDateString, String inputFormat, String outputFormat) {
        String inputPattern = inputFormat;
        String outputPattern = outputFormat;
        // Empty patterns fall back to the full date-time pattern, and an unparsable input string
        // is returned unchanged rather than null.
        if (TextUtils.isEmpty(inputFormat)) {
            inputPattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (TextUtils.isEmpty(outputFormat)) {
            outputPattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdfInput = new SimpleDateFormat(inputPattern);
        SimpleDateFormat sdfOutput = new SimpleDateFormat(outputPattern);

        Date date = null;
        try {
            date = sdfInput.parse(inputDateString);
        } catch (ParseException e) {
            Logger.i(TAG, e.getMessage());
            return inputDateString;
        }
        return sdfOutput.format(date);
    }

    public static String reFormatDateBySystemMsg(String inputDateString) {
        String inputFormat = "yyyy-MM-dd HH:mm:ss";
        String outputFormat = "yyyy/MM/dd HH:mm:ss";
        SimpleDateFormat sdfInput = new SimpleDateFormat(inputFormat);
        SimpleDateFormat sdfOutput = new SimpleDateFormat(outputFormat);

        Date date = null;
        try {
            date = sdfInput.parse(inputDateString);
        } catch (ParseException e) {
            Logger.i(TAG, e.getMessage());
            return inputDateString;
        }
        return sdfOutput.format(date);
    }

    /**
     * 将剩余时长拆分为天、时、分、秒
     *
     * @param stopTime  time
     * @return times
     */
    public static int[] countDownTimeWithDay(long stopTime) {

        // Each field subtracts the larger units already counted. For example, 90,061,000 ms gives
        // 1 day; 25 total hours minus 24 gives 1 hour; 1501 minutes minus 1440 minus 60 gives 1
        // minute; and 90061 s mod 60 gives 1 second.
        int date = (int) (stopTime / DAY_TIME);
        int hour = (int) ((stopTime / HOUR_TIME) - (24 * date));
        int minute = (int) ((stopTime / MINUTE_TIME)
                - (24 * 60 * date) - (60 * hour));
        int second = (int) ((stopTime / 1000) % 60);
        int[] times = new int[4];
        times[0] = date;
        times[1] = hour;
        times[2] = minute;
        times[3] = second;
        return times;
    }

    /**
     * 倒计时时间处理
     *
     * @param times int
     * @return String[]
     */
    public static String[] timeToFormat(long times) {
        int[] nowTime = DateUtil.countDownTimeWithDay(times);
        // Days are folded into hours, so the result holds three strings (hours, minutes, seconds)
        // and hours can exceed 23; 1 day and 1 hour becomes "25".
        if (nowTime[0] > 0) {
            nowTime[1] += (nowTime[0]
                    * HOURS_IN_DAY);
        }
        List<String> lists = new ArrayList<String>();
        for (int i = 1; i < nowTime.length; i++) {
            // Negative fields, which come from a negative duration, are clamped to 0, and every
            // field below 10 gets a leading zero, so 5 becomes "05".
            if (nowTime[i] < 0) {
                nowTime[i] = 0;
            }
            if (nowTime[i] < 10) {
                lists.add("0" + nowTime[i]);
            } else {
                lists.add(nowTime[i] + "");
            }
        }
        String[] strings = new String[lists.size()];
        return lists.toArray(strings);
    }
    /**
     * 转换时间格式
     * @param times long
     * @return String[]
     */
    public static String[] timeToFormatStr(long times) {
        SimpleDateFormat sdfInput = new SimpleDateFormat("MM-dd-HH:mm", Locale.CHINA);

        // Splitting the "MM-dd-HH:mm" text on "-" yields three strings: month, day and "HH:mm".
        return sdfInput.format(new Date(times)).split("-");

    }

    /**
     * 去户掉秒的处理
     *
     * @param times String
     * @return String
     */
    public static String getTimeNoSecond(String times)
            throws ParseException {
        // Strings that do not exactly match the full pattern with seconds are returned unchanged;
        // matching ones are reformatted without the seconds field.
        if (isFormatDate(times)) {

            SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            return sdfInput.format(parseTime(times));
        } else {
            return times;
        }
    }

    /**
     * 判断时间字符串是不是正确时间格式yyyy-MM-dd HH:mm:ss
     *
     * @param strDate String
     * @return boolean
     */
    private static boolean isFormatDate(String strDate) {
        boolean convertSuccess = false;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formatter.parse(strDate);
            // Formatting the parsed date again and comparing it with the input rejects strings the
            // lenient parser accepts, such as a month of 13 that rolls into the next year or a
            // field missing its leading zero.
            convertSuccess = strDate.equals(formatter.format(date));
        } catch (Exception e) {
            // 解析失败即视为格式不正确
        }

        return convertSuccess;
    }
    /**
     * 将时间戳转成日期字符串
     * @param timeMillis 时间戳
     * @param pattern 时间格式
     * @return 日期字符串
     */
    public static String millisToTimeStrByFormat(long timeMillis, String pattern) {
        String strTime = "";
        strTime = (new SimpleDateFormat(pattern, Locale.CHINA)).format(new Date(timeMillis));
        return strTime;
    }
    /**
     * 将日期字符串转为时间戳
     * @param time 时间
     * @return 时间戳
     */
    public static long parseTimeToLong(String time) {
        // Parse failure leaves 0, which callers cannot tell apart from the epoch itself.
        long millisTime = 0;
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date d = simpleDateFormat.parse(time);
            millisTime = d.getTime();
        } catch (ParseException e) {
           e.printStackTrace();
        }
        return millisTime;
    }
}
