/*
 * Draws a rounded underline beneath one child of a tab row and slides it between neighbouring tabs
 * as a ViewPager scrolls, and tells a listener whether the scroll is at its start edge.
 * setupIndicator must run before drawing: it stores the page count and tab row, creates the paint,
 * and registers pageChangeListener. Pager scrolling then updates currentPosition and
 * positionOffset and forces a redraw. setUnderlineWhite switches the colour, and each scroll
 * change recomputes the edge state.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

public class HorizonScrollView extends HorizontalScrollView {

    /**
     * Created only in setupIndicator; onDraw reaches it only after pageCount has become nonzero
     * there.
     */
    public Paint indicatorPaint;
    /**
     * Zero until setupIndicator runs, and onDraw draws nothing while it is zero.
     */
    public int pageCount;
    public LinearLayout tabContainer;
    public boolean highlighted;
    public Context context;
    public int currentPosition = 0;
    /**
     * Fraction from 0 up to 1 of the way from currentPosition toward the next tab, as passed to
     * onPageScrolled.
     */
    public float positionOffset = 0;


    public OnEdgeListener edgeListener;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only this callback moves the underline; selection and scroll-state callbacks are
            // ignored.
            currentPosition = position;
            HorizonScrollView.this.positionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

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

    /**
     * With a null viewPager no listener is registered, so the underline stays under tab 0 unless
     * the fields are set directly.
     */
    public void setupIndicator(int pageCount, LinearLayout tabContainer, ViewPager viewPager) {
        this.pageCount = pageCount;
        this.tabContainer = tabContainer;
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing in the layout editor preview.
        if (isInEditMode() || pageCount == 0) {
            return;
        }
        int height = getHeight();
        // The colour is chosen again on every draw, so a change to highlighted shows on the next
        // invalidate.
        indicatorPaint.setColor(context.getResources().getColor(highlighted ? R.color.jallevio_white : R.color.tab_view_underline_color));
        View currentTab = tabContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        int indicatorPadding = BaseUtils.dpToPx(context, 18.0F);
        int indicatorRadius = BaseUtils.dpToPx(context, 1.0F);
        int indicatorHeight = BaseUtils.dpToPx(context, 2.0F);
        // Example: current tab 0..200, next tab 200..360, offset 0.5 gives left 100+p and right
        // 280-p, where p is indicatorPadding. The second check avoids reading a child past the
        // last page.
        if (positionOffset > 0 && currentPosition < pageCount - 1) {
            View nextTab = tabContainer.getChildAt(currentPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();
            lineLeft = (nextTabLeft * positionOffset + lineLeft * (1.0f - positionOffset)) + indicatorPadding;
            lineRight = (nextTabRight * positionOffset + lineRight * (1.0f - positionOffset)) - indicatorPadding;
        } else {
            lineLeft = currentTab.getLeft() + indicatorPadding;
            lineRight = currentTab.getRight() - indicatorPadding;
        }
        // The bar fills the bottom indicatorHeight pixels of the view's height.
        canvas.drawRoundRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorRadius, indicatorRadius, indicatorPaint);
    }

    public void setUnderlineWhite(boolean underlineWhite) {
        this.highlighted = underlineWhite;
        invalidate();
    }

    public void setEdgeListener(OnEdgeListener edgeListener) {
        this.edgeListener = edgeListener;
    }

    public interface OnEdgeListener {
        void onEdgeStateChanged(boolean isEdge);
    }

    private int getScrollRange() {
        if (getChildCount() > 0) {
            // Content width minus visible inner width, never below zero; for example, content 1000
            // in a 400-wide view with 20 padding per side gives 1000-360=640.
            return Math.max(0, getChildAt(0).getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
        }
        return 0;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (edgeListener != null) {
            int scrollX = getScrollX();

            // Reports whether the view is scrolled to (or within 2px of) its start edge, taking RTL into account
            int rtlScrollX = scrollX - (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? this.getScrollRange() : 0);
            // Example in RTL with range 640: scrollX 640 gives rtlScrollX 0, which is an edge;
            // scrollX 300 gives -340, which is not.
            boolean isEdge = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                    ? rtlScrollX >= 0 || Math.abs(rtlScrollX) <= 2
                    : scrollX <= 0 || Math.abs(scrollX) <= 2;

            // Fires on every scroll change, even when the edge state has not changed.
            edgeListener.onEdgeStateChanged(isEdge);
        }
    }
}
