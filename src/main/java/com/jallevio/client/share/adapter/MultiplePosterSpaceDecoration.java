/*
 * Spaces poster cards: the item at adapter position 0 gets leftSpace on its left, and every item
 * gets rightSpace on its right, so neighbouring cards sit rightSpace apart.
 */
package com.jallevio.client.share.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 多海报布局的间隔
 *
 */
public class MultiplePosterSpaceDecoration extends RecyclerView.ItemDecoration {
    private int leftSpace;
    private int rightSpace;

    public MultiplePosterSpaceDecoration(int leftSpace, int rightSpace) {
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call resets outRect to zero first, so every side that is not set here has no
        // offset.
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = leftSpace;
        }
        outRect.right = rightSpace;
    }
}
