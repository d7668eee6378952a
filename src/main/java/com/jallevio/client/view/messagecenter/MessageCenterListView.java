/*
 * Implements a pull-to-refresh ListView: a header holding an arrow, a progress bar and status text
 * sits above the rows and is hidden by a negative top padding equal to its measured height. Touch
 * moves made while the first row is visible drive a four-value state field, and the header is
 * revealed by a third of the finger's travel. State changes are rendered by updateHeaderState,
 * which swaps the arrow animation, progress bar, text and padding. Releasing past the threshold
 * calls RefreshListener.onRefresh and keeps the header showing until the owner calls
 * completeRefresh.
 */
package com.jallevio.client.view.messagecenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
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
import com.jallevio.client.service.Logger;
import com.jallevio.client.utils.UIUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Registers itself as its own scroll listener so it can track the first visible row, which decides
 * whether a pull may start.
 */
public class MessageCenterListView extends ListView implements
        AbsListView.OnScrollListener {
    private LinearLayout headerView;

    @ViewInject(R.id.listview_head_text)
    private TextView statusText;

    @ViewInject(R.id.listview_head_arrow)
    private ImageView arrowImage;

    @ViewInject(R.id.listview_head_progress)
    private ProgressBar progressBar;

    private RotateAnimation rotateUp;

    private RotateAnimation rotateDown;

    /**
     * True once a gesture has begun while the first row was visible; startY holds the Y of that
     * starting point, and every pull distance is measured from it.
     */
    private boolean dragging;

    private int headerWidth;

    private int headerHeight;

    private int startY;

    /**
     * Updated by onScroll; a pull is only armed when this is 0.
     */
    private int firstVisibleItem;

    /**
     * Always one of the four STATE_ constants; it starts at STATE_AFTER_PULL, the resting state
     * with the header hidden.
     */
    private int state;

    /**
     * Set when a pull crosses into STATE_ORIGINAL, so that falling back to STATE_ON_DOWN_PULL
     * plays rotateDown once to turn the arrow back.
     */
    private boolean needsRotate;

    private RefreshListener refreshListener;

    private LayoutInflater inflater;

    private ScrollStateListener scrollStateListener;

    /**
     * Touch handling for refresh is skipped until this is true, so a list with no listener behaves
     * like a plain ListView.
     */
    private boolean refreshEnabled;

    private final static int STATE_ORIGINAL = 0;

    private final static int STATE_ON_DOWN_PULL = 1;

    private final static int STATE_ON_RELEASE_PULL = 2;

    private final static int STATE_AFTER_PULL = 3;

    public MessageCenterListView(Context context) {
        super(context);
        init(context);
        // Calls the superclass setter directly so this view receives onScroll and
        // onScrollStateChanged; outside listeners go through setScrollStateListener instead.
        super.setOnScrollListener(this);
    }

    public MessageCenterListView(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        init(context);
        super.setOnScrollListener(this);
    }

    public MessageCenterListView(Context context,
                                 AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        super.setOnScrollListener(this);
    }

    /**
     * 初始化下拉刷新的listview
     */
    @SuppressLint("ResourceAsColor")
    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        headerView = ((LinearLayout) this.inflater.inflate(
                R.layout.ptr_header_view, null));
        headerView.setBackgroundColor(context.getResources().getColor(
                R.color.refresh_view_bg));
        // Binds the @ViewInject fields to views inside headerView; updateHeaderState dereferences
        // them, so this must run before any state change.
        x.view().inject(this, headerView);
        View measuredView = this.headerView;
        ViewGroup.LayoutParams layoutParams = measuredView
                .getLayoutParams();
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(-1, -2);

        // The header is measured by hand because it has not been laid out yet, and its height is
        // needed now to hide it.
        int widthSpec = getChildMeasureSpec(0, 0, layoutParams.width);
        int heightSpec;

        if (layoutParams.height > 0)
            heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height,
                    1073741824);
        else
            heightSpec = MeasureSpec.makeMeasureSpec(0, 0);
        measuredView.measure(widthSpec, heightSpec);
        this.headerHeight = this.headerView.getMeasuredHeight();
        this.headerWidth = this.headerView.getMeasuredWidth();
        // A top padding of minus the header height pushes the whole header out of sight; later
        // pulls move it back in by changing only this padding.
        this.headerView.setPadding(0, -1 * this.headerHeight, 0, 0);
        this.headerView.invalidate();
        // Passing false makes the header row non-selectable.
        addHeaderView(this.headerView, null, false);

        this.rotateUp = new RotateAnimation(0.0F, -180.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);
        this.rotateUp.setInterpolator(new LinearInterpolator());
        this.rotateUp.setDuration(250L);
        // Fill-after keeps the arrow at its final angle instead of snapping back when the
        // animation ends.
        this.rotateUp.setFillAfter(true);
        this.rotateDown = new RotateAnimation(-180.0F, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);
        this.rotateDown.setInterpolator(new LinearInterpolator());
        this.rotateDown.setDuration(200L);
        this.rotateDown.setFillAfter(true);
        this.state = STATE_AFTER_PULL;
        this.refreshEnabled = false;
    }

    /**
     * 刷新更新View
     */
    private void updateHeaderState() {
        // In STATE_ORIGINAL the header asks the user to release; STATE_ON_RELEASE_PULL shows the
        // progress bar with zero padding so the header stays fully visible while the refresh runs.
        switch (this.state) {
            case STATE_ORIGINAL:
                this.arrowImage.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                this.statusText.setVisibility(View.VISIBLE);
                this.arrowImage.clearAnimation();
                this.arrowImage.startAnimation(this.rotateUp);
                this.statusText.setText(getContext().getString(
                        R.string.msg_center_release_to_refresh));
                Logger.v("listview", "当前状态，松开刷新");
                break;
            case STATE_ON_DOWN_PULL:
                this.progressBar.setVisibility(View.GONE);
                this.statusText.setVisibility(View.VISIBLE);
                this.arrowImage.clearAnimation();
                this.arrowImage.setVisibility(View.VISIBLE);
                // rotateDown is played only on the way back from STATE_ORIGINAL; entering this
                // state from STATE_AFTER_PULL leaves the arrow still.
                if (this.needsRotate) {
                    this.needsRotate = false;
                    this.arrowImage.clearAnimation();
                    this.arrowImage.startAnimation(this.rotateDown);
                }
                this.statusText.setText(getContext().getString(
                        R.string.msg_center_pull_to_refresh));
                Logger.v("listview", "当前状态，下拉刷新");
                break;
            case STATE_ON_RELEASE_PULL:
                this.headerView.setPadding(0, 0, 0, 0);
                this.progressBar.setVisibility(View.VISIBLE);
                this.arrowImage.clearAnimation();
                this.arrowImage.setVisibility(View.GONE);
                this.statusText.setText(getContext().getString(
                        R.string.msg_center_refreshing));
                Logger.v("listview", "当前状态,正在刷新...");
                break;
            case STATE_AFTER_PULL:
                this.headerView.setPadding(0, -1 * this.headerHeight, 0, 0);
                this.progressBar.setVisibility(View.GONE);
                this.arrowImage.clearAnimation();
                this.arrowImage.setImageResource(R.drawable.drop);
                this.arrowImage.setRotation(180.0F);
                this.statusText.setText(getContext().getString(
                        R.string.msg_center_pull_to_refresh));
                Logger.v("listview", "当前状态，done");
                break;
        }
    }

    /**
     * 完成刷新操作
     */
    public final void completeRefresh() {

        this.state = STATE_AFTER_PULL;
        updateHeaderState();

    }

    public final void setScrollStateListener(
            ScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    /**
     * Supplying a listener also turns refresh handling on; setRefreshEnabled(false) can turn it
     * off again afterwards.
     */
    public final void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
        this.refreshEnabled = true;
    }

    public final void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /**
     * Hides the header without touching state, so the arrow and text keep whatever
     * updateHeaderState last set.
     */
    public final void resetHeaderPadding() {
        this.headerView.setPadding(0, -1 * this.headerHeight, 0, 0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view,
                                     int scrollState) {
        if (this.scrollStateListener != null)
            this.scrollStateListener.onScrollStateChanged(view,
                    scrollState);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Refresh logic only inspects the event; the event is always passed on to the ListView at
        // the end, so normal scrolling still works.
        if (this.refreshEnabled)

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if ((this.firstVisibleItem == 0) && (!this.dragging)) {

                        this.dragging = true;
                        this.startY = ((int) event.getY());
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture resets like a release but never starts a refresh.
                    if (this.state == STATE_ORIGINAL) {
                        this.state = STATE_ON_DOWN_PULL;
                    }
                case MotionEvent.ACTION_UP:
                    // Nothing happens on release while a refresh is already running.
                    if (this.state != STATE_ON_RELEASE_PULL
                            && this.state != 4) {
                        // A release short of the threshold snaps the header back; this check runs
                        // before the STATE_ORIGINAL one, and since it ends in STATE_AFTER_PULL the
                        // two cannot both fire.
                        if (this.state == STATE_ON_DOWN_PULL) {
                            this.state = STATE_AFTER_PULL;
                            updateHeaderState();
                            Logger.v("listview", "由下拉刷新状态，到done状态");
                        }
                        // A release past the threshold starts the refresh: the header is pinned
                        // open, then the listener is called.
                        if (this.state == STATE_ORIGINAL) {
                            this.state = STATE_ON_RELEASE_PULL;
                            updateHeaderState();
                            if (refreshListener != null)
                                refreshListener.onRefresh();
                            Logger.v("listview", "由松开刷新状态，到done状态");
                        }
                    }
                    this.dragging = false;
                    this.needsRotate = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int i = (int) event.getY();
                    // Arms the pull mid-gesture when the list reaches the top during a move that
                    // began lower down.
                    if ((!this.dragging) && (this.firstVisibleItem == 0)) {
                        Logger.v("listview", "在move时候记录下位置");
                        this.dragging = true;
                        this.startY = i;
                    }
                    if ((this.state == STATE_ON_RELEASE_PULL) || (!this.dragging)
                            || (this.state == 4))
                        break;

                    if (this.state == STATE_ORIGINAL) {
                        // Keeps the list at its top row while the header is being pulled.
                        setSelection(0);
                        // The pull distance is divided by 3 with integer division, so with
                        // headerHeight 120 a drag of 300 px gives 100, below 120, and drops back
                        // to STATE_ON_DOWN_PULL.
                        if ((i - this.startY) / 3 < this.headerHeight
                                && i - this.startY > 0) {
                            this.state = STATE_ON_DOWN_PULL;
                            updateHeaderState();
                            Logger.v("listview", "由松开刷新状态转变到下拉刷新状态");
                        } else if (i - this.startY <= 0) {
                            this.state = STATE_AFTER_PULL;
                            updateHeaderState();
                            Logger.v("listview", "由松开刷新状态转变到done状态");
                        }

                    }
                    if (this.state == STATE_ON_DOWN_PULL) {
                        setSelection(0);

                        // Example: startY 200 and Y 560 give 360 / 3 = 120; with headerHeight 120
                        // that reaches the threshold and switches to STATE_ORIGINAL.
                        if ((i - this.startY) / 3 >= this.headerHeight) {
                            this.state = STATE_ORIGINAL;
                            this.needsRotate = true;
                            updateHeaderState();
                            Logger.v("listview", "由done或者下拉刷新状态转变到松开刷新");
                        } else if (i - this.startY <= 0) {
                            this.state = STATE_AFTER_PULL;
                            updateHeaderState();
                            Logger.v("listview", "由DOne或者下拉刷新状态转变到done状态");
                        }

                    }
                    // Runs after the checks above, so a move that leaves STATE_AFTER_PULL only
                    // reaches STATE_ON_DOWN_PULL; crossing into STATE_ORIGINAL takes a later move
                    // event.
                    if ((this.state == STATE_AFTER_PULL) && (i - this.startY > 0)) {
                        this.state = STATE_ON_DOWN_PULL;
                        updateHeaderState();
                    }
                    // Header follows a third of the drag: with headerHeight 120 and a 180 px drag
                    // the padding is -120 + 60 = -60, showing half of it.
                    if (this.state == STATE_ON_DOWN_PULL)
                        this.headerView.setPadding(0, -1 * this.headerHeight
                                + (i - this.startY) / 3, 0, 0);
                    // Past the threshold the header keeps growing only while the overshoot stays
                    // within the value UIUtils.pxToDp returns for 128; beyond that the padding
                    // stays at its last value.
                    if (this.state == STATE_ORIGINAL
                            && (i - this.startY) / 3 - this.headerHeight <= UIUtils
                            .pxToDp(getContext(), 128))
                        this.headerView.setPadding(0, (i - this.startY) / 3
                                - this.headerHeight, 0, 0);
                    break;

            }
        return super.onTouchEvent(event);
    }

}
