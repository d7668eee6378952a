/*
 * Extends the Material TabLayout to settle touch conflicts with an enclosing ListView.
 * dispatchTouchEvent records where a gesture starts and, on each move, tells its ancestors whether
 * they may intercept the touch. It uses getParentList to find the ListView, and every event is
 * still passed on to TabLayout.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import unnamed.Logger2;

public class HomeTabLayout extends TabLayout {

    /**
     * Coordinates of the last ACTION_DOWN, against which each ACTION_MOVE measures dx and dy.
     */
    private float downX;
    private float downY;

    public HomeTabLayout(@NonNull Context context) {
        super(context);
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Climbs the parent chain from this view until the next parent is a ListView, stopping at the
     * first parent that is not a ViewGroup. It returns that ListView, or null when none is found
     * or an exception is caught.
     */
    private ListView getParentList() {
        ViewGroup parent = (ViewGroup) this;
        try {
            while (!(parent.getParent() instanceof ListView)) {
                if (parent.getParent() instanceof ViewGroup) {
                    parent = (ViewGroup) parent.getParent();
                } else {
                    break;
                }
            }
            Object obj = parent.getParent();
            return (obj instanceof ListView) ? (ListView) obj : null;
        } catch (Exception e) {
            Logger2.LOG.e("HomeTabLayout", "getParentList exception : " + e.getLocalizedMessage());
            return null;
        }}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch(ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY =  ev.getY();
                Logger2.LOG.i("HomeTabLayout","topViewPager down X : " + downX + ", Y : " + downY);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                Logger2.LOG.i("HomeTabLayout","move dx : " + dx + ", dy : " + dy);
                // A move counts as horizontal when |dx| is more than twice |dy|. With dx 30 and dy
                // 10, 30 > 20, so ancestors may not intercept and the tabs scroll. With dx 15 and
                // dy 10, 15 < 20, so the vertical check runs.
                if (Math.abs(dx) > Math.abs(dy) * 2) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (dy != 0) {
                    // Keep the touch only once the parent list can no longer scroll down
                    android.widget.ListView parent = getParentList();
                    // canScrollVertically(1) tests the downward direction. When no ListView is
                    // found, the else branch also lets ancestors intercept again.
                    if (parent != null && !parent.canScrollVertically(1)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            // ACTION_UP only logs and then falls through to default.
            case MotionEvent.ACTION_UP:
                Logger2.LOG.i("HomeTabLayout","topViewPager up Y : " + ev.getY());
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
