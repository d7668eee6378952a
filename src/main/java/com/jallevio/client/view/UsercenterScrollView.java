/*
 * Wraps scrolling content in a pull-to-refresh view. initView builds one vertical LinearLayout
 * child that holds a refresh header, and setupContainer adds the caller's content below it. The
 * header's position is its top margin, running from -headerHeight (hidden) to 0 (fully shown).
 * Moves made while scrollY is at or below 0 drag the header, and a release while it is in state 1
 * starts a refresh through the listener, with a timeout set to end it. Scroller animations move
 * the margin through computeScroll. A Handler polls scrollY every 40 ms to report scrolling, to
 * notice when a fling stops, and to snap the view to its bottom end.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.jallevio.client.utils.UIUtils;

public class UsercenterScrollView extends ScrollView {
    public final String className = getClass().getName();
    // 是否滑动到底部
    private boolean scrolledToBottom = false;
    // 下拉刷新阈值
    private int refreshThreshold = 0;
    private int headerHeight = 0;
    private int minMargin;
    private boolean enableRefresh = true;
    private boolean refreshing = false;
    private boolean touchDisabled;
    private Scroller scroller = null;
    private OnRefreshListener refreshListener = null;
    private OnScrollListener scrollListener;
    private OnScrollChangedListener scrollChangedListener;
    private int lastTouchY;

    private int lastTouchX;

    private LinearLayout container = null;

    private UserRefreshScrollViewHeader refreshHeader = null;

    /**
     * Vertical finger delta from the last move event; it is written on each move and not read in
     * this class.
     */
    int lastDeltaY;

    private boolean needRefresh = false;

    private Context context = null;

    private long refreshDelay = 2000;

    private int lastScrollY;
    private boolean atTop;
    private boolean atBottom;
    private boolean flinging;
    private int lastFlingVelocity;

    /**
     * Previous scrollY for the bottom-snap poll; -1 makes the first poll count as still moving.
     */
    private int lastSavedScrollY = -1;

    private boolean supportSlideX;

    /**
     * 构造方法
     */
    public UsercenterScrollView(Context context) {
        super(context);
        // In the layout editor the constructor stops here, so no header or container is built.
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        initView(context);
    }

    /**
     * 构造方法
     */
    public UsercenterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        // Only this constructor turns off overscroll glow.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        initView(context);
    }

    /**
     * 构造方法
     */
    public UsercenterScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        initView(context);
    }

    /**
     * 是否需要刷新
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * 支持横向滑动
     * */
    public void setSupportSlideX(boolean supportSlideX){
        this.supportSlideX = supportSlideX;
    }

    /**
     * 头部是否处于隐藏状态
     */
    public boolean isHeaderHidden() {
        // True only when the margin sits exactly at the fully hidden value.
        return refreshHeader.getTopMargin() == -headerHeight;
    }

    private void initView(Context context) {
        scroller = new Scroller(context);
        refreshHeader = new UserRefreshScrollViewHeader(context);
        container = new LinearLayout(context);
        LinearLayout.LayoutParams userHeaderViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        container.addView(refreshHeader, userHeaderViewParams);
        container.setOrientation(1);
        addView(container);
        // Example for the values derived below: at 3 px per dp the header is 648 px. With a 72 px
        // status bar, refreshThreshold is 432 - 72 = 360 and minMargin is -360.
        headerHeight = UIUtils.dpToPx(context, 216);
        refreshThreshold = headerHeight * 2 / 3 - UIUtils.getStatusBarHeight(this.context);
        minMargin = -refreshThreshold;
        // The header starts fully hidden, in state 3, the same state that finishRefresh sets.
        refreshHeader.setTopMargin(-headerHeight);
        refreshHeader.setState(3);
    }

    /**
     * 添加子View
     */
    public void setupContainer(Context context, View containerView) {
        container.addView(containerView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording Y when the view intercepts means the first move delta is measured from
                // where the touch began, even when a child handled ACTION_DOWN.
                lastTouchY = (int) ev.getY();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 是否开启刷新
     */
    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    /**
     * Runs for every event: it reports scrollY to the scroll listener and refreshes refreshDelay
     * from needRefresh. On release it starts the 40 ms poll that goes on until scrollY stops
     * changing.
     */
    private void handleTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            scrollListener.onScroll(getScrollY());
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
        }
        updateRefreshDelay();
    }

    /**
     * Returns true only when the header was actually moved, and onTouchEvent passes that on as the
     * move's result.
     */
    private boolean handlePullMove(MotionEvent ev) {
        boolean fix = false;
        int deltY = (int) (ev.getY() - lastTouchY);
        int deltX = (int) (ev.getX() - lastTouchX);
        lastDeltaY = deltY;
        lastTouchY = (int)ev.getY();
        lastTouchX = (int)ev.getX();
        int scrollY = getScrollY();
        int topMargin = refreshHeader.getTopMargin();
        if (scrollY <= 0) {
            // This local boolean shadows the header field, so the header is reached through this
            // below. A move to the right, or to the left when supportSlideX is set, with at most 5
            // px of vertical travel counts as horizontal and leaves the header alone.
            boolean refreshHeader = true;
            if((deltX < 0 && supportSlideX) || deltX > 0){
                if(Math.abs(deltY) > 5){
                    refreshHeader = true;
                }else{
                    refreshHeader = false;
                }
            }
            // A downward pull, or an upward drag while the header still shows past
            // -refreshThreshold, moves it.
            if(refreshHeader && (deltY > 0 || topMargin > -refreshThreshold)){
                if (topMargin < refreshThreshold) {
                    // Dividing by 1.8 adds drag resistance: a 90 px finger move shifts the margin
                    // by 50 px.
                    movePullHeader(deltY / 1.8f);
                    fix = true;
                }
                else {
                    this.refreshHeader.setState(1);
                }
            }
        }
        else if (scrollY >= topMargin && !refreshing) {
            refreshHeader.setState(0);
        }

        return fix;
    }
    /**
     * Two chained 1 s delays: the header is first parked at minMargin, then the refresh ends and
     * the header animates hidden about 2 s after release.
     */
    private void doScrollHandler(){
        scrollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshHeader.setTopMargin(minMargin);
                scrollHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishRefresh();
                        resetHeader();
                    }
                }, 1000);
            }
        }, 1000);
    }
    /**
     * The checks run in order, and handleRelease can switch state 1 to state 2, so a successful
     * pull falls through to the timed finish below.
     */
    private void onTouchRelease(){
        if (refreshHeader.getState() == 1) {
            setScrollY(0);
            handleRelease();
        }
        if(refreshHeader.getState() == 0 &&
                refreshHeader.getTopMargin() != -headerHeight){
            refreshHeader.setTopMargin(-headerHeight);
            setScrollY(0);
        }
        if(refreshHeader.getState() == 2){
            // 1秒后设置头部位置，再过1秒结束刷新并复位头部
            doScrollHandler();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchDisabled) {
            return false;
        }
        // The superclass handles normal scrolling first. The custom header logic then runs, and
        // for a move its result replaces the return value.
        boolean consume = super.onTouchEvent(ev);
        handleTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) ev.getY();
                lastTouchX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                updateEdgeFlags();
                consume = handlePullMove(ev);
                // Polling for a stop starts when a move reaches the bottom edge, and only while
                // scrolledToBottom is still false.
                if (atBottom && !scrolledToBottom) {
                    scrollHandler.sendEmptyMessage(MSG_SCROLLTOBOTTOM);
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchRelease();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns the header to state 3 unless a refresh is running,
                // then animates the header back.
                if (!refreshing) {
                    refreshHeader.setState(3);
                }
                resetHeader();
                break;
            default:
                // Any other action, such as a secondary pointer, is treated as a release only when
                // the header is pulled to state 1 and no refresh is running.
                if (!refreshing && 1 == refreshHeader.getState()) {
                    handleRelease();
                }
                break;
        }
        return consume;
    }

    /**
     * At the top when scrollY is 0. At the bottom when the first child's measured height is no
     * more than scrollY plus the view height.
     */
    private void updateEdgeFlags() {
        if (getScrollY() == 0) {
            atTop = true;
            atBottom = false;
        }
        else if (getChildAt(0).getMeasuredHeight() <= getScrollY() + getHeight()) {
            atBottom = true;
            atTop = false;
        }
        else {
            atTop = false;
            atBottom = false;
        }
    }

    private void handleRelease() {
        // Nothing happens unless the content is scrolled fully to the top.
        if (getScrollY() == 0) {
            if (enableRefresh && !refreshing
                    && 1 == refreshHeader.getState()) {
                refreshing = true;
                refreshHeader.setState(2);
                // The header is parked at minMargin. resetHeader right after it does nothing here,
                // because refreshing is true and the margin is negative.
                refreshHeader.setTopMargin(minMargin);
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
                // The timeout ends the refresh after 2 s, or after 10 s when needRefresh is set,
                // if finishRefresh has not run first.
                scrollHandler.postDelayed(refreshTimeout, refreshDelay);
                resetHeader();
            }
            else {
                resetHeader();
                finishRefresh();
            }
        }
    }

    private static final long REFRESH_DELAY = 2000;
    private static final long REFRESH_MUTE_DELAY = 10000;

    private void updateRefreshDelay() {
        if (!needRefresh) {
            refreshDelay = REFRESH_DELAY;
        }
        else {
            refreshDelay = REFRESH_MUTE_DELAY;
        }
    }

    /**
     * 滑动刷新头部
     */
    public void movePullHeader(float deltY) {
        // The sum is clamped at 0 so the header never moves past fully shown. Example: margin -648
        // plus 300 gives -348, which is at least -360, so the state becomes 1.
        int currentMargin = (int) (refreshHeader.getTopMargin() + deltY);
        if (currentMargin > 0) {
            currentMargin = 0;
        }
        refreshHeader.setTopMargin(currentMargin);
        // When refresh is disabled or a refresh is running, the header still moves but its state
        // is left unchanged.
        if (enableRefresh && !refreshing) {
            if (currentMargin >= -refreshThreshold) {
                refreshHeader.setState(1);
            }
            else {
                refreshHeader.setState(0);
            }
        }

    }

    /**
     * 重置头部
     */
    public void resetHeader() {
        int margin = refreshHeader.getTopMargin();
        // The animation starts at Y = -margin and computeScroll sets the margin to -currY, so the
        // final margin is -finalMargin. Example: margin -200 with headerHeight 648 scrolls from
        // 200 by 448 to 648, ending fully hidden.
        if (margin != -headerHeight) {
            // While refreshing with a negative margin, nothing is animated and the header stays
            // where it is.
            if (margin >= 0 || !refreshing) {
                int finalMargin = 0;
                if (margin <= 0 && !refreshing) {
                    finalMargin = headerHeight;
                }
                scroller.startScroll(0, -margin, 0, finalMargin + margin, 500);
                invalidate();
            }
        }
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        // Marks a refresh and sets state 2 even when no listener is set. Only with a listener does
        // the header animate to -refreshThreshold and onRefresh run.
        refreshing = true;
        refreshHeader.setState(2);
        if (refreshListener != null) {
            int margin = refreshHeader.getTopMargin();
            scroller.startScroll(0, -margin, 0, refreshThreshold + margin, 500);
            invalidate();
            refreshListener.onRefresh();
        }
    }

    private final Runnable refreshTimeout = new Runnable() {

        @Override
        public void run() {
            if (refreshing == true) {
                finishRefresh();
            }
        }
    };

    /**
     * 完成刷新
     */
    public void finishRefresh() {
        // Cancelling the timeout first keeps a pending one from running finishRefresh a second
        // time after a manual finish.
        scrollHandler.removeCallbacks(refreshTimeout);
        refreshing = false;
        refreshHeader.setState(3);
        int margin = refreshHeader.getTopMargin();
        // The animation always ends at currY = headerHeight, so the header finishes fully hidden
        // from any starting margin.
        scroller.startScroll(0, -margin, 0, margin + headerHeight, 500);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each animation frame turns the scroller position into the header's top margin, and
            // postInvalidate asks for the next frame.
            refreshHeader.setTopMargin(-scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    public void setOnScrollChanged(OnScrollChangedListener onScrollChanged) {
        this.scrollChangedListener = onScrollChanged;
    }

    public boolean isFlinging() {
        return flinging;
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        // lastFlingVelocity keeps its default of 0 here, so any nonzero velocity marks a fling.
        // The polling handler clears the flag once scrollY stops changing.
        if (lastFlingVelocity != velocityY) {
            flinging = true;
        }
        else {
            flinging = false;
        }
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            setMiniHeight(child);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollPositionChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 200 ms later the child's minimum height is set to the view height plus 2, so the content is
     * always taller than the viewport and can scroll.
     */
    private void setMiniHeight(final View child) {
        if (scrollHandler != null && child != null) {
            scrollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setMinimumHeight(getHeight() + 2);
                }
            }, 200);
        }
    }

    public interface OnScrollListener {
        public abstract void onScroll(int scrollY);
    }

    public interface OnScrollChangedListener {
        public abstract void onScrollPositionChanged(int left, int top, int oldLeft, int oldTop);
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }

    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // scrollY is read once per message and used by both branches.
            int scrollY = getScrollY();

            switch (msg.what) {
                case MSG_SCROLLTOBOTTOM:
                    // Two reads in a row with the same scrollY mean scrolling has stopped. Until
                    // then the message is re-sent 40 ms later.
                    if (scrollY == lastSavedScrollY) {
                        // scroll stopped
                        smoothScrollTo(0, getChildAt(0).getHeight());
                        scrolledToBottom = true;
                    }
                    else {
                        lastSavedScrollY = scrollY;
                        scrollHandler.sendEmptyMessageDelayed(MSG_SCROLLTOBOTTOM, 40);
                    }
                    break;

                default:
                    // Reports the position on every poll, including the last one after scrolling
                    // has stopped.
                    if (UsercenterScrollView.this.scrollListener != null) {
                        UsercenterScrollView.this.scrollListener.onScroll(scrollY);
                    }
                    if (lastScrollY != scrollY) {
                        lastScrollY = scrollY;
                        // Re-posted 40 ms later, so polling continues until two consecutive reads
                        // match.
                        scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
                    }
                    else {
                        flinging = false;
                    }
                    break;
            }
        }
    };

    private static final int MSG_SCROLLTOBOTTOM = 1;
}
