/*
 * Turns a ListView into a pull-to-refresh list that also reports how far its content has scrolled.
 * Touch events flow from onTouchEvent into handleMove, which uses canPull and updateStateOnMove to
 * advance a numeric state and applyPull to grow the header padding and progress bar with the
 * finger. They then reach finishTouch, which on release either starts a refresh or collapses the
 * header. The state codes are 3 idle, 1 pulling short of the threshold, 0 past the 64dp threshold
 * and 2 refreshing, and changeHeaderByState turns each code into a header change. startRefreshing
 * and hideHeader animate the header and share the loading flag, which blocks new pulls while it is
 * set; separately, onScroll caches row sizes to estimate the scroll distance passed to
 * ScrollCallback.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

import unnamed.LogManager;

public class MeasureListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Cached ItemInfo per list position, filled by getScrolledDistance as rows become first
     * visible; positions never seen count as zero height.
     */
    public SparseArray itemInfos = new SparseArray(0);

    /**
     * First visible position from the last onScroll; position 0 is the header row added in
     * initHeader, and a pull can only start while it is on screen.
     */
    public int firstVisibleItem;

    /**
     * Header height re-measured on each pull move; handleMove keeps growing the header only while
     * this is under 128dp.
     */
    public int currentHeaderHeight;

    /**
     * True from onMeasure until the next onLayout.
     */
    public boolean measuring;

    public Context context;

    /**
     * Natural header height, measured once in initHeader; its negative is the initial top padding
     * that hides the header.
     */
    public int headerHeight;

    public RotateAnimation flipAnimation;

    public RotateAnimation reverseFlipAnimation;

    public ProgressBar progressBar;

    /**
     * Finger travel at the last applyPull; handleMove uses it to pin touchStartY so the pull
     * distance stops growing at the 128dp limit.
     */
    public int pullOffset;

    /**
     * Y of the previous move event, compared with the current one to tell a downward pull from an
     * upward one; finishTouch resets it to 0.
     */
    public int lastY;

    /**
     * True once a gesture started at the top; pull distances are measured from touchStartY only
     * while this is set.
     */
    public boolean isRecording;

    public int touchStartY;

    public LayoutInflater headerInflater;

    public LinearLayout headerView;

    /**
     * Pull state: 3 idle, 1 pulling below the threshold, 0 past it, 2 refreshing; canPull also
     * refuses state 4.
     */
    public int state;

    /**
     * Set while a refresh or collapse runs; canPull refuses pulls while it is true, and only
     * hideHeader's animators clear it.
     */
    public boolean loading;

    public TextView tipsTextView;

    /**
     * onTouchEvent handles pulls only when this is true; initHeader clears it and
     * setOnRefreshListener sets it.
     */
    public boolean refreshEnabled;

    public RefreshListener refreshListener;

    public ScrollCallback scrollCallback;

    /**
     * Attached to the padding collapse in hideHeader, so the tip text is reset once the header has
     * shrunk.
     */
    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {}

        @Override
        public void onAnimationEnd(Animator animation) {
            resetHeaderText();
        }

        @Override
        public void onAnimationCancel(Animator animation) { }

        @Override
        public void onAnimationRepeat(Animator animation) { }
    };

    /**
     * Handles one move event; the header is resized only in states 1 and 0, and lastY is updated
     * whichever branch runs, so the next event can compare direction.
     */
    public final void handleMove(MotionEvent ev) {
        int y = (int) ev.getY();
        if (!canPull(y)) {
            return;
        }
        updateStateOnMove(y);
        ViewGroup.LayoutParams lp;
        if (state == 1 || state == 0) {
            lp = progressBar.getLayoutParams();
            if (lp == null) {
                // Fallback so the size arithmetic below works when the bar has no layout params
                // yet.
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Re-measured because applyPull changes the padding, so the measured height follows
            // the pull.
            measureView(headerView);
            currentHeaderHeight = headerView.getMeasuredHeight();
            // Moving down while the header is under 128dp: the header grows with the finger.
            if (currentHeaderHeight < BaseUtils.dpToPx(context, 128)
                && y >= lastY) {
                applyPull(y, lp);
            } else if (y >= BaseUtils.dpToPx(context, 128) && y >= lastY) {
                LogManager.Companion.logDebug("refresh", "向xia滑bu动了" + currentHeaderHeight);
                touchStartY = y - pullOffset;
            } else if (y < lastY) {
                LogManager.Companion.logDebug("refresh", y - touchStartY + "向上滑动" + "-h:" + currentHeaderHeight
                    + "First Padding = " + ((y - touchStartY) / 4));
                headerView.setPadding(0, (y - touchStartY) / 4, 0, (y - touchStartY) / 4);
                if ((y - touchStartY) / 2 < lp.height) {
                    lp.height = (y - touchStartY) / 2;
                    lp.width = (y - touchStartY) / 2;
                    progressBar.setLayoutParams(lp);
                }
            } else {
                LogManager.Companion.logError("", "");
            }
        }
        lastY = y;
    }

    /**
     * Estimates the content scroll in pixels: it caches the height and top of the first visible
     * row, sums the cached heights of all earlier positions and subtracts that row's top. With
     * cached heights 100 and 120 at positions 0 and 1, and position 2 on top at -30, the result is
     * 220 + 30 = 250. Positions never cached add nothing.
     */
    public final int getScrolledDistance(View currentView, int currentFirstItemPos) {
        ItemInfo currentItemInfo = null;
        if (itemInfos.get(currentFirstItemPos) instanceof ItemInfo) {
            currentItemInfo = (ItemInfo) itemInfos.get(currentFirstItemPos);
        }
        if (currentItemInfo == null) {
            currentItemInfo = new ItemInfo();
        }
        currentItemInfo.height = currentView.getHeight();
        currentItemInfo.top = currentView.getTop();
        // append replaces the value when the key already exists, so each position keeps its latest
        // size.
        itemInfos.append(currentFirstItemPos, currentItemInfo);

        int scrolledDistance = 0;
        // Relies on onScroll having stored firstVisibleItem, which equals currentFirstItemPos
        // here.
        for (int i = 0; i < firstVisibleItem; i++) {
            ItemInfo temp = null;
            if (itemInfos.get(i) instanceof ItemInfo) {
                temp = (ItemInfo) itemInfos.get(i);
            }
            if (temp != null) {
                scrolledDistance += temp.height;
            }
        }
        ItemInfo firstVisibleItemInfo = null;
        if (itemInfos.get(firstVisibleItem) instanceof ItemInfo) {
            firstVisibleItemInfo = (ItemInfo) itemInfos.get(firstVisibleItem);
        }
        if (firstVisibleItemInfo == null) {
            firstVisibleItemInfo = new ItemInfo();
        }
        return scrolledDistance - firstVisibleItemInfo.top;
    }

    /**
     * Starts recording on a move at the top if no DOWN did, so a gesture that began lower in the
     * list turns into a pull once position 0 shows, measured from that move's y. Returns true only
     * while recording, not loading and not in state 2 or 4.
     */
    public final boolean canPull(int currentY) {
        if (!isRecording && firstVisibleItem == 0) {
            LogManager.Companion.logVerbose("MeasureListView", "在move时候记录下位置");
            isRecording = true;
            touchStartY = currentY;
        }
        return state != 2 && isRecording && state != 4 && !loading;
    }

    /**
     * From 0 or 1, updateState picks 0 or 3 by distance; a resulting 3 then becomes 1 with the bar
     * shown if the finger is below touchStartY, or calls hideHeader if it is above. Example: from
     * idle, any downward move gives state 1; on the next move 70dp gives 0, while 40dp gives 3 and
     * then 1 again.
     */
    public final void updateStateOnMove(int y) {
        if (state == 0) {
            // Keeps the list at its top row while past the threshold.
            setSelection(0);
        }
        if (state == 1 || state == 0) {
            updateState(y);
        }
        if (state == 3) {
            if (y - touchStartY > 0) {
                state = 1;
                changeHeaderByState();
            } else if (y - touchStartY < 0) {
                state = 3;
                changeHeaderByState();
            } else {
                LogManager.Companion.logError("", "");
            }
        }
    }

    /**
     * Grows the pull for distance d = y - touchStartY: the header gets padding d/4 at top and
     * bottom, and while the bar is under 32dp its side becomes d/2, capped at 32dp. Alpha comes
     * from the bar's size before this step, cut to tenths; with 32dp = 96px and an old size of
     * 50px, 50/96*10 = 5.2 gives 0.5. touchStartY 200 and y 300 give padding 25 and a 50px bar.
     */
    public final void applyPull(int y, ViewGroup.LayoutParams lp) {
        float alpha;
        if (lp.height < BaseUtils.dpToPx(context, 32)) {
            if ((y - touchStartY) / 2 > BaseUtils.dpToPx(context, 32)) {
                lp.height = BaseUtils.dpToPx(context, 32);
                alpha = 1;
            } else {
                alpha = ((int) (lp.height / (float) BaseUtils.dpToPx(context, 32) * 10));
                alpha = alpha / 10;
                lp.height = (y - touchStartY) / 2;
            }
            // Keeps the bar square.
            lp.width = lp.height;
            progressBar.setLayoutParams(lp);
            progressBar.setAlpha(alpha);
        }
        headerView.setPadding(0, (y - touchStartY) / 4, 0, (y - touchStartY) / 4);
        // Stored so handleMove can pin the distance once the header limit is reached.
        pullOffset = y - touchStartY;
        LogManager.Companion.logDebug("MeasureListView",
            y - touchStartY + "向xia滑动" + currentHeaderHeight + "last Padding = " + ((y - touchStartY) / 4));
    }

    /**
     * Ends a gesture on up or cancel: state 1 collapses the header, state 0 starts the refresh,
     * and a running refresh is left alone; the tracking fields are reset in every case so the next
     * gesture starts fresh.
     */
    public final void finishTouch() {
        if (state != 2 && state != 4) {
            if (state == 1) {
                state = 3;
                changeHeaderByState();
                LogManager.Companion.logVerbose("MeasureListView", "由下拉刷新状态 -> 到done状态");
            }
            if (state == 0) {
                state = 2;
                changeHeaderByState();
            }
        }
        isRecording = false;
        touchStartY = 0;
        pullOffset = 0;
        lastY = 0;
    }

    /**
     * Applies the header change for the current state; codes outside 0 to 3 only log.
     */
    public final void changeHeaderByState() {
        switch (state) {
            case 3:
                hideHeader();
                break;
            case 0:
            case 1:
                showArrow();
                break;
            case 2:
                startRefreshing();
                break;
            default:
                LogManager.Companion.logVerbose("MeasureListView", "changeHeaderViewByState default");
                break;
        }
    }

    public final void resetHeaderText() {
        tipsTextView.setText(getContext().getString(R.string.down_refresh));
        LogManager.Companion.logVerbose("MeasureListView", "当前状态，done");
    }

    public MeasureListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasureListView(Context context) {
        this(context, null);
    }

    /**
     * The HonorListview_apear attribute can swap in another header layout, defaulting to
     * refresh_head; the list registers itself as its own scroll listener so scroll data reaches
     * ScrollCallback.
     */
    public MeasureListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOverScrollMode(OVER_SCROLL_NEVER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HonorListview, defStyle, 0);
        int headerRscId = a.getResourceId(R.styleable.HonorListview_apear, R.layout.refresh_head);
        a.recycle();
        initHeader(context, headerRscId);
        super.setOnScrollListener(this);
    }

    /**
     * Inflates the header and hides it above the list with a top padding of minus its measured
     * height. A header root that is not a LinearLayout leaves headerView null, and the method
     * returns before adding a header or creating the animations. On success it ends in idle state
     * 3, with pull handling off until a listener is set.
     */
    public final void initHeader(Context context, int headerRscId) {
        headerInflater = LayoutInflater.from(context);
        View view = headerInflater.inflate(headerRscId, null);
        // The header kept is a second, separate inflation; the first view serves only the type
        // check.
        if (view instanceof LinearLayout) {
            headerView = (LinearLayout) headerInflater.inflate(headerRscId, null);
        }
        if (headerView == null) {
            return;
        }
        progressBar = headerView.findViewById(R.id.head_progressBar);
        tipsTextView = headerView.findViewById(R.id.head_tipsTextView);
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        currentHeaderHeight = headerHeight;
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        // Added as a non-selectable header, so it takes list position 0.
        addHeaderView(headerView, null, false);
        // Half-turn rotations about the view centre, 250ms forward and 200ms back, each keeping
        // its end angle.
        flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(new LinearInterpolator());
        flipAnimation.setFillAfter(true);
        flipAnimation.setDuration(250);
        reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseFlipAnimation.setInterpolator(new LinearInterpolator());
        reverseFlipAnimation.setDuration(200);
        reverseFlipAnimation.setFillAfter(true);
        state = 3;
        refreshEnabled = false;
    }

    /**
     * Measures a view outside any parent: the width spec is derived from a zero, unspecified
     * parent spec, and a positive layout height becomes an AT_MOST limit while any other height is
     * left unspecified, so the view reports its natural height.
     */
    public final void measureView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int lpHeight = params.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        measuring = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuring = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stores firstVisibleItem before getScrolledDistance, which reads the field; the callbacks
     * fire only when a row is attached, so an empty list reports nothing.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        View currentView = view.getChildAt(0);
        if (currentView != null) {
            int scrolledY = getScrolledDistance(currentView, firstVisibleItem);
            if (scrollCallback != null) {
                scrollCallback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                scrollCallback.onDistanceScrolled(scrolledY);
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollCallback != null) {
            scrollCallback.onScrollStateChanged(view, scrollState);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pull handling is skipped until setOnRefreshListener runs; the event always reaches
        // ListView afterwards, so normal scrolling keeps working.
        if (refreshEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull can only start while the top row is visible; a gesture already being
                    // recorded keeps its start point.
                    if (firstVisibleItem != 0 || isRecording) {
                        break;
                    }
                    isRecording = true;
                    touchStartY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleMove(ev);
                    break;
                case MotionEvent.ACTION_UP:
                    finishTouch();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    finishTouch();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void callRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Chooses 0 or 3 by comparing the pull distance with 64dp: reaching it shows the bar in state
     * 0, and anything shorter sets 3 silently, leaving updateStateOnMove to restore state 1. At 3x
     * density 64dp is 192px, so touchStartY 100 and y 300 give state 0.
     */
    public final void updateState(int y) {
        setSelection(0);
        if ((y - touchStartY) / 1 >= BaseUtils.dpToPx(context, 64)) {
            state = 0;
            changeHeaderByState();
            LogManager.Companion.logVerbose("MeasureListView", "由done或者下拉刷新状态->松开刷新");
        } else if ((y - touchStartY) / 1 < BaseUtils.dpToPx(context, 64)) {
            state = 3;
        } else if ((y - touchStartY) <= 0) {
            state = 3;
            changeHeaderByState();
            LogManager.Companion.logVerbose("MeasureListView", "由DOne或者下拉刷新状态->done状态");
        } else {
            LogManager.Companion.logError("", "");
        }
    }

    /**
     * Used for states 0 and 1: shows the bar and hides the tip text.
     */
    public final void showArrow() {
        progressBar.setVisibility(View.VISIBLE);
        tipsTextView.setVisibility(View.GONE);
        LogManager.Companion.logVerbose("MeasureListView", "当前状态，下拉刷新");
    }

    /**
     * Sets loading, which blocks pulls; state stays 2 and loading stays set until hideHeader runs.
     * A header padding above 16dp animates down to 16dp over 500ms, and the listener is called
     * once that value is reached; otherwise the listener is called at once.
     */
    public final void startRefreshing() {
        loading = true;
        int currentPadding = headerView.getPaddingTop();
        int targetPadding = BaseUtils.dpToPx(context, 16);
        if (currentPadding > BaseUtils.dpToPx(context, 16)) {
            ValueAnimator paddingAnimator = ValueAnimator.ofInt(currentPadding, targetPadding);
            paddingAnimator.setDuration(500);
            paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Guards against the target value arriving on more than one frame, so onRefresh
                // fires at most once per animation.
                private boolean refreshed;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int mTarget = (Integer) animation.getAnimatedValue();
                    headerView.setPadding(0, mTarget, 0, mTarget);
                    if (mTarget == targetPadding && !refreshed) {
                        refreshed = true;
                        callRefresh();
                    }
                }
            });
            paddingAnimator.start();
        } else {
            LogManager.Companion.logVerbose("MeasureListView", "refresh() -> onRefresh()");
            callRefresh();
        }
        progressBar.setVisibility(View.VISIBLE);
        tipsTextView.setVisibility(View.GONE);
        LogManager.Companion.logVerbose("MeasureListView", "当前状态,正在刷新...");
    }

    /**
     * Setting a listener is what turns pull handling on.
     */
    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
        refreshEnabled = true;
    }

    public void setScrollCallback(ScrollCallback callback) {
        scrollCallback = callback;
    }

    /**
     * Ends any refresh (state 3, so the next pull is taken) and animates the bar size and the
     * header padding to 0 over 500ms. Each update sets loading, which turns false only on a frame
     * that hits 0. The end listener resets the tip text.
     */
    public final void hideHeader() {
        state = 3;
        loading = true;
        final int currentPadding = headerView.getPaddingTop();
        final int targetHeight = 0;
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final ViewGroup.LayoutParams updateParams = params;
        // The bar size and the padding run as two parallel 500ms animations, and both write
        // loading, which ends false once each has reached 0.
        ValueAnimator heigthAnimator = ValueAnimator.ofInt(updateParams.height, targetHeight);
        final ValueAnimator paddingAnimator = ValueAnimator.ofInt(currentPadding, targetHeight);
        paddingAnimator.setDuration(500);
        heigthAnimator.setDuration(500);
        heigthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mTarget = (Integer) animation.getAnimatedValue();
                updateParams.height = mTarget;
                updateParams.width = mTarget;
                progressBar.setLayoutParams(updateParams);
                if (mTarget == targetHeight) {
                    loading = false;
                } else {
                    loading = true;
                }
            }
        });
        paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mTarget = (Integer) animation.getAnimatedValue();
                headerView.setPadding(0, mTarget, 0, mTarget);
                if (mTarget == targetHeight) {
                    loading = false;
                } else {
                    loading = true;
                }
            }
        });
        heigthAnimator.start();
        paddingAnimator.addListener(animatorListener);
        paddingAnimator.start();
    }

    /**
     * Last seen height and top offset of a row, kept per position in itemInfos.
     */
    public static class ItemInfo {
        public int height = 0;

        public int top = 0;
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Receives the forwarded scroll events and, after each one, the distance computed by
     * getScrolledDistance.
     */
    public interface ScrollCallback {
        void onDistanceScrolled(int scrollDistance);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(AbsListView view, int scrollState);
    }
}
