package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats prices. Written from its callers.
 */
public final class DecimalFormatUtils {
    private DecimalFormatUtils() {
    }

    /**
     * The number in the given DecimalFormat pattern, with a dot as decimal separator whatever
     * the locale ("######.##" gives 12.5 for 12.50).
     */
    public static String format(double value, String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }
}
