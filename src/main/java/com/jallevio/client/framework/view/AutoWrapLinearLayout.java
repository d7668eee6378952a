package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.LogManager;

/**
 * linearlayout自动换行的自定义view,并根据需要是否自动换行
 *
 */
public class AutoWrapLinearLayout extends LinearLayout {
    // 定义子控件的左, 右, 上, 下边距
    // 具体的 边距 可以自行设定或通过接口 设定
    public int itemMarginLeft = 0;

    public int itemMarginRight = 0;

    public int itemMarginTop = 0;

    public int itemMarginBottom = 0;

    // 自定义布局宽
    public int layoutWidth;

    // 自定义布局高
    public int totalHeight;

    // 测量子控件后的行高
    public int rowHeight;

    // 自定义布局的行数
    public int lineCount;

    // 保存每个子控件哪一行的列表
    public int[] childLineIndexes;

    // 保存每个子控件 换行后 现在行是第几个
    public int[] childOrders;

    // 是否评论行
    public boolean commentLine = false;

    // 是否截取文本
    public boolean truncated = false;

    // 最大行数
    public int maxLines;

    /**
     * 构造方法
     *
     * @param context 上下文context对象
     * @param attrs AttributeSet对象
     */
    public AutoWrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 子控件布局方法
     *
     * @param x x
     * @param y y
     * @param rowWidth rowWidth
     * @param linechildCount linechildCount
     * @param maxLineHeight maxLineHeight
     * @param line line
     * @param order order
     * @param mPaddingLeft mPaddingLeft
     * @param mPaddingTop mPaddingTop
     * @param mPaddingBottom mPaddingBottom
     * @param maxWidth maxWidth
     */
    public void layoutChildren(int mPaddingLeft, int mPaddingTop, int mPaddingBottom, int maxWidth, int x,
                        int y, int rowWidth, int linechildCount, int maxLineHeight, int line, int order) {
        // Places children left to right and wraps when the running width exceeds maxWidth. With
        // margins 0 and maxWidth 300, three 100px children give 100, 200 and 300; the third
        // reaches 300 and stays, so an exact fit keeps the current row.
        int childWidth = 0;
        int childHeight = maxLineHeight;
        for (int j = 0; j < linechildCount; j++) {
            View child = getChildAt(j);
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
            rowWidth += childWidth + itemMarginLeft + itemMarginRight;
            // Only a wrap at j > 0 starts a new row and counts toward lineCount. The first child
            // stays on row 1 even when wider than maxWidth.
            if (rowWidth > maxWidth) {
                if (commentLine && j > 0) {
                    lineCount++;
                    // lineCount counts wraps, and setMaxLines(n) stores n - 1. With
                    // setMaxLines(2), the second wrap gives 2 > 1 and removes the child that would
                    // open row 3 and every child after it.
                    if (lineCount > maxLines) {
                        // 移除当前行后面的所有view
                        for (int m = linechildCount - 1; m >= j; m--) {
                            try {
                                removeView(getChildAt(m));
                                truncated = true;
                            } catch (IllegalArgumentException e) {
                                LogManager.Logger.logDebug("AutoWrapLinearLayout", "AutoWrapLinearLayout remove exception");
                            }
                        }
                        break;
                    }
                }
                // 换行
                if (j > 0) {
                    childWidth = child.getMeasuredWidth();
                    childHeight = child.getMeasuredHeight();
                    // The next row is offset by the previous child's height only, not by the
                    // tallest child of the finished row.
                    rowHeight = getChildAt(j - 1).getMeasuredHeight();
                    line += 1;
                    order = 1;
                    rowWidth = childWidth + itemMarginLeft + itemMarginRight;
                    y += rowHeight + itemMarginTop + itemMarginBottom;
                    x = 0;
                }
            }
            // 子控件放置坐标,并加上左上的padding
            int childLeft = x + itemMarginLeft + mPaddingLeft;
            int childTop = y + itemMarginTop + mPaddingTop;
            childLineIndexes[j] = line;
            childOrders[j] = order;
            order++;
            // 将子控件放在自定义布局中,固定childLeft到childLeft+childWidth之间.
            child.layout(childLeft, childTop, (childLeft + childWidth), (childTop + childHeight));
            // 设定childLeft新的开始点
            x += childWidth + itemMarginLeft + itemMarginRight;
        }
        // 自定义布局的高度,并加上上下的padding
        totalHeight = mPaddingTop + y + itemMarginTop + childHeight + +itemMarginBottom
                + mPaddingBottom;

        // Fires only when the maxLines field is 1, which setMaxLines(2) produces. truncated stays
        // true until resetTruncated is called.
        if (commentLineListener != null && maxLines == 1) {
            commentLineListener.onCommentLineChanged(truncated);
        }
    }

    /**
     * 重新布局子控件
     * 本处主要是因为onMeasure要测量子控件,layout来布局子控件
     */
    public void relayout() {
        // 默认起始点坐标
        int x = 0;
        int y = 0;
        // 默认行数1
        int line = 1;
        // 默认开始顺序1
        int order = 1;
        // 开始测量区间块
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // 根据子控件获得可用的宽度得到子控件
        int maxWidth = layoutWidth - paddingLeft - paddingRight;
        lineCount = 0;
        int rowWidth = 0;
        int linechildCount = getChildCount();
        // Rebuilt on each pass and sized to the current child count. Lines and orders are 1-based.
        childLineIndexes = new int[linechildCount];
        childOrders = new int[linechildCount];
        // 开始布局子控件
        layoutChildren(paddingLeft, paddingTop, paddingBottom, maxWidth, x, y, rowWidth,
                linechildCount, 0, line, order);
    }

    /**
     * 开启评论模式
     */
    public void enableCommentLine() {
        // maxLines 0 truncates at the first wrap, so only one row is kept.
        commentLine = true;
        this.maxLines = 0;
    }

    /**
     * 重写onMeasure方法，测量子控件
     *
     * @param widthMeasureSpec widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 子控件测量时不限制尺寸
        int measureWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED lets each child report its natural size, so wrapping depends only on
        // layoutWidth.
        int measureHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // 传递测量的参数给子控件以测量
        int childCount = getChildCount();
        for (int k = 0; k < childCount; k++) {
            View child = getChildAt(k);
            if (child != null) {
                // 对子控件进行尺寸测定
                child.measure(measureWidth, measureHeight);
            }
        }
        // 调用自定义布局子控件方法
        relayout();
        // 自定义布局测量完毕, 设置测量结果
        setMeasuredDimension(resolveSize(layoutWidth, widthMeasureSpec),
                resolveSize(totalHeight, heightMeasureSpec));
    }

    /**
     * Children are already placed by relayout during onMeasure. Running LinearLayout's layout here
     * would move them.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // 本处不进行布局
    }

    /**
     * 获取布局宽度
     * @return int
     */
    public int getmWidth(){
        return layoutWidth;
    }

    public void setCommentLine(boolean commentLine) {
        this.commentLine = commentLine;
    }

    public void setCommentLineListener(CommentLineListener commentLineListener) {
        this.commentLineListener = commentLineListener;
    }

    public interface CommentLineListener {
        public void onCommentLineChanged(boolean truncated);
    }

    public CommentLineListener commentLineListener;

    /**
     * 重置truncated
     */
    public void resetTruncated() {
        truncated = false;
    }

    /**
     * 设置最大行数
     */
    public void setMaxLines(int maxLines) {
        commentLine = true;
        // A value of 1 or below leaves maxLines unchanged but still turns on comment mode.
        if (maxLines > 1) {
            this.maxLines = maxLines - 1;
        }
    }

    /**
     * 设置itemMarginLeft
     * @param itemMarginLeft 设置item间左边距
     */
    public void setItemMarginLeft(int itemMarginLeft) {
        this.itemMarginLeft = itemMarginLeft;
    }

    /**
     * 设置itemMarginRight
     * @param itemMarginRight 设置item间右边距
     */
    public void setItemMarginRight(int itemMarginRight) {
        this.itemMarginRight = itemMarginRight;
    }

    /**
     * 设置itemMarginTop
     * @param itemMarginTop 设置item间上边距
     */
    public void setItemMarginTop(int itemMarginTop) {
        this.itemMarginTop = itemMarginTop;
    }

    /**
     * 设置itemMarginBottom
     * @param itemMarginBottom 设置item间下边距
     */
    public void setItemMarginBottom(int itemMarginBottom) {
        this.itemMarginBottom = itemMarginBottom;
    }

    /**
     * 设置LayoutWidth
     * @param layoutWidth 布局宽度
     */
    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    /**
     * Width each child added after setItemWidth gets as its minimum; 0 leaves children as they are.
     */
    public int itemWidth;

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void addView(android.view.View child) {
        if (itemWidth > 0 && child != null) {
            child.setMinimumWidth(itemWidth);
        }
        super.addView(child);
    }

}
