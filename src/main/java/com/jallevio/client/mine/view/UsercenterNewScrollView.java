/*
 * Extends ScrollView with a pull-to-refresh header placed above the content in a vertical
 * LinearLayout, and adds scroll reporting and a spring-back at the bottom. Touches pass through
 * onInterceptTouchEvent, which takes over mostly vertical moves past the touch slop, to
 * onTouchEvent. There, moveEvent and the two isFix overloads stretch the header while the view
 * sits at scroll 0, and on release upEvent calls refresh, which animates the header padding and
 * then hands off to setRefresh. setRefresh marks the view as refreshing, notifies the
 * OnRefreshScrollViewListener and posts a timeout; stopRefresh resets the header when that timeout
 * fires, when a caller ends the refresh, or when setRefresh declines a request. A Handler samples
 * getScrollY every DELAY ms, both to feed OnScrollListener after a release and to spring back to
 * the bottom once scrolling stops there.
 */
package com.jallevio.client.mine.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.jallevio.client.framework.R;

import unnamed.CommonUtils2;
import unnamed.Logger2;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * The three size limits further down are static, so each instance built outside edit mode
 * overwrites them in initView from its own context's screen height.
 */
public class UsercenterNewScrollView extends ScrollView {
    /**
     * Passed to the header's pullDownSize and pullUpSize. SCALE_PADDING also divides the maximum
     * header height to give HEAD_MIX_PADDING.
     */
    private static final float SCALE_PROGRESSBAR = 2.0f;
    private static final float SCALE_PADDING = 4.0f;
    /**
     * Duration in ms of the padding animation in refresh and of the header's updateDone in
     * stopRefresh.
     */
    private static final int SCROLL_DURATION = 500;
    /**
     * Polling interval in ms for the Handler. resetDelayTime also multiplies it by 250 to get a 10
     * 000 ms refresh timeout.
     */
    private static final long DELAY = 40L;
    private static final int RESET_BOTTOM_SCROLL = 1;
    private static final int MAX_VELOCITY = 8000;
    /**
     * Set on the first move at scroll 0 so that startY is captured only once per gesture. upEvent
     * clears it.
     */
    private boolean isRecorded;
    /**
     * Last stretch distance (dy - startY) applied to the header. isFix uses it to rebase startY
     * once the header reaches its height limit.
     */
    private float changeStartY;
    private float startY;
    /**
     * Touch Y of the previous handled move. isFix compares against it to tell a downward finger
     * move.
     */
    private float preTempY;
    /**
     * 滚动顶部的监听.
     */
    private UsercenterNewScrollView.OnScrollListener scrollListener;
    public final String TAG = getClass().getName();
    /**
     * 记录上一次的高度.
     */
    private int lastScrollY;

    /**
     * Set after the first bottom spring-back. Nothing in this class clears it, so onTouchEvent
     * stops requesting the bounce after that.
     */
    private boolean hasResetBottomScroll = false;
    /**
     * 是否已滚动到底部.
     */
    private boolean mScrollBottom1;
    private int headerHeight = 0;
    private boolean enableRefresh = true;
    // 下拉刷新 是否正在加载中
    private boolean refreshing = false;
    /**
     * Screen height / 3, the header height up to which pulling keeps stretching it.
     */
    private static int HEAD_VIEW_MAX_HEIGHT;
    private static int PROGRESSBAR_MAX_HEIGHT;
    private static int HEAD_MIX_PADDING;
    /**
     * True when the last fling had a non-zero requested velocity. This is read before clamping.
     */
    private boolean hasFlinged;

    /**
     * Passing true makes onTouchEvent return false immediately, so ScrollView never receives the
     * touch and no scrolling or pulling happens.
     */
    public void isNoScroll(boolean isNoScroll) {
        canScroll = !isNoScroll;
    }

    private boolean canScroll = true;

    public boolean isDoubleClick() {
        return userRefHeaderView.isDoubleClick();
    }

    private UserRefreshNewScrollViewHeader userRefHeaderView;

    private LinearLayout scrollContainer;

    @Override
    public void fling(int velocityY) {
        // 限制最大速率为8000
        int toVelocityY = Math.max(-MAX_VELOCITY, Math.min(velocityY, MAX_VELOCITY));
        // The clamp keeps the velocity within ±8000, for example 12000 becomes 8000 and -9000
        // becomes -8000.
        super.fling(toVelocityY);
        hasFlinged = velocityY != 0;
    }

    public boolean isHasFlinged() {
        return hasFlinged;
    }

    public UsercenterNewScrollView(Context context) {
        super(context);
        if (!isInEditMode()) {
            mContext = context;
            initView(mContext);
        }
    }

    public UsercenterNewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            mContext = context;
            // Only this constructor disables the overscroll glow.
            setOverScrollMode(View.OVER_SCROLL_NEVER);
            initView(mContext);
        }
    }


    public UsercenterNewScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            mContext = context;
            initView(mContext);
        }
    }

    /**
     * Builds the container with the header as its first child, so views added later through
     * setupContainer sit below the header.
     */
    private void initView(Context context) {
        mScroller = new Scroller(context);
        userRefHeaderView = new UserRefreshNewScrollViewHeader(context);
        scrollContainer = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollContainer.addView(userRefHeaderView, lp);
        scrollContainer.setOrientation(LinearLayout.VERTICAL);
        addView(scrollContainer);
        // State 3 is also what stopRefresh and ACTION_CANCEL set, so the header starts as it is
        // after a finished refresh.
        userRefHeaderView.setState(3);
        HEAD_VIEW_MAX_HEIGHT = CommonUtils2.getScreenHeight(context) / 3;
        PROGRESSBAR_MAX_HEIGHT = CommonUtils2.getScreenHeight(context) / 3;
        // Example: a 2400 px screen gives 800 for the maximum header height and 800 / 4.0 = 200 px
        // for the padding the header settles at while refreshing.
        HEAD_MIX_PADDING = (int) (HEAD_VIEW_MAX_HEIGHT / SCALE_PADDING);
    }

    private Scroller mScroller = null;

    /**
     * 下拉时拉伸头部.
     *
     * @param hasUpDown 默认返回值
     * @param dy 当前Y值
     * @return 是否处理了下拉
     */
    private boolean isFix(boolean hasUpDown, float dy) {
        // Acts only when the finger has moved down since the previous handled move, and then
        // switches the status bar to black with light icons off whenever the context is an
        // Activity.
        if (dy > preTempY) {
            userRefHeaderView.setState(4);
            if (mContext instanceof Activity) {
                ViewUtils.setStatusBarColor((Activity) mContext, R.color.black);
                ViewUtils.setLightStatusBar(((Activity) mContext).getWindow(), false);
            }
            int height = userRefHeaderView.getMeasureHeight();
            headerHeight = height;
            // While the header is within its limit, it stretches by the distance from startY, e.g.
            // startY 100 and dy 300 give 200, which is kept in changeStartY.
            if (height <= HEAD_VIEW_MAX_HEIGHT) {
                Logger2.INSTANCE.debug("refresh", dy + "Y;向xia滑 startY = " + startY);
                userRefHeaderView.pullDownSize(dy - startY, SCALE_PROGRESSBAR, SCALE_PADDING);
                changeStartY = dy - startY;
                hasUpDown = true;
            } else {
                if (dy > HEAD_VIEW_MAX_HEIGHT) {
                    Logger2.INSTANCE.debug("refresh", "向xia滑bu动了" + height);
                    // Past the limit, startY is shifted so dy - startY still equals the last
                    // applied stretch. With changeStartY 200 and dy 900, startY becomes 700, so
                    // further pulling is measured from there.
                    startY = dy - changeStartY;
                    userRefHeaderView.setState(1);
                }
            }
        }
        return hasUpDown;
    }

    /**
     * 根据滚动位置处理头部的下拉与收起.
     *
     * @param hasUpDown 默认返回值
     * @param moveMode 当前scrollY
     * @param dy 当前Y值
     * @param isLessFiveDty 是否允许处理
     * @return 是否处理了下拉
     */
    private boolean isFix(boolean hasUpDown, int moveMode, float dy, boolean isLessFiveDty) {
        // Runs only when the header is in state 4 or 1, or when moveEvent's direction test passed.
        if ((userRefHeaderView.getState() == 4) ||
                (userRefHeaderView.getState() == 1) || isLessFiveDty) {
            // moveMode is the scroll offset, and the header is stretched only with the content at
            // the very top.
            if (moveMode == 0) {
                if (!isRecorded) {
                    Logger2.INSTANCE.info(TAG, "在move时候记录下位置");
                    isRecorded = true;
                    // The first move at the top becomes the origin for all stretch distances in
                    // this gesture.
                    startY = dy;
                }
                hasUpDown = isFix(hasUpDown, dy);
            } else if (moveMode > 0) {
                Logger2.INSTANCE.debug("refresh", "向上滑 [headerView] 是否在屏幕中？ = " + userRefHeaderView.isVisibleOnScreen());
                if (((userRefHeaderView.getState() == 4) ||
                        (userRefHeaderView.getState() == 1)) &&
                        !userRefHeaderView.isVisibleOnScreen()) {
                    userRefHeaderView.setState(0);
                } else if ((userRefHeaderView.getState() == 0) &&
                        userRefHeaderView.isVisibleOnScreen()) {
                    userRefHeaderView.setState(4);
                }
            }
            // Updated on every handled move, whatever the scroll offset, so the next call measures
            // direction from here.
            preTempY = dy;
        }
        return hasUpDown;
    }

    /**
     * Starts a refresh from code. Unlike setRefresh, it ignores enableRefresh and posts no
     * timeout, so only stopRefresh ends it.
     */
    public void startRefreshForUserCenter() {
        refreshing = true;
        userRefHeaderView.setState(2);
        userRefHeaderView.playLottie("load.json",true);
        if (listener != null) {
            userRefHeaderView.doubleRefreshClick(HEAD_MIX_PADDING);
            invalidate();
            listener.onRefresh();
        }
    }

    private int mLastY;
    private int mDeltY;

    /**
     * moveEvent 事件.
     *
     * @param event
     * @return
     */
    private boolean moveEvent(MotionEvent event) {
        boolean isFix = false;
        // Offsets are relative to the previous event, as mLastX and mLastY are set on ACTION_DOWN
        // (and by onInterceptTouchEvent) and overwritten just below.
        int yOffset = (int) (event.getY() - mLastY);
        int xOffset = (int) (event.getX() - mLastX);
        mDeltY = yOffset;
        mLastY = (int) event.getY();
        mLastX = (int) event.getX();
        int yMove = getScrollY();
        float dy = event.getY();
        // The result stays false here, which becomes the return of onTouchEvent for this move.
        if (refreshing || userRefHeaderView.isFinishNotOver()) {
            //防止在刷新状态或刷新完成未复位的情况下还能进行下拉
        } else {
            // While isSupportSlideX is false this reduces to xOffset <= 0 or |yOffset| > 5, e.g. a
            // move of (+3, +2) fails and (+3, +8) passes.
            isFix = ((xOffset >= 0 || !isSupportSlideX) && xOffset <= 0) || (Math.abs(yOffset) > 5);
            Logger2.INSTANCE.debug("refresh", "moveEvent scrollY : " + yMove);
            isFix = isFix(false, yMove, dy, isFix);
        }
        return isFix;
    }

    private int mLastX;
    private float mInterceptLastX;
    private float mInterceptLastY;
    private boolean isSupportSlideX;

    /**
     * 底部刷新回弹.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int scrollY = UsercenterNewScrollView.this.getScrollY();
            // RESET_BOTTOM_SCROLL comes from onTouchEvent at the bottom. Any other what, such as
            // the what-0 message from obtainMessage, is the scroll-reporting poll.
            switch (msg.what) {
                case RESET_BOTTOM_SCROLL:
                    // Polls every DELAY ms until two samples of scrollY match, meaning
                    // scrolling has stopped, then springs to the child's height. uplastY starts at
                    // -1 so the first sample never matches.
                    if (scrollY == uplastY) {
                        // smoothScrollTo limits the target to the scroll range, so asking for the
                        // child's full height lands at the bottom.
                        UsercenterNewScrollView.this.smoothScrollTo(0, getChildAt(0).getHeight());
                        hasResetBottomScroll = true;
                    } else {
                        uplastY = scrollY;
                        handler.sendEmptyMessageDelayed(RESET_BOTTOM_SCROLL, DELAY);
                    }
                    break;
                default:
                    // The listener gets each sample, and polling continues only while scrollY
                    // keeps changing, so a fling after ACTION_UP is reported until it settles.
                    if (null != scrollListener) {
                        scrollListener.onScroll(scrollY);
                    }
                    if (lastScrollY != scrollY) {
                        lastScrollY = scrollY;
                        handler.sendMessageDelayed(handler.obtainMessage(), DELAY);
                    }
                    break;
            }
        }

    };

    /**
     * 监听滚动接口.
     */
    public interface OnScrollListener {
        /**
         * 回调方法， 返回UsercenterNewScrollView滚动的Y 方向距离.
         *
         * @param scrollY 滑动的距离
         */
        public void onScroll(int scrollY);
    }

    /**
     * 设置滚动接口.
     *
     * @param scrollListener 滚动监听
     */
    public void initOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }


    public interface OnRefreshScrollViewListener {
        /**
         * 下拉刷新接口.
         */
        void onRefresh();
    }

    private UsercenterNewScrollView.OnRefreshScrollViewListener listener = null;

    /**
     * 添加事件监听.
     *
     * @param listener
     */
    public void initOnRefreshScrollViewListener(UsercenterNewScrollView.OnRefreshScrollViewListener listener) {
        this.listener = listener;
    }

    /**
     * 重置刷新超时时间.
     */
    private void resetDelayTime() {
        // A refresh started by setRefresh times out after 10 000 ms when isNeedRefresh is set and
        // 2000 ms otherwise. preEventFix recomputes this on every touch event.
        if (isNeedRefresh) {
            delayTime = DELAY * 250; //10s
        } else {
            delayTime = 2000;//2s
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller has an active animation, its current Y is applied to the header as a
        // negative margin, and postInvalidate keeps frames coming until it finishes.
        if (mScroller.computeScrollOffset()) {
            userRefHeaderView.updateMargin(-mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    private boolean isNeedRefresh = false;
    private Context mContext = null;
    private long delayTime = 2000;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        int index = ev.getAction();
        if (index == MotionEvent.ACTION_DOWN) {
            // Setting mLastY here keeps onTouchEvent's first move offset relative to the down
            // point, even when the child handles the down.
            mLastY = (int) ev.getY();
        } else if (index == MotionEvent.ACTION_MOVE) {
            float deltaX = x - mInterceptLastX;
            float deltaY = y - mInterceptLastY;
            // Takes over a move past the touch slop as soon as it is more vertical than
            // horizontal. A move that returns here leaves the last intercept position unchanged.
            if (Math.abs(deltaY) > Math.abs(deltaX)
                    && Math.abs(deltaY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                return true;
            }
        }
        // Only events that are not intercepted update the reference point, so the deltas compare
        // against the last such event.
        mInterceptLastX = x;
        mInterceptLastY = y;
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 执行滑动至底部的动画
     */
    public void scrollToBottom() {
        // Uses the measured height so it can run before a fresh layout, relying on the
        // scroll-range limit as well.
        smoothScrollTo(0, getChildAt(0).getMeasuredHeight());
    }

    /**
     * @param ev 拦截touch事件.
     * @return 是否消费touch事件.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        // ScrollView handles the event first so normal scrolling continues. The pull logic below
        // runs after it and may replace the result on moves.
        boolean isConsumeTouch = super.onTouchEvent(ev);
        // Reports scrollY on every event and, on ACTION_UP, starts the reporting poll.
        preEventFix(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = (int) ev.getY();
                mLastX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                obtainScrollState();
                isConsumeTouch = moveEvent(ev);
                // This runs on every move at the bottom until the first bounce sets
                // hasResetBottomScroll, so several polls can be queued before then.
                if (mScrollBottom1 == true && hasResetBottomScroll == false) {
                    handler.sendEmptyMessage(RESET_BOTTOM_SCROLL);
                }
                break;
            case MotionEvent.ACTION_UP:
                upEvent();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel first goes through the release path and then forces state 3, so a
                // refresh started in upEvent is not left with the header in a stretched state.
                upEvent();
                userRefHeaderView.setState(3);
                break;
            default:
                break;
        }
        return isConsumeTouch;
    }

    /**
     * 获取ScrollView滚动位置.
     */
    private void obtainScrollState() {
        // Scroll 0 never counts as the bottom, even for short content. Example: child 2000, view
        // 800, scrollY 1200 gives 2000 > 2000 false, so the view is at the bottom.
        if (getScrollY() == 0 || getChildAt(0).getMeasuredHeight()
                > getScrollY() + getHeight()) {
            mScrollBottom1 = false;
        } else {
            mScrollBottom1 = true;
        }
    }

    /**
     * @param event touch事件.
     */
    private void preEventFix(MotionEvent event) {
        if (scrollListener != null) {
            scrollListener.onScroll(getScrollY());
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handler.sendMessageDelayed(handler.obtainMessage(), DELAY);
        }
        resetDelayTime();
    }

    private int uplastY = -1;

    private void upEvent() {
        if ((userRefHeaderView.getState() == 4)
                || (userRefHeaderView.getState() == 1)) {
            // The content jumps back to the top so the header is fully shown while refresh
            // animates its padding.
            this.setScrollY(0);
            refresh();
        }
        // 复位状态
        if ((userRefHeaderView.getState() == 0)
                && !userRefHeaderView.isVisibleOnScreen()) {
            // A header that was pushed off screen while in state 0 is collapsed to zero.
            userRefHeaderView.pullUpSize(0, PROGRESSBAR_MAX_HEIGHT, SCALE_PROGRESSBAR, SCALE_PADDING);
        }
        // Clears the per-gesture tracking so the next pull records a fresh origin.
        startY = 0;
        preTempY = 0;
        changeStartY = 0;
        isRecorded = false;
    }

    /**
     * 延迟设置子View的最小高度，使其比本View高2像素.
     *
     * @param f first child view.
     */
    private void setMiniHeight(final View f) {
        if (null != handler && null != f) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getHeight() is read when the runnable runs 200 ms later, not at inflation,
                    // when it is still 0 before layout.
                    f.setMinimumHeight(getHeight() + 2);
                }

            }, 200);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFinishInflate() {
        // Outside edit mode, child 0 is the container added in initView.
        if (getChildCount() > 0) {
            this.setMiniHeight(getChildAt(0));
        }
    }

    /**
     * 手指离开UsercenterNewScrollView.
     */
    private void refresh() {
        int padding = userRefHeaderView.getPaddingTop();
        final int paddingTop = HEAD_MIX_PADDING;
        // Example with HEAD_MIX_PADDING 200: a padding of 350 animates from 350 down to 200 over
        // 500 ms, and only the frame equal to 200 triggers state 1 and setRefresh.
        if (padding >= paddingTop) {
            ValueAnimator animator = ValueAnimator.ofInt(padding, paddingTop);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int animatedValue = (int) valueAnimator.getAnimatedValue();
                    userRefHeaderView.setPadding(0, animatedValue, 0, 0);
                    if (animatedValue == paddingTop) {
                        userRefHeaderView.setState(1);
                        setRefresh();
                    }
                }
            });
            animator.setDuration(UsercenterNewScrollView.SCROLL_DURATION);
            animator.start();
        } else {
            //小于某个值 不展开headerView
            userRefHeaderView.setState(3);
            setRefresh();
        }

        Logger2.INSTANCE.info(TAG, "当前状态,正在刷新...");
    }

    /**
     * Posted by setRefresh. It acts only if a refresh is still running when it fires.
     */
    private final Runnable refreshTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (refreshing) {
                stopRefresh();
            }
        }
    };

    /**
     * 刷新数据.
     */
    private void setRefresh() {
        // A refresh starts only from state 1. Every other case, including a refresh already
        // running or refresh disabled, goes to stopRefresh.
        if (enableRefresh && !refreshing && 1 == userRefHeaderView.getState()) {
            refreshing = true;
            userRefHeaderView.setState(2);
            userRefHeaderView.playLottie("load.json",true);
            if (listener != null) {
                listener.onRefresh();
            }
            // 超时后自动停止刷新
            handler.postDelayed(refreshTimeoutRunnable, delayTime);
        } else {
            stopRefresh();
        }
    }

    /**
     * 停止刷新.
     */
    public void stopRefresh() {
        // The pending timeout is removed so it cannot end a later refresh early.
        handler.removeCallbacks(refreshTimeoutRunnable);
        refreshing = false;
        userRefHeaderView.setState(3);
        userRefHeaderView.updateDone(SCROLL_DURATION);
        invalidate();
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    //滚动变化监听
    private OnScrollChanged mOnScrollChanged;

    public void setOnScrollChanged(OnScrollChanged listener) {
        mOnScrollChanged = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChanged != null) {
            mOnScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChanged {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * dy .
     *
     * @return deltY .
     */
    public int deltY() {
        // Y change between the last two ACTION_MOVE events seen by moveEvent, positive when the
        // finger moved down. It keeps its value until the next move.
        return mDeltY;
    }

    public void setupContainer(Context context, View child){
            // The child is appended after the header inside the container.
            scrollContainer.addView(child);
    }
}
