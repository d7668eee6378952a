/*
 * Extends the support ViewPager with a switch that turns paging off and with its own release rule
 * for the page before the last. dispatchTouchEvent records the scroll offset and current page at
 * each ACTION_DOWN, before the event reaches onInterceptTouchEvent and onTouchEvent. On ACTION_UP,
 * onTouchEvent uses these values to detect a drag from the second-to-last page toward the last
 * one. It then smooth-scrolls back to that page and may raise the public overScrolled flag.
 * IllegalArgumentException from the superclass's touch handling is logged, and the event is
 * reported as unhandled.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.lang.reflect.Method;

import unnamed.Logger2;
import unnamed.ViewUtils3;

public class JallevioViewPager extends ViewPager {
    private Scroller scroller;

    private int scrollState;

    private boolean noScroll;

    /**
     * Set to true when an overscroll release travelled more than 64dp past its start; nothing in
     * this class resets it.
     */
    public boolean overScrolled;

    /**
     * Must be true for onTouchEvent to snap back on release; a positive isOverScroll result alone
     * does nothing.
     */
    public boolean overScrollEnabled;

    private float touchStartX;

    /**
     * Horizontal scroll offset captured at ACTION_DOWN in dispatchTouchEvent; isOverScroll and the
     * 64dp check measure the drag from it.
     */
    private float downScrollX = 0;

    /**
     * Mirrors the last value passed to requestDisallowInterceptTouchEvent, so dispatchTouchEvent
     * knows whether a child has blocked interception.
     */
    private boolean disallowIntercept = false;

    /**
     * Page index captured at ACTION_DOWN, which isOverScroll compares with the adapter count minus
     * 2.
     */
    private int lastPosition;

    public JallevioViewPager(Context context) {
        super(context);
        initView(context);
    }

    public JallevioViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(context);
        scrollState = SCROLL_STATE_IDLE;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // With noScroll set, the pager consumes no touches, so swiping between pages stops
            // while children can still receive events.
            if (noScroll) {
                return false;
            }
            int action = ev.getAction();
            float currentXPosition = ev.getX();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Logger2.INSTANCE.d("JallevioViewPager", "[JallevioViewPager->]onTouchEvent ACTION_DOWN");
                    touchStartX = currentXPosition;
                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger2.INSTANCE.d("JallevioViewPager", "[JallevioViewPager->]onTouchEvent ACTION_MOVE");
                    break;
                case MotionEvent.ACTION_UP:
                    Logger2.INSTANCE.d(getClass().getSimpleName() + "isoverscroll_before", getScrollX() + "===" + ev.getX());
                    // A release that began on the second-to-last page and moved toward the last
                    // page is not passed to the superclass, so the superclass's own settling does
                    // not run; the pager is sent back to page count minus 2 instead.
                    if (isOverScroll(ev) && overScrollEnabled) {
                        // 滚动回到正确的位置
                        settleToLastPage();
                        Logger2.INSTANCE.d(getClass().getSimpleName() + "isoverscroll",
                            ((int)downScrollX) + "===" + downScrollX);
                        // Example: at density 3, 64dp is 192px. A drag from scrollX 2160 to 2400
                        // moves 240px and sets overScrolled, while a drag to 2300 moves only 140px
                        // and does not.
                        if (getScrollX() - downScrollX > ViewUtils3
                            .dipToPx(JallevioFrameworkApplication.getInstance(), 64.0F)) {
                            overScrolled = true;
                        }
                        return true;
                    }
                    break;
                default:
                    break;
            }
            Logger2.INSTANCE.d("JallevioViewPager", "[JallevioViewPager->]onTouchEvent--end");
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger2.INSTANCE.e("JallevioViewPager", e.getMessage());
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false here means the pager never takes gestures away from its children
            // while paging is off.
            if (noScroll) {
                return false;
            }
            int action = ev.getAction();
            float currentXPosition = ev.getX();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Logger2.INSTANCE.d("JallevioViewPager", "onInterceptTouchEvent---ACTION_DOWN ");
                    touchStartX = currentXPosition;
                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger2.INSTANCE.d("JallevioViewPager", "onInterceptTouchEvent---ACTION_MOVE ");
                    break;
                case MotionEvent.ACTION_UP:
                    Logger2.INSTANCE.d("JallevioViewPager", "onInterceptTouchEvent---ACTION_UP ");
                default:
                    break;
            }

            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                Logger2.INSTANCE.e("JallevioViewPager", "IllegalArgumentException");
                return false;
            }
        } catch (IllegalArgumentException e) {
            Logger2.INSTANCE.e("JallevioViewPager", e.getMessage());
            return false;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // Every single-argument call jumps without animation; callers that want a smooth scroll
        // must use the two-argument overload.
        super.setCurrentItem(item, false);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        try {
            this.disallowIntercept = disallowIntercept;
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        } catch (IllegalArgumentException e) {
            Logger2.INSTANCE.e("JallevioViewPager", e.getMessage());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Captured here, before interception or touch handling, so the ACTION_UP check in
            // onTouchEvent compares against the state at the start of this gesture.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downScrollX = getScrollX();
                lastPosition = getCurrentItem();
            }

            // While a child has disallowed interception, events with two or more pointers are
            // dispatched with the flag cleared, so the pager can intercept them; the flag is then
            // set again for the child.
            if (ev.getPointerCount() > 1 && disallowIntercept) {
                requestDisallowInterceptTouchEvent(false);
                boolean handled = super.dispatchTouchEvent(ev);
                requestDisallowInterceptTouchEvent(true);
                return handled;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            Logger2.INSTANCE.e("JallevioViewPager", e.getMessage());
        } catch (NullPointerException e) {
            Logger2.INSTANCE.e("JallevioViewPager", e.getMessage());
        }
        // Reached only after a caught exception, in which case the event counts as unhandled.
        return false;
    }

    private boolean isOverScroll(MotionEvent ev) {
        boolean isoverscroll = false;
        // True only when the gesture began on index count-2 and the content has scrolled right of
        // its starting offset. With 5 pages, lastPosition must be 3. Without an adapter, the
        // result stays false.
        if (getAdapter() != null){
            isoverscroll = lastPosition == getAdapter().getCount() - 2 && getScrollX() > downScrollX;
        }
        Logger2.INSTANCE.d(getClass().getSimpleName() + "isoverscroll",
            getAdapter().toString()+"===="+lastPosition + "====" + downScrollX + "===" + getScrollX() + "===" + isoverscroll);
        return isoverscroll;
    }

    /**
     * 滚动回到倒数第二页
     */
    private void settleToLastPage() {
        try {
            // Reflection reaches ViewPager's non-public setCurrentItemInternal(item, smoothScroll,
            // always). Passing always=true makes it settle even when count-2 is already the
            // current item. Any lookup or call failure is logged and leaves the pager where the
            // finger left it.
            Class<?> clazz = Class.forName("android.support.v4.view.ViewPager");
            Method method = clazz.getDeclaredMethod("setCurrentItemInternal", new Class[] {Integer.TYPE,
                    Boolean.TYPE, Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(this, new Object[] {getAdapter().getCount() - 2, true, true});
        } catch (Exception e) {
            Logger2.INSTANCE.d(getClass().getSimpleName(), e.getMessage());
        }
    }

}
