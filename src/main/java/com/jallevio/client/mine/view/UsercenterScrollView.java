/*
 * A ScrollView with pull-to-refresh: it puts a refresh header and the caller's content in one
 * vertical LinearLayout and drives the header from touch events. onTouchEvent sends each move
 * through moveEvent and the two isFix methods. While the content is at its top, they track the
 * finger and resize the header through numbered header states. On up or cancel, upEvent calls
 * refresh, which animates the header padding back. setRefresh then calls the listener and posts a
 * timeout, which stopRefresh cancels. One Handler, shared with the touch code, polls getScrollY
 * every 40 ms to report positions after a release and to pin the content to the bottom once
 * scrolling settles.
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

public class UsercenterScrollView extends ScrollView {
    public final String TAG = getClass().getName();
    /**
     * Set by obtainScrollState on every move; true once the view is scrolled away from 0 and the
     * child's bottom fits inside the viewport.
     */
    private boolean mScrollBottom;
    /**
     * Vertical step of the last move in px, as computed in moveEvent; exposed through deltY().
     */
    private int mDeltY;
    private int mLastX;
    private int mLastY;
    private float mInterceptLastX;
    private float mInterceptLastY;
    /**
     * When false, leftward moves still count as header drags in moveEvent's b flag.
     */
    private boolean isSupportSlideX;

    private boolean hasFlinged;
    private int lastScrollY;
    /**
     * y of the previous move handled while the header is engaged; a later move with a larger y
     * counts as a pull down. upEvent resets it to 0.
     */
    private float preTempY;

    private static final long DELAY = 40L;
    private static final int RESET_BOTTOM_SCROLL = 1;
    private static final int SCROLL_DURATION = 500;
    private boolean hasResetBottomScroll = false;
    private static final float OFFSET_RADIO = 1.8f;
    private static final int MAX_VELOCITY = 8000; // 最大滚动速度
    private static final float SCALE_PADDING = 4f;
    private static final int MAX_HEIGHT = 64;
    private static final int HEAD_MIX_PADDING = 32; // 下拉Header最小内边距
    private static final int PROGRESSBAR_MAX_HEIGHT = 32; // 旋转提示view最大高
    /**
     * 64 + 32 + 32 = 128 dp; isFix keeps growing the header only while its measured height is
     * below this value converted to px.
     */
    private static final int HEAD_VIEW_MAX_HEIGHT = MAX_HEIGHT + HEAD_MIX_PADDING + PROGRESSBAR_MAX_HEIGHT;
    private static final float SCALE_PROGRESSBAR = 2.0f; //  头不缩放部分比例
    /**
     * Makes startY the first touch point seen at the top of the content, once per gesture; upEvent
     * clears it.
     */
    private boolean isRecorded;
    /**
     * Last pull distance, y - startY. Once the header is full, startY is moved so that this
     * distance stays fixed.
     */
    private float changeStartY;
    /**
     * Header's measured height at the last pull down; isInitState compares the header margin
     * against its negative.
     */
    private int headerHeight = 0;
    private float startY;
    private boolean enableRefresh = true;
    private boolean refreshing = false;

    private Scroller mScroller = null;
    private OnRefreshScrollViewListener listener = null;
    private LinearLayout scrollContainer = null;
    // header view content, add to scrollview's top
    private UserRefreshScrollViewHeader userRefHeaderView = null;
    private OnScrollListener scrollListener;
    private boolean isNeedRefresh = false;
    private Context mContext = null;
    /**
     * Refresh timeout in ms. resetDelayTime sets it before each touch event: 2000, or 10000 after
     * setNeedRefresh(true).
     */
    private long delayTime = 2000;
    private boolean canScroll = true;

    /**
     * Last offset seen by the bottom-pinning poll. It starts at -1 so that the first poll never
     * matches and always re-posts once.
     */
    private int uplastY = -1;

    public UsercenterScrollView(Context context) {
        super(context);
        if (!isInEditMode()) {
            this.mContext = context;
            initView(context);
        }
    }

    public UsercenterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.mContext = context;
            setOverScrollMode(OVER_SCROLL_NEVER);
            initView(context);
        }
    }

    public UsercenterScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            this.mContext = context;
            initView(context);
        }
    }

    /**
     * The header is the container's first child, so content added by setupContainer sits below it.
     * The header starts in state 3, the same state that stopRefresh and cancel restore.
     */
    private void initView(Context context) {
        mScroller = new Scroller(context);
        userRefHeaderView = new UserRefreshScrollViewHeader(context);
        scrollContainer = new LinearLayout(context);
        LinearLayout.LayoutParams loParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // header
        scrollContainer.addView(userRefHeaderView, loParams);
        scrollContainer.setOrientation(LinearLayout.VERTICAL);
        addView(scrollContainer);
        userRefHeaderView.setState(3);
    }

    /**
     * Acts only on a move below the previous point (y > preTempY). It sets header state 4 and, in
     * an Activity, a black status bar with light icons. While the header is shorter than 128 dp,
     * it grows by y - startY and the move counts as consumed: startY 300, y 380 gives
     * pullDownSize(80). Otherwise, once y itself reaches 128 dp in px, startY is shifted to hold
     * the distance and state 1 is set.
     */
    private boolean isFix(boolean dispatch, float y) {
        if (y > preTempY) {
            userRefHeaderView.setState(4);
            if (mContext instanceof Activity) {
                ViewUtils.setStatusBarColor((Activity) mContext, R.color.black);
                ViewUtils.setLightStatusBar(((Activity) mContext).getWindow(),
                        false);
            }
            int vHeaderHeight = userRefHeaderView.getMeasureHeight();
            headerHeight = vHeaderHeight;
            if (vHeaderHeight < CommonUtils2.dpToPx(mContext,
                    HEAD_VIEW_MAX_HEIGHT)) {
                Logger2.INSTANCE.debug("refresh", y + "Y;" + "向xia滑" + " startY = " + startY);
                userRefHeaderView.pullDownSize(y - startY,
                        HEAD_MIX_PADDING, SCALE_PROGRESSBAR, SCALE_PADDING);
                changeStartY = y - startY;
                dispatch = true;
            } else if (y >= CommonUtils2.dpToPx(mContext, HEAD_VIEW_MAX_HEIGHT)) {
                Logger2.INSTANCE.debug("refresh", "向xia滑bu动了" + vHeaderHeight);
                startY = y - changeStartY;
                userRefHeaderView.setState(1);
            }
        }
        return dispatch;
    }


    /**
     * The second argument receives the scroll offset from moveEvent, so 0 means the content is at
     * its top. At the top, the first move records startY and delegates. Further down, a header in
     * state 4 or 1 that has left the screen drops to 0, and a visible header in state 0 returns to
     * 4. preTempY is updated on every handled move.
     */
    private boolean isFix(boolean dispatch, int deltY, float y, boolean b) {
        if (userRefHeaderView.getState() == 4 ||
                userRefHeaderView.getState() == 1 || b) {
            if (0 == deltY) {
                if (!isRecorded) {
                    Logger2.INSTANCE.info(TAG, "在move时候记录下位置");
                    isRecorded = true;
                    startY = y;
                }
                dispatch = isFix(dispatch, y);
            } else if (deltY > 0) {
                Logger2.INSTANCE.debug("refresh", "向上滑 [headerView] 是否在屏幕中？ = " + userRefHeaderView.isVisibleOnScreen());
                if (4 == userRefHeaderView
                        .getState() || 1 == userRefHeaderView.getState()) {
                    if (!userRefHeaderView.isVisibleOnScreen()) {
                        userRefHeaderView.setState(0);
                    }
                } else if (0 == userRefHeaderView
                        .getState() && userRefHeaderView.isVisibleOnScreen()) {
                    userRefHeaderView.setState(4);
                }
            }
            preTempY = y;
        }
        return dispatch;
    }

    private boolean moveEvent(MotionEvent ev) {
        boolean myConsume = false;
        // Deltas are taken before mLastX and mLastY are overwritten, and they are truncated to
        // whole pixels.
        final int deltY = (int) (ev.getY() - mLastY);
        final int deltX = (int) (ev.getX() - mLastX);
        mDeltY = deltY;

        mLastY = (int) ev.getY();
        mLastX = (int) ev.getX();
        final int scrollY = getScrollY();
        float y = ev.getY();
        // No header tracking while a refresh runs or while the header reports isFinishNotOver.
        if (!refreshing && !userRefHeaderView.isFinishNotOver()) {
            // By precedence, b is true for no horizontal step, for a leftward step with slideX
            // off, or for a vertical step above 5 px; deltX 3 with deltY 2 gives false.
            boolean b = (deltX >= 0 || !isSupportSlideX) &&
                    (deltX <= 0) ||
                    Math.abs(deltY) > 5;
            Logger2.INSTANCE.debug("refresh", "moveEvent scrollY : " + scrollY);
            myConsume = isFix(myConsume, scrollY, y, b);
        }
        return myConsume;
    }

    private void obtainScrollState() {
        // Example: a child of 2000, a height of 800 and a scrollY of 1200 gives 2000 > 2000, which
        // is false, so mScrollBottom becomes true.
        if (getScrollY() == 0 || getChildAt(0).getMeasuredHeight() > getScrollY() + getHeight()) {
            mScrollBottom = false;
        } else {
            mScrollBottom = true;
        }
    }

    /**
     * Applies the delayed minimum height to the first child.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            setMiniHeight(getChildAt(0));
        }
    }

    /**
     * Runs for each touch event that gets past canScroll. It reports the offset, starts the settle
     * poll on ACTION_UP and refreshes delayTime.
     */
    private void preEventFix(MotionEvent ev) {
        if (scrollListener != null) {
            scrollListener.onScroll(getScrollY());
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            handler.sendMessageDelayed(handler.obtainMessage(), DELAY);
        }
        resetDelayTime();
    }

    /**
     * Animates the header's top and bottom padding from its current value down to 32 dp over 500
     * ms and calls setRefresh on the last frame. If the padding is already at or below that value,
     * it calls setRefresh at once. setRefresh may still stop instead of starting.
     */
    private void refresh() {
        int paddingTop = userRefHeaderView.getPaddingTop();
        final int targetPadding = CommonUtils2
                .dpToPx(mContext, HEAD_MIX_PADDING);
        if (paddingTop > CommonUtils2
                .dpToPx(mContext, HEAD_MIX_PADDING)) {
            ValueAnimator animator = ValueAnimator.ofInt(paddingTop, targetPadding);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    userRefHeaderView.setPadding(0, value, 0, value);
                    if (value == targetPadding) {
                        setRefresh();
                    }
                }
            });
            animator.setDuration(SCROLL_DURATION);
            animator.start();
        } else {
            setRefresh();
        }
        Logger2.INSTANCE.info(TAG, "当前状态,正在刷新...");
    }

    private void resetDelayTime() {
        if (!isNeedRefresh) {
            delayTime = 2000;
        } else {
            delayTime = 10000;
        }
    }

    /**
     * After 200 ms the child's minimum height becomes the view height plus 2 px, so the child is
     * always taller than the viewport.
     */
    private void setMiniHeight(final View childAt) {
        if (null != handler && childAt != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    childAt.setMinimumHeight(getHeight() + 2);
                }
            }, 200);
        }
    }

    /**
     * Ends a refresh that is still running delayTime ms after setRefresh started it.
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
     * Starts only when refresh is enabled, none is running and the header is in state 1. Any other
     * case calls stopRefresh, so a release short of state 1 returns the header to state 3.
     */
    private void setRefresh() {
        if (enableRefresh && !refreshing && 1 == userRefHeaderView.getState()) {
            refreshing = true;
            userRefHeaderView.setState(2);
            if (listener != null) {
                listener.onRefresh();
            }
            handler.postDelayed(refreshTimeoutRunnable, delayTime);
        } else {
            stopRefresh();
        }
    }

    /**
     * Also used for cancel. A header in state 4 or 1 jumps the view to the top and refreshes. A
     * header left in state 0 off screen collapses through pullUpSize(0). The gesture fields are
     * reset so that the next drag records a fresh start.
     */
    private void upEvent() {
        if (userRefHeaderView.getState() == 4
                || userRefHeaderView.getState() == 1) {
            setScrollY(0);
            refresh();
        }

        if (userRefHeaderView.getState() == 0 && !userRefHeaderView.isVisibleOnScreen()) {
            userRefHeaderView.pullUpSize(0.0f, HEAD_MIX_PADDING,
                    SCALE_PROGRESSBAR, SCALE_PADDING);
        }
        startY = 0;
        preTempY = 0;
        changeStartY = 0;
        isRecorded = false;
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int scrollY = getScrollY();
            switch (msg.what) {
                // Polls every 40 ms until two reads match, then scrolls smoothly to the child's
                // height. The flag it sets stops onTouchEvent from sending this message again.
                case RESET_BOTTOM_SCROLL:
                    // once scrolling has settled, pin the content to the bottom
                    if (scrollY == uplastY) {
                        smoothScrollTo(0, getChildAt(0).getHeight());
                        hasResetBottomScroll = true;
                    } else {
                        uplastY = scrollY;
                        handler.sendEmptyMessageDelayed(RESET_BOTTOM_SCROLL, DELAY);
                    }
                    break;
                // Reached by the what-0 messages from obtainMessage() in preEventFix and by its
                // own re-posts.
                default:
                    if (scrollListener != null) {
                        scrollListener.onScroll(scrollY);
                    }
                    // Re-posts after DELAY while the position changes, reporting each value; it
                    // stops on the first repeat.
                    if (lastScrollY != scrollY) {
                        lastScrollY = scrollY;
                        handler.sendMessageDelayed(handler.obtainMessage(), DELAY);
                    }
            }
        }
    };

    /**
     * While mScroller runs, the header margin follows the negated current y, and postInvalidate
     * requests the next frame.
     */
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            userRefHeaderView.updateMargin(-mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }


    public int deltY() {
        return mDeltY;
    }

    @Override
    public void fling(int velocityY) {
        // The speed is capped in both directions; hasFlinged reflects the requested velocity,
        // before the cap.
        super.fling(Math.max(-MAX_VELOCITY, Math.min(velocityY, MAX_VELOCITY)));
        hasFlinged = velocityY != 0;
    }

    public void initOnRefreshScrollViewListener(OnRefreshScrollViewListener listener) {
        this.listener = listener;
    }


    public void initOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public boolean isDoubleClick() {
        return userRefHeaderView.isDoubleClick();
    }

    public boolean isHasFlinged() {
        return hasFlinged;
    }

    /**
     * True when the header's top margin is the negative of the height recorded at the last pull,
     * that is, when the header is fully hidden.
     */
    public boolean isInitState() {
        return userRefHeaderView.topMargin() == -headerHeight;
    }

    /**
     * With noScroll true, onTouchEvent returns false at once and skips scrolling and header
     * handling; interception still runs.
     */
    public void isNoScroll(boolean noScroll) {
        canScroll = !noScroll;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // 如果onInterceptTouchEvent不返回true，就不会得到ACTION_MOVE的消息
            case MotionEvent.ACTION_DOWN:
                // Recorded here because a child may take the down event, so moves after an
                // interception still measure from the down point.
                this.mLastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mInterceptLastX;
                float dy = y - mInterceptLastY;
                // Takes mostly vertical moves past the touch slop from children. Returning here
                // skips the updates below, so the next comparison is against the last
                // non-intercepted point.
                if (Math.abs(dy) > Math.abs(dx)
                        && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
        }
        mInterceptLastX = x;
        mInterceptLastY = y;
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChanged != null) {
            mOnScrollChanged.onScroll(l, t, oldl, oldt); // 这个监听是自己定义的
        }
    }

    /**
     * super runs first, so normal scrolling always happens. On a move, its return value is
     * replaced by moveEvent's.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        boolean myConsume = false;
        myConsume = super.onTouchEvent(ev);
        preEventFix(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = (int) ev.getY();
                mLastX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                obtainScrollState();
                myConsume = this.moveEvent(ev);
                // Sent only while at the bottom and before the first pin has completed.
                if (mScrollBottom) {
                    if (!hasResetBottomScroll) {
                        handler.sendEmptyMessage(RESET_BOTTOM_SCROLL);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                upEvent();
                break;
            case MotionEvent.ACTION_CANCEL:
                upEvent();
                // After upEvent, a cancel also forces the header back to state 3.
                userRefHeaderView.setState(3);
                break;
            default:
                // Other actions, such as extra pointers, go to refresh only when the header is
                // pulled to state 1 and no refresh is running.
                if (!refreshing && 1 == userRefHeaderView.getState()) {
                    refresh();
                }
                break;
        }
        return myConsume;
    }

    public void scrollToBottom() {
        // Targets the child's measured height; smoothScrollTo clamps it to the largest valid
        // offset.
        smoothScrollTo(0, getChildAt(0).getMeasuredHeight());
    }

    /**
     * @param refresh the refresh to set
     */
    public void setEnableRefresh(boolean refresh) {
        this.enableRefresh = refresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.isNeedRefresh = needRefresh;
    }

    public void setOnScrollChanged(OnScrollChanged t) {
        mOnScrollChanged = t;
    }

    /**
     * @param isSupportSlideX the isSupportSlideX to set
     */
    public void setSupportSlideX(boolean isSupportSlideX) {
        this.isSupportSlideX = isSupportSlideX;
    }

    /**
     * Content is appended after the header inside the container, not to the ScrollView itself.
     */
    public void setupContainer(Context context,View content) {
        // 该容器用于存放实际添加的View
        scrollContainer.addView(content);
    }

    /**
     * Unlike setRefresh, this checks no header state and posts no timeout. The header animation,
     * the invalidate and the callback happen only when a listener is set.
     */
    public void startRefreshForUserCenter() {
        refreshing = true;
        userRefHeaderView
                .setState(2);
        if (listener != null) {
            userRefHeaderView.doubleRefreshClick(PROGRESSBAR_MAX_HEIGHT,
                    HEAD_MIX_PADDING);
            invalidate();
            listener.onRefresh();
        }
    }

    /**
     * Cancels the pending timeout before resetting, so a late timeout cannot stop a later refresh.
     */
    public void stopRefresh() {
        handler.removeCallbacks(refreshTimeoutRunnable);
        refreshing = false;
        userRefHeaderView.setState(3);
        userRefHeaderView.updateDone(SCROLL_DURATION);
        invalidate();
    }


    private OnScrollChanged mOnScrollChanged;

    public interface OnScrollChanged {
        public void onScroll(int l, int t, int oldl, int oldt);
    }

    public interface OnRefreshScrollViewListener {
        public void onRefresh();
    }

    public interface OnScrollListener {
        /**
         * ScrollListener 监听，用于监听变化时。做一些列操作
         *
         * @param scrollY 当前要滚动的Y轴距离
         */
        public void onScroll(int scrollY);
    }
}
