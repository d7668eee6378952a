/*
 * Turns a ListView into a pull-to-refresh list whose header, inflated from a layout and hidden by
 * a negative top padding, follows the finger while the list is at its top. Touch events drive an
 * integer state: 3 idle, 1 pulling, 0 pulled far enough to release, 2 refreshing. Every state
 * change goes through updateState, which sets the arrow, progress bar and tip text or slides the
 * header away. Lifting the finger in state 0 calls the refresh listener, and the caller then calls
 * finishRefresh to hide the header. Pull handling only begins once setonRefreshListener has been
 * called.
 */
package com.braderen.vmallsapp.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braderen.vmallsapp.R;

import unnamed.OnRefreshListener;

public class HomeListview extends ListView {
    private ProgressBar progressBar;//进度
    private ImageView arrowImageView;//箭头
    private LinearLayout headerView;//头部
    private TextView tipsTextView;//文本
    private LayoutInflater inflater;//布局转化为OBJ
    /**
     * Arrow rotations played when the pull crosses the release threshold (up) and when it falls
     * back below it (down).
     */
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    /**
     * Set true in onMeasure and false in onLayout, or directly through setOnMeasure.
     */
    private boolean measuring;
    /**
     * True once startY holds this gesture's first Y; cleared on finger up so the next gesture
     * records a new start.
     */
    private boolean pullStarted;
    /**
     * Guards pullStartOffset the same way, but that offset is only taken on the first move made
     * while the list is at its top.
     */
    private boolean pullOffsetSet;
    /**
     * Set on entering state 0 so that dropping back to state 1 plays the flip-down arrow animation
     * once.
     */
    private boolean releaseReady;
    /**
     * Set when the refresh listener has been called.
     */
    private boolean refreshTriggered;
    /**
     * False until a listener is set; onTouchEvent skips all pull handling while false.
     */
    private boolean refreshEnabled;
    /**
     * Divisor for the finger distance before it is compared with the header height; at 1 the
     * header must be pulled its full height.
     */
    private int pullRatio = 1;
    private int startY;
    /**
     * Full header height from measureView; headerHeight is the copy that the padding and threshold
     * math uses.
     */
    private int measuredHeaderHeight;
    private int headerHeight;
    /**
     * Largest Y seen in the current gesture, used by updatePadding to notice the finger moving
     * back up; reset to 0 on finger up.
     */
    private int maxY = 0;
    /**
     * Y of the first move made at the list top; padding is measured from here, so the header only
     * starts opening once the list has reached its top.
     */
    private int pullStartOffset;
    private Animator.AnimatorListener animatorListener;
    /**
     * Pull state: 0 ready to release, 1 pulling, 2 refreshing, 3 idle or hiding; updateState does
     * nothing for other values.
     */
    private int state;
    private OnRefreshListener refreshListener;

    {
        // Shared by every hide animation, so each slide-away ends with resetHeader restoring the
        // arrow, progress bar and text.
        this.animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画执行结束，重置状态
                resetHeader();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
    }

    public HomeListview(Context context) {
        this(context, null);
    }

    public HomeListview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeListview(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // 2 is OVER_SCROLL_NEVER, so the list's own overscroll effect does not compete with the
        // pull header.
        setOverScrollMode(2);
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.HomeListview,defStyleAttr,0);
        // The apear attribute can swap the header layout, which must still contain the arrow,
        // progress bar and tip views looked up in initHeader.
        int resourceId=typedArray.getResourceId(R.styleable.HomeListview_apear,R.layout.vmallsapp_refresh_lv_head);
        typedArray.recycle();
        initHeader(context, resourceId);
    }

    private void startRefresh() {
        // Only a release in state 0 starts a refresh: state becomes 2, the loading header shows,
        // and then the listener is told.
        int s = state;
        if (s == 0) {
            state = 2;
            updateState();
            notifyRefresh();
        }
    }

    private void recordStartY(int y) {
        if (!pullStarted) {
            pullStarted = true;
            startY = y;
        }
    }

    private void handleReleasePull(int y, int ratio) {
        // The threshold check runs only while pulling; state 0 is rechecked through startPull
        // instead.
        if (state == 1)
            checkReleaseThreshold(y, ratio);
    }

    private void initHeader(Context context, int resourceId) {
        inflater = LayoutInflater.from(context);
        headerView = (LinearLayout) inflater.inflate(resourceId, null);
        arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        // The header is measured before being attached, since it has no size yet; its height
        // drives all padding and threshold math.
        measureView(headerView);
        measuredHeaderHeight = headerView.getMeasuredHeight();
        headerHeight = measuredHeaderHeight;
        // 初始化隐藏头部
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        // Added as a non-selectable header, so it sits above the adapter's rows at position 0.
        addHeaderView(headerView, null, false);
        // Animation
        flipUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        // Fill after keeps the arrow turned while the finger stays past the threshold.
        flipUpAnimation.setFillAfter(true);
        flipUpAnimation.setDuration(250L);
        flipDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200L);
        flipDownAnimation.setFillAfter(true);
        // Starts idle with touch handling off; setonRefreshListener turns it on.
        state = 3;
        refreshEnabled = false;
    }

    private void onTouchUp(MotionEvent evt) {
        // While refreshing a release does nothing more. Otherwise cancelRelease hides a header
        // pulled short of the threshold, and startRefresh starts a refresh only from state 0, so
        // at most one of the two acts.
        if ((state != 2) && (state != 4)) {
            // 取消操作
            cancelRelease();
            // 开始刷新
            startRefresh();
        }
        // Per-gesture markers are cleared so the next press records new start points.
        pullStarted = false;
        releaseReady = false;
        pullOffsetSet = false;
        maxY = 0;
    }

    private void onTouchMove(MotionEvent event, int ratio) {
        // 当前movey
        int moveY = (int) event.getY();
        // 最大的movey
        maxY = Math.max(maxY, moveY);
        // 记录下拉起点
        if (!pullStarted) {
            pullStarted = true;
            startY = moveY;
        }
        // 只有当列表在顶端 且 下拉动
        if (state != 2 && (pullStarted && state != 4 && !canScrollVertically(-1))) {
            // Order matters: startPull and handleReleasePull act on the state the move found,
            // checkPullDown can then move idle to pulling, and updatePadding uses the result, so a
            // first downward move both enters state 1 and opens the header.
            recordStartOffset((int) event.getY());
            startPull(moveY, ratio);
            handleReleasePull(moveY, ratio);
            checkPullDown(moveY);
            updatePadding(moveY);
        }
    }
    /**
     * 测量view的大小
     * @param v
     */
    private void measureView(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // Without layout params the header is measured as match-parent width and wrap-content
        // height.
        if (lp == null)
            lp = new ViewGroup.LayoutParams(-1, -2);

        // The parent spec is 0, UNSPECIFIED, so the width is not limited.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int childHeightSpec;

        // A fixed positive height is used as an upper bound; otherwise the height is unspecified
        // and the content's natural height is taken.
        if (lp.height > 0)
            childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.AT_MOST);
        else
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, 0);

        v.measure(childWidthSpec, childHeightSpec);
    }

    private void cancelRelease() {
        // Only a pull released short of the threshold, state 1, is cancelled; state 3 then slides
        // the header away.
        if (state == 1) {
            state = 3;
            this.updateState();
        }
    }

    private void updatePadding(int moveY) {
        if ((state == 1) || (state == 0)) {
            // Example: headerHeight 120 and pullStartOffset 100 with moveY 160 give -60, so 60 px
            // of the header show.
            int paddingTop = -headerHeight + moveY - pullStartOffset;
            // Once the pull has gone past the full header and the finger moves back up, the header
            // closes by the distance moved back, e.g. maxY 300 and moveY 280 give -20; if that
            // would still be negative or zero, it snaps fully hidden.
            if ((this.maxY - pullStartOffset > headerHeight
                    && paddingTop > 0 && this.maxY - moveY > 0)) {
                paddingTop = -1 * (this.maxY - moveY);
            } else if ((maxY - pullStartOffset > headerHeight
                    && this.maxY - moveY > 0 && paddingTop <= 0)) {
                paddingTop = -headerHeight;
            }

            // Padding is clamped to 0, so the header never opens beyond its full height.
            headerView.setPadding(0, paddingTop > 0 ? 0 : paddingTop, 0, 0);
        }
    }

    private void startPull(int moveY, int ratio) {
        // In state 0 each move rechecks whether the pull has fallen back below the threshold.
        if (state == 0)
            resetScrollTo(moveY, ratio);
    }

    private void updateState() {
        switch (state) {
            case 0:
                showReleaseTips();
                break;
            case 1:
                showPullTips();
                break;
            case 2:
                showRefreshingState();
                break;
            case 3:
                animateHeaderHide();
                break;
            default:
                break;
        }
    }

    private void checkPullDown(int moveY) {
        // Any downward move from idle starts the pull; upward moves leave the list to scroll
        // normally.
        if ((state == 3) && ((moveY - startY > 0))) {
            state = 1;
            updateState();
        }
    }

    private void resetScrollTo(int paddingY, int flag) {
        // Keeps the list pinned to its first row, where the header is.
        setSelection(0);
        this.decideState(paddingY, flag);
    }

    private void showReleaseTips() {
        tipsTextView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        arrowImageView.setVisibility(View.VISIBLE);
        arrowImageView.clearAnimation();
        arrowImageView.startAnimation(flipUpAnimation);
        tipsTextView.setTextColor(getResources().getColor(R.color.product_detail));
        tipsTextView.setText(getContext().getString(R.string.up_refresh));
    }

    private void recordStartOffset(int paddingY) {
        if (!pullOffsetSet) {
            pullOffsetSet = true;
            pullStartOffset = paddingY;
        }
    }

    private void decideState(int moveY, int flag) {
        // Example with headerHeight 120, flag 1 and startY 100: moveY 180 gives 80 < 120, so state
        // returns to 1; moveY 250 keeps state 0 with no redraw; moveY at or above startY drops
        // back to idle.
        int y1 = (moveY - startY) / pullRatio;
        int last = headerHeight / flag;
        if ((y1 < last) && (moveY - startY > 0))
            state = 1;
        else if (moveY - startY > 0)
            return;
        else
            state = 3;

        updateState();
    }

    private void showPullTips() {
        progressBar.setVisibility(View.GONE);
        tipsTextView.setVisibility(View.VISIBLE);
        arrowImageView.clearAnimation();
        arrowImageView.setVisibility(View.VISIBLE);
        this.showDownTips();
    }

    private void checkReleaseThreshold(int paddingY, int flag) {
        // Example with headerHeight 120 and startY 100: moveY 220 gives 120 >= 120, so state
        // becomes 0 and the arrow flips up; moveY 150 stays in state 1 with no redraw; moveY 90
        // drops back to idle.
        setSelection(0);
        int y = (paddingY - startY) / pullRatio;
        if (y >= (headerHeight / flag)) {
            state = 0;
            releaseReady = true;
        } else if (paddingY - startY > 0) {
            return;
        } else {
            state = 3;
        }
        updateState();
    }

    private void showDownTips() {
        // The flip-down plays only when coming back from state 0; a plain pull just shows the
        // text.
        if (releaseReady) {
            releaseReady = false;
            arrowImageView.clearAnimation();
            arrowImageView.startAnimation(flipDownAnimation);
        }
        tipsTextView.setText(this.getContext().getString(R.string.down_refresh));
    }

    private void showRefreshingState() {
        showLoadingView();
    }

    private void showLoadingView() {
        // Padding 0 holds the header fully open while refreshing.
        headerView.setPadding(0, 0, 0, 0);
        progressBar.setVisibility(View.VISIBLE);
        tipsTextView.setVisibility(View.VISIBLE);
        tipsTextView.setText(getContext().getString(R.string.is_refresh));
        arrowImageView.clearAnimation();
        arrowImageView.setVisibility(View.GONE);
    }

    private void animateHeaderHide() {
        // Starts at the header's current height minus its full height, which is 0 when fully open,
        // and ends at minus the full height, fully hidden.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(headerView.getHeight() - headerHeight, -headerHeight);
        valueAnimator.setDuration(500L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int paddingTop = (Integer) animation.getAnimatedValue();
                headerView.setPadding(0, paddingTop, 0, 0);
            }
        });
        valueAnimator.addListener(animatorListener);
        valueAnimator.start();
    }

    private void resetHeader() {
        progressBar.setVisibility(View.GONE);
        arrowImageView.clearAnimation();
        // Puts the arrow back to its resting image and rotation after the rotate animations are
        // cleared.
        arrowImageView.setImageResource(R.drawable.refresh_tip);
        arrowImageView.setRotation(180);
        tipsTextView.setText(this.getContext().getString(R.string.down_refresh));
    }

    private void notifyRefresh() {
        OnRefreshListener refreshListenerTmp = refreshListener;
        // With no listener a release still shows the loading state, but nothing is notified and
        // refreshTriggered stays false.
        if (refreshListenerTmp != null) {
            refreshTriggered = true;
            refreshListenerTmp.onRefresh();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        measuring = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        measuring = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // Pull handling is added on top of normal scrolling; every event still goes on to
        // ListView.
        if (refreshEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    recordStartY((int) ev.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMove(ev, 1);
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchUp(ev);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture ends the pull like a finger up, except in state 5.
                    if (state != 5)
                        onTouchUp(ev);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setOnMeasure(boolean onMeasure) {
        measuring = onMeasure;
    }

    /**
     * Ends a refresh: the header slides away and the list is idle (3) for the next pull.
     */
    public void finishRefresh() {
        // Only acts while refreshing; in any other state the call does nothing.
        if (state == 2) {
            state = 3;
            updateState();
        }
    }

    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        // Setting a listener is what turns on pull handling in onTouchEvent.
        refreshEnabled = true;
    }
}
