package com.jallevio.client.framework.view;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns a pager's callbacks into per-title events for CommonNavigator: while the pager scrolls,
 * the two titles around the scroll position enter and leave by the page offset; titles further
 * away are set fully left, reported with isSlide so the navigator leaves its title line alone; on
 * a selection the new title is selected and the old ones deselected. Written from its callers.
 */
public class NavigatorScrollHelper {
    private ScrollListener scrollListener;
    private int totalCount;
    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastPositionOffsetSum = -1f;
    private boolean[] selected = new boolean[0];
    private float[] enterPercents = new float[0];

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * A new count forgets every title's state; the current index is kept inside the new range.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        selected = new boolean[totalCount];
        enterPercents = new float[totalCount];
        if (currentIndex >= totalCount) {
            currentIndex = Math.max(0, totalCount - 1);
        }
        lastPositionOffsetSum = -1f;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getScrollState() {
        return scrollState;
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (position < 0 || position >= totalCount) {
            return;
        }
        float positionOffsetSum = position + positionOffset;
        boolean leftToRight = lastPositionOffsetSum < 0 || positionOffsetSum >= lastPositionOffsetSum;
        lastPositionOffsetSum = positionOffsetSum;
        int nextIndex = position + 1;
        for (int i = 0; i < totalCount; i++) {
            if (i != position && i != nextIndex) {
                dispatchLeave(i, 1.0f, leftToRight, true);
            }
        }
        if (nextIndex >= totalCount) {
            dispatchEnter(position, 1.0f - positionOffset, leftToRight);
            return;
        }
        if (leftToRight) {
            dispatchLeave(position, positionOffset, true, false);
            dispatchEnter(nextIndex, positionOffset, true);
        } else {
            dispatchLeave(nextIndex, 1.0f - positionOffset, false, false);
            dispatchEnter(position, 1.0f - positionOffset, false);
        }
    }

    public void onPageSelected(int position) {
        if (position < 0 || position >= totalCount) {
            return;
        }
        currentIndex = position;
        dispatchSelected(position);
        for (int i = 0; i < totalCount; i++) {
            if (i != position && selected[i]) {
                selected[i] = false;
                if (scrollListener != null) {
                    scrollListener.onDeselected(i, totalCount);
                }
            }
        }
        // Without a scroll (a jump with no animation) no offsets follow, so the titles are set at
        // once.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            for (int i = 0; i < totalCount; i++) {
                if (i != position) {
                    dispatchLeave(i, 1.0f, position > i, true);
                }
            }
            dispatchEnter(position, 1.0f, true);
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            lastPositionOffsetSum = -1f;
        }
    }

    private void dispatchSelected(int index) {
        selected[index] = true;
        if (scrollListener != null) {
            scrollListener.onSelected(index, totalCount);
        }
    }

    private void dispatchEnter(int index, float enterPercent, boolean leftToRight) {
        if (enterPercents[index] == enterPercent) {
            return;
        }
        enterPercents[index] = enterPercent;
        if (scrollListener != null) {
            scrollListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    private void dispatchLeave(int index, float leavePercent, boolean leftToRight, boolean isSlide) {
        float enterPercent = 1.0f - leavePercent;
        if (enterPercents[index] == enterPercent) {
            return;
        }
        enterPercents[index] = enterPercent;
        if (scrollListener != null) {
            scrollListener.onLeave(index, totalCount, leavePercent, leftToRight, isSlide);
        }
    }

    /**
     * Receives the per-title events.
     */
    public interface ScrollListener {
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight, boolean isSlide);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }
}
