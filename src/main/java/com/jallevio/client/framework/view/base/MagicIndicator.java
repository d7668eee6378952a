/*
 * Hosts a single PageChangeListener navigator and forwards pager events to it. setNavigator
 * detaches the previous navigator, clears the frame, and adds the new one full size. The new one
 * is signalled as attached only if it is a View. The dispatch methods do nothing while no
 * navigator is set.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.PageChangeListener;

public class MagicIndicator extends FrameLayout {

    public PageChangeListener navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageChangeListener getNavigator() {
        return navigator;
    }

    public void setNavigator(PageChangeListener navigator) {
        // Passing the current instance again skips the detach and reattach.
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            this.navigator.onPageDetached();
        }
        this.navigator = navigator;
        // Runs even when the new navigator is null or not a View, leaving the frame empty.
        this.removeAllViews();
        // A navigator that is not a View is still stored and receives dispatches but never gets
        // onPageAttached.
        if (this.navigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.addView((View) this.navigator, lp);
            this.navigator.onPageAttached();
        }
    }

    public void dispatchPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    public void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }


    public void dispatchPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
