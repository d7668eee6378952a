/*
 * GridView that lays out at its full content height so it can sit inside a scrolling parent.
 */
package com.jallevio.client.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {
    /**
     * GridViewForScrollView
     * @param context
     */
    public GridViewForScrollView(Context context) {
        super(context);
    }

    /**
     * GridViewForScrollView
     * @param context
     * @param attrs
     */
    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * GridViewForScrollView
     * @param context
     * @param attrs
     * @param defStyle
     */
    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged, but height becomes AT_MOST with
        // Integer.MAX_VALUE >> 2, the largest size that fits MeasureSpec's size bits, so every row
        // is measured and the parent does the scrolling.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
            MeasureSpec.AT_MOST));
    }
}
