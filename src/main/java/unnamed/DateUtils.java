/*
 * Static helpers that parse date strings and format timestamps with SimpleDateFormat, building a
 * new formatter inside each call instead of sharing one. Most methods work in the device's default
 * time zone, but getStartOfDayMillis and getEndOfDayMillis fix the day to GMT+8 and formatDuration
 * formats in GMT. Parse failures are logged or swallowed and mapped to a fallback chosen per
 * method: null, 0, the current time, the input text or a default pattern.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * 转换为毫秒数
     *
     * @param mDateString 时间字符串
     * @param mFormat 按mFormat格式解析
     * @return 毫秒数
     */
    public static String toMillisString(String mDateString, String mFormat) {
        long mDateMillis = 0L;
        SimpleDateFormat parserDateFormat = createDateFormat(mFormat);
        // The input is parsed with "yyyy-MM-dd HH:mm:ssZ", not mFormat, and becomes the current
        // time if that fails. mFormat's parser then reads String.valueOf(date), the Date.toString
        // text in the form "EEE MMM dd HH:mm:ss zzz yyyy", so only a pattern matching that text
        // yields millis; otherwise "0" is returned.
        Date date = parseDate(mDateString, "yyyy-MM-dd HH:mm:ssZ");
        try {
            mDateMillis = parserDateFormat.parse(String.valueOf(date)).getTime();
        } catch (ParseException parseException) {
            LogManager.Logger.logError("DateUtil", "mDate ParseException");
        }
        return String.valueOf(mDateMillis);
    }

    /**
     * 具体到日
     *
     * @param mDateString dateString
     * @return 具体到日
     */
    public static String normalizeDate(String mDateString) {
        if (TextUtils.isEmpty(mDateString)) {
            return null;
        }
        // parse reads only the leading date, so trailing time text is ignored, and the lenient
        // default rolls over-range fields, e.g. day 30 of month 02 comes back as a day in month
        // 03.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date mDate = mSimpleDateFormat.parse(mDateString);
            return mSimpleDateFormat.format(mDate);
        } catch (ParseException parseException) {
            return null;
        }
    }

    /**
     * 解析时间并转换时区
     *
     * @param mDateString 时间串
     * @param mFormat 按mFormat格式解析
     * @return Date类型时间
     */
    public static Date parseDate(String mDateString, String mFormat) {
        SimpleDateFormat mParserDateFormat = new SimpleDateFormat(mFormat);
        // The zone set here is the formatter's own default. On failure the Date created below,
        // holding the current time, is returned in place of null.
        mParserDateFormat.setTimeZone(TimeZone.getDefault());
        Date mDate = new Date();
        try {
            mDate = mParserDateFormat.parse(mDateString);
        } catch (ParseException parseException) {
            LogManager.Logger.logError("DateUtil", "ParseException error");
        }
        return mDate;
    }

    /**
     * 获取年份
     *
     * @return 年份
     */
    public static int getCurrentYear() {
        String mFormat = new SimpleDateFormat("yyyy").format(new Date());
        // 2019 is returned only if the formatted year fails to parse.
        int mDateYear = 2019;
        try {
            // 以yyyy形式格式化出来，这里一定会被解析成int型。
            mDateYear = Integer.parseInt(mFormat);
        } catch (NumberFormatException exception) {
            LogManager.Logger.logError("DateUtil", "getDateYear NumberFormatException");
        }
        return mDateYear;
    }

    /**
     * 创建时间格式对象
     *
     * @param mFormat 时间格式
     * @return SimpleDateFormat
     */
    public static SimpleDateFormat createDateFormat(String mFormat) {
        SimpleDateFormat mSimpleDateFormat = null;
        try {
            // The English locale makes month and weekday names in the pattern parse and print in
            // English.
            mSimpleDateFormat = new SimpleDateFormat(mFormat, Locale.ENGLISH);
        } catch (NullPointerException exception) {
            LogManager.Logger.logError("DateUtil", "NullPointerException");
        } catch (IllegalArgumentException exception) {
            LogManager.Logger.logError("DateUtil", "IllegalArgumentException");
        }
        // Falls back to "yyyy-MM-dd HH:mm:ss" when the pattern is null, invalid or empty; an empty
        // pattern constructs without error, so the isEmpty check is what catches it.
        if (mSimpleDateFormat == null || TextUtils.isEmpty(mFormat)) {
            mFormat = "yyyy-MM-dd HH:mm:ss";
            mSimpleDateFormat = new SimpleDateFormat(mFormat, Locale.ENGLISH);
        }
        mSimpleDateFormat.setTimeZone(TimeZone.getDefault());
        return mSimpleDateFormat;
    }

    /**
     * 将时间戳转换为时间
     *
     * @param mTime 毫秒数
     * @return 时间字符串
     */
    public static String formatDuration(int mTime) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("mm:ss");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // format(Object) reads the int as epoch milliseconds, and GMT removes any offset, so
        // 125000 gives "02:05". Hours are not in the pattern: 3725000 ms (1 h 2 min 5 s) also
        // gives "02:05".
        return mSimpleDateFormat.format(mTime);
    }

    /**
     * 获取当天年月日，并设置为23:59:59
     *
     * @return long
     */
    public static long getEndOfDayMillis() {
        // Unlike getStartOfDayMillis, MILLISECOND is not reset here, so the result keeps the
        // current millisecond, anywhere from 23:59:59.000 to 23:59:59.999.
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        mCalendar.set(Calendar.HOUR_OF_DAY, 23);
        mCalendar.set(Calendar.MINUTE, 59);
        mCalendar.set(Calendar.SECOND, 59);
        return mCalendar.getTimeInMillis();
    }

    /**
     * 获取当天年月日，并设置为00:00:00
     *
     * @return long
     */
    public static long getStartOfDayMillis() {
        // Same fixed GMT+8 day as getEndOfDayMillis.
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        return mCalendar.getTimeInMillis();
    }

    /**
     * 转成yyyy-MM-dd格式
     *
     * @param mTimeMillis 时间前戳,如：1569888000000
     * @return 时间格式
     */
    public static String formatDay(long mTimeMillis) {
        // Formats in the device's default zone, not GMT+8, so a day bound from getStartOfDayMillis
        // can print as a different date on a device set to another zone.
        SimpleDateFormat mDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.CHINA);
        return mDateFormat.format(new Date(mTimeMillis));
    }

    /**
     * 转成yyyy-MM-dd HH:mm:ss格式
     *
     * @param mTimeMillis 时间前戳,如：1569888000000
     * @return 时间格式
     */
    public static String formatDateTime(long mTimeMillis) {
        SimpleDateFormat mDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return mDateFormat.format(new Date(mTimeMillis));
    }

    /**
     * 转为某个格式
     *
     * @param mTimeMillis 时间前戳
     * @param mTarget 目标格式
     * @return 时间串
     */
    public static String formatTimestamp(long mTimeMillis, String mTarget) {
        if (mTarget != null) {
            // "fff" is not a SimpleDateFormat letter, so this pattern is built by hand: the
            // "yyyyMMddHHmmss" text plus the millis remainder by 1000, padded to three digits,
            // e.g. 5 gives "005" and 45 gives "045".
            if ("yyyyMMddHHmmssfff".equals(mTarget)) {
                String mSecondStr = "";
                long second = 0L;
                second = mTimeMillis % 1000L;
                if (second >= 100L) {
                    mSecondStr = mSecondStr + second;
                } else if (second >= 10L) {
                    mSecondStr = "0" + second;
                } else {
                    mSecondStr = "00" + second;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                String thenDate = sdf.format(new Date(mTimeMillis));
                return thenDate + mSecondStr;
            } else {
                // Any other pattern goes straight to SimpleDateFormat; an invalid one throws
                // IllegalArgumentException, which is not caught here.
                SimpleDateFormat mDateFormat = new SimpleDateFormat(
                        mTarget, Locale.CHINA);
                return mDateFormat.format(new Date(mTimeMillis));
            }
        }
        return "";
    }

    /**
     * 转为毫秒格式
     *
     * @param mTimeMillis 时间前戳
     * @return 时间格式
     */
    public static String formatMillis(long mTimeMillis) {
        SimpleDateFormat mDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        return mDateFormat.format(new Date(mTimeMillis));
    }

    /**
     * 字串转为时间错
     *
     * @param sString 将字符串sString转换为时间戳
     * @return 时间前戳
     */
    public static long parseTimeToLong(String sString) {
        if (TextUtils.isEmpty(sString)) {
            return 0L;
        }
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date mDate;
        // Empty input and unparseable input both return 0, the same value as the epoch itself.
        long time = 0L;
        try {
            mDate = format.parse(sString);
            time = mDate.getTime();
        } catch (ParseException parseException) {
            LogManager.Logger.logWarn("DateUtil", "parseTimeToLong ParseException");
        }
        return time;
    }

    /**
     * 重新写入时间
     *
     * @param mDateString 如服务器返回与系统时间匹配：2019-09-06 00:00:00
     * @return 系统时间：2019/09/06 00:00:00
     */
    public static String reformatSystemDate(String mDateString) {
        SimpleDateFormat fromSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat toSdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date oldDate = null;
        try {
            oldDate = fromSdf.parse(mDateString);
        } catch (ParseException parseException) {
            LogManager.Logger.logInfo("DateUtil", "reFormatDateBySystemMsg ParseException");
        }
        // Text that fails to parse comes back as given rather than null.
        return oldDate == null ? mDateString : toSdf.format(oldDate);
    }

    /**
     * 分割年、月、日，要与上部分的时间格式对应，如使用 formatDay
     *
     * @param mTimeMillis 时间前戳,如：1569888000000
     * @return 时间数组
     */
    public static String[] splitDate(long mTimeMillis) {
        String mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            .format(new Date(mTimeMillis));
        // Gives three strings, year, month and day, with leading zeros kept (a month comes back as
        // "05"), using the day in the device's default zone.
        return mDate.split("-");
    }

    /**
     * 判断时间是否在mMinTime和mMaxTime之间
     *
     * @param mNowTime 当前时间
     * @param mMinTime 时间1
     * @param mMaxTime 时间2
     * @return true/false
     */
    public static boolean isBetween(long mNowTime, long mMinTime, long mMaxTime) {
        // A zero bound always gives false. Both ends are excluded, and when mMinTime is above
        // mMaxTime no value passes.
        if (0 == mMinTime || 0 == mMaxTime) {
            return false;
        }

        return mNowTime > mMinTime && mNowTime < mMaxTime;
    }

    /**
     * A message time ("yyyy-MM-dd HH:mm:ss") as a list shows it: the time alone for today, month
     * and day within this year, the full date before that. Text that does not parse is shown as
     * given.
     */
    public static String formatDisplayDate(Context context, String mDateString) {
        if (TextUtils.isEmpty(mDateString)) {
            return "";
        }
        Date mDate;
        try {
            mDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(mDateString);
        } catch (ParseException parseException) {
            return mDateString;
        }
        Calendar mThen = Calendar.getInstance();
        mThen.setTime(mDate);
        Calendar mNow = Calendar.getInstance();
        String mPattern;
        // The year is checked first, so a date with the same day-of-year in another year still
        // shows in full; a later time today shows HH:mm, and any other day this year, past or
        // future, shows MM-dd.
        if (mThen.get(Calendar.YEAR) != mNow.get(Calendar.YEAR)) {
            mPattern = "yyyy-MM-dd";
        } else if (mThen.get(Calendar.DAY_OF_YEAR) != mNow.get(Calendar.DAY_OF_YEAR)) {
            mPattern = "MM-dd";
        } else {
            mPattern = "HH:mm";
        }
        return new SimpleDateFormat(mPattern, Locale.getDefault()).format(mDate);
    }

    /**
     * A validity period for display: the day parts of both times, "2024.05.01-2024.05.31" for
     * "2024-05-01 00:00:00" and "2024-05-31 23:59:59"; a missing time shows as "".
     */
    public static String formatPeriod(String mBegin, String mEnd) {
        return formatPeriodDay(mBegin) + "-" + formatPeriodDay(mEnd);
    }

    private static String formatPeriodDay(String mDateString) {
        if (mDateString == null) {
            return "";
        }
        String mDay = mDateString.trim();
        // Trimming first means the first space found separates date from time. With no space the
        // whole trimmed text is kept, dashes turned to dots; null gives "", so formatPeriod(null,
        // null) returns "-".
        int mSpace = mDay.indexOf(' ');
        return (mSpace > 0 ? mDay.substring(0, mSpace) : mDay).replace('-', '.');
    }
}
