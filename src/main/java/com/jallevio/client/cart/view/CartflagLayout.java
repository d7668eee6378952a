/*
 * A flow layout that places visible children from left to right and starts a new row when the next
 * child, with its horizontal margins, would pass the available width. onMeasure works out the size
 * from the widest row and the sum of row heights, using the width from the parent's spec. onLayout
 * repeats the row grouping with the real width, stores each row's children and height in two
 * parallel lists, and then places every child row by row through the private layout helper. The
 * layout-params overrides make sure each child carries MarginLayoutParams, which both passes cast
 * to. Children marked GONE are skipped in both passes.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CartflagLayout extends ViewGroup {

    /*
     * 所有的孩子view
     */
    private List<List<View>> mAllChildViews = new ArrayList<List<View>>();
    /*
     * 每行的高度
     */
    private List<Integer> mLineHeight = new ArrayList<Integer>();

    public CartflagLayout(Context context) {
        this(context, null);
    }

    public CartflagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartflagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Places one child inside its margins at the pen position and returns the x for the next
     * child. Example: l 10, leftMargin 4, width 50, rightMargin 6 puts the child at 14..64 and
     * returns 70. The top margin moves only this child down; the row top t stays the same.
     */
    private int layout(int l, int t, View child,
                       MarginLayoutParams mp) {
        int lc = l + mp.leftMargin;
        int tc = t + mp.topMargin;
        int rc = lc + child.getMeasuredWidth();
        int bc = tc + child.getMeasuredHeight();
        child.layout(lc, tc, rc, bc);
        return l + mp.leftMargin + child.getMeasuredWidth() + mp.rightMargin;
    }

    /**
     * Children inflated from XML get MarginLayoutParams here, so margin attributes written on them
     * are read.
     */
    @Override public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Params that fail checkLayoutParams, such as plain LayoutParams passed to addView, are
     * converted here and lose nothing but their type.
     */
    @Override protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 清空所有的List和lineHeights
        mAllChildViews.clear();
        // Both lists are rebuilt on every layout pass, so rows from an earlier pass with different
        // children or width never remain.
        mLineHeight.clear();
        // 获取当前ViewGroup的宽度
        int width = getWidth();
        // 存储每行的孩子View
        List<View> lineViews = new ArrayList<View>();

        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        // 遍历所有的孩子
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 超出宽度时换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
                mLineHeight.add(lineHeight);
                mAllChildViews.add(lineViews);

                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineWidth = 0;
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        // 记录最后一行
        mLineHeight.add(lineHeight);
        mAllChildViews.add(lineViews);

        int left = 0;
        int top = 0;
        // 得到总行数
        int lineNums = mAllChildViews.size();
        for (int i = 0; i < lineNums; i++) {
            // 每一行的所有的views
            lineViews = mAllChildViews.get(i);
            // 当前行的最大高度
            lineHeight = mLineHeight.get(i);
            // Every row starts again at x 0; padding is not added.
            left = 0;

            // 遍历当前行所有的View
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = null;
                if (child.getLayoutParams() instanceof MarginLayoutParams) {
                    lp = (MarginLayoutParams) child.getLayoutParams();
                }
                if (lp == null) {
                    return ;
                }

                // 计算childView的left,top,right,bottom
                left = layout(left, top, child, lp);
            }
            // The next row starts below this row's tallest child, measured with its vertical
            // margins.
            top += lineHeight;
        }

    }

    /**
     * Uses the same wrap rule as onLayout, but against the spec width instead of getWidth().
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        //当前行的宽度
        int lineWidth = 0;
        //每一行的高度，累加至height
        int lineHeight = 0;
        int cCount = getChildCount();
        //获得父控件建议的widthSize和heightSize
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //遍历所有的孩子
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            //测量子View
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //得到LayoutParams
            MarginLayoutParams lp = null;
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                lp = (MarginLayoutParams) child.getLayoutParams();
            }
            if (lp == null) {
                return ;
            }
            // These margins come from each child's own params.
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            //如果这一行加上i个child宽度大于可用宽度
            if (lineWidth + childWidth > widthSize) {
                //1>.比较宽度
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;

                //2>.保存高度
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                // 叠加
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        //最后一个child
        // The last line is only counted here. Example: widthSize 300 and three children
        // each 120 wide and 40 tall after margins. The third child wraps, giving width 240
        // and height 80.
        width = Math.max(width, lineWidth);
        height += lineHeight;

        // In EXACTLY mode the spec size wins. In AT_MOST and UNSPECIFIED modes the content size is
        // used, so a wrap_content layout shrinks to its widest row and its summed rows. Padding is
        // not added to either value.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
    }

}
