/*
 * Hosts a floating child that the user drags up and down while it stays pinned near the right
 * edge, and remembers where it was dropped. ViewDragHelper gets the gesture through
 * onInterceptTouchEvent and onTouchEvent. Its vertical clamp writes each new position into the
 * static topMargin. On every layout pass, applyTopMargin copies that position into the first
 * child's layout params. When the finger lifts, saveTopMargin persists the position to preferences
 * only if exactly one of a fixed set of scene views is visible. Otherwise it clears the saved
 * value. The constructor reads the saved value back and caps it by screen height.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.jallevio.client.product.R;

import org.xutils.common.util.DensityUtil;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.SwitchManager;
import unnamed.LogManager;

public class VerticalDragContainer extends RelativeLayout {

    public ViewDragHelper dragHelper;

    public static int getTopMargin() {
        return topMargin;
    }

    /**
     * Returns the value just stored so a caller can assign and use it in one expression.
     */
    public static int setTopMargin(int top) {
        topMargin = top;
        return topMargin;
    }

    /**
     * Static accessor for the per-instance floor, which is the larger of the status bar and notch
     * heights.
     */
    public static int getMinTopMargin(VerticalDragContainer container) {
        return container.minTopMargin;
    }

    /**
     * Static, so every instance reads and writes one shared position; -1 until a constructor loads
     * it.
     */
    public static int topMargin = -1;
    public int rightMargin = -1;

    public static int getRightMargin(VerticalDragContainer container) {
        return container.rightMargin;
    }

    public int minTopMargin = -1;

    public VerticalDragContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 16dp gap is kept from the right edge, both by the horizontal drag clamp and by
        // applyTopMargin.
        rightMargin = DensityUtil.dip2px(16f);
        minTopMargin = Math.max(ViewUtils.getStatusBarHeight(getContext()),
                StatusBarUtils.getNotchHeight(getContext()));
        // Falls back to 124dp when no position has been saved yet.
        int defaultMaxTopMargin = DensityUtil.dip2px(124f);
        topMargin = SharedPerformanceManager.getDefaultInstance().getEncryptInt("vertical_drag_top_margin", defaultMaxTopMargin);
        // Keeps at least 180dp below the stored top; e.g. a 2340px screen at density 3 caps it at
        // 2340 - 540 = 1800.
        int maxTopMargin = SwitchManager.getScreenHeight() - DensityUtil.dip2px(180f);
        topMargin = Math.min(topMargin, maxTopMargin);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Ignores the proposed left, so a drag can only move the child vertically.
                return getWidth() - child.getWidth() - rightMargin;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Clamps to [minTopMargin, height - max(child height, 180dp)] and records the
                // result; e.g. height 2000, child 300, floor 80 at density 3 gives [80, 1460], so
                // a proposed top of 40 becomes 80.
                topMargin = Math.min(Math.max(top, minTopMargin),
                        getHeight() - Math.max(child.getHeight(), DensityUtil.dip2px(180f)));
                return topMargin;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A positive range is what lets ViewDragHelper start a vertical drag on a
                // clickable child.
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child may be captured, whichever one is under the pointer.
                return true;
            }
        });
    }

    public final boolean isOnlyOneChildVisible() {
        // Once more than one scene view was counted, the count is not refreshed again.
        if (visibleChildCount > 1 || getChildCount() <= 0) {
            return false;
        }

        // Scene views are only looked up when the sole child is a LinearLayout that contains them.
        if (getChildCount() == 1 && getChildAt(0) instanceof LinearLayout) {
            LinearLayout rootLayout = (LinearLayout) getChildAt(0);
            int[] liveChildViewIds = new int[]{
                    R.id.ll_LiveInter,
                    R.id.img_LiveVideo_Card,
                    R.id.gallery_scene_arglass_group,
                    R.id.gallery_scene_arpose_group,
                    R.id.gallery_scene_3d_group,
                    R.id.gallery_scene_watch_group
            };
            // Reset before counting so the result reflects the current visibility of the six ids.
            visibleChildCount = 0;
            for (int id : liveChildViewIds) {
                View child = rootLayout.findViewById(id);
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    visibleChildCount++;
                }
            }
        } else {
            // Any other child layout counts as zero, so the method returns false.
            visibleChildCount = 0;
        }
        return visibleChildCount == 1;
    }

    public final void saveTopMargin() {
        // Skips saving while topMargin is still below the floor, including its initial -1.
        if (topMargin < minTopMargin) {
            return;
        }
        LogManager.Companion.info("VerticalDragContainer", "save top margin called");
        boolean isOnlyOneChildVisible = isOnlyOneChildVisible();
        if (isOnlyOneChildVisible) {
            SharedPerformanceManager.getDefaultInstance().putEncryptedInt(topMargin, "vertical_drag_top_margin");
            LogManager.Companion.info("VerticalDragContainer", "save top margin " + topMargin + ", height " + getHeight());
        } else {
            // Dropping the saved value makes the next constructor fall back to the 124dp default.
            SharedPerformanceManager.getDefaultInstance().remove("vertical_drag_top_margin");
        }
    }

    public final void applyTopMargin() {
        if (getChildCount() < 1) {
            return;
        }

        if (topMargin < minTopMargin) {
            return;
        }

        View child = getChildAt(0);
        if (!(child.getLayoutParams() instanceof LayoutParams)) {
            return;
        }

        LayoutParams lp = (LayoutParams)child.getLayoutParams();
        // Capped so the child never extends past the bottom. The params are only rewritten when
        // they differ, so calling this from onLayout does not trigger an endless relayout.
        int topM = Math.min(topMargin, getHeight() - child.getHeight());
        if (lp.rightMargin != rightMargin || lp.topMargin != topM) {
            lp.rightMargin = rightMargin;
            lp.topMargin = topM;
            child.setLayoutParams(lp);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Clickable children consume ACTION_DOWN, so the rest of the gesture keeps flowing through
        // onInterceptTouchEvent, where the drag helper can take it over.
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).setClickable(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTopMargin();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // The position is persisted once per gesture, at the moment the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            saveTopMargin();
        }
        return false;
    }

    /**
     * Result of the last scene scan; once above 1 it stops isOnlyOneChildVisible from rescanning.
     */
    public int visibleChildCount = 0;
}
