/*
 * Sets RecyclerView item offsets by spacingType. Type 0 spreads spacing across a four-column grid
 * and adds it below each item, 1 adds it on the left, 2 below, and 3 lays out a row with a gap
 * after each item plus one before the first. Any other value adds nothing.
 */
package com.jallevio.client.photo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 分割设置
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int spacingType;

    public SpaceItemDecoration(int spacingType, int spacing) {
        this.spacingType = spacingType;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (0 == spacingType) {
            // Columns run 1 to 4. The left offset is spacing * (col - 1) / 4 and the right is
            // spacing * (4 - col) / 4, so neighbouring items add up to one full spacing. Example
            // with spacing 12 and position 5: column 2 gets left 3 and right 6, and column 1's
            // right of 9 plus 3 makes a gap of 12.
            int index = parent.getChildAdapterPosition(view) % 4;
            index += 1;
            outRect.left = spacing * (index - 1) / 4;
            outRect.right = spacing * (4 - index) / 4;
            outRect.bottom = spacing;
        } else if (1 == spacingType) {
            outRect.left = spacing;
        } else if (3 == spacingType) {
            // Only the first item gets a leading gap; every item gets a trailing one.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = spacing;
            }
            outRect.right = spacing;
        } else if (2 == spacingType) {
            outRect.bottom = spacing;
        }
    }

}
