/*
 * Extends HorizontalScrollView so a listener is told, on every scroll change, whether the view
 * sits at the edge where its content starts. getScrollRange gives how far the first child can
 * scroll: its width minus the padded visible width, never below zero. In LTR that edge is scrollX
 * 0. In RTL it is the full scroll range. Both allow a 2-pixel tolerance.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 水平滑动监听
 *
 */

public class HorizonScrollView extends HorizontalScrollView {

    private ScrollEdgeListener scrollListener;

    public HorizonScrollView(Context context) {
        super(context);
    }

    public HorizonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizonScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // For a child 1000 wide in a 400-wide view with 20 padding on each side, the range is
            // 1000 - 360 = 640.
            scrollRange = Math.max(0, child.getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
        }
        return scrollRange;
    }

    /**
     * 设置滚动监听器
     * @param listener ScrollEdgeListener
     */
    public void setScrollListener(ScrollEdgeListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            boolean isAtLeftOrRight;
            int scrollX = getScrollX();
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                // RTL布局下以滚动范围作为边缘位置
                int toRight = scrollX - (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? getScrollRange() : 0);
                isAtLeftOrRight = toRight >= 0 || Math.abs(toRight) <= 2;
            } else {
                // Any scrollX of 2 or less counts as the edge, including negative values.
                isAtLeftOrRight = scrollX <= 0 || Math.abs(scrollX) <= 2;
            }
            // The callback fires on every scroll change, so listeners receive the same value
            // repeatedly, not only when it flips.
            scrollListener.onEdgeChanged(isAtLeftOrRight);
        }
    }

    /**
     * ScrollEdgeListener
     */
    public interface ScrollEdgeListener {
        /**
         * 滑动边缘处回调
         * @param isEdge boolean
         */
        void onEdgeChanged(boolean isEdge);
    }
}
