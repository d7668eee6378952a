/*
 * A ViewPager that watches each touch stream in dispatchTouchEvent and, once a move is judged
 * mainly horizontal, asks its parent not to intercept, so an enclosing scroller does not take page
 * swipes. ACTION_DOWN records the start point and pointer and clears the dragging flag. The flag
 * is set when the parent is blocked, and while it is set onInterceptTouchEvent takes the following
 * ACTION_UP. setDragDisabled stops the blocking, and resetDragging lets callers clear the flag.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 重写viewPager，水平滑动时禁止父容器拦截事件
 */
public class JallevioDetailViewPager extends ViewPager {

    //滚动是否可用
    private boolean dragDisabled;

    //记录downX，downY
    private float downX;
    private float downY;
    /**
     * -1 means no pointer is being tracked.
     */
    private int activePointerId = -1;
    //用于记录当前是否自定义滑动属性
    private boolean dragging;

    public JallevioDetailViewPager(Context context) {
        super(context);
    }

    public JallevioDetailViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Stored as an id because pointer indices can change between events; later moves
                // look the pointer up by this id.
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId != -1) {
                    final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                    // The tracked pointer is not in this event, so there is nothing to compare.
                    if (pointerIndex < 0) {
                        break;
                    }
                    final float x = MotionEventCompat.getX(ev, pointerIndex);
                    final float y = MotionEventCompat.getY(ev, pointerIndex);
                    final float xDiff = Math.abs(x - downX);
                    // Vertical distance is halved, so a move counts as horizontal unless it
                    // travels more than twice as far vertically; e.g. dx 10 and dy 15 give 10 >
                    // 7.5, so the parent is blocked, while dy 25 gives 12.5 and it is not. yDiff >
                    // 2 also needs more than 4 px of vertical travel.
                    final float yDiff = Math.abs(y - downY) / 2;
                    if ((xDiff > yDiff) && (yDiff > 2) & !dragDisabled) {
                        //检测手势是否为上下滚动，如果是水平滚动则不允许parent拦截事件
                        dragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        // Every event still reaches ViewPager's own dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置是否允许拦截
     *
     * @param dragDisabled
     */
    public void setDragDisabled(boolean dragDisabled) {
        this.dragDisabled = dragDisabled;
    }

    public void resetDragging() {
        dragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        //拖动之后拦截抬起事件
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

}
