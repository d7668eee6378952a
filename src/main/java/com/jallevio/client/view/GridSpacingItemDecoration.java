/*
 * Adds gaps around RecyclerView items from fixed per-position tables. getItemOffsets looks up the
 * item's adapter position and hands it to one of three table methods chosen by layoutMode. Each
 * table writes left, top and right offsets and never a bottom one. Indexes 0 to 2 get no top gap,
 * and later indexes get spacing on top.
 */
package com.jallevio.client.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.logmaker.LogMaker;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;
    int sideSpacing;
    /**
     * Only 1, 2 and 4 select a table; any other value leaves outRect as it was passed in.
     */
    int layoutMode;

    /**
     * 构造函数
     *
     * @param layoutMode  布局模式类型
     * @param spacing     内部间距
     * @param sideSpacing 边界间距
     */
    public GridSpacingItemDecoration(int layoutMode, int spacing, int sideSpacing) {
        LogMaker.info("GridSpacingItemDecoration", "GridSpacingItemDecoration");
        this.layoutMode = layoutMode;
        this.spacing = spacing;
        this.sideSpacing = sideSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (outRect == null) {
            return;
        }

        // -1 stands for no position, both when parent or view is null and when
        // getChildAdapterPosition returns RecyclerView.NO_POSITION; it matches no listed index, so
        // it lands in each table's last branch.
        int pos = -1;
        if (parent != null && view != null) {
            pos = parent.getChildAdapterPosition(view);
        }

        switch (layoutMode) {
            case 1:
                operaRectABC(pos, outRect);
                break;
            case 2:
                operaRectAC(pos, outRect);
                break;
            case 4:
                operaRectBC(pos, outRect);
                break;
            default:
                break;
        }
    }

    /**
     * Mode 1 table: 0 gets sideSpacing on the left, 2 gets it on the right, 4 and 7 get it on the
     * right, and 5 gets it on the left. For example, pos 5 with spacing 8 and sideSpacing 16 gives
     * left 16, top 8, right 8.
     */
    private void operaRectABC(int pos, Rect outRect) {
        LogMaker.info("GridSpacingItemDecoration", "operaRectABC");
        if (pos == 0 || pos == 1) {
            if (pos == 0) {
                outRect.set(sideSpacing, 0, spacing, 0);
            } else {
                outRect.set(0, 0, spacing, 0);
            }
        } else if (pos == 4 || pos == 7) {
            outRect.set(0, spacing, sideSpacing, 0);
        } else if (pos == 2) {
            outRect.set(0, 0, sideSpacing, 0);
        } else if (pos == 5) {
            outRect.set(sideSpacing, spacing, spacing, 0);
        } else {
            outRect.set(0, spacing, spacing, 0);
        }
    }

    /**
     * Mode 4 differs from mode 1 only in which indexes take sideSpacing: 3 and 6 on the right, and
     * 4 on the left.
     */
    private void operaRectBC(int pos, Rect outRect) {
        LogMaker.info("GridSpacingItemDecoration", "operaRectBC");

        if (pos == 0 || pos == 1) {
            if (pos == 0) {
                outRect.set(sideSpacing, 0, spacing, 0);
            } else {
                outRect.set(0, 0, spacing, 0);
            }
        } else if (pos == 3 || pos == 6) {
            outRect.set(0, spacing, sideSpacing, 0);
        } else if (pos == 2) {
            outRect.set(0, 0, sideSpacing, 0);
        } else if (pos == 4) {
            outRect.set(sideSpacing, spacing, spacing, 0);
        } else {
            outRect.set(0, spacing, spacing, 0);
        }
    }

    /**
     * Mode 2 has no left-side entry past 0: 3 and 5 take sideSpacing on the right, and every other
     * index from 3 up gets spacing on top and right.
     */
    private void operaRectAC(int pos, Rect outRect) {
        LogMaker.info("GridSpacingItemDecoration", "operaRectAC");
        if (pos == 0 || pos == 1) {
            if (pos == 0) {
                outRect.set(sideSpacing, 0, spacing, 0);
            } else {
                outRect.set(0, 0, spacing, 0);
            }
        } else if (pos == 3 || pos == 5) {
            outRect.set(0, spacing, sideSpacing, 0);
        } else if (pos == 2) {
            outRect.set(0, 0, sideSpacing, 0);
        } else {
            outRect.set(0, spacing, spacing, 0);
        }
    }
}
