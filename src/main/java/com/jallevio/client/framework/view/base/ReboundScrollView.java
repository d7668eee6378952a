/*
 * ScrollView that tracks whether it is at the top or bottom and reports that to a listener after
 * every scroll change. On a move it hands the gesture back to its parent when the content does not
 * overflow, or cannot scroll further in the finger's direction. The position flags from
 * onScrollChanged and the last touch y recorded in onInterceptTouchEvent together decide that
 * hand-off in onTouchEvent.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {

    public ScrollStateListener reboundListener;

    public float lastTouchY;

    /**
     * Starts true, so before any scroll a downward finger at the top already goes to the parent.
     */
    public boolean atTop = true;

    public boolean atBottom = false;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Relies on the single child ScrollView holds. Bottom means scrollY plus the padded
        // visible height equals the child height exactly: an 800px view with no padding over a
        // 1200px child is at the bottom only at scrollY 400.
        if (getScrollY() == 0) {
            atTop = true;
            atBottom = false;
            if (reboundListener != null) {
                reboundListener.onScrollStateChanged(true, false, this);
            }
        } else if ((getScrollY() + getHeight() - getPaddingTop()) - getPaddingBottom() == getChildAt(0).getHeight()) {
            atBottom = true;
            atTop = false;
            if (reboundListener != null) {
                reboundListener.onScrollStateChanged(false, true, this);
            }
        } else {
            atTop = false;
            atBottom = false;
            if (reboundListener != null) {
                reboundListener.onScrollStateChanged(false, false, this);
            }
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // DOWN is recorded here because interception sees it before any child can consume it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // lastTouchY starts at the DOWN of each gesture and follows its MOVE events.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            float currentY = event.getY();

            //内容高度不超过控件高度，或在顶部手指下滑、在底部手指上滑时，事件不消费，交给父容器处理
            if (getChildAt(0).getHeight() <= getHeight() - getPaddingTop() - getPaddingBottom() || (atTop && currentY > lastTouchY)
                    || (atBottom && currentY < lastTouchY)) {
                lastTouchY = currentY;
                // Lets the parent intercept the following events, and returning false skips
                // ScrollView's own scrolling for this move.
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }

            //其他情况，消费事件
            getParent().requestDisallowInterceptTouchEvent(true);
            lastTouchY = currentY;
        }

        return super.onTouchEvent(event);
    }

    public ScrollStateListener getReboundScrollListener() {
        return reboundListener;
    }

    public void setReboundScrollListener(ScrollStateListener reboundListener) {
        this.reboundListener = reboundListener;
    }

    /**
     * 滑动状态监听
     */
    public interface ScrollStateListener {

        void onScrollStateChanged(boolean atTop, boolean atBottom, ReboundScrollView reboundScrollView);
    }
}
