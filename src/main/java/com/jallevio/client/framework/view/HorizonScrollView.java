/*
 * Horizontally scrolling tab strip that paints its own underline below the tab a ViewPager is
 * showing. init stores the page count and title container and registers a page listener, and each
 * scroll event stores position and offset and asks for a redraw. onDraw interpolates the underline
 * between the current and next title. onScrollChanged separately tells a ScrollEdgeListener
 * whether the content is at its starting edge, measured from the right in right-to-left layouts.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jallevio.client.framework.R;

import unnamed.CommonUtils2;

public class HorizonScrollView extends HorizontalScrollView {
    /**
     * Stays 0 until init, and onDraw skips the underline while it is 0, so the paint and container
     * set by init are not used before then.
     */
    private int pageCount;
    private LinearLayout titleContainer;
    private Paint paint;
    private Context context;
    private boolean underlineWhite;
    private ScrollEdgeListener scrollListener;

    public HorizonScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public HorizonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HorizonScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setScrollListener(ScrollEdgeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * With a 2 px tolerance: left-to-right counts as at the edge while scrollX ≤ 2. Right-to-left
     * measures from the full range: with range 300, scrollX 297 is not at the edge and 299 is.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (null != scrollListener) {
            int contentScrollX = getScrollX();
            boolean isEdge = false;
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                int scrollX = 0;
                if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    scrollX = getScrollRange();
                }
                // 滚动到右侧边界，滚动距离还差一些
                isEdge = !(contentScrollX - scrollX < 0 && Math.abs(contentScrollX - scrollX) > 2);
            } else {
                // 如果是 ltr 类型的布局，正常按照滚动处理。
                isEdge = !(contentScrollX > 0 && Math.abs(contentScrollX) > 2);
            }
            scrollListener.onEdgeChanged(isEdge);
        }
    }

    /**
     * Child width minus the inner width, floored at 0: an 800 px child in a 400 px view with no
     * padding gives 400.
     */
    private int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            scrollRange = Math.max(0,
                    child.getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
        }
        return scrollRange;
    }

    public interface ScrollEdgeListener {
        // isEdge 为 true 表示当前已经滚动到起始边界位置
        void onEdgeChanged(boolean isEdge);
    }

    public void init(int pageCount, LinearLayout titleContainer, ViewPager viewPager) {
        this.pageCount = pageCount;
        this.titleContainer = titleContainer;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * Redraws at once so the underline picks up the new colour.
     */
    public void setUnderlineWhite(boolean underlineWhite) {
        this.underlineWhite = underlineWhite;
        invalidate();
    }

    private int currentPosition = 0;
    private float positionOffset = 0f;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Kept only for onDraw, which redraws from these two values.
            currentPosition = position;
            HorizonScrollView.this.positionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Underline from the current title's edges, blended toward the next title by the scroll offset
     * and inset by indent on each side. Example: current 0–200, next 200–360, offset 0.5 gives
     * left 100 + indent and right 280 − indent, drawn lineHeight tall at the bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || pageCount == 0) {
            return;
        }
        int height = getHeight();
        int color = underlineWhite ? R.color.white : R.color.tab_view_underline_color;
        paint.setColor(context.getResources().getColor(color));

        View currentTitle = titleContainer.getChildAt(currentPosition);
        float lineLeft = currentTitle.getLeft();
        float lineRight = currentTitle.getRight();

        // 缩进
        int indent = CommonUtils2.dpToPx(context, 18);
        int roundRadius = CommonUtils2.dpToPx(context, 1);
        int lineHeight = CommonUtils2.dpToPx(context, 2);

        // On the last page there is no next title, so the line stays under the current one.
        if (positionOffset > 0 && currentPosition < pageCount - 1) {
            View nextTitle = titleContainer.getChildAt(currentPosition + 1);
            float nextLineLeft = nextTitle.getLeft();
            float nextLineRight = nextTitle.getRight();

            lineLeft = nextLineLeft * positionOffset + (1.0f - positionOffset) * lineLeft + indent;
            lineRight = nextLineRight * positionOffset + (1.0f - positionOffset) * lineRight - indent;
        } else {
            lineLeft = currentTitle.getLeft() + indent;
            lineRight = currentTitle.getRight() - indent;
        }
        // The float rounded-rect overload needs API 21; older devices draw square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(lineLeft, height - lineHeight, lineRight, height, roundRadius, roundRadius, paint);
        } else {
            canvas.drawRect(lineLeft, height - lineHeight, lineRight, height, paint);
        }
    }
}
