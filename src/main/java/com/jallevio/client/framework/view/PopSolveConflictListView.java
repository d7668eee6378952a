/*
 * List view that measures to the full height of all its items instead of scrolling: it passes the
 * superclass an AT_MOST height of Integer.MAX_VALUE >> 2, which is large enough for any content
 * and still fits a measure spec.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度按内容全部展开的ListView
 *
 */
public class PopSolveConflictListView extends ListView {

    public PopSolveConflictListView(Context context) {
        super(context);
    }

    public PopSolveConflictListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
