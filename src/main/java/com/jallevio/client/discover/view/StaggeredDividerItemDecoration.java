/*
 * Adds spacing around items in a two-column StaggeredGridLayoutManager list. Every item gets top
 * and bottom gaps, and items in odd spans also get a left gap. The three constructor values are dp
 * amounts, converted to pixels on each getItemOffsets call.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int mTop;
    private int mMiddle;
    private int mBottom;
    private final Context mContext;

    public StaggeredDividerItemDecoration(Context context, int top, int bottom, int middle) {
        mTop = top;
        mBottom = bottom;
        mMiddle = middle;
        this.mContext = context;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        StaggeredGridLayoutManager.LayoutParams params = null;
        if(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
            params=(StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams();
        }
        int position = 0;
        if(params!=null){
            position=params.getSpanIndex();
        }

        // mMiddleTop is converted from mMiddle, mMiddleBottom from mBottom and mMiddleHeight from
        // mTop. At density 3, a 6 dp value becomes 18 px, and the int cast drops any fraction.
        int mMiddleTop= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mMiddle, mContext.getResources().getDisplayMetrics());
        int mMiddleBottom= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mBottom, mContext.getResources().getDisplayMetrics());
        int mMiddleHeight= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTop, mContext.getResources().getDisplayMetrics());
        // Span 0 gets no left gap, and so does any view without staggered params, which counts as
        // span 0. Span 1 gets the middle gap between the columns.
        if (position % 2 == 0) {
            outRect.left = 0;
        } else {
            outRect.left = mMiddleTop;
        }
        outRect.bottom=mMiddleBottom;
        outRect.top=mMiddleHeight;
    }
}
