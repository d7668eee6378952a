/*
 * A GridView that measures with an unbounded AT_MOST height so it lays out every row at full
 * content height. It can draw divider lines between its cells and can hand move events back to its
 * parent. Dividers are drawn after the children, using the first child's width to derive the
 * column count.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.jallevio.client.framework.R;

public class JallevioGridView extends GridView {
    public boolean hasDivider = false;
    public boolean interceptEnabled = true;
    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    public JallevioGridView(Context context) {
        super(context);
    }

    public JallevioGridView(Context context, AttributeSet att){
        super(context, att);
    }

    public JallevioGridView(final Context context, final AttributeSet attrs,
                         final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        // Shifting right by two keeps the value inside the size bits of a MeasureSpec, so it acts
        // as a very large height limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hasDivider) {
            View tempView = getChildAt(0);
            if (tempView != null && tempView.getWidth() != 0) {
                // column count
                int column = getWidth() / tempView.getWidth();
                int childCount = getChildCount();
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(getContext().getResources().getColor(
                        R.color.window_info_divider_color));

                // draw cells
                for (int i = 0; i < childCount; ) {
                    View cell = getChildAt(i);
                    i++;

                    if (i % column == 0) {
                        canvas.drawLine(cell.getLeft(), cell.getBottom(),
                                cell.getRight(), cell.getBottom(), paint);
                    } else if (i > childCount - (childCount % column)) {
                        canvas.drawLine(cell.getRight(), cell.getTop(),
                                cell.getRight(), cell.getBottom(), paint);

                    } else {
                        canvas.drawLine(cell.getRight(), cell.getTop(),
                                cell.getRight(), cell.getBottom(), paint);
                        canvas.drawLine(cell.getLeft(), cell.getBottom(),
                                cell.getRight(), cell.getBottom(), paint);
                    }

                }

                // Closes the empty slots of the last row with vertical lines at the right edges
                // they would have. With 7 children in 3 columns that is two lines: at the last
                // cell's right edge plus 0 and plus 1 cell widths.
                if (childCount % column != 0) {
                    for (int j = 0; j < (column - childCount % column); j++) {
                        View lastCell = getChildAt(childCount - 1);
                        canvas.drawLine(lastCell.getRight() + lastCell.getWidth() * j,
                                lastCell.getTop(),
                                lastCell.getRight() + lastCell.getWidth() * j,
                                lastCell.getBottom(), paint);
                    }

                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With interception off, move events let the parent intercept again and are not consumed
        // here; other actions still reach the grid.
        if (!interceptEnabled) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        return super.onTouchEvent(ev);
    }
}
