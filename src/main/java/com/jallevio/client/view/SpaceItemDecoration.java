/*
 * Adds leftSpace before the first item and rightSpace after the item at itemCount - 1, judged by
 * layout position; all other items keep outRect as it was passed in.
 */
package com.jallevio.client.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.logmaker.LogMaker;

/**
 * 自定义分割线
 *
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpace;

    private int rightSpace;

    private int itemCount;

    public SpaceItemDecoration(int leftSpace, int rightSpace, int itemCount) {
        LogMaker.info("SpaceItemDecoration", "SpaceItemDecoration");
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        if (outRect != null) {
            // With itemCount 1, the only item matches this first test and gets the right space
            // alone, because the else branch skips the left one.
            if (parent.getChildLayoutPosition(view) == itemCount - 1) {
                outRect.right = rightSpace;
            } else if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = leftSpace;
            }
        }
    }
}
