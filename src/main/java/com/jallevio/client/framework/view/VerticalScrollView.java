/*
 * Lets a ScrollView share a one-finger gesture with children that scroll sideways. Once the finger
 * has moved past the touch slop, the first direction to cross it decides: vertical makes this view
 * take the gesture, horizontal leaves it to the children. state remembers the choice until the
 * finger lifts or the next press starts.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
    /**
     * Stays 0 if the context is null, so any movement at all then decides the direction.
     */
    int touchSlop;
    float x;
    float y;

    int state = 0;// 0->空闲状态;1->横向滑动
    // 2->纵向滑动

    public VerticalScrollView(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        if (null != context) {
            final ViewConfiguration conf = ViewConfiguration.get(context);
            touchSlop = conf.getScaledTouchSlop();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Events with more than one pointer skip the direction logic and go straight to
        // ScrollView.
        if (MotionEventCompat.getPointerCount(ev) == 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    state = 0;
                    y = ev.getY();
                    x = ev.getX();
                    state = 0;
                    break;

                case MotionEvent.ACTION_UP:
                    state = 0;
                    break;
                case MotionEvent.ACTION_MOVE:

                    // Distances are measured from the ACTION_DOWN point, not from the previous
                    // move.
                    float disX = Math.abs(ev.getX() - x);
                    float disY = Math.abs(ev.getY() - y);
                    switch (state) {
                        case 1:
                            // Once horizontal, every later move is left to the children until the
                            // next press resets state.
                            return false;
                        case 2:
                            return super.onInterceptTouchEvent(ev);
                        case 0:
                        default:
                            // Vertical is checked first, so it wins when both cross the slop. With
                            // a slop of 8, a move of disX 20 and disY 10 sets state 2.
                            if (disY > touchSlop) {
                                state = 2;
                                return true;
                            } else if (disX > touchSlop) {
                                state = 1;
                                return false;
                            }
                            // Movement within the slop in both directions falls through to
                            // ScrollView's own handling.
                            break;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
