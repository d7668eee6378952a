/*
 * Extends ListView with a pull-to-refresh header that is hidden by negative top padding and
 * revealed as the user drags down while the first row is visible. onTouchEvent routes touches to
 * handlers that move headerState between DONE, PULL_To_REFRESH, RELEASE_To_REFRESH and REFRESHING,
 * while adjustHeaderForScroll sizes the padding and progress bar to follow the finger. A release
 * past the threshold settles the header and calls the RefreshListener; the owner then calls
 * onRefreshComplete, which animates the header shut and hides it again. onScroll only records the
 * first visible position, which decides when a drag starts being tracked.
 */
package com.jallevio.client.framework.view.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallevio.client.framework.R;

import unnamed.CommonUtils2;
import unnamed.Logger2;

/**
 * 消息中心
 */
public class MessageCenterListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Header states stored in headerState; while it is REFRESHING or LOADING, move and release
     * events leave it unchanged.
     */
    private static final int RELEASE_To_REFRESH = 0;

    private static final int PULL_To_REFRESH = 1;

    private static final int REFRESHING = 2;

    private static final int DONE = 3;

    private static final int LOADING = 4;

    /**
     * Largest progress-bar edge in dp while pulling; the bar grows to half the drag distance until
     * it reaches this size.
     */
    private static final int PEROID = 32;

    private LayoutInflater inflater;

    private LinearLayout headerLayout;

    private TextView tipsText;

    private RefreshListener refreshListener;

    private ScrollStateListener scrollStateListener;

    private boolean refreshEnabled;

    private ProgressBar progressBar;

    private RotateAnimation flipUpAnimation;

    private RotateAnimation flipDownAnimation;

    /**
     * Natural measured height of the header, used as negative top padding to keep it above the
     * list's top edge.
     */
    private int headerHeight;

    private int headerState;

    /**
     * Y where tracking began; drag distance is the current Y minus this, and it is shifted forward
     * once the header reaches its size limit.
     */
    private int startY;

    /**
     * Cached from onScroll; tracking only starts while this is 0, meaning the list is at its top.
     */
    private int firstVisibleItem;

    /**
     * 是否已记录下拉的起始位置
     */
    private boolean isTracking;

    /**
     * 当前下拉的距离，头布局超出范围时用于修正起始位置
     */
    private int pullDistance;
    /**
     * Y of the previous move, compared with the current Y to tell a downward drag from an upward
     * one; cleared to 0 on release.
     */
    private int lastY;
    private Context context;
    /**
     * Close animations from showDoneState, kept so a new pull can cancel them before they reset
     * the header.
     */
    private ValueAnimator hidePaddingAnimation;
    private ValueAnimator hideProgressAnimation;

    public MessageCenterListView(final Context context) {
        super(context);
        initHeader(context);
        // The list reports to itself so firstVisibleItem stays current; a later
        // setOnScrollListener call would replace this single listener and freeze that value.
        super.setOnScrollListener(this);

    }

    public MessageCenterListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor turns overscroll effects off.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        initHeader(context);
        super.setOnScrollListener(this);
    }

    public MessageCenterListView(final Context context, final AttributeSet attrs, final int defaultzs) {
        super(context, attrs, defaultzs);
        initHeader(context);
        super.setOnScrollListener(this);
    }

    /**
     * 根据手指位置调整头布局的padding和进度条大小
     */

    private void adjustHeaderForScroll(int nowY) {
        // Resizing only happens while pulling; in any other state the method just records lastY.
        if (headerState == PULL_To_REFRESH || headerState == RELEASE_To_REFRESH) {
            ViewGroup.LayoutParams layoutParams = null;
            layoutParams = progressBar.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // Remeasured on each move so growth can stop once the header reaches 128dp.
            measureView(headerLayout);
            int pulledHeight = headerLayout.getMeasuredHeight();

            // Downward drag with the header under 128dp: top and bottom padding each get a quarter
            // of the drag, the bar half of it, capped at PEROID dp. E.g. startY 100 and nowY 180
            // give 80 px of drag, 20 px padding each side and a 40 px bar target, clipped to the
            // converted PEROID size.
            if (pulledHeight < CommonUtils2.dpToPx(context, 128) && nowY >= lastY) {
                // Once the bar reaches the cap it is left as is and only the padding keeps
                // changing.
                if (layoutParams.height < CommonUtils2.dpToPx(context, PEROID)) {
                    float alpha = 1;
                    int narrowIconParm = (int) ((nowY - startY) / 2f);
                    if (narrowIconParm > CommonUtils2.dpToPx(context, PEROID)) {
                        layoutParams.height = CommonUtils2.dpToPx(context, PEROID);
                    } else {
                        // Alpha is taken from the bar's previous height, truncated to tenths: a
                        // height of 20 against a cap of 32 gives 6.25, cut to 6, so 0.6.
                        alpha = (int) ((float) layoutParams.height / (float) CommonUtils2.dpToPx(context, PEROID) * 10) / 10f;
                        layoutParams.height = narrowIconParm;
                    }
                    layoutParams.width = layoutParams.height;
                    progressBar.setLayoutParams(layoutParams);
                    progressBar.setAlpha(alpha);
                }
                headerLayout.setPadding(0, (int) ((nowY - startY) / 4f), 0, (int) ((nowY - startY) / 4f));
                // Saved so the branch below can rebase startY on the last accepted drag.
                pullDistance = nowY - startY;
                Logger2.INSTANCE.d("listview", (nowY - startY) + "向xia滑动" + headerHeight + ("last Padding = "
                        + (int) ((nowY - startY) / 4f)));
            } else if (nowY >= CommonUtils2.dpToPx(context, 128) && nowY >= lastY) {
                // Reached when the header has grown to 128dp and the finger still moves down:
                // rebasing startY keeps nowY - startY equal to pullDistance, so the header stops
                // growing and reacts at once when the finger reverses.
                Logger2.INSTANCE.d("refresh", "向xia滑bu动了" + headerHeight);
                startY = nowY - pullDistance;
            } else if (nowY < lastY) {
                // Upward move: padding follows the smaller drag and the bar may shrink to half of
                // it but never grows here.
                Logger2.INSTANCE.d("refresh", (nowY - startY) + "向上滑动" + "-h:"
                        + headerHeight + ("First Padding = "
                        + (int) ((nowY - startY) / 4f)));
                headerLayout.setPadding(0, (int) ((nowY - startY) / 4f), 0, (int) ((nowY - startY) / 4f));
                int narrowIconParm = (int) ((nowY - startY) / 2f);
                if (narrowIconParm < layoutParams.height) {
                        layoutParams.height = narrowIconParm;
                        layoutParams.width = layoutParams.height;
                        progressBar.setLayoutParams(layoutParams);
                }
            } else {
                Logger2.INSTANCE.e("", "");
            }
        }

        // Updated in every state so the direction check is right when pulling resumes.
        lastY = nowY;
    }

    // 初始化头布局
    @SuppressLint("ResourceAsColor")
    private void initHeader(final Context context) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        // The layout is inflated twice, once for the type check and once to keep; if its root is
        // not a LinearLayout, setup stops here and the header fields stay null.
        if (inflater.inflate(R.layout.refresh_head, null) instanceof LinearLayout) {
            headerLayout = (LinearLayout) inflater.inflate(R.layout.refresh_head, null);
        }
        if (headerLayout == null) {
            return;
        }
        headerLayout.setBackgroundColor(context.getResources().getColor(R.color.message_main_bg));
        tipsText = headerLayout.findViewById(R.id.head_tipsTextView);
        progressBar = headerLayout.findViewById(R.id.head_progressBar);
        // Measured before being attached so its natural height is known for hiding.
        measureView(headerLayout);
        headerHeight = headerLayout.getMeasuredHeight();
        // A negative top padding equal to its height places the whole header above the visible
        // area.
        headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
        headerLayout.invalidate();
        // Added as a non-selectable header, so it sits at position 0 and firstVisibleItem == 0
        // means it is at the top.
        addHeaderView(headerLayout, null, false);
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);

        // Starts closed; pull handling stays off until setRefreshEnabled(true) or
        // setonRefreshListener is called.
        headerState = DONE;
        refreshEnabled = false;
    }

    private void handleActionDown(final MotionEvent event) {
        // A down event only starts tracking at the top of the list; otherwise handleActionMove may
        // start it later once scrolling reaches the top.
        if (firstVisibleItem == 0) {
            if (!isTracking) {
                isTracking = true;
                startY = (int) event.getY();
            }
        }
    }

    private void measureView(final View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Width is measured against a zero unspecified parent spec; height is exact for a positive
        // size, otherwise unspecified so the view reports its natural height.
        int tempWidth = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int tempHeight;
        if (params.height > 0) {
            tempHeight = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else {
            tempHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(tempWidth, tempHeight);
    }

    private void handleActionUp() {
        // A release during a refresh keeps the state; a short pull closes the header, a pull past
        // the threshold starts refreshing.
        if (headerState != REFRESHING && headerState != LOADING) {
            if (headerState == PULL_To_REFRESH) {
                headerState = DONE;
                changeHeaderByState();
                Logger2.INSTANCE.i("listview", "由下拉刷新状态 到done状态");
            }
            if (headerState == RELEASE_To_REFRESH) {
                headerState = REFRESHING;
                // Refresh.
                changeHeaderByState();
                Logger2.INSTANCE.i("listview", "由松开刷新状态 到done状态");
            }
        }
        // Cleared on every release so the next gesture takes a fresh start point.
        isTracking = false;
        startY = 0;
        pullDistance = 0;
        lastY = 0;
    }

    // 刷新移动时更改状态
    private void updateStateForPull(final int toyAction) {
        // 变成下拉状态时，就需要让滚动条变到最上边；记住，就是最上面。
        setSelection(0);
        // Threshold is 64dp of finger travel; below it the state drops to DONE without redrawing,
        // and handleActionMove turns it back into PULL_To_REFRESH in the same event while the drag
        // is still positive.
        if (toyAction - startY >= CommonUtils2.dpToPx(context, 64)) {
            headerState = RELEASE_To_REFRESH;
            changeHeaderByState();
            Logger2.INSTANCE.i("listview", "由done或者下拉刷新状态转变到松开刷新");
        } else if (toyAction - startY < CommonUtils2.dpToPx(context, 64)) {
            headerState = DONE;
        } else if (toyAction - startY > 0) {
            Logger2.INSTANCE.e("", "");
        } else {
            headerState = DONE;
            changeHeaderByState();
            Logger2.INSTANCE.i("listview", "由DOne或者下拉刷新状态转变到done状态");
        }
    }

    private void handleActionMove(final MotionEvent event) {
        int toyAction = (int) event.getY();
        boolean isRefreshableScrolling = false;
        // Tracking can begin mid-gesture when scrolling brings the first row into view; the drag
        // is then measured from that point.
        if (!isTracking && firstVisibleItem == 0) {
            Logger2.INSTANCE.i("listview", "在move时候记录下位置");
            isTracking = true;
            startY = toyAction;
        }
        // 判断是否执行下拉刷新动作的条件
        isRefreshableScrolling = headerState != REFRESHING && isTracking && headerState != LOADING;
        if (isRefreshableScrolling) {
            if (headerState == RELEASE_To_REFRESH) {
                // 松开刷新状态时保持列表在最上面
                setSelection(0);
            }

            if (headerState == PULL_To_REFRESH || headerState == RELEASE_To_REFRESH) {
                updateStateForPull(toyAction);
            }
            // Reached both from a fresh DONE and right after updateStateForPull falls below the
            // threshold.
            if (headerState == DONE) {
                if (toyAction - startY > 0) {
                    headerState = PULL_To_REFRESH;
                    changeHeaderByState();
                } else if (toyAction - startY < 0) {
                    headerState = DONE;
                    changeHeaderByState();
                } else {
                    Logger2.INSTANCE.e("", "");
                }
            }

            // Runs after the state update so resizing sees the new state.
            adjustHeaderForScroll(toyAction);
        }

    }

    // 通过状态改变header内容
    private void changeHeaderByState() {
        // Both pull states share one look; REFRESHING and DONE start padding animations.
        switch (headerState) {
            case RELEASE_To_REFRESH:
            case PULL_To_REFRESH:
                showPullState();
                break;
            case REFRESHING:
                Logger2.INSTANCE.i("listview", "changeHeaderViewByState -> refresh()");
                showRefreshingState();
                break;
            case DONE:
                showDoneState();
                break;
            default:
                break;
        }
    }

    private void showPullState() {
        // A new pull cancels any close in progress; listeners are removed first because cancelling
        // also ends the animator, which would run resetHeader and snap the header shut mid-pull.
        if (hidePaddingAnimation != null) {
            hidePaddingAnimation.removeAllListeners();
            hidePaddingAnimation.cancel();
            hideProgressAnimation.cancel();
        }
        progressBar.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.GONE);
        Logger2.INSTANCE.i("listview", "当前状态，下拉刷新");
    }

    private void showRefreshingState() {
        // Padding is animated from where the pull stopped down to 16dp over 500 ms, and the
        // listener is told only when the animation reaches its end; a header already at or below
        // 16dp notifies at once.
        final int nowPadding = headerLayout.getPaddingTop();
        final int targetPadding = CommonUtils2.dpToPx(context, 16);
        if (nowPadding > CommonUtils2.dpToPx(context, 16)) {
            ValueAnimator vaToRefreshing = ValueAnimator.ofInt(nowPadding, targetPadding);
            vaToRefreshing.setDuration(500);
            ValueAnimator.AnimatorUpdateListener panduanListener = new ValueAnimator.AnimatorUpdateListener() {
                 @Override
                 public void onAnimationUpdate(ValueAnimator animation) {
                     int value = (Integer) animation.getAnimatedValue();
                     headerLayout.setPadding(0, value, 0, value);
                     if (animation.getAnimatedFraction() >= 1f) {
                         notifyRefresh();
                     }
                 }
             };
            vaToRefreshing.addUpdateListener(panduanListener);
            Logger2.INSTANCE.i("listview", "refresh() -> vaToRefreshing.start()");
            vaToRefreshing.start();
        } else {
            notifyRefresh();
        }
        progressBar.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.GONE);
        Logger2.INSTANCE.i("listview", ("当前状态,正在刷新..."));
    }

    private void showDoneState() {
        // Closes with two parallel 500 ms animations: the bar shrinks from its current height to 0
        // and the padding to 0.
        final int nowPadding = headerLayout.getPaddingTop();
        ViewGroup.LayoutParams temp = null;
        temp = progressBar.getLayoutParams();
        if (temp == null) {
            temp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final ViewGroup.LayoutParams finalParams = temp;
        ValueAnimator vaToDone = ValueAnimator.ofInt(finalParams.height, 0);
        ValueAnimator becomeSmall = ValueAnimator.ofInt(nowPadding, 0);
        // Kept in fields so showPullState can cancel them.
        hidePaddingAnimation = becomeSmall;
        hideProgressAnimation = vaToDone;
        becomeSmall.setDuration(500);
        vaToDone.setDuration(500);
        ValueAnimator.AnimatorUpdateListener vaTooDoneListener = new ValueAnimator.AnimatorUpdateListener() {

             @Override
             public void onAnimationUpdate(ValueAnimator animation) {
                 int value = (Integer) animation.getAnimatedValue();
                 finalParams.height = value;
                 finalParams.width = value;
                 progressBar.setLayoutParams(finalParams);
             }
        };
        ValueAnimator.AnimatorUpdateListener becomeSmallLisener = new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                headerLayout.setPadding(0, value, 0, value);
            }

        };
        vaToDone.addUpdateListener(vaTooDoneListener);
        becomeSmall.addUpdateListener(becomeSmallLisener);
        vaToDone.start();
        // Only the padding animator carries resetListener, so the hidden padding is restored once
        // it finishes.
        becomeSmall.addListener(resetListener);
        becomeSmall.start();
    }

    private Animator.AnimatorListener resetListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Runs only on a natural finish, since showPullState removes this listener before
            // cancelling.
            resetHeader();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    private void resetHeader() {
        // Back to the hidden layout: negative padding, bar gone, prompt text restored.
        headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
        progressBar.setVisibility(View.GONE);
        tipsText.setText(getContext().getString(R.string.down_refresh));
        Logger2.INSTANCE.i("listview", ("当前状态，done"));
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 用于通知列表刷新完成了
     */
    public void onRefreshComplete() {
        // Called by the owner when its refresh work ends; ignored when already DONE so a second
        // call does not restart the close animation.
        if (headerState != DONE) {
            headerState = DONE;
            changeHeaderByState();
        }
    }

    public void setScrollStateListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    public void setRefreshEnabled(final boolean refreshEnabled) {
        // Turning this off makes onTouchEvent skip pull handling while ordinary scrolling goes on.
        this.refreshEnabled = refreshEnabled;
    }

    // 滚动时调用
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        if (scrollStateListener != null) {
            scrollStateListener.onScrollStateChange(view, scrollState);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // Pull handling runs first, but every event still reaches ListView so normal scrolling
        // keeps working.
        if (refreshEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handleActionDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleActionMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    handleActionUp();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture must not start a refresh, so RELEASE is demoted to PULL
                    // and the release handler then closes the header.
                    if (headerState == RELEASE_To_REFRESH) {
                        headerState = PULL_To_REFRESH;
                    }
                    handleActionUp();
                    break;
                default:
                    break;
            }

        }
        return super.onTouchEvent(event);
    }

    public void setonRefreshListener(final RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        // Setting a listener also enables pulling.
        refreshEnabled = true;
    }

    /**
     * 下拉刷新的回调接口
     *
     */
    public interface RefreshListener {
        public void onRefresh();
    }

    /**
     * 列表滚动状态监听
     *
     */
    public interface ScrollStateListener {
        void onScrollStateChange(AbsListView view, int scrollState);
    }
}
