/*
 * A ListView with a pull-to-refresh header whose padding and progress-bar size follow the finger,
 * plus a per-position height cache that turns scroll events into a pixel offset. Touch events go
 * through onTouchEvent to handleMove and handleRelease, which move a state field among DONE,
 * PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING. updateHeaderView maps each state change onto
 * the header. Entering REFRESHING animates the padding and then calls the RefreshListener;
 * finishRefresh animates the header away again. Pull handling stays off until setOnRefreshListener
 * is called, and the animating flag set by the header animations blocks drag updates while they
 * run.
 */
package com.jallevio.client.framework.view;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallevio.client.framework.R;

import unnamed.Logger2;
import unnamed.CommonUtils2;

/**
 * 自定义下拉刷新的listview
 *
 */
public class MeasureListView extends ListView implements AbsListView.OnScrollListener {
    private TextView tipsTextView;
    private RotateAnimation flipAnimation;
    private RotateAnimation reverseAnimation;
    private int currentHeaderHeight;
    // 实际的padding的距离与界面上偏移距离的比例
    private final static int RATIO = 1;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 0;
    private static final int REFRESHING = 2;
    private static final int DONE = 3;
    private static final int LOADING = 4;
    private LayoutInflater inflater;
    /**
     * Inflated from the layout chosen in the constructor and added as a non-selectable list
     * header, so it is adapter position 0 and firstVisibleItem == 0 means the header row is at the
     * top.
     */
    private LinearLayout headerView;
    // 当前状态
    private int state;
    private int headerHeight;
    private Context context;
    // 是否正在动画
    private boolean animating;
    // 是否正在计量
    private boolean measuring;
    // 是否启用下拉刷新
    private boolean refreshEnabled;
    private RefreshListener refreshListener;
    // 第一个可以见项目 的索引
    private int firstVisibleItem;
    // 记录down时候的Y坐标
    private int startY;
    // 记录最后一次滑动位置
    private int lastY;
    // 是否正在拉伸
    private boolean pulling;
    private boolean pendingReset;
    // 保存item位置信息的集合
    private SparseArray itemInfos = new SparseArray(0);
    private ScrollListener scrollListener;
    private ProgressBar progressBar;
    /**
     * The drag distance most recently applied to the header padding. handleMove uses it to rebase
     * startY once the header stops growing.
     */
    private int pullOffset;

    public MeasureListView(Context context) {
        this(context, null);
    }

    public MeasureListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasureListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The header layout comes from the apear attribute of the HonorListview styleable and
        // defaults to refresh_head.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.HonorListview, defStyle, 0);

        int resId = attributes.getResourceId(R.styleable.HonorListview_apear, R.layout.refresh_head);
        attributes.recycle();
        initHeader(context, resId);
        // Registering through super makes this view its own scroll listener, so onScroll can keep
        // firstVisibleItem current. Outside code receives scroll events through setScrollListener;
        // a later external setOnScrollListener call would replace this registration and stop that
        // tracking.
        super.setOnScrollListener(this);

    }

    /**
     * @param context
     * @param headerLayoutId 初始化header布局
     */
    private void initHeader(Context context, int headerLayoutId) {
        inflater = LayoutInflater.from(context);
        headerView = (LinearLayout) inflater.inflate(headerLayoutId, null);
        progressBar = headerView.findViewById(R.id.head_progressBar);
        tipsTextView = headerView.findViewById(R.id.head_tipsTextView);

        // 计算headerView的size动作
        measureView(headerView);

        // measureView has just forced a measure pass with no parent, so the header height is known
        // before the first layout.
        headerHeight = headerView.getMeasuredHeight();
        // Setting the top padding to minus the measured height pushes the header content fully
        // above the list.
        currentHeaderHeight = headerHeight;

        // 初始化padding动作
        headerView.setPadding(0, -1 * currentHeaderHeight, 0, 0);
        // Adding the header with isSelectable false keeps it out of item selection and clicks.
        headerView.invalidate();
        // 添加Header到ListView
        addHeaderView(headerView, null, false);

        flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        flipAnimation.setInterpolator(new LinearInterpolator());
        flipAnimation.setFillAfter(true);
        flipAnimation.setDuration(250);

        reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        reverseAnimation.setDuration(200);
        reverseAnimation.setFillAfter(true);

        state = DONE;
        refreshEnabled = false;
    }

    /**
     * Reports true from the start of a measure pass until the next layout begins. A measure that
     * is not followed by a layout leaves it true.
     */
    public boolean isMeasuring() {
        return measuring;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuring = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        measuring = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onListScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // handleMove and onTouchEvent read this field to allow a pull only when the list is at its
        // top.
        this.firstVisibleItem = firstVisibleItem;
        View firstVisibleChild = view.getChildAt(0);
        if (firstVisibleChild != null) {
            // The offset cache is updated whenever a child exists, even if no scrollListener is
            // set. The offset is forwarded only to a listener.
            int offsetY = computeScrollOffset(firstVisibleChild, firstVisibleItem);
            if (scrollListener != null) {
                scrollListener.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                scrollListener.onScrollOffset(offsetY);
            }

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event always reaches super afterwards, so normal list scrolling continues while the
        // header is being pulled.
        if (refreshEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull is armed on DOWN only if the header row is already first visible.
                    // Otherwise handleMove arms it later, once the list reaches the top
                    // mid-gesture.
                    if (firstVisibleItem == 0 && !pulling) {
                        pulling = true;
                        startY = (int) event.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handleRelease();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Setting any listener, even null, enables pull handling. notifyRefresh skips a null listener.
     */
    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
        refreshEnabled = true;
    }

    private void handleMove(MotionEvent event) {
        int currentY = (int) event.getY();
        // When the list reaches the top during a drag, startY is rebased to the current finger
        // position, so the pull distance starts at zero.
        if (!pulling && firstVisibleItem == 0) {
            Logger2.INSTANCE.i("MeasureListView", "在move时候记录下位置");
            pulling = true;
            startY = currentY;
        }
        if (state == REFRESHING || !pulling || state == LOADING) {
            return;
        }
        // While a header animation runs, the whole step is skipped, including the lastY update.
        if (!animating) {
            if (state == RELEASE_TO_REFRESH) {
                // Keeps the list scrolled to the header so the pulled header stays in view.
                setSelection(0);
            }
            if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
                updateRefreshState(currentY);
            }
            // This also runs right after updateRefreshState set DONE for a short drag, so a
            // positive drag below 64dp ends as PULL_TO_REFRESH in the same call. An upward drag
            // calls updateHeaderView, which starts the hide animation.
            if (state == DONE) {
                if (currentY - startY > 0) {
                    state = PULL_TO_REFRESH;
                    updateHeaderView();
                } else if (currentY - startY < 0) {
                    state = DONE;
                    updateHeaderView();
                }
            }
            if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
                ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // Re-measuring includes the current padding, so currentHeaderHeight grows with the
                // pull and is checked against the 128dp cap.
                measureView(headerView);
                currentHeaderHeight = headerView.getMeasuredHeight();
                // This branch runs while the header is under 128dp and the finger is moving down
                // or holding still. lastY is 0 on the first move, so that first move always passes
                // the direction test.
                if (currentHeaderHeight < CommonUtils2.dip2px(context, 128.0f) && currentY >= lastY) {
                    if (layoutParams.height < CommonUtils2.dip2px(context, 32.0f)) {
                        // The progress bar grows at half the drag distance until it reaches 32dp.
                        // From then on, only the upward branch resizes it.
                        int paddingHeight = (int) ((currentY - startY) / 2.0f);
                        float alpha;
                        if (paddingHeight > CommonUtils2.dip2px(context, 32.0f)) {
                            layoutParams.height = CommonUtils2.dip2px(context, 32.0f);
                            alpha = 1.0f;
                        } else {
                            // Alpha comes from the bar's previous height, rounded down to a tenth.
                            // At density 2, 32dp is 64px, so a previous height of 32px gives
                            // (int)(0.5*10)/10 = 0.5.
                            alpha = ((int) ((float) layoutParams.height / (float) CommonUtils2.dip2px(context, 32.0f) * 10.0f)) / 10.0f;
                            layoutParams.height = paddingHeight;
                        }
                        // Width follows height so the progress bar stays square.
                        layoutParams.width = layoutParams.height;

                        progressBar.setLayoutParams(layoutParams);
                        progressBar.setAlpha(alpha);
                    }

                    // A quarter of the drag goes to the top padding and a quarter to the bottom,
                    // so the header grows by half the drag. For example, a 200px drag gives 50px
                    // on each side.
                    headerView.setPadding(0, (int) ((currentY - startY) / 4.0f), 0, (int) ((currentY - startY) / 4.0f));
                    pullOffset = currentY - startY;
                    Logger2.INSTANCE.d("MeasureListView", (currentY - startY) + "向xia滑动" + currentHeaderHeight + "last Padding = " + (int) ((currentY - startY) / 4.0f));
                } else if (currentY >= CommonUtils2.dip2px(context, 128.0f) && currentY >= lastY) {
                    Logger2.INSTANCE.d("refresh", "向xia滑bu动了" + currentHeaderHeight);
                    // Once the header is capped, startY is rebased so the effective drag stays at
                    // the last applied value. With pullOffset 300 and currentY 500, startY becomes
                    // 200; a later move to 480 then gives a drag of 280 and an immediate shrink.
                    startY = currentY - pullOffset;
                } else if (currentY < lastY) {
                    Logger2.INSTANCE.d("refresh", (currentY - startY) + "向上滑动-h:" + currentHeaderHeight + "First Padding = " + (int) ((currentY - startY) / 4.0f));
                    headerView.setPadding(0, (int) ((currentY - startY) / 4.0f), 0, (int) ((currentY - startY) / 4.0f));
                    // Moving up, the padding follows the drag in both directions. The bar can only
                    // shrink here, never grow.
                    int paddingHeight = (int) ((currentY - startY) / 2.0f);
                    if (paddingHeight < layoutParams.height) {
                        layoutParams.height = paddingHeight;
                        layoutParams.width = layoutParams.height;
                        progressBar.setLayoutParams(layoutParams);
                    }
                }
            }

            lastY = currentY;
        }
    }

    /**
     * 更新刷新状态
     */
    private void updateRefreshState(int currentY) {
        setSelection(0);
        // RATIO is 1, so the raw drag is compared with 64dp. A shorter drag falls back to DONE
        // without touching the header, and handleMove's DONE check decides what to show.
        if ((currentY - startY) / RATIO >= CommonUtils2.dip2px(context, 64.0f)) {
            state = RELEASE_TO_REFRESH;
            updateHeaderView();
            Logger2.INSTANCE.i("MeasureListView", "由done或者下拉刷新状态转变到松开刷新");
        } else if ((currentY - startY) / RATIO < CommonUtils2.dip2px(context, 64.0f)) {
            state = DONE;
        } else if (currentY - startY <= 0) {
            state = DONE;
            updateHeaderView();
            Logger2.INSTANCE.i("MeasureListView", "由DOne或者下拉刷新状态转变到done状态");
        }

    }

    /**
     * 抬起处理
     */
    private void handleRelease() {
        // REFRESHING is left unchanged, so a release during a refresh does not restart or cancel
        // it.
        if (state != REFRESHING && state != LOADING) {
            if (state == PULL_TO_REFRESH) {
                state = DONE;
                updateHeaderView();
                Logger2.INSTANCE.i("MeasureListView", "由下拉刷新状态，到done状态");
            }
            if (state == RELEASE_TO_REFRESH) {
                // Entering REFRESHING through updateHeaderView animates the padding and then calls
                // the RefreshListener.
                state = REFRESHING;
                updateHeaderView();
            }
        }
        // The tracking fields are reset on both UP and CANCEL, so the next gesture starts with no
        // pull and lastY at 0.
        pulling = false;
        pendingReset = false;
        startY = 0;
        pullOffset = 0;
        lastY = 0;

    }

    /**
     * 计算滚动偏移量
     */
    private int computeScrollOffset(View firstVisibleChild, int firstItemPosition) {
        // 获得当前item信息
        ItemInfo currentInfo = (ItemInfo) itemInfos.get(firstItemPosition);
        // Each call stores the first visible child's height and top under its position, then sums
        // the cached heights of every earlier position. Positions never cached count as 0.
        if (currentInfo == null) {
            currentInfo = new ItemInfo();
        }
        // 记录当前item的高度及距离父控件顶部的偏移量
        currentInfo.height = firstVisibleChild.getHeight();
        currentInfo.top = firstVisibleChild.getTop();
        // SparseArray.append falls back to an ordinary put when the key is not larger than the
        // existing keys, so revisiting a position overwrites its entry.
        itemInfos.append(firstItemPosition, currentInfo);

        // 获取之前item的高度之和
        int height = 0;
        for (int i = 0; i < firstVisibleItem; i++) {
            ItemInfo itemInfo = (ItemInfo) itemInfos.get(i);
            if (itemInfo != null) {
                height += itemInfo.height;
            }
        }

        // This reads back the entry just stored, so the result is the earlier heights minus the
        // child's top. With cached heights 100, 80 and 80 and a top of -30 at position 3, the
        // result is 260 + 30 = 290.
        ItemInfo itemInfo = (ItemInfo) itemInfos.get(firstVisibleItem);
        if (itemInfo == null) {
            itemInfo = new ItemInfo();
        }
        // 返回之前item高度之和减去当前item的top
        return height - itemInfo.top;
    }

    /**
     * Ends a refresh by animating the header away. It does nothing if the state is already DONE.
     */
    public void finishRefresh() {
        if (state != DONE) {
            state = DONE;
            updateHeaderView();
        }
    }

    /**
     * While the header is still hidden, its padding is at or below 16dp, so showRefreshingState
     * calls the listener at once without animating.
     */
    public void startRefresh() {
        if (state != REFRESHING) {
            state = REFRESHING;
            updateHeaderView();
        }
    }

    /**
     * 根据state 来更新header状态
     */
    private void updateHeaderView() {
        switch (state) {
            case PULL_TO_REFRESH:
            case RELEASE_TO_REFRESH:
                showPullState();
                break;
            case REFRESHING:
                showRefreshingState();
                break;
            case DONE:
                hideHeader();
                break;
            default:
                break;
        }
    }

    private void showPullState() {
        progressBar.setVisibility(VISIBLE);
        tipsTextView.setVisibility(View.GONE);
        Logger2.INSTANCE.i("MeasureListView", "当前状态，下拉刷新");
    }

    private void showRefreshingState() {
        // animating is left true here; only hideHeader's update listeners clear it. Drags are
        // ignored anyway while the state is REFRESHING.
        animating = true;
        final int padding = headerView.getPaddingTop();
        final int target = CommonUtils2.dip2px(context, 16.0f);
        if (padding > CommonUtils2.dip2px(context, 16.0f)) {
            // Shrinks the padding on both sides to 16dp over 500ms and calls the listener when the
            // value reaches the target. The notified flag keeps the call to one even if the final
            // value repeats.
            ValueAnimator paddingAnimator = ValueAnimator.ofInt(padding, target);
            paddingAnimator.setDuration(500L);
            paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private boolean notified;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    headerView.setPadding(0, value, 0, value);
                    if (value == target && !notified) {
                        notified = true;
                        notifyRefresh();
                    }
                }
            });
            paddingAnimator.start();
        } else {
            notifyRefresh();
        }

        progressBar.setVisibility(VISIBLE);
        tipsTextView.setVisibility(View.GONE);
        Logger2.INSTANCE.i("MeasureListView", "当前状态,正在刷新...");
    }

    /*
     * 隐藏header及改变相应属性
     */
    private void hideHeader() {
        // The progress-bar size and the header padding both animate to 0 over 500ms. Whichever
        // listener reports 0 clears animating, and drags resume after that.
        animating = true;
        final int padding = headerView.getPaddingTop();
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final ValueAnimator progressAnimator = ValueAnimator.ofInt(layoutParams.height, 0);
        ValueAnimator paddingAnimator = ValueAnimator.ofInt(padding, 0);
        paddingAnimator.setDuration(500L);
        progressAnimator.setDuration(500L);

        final ViewGroup.LayoutParams finalLayoutParams = layoutParams;

        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                finalLayoutParams.height = value;
                finalLayoutParams.width = finalLayoutParams.height;
                progressBar.setLayoutParams(finalLayoutParams);
                if (value == 0) {
                    animating = false;
                } else {
                    animating = true;
                }
            }
        });

        paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                headerView.setPadding(0, value, 0, value);

                if (value == 0) {
                    animating = false;
                } else {
                    animating = true;
                }
            }
        });

        progressAnimator.start();
        // When the padding animation ends, hideListener resets the tip text.
        paddingAnimator.addListener(hideListener);
        paddingAnimator.start();
    }

    public void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Only animation end does anything; start, cancel and repeat are ignored.
     */
    private Animator.AnimatorListener hideListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            showDoneState();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private void showDoneState() {
        tipsTextView.setText(getContext().getString(R.string.down_refresh));
        Logger2.INSTANCE.i("MeasureListView", "当前状态，done");
    }

    private void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED with size 0, so the width is not constrained.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A positive layout height becomes an AT_MOST cap. Otherwise the height is unconstrained,
        // so the view's content decides it.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Shows the refreshing header at once, with 16dp padding and a fully opaque 32dp bar, and sets
     * REFRESHING. It runs no animation and does not call the listener; finishRefresh hides the
     * header later.
     */
    public void showRefreshHeader() {
        progressBar.setVisibility(VISIBLE);
        progressBar.setAlpha(1.0f);
        headerView.setPadding(0, CommonUtils2.dip2px(context, 16.0f), 0, CommonUtils2.dip2px(context, 16.0f));
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        layoutParams.height = CommonUtils2.dip2px(context, 32.0f);
        layoutParams.width = layoutParams.height;
        progressBar.setLayoutParams(layoutParams);
        state = REFRESHING;
    }

    /**
     * Cached size of one list position. Both fields default to 0 until onScroll records them.
     */
    class ItemInfo {
        int height = 0;
        int top = 0;
    }

    /**
     * onRefresh is called by notifyRefresh, either directly or at the end of the padding animation
     * started when the state enters REFRESHING.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Receives forwarded scroll-state and scroll events. onScrollOffset gets the value from
     * computeScrollOffset and is called only when the list has a first child.
     */
    public interface ScrollListener {
        void onListScrollStateChanged(AbsListView view, int scrollState);

        void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollOffset(int offset);
    }
}
