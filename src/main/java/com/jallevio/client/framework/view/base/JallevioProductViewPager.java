/*
 * A ViewPager variant that records the scroll offset and current page when a touch goes down, then
 * on finger-up checks whether the gesture began on the second-to-last page and scrolled further
 * right. If so, it animates back to that page through ViewPager's private setCurrentItemInternal
 * and consumes the event. It keeps its own flag, position and offset fields beside the parent's,
 * and each override runs its own step before delegating to JallevioViewPager. The parent's
 * handlers therefore still run their own saving and overscroll checks on the same events.
 */
package com.jallevio.client.framework.view.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.LogManager;

/**
 * 商品列表基类ViewPager，处理滑动与手势冲突
 *
 */
public class JallevioProductViewPager extends JallevioViewPager {
    /**
     * When true, both onInterceptTouchEvent and onTouchEvent return false at once, so this pager
     * neither takes touches from children nor pages; only setNoScroll writes it.
     */
    public boolean noScroll2;
    /**
     * Page index captured on ACTION_DOWN in dispatchTouchEvent and compared with the adapter count
     * on ACTION_UP.
     */
    public int savedPosition2;
    /**
     * Horizontal scroll offset at ACTION_DOWN; a larger offset at ACTION_UP means the drag moved
     * toward later pages.
     */
    public float savedScrollX2 = 0.0f;

    /**
     * True only when the parent's scrollEnabled is set, an adapter exists, the gesture started on
     * page count-2 and scrollX has grown since touch-down. Example: 5 pages, savedPosition2 = 3,
     * savedScrollX2 = 3000, getScrollX() = 3120 gives true; a start on page 4 or a scrollX of 2900
     * gives false. The event argument is not read.
     */
    private boolean isOverScroll2(final MotionEvent ev) {
        if (!super.scrollEnabled) {
            return false;
        }
        boolean isOverScroll = false;
        if (getAdapter() != null && (savedPosition2 == (getAdapter().getCount() - 2))
            && getScrollX() > savedScrollX2) {
            isOverScroll = true;
        }
        LogManager.Companion.info(
            this.getClass().getSimpleName() + "isoverscroll", "====" + savedPosition2 + "====" + savedScrollX2 + "==="
                + getScrollX() + "===" + isOverScroll);
        return isOverScroll;
    }

    /**
     * Calls setCurrentItemInternal(count-2, smoothScroll=true, always=true); the always flag makes
     * ViewPager run the move even when its current item already equals that page. Any reflection
     * failure is only logged, so the pager stays wherever the drag left it.
     */
    private void recoverPosition2() {
        try {
            @SuppressLint("PrivateApi")
            Class<?> viewpagerCls = Class.forName("androidx.viewpager.widget.ViewPager");
            Method method =
                viewpagerCls.getDeclaredMethod("setCurrentItemInternal", new Class[] {int.class, boolean.class,
                    boolean.class});
            method.setAccessible(true);
            method.invoke(this, new Object[] {getAdapter().getCount() - 2, true, true});
        }
        catch (ClassNotFoundException | NoSuchMethodException | SecurityException | IllegalAccessException
            | IllegalArgumentException | InvocationTargetException e) {
            LogManager.Companion.info(this.getClass().getSimpleName(), "recoverPosition");
        }
    }

    /**
     * Both constructors call this after the parent is built; it does no work.
     */
    public final void init(Context context) {
    }

    public JallevioProductViewPager(Context context) {
        super(context);
        init(context);
    }

    public JallevioProductViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /**
     * Overrides the parent so only noScroll2 is set; the parent's noScroll field is left
     * unchanged.
     */
    @Override
    public void setNoScroll(boolean noScroll) {
        this.noScroll2 = noScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Saved before dispatching so the values describe the start of the gesture when
            // ACTION_UP is checked later.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                savedScrollX2 = getScrollX();
                savedPosition2 = getCurrentItem();
            }
            // JallevioViewPager.dispatchTouchEvent also saves its own fields and handles the
            // multi-pointer case.
            return super.dispatchTouchEvent(ev);
        }
        catch (IllegalArgumentException e) {
            LogManager.Companion.error("JallevioProductViewPager", "IllegalArgumentException");
        }
        catch (NullPointerException npe) {
            LogManager.Companion.error("JallevioProductViewPager", "NullPointerException");
        }
        // Reached only after a caught exception, reporting the event as unhandled.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (this.noScroll2) {
                return false;
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    LogManager.Companion.info("JallevioProductViewPager", "onInterceptTouchEvent---ACTION_MOVE ");
                    break;
                case MotionEvent.ACTION_DOWN:
                    LogManager.Companion.info("JallevioProductViewPager", "onInterceptTouchEvent---ACTION_DOWN ");
                    break;
                case MotionEvent.ACTION_UP:
                    LogManager.Companion.info("JallevioProductViewPager", "onInterceptTouchEvent---ACTION_UP ");
                    break;
                default:
            }
            try {
                // The parent's intercept can still return false on its own noScroll field.
                return super.onInterceptTouchEvent(ev);
            }
            catch (IllegalArgumentException ex) {
                LogManager.Companion.error("JallevioProductViewPager", "IllegalArgumentException");
            }
            return false;
        }
        catch (IllegalArgumentException e) {
            LogManager.Companion.error("JallevioProductViewPager", "IllegalArgumentException");
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (this.noScroll2) {
                return false;
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    LogManager.Companion.info("JallevioProductViewPager", "[JallevioViewPager->]onTouchEvent ACTION_MOVE");
                    break;
                case MotionEvent.ACTION_DOWN:
                    LogManager.Companion.info("JallevioProductViewPager", "[JallevioViewPager->]onTouchEvent ACTION_DOWN");
                    break;
                case MotionEvent.ACTION_UP:
                    LogManager.Companion.info(
                        this.getClass().getSimpleName() + "isoverscroll_before", getScrollX() + "===" + ev.getX());

                    // A match snaps back and returns true, so the parent's onTouchEvent never
                    // receives this ACTION_UP.
                    if (isOverScroll2(ev)) {
                        recoverPosition2();
                        LogManager.Companion.info(this.getClass().getSimpleName() + "isoverscroll",
                            (int) savedScrollX2 + "===" + savedScrollX2);
                        return true;
                    }
                    break;
                default:
            }
            LogManager.Companion.info("JallevioProductViewPager", "3333----[JallevioViewPager->]onTouchEvent--end");
            // The parent then runs its own overscroll test with its own saved fields.
            return super.onTouchEvent(ev);
        }
        catch (IllegalArgumentException e) {
            LogManager.Companion.error("JallevioProductViewPager", "IllegalArgumentException");
        }

        return false;
    }
}
