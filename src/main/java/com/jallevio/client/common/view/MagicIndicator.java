/*
 * Host frame that embeds a PagerNavigator and relays ViewPager callbacks to it. setNavigator swaps
 * the hosted navigator: the old one is told it is detached and every child view is removed. A new
 * navigator that is also a View is then added at full size and told it is attached. The relay
 * methods do nothing while no navigator is set.
 */
package com.jallevio.client.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MagicIndicator extends FrameLayout {


    public MagicIndicator(final Context context) {
        super(context);
    }

    public MagicIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     将ViewPager的页面滑动回调转发给导航器
     */
    public void onPageScrolled(final int position, final float positionOffset, final int
            positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(final int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    public void onPageScrollStateChanged(final int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }


    private PagerNavigator navigator;

    public PagerNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(final PagerNavigator navigator) {
        // Passing the same instance again returns early, so that navigator is not detached and
        // re-added.
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            this.navigator.onDetachFromMagicIndicator();
        }
        this.navigator = navigator;
        removeAllViews();
        // A null or non-View navigator leaves the frame empty and never receives
        // onAttachToMagicIndicator.
        if (this.navigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                    .MATCH_PARENT);
            addView((View) this.navigator, lp);
            // The attach call runs after addView, so the navigator is already in the view
            // hierarchy when notified.
            this.navigator.onAttachToMagicIndicator();
        }
    }


}
