/*
 * Makes the scroll view take vertical drags away from its children. On a press it records the raw
 * Y, feeds the press to its own touch handling so a later scroll starts from that point, and lets
 * the children see it. It intercepts once a move strays past the platform touch slop.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class InterceptScrollView extends ScrollView {

    float downY;

    public InterceptScrollView(Context context) {
        super(context);
    }

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            onTouchEvent(ev);
            return false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The distance is measured on the raw screen Y and in either direction, so an upward
            // or downward drag longer than the slop steals the gesture.
            if (Math.abs(ev.getRawY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                return true;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

}
