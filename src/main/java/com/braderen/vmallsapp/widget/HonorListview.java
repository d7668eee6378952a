/*
 * Extends ListView with a pull-to-refresh header inflated from the honor_apear layout and added as
 * a non-selectable header view. Touch events drive a small state machine held in refreshState:
 * moves turn the pull distance into header padding and progress-bar size, and the release decides
 * whether to collapse, refresh or play a reset animation. Entering REFRESHING calls
 * OnRefreshListener, and DONE plays collapse animations that end by calling AfterRefreshListener
 * and RefreshStateListener. The view registers itself as its own scroll listener, records item
 * heights to report a y scroll offset, and forwards scroll callbacks to the listener set through
 * setHonorListener.
 */
package com.braderen.vmallsapp.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderen.vmallsapp.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.DeviceUtil;
import unnamed.LogUtil;

/**
 * 下拉刷新列表控件，通过 honor_apear 属性指定头部布局，兼容两种头部布局的处理。
 */
public class HonorListview extends ListView implements AbsListView.OnScrollListener {

    // 松开刷新状态
    private final static int RELEASE_TO_REFRESH = 0;
    // 下拉刷新状态
    private final static int PULL_TO_REFRESH = 1;
    // 完成后状态
    private final static int DONE = 3;
    // 正在刷新状态
    private final static int REFRESHING = 2;
    /**
     * Handled like REFRESHING on move and release: both are skipped while the state has this
     * value.
     */
    private final static int REFRESH_TO_OPRATION = 4;
    // 下拉超过重置距离的状态
    private final static int RELEASE_TO_RESET = 5;
    /**
     * Shared by all instances; filled once by the static block below and read by stopFling.
     */
    private static Field flingRunnableField;
    private static Method endFlingMethod;

    // 通过反射，把mFlingRunnable的endFling放出来
    static {
        try {
            // Reads AbsListView's private fling runnable field by reflection, then looks up its
            // endFling method on the field's declared type.
            flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
            flingRunnableField.setAccessible(true);
            endFlingMethod = flingRunnableField.getType().getDeclaredMethod("endFling");
            endFlingMethod.setAccessible(true);
        } catch (Exception e) {
            // Any failure in the lookup leaves endFlingMethod null, which turns stopFling into a
            // no-op.
            endFlingMethod = null;
        }
    }

    private ScrollYListener scrollYListener;
    private Context context;
    // 下拉距离的缩放倍数
    private int scale = 1;
    /**
     * Holds one of the state constants above; it starts at DONE (set in initHeadView) and is read
     * by updateState to choose the header UI.
     */
    private int refreshState;
    /**
     * When false, dispatchTouchEvent consumes every event so nothing reaches the list; cleared by
     * startResetAnimation and set again by headRestoreListener.
     */
    private boolean touchEnabled = true;
    /**
     * Pull-to-refresh handling in onTouchEvent runs only once setonRefreshListener has set this to
     * true.
     */
    private boolean touchRefreshEnabled;
    private LayoutInflater inflater;
    private LinearLayout headView;
    private TextView tipsTextView;
    private ProgressBar progressBar;
    private ImageView adImage;
    private int measuredHeight;
    private int measuredWidth;
    private RelativeLayout headContentLayout;
    private RelativeLayout txtLayout;
    private FrameLayout frameLayout;
    // headview 的高度
    private int headHeight;

    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    /**
     * Y of the last ACTION_DOWN; moveY is measured from it for getMoveY.
     */
    int touchDownY;
    /**
     * Adapter position of the first visible row, header included, so 0 means the refresh header is
     * at the top of the list.
     */
    private int firstVisibleItem;
    // 是否由触摸引起滚动，为true时回调滑动位置
    private boolean scrollByTouch;
    // 下拉刷新的回调
    private OnRefreshListener onRefreshListener;
    // 刷新状态的回调
    private RefreshStateListener refreshStateListener;
    private ScrollStateListener stopListener;
    private String pullDownAdPrd = null;
    private String pullDownAdPic = null;
    private int pageSize = 10;

    /**
     * Set by notifyRefresh and cleared once a collapse animation reaches its end value, so
     * AfterRefreshListener fires at most once per notified refresh.
     */
    private boolean pendingAfterRefresh;
    private boolean isOnMeasure;
    /**
     * True while resetHeadLayout or showRefreshingState animates; onTouchMove ignores moves while
     * it is set.
     */
    private boolean isAnimating;
    private boolean refreshTriggered;
    private boolean isRefreshingAnimation;

    private AfterRefreshListener afterRefreshListener;

    /**
     * Runs the two-second auto-finish posted by notifyRefresh; showRefreshingState removes its
     * pending callbacks before a new refresh begins.
     */
    private final Handler autoFinishHandler = new Handler();

    /**
     * True from the first down or move seen while the list shows position 0 until onTouchRelease,
     * and only then does a move change the header.
     */
    private boolean touchTracking;

    // 是否使用另一种头部布局
    private boolean useAlternateLayout;
    private boolean pendingReset;
    private boolean progressMode;

    /**
     * Y where the current pull began; every pull distance is temp - downY.
     */
    private int downY;

    /**
     * Last pull distance at which the default header still grew, used to pin downY once it stops
     * growing.
     */
    private int pullOffset;

    /**
     * Y of the previous move, compared with the current one to tell a downward move from an upward
     * one.
     */
    private int lastTouchY;

    private int moveY;

    // 外部设置的滚动监听，onScroll和onScrollStateChanged都会转发给它
    private AbsListView.OnScrollListener externalScrollListener;

    private int headLayoutId;

    /**
     * Maps an adapter position to the last height and top seen for that row, filled by onScroll
     * and summed by getScrollYr.
     */
    private SparseArray itemOffsets = new SparseArray(0);

    public HonorListview(Context context) {
        this(context, null);
        this.context = context;
    }

    public HonorListview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Every constructor ends here, so the header exists and the scroll listener is registered
     * whichever constructor inflation uses.
     */
    public HonorListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Turns off the list's own overscroll effect; the header padding is the only pull
        // feedback.
        setOverScrollMode(OVER_SCROLL_NEVER);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HonorListview, defStyleAttr, 0);
        // Falls back to sapp_refresh_head when the honor_apear attribute is absent.
        headLayoutId = array.getResourceId(R.styleable.HonorListview_honor_apear, R.layout.sapp_refresh_head);
        array.recycle();
        initHeadView(context, headLayoutId);
        // Registers this view as the ListView's only scroll listener; outside listeners go through
        // setHonorListener and are called from onScroll and onScrollStateChanged.
        super.setOnScrollListener(this);
    }

    /**
     * 停止列表当前的惯性滑动
     *
     * @param listView 需要停止滑动的列表
     */
    public static void stopFling(ListView listView) {
        // Without the reflected method the call does nothing and any fling in progress continues.
        if (endFlingMethod != null) {
            try {
                // Calls endFling on the list's current fling runnable; any exception from the call
                // is caught and logged.
                endFlingMethod.invoke(flingRunnableField.get(listView));
            } catch (Exception e) {
                LogUtil.error("listview-refresh", "com.jallevio.client.view.HonorListview#stop");
            }
        }
    }

    /**
     * @return 当前是否处于onMeasure之后、onLayout之前
     */
    public boolean isMeasuring() {

        return isOnMeasure;
    }

    // 结束刷新，回到done状态
    public void finishRefresh() {
        // Calling this when already DONE does nothing, so repeated calls do not start the collapse
        // animation again.
        if (this.refreshState != DONE) {
            this.refreshState = DONE;
            updateState();
        }

    }

    /**
     * Sizes the square progress bar from a requested height and sets its alpha; requests above 32
     * dp are capped at 32 dp with full alpha.
     */
    private void setHeadHeight(int headheight, ViewGroup.LayoutParams localLayoutParams) {
        float alpha = 1;
        if (headheight > DeviceUtil.dpToPx(context, 32.0F)) {
            localLayoutParams.height = DeviceUtil.dpToPx(context, 32.0F);

        } else {
            // Alpha comes from the height before this call as a fraction of 32 dp, cut to one
            // decimal: a previous height of 48 px against a 96 px cap gives 5 / 10 = 0.5.
            alpha = (int) ((float) localLayoutParams.height / DeviceUtil.dpToPx(context, 32.0F) * 10.0F) / 10.0F;
            localLayoutParams.height = headheight;

        }

        // Width follows height so the progress bar stays square.
        localLayoutParams.width = localLayoutParams.height;
        progressBar.setLayoutParams(localLayoutParams);
        progressBar.setAlpha(alpha);
    }

    /**
     * Runs on every touch, whether or not pull-to-refresh is enabled, so getMoveY tracks all
     * drags.
     */
    private void recordTouchPosition(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下事件，记录按下时的手指的位置
                touchDownY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 滑动事件，计算出滑动的距离
                moveY = (int) ev.getY() - touchDownY;
                break;
            default:
                break;
        }
    }

    public int getMoveY() {
        return moveY;
    }

    /**
     * 处理手指抬起事件
     *
     * @param event
     */
    private void onTouchRelease(MotionEvent event) {
        // A release during a refresh leaves the state alone; only the tracking fields at the end
        // are reset.
        if (!(refreshState == REFRESHING || refreshState == REFRESH_TO_OPRATION)) {

            if (refreshState == PULL_TO_REFRESH) {
                // 刷新状态设为done，并更新listview
                refreshState = DONE;
                updateState();
                LogUtil.info("listview-refresh", "由下拉刷新状态，到done状态");
            }
            // Checked after the PULL_TO_REFRESH branch, which has already moved that state to
            // DONE, so at most one of these branches changes the state.
            if (refreshState == RELEASE_TO_REFRESH) {
                refreshState = REFRESHING;
                updateState();
                // updateState above has already run showRefreshingState; with both ad values set
                // the state then goes straight to DONE and the header collapses.
                if (getPullDownAdPrd() != null && getPullDownAdPic() != null) {
                    refreshState = DONE;
                    updateState();
                } else {
                    LogUtil.info("listview-refresh", "无下拉广告，或不可跳转");
                    // Only the index header layout with an ad picture keeps the header at the
                    // released pull depth, divided by scale, less headHeight.
                    if (headLayoutId == R.layout.sapp_refresh_head_index && getPullDownAdPic() != null) {
                        headView.setPadding(0, ((int) event.getY() - downY) / scale - headHeight, 0, 0);
                    }
                }
            }
            // A release past the reset distance plays the reset animation instead of refreshing.
            if (refreshState == RELEASE_TO_RESET) {
                startResetAnimation();

            }
        }
        // Tracking fields are cleared on every release, so the next pull measures from a new
        // downY.
        touchTracking = false;
        downY = 0;
        lastTouchY = 0;
        pullOffset = 0;
    }

    /**
     * Opens the header fully: padding top animates from -(headHeight - 125 dp) to 0 over 800 ms
     * while touch is blocked.
     */
    private void startResetAnimation() {
        // Stops any fling first so list scrolling does not compete with the padding animation.
        stopFling(this);
        tipsTextView.setVisibility(View.GONE);
        // Touch stays disabled until headRestoreListener's end callback sets it back.
        touchEnabled = false;
        ValueAnimator valueAniator = ValueAnimator.ofInt(
                -(headHeight - DeviceUtil.dpToPx(context, 125.0F)), 0);
        valueAniator.setDuration(800);
        valueAniator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                headView.setPadding(0, value, 0, 0);

            }
        });
        // refreshEndListener reports true to RefreshStateListener at start and end and clears the
        // text background when the animation finishes.
        valueAniator.addListener(refreshEndListener);
        valueAniator.start();
    }

    /**
     * Start sets isRefreshingAnimation; start and end both report the refreshing state as true.
     */
    private Animator.AnimatorListener refreshEndListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            if (refreshStateListener != null) {
                refreshStateListener.onRefreshStateChanged(true);
            }
            isRefreshingAnimation = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (refreshStateListener != null) {
                refreshStateListener.onRefreshStateChanged(true);
            }
            txtLayout.setBackgroundResource(R.color.transparent);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    };

    /**
     * Undoes the reset animation's effects: reports false, restores the text background, shows the
     * tips, re-enables touch and clears isRefreshingAnimation.
     */
    private Animator.AnimatorListener headRestoreListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (refreshStateListener != null) {
                refreshStateListener.onRefreshStateChanged(false);
            }
            txtLayout.setBackgroundResource(R.drawable.over_bg);
            tipsTextView.setVisibility(View.VISIBLE);
            touchEnabled = true;
            isRefreshingAnimation = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    };

    /**
     * 重置状态时移动，下拉距离回落到重置距离以内则转为松开刷新状态
     *
     * @param temp
     */
    private void handleTopMove(int temp) {
        // Pins the list at position 0 so the finger moves the header rather than the rows.
        setSelection(0);
        // The test uses the raw pull without dividing by scale: with scale 1, a pull back under
        // 125 dp returns the state to RELEASE_TO_REFRESH.
        if (temp - downY < DeviceUtil.dpToPx(context, 125 * scale)) {
            refreshState = RELEASE_TO_REFRESH;
            LogUtil.info("listview-refresh", "由松开开启状态转变到松手刷新状态");
        }
    }

    /**
     * 松开刷新状态时移动，根据下拉距离切换状态
     *
     * @param temp
     */
    private void handlePullStep(int temp) {
        // Only the alternate layout changes state here; in the default layout RELEASE_TO_REFRESH
        // is left to handleDownMove.
        setSelection(0);
        if (useAlternateLayout) {
            // Below 55 dp the state drops back to PULL_TO_REFRESH, and from 125 dp up it becomes
            // RELEASE_TO_RESET; the band in between keeps RELEASE_TO_REFRESH.
            if (temp - downY < DeviceUtil.dpToPx(context, 55 * scale)) {
                refreshState = PULL_TO_REFRESH;
                updateState();
            } else if (temp - downY >= DeviceUtil.dpToPx(context, 125 * scale)) {
                // No updateState here: RELEASE_TO_RESET has no case there, and onTouchMove then
                // calls handleTopMove for this state.
                refreshState = RELEASE_TO_RESET;
            }
        }
    }

    /**
     * 如果移动过程中，是下拉状态，处理相关逻辑
     *
     * @param temp
     */
    private void handleDownMove(int temp) {
        // Called from onTouchMove for both PULL_TO_REFRESH and RELEASE_TO_REFRESH, possibly after
        // handlePullStep has already moved the state.
        setSelection(0);
        if (useAlternateLayout) {
            // In the alternate layout a pull of 55 dp or more switches to RELEASE_TO_REFRESH;
            // shorter pulls keep the current state.
            if (temp - downY >= DeviceUtil.dpToPx(context, 55 * scale)) {
                refreshState = RELEASE_TO_REFRESH;
                updateState();
            }
        } else {
            // 如果移动的时候，moveY的位移大于完整高度，否则即为回复DONE状态
            if ((temp - downY) / scale >= DeviceUtil.dpToPx(context, 64 * scale)) {
                refreshState = RELEASE_TO_REFRESH;
                updateState();
                LogUtil.info("listview-refresh", "由done或者下拉刷新状态转变到松开刷新");
            } else if ((temp - downY) / scale < DeviceUtil.dpToPx(context, 64 * scale)) {
                refreshState = DONE;
            } else if (temp - downY > 0) {
                return;
            } else {
                // 相当于一个重置
                refreshState = DONE;
                updateState();
                LogUtil.info("listview-refresh", "由DOne或者下拉刷新状态转变到done状态");
            }
        }
    }

    /**
     * 更新刷新的各状态UI
     */
    private void updateState() {
        // RELEASE_TO_RESET and REFRESH_TO_OPRATION have no case, so setting them changes no header
        // UI here.
        switch (refreshState) {
            case RELEASE_TO_REFRESH:
                showReleaseState();
                break;
            case PULL_TO_REFRESH:
                showPullDownState();
                break;
            case REFRESHING:
                showRefreshingState();
                break;
            case DONE:
                collapseHead();
                break;
            default:
                break;
        }
    }

    public void setAfterRefresh(AfterRefreshListener afterRefresh) {
        this.afterRefreshListener = afterRefresh;
    }

    /**
     * 设置当前header layout
     */
    private void initHeadView(Context context, int layoutId) {

        // The header is inflated without a parent, so its layout params are unset until it is
        // added to the list.
        inflater = LayoutInflater.from(context);
        // The cast needs the root of the honor_apear layout to be a LinearLayout.
        headView = (LinearLayout) inflater.inflate(layoutId, null);
        progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
        tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
        adImage = (ImageView) headView.findViewById(R.id.adimg);
        txtLayout = (RelativeLayout) headView.findViewById(R.id.txt_layout);
        frameLayout = (FrameLayout) headView.findViewById(R.id.framlayout);

        // 拿到大体布局
        headContentLayout = (RelativeLayout) headView.findViewById(R.id.head_contentLayout);

        // Measures the header before any layout pass so headHeight is known for the first pull.
        measureView(headView);

        measuredHeight = headView.getMeasuredHeight();
        headHeight = measuredHeight;

        measuredWidth = headView.getMeasuredWidth();

        // 将刷新布局添加到listview头部中
        addHeaderView(headView, null, false);

        // 为下拉箭头添加动画
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Both rotations spin about the view's centre with a linear speed and keep their end angle
        // after finishing.
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setFillAfter(true);
        flipUpAnimation.setDuration(250L);
        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200L);
        flipDownAnimation.setFillAfter(true);
        // The list starts in DONE with touch refresh off until setonRefreshListener is called.
        refreshState = DONE;
        touchRefreshEnabled = false;

    }

    /**
     * 测量View的尺寸
     */
    private void measureView(View child) {
        // Views without layout params are measured as MATCH_PARENT wide and WRAP_CONTENT tall.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The width spec comes from a zero parent spec with the child's width param.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec = 0;
        // A fixed positive height caps the measurement at that size with AT_MOST; any other value
        // measures UNSPECIFIED so the header reports its natural content height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public boolean getIsOnMeasure() {
        return isOnMeasure;
    }

    // 根据已记录的各item高度计算列表在y轴的滚动距离
    private int getScrollYr() {
        // Sums the recorded heights of every row above the first visible one; rows never seen by
        // onScroll count as 0.
        int height = 0;
        for (int i = 0; i < firstVisibleItem; i++) {
            ItemOffset offset = (ItemOffset) itemOffsets.get(i);
            if (offset != null) {
                height += offset.height;
            }
        }
        // A missing record for the first row counts as top 0.
        ItemOffset firstItem = (ItemOffset) itemOffsets.get(firstVisibleItem);
        if (firstItem == null) {
            firstItem = new ItemOffset();
        }
        // Subtracting a top that is zero or negative adds the hidden part of the first row:
        // heights 300 and 200 with the first row's top at -50 give 500 + 50 = 550.
        return height - firstItem.top;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (null != externalScrollListener) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        System.out.println(">>>>>>>>>>>>>>>>" + firstVisibleItem);
        // Stored for getScrollYr and for the position-0 checks in onTouchEvent and onTouchMove.
        this.firstVisibleItem = firstVisibleItem;
        View itemView = view.getChildAt(0);
        if (itemView != null) {
            // Reuses any record for this position so only its height and top change.
            ItemOffset offset = (ItemOffset) itemOffsets.get(firstVisibleItem);
            if (offset == null) {
                offset = new ItemOffset();
            }
            offset.height = itemView.getHeight();
            offset.top = itemView.getTop();
            // Stores the record under this position, replacing any earlier entry for the same key.
            itemOffsets.append(firstVisibleItem, offset);

            // scrollByTouch is set on every move and by setScrollByTouch; the offset is only
            // reported while it is true.
            if (scrollByTouch) {
                int scrollYr = getScrollYr();
                if (scrollYListener != null) {
                    scrollYListener.onScrollY(scrollYr);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The stop listener is called before the outside scroll listener.
        if (null != stopListener) {
            stopListener.onScrollStateUpdate(view, scrollState);
        }
        if (null != externalScrollListener) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * 动画进行中时拦截所有触摸事件
     *
     * @param ev on touch event
     * @return boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the reset animation blocks touch, every event is reported as consumed and never
        // reaches the list.
        if (this.touchEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    /**
     * 当前手指触控的时候，执行的方法。
     * 设置了刷新监听后才处理下拉刷新。
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // Runs before the enabled check so getMoveY works even without a refresh listener.
        recordTouchPosition(ev);
        if (touchRefreshEnabled) {
            switch (ev.getAction()) {
                // 手刚触屏，执行
                case MotionEvent.ACTION_DOWN:
                    // 当前listivew第一个item的位置为0，且不在touch中,开启控制
                    if (firstVisibleItem == 0 && !touchTracking) {
                        // Tracking starts only when the header row is at the top; pulls started
                        // further down are picked up in onTouchMove once position 0 shows.
                        touchTracking = true;
                        downY = (int) ev.getY();
                    }
                    touchDownY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Any drag switches on offset reporting in onScroll.
                    scrollByTouch = true;
                    onTouchMove(ev);
                    break;
                case MotionEvent.ACTION_UP:
                    // moveY is cleared after the release so getMoveY reads 0 between gestures.
                    onTouchRelease(ev);
                    moveY = 0;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancel in RELEASE_TO_RESET collapses the header instead of opening it.
                    // moveY is reset only on ACTION_UP.
                    if (refreshState == RELEASE_TO_RESET) {
                        refreshState = DONE;
                        updateState();
                    }
                    // After the cancel check, the same release logic runs, so a cancel in
                    // RELEASE_TO_REFRESH still starts a refresh.
                    onTouchRelease(ev);
                    break;

                default:
                    break;
            }
        }

        return super.onTouchEvent(ev);

    }

    private void onTouchMove(MotionEvent ev) {
        // All pull distances below are temp - downY in raw pixels of this view.
        int temp = (int) ev.getY();
        // Starts tracking in the middle of a gesture when the list scrolls back to position 0,
        // using the current y as the pull origin.
        if (!touchTracking && firstVisibleItem == 0) {
            LogUtil.info("listview-refresh", "在move时候记录下位置");
            touchTracking = true;
            downY = temp;
        }
        // Moves are ignored while refreshing, in REFRESH_TO_OPRATION, without tracking, or while a
        // header animation runs.
        if (!(refreshState == REFRESHING || !touchTracking || refreshState == REFRESH_TO_OPRATION || isAnimating)) {
            // These checks run one after another on the same refreshState, so one move can pass
            // through several handlers as the state changes.
            if (refreshState == RELEASE_TO_REFRESH) {
                handlePullStep(temp);
            }
            if (refreshState == PULL_TO_REFRESH || refreshState == RELEASE_TO_REFRESH) {
                handleDownMove(temp);
            }
            // From DONE any downward pull opens PULL_TO_REFRESH and an upward pull re-applies
            // DONE.
            if (refreshState == DONE) {
                if (temp - downY > 0) {
                    refreshState = PULL_TO_REFRESH;
                    updateState();
                } else if (temp - downY < 0) {
                    refreshState = DONE;
                    updateState();
                }
            }
            if (refreshState == RELEASE_TO_RESET) {
                handleTopMove(temp);
            }

            // The header is resized only in pulling states; in DONE it is left to the collapse
            // animation.
            if (refreshState == PULL_TO_REFRESH || refreshState == RELEASE_TO_REFRESH
                    || refreshState == RELEASE_TO_RESET) {
                // The alternate header slides in with top padding -headHeight + pull / scale, so a
                // pull of headHeight * scale px brings the padding to 0.
                if (useAlternateLayout) {
                    measureView(headView);
                    LogUtil.debug("refresh","padding top = " + headView.getPaddingTop() + "; headView hhhhhh= " + headView.getMeasuredHeight());
                    headView.setPadding(0,
                            -headHeight
                                    + (temp - this.downY) / scale, 0, 0);
                } else {
                    // 如果是红包雨活动
                    if (progressMode) {
                        // A progress bar without layout params gets default params that are only
                        // applied through setLayoutParams.
                        ViewGroup.LayoutParams localLayoutParams = progressBar.getLayoutParams();
                        if (localLayoutParams == null) {
                            localLayoutParams = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        // Below 32 dp the progress bar grows to half of a downward pull and the
                        // content padding follows a quarter of it; on an upward move the bar only
                        // shrinks.
                        if (localLayoutParams.height < DeviceUtil.dpToPx(context, 32.0F)) {

                            // temp >= lastTouchY means the finger is moving down or holding still.
                            if (temp >= lastTouchY) {
                                setHeadHeight(
                                        (int) ((temp - downY) / 2.0f),
                                        localLayoutParams);
                                headContentLayout.setPadding(0,
                                        (int) ((temp - downY) / 4.0F), 0, (int) ((temp - downY) / 4.0f));
                            } else {
                                headContentLayout.setPadding(0,
                                        (int) ((temp - downY) / 4.0F), 0, (int) ((temp - downY) / 4.0f));
                                int dropY = (int) ((temp - downY) / 2.0f);
                                if (dropY < localLayoutParams.height) {
                                    localLayoutParams.height = dropY;
                                    localLayoutParams.width = localLayoutParams.height;
                                    progressBar.setLayoutParams(localLayoutParams);
                                }
                            }
                        } else {
                            // Once the bar has reached 32 dp, the header's top padding follows the
                            // pull minus the content height and is applied only while it is 0 or
                            // less.
                            LogUtil.debug("refresh", "head h =" + headHeight);
                            int rawHead = -headHeight
                                    + (temp - downY) / scale;
                            int head = rawHead - headContentLayout.getMeasuredHeight();
                            LogUtil.debug("refresh", rawHead + "a ; set p a d d in g = " + head);
                            if (head <= 0) {
                                headView.setPadding(0,
                                        head, 0, 0);
                            }

                            // When that padding is at or below -headHeight and the finger moves
                            // up, the content padding and bar shrink with the pull.
                            if (head <= -headHeight && temp < lastTouchY) {
                                headContentLayout.setPadding(0,
                                        (int) ((temp - downY) / 4.0F), 0, (int) ((temp - downY) / 4.0f));

                                int dropY = (int) ((temp - downY) / 2.0f);
                                if (dropY < localLayoutParams.height) {
                                    localLayoutParams.height = dropY;
                                    localLayoutParams.width = localLayoutParams.height;
                                    progressBar.setLayoutParams(localLayoutParams);
                                }
                            }
                        }
                    } else {
                        // Default header: the progress bar and content padding stretch with the
                        // pull until the measured header reaches 128 dp.
                        ViewGroup.LayoutParams localLayoutParams = progressBar.getLayoutParams();
                        if (localLayoutParams == null) {
                            localLayoutParams = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        // Re-measures every move because the content padding set below changes the
                        // header's height.
                        measureView(headView);
                        headHeight = headView.getMeasuredHeight();
                        // While the header is under 128 dp and the finger moves down: a 200 px
                        // pull asks for a 100 px bar (capped at 32 dp) and 50 px of top and bottom
                        // content padding.
                        if (headHeight < DeviceUtil.dpToPx(context, 128.0F) && temp >= lastTouchY) {
                            if (localLayoutParams.height < DeviceUtil.dpToPx(context, 32.0F)) {
                                setHeadHeight((int) ((temp - downY) / 2.0f), localLayoutParams);
                            }
                            headContentLayout.setPadding(0, (int) ((temp - downY) / 4.0F), 0, (int) ((temp - downY) / 4.0f));
                            // Saves the last pull at which the header still grew so the clamp
                            // below can hold it.
                            pullOffset = temp - downY;
                            LogUtil.debug("listview-refresh", (temp - downY) + "向xia滑动" + headHeight + "last Padding = " + ((int) ((temp - downY) / 4.0F)));
                        } else {
                            // Once temp itself is at least 128 dp and the finger still moves down,
                            // downY moves with the finger so the pull stays at pullOffset and the
                            // header stops growing.
                            if (temp >= DeviceUtil.dpToPx(context, 128.0F) && temp >= lastTouchY) {
                                LogUtil.debug("refresh", "向xia滑bu动了" + headHeight);
                                // Example: with pullOffset 300 and temp 900, downY becomes 600,
                                // and the next upward move shrinks the header from a 300 px pull.
                                downY = temp - pullOffset;
                            } else {
                                // On an upward move the padding follows the shorter pull and the
                                // bar only gets smaller, never larger.
                                if (temp < lastTouchY) {
                                    LogUtil.debug("refresh", (temp - downY) + "向上滑动" + "-h:" + headHeight + "First Padding = " + ((int) ((temp - downY) / 4.0F)));
                                    headContentLayout.setPadding(0, (int) ((temp - downY) / 4.0F), 0, (int) ((temp - downY) / 4.0f));
                                    int dropY = (int) ((temp - downY) / 2.0f);
                                    if (dropY < localLayoutParams.height) {
                                        localLayoutParams.height = dropY;
                                        localLayoutParams.width = localLayoutParams.height;
                                        progressBar.setLayoutParams(localLayoutParams);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Updated only on moves that pass the guard, so lastTouchY still holds the last
            // handled y when moves are ignored.
            lastTouchY = temp;
        }
    }

    private void showReleaseState() {

        // The alternate layout shows white tip text in place of the progress bar; the default
        // layout shows the bar and hides the text.
        if (useAlternateLayout) {
            progressBar.setVisibility(View.GONE);
            tipsTextView.setVisibility(View.VISIBLE);
            tipsTextView.setTextColor(getResources().getColor(R.color.white));
        } else {
            if (adImage != null) {
                adImage.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.VISIBLE);
            tipsTextView.setVisibility(View.GONE);
        }
        LogUtil.info("listview-refresh", "当前状态，松开刷新");
    }

    private void showPullDownState() {
        if (useAlternateLayout) {
            progressBar.setVisibility(View.GONE);
            tipsTextView.setVisibility(View.VISIBLE);
            tipsTextView.setTextColor(getResources().getColor(R.color.white));
            tipsTextView.setText(getContext().getString(R.string.down_refresh));
        } else {
            progressBar.setVisibility(View.VISIBLE);
            tipsTextView.setVisibility(View.GONE);
            if (adImage != null) {
                adImage.setVisibility(View.VISIBLE);
            }
            LogUtil.info("listview-refresh", "当前状态，下拉刷新");
        }
        // Reports true on each entry into PULL_TO_REFRESH.
        if (refreshStateListener != null) {
            refreshStateListener.onRefreshStateChanged(true);
        }
    }

    /**
     * show refresh state
     */
    private void showRefreshingState() {
        // Drops any auto-finish still queued from an earlier refresh before a new one can post its
        // own.
        autoFinishHandler.removeCallbacksAndMessages(null);
        if (useAlternateLayout) {
            progressBar.setVisibility(View.GONE);
            tipsTextView.setVisibility(View.VISIBLE);
            tipsTextView.setText(getContext().getString(R.string.is_refresh));
            notifyRefresh();
        } else {
            // Set before the padding animation so moves are ignored while it runs; resetHeadLayout
            // clears it when its animations finish.
            isAnimating = true;
            // A non-empty ad product value notifies at once, without the padding animation or the
            // progress-bar change below.
            if (null != getPullDownAdPrd() && !"".equals(getPullDownAdPrd())) {
                notifyRefresh();
            } else {
                // Starts from the content padding left by the pull, which onTouchMove sets to a
                // quarter of the pull distance.
                int startValue = headContentLayout.getPaddingTop();
                final int targetValue = DeviceUtil.dpToPx(context, 16.0F);
                // Shrinks the content padding back to 16 dp before notifying. The listener fires
                // once, on the first frame whose value equals the target, so an animator
                // cancelled before reaching it never notifies.
                if (startValue > DeviceUtil.dpToPx(context, 16.0F)) {
                    ValueAnimator valueAniator = ValueAnimator.ofInt(startValue, targetValue);
                    valueAniator.setDuration(400);
                    valueAniator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (int) animation.getAnimatedValue();
                            headContentLayout.setPadding(0, value, 0, value);
                            if (value == targetValue) {
                                animation.removeUpdateListener(this);
                                notifyRefresh();
                            }
                        }
                    });
                    valueAniator.start();
                } else {
                    notifyRefresh();
                }
                // The progress bar is shown at once, while the padding animation may still be
                // running.
                progressBar.setVisibility(View.VISIBLE);
                tipsTextView.setVisibility(View.GONE);
            }
            tipsTextView.setText(getContext().getString(R.string.is_refresh));
            if (adImage != null) {
                adImage.setVisibility(View.VISIBLE);
            }
        }

        LogUtil.info("listview-refresh", "当前状态,正在刷新...");
    }

    private void notifyRefresh() {
        // Both flags are set even without a listener; pendingAfterRefresh lets the next collapse
        // call AfterRefreshListener.
        refreshTriggered = true;
        pendingAfterRefresh = true;
        if (null != onRefreshListener) {
            // A listener that calls finishRefresh inside onRefresh leaves the state DONE, so no
            // timer is posted.
            onRefreshListener.onRefresh();
            // 2秒后仍在刷新则自动结束
            if (refreshState == REFRESHING) {
                // Re-checks the state when the timer runs, so a refresh already finished is not
                // collapsed again.
                autoFinishHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshState == REFRESHING) {
                            refreshState = DONE;
                            updateState();
                        }
                    }
                }, 2000L);
            }
        }
    }

    private void collapseHead() {

        // The alternate header collapses by animating its top padding back to -headHeight, unless
        // pendingReset asks for resetHeadLayout once.
        if (useAlternateLayout) {
            if (pendingReset) {
                pendingReset = false;
                resetHeadLayout();
            } else {
                // Starts from the current padding, so a collapse from any pull depth ends at
                // -headHeight after 400 ms.
                int startValue = headView.getPaddingTop();
                txtLayout.setBackgroundResource(R.drawable.over_bg);
                ValueAnimator valueAniator = ValueAnimator.ofInt(startValue, -headHeight);
                LogUtil.info("listview-refresh", "正在刷新 startValue..." + startValue);
                LogUtil.info("listview-refresh", "正在刷新 -headContentHeight..." + -headHeight);
                valueAniator.setDuration(400);
                valueAniator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        headView.setPadding(0, value, 0, 0);
                        LogUtil.info("listview-refresh", "正在刷新shouqi..." + value);
                        // Calls AfterRefreshListener on the frame that reaches -headHeight, only
                        // once per notified refresh.
                        if (value == -headHeight && pendingAfterRefresh) {
                            if (afterRefreshListener != null) {
                                afterRefreshListener.onAfterRefresh();
                            }
                            pendingAfterRefresh = false;
                        }
                    }
                });
                valueAniator.start();
            }
        } else {
            // In progressMode the header is first slid to -headHeight, then collapseHead runs
            // again and, finding the padding already there, resets the bar.
            if (progressMode) {
                LogUtil.debug("refresh", "红包雨---");
                int startValue = headView.getPaddingTop();

                // A padding already at or above the collapsed value skips the slide and goes
                // straight to resetHeadLayout.
                if (startValue > -headHeight) {
                    ValueAnimator valueAniator = ValueAnimator.ofInt(startValue, -headHeight);
                    valueAniator.setDuration(400);
                    valueAniator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (int) animation.getAnimatedValue();
                            headView.setPadding(0, value, 0, 0);
                            // The repeat call sees a padding of -headHeight, so it goes on to
                            // resetHeadLayout.
                            if (value == -headHeight) {
                                // 头部收起后再次执行，回弹progressbar
                                collapseHead();
                            }
                        }
                    });
                    valueAniator.start();
                    return;
                }
                LogUtil.debug("refresh", "再回弹 progressbar");
            }

            // The default header keeps its padding and only has its progress bar and content
            // padding reset.
            resetHeadLayout();
        }
    }

    /**
     * Runs two 400 ms animators side by side: one shrinks the square progress bar to 0, the other
     * brings the content padding to 0.
     */
    private void resetHeadLayout() {
        // Blocks onTouchMove until the animators set isAnimating back to false at their end
        // values.
        isAnimating = true;
        int startValue = headContentLayout.getPaddingTop();
        ViewGroup.LayoutParams localLayoutParams = progressBar.getLayoutParams();
        if (localLayoutParams == null) {
            localLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final ViewGroup.LayoutParams finalParams = localLayoutParams;
        // Starts from the bar's current height, so a bar already at 0 animates from 0 to 0.
        ValueAnimator progressBarRecovery = ValueAnimator.ofInt(finalParams.height, 0);
        ValueAnimator InnerValueAniator = ValueAnimator.ofInt(startValue, 0);
        InnerValueAniator.setDuration(400);
        progressBarRecovery.setDuration(400);
        progressBarRecovery.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                finalParams.height = value;
                finalParams.width = finalParams.height;
                progressBar.setLayoutParams(finalParams);
                // The bar reaching 0 is the point where AfterRefreshListener fires, once per
                // notified refresh.
                if (value == 0 && pendingAfterRefresh) {
                    if (afterRefreshListener != null) {
                        afterRefreshListener.onAfterRefresh();
                    }
                    pendingAfterRefresh = false;
                }
                // Both animators write isAnimating, so moves resume when whichever animator
                // updates last reaches 0.
                isAnimating = !(value == 0);
            }
        });

        InnerValueAniator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                headContentLayout.setPadding(0, value, 0, value);

                // Padding 0 is the resting content padding set at the end of every reset.
                if (value == 0) {
                    isAnimating = false;
                } else {
                    isAnimating = true;
                }

            }
        });

        // Only the padding animator carries resetListener, so showDoneState runs when it ends.
        progressBarRecovery.start();
        // resetListener calls showDoneState when the padding animation ends.
        InnerValueAniator.addListener(resetListener);
        InnerValueAniator.start();
    }

    /**
     * Only the end callback does work; cancel and repeat are ignored.
     */
    private Animator.AnimatorListener resetListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Shows the DONE UI only after the reset animation has finished, not when the state
            // changes.
            showDoneState();
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    };

    /**
     * show done state
     */
    private void showDoneState() {
        // Hides the progress bar and any ad image and restores the pull-down tip text.
        progressBar.setVisibility(View.GONE);
        tipsTextView.setText(getContext().getString(R.string.down_refresh));
        if (adImage != null) {
            adImage.setVisibility(View.GONE);
        }

        LogUtil.info("listview-refresh", "当前状态，done");
        // 恢复刷新状态
        if (refreshStateListener != null) {
            // Reports false, the counterpart of the true sent when a pull begins.
            refreshStateListener.onRefreshStateChanged(false);
        }
    }

    /**
     * 设置是否由触摸引起滚动
     *
     * @param onScrollTop 为true时在onScroll中回调滑动位置
     */
    public void setScrollByTouch(boolean onScrollTop) {
        // onTouchEvent also sets this to true on every move, so a false value set here lasts only
        // until the next drag.
        this.scrollByTouch = onScrollTop;
    }

    public ImageView getAdimg() {
        return adImage;
    }

    public View getHeadView() {
        return headView;
    }

    public String getPullDownAdPic() {
        return pullDownAdPic;
    }

    public String getPullDownAdPrd() {
        return pullDownAdPrd;
    }

    public RelativeLayout getHeadContentLayout() {
        return headContentLayout;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public void setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    /**
     * Use this in place of setOnScrollListener; the view keeps itself registered and calls this
     * listener first in both scroll callbacks.
     */
    public void setHonorListener(AbsListView.OnScrollListener listener) {
        this.externalScrollListener = listener;
    }

    /**
     * Enables pull-to-refresh even when the listener is null. In that case notifyRefresh only sets
     * refreshTriggered and pendingAfterRefresh.
     */
    public void setonRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        this.touchRefreshEnabled = true;
    }

    /**
     * Lets callers set the measuring flag directly; onMeasure and onLayout overwrite it on the
     * next pass.
     */
    public void setOnMeasure(boolean s) {
        isOnMeasure = s;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clears the flag set in onMeasure, so isMeasuring is true only between a measure and the
        // next layout.
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set before the superclass measures so code run during measuring sees true.
        isOnMeasure = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 定义下拉时滚动监听接口
     */
    public interface ScrollYListener {
        /**
         * 获取当前滑动位置
         *
         * @param scrollY 在y轴的位置
         */
        void onScrollY(int scrollY);
    }

    /**
     * Called from notifyRefresh when a refresh starts; the listener should call finishRefresh, or
     * the view collapses by itself after two seconds.
     */
    public interface OnRefreshListener {
        /**
         * 当下拉刷新时触发
         */
        void onRefresh();
    }

    /**
     * item的高度和顶部偏移
     */
    class ItemOffset {
        /**
         * Last measured height and top of the row, both in pixels.
         */
        int height = 0;
        int top = 0;
    }

    /**
     * Called once after a notified refresh, when the collapse animation has finished hiding the
     * header or the progress bar.
     */
    public interface AfterRefreshListener {
        void onAfterRefresh();
    }

    /**
     * Receives true as a pull begins or the reset animation runs, and false when the header
     * returns to rest.
     */
    public interface RefreshStateListener {
        /**
         * 当前刷新状态
         *
         * @param state
         */
        void onRefreshStateChanged(boolean state);
    }

    /**
     * Called on every scroll-state change, before the listener set through setHonorListener.
     */
    public interface ScrollStateListener {

        void onScrollStateUpdate(AbsListView view, int scrollState);
    }
}
