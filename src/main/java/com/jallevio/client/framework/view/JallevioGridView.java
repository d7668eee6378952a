/*
 * A GridView that measures to its full content height instead of scrolling, can be made to ignore
 * move gestures, and can draw divider lines over its cells. onMeasure passes a very large AT_MOST
 * height so every row is laid out. setScrollable(false) makes move events go unhandled.
 * setHasDivider(true) turns on the line drawing in dispatchDraw, which works out the column count
 * from the first child's width.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.jallevio.client.framework.R;

public class JallevioGridView extends GridView {
    private boolean hasDivider = false;
    private boolean scrollable = true;

    public JallevioGridView(Context context) {
        super(context);
    }

    public JallevioGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JallevioGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits in the size bits of a MeasureSpec; with
        // AT_MOST the grid reports its whole content height.
        final int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable && ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning false for moves stops the grid from scrolling, and the parent is left free
            // to intercept.
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!hasDivider) {
            return;
        }
        View view = this.getChildAt(0);
        if (view == null || view.getWidth() == 0) {
            return;
        }
        // e.g. a grid 300 wide with cells 100 wide gives 3 columns.
        int columnNum = getWidth() / view.getWidth();
        int childCount = this.getChildCount();
        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getContext().getResources().getColor(R.color.window_info_divider_color));
        for (int i = 0; i < childCount; i++) {
            View cellView = getChildAt(i);
            // A cell in the last column gets only a bottom line.
            if ((i + 1) % columnNum == 0) {
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(),
                        cellView.getBottom(), linePaint);
            } else if ((i + 1) > (childCount - childCount % columnNum)) {
                canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(),
                        linePaint);
            } else {
                canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(),
                        linePaint);
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(),
                        linePaint);
            }
        }
        // Draws vertical lines for the empty slots of a short last row at successive cell-width
        // steps from the last cell's right edge; 7 children in 3 columns give 2 lines.
        if (childCount % columnNum != 0) {
            for (int j = 0; j < (columnNum - (childCount % columnNum)); j++) {
                View lastView = getChildAt(childCount - 1);
                canvas.drawLine(lastView.getRight() + lastView.getWidth() * j, lastView.getTop(),
                        lastView.getRight() + lastView.getWidth() * j, lastView.getBottom(), linePaint);
            }
        }
    }
}
