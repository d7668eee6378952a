package unnamed;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

/**
 * The type Token utils.
 */
public class TokenUtils {

    /**
     * Contains token key boolean.
     *
     * @param code the code
     * @return the boolean
     */
    public static boolean containsTokenKey(String code) {
        // Plain substring checks, so any text containing one of these names matches. A null code
        // throws NullPointerException.
        return code.contains("access_token") || code.contains("pay_token")
            || code.contains("pfkey")  || code.contains("expires_in")
            || code.contains("openid")|| code.contains("proxy_code")
            || code.contains("proxy_expires_in");
    }

    /**
     * The type Bit flags.
     */
    public static final class BitFlags {

        /**
         * Has flag boolean.
         *
         * @param params     the params
         * @param bitShiftNo the bit mask
         * @return the boolean
         */
        public static final boolean hasFlag(int params, int bitShiftNo) {
            // Check if the bit is set
            return bitShiftNo == (params & bitShiftNo);
        }
    }

    /**
     * The type Date format factory.
     */
    public static final class DateFormatFactory {

        /**
         * Create date format simple date format.
         *
         * @param pattern the pattern
         * @return the simple date format
         */
        @SuppressLint("SimpleDateFormat")
        public static SimpleDateFormat createDateFormat(String pattern) {
            // Returns a new instance on each call; SimpleDateFormat is not thread-safe, so callers
            // need not share one.
            return new SimpleDateFormat(pattern);
        }
    }
}
