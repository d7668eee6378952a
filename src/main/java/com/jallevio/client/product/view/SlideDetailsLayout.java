/*
 * Stacks two full-size panels vertically: the first child is the content and the second is a
 * details panel laid directly below it. A vertical drag moves both panels through a single
 * slideOffset that runs from 0 (closed) to minus the view height (open). onInterceptTouchEvent
 * records the down point and takes over a drag only when the active panel's inner scroller cannot
 * scroll that way and the motion is mainly vertical. onTouchEvent then moves the offset through
 * processOffset, and on release finishDrag picks the final status by distance or fling speed and
 * animates to it. The status and offset are saved and restored with the instance state, and
 * listeners are told when an animation starts, ends or changes the status.
 */
package com.jallevio.client.product.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import com.jallevio.client.framework.view.RefreshScrollView;
import com.jallevio.client.framework.view.JallevioScrollWebView;
import com.jallevio.client.product.R;

import unnamed.Logger2;
import unnamed.ScrollListener;

public class SlideDetailsLayout extends ViewGroup {
    private Status status = Status.CLOSE;
    /**
     * Keeps the details panel GONE until the first open animation that ends with notify set.
     */
    private boolean detailsPending = true;
    /**
     * Fraction of the view height a drag must cover before release switches panels.
     */
    private float percent = 0.2f;
    /**
     * Animation length in milliseconds. A value of 0 makes the panels jump.
     */
    private long duration = 300;
    /**
     * A value of 1 opens the details panel right after inflation.
     */
    private int defaultPanel = 0;
    private DecelerateInterpolator interpolator;
    /**
     * Shared by every instance through the single interpolator each layout creates lazily.
     */
    private static float interpolatorFactor = 1.2f;
    private ScrollListener moveListener;//滑动监听
    private boolean childScrollable; // 内部可滑动view是否还可以滑动
    private View targetView;//响应手势的view
    private ValueAnimator animator;//属性动画
    private AnimatorListener animatorListener;//动画过程
    private View contentView;
    private View detailsView;
    private VelocityTracker velocityTracker;
    private float touchSlop;//系统对其判断是否会滑动的临界值
    private float downX;
    private float downY;
    /**
     * Kept between 0 and minus the height by finishDrag and the animations. A drag in progress can
     * go past -height while open.
     */
    private float slideOffset;//移动的距离的偏移量
    private StatusListener statusListener;

    /**
     * 用来监听状态状态的监听器，状态只包含开和闭；
     */
    public interface StatusListener {
        void onStatusChanged(Status status);
    }

    public enum Status {
        CLOSE, OPEN;

        public static Status valueOf(int value) {
            // Matches the ordinal written by onSaveInstanceState (CLOSE 0, OPEN 1). Any other
            // value falls back to CLOSE.
            if (value == 0) {
                return CLOSE;
            } else if (1 == value) {
                return OPEN;
            } else {
                return CLOSE;
            }
        }
    }

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自身的属性
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.SlideDetailsLayout, defStyleAttr, 0);
        // Unset attributes fall back to a percent of 0.2, a duration of 300 ms and the content
        // panel.
        percent = ta.getFloat(R.styleable.SlideDetailsLayout_percent, 0.2f);
        duration = ta.getInt(R.styleable.SlideDetailsLayout_duration, 300);
        defaultPanel = ta.getInt(R.styleable.SlideDetailsLayout_default_panel, 0);
        ta.recycle();
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        // The scaled touch slop is the minimum travel, in pixels, for both interception and
        // processOffset.
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children get MarginLayoutParams, so margins in XML parse without error. onLayout does
        // not read them.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onFinishInflate() {
        // 总共有两个ChildView，第一个出现的在此LayoutView之下，第二个则在第一个之下
        super.onFinishInflate();
        if (2 > getChildCount()) {
            try {
                throw new IllegalStateException("SlideDetailsLayout only accept childs more than 1!!");
            } catch (IllegalStateException e) {
                Logger2.Companion.e("onFinishInflate", "onFinishInflate" + e.toString());
            }
        }
        // Child order fixes the roles: index 0 is the content panel and index 1 is the details
        // panel.
        contentView = getChildAt(0);
        detailsView = getChildAt(1);
        // The details panel starts hidden. onMeasure and onLayout skip it until showDetails or
        // restore makes it visible.
        detailsView.setVisibility(View.GONE);
        if (defaultPanel == 1) {
            // Posted because getMeasuredHeight is still 0 during inflation, and open uses it as
            // the target offset. open(false) passes a duration of 0, so the panel jumps.
            post(new Runnable() {
                @Override
                public void run() {
                    open(false);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算自身的尺寸
        // 测量所有子元素的宽和高
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(sizeWidth, MeasureSpec.EXACTLY);
        // Both panels are given exactly the parent's size, so each fills the whole view and the
        // open offset equals the view height.
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(sizeHeight, MeasureSpec.EXACTLY);
        // 查看所有子元素
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // 查看当前子元素是否是可见状态
            if (child.getVisibility() != GONE) {
                // 测量子元素的尺寸
                measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
        // 自身的显示尺寸
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    /**
     * 用于布局ViewGroup内部的ChildView
     *
     * @param changed 是否发生了布局变化
     * @param left    相对于父类布局的位置
     * @param top     相对于父类布局的位置
     * @param right   相对于父类布局的位置
     * @param bottom  相对于父类布局的位置
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The content panel sits at offset and the details panel directly below it. With
        // height 1000 and offset -1000, content spans -1000..0 and details span 0..1000.
        int offset = (int) slideOffset;
        for (int i = 0; i < getChildCount(); i++) {
            //遍历子元素
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE)// 查看是否已经隐藏;
            {
                //布局子元素
                int childTopOffset;
                int childBottomOffset;

                if (child == detailsView) {
                    // The details top is one view height below the content top, so both panels
                    // move together by the same offset.
                    childTopOffset = bottom - top + offset;
                    childBottomOffset = childTopOffset + bottom - top;
                } else {
                    childTopOffset = offset;
                    childBottomOffset = bottom - top + offset;
                }
                child.layout(0, childTopOffset, right - left, childBottomOffset);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // The offset is restored with the status so the layout resumes at the same panel
            // without animating.
            this.slideOffset = savedState.getSlideOffset();
            this.status = Status.valueOf(savedState.getStatus());
        }
        if (status == Status.OPEN) {
            // The details panel starts GONE in onFinishInflate, so it must be shown again for a
            // restored open state.
            detailsView.setVisibility(View.VISIBLE);
        }
        requestLayout();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.setSlideOffset(this.slideOffset);
        savedState.setStatus(this.status.ordinal());
        return savedState;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void processOffset(float offset) {
        //计算偏移量
        if (Math.abs(offset) < touchSlop)// touchSlop系统认为是触发事件的值
        {
            return;
        }
        float sOld = slideOffset;
        if (status == Status.CLOSE) {
            // While closed, only an upward drag (negative offset) moves the panels. A downward
            // drag pins the offset at 0. Dragging up 250 px gives -250.
            if (offset >= 0) {
                slideOffset = 0;
            } else {
                slideOffset = offset;
            }
            // No relayout when the offset did not change.
            if (Math.abs(slideOffset - sOld) < 0.000001f) // 判断偏移量是不是还是原来的偏移量，如果是就直接不处理了
            {
                return;
            }
        } else if (status == Status.OPEN) {
            // While open, the drag is measured from the open position, -height. With a height of
            // 1000, dragging down 300 gives -700, and an upward drag stays pinned at -1000.
            float buttonHeight = -getMeasuredHeight();

            if (offset <= 0) {
                slideOffset = buttonHeight;
            } else {
                slideOffset = buttonHeight + offset;
            }
            if (Math.abs(slideOffset - sOld) < 0.000001) {
                return;
            }
        }
        Logger2.Companion.i("slide", "process, offset: " + slideOffset);
        requestLayout();
    }

    private void animateOffset(float oldOffset, final float newOffset, final boolean notify) {
        animateOffsetWithDuration(oldOffset, newOffset, notify, duration);
    }

    /**
     * 主要是为了便于设置动画时长
     */
    private void animateOffsetWithDuration(float oldOffset, final float newOffset,
                                           final boolean notify, long duration) {
        // 属性动画
        if (Math.abs(oldOffset - newOffset) < 10) {
            return;
        }
        if (animator != null) {
            // Cancelling a running animator still fires its onAnimationEnd, so its listeners run
            // before the new animation starts.
            animator.cancel();
            animator = null;
            Logger2.Companion.d("SlideDetailsLayout", "cancel mSlideOffset = "+slideOffset);
        }
        ValueAnimator.AnimatorUpdateListener myAnimatorUpdateListener =
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // gets the animated float value.
                        slideOffset = ((Float) animation.getAnimatedValue()).floatValue();
                        Logger2.Companion.d("SlideDetailsLayout", "onAnimationUpdate mSlideOffset = "+slideOffset);
                        requestLayout();
                    }
                };
        Animator.AnimatorListener myAnimatorListenerAdapter =
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // super方法为空
                        super.onAnimationEnd(animation);
                        Logger2.Companion.d("SlideDetailsLayout", "onAnimationEnd");
                        // Only status changes notify. A snap back to the same panel still reaches
                        // animatorListener below, but not statusListener or showDetails.
                        if (notify) {
                            if (status == Status.OPEN) {
                                showDetails();
                            }
                            if (statusListener != null) {
                                statusListener.onStatusChanged(status);
                            }
                        }
                        //处理具体触发的动作
                        if (animatorListener != null) {
                            animatorListener.onAnimationEnd2(status == Status.OPEN);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (animatorListener != null) {
                            animatorListener.onAnimationStart2(status == Status.OPEN);
                        }
                    }
                };
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(oldOffset, newOffset);
        valueAnimator.addUpdateListener(myAnimatorUpdateListener);
        valueAnimator.addListener(myAnimatorListenerAdapter);
        // Created once per layout and reused by later animations.
        if (interpolator == null) {
            interpolator = new DecelerateInterpolator(interpolatorFactor);
        }
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.setDuration(duration);
        valueAnimator.start();
        animator = valueAnimator;
    }

    private boolean shouldIntercept(MotionEvent event, boolean scrollY) {
        boolean shouldIntercept = scrollY;
        float moveX = event.getX();
        float moveY = event.getY();
        float offsetX = moveX - downX;
        float offsetY = moveY - downY;
        // If the inner scroller can still move in the drag direction, it keeps the events.
        // Dragging down while the content is not at its top never intercepts.
        if (canTargetScroll((int) offsetY)) {
            shouldIntercept = false;
            Logger2.Companion.i("SlideDetailsLayout", "actionMove intercept, child can scroll vertically, do not intercept shouldIntercept "
                    + shouldIntercept);
            return shouldIntercept;
        }
        float vX = Math.abs(offsetX);
        float vY = Math.abs(offsetY);

        // Intercepts only when vertical travel passes the slop and is at least the horizontal
        // travel. While closed, an upward drag of 50 px with 10 px sideways and a slop of 24 is
        // taken over.
        if (vY > touchSlop && vY >= vX) {
            // 关闭时向下拉、打开时向上推都不拦截
            if (!((status == Status.CLOSE && offsetY > 0)
                    || (status == Status.OPEN && offsetY < 0))) {
                shouldIntercept = true;
                Logger2.Companion.i("SlideDetailsLayout", "actionMove intercept, intercept events shouldIntercept = true mStatus "
                        + status);
            }
        }

        return shouldIntercept;
    }

    /**
     * Only direct children are checked. The first RefreshScrollView or JallevioScrollWebView decides
     * the result, which is also stored in childScrollable. If no child can scroll, the target
     * itself is asked.
     */
    private boolean canChildScroll(View target, int direction) {
        if (target instanceof ViewGroup) {
            final ViewGroup targetGroup = (ViewGroup) target;
            for (int i = 0; i < targetGroup.getChildCount(); i++) {
                View child = targetGroup.getChildAt(i);
                if (child instanceof RefreshScrollView) {
                    // Only the first such child is asked. Its answer is returned at once and kept
                    // in childScrollable.
                    childScrollable = ((RefreshScrollView) child).canScrollVertically(direction);
                    Logger2.Companion.i("SlideDetailsLayout", "actionMove scrollView" + childScrollable);
                    return childScrollable;

                } else if (child instanceof JallevioScrollWebView) {
                    JallevioScrollWebView webView = ((JallevioScrollWebView) child);
                    childScrollable = webView.canScrollVertically(direction);
                    Logger2.Companion.i("SlideDetailsLayout", "actionMove JallevioScrollWebView " + childScrollable
                            + " webView.getScrollY() " + webView.getScrollY());
                    return childScrollable;
                } else if (child instanceof View
                        ? ViewCompat.canScrollVertically(child, direction)
                        : canChildScroll(child, direction)) {
                    return true;
                }
            }
        }
        // With no direct child able to scroll, the target view itself is asked.
        return ViewCompat.canScrollVertically(target, direction);
    }

    protected boolean canTargetScroll(int direction) {
        // A positive offset means the finger moves down, which scrolls content toward its top.
        // That is the negative direction for canScrollVertically, hence the sign flip.
        return canChildScroll(targetView, -direction);
    }

    private void finishDrag() {
        int mHeight = getMeasuredHeight();
        // The switch threshold in pixels: a height of 1000 at 0.2 gives 200.
        int percentOffset = (int) (mHeight * percent);
        float oldOffset = slideOffset;

        if (velocityTracker == null) {
            // A new tracker has no movements recorded, so the decision then rests on the drag
            // distance.
            velocityTracker = VelocityTracker.obtain();
        } else {
            // Velocity is in pixels per second, matching the 2500 thresholds below.
            velocityTracker.computeCurrentVelocity(1000);
        }

        float yVelocity = velocityTracker.getYVelocity();
        Logger2.Companion.i("SlideDetailsLayout", "finish, offset: " + oldOffset + ", percent: " + percentOffset
                + ", yVelocity: " + yVelocity + ",mPercent:" + percent);
        boolean changed = false;
        // 抬起情境 更改最终状态
        if (Status.CLOSE == status) {
            // While closed, the panels open if dragged up at least the threshold (offset of -200
            // or less) or flung upward faster than 2500 px/s. Otherwise they snap back to 0.
            if (oldOffset <= -percentOffset || yVelocity <= -2500) {
                changed = true;
                slideOffset = -mHeight;
                status = Status.OPEN;
            } else {
                changed = false;
                slideOffset = 0;
            }
        } else if (Status.OPEN == status) {
            // While open, oldOffset + height is how far the panels were dragged down. At least the
            // threshold, or a downward fling over 2500 px/s, closes them.
            if (oldOffset + mHeight >= percentOffset || yVelocity >= 2500) {
                changed = true;
                slideOffset = 0;
                status = Status.CLOSE;
            } else {
                changed = false;
                slideOffset = -mHeight;
            }
        }
        Logger2.Companion.i("SlideDetailsLayout", "mStatus " + status + " changed " + changed + "mSlideOffset="
                + slideOffset + "offset=" + oldOffset + "mStatus=" + status);
        // The status is already final here, so the end callback reports the new panel. changed
        // decides whether statusListener and showDetails run.
        animateOffset(oldOffset, slideOffset, changed);
    }

    private void showDetails() {
        if (detailsPending) {
            // The details panel is revealed only once. Later opens find it already visible.
            detailsPending = false; // 非第一次不走这里面了
            detailsView.setVisibility(View.VISIBLE); // 显示出来
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //判断是否应该拦截事件
        Logger2.Companion.i("SlideDetailsLayout", "onInterceptTouchEvent");
        boolean shouldIntercept = false;
        // The active panel follows the status: content while closed, details while open.
        updateTarget(); // 根据当前状态选择响应手势的子view
        if (targetView == null) {
            return false;
        }
        if (!isEnabled()) {
            return false;
        }
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker == null) {
                    // A new gesture starts from a cleared tracker and records the down point that
                    // shouldIntercept and onTouchEvent measure from.
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);
                downX = event.getX();
                downY = event.getY();
                Logger2.Companion.i("SlideDetailsLayout", "onInterceptTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                shouldIntercept = shouldIntercept(event, shouldIntercept);
                Logger2.Companion.i("SlideDetailsLayout", "onInterceptTouchEvent ACTION_MOVE");
                if (moveListener != null) {
                    // The move listener is told on every move seen here, whether or not the
                    // gesture is intercepted.
                    moveListener.onSlideMove();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Logger2.Companion.i("SlideDetailsLayout", "onInterceptTouchEvent ACTION_CANCEL");
                break;
        }

        return shouldIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 分是down事件还是move事件
        updateTarget();
        if (targetView == null) {
            return false;
        }
        if (!isEnabled()) {
            return false;
        }

        boolean handled = false;
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN: {// 点下
                boolean targetIsView = targetView instanceof View;
                Logger2.Companion.i("SlideDetailsLayout", "MotionEvent.ACTION_DOWN");
                // Claiming the down event keeps the rest of the gesture coming here when no child
                // took it.
                handled = true;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Depends on the tracker created and the downY recorded on ACTION_DOWN in
                // onInterceptTouchEvent.
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float offset = event.getY() - downY;

                // The offset is the total travel from the down point, not the change since the
                // last move.
                if (!canTargetScroll((int) offset)) {
                    processOffset(offset);
                    handled = true;
                }
                Logger2.Companion.i("SlideDetailsLayout", "MotionEvent.ACTION_MOVE");
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Logger2.Companion.i("SlideDetailsLayout", "MotionEvent.ACTION_CANCEL");
                // The final status is settled before the tracker is released, because finishDrag
                // reads its velocity.
                finishDrag();
                recycleVelocityTracker();
                break;
            default:
                handled = true;
                break;
        }
        return handled;
    }

    private void updateTarget() {
        targetView = (status == Status.CLOSE) ? contentView : detailsView;
    }

    /**
     * 支持外部监听状态正在发生变化的StatusListener；
     */
    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setStatus(Status status) {
        // Changes only the field, with no layout, animation or listener call, so slideOffset may
        // not match until the next drag.
        this.status = status;
    }

    /**
     * 关闭详情面板，smooth为false时不播放动画
     */
    public void close(boolean smooth) {
        if (status != Status.CLOSE) {
            status = Status.CLOSE;
            // The status is set first so the end callback sees CLOSE. The animation always starts
            // from the fully open offset, not the current one.
            animateOffsetWithDuration(-getMeasuredHeight(), 0, true, smooth ? duration
                    : 0);
        }
    }

    /**
     * 打开详情面板，smooth为false时不播放动画
     */
    public void open(boolean smooth) {
        if (status != Status.OPEN) {
            status = Status.OPEN;
            // Animates from 0 to minus the measured height, so it has no effect before the view is
            // measured.
            animateOffsetWithDuration(0, -getMeasuredHeight(), true, smooth ? duration
                    : 0);
        }
    }

    public void setAnimatorListener(AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    public void setSlideMoveListener(ScrollListener moveListener) {
        this.moveListener = moveListener;
    }

    public interface AnimatorListener {
        /**
         * The open flag is whether the status was OPEN when the animation started or ended.
         */
        public void onAnimationStart2(boolean open);

        public void onAnimationEnd2(boolean open);
    }
}
