/*
 * On the first touch that reaches it, the view walks up its parents to find an enclosing
 * JallevioProductViewPager and caches it. onScrollChanged keeps canScrollUp true only at vertical
 * offset 0. onTouchEvent then asks that pager to stop or resume intercepting, based on the drag
 * direction measured from the down point. The event is always passed on to the web view's own
 * handling afterwards.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.jallevio.client.framework.view.base.JallevioProductViewPager;
import com.jallevio.client.framework.view.base.JallevioWebView;

import unnamed.LogManager;

/**
 * A web view nested in a JallevioProductViewPager. It keeps touches from the pager except for a
 * downward drag while its content is at the top.
 */
public class ScrollWebView extends JallevioWebView {
    /**
     * This starts true, so a drag before any scroll callback treats the content as being at the
     * top.
     */
    public boolean canScrollUp = true;
    /**
     * If no ancestor pager exists, this stays null, touches are not coordinated, and the lookup
     * repeats on every touch event.
     */
    public JallevioProductViewPager viewGroup;
    public float touchDownY;

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context) {
        super(context);
    }

    /**
     * Walks the whole parent chain. Each match overwrites the last, so the outermost
     * JallevioProductViewPager wins.
     */
    public final void findProductViewPager(View view) {
        // A ViewParent that is not a View fails the cast on recursion; the exception is caught and
        // logged, ending the walk with whatever pager was found so far.
        try {
            ViewParent mViewParent = view.getParent();
            if (mViewParent instanceof JallevioProductViewPager) {
                viewGroup = (JallevioProductViewPager) mViewParent;
            }

            if (mViewParent != null) {
                findProductViewPager((View) mViewParent);
            }
        } catch (ClassCastException e) {
            LogManager.getInstance().logError("ScrollWebView", "ClassCastException");
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (t == 0) {
            canScrollUp = true;
        } else {
            canScrollUp = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewGroup == null) {
            findProductViewPager(this);
        }
        if (viewGroup != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // On down the pager is told not to intercept, and the start Y that later moves
                    // are measured against is recorded.
                    viewGroup.requestDisallowInterceptTouchEvent(true);
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    viewGroup.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The distance is taken from the down point, not the previous move, so
                    // direction is judged over the whole gesture.
                    float moveY = event.getY() - touchDownY;
                    // Only a downward drag while at the top releases the gesture to the pager; an
                    // upward drag keeps it here. A downward drag when not at the top, or zero
                    // movement, reaches the log call and leaves the earlier request in place.
                    if (moveY > 0 && canScrollUp) {
                        viewGroup.requestDisallowInterceptTouchEvent(false);
                    } else if (moveY < 0) {
                        viewGroup.requestDisallowInterceptTouchEvent(true);
                    } else {
                        LogManager.getInstance().logError("", "");
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
