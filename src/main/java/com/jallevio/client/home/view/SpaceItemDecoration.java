/*
 * Adds leftSpace before the first item and rightSpace after the item at itemCount - 1, with no
 * offset for the items in between.
 */
package com.jallevio.client.home.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.Logger2;

/**
 * SpaceItemDecoration
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpace;
    private int rightSpace;
    private int itemCount;

    /**
     * SpaceItemDecoration
     *
     * @param prdLeftPadding prdLeftPadding
     * @param prdRightPadding prdRightPadding
     * @param size size
     */
    public SpaceItemDecoration(int prdLeftPadding, int prdRightPadding, int size) {
        leftSpace = prdLeftPadding;
        rightSpace = prdRightPadding;
        this.itemCount = size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
        @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (outRect != null) {
            // The last-item test runs first, so with itemCount 1 the only item gets right space
            // but no left space; itemCount is fixed at construction and not read from the adapter.
            if (parent.getChildLayoutPosition(view) == itemCount - 1) {
                outRect.right = rightSpace;
            } else if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = leftSpace;
            } else {
                Logger2.INSTANCE.debug("SpaceItemDecoration", "size = " + itemCount);
            }
        }
    }
}
