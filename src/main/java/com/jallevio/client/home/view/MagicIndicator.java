/*
 * Hosts a single IndicatorNavigator and relays the pager's selection, scroll and state events to
 * it. Each relay does nothing while no navigator is set. setNavigator swaps navigators: it
 * detaches the old one, clears the container, and, when the new one is a View, adds it filling the
 * frame and then calls its onAttached. A navigator that is not a View is still stored and still
 * receives relayed events, but it is never added or told it is attached.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 本项目的ViewPager指示器，通过ViewPager的OnPageChangeListener来
 * 同步ViewPager的滚动状态，通过IndicatorNavigator展示各种想要的指示器效果。
 *
 */
public class MagicIndicator extends FrameLayout {

    private IndicatorNavigator navigator;

    /**
     * Constructor
     * @param context Context
     */
    public MagicIndicator(Context context) {
        super(context);
    }

    /**
     * Constructor
     * @param context Context
     * @param attrs AttributeSet
     */
    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 与ViewPager.OnPageChangeListener中相应方法一致
     * @param position int
     */
    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    /**
     * 与ViewPager.OnPageChangeListener中相应方法一致
     * @param position int
     * @param positionOffset float
     * @param positionOffsetPixels int
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * 与ViewPager.OnPageChangeListener中相应方法一致
     * @param state int
     */
    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    /**
     * 获取indicator
     * @return IndicatorNavigator
     */
    public IndicatorNavigator getNavigator() {
        return navigator;
    }

    /**
     * 设置navigator
     * @param navigator IndicatorNavigator
     */
    public void setNavigator(IndicatorNavigator navigator) {
        // Passing the current instance again returns early, so it is not detached, removed and
        // re-added.
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            this.navigator.onDetached();
        }
        this.navigator = navigator;
        // This also runs when null is passed, leaving the container empty with no navigator.
        removeAllViews();
        if (this.navigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) this.navigator, lp);
            // onAttached comes after addView, so the navigator is already in the view hierarchy
            // when notified.
            this.navigator.onAttached();
        }
    }
}
