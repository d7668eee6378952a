/*
 * A ScrollView that records its vertical offset, passes scroll changes to an optional listener and
 * coordinates touches with its grandparent. On down and up it stops the grandparent from
 * intercepting; on a downward drag while scrollY is 0, it lets the grandparent take the gesture.
 * isAtTop reports a separate flag kept by over-scroll callbacks, not scrollY.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.LogManager;

public class SlideScrollView extends ScrollView {
    public float touchDownY;
    public OnScrollChangedListener scrollListener;
    /**
     * This starts true and is only updated in onOverScrolled.
     */
    public boolean currentScrollStatus = true;
    public int scrollY;

    public SlideScrollView(Context context) {
        super(context);
    }

    public SlideScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAtTop() {
        return currentScrollStatus;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // At offset 0 the flag follows clampedY, so it is true only when the scroll was held at
        // the edge; any other offset clears it.
        if (scrollY == 0) {
            currentScrollStatus = clampedY;
        } else {
            currentScrollStatus = false;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The offset is stored before the super call and listener, so onTouchEvent sees the
        // position from the latest scroll.
        scrollY = t;
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogManager.getInstance().logInfo("SlideScrollView", "onTouchEvent SlideScrollView");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // All touch coordination targets the grandparent, so the view needs at least two
                // ancestors; otherwise this call throws.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the down point; an upward drag leaves the earlier
                // request in place.
                float moveY = event.getY() - touchDownY;
                if (moveY > 0 && scrollY == 0) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置滚动接口
     *
     */
    public void setOnScrollChangedListener(final OnScrollChangedListener onScrollChangedListener) {
        scrollListener = onScrollChangedListener;
    }

    /**
     * 滚动的回调接口
     *
     */
    public interface OnScrollChangedListener {
        /**
         * 回调方法，返回滑动的位置
         *
         */
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }

}
