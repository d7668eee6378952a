/*
 * Rotates titles through a single text line, taking them from either a notice list or a content
 * list but never both, since each setData replaces one list and clears the other. scrollRunnable
 * advances the index on handler, and playTitleAnimation slides and fades child 0 upward. That
 * animation's end listener writes the new title into textView and plays the slide-and-fade-in.
 * Only content entries respond to clicks, opening their URL. setData must run before anything else
 * because it looks up textView, and removeScroll stops both the timer and any running animation.
 */
package com.jallevio.client.view;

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
import com.jallevio.client.R;
import com.jallevio.client.monitor.HiAnalyticsContent;

import java.util.List;

import common.AnalyticsUtil;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import common.LinkHandler;
import com.jallevio.client.view.ScreenUtil;
import com.android.logmaker.LogMaker;

public class UpMarqueeView extends LinearLayout implements View.OnClickListener {
    private AnimatorSet startAnimatorSet;

    private AnimatorSet endAnimatorSet;

    private ObjectAnimator translationAnimator;

    private ObjectAnimator alphaAnimator;

    private List<NoticeInfo> noticeList = null;

    private List<com.huawei.jallevio.data.bean.ContentNews> contentList = null;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * view.
     */
    private Handler handler = new Handler();

    private TextView textView = null;

    /**
     * Shared by both lists; setData resets it to 0, and advanceContent wraps it at the active
     * list's size.
     */
    private int currentIndex = 0;

    private String currentTitle;

    public UpMarqueeView(Context context) {
        super(context);
        LogMaker.info("UpMarqueeView", "UpMarqueeView");
    }

    public UpMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LogMaker.info("UpMarqueeView", "UpMarqueeView");
    }

    public void setData(List<NoticeInfo> dataList, Context context) {
        LogMaker.info("UpMarqueeView", "setData");
        // Cancelling first keeps only one tick pending when setData is called again.
        handler.removeCallbacks(scrollRunnable);
        currentIndex = 0;
        textView = (TextView) findViewById(R.id.upmarqueeview_text);
        noticeList = dataList;
        contentList = null;
        // If isValidIndex rejects index 0, currentTitle keeps its previous value, and
        // updateContent shows that old title.
        if(CommonUtils.isValidIndex(noticeList,currentIndex)) {
            currentTitle = noticeList.get(currentIndex).getTitle();
        }
        updateContent();
        textView.setOnClickListener(this);
        // The first tick is posted only while the view is on screen; otherwise nothing scrolls
        // until startScroll is called.
        if (ScreenUtil.isVisibleOnScreen(this)) {
            handler.postDelayed(scrollRunnable, 4000);
        }
        LogMaker.info("UpMarqueeView", "setData");
    }



    public void setData(Context context, List<ContentNews> dataList, int color) {
        LogMaker.info("UpMarqueeView", "setData");
        handler.removeCallbacks(scrollRunnable);
        currentIndex = 0;
        textView = (TextView) findViewById(R.id.upmarqueeview_text);
        textView.setTextColor(color);
        contentList = dataList;
        noticeList = null;
        if(CommonUtils.isValidIndex(contentList,currentIndex)){
            currentTitle = contentList.get(currentIndex).getTitle();
        }

        updateContent();
        textView.setOnClickListener(this);
        if (ScreenUtil.isVisibleOnScreen(this)) {
            handler.postDelayed(scrollRunnable, 4000);
        }
        LogMaker.info("UpMarqueeView", "setData");
    }

    public void removeScroll() {
        LogMaker.info("UpMarqueeView", "removeScroll");
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
        }
        // Ending the start set while it runs fires its end listener, which sets the new title and
        // starts the end set; ending the end set afterwards then leaves child 0 in its final,
        // visible state.
        if (startAnimatorSet != null) {
            startAnimatorSet.end();
        }
        if (endAnimatorSet != null) {
            endAnimatorSet.end();
        }
    }

    /**
     * Does nothing without contentList or noticeList entries. Removing before posting keeps at
     * most one tick pending.
     */
    public void startScroll() {
        LogMaker.info("UpMarqueeView", "startScroll");
        if ((contentList == null || contentList.isEmpty()) && (noticeList == null || noticeList.isEmpty())) {
            LogMaker.info("UpMarqueeView", "startScroll:return");
            return;
        }
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
            handler.postDelayed(scrollRunnable, 4000);
        }
    }

    @Override
    public void onClick(View v) {
        LogMaker.info("UpMarqueeView", "onClick");
        // Clicks use only contentList, so they do nothing while the notice list is the active one.
        if (CommonUtils2.isListEmpty(contentList)) {
            return;
        }
        if(!CommonUtils.isValidIndex(contentList,currentIndex)){
            return;
        }
        if (contentList.get(currentIndex) == null) {
            return;
        }
        if (CommonUtils2.isEmpty(contentList.get(currentIndex).getUrl())) {
            return;
        }
        if (R.id.upmarqueeview_text == v.getId()) {
            LogMaker.debug("UpMarqueeView", "onClick:url=" + contentList.get(currentIndex).getUrl());
            LinkHandler.openUrl(getContext(), contentList.get(currentIndex).getUrl());
            AnalyticsUtil.onEvent(getContext(), "click events", "app_index_notice");
            AnalyticsUtil.onHiAnalyticsEvent(getContext(), "100010901", new HiAnalyticsContent(null,null,"1","1"));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LogMaker.info("UpMarqueeView", "onDraw");
        super.onDraw(canvas);
    }

    /**
     * Built once, on the first animation, capturing child 0 and a rise of dpToPx(40) at that
     * moment, so later changes to the children are not picked up.
     */
    private void initStartAnimation() {
        LogMaker.info("UpMarqueeView", "initStartAnimation");
        translationAnimator = ObjectAnimator.ofFloat(getChildAt(0), "translationY",
                new float[]{0, -ScreenUtil.dpToPx(getContext(), 40)});
        LogMaker.debug("UpMarqueeView","-getHeight()" + getHeight());
        alphaAnimator = ObjectAnimator.ofFloat(getChildAt(0), "alpha", new float[]{1f, 0f});
        startAnimatorSet = new AnimatorSet();
        startAnimatorSet.play(translationAnimator).with(alphaAnimator);
        startAnimatorSet.setDuration(200);
        startAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The title changes only after the old one has slid and faded out; the end set is
                // built lazily here, on the first completion.
                updateContent();
                if (endAnimatorSet == null) {
                    initEndAnimation();
                }
                endAnimatorSet.start();
            }
        });
    }


    private void initEndAnimation() {
        LogMaker.info("UpMarqueeView", "initEndAnimation");
        // The slide-in starts from the view's height as measured when this set is first built.
        translationAnimator = ObjectAnimator.ofFloat(getChildAt(0), "translationY",
                new float[]{getHeight(), 0});
        alphaAnimator = ObjectAnimator.ofFloat(getChildAt(0), "alpha", new float[]{0f, 1f});
        endAnimatorSet = new AnimatorSet();
        endAnimatorSet.play(translationAnimator).with(alphaAnimator);
        endAnimatorSet.setDuration(200);
        endAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                invalidate();
            }
        });
    }

    private void advanceContent() {
        LogMaker.info("UpMarqueeView", "update");
        if (contentList == null || contentList.isEmpty()) {
            if (noticeList != null && !noticeList.isEmpty()) {
                // The notice branch wraps with modulo: with 3 notices, index 2 goes to 0.
                currentIndex = (currentIndex + 1) % noticeList.size();
                currentTitle = noticeList.get(currentIndex).getTitle();
                playTitleAnimation();
                return;
            }
            LogMaker.info("UpMarqueeView", "return");
            return;
        }
        // The content branch wraps by resetting, which gives the same sequence: with 3 entries, 0,
        // 1, 2, 0.
        currentIndex++;
        if (currentIndex >= contentList.size()) {
            currentIndex = 0;
        }
        currentTitle = contentList.get(currentIndex).getTitle();
        playTitleAnimation();
    }

    private void updateContent() {
        LogMaker.info("UpMarqueeView", "updateContent");
        textView.setText(currentTitle);
        LogMaker.info("UpMarqueeView",currentIndex + " " + currentTitle);
    }

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            advanceContent();
            // Reposts itself every 4400 ms, longer than the 200 ms out and 200 ms in animations
            // together, so each cycle finishes before the next one starts.
            handler.postDelayed(scrollRunnable, 4400);
        }
    };

    private void playTitleAnimation() {
        LogMaker.info("UpMarqueeView", "startAnimation");
        if (startAnimatorSet == null) {
            initStartAnimation();
            LogMaker.info("UpMarqueeView", "initStartAnimation");
        }
        startAnimatorSet.start();
    }



}
