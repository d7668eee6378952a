/*
 * A ListView with a pull-to-refresh header that plays Lottie animations, and that reports scroll
 * positions and an estimated pixel scroll offset to an optional ScrollCallback. The header is
 * inflated once, measured, hidden by a negative top padding equal to its height and added as a
 * non-selectable header view. Touches drive the header only after setOnRefreshListener enables
 * refresh: the first DOWN or MOVE at the top records pullStartY, each MOVE runs the state machine
 * in onPullMove and resizes the header, and UP or CANCEL either collapses the header or starts
 * refreshing. Refreshing settles the padding, calls the listener, and lasts until the owner calls
 * onRefreshComplete. The size fields are static and recomputed from screen width by each
 * instance's initHeader.
 */
package com.jallevio.client.framework.view.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.jallevio.client.framework.R;

import unnamed.LogManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;

public class MeasureNewListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Shared by every instance and overwritten by each initHeader; see the worked sizes there.
     */
    private static int itemWidth;
    private static int maxPullHeight;
    private static int refreshThreshold;//下拉刷新阈值
    private static int settledPadding;//下拉刷新持续展示的高度

    private LayoutInflater inflater;
    private LinearLayout headerView;
    private TextView headerText;
    private LottieAnimationView loadingAnimation;
    private String currentAnimation;

    private RotateAnimation flipUp;
    private RotateAnimation flipDown;
    private int headerHeight;
    private int headerMeasuredHeight;
    private int firstVisibleItem;
    private boolean measuring;

    /**
     * 0 once a downward pull reaches 64 dp (release to refresh), 1 while pulling down less than
     * that, 2 while refreshing, 3 when done or idle; 4 is also treated as busy by the touch
     * checks.
     */
    private int refreshState;
    private int pullStartY;//手指按下位置
    /**
     * Pull distance stored by applyPullHeight; handleTouchMove uses it to move pullStartY so the
     * distance stays frozen once the header passes the threshold.
     */
    private int headerOffset;//移动距离
    private boolean tracking;//手指是否按下
    /**
     * True while the refresh or done animations run; shouldTrackPull refuses moves while it is
     * set.
     */
    private boolean animating;
    /**
     * Y of the previous accepted move, used to tell downward from upward motion; reset to 0 on
     * release.
     */
    private int lastTouchY;
    private Context context;

    private ScrollCallback scrollCallback;
    private RefreshListener refreshListener;
    private boolean refreshEnabled;

    /**
     * Keyed by adapter position, holds the height and top of each item as last seen in first
     * place; computeScrollOffset sums these heights.
     */
    private SparseArray itemInfos = new SparseArray<>(0);

    /**
     * Attached only to the padding collapse in showDoneState, so the down_refresh text appears
     * once the header has finished collapsing.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            showDoneText();
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    /**
     * context is assigned after the delegated constructor returns, so initHeader, which runs
     * inside it, uses its own parameter instead.
     */
    public MeasureNewListView(Context context) {
        this(context, null);
        this.context = context;
    }

    public MeasureNewListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public MeasureNewListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //设置ListView的OverScrollMode属性，如果这个属性设置为OVER_SCROLL_NEVER取消在滚动到页面的最顶部或者最底部时的蓝色效果
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The header layout comes from the HonorListview_apear attribute, falling back to
        // refresh_new_head.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HonorListview, defStyle, 0);
        int headerId = a.getResourceId(R.styleable.HonorListview_apear, R.layout.refresh_new_head);
        a.recycle();
        // Registering this list as its own scroll listener keeps firstVisibleItem current, which
        // touch tracking depends on.
        initHeader(context, headerId);
        // 给ListView设置滑动事件监听
        super.setOnScrollListener(this);

    }

    /**
     * Estimates the pixel scroll: it records the first child's height and top under its position,
     * adds the stored heights of all earlier positions and subtracts the child's top. Example:
     * positions 0 and 1 stored at 200 each, position 2 first with top -50, gives 200 + 200 + 50 =
     * 450. Positions never seen in first place add nothing. It reads the field firstVisibleItem,
     * which onScroll sets to the same value just before.
     */
    private int computeScrollOffset(View firstvisibleView, int currentfirstvisibleItem) {
        ItemViewInfo currentItemViewInfo = null;
        if (itemInfos.get(currentfirstvisibleItem) instanceof ItemViewInfo) {
            currentItemViewInfo = (ItemViewInfo) itemInfos.get(currentfirstvisibleItem);
        }
        currentItemViewInfo = currentItemViewInfo == null ? new ItemViewInfo() : currentItemViewInfo;
        currentItemViewInfo.height = firstvisibleView.getHeight();
        currentItemViewInfo.top = firstvisibleView.getTop();
        // append stores or overwrites the entry, so each later pass sees the newest height for
        // that position.
        itemInfos.append(currentfirstvisibleItem, currentItemViewInfo);
        int y = 0;
        for (int i = 0; i < firstVisibleItem; ++i) {
            ItemViewInfo itemViewInfo = null;
            if (itemInfos.get(i) instanceof ItemViewInfo) {
                itemViewInfo = (ItemViewInfo) itemInfos.get(i);
            }
            if (itemViewInfo != null) {
                y += itemViewInfo.height;
            }
        }
        ItemViewInfo firstItemViewInfo = null;
        if (itemInfos.get(firstVisibleItem) instanceof ItemViewInfo) {
            firstItemViewInfo = (ItemViewInfo) itemInfos.get(firstVisibleItem);
        }
        firstItemViewInfo = firstItemViewInfo == null ? new ItemViewInfo() : firstItemViewInfo;
        return y - firstItemViewInfo.top;
    }

    static class ItemViewInfo {
        int height = 0;
        int top = 0;
    }

    /**
     * 根据手指移动距离改变控件状态，由控件本身状态和移动距离经过一系列计算来改变
     *
     * @param touchY 手指移动距离
     */
    private void onPullMove(int touchY) {
        // A pull that has already reached release-to-refresh keeps the list pinned to the top.
        if (refreshState == 0) {
            // 下拉会去刷新处在的状态，强制滑动到头部，再次下拉才有松开刷新的提示
            setSelection(0);
        }
        if (refreshState == 1 || refreshState == 0) {
            // 如果下拉头完全移出屏幕
            updateStateOnPull(touchY);
        }
        // In done, a move below the start point switches to pulling and shows the animation; a
        // move above it reruns updateHeaderByState, which starts the done collapse again.
        if (refreshState == 3) {
            // 如果下拉头完全不可见
            if (touchY - pullStartY > 0) {
                refreshState = 1;
                updateHeaderByState();
            } else if (touchY - pullStartY >= 0) {
                LogManager.Companion.e("", "");
            } else {
                // 如果下拉头反复多次处于完全不可见的状态，更新其显示的内容
                refreshState = 3;
                updateHeaderByState();
            }
        }

    }

    /**
     * 初始化头部控件
     *
     * @param context  上下文
     * @param headerId 头部控件id
     */
    private void initHeader(Context context, int headerId) {
        // If the layout's root is not a LinearLayout, setup stops here, including the static sizes
        // and the starting state.
        inflater = LayoutInflater.from(context);
        if (inflater.inflate(headerId, null) instanceof LinearLayout) {
            headerView = (LinearLayout) inflater.inflate(headerId, null);
        }
        if (headerView == null) {
            return;
        }
        loadingAnimation = headerView.findViewById(R.id.refresh_logo);
        loadingAnimation.setImageAssetsFolder("images/");

        headerText = headerView.findViewById(R.id.head_tipsTextView);

        // Measured with an unspecified height so a wrap_content header reports its full height;
        // that height becomes the negative padding that hides it above the list.
        measureHeader(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerMeasuredHeight = headerHeight;
        headerView.setPadding(0, -1 * headerMeasuredHeight, 0, 0);
        headerView.invalidate();
        // Added as non-selectable, so the header itself takes no item clicks.
        addHeaderView(headerView, null, false);

        // 箭头向上
        flipUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUp.setInterpolator(new LinearInterpolator());
        flipUp.setFillAfter(true);
        flipUp.setDuration(250);

        // 箭头向下
        flipDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDown.setInterpolator(new LinearInterpolator());
        flipDown.setDuration(200);
        flipDown.setFillAfter(true);

        // With a 1080 px wide screen: itemWidth 1080 / 5 * 2 = 432, maxPullHeight 216,
        // refreshThreshold 360, settledPadding 90.
        itemWidth = UIUtils.getScreenWidth(context) / 5 * 2;
        maxPullHeight = itemWidth / 2;
        refreshThreshold = UIUtils.getScreenWidth(context) / 3;
        settledPadding = (int) (refreshThreshold / 4f);
        // Starts idle in done; refresh stays disabled until a listener is set.
        refreshState = 3;
        refreshEnabled = false;
    }

    /**
     * 处理手指移动事件
     *
     * @param ev 手指当前位置
     */
    private void handleTouchMove(MotionEvent ev) {
        // Y is relative to this view, like pullStartY and lastTouchY.
        int touchY = (int) ev.getY();

        if (shouldTrackPull(touchY)) {
            // 更新状态、UI
            onPullMove(touchY);
            // Header sizing follows only the pulling and release-to-refresh states; lastTouchY is
            // still updated in every accepted move.
            if (refreshState == 1 || refreshState == 0) {
                // 更新阻尼
                ViewGroup.LayoutParams params = loadingAnimation.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Remeasured on each move so the threshold test uses the header's current height
                // with its padding.
                measureHeader(headerView);
                headerMeasuredHeight = headerView.getMeasuredHeight();
                // 如果下拉头部的高度小于等于拉动高度的阈值，则拉动图片
                if (headerMeasuredHeight <= refreshThreshold && touchY >= lastTouchY) {
                    // Header still within the threshold and moving down: the animation and padding
                    // grow with the pull.
                    applyPullHeight(touchY, params);
                } else if (touchY > refreshThreshold && touchY >= lastTouchY) {
                    LogManager.Companion.d("refresh", "向xia滑bu动了" + headerMeasuredHeight);
                    // Past the threshold the start point slides with the finger so the distance
                    // stays at headerOffset. Example: headerOffset 400 and touchY 620 give
                    // pullStartY 220, distance still 400.
                    pullStartY = touchY - headerOffset;
                } else if (touchY < lastTouchY) {
                    LogManager.Companion.d("refresh",
                            touchY - pullStartY + "向上滑动-h:" + headerMeasuredHeight + "First Padding = " + (int) ((touchY - pullStartY)
                                    / 2f / 2f / 1));
                    // Moving up the padding is a quarter of the distance and the animation shrinks
                    // to half of it, never growing here. Example: distance 200 gives padding 50
                    // and height 100 if that is below the current height.
                    headerView.setPadding(0, (int) ((touchY - pullStartY) / 2f / 2f / 1), 0, 0);
                    int animatorOffset = (int) ((touchY - pullStartY) / 2f);
                    if (animatorOffset < params.height) {
                        params.height = animatorOffset;
                        params.width = itemWidth;
                        loadingAnimation.setLayoutParams(params);
                    }
                } else {
                    LogManager.Companion.e("", "");
                }
            }
            lastTouchY = touchY;
        }
    }

    /**
     * 测量头部高度，根据高宽参数确定具体的测量模式
     *
     * @param headerView 头部控件
     */
    private void measureHeader(View headerView) {
        // The width spec uses a parent size of 0; a fixed positive height is an AT_MOST limit,
        // otherwise the height is unspecified so the header takes its natural size.
        ViewGroup.LayoutParams p = headerView.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        headerView.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * 判断当前状态是否可响应下拉刷新
     *
     * @param touchY 手指的纵向位置
     * @return true 可以下拉刷新
     */
    private boolean shouldTrackPull(int touchY) {
        // 如果是第一次滑动到头部就要记录pullStartY并设置tracking为true
        if (!tracking && firstVisibleItem == 0) {
            LogManager.Companion.v("MeasureListView", "在move时候记录下位置");
            tracking = true;
            pullStartY = touchY;
        }
        // Refused while refreshing, in state 4, while not tracking, or while animating.
        return !(refreshState == 2 || !tracking || refreshState == 4 || animating);
    }

    /**
     * 根据是上拉还是下拉，改变刷新状态，由抬起或取消触摸事件触发
     */
    private void onTouchRelease() {
        // Releasing in state 1 (below 64 dp) collapses to done; releasing in state 0 starts
        // refreshing. Refreshing and state 4 are left alone.
        if (refreshState != 2 && refreshState != 4) {
            if (refreshState == 1) {
                refreshState = 3;
                updateHeaderByState();
                LogManager.Companion.v("MeasureListView", "由下拉刷新状态 -> 到done状态");
            }
            if (refreshState == 0) {
                refreshState = 2;
                updateHeaderByState();
            }
        }
        // Tracking values are always reset, so the next gesture starts from a fresh DOWN or top
        // MOVE.
        tracking = false;
        pullStartY = 0;
        headerOffset = 0;
        lastTouchY = 0;
    }

    /**
     * 由移动引起的刷新状态更新
     *
     * @param touchY 手指的滑动位置
     */
    private void updateStateOnPull(int touchY) {
        setSelection(0);
        // The 64 dp bound is converted to pixels; at density 3 that is 192 px. At or past it the
        // state becomes 0 and the pull view shows; below it the state becomes 3 without a header
        // update, and onPullMove then turns a downward pull back into 1.
        if ((touchY - pullStartY) / 1 >= BaseUtils.dpToPx(context, 64f)) {
            refreshState = 0;
            updateHeaderByState();
            LogManager.Companion.v("MeasureListView", "由done或者下拉刷新状态->松开刷新");
        } else if ((touchY - pullStartY) / 1 < BaseUtils.dpToPx(context, 64f)) {
            refreshState = 3;
        } else if (touchY - pullStartY > 0) {
            LogManager.Companion.e("", "");
        } else {
            refreshState = 3;
            updateHeaderByState();
            LogManager.Companion.v("MeasureListView", "由DOne或者下拉刷新状态->done状态");
        }
    }

    /**
     * 根据刷新状态结合新的封装的方法更新控件
     */
    private void updateHeaderByState() {
        // States 0 and 1 share the pull view; 2 starts refreshing; 3 collapses to done; any other
        // value only logs.
        switch (refreshState) {
            case 0:
            case 1:
                showPullState();
                break;
            case 2:
                showRefreshingState();
                break;
            case 3:
                showDoneState();
                break;
            default:
                LogManager.Companion.v("MeasureListView", "changeHeaderViewByState default");
                break;
        }
    }

    private void showPullState() {
        loadingAnimation.setVisibility(VISIBLE);
        headerText.setVisibility(GONE);
        LogManager.Companion.v("MeasureListView", "当前状态，下拉刷新");
    }

    private void showRefreshingState() {
        // animating stays true from here until the done collapse ends, so no pull is followed
        // during a refresh.
        animating = true;
        final int top = headerView.getPaddingTop();
        // At or above settledPadding the padding animates down over 500 ms and the refresh starts
        // when the fraction reaches 1; example: padding 150 with settledPadding 90 animates 150 to
        // 90. Lower padding refreshes at once where it is.
        if (top >= settledPadding) {
            ValueAnimator value = ValueAnimator.ofInt(top, settledPadding);
            value.setDuration(500);
            value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (int) valueAnimator.getAnimatedValue();
                    headerView.setPadding(0, value, 0, 0);
                    if (valueAnimator.getAnimatedFraction() >= 1f) {
                        triggerRefresh();
                    }
                }
            });
            value.start();
        } else {
            LogManager.Companion.v("MeasureListView", "refresh() -> onRefresh()");
            triggerRefresh();
        }

        loadingAnimation.setVisibility(VISIBLE);
        headerText.setVisibility(GONE);
        LogManager.Companion.v("MeasureListView", "当前状态,正在刷新...");
    }

    private void showDoneState() {
        // Two 500 ms animations run together: the Lottie view shrinks from its current height to 0
        // at itemWidth wide, and the header padding falls to 0. Each update sets animating, which
        // turns false when its value reaches 0.
        animating = true;
        final int top = headerView.getPaddingTop();

        ViewGroup.LayoutParams params = loadingAnimation.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final ViewGroup.LayoutParams heightParams = params;
        final ValueAnimator valueWidth = ValueAnimator.ofInt(heightParams.height, 0);
        final ValueAnimator value = ValueAnimator.ofInt(top, 0);
        value.setDuration(500);
        valueWidth.setDuration(500);
        valueWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                heightParams.height = value;
                heightParams.width = MeasureNewListView.itemWidth;
                loadingAnimation.setLayoutParams(heightParams);
                animating = value != 0;
            }
        });
        value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                headerView.setPadding(0, value, 0, 0);
                if (value == 0) {
                    animating = false;
                } else {
                    animating = true;
                }
            }
        });
        loadingAnimation.setScrollBarFadeDuration(1000);
        loadingAnimation.clearAnimation();
        // The success animation plays once while the header collapses.
        playAnimation("loadsucces.json", false);
        valueWidth.start();
        // The listener is added to the padding animation only, so the done text follows the
        // padding reaching 0.
        value.addListener(animatorListener);
        value.start();
    }

    private void showDoneText() {
        // Shows the down_refresh text; called when the done collapse ends.
        headerText.setText(getContext().getString(R.string.down_refresh));
        headerText.setVisibility(VISIBLE);
        LogManager.Companion.v("MeasureListView", "当前状态，done");
    }

    private void applyPullHeight(int touchY, ViewGroup.LayoutParams params) {
        // The animation height follows touchY up to maxPullHeight. Example with maxPullHeight 216:
        // touchY 150 gives 150, touchY 300 gives 216.
        if (touchY >= maxPullHeight) {
            params.height = maxPullHeight;
        } else if (touchY < maxPullHeight) {
            params.height = touchY;
        }
        params.width = itemWidth;
        // down.json is loaded only when another animation is current, so repeated moves do not
        // restart it.
        if (!"down.json".equals(currentAnimation)) {
            playAnimation("down.json", false);
        }
        loadingAnimation.setLayoutParams(params);
        // Padding is a quarter of the pull distance, and headerOffset keeps the distance for the
        // threshold branch of handleTouchMove.
        headerView.setPadding(0, (int) ((touchY - pullStartY) / 4f), 0, 0);
        headerOffset = touchY - pullStartY;
        LogManager.Companion.d("MeasureListView",
                touchY - pullStartY + "向xia滑动" + headerMeasuredHeight + "last Padding = " + (int) ((touchY - pullStartY) / 4f));
    }

    /**
     * 触发具体业务的刷新操作
     */
    public void triggerRefresh() {
        // Without a listener nothing happens, not even the looping load animation.
        if (refreshListener != null) {
            refreshListener.onRefresh2();
            playAnimation("load.json", true);
        }
    }

    /**
     * Tells the list that its refresh has finished: the header leaves the refreshing state and
     * collapses to done, whose animations clear animating, so later pulls are followed again. Does
     * nothing when already done.
     */
    public void onRefreshComplete() {
        if (refreshState != 3) {
            refreshState = 3;
            updateHeaderByState();
        }
    }

    public void playAnimation(String json, boolean isLoop) {
        // The composition is loaded synchronously from assets on every call.
        LottieComposition composition = LottieCompositionFactory.fromAssetSync(context, json).getValue();
        loadingAnimation.loop(isLoop);
        // The current animation is stopped first; if loading gave no composition the view keeps
        // its previous one, stopped, while currentAnimation still records the new name.
        loadingAnimation.cancelAnimation();
        if (composition != null) {
            loadingAnimation.setComposition(composition);
            loadingAnimation.playAnimation();
        }
        currentAnimation = json;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // measuring is true from the start of a measure pass until the next layout pass.
        measuring = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuring = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Stored before computeScrollOffset, which reads this field.
        this.firstVisibleItem = firstVisibleItem;
        View firstVisibleView = view.getChildAt(0);
        if (firstVisibleView != null) {
            // The callback is only called while the list has a first child.
            int scrollY = computeScrollOffset(firstVisibleView, firstVisibleItem);
            if (scrollCallback != null) {
                scrollCallback.onScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
                scrollCallback.onItemOffset(scrollY);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state changes reach the callback whether or not refresh is enabled.
        if (scrollCallback != null) {
            scrollCallback.onScrollStateChange(view, scrollState);
        }

    }

    /**
     * 触摸事件，顺序判断触摸事件类型、是否可跟踪下拉刷新、计算
     *
     * @param ev 触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pull handling runs only after setOnRefreshListener; the event always goes on to ListView
        // so normal scrolling continues.
        if (refreshEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (firstVisibleItem == 0) {
                        if (!tracking) {
                            tracking = true;
                            pullStartY = (int) ev.getY();
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    onTouchRelease();
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleTouchMove(ev);
                    break;
                default:
                    break;
            }

        }
        return super.onTouchEvent(ev);
    }


    /**
     * Receives every scroll with a visible first child, plus the offset estimated by
     * computeScrollOffset, and every scroll-state change.
     */
    public interface ScrollCallback {
        void onScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChange(AbsListView view, int scrollState);

        void onItemOffset(int offset);
    }

    /**
     * Called by triggerRefresh when a refresh starts; the header stays refreshing and no pull is
     * followed until onRefreshComplete is called.
     */
    public interface RefreshListener {
        void onRefresh2();
    }

    /**
     * 功能描述：添加RefreshListener
     *
     * @param refreshListener 刷新监听器
     */
    public void setOnRefreshListener(RefreshListener refreshListener) {
        // Setting any listener, null included, enables pull handling; with null the header still
        // reacts but triggerRefresh does nothing.
        this.refreshListener = refreshListener;
        refreshEnabled = true;
    }
}
