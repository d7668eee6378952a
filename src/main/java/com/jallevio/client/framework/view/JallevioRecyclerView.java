/*
 * A RecyclerView that, on every touch it sees for interception, decides whether to stop its parent
 * from intercepting. After a move more than 30 px sideways from the last down point it blocks the
 * parent; every other event allows the parent again. Its own intercept result is always the
 * superclass's.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.Logger2;

public class JallevioRecyclerView extends RecyclerView {
    private String logTag = "JallevioRecyclerView";

    public JallevioRecyclerView(Context context) {
        super(context);
    }

    public JallevioRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JallevioRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float lastDownX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        boolean result = false;
        final float x = event.getX();
        // The action is compared unmasked, so pointer-down and pointer-up events fall through with
        // result false.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Logger2.INSTANCE.debug(logTag, "JallevioRecyclerView ACTION_DOWN");
                lastDownX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                Logger2.INSTANCE.debug(logTag, "JallevioRecyclerView ACTION_MOVE");
                // e.g. down at x 100 and a move to 135 differ by 35, so the parent is blocked.
                if (Math.abs(lastDownX - event.getX()) > 30) {
                    result = true;
                }
                break;
        }
        // Called on every intercepted event, so blocking lasts only until the next event that
        // leaves result false.
        getParent().requestDisallowInterceptTouchEvent(result);
        return super.onInterceptTouchEvent(event);
    }

}
