/*
 * A ViewPager that keeps its own copy of the disallow-intercept flag that children set through
 * requestDisallowInterceptTouchEvent. For events with two or more pointers, dispatchTouchEvent
 * lifts that flag for one dispatch and then sets it again, so the pager's own interception still
 * runs during multi-touch. While setNoScroll(true) is in effect, onInterceptTouchEvent and
 * onTouchEvent return false before reaching the ViewPager logic. An IllegalArgumentException
 * thrown by the ViewPager touch path is logged and the event is reported as not handled.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import unnamed.Logger2;

public class CartViewPager extends ViewPager {
    private static final String TAG = "CartViewPager";
    private static final int MOVE_LIMITATION = 100;

    public CartViewPager(Context context) {
        super(context);
    }

    public CartViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 标记是否调用了requestDisallowInterceptTouchEvent禁止拦截
     */
    private boolean mIsDisallowIntercept = false;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // The copy is cleared at the start of each gesture, so a block set during an earlier
            // gesture cannot cause the multi-pointer branch to run on the next one.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mIsDisallowIntercept = false;
            }
            int pointerCount = ev.getPointerCount();
            // 两个点及以上且禁止拦截时，临时允许拦截后再分发事件
            if (pointerCount > 1 && mIsDisallowIntercept) {
                // This calls the override below, so the copy is briefly false as well and is
                // restored to true by the second call.
                requestDisallowInterceptTouchEvent(false);
                boolean handled = super.dispatchTouchEvent(ev);
                requestDisallowInterceptTouchEvent(true);
                return handled;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        } catch (IllegalArgumentException e1) {
            Logger2.log.error(TAG, e1.getMessage());
        }
        // Reached only after an IllegalArgumentException; reporting false drops the event instead
        // of letting the exception escape.
        return false;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // With scrolling off the pager never takes the gesture from its children, so they
            // receive the whole touch stream.
            if (isScrollDisabled){
                return false;
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Logger2.log.debug(TAG, "onInterceptTouchEvent---ACTION_DOWN ");
                    break;
                case MotionEvent.ACTION_UP:
                    Logger2.log.debug(TAG, "onInterceptTouchEvent---ACTION_UP ");
                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger2.log.debug(TAG, "onInterceptTouchEvent---ACTION_MOVE ");
                    break;
                default:
                    break;
            }
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e1) {
                Logger2.log.error(TAG, "2222----IllegalArgumentException");
            }
        } catch (IllegalArgumentException e) {
            Logger2.log.error(TAG, "2222----IllegalArgumentException 2222");
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Not consuming the event keeps a swipe from paging while scrolling is off.
            if (isScrollDisabled){
                return false;
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Logger2.log.debug(TAG, "[JallevioViewPager->]onTouchEvent ACTION_DOWN");
                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger2.log.debug(TAG, "[JallevioViewPager->]onTouchEvent ACTION_MOVE");
                    break;
                default:
                    break;
            }

            Logger2.log.debug(TAG, "2222----[JallevioViewPager->]onTouchEvent--end");

            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e1) {
            Logger2.log.error(TAG, "2222----IllegalArgumentException");
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        try {
            // The copy is stored before the super call, so dispatchTouchEvent can read it even if
            // the super call throws.
            mIsDisallowIntercept = disallowIntercept;
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        } catch (IllegalArgumentException e) {
            Logger2.log.error(TAG, e.getMessage());
        }
    }
    @Override
    public void setCurrentItem(int item) {
        // Every page change made through this overload jumps without animation.
        super.setCurrentItem(item, false);
    }

    private boolean isScrollDisabled;

    /**
     * Read by onInterceptTouchEvent and onTouchEvent on every event; dispatchTouchEvent is not
     * affected by it.
     */
    public void setNoScroll(boolean noScroll) {
        isScrollDisabled = noScroll;
    }
}
