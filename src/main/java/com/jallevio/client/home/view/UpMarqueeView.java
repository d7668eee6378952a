/*
 * Vertical news ticker that shows one title of a ContentNews list at a time. setData shows the
 * first title and, if the view is on screen, posts scrollRunnable after 4000 ms; each run advances
 * index cyclically and repeats every 4400 ms. A change plays the out set, in which the first child
 * slides up dpToPx(40) and fades out. Its end listener sets the new title and plays the in set,
 * which slides the child from the view height back to 0 and fades it in. stopScroll and
 * startScroll cancel or restart the posting, and a click on the text opens the current item's URL.
 */
package com.jallevio.client.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.ContentNews;
import com.jallevio.client.home.entities.NoticeInfo;
import com.jallevio.client.home.R;
import com.jallevio.client.monitor.HiAnalyticsContent;

import java.util.List;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.PageUtils;
import unnamed.ReportParams;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.Logger2;

/**
 * 向上滚动View
 */
public class UpMarqueeView extends LinearLayout implements View.OnClickListener {
    private List<NoticeInfo> noticeList = null;
    private List<ContentNews> newsList = null;
    /**
     * Bound to the looper of the thread that creates the view, so scrollRunnable runs on that
     * thread.
     */
    private Handler handler = new Handler();
    private TextView titleView = null;
    /**
     * Position of the shown title in newsList; nextItem, showTitle and onClick all read it.
     */
    private int index = 0;
    private String currentTitle;
    private ObjectAnimator translateAnimator;
    private ObjectAnimator alphaAnimator;
    private AnimatorSet outAnimatorSet;
    private AnimatorSet inAnimatorSet;
    private ReportParams reportParams = new ReportParams("com.jallevio.client.home.fragment.MainIndexFragment");

    /**
     * MarqueeView
     *
     * @param context context
     */
    public UpMarqueeView(Context context) {
        super(context);
    }

    /**
     * MarqueeView
     *
     * @param context     context
     * @param attributeSet attributeSet
     */
    public UpMarqueeView(Context context,
                         AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void initStartAnimation() {
        // Both animators target the first child as it is when the set is first built; the sets are
        // built once and reused for every change.
        translateAnimator = ObjectAnimator.ofFloat(getChildAt(0), "translationY", 0, -UIUtils.dpToPx(getContext(), 40));
        Logger2.INSTANCE.debug("UpMarqueeView", "-getHeight()" + getHeight());
        alphaAnimator = ObjectAnimator.ofFloat(getChildAt(0), "alpha", 1, 0);
        outAnimatorSet = new AnimatorSet();
        outAnimatorSet.play(translateAnimator).with(alphaAnimator);
        outAnimatorSet.setDuration(200);
        outAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                showTitle();
                if (inAnimatorSet == null) {
                    initEndAnimation();
                }
                // The in set is built lazily when the first out animation completes, after the new
                // title is already set.
                inAnimatorSet.start();
            }
        });
    }

    private void initEndAnimation() {
        // The start offset is the view height at the moment this set is first built, and later
        // size changes do not update it. The animator fields are overwritten here, while the out
        // set keeps its own animators.
        translateAnimator = ObjectAnimator.ofFloat(getChildAt(0), "translationY", getHeight(), 0);
        alphaAnimator = ObjectAnimator.ofFloat(getChildAt(0), "alpha", 0, 1);
        inAnimatorSet = new AnimatorSet();
        inAnimatorSet.play(translateAnimator).with(alphaAnimator);
        inAnimatorSet.setDuration(200);
        inAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                invalidate();
            }
        });
    }

    /**
     * 停止
     */
    public void stopScroll() {
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
        }
        if (outAnimatorSet != null) {
            // Order matters: ending the out set runs its end listener, which shows the title and
            // starts the in set; the in set is then ended at full opacity and offset 0.
            outAnimatorSet.end();
        }
        if (inAnimatorSet != null) {
            inAnimatorSet.end();
        }
    }

    /**
     * 设置数据
     *
     * @param context       context
     * @param noticeInfoT noticeInfoT
     * @param color         color
     */
    public void setData(Context context, List<ContentNews> noticeInfoT, int color) {
        handler.removeCallbacks(scrollRunnable);
        index = 0;
        titleView = (TextView) findViewById(R.id.upmarqueeview_text);
        titleView.setTextColor(color);
        this.newsList = noticeInfoT;
        // An empty or null list leaves currentTitle at its earlier value, which showTitle then
        // displays.
        if (CommonUtils.isValidIndex(newsList, index)) {
            currentTitle = newsList.get(index).getTitle();
        }
        showTitle();
        titleView.setOnClickListener(this);
        // Scrolling only starts here when the view is on screen; otherwise startScroll must be
        // called later.
        if (StatusBarUtils.isVisibleOnScreen(this)) {
            handler.postDelayed(scrollRunnable, 4000);
        }
        Logger2.INSTANCE.info("UpMarqueeView", "setData");
    }

    public void startScroll() {
        if (newsList == null || newsList.isEmpty()) {
            Logger2.INSTANCE.info("UpMarqueeView", "startScroll:return");
            return;
        } else {
            if (handler != null) {
                handler.removeCallbacks(scrollRunnable);
                handler.postDelayed(scrollRunnable, 4000);
            }
        }
    }

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            nextItem();
            // The extra 400 ms equals the two 200 ms animation sets that each change plays.
            handler.postDelayed(scrollRunnable, 4000 + 400);
        }
    };

    private void nextItem() {
        if (newsList == null || newsList.isEmpty()) {
            Logger2.INSTANCE.info("UpMarqueeView", "return");
            return;
        } else {
            index++;
            // Wraps around: with 3 titles, index 2 advances to 3 and resets to 0.
            if (index >= newsList.size()) {
                index = 0;
            }

            currentTitle = newsList.get(index).getTitle();
            startAnimation();
        }
    }

    private void showTitle() {
        titleView.setText(currentTitle);
        Logger2.INSTANCE.info("UpMarqueeView", index + " " + currentTitle);
    }

    private void startAnimation() {
        if (outAnimatorSet == null) {
            initStartAnimation();
            Logger2.INSTANCE.info("UpMarqueeView", "initStartAnimation");
        }
        outAnimatorSet.start();
    }


    @Override
    public void onClick(View v) {
        // Opens a page only for a click on the text view whose current item has a non-empty URL,
        // then records an analytics event for it.
        if (!CommonUtils2.isEmpty(newsList) && CommonUtils.isValidIndex(newsList, index) && newsList
                .get(index) != null && !CommonUtils2
                .isEmpty(newsList.get(index).getUrl()) && R.id.upmarqueeview_text == v.getId()) {
            Logger2.INSTANCE.debug("UpMarqueeView", "onClick:url=" + newsList.get(index).getUrl());
            PageUtils.startActivityByPrdUrlDefault(getContext(), newsList.get(index).getUrl());
            HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), "100010901", new HiAnalyticsContent(null, null, "1", "1"), reportParams);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
