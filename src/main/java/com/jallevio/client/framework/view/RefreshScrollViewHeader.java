/*
 * Header drawn above RefreshScrollView's content: a progress bar inflated from a layout, whose
 * size grows and shrinks with the pull distance along with the header's top and bottom padding.
 * RefreshScrollView drives it through pullDownHeight and releaseHeight during a gesture,
 * showHeader and hideHeader around a refresh, and setState between the state constants. The state
 * field and the refreshNotOver flag are what the scroll view reads back: the state decides whether
 * a release starts a refresh, and refreshNotOver blocks new pulls until hideHeader's animations
 * reach zero.
 */
package com.jallevio.client.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jallevio.client.framework.R;

import unnamed.CommonUtils2;
import unnamed.Logger2;

/**
 * Refresh control
 */
public class RefreshScrollViewHeader extends RelativeLayout {

    /**
     * States are plain ints; setState stores any value, but only these five make the progress bar
     * visible.
     */
    public static final int NORMAL = 0;
    public static final int PULL_TO_REFRESH = 4;
    public static final int HIDE_REFRESH = 2;
    public static final int SHOW_REFRESH = 3;
    public static final int RELEASE_TO_REFRESH = 1;
    /**
     * Set by HIDE_REFRESH and hideHeader and cleared when a collapse animation reaches zero;
     * RefreshScrollView ignores moves while it is set.
     */
    private boolean refreshNotOver;

    /**
     * Holds the margin last applied by setTopMargin; it keeps its old value when that call does
     * nothing.
     */
    private int topMargin = 0;
    private int state = NORMAL;
    private ProgressBar progressBar = null;
    private boolean showing;
    private Context context;


    public RefreshScrollViewHeader(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        if (!this.isInEditMode()) {
            initView(context);
        }
    }

    public RefreshScrollViewHeader(Context context, AttributeSet attr) {
        super(context, attr);
        if (!this.isInEditMode()) {
            initView(context);
        }
    }

    public RefreshScrollViewHeader(Context context) {
        super(context);
        if (!this.isInEditMode()) {
            initView(context);
        }
    }

    /**
     * Initialize Layout
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View headerView = inflater.inflate(R.layout.scrollview_header, this, true);
        progressBar = headerView.findViewById(R.id.refresh_progress);
    }

    /**
     * Measure the height of the current view
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The width spec comes from an unspecified parent of size 0; the height is left open
        // unless the params give a positive fixed height, which becomes an AT_MOST limit.
        int width = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int height = layoutParams.height;
        int childHeightSpec;
        if (height > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(width, childHeightSpec);
    }

    /**
     * View height release
     */
    public void releaseHeight(float tY, int pullDownSize, float times, float marginTopTimes) {
        ViewGroup.LayoutParams p = progressBar.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        // Shrinks only: the bar takes tY/times only when that is smaller than its current size.
        // Example: tY 120 with times 2 and marginTopTimes 4 gives padding 30 and, if the bar was
        // 96, a size of 60.
        if (tY > 0) {
            setPadding(0, (int) (tY / marginTopTimes), 0, (int) (tY / marginTopTimes));
            int h = (int) (tY / times);
            if (h < p.height) {
                p.height = h;
                p.width = p.height;
                progressBar.setLayoutParams(p);
            }
        } else {
            // A pull of zero or less collapses the padding and the bar completely.
            setPadding(0, 0, 0, 0);

            p.height = 0;
            p.width = 0;
            progressBar.setLayoutParams(p);

        }

        // Below full size the state falls back to PULL_TO_REFRESH, and at 0 it becomes NORMAL, so
        // the second check wins.
        if (p.height < CommonUtils2.dp2px(context, pullDownSize)) {
            setState(PULL_TO_REFRESH);
        }
        if (p.height <= 0) {
            setState(NORMAL);
        }
    }

    /**
     * View height changes
     */
    public void pullDownHeight(float tY, int pDownSize, float pullTimes, float tYTimes) {
        ViewGroup.LayoutParams p = progressBar.getLayoutParams();

        if (p == null) {
            p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        // The bar grows only while it is below the pDownSize cap; once capped, only the padding
        // follows the pull.
        if (tY > 0 && p.height < CommonUtils2.dp2px(context, pDownSize)) {

            int h = (int) (tY / pullTimes);
            Logger2.logger.debug("refresh - pullDownSize", "h = " + h + "; scrolly=" + tY);

            // Example: if dp2px gives 96 for 32 and pullTimes is 2, tY 240 gives h 120, so the bar
            // is capped at 96 and the state becomes RELEASE_TO_REFRESH; tY 150 gives 75.
            if (h >= CommonUtils2.dp2px(context, pDownSize)) {
                p.height = CommonUtils2.dp2px(context, pDownSize);
                setState(RELEASE_TO_REFRESH);
            } else {
                p.height = h;
            }

            p.width = p.height;

            Logger2.logger.debug("refresh - pullDownSize ", "向xia滑 pullDownSize ; p.h =" + p.height + "; p.w =" + p.width);

            progressBar.setLayoutParams(p);
        }
        // Padding follows tY/tYTimes on every call, for example 240 / 4 = 60 px top and bottom.
        setPadding(0, (int) (tY / tYTimes), 0, (int) (tY / tYTimes));
    }

    /**
     * Hidden head
     */
    public void hideHeader(int duration) {
        showing = false;
        refreshNotOver = true;
        final int topPadding = getPaddingTop();
        ViewGroup.LayoutParams p = progressBar.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // Two animators run together over the same duration, one taking the bar size to 0 and one
        // the padding.
        ValueAnimator lpAnimator = ValueAnimator.ofInt(p.height, 0);
        final ValueAnimator paddingAnimator = ValueAnimator.ofInt(topPadding, 0);

        paddingAnimator.setDuration(duration);
        lpAnimator.setDuration(duration);
        final ViewGroup.LayoutParams finalP = p;
        lpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpValue = (Integer) animation.getAnimatedValue();
                finalP.height = alpValue;
                finalP.width = finalP.height;
                progressBar.setLayoutParams(finalP);
                // Both animators write refreshNotOver, so it reflects the last update; both end at
                // 0, so it is false once both finish.
                if (alpValue == 0) {
                    refreshNotOver = false;
                } else {
                    refreshNotOver = true;
                }
            }
        });

        paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int paddingValue = (Integer) animation.getAnimatedValue();
                setPadding(0, paddingValue, 0, paddingValue);
                if (paddingValue == 0) {
                    refreshNotOver = false;
                } else {
                    refreshNotOver = true;
                }
            }

        });
        lpAnimator.start();

        paddingAnimator.start();

    }

    /**
     * Display head
     *
     * @param marginTop Refresh the top
     */
    public void showHeader(int defaultHeight, int marginTop) {
        showing = true;
        progressBar.setVisibility(VISIBLE);
        progressBar.setAlpha(1f);
        setPadding(0, CommonUtils2.dp2px(context, marginTop), 0, CommonUtils2.dp2px(context, marginTop));
        ViewGroup.LayoutParams p = progressBar.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        p.height = CommonUtils2.dp2px(context, defaultHeight);
        p.width = p.height;
        progressBar.setLayoutParams(p);
        // Assigned directly rather than through setState, so refreshNotOver keeps its value.
        state = HIDE_REFRESH;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Set Top Distance
     */
    public void setTopMargin(int topMargin) {
        LinearLayout.LayoutParams p;
        // Applies only while the header sits in a LinearLayout, as it does in RefreshScrollView's
        // content column; otherwise the call changes nothing, not even the stored margin.
        if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            p = (LinearLayout.LayoutParams) getLayoutParams();
        } else {
            return;
        }
        if (p == null) {
            return;
        }
        p.topMargin = topMargin;
        this.topMargin = topMargin;
        setLayoutParams(p);
    }

    public boolean isRefreshNotOver() {
        return refreshNotOver;
    }

    public int getTopMargin() {
        return topMargin;
    }

    /**
     * Whether the view is at least partly on screen
     */
    public boolean isPartVisible() {
        Rect rect = new Rect();
        // True when any part of the header is on screen, including when it is partly scrolled out.
        boolean partVisible = getGlobalVisibleRect(rect);
        Logger2.logger.debug("refresh", "partVisible:" + partVisible);
        return partVisible;
    }

    /**
     * Measure this header and return its height
     */
    public int getMeasureHeight() {
        // Measures the header itself, so the result includes the current padding and bar size.
        measureView(this);
        return getMeasuredHeight();
    }

    /**
     * Gets the current state
     */
    public int getState() {
        return state;
    }

    public void setRefreshNotOver(boolean refreshNotOver) {
        this.refreshNotOver = refreshNotOver;
    }

    /**
     * Set current status
     *
     * @param state the new state
     */
    public void setState(int state) {
        // Repeating the current state does nothing, so HIDE_REFRESH resets alpha and
        // refreshNotOver only on entry.
        if (this.state == state) {
            return;
        }

        // HIDE_REFRESH falls through to the shared case after marking the refresh unfinished and
        // restoring alpha; every named state makes the bar visible.
        switch (state) {
            case HIDE_REFRESH:
                //Refreshing: show loading
                refreshNotOver = true;
                progressBar.setAlpha(1f);
            case RefreshScrollViewHeader.RELEASE_TO_REFRESH:
                //Release to refresh
            case PULL_TO_REFRESH:
                //The pull-down refresh
            case NORMAL:
                //During normal state, the image of the control is shown
            case SHOW_REFRESH:
                progressBar.setVisibility(VISIBLE); // Loading image visible
                break;
            default:
                break;
        }
        this.state = state;
    }
}
