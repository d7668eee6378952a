/*
 * Formats a numeric like count for display. Empty or null gives "", and counts below 10000 are
 * returned padded with spaces. Counts of 10000 and up are shown in units of 10000 with one decimal
 * through the thumbsupnum_str resource, and 9999999 and up use the max_thumbsupnum_str resource
 * with 999.99.
 */
package unnamed;

import com.jallevio.client.discovernew.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * 点赞数格式化
 */
public class ThumbsUpFormatter {
    /**
     * @param thumbsUpStr 点赞数
     * @return 格式化后的点赞数
     */
    public static String formatCount(String thumbsUpStr) {
        // Non-numeric text, or values beyond the int range, make Integer.parseInt throw
        // NumberFormatException to the caller.
        if ("".equals(thumbsUpStr) || thumbsUpStr == null) {
            return "";
        } else if (Integer.parseInt(thumbsUpStr) >= 9999999) {
            // 9999999及以上时，显示上限 999.99
            return String.format(Locale.ROOT, AppGlobals.getApplication().getString(R.string.max_thumbsupnum_str), 999.99).replace(" ", "");
        } else if (Integer.parseInt(thumbsUpStr) >= 10000) {
            // 1万及以上
            BigDecimal big = new BigDecimal(Integer.parseInt(thumbsUpStr));
            // Example: 15550 / 10000 = 1.555, rounded half up to one decimal, gives 1.6; 20000
            // gives 2.0.
            BigDecimal b = big.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP);
            BigDecimal tens = new BigDecimal(b.doubleValue());
            return formatDecimal(BigDecimal.valueOf(tens.doubleValue()));
        } else {
            return " " + thumbsUpStr + " ";
        }
    }

    @NotNull
    public static String formatDecimal(BigDecimal a) {
        // Example: 2.0 from 20000 compares equal to its int part 2, and DecimalFormat prints it as
        // "2".
        if (new BigDecimal(a.intValue()).compareTo(a) == 0) {
            // 如果是整数，则不显示小数
            DecimalFormat fmt = new DecimalFormat("###.#");
            return " " + AppGlobals.getApplication().getString(R.string.thumbsupnum_str, String.valueOf(fmt.format(a))) + " ";
        } else {
            if (String.valueOf(a).substring(String.valueOf(a).length() - 1, String.valueOf(a).length()).equals("0")) {
                return String.valueOf(a).substring(0, String.valueOf(a).length() - 1);
            } else {
                return " " + AppGlobals.getApplication().getString(R.string.thumbsupnum_str, a) + " ";
            }
        }
    }

}
