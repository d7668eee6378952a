/*
 * Draws a solid line after each RecyclerView item: to the right of items when orientation is
 * LinearLayoutManager.VERTICAL, below them otherwise. getItemOffsets reserves dividerSize pixels
 * on that side, and onDraw paints into that gap from the child's edge plus its margin, spanning
 * the parent's padded height or width. One item, matched by item id, gets neither space nor line.
 */
package com.jallevio.client.framework.view.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView分割线类
 *
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * 布局方向
     */
    private int orientation;

    /**
     * 分割线粗细,默认为2,单位px
     */
    private int dividerSize = 2;

    /**
     * 分割线颜色
     */
    private Paint paint;

    /**
     * 分割线资源
     */
    private Drawable divider;

    /**
     * 为true时垂直分割线不绘制分割线资源
     */
    private boolean hideDrawable;

    /**
     * 不留分割线的条目id
     */
    private int skipPosition;

    /**
     * 指定方向和跳过的条目
     */
    public RecycleViewDivider(int orientation, int skipPositionI) {
        // An unknown orientation leaves orientation at 0, which equals
        // LinearLayoutManager.HORIZONTAL, and skipPosition at 0.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            return;
        }
        this.orientation = orientation;
        // Stored as one less than the argument and compared with getChildItemId, which gives -1
        // (RecyclerView.NO_ID) when the adapter has no stable ids; passing 0 then matches every
        // item, while passing 1 matches item id 0.
        this.skipPosition = skipPositionI - 1;
    }

    /**
     * 普通分割线
     */
    public RecycleViewDivider(int orientation, int thickness, int color, int skipPositionI) {
        this(orientation, skipPositionI);
        dividerSize = thickness;
        // Only the constructors that take a color create the paint; with the two-argument one,
        // offsets are still reserved but the paint draws nothing.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 普通分割线
     */

    public RecycleViewDivider(int orientation, int thickness, int color, int skipPositionI, boolean hideDrawable) {
        this(orientation, skipPositionI);
        // hideDrawable only affects vertical lines; horizontal lines draw divider whenever it is
        // set.
        this.hideDrawable = hideDrawable;
        dividerSize = thickness;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 画水平线条
     */
    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildItemId(child) == skipPosition) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin and is dividerSize thick, filling the bottom
            // offset from getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 画垂直线条
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildItemId(child) == skipPosition) {
                continue;
            }
            RecyclerView.LayoutParams params = null;
            if (child.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
            }
            // A child without RecyclerView params ends drawing for it and every later child in
            // this pass.
            if (params == null) {
                return;
            }
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerSize;
            if (divider != null && !hideDrawable) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 设置不留分割线的条目id
     */
    public void setSkipPosition(int skipPosition) {
        // Unlike the constructors, the value is stored as given, without subtracting one.
        this.skipPosition = skipPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (view == null) {
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
        if (parent != null) {
            if (parent.getChildItemId(view) == skipPosition) {
                return;
            }
        }
        // VERTICAL reserves the right edge, matching drawVerticalDividers; any other value
        // reserves the bottom edge.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVerticalDividers(c, parent);
        } else {
            drawHorizontalDividers(c, parent);
        }

    }

}
