/*
 * Adds a pull-to-refresh header to a ListView used in the message center and drives it from raw
 * touch events. onTouchEvent sends down, move, up and cancel events to helpers that track a pull
 * distance from a recorded start Y, grow the header padding and a progress circle, and move one
 * refreshState through DONE, PULL_To_REFRESH, RELEASE_To_REFRESH and REFRESHING. Every state
 * change goes through updateHeadView, which does one of three things: shows the pull UI, animates
 * into the refreshing position and calls the RefreshListener, or animates the header closed. Pull
 * handling stays off until a RefreshListener is set or setRefreshEnabled(true) is called, and the
 * owner must call completeRefresh once loading ends.
 */
package com.jallevio.client.messageCenter.view;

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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallevio.client.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import unnamed.CommonUtils2;
import unnamed.Logger2;

/**
 * 消息中心的ListView，带下拉刷新头部。
 */

public class MessageCenterListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 释放立即刷新
     */
    private static final int RELEASE_To_REFRESH = 0;
    /**
     * 下拉刷新
     */
    private static final int PULL_To_REFRESH = 1;
    /**
     * 正在刷新
     */
    private static final int REFRESHING = 2;
    /**
     * 刷新完成或未刷新
     */
    private static final int DONE = 3;
    /**
     * 加载中
     */
    private static final int LOADING = 4;
    /**
     * 进入松开刷新状态的下拉距离(dp)
     */
    private static final int MAX_HEIGHT = 64;
    /**
     * 进度条的最大尺寸(dp)
     */
    private static final int MIN_HEIGHT = 32;
    /**
     * 拉滑比例
     */
    private static final int RATIO = 2;
    /**
     * 刷新头动画项时间
     */
    private static final int ANIMATOR_DURATION = 500;
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    private LayoutInflater inflater;
    private View headView;
    @ViewInject(R.id.head_tipsTextView)
    private TextView headTipsText;
    @ViewInject(R.id.head_progressBar)
    private ProgressBar headProgressBar;
    private int headHeight;
    private ValueAnimator hidePadAnimator;
    private ValueAnimator hideCircleAnimator;
    private int touchStartY;
    private boolean touchRecorded;
    private int refreshState;

    /**
     * Attached only to the padding collapse animator in showDoneState; when that animator ends,
     * resetHeadView moves the header back to its hidden negative padding. showPullDownState strips
     * this listener before cancelling, because a cancelled ValueAnimator still reports
     * onAnimationEnd and would hide a header the user is pulling again.
     */
    private Animator.AnimatorListener resetAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            resetHeadView();
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };


    /**
     * Resizes the header during a pull, using delta = currentY - touchStartY: the header gets
     * delta / 4 of padding at the top and at the bottom, and the progress circle grows to delta /
     * 2, capped at MIN_HEIGHT. For example, a 100 px pull gives a 50 px circle (if under the cap)
     * and 25 px of padding on each side. Direction is judged against lastY, which the caller
     * updates only after this method returns.
     */
    private void handlePullMove(int currentY) {
        if (refreshState == PULL_To_REFRESH || refreshState == RELEASE_To_REFRESH) {
            //下拉刷新进度条的布局参数
            ViewGroup.LayoutParams layoutParams = headProgressBar.getLayoutParams();
            // Fallback when the progress bar has no layout params yet; only its width and height
            // are used below, and both are overwritten with the computed circle size.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            //求出head的高度
            measureView(headView);
            // Measured height includes the padding just set, so it tracks the header's current
            // size; growth stops once it reaches 128 dp (MAX_HEIGHT * 2).
            int pulledHeight = headView.getMeasuredHeight();

            float alpha;
            // Growing branch: runs while the header's measured height is below 128 dp and the
            // finger is not moving up. lastY is 0 after a release, so the first move of a new
            // gesture always lands here.
            if (pulledHeight < CommonUtils2.dpToPx(context, MAX_HEIGHT * 2) && currentY >= lastY) {
                // The circle only grows until it reaches MIN_HEIGHT; once it is that size this
                // block is skipped and only the padding keeps growing.
                if (layoutParams.height < CommonUtils2.dpToPx(context, MIN_HEIGHT)) {
                    int circleHeight = (int) ((currentY - touchStartY) / (float) RATIO);
                    if (circleHeight > CommonUtils2.dpToPx(context, MIN_HEIGHT)) {
                        alpha = 1f;
                        layoutParams.height = CommonUtils2.dpToPx(context, MIN_HEIGHT);
                    } else {
                        // Alpha uses the circle height from the previous move, truncated to one
                        // decimal; at density 1 a 20 px circle against the 32 px cap gives (int)
                        // 6.25 / 10 = 0.6.
                        alpha = (int) ((layoutParams.height / (float) CommonUtils2.dpToPx(context, MIN_HEIGHT) * 10f)) / 10f;
                        layoutParams.height = circleHeight;
                    }
                    layoutParams.width = layoutParams.height;
                    headProgressBar.setLayoutParams(layoutParams);
                    headProgressBar.setAlpha(alpha);
                }
                headView.setPadding(0, (int) ((currentY - touchStartY) / (float) RATIO / (float) 2), 0,
                        (int) ((currentY - touchStartY) / (float) RATIO / (float) 2));
                // Remembers the last applied pull so the capped branch below can pin touchStartY
                // to it.
                pullDistance = currentY - touchStartY;
                Logger2.Companion.verbose("listview", (currentY - touchStartY) + "向xia滑动" + headHeight + "last Padding = " + (int) ((currentY - touchStartY) / (float) RATIO / (float) 2));
            } else if (currentY >= CommonUtils2.dpToPx(context, MAX_HEIGHT * 2) && currentY >= lastY) {
                Logger2.Companion.verbose("refresh", "向xia滑bu动了" + headHeight);
                touchStartY = currentY - pullDistance;
            } else if (currentY < lastY) {
                Logger2.Companion.verbose("refresh", (currentY - touchStartY) + "向上滑动" + "-h:" + headHeight + "First Padding = " + (int) ((currentY - touchStartY) / (float) RATIO / (float) 2));
                headView.setPadding(0, (int) ((currentY - touchStartY) / (float) RATIO / (float) 2), 0,
                        (int) ((currentY - touchStartY) / (float) RATIO / (float) 2));
                int circleHeight = (int) ((currentY - touchStartY) / (float) RATIO);
                if (circleHeight < layoutParams.height) {
                    layoutParams.height = circleHeight;
                    layoutParams.width = layoutParams.height;
                    headProgressBar.setLayoutParams(layoutParams);
                }
            }
        }
    }

    private int firstVisibleItem;
    private Context context;

    public MessageCenterListView(Context context) {
        super(context);
        initView(context);
        // Registering itself keeps firstVisibleItem current; AbsListView holds a single
        // OnScrollListener, so other code should use setScrollCallback rather than
        // setOnScrollListener, which would replace this one.
        super.setOnScrollListener(this);
    }

    public MessageCenterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //去掉滚动到顶部或底部的回弹/阴影。
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        initView(context);
        super.setOnScrollListener(this);
    }

    public MessageCenterListView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        super.setOnScrollListener(this);
    }

    @SuppressLint("ResourceAsColor")
    private void initView(Context context) {
        this.context = context;

        // 添加下拉刷新头部布局。
        inflater = LayoutInflater.from(context);
        // Inflated without a parent, so it has no layout params until addHeaderView, and
        // measureView falls back to MATCH_PARENT by WRAP_CONTENT.
        headView = inflater.inflate(R.layout.refresh_head, null);
        headView.setBackgroundColor(context.getResources().getColor(R.color.message_main_bg));
        x.view().inject(this, headView);
        //测量头部的宽高。
        measureView(headView);
        // headHeight is the header's natural height; a top padding of minus this value pushes the
        // whole header above the list top, which is the hidden resting position that resetHeadView
        // restores.
        headHeight = headView.getMeasuredHeight();
        //隐藏整个头部，使顶部不空出来。
        headView.setPadding(0, -1 * headHeight, 0, 0);
        headView.invalidate();

        // Added as a non-selectable header with no data, so it takes list position 0 and
        // firstVisibleItem == 0 means the header row is in view.
        addHeaderView(headView, null, false);
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);
        // Starts idle with pull handling off; setonRefreshListener or setRefreshEnabled(true)
        // turns it on.
        refreshState = DONE;
        refreshEnabled = false;
    }

    /**
     * 当触屏事件是按下事件。那么开始记录触摸位置。
     *
     * @param ev MotionEvent
     */
    private void recordTouchStart(MotionEvent ev) {
        // Only a touch that begins while the list shows its first row can start a pull;
        // touchRecorded keeps the first recorded Y until a release clears it.
        if (firstVisibleItem == 0 && !touchRecorded) {
            touchRecorded = true;
            touchStartY = (int) ev.getY();
        }
    }


    /**
     * Measures a view outside a layout pass so its measured height can be read. The height is
     * exact only for a positive layout height and unspecified otherwise, so a WRAP_CONTENT header
     * reports the height its content and padding need.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * 手指离开屏幕时，初始化若干参数
     */
    private void handleTouchRelease() {
        // A release during REFRESHING or LOADING leaves the state alone; only the touch tracking
        // below is cleared.
        if (refreshState != REFRESHING && refreshState != LOADING) {
            // A pull that never crossed MAX_HEIGHT collapses, and one that did starts the refresh.
            // These two checks exclude each other because the first one moves the state to DONE.
            if (refreshState == PULL_To_REFRESH) {
                refreshState = DONE;
                updateHeadView();
                Logger2.Companion.debug("listview", "由下拉刷新状态->done状态");
            }
            if (refreshState == RELEASE_To_REFRESH) { // 松开刷新
                refreshState = REFRESHING;
                updateHeadView();//更新下拉刷新头部视图
                Logger2.Companion.debug("listview", "由松开刷新状态->done状态");
            }
        }
        touchRecorded = false;//松手时，标记touchRecorded为false，此循环完成。
        // Clearing touchStartY, pullDistance and lastY makes the next gesture measure from a fresh
        // start, and lastY 0 makes its first move count as downward.
        touchStartY = 0;
        pullDistance = 0;
        lastY = 0;
    }

    /**
     * 更新刷新状态。
     *
     * @param currentY 当前触摸点的Y值
     */
    private void updateRefreshState(int currentY) {
        // Keeps the list pinned to its first row while the pull is measured.
        setSelection(0);
        // At density 2, MAX_HEIGHT is 128 px, so a finger 150 px below its start switches to
        // RELEASE_To_REFRESH, and releasing then starts a refresh.
        if (currentY - touchStartY >= CommonUtils2.dpToPx(context, MAX_HEIGHT)) { //下拉距离达到 MAX_HEIGHT 时进入松开刷新状态
            refreshState = RELEASE_To_REFRESH;
            updateHeadView();
            Logger2.Companion.debug("listview", "由done或者下拉刷新状态转变到松开刷新");
        } else if (currentY - touchStartY < CommonUtils2.dpToPx(context, MAX_HEIGHT)) {
            refreshState = DONE;
        } else if (currentY - touchStartY > 0) {
            return;
        } else {
            refreshState = DONE;
            updateHeadView();

            Logger2.Companion.debug("listview", "由DOne或者下拉刷新状态转变到done状态");
        }
    }

    /**
     * 手指在屏幕上移动。
     *
     * @param ev MotionEvents
     */
    private void handleTouchMove(MotionEvent ev) {
        int currentY = (int) ev.getY();
        //尚未记录起点且列表位于顶部时，记录起始触摸位置
        if (!touchRecorded && firstVisibleItem == 0) {
            Logger2.Companion.debug("listview", "在move时候记录下位置");
            touchRecorded = true;
            touchStartY = currentY;
        }

        //刷新中或加载中时不处理下拉
        if (refreshState != REFRESHING && touchRecorded && refreshState != LOADING) {
            if (refreshState == RELEASE_To_REFRESH) {
                setSelection(0);//顶部选项设置成当前选中项
            }
            //手指继续下拉
            if (refreshState == PULL_To_REFRESH || refreshState == RELEASE_To_REFRESH) {
                //根据下拉距离更新刷新状态
                updateRefreshState(currentY);
            }
            //当前位置 > 开始触摸的位置时进入下拉刷新状态
            if (refreshState == DONE) {
                // A downward move from DONE starts a pull, and showPullDownState cancels any
                // running collapse; an upward move starts the collapse animation again; no
                // movement leaves the header untouched.
                if (currentY - touchStartY > 0) {
                    refreshState = PULL_To_REFRESH;
                    updateHeadView();
                } else if (currentY - touchStartY < 0) {
                    refreshState = DONE;
                    updateHeadView();
                }
            }

            // handlePullMove acts only in the two pull states, and lastY is saved after it so it
            // compares each move with the one before.
            handlePullMove(currentY);
            lastY = currentY;
        }
    }

    /**
     * Maps each state to its header presentation; LOADING and any other value change nothing.
     */
    private void updateHeadView() {
        switch (refreshState) {
            case PULL_To_REFRESH:
            case RELEASE_To_REFRESH:
                showPullDownState();
                break;
            case REFRESHING:
                showRefreshingState();
                break;
            case DONE:
                showDoneState();
                break;
            default:
                break;
        }
    }

    private void showPullDownState() {
        // showDoneState creates and stores both hide animators together, so a non-null pad
        // animator means the circle animator is non-null too.
        if (hidePadAnimator != null) {
            hidePadAnimator.removeAllListeners();
            hidePadAnimator.cancel();
            hideCircleAnimator.cancel();
        }
        headProgressBar.setVisibility(View.VISIBLE);
        headTipsText.setVisibility(GONE);
        Logger2.Companion.debug("listview", "当前状态，下拉刷新");
    }

    //显示动画，进入刷新状态。并通知外部调用必要的刷新方法。
    private void showRefreshingState() {
        // While refreshing, the header keeps a quarter of MAX_HEIGHT (16 dp) of padding above and
        // below the circle. Reaching RELEASE_To_REFRESH takes a pull of at least 64 dp, which sets
        // the padding to at least 16 dp, so a release normally animates down to 16 dp; e.g. a 100
        // dp pull animates from 25 dp to 16 dp over 500 ms.
        float headPadding = headView.getPaddingTop();
        final int paddingRange = CommonUtils2.dpToPx(context, MAX_HEIGHT / 4);
        if (headPadding > CommonUtils2.dpToPx(context, MAX_HEIGHT / 4)) {
            ValueAnimator animator = ValueAnimator.ofInt((int) headPadding, paddingRange);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int padding = (int) valueAnimator.getAnimatedValue();
                    headView.setPadding(0, padding, 0, padding);
                    // notifyRefresh runs from the final animation frame, so the RefreshListener is
                    // called only once the header has settled.
                    if (valueAnimator.getAnimatedFraction() >= 1f) {
                        notifyRefresh();
                    }
                }
            });
            animator.start();
        } else {
            notifyRefresh();
        }
        headProgressBar.setVisibility(View.VISIBLE);
        headTipsText.setVisibility(GONE);
        Logger2.Companion.debug("listview", "当前状态,正在刷新...");
    }

    /**
     * Collapses the header: over ANIMATOR_DURATION the circle shrinks from its current size to 0
     * and the padding from its current top value to 0. The animators are kept in fields so that a
     * new pull can cancel them.
     */
    private void showDoneState() {
        final float headPadding = headView.getPaddingTop();

        final ViewGroup.LayoutParams layoutParams;
        ViewGroup.LayoutParams tempLayoutParams = headProgressBar.getLayoutParams();
        if (tempLayoutParams == null) {
            tempLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams = tempLayoutParams;
        // layoutParams is final and shared with the update listener below, which changes this same
        // object on every frame.
        ValueAnimator circleAnimator = ValueAnimator.ofInt(layoutParams.height, 0);
        ValueAnimator padAnimator = ValueAnimator.ofInt((int) headPadding, 0);
        hidePadAnimator = padAnimator;
        hideCircleAnimator = circleAnimator;
        padAnimator.setDuration(ANIMATOR_DURATION);
        circleAnimator.setDuration(ANIMATOR_DURATION);
        circleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int height = (int) valueAnimator.getAnimatedValue();
                layoutParams.height = height;
                layoutParams.width = layoutParams.height;
                headProgressBar.setLayoutParams(layoutParams);
            }
        });
        padAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int padding = (int) valueAnimator.getAnimatedValue();
                headView.setPadding(0, padding, 0, padding);
            }
        });
        circleAnimator.start();
        // Only the padding animator resets the header, when it ends; a new pull cancels it first.
        padAnimator.addListener(resetAnimatorListener);
        padAnimator.start();
    }

    /**
     * Jumps from the zero padding the collapse ends on to the full negative padding that hides the
     * header, and resets the tips text for the next pull.
     */
    private void resetHeadView() {
        headView.setPadding(0, -1 * headHeight, 0, 0);
        headProgressBar.setVisibility(View.GONE);
        headTipsText.setText(getContext().getString(R.string.down_refresh));
        Logger2.Companion.debug("listview", "当前状态，done");
    }

    /**
     * 外部刷新完毕后调用此方法，收起刷新头部。
     */
    public void completeRefresh() {
        // Ignored while already DONE, so repeated calls do not restart the collapse animation.
        if (refreshState != DONE) {
            refreshState = DONE;
            updateHeadView();
        }
    }

    //定义一个刷新操作的回调接口，由使用列表的外部调用设定的具体refresh方法。
    private RefreshListener refreshListener;

    //调用对外的接口通知外部进行刷新操作
    private void notifyRefresh() {
        // With no listener, a refresh still plays its header animation but nothing is loaded; the
        // header then stays in REFRESHING until completeRefresh is called.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    //滚动相关接口。
    private ScrollCallback scrollCallback;

    /**
     * 设置滚动监听接口，用来暴露滚动事件。
     *
     * @param scrollCallback ScrollCallback
     */
    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    private int pullDistance;
    private int lastY;
    private boolean refreshEnabled;

    /**
     * Only gates touch handling; turning it off does not change refreshState or end a refresh
     * already running.
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Cached for the touch handlers, which start a pull only while position 0, the header, is
        // the first visible item.
        this.firstVisibleItem = firstVisibleItem;
        if (scrollCallback != null) {
            scrollCallback.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollCallback != null) {
            scrollCallback.onListScrollStateChanged(view, scrollState);
        }
    }

    /**
     * 处理滚动事件
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, every event goes straight to the ListView.
        if (refreshEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    recordTouchStart(ev);
                    break;
                case MotionEvent.ACTION_UP:
                    handleTouchRelease();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture never triggers a refresh: RELEASE_To_REFRESH is demoted
                    // so that handleTouchRelease collapses the header instead.
                    if (refreshState == RELEASE_To_REFRESH) {
                        refreshState = PULL_To_REFRESH;
                    }
                    handleTouchRelease();
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleTouchMove(ev);
                    break;
                default:
                    break;
            }
        }


        return super.onTouchEvent(ev);// 这个事件一定要继续传递，所以执行super方法。
    }

    /**
     * Receives every scroll event this view gets, because the view itself fills the ListView's
     * only OnScrollListener slot.
     */
    public interface ScrollCallback {
        void onListScrollStateChanged(AbsListView view, int scrollState);

        void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    // 这个刷新回调接口由调用列表的外部实现并设置。
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * 设置定义的刷新监听器
     * 并把refreshEnabled设定为true
     * 表明刷新监听器生效
     */
    public void setonRefreshListener(RefreshListener refreshListener) {
        // Setting a listener also turns on pull handling; passing null turns it on as well, and a
        // refresh then only animates.
        this.refreshListener = refreshListener;
        refreshEnabled = true;
    }
}
