/*
 * A RecyclerView that reports a leftward drag to an OverScrollListener once it cannot scroll any
 * further. onInterceptTouchEvent records the x position of each ACTION_DOWN and re-arms the
 * report. onTouchEvent then fires the listener at most once per gesture, when
 * canScrollHorizontally returns false and the finger is more than 20 pixels left of the down
 * point.
 */
package com.jallevio.client.framework.view3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LogManager;

/**
 * HorizontalRecyclerView
 */
public class HorizontalRecyclerView extends RecyclerView {
    /**
     * The x of the latest ACTION_DOWN, in this view's coordinates.
     */
    public float lastTouchX;

    /**
     * True until the listener has fired in the current gesture; reset on each ACTION_DOWN.
     */
    public boolean overScrollEnabled = true;

    public OverScrollListener overScrollListener;

    /**
     * HorizontalRecyclerView
     *
     * @param context context
     */
    public HorizontalRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * HorizontalRecyclerView
     *
     * @param context context
     * @param attrs   attrs
     */
    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * HorizontalRecyclerView
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Recorded during interception because that sees ACTION_DOWN even when a child later takes
        // the touch.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = e.getX();
            overScrollEnabled = true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            LogManager.Companion.log("HorizontalRecyclerView", "" + e.getX() + "--" + lastTouchX);
            // Example: down at x=300, move to x=275 gives 25 > 20, so the listener fires; a move
            // to x=285 gives only 15, so it does not.
            if (!canScrollHorizontally(SCROLL_AXIS_NONE) && overScrollListener != null
                    && lastTouchX - e.getX() > 20 && overScrollEnabled) {
                // Cleared before the callback so that later moves in the same drag do not repeat
                // it.
                overScrollEnabled = false;
                overScrollListener.onOverScroll();
            }
        }
        // Super still runs, so normal scrolling and flinging go on after the callback.
        return super.onTouchEvent(e);
    }

    /**
     * setOverScrollListener
     *
     * @param listener listener
     */
    public void setOverScrollListener(OverScrollListener listener) {
        overScrollListener = listener;
    }

    /**
     * OverScrollListener
     */
    public interface OverScrollListener {
        /**
         * onOverScroll
         */
        void onOverScroll();
    }
}
