/*
 * Wraps its content in a vertical container whose first child is a RefreshNewScrollViewHeader, and
 * turns a pull at the top into a refresh. onTouchEvent lets ScrollView scroll first, then hands
 * moves to handleMove, which separates vertical from horizontal drags and calls handlePullDown at
 * scrollY 0 or handlePullUp below it. On release, onTouchRelease either springs the header back
 * and runs startRefresh, which calls the RefreshListener and schedules finishRefresh, or collapses
 * it. One Handler polls scrollY after a lift; another waits for scrolling to settle at the bottom,
 * then snaps there.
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

import unnamed.Logger2;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * 自定义刷新布局
 */
public class RefreshNewScrollView extends ScrollView {
    private final String TAG = getClass().getName();
    private boolean isAtTop;
    private boolean isAtBottom;
    private int lastScrollY;
    boolean flinging;
    int previousFlingY;
    /**
     * maxPullHeight, releasePadding and dragDistance are static, so the init of each new instance
     * overwrites them for every instance.
     */
    private static int maxPullHeight;
    private static int releasePadding;
    /**
     * Y of the previous handled move; handlePullDown compares against it to tell a downward move
     * from an upward one, and it is reset to 0 on release.
     */
    private float lastMoveY;
    /**
     * Y the current pull is measured from; the header size follows currentY minus this value.
     */
    private float touchStartY;
    /**
     * Last pull distance applied while the header was within maxPullHeight, used to pin
     * touchStartY once the header grows taller.
     */
    private float dragOffset;
    private boolean supportSlideX;
    private int headerHeight = 0;
    private boolean refreshEnabled = true;
    private boolean isRefreshing = false;
    private Scroller scroller = null;
    private ScrollYListener scrollYListener;
    private RefreshListener refreshListener = null;
    private LinearLayout container = null;
    private RefreshNewScrollViewHeader header = null;
    private static int dragDistance;
    private boolean hasRecordedStart;
    /**
     * Milliseconds before finishRefresh runs after a refresh starts; rewritten on every touch from
     * needRefresh.
     */
    private long refreshDelay = 2000;
    private boolean needRefresh = false;
    private Context context = null;
    private boolean fromProductFragment;
    /**
     * Last scrollY read by resetHandler; starting at -1 means the first read never matches.
     */
    private int resetMessageWhat = -1;
    private int resetMessageWhatCode = 1;
    /**
     * Set once resetHandler has scrolled to the bottom, after which ACTION_MOVE no longer starts
     * its poll; nothing in this class clears it.
     */
    private boolean bottomReached = false;
    private ScrollChangedListener scrollChangedListener;
    private int lastTouchX;
    private int lastTouchY;
    private boolean touchDisabled;

    /**
     * Polls the scroll position after a finger lift. Each message reports scrollY and reposts after
     * 40 ms while the offset still changes, so the listener also follows a fling. Polling stops
     * once two reads match.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            int scrollY = RefreshNewScrollView.this.getScrollY();
            if (scrollYListener != null) {
                scrollYListener.onScrollY(scrollY);
            }
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
            }
        }
    };

    /**
     * Waits for scrolling to settle at the bottom: each message compares scrollY with the previous
     * read and reposts itself at once until two reads match, then smooth-scrolls to the child's
     * full height. Example: reads of 800, 820, 820 trigger the scroll on the third.
     */
    private Handler resetHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == resetMessageWhatCode) {
                int scrollY = RefreshNewScrollView.this.getScrollY();
                Logger2.INSTANCE.info("ProductDetailActivity", "RESET_BOTTOM_SCROLL scrollY " + scrollY);
                if (scrollY == resetMessageWhat) {
                    smoothScrollTo(0, getChildAt(0).getHeight());
                    bottomReached = true;
                } else {
                    resetMessageWhat = scrollY;
                    resetHandler.sendEmptyMessage(resetMessageWhatCode);
                }
            }
        }
    };

    /**
     * 里面左右滑动
     */
    public void setSupportSlideX(boolean supportSlideX) {
        this.supportSlideX = supportSlideX;
    }

    public RefreshNewScrollView(final Context context) {
        super(context);
        if (!isInEditMode()) {
            this.context = context;
            init(context);
        }
    }

    public RefreshNewScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.context = context;
            setOverScrollMode(OVER_SCROLL_NEVER);
            init(context);
        }
    }

    public RefreshNewScrollView(final Context context, final AttributeSet attrs, int defType) {
        super(context, attrs, defType);
        if (!isInEditMode()) {
            this.context = context;
            init(context);
        }
    }

    /**
     * Builds the container holding the header and sizes the pull limits from the screen width; for
     * a 1080 px width, maxPullHeight and dragDistance are 360 and releasePadding is 90.
     */
    private void init(final Context context) {
        // 初始化scroller对象
        this.scroller = new Scroller(context);

        // 初始化下拉刷新布局
        this.header = new RefreshNewScrollViewHeader(context);
        LinearLayout.LayoutParams headerPa = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT );

        // 定义一个布局
        this.container = new LinearLayout( context );
        this.container.addView( header, headerPa );
        this.container.setOrientation( LinearLayout.VERTICAL );
        this.addView( container );
        // Starting in LOAD_FAIL rather than a pull state means a first move at the top is handled
        // only if handleMove judges it vertical.
        this.header.setState( RefreshNewScrollViewHeader.LOAD_FAIL );
        maxPullHeight = UIUtils.getScreenWidth( context )/3;
        dragDistance =UIUtils.getScreenWidth( context )/3;
        releasePadding = (int) (maxPullHeight / 4.0f);
    }

    /**
     * Runs on every touch event after ScrollView has handled it. It reports the current scrollY,
     * starts the 40 ms scrollHandler poll on lift so the listener follows a fling, and refreshes
     * refreshDelay so a setNeedRefresh call takes effect from the next touch.
     */
    private void handleTouchAction(MotionEvent ev) {
        if (scrollYListener != null) {
            scrollYListener.onScrollY(getScrollY());
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
        }
        updateFlingDuration();
    }

    /**
     * Handles a move while scrolled to the top. A downward move grows the header through
     * updatePull while its measured height is within maxPullHeight. Past that, touchStartY is
     * shifted to keep the distance at dragOffset and the state becomes REFRESHING, which
     * onTouchRelease treats as a pull long enough to refresh. An upward move shrinks the header
     * through updateDrag.
     */
    private boolean handlePullDown(boolean hasTriggered, float currentY) {
        if (currentY > lastMoveY) {
            header.setState(RefreshNewScrollViewHeader.STILL);
            // Unless the product-fragment flag is set, the status bar turns black with
            // setLightStatusBar off while the header is pulled.
            if(!fromProductFragment){
                ViewUtils.setStatusBarColor((Activity) context,R.color.black);
                ViewUtils.setLightStatusBar(((Activity) context).getWindow(),false);
            }
            // 下拉刷新布局的高度
            headerHeight = header.getMeasureHeight();

            if (headerHeight <= maxPullHeight) {
                Logger2.INSTANCE.debug("refresh",currentY+"Y;向xia滑 startY = "+touchStartY);
                header.updatePull(currentY - touchStartY, dragDistance , 2.0f, 4.0f);
                dragOffset = currentY - touchStartY;
                hasTriggered = true;
            }
            else if (currentY > maxPullHeight) {
                Logger2.INSTANCE.debug("refresh","向xia滑bu动了"+headerHeight);
                // Example: with dragOffset 300 and currentY 700, touchStartY becomes 400, so the
                // pull distance stays 300 instead of growing.
                touchStartY = currentY - dragOffset;
                header.setState(RefreshNewScrollViewHeader.REFRESHING);
            } else {
                Logger2.INSTANCE.error("","");
            }
        } else {
            // 上滑举起动作
            header.updateDrag(currentY - touchStartY , dragDistance , 2.0f, 4.0f);
        }
        return hasTriggered;
    }

    /**
     * Decides the outcome of a pull on lift or cancel, then clears the pull tracking so the next
     * gesture records a fresh start.
     */
    private void onTouchRelease() {
        if (header.getState() == RefreshNewScrollViewHeader.STILL
                || header.getState() == RefreshNewScrollViewHeader.REFRESHING) {
            // Marking the header as animating makes handleMove ignore moves until the spring-back
            // and refresh cycle clears the flag; scrollY is forced to 0 so the header stays on
            // screen.
            header.setRefreshNotOver(true);
            setScrollY(0);
            animateHeaderBack();
        }
        else if (header.getState() == RefreshNewScrollViewHeader.RELEASE_TO_REFRESH
                && !header.isPartVisible()) {
            // A header pushed off screen is collapsed to zero size and padding, which also sets
            // RELEASE_TO_REFRESH.
            header.updateDrag(0, dragDistance , 2.0f, 4.0f);
            if (context instanceof Activity) {
                ViewUtils.setStatusBarColor((Activity) context,R.color.jallevio_white);
                ViewUtils.setLightStatusBar(((Activity) context).getWindow(),true);
            }
        }else {
            Logger2.INSTANCE.error("","");
        }
        if(header.getTopMargin()<0){//上滑视图消失的时候，更改状态栏的颜色和显示
            if (context instanceof Activity) {
                ViewUtils.setStatusBarColor((Activity) context,R.color.jallevio_white);
                ViewUtils.setLightStatusBar(((Activity) context).getWindow(),true);
            }
            // Hides the header fully above the container, using the height last measured during a
            // pull.
            header.setTopMargin(-headerHeight);
        }
        // 清空触屏起始点
        touchStartY = 0;
        lastMoveY = 0;
        dragOffset = 0;
        hasRecordedStart = false;
    }

    /**
     * 处理触摸移动事件
     *
     * @param ev 触摸事件
     * @return 是否触发该触摸事件
     */
    private boolean handleMove(MotionEvent ev) {
        // Deltas from the previous event are taken before lastTouchX and lastTouchY are updated;
        // onInterceptTouchEvent and ACTION_DOWN seed them.
        int lastY = lastTouchY;

        int differenceY = (int) (ev.getY() - lastY);
        int lastX = lastTouchX;
        int differenceX = (int) (ev.getX() - lastX);
        lastTouchY = (int) ev.getY();
        lastTouchX = (int) ev.getX();
        boolean hasTriggered = false;
        float currentY = ev.getY();

        int scrollY = RefreshNewScrollView.this.getScrollY();
        // 正在刷新或头部动画未结束时不处理
        if (!isRefreshing && !header.isAnimating()) {
            //判断左右滑动、上下滑动
            boolean mMoveY = false;
            // A move counts as horizontal, and is skipped, only when it goes right (or left with
            // supportSlideX set) and changes Y by at most 15 px. Example: dx = -20, dy = 10 counts
            // as vertical unless supportSlideX is true.
            if (!(((differenceX < 0 && supportSlideX) || differenceX > 0) && Math.abs(differenceY) <= 15)) {
                mMoveY = true;
            }
            Logger2.INSTANCE.debug("refresh","moveEvent scrollY : "+scrollY);
            // Once the header is being pulled (STILL or REFRESHING), moves are handled even when
            // they look horizontal.
            boolean syncState = header.getState() == RefreshNewScrollViewHeader.STILL || header.getState() == RefreshNewScrollViewHeader.REFRESHING;
            if (syncState || mMoveY) {
                if (scrollY == 0) {
                    // The pull is measured from where the finger was when the content first
                    // reached the top, recorded once per gesture, not from ACTION_DOWN.
                    if(!hasRecordedStart){
                        Logger2.INSTANCE.verbose(TAG,"在move时候记录下位置");
                        hasRecordedStart = true;
                        touchStartY = currentY;
                    }
                    hasTriggered = handlePullDown(hasTriggered,currentY);
                } else if (scrollY > 0) {
                    Logger2.INSTANCE.debug("refresh","向上滑 [headerView] 是否在屏幕中？ = "+header.isPartVisible());
                    hasTriggered = handlePullUp(hasTriggered,currentY);
                }else {
                    Logger2.INSTANCE.error("","");
                }
                // Recorded only for handled moves, so handlePullDown's direction check compares
                // against the last handled one.
                lastMoveY = currentY;
            }
       }
       return hasTriggered;
    }

    /**
     * Handles a move while scrolled down. A header in a pull state that has left the screen
     * becomes RELEASE_TO_REFRESH, and a visible header left in RELEASE_TO_REFRESH returns to
     * STILL. While any part of the header is visible, it keeps following the finger through
     * updateDrag.
     */
    private boolean handlePullUp(boolean hasTriggered, float currentY) {
        if (!(header.getState() == RefreshNewScrollViewHeader.STILL || header.getState() == RefreshNewScrollViewHeader.REFRESHING) || header.isPartVisible()) {
            if (header.getState() == RefreshNewScrollViewHeader.RELEASE_TO_REFRESH && header.isPartVisible()) {
                header.setState(RefreshNewScrollViewHeader.STILL);
            }
            else {
                Logger2.INSTANCE.error("","");
            }
        } else {
            header.setState(RefreshNewScrollViewHeader.RELEASE_TO_REFRESH);
        }
        if (header.isPartVisible()) {
            header.updateDrag(currentY - touchStartY , dragDistance , 2.0f, 4.0f);
            hasTriggered = true;
        }
        return hasTriggered;
    }

    private void updateScrollEdges() {
        // Top takes precedence when scrollY is 0. The bottom is reached when the child's measured
        // height fits within scrollY plus the view height; for example, a 2000 px child, a 1200 px
        // view and scrollY 800.
        if (RefreshNewScrollView.this.getScrollY() == 0){
            isAtTop = true;
            isAtBottom = false;
        }else if (getChildAt( 0 ).getMeasuredHeight() <= RefreshNewScrollView.this.getScrollY() + getHeight()){
            isAtBottom = true;
            isAtTop = false;
        }else{
            isAtTop = false;
            isAtBottom = false;

        }
    }

    /**
     * 开始刷新动画
     */
    private void startRefresh() {

        // Starts only from REFRESHING, with refresh enabled and none already running; any other
        // call resets the header through LOAD_FAIL and finishRefresh.
        if (refreshEnabled && !isRefreshing && RefreshNewScrollViewHeader.REFRESHING == header.getState()) {
            isRefreshing = true;
            header.setState(RefreshNewScrollViewHeader.LOAD_SUCCESS);
            header.playAnimation("load.json",true);

            if (refreshListener != null) {
                refreshListener.onRefresh();
            }

            // The listener may call finishRefresh synchronously, which clears isRefreshing, and
            // then no delayed finish is posted; otherwise finishRefresh runs after refreshDelay,
            // 2000 or 10000 ms.
            if (isRefreshing) {
                new Handler().postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        finishRefresh();
                    }
                },refreshDelay);

            }
        } else {
            header.setState(RefreshNewScrollViewHeader.LOAD_FAIL);
            finishRefresh();
        }
    }

    /**
     * 头部回弹到刷新位置后开始刷新
     */
    private void animateHeaderBack() {

        // Example: with releasePadding 90, a pull that left 120 px of top padding springs back to
        // 90 over 500 ms and then refreshes. One that left 50 px goes straight to LOAD_FAIL, so
        // startRefresh takes its reset path and collapses the header.
        int topPadding = header.getPaddingTop();
        if (topPadding >= releasePadding) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(topPadding, releasePadding);

            final int targetPadding = releasePadding;
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    int currentPadding = (Integer) animation.getAnimatedValue();
                    header.setPadding(0, currentPadding, 0, 0);
                    // The refresh starts when the animated value reaches the rest padding.
                    if (currentPadding == targetPadding){
                        header.setState(RefreshNewScrollViewHeader.REFRESHING);

                        startRefresh();
                    }
                }
            });
            valueAnimator.setDuration(500);
            valueAnimator.start();
        } else {
            header.setState(RefreshNewScrollViewHeader.LOAD_FAIL);
            startRefresh();
        }
        Logger2.INSTANCE.verbose(TAG,"当前状态,正在刷新...");

    }

    /**
     * 根据是否需要刷新更新刷新时长
     */
    private void updateFlingDuration() {
        refreshDelay = !needRefresh ? 2000 : 10000;
    }

    /**
     * 延迟设置子View的最小高度，使其始终可以滑动
     *
     * @param view 第一个子View
     */
    private void setMiniHeight(final View view) {
        if(null == resetHandler || null == view){
            return;
        }
        this.resetHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Making the child two pixels taller than this view gives it room to scroll even
                // when its content is short; the 200 ms delay lets getHeight report a laid-out
                // size.
                view.setMinimumHeight(getHeight() + 2);
            }
        }, 200);
    }

    /**
     * 完成刷新，收起头部并恢复状态栏
     */
    public void finishRefresh() {

        // Does nothing while the header is being pulled (STILL or REFRESHING). Otherwise it clears
        // isRefreshing, collapses the header over 500 ms and restores the white status bar with
        // setLightStatusBar on.
        if (header.getState() != RefreshNewScrollViewHeader.STILL && header.getState() != RefreshNewScrollViewHeader.REFRESHING) {
            isRefreshing = false;
            header.setState(RefreshNewScrollViewHeader.LOAD_FAIL);
            header.animateReset(500);
            if (context instanceof Activity) {
                ViewUtils.setStatusBarColor((Activity) context,R.color.jallevio_white);
                ViewUtils.setLightStatusBar(((Activity) context).getWindow(),true);
            }
            invalidate();
        }

    }

    @Override
    public void computeScroll() {
        // While the Scroller is moving, its current Y is applied as a negative header top margin,
        // sliding the header up, and another frame is requested.
        if (scroller.computeScrollOffset()) {
            header.setTopMargin(-scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void fling(final int velocityY) {
        super.fling(velocityY);
        this.flinging = previousFlingY != velocityY;
    }

    @Override
    protected void onFinishInflate() {

        if (getChildCount() > 0) {
            setMiniHeight(getChildAt(0));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Also recorded here because a child that consumes ACTION_DOWN keeps it from reaching
        // onTouchEvent, and the first move delta would otherwise start from a stale Y.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = (int) ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // When touch is disabled, returning false lets touches go back to the parent.
        if (touchDisabled){
            return false;
        }
        // ScrollView handles the event first so normal scrolling and flinging still happen. Its
        // result is returned for every action except ACTION_MOVE, where handleMove's result
        // replaces it.
        boolean val = super.onTouchEvent(event);
        handleTouchAction(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                lastTouchX = (int) event.getX();
                touchStartY = (int) event.getY();
                Logger2.INSTANCE.debug("refresh","ACTION_DOWN startY " + touchStartY);
                break;
            case MotionEvent.ACTION_CANCEL:
                onTouchRelease();
                // After a cancel the state is forced to LOAD_FAIL, so no pull state carries into
                // the next gesture.
                header.setState(RefreshNewScrollViewHeader.LOAD_FAIL);
                break;
            case MotionEvent.ACTION_UP:
                onTouchRelease();
                break;
            case MotionEvent.ACTION_MOVE:
                updateScrollEdges();
                val = handleMove(event);
                // The settle poll starts only until bottomReached is set.
                if (isAtBottom && !bottomReached){
                    resetHandler.sendEmptyMessage(resetMessageWhatCode);
                }
                break;
            default:
                break;
         }
        return val;
    }

    /**
     * 是否开启刷新
     *
     * @param refreshEnabled true 开启刷新
     */
    public void setEnableRefresh(final boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void setFromProductBasicAndEvalRefreshFragment(final boolean fromProductBasicAndEvalRefreshFragment){
        this.fromProductFragment = fromProductBasicAndEvalRefreshFragment;
    }

    /**
     * 是否使用较长的刷新时长
     * @param isNeed true 使用较长的刷新时长
     */
    public void setNeedRefresh(boolean isNeed){
        this.needRefresh = isNeed;
    }

    public void setOnScrollChanged(ScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setScrollYListener(ScrollYListener listener) {
        scrollYListener = listener;
    }

    /**
     * 滚动变化监听
     */
    public interface ScrollChangedListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    /**
     * Called when a pull reaches REFRESHING and springs back, after the header enters
     * LOAD_SUCCESS; calling finishRefresh here ends the refresh before refreshDelay.
     */
    public interface RefreshListener {
        /**
         * 刷新回调
         */
        void onRefresh();
    }

    /**
     * Receives scrollY on every touch event and on every scrollHandler poll.
     */
    public interface ScrollYListener {
        void onScrollY(int scrollY);
    }

}
