/*
 * StaggeredGridLayoutManager that catches an IndexOutOfBoundsException thrown while laying out
 * children and logs it instead of letting it propagate. A flag can also switch off vertical
 * scrolling.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import unnamed.LogManager;

/**
 * 捕获布局子项时抛出的IndexOutOfBoundsException，避免崩溃
 */
public class CrashCatchStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public boolean scrollEnabled = true;

    public CrashCatchStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public CrashCatchStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the exception is caught, the rest of that layout pass is skipped and only a log
        // entry records it.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogManager.getInstance().logError("PhotoStudioListActivity_crash", "IndexOutOfBoundsException");
        }
    }

    /**
     * setScrollEnabled
     * @param flag 是否设置滚动属性
     */
    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    /**
     * canScrollVertically
     * @return boolean
     */
    @Override
    public boolean canScrollVertically() {
        // Scrolling needs both the flag and the base class's orientation check, so a horizontal
        // grid never scrolls vertically either way.
        return scrollEnabled && super.canScrollVertically();
    }
}
