/*
 * Adds a pull-to-refresh header above a ScrollView's content. initView builds one vertical
 * LinearLayout that holds the header and any views given to addContentView, and makes it the
 * ScrollView's single child. onTouchEvent drives each gesture: ACTION_DOWN records the start,
 * ACTION_MOVE goes to handlePullDown at scroll offset 0 or to handlePullUp above it, and both
 * resize the header through RefreshScrollViewHeader. ACTION_UP and ACTION_CANCEL run onRelease,
 * which may animate the header back and call startRefresh; finishRefresh ends a refresh and
 * collapses the header. The header's state value and the refreshing flag are the state every step
 * reads. Two Handlers keep polling the scroll position after a gesture: one reports to the
 * ScrollYListener and one settles the view at the bottom.
 */
package com.jallevio.client.framework.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.jallevio.client.framework.R;

import unnamed.CommonUtils2;
import unnamed.Logger2;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * ScrollView with a pull-to-refresh header
 */
public class RefreshScrollView extends ScrollView {
    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    private final String tag = this.getClass().getName();

    /**
     * Measured header height in pixels, refreshed on each downward move in handlePullDown;
     * onRelease uses its negative as the top margin when the margin has gone below zero.
     */
    private int headerHeight = 0; // The headerView Height

    /**
     * Last touch position in view pixels; handleMove subtracts it from each new event to get that
     * event's dX and dY, then overwrites it.
     */
    private int lastTouchY;
    private int lastTouchX;
    /**
     * Y at which the current pull began; the pull distance is always moveY minus this, and
     * handlePullDown moves it forward once the header is full.
     */
    private float startY = 0;
    /**
     * Y of the previous handled move; handlePullDown compares against it to tell a downward move
     * from an upward one.
     */
    private float lastMoveY;
    /**
     * Last pull distance given to the header while it was still growing; onRelease resets it to 0.
     */
    private float pullDistance;
    /**
     * Set on the first move at scroll offset 0, so startY comes from that move rather than from
     * ACTION_DOWN.
     */
    private boolean startRecorded;
    boolean flung;
    int lastScrollY;
    /**
     * Header padding in dp used while refreshing; it is static, so setMixHeadPadding changes it
     * for every instance.
     */
    private static int mixHeadPadding = 16;
    private boolean enableRefresh = true;
    /**
     * Set by startRefresh or triggerRefresh and cleared by finishRefresh; while it is set,
     * handleMove ignores pulls.
     */
    private boolean refreshing = false;
    private Scroller scroller = null;
    private RefreshListener refreshListener = null;
    private boolean touchDisabled;
    private LinearLayout contentLayout = null;
    private RefreshScrollViewHeader headerView = null;
    /**
     * Milliseconds after which startRefresh calls finishRefresh by itself; updateRefreshDelay sets
     * it to 2000 or 10000 on each touch event.
     */
    private long refreshDelay = 2000;
    private boolean fromProductBasicAndEvalRefreshFragment;
    /**
     * When true, the automatic finish delay is 10000 ms instead of 2000 ms.
     */
    private boolean needRefresh = false;
    private Context context = null;
    private boolean atBottom;
    /**
     * Scroll offset seen by the previous bottomHandler check; it starts at -1, so the first check
     * normally records the offset and posts another.
     */
    private int lastBottomScrollY = -1;
    /**
     * Message code bottomHandler acts on; it ignores other codes.
     */
    private int resetBottomMessage = 1;
    /**
     * Set once bottomHandler has scrolled to the end; after that, ACTION_MOVE no longer posts
     * bottom checks.
     */
    private boolean bottomReset = false;
    private boolean atTop;
    /**
     * When true, leftward moves also count as horizontal and skip the pull logic; rightward moves
     * always count.
     */
    private boolean supportSlideX;

    /**
     * Interface of scroll View refresh
     */
    public interface RefreshListener {
        /**
         * Refresh display
         */
        void onRefresh();
    }

    /**
     * ScrollView roll distance
     */
    public interface ScrollYListener {
        void onScrollY(int scrollY);
    }

    /**
     * Receives the scroll offset on every touch event, and from scrollHandler polling after the
     * finger lifts.
     */
    private ScrollYListener scrollYListener;

    public void setScrollYListener(ScrollYListener scrollYListener) {
        this.scrollYListener = scrollYListener;
    }

    /**
     * While disabled, onTouchEvent returns false before ScrollView sees the event, so neither
     * scrolling nor pull handling runs.
     */
    public void setTouchDisabled(boolean disabled) {
        touchDisabled = disabled;
    }

    public boolean isFlung() {
        return flung;
    }

    /**
     * ScrollView roll method change, call notice
     */
    public interface ScrollChangedListener {
        /**
         * ScrollView roll method change, call
         */
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    /**
     * Notified from onScrollChanged after ScrollView's own handling.
     */
    private ScrollChangedListener scrollChangedListener;

    /**
     * Each constructor skips initView in the layout editor, which leaves headerView and scroller
     * null there.
     */
    public RefreshScrollView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        if (!isInEditMode()) {
            this.context = context;
            initView(context);
        }
    }

    /**
     * Opens the header at once with a 32 dp progress size and mixHeadPadding padding; the header
     * marks itself as refreshing.
     */
    public void showHeader() {
        headerView.showHeader(32, mixHeadPadding);// 刷新头部高度/刷新头部距离顶部高度
    }

    public RefreshScrollView(Context context, AttributeSet attr) {
        super(context, attr);
        if (!isInEditMode()) {
            this.context = context;
            // Only this constructor, the one XML inflation uses, turns off over-scroll.
            setOverScrollMode(OVER_SCROLL_NEVER);
            initView(context);
        }
    }

    public RefreshScrollView(Context context) {
        super(context);
        if (!isInEditMode()) {
            this.context = context;
            initView(context);
        }
    }

    /**
     * The initialization of a layout
     */
    private void initView(Context context) {
        // The Scroller animates the header's top margin through computeScroll.
        scroller = new Scroller(context);
        headerView = new RefreshScrollViewHeader(context);
        LinearLayout.LayoutParams lp;
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout = new LinearLayout(context);
        // The header goes in first, so every view added later by addContentView lies below it.
        contentLayout.addView(headerView, lp);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The LinearLayout becomes the ScrollView's child; a ScrollView accepts only one direct
        // child, so content has to go through addContentView.
        addView(contentLayout);
        // finishRefresh and startRefresh treat any state other than the two pull states as not
        // mid-pull, so the view starts out ready.
        headerView.setState(RefreshScrollViewHeader.SHOW_REFRESH);
    }

    /**
     * Layout form top nested view
     */
    public void addContentView(Context context, View view) {
        // Appends below the header and any views added before.
        contentLayout.addView(view);
    }

    /**
     * Setting the monitor
     */
    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, its current y, negated, becomes the header's top margin, and
        // postInvalidate asks for another computeScroll pass.
        if (scroller.computeScrollOffset()) {
            int offset = -scroller.getCurrY();
            headerView.setTopMargin(offset);
            postInvalidate();
        }
        super.computeScroll();
    }

    //Set whether to enable the refresh
    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    //Set whether the status bar colour is left unchanged while pulling down
    public void setFromProductBasicAndEvalRefreshFragment(boolean fromProductBasicAndEvalRefreshFragment) {
        this.fromProductBasicAndEvalRefreshFragment = fromProductBasicAndEvalRefreshFragment;
    }

    //Set whether you need to refresh page
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isHeaderShowing() {
        return headerView.isShowing();
    }

    /**
     * RefreshListener in the refresh
     */
    public void triggerRefresh() {
        // Starts a refresh without a gesture; unlike startRefresh it schedules no automatic
        // finishRefresh, so the caller must end it with finishRefresh.
        refreshing = true;
        headerView.setState(RefreshScrollViewHeader.HIDE_REFRESH);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        flung = lastScrollY != velocityY;
    }

    /**
     * Finish flush method
     */
    public void finishRefresh() {
        // Ignored while the user is mid-pull, so a finish that arrives during a pull leaves
        // refreshing set.
        if (headerView.getState() != RefreshScrollViewHeader.PULL_TO_REFRESH
                && headerView.getState() != RefreshScrollViewHeader.RELEASE_TO_REFRESH) {
            refreshing = false;
            headerView.setState(RefreshScrollViewHeader.SHOW_REFRESH);
            // Animates the progress size and padding to zero over 400 ms; the header's
            // refreshNotOver flag stays true until they get there, which blocks new pulls.
            headerView.hideHeader(400);
            // The status bar is reset only when the view was created with an Activity context.
            if (context instanceof Activity) {
                ViewUtils.setStatusBarColor((Activity) context, R.color.jallevio_white);
                ViewUtils.setLightStatusBar(((Activity) context).getWindow(), true);
            }
            invalidate();
        }
    }

    /**
     * When the head of a gesture operation is processed
     */
    private void handleTouchEvent(MotionEvent ev) {
        // Runs on every touch event, after ScrollView's own handling.
        if (scrollYListener != null) {
            scrollYListener.onScrollY(getScrollY());
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The view may keep scrolling after the finger lifts, so scrollHandler keeps reporting
            // every 40 ms until the offset stops changing.
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
        }
        // Recomputed on each event, so a change to needRefresh applies to the next refresh.
        updateRefreshDelay();
    }

    /**
     * Handle the end of a pull gesture
     */
    private void onRelease() {
        // There are some pull down effect has been released,
        // PULL_TO_REFRESH | RELEASE_TO_REFRESH

        if (headerView.getState() == RefreshScrollViewHeader.PULL_TO_REFRESH
                || headerView.getState() == RefreshScrollViewHeader.RELEASE_TO_REFRESH) {
            //The refresh is not over yet
            headerView.setRefreshNotOver(true);
            // The offset is forced to 0 so the header stays at the top while animateHeaderBack
            // shrinks its padding and startRefresh runs.
            setScrollY(0);
            // Shrinks the padding to mixHeadPadding; startRefresh then begins a refresh if the
            // state is RELEASE_TO_REFRESH, and otherwise finishes.
            animateHeaderBack();
        } else if (headerView.getState() == RefreshScrollViewHeader.NORMAL && !headerView.isPartVisible()) {
            // The header is off screen: releaseHeight with 0 zeroes the padding and progress size
            // and leaves the state NORMAL.
            headerView.releaseHeight(0, 32, 2.0f, 4.0f);
            ViewUtils.setStatusBarColor((Activity) context, R.color.jallevio_white);
            ViewUtils.setLightStatusBar(((Activity) context).getWindow(), true);
        } else {
            Logger2.logger.error("", "");
        }
        // A negative top margin, as computeScroll sets, is replaced by minus the last measured
        // header height, which pushes the header fully above the content.
        if (headerView.getTopMargin() < 0) {
            ViewUtils.setStatusBarColor((Activity) context, R.color.jallevio_white);
            ViewUtils.setLightStatusBar(((Activity) context).getWindow(), true);
            headerView.setTopMargin(-headerHeight);
        }
        // Clears the gesture state so the next pull measures from a new start.
        startY = 0;
        lastMoveY = 0;
        pullDistance = 0;
        startRecorded = false;
    }


    /**
     * Each message reports the scroll position and posts another one 40 ms later while the position
     * differs from the last report. It stops when two reads match: for example 300, 420, 420 ends
     * after the second 420.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int curScrollY = getScrollY();
            if (null != scrollYListener) {
                scrollYListener.onScrollY(curScrollY);
            }

            if (lastSentScrollY != curScrollY) {
                lastSentScrollY = curScrollY;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
            }
        }
    };
    /**
     * Waits for scrolling to settle, then smooth-scrolls to the end. Each message compares the
     * offset with the previous one and reposts itself at once until two match. Example: offsets
     * 900, 950, 950 lead to the scroll on the third message.
     */
    private Handler bottomHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == resetBottomMessage) {
                int scrollY = getScrollY();
                Logger2.logger.info("ProductDetailActivity", "RESET_BOTTOM_SCROLL scrollY " + scrollY);
                if (scrollY == lastBottomScrollY) {
                    // The target is the content height; ScrollView clamps it to the largest offset
                    // it can scroll to.
                    smoothScrollTo(0, getChildAt(0).getHeight());
                    bottomReset = true;
                } else {
                    lastBottomScrollY = scrollY;
                    bottomHandler.sendEmptyMessage(resetBottomMessage);
                }
            }
        }
    };

    /**
     * Set the minimum height of the content view slightly above the view height, after a delay
     */
    private void setMiniHeight(View view) {
        if (null == bottomHandler || null == view) {
            return;
        }

        bottomHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Keeps the content at least 2 px taller than the ScrollView, so it can always
                // scroll a little; the 200 ms delay lets layout run first, since getHeight is 0
                // before the first layout.
                view.setMinimumHeight(getHeight() + 2);
            }
        }, 200);
    }

    /**
     * Ban other moves, reset the state of refresh
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchDisabled) {
            return false;
        }

        // ScrollView handles the event first so normal scrolling goes on; on ACTION_MOVE its
        // result is replaced by handleMove's.
        boolean result = super.onTouchEvent(ev);
        handleTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) ev.getY();
                lastTouchX = (int) ev.getX();
                // The first move at scroll offset 0 replaces this value unless it lands on the
                // same y.
                startY = (int) ev.getY();
                Logger2.logger.debug("refresh", "ACTION_DOWN startY " + startY);
                break;
            case MotionEvent.ACTION_MOVE:
                updateScrollState();
                result = handleMove(ev);
                // Each move at the bottom posts a check until bottomHandler has scrolled to the
                // end once.
                if (atBottom && !bottomReset) {
                    bottomHandler.sendEmptyMessage(resetBottomMessage);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onRelease();
                headerView.setState(RefreshScrollViewHeader.SHOW_REFRESH);
                break;
            case MotionEvent.ACTION_UP:
                onRelease();
                break;
            default:
                // Other actions, such as pointer events from a second finger, also settle the
                // header and may start a refresh.
                animateHeaderBack();
                break;
        }
        return result;
    }

    /**
     * Handle touch move event
     */
    private boolean handleMove(MotionEvent ev) {
        boolean result = false;
        float moveY = ev.getY();
        // Deltas are measured from the previous event, not from the gesture start;
        // onInterceptTouchEvent seeds lastTouchY on ACTION_DOWN.
        int dY = (int) (ev.getY() - lastTouchY);
        int dX = (int) (ev.getX() - lastTouchX);
        lastTouchY = (int) ev.getY();
        lastTouchX = (int) ev.getX();
        int scrollY = this.getScrollY();

        boolean scrollSucc = false;
        // Ignore moves while refreshing or while the header has not finished
        if (!refreshing && !headerView.isRefreshNotOver()) {
            // Mostly horizontal movement
            boolean horizontalMove = ((dX < 0 && supportSlideX) || dX > 0) && Math.abs(dY) <= 15;
            // Example: dX 20 with dY 10 is horizontal, dX -20 counts only when supportSlideX is
            // set, and any dY above 15 in size is vertical.
            Logger2.logger.debug("refresh", "moveEvent scrollY : " + scrollY);

            // Horizontal moves skip pull handling unless a pull is already under way.
            if (headerView.getState() == RefreshScrollViewHeader.PULL_TO_REFRESH || headerView.getState() == RefreshScrollViewHeader.RELEASE_TO_REFRESH || !horizontalMove) {
                //The position to slide back to the top position case.
                if (scrollY == 0) {
                    // No vertical movement since the start position
                    if (Math.abs(startY - moveY) < 1e-7f) {
                        // Consumes the event without touching the header.
                        return true;
                    }

                    if (!startRecorded) {
                        Logger2.logger.verbose(tag, "在move时候记录下位置");
                        startRecorded = true;
                        startY = moveY;
                    }

                    scrollSucc = handlePullDown(false, moveY);
                } else if (scrollY > 0) {
                    //Upward sliding
                    Logger2.logger.debug("refresh", "向上滑 [headerView] 是否在屏幕中？ = " + headerView.isPartVisible());
                    // Scrolled away from the top: the header shrinks only while part of it is
                    // still on screen.
                    scrollSucc = handlePullUp(false, moveY);

                } else {
                    Logger2.logger.error("", "");
                }
                // Updated only for handled moves, so horizontal moves play no part in the
                // down-or-up test.
                lastMoveY = moveY;
            }
        }

        result = result || scrollSucc;

        return result;
    }

    /**
     * Handle pull down event
     */
    private boolean handlePullDown(boolean rtn, float moveY) {
        // A y greater than the previous one means the finger moved down; an equal or smaller y
        // shrinks the header instead.
        if (moveY > lastMoveY) {
            //Moving down
            headerView.setState(RefreshScrollViewHeader.PULL_TO_REFRESH);

            if (!fromProductBasicAndEvalRefreshFragment) {
                ViewUtils.setStatusBarColor((Activity) context, R.color.black);
                ViewUtils.setLightStatusBar(((Activity) context).getWindow(), false);
            }

            // Measured on every move because the padding grows with the pull.
            headerHeight = headerView.getMeasureHeight();
            // While the header is shorter than the dp2px value for 128, the pull grows it:
            // progress size pull/2, capped at the value for 32, and padding pull/4. Example: a 240
            // px pull asks for a 120 px progress size, which the cap limits, and 60 px padding.
            if (headerHeight < CommonUtils2.dp2px(context, 128)) {
                // Calculate the distance of the sliding swipe distance at 2 point position
                Logger2.logger.debug("refresh", moveY + "Y;向xia滑 startY = " + startY);
                headerView.pullDownHeight(moveY - startY, 32, 2.0f, 4.0f);
                pullDistance = moveY - startY;
                rtn = true;
            } else if (moveY >= CommonUtils2.dp2px(context, 128)) {
                //Move the start position so that the pull distance is kept
                Logger2.logger.debug("refresh", "向xia滑bu动了" + headerHeight);
                // The header is full, so startY moves to keep moveY minus startY equal to
                // pullDistance. Example: pullDistance 300 at moveY 700 gives startY 400, so a
                // later move back to 650 shrinks the pull from 300 to 250.
                startY = moveY - pullDistance;
                headerView.setState(RefreshScrollViewHeader.RELEASE_TO_REFRESH);
            } else {
                Logger2.logger.error("", "");
            }
        } else {
            // Moving back up: the header shrinks with the shorter pull and becomes NORMAL when it
            // reaches zero.
            headerView.releaseHeight(moveY - startY, 32, 2.0f, 4.0f);

        }
        return rtn;
    }

    /**
     * Handle pull up event
     */
    private boolean handlePullUp(boolean rtn, float moveY) {
        // A pull state whose header has scrolled off becomes NORMAL, and a NORMAL header still on
        // screen goes back to PULL_TO_REFRESH.
        if (headerView.getState() == RefreshScrollViewHeader.PULL_TO_REFRESH || headerView.getState() == RefreshScrollViewHeader.RELEASE_TO_REFRESH) {
            if (!headerView.isPartVisible()) {
                headerView.setState(RefreshScrollViewHeader.NORMAL);
            } else {
                Logger2.logger.error("", "");
            }
        } else if (headerView.getState() == RefreshScrollViewHeader.NORMAL && headerView.isPartVisible()) {
            headerView.setState(RefreshScrollViewHeader.PULL_TO_REFRESH);
        } else {
            Logger2.logger.error("", "");
        }

        if (headerView.isPartVisible()) {
            // Calculate the distance of the sliding swipe distance at 2 points.
            headerView.releaseHeight(moveY - startY, 32, 2.0f, 4.0f);

            // The move is consumed while the header shrinks.
            rtn = true;
        }
        return rtn;
    }

    /**
     * Update scroll state: top, bottom
     */
    private void updateScrollState() {
        int height;

        if (this.getScrollY() == 0) {
            atTop = true;
        } else {
            height = this.getChildAt(0).getMeasuredHeight();
            // Example: content 2000 px, view 800 px and scrollY 1200 give 2000 <= 2000, so the
            // view is at the bottom.
            if (height <= this.getScrollY() + this.getHeight()) {
                atBottom = true;
                atTop = false;
                return;
            } else {
                atTop = false;
            }
        }

        atBottom = false;

    }

    /**
     * Start refreshing when released past the threshold, otherwise finish the refresh
     */
    private void startRefresh() {
        // A refresh starts only on release past the threshold, and only when refreshing is enabled
        // and none is running.
        if (enableRefresh && !refreshing && RefreshScrollViewHeader.RELEASE_TO_REFRESH == headerView.getState()) {
            refreshing = true;
            headerView.setState(RefreshScrollViewHeader.HIDE_REFRESH);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
            // Checked again because onRefresh may already have called finishRefresh, which clears
            // refreshing.
            if (refreshing) {
                Handler handler = new Handler();
                // Finishes after refreshDelay, 2000 or 10000 ms, even if the listener never calls
                // finishRefresh.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishRefresh();
                    }
                }, refreshDelay);
            }
        } else {
            // Released short of the threshold, or not allowed to refresh: the header collapses.
            headerView.setState(RefreshScrollViewHeader.SHOW_REFRESH);
            finishRefresh();
        }
    }

    /**
     * Animate the header padding back to the minimum, then start refreshing
     */
    private void animateHeaderBack() {
        int topPadding = headerView.getPaddingTop();
        final int finalTopPadding = CommonUtils2.dp2px(context, mixHeadPadding);

        // Example: if dp2px gives 48 for mixHeadPadding and the padding is 80, it animates from 80
        // to 48 over 500 ms and then refreshes; at 48 or less, startRefresh runs at once.
        if (topPadding > CommonUtils2.dp2px(context, mixHeadPadding)) {
            ValueAnimator topPaddingAnimator = ValueAnimator.ofInt(topPadding, finalTopPadding);
            topPaddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int paddingValue = (Integer) animation.getAnimatedValue();
                    headerView.setPadding(0, paddingValue, 0, paddingValue);
                    // startRefresh runs on each update that yields the target value, normally the
                    // last one.
                    if (paddingValue == finalTopPadding) {
                        startRefresh();
                    }
                }
            });

            topPaddingAnimator.setDuration(500);
            topPaddingAnimator.start();
        } else {
            startRefresh();
        }

        Logger2.logger.verbose(tag, "当前状态,正在刷新...");
    }

    /**
     * Update refresh delay time
     */
    private void updateRefreshDelay() {
        int miniDelay = 2000;
        int maxDelay=10000;
        refreshDelay = needRefresh ? maxDelay : miniDelay;
    }

    /**
     * Notify the scroll changed listener
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        //Call listener event
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChanged(ScrollChangedListener changedListener) {
        scrollChangedListener = changedListener;
    }

    @Override
    protected void onFinishInflate() {
        // Outside the layout editor, child 0 is the contentLayout from initView, so the column of
        // header and content gets the minimum height.
        if (getChildCount() > 0) {
            setMiniHeight(getChildAt(0));
        }
    }

    /**
     * Offset last reported by scrollHandler; polling stops once a read equals it.
     */
    private int lastSentScrollY;

    /**
     * Affects every RefreshScrollView, including ones already created, on their next showHeader or
     * animateHeaderBack.
     */
    public static void setMixHeadPadding(int padding) {
        mixHeadPadding = padding;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Seeded here because a child may receive ACTION_DOWN instead of onTouchEvent; without
            // it, the first move's delta would use a stale position.
            lastTouchY = (int) ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setSupportSlideX(boolean supportSlideX) {
        this.supportSlideX = supportSlideX;
    }
}
