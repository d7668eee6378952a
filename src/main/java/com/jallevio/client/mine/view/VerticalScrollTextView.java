/*
 * A TextSwitcher that cycles through a list of texts, sliding each new line up into place. A
 * Handler message loop shows textList[currentId % size] and re-posts itself every mDuration ms
 * while the list has more than one entry. startAutoScroll and stopAutoScroll start and cancel that
 * loop, and setTextList replaces the list and resets the counter. setText(size, padding, color)
 * must come before setAnimTime, because setAnimTime installs this view as its own factory and
 * makeView reads those values. Clicks report the index of the text last shown.
 */
package com.jallevio.client.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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

import java.util.ArrayList;

import unnamed.CommonUtils2;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.Logger2;

public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final String TAG = "VerticalScrollTextView";

    private int mTextSize = 0;
    private int mPadding = 0;
    private static final String TRANSLATION_Y_FLAG = "translationY";
    private static final String ALPHA_FLAG = "alpha";
    private static final long ANIMATION_DURATION = 200L;
    private int textColor = Color.BLACK;

    private static final int FLAG_START_AUTO_SCROLL = 0;
    private static final int FLAG_STOP_AUTO_SCROLL = 1;
    private long mDuration;

    /**
     * Count of texts shown so far; the next text is currentId % size. It is -1 until setTextList
     * sets it to 0.
     */
    private int currentId = -1;
    private ArrayList<CharSequence> textList;
    private OnItemClickListener itemClickListener;

    private AnimationSet inSet;
    private AnimationSet outSet;

    private Context mContext;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLAG_START_AUTO_SCROLL:
                    if (!CommonUtils2.isEmpty(textList)) {
                        boolean isRunning = true;
                        // The first text is always shown. Later texts are shown only while
                        // StatusBarUtils reports the view visible; otherwise the counter holds,
                        // and the same text comes next.
                        if (currentId > 0) {
                            isRunning = StatusBarUtils.isViewVisible(VerticalScrollTextView.this);
                        }
                        if (isRunning) {
                            CharSequence text = textList.get(currentId % textList.size());
                            setText(text);
                            currentId++;
                        }
                        // With a single entry, the text is shown once and the loop ends.
                        if (textList.size() > 1) {
                            Logger2.INSTANCE.verbose(TAG, "start scroll");
                            handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, mDuration);
                        }
                    } else {
                        handler.removeMessages(FLAG_START_AUTO_SCROLL);
                    }
                    break;
                case FLAG_STOP_AUTO_SCROLL:
                    handler.removeMessages(FLAG_START_AUTO_SCROLL);
                    Logger2.INSTANCE.verbose(TAG, "stop scroll");
                    break;
                default:
                    break;
            }
        }
    };

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        textList = new ArrayList<>();
    }

    @Override
    public boolean callOnClick() {
        // currentId - 1 is the last text shown. With 3 texts and currentId 4, the last shown was
        // get(3 % 3), so index 0 is reported. Nothing is reported before the first text appears.
        if (itemClickListener != null && textList.size() > 0) {
            if (currentId > 0) {
                itemClickListener.onItemClick((currentId - 1) % textList.size());
            }
        }
        return super.callOnClick();
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setPadding(mPadding, mPadding, mPadding, mPadding);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
        tv.setIncludeFontPadding(false);
        tv.setClickable(true);

        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && textList.size() > 0 && currentId > 0) {
                    itemClickListener.onItemClick((currentId - 1) % textList.size());
                }
            }
        });

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(lp);
        return tv;
    }

    /**
     * The factory is set only while there are no children, and each animation set is built once;
     * later calls change only mDuration. The incoming text rises from 40 dp below while fading in,
     * and the outgoing text rises 40 dp while fading out.
     */
    public void setAnimTime(long inAnimTime, long outAnimTime, long autoScrollTime) {
        mDuration = autoScrollTime;
        if (getChildCount() == 0) {
            setFactory(this);
        }

        if (inSet == null) {
            Animation translateAnimation =
                    new TranslateAnimation(0, 0, UIUtils.dpToPx(mContext, 40), 0);
            translateAnimation.setDuration(inAnimTime);
            Animation alphaAnimation =
                    new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(inAnimTime);

            inSet = new AnimationSet(true);
            inSet.addAnimation(translateAnimation);
            inSet.addAnimation(alphaAnimation);
            inSet.setDuration(inAnimTime);
            inSet.setInterpolator(new AccelerateInterpolator());
        }
        if (outSet == null) {
            outSet = new AnimationSet(true);
            Animation translateAnimation = new TranslateAnimation(0, 0, 0, -UIUtils.dpToPx(mContext, 40));
            translateAnimation.setDuration(outAnimTime);
            Animation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(outAnimTime);
            outSet.addAnimation(alphaAnimation);
            outSet.addAnimation(translateAnimation);
            outSet.setDuration(outAnimTime);
            outSet.setInterpolator(new AccelerateInterpolator());
            // Both animations are attached only on the call that first builds outSet.
            setInAnimation(inSet);
            setOutAnimation(outSet);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public void setText(int textSize, int padding, int color) {
        mTextSize = textSize;
        mPadding = padding;
        textColor = color;
    }

    /**
     * Cancels any pending step, clears and blanks the display, and copies the new entries; a null
     * or empty list leaves it empty. The loop is not restarted, so startAutoScroll must follow.
     */
    public void setTextList(ArrayList<CharSequence> textList) {
        if (this.textList != null) {
            handler.removeMessages(FLAG_START_AUTO_SCROLL);
            this.textList.clear();
            setText("");
            if (!CommonUtils2.isEmpty(textList)) {
                this.textList.addAll(textList);
            }
        }
        currentId = 0;
    }

    public void startAutoScroll() {
        // The guard keeps a second call from starting a parallel loop.
        if (!handler.hasMessages(FLAG_START_AUTO_SCROLL)) {
            handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
        }
    }

    public void stopAutoScroll() {
        // Pending steps are removed when the stop message is handled. If none is pending, nothing
        // is sent.
        if (handler.hasMessages(FLAG_START_AUTO_SCROLL)) {
            handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
