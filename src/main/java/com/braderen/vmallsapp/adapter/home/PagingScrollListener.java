/*
 * Turns free horizontal scrolling of a RecyclerView into one-page moves of five items and keeps a
 * RadioGroup page indicator in step. It sums horizontal scroll distance from the start of each
 * drag. Once that distance passes one twentieth of the screen width, during the fling or on
 * stopping, it moves currentPage by one, scrolls that page's first item to the left edge and
 * checks the matching radio button. The RecyclerView must use CustomZXLinearLayoutManager, whose
 * scrolling is turned off after a snap during a fling and back on when scrolling stops.
 */
package com.braderen.vmallsapp.adapter.home;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtil;

public class PagingScrollListener extends RecyclerView.OnScrollListener {
    Context context;
    RadioGroup indicatorGroup;
    boolean pagingEnabled = false;
    /**
     * Set when a drag starts and cleared after a snap, so one gesture moves at most one page.
     */
    boolean pendingSnap = false;
    int scrollState = 0;
    /**
     * Horizontal pixels scrolled since the drag began. A positive value moves toward later items.
     */
    int totalDx = 0;
    int unusedIndexA = 0;
    int currentPage = 0;
    int unusedIndexB = 0;

    public PagingScrollListener(Context context, RadioGroup indicatorGroup) {
        this.context = context;
        this.indicatorGroup = indicatorGroup;
    }

    public int getScreenWidth() {
        return DensityUtil.getScreenWidth(this.context);
    }

    /**
     * The states follow RecyclerView's constants: 0 idle, 1 dragging, 2 settling.
     */
    public void onScrollStateChanged(final RecyclerView recyclerView, int i) {
        switch (i) {
            case 0:
                final CustomZXLinearLayoutManager customZXLinearLayoutManager = (CustomZXLinearLayoutManager) recyclerView.getLayoutManager();
                // Turns scrolling back on after a snap made during a fling switched it off.
                customZXLinearLayoutManager.setScrollEnabled(true);
                if (pendingSnap) {
                    if (totalDx > 0) {
                        // The threshold is a twentieth of the screen width; on a 1080px screen,
                        // more than 54px of drag turns the page.
                        if (totalDx > (getScreenWidth() / 20)) {
                            currentPage = currentPage + 1;
                        }
                    } else if (Math.abs(totalDx) > (getScreenWidth() / 20)) {
                        currentPage = currentPage - 1;
                    }
                    // snap to the current page, falling back to the first page when out of range
                    customZXLinearLayoutManager.scrollToPositionWithOffset(currentPage * 5, 0);
                    // getChildAt returns null for an index outside the group, for example page -1
                    // or a page past the last button, and that triggers the reset to page 0.
                    RadioButton radioButton = ((RadioButton) this.indicatorGroup.getChildAt(currentPage));
                    if (radioButton != null) {
                        radioButton.setChecked(true);
                    } else {
                        customZXLinearLayoutManager.scrollToPositionWithOffset(0, 0);
                        ((RadioButton) this.indicatorGroup.getChildAt(0)).setChecked(true);
                        currentPage = 0;
                    }
                }
                pendingSnap = false;
                scrollState = 0;
                return;
            case 1:
                // A new drag clears the distance and arms a snap.
                pendingSnap = true;
                totalDx = 0;
                scrollState = 1;
                return;
            case 2:
                scrollState = 2;
                return;
            default:
        }
    }

    public void onScrolled(final RecyclerView recyclerView, int i, int i2) {
        // Distance keeps adding up while settling, so a fling can cross the threshold after the
        // finger lifts.
        totalDx += i;
        if (pendingSnap && scrollState == 2) {
            final CustomZXLinearLayoutManager customZXLinearLayoutManager = (CustomZXLinearLayoutManager) recyclerView.getLayoutManager();
            if (totalDx > 0) {
                if (totalDx <= (getScreenWidth() / 20)) {
                    return;
                }
                int i3 = currentPage + 1;
                currentPage = i3;
                customZXLinearLayoutManager.scrollToPositionWithOffset(i3 * 5, 0);
                // Stops the rest of the fling from carrying the list past the page it just snapped
                // to.
                customZXLinearLayoutManager.setScrollEnabled(false);
                pendingSnap = false;
                RadioButton radioButton = ((RadioButton) this.indicatorGroup.getChildAt(currentPage));
                if (radioButton != null) {
                    radioButton.setChecked(true);
                    return;
                }
            } else {
                if (Math.abs(totalDx) <= (getScreenWidth() / 20)) {
                    return;
                }
                int i4 = currentPage - 1;
                currentPage = i4;
                customZXLinearLayoutManager.scrollToPositionWithOffset(i4 * 5, 0);
                customZXLinearLayoutManager.setScrollEnabled(false);
                pendingSnap = false;
                RadioButton radioButton2 = ((RadioButton) this.indicatorGroup.getChildAt(currentPage));
                if (radioButton2 != null) {
                    radioButton2.setChecked(true);
                    return;
                }
            }
            // Reached only when the indicator has no button for the new page, and it resets to the
            // first page.
            customZXLinearLayoutManager.scrollToPositionWithOffset(0, 0);
            ((RadioButton) this.indicatorGroup.getChildAt(0)).setChecked(true);
            currentPage = 0;
        }
    }
}
