/*
 * ViewPager whose swiping can be switched off with setScrollEnable, and whose touch handling turns
 * an IllegalArgumentException from ViewPager into a logged, unhandled event.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import unnamed.LogManager;

public class MyViewPager extends ViewPager {

    /**
     * Starts true; when false, both touch methods return false without calling ViewPager, so the
     * pager neither intercepts nor swipes.
     */
    public boolean scrollEnabled = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (scrollEnabled) {
                return super.onInterceptTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            LogManager.Companion.logError("MyViewPager", "IllegalArgumentException ex");
            return false;
        }
        return false;
    }

    /**
     * Returns ViewPager's result when enabled, and false when disabled or when the call throws.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        try {
            if (scrollEnabled) {
                result = super.onTouchEvent(event);
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            LogManager.Companion.logError("MyViewPager", "IllegalArgumentException ex");
            return false;
        }
        return result;
    }

    /**
     * 设置是否可以滑动事件
     *
     * @param enable 布尔型数据
     */
    public void setScrollEnable(boolean enable) {
        scrollEnabled = enable;
    }
}
