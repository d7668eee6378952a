/*
 * Sets item offsets for a StaggeredGridLayoutManager. Items in even spans get a right inset and
 * items in odd spans get a left inset, so two facing columns sit 2 × sideSpacing apart while the
 * outer edges get no side inset. Items whose adapter view type is 1 get no side inset. Top and
 * bottom insets apply to every item. The spacings are kept in dp and converted on each call.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    // 上间距 单位是DP 是个数值
    public int topSpacing;
    // 下间距 单位是DP 是个数值
    public int bottomSpacing;
    // 左右间距 单位是DP 是个数值
    public int sideSpacing;

    /**
     * 设置间距
     *
     * @param topSpacing    上间距 单位是DP 是个数值
     * @param bottomSpacing 下间距 单位是DP 是个数值
     * @param sideSpacing   左右间距 单位是DP 是个数值
     */
    public StaggeredDividerItemDecoration(Context context, int topSpacing, int bottomSpacing, int sideSpacing) {
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
        this.sideSpacing = sideSpacing;
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        StaggeredGridLayoutManager.LayoutParams lp = null;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        }
        // Views without staggered layout params keep the zero offsets set by the super call.
        if (null == lp) {
            return;
        }
        int itemIndex = lp.getSpanIndex();
        // The conversion runs on every call with the current display metrics and truncates, e.g. 5
        // dp at density 2 gives 10 px.
        int sideSpacingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sideSpacing, context.getResources().getDisplayMetrics());
        int bottomSpacingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomSpacing, context.getResources().getDisplayMetrics());
        int topSpacingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topSpacing, context.getResources().getDisplayMetrics());

        int position = lp.getViewLayoutPosition();
        // Without an adapter the type stays 0, so side insets still apply.
        int viewType = 0;
        // 类型为1的item左右不留空
        if (parent != null && parent.getAdapter() != null) {
            viewType = parent.getAdapter().getItemViewType(position);
        }

        // Only span parity is checked: with sideSpacing 5 dp at density 2, span 0 gets 10 px on
        // the right and span 1 gets 10 px on the left, giving a 20 px gap between them.
        if (itemIndex % 2 == 0 && viewType != 1) {
            outRect.right = sideSpacingDp;
        } else if (viewType != 1) {
            outRect.left = sideSpacingDp;
        }
        outRect.bottom = bottomSpacingDp;
        outRect.top = topSpacingDp;
    }
}
