/*
 * Pull-to-refresh list. A header row inflated at construction sits above the list with a negative
 * top padding equal to its measured height, so it starts hidden. onTouchEvent passes each gesture
 * to handleMove and handleTouchUp. These move refreshState between DONE, RELEASE_REFRESH,
 * PULL_DOWN_REFRESH and REFRESHING, set the header padding from the drag distance, and call
 * updateHeaderView to redraw the arrow, text, progress bar and ad image. Lifting while in
 * PULL_DOWN_REFRESH calls the OnRefreshListener, and setRefreshDone then slides the header back
 * out with a ValueAnimator.
 */
package com.jallevio.client.cart.view;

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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallevio.client.R;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.UIUtils;

@SuppressWarnings("unchecked")
public class MeasureListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Going by the transitions, PULL_DOWN_REFRESH is the armed state: the drag has reached the
     * threshold, the text is up_refresh and lifting starts a refresh. RELEASE_REFRESH is the state
     * while the drag is still short of the threshold: the text is down_refresh and lifting
     * cancels.
     */
    private final static int PULL_DOWN_REFRESH = 0;

    private final static int RELEASE_REFRESH = 1;

    private final static int REFRESHING = 2;

    private final static int DONE = 3;

    private final static int LOADING = 4;

    private LayoutInflater inflater;

    private LinearLayout headerView;

    private TextView tipsTextView;

    private ImageView arrowImageView;

    private ProgressBar progressBar;

    private RotateAnimation flipDownAnimation, flipUpAnimation;

    /**
     * measuredHeaderHeight is the header height measured once in initHeader; headerHeight is set
     * from it and serves both as the hidden offset and as the base of the arming threshold.
     */
    private int headerHeight, measuredHeaderHeight;

    /**
     * Finger Y at which the current pull started; every drag distance is the current Y minus this
     * value.
     */
    private int startY;

    private int refreshState;

    /**
     * Set when a pull arms, so that dropping back below the threshold in the same gesture plays
     * flipUpAnimation; cleared when that animation starts and on every lift.
     */
    private boolean isReleased;

    /**
     * False until setOnRefreshListener runs; while it is false, onTouchEvent does no pull handling
     * at all.
     */
    private boolean refreshEnabled;

    /**
     * True from the start of onMeasure until onLayout runs; read through isMeasuring().
     */
    private boolean isMeasuring;

    private OnRefreshListener refreshListener;
    private Context context;
    private static final String TAG = "MeasureListView";

    private ImageView adImageView;
    /**
     * Adapter position of the first visible row, with the header counted, so 0 means the list is
     * at its top; pulls only start being recorded then.
     */
    private int firstVisibleIndex;

    /**
     * Maps an adapter position to the ItemRecord last seen for it in onScroll; getScrollYr reads
     * it.
     */
    private SparseArray itemRecords = new SparseArray(0);
    private boolean isRecordingPull;

    /**
     * The running hide animation, kept so that it can be cancelled when a new pull, a refresh or
     * another hide begins.
     */
    private ValueAnimator hideAnimator;

    private Animator.AnimatorListener hideAnimatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Animator.cancel() also ends the animation, so this runs after cancellations too;
            // that is why onHideAnimationEnd checks the state first.
            onHideAnimationEnd();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    public MeasureListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The header layout comes from the first HonorListview attribute, falling back to
        // R.layout.refresh_head; the TypedArray is recycled as soon as it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HonorListview, defStyle, 0);
        int headerId = a.getResourceId(0, R.layout.refresh_head);
        a.recycle();
        initHeader(context, headerId);
        // The list listens to its own scrolling to keep itemRecords and firstVisibleIndex current;
        // a later setOnScrollListener call on this view would replace this listener.
        super.setOnScrollListener(this);
    }

    public MeasureListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasureListView(Context context) {
        this(context, null);
    }

    private void initHeader(Context context, int headerId) {
        inflater = LayoutInflater.from(context);
        headerView = (LinearLayout) inflater.inflate(headerId, null);
        arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        adImageView = (ImageView) headerView.findViewById(R.id.adimg);

        // The header has not been laid out yet, so measureChild gets its natural height here; a
        // negative top padding of that height then hides it above the first row.
        measureChild(headerView);
        measuredHeaderHeight = headerView.getMeasuredHeight();
        headerHeight = measuredHeaderHeight;
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        // Added as a non-selectable header row ahead of the data rows, which is why
        // firstVisibleIndex 0 means the top is showing.
        addHeaderView(headerView, null, false);

        // The arrow turns to -180 degrees in 250 ms when a pull arms, and flipUpAnimation turns it
        // back in 200 ms; fillAfter holds each end angle until clearAnimation.
        flipDownAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setFillAfter(true);
        flipDownAnimation.setDuration(250);

        flipUpAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(200);
        flipUpAnimation.setFillAfter(true);

        // Starts idle, with pull handling off until setOnRefreshListener switches it on.
        refreshState = DONE;
        refreshEnabled = false;
    }

    public boolean isMeasuring() {
        return isMeasuring;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isMeasuring = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isMeasuring = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Kept here because the touch handlers only start recording a pull when this value is 0.
        firstVisibleIndex = firstVisibleItem;
        View call = view.getChildAt(0);
        if (call != null) {
            ItemRecord itemRecord = (ItemRecord) itemRecords.get(firstVisibleItem);
            if (itemRecord == null) {
                itemRecord = new ItemRecord();
            }
            itemRecord.height = call.getHeight();
            itemRecord.top = call.getTop();
            // There is one record per position. Rows never seen at the top have no record and
            // count as zero height in getScrollYr.
            itemRecords.append(firstVisibleItem, itemRecord);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the ad image's parent is visible the ratio is 2, which halves the drag needed to
        // arm: a 120 px header then needs 60 px instead of 120.
        int screenRatio = 1;
        if (adImageView != null && ((LinearLayout) adImageView.getParent()).getVisibility() == VISIBLE) {
            screenRatio = 2;
        }
        if (refreshEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull is only recorded here when the gesture begins with the list at its
                    // top; otherwise handleMove can still start one once the top scrolls into
                    // view.
                    if (firstVisibleIndex == 0 && !isRecordingPull) {
                        isRecordingPull = true;
                        startY = (int) event.getY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handleTouchUp();
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleMove(event, screenRatio);
                    break;
                default:
                    break;
            }
        }
        // The event always reaches ListView as well, so normal scrolling and clicks keep working
        // during a pull.
        return super.onTouchEvent(event);
    }

    /**
     * 绑定下拉刷新监听器
     *
     * @param refreshListener
     *            refreshListener
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        // Pull handling turns on as soon as this is called, even with a null listener;
        // notifyRefresh then skips the call.
        this.refreshEnabled = true;
    }

    /**
     * 处理move时的状态
     *
     * @param event
     *            event
     */
    private void handleMove(MotionEvent event, int screenRatio) {
        int tempY = (int) event.getY();
        // Covers a drag that began mid-list: the pull starts from the Y at which the top row first
        // became visible.
        if (!isRecordingPull && firstVisibleIndex == 0) {
            LogMaker.error(TAG, "在move时候记录下位置");
            isRecordingPull = true;
            startY = tempY;
        }
        // While a refresh is running, moves change neither the state nor the padding.
        if (refreshState != REFRESHING && isRecordingPull && refreshState != LOADING) {
            if (refreshState == PULL_DOWN_REFRESH) {
                updateStateWhenPulling(tempY, screenRatio);
            }
            if (refreshState == RELEASE_REFRESH) {
                updateStateWhenReleasing(tempY, screenRatio);
            }
            // The blocks run one after another on the same event, so a state set by one block is
            // seen by the next. From DONE, a positive drag moves to RELEASE_REFRESH, and the
            // padding block below applies in that same move.
            if (refreshState == DONE && tempY - startY > 0) {
                refreshState = RELEASE_REFRESH;
                updateHeaderView();
            }
            if (refreshState == RELEASE_REFRESH) {
                // The padding is -headerHeight plus the drag: a 120 px header with a 50 px drag
                // gives -70, so 50 px of the header shows.
                headerView.setPadding(0, -1 * headerHeight + (tempY - startY) / 1, 0, 0);
            }
            // Once armed, the header keeps following only while the overshoot past its height
            // stays within 128 dp.
            if (refreshState == PULL_DOWN_REFRESH && (tempY - startY) / 1 - headerHeight <= UIUtils.dpToPx(getContext(), 128)) {
                headerView.setPadding(0, (tempY - startY) / 1 - headerHeight, 0, 0);
            }
        }
    }

    /**
     * 当前状态为回弹刷新时 判断手指是否到达回弹刷新点或是否被收到搞到零点
     *
     * @param tempY
     *            tempY
     * @param screenRatio
     *            广告图可见时为2，否则为1
     */
    private void updateStateWhenReleasing(int tempY, int screenRatio) {
        // Keeps the list pinned to its top row while the header is being pulled.
        setSelection(0);
        // Arms once the drag reaches headerHeight / screenRatio. With a 120 px header, the ad
        // visible and a start Y of 300, a finger at 370 gives 70 ≥ 60, so the state becomes
        // PULL_DOWN_REFRESH. A drag of zero or less returns to DONE.
        if ((tempY - startY) / 1 >= headerHeight / screenRatio) {
            refreshState = PULL_DOWN_REFRESH;
            isReleased = true;
            updateHeaderView();
            LogMaker.error(TAG, "由done或者下拉刷新状态转变到松开刷新");
        } else if (tempY - startY <= 0) {
            refreshState = DONE;
            updateHeaderView();
            LogMaker.error(TAG, "由DOne或者下拉刷新状态转变到done状态");
        }
    }

    /**
     * 当前状态为下拉刷新时 判断是否到了下拉刷新的点或是收到缩下拉到了0点
     */
    private void updateStateWhenPulling(int tempY, int screenRatio) {
        setSelection(0);
        // Falls back to the unarmed state when the drag is positive but below the threshold, such
        // as 50 px against 60; a drag of zero or less ends the pull.
        if ((tempY - startY) / 1 < headerHeight / screenRatio && (tempY - startY) > 0) {
            refreshState = RELEASE_REFRESH;
            updateHeaderView();
            LogMaker.error(TAG, "由松开刷新状态转变到下拉刷新状态");
        } else if (tempY - startY <= 0) {
            refreshState = DONE;
            updateHeaderView();
            LogMaker.error(TAG, "由松开刷新状态转变到done状态");
        }
    }

    /**
     * 处理手指抬起的动作
     */
    private void handleTouchUp() {
        // Lifting in the unarmed state hides the header again. Lifting while armed switches to
        // REFRESHING, which pins the header fully open, and only then calls the listener.
        if (refreshState != REFRESHING && refreshState != LOADING) {
            if (refreshState == RELEASE_REFRESH) {
                refreshState = DONE;
                updateHeaderView();
                LogMaker.error(TAG, "由下拉刷新状态，到done状态");
            }
            if (refreshState == PULL_DOWN_REFRESH) {
                refreshState = REFRESHING;
                updateHeaderView();
                notifyRefresh();
            }
        }
        // Reset on every lift or cancel, so the next gesture has to record a new start Y.
        isRecordingPull = false;
        isReleased = false;
    }

    /**
     * Estimates the scroll offset as the heights of the recorded rows above the first visible one,
     * minus that row's top. Rows 0 and 1 of 100 and 80 px, with row 2's top at -30, give 180 + 30
     * = 210.
     */
    private int getScrollYr() {
        int i = 0;

        for (int i2 = 0; i2 < firstVisibleIndex; ++i2) {
            MeasureListView.ItemRecord itemRecod = (MeasureListView.ItemRecord) itemRecords.get(i2);
            if (itemRecod != null) {
                i += itemRecod.height;
            }
        }
        MeasureListView.ItemRecord firstRecord = (MeasureListView.ItemRecord) itemRecords.get(firstVisibleIndex);
        if (firstRecord == null) {
            firstRecord = new MeasureListView.ItemRecord();
        }

        return i - firstRecord.top;
    }

    /**
     * 设置下拉刷新结束的状态
     */
    public void setRefreshDone() {
        // The guard keeps a repeated call from restarting the hide animation.
        if (refreshState != DONE) {
            refreshState = DONE;
            updateHeaderView();
        }
    }

    /**
     * Shows the refreshing header; unlike a lift in the armed state, this does not call the
     * listener.
     */
    public void setRefreshing() {
        if (refreshState != REFRESHING) {
            refreshState = REFRESHING;
            updateHeaderView();
        }
    }

    /**
     * 更新下拉刷新view
     */
    private void updateHeaderView() {
        // Entering a state other than DONE stops a running hide, so it no longer pulls the padding
        // back under the finger. The cancel also fires onHideAnimationEnd, which returns early
        // because the state is no longer DONE.
        if (hideAnimator != null && refreshState != DONE) {
            hideAnimator.cancel();
        }
        switch (refreshState) {
            case PULL_DOWN_REFRESH:
                arrowImageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tipsTextView.setVisibility(View.VISIBLE);
                arrowImageView.clearAnimation();
                arrowImageView.startAnimation(flipDownAnimation);
                if (adImageView != null) {
                    adImageView.setVisibility(View.VISIBLE);
                }
                tipsTextView.setText(getContext().getString(R.string.up_refresh));
                LogMaker.error(TAG, "当前状态，松开刷新");
                break;
            case RELEASE_REFRESH:
                progressBar.setVisibility(View.GONE);
                tipsTextView.setVisibility(View.VISIBLE);
                arrowImageView.clearAnimation();
                arrowImageView.setVisibility(View.VISIBLE);
                if (adImageView != null) {
                    adImageView.setVisibility(View.VISIBLE);
                }
                // isReleased tells a fall back from the armed state, which turns the arrow back
                // with flipUpAnimation, apart from an entry from DONE, which only sets the text.
                if (isReleased) {
                    isReleased = false;
                    arrowImageView.clearAnimation();
                    arrowImageView.startAnimation(flipUpAnimation);
                    tipsTextView.setText(getContext().getString(R.string.down_refresh));
                } else {
                    tipsTextView.setText(getContext().getString(R.string.down_refresh));
                }
                LogMaker.error(TAG, "当前状态，下拉刷新");
                break;
            case REFRESHING:
                // Zero top padding shows the whole header for as long as the refresh lasts.
                headerView.setPadding(0, 0, 0, 0);
                progressBar.setVisibility(View.VISIBLE);
                tipsTextView.setVisibility(View.VISIBLE);
                tipsTextView.setText(getContext().getString(R.string.is_refresh));
                arrowImageView.clearAnimation();
                arrowImageView.setVisibility(View.GONE);
                if (adImageView != null) {
                    adImageView.setVisibility(View.VISIBLE);
                }
                LogMaker.error(TAG, "当前状态,正在刷新...");
                break;
            case DONE:
                startHideAnimation();
                break;
            default:
                break;
        }
    }

    private void startHideAnimation() {
        // Padding animates from its current value to -headerHeight over 500 ms.
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        ValueAnimator mValueAnimator = ValueAnimator.ofInt(headerView.getPaddingTop(), -headerHeight);
        hideAnimator = mValueAnimator;
        mValueAnimator.setDuration(500);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (Integer) animation.getAnimatedValue();
                headerView.setPadding(0, v, 0, 0);
            }
        });
        mValueAnimator.addListener(hideAnimatorListener);
        mValueAnimator.start();
    }

    /**
     * “估计”headView的width以及height
     *
     * @param child
     *            child
     */
    private void measureChild(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A positive fixed layout height caps the header. MATCH_PARENT, WRAP_CONTENT or missing
        // LayoutParams leave the height unspecified, so the header takes its content height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void onHideAnimationEnd() {
        // Also runs after a cancel; if a pull or refresh has started in the meantime, the header
        // is left as updateHeaderView set it.
        if (refreshState != DONE) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        arrowImageView.clearAnimation();
        // The fill-after rotation is cleared and rotation is set to 180 directly, which gives the
        // arrow its resting pose for the next pull.
        arrowImageView.setImageResource(R.drawable.up_tip);
        arrowImageView.setRotation(180);
        tipsTextView.setText(getContext().getString(R.string.down_refresh));
        if (adImageView != null) {
            adImageView.setVisibility(View.GONE);
        }
        LogMaker.error(TAG, "当前状态，done");
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Height and top, in pixels, last seen for a row while it was the first visible one; both are
     * 0 in a fresh record.
     */
    class ItemRecord {
        int height = 0;
        int top = 0;
    }
}
