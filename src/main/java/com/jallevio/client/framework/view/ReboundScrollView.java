/*
 * ScrollView that reports after every scroll change whether it is at the top, at the bottom or in
 * between. It also gives up move events that drag outward past an edge, so an enclosing view can
 * take them. onInterceptTouchEvent records the down Y, and onTouchEvent compares each move against
 * lastY to choose between releasing the gesture to the parent and keeping it.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {
    private ReboundListener reboundListener;
    /**
     * Starts true to match scroll position 0 before any scroll has happened.
     */
    private boolean atTop = true;
    private boolean atBottom = false;
    /**
     * Y of the gesture's down or last move event, used to tell the drag direction.
     */
    private float lastY;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundListener getReboundScrollListener() {
        return reboundListener;
    }

    public void setReboundScrollListener(ReboundListener listener) {
        reboundListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Top is checked first, so content that exactly fits reports top, not bottom.
        if (getScrollY() == 0) {
            atTop = true;
            atBottom = false;
            if (reboundListener != null) {
                reboundListener.onReboundScroll(true, false, this);
            }
        } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {
            atBottom = true;
            atTop = false;
            if (reboundListener != null) {
                reboundListener.onReboundScroll(false, true, this);
            }
        } else {
            atTop = false;
            atBottom = false;
            if (reboundListener != null) {
                reboundListener.onReboundScroll(false, false, this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    // 滚动至顶部或底部后继续向外拖动时，将滚动事件交给父控件处理。
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float currentY = ev.getY();
            // Three cases hand off the move: the content fits without scrolling, the view is at
            // the top and dragged down, or it is at the bottom and dragged up. The parent may
            // intercept, and returning false leaves the move unconsumed here.
            if (getChildAt(0).getHeight() <= getHeight() - getPaddingTop() - getPaddingBottom() || (atTop && currentY > lastY) || (atBottom && currentY < lastY)) {
                lastY = currentY;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            } else {
                getParent().requestDisallowInterceptTouchEvent(true); // 未在边界向外拖动，通知父View不要拦截事件。
                lastY = currentY;
            }
        }
        // Inside the bounds the move scrolls normally.
        return super.onTouchEvent(ev);
    }

    /**
     * Called from onScrollChanged with the edge flags and the view that scrolled.
     */
    public interface ReboundListener {
        void onReboundScroll(boolean atTop, boolean atBottom, ReboundScrollView view);
    }
}
