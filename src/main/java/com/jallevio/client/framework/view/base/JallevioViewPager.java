/*
 * A ViewPager base that makes setCurrentItem(int) jump without animation, can stop touch paging
 * with noScroll, and logs IllegalArgumentException from touch handling instead of throwing it. On
 * ACTION_DOWN it saves the scroll offset and page. On ACTION_UP, if overScrollEnabled is set and
 * the gesture began on page count-2 and moved right, it snaps back by reflection, sets
 * overScrolled after a long enough drag and consumes the event. It also remembers the last
 * disallow-intercept request so multi-pointer events can still reach its own interception.
 */
package com.jallevio.client.framework.view.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.LogManager;
import unnamed.ViewUtils3;

/**
 * Viewpager基类，处理滑动与手势冲突
 *
 */

public class JallevioViewPager extends ViewPager {
    /**
     * scroll flag
     */
    public boolean scrollEnabled = true;

    /**
     * When true, onInterceptTouchEvent and onTouchEvent return false at once, leaving touches to
     * children.
     */
    public boolean noScroll;

    /**
     * Scroll offset at the last ACTION_DOWN, used both by isOverScroll and by the 64dp distance
     * check.
     */
    public float savedScrollX = 0.0f;

    /**
     * Page index at the last ACTION_DOWN; isOverScroll compares it with count-2.
     */
    public int savedPosition;

    /**
     * True only when scrollEnabled is set, an adapter exists, the gesture started on page count-2
     * and scrollX has grown since touch-down. Example: 4 pages, savedPosition = 2, savedScrollX =
     * 2000, getScrollX() = 2100 gives true.
     */
    public final boolean isOverScroll(final MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        boolean isOverScroll = false;
        if (getAdapter() != null && (savedPosition == (getAdapter().getCount() - 2))
            && getScrollX() > savedScrollX) {
            isOverScroll = true;
        }
        LogManager.Companion.info(this.getClass().getSimpleName() + "isoverscroll", "====" +
                savedPosition + "====" + savedScrollX + "===" + getScrollX() + "===" + isOverScroll);
        return isOverScroll;
    }

    /**
     * Invokes setCurrentItemInternal(count-2, true, true) by reflection; the last flag forces the
     * smooth scroll even if that page is already current. Failures are only logged.
     */
    public final void recoverPosition() {
        try {
            @SuppressLint("PrivateApi")
            Class<?> viewpagerCls = Class.forName("androidx.viewpager.widget.ViewPager");
            Method method = viewpagerCls.getDeclaredMethod("setCurrentItemInternal",
                    new Class[] {int.class, boolean.class, boolean.class});
            method.setAccessible(true);
            method.invoke(this, new Object[] {getAdapter().getCount() - 2, true, true});
        }
        catch (ClassNotFoundException | NoSuchMethodException | SecurityException | IllegalAccessException |
                IllegalArgumentException | InvocationTargetException e) {
            LogManager.Companion.info(this.getClass().getSimpleName(), "recoverPosition setCurrentItemInternal");
        }
    }

    /**
     * overScrollEnabled 是否支持滑动到最后页时可以继续过度滑动
     */
    public boolean overScrollEnabled;

    /**
     * overScrolled 是否发生过过度滑动动作
     */
    public boolean overScrolled;

    /**
     * 是否不拦截touch事件
     */
    public boolean disallowIntercept = false;

    /**
     * 构造函数
     * 
     * @param context context
     */
    public JallevioViewPager(Context context) {
        super(context);
    }

    /**
     * 构造函数
     * 
     * @param context context
     * @param attributeSet attributeSet
     */
    public JallevioViewPager(Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setCurrentItem(final int i) {
        // Always jumps without animation; the two-argument overload is not overridden and still
        // honours its own flag.
        super.setCurrentItem(i, false);
    }

    /**
     * setNoScroll
     *
     * @param noScroll noScroll
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Captured before dispatch so ACTION_UP compares against the start of the gesture.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                savedScrollX = getScrollX();
                savedPosition = getCurrentItem();
            }
            // When a child has disallowed interception and more than one pointer is down,
            // interception is allowed for this one dispatch so ViewPager can still act. The
            // child's request is restored afterwards.
            if (ev.getPointerCount() > 1 && disallowIntercept) {
                requestDisallowInterceptTouchEvent(false);
                boolean handled = super.dispatchTouchEvent(ev);
                requestDisallowInterceptTouchEvent(true);
                return handled;
            }

            return super.dispatchTouchEvent(ev);
        }
        catch (IllegalArgumentException e) {
            LogManager.Companion.error("JallevioViewPager", "IllegalArgumentException" + "  dispatchTouchEvent");
        }
        catch (NullPointerException npe) {
            LogManager.Companion.error("JallevioViewPager", "NullPointerException" + " dispatchTouchEvent");
        }
        // Reached only after a caught exception; the event counts as unhandled.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (this.noScroll) {
                return false;
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    LogManager.Companion.info("JallevioViewPager", "onInterceptTouchEvent---ACTION_MOVE ");
                    break;
                case MotionEvent.ACTION_DOWN:
                    LogManager.Companion.info("JallevioViewPager", "onInterceptTouchEvent---ACTION_DOWN ");
                    break;
                case MotionEvent.ACTION_UP:
                    LogManager.Companion.info("JallevioViewPager", "onInterceptTouchEvent---ACTION_UP ");
                    break;
                default:
            }
            try {
                // The inner catch handles exceptions thrown by ViewPager's own intercept and
                // returns false.
                return super.onInterceptTouchEvent(ev);
            }
            catch (IllegalArgumentException ex) {
                LogManager.Companion.error("JallevioViewPager", "1111----" + "IllegalArgumentException");
            }
            return false;
        }
        catch (IllegalArgumentException e) {
            LogManager.Companion.error("JallevioViewPager", "1111----" + "IllegalArgumentException" + " 1111");
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (this.noScroll) {
                return false;
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    LogManager.Companion.info("JallevioViewPager", "[JallevioViewPager->]onTouchEvent ACTION_MOVE");
                    break;
                case MotionEvent.ACTION_DOWN:
                    LogManager.Companion.info("JallevioViewPager", "[JallevioViewPager->]onTouchEvent ACTION_DOWN");
                    break;
                case MotionEvent.ACTION_UP:
                    LogManager.Companion.info(
                        this.getClass().getSimpleName() + "isoverscroll_before", getScrollX() + "===" + ev.getX());

                    // An overscroll while overScrollEnabled is false falls through to normal
                    // ViewPager handling.
                    if (isOverScroll(ev)) {
                        if (overScrollEnabled) {
                            recoverPosition();
                            LogManager.Companion.info(this.getClass().getSimpleName() + "isoverscroll",
                                (int) savedScrollX + "===" + savedScrollX);
                            // scrollX is read after recoverPosition starts the snap-back. Example:
                            // if dipToPx returns 192 for 64, then savedScrollX 3000 and scrollX
                            // 3250 give 250 > 192, so overScrolled becomes true.
                            if ((getScrollX() - savedScrollX) > ViewUtils3.dipToPx(
                                JallevioFrameworkApplication.getInstance(), 64.0F)) {
                                overScrolled = true;
                            }
                            // Consuming the event keeps ViewPager's own ACTION_UP handling from
                            // running.
                            return true;
                        }
                    }
                    break;
                default:
            }
            LogManager.Companion.info("JallevioViewPager", "1111111---[JallevioViewPager->]onTouchEvent--end");
            return super.onTouchEvent(ev);
        }
        catch (IllegalArgumentException e) {
            LogManager.Companion.error("JallevioViewPager", "1111----" + "IllegalArgumentException");
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        try {
            // Recorded before delegating, so dispatchTouchEvent knows about the request even if
            // super throws.
            disallowIntercept = disallow;
            super.requestDisallowInterceptTouchEvent(disallow);
        }
        catch (IllegalArgumentException e) {
            LogManager.Companion.error("JallevioViewPager", "requestDisallowInterceptTouchEvent" + "----"
                + "IllegalArgumentException");
        }
    }

}
