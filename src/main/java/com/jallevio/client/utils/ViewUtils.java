package com.jallevio.client.utils;

import android.graphics.Rect;
import android.view.View;

/**
 * View helpers of the photo club detail screen.
 */
public class ViewUtils {
    /**
     * Whether any part of the view is on screen now.
     *
     * @param view view
     * @return true when some of it is visible
     */
    public static boolean checkIsVisible(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        return view.getLocalVisibleRect(new Rect());
    }
}
