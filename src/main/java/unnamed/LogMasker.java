/*
 * Masks strings for logging by replacing every second maskable character with an asterisk.
 * maskString does the work, and maskIfNeeded wraps it: it returns the text unmasked when masking
 * is off, and an empty string for null or empty input.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 脱敏处理类.
 */
public class LogMasker {

    /**
     * 脱敏处理类实例对象.
     */
    public static final LogMasker INSTANCE = new LogMasker();

    /**
     * 日志脱敏正则表达式.
     */
    public static final Pattern MASK_PATTERN = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    /**
     * 字符串脱敏.
     *
     * @param needStr 需要脱敏的字符串
     * @return 已经脱敏完的字符串
     */
    public static String maskString(String needStr) {
        // Null and empty input both give an empty string.
        if (isEmpty(needStr)) {
            return "";
        }
        final int length = needStr.length();
        // A one-character string is fully hidden, rather than left visible by the every-second
        // rule.
        if (1 == length) {
            return String.valueOf('*');
        }
        StringBuilder builder = new StringBuilder(length);
        boolean match;
        int index = 1;
        char temp;
        // 是否符合脱敏正则表达式
        boolean validMask;
        for (int i = 0; i < length; i++) {
            temp = needStr.charAt(i);
            validMask = true;
            // Each character is tested on its own. It counts as maskable when it is an ASCII digit
            // or letter, '|', or a CJK ideograph from U+4E00 to U+9FA5, and a failed match is also
            // treated as maskable.
            try {
                match = MASK_PATTERN.matcher(String.valueOf(temp)).matches();
            } catch (Exception e) {
               LogManager.logError("LogMaker", "formatLogWithStar error");
                match = true;
            }
            if (!match) {
                validMask = false;
            }
            // Only maskable characters advance index, and the even-numbered ones are replaced:
            // "ab-cd" becomes "a*-c*", because '-' is kept and skipped in the count.
            if (validMask) {
                if (index % 2 == 0) {
                    temp = '*';
                }
                index++;
            }
            builder.append(temp);
        }
        return builder.toString();
    }

    /**
     * 根据需要脱敏字符串，返回脱敏后的字符串.
     *
     * @param sensitive 需要脱敏的字符串
     * @param needLOG   日志是否需要进行脱敏处理
     * @return 脱敏后的字符串
     */
    public static String maskIfNeeded(String sensitive, boolean needLOG) {
        // 结果字符串
        StringBuilder sb = new StringBuilder(512);
        if (!isEmpty(sensitive)) {
            if (needLOG) {
                // 添加脱敏后的字符串
                sb.append(maskString(sensitive));
            } else {
                // 添加明文
                sb.append(sensitive);
            }
        }
        return sb.toString();
    }

    /**
     * 判断字符串是否为null || ""
     *
     * @param s 判断的字符串
     * @return true null || ""
     */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
