/*
 * RecyclerView item decoration that sets per-item spacing in getItemOffsets according to a type
 * chosen at construction. The constructors store left, top, right and bottom spacing, or one value
 * for all four, and one of them also records spanCount for staggered grids. Each type writes only
 * some sides of outRect and leaves the others untouched.
 */
package com.jallevio.client.framework.entity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_MAIN = 0;
    public static final int TYPE_BOTTOM = 1;
    public static final int TYPE_TOP_CONTENT = 2;
    public static final int TYPE_DEFAULT = 3;

    public static final int TYPE_DISCOVER = 4;

    private int type;
    private int leftSpace;
    private int rightSpace;
    private int topSpace;
    private int bottomSpace;

    public SpaceItemDecoration(int type, int space) {
        this(type, space, space, space, space);
    }

    /**
     * Defaults to 1, so without the three-argument constructor a span index 0 item is also the
     * last span and gets both left and right spacing under TYPE_DISCOVER.
     */
    private int spanCount = 1;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (type) {//按照类型，设置item的偏移

            // e.g. TYPE_MAIN with space 8 gives each item 8 on the right and bottom and nothing on
            // the left or top.
            case TYPE_MAIN:
                outRect.right = rightSpace;
                outRect.bottom = bottomSpace;
                break;
            case TYPE_BOTTOM:
                outRect.left = leftSpace;
                break;
            case TYPE_TOP_CONTENT:
                outRect.bottom = bottomSpace;
                break;
            case TYPE_DISCOVER:
                StaggeredGridLayoutManager.LayoutParams params = null;
                // Only children of a staggered grid carry span info; for any other layout params
                // the superclass offsets are used.
                if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                }

                if (params == null) {
                    super.getItemOffsets( outRect, view, parent, state );
                    return;
                }

                // getSpanIndex gives the column the item sits in, while getViewLayoutPosition
                // gives the position used to look up its view type.
                int position = params.getSpanIndex();
                int layoutPostion = params.getViewLayoutPosition();

                int itemType = 0;

                // Without a parent or adapter, itemType stays 0, so the item takes the superclass
                // offsets.
                if( parent != null && parent.getAdapter() != null ){
                    itemType = parent.getAdapter().getItemViewType( layoutPostion );
                }

                // Only items of view type 100001 get spacing: the first column gets left spacing
                // and the last column right spacing; e.g. with spanCount 3, column 0 gets left,
                // column 2 gets right and column 1 gets neither.
                if( itemType == 100001 ){
                    if( position == 0  ){
                        outRect.left = leftSpace;
                    }

                    if(  position+1 == spanCount ){
                        outRect.right = rightSpace;
                    }
                }else{
                    super.getItemOffsets( outRect, view, parent, state );
                }

                break;

            case TYPE_DEFAULT:
                outRect.left = leftSpace;
                outRect.top = topSpace;
                break;
            // Any type outside 0 to 4 applies all four spacings.
            default:
                outRect.left = leftSpace;
                outRect.top = topSpace;
                outRect.right = rightSpace;
                outRect.bottom = bottomSpace;
        }
    }


    /**
     * Uses one spacing for every side, plus the span count TYPE_DISCOVER needs to find the last
     * column.
     */
    public SpaceItemDecoration(int type, int space, int spanCount ) {
        this(type, space, space, space, space);
        this.spanCount = spanCount;
    }

    public SpaceItemDecoration(int type, int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.type = type;
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
    }
}
