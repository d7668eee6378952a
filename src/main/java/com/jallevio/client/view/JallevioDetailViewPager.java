/*
 * A horizontal pager that records where each gesture starts and, once a move leans horizontal past
 * a small threshold, sets a dragging flag and asks its parent not to intercept, so the pager keeps
 * the swipe. The down position and active pointer set in dispatchTouchEvent are read on later
 * moves, and the dragging flag is cleared and consumed in onInterceptTouchEvent on finger-up.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

import o.DebugLog;

public class JallevioDetailViewPager extends ViewPager {

    private static final int INVALID_POINTER = -1;
    /**
     * Minimum halved vertical travel, in pixels, before a move can start the pager's own drag.
     */
    private final float buffer = 2;
    private float downX;
    private float downY;
    private int activePointerId = INVALID_POINTER;
    private boolean isDragging;
    /**
     * Checked on every move; while true, moves never start a drag.
     */
    private boolean dragBlocked = false;

    public JallevioDetailViewPager(Context context) {
        super(context);
        DebugLog.logger.print("JallevioDetailViewPager", "JallevioDetailViewPager");
    }

    public JallevioDetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        DebugLog.logger.print("JallevioDetailViewPager", "JallevioDetailViewPager");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEventCompat.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                // Release the drag.
                if (isDragging) {
                    isDragging = false;
                    // Returning true steals the up from the child, which then gets a cancel, so a
                    // swipe does not end as a tap on the page.
                    return true;
                }
        }

        return super.onInterceptTouchEvent(event);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DebugLog.logger.print("JallevioDetailViewPager", "dispatchTouchEvent");
        final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == INVALID_POINTER) {
                    break;
                }

                int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                // The tracked pointer may already have been lifted.
                if (pointerIndex < 0) {
                    break;
                }
                float x = MotionEventCompat.getX(ev, pointerIndex);
                float y = MotionEventCompat.getY(ev, pointerIndex);
                float xDiff = Math.abs(x - downX);
                // Vertical travel is halved, so a move counts as horizontal more easily: down at
                // (100,100), move to (130,110) gives xDiff 30, yDiff 5, and since 30 > 5 and 5 > 2
                // the drag starts.
                float yDiff = Math.abs(y - downY) / 2;

                // Mostly horizontal drag: keep the parent from intercepting.
                if (xDiff > yDiff && yDiff > buffer && !dragBlocked) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
        }

        // Tracking never consumes events; dispatch always continues normally.
        return super.dispatchTouchEvent(ev);
    }

}
