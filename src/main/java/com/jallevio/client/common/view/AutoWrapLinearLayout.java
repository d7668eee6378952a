/*
 * A LinearLayout that flows its children left to right and starts a new row when the next child,
 * with its left and right cell margins, would pass the width given by setDisplayWidth minus
 * padding. Placement happens inside onMeasure: each child is measured unconstrained,
 * layoutChildren positions them and computes totalHeight, and the measured size is resolved from
 * displayWidth and totalHeight. With the single-line flag set, children beyond the allowed number
 * of rows are removed from the layout. setDisplayWidth must be called before measuring, since the
 * row width comes only from that field.
 */
package com.jallevio.client.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.logmaker.LogMaker;

/**
 *  描述：自动换行的线性布局(cellMarginLeft表示左边的边距，其他三个以此类推)
 */
public class AutoWrapLinearLayout extends LinearLayout {
	
	/**
	 * Rows wrapped so far in the current pass, counted from 0; reset at the start of each
	 * layoutChildren call and advanced only when singleLine is set.
	 */
	private int lineCount;
	private int maxLines;// 支持的最大行数（从0开始计数）
	private int lastRowHeight;// 上一行使用的高度
	private int displayWidth;// 布局可用的宽度
	private int totalHeight;// 整个layout的总高度
	
	/**
	 * 每个单元格各个边的边距
	 */
	private int cellMarginLeft = 0;
    private int cellMarginRight = 0;
    private int cellMarginTop = 0;
    private int cellMarginBottom = 0;
    private boolean singleLine = false; //自定义单行标记

    public AutoWrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    /**
     * 设置是否限制行数，并将最大行数重置为一行
     * @param inAllAllEvaluationsLayout
     */
    public void setSingleLine(boolean inAllAllEvaluationsLayout) {
        this.singleLine = inAllAllEvaluationsLayout;
        // maxLines 0 keeps only row 0 when the single-line flag is on.
        maxLines = 0;
    }

    /**
     * 设置最大行数标记
     * @param maxCount
     */
    public void setMaxLines(boolean singleLine, int maxCount) {
        this.singleLine = singleLine;
        // A count of 1 or less leaves maxLines as it was; for example, maxCount 3 gives maxLines
        // 2, allowing rows 0 to 2.
        if (maxCount > 1){
            this.maxLines = maxCount - 1;//变为和从0开始计数的lineCount一样的标记
        }
    }
	
	/**
	 * 只记录边界，子view在onMeasure中布局
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are not positioned here, so a layout pass without a new measure leaves them
		// where onMeasure put them.
		layoutRight = r;
		layoutLeft = l;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Specs of size 0 with UNSPECIFIED let each child take its preferred size, so a child
		// wider than the row keeps its full width.
		int widthMode = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightMode = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i); 
			if (child != null) {
				child.measure(widthMode, heightMode);
			}
		}
		// 计算好每个childview 的位置（layout 方法）
		layoutChildren();
		// resolveSize lets an EXACTLY parent spec replace these values and caps them under
		// AT_MOST.
		int realW = resolveSize(displayWidth, widthMeasureSpec);
		int realH = resolveSize(totalHeight, heightMeasureSpec);
		setMeasuredDimension(realW, realH);
	}
	
	
	private int layoutRight;// onLayout 传入的右边界
	private int layoutLeft;// onLayout 传入的左边界
	/**
	 * 布局所有childview
	 */
	private void layoutChildren() {
		int rowLeft = 0;// 当前行开始的x位置
		int rowTop = 0;// 当前行开始的y位置
		int left = 0; 
		int top = 0;
		int right = 0;
		int bottom = 0;
		int layoutWidth = 0;
		int layoutHeight = 0;
		
		int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Row width available to children; padding is removed here and added back to each child's
        // position below.
        int mDisplayWidth = displayWidth - paddingLeft - paddingRight;
        int mTotalWidth = 0;// 当前行已使用的宽度
        lineCount = 0;
		
		// 开始布局子view
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			layoutWidth = child.getMeasuredWidth();
			layoutHeight = child.getMeasuredHeight();
			
			mTotalWidth += cellMarginLeft;
			mTotalWidth += layoutWidth;
			mTotalWidth += cellMarginRight;
            // Margins count toward the row width, and a child wraps only when it passes the
            // width. For example, with a width of 300, 10 px margins and 100 px children, the third
            // child brings the total to 360 and wraps.
            if (mTotalWidth > mDisplayWidth){
                // Wraps are counted only with singleLine set and from the second child on. Once
                // lineCount passes maxLines, this child and all after it are removed from the last
                // index down, so lower indices stay valid, and the loop stops; with maxLines 0 the
                // first wrap ends the first row.
                if (isSingleLine() && i > 0){ //超过最大行数就直接抛弃后面的标签
                    lineCount++;
                    if (lineCount > maxLines){
                        for (int index = count - 1; index >= i; index--){
                            try {
                                removeView(getChildAt(index));
                            } catch (Exception e){
                                LogMaker.info("AutoWrapLinearLayout", "AutoWrapLinearLayout remove exception");
                            }
                        }
                        break;
                    }
                }

                // 换行
                if (i > 0){//第一个子view的宽度就超过了时不换行
                    View lastChild = getChildAt(i - 1);
                    // The next row's top advances by the height of the child just before this one,
                    // the last on the finished row, plus top and bottom margins; for 40 px
                    // children with 5 px margins, rowTop grows by 50.
                    lastRowHeight = lastChild.getMeasuredHeight();
                    rowLeft = 0;
                    // Row width restarts with only this child and its margins, so the child that
                    // overflowed opens the new row.
                    mTotalWidth = rowLeft;
                    mTotalWidth += cellMarginLeft;

                    rowTop += cellMarginTop;
                    rowTop += lastRowHeight;
                    rowTop += cellMarginBottom;
                    layoutWidth = child.getMeasuredWidth();
                    layoutHeight = child.getMeasuredHeight();
                    mTotalWidth += layoutWidth;
                    mTotalWidth += cellMarginRight;
                }
			}
			
            left = rowLeft + cellMarginLeft + paddingLeft;
            top = rowTop + cellMarginTop + paddingTop;
            right = left + layoutWidth;
            bottom = top + layoutHeight;
            child.layout(left, top, right, bottom);
			
			rowLeft += cellMarginLeft;
			rowLeft += layoutWidth;
			rowLeft += cellMarginRight;
		}
		// Uses the final row's top plus the height of the last child examined; with no children
		// this is padding plus top and bottom margins.
		totalHeight = paddingTop + rowTop + cellMarginTop + layoutHeight + cellMarginBottom + paddingBottom;
		
	}

	public void setDisplayWidth(int displayWidth) {
		// Only stores the width; no new measure is requested, so the change applies on the next
		// measure pass.
		this.displayWidth = displayWidth;
	}

	public void setCellMarginLeft(int cellMarginLeft) {
		this.cellMarginLeft = cellMarginLeft;
	}

	public void setCellMarginRight(int cellMarginRight) {
		this.cellMarginRight = cellMarginRight;
	}

	public void setCellMarginTop(int cellMarginTop) {
		this.cellMarginTop = cellMarginTop;
	}

	public void setCellMarginBottom(int cellMarginBottom) {
		this.cellMarginBottom = cellMarginBottom;
	}
	
}
