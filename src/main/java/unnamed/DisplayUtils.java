/*
 * Helpers for screen-related view work: converting dp to pixels from the display density,
 * detecting multi-window mode by searching the configuration string for two markers, and marking
 * one dot of an indicator row as selected.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallevio.client.R;

public class DisplayUtils {

    /**
     * dp转pix
     * @param context 上下文
     * @param dpValue dp
     * @return pix
     */
    public static int dpToPx(Context context, float dpValue) {
        if (context == null || context.getResources() == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 1.5 gives
        // 15.5 and yields 16 rather than 15.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 判断是否多窗口
     * @param context 上下文
     * @return 是否多窗口
     */
    public static boolean isMultiWindowMode(Context context) {
        if (context == null) {
            return false;
        }
        final String configStrNew = context.getResources().getConfiguration().toString();
        // Either substring counts as multi-window mode; any other configuration text returns
        // false.
        return configStrNew.contains("hwMultiwindow-magic")
                || configStrNew.contains("hw-magic-windows");
    }

    /**
     * Highlights the banner dot at index and shows the others as normal.
     */
    public static void selectDot(int index, LinearLayout dotLayout, ImageView[] dotViews) {
        if (dotLayout == null || dotViews == null) {
            return;
        }
        for (int i = 0; i < dotViews.length; i++) {
            if (dotViews[i] != null) {
                // An index outside the array leaves every dot normal; null slots are skipped.
                dotViews[i].setImageResource(i == index ? R.drawable.dot_pic_pressed : R.drawable.dot_pic_normal);
            }
        }
    }

}
