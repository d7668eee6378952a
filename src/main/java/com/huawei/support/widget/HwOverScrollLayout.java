package com.huawei.support.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.OverScrollCheckListener;
import common.OverScrollListener;

/**
 * This hosts exactly one scrollable child. It shifts its own scroll position past the child's
 * edges while dragging and bounces after flings that reach an edge, then springs back to 0.
 */
public class HwOverScrollLayout extends RelativeLayout {

    public HwOverScrollLayout(Context context) {
        super(context);
        init();
    }

    public HwOverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HwOverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This scales finger distance in computeOverScrollDistance. A larger value gives less damping.
     */
    private static final float FRICTION_COEFFICIENT = 250;
    private static final float DRAG_DAMP_FACTOR = 0.1F;

    private static final int FLING_SETTLE_DELAY_MS = 20;

    private View contentView;

    private OverScroller scroller;

    private boolean isTopOverScroll;

    private boolean isBottomOverScroll;

    private boolean isLeftOverScroll;

    private boolean isRightOverScroll;

    private ViewConfiguration viewConfiguration;

    private int currentY;

    private float lastTouchY;

    private int currentX;

    private float lastTouchX;

    /**
     * This is set when a touch interrupts the scroller, so the scroller restarts from the current
     * offset before it follows the finger again.
     */
    private boolean needsScrollerStart;

    private boolean needsReset;

    /**
     * Consumed by the first idle computeScroll after an interrupted animation.
     */
    private boolean skipNextComputeScroll;

    private boolean isVertical;

    private boolean isVerticalDragging;

    private boolean isHorizontal;

    private boolean isHorizontalDragging;

    private boolean orientationResolved;

    private float touchDownY;

    private float touchDownX;

    private OverScrollListener onHwOverScrollListener;

    private OverScrollCheckListener overScrollCheckListener;

    private boolean touchInsideContent;

    private boolean disallowIntercept;

    private boolean topOverScrollEnable = true;

    private boolean bottomOverScrollEnable = true;

    private boolean leftOverScrollEnable = true;

    private boolean rightOverScrollEnable = true;

    private boolean topOverFlingEnable = true;

    private boolean bottomOverFlingEnable = true;

    private boolean leftOverFlingEnable = true;

    private boolean rightOverFlingEnable = true;

    private GestureDetector gestureDetector;

    private OverScrollFlingRunner flingRunner;

    private OverScroller flingScroller;

    private float flingVelocity = 0;

    private FlingStartEdgeDirection flingStartEdge;

    private EdgeBounceAnimator edgeAnimator;

    private float edgeVelocity = 0;

    /**
     * Set the disallow intercept touch event
     *
     * @param disallowIntercept Set true to disallow to intercept touch event
     */
    public void setDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    /**
     * Returns the current over scroll listener
     *
     * @return The over scroll listener
     */
    public OverScrollListener getOnHwOverScrollListener() {
        return onHwOverScrollListener;
    }

    /**
     * Set the over scroll listener
     *
     * @param onHwOverScrollListener Your over scroll listener
     */
    public void setOnHwOverScrollListener(OverScrollListener onHwOverScrollListener) {
        this.onHwOverScrollListener = onHwOverScrollListener;
    }

    /**
     * Returns the current over scroll check listener
     *
     * @return The over scroll check listener
     */
    public OverScrollCheckListener getOverScrollCheckListener() {
        return overScrollCheckListener;
    }

    /**
     * Set the over scroll check listener
     *
     * @param overScrollCheckListener Your over scroll check listener
     */
    public void setHwOverScrollCheckListener(OverScrollCheckListener overScrollCheckListener) {
        this.overScrollCheckListener = overScrollCheckListener;
    }

    /**
     * Set the top over scroll enable
     *
     * @param topOverScrollEnable Set true to enable or false to disable
     */
    public void setTopOverScrollEnable(boolean topOverScrollEnable) {
        this.topOverScrollEnable = topOverScrollEnable;
    }

    /**
     * Set the bottom over scroll enable
     *
     * @param bottomOverScrollEnable Set true to enable or false to disable
     */
    public void setBottomOverScrollEnable(boolean bottomOverScrollEnable) {
        this.bottomOverScrollEnable = bottomOverScrollEnable;
    }

    /**
     * Set the left over scroll enable
     *
     * @param leftOverScrollEnable Set true to enable or false to disable
     */
    public void setLeftOverScrollEnable(boolean leftOverScrollEnable) {
        this.leftOverScrollEnable = leftOverScrollEnable;
    }

    /**
     * Set the right over scroll enable
     *
     * @param rightOverScrollEnable Set true to enable or false to disable
     */
    public void setRightOverScrollEnable(boolean rightOverScrollEnable) {
        this.rightOverScrollEnable = rightOverScrollEnable;
    }

    /**
     * Set the top over fling enable
     *
     * @param topOverFlingEnable Set true to enable or false to disable
     */
    public void setTopOverFlingEnable(boolean topOverFlingEnable) {
        this.topOverFlingEnable = topOverFlingEnable;
    }

    /**
     * Set the bottom over fling enable
     *
     * @param bottomOverFlingEnable Set true to enable or false to disable
     */
    public void setBottomOverFlingEnable(boolean bottomOverFlingEnable) {
        this.bottomOverFlingEnable = bottomOverFlingEnable;
    }

    /**
     * Set the left over fling enable
     *
     * @param leftOverFlingEnable Set true to enable or false to disable
     */
    public void setLeftOverFlingEnable(boolean leftOverFlingEnable) {
        this.leftOverFlingEnable = leftOverFlingEnable;
    }

    /**
     * Set the right over fling enable
     *
     * @param rightOverFlingEnable Set true to enable or false to disable
     */
    public void setRightOverFlingEnable(boolean rightOverFlingEnable) {
        this.rightOverFlingEnable = rightOverFlingEnable;
    }

    /**
     * Initialize function
     */
    private void init() {
        viewConfiguration = ViewConfiguration.get(getContext());
        scroller = new OverScroller(getContext());
        flingRunner = new OverScrollFlingRunner();
        edgeAnimator = new EdgeBounceAnimator();
        flingScroller = new OverScroller(getContext());
        gestureDetector = new GestureDetector(new OverScrollFlingListener());
    }

    /**
     * Initialize the content view other then root view
     *
     * @see android.view.View#onFinishInflate()
     */
    @Override
    protected void onFinishInflate() {
        // Exactly one child is required. It becomes contentView, whose own over-scroll effect is
        // switched off.
        if (getChildCount() != 1) {
            throw new IllegalStateException("HwOverScrollLayout can only support exactly 1 direct mChild.");
        }
        contentView = getChildAt(0);
        if (contentView != null) {
            contentView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        super.onFinishInflate();
    }

    /**
     * Compute scroll offset and over scroll animation will continue until the OverScroller finishes
     *
     * @see android.view.ViewGroup#computeScroll()
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            return;
        }

        // A touch down during a spring-back aborts the scroller, and it sets this flag. The first
        // idle pass after that is swallowed, so the over-scroll flags survive into the new gesture
        // instead of being cleared by the needsReset of the previous up.
        if (skipNextComputeScroll) {
            skipNextComputeScroll = false;
            return;
        }
        // needsReset is set on up or cancel. The flags are cleared only once the spring-back has
        // fully finished, so a touch landing mid-animation still finds the layout in over-scroll.
        if (needsReset) {
            isTopOverScroll = isBottomOverScroll = isLeftOverScroll = isRightOverScroll = false;
            needsReset = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This claims every gesture, so the down returns true even over empty areas and the
        // following moves keep arriving.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (disallowIntercept) {
            return super.dispatchTouchEvent(event);
        }
        // Every event goes to the detector before the switch, so onFling sees the whole gesture
        // even when moves are consumed here. With disallowIntercept set, flings are not detected.
        gestureDetector.onTouchEvent(event);
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (handleTouchDown(event)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchInsideContent) {
                    return super.dispatchTouchEvent(event);
                }
                if (contentView != null) {
                    dispatchOverScrollCallbacks();
                    if (isVertical) {
                        if (isTopOverScroll || isBottomOverScroll) {
                            if (applyVerticalOverScroll(event)) {
                                return true;
                            }
                            // The over-scroll has returned to 0 and the content can scroll again.
                            // The child received a CANCEL when over-scroll began, so it gets a
                            // fresh DOWN at this point followed by this MOVE and resumes scrolling
                            // from here.
                            final MotionEvent downEvent = replayDownEventVertical(event);
                            return super.dispatchTouchEvent(downEvent);
                        } else if (checkVerticalOverScroll(event)) {
                            return true;
                        }
                    } else if (isHorizontal) {
                        if (isLeftOverScroll || isRightOverScroll) {
                            if (applyHorizontalOverScroll(event)) {
                                return true;
                            }
                            final MotionEvent downEvent = replayDownEventHorizontal(event);
                            return super.dispatchTouchEvent(downEvent);
                        } else if (checkHorizontalOverScroll(event)) {
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                resetTouchState();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishTouch();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Reset the up and down position
     */
    private void resetTouchState() {
        // A zero baseline makes the next move re-seed it instead of applying a jump when the
        // pointer set changes.
        lastTouchY = lastTouchX = 0;
    }

    /**
     * Handle the touch down event
     *
     * @param event Motion event of action down
     * @return Touch down is valid or not
     */
    private boolean handleTouchDown(MotionEvent event) {
        edgeAnimator.stop();
        flingRunner.cancel();
        flingVelocity = 0;
        // Determine whether the touch event occurred within the contentView
        updateTouchInsideContent(contentView, event);
        touchDownY = event.getY();
        lastTouchY = 0;
        currentY = scroller.getCurrY();
        touchDownX = event.getX();
        lastTouchX = 0;
        currentX = scroller.getCurrX();
        if (currentY == 0) {
            isVerticalDragging = false;
        }
        if (currentX == 0) {
            isHorizontalDragging = false;
        }
        // The offset is read from the scroller before the abort, so currentX/currentY hold where
        // the content visibly is. needsScrollerStart makes the next apply restart the scroller
        // from there, because the aborted scroller's final position is no longer that spot.
        if (currentX != 0 || currentY != 0) {
            needsScrollerStart = true;
            skipNextComputeScroll = true;
            scroller.abortAnimation();
        }
        // If the top or the bottom over-scroll
        boolean doOverScroll = isTopOverScroll || isBottomOverScroll;
        // If the left or the right over-scroll
        boolean doHorOverScroll = isLeftOverScroll || isRightOverScroll;
        // The down is consumed while still over-scrolled, so the child does not start its own
        // gesture under a displaced layout.
        if (doOverScroll || doHorOverScroll) {
            return true;
        }

        // The orientation is resolved lazily on the first plain down, because the range uses
        // getHeight()/getWidth() and these are only valid after layout.
        ensureOrientationResolved();
        return false;
    }

    /**
     * Vertical over scroll applied
     *
     * @param event Original motion event
     * @return Apply over scroll is valid or not
     */
    private boolean applyVerticalOverScroll(MotionEvent event) {
        // Restart the scroller from the current offset after an interrupted animation
        if (needsScrollerStart) {
            needsScrollerStart = false;
            scroller.startScroll(currentX, currentY, 0, 0);
        }
        if (lastTouchY == 0) {
            lastTouchY = event.getY();
            return true;
        }

        float touchOffset = lastTouchY - event.getY();
        int scrollOffset = computeOverScrollDistance(touchOffset, currentY);
        currentY += scrollOffset;

        lastTouchY = event.getY();
        // Limit over scroll threshold value
        if (isTopOverScroll && currentY > 0) {
            currentY = 0;
        }
        if (isBottomOverScroll && currentY < 0) {
            currentY = 0;
        }

        // This animates from the scroller's last target to the new offset, so the finger-following
        // motion is smoothed by the scroller.
        springBackAnimated(currentX, currentY);

        // If the over scroll process is finished
        boolean doneReset = false;
        if (isTopOverScroll && !isBottomOverScroll && currentY == 0) {
            doneReset = true;
        }
        if (isBottomOverScroll && !isTopOverScroll && currentY == 0) {
            doneReset = true;
        }
        if (doneReset) {
            lastTouchY = 0;
            isTopOverScroll = false;
            isBottomOverScroll = false;
            // At offset 0 the gesture keeps being consumed only if the content cannot scroll
            // either way. Returning false makes the caller replay a DOWN to the child.
            return !isVerticallyScrollable();
        }
        return true;
    }

    /**
     * Check if the vertical over scroll can be started
     *
     * @param event Original motion event
     * @return Check the over scroll is valid or not
     */
    private boolean checkVerticalOverScroll(MotionEvent event) {
        // Decide whether the finger has started dragging
        detectDragStart(event.getX(), event.getY());
        // lastTouchY == 0 means no baseline yet. The first move only records it and is consumed,
        // so the first delta is measured from a real move.
        if (lastTouchY == 0) {
            lastTouchY = event.getY();
            return true;
        }
        final boolean started = canStartTopOverScroll(event.getY());
        if (!isTopOverScroll && started) {
            lastTouchY = event.getY();
            isTopOverScroll = started;
            // The same event object is turned into a CANCEL so the child drops its own scroll. The
            // caller returns true, so the mutated event is not dispatched again.
            event.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(event);
            return true;
        }
        // Once set, the start check returns true until cleared, so this assignment keeps an
        // ongoing over-scroll alive.
        isTopOverScroll = started;

        final boolean startedBottom = canStartBottomOverScroll(event.getY());
        if (!isBottomOverScroll && startedBottom) {
            lastTouchY = event.getY();
            isBottomOverScroll = startedBottom;
            event.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(event);
            return true;
        }
        isBottomOverScroll = startedBottom;
        lastTouchY = event.getY();

        return false;
    }

    /**
     * Horizontal over scroll applied
     *
     * @param event Original motion event
     * @return Apply over scroll is valid or not
     */
    private boolean applyHorizontalOverScroll(MotionEvent event) {
        // Restart the scroller from the current offset after an interrupted animation
        if (needsScrollerStart) {
            needsScrollerStart = false;
            scroller.startScroll(currentX, currentY, 0, 0);
        }
        if (lastTouchX == 0) {
            lastTouchX = event.getX();
            return true;
        }

        float touchOffset = lastTouchX - event.getX();
        int scrollOffset = computeOverScrollDistance(touchOffset, currentX);
        currentX += scrollOffset;

        lastTouchX = event.getX();
        // Limit over scroll threshold value
        if (isLeftOverScroll && currentX > 0) {
            currentX = 0;
        }
        if (isRightOverScroll && currentX < 0) {
            currentX = 0;
        }
        springBackAnimated(currentX, currentY);

        // If the over scroll process is finished
        boolean doneReset = false;
        if (isLeftOverScroll && !isRightOverScroll && currentX == 0) {
            doneReset = true;
        }
        if (isRightOverScroll && !isLeftOverScroll && currentX == 0) {
            doneReset = true;
        }
        if (doneReset) {
            lastTouchX = 0;
            isRightOverScroll = false;
            isLeftOverScroll = false;
            return !isHorizontallyScrollable();
        }
        return true;
    }

    /**
     * Check if the horizontal over scroll can be started
     *
     * @param event Original motion event
     * @return Check the over scroll is valid or not
     */
    private boolean checkHorizontalOverScroll(MotionEvent event) {
        // Decide whether the finger has started dragging
        detectDragStart(event.getX(), event.getY());
        if (lastTouchX == 0) {
            lastTouchX = event.getX();
            return true;
        }

        final boolean started = canStartLeftOverScroll(event.getX());
        if (!isLeftOverScroll && started) {
            lastTouchX = event.getX();
            isLeftOverScroll = started;
            event.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(event);
            return true;
        }
        isLeftOverScroll = started;

        final boolean startedRight = canStartRightOverScroll(event.getX());
        if (!isRightOverScroll && startedRight) {
            lastTouchX = event.getX();
            isRightOverScroll = startedRight;
            event.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(event);
            return true;
        }
        isRightOverScroll = startedRight;
        lastTouchX = event.getX();

        return false;
    }

    /**
     * On touch up or cancel
     */
    private void finishTouch() {
        // This returns to the origin. The flags are cleared later, in computeScroll, after the
        // animation ends.
        needsReset = true;
        springBackAnimated(0, 0);
    }

    /**
     * Dispatch over scroll callbacks
     */
    private void dispatchOverScrollCallbacks() {
        if (onHwOverScrollListener != null) {
            if (isLeftOverScroll) {
                // This reports the scroller position before this move is applied, so the value
                // trails the finger by one event.
                onHwOverScrollListener.onLeftOverScroll(Math.abs(scroller.getCurrX()));
            }
            if (isRightOverScroll) {
                onHwOverScrollListener.onRightOverScroll(Math.abs(scroller.getCurrX()));
            }
            if (isTopOverScroll) {
                onHwOverScrollListener.onTopOverScroll(Math.abs(scroller.getCurrY()));
            }
            if (isBottomOverScroll) {
                onHwOverScrollListener.onBottomOverScroll(Math.abs(scroller.getCurrY()));
            }
        }
    }

    /**
     * Spring back from current x or y to the target x or y
     *
     * @param x0 Start position x
     * @param y0 Start position y
     */
    private void springBackAnimated(int x0, int y0) {
        // Example: final Y -40 with target -52 gives a delta of -12, so the scroller continues
        // from -40 to -52.
        int x1 = x0 - scroller.getFinalX();
        int y1 = y0 - scroller.getFinalY();
        startScrollBy(x1, y1);
    }

    /**
     * Set the start scroll distance x and y
     *
     * @param x Distance x
     * @param y Distance y
     */
    private void startScrollBy(int x, int y) {
        // Each call starts from the previous target rather than the current animated position, so
        // successive calls chain towards the newest target.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), x, y);
        invalidate();
    }

    /**
     * Calculate the over scroll curve and return the scroll distance according to the finger touch offset
     *
     * @param delta Delta touch offset
     * @param curY Current over scroll offset
     * @return Over scroll distance
     */
    private int computeOverScrollDistance(float delta, float curY) {
        final float distance = Math.abs(delta);
        final float absCurVelocity = Math.abs(curY);
        // Worked example with FRICTION_COEFFICIENT 250. A 10 px finger move at offset 0 gives
        // sqrt(2500) = 50. At offset 300 it gives sqrt(2500 + 90000) - 300 ≈ 4.1, which truncates
        // to 4. The same finger travel therefore moves the content less the further it is already
        // over-scrolled. A 1 px move at offset 300 gives about 0.42, which truncates to 0, so the
        // offset stops growing for small moves.
        double d = Math.sqrt((distance * FRICTION_COEFFICIENT) + Math.pow(absCurVelocity, 2));
        // signum keeps the direction of the finger delta. The magnitude depends only on |curY|, so
        // the same curve serves both edges and both axes.
        d = Math.signum(delta) * (d - absCurVelocity);
        // The result is capped at the finger delta: near offset 0 the curve gives more than the
        // finger moved (50 for 10), so the content moves 1:1 with the finger there.
        if (Math.abs((int) d) > Math.abs(delta)) {
            return (int) delta;
        }
        return (int) d;
    }

    /**
     * Re-dispatch the event as a fresh down so the child resumes scrolling vertically
     */
    private MotionEvent replayDownEventVertical(MotionEvent event) {
        lastTouchY = 0;
        currentY = 0;
        event.setAction(MotionEvent.ACTION_DOWN);
        super.dispatchTouchEvent(event);
        event.setAction(MotionEvent.ACTION_MOVE);
        return event;
    }

    /**
     * Re-dispatch the event as a fresh down so the child resumes scrolling horizontally
     */
    private MotionEvent replayDownEventHorizontal(MotionEvent event) {
        lastTouchX = 0;
        currentX = 0;
        event.setAction(MotionEvent.ACTION_DOWN);
        super.dispatchTouchEvent(event);
        event.setAction(MotionEvent.ACTION_MOVE);
        return event;
    }

    /**
     * Verify if the contentView scroll to top
     *
     * @return Scrolled to top or not
     */
    private boolean isAtTop() {
        if (overScrollCheckListener != null) {
            return overScrollCheckListener.isAtTop();
        }
        // canScrollVertically(-1) is false when the content cannot move further up, meaning it is
        // at its top.
        return !contentView.canScrollVertically(-1);
    }

    /**
     * Verify if the contentView scroll to the bottom
     *
     * @return Scrolled to the bottom or not
     */
    private boolean isAtBottom() {
        if (overScrollCheckListener != null) {
            return overScrollCheckListener.isAtBottom();
        }
        return !contentView.canScrollVertically(1);
    }

    /**
     * Verify if the contentView scroll to the left
     *
     * @return Scrolled to the left or not
     */
    private boolean isAtLeft() {
        if (overScrollCheckListener != null) {
            return overScrollCheckListener.isAtLeft();
        }
        return !contentView.canScrollHorizontally(-1);
    }

    /**
     * Verify if the contentView scroll to the right
     *
     * @return Scrolled to the right or not
     */
    private boolean isAtRight() {
        if (overScrollCheckListener != null) {
            return overScrollCheckListener.isAtRight();
        }
        return !contentView.canScrollHorizontally(1);
    }

    /**
     * Verify if the contentView can be scrolled vertically
     *
     * @return Can scrolled to the top or the bottom
     */
    private boolean isVerticallyScrollable() {
        // This is true if the content can move in at least one direction.
        return !isAtBottom() || !isAtTop();
    }

    /**
     * Verify if the contentView can be scrolled horizontally
     *
     * @return Can scrolled to the left or the right
     */
    private boolean isHorizontallyScrollable() {
        return !isAtLeft() || !isAtRight();
    }

    /**
     * Determine the orientation of the contentView
     *
     * @return The orientation of the contentView
     */
    private boolean[] resolveScrollOrientation() {
        {
            if (overScrollCheckListener != null) {
                int orientation = overScrollCheckListener.getOrientation();
                // A check listener overrides the instanceof checks. Only the two LinearLayout
                // constants count; any other value leaves both flags false, so moves pass straight
                // through.
                isHorizontal = (orientation == LinearLayout.HORIZONTAL);
                isVertical = (orientation == LinearLayout.VERTICAL);
            } else {
                if ((contentView instanceof AbsListView) || (contentView instanceof ScrollView)) {
                    isHorizontal = false;
                    isVertical = true;
                } else if (contentView instanceof WebView) {
                    isHorizontal = false;
                    isVertical = true;
                } else if (contentView instanceof RecyclerView) {
                    int orientation = -1;
                    RecyclerView.LayoutManager manager;
                    manager = ((RecyclerView) contentView).getLayoutManager();
                    if (manager instanceof StaggeredGridLayoutManager) {
                        orientation = ((StaggeredGridLayoutManager) manager).getOrientation();
                    } else if (manager instanceof LinearLayoutManager) {
                        orientation = ((LinearLayoutManager) manager).getOrientation();
                    } else {
                        orientation = LinearLayout.VERTICAL;
                    }
                    isHorizontal = (orientation == LinearLayout.HORIZONTAL);
                    isVertical = (orientation == LinearLayout.VERTICAL);

                } else if (contentView instanceof HorizontalScrollView) {
                    isHorizontal = true;
                    isVertical = false;
                } else if (contentView instanceof ViewPager) {
                    isHorizontal = true;
                    isVertical = false;
                } else {
                    isHorizontal = false;
                    isVertical = true;
                }
            }
            return new boolean[] {
                    isHorizontal, isVertical
            };
        }
    }

    /**
     * Verify the finger touch to start over scroll from top
     *
     * @param touchY the Y coordinate of the move event
     * @return Over scroll can start or not
     */
    private boolean canStartTopOverScroll(float touchY) {
        if (isTopOverScroll) {
            return true;
        }
        // Over-scroll starts only after the touch slop, with the finger moving down (lastTouchY -
        // touchY < 0) and the content unable to scroll further up.
        return topOverScrollEnable && isVerticalDragging && lastTouchY - touchY < 0 && isAtTop();
    }

    /**
     * Verify the finger touch to start over scroll from the bottom
     *
     * @param touchY the Y coordinate of the move event
     * @return Over scroll can start or not
     */
    private boolean canStartBottomOverScroll(float touchY) {
        if (isBottomOverScroll) {
            return true;
        }
        // This mirrors the top case: the finger moves up and the content cannot scroll further
        // down.
        return bottomOverScrollEnable && isVerticalDragging && lastTouchY - touchY > 0 && isAtBottom();
    }

    /**
     * Verify the finger touch to start over scroll from left
     *
     * @param touchX the x coordinate of the move event
     * @return Over scroll can start or not
     */
    private boolean canStartLeftOverScroll(float touchX) {
        if (isLeftOverScroll) {
            return true;
        }
        return leftOverScrollEnable && isHorizontalDragging && lastTouchX - touchX < 0 && isAtLeft();
    }

    /**
     * Verify the finger touch to start over scroll from right
     *
     * @param touchX the x coordinate of the move event
     * @return Over scroll can start or not
     */
    private boolean canStartRightOverScroll(float touchX) {
        if (isRightOverScroll) {
            return true;
        }
        return rightOverScrollEnable && isHorizontalDragging && lastTouchX - touchX > 0 && isAtRight();
    }

    /**
     * If the orientation not resolved, we will resolve the scroll orientation
     */
    private void ensureOrientationResolved() {

        // This is resolved once per instance. Later changes to the check listener or to the
        // RecyclerView layout manager are not picked up.
        if (!orientationResolved) {
            boolean[] orientation = resolveScrollOrientation();
            isHorizontal = orientation[0];
            isVertical = orientation[1];
            orientationResolved = true;

            if (isVertical) {
                overScrollRange = getHeight();
            } else {
                overScrollRange = getWidth();
            }
        }
    }

    /**
     * Detect drag start
     * @param touchX X coordinate of finger touch
     * @param touchY Y coordinate of finger touch
     */
    private void detectDragStart(float touchX, float touchY) {
        // If the finger touch is dragging
        boolean doVerticalDragging = isVerticalDragging || isHorizontalDragging;
        // Once either drag flag is set it is not re-evaluated. handleTouchDown clears each flag
        // only when its offset is back at 0.
        if (!doVerticalDragging) {
            if (isVertical) {
                // Slop is measured from the down point, not from the previous move.
                isVerticalDragging = (Math.abs(touchY - touchDownY) >= viewConfiguration.getScaledTouchSlop());
            } else if (isHorizontal) {
                isHorizontalDragging = (Math.abs(touchX - touchDownX) >= viewConfiguration.getScaledTouchSlop());
            }
        }
    }

    /**
     * Just update the boolean value if touch down event occurred within the contentView
     *
     * @param contentView The content view
     * @param event The motion event at the position of the content view
     */
    private void updateTouchInsideContent(View contentView, MotionEvent event) {
        // Index of the y value in the getLocationOnScreen array.
        final int localizeY = 1;
        int[] onScreenCoord = new int[2];
        contentView.getLocationOnScreen(onScreenCoord);
        final RectF bounds = new RectF(
                onScreenCoord[0],
                onScreenCoord[localizeY],
                onScreenCoord[0] + contentView.getWidth(),
                onScreenCoord[localizeY] + contentView.getHeight());
        // Raw event coordinates are screen based, so the bounds are built from the on-screen
        // location. This keeps the test valid while the layout itself is scrolled.
        touchInsideContent = bounds.contains(event.getRawX(), event.getRawY());
    }

    /**
     * Spline tables used to shape the fling over scroll animation
     */
    static class FlingSplineCurves {
        private static final int SPLINE_SIZE = 100;
        private static float scrollFriction;
        private static int flingDuration;
        private static int flingDistance;
        private static float gravityCoefficient;
        /**
         * Each table holds SPLINE_SIZE + 1 samples, at alpha = i / 100 for i = 0..100.
         */
        private static final float[] splineStartPositions = new float[SPLINE_SIZE + 1];
        private static final float[] splineEndPositions = new float[SPLINE_SIZE + 1];
        private static final float[] splineStartVelocities = new float[SPLINE_SIZE + 1];
        private static final float[] splineEndVelocities = new float[SPLINE_SIZE + 1];
        private static final float splineInflexion;
        private static final float START_TENSION = 0.5f;
        private static final float P1 = 0.175f;
        private static final float P2 = 0.35000002f;
        // 摩擦阻力，用以计算fling阻力
        static {
            scrollFriction = ViewConfiguration.getScrollFriction();
        }

        static {
            float xMin = 0.0f;
            float yMin = 0.0f;
            // Each sample is found by bisection to within 1e-5 of alpha. The last index is set to
            // 1 after the loop.
            for (int i = 0; i < SPLINE_SIZE; i++) {
                float alpha = i / (float) SPLINE_SIZE;
                float xMax = 1.0f;
                float x;
                float coef;
                float tx;
                // Bisect for the curve parameter whose value matches alpha
                while (true) {
                    x = xMin + (xMax - xMin) / 2.0f;
                    coef = 3.0f * x * (1.0f - x);
                    tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x;
                    if (Math.abs(tx - alpha) < 1E-5F) {
                        break;
                    }
                    if (tx > alpha) {
                        xMax = x;
                    } else {
                        xMin = x;
                    }
                }
                splineStartPositions[i] = coef * ((1.0f - x) * START_TENSION + x) + x * x * x;
                float yMax = 1.0f;
                float y;
                float dy;
                float yCoef;
                while (true) {
                    y = yMin + (yMax - yMin) / 2.0f;
                    dy = 3.0f * y * (1.0f - y);
                    yCoef = y * y * y;

                    if (Math.abs(dy * ((1.0f - y) * START_TENSION + y) + yCoef - alpha) < 1E-5F) {
                        splineStartVelocities[i] = dy * ((1.0f - y) * P1 + y * P2) + yCoef;
                        break;
                    }
                    if (dy * ((1.0f - y) * START_TENSION + y) + yCoef > alpha) {
                        yMax = y;
                    } else {
                        yMin = y;
                    }
                }
            }
            splineStartVelocities[SPLINE_SIZE] = splineStartPositions[SPLINE_SIZE] = 1.0f;

            splineInflexion = (float) (Math.log(0.78f) / Math.log(0.9f));
        }

        private static double computeDecelerationLog(int veclocity) {
            return Math.log(0.35f * Math.abs(veclocity) / (scrollFriction * gravityCoefficient));
        }

        private static int computeFlingDuration(int velocity) {
            final double l = computeDecelerationLog(velocity);
            return (int) (1000.0 * Math.exp(l / (splineInflexion - 1.0)));
        }

        private static int computeFlingDistance(int velocity) {
            final double l = computeDecelerationLog(velocity);
            final double decelMinusOne = splineInflexion - 1.0;
            return (int) (scrollFriction * gravityCoefficient * Math.exp(splineInflexion / decelMinusOne * l));
        }

        private static void initSplineTables(Context context, int velocity) {
            final float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
            gravityCoefficient = 386.0878f;
            gravityCoefficient *= ppi;
            gravityCoefficient *= 0.84f;
            flingDuration = computeFlingDuration(velocity);
            flingDistance = computeFlingDistance(velocity);
            for (int i = 0; i < SPLINE_SIZE; i++) {
                final float alpha = i / (float) SPLINE_SIZE;
                final float nextAlpha = (i + 1) / (float) SPLINE_SIZE;
                final float splineVel = (splineStartPositions[i + 1] - splineStartPositions[i]) / (nextAlpha - alpha);
                // Each segment's slope is used to build position and velocity tables scaled by the
                // fling distance and duration.
                final float splinePos = splineStartPositions[i] + (i / SPLINE_SIZE - alpha) * splineVel;
                splineEndPositions[i] = splinePos * flingDistance;
                splineEndVelocities[i] = splineVel * flingDistance / flingDuration * 1000.0f;
            }
        }

        /**
         * Scale the spline time table by the fling duration of the given velocity.
         *
         * @param velocity Startup fling velocity
         * @return The scaled table
         */
        private static float [] buildScaledVelocities(int velocity) {
            flingDuration = computeFlingDuration(velocity);
            float[] scaledVelocities = new float[splineStartVelocities.length];
            for (int i = 0; i < splineStartVelocities.length; i++) {
                // The time table is scaled by the fling duration in ms for this velocity.
                scaledVelocities[i] = splineStartVelocities[i] *flingDuration;
            }
            return scaledVelocities;
        }

        private static float[] getSplineEndPositions() {
            return splineEndPositions;
        }

        private static int findClosestSplineIndex(int velocity) {
            List<Float> scaledVelocities = new ArrayList<Float>(splineEndVelocities.length + 1);
            for (int i = 0; i < splineEndVelocities.length; i++) {
                scaledVelocities.add(splineEndVelocities[i]);
            }
            float target = Math.abs(velocity);
            scaledVelocities.add(target);
            // The target is inserted into a descending list and compared with its neighbours.
            // Example: [900, 500, 100] with 450 gives [900, 500, 450, 100], index 2. The distances
            // are 50 to 500 and 350 to 100, so index 1 is returned.
            Collections.sort(scaledVelocities, Collections.<Float>reverseOrder());
            int index = scaledVelocities.indexOf(target);
            if (index > 0) {
                float offset1 = Math.abs(scaledVelocities.get(index - 1) -target);
                if (index < scaledVelocities.size() - 1) {
                    float offset2 = Math.abs(scaledVelocities.get(index + 1) - target);
                    if (offset1 < offset2) {
                        --index;
                    }
                } else {
                    // A target smaller than every entry maps to the last table index. One larger
                    // than all returns 0.
                    index = splineEndVelocities.length - 1;
                }
            }
            return index;
        }
    }

    /**
     * The value of the over scroll range
     */
    private float overScrollRange;

    /**
     * The simple on gesture listener of over scroll
     */
    class OverScrollFlingListener extends GestureDetector.SimpleOnGestureListener {

        private OverScrollFlingListener() {
            super();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Captured once per gesture, because handleTouchDown resets it to 0, and only on the
            // resolved axis.
            if (flingVelocity == 0) {
                flingVelocity = isVertical ? velocityY : velocityX;
            }
            boolean doOverScroll = isTopOverScroll || isBottomOverScroll;
            boolean doHorOverScroll = isLeftOverScroll || isRightOverScroll;
            if (!doOverScroll && !doHorOverScroll) {
                // ViewPager flings are not simulated.
                if (contentView instanceof ViewPager) {
                    return false;
                }
                boolean horizontalMove = Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY());
                boolean horizontalVelocity = Math.abs(velocityX) > Math.abs(velocityY);
                // Remember which edge the fling heads towards
                if (horizontalMove && horizontalVelocity) {
                    // A positive velocityX is a finger moving right, which heads the content
                    // towards its left edge. A positive velocityY heads it towards its top.
                    if (velocityX > 0) {
                        flingStartEdge = FlingStartEdgeDirection.LEFT;
                    } else {
                        flingStartEdge = FlingStartEdgeDirection.RIGHT;
                    }
                } else if (velocityY > 0) {
                    flingStartEdge = FlingStartEdgeDirection.TOP;
                } else {
                    flingStartEdge = FlingStartEdgeDirection.BOTTOM;
                }
                // The fling is simulated only for gestures that began inside the content. The
                // spline tables are rebuilt for this velocity.
                if (touchInsideContent) {
                    flingRunner.startFling(velocityX, velocityY);
                    FlingSplineCurves.initSplineTables(getContext(), isVertical ? (int) velocityY : (int) velocityX);
                }
            }
            // Returns false so the fling is not treated as consumed.
            return false;
        }
    }

    /**
     * This names the edge the bounce plays at. FlingStartEdgeDirection names the edge the fling
     * was heading to.
     */
    enum FlingToOverScrollDirection {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    class EdgeBounceAnimator implements Runnable {

        private float[] velocityCurve;
        private float velocityRange;
        private float[] positionCurve;
        private float positionRange;
        private int startIndex;
        private FlingToOverScrollDirection direction;
        private boolean cancelled;

        private EdgeBounceAnimator() {
        }

        private void startBounce(float velocity, FlingToOverScrollDirection direction) {
            cancelled = false;
            this.direction = direction;
            edgeVelocity = velocity;
            // startBounce mixes two inputs. positionCurve comes from the gesture's fling velocity,
            // while startIndex comes from the velocity that remains at the edge.
            positionCurve = FlingSplineCurves.buildScaledVelocities((int) flingVelocity);
            velocityCurve = FlingSplineCurves.getSplineEndPositions();
            startIndex = FlingSplineCurves.findClosestSplineIndex((int) edgeVelocity);
            // Both ranges are measured from startIndex to the table end. A later start index means
            // less remaining velocity and a smaller bounce.
            positionRange = positionCurve[positionCurve.length - 1] - positionCurve[startIndex];
            velocityRange = velocityCurve[velocityCurve.length - 1 - 1] - velocityCurve[startIndex];
            // run() executes directly on the caller's thread rather than being posted.
            run();
        }

        private void scrollOverBy(int distance) {
            if (!cancelled) {
                switch (direction) {
                    case TOP:
                        // For TOP and LEFT the distance is negated, so the content moves past the
                        // edge in the fling direction.
                        startScrollBy(0, -distance);
                        break;
                    case BOTTOM:
                        startScrollBy(0, distance);
                        break;
                    case LEFT:
                        startScrollBy(-distance, 0);
                        break;
                    case RIGHT:
                        startScrollBy(distance, 0);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void run() {
            // The bounce distance is 10% of velocityRange and its duration is 10% of positionRange
            // in ms.
            ValueAnimator va = ValueAnimator.ofInt(0, (int) (DRAG_DAMP_FACTOR * velocityRange));
            final Interpolator interpolator = new DecelerateInterpolator(
                    1.0f + (positionRange / velocityRange));
            va.setInterpolator(interpolator);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                int lastValue = 0;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object objValue = animation.getAnimatedValue();
                    if (objValue != null) {
                        int value = (Integer) objValue;
                        int distance = value - lastValue;
                        lastValue = value;
                        // Only forward steps are applied, so a negative range produces no
                        // movement.
                        if (distance > 0) {
                            scrollOverBy(distance);
                        }
                    }
                }
            });
            va.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the bounce the content returns to the origin.
                    springBackAnimated(0, 0);
                }
            });

            va.setDuration((long) (DRAG_DAMP_FACTOR * positionRange));
            va.start();
        }

        public void stop() {
            // This only drops the remaining steps. The animator keeps running and its end listener
            // still springs back to 0.
            cancelled = true;
        }
    }

    public enum FlingStartEdgeDirection {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    class OverScrollFlingRunner implements Runnable {

        private boolean cancelled;

        private OverScrollFlingRunner() {
        }

        public void startFling(float velocityX, float velocityY) {
            cancelled = false;
            if (isVertical) {
                // This runs an unbounded fling on a separate scroller to estimate how fast the
                // content is still moving. It never scrolls this layout.
                flingScroller.fling(
                        0,
                        0,
                        0,
                        (int) velocityY,
                        0,
                        0,
                        Integer.MIN_VALUE,
                        Integer.MAX_VALUE);
            }
            if (isHorizontal) {
                flingScroller.fling(
                        0,
                        0,
                        (int) velocityX,
                        0,
                        Integer.MIN_VALUE,
                        Integer.MAX_VALUE,
                        0,
                        0);
            }

            // The content is polled every FLING_SETTLE_DELAY_MS (20 ms) until it reaches an edge
            // or slows down.
            postDelayed(this, FLING_SETTLE_DELAY_MS);
        }

        @Override
        public void run() {
            // cancel() is called from handleTouchDown, so a new touch ends any pending poll.
            if (cancelled) {
                return;
            }

            if (!flingScroller.computeScrollOffset()) {
                return;
            }
            boolean bottomOrTop = isVertical ? isAtBottom() || isAtTop() :
                    isHorizontal && (isAtLeft() || isAtRight());
            final float velocity = flingScroller.getCurrVelocity();

            // Polling stops once the estimated velocity drops to the minimum fling velocity or the
            // simulated fling finishes. At an edge, the bounce starts instead.
            if (velocity > viewConfiguration.getScaledMinimumFlingVelocity()) {
                if (bottomOrTop) {
                    startEdgeFling(velocity);
                } else {
                    postDelayed(this, FLING_SETTLE_DELAY_MS);
                }
            }
        }

        public void cancel() {
            cancelled = true;
        }

    }

    /**
     * Start the bounce animation when a fling reaches an enabled edge
     *
     * @param velocity Current fling velocity
     */
    private void startEdgeFling(float velocity) {
        if (isVertical) {
            if (isAtTop()) {
                FlingToOverScrollDirection direction = FlingToOverScrollDirection.TOP;
                // A bounce plays only when the reached edge matches the edge the fling was heading
                // to. Flinging away from an edge the content already sits at does not bounce
                // there.
                boolean startEdge = (flingStartEdge == FlingStartEdgeDirection.TOP);
                if (topOverFlingEnable && startEdge) {
                    edgeAnimator.startBounce(velocity, direction);
                }
            } else {
                // The runner calls this only at an edge, so here the content is at the bottom.
                FlingToOverScrollDirection direction = FlingToOverScrollDirection.BOTTOM;
                boolean startEdge = (flingStartEdge == FlingStartEdgeDirection.BOTTOM);
                if (bottomOverFlingEnable && startEdge) {
                    edgeAnimator.startBounce(velocity, direction);
                }
            }
        } else {
            if (isAtRight()) {
                FlingToOverScrollDirection direction = FlingToOverScrollDirection.RIGHT;
                boolean startEdge = (flingStartEdge == FlingStartEdgeDirection.RIGHT);
                if (rightOverFlingEnable && startEdge) {
                    edgeAnimator.startBounce(velocity, direction);
                }
            } else {
                FlingToOverScrollDirection direction = FlingToOverScrollDirection.LEFT;
                boolean startEdge = (flingStartEdge == FlingStartEdgeDirection.LEFT);
                if (leftOverFlingEnable && startEdge) {
                    edgeAnimator.startBounce(velocity, direction);
                }
            }
        }
    }

}
