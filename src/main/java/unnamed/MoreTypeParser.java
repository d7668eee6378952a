package unnamed;

import android.text.TextUtils;

/**
 * Parses numbers from the text values of UIKit cells. Written from its callers.
 */
public final class MoreTypeParser {
    private MoreTypeParser() {
    }

    /**
     * The number in the text, or NaN when it is empty or not a number.
     */
    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            LogManager.Companion.warn("MoreTypeParser", "parseDouble NumberFormatException");
            return Double.NaN;
        }
    }
}
