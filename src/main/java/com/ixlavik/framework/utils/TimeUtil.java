/*
 * Date and time helpers built on SimpleDateFormat with the default locale. They parse strings by
 * an explicit format or by length, format dates, shift a Date between zones, and format a
 * millisecond duration. Each call creates its own SimpleDateFormat, so no formatter instance is
 * shared between calls. Parse failures fall back to the current time instead of throwing.
 */
package com.ixlavik.framework.utils;

import android.util.Log;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil
{
    /**
     * TAG.
     */
    private static final String TAG = "TimeUtil";

    /**
     * 格式 年-月-日 时：分：秒
     */
    public static final String YEAR_MONTH_DAY_HOUR_MIN_SEN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 格式 年-月-日 时：分
     */
    public static final String YEAR_MONTH_DAY_HOUR_MIN = "yyyy-MM-dd HH:mm";

    /**
     * 格式 时：分
     */
    public static final String HOUR_MIN = "HH:mm";

    /**
     * 格式 年-月-日 时：分：秒 .msec.
     */
    public static final String YEAR_MONTH_DAY_HOUR_MIN_SEN_MSEC = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * 格式 年对应：yyyy.
     */
    public static final String YEAR = "yyyy";

    /**
     * 格式 月对应：MM.
     */
    public static final String MONTH = "MM";
    /**
     * 格式 年-月-日 对应：yyyy-MM-dd
     */
    public static final String YEAR_MONTH_DAY = "yyyy-MM-dd";

    // 年_月_日_时_分_秒 的字符串的自然长度
    /**
     * 日期年月日 对应的字符串长度.
     */
    public static final int YEAR_MONTH_DAY_LEN = 10;

    /**
     * 日期年月日 时分秒 对应的字符串长度.
     */
    public static final int YEAR_MONTH_DAY_HOUR_MIN_SEN_LEN = 19;

    /**
     * 日期年月日 时分秒 毫秒 对应的字符串长度.
     */
    public static final int YEAR_MONTH_DAY_HOUR_MIN_SEN_MSEC_LEN = 23;

    /**
     * 时
     */
    public static final int H_M_S = 0;

    /**
     * 天
     */
    public static final int D_H_M_S = 1;

    /**
     * 判断当前系统时区是否在东8区
     *
     * @return true or false
     */
    public static boolean isInEasternEightZones()
    {
        boolean defaultVaule = false;
        // Only raw offsets are compared, so any zone at UTC+8 counts and daylight saving is
        // ignored.
        if (TimeZone.getDefault().getRawOffset() == TimeZone.getTimeZone("GMT+08").getRawOffset())
        {
            defaultVaule = true;
        }
        else
        {
            defaultVaule = false;
        }
        return defaultVaule;
    }

    /**
     * 时间轴按照时区的偏移量进行转换
     *
     * @param date    待转换的日期
     * @param oldZone 原来的时区
     * @param newZone 转换后的时区
     * @return 转换成新的时区后的日期
     */
    public static Date transformTime(Date date, TimeZone oldZone, TimeZone newZone)
    {
        Date finalDate = null;
        if (date != null)
        {
            // Subtracts the difference of the two offsets at that instant. For oldZone UTC+8 and
            // newZone UTC+0, timeOffset is 8 h, so the result is 8 hours earlier. A null date
            // returns null.
            int timeOffset = oldZone.getOffset(date.getTime()) - newZone.getOffset(date.getTime());
            finalDate = new Date(date.getTime() - timeOffset);
        }
        return finalDate;
    }

    /**
     * 获取当前时间(yyyy-MM-dd)
     *
     * @return String
     */
    public static String getNowDateStr()
    {
        return getNowDateStr(TimeUtil.YEAR_MONTH_DAY);
    }

    /**
     * 获取当前时间
     *
     * @param format 自定义日期格式
     * @return 返回日期字符串
     */
    public static String getNowDateStr(String format)
    {
        // An invalid pattern throws IllegalArgumentException from the constructor, and nothing
        // here catches it.
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
        Date cDate = new Date();
        return sf.format(cDate);
    }

    /**
     * 字符串转换成日期对象
     *
     * @param dateStr 字符串
     * @param format 格式
     * @return Date 时间对象
     */
    public static Date string2Date(String dateStr, String format)
    {
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
        Date date;
        try
        {
            // Only ParseException is caught. A null dateStr or an invalid format still throws.
            date = sf.parse(dateStr);
        }
        catch (ParseException e)
        {
            Log.e(TAG, "string2Date(1) ParseException: " + e);
            date = new Date();
        }
        return date;
    }

    /**
     * 字符串转换成日期对象
     *
     * @param dateStr 字符串
     * @return Date 时间对象
     */
    public static Date string2Date(String dateStr)
    {
        Date date;
        // dateStr must not be null.
        int length = dateStr.length();
        SimpleDateFormat sf;
        // The pattern is chosen by string length: 10 for yyyy-MM-dd, 19 with seconds, 23 with
        // milliseconds.
        switch (length)
        {
            case YEAR_MONTH_DAY_LEN:
                sf = new SimpleDateFormat(TimeUtil.YEAR_MONTH_DAY, Locale.getDefault());
                break;
            case YEAR_MONTH_DAY_HOUR_MIN_SEN_LEN:
                sf = new SimpleDateFormat(TimeUtil.YEAR_MONTH_DAY_HOUR_MIN_SEN, Locale.getDefault());
                break;
            case YEAR_MONTH_DAY_HOUR_MIN_SEN_MSEC_LEN:
                sf = new SimpleDateFormat(TimeUtil.YEAR_MONTH_DAY_HOUR_MIN_SEN_MSEC, Locale.getDefault());
                break;
            default:
                // Any other length uses yyyy-MM-dd. parse reads from the start and ignores
                // trailing text, so a 16-character yyyy-MM-dd HH:mm string keeps only its day.
                sf = new SimpleDateFormat(TimeUtil.YEAR_MONTH_DAY, Locale.getDefault());
                break;
        }

        try
        {
            date = sf.parse(dateStr);
            if (null == date)
            {
                date = new Date();
            }
        }
        catch (ParseException e)
        {
            // Unparseable input yields the current time, which callers cannot tell apart from a
            // successful parse.
            Log.e(TAG, "string2Date(2) ParseException: " + e);
            date = new Date();
        }
        return date;
    }

    /**
     * 日期对象转换成字符串
     *
     * @param date 时间对象
     * @return String 时间字符串
     */
    public static String date2Str(Date date)
    {
        // A null date gives an empty string before the two-argument form is reached.
        return date == null ? "" : date2Str(date, TimeUtil.YEAR_MONTH_DAY);
    }

    /**
     * 日期对象转换成字符串
     *
     * @param date   时间对象
     * @param format 自定义格式
     * @return String 时间字符串
     */
    public static String date2Str(Date date, String format)
    {
        try
        {
            SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
            // Date为null时会抛出NullPointerException
            return sf.format(date);

        }
        catch (Exception e)
        {
            // Any failure, such as a null date or an invalid pattern, is logged and returns an
            // empty string.
            Log.e(TAG, "date2Str() Exception: " + e);
            return "";
        }
    }

    /**
     * 格式化时长
     *
     * @param mss  时间毫秒
     * @param type 格式
     * @return string 返回类型
     */
    public static String formatDuring(long mss, int type)
    {
        // H_M_S drops whole days because hours are taken modulo 24. For example 90,061,000 ms (1 d
        // 1 h 1 min 1 s) gives 01:01:01.
        if (type == H_M_S)
        {
            // 小时
            long hours = mss % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
            // 分钟
            long minutes = mss % (1000 * 60 * 60) / (1000 * 60);
            // 秒
            long seconds = mss % (1000 * 60) / 1000;
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        else
        {
            // Any type other than H_M_S takes this branch, not only D_H_M_S. The same 90,061,000
            // ms gives 01:01:01:01. Days are not capped, %02d widens past two digits, and negative
            // input gives negative fields.
            long days = mss / (1000 * 60 * 60 * 24);
            long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
            long seconds = (mss % (1000 * 60)) / 1000;
            return String.format(Locale.getDefault(), "%02d:%02d:%02d:%02d", days, hours, minutes, seconds);
        }
    }

}
