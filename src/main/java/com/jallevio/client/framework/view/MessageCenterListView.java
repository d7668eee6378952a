/*
 * Pull-to-refresh list whose header sits above the first row and is hidden by a negative top
 * padding equal to its measured height. When refresh is enabled, onTouchEvent sends down, move, up
 * and cancel events to handlers that move refreshState between DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH and REFRESHING. While the finger drags down, the header's padding and
 * progress bar grow with it. A release past the threshold eases the padding to 16dp and then calls
 * RefreshListener.onRefresh. The caller must then call refreshComplete, which animates the header
 * away and resets it. onScroll tracks the first visible position so a pull is only captured at the
 * top, and scroll-state changes go to the optional ScrollStateListener.
 */
package com.jallevio.client.framework.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.R;

import unnamed.CommonUtils2;
import unnamed.Logger2;

/**
 * MessageCenterListView.<br>
 */
public class MessageCenterListView extends ListView implements
        AbsListView.OnScrollListener {
    /**
     * Optional receiver of every scroll-state change; while null, changes are only consumed here.
     */
    private ScrollStateListener scrollListener;

    /**
     * Values of refreshState; REFRESHING and LOADING both make drag moves and releases leave the
     * state alone.
     */
    private final static int REFRESHING = 2;

    private final static int RELEASE_TO_REFRESH = 0;

    private final static int PULL_TO_REFRESH = 1;

    private final static int DONE = 3;

    private final static int LOADING = 4;

    private RotateAnimation pullDownAnimation;

    private RotateAnimation pullUpAnimation;

    private LayoutInflater inflater;

    private LinearLayout headerLayout;

    private RelativeLayout headerContent;

    private ProgressBar progressBar;

    private TextView tipsTextView;

    /**
     * Starts as DONE in init and always holds one of the five state constants.
     */
    private int refreshState;

    private RefreshListener refreshListener;

    /**
     * False until a refresh listener is set; while false, touches go straight to ListView.
     */
    private boolean refreshEnabled;

    /**
     * Kept current by onScroll; 0 means the header row is at the top, the only case in which a
     * drag is captured.
     */
    private int firstVisibleItem;

    /**
     * Y that drag distance is measured from; handleActionMove shifts it while the header is held
     * at its largest size.
     */
    private int startY;

    private boolean isDragging;

    /**
     * True once a gesture has recorded startY at the top of the list; cleared on release or
     * cancel.
     */
    private boolean touchActive;

    private Context context;

    /**
     * Natural header height from measureView; its negative as top padding keeps the header out of
     * sight.
     */
    private int headerHeight;

    private int headerWidth;

    /**
     * Y of the previous move event, used to tell whether the finger is now going down or up; 0
     * after a release.
     */
    private int lastMoveY;

    /**
     * Last drag distance applied while the header was still growing, used to rebase startY at the
     * size cap.
     */
    private int dragOffset;

    /**
     * The running hide animators, kept so a new pull can cancel them before they finish.
     */
    private ValueAnimator hidePaddingAnimation;

    private ValueAnimator hideProgressAnimation;

    public MessageCenterListView(Context context) {
        super(context);
        init(context);
        // Registered on super so this class always receives onScroll; external scroll-state
        // listeners go through setScrollStateListener instead.
        super.setOnScrollListener(this);
    }

    public MessageCenterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor also turns off the over-scroll glow.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        init(context);
        super.setOnScrollListener(this);
    }

    public MessageCenterListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        super.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(null != scrollListener) {
            scrollListener.onScrollStateChange(view, scrollState);
        }

    }

    @SuppressLint("ResourceAsColor")
    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        headerLayout = (LinearLayout)inflater.inflate(R.layout.refresh_head, null);
        headerLayout.setBackgroundColor(context.getResources().getColor(R.color.message_main_bg));
        tipsTextView = headerLayout.findViewById(R.id.head_tipsTextView);
        progressBar = headerLayout.findViewById(R.id.head_progressBar);
        headerContent = headerLayout.findViewById(R.id.head_contentLayout);
        measureView(headerLayout);
        headerHeight = headerLayout.getMeasuredHeight();
        headerWidth = headerLayout.getMeasuredWidth();
        headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
        headerLayout.invalidate();
        addHeaderView(headerLayout, null, false);
        // Both flips turn 180 degrees about the view centre, the pull-down one in 250ms and the
        // reverse in 200ms, and fillAfter keeps the final angle.
        pullDownAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        pullDownAnimation.setDuration(250);
        pullDownAnimation.setInterpolator(new LinearInterpolator());
        pullDownAnimation.setFillAfter(true);
        pullUpAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        pullUpAnimation.setInterpolator(new LinearInterpolator());
        pullUpAnimation.setDuration(200);
        pullUpAnimation.setFillAfter(true);
        refreshState = DONE;
        refreshEnabled = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if( !refreshEnabled)
            return super.onTouchEvent(ev);
        int action = ev.getAction();
        switch(action) {
        case MotionEvent.ACTION_DOWN:
            handleActionDown(ev);
            break;
        case MotionEvent.ACTION_MOVE:
            handleActionMove(ev);
            break;
        case MotionEvent.ACTION_UP:
            handleActionUp();
            break;
        case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture is treated as a release, but RELEASE_TO_REFRESH is first demoted
            // so the header is hidden instead of starting a refresh.
            if(refreshState == RELEASE_TO_REFRESH) {
                refreshState = PULL_TO_REFRESH;
            }
            handleActionUp();
            break;
        default:
            break;
        }
        // The event is always passed on, so normal list scrolling runs alongside the pull
        // handling.
        return super.onTouchEvent(ev);
    }

    private void handleActionDown(MotionEvent ev) {
        // Records the start only at the top and only once per gesture; otherwise handleActionMove
        // can capture it later.
        if(firstVisibleItem == 0 && !touchActive) {
            touchActive = true;
            startY = (int)ev.getY();
        }
    }

    private void handleActionUp() {
        // Releases during a refresh change no state; only the gesture fields below are reset.
        if(refreshState != REFRESHING && refreshState != LOADING) {
            // Pull released before the threshold: DONE hides the header. A release after the
            // threshold instead becomes REFRESHING, which starts the refresh.
            if(refreshState == PULL_TO_REFRESH) {
                refreshState = DONE;
                updateHeaderState();
                Logger2.INSTANCE.d("listview", "由下拉刷新状态，到done状态");
            }
            if(refreshState == RELEASE_TO_REFRESH) {
                refreshState = REFRESHING;
                updateHeaderState();
                Logger2.INSTANCE.d("listview", "由松开刷新状态，到done状态");
            }
        }
        // Clears all gesture tracking so the next down event starts from scratch.
        touchActive = false;
        isDragging = false;
        startY = 0;
        dragOffset = 0;
        lastMoveY = 0;
    }

    private void handleActionMove(MotionEvent ev) {
        int currentY = (int)ev.getY();
        // A gesture that began with the list scrolled down is captured once position 0 becomes
        // visible, with the current Y as baseline, so the header starts from zero height.
        boolean needHandle = (!touchActive && firstVisibleItem == 0);
        if(needHandle) {
            Logger2.INSTANCE.d("listview", "在move时候记录下位置");
            touchActive = true;
            startY = currentY;
        }
        // Moves are ignored while refreshing or loading and before a start point exists.
        if( !(refreshState != REFRESHING && touchActive && refreshState != LOADING)) {
            return;
        }
        // Keeps the list pinned to its top while the header is past the threshold.
        if(refreshState == RELEASE_TO_REFRESH) {
            setSelection(0);
        }
        if(refreshState == PULL_TO_REFRESH || refreshState == RELEASE_TO_REFRESH) {
            updateStateByY(currentY);
        }
        // From DONE, a downward drag starts a pull; an upward one stays DONE and replays the hide
        // animation.
        if(refreshState == DONE) {
            if(currentY - startY > 0) {
                refreshState = PULL_TO_REFRESH;
                updateHeaderState();
            }else if(currentY - startY < 0) {
                refreshState = DONE;
                updateHeaderState();
            }
        }
        if(refreshState == PULL_TO_REFRESH || refreshState == RELEASE_TO_REFRESH) {
            ViewGroup.LayoutParams progressParams = progressBar.getLayoutParams();
            if(progressParams == null) {
                progressParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Remeasures the header so pulledHeight includes the padding added by earlier moves.
            measureView(headerLayout);
            int pulledHeight = headerLayout.getMeasuredHeight();
            // Growing branch: the header is under 128dp and the finger is not moving up. The
            // progress bar side tracks half the drag, up to 32dp, and top and bottom padding track
            // a quarter of it; for example, a 80px drag gives a 40px bar (if under the cap) and
            // 20px padding.
            if(pulledHeight < CommonUtils2.dp2px(context, 128)
                    && currentY >= lastMoveY) {
                if(progressParams.height < CommonUtils2.dp2px(context, 32)) {
                    float alpha;
                    int h = (int)((currentY - startY) / 2f);
                    if(h > CommonUtils2.dp2px(context, 32)) {
                        alpha = 1f;
                        h = CommonUtils2.dp2px(context, 32);
                    }else {
                        // Alpha comes from the bar's previous height as a fraction of 32dp,
                        // truncated to tenths; for example 20 of 32 gives 0.625, then 6, then 0.6.
                        alpha = ((((int)((float)progressParams.height / CommonUtils2.dp2px(
                                context, 32) * 10))) / 10f);
                    }
                    progressParams.height = h;
                    progressParams.width = progressParams.height;
                    progressBar.setLayoutParams(progressParams);
                    progressBar.setAlpha(alpha);
                }
                headerLayout.setPadding(0,
                        (int)((currentY - startY) / 4f + 0),
                        0,
                        (int)((currentY - startY) / 4f + 0));
                // Remembered so the cap branch can hold the header at this size.
                dragOffset = (currentY - startY);
                Logger2.INSTANCE.i("listview",
                        (currentY - startY) + "向xia滑动" + headerHeight + "last Padding = " +
                                ((int)((currentY - startY) / 4f + 0)));
            }else if(currentY >= CommonUtils2.dp2px(context, 128)
                    && currentY >= lastMoveY) {
                Logger2.INSTANCE.i("refresh", "向xia滑bu动了" + headerHeight);
                startY = currentY - dragOffset;
            }else if(currentY < lastMoveY) {
                Logger2.INSTANCE.i(
                        "refresh",
                        (currentY - startY) + "向上滑动-h:" + headerHeight +
                                "First Padding = " +
                                (int)((currentY - startY) / 4f));
                headerLayout.setPadding(0,
                        (int)((currentY - startY) / 4f + 0),
                        0,
                        (int)((currentY - startY) / 4f + 0));
                int h = (int)((currentY - startY) / 2f);
                if(h < progressParams.height) {
                    progressParams.height = h;
                    progressParams.width = progressParams.height;
                    progressBar.setLayoutParams(progressParams);
                }
            }
        }
        // Saved for the direction test on the next move.
        lastMoveY = currentY;
    }

    /**
     * A drag of at least 64dp sets RELEASE_TO_REFRESH and updates the header. A shorter drag sets
     * DONE without an update, so the DONE check in handleActionMove, which runs next, turns a
     * downward drag straight back into PULL_TO_REFRESH.
     */
    private void updateStateByY(int currentY) {
        setSelection(0);
        if((currentY - startY) >= CommonUtils2.dp2px(context, 64)) {
            refreshState = RELEASE_TO_REFRESH;
            updateHeaderState();
            Logger2.INSTANCE.d("listview",
                    "由done或者下拉刷新状态转变到松开刷新");
        }else if((currentY - startY) < CommonUtils2.dp2px(context, 64)) {
            refreshState = DONE;
        }else if((currentY - startY) <= 0) {
            refreshState = DONE;
            updateHeaderState();
            Logger2.INSTANCE.d("listview",
                    "由DOne或者下拉刷新状态转变到done状态");
        }

    }

    /**
     * Maps the state to header views; both pull states share one look, and LOADING changes
     * nothing.
     */
    private void updateHeaderState() {
        switch (refreshState) {
            case DONE:
                hideHeaderAnimated();
                break;
            case PULL_TO_REFRESH:
                showPullDownState();
                break;
            case REFRESHING:
                showRefreshingState();
                break;
            case RELEASE_TO_REFRESH:
                showPullDownState();
                break;
            default:
                break;
        }
    }

    /**
     * Listeners are removed before cancel because cancelling also fires onAnimationEnd, which
     * would run resetHeader and snap the header shut during a new pull.
     */
    private void cancelHideAnimation() {
        if(hidePaddingAnimation != null) {
            hidePaddingAnimation.removeAllListeners();
            hidePaddingAnimation.cancel();
        }
        if(hideProgressAnimation != null) {
            hideProgressAnimation.cancel();
        }
    }

    private void showPullDownState() {
        // Stops any hide animation so it does not fight the padding set by the drag.
        cancelHideAnimation();
        progressBar.setVisibility(View.VISIBLE);
        tipsTextView.setVisibility(View.GONE);
        Logger2.INSTANCE.d("listview", "当前状态，下拉刷新");
    }

    /**
     * Padding above 16dp eases down to 16dp over 500ms, and onRefresh fires on the last frame. At
     * or below 16dp, onRefresh fires at once and the padding is left as it is.
     */
    private void showRefreshingState() {
        int currentPadding = headerLayout.getPaddingTop();
        final int endPadding = CommonUtils2.dp2px(context, 16);
        if(currentPadding > CommonUtils2.dp2px(context, 16)) {
            ValueAnimator valueAnimation = ValueAnimator.ofInt(currentPadding,
                    endPadding);
            valueAnimation.setDuration(500);
            valueAnimation
                    .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(
                            ValueAnimator animation) {
                            int currentValue = (Integer)animation
                                    .getAnimatedValue();
                            headerLayout.setPadding(0, currentValue, 0,
                                    currentValue);
                            // The fraction reaches 1 only on the final frame, so onRefresh runs
                            // once per animation.
                            if(animation.getAnimatedFraction() >= 1f) {
                                notifyRefresh();
                            }
                        }
                    });
            valueAnimation.start();
        }else {
            notifyRefresh();
        }
        progressBar.setVisibility(VISIBLE);
        tipsTextView.setVisibility(View.GONE);
        Logger2.INSTANCE.d("listview", "当前状态,正在刷新...");
    }

    /**
     * Attached only to the padding animator, so the header is reset once the padding has reached
     * 0.
     */
    private ValueAnimator.AnimatorListener animationEndListener = new ValueAnimator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            resetHeader();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Shrinks the padding and the progress bar to 0 together over 500ms and stores both animators
     * for cancelHideAnimation. When the padding animation ends, resetHeader hides the header fully
     * again.
     */
    private void hideHeaderAnimated() {
        int currentPadding = headerLayout.getPaddingTop();
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        if(params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ValueAnimator progressAnimation = ValueAnimator.ofInt(params.height, 0);
        ValueAnimator valueAnimation = ValueAnimator.ofInt(currentPadding, 0);
        // Captured by the anonymous listener, which needs an effectively final reference.
        ViewGroup.LayoutParams finalParams = params;
        hidePaddingAnimation = valueAnimation;
        hideProgressAnimation = progressAnimation;
        valueAnimation.setDuration(500);
        progressAnimation.setDuration(500);
        progressAnimation
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(
                        ValueAnimator valueAnimator) {
                        int currentValue = (Integer)valueAnimator
                                .getAnimatedValue();
                        finalParams.height = currentValue;
                        finalParams.width = finalParams.height;
                        progressBar.setLayoutParams(finalParams);
                    }
                });
        valueAnimation
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentValue = (Integer)animation
                                .getAnimatedValue();
                        headerLayout.setPadding(0, currentValue, 0, currentValue);
                    }
                });
        progressAnimation.start();
        valueAnimation.addListener(animationEndListener);
        valueAnimation.start();
    }

    /**
     * Restores the hidden layout from init: full negative padding, no progress bar and the default
     * tip text.
     */
    private void resetHeader() {
        headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
        progressBar.setVisibility(View.GONE);
        tipsTextView.setText(getContext()
                .getString(R.string.down_refresh));
        Logger2.INSTANCE.d("listview", "当前状态，done");
    }

    /**
     * Setting a listener also enables pulling; setRefreshEnabled(false) can later turn it off
     * while keeping the listener.
     */
    public void setonRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        refreshEnabled = true;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void setScrollStateListener(ScrollStateListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Callers end a refresh here after onRefresh; if the state is already DONE nothing happens,
     * otherwise the header animates away.
     */
    public void refreshComplete() {
        if(refreshState != DONE) {
            refreshState = DONE;
            updateHeaderState();
        }
    }

    private void notifyRefresh() {
        if(refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Measures a view that has no parent. Width comes from its layout params against a zero-size
     * parent; height is exact for a positive layout height, otherwise unspecified so wrap_content
     * gives the natural height, padding included.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if(p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if(lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        }else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Receives each scroll-state change that onScrollStateChanged forwards.
     */
    public interface ScrollStateListener {

        void onScrollStateChange(AbsListView view, int scrollState);
    }

    /**
     * Called when a refresh starts, either on the last frame of the padding animation or straight
     * after release.
     */
    public interface RefreshListener {

        void onRefresh();
    }
}
