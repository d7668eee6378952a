/*
 * A RecyclerView that, when asked whether to intercept, measures the horizontal distance from the
 * touch-down point. Once that distance exceeds 30 pixels, it asks its parent not to intercept. It
 * reports a direction code to an optional listener on each move, and lets the parent intercept
 * again on every other event.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LogManager;

/**
 * 多页卡Fragment下的recyclerview，处理手势滑动冲突用
 *
 */

public class JallevioRecyclerView extends RecyclerView {
    /**
     * Set only on ACTION_DOWN, so dX is the total horizontal travel of the gesture, not the step
     * since the last move.
     */
    public float lastTouchX;

    public ScrollDirectionListener scrollDirectionListener;

    public JallevioRecyclerView(Context context) {
        super(context);
    }

    public JallevioRecyclerView(Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public JallevioRecyclerView(Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        boolean shouldIntercept = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogManager.Companion.info("JallevioRecyclerView", "JallevioRecyclerView ACTION_DOWN");
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                LogManager.Companion.info("JallevioRecyclerView", "JallevioRecyclerView ACTION_MOVE");
                // Positive when the finger moved left. Example: down at 200, now at 150 gives dX =
                // 50, which is over 30, so the parent is blocked and the listener gets 0. At 230,
                // dX = -30 is not over 30, and the listener gets 1. A dX of 0 also reports 1.
                final int dX = (int) (lastTouchX - event.getX());
                shouldIntercept = Math.abs(dX) > 30;
                if (scrollDirectionListener != null) {
                    scrollDirectionListener.onScrollDirection(dX <= 0 ? 1 : 0);
                }
                break;
            default:
                break;
        }
        // For DOWN, UP and short moves shouldIntercept is false, so the parent may intercept
        // again.
        if (shouldIntercept) {
            // 拦截touch事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Whether this view itself intercepts is still decided by RecyclerView.
        return super.onInterceptTouchEvent(event);
    }

    /**
     * setScrollDirectionListener
     * 
     * @param scrollDirectionListener ScrollDirectionListener
     */
    public void setScrollDirectionListener(final ScrollDirectionListener scrollDirectionListener) {
        this.scrollDirectionListener = scrollDirectionListener;
    }

    /**
     * 左右侧滑接口
     *
     */
    public interface ScrollDirectionListener {
        /**
         * 左右侧滑
         * 
         * @param direction direction
         */
        void onScrollDirection(int direction);
    }

}
