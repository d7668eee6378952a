/*
 * Gives every RecyclerView item the same 4 dp inset on all four sides, so neighboring items end up
 * 8 dp apart and items touching the list edge keep 4 dp. Nothing is drawn beyond the default
 * decoration.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：设置recycleView 瀑布流item的间距
 *
 */
public class StaggeredDividerDecoration extends RecyclerView.ItemDecoration {

    // horizontal spacing of each item
    public int horizontalSpacing;

    // vertical spacing of each item
    public int verticalSpacing;

    public StaggeredDividerDecoration(Context context) {

        // The dp value is converted once, at construction, using the display metrics of that
        // moment; the cast truncates, e.g. 4 dp at density 2.75 gives 11 px.
        horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());

        verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // adding margin to all sides of the item
        outRect.left = outRect.right = horizontalSpacing;
        // Position, span and view type are not checked, so every item gets identical offsets.
        outRect.top = outRect.bottom = verticalSpacing;

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
