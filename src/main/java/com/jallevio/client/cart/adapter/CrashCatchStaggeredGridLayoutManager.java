/*
 * StaggeredGridLayoutManager that catches IndexOutOfBoundsException during child layout and logs
 * it instead of crashing. It also lets callers turn off vertical scrolling at runtime.
 */
package com.jallevio.client.cart.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.logmaker.LogMaker;

public class CrashCatchStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Defaults to true, so scrolling behaves as in the superclass until setScrollEnabled(false) is
     * called.
     */
    private boolean scrollEnabled = true;

    public CrashCatchStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CrashCatchStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is only logged, so it does not propagate out of the layout pass.
            LogMaker.error("PhotoStudioListActivity_crash", e.getMessage());
        }
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling needs both the flag and the superclass answer, so a horizontal grid
        // never scrolls vertically whatever the flag says.
        return scrollEnabled && super.canScrollVertically();
    }
}
