package unnamed;

/**
 * Turns config and bridge values into numbers, text and flags without throwing: a null or
 * unparsable value gives 0, 0.0, "" or false, and is logged.
 */
public final class NumberParser {
    private static final String TAG = "NumberParser";

    private NumberParser() {
    }

    public static int parseInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            LogManager.logError(TAG, "parseInt NumberFormatException");
            return 0;
        }
    }

    public static long parseLong(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            LogManager.logError(TAG, "parseLong NumberFormatException");
            return 0L;
        }
    }

    public static double parseDouble(String value) {
        if (value == null) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            LogManager.logError(TAG, "parseDouble NumberFormatException");
            return 0.0;
        }
    }

    /** A dotted version such as "1.2.3.300" read as the number its digits spell, 123300. */
    public static int parseVersion(String version) {
        return version == null ? 0 : parseInt(version.replaceAll("[^0-9]", ""));
    }

    /** A bridge value as text: null gives "". */
    public static String toStringValue(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** A bridge value as a flag: a Boolean, or the text "true" in any case. */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(String.valueOf(value).trim());
    }
}
