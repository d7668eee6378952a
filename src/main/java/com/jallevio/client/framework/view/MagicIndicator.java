package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.PageChangeListener;

/**
 * Hosts a navigator view and forwards page events to it.
 */
public class MagicIndicator extends FrameLayout {

    private PageChangeListener navigator;

    /**
     * Instantiates a new Magic indicator.
     *
     * @param context the context
     */
    public MagicIndicator(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Magic indicator.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forwards a page scroll to the navigator.
     *
     * @param position             Position index of the first page currently being displayed.
     * @param positionOffset       Offset from the page at position.
     * @param positionOffsetPixels Offset from position in pixels.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Page events are dropped while no navigator is set.
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Forwards a page selection to the navigator.
     *
     * @param position Position index of the new selected page.
     */
    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    /**
     * Forwards a scroll state change to the navigator.
     *
     * @param state The new scroll state.
     */
    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    /**
     * Gets navigator.
     *
     * @return PageChangeListener
     */
    public PageChangeListener getNavigator() {
        return navigator;
    }

    /**
     * Sets navigator.
     *
     * @param navigator PageChangeListener
     */
    public void setNavigator(PageChangeListener navigator) {
        // Setting the same navigator again skips the detach/attach cycle.
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            // The old navigator is notified before its view is removed.
            this.navigator.onPageDetached();
        }
        this.navigator = navigator;
        // Clears the previous navigator view. A null or non-View navigator leaves this empty and
        // is never told it is attached, though it still gets page events.
        removeAllViews();
        if (this.navigator instanceof View) {
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) navigator, lp);
            // Runs after addView, so the navigator view is already inside this layout.
            this.navigator.onPageAttached();
        }
    }


}
