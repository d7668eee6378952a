/*
 * Supplies a StatusScrollView scroll listener that turns scroll offsets into PayScrollEvent posts
 * on EventBus; PaysuccessfulTitleEvent subscribes to those events to fade its title bar.
 */
package com.jallevio.client.pay.fragment;

import android.content.Context;

import com.jallevio.client.framework.entity.PayScrollEvent;
import com.jallevio.client.pay.view.StatusScrollView;

import org.greenrobot.eventbus.EventBus;

public class PaysuccessfulScrollEvent
{
    public int lastScrollY;
    private boolean isFristRepeat = true;
    private int tag = 8;
    public StatusScrollView.OnScrollListener refreshScrollListener = new StatusScrollView.OnScrollListener()
    {
        @Override
        public void onScrollListener(int t) 
        {
            if (t < 0)
            {
                return;
            }
            // While the offset shrinks above 8, every step is posted. Moving down re-arms the
            // flag, so reaching 8 or less posts only once; for example, going from 20 to 5 posts
            // once, and then going from 5 to 3 posts nothing.
            if (lastScrollY > t && t > tag)
            {
                EventBus.getDefault().post(new PayScrollEvent(0, t));
            }
            if (lastScrollY < t)
            {
                isFristRepeat = true;
            }
            if (t <= tag && isFristRepeat)
            {
                EventBus.getDefault().post(new PayScrollEvent(0, t));
                isFristRepeat = false;
            }
            lastScrollY = t;
        }
    };

    public StatusScrollView.OnScrollListener obtainScrollListener()
    {
        return refreshScrollListener;
    }

    public PaysuccessfulScrollEvent(Context context)
    {
    }
}
