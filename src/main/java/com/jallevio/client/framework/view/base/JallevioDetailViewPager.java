/*
 * A ViewPager that claims horizontal drags from its parent. dispatchTouchEvent records where a
 * gesture starts; once a move is more horizontal than vertical, it asks the parent not to
 * intercept and sets isStopIntercept. onInterceptTouchEvent then intercepts the next ACTION_UP
 * once and clears the flag.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

import unnamed.LogManager;

public class JallevioDetailViewPager extends ViewPager {
    public int mActivePointerId = -1;
    public float mDownX;
    public float mDownY;
    public boolean isScrolling;
    public boolean isStopIntercept;

    public JallevioDetailViewPager(Context context) {
        super(context);
    }

    public JallevioDetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try{
            final int action = event.getAction() & MotionEvent.ACTION_MASK;
            int pointerIndex = -1;
            float xDiff, yDiff;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // The down point and pointer id are the reference for every later move.
                    // isStopIntercept is cleared so each gesture starts unclaimed.
                    mDownX = event.getX();
                    mDownY = event.getY();
                    mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                    isStopIntercept = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (mActivePointerId != -1) {
                        // If the tracked pointer is gone the index is -1, and the drag check
                        // below is skipped.
                        pointerIndex = MotionEventCompat.findPointerIndex(event, mActivePointerId);
                        if (pointerIndex == -1) {
                            break;
                        }
                        xDiff = Math.abs(MotionEventCompat.getX(event, pointerIndex) - mDownX);
                        // The vertical distance is halved before comparing. For example, dx 30 and
                        // dy 10 give yDiff 5; since 30 > 5 and 5 > 2, the gesture is claimed. dy 4
                        // gives yDiff 2, which is not above 2, so nothing happens.
                        yDiff = Math.abs(MotionEventCompat.getY(event, pointerIndex) - mDownY) / 2;

                        if (xDiff > yDiff && yDiff > 2 && !isScrolling) {
                            isStopIntercept = true;
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        }catch(IllegalArgumentException e){
            // An IllegalArgumentException from the superclass is logged, and the event is reported
            // as not consumed.
            LogManager.getInstance().logError("JallevioDetailViewPager","IllegalArgumentException");
        }
        return false;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                if (isStopIntercept) {
                    isStopIntercept = false;
                    // Intercepting the up event keeps it from the child that received the drag.
                    return true;
                }
                return super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
