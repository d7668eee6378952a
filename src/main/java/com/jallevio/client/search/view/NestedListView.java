/*
 * Makes a platform ListView act as a nested-scrolling child by sending every NestedScrollingChild2
 * call to a NestedScrollingChildHelper that each constructor creates. The helper keeps all
 * nested-scroll state: the enabled flag and the parent found for each scroll type. The view adds
 * no state of its own. The usual call order is startNestedScroll, then the pre-scroll and scroll
 * dispatches, then stopNestedScroll. A dispatch only reaches a parent after a start call has found
 * one.
 */
package com.jallevio.client.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;

/**
 * ListView with NestedScroll support.
 *
 */
public class NestedListView extends ListView implements NestedScrollingChild2 {

    /**
     * Stays null until initHelper runs, which happens only after the superclass constructor has
     * returned.
     */
    private NestedScrollingChildHelper nestedHelper;

    public NestedListView(Context context) {
        super(context);
        initHelper();
    }

    public NestedListView(Context context, AttributeSet set) {
        super(context, set);
        initHelper();
    }

    public NestedListView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initHelper();
    }

    /**
     * Runs as the last step of each constructor, so the helper exists before any caller outside
     * the constructor can use the view.
     */
    private void initHelper() {
        nestedHelper = new NestedScrollingChildHelper(this);
        // Turns nested scrolling on by default; any call to the override made while the superclass
        // constructor ran was dropped by the null check below.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * The forms without a type argument are handled by the helper as touch scrolls; when the
     * parent takes part of the distance, the helper writes it into consumed[0] and consumed[1].
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return nestedHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Guards the window during the superclass constructor, when nestedHelper is not yet
        // assigned.
        if (nestedHelper != null) {
            nestedHelper.setNestedScrollingEnabled(enabled);
        }
    }

    /**
     * Returns true only when the helper finds an ancestor that accepts a scroll on the given axes.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return nestedHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        nestedHelper.stopNestedScroll(type);
    }
}
