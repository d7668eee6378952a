/*
 * Shows a list of texts one at a time in a TextSwitcher, sliding each in vertically. setText(int,
 * int, int) should come before setAnimTime, because setAnimTime installs makeView as the factory
 * and makeView reads the size, padding and color when it builds views. Handler message 0 shows the
 * next text and re-sends itself after scrollInterval, while message 1 cancels that loop.
 * setTextList replaces the list and resets the index, and startScroll begins cycling. Detaching
 * from the window stops the loop, and attaching again restarts it if it was running.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.UIUtils;

import java.util.ArrayList;

public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Context context;
    
    private ArrayList<CharSequence> texts;
    
    private int textSize = 0;
    
    private int padding = 0;
    
    private int textColor = 0xff000000;
    
    /**
     * Counts texts shown since the last setTextList. The text on screen is at (currentIndex - 1)
     * modulo the list size.
     */
    private int currentIndex = -1;
    
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (!Utils.isListEmpty(texts)) {
                        // Example: with 3 texts and currentIndex 4, texts[1] is shown and the
                        // index becomes 5; a click then reports (5 - 1) % 3 = 1.
                        CharSequence ttt = texts.get(currentIndex % texts.size());
                        setText(ttt);
                        currentIndex++;
                        // A single text is shown once and never re-sent, so it stays without
                        // animating.
                        if(texts.size() >1){
                            LogMaker.debug("VerticalScrollTextView", "start scroll");
                            scrollHandler.sendEmptyMessageDelayed(0, scrollInterval);
                        }
                    }
                    else {
                        scrollHandler.removeMessages(0);
                    }
                    break;
                case 1:
                    // Removing pending message 0 stops the cycle; stopScroll sends this message
                    // only while one is pending.
                    scrollHandler.removeMessages(0);
                    LogMaker.debug("VerticalScrollTextView", "stop scroll");
                    break;
            }
        }
    };
    
    /**
     * Delay in ms between texts; it stays 0 until setAnimTime sets it.
     */
    private long scrollInterval;
    
    private boolean resumeOnAttach = false;
    
    private AnimationSet outAnimation;
    
    private AnimationSet inAnimation;
    
    private OnItemClickListener itemClickListener;
    
    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        texts = new ArrayList<CharSequence>();
    }
    
    public void setText(int textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
    }
    
    public VerticalScrollTextView(Context context) {
        this(context, null);
    }
    
    /**
     * Each call sets scrollInterval, but both animations are built only once, so later durations
     * are ignored. The entering text rises from 40 dp below while fading in, and the leaving text
     * rises 40 dp while fading out.
     */
    public void setAnimTime(long animDurationIn, long animDurationOut, long time) {
        scrollInterval = time;
        // setFactory creates the switcher's two child views, so it runs only while there are none.
        if (getChildCount() == 0) {
            setFactory(this);
        }
        if (null == this.inAnimation) {
            Animation in = new TranslateAnimation(0.0f, 0.0f, UIUtils.dpToPx(context, 40),
                    0.0f);
            in.setDuration(animDurationIn);
            Animation alphaIn = new AlphaAnimation(0.0f, 1.0f);
            alphaIn.setDuration(animDurationIn);
            this.inAnimation = new AnimationSet(true);
            this.inAnimation.addAnimation(in);
            this.inAnimation.addAnimation(alphaIn);
            this.inAnimation.setDuration(animDurationIn);
            this.inAnimation.setInterpolator(new AccelerateInterpolator());
        }
        if (null == this.outAnimation) {
            this.outAnimation = new AnimationSet(true);
            Animation out = new TranslateAnimation(0.0f, 0.0f, 0.0f, -UIUtils.dpToPx(
                    context, 40));
            out.setDuration(animDurationOut);
            
            Animation alphaOut = new AlphaAnimation(1.0F, 0.0f);
            alphaOut.setDuration(animDurationOut);
            this.outAnimation.addAnimation(alphaOut);
            this.outAnimation.addAnimation(out);
            this.outAnimation.setDuration(animDurationOut);
            this.outAnimation.setInterpolator(new AccelerateInterpolator());
            // Both animations are attached only on the first call, inside the check that builds
            // outAnimation.
            setInAnimation(this.inAnimation);
            setOutAnimation(this.outAnimation);
        }
    }
    
    /**
     * Pending advances are cancelled and the shown text is blanked. A null or empty list leaves
     * texts empty, and scrolling does not restart until startScroll is called.
     */
    public void setTextList(ArrayList<CharSequence> titles) {
        if (texts != null) {
            scrollHandler.removeMessages(0);
            texts.clear();
            setText("");
            if (!Utils.isListEmpty(titles)) {
                texts.addAll(titles);
            }
        }
        currentIndex = 0;
    }
    
    public void startScroll() {
        // Sending only when no message 0 is pending keeps two cycles from running at once; the
        // first text appears immediately.
        boolean hasStart = scrollHandler.hasMessages(0);
        if (!hasStart) {
            scrollHandler.sendEmptyMessage(0);
        }
    }
    
    public void stopScroll() {
        boolean hasStart = scrollHandler.hasMessages(0);
        if (hasStart) {
            scrollHandler.sendEmptyMessage(1);
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            startScroll();
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        // Scrolling resumes on attach only if an advance was pending and no stop was queued. Then
        // every message is cleared so the handler does not run while detached.
        resumeOnAttach = scrollHandler.hasMessages(0) && !scrollHandler.hasMessages(1);
        scrollHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
    
    @Override
    public View makeView() {
        // Single line, cut off with an ellipsis, sized in dip units from the values given to
        // setText(int, int, int).
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        t.setIncludeFontPadding(false);
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // currentIndex > 0 skips clicks made before any text has been shown.
                if(itemClickListener != null && texts.size()>0 && currentIndex >0) {
                    itemClickListener.onItemClick((currentIndex - 1) % texts.size());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A new TextView has no layout params yet, so it gets full-size FrameLayout params.
        FrameLayout.LayoutParams p = (LayoutParams) t.getLayoutParams();
        if (p == null) {
            p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        t.setLayoutParams(p);
        return t;
    }
    
    @Override
    public boolean callOnClick() {
        // Reports the shown text's index in the same way as the child views' click listener, then
        // runs the normal click.
        if (itemClickListener != null && texts.size()>0 && currentIndex >0) {
            itemClickListener.onItemClick((currentIndex - 1) % texts.size());
        }
        return super.callOnClick();
    }
    
    /**
     * @param itemClickListener
     *            the itemClickListener to set
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
