/*
 * Fades the success page's title bar as the content scrolls. Scroll offsets come either from the
 * StatusScrollView change listener set in initView or from PayScrollEvent posts. Both are turned
 * into an alpha between 0.5 and 1 relative to a height of 175 dp. That alpha is kept in lastAplha,
 * applied to the top view background as a value from 0 to 255, and applied to layoutAlwaysRl
 * through dealWithAlpha. initView must run before any scroll or event arrives, because the alpha
 * setters use the views it stores.
 */
package com.jallevio.client.pay.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.jallevio.client.framework.entity.PayScrollEvent;
import com.jallevio.client.pay.view.StatusScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ViewUtils3;

@RequiresApi(api = Build.VERSION_CODES.M)
public class PaysuccessfulTitleEvent
{
    private RelativeLayout layoutAlwaysRl;
    private Activity mContext;
    private View mTopView;
    private ImageView mIvBack;
    private TextView mTvTitle;
    /**
     * Created with the constructing thread's looper, so runnables posted from setTopViewAlphas run
     * on that thread.
     */
    private Handler mHandler = new Handler();
    private float alphaLocal = 0f;
    private int height;
    public float lastAplha;
    private StatusScrollView scroll;

    /**
     * Registers with EventBus at once, so PayScrollEvent posts arrive from construction on; a null
     * scrollView leaves scroll null, and initView then adds no listener.
     */
    public PaysuccessfulTitleEvent(StatusScrollView scrollView, Activity context)
    {
        if (scrollView != null)
        {
            scroll = scrollView;
        }
        mContext = context;
        height = ViewUtils3.dipToPx(context, 175.0F);
        EventBus.getDefault().register(this);
    }

    /**
     * 供PaysuccessfulTitleEvent$1/$2调用私有方法
     */
    public static void access$000(PaysuccessfulTitleEvent event, int alpha)
    {
        event.setTopViewAlphas(alpha);
    }

    public static void access$100(PaysuccessfulTitleEvent event, int alpha)
    {
        event.setTopViewAlpha(alpha);
    }

    public void initView(View topView,
            RelativeLayout view, ImageView ivBack, TextView tvTitle)
    {
        mTopView = topView;
        layoutAlwaysRl = view;
        mIvBack = ivBack;
        mTvTitle = tvTitle;
        setScrollListener();
    }

    public float setGuideAlpha(int scrollY)
    {
        float temGuessAlpha;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            temGuessAlpha = (scrollY / 1.0f) / (height);
        }
        else
        {
            temGuessAlpha = (scrollY / 1.0f) / (height);
        }
        // Rounds to two decimals: scrollY 300 with a height of 525 gives 0.5714, which is kept as
        // 0.57.
        temGuessAlpha = (float)(Math.round(temGuessAlpha * 100.0f)) / 100.0f;
        return temGuessAlpha;
    }

    private void setTopViewAlpha(int alpha)
    {
        mTopView.getBackground().setAlpha(alpha);
        // alphaLocal keeps the alpha applied last, serves as the start value of the fallback
        // animation, and is updated after each call.
        dealWithAlpha(alphaLocal, lastAplha);
        alphaLocal = lastAplha;
    }

    private void setTopViewAlphas(int alpha)
    {
        float temGuessAlpha;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            temGuessAlpha = (alpha / 1.0f) / (height);
        }
        else
        {
            temGuessAlpha = (alpha / 1.0f) / (height);
        }
        temGuessAlpha = (float)(Math.round(temGuessAlpha * 100.0f)) / 100.0f;
        if (temGuessAlpha > 1.0f)
        {
            temGuessAlpha = 1.0f;
        }
        if (temGuessAlpha <= 0.8f)
        {
            temGuessAlpha = 0.5f;
            lastAplha = 1.0f;
        }
        lastAplha = temGuessAlpha;
        // The drawable update is queued on mHandler instead of being applied in place.
        mHandler.post(new PaysuccessfulTitleEvent$2(this, (int)(temGuessAlpha * 255)));
    }

    private void setScrollListener()
    {
        if (scroll != null)
        {
            scroll.setOnScrollChangeListener(new PaysuccessfulTitleEvent$1(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayScrollEvent event)
    {
        setTopViewAlphas(event.getPayScrollY());
    }

    private void dealWithAlpha(float f, float v)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            // Sets the layout straight to lastAplha; the AlphaAnimation path instead animates from
            // the previous value to fully opaque over 100 ms and keeps the end state.
            layoutAlwaysRl.setAlpha(lastAplha);
        }
        else
        {
            AlphaAnimation anim=new AlphaAnimation(f, 1);
            anim.setDuration(100);
            anim.setFillAfter(true);
            layoutAlwaysRl.startAnimation(anim);
        }
    }
}
