/*
 * The constructor registers the adapter as a page change listener, so onPageScrolled keeps
 * position and offset current. The edge checks read only that stored state.
 */
package com.jallevio.client.view.overscroll;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import common.OverScrollDecor;

/**
 * Over-scroll adapter for a ViewPager: tracks the current page and its scroll offset
 * to tell whether the pager rests on its first or last page.
 */
public class ViewPagerOverScrollDecorAdapter implements OverScrollDecor,
        ViewPager.OnPageChangeListener {
    protected ViewPager viewPager;
    protected int position;
    protected float offset;

    public ViewPagerOverScrollDecorAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        // Seeds the position before any scroll callback arrives; offset starts at 0, so an
        // unscrolled pager on page 0 counts as at start.
        this.position = viewPager.getCurrentItem();
    }

    @Override
    public View getView() {
        return viewPager;
    }

    @Override
    public boolean isAtStart() {
        return position == 0 && offset == 0;
    }

    @Override
    public boolean isAtEnd() {
        // Requires an adapter on the pager; with 5 pages this is true only at position 4 with zero
        // offset.
        return position == viewPager.getAdapter().getCount() - 1 && offset == 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Stores the reported page and its fractional offset, which the edge checks need to be
        // exactly 0.
        this.position = position;
        this.offset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
