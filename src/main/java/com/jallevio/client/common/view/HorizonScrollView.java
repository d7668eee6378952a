/*
 * Horizontally scrolling tab strip that paints a sliding underline under its tab views and reports
 * whether it sits at its starting scroll position. setupTabs supplies the tab count, the row of
 * tab views and a ViewPager. The pager's scroll callbacks store the current page and its fraction
 * and request a redraw, and onDraw blends the underline between the current tab and the next.
 * Until setupTabs runs, tabCount is 0 and onDraw adds nothing.
 */
package com.jallevio.client.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.jallevio.client.R;
import com.jallevio.client.utils.UIUtils;

/**
 水平滑动的ScrollView
 */
public class HorizonScrollView extends HorizontalScrollView {
    /**
     当前所在条目
     */
    private int currentPosition;
    /**
     当前条目百分比
     */
    private float positionOffset;
    /**
     条目数量
     */
    private int tabCount;
    private Paint indicatorPaint;
    /**
     横向添加条目View
     */
    private LinearLayout titleContainer;
    private Context context;
    /**
     * 是否使用白色
     */
    private boolean useWhiteColor;

    public HorizonScrollView(final Context context) {
        super(context);
        this.context = context;
        this.currentPosition = 0;
        this.positionOffset = 0f;
    }

    public HorizonScrollView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.currentPosition = 0;
        this.positionOffset = 0f;
    }

    public HorizonScrollView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        this.currentPosition = 0;
        this.positionOffset = 0f;
    }

    /**
     滑动监听
     */
    private OnScrollListener scrollListener;

    public void setOnScrollListener(final OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener gets the flag on every scroll change, not only when it flips, with a 2 px
        // tolerance around the start position.
        if (null != scrollListener) {
            int x = getScrollX();
            boolean init = false;
            // In RTL the start position is the far end of the range, so distance is measured from
            // getScrollRange(). Example: range 800 and x 799 give -1, which counts as the start.
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                int value = x - (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? getScrollRange() : 0);
                init = value >= 0 || Math.abs(value) <= 2;
            } else {
                // This works out to x <= 2: x=2 reports true and x=3 reports false.
                init = x <= 0 || Math.abs(x) <= 2;
            }
            scrollListener.onInitStateChanged(init);
        }
    }

    /**
     * Returns the largest scrollX the first child allows: child width minus the padded viewport
     * width, never below 0. Example: child 1200, view 400 and no padding give 800.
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

    /**
     设置条目数量
     */
    public void setupTabs(final int count, final LinearLayout titles, final ViewPager viewPager) {
        // Call this before drawing with a nonzero count. titles must hold at least count children,
        // because onDraw indexes it by the pager position.
        tabCount = count;
        titleContainer = titles;
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public void setUseWhiteColor(final boolean useWhiteColor) {
        this.useWhiteColor = useWhiteColor;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        int height = getHeight();
        indicatorPaint.setColor(context.getResources().getColor(useWhiteColor ? R.color.white : R.color.tab_view_underline_color));

        View currentTab = titleContainer.getChildAt(currentPosition);

        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        int margin = UIUtils.dpToPx(context, 18.0f);
        int indicatorRadius = UIUtils.dpToPx(context, 1f);
        int indicatorHeight = UIUtils.dpToPx(context, 2f);
        // While the pager is between pages, both ends of the bar blend linearly from the current
        // tab toward the next and are then inset by margin. Example: current tab 0..200, next tab
        // 200..360, offset 0.5 and margin 20 px give left 100+20=120 and right 280-20=260.
        if (positionOffset > 0 && currentPosition < tabCount - 1) {
            View nextTab = titleContainer.getChildAt(currentPosition + 1);
            float nextTabLeft = nextTab.getLeft();
            float nextTabRight = nextTab.getRight();

            lineLeft = (positionOffset * (nextTabLeft) + (1 - positionOffset) * lineLeft) + margin;
            lineRight = (positionOffset * (nextTabRight) + (1 - positionOffset) * lineRight) - margin;
        } else {
            // When the pager has settled or is on the last tab, the bar spans the current tab
            // inset by margin on each side.
            lineLeft = currentTab.getLeft() + margin;
            lineRight = currentTab.getRight() - margin;
        }
        // The float-coordinate drawRoundRect exists only from API 21, so older devices get square
        // corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorRadius, indicatorRadius, indicatorPaint);
        } else {
            canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
        }
    }

    /**
     页面滑动监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(final int position, final float positionOffset,
                                   final int positionOffsetPixels) {
            // position is the leftmost visible page and positionOffset its fraction toward
            // position+1; onDraw reads both.
            currentPosition = position;
            HorizonScrollView.this.positionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(final int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(final int state) {

        }
    };


    public interface OnScrollListener {
        /**
         滑动监听
         */
        void onInitStateChanged(boolean init);
    }
}
