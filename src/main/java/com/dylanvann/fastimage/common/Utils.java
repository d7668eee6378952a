/*
 * Context helpers: a multi-window check that searches the configuration's string form for two
 * markers, and a dp-to-pixel conversion. Both return a default when the context is null.
 */
package com.dylanvann.fastimage.common;

import android.content.Context;

public class Utils {
    public static boolean isHwMultiWindow(Context context) {
        if (context == null) {
            return false;
        }
        String config = context.getResources().getConfiguration().toString();
        return (config.contains("hwMultiwindow-magic") || config.contains("hw-magic-windows"));
    }

    public static int dpToPx(Context context, float dp) {
        if (context == null || context.getResources() == null) {
            return 0;
        }
        final float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28.
        return (int) (dp * density + 0.5f);
    }

}
