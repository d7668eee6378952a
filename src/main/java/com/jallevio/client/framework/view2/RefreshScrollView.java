/*
 * A ScrollView that puts a RefreshScrollViewHeader on top of its content and turns a downward drag
 * made at scrollY 0 into pull-to-refresh. onTouchEvent lets the ScrollView scroll first, then
 * sends MOVE events to handleMoveEvent, which uses handlePullDown or handleHeaderScroll to resize
 * the header and switch its integer state. UP and CANCEL go to handleTouchRelease, which can
 * animate the header padding back and call tryRefresh. tryRefresh calls RefreshListener only from
 * header state 1 and schedules finishRefresh after refreshDelay. Two Handlers poll getScrollY: one
 * reports scrollY until it settles, the other smooth-scrolls to the end once scrolling stops at
 * the bottom.
 */
package com.jallevio.client.framework.view2;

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
import com.jallevio.client.framework.utils.BaseUtils;

import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import unnamed.LogManager;
import unnamed.ViewUtils3;

public class RefreshScrollView extends ScrollView
{
    private static final String TAG = RefreshScrollView.class.getName();

    /**
     * Size in dp that animateHeaderReset shrinks the header padding back to; it is static, so
     * setMixHeadPadding changes it for every instance.
     */
    private static int mixHeadPadding = 16;

    /**
     * 上次触摸的屏幕Y
     */
    private int lastTouchY;

    private int lastTouchX;

    /**
     * Measured header height saved in handlePullDown; handleTouchRelease sets the header top
     * margin to its negative when that margin is below zero.
     */
    private int headerHeight = 0;

    private boolean enableRefresh = true;

    /**
     * 当前是否处于刷新中的状态
     */
    private boolean refreshing = false;

    /**
     * computeScroll turns this scroller's current Y, negated, into the header top margin.
     */
    private Scroller scroller = null;

    private RefreshListener refreshListener = null;

    private LinearLayout contentLayout = null;

    /**
     * Last pull offset (currentY - downY); it rebases downY once the header is full size, and is
     * reset to 0 on release.
     */
    private float pullDistance;

    private RefreshScrollViewHeader header = null;

    /**
     * 已触底
     */
    private boolean atBottom;

    /**
     * 已触顶
     */
    private boolean atTop;

    /**
     * 下拉刷新留住 刷新状态的时间 默认2秒后缩回
     */
    private long refreshDelay = 2000;

    /**
     * scrollY变化的监听器
     */
    private ScrollYListener scrollListener;

    /**
     * Last scrollY read by scrollHandler; the loop stops once two reads in a row match.
     */
    private int lastScrollY;

    // 手指抬起后持续通知scrollY，直到scrollY不再变化
    private Handler scrollHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int scrollY = getScrollY();
            if (scrollListener != null) {
                scrollListener.onScrollYChanged(scrollY);
            }
            // The loop re-posts only while scrollY changes; for example reads of 120, 180, 180
            // give three reports and then it stops.
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
            }
        }

    };

    private boolean flinging;

    private int lastFlingY;

    /**
     * Chooses the 10000 ms hold over the 2000 ms hold in updateRefreshDelay.
     */
    private boolean needRefresh = false;

    ScrollChangedListener scrollChangedListener;

    /**
     * When true, a leftward move also counts as horizontal in handleMoveEvent's vertical-drag
     * test.
     */
    boolean supportSlideX;

    /**
     * When set, onTouchEvent returns false before the ScrollView handles the event.
     */
    boolean touchDisabled;

    private Context context = null;

    /**
     * Starts at -1 so that the first check re-posts instead of scrolling.
     */
    private int lastBottomScrollY = -1;

    private int bottomScrollMessage = 1;

    /**
     * Once true, MOVE events at the bottom no longer start the poll; nothing in this class sets it
     * back to false.
     */
    private boolean bottomReached = false;

    // scrollY不再变化时滚动到底部，否则继续检查
    private Handler resetHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == bottomScrollMessage) {
                int scrollY = getScrollY();
                LogManager.LogFacade
                        .logInfo("ProductDetailActivity",
                                "resetBottomScroll scrollY " + scrollY);
                // The message is re-sent with no delay, so the check runs again on each pass of
                // the message loop; with reads of 900, 950, 950 it scrolls on the third pass. The
                // child height is passed as the target and ScrollView clamps it to the real
                // maximum.
                if (scrollY == lastBottomScrollY) {
                    smoothScrollTo(0, getChildAt(0).getHeight());
                    bottomReached = true;
                } else {
                    lastBottomScrollY = scrollY;
                    resetHandler.sendEmptyMessage(bottomScrollMessage);
                }
            }
        }

    };

    /**
     * Tells whether downY has been retaken during a MOVE at the top; handleTouchRelease clears it.
     */
    private boolean downRecorded;

    private float downY;

    private float lastMoveY;

    /**
     * When true, handlePullDown leaves the status bar as it is.
     */
    private boolean fromProductBasicAndEvalRefresh = false;

    public RefreshScrollView(Context context) {

        super(context);
        // In the layout editor the header and its layout are never built.
        if (isInEditMode()) {

            return;

        }

        this.context = context;

        init(context);

    }

    public RefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        // Only this constructor turns off over-scroll.
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        init(context);

    }

    public RefreshScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        init(context);
    }

    public static void setMixHeadPadding(int mixHeadPadding) {
        RefreshScrollView.mixHeadPadding = mixHeadPadding;
    }

    public void setFromProductBasicAndEvalRefreshFragment(
            boolean fromProductBasicAndEvalRefreshFragment) {
        this.fromProductBasicAndEvalRefresh = fromProductBasicAndEvalRefreshFragment;
    }

    /**
     * Sets the child's minimum height to the view height plus 2 px so the content can always
     * scroll. The 200 ms delay means getHeight is read after layout.
     */
    private void setMiniHeight(final View childAt) {
        if (resetHandler != null && childAt != null) {
            resetHandler.postDelayed(new Runnable()
            {
                @Override
                public void run() {
                    childAt.setMinimumHeight(getHeight() + 2);
                }
            }, 200);
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, postInvalidate asks for another pass, so the margin keeps
        // tracking it until computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            header.setTopMargin(-scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        if (lastFlingY != velocityY) {
            flinging = true;
        } else {
            flinging = false;
        }
    }

    /**
     * The header is the first child of a vertical LinearLayout, and that layout becomes the
     * ScrollView's child, so the header sits above the content and can be seen only at scrollY 0.
     * It starts in state 3.
     */
    private void init(Context context) {
        scroller = new Scroller(context);
        this.header = new RefreshScrollViewHeader(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.contentLayout = new LinearLayout(context);
        this.contentLayout.addView(header, layoutParams);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);

        addView(contentLayout);
        header.setState(3);
    }

    @Override
    public void onFinishInflate() {

        if (getChildCount() > 0) {
            setMiniHeight(getChildAt(0));
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN is recorded here too, because a child that consumes DOWN keeps it from
        // onTouchEvent; this gives the first MOVE diff a current starting point.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastTouchY = (int) ev.getY();
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrolled(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchDisabled) {
            return false;
        }
        // super runs first so normal scrolling happens; on MOVE its result is replaced by
        // handleMoveEvent's.
        boolean consumed = super.onTouchEvent(ev);
        // 更新触摸事件触发的一些事件，包括scrollY更新
        handleTouchUpdate(ev);

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) ev.getY();
                lastTouchX = (int) ev.getX();
                downY = (int) ev.getY();
                LogManager.LogFacade.logDebug("refresh", "ACTION_DOWN startY " + downY);
                break;

            case MotionEvent.ACTION_MOVE:
                updateScrollEdges();
                consumed = handleMoveEvent(ev);
                // A MOVE at the bottom starts the bottom poll until bottomReached is set.
                if (atBottom && !bottomReached) {
                    resetHandler.sendEmptyMessage(bottomScrollMessage);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                handleTouchRelease();
                // A cancelled gesture always leaves the header in state 3.
                header.setState(3);
                break;

            case MotionEvent.ACTION_UP:
                handleTouchRelease();
                break;

            default:
                // Any other action, such as a second pointer, starts the header reset.
                animateHeaderReset();
        }
        return consumed;
    }

    /**
     * 更新滚动边界状态
     */
    private void updateScrollEdges() {
        int scrollY = getScrollY();
        if (scrollY == 0) {
            atTop = true;
            atBottom = false;
        } else {
            // Bottom means the content height is no more than scrollY plus the viewport; for
            // example content 2000, view 800 and scrollY 1200 give 2000 <= 2000.
            if (getChildAt(0).getMeasuredHeight() <= scrollY + getHeight()) {
                atBottom = true;
                atTop = false;
            } else {
                atTop = false;
                atBottom = false;
            }
        }
    }

    /**
     * 更新触摸事件触发的一些事件，包括scrollY更新
     */
    private void handleTouchUpdate(MotionEvent ev) {
        // Reports scrollY on every touch event. UP starts the settle loop, and the hold time is
        // refreshed so a needRefresh change applies to the next refresh.
        if (scrollListener != null) {
            scrollListener.onScrollYChanged(getScrollY());
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The settle loop starts 40 ms after UP, then re-posts every 40 ms.
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
        }
        updateRefreshDelay();
    }

    /**
     * 当手指抬起或取消触摸时，回弹刷新头
     */
    private void animateHeaderReset() {
        final int pedding = header.getPaddingTop();
        final int progressSize = BaseUtils.dpToPx(context, mixHeadPadding);
        // If the header padding is above mixHeadPadding, it animates down to that value over 500
        // ms and tries to refresh when it gets there; otherwise it tries at once. For example, 16
        // dp at density 3 is 48 px, so a padding of 120 animates from 120 to 48.
        if (pedding > BaseUtils.dpToPx(context, mixHeadPadding)) {
            ValueAnimator animator = ValueAnimator.ofInt(pedding, progressSize);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    header.setPadding(0, value, 0, value);
                    if (value == progressSize) {
                        tryRefresh();
                    }
                }
            });
            animator.setDuration(500);
            animator.start();
        } else {
            tryRefresh();
        }
        LogManager.LogFacade.logVerbose(TAG, "当前状态,正在刷新...");
    }

    /**
     * 更新留住刷新状态的时间
     */
    private void updateRefreshDelay() {
        if (!needRefresh) {
            refreshDelay = 2000;
        } else {
            refreshDelay = 10000;
        }
    }

    /**
     * 试着刷新
     */
    private void tryRefresh() {
        // A refresh goes ahead only from state 1, with refresh enabled and none running. Otherwise
        // the state is set to 3 first, so finishRefresh passes its own guard and hides the header.
        if (!enableRefresh || refreshing
                || 1 != header.getState()) {
            header.setState(3);
            finishRefresh();
            return;
        }
        // refreshing is set before the listener runs; if the listener calls finishRefresh
        // synchronously, refreshing is false again and no delayed finish is posted.
        refreshing = true;
        header.setState(2);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }

        if (refreshing) {
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run() {
                    finishRefresh();
                }
            }, refreshDelay);
        }
    }

    /**
     * 完成刷新
     */
    public void finishRefresh() {
        // Does nothing in states 4 and 1, while the header is being pulled. Otherwise it hides the
        // header over 400 ms and sets the status bar icons to match night mode.
        if (header.getState() != 4
                && header.getState() != 1) {
            refreshing = false;
            header.setState(3);
            header.animateHide(400);

            if (context instanceof Activity) {
                EmuiUtils.setStatusBarColor((Activity) context, R.color.color_c32);
                boolean isNightConfig = ViewUtils3.isNightConfig(getResources().getConfiguration());
                ViewUtils3.setStatusBarDarkIcons((Activity) context, !isNightConfig);
                ViewUtils.setLightStatusBar(((Activity) context).getWindow(), !isNightConfig);
            }
            invalidate();
        }
    }

    private void handleTouchRelease() {
        // 手指放开的时候，如果已经松开，进行处理
        if (header.getState() == 4
                || header.getState() == 1) {
            header.setRefreshNotOver(true);
            setScrollY(0);
            animateHeaderReset();
        } else if (0 == header.getState()
                && !header.isPartVisible()) {
            // A zero offset collapses the progress bar and the padding to 0.
            header.adjustPullHeight(0, 32, 2, 4);
            if (context instanceof Activity) {
                EmuiUtils.setStatusBarColor((Activity) context, R.color.color_c32);
                boolean isNightConfig = ViewUtils3.isNightConfig(getResources().getConfiguration());
                ViewUtils3.setStatusBarDarkIcons((Activity) context, !isNightConfig);
                ViewUtils.setLightStatusBar(((Activity) context).getWindow(), !isNightConfig);
            }
        } else {
            LogManager.LogFacade.logError("", "");
        }

        // 离开的时候，隐藏header（如果已经隐藏，这个不会生效）
        if (header.getTopMargin() < 0) {
            if (context instanceof Activity) {
                EmuiUtils.setStatusBarColor((Activity) context, R.color.color_c32);
                boolean isNightConfig = ViewUtils3.isNightConfig(getResources().getConfiguration());
                ViewUtils3.setStatusBarDarkIcons((Activity) context, !isNightConfig);
                ViewUtils.setLightStatusBar(((Activity) context).getWindow(), !isNightConfig);
            }
            header.setTopMargin(-headerHeight);
        }

        // Clears the gesture state so the next DOWN starts fresh.
        downY = lastMoveY = 0;
        pullDistance = 0;
        downRecorded = false;
    }

    private boolean handleMoveEvent(MotionEvent ev) {
        boolean consumed = false;

        // 检测是否可以拖动
        int diffY = (int) (ev.getY() - lastTouchY);
        int diffX = (int) (ev.getX() - lastTouchX);
        lastTouchY = (int) ev.getY();// x小于0的滑动就是向左滑动
        lastTouchX = (int) ev.getX();// x小于0的滑动就是向左滑动
        float currentY = ev.getY();

        int scrollY = getScrollY();

        // 如果正在刷新，或者刷新有残留的头，不检测是否可以拖动的逻辑
        if (!refreshing && !header.isRefreshNotOver()) {
            // 横向滑动且纵向位移不超过15时，不算作纵向拖动
            boolean verticalDrag = !(((diffX < 0 && supportSlideX) || diffX > 0)
                    && Math.abs(diffY) <= 15);

            LogManager.LogFacade.logDebug("refresh",
                    "moveEvent scrollY : " + this.getScrollY());
            if (header.getState() == 4
                    || header.getState() == 1 || verticalDrag) {
                if (scrollY == 0) {
                    // 已经滚到了顶部，可以进行下拉
                    if (Math.abs(downY - currentY) < 0.0000001F) {
                        // 还没有开始拖动
                        return true;
                    }

                    // The first move at the top becomes the pull origin, so the offset counts from
                    // where pulling started and not from where the touch began.
                    if (!downRecorded) {
                        LogManager.LogFacade.logVerbose(TAG, "在move时候记录下位置");
                        downRecorded = true;
                        downY = currentY;
                    }

                    // 没有正在刷新，可以进行拖动
                    consumed = handlePullDown(consumed, currentY);
                } else if (scrollY > 0) {
                    LogManager.LogFacade
                            .logDebug("refresh",
                                    "向上滑 [headerView] 是否在屏幕中？ = " + header.isPartVisible());
                    consumed = handleHeaderScroll(consumed, currentY);
                } else {
                    LogManager.LogFacade.logError("", "");
                }

                lastMoveY = currentY;
            }
        }
        return consumed;
    }

    private boolean handlePullDown(boolean consumed, float currentY) {
        int pullDownSize;
        // Only a move further down than the last one grows the header; any other move shrinks it
        // through adjustPullHeight.
        if (currentY > lastMoveY) {
            header.setState(4);
            // context is cast to Activity without a check here.
            if (!fromProductBasicAndEvalRefresh) {
                EmuiUtils.setStatusBarColor((Activity) context, R.color.black);
                ViewUtils.setLightStatusBar(((Activity) context).getWindow(), false);
            }

            pullDownSize = header.getMeasureHeight();
            headerHeight = pullDownSize;

            // Below 128 dp the header grows with the offset; for example downY 300 and currentY
            // 420 give 120. At or above 128 dp, with the finger at least 128 dp down, downY is
            // rebased so the offset stays at pullDistance, and the state becomes 1.
            if (pullDownSize < BaseUtils.dpToPx(context, 128)) {
                LogManager.LogFacade.logDebug("refresh", currentY + "Y;向xia滑 startY = " + downY);
                header.pullDownHeader(currentY - downY, 32, 2, 4);
                pullDistance = currentY - downY;
                consumed = true; // 消费掉事件
            } else if (currentY >= BaseUtils.dpToPx(context, 128)) {
                LogManager.LogFacade.logDebug("refresh", "向xia滑bu动了" + pullDownSize);
                // 重置下拉起始位置
                downY = currentY - pullDistance;
                header.setState(1);
            } else {
                LogManager.LogFacade.logError("", "");
            }
        } else {
            header.adjustPullHeight(currentY - downY, 32, 2, 4);
        }
        return consumed;
    }

    private boolean handleHeaderScroll(boolean consumed, float currentY) {
        // When the content has scrolled away, a header that was being pulled and is now off screen
        // drops to state 0. A visible header in state 0 goes back to 4. While it can be seen it
        // shrinks and the event is consumed.
        if (header.getState() == 4 || header.getState() == 1) {
            if (header.isPartVisible()) {
                LogManager.LogFacade.logError("","");
            } else {
                //表示header不见了，不能接收滑动状态
                header.setState(0);
            }
        }else if((header.getState() == 0) && (header.isPartVisible())){
            header.setState(4);
        }else{
            LogManager.LogFacade.logError("","");
        }
        if (header.isPartVisible()) {
            header.adjustPullHeight(currentY - downY, 32, 2, 4);
            consumed = true;
        }
        return consumed;
    }


    public void setOnScrollChanged(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    public void setSupportSlideX(boolean supportSlideX) {
        this.supportSlideX = supportSlideX;
    }

    /**
     * RefreshScrollView触发刷新时回调此接口。
     */
    public interface RefreshListener
    {
        public void onRefresh();
    }

    public interface ScrollYListener
    {
        public void onScrollYChanged(int scrollY);
    }

    public interface ScrollChangedListener
    {
        public void onScrolled(int x, int y, int oldX, int oldY);
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
