/*
 * Wraps the pager's touch handling so an IllegalArgumentException is logged instead of thrown, and
 * the event is then reported as not handled. A lock flag makes both touch methods return false
 * without reaching the pager, which blocks swiping. setCurrentItem always jumps without animation.
 * The last disallow-intercept request is kept, and dispatchTouchEvent uses it to lift that block
 * for multi-pointer events for the length of one dispatch.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.android.logmaker.LogMaker;

/**
 * 自定义viewpager，重写onInterceptTouchEvent()，onTouchEvent()，并捕获其中的非法参数异常
 */
public class JallevioViewPager extends ViewPager {
    
    private Scroller scroller;
    
    private int position;
    
    private float lastTouchX;
    
    /**
     * When true, onTouchEvent and onInterceptTouchEvent return false without calling the base
     * class, so pages cannot be swiped.
     */
    private boolean scrollLocked;

    /**
     * Mirrors the last value passed to requestDisallowInterceptTouchEvent, including the temporary
     * changes made in dispatchTouchEvent.
     */
    private boolean disallowIntercept = false;
    
    public JallevioViewPager(Context ctx) {
        super(ctx);
        initScroller(ctx);
    }
    
    public JallevioViewPager(Context ctx, AttributeSet attributeSet) {
        super(ctx, attributeSet);
        initScroller(ctx);
    }
    
    /**
     * 初始化方法
     */
    private void initScroller(Context context) {
        scroller = new Scroller(context);
        position = 0;
    }
    
    /**
     * 锁定viewpager 让其不能滑动
     */
    public void setNoScroll(boolean locked) {
        scrollLocked = locked;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays false when locked or when the base class throws.
        boolean result = false;
        try {
            if (!scrollLocked) {
                int action = event.getAction();
                float x = event.getX();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        LogMaker.info("JallevioViewPager", "[JallevioViewPager->]onTouchEvent ACTION_DOWN");
                        lastTouchX = x;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        LogMaker.info("JallevioViewPager", "[JallevioViewPager->]onTouchEvent ACTION_MOVE");
                        break;

                    default:
                        break;
                }
                LogMaker.info("JallevioViewPager", "[JallevioViewPager->]onTouchEvent--end");
                // Each action reaches the base class. The switch only logs and records the down
                // position.
                result = super.onTouchEvent(event);
            }
        } catch (IllegalArgumentException e) {
            LogMaker.error("JallevioViewPager", e.getMessage());
        }
        return result;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;

        try {
            if (!scrollLocked) {
                int action = event.getAction();
                float x = event.getX();
                
                switch (action) {
                case MotionEvent.ACTION_DOWN:
                    LogMaker.info("JallevioViewPager", "onInterceptTouchEvent---ACTION_DOWN ");
                    lastTouchX = x;
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogMaker.info("JallevioViewPager", "onInterceptTouchEvent---ACTION_MOVE ");
                    break;
                case MotionEvent.ACTION_UP:
                    LogMaker.info("JallevioViewPager", "onInterceptTouchEvent---ACTION_UP ");
                    break;
                default:
                    break;
                }
                
                // The inner catch logs fixed text and leaves result false. The outer catch covers
                // the code before it.
                try {
                    result = super.onInterceptTouchEvent(event);
                } catch (IllegalArgumentException e) {
                    LogMaker.error("JallevioViewPager", "IllegalArgumentException");
                }
            }
        } catch (IllegalArgumentException e) {
            LogMaker.error("JallevioViewPager", e.getMessage());
        }
        return result;
    }
    @Override
    public void setCurrentItem(int item) {
        // Every index change, including calls through the one-argument form, skips the scroll
        // animation.
        super.setCurrentItem(item, false);
    }

    /**
     * 可以设置viewpager停止拦截事件
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        try {
            // Stored before the base call, so the flag reflects the request even if the call
            // throws.
            this.disallowIntercept = disallowIntercept;
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        } catch (IllegalArgumentException e) {
            LogMaker.error("JallevioViewPager", e.getMessage());
        }
        
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result;
        try {
            // With two or more pointers while children block interception, the block is lifted so
            // the pager's onInterceptTouchEvent can see this event, then restored. Both calls go
            // through the override above, so the flag follows them.
            if(ev.getPointerCount() > 1 && disallowIntercept) {
                requestDisallowInterceptTouchEvent(false);
                boolean handled = super.dispatchTouchEvent(ev);
                requestDisallowInterceptTouchEvent(true);
                result = handled;
            } else {
                result = super.dispatchTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            LogMaker.error("JallevioViewPager", e.getMessage());
            // An exception during dispatch reports the event as not handled.
            result = false;
        }
        return result;
    }
}
