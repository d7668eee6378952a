/*
 * A ListView with a pull-down refresh header that also acts as a nested-scrolling parent for
 * RecyclerView children held in a sub-tab container. Touch moves go through onTouchEvent into
 * handleTouchMove and handleActionUp, which move the int state among DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH, TIP_POP_CLICK_REFRESH and REFRESHING; updateHeaderByState then redraws the
 * header, whose visible part is set by headView's top padding (negative hides it). Refresh
 * requests reach RefreshListener through notifyRefresh with a 2-second fallback to DONE, and
 * checkStateChange switches the header between the state 11, state 12 and default layouts. Nested
 * scrolls let the list scroll before the child when scrolling forward, and after the child when
 * scrolling back, and fling momentum the list could not use is handed to the child RecyclerView.
 */
package com.jallevio.client.home.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.home.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

import unnamed.HomeRefreshHost;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.FlingHelper;
import unnamed.SubTabHost;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

public class HonorListview extends ListView implements AbsListView.OnScrollListener, NestedScrollingParent2 {

    private static final String TAG = "HonorListview";
    /**
     * Each dp constant is converted to pixels with UIUtils.dpToPx where it is used; OVER_PULL_DP,
     * OVER_OPEN_DP and PULL_REFRESH_DP are multiplied by pullScale before conversion, so in state
     * 12 mode, where pullScale is 2, 55 dp becomes 110 dp (330 px at density 3).
     */
    private static final int PADDING_DP = 16;
    private static final int PROGRESS_SIZE_DP = 32;
    private static final int PULL_REFRESH_DP = 64;
    private static final int OVER_PULL_DP = 55;
    private static final int OVER_OPEN_DP = 125;
    private static final int MAX_PULL_HEAD_DP = 128;
    private static final int RED_RAIN_HEAD_DP = 152;
    /**
     * Delay after onRefresh before refreshTimeoutTask forces DONE if the list is still REFRESHING.
     */
    private static final int REFRESH_TIMEOUT_MS = 2000;
    /**
     * Only records the accepted axes so getNestedScrollAxes can answer; scrolling itself is done
     * by the onNested* overrides.
     */
    NestedScrollingParentHelper scrollingParentHelper;
    /**
     * Converts a fling velocity to a travel distance and back, so dispatchChildFling can pass the
     * leftover part of a fling to the child RecyclerView.
     */
    FlingHelper flingHelper;
    /**
     * Last nested-scroll type and child, stored by onNestedPreScroll and onNestedScroll so
     * stopChildFling can stop that child later from dispatchTouchEvent or onSizeChanged.
     */
    int nestedScrollType;
    View nestedScrollChild;
    /**
     * Set when a non-touch (type 1) nested scroll moves the list; the next dispatchTouchEvent
     * stops the child's nested scroll once and clears it.
     */
    boolean needsStopFling = false;
    private LinearLayout headView;
    private TextView tipsText;
    private ImageView adImage;
    private ProgressBar progressBar;
    private FrameLayout frameLayout;
    private RelativeLayout textLayout;
    private RotateAnimation rotateUp;
    private RotateAnimation rotateDown;

    /**
     * headContentHeight is the header's natural height measured at construction; headHeight is how
     * far the header is pushed up when hidden and is recomputed by applyStateLayout and by drags
     * in default mode.
     */
    private int headContentHeight;
    private Context context;

    private int headHeight;

    /**
     * The state constants have values 0 to 5; updateHeaderByState switches on the literals 0 to 3,
     * so LOADING (4) and TIP_POP_CLICK_REFRESH (5) never change the header through it.
     */
    private final static int RELEASE_TO_REFRESH = 0;

    private final static int PULL_TO_REFRESH = 1;

    private final static int DONE = 3;
    private final static int LOADING = 4;
    private final static int REFRESHING = 2;
    /**
     * Starts at 10, so the first checkStateChange call counts as a change for any argument other
     * than 10.
     */
    private int previousState = 10;
    /**
     * True from the start of the over-screen opening in startRefresh until hideHeader's animation
     * ends; while set, triggerRefresh and onRefreshComplete do nothing and onTouchEvent skips the
     * pull handling.
     */
    private boolean isLoadingScreen;
    /**
     * Kept in a field so getMaxheadHeight can cancel a running over-screen collapse.
     */
    private ValueAnimator closeAnimator;

    private final static int TIP_POP_CLICK_REFRESH = 5;

    private int state;

    /**
     * isOverScreen is set only for layout state 12 and isRedRain only for state 11; both are reset
     * on every applyStateLayout call.
     */
    private boolean isOverScreen;

    /**
     * While true, handleTouchMove ignores drags; only closeProgressBar's update listeners set it
     * back to false.
     */
    private boolean isHeadAnimating;

    private boolean isRedRain;
    private LayoutInflater inflater;
    private RelativeLayout headContentLayout;
    private int headLayoutRes;
    /**
     * Forces needsAfterRefresh to true on the next checkStateChange call, which then clears it.
     */
    private boolean configurationChanged;
    /**
     * Set when the over-screen opening animation starts and cleared when hideHeader finishes;
     * cancelRefreshIfIdle refuses to cancel while it is set.
     */
    private boolean isRefreshAnimating;
    /**
     * downY is the ACTION_DOWN y; moveY is the raw drag since then, readable through getMoveY and
     * reset to 0 on ACTION_UP.
     */
    private int downY;
    private int moveY;
    private RelativeLayout loginLayout;
    private RelativeLayout offlineLayout;
    private RelativeLayout emptyLayout;
    private ImageButton closeButton;
    private GifDrawable gifDrawable;
    /**
     * Set by notifyRefresh and read then cleared by checkStateChange, so only a refresh requested
     * since the previous call can trigger the after-refresh callback.
     */
    private boolean refreshRequested;
    private AfterRefreshListener afterRefreshListener;
    /**
     * Computed in checkStateChange; the collapse animators in showDoneHeader and closeProgressBar
     * fire AfterRefreshListener once when they reach their end value and then clear it.
     */
    private boolean needsAfterRefresh;
    /**
     * Cleared by startRefresh's over-screen path and restored only by hideAnimatorListener; while
     * false, dispatchTouchEvent swallows every event.
     */
    private boolean touchEnabled = true;
    private StateListener stateListener;
    /**
     * Updated by onScroll; pull tracking only begins when it is 0, that is, when the header row is
     * the first visible one.
     */
    private int firstVisibleItem;
    private boolean scrollByTouch;
    private ScrollYListener scrollYListener;

    /**
     * Keyed by adapter position, holding the last seen height and top of that position while it
     * was the first visible child; getScrollYr sums these, and positions never seen first
     * contribute 0.
     */
    private SparseArray<ItemOffset> itemOffsets = new SparseArray<>(0);
    private SubTabHost subTabContainer;
    /**
     * flingVelocity and flingScrollY are captured in onFling; when scrolling goes idle
     * flingScrollY is turned into the distance the list covered during the fling.
     */
    private int flingVelocity;
    private int flingScrollY;
    /**
     * Previous move y, compared with the current y to tell downward from upward drags.
     */
    private int lastY;
    /**
     * Y where pull tracking began; every pull distance in this class is tempY minus pullStartY,
     * and 0 means tracking has not started.
     */
    private int pullStartY;
    private boolean touchRecorded;
    private boolean showLogin;
    /**
     * Last distance at which the default header still grew; used to re-anchor pullStartY once the
     * header stops growing, so shrinking resumes from that distance.
     */
    private int lastPullDistance;
    private LoadingListener loadingListener;
    /**
     * True from onMeasure until the next onLayout, also settable from outside through
     * setOnMeasure.
     */
    private boolean isOnMeasure;
    /**
     * Set by triggerRefresh and cleared by closeProgressBar; while set, startRefresh returns at
     * once and checkStateChange does not report the refresh.
     */
    private boolean isManualRefresh;
    private String pullDownAdPic = null;
    private String pullDownAdPrd = null;
    private int scrollMode; // 当前的滚动模式
    private int pullScale = 1;//下拉手势时的滚动倍数

    private RecoverListener recoverListener;

    private boolean hasRefreshListener; //松手后是否响应刷新
    private ScrollStateListener scrollStateListener;
    /**
     * Lets one onScroll call cache item offsets even when scrollMode is idle (0); onScroll and an
     * idle scroll state clear it.
     */
    boolean needCallBack;
    private RefreshListener refreshListener;

    private static Field flingField;

    private static Method endFlingMethod;

    static {
        // Looks up AbsListView's private mFlingRunnable field and its endFling method once per
        // class load; if the field is missing the method lookup is never reached, so both handles
        // stay null and stopFling returns early.
        try {
            flingField = AbsListView.class.getDeclaredField("mFlingRunnable");
            AccessController.doPrivileged(new PrivilegedAction<Void>() {
                public Void run() {
                    flingField.setAccessible(true);
                    return null;
                }
            });
            endFlingMethod = flingField.getType().getDeclaredMethod("endFling");
            AccessController.doPrivileged(new PrivilegedAction<Void>() {
                public Void run() {
                    endFlingMethod.setAccessible(true);
                    return null;
                }
            });
        } catch (NoSuchFieldException e) {
            flingField = null;
        } catch (NoSuchMethodException e) {
            endFlingMethod = null;
        }
    }

    /**
     * The shorter constructors delegate to the three-argument one, which already stores the
     * context.
     */
    public HonorListview(Context context) {
        this(context, null);
        this.context = context;
    }

    public HonorListview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Reads the header layout from the HonorListview_apear attribute, falling back to
     * R.layout.refresh_head, builds the header, and registers the list as its own scroll listener
     * through super so onScroll and onScrollStateChanged always receive events.
     */
    public HonorListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.Companion.i(TAG, "HonorListview");
        this.context = context;
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HonorListview, defStyleAttr, 0);
        headLayoutRes = a.getResourceId(R.styleable.HonorListview_apear, R.layout.refresh_head);
        a.recycle();

        initHeadView(context, headLayoutRes);
        super.setOnScrollListener(this);


    }

    /**
     * Sizes the progress bar as a square whose side is the given height capped at 32 dp; at
     * density 2 the cap is 64 px, so 50 gives 50 x 50 and 100 gives 64 x 64.
     */
    private void applyHeadSize(int height, ViewGroup.LayoutParams lp) {
        lp.height = height > UIUtils.dpToPx(context, PROGRESS_SIZE_DP)
                ? UIUtils.dpToPx(context, PROGRESS_SIZE_DP) : height;
        lp.width = lp.height;
        progressBar.setLayoutParams(lp);
    }

    /**
     * Builds the header and its animations, hides the header by a negative top padding equal to
     * its own height, and installs the gesture listener that captures fling data.
     */
    private void initHeadView(Context context, int headLayoutRes) {
        Logger2.Companion.i(TAG, "init");
        inflater = LayoutInflater.from(context);
        // The layout is inflated once to test its root type and again to keep; if the root is not
        // a LinearLayout the method returns before the header, the nested-scroll helper and the
        // gesture listener are set up.
        View childLayout = inflater.inflate(headLayoutRes, null);
        if (childLayout instanceof LinearLayout) {
            headView = (LinearLayout) inflater.inflate(headLayoutRes, null);
        }
        if (headView == null) {
            return;
        }
        progressBar = headView.findViewById(R.id.head_progressBar);
        tipsText = headView.findViewById(R.id.head_tipsTextView);
        adImage = headView.findViewById(R.id.adimg);
        textLayout = headView.findViewById(R.id.txt_layout);
        frameLayout = headView.findViewById(R.id.framlayout);
        headContentLayout = headView.findViewById(R.id.head_contentLayout);
        // The header is measured off-screen because it is not attached yet; its natural height
        // becomes both headContentHeight and the hidden offset.
        measureView(headView);
        headContentHeight = headView.getMeasuredHeight();
        headHeight = headContentHeight;
        headView.setPadding(0, -1 * headHeight, 0, 0);
        headView.invalidate();
        // Added as a non-selectable header, so it occupies position 0 and firstVisibleItem == 0
        // means the list is at its top.
        addHeaderView(headView, null, false);
        //以下是动画对象
        rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setFillAfter(true);
        rotateUp.setDuration(250);

        rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(200);
        rotateDown.setFillAfter(true);

        // The list starts in DONE, and the custom pull handling stays off until
        // setonRefreshListener sets hasRefreshListener.
        setState(DONE);
        hasRefreshListener = false;
        scrollingParentHelper = new NestedScrollingParentHelper(this);
        setOverScrollMode(OVER_SCROLL_NEVER);

        flingHelper = new FlingHelper(context);
        // Only onFling does work: it stores the vertical velocity and the estimated scroll
        // position at fling start for dispatchChildFling; every callback returns false so the
        // detector does not claim the touch and ListView's onTouchEvent still runs.
        GestureDetector gestureDetector = new GestureDetector(this.context, new  GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flingVelocity = (int) velocityY;
                flingScrollY = getScrollYr();
                return false;
            }
        });
        setOnTouchListener(new GestureTouchListener(gestureDetector));
    }

    /**
     * Keeps downY and moveY current for getMoveY; other actions are ignored.
     */
    private void recordTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) ev.getY() - downY;
                break;
            default:
        }
    }

    /**
     * Measures a detached view: a positive layout height becomes an AT_MOST limit, while
     * wrap_content or match_parent heights are measured UNSPECIFIED so the view reports its
     * natural height.
     */
    private void measureView(View child) {
        Logger2.Companion.i(TAG, "measureView");
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.AT_MOST);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Stops the nested scroll of the given child through whichever nested-scrolling interface it
     * implements; null or other views fall through to the log, since instanceof is false for null.
     */
    private void stopChildFling(View receiver, int type) {
        Logger2.Companion.i(TAG, "stopNestedFlingScroll");
        if (receiver instanceof NestedScrollingChild2 ) {
            ((NestedScrollingChild2) receiver).stopNestedScroll(type);
        } else if (receiver instanceof NestedScrollingChild ) {
            ((NestedScrollingChild) receiver).stopNestedScroll();
        } else {
            Logger2.Companion.i(TAG, "stopNestedFlingScroll view = " + receiver);
        }
    }

    /**
     * Helper method for stop flinging in ListView
     *
     * @param listView affected ListView
     */
    public static void stopFling(ListView listView) {
        if (endFlingMethod == null) {
            return;
        }
        try {
            endFlingMethod.invoke(flingField.get(listView));
        } catch (IllegalAccessException e) {
            Logger2.Companion.e(TAG, e.getMessage());
        } catch (InvocationTargetException e) {
            Logger2.Companion.e(TAG, e.getMessage());
        } catch (Exception e) {
            Logger2.Companion.e(TAG, "com.jallevio.client.home.view.HonorListview#stop");
        }
    }

    /**
     * Resets pullScale and the mode flags, then applies the layout for the given state: 11 sets
     * isRedRain and, only when needsAfterRefresh, a 152 dp hidden offset; 12 sets isOverScreen,
     * doubles pullScale and hides 1.3 times the screen width (1404 px on a 1080 px wide screen);
     * any other value subtracts 152 dp from headContentHeight and sets headView's top padding to
     * 0.
     */
    private void applyStateLayout(int state) {
        pullScale = 1;
        isOverScreen = false;
        isRedRain = false;
        textLayout.setBackgroundResource(R.color.transparent);
        if (11 == state) {
            isRedRain = true;
            Logger2.Companion.d(TAG, "changeState: red rain");
            if (needsAfterRefresh) {
                headHeight = UIUtils.dpToPx(context, RED_RAIN_HEAD_DP);
                headView.setPadding(0, -1 * headHeight, 0, 0);
            }
        } else if (12 == state) {
            isOverScreen = true;
            pullScale = 2;
            headHeight = (int) (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getWidth() * 1.3F);
            textLayout.setBackgroundResource(R.drawable.over_bg);
            Logger2.Companion.d(TAG, "changeState :over screen");
        } else {
            Logger2.Companion.d(TAG, "changeState : normal");
            headHeight = headContentHeight - UIUtils.dpToPx(context, RED_RAIN_HEAD_DP);
            headView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Resolves a released pull: PULL_TO_REFRESH collapses to DONE, RELEASE_TO_REFRESH becomes
     * REFRESHING, and TIP_POP_CLICK_REFRESH opens the over-screen view through startRefresh;
     * REFRESHING and LOADING are left alone.
     */
    private void handleActionUp(MotionEvent ev) {
        if (state != REFRESHING && state != LOADING) {
            if (state == PULL_TO_REFRESH) {
                setState(DONE);
                updateHeaderByState();
                Logger2.Companion.v(TAG, "由下拉刷新状态，到done状态");
            }
            if (state == RELEASE_TO_REFRESH) {
                // Switching to REFRESHING runs showRefreshingHeader, which requests the refresh;
                // when both ad fields are set the state is immediately put back to DONE and
                // collapsed.
                setState(REFRESHING);
                updateHeaderByState();
                if (getPullDownAdPrd() == null || getPullDownAdPic() == null) {
                    Logger2.Companion.v(TAG, "无下拉广告，或不可跳转");
                    // Only with the refresh_head_index layout and a picture but no product does
                    // the header stay pinned at the finger: with y 500, pullStartY 100, pullScale
                    // 2 and headHeight 1404, the top padding is 200 - 1404 = -1204.
                    if (headLayoutRes == R.layout.refresh_head_index && getPullDownAdPic() != null) {
                        headView.setPadding(0, ((int) ev.getY() - pullStartY) / pullScale - headHeight, 0, 0);
                    }
                } else {
                    setState(DONE);
                    updateHeaderByState();
                }
            }
            if (state == TIP_POP_CLICK_REFRESH) {//松开开启
                startRefresh();
            }
        }
        // Clears the tracking values so the next gesture anchors a new pullStartY.
        touchRecorded = false;
        pullStartY = 0;
        lastY = 0;
        lastPullDistance = 0;
    }

    /**
     * Anchors pullStartY on the first move seen while the header row is visible, then runs the
     * transitions in sequence on the live state, so one move can pass several: a
     * RELEASE_TO_REFRESH move that drops below 64 dp goes to DONE in updatePullState and, if the
     * distance is still positive, back to PULL_TO_REFRESH in the DONE block below.
     */
    private void handleTouchMove(MotionEvent ev) {
        int tempY = (int) ev.getY();
        if (!touchRecorded && firstVisibleItem == 0) {
            Logger2.Companion.v(TAG, "在move时候记录下位置");
            touchRecorded = true;
            pullStartY = tempY;
        }
        int state = this.state;
        // The local copy is only used for this gate; the checks below read this.state because each
        // step may change it.
        boolean isRecordTouch = state != REFRESHING && touchRecorded && state != LOADING && !isHeadAnimating;
        if (isRecordTouch) {
            if (this.state == RELEASE_TO_REFRESH) {
                updateTopRefreshState(tempY);
            }
            if (this.state == PULL_TO_REFRESH || this.state == RELEASE_TO_REFRESH) {
                updatePullState(tempY);
            }
            if (this.state == DONE) {
                // A positive distance starts a pull, zero only logs, and a negative distance
                // re-asserts DONE and redraws the header.
                if (tempY - pullStartY > 0) {
                    setState(PULL_TO_REFRESH);
                    updateHeaderByState();
                } else if (tempY - pullStartY >= 0) {
                    Logger2.Companion.d(TAG, "actionMove tempY = " + tempY);
                } else {
                    setState(DONE);
                    updateHeaderByState();
                }
            }
            //开始松开刷新
            if (this.state == TIP_POP_CLICK_REFRESH) {
                updateReleaseState(tempY);
            }
            // Runs after the transitions so the header geometry matches the state this move ended
            // in.
            updatePullHeader(tempY);
            lastY = tempY;
        }
    }

    /**
     * Moves the header for a pull in progress: in over-screen mode the whole header follows the
     * finger at 1/pullScale speed (headHeight 1404, pullScale 2 and a 600 px drag give top padding
     * -1104), state 11 mode goes to adjustHeadOnPull, and default mode grows the content instead.
     */
    private void updatePullHeader(int tempY) {
        int state = this.state;
        if (state != PULL_TO_REFRESH && state != RELEASE_TO_REFRESH && state != TIP_POP_CLICK_REFRESH) {
            return;
        }
        if (isOverScreen) {
            measureView(headView);
            Logger2.Companion.d(TAG,
                    "padding top = " + headView.getPaddingTop() + "; headView hhhhhh= " + headView.getMeasuredHeight());
            headView.setPadding(0, headHeight * -1 + (tempY - pullStartY) / pullScale, 0, 0);
        } else if (isRedRain) {
            adjustHeadOnPull(tempY);
        } else {
            ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // In default mode headHeight is re-measured on every move, so the 128 dp limit applies
            // to the grown header.
            measureView(headView);
            headHeight = headView.getMeasuredHeight();
            if (headHeight < UIUtils.dpToPx(context, MAX_PULL_HEAD_DP) && tempY >= lastY) {
                if (layoutParams.height < UIUtils.dpToPx(context, PROGRESS_SIZE_DP)) {
                    // The progress bar grows at half the drag distance until it reaches 32 dp, and
                    // the content gets a quarter of it above and below; an 80 px drag gives a 40
                    // px bar (if under the cap) and 20 px padding on each side.
                    applyHeadSize((int) ((tempY - pullStartY) / 2.0F), layoutParams);
                }
                headContentLayout.setPadding(0, (int) ((tempY - pullStartY) / 4.0F), 0,
                        (int) ((tempY - pullStartY) / 4.0F));
                getMaxheadHeight();
                lastPullDistance = tempY - pullStartY;
                Logger2.Companion.d(TAG, (tempY - pullStartY) + " 向xia滑动 " + headHeight + "last Padding = "
                        + (int) ((tempY - pullStartY) / 4.0F));
            } else if (tempY >= UIUtils.dpToPx(context, MAX_PULL_HEAD_DP) && tempY >= lastY) {
                // 下拉已到最大高度，头部不再跟随，只更新起点
                Logger2.Companion.d(TAG, " 向xia滑bu动了 " + headHeight);
                pullStartY = tempY - lastPullDistance;
            } else if (tempY < lastY) {
                Logger2.Companion.d(TAG, tempY - pullStartY + "向上滑动-h:" + headHeight + "First Padding = "
                        + (int) ((tempY - pullStartY) / 4.0F));
                headContentLayout.setPadding(0, (int) ((tempY - pullStartY) / 4.0F), 0,
                        (int) ((tempY - pullStartY) / 4.0F));
                int progressSize = (int) ((tempY - pullStartY) / 2.0F);
                if (progressSize < layoutParams.height) {
                    layoutParams.height = progressSize;
                    layoutParams.width = layoutParams.height;
                    progressBar.setLayoutParams(layoutParams);
                }
            } else {
                Logger2.Companion.d(TAG, "actionMove2 tempY = " + tempY);
            }
        }
    }

    /**
     * Drag handling for state 11 mode: until the progress bar reaches 32 dp it grows like the
     * default mode; after that the whole header slides by top padding, offset by the content
     * height, and the padding is only applied while it stays at or below 0.
     */
    private void adjustHeadOnPull(int tempY) {
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (layoutParams.height >= UIUtils.dpToPx(context, PROGRESS_SIZE_DP)) {
            Logger2.Companion.d(TAG, "head h =" + headHeight);
            // With headHeight 456, a 600 px drag, pullScale 1 and a 300 px content layout, a = 144
            // and setP = -156, which is applied.
            int a = -1 * headHeight + (tempY - pullStartY) / pullScale;
            int setP = a - headContentLayout.getMeasuredHeight();
            Logger2.Companion.d(TAG, a + "a ; set p a d d in g = " + setP);
            if (setP <= 0) {
                headView.setPadding(0, setP, 0, 0);
            }

            // Once the header is pushed fully up and the finger moves up, the content padding and
            // the bar shrink with the distance, the bar only getting smaller.
            if (setP <= -headHeight && tempY < lastY) {
                headContentLayout.setPadding(0, (int) ((tempY - pullStartY) / 4.0), 0,
                        (int) ((tempY - pullStartY) / 4.0));
                if ((int) ((tempY - pullStartY) / 2.0) < layoutParams.height) {
                    layoutParams.height = (int) ((tempY - pullStartY) / 2.0);
                    layoutParams.width = layoutParams.height;
                    progressBar.setLayoutParams(layoutParams);
                }
            }
        } else if (tempY >= lastY) {
            applyHeadSize((int) ((tempY - pullStartY) / 2.0), layoutParams);
            headContentLayout.setPadding(0, (int) ((tempY - pullStartY) / 4.0), 0,
                    (int) ((tempY - pullStartY) / 4.0));
        } else {
            headContentLayout.setPadding(0, (int) ((tempY - pullStartY) / 4.0), 0,
                    (int) ((tempY - pullStartY) / 4.0));
            if ((int) ((tempY - pullStartY) / 2.0) < layoutParams.height) {
                layoutParams.height = (int) ((tempY - pullStartY) / 2.0);
                layoutParams.width = layoutParams.height;
                progressBar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Called when scrolling goes idle: if the list cannot scroll further forward and a fling was
     * recorded, the fling's full spline distance minus what the list itself covered is converted
     * back to a velocity and given to the current RecyclerView; 2000 px predicted and 1200 px used
     * leaves 800 px for the child.
     */
    private void dispatchChildFling() {
        if (isAtBottom()) {
            Logger2.Companion.i(TAG, "已经吸顶 dispatchChildFling");
            if (subTabContainer != null
                && subTabContainer.getCurrentRecyclerView() != null && flingVelocity != 0) {
                double distance = flingHelper.getSplineFlingDistance(flingVelocity);
                if (distance > flingScrollY) {
                    subTabContainer.getCurrentRecyclerView()
                            .fling(0, flingHelper.getVelocityByDistance(distance - flingScrollY));
                }
            }
        }
        // Both values are cleared on every call, so an old fling is never passed on twice.
        flingScrollY = 0;
        flingVelocity = 0;
    }

    /**
     * Leaving the open zone: when the drag falls back below 125 dp times pullScale,
     * TIP_POP_CLICK_REFRESH returns to RELEASE_TO_REFRESH with the release text; setSelection(0)
     * keeps the header row at the top during the drag.
     */
    private void updateReleaseState(int tempY) {
        setSelection(0);
        if ((tempY - pullStartY) < UIUtils.dpToPx(context, pullScale * OVER_OPEN_DP)) {
            setState(RELEASE_TO_REFRESH);
            tipsText.setText(getContext().getString(R.string.hand_update));
            Logger2.Companion.v(TAG, "由松开开启状态转变到松手刷新状态");
        }
    }

    /**
     * Only in over-screen mode: below 55 dp times pullScale the state drops back to
     * PULL_TO_REFRESH, at 125 dp times pullScale or more it becomes TIP_POP_CLICK_REFRESH; the
     * text is set here because updateHeaderByState has no case for 5.
     */
    private void updateTopRefreshState(int tempY) {
        setSelection(0);
        if (isOverScreen) {
            if ((tempY - pullStartY) < UIUtils.dpToPx(context, pullScale * OVER_PULL_DP)) {
                //在顶部下拉刷新中
                setState(PULL_TO_REFRESH);
                updateHeaderByState();
            } else if ((tempY - pullStartY) >= UIUtils.dpToPx(context, pullScale * OVER_OPEN_DP)) {
                //显示“松手开启”的提示
                setState(TIP_POP_CLICK_REFRESH);
                tipsText.setText(getContext().getString(R.string.hand_open));
                Logger2.Companion.v(TAG, "由松开刷新状态转变到松手开启状态");
            } else {
                Logger2.Companion.v(TAG, "topRefresh tempY = " + tempY);
            }
        }
    }

    /**
     * True when the list cannot scroll any further toward its end, which is when forward scrolling
     * is left to the child.
     */
    private boolean isAtBottom() {
        return !canScrollVertically(1);
    }

    /**
     * Opens the over-screen view after a release in TIP_POP_CLICK_REFRESH; context is cast to
     * HomeRefreshHost without a check, so it must implement it, and a manual refresh in progress
     * makes this a no-op.
     */
    private void startRefresh() {
        if (isManualRefresh) {
            return;
        }
        stopFling(this);
        if (((HomeRefreshHost) context).canShowOverScreen()) {
            isLoadingScreen = true;
            tipsText.setVisibility(View.GONE);
            touchEnabled = false;
            // Animates the top padding from -(headHeight - 125 dp) to 0 over 800 ms with touch
            // disabled; with headHeight 1404 and 125 dp = 375 px it runs from -1029 to 0.
            ValueAnimator animator = ValueAnimator.ofInt(
                    -(headHeight - UIUtils.dpToPx(context, OVER_OPEN_DP)), 0);
            animator.setDuration(800);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    int headPadding = (Integer) animation.getAnimatedValue();
                    headView.setPadding(0, headPadding, 0, 0);
                }
            });
            animator.addListener(pullDownAnimatorListener);
            animator.start();
        } else {
            // When the host refuses, the header snaps hidden and loading is reported as finished.
            setState(DONE);
            headView.setPadding(0, -headHeight, 0, 0);
            if (loadingListener != null) {
                loadingListener.onLoading(false);
            }
        }
    }

    /**
     * Reports loading at the start and end of the opening animation and marks isRefreshAnimating;
     * touch stays disabled afterwards until hideHeader completes.
     */
    private Animator.AnimatorListener pullDownAnimatorListener = new Animator.AnimatorListener() {
        public void onAnimationStart(Animator animation) {
            if (loadingListener != null) {
                loadingListener.onLoading(true);
            }
            isRefreshAnimating = true;
        }

        public void onAnimationRepeat(Animator animation) {

        }

        public void onAnimationEnd(Animator animation) {
            if (loadingListener != null) {
                loadingListener.onLoading(true);
            }
            textLayout.setBackgroundResource(R.color.transparent);
            ((HomeRefreshHost) context).onOverScreenShown();

        }

        public void onAnimationCancel(Animator animation) {

        }
    };

    /**
     * Over-screen mode only promotes PULL_TO_REFRESH to RELEASE_TO_REFRESH at 55 dp times
     * pullScale; default mode, where pullScale is 1, switches to RELEASE_TO_REFRESH at 64 dp and
     * otherwise sets DONE without redrawing, leaving the DONE block in handleTouchMove to restore
     * PULL_TO_REFRESH.
     */
    private void updatePullState(int tempY) {
        setSelection(0);
        if (isOverScreen) {
            if ((tempY - pullStartY) >= UIUtils.dpToPx(context, pullScale * OVER_PULL_DP)) {
                setState(RELEASE_TO_REFRESH);
                updateHeaderByState();
            }
        } else {
            if ((tempY - pullStartY) / pullScale >= UIUtils.dpToPx(context, pullScale * PULL_REFRESH_DP)) {
                //显示释放按钮刷新
                setState(RELEASE_TO_REFRESH);
                updateHeaderByState();
                Logger2.Companion.v(TAG, "由done或者下拉刷新状态转变到松开刷新");
            } else if ((tempY - pullStartY) / pullScale
                    < UIUtils.dpToPx(context, pullScale * PULL_REFRESH_DP)) {
                setState(DONE);
            } else {
                if (tempY - pullStartY > 0) {
                    Logger2.Companion.v(TAG, "pullRefresh tempY = " + tempY);
                } else {
                    setState(DONE);
                    updateHeaderByState();
                    Logger2.Companion.v(TAG, "由DOne或者下拉刷新状态转变到done状态");
                }
            }
        }
    }

    /**
     * When the content layout's measured height equals 1.3 times the screen width, cancels the
     * over-screen collapse and shows the header fully with 16 dp content padding, wrap_content
     * height and a transparent background; nothing is returned.
     */
    private void getMaxheadHeight() {

        if (!(context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager)) {

            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int maxHeight = (int) (windowManager.getDefaultDisplay().getWidth() * 1.3F);
        if (headContentLayout.getMeasuredHeight() == maxHeight) {
            if (closeAnimator != null) {
                closeAnimator.cancel();
            }
            headView.setPadding(0, 0, 0, 0);
            headContentLayout.setPadding(0, UIUtils.dpToPx(context, PADDING_DP), 0,
                    UIUtils.dpToPx(context, PADDING_DP));
            LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headContentLayout.setLayoutParams(contentParam);
            headContentLayout.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Estimates the list's scroll offset from cached item heights: heights 300 and 200 for
     * positions 0 and 1, with position 2 first visible at top -50, give 500 - (-50) = 550; an
     * uncached first item counts as top 0.
     */
    private int getScrollYr() {

        int itemsHeight = 0;

        for (int i = 0; i < firstVisibleItem; i++) {
            ItemOffset offset = itemOffsets.get(i);
            if (offset != null) {
                itemsHeight += offset.height;
            }
        }

        ItemOffset firstVisibleItemObj = itemOffsets.get(firstVisibleItem);
        return itemsHeight - (firstVisibleItemObj == null ? new ItemOffset() : firstVisibleItemObj).top;
    }

    /**
     * Cases use the literals 0 to 3, which equal RELEASE_TO_REFRESH, PULL_TO_REFRESH, REFRESHING
     * and DONE.
     */
    private void updateHeaderByState() {
        Logger2.Companion.i(TAG, "changeHeaderViewByState state:" + state);
        switch (state) {
            case 0:
                showReleaseHeader();
                break;
            case 1:
                showPullHeader();
                break;
            case 2:
                showRefreshingHeader();
                break;
            case 3:
                showDoneHeader();
                break;
            default:
        }
    }

    /**
     * Over-screen mode shows the white release text instead of the progress bar; default mode
     * shows the bar, the ad image and starts the GIF.
     */
    private void showReleaseHeader() {

        if (isOverScreen) {
            progressBar.setVisibility(View.GONE);
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setTextColor(this.getResources().getColor(R.color.jallevio_white));
            tipsText.setText(getContext().getString(R.string.hand_update));
        } else {
            if (adImage != null) {
                adImage.setVisibility(View.VISIBLE);
            }
            if (gifDrawable != null) {
                gifDrawable.start();
            }
            progressBar.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.GONE);
        }
        Logger2.Companion.v(TAG, "当前状态，松开刷新");
    }

    /**
     * Reports loading as started on every call, so a pull that stays in PULL_TO_REFRESH can report
     * it repeatedly; in default mode the GIF is stopped.
     */
    private void showPullHeader() {
        Logger2.Companion.i(TAG, "pullToRefresh");
        if (isOverScreen) {
            progressBar.setVisibility(View.GONE);
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setTextColor(this.getResources().getColor(R.color.jallevio_white));
            tipsText.setText(getContext().getString(R.string.down_refresh));
        } else {
            progressBar.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.GONE);
            if (adImage != null) {
                adImage.setVisibility(View.VISIBLE);
            }
            Logger2.Companion.v(TAG, "当前状态，下拉刷新");
            if (gifDrawable != null) {
                gifDrawable.stop();
            }
        }

        if (loadingListener != null) {
            loadingListener.onLoading(true);
        }
    }

    /**
     * With a non-empty ad product, refresh is requested at once. Otherwise the content padding
     * first animates back to 16 dp, and onRefresh fires once, on the first frame whose truncated
     * value reaches it.
     */
    private void showRefreshingHeader() {
        Logger2.Companion.i(TAG, "refresh");
        if (isOverScreen) {
            progressBar.setVisibility(View.GONE);
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(getContext().getString(R.string.is_refresh));
            notifyRefresh();
        } else {
            // Blocks drag handling from here until closeProgressBar finishes.
            isHeadAnimating = true;
            if (getPullDownAdPrd() != null && !"".equals(getPullDownAdPrd())) {
                notifyRefresh();
            } else {
                final int headPadding = headContentLayout.getPaddingTop();
                final int targetPadding = UIUtils.dpToPx(context, PADDING_DP);
                if (headPadding > UIUtils.dpToPx(context, PADDING_DP)) {
                    final ValueAnimator closePaddingAnimator = ValueAnimator.ofInt(headPadding, targetPadding);
                    closePaddingAnimator.setDuration(400);
                    closePaddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int headPadding = (Integer) animation.getAnimatedValue();
                            headContentLayout.setPadding(0, headPadding, 0, headPadding);

                            if (headPadding == targetPadding) {
                                // The listener removes itself so the refresh request is not
                                // repeated by any later frame.
                                animation.removeUpdateListener(this);
                                notifyRefresh();
                            }
                        }
                    });
                    closePaddingAnimator.start();
                } else {
                    notifyRefresh();
                }

                tipsText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            // The text is set even when the label was just hidden, so it is ready when shown
            // again.
            tipsText.setText(getContext().getString(R.string.is_refresh));
            if (adImage != null) {
                adImage.setVisibility(View.VISIBLE);
            }
        }
        Logger2.Companion.v(TAG, "当前状态,正在刷新...");
    }

    /**
     * Collapses the header for DONE: over-screen mode animates the padding to -headHeight (or
     * closes the progress bar if a manual refresh is running), default mode closes the progress
     * bar, and state 11 mode first slides the header up and then calls itself again.
     */
    private void showDoneHeader() {
        ValueAnimator closeHeadAnimator;
        if (isOverScreen) {
            if (isManualRefresh) {
                closeProgressBar();
                return;
            }
            final int headPadding = headView.getPaddingTop();
            textLayout.setBackgroundResource(R.drawable.over_bg);
            closeAnimator = ValueAnimator.ofInt(headPadding, -headHeight);
            Logger2.Companion.v(TAG, "正在刷新 startValue..." + headPadding);
            Logger2.Companion.v(TAG, "正在刷新 -headContentHeight..." + -headHeight);
            closeAnimator.setDuration(400);
            closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    int headPadding = (Integer) animation.getAnimatedValue();
                    headView.setPadding(0, headPadding, 0, 0);
                    Logger2.Companion.v(TAG, "正在刷新shouqi..." + headPadding);
                    // Fires the after-refresh callback once, on the frame where the collapse
                    // reaches its end value.
                    if (headPadding == -headHeight && needsAfterRefresh) {
                        if (afterRefreshListener != null) {
                            afterRefreshListener.onAfterRefresh();
                        }
                        needsAfterRefresh = false;
                    }
                }
            });
            closeHeadAnimator = closeAnimator;
        } else if (!isRedRain) {
            closeProgressBar();
            return;
        } else {
            Logger2.Companion.d(TAG, "红包雨---");
            final int headPadding = headView.getPaddingTop();
            // On the recursive call the padding is already at -headHeight, so this branch closes
            // the progress bar instead of animating again.
            if (headPadding <= -headHeight) {
                Logger2.Companion.d(TAG, "再回弹 progressbar");
                closeProgressBar();
                return;
            }
            ValueAnimator paddingAnimator = ValueAnimator.ofInt(headPadding, -headHeight);
            paddingAnimator.setDuration(400);
            paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    int headPadding = (Integer) animation.getAnimatedValue();
                    headView.setPadding(0, headPadding, 0, 0);
                    // The final frame equals the end value, so the recursion runs once and lands
                    // in the branch above.
                    if (headPadding == -headHeight) {
                        showDoneHeader();
                    }
                }
            });
            closeHeadAnimator = paddingAnimator;
        }
        closeHeadAnimator.start();
    }

    /**
     * Clears isManualRefresh, then two parallel 400 ms animations shrink the progress bar and
     * the content padding to 0. isHeadAnimating blocks drag handling until they reach 0. The
     * padding animator's end runs onRefreshFinished.
     */
    private void closeProgressBar() {
        isManualRefresh = false;
        Logger2.Companion.i(TAG, "progressBarClose");
        isHeadAnimating = true;
        final int headPadding = headContentLayout.getPaddingTop();
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        final ViewGroup.LayoutParams progressParams = layoutParams;
        ValueAnimator progressVal = ValueAnimator.ofInt(layoutParams.height, 0);
        ValueAnimator contentPadding = ValueAnimator.ofInt(headPadding, 0);
        contentPadding.setDuration(400);
        progressVal.setDuration(400);
        progressVal.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                progressParams.height = val;
                progressParams.width = progressParams.height;
                progressBar.setLayoutParams(progressParams);
                // After-refresh fires on the frame where the bar reaches 0, then needsAfterRefresh
                // is cleared so it fires once.
                if (val == 0 && needsAfterRefresh) {
                    if (afterRefreshListener != null) {
                        afterRefreshListener.onAfterRefresh();
                    }
                    needsAfterRefresh = false;
                }
                // Both animators write isHeadAnimating; they share the 400 ms duration and both
                // end at 0, so it ends false.
                isHeadAnimating = val != 0;
            }
        });
        contentPadding.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int headPadding = (Integer) animation.getAnimatedValue();
                headContentLayout.setPadding(0, headPadding, 0, headPadding);
                isHeadAnimating = headPadding != 0;
            }
        });
        progressVal.start();
        // Only the padding animator gets the end listener, so onRefreshFinished runs once per
        // close.
        contentPadding.addListener(resetAnimatorListener);
        contentPadding.start();
    }

    /**
     * Runs onRefreshFinished when the content padding has shrunk to 0; cancel does nothing.
     */
    private Animator.AnimatorListener resetAnimatorListener = new Animator.AnimatorListener() {
        public void onAnimationStart(Animator animation) {
            Logger2.Companion.i(TAG, "onAnimationStart");
        }

        public void onAnimationRepeat(Animator animation) {
        }

        public void onAnimationEnd(Animator animation) {
            Logger2.Companion.i(TAG, "onAnimationEnd");
            onRefreshFinished();
        }

        public void onAnimationCancel(Animator animation) {
        }
    };

    /**
     * Restores the idle header: pull text, hidden ad image, stopped GIF, loading reported as
     * finished, and RecoverListener notified.
     */
    private void onRefreshFinished() {
        tipsText.setText(getContext().getString(R.string.down_refresh));
        if (adImage != null) {
            adImage.setVisibility(View.GONE);
        }
        Logger2.Companion.v(TAG, "当前状态，done");
        if (loadingListener != null) {
            loadingListener.onLoading(false);
        }
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
        if (recoverListener != null) {
            recoverListener.onRecover();
        }
    }

    /**
     * Marks the request for checkStateChange and calls onRefresh; the timeout is only armed when
     * the state is REFRESHING at that moment, and removing it first keeps one pending copy, so
     * calls 1 s apart time out 2 s after the second.
     */
    private void notifyRefresh() {
        refreshRequested = true;
        if (refreshListener != null) {
            refreshListener.onRefresh();
            if (state == REFRESHING) {
                handler.removeCallbacks(refreshTimeoutTask);
                handler.postDelayed(refreshTimeoutTask, REFRESH_TIMEOUT_MS);
            }
        }
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view.
     */
    private Handler handler = new Handler();

    /**
     * Fallback for a refresh the listener never completes: if still REFRESHING after the delay,
     * the header is collapsed as DONE.
     */
    private Runnable refreshTimeoutTask = new Runnable() {
        public void run() {
            Logger2.Companion.i(TAG, "run state:" + state);
            if (state == REFRESHING) {
                setState(DONE);
                updateHeaderByState();
            }
        }
    };

    /**
     * With showLogin set, a logged-out user gets the network check; a logged-in user sees the
     * offline layout while the close button is not visible and the login layout while it is.
     * Requires setLayoutViews first.
     */
    private void updateLoginLayout() {
        if (showLogin) {
            if (!BaseUtils.isLoggedIn(getContext())) {
                updateNetworkLayout();
            } else {
                emptyLayout.setVisibility(View.GONE);
                if (closeButton.getVisibility() != View.VISIBLE) {
                    offlineLayout.setVisibility(View.VISIBLE);
                    loginLayout.setVisibility(View.GONE);
                } else {
                    offlineLayout.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);
                }

            }
        } else {
            offlineLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * With a network, the close button chooses between the offline and login layouts as in
     * updateLoginLayout; without one only the empty layout is shown.
     */
    private void updateNetworkLayout() {

        if (BaseUtils.isNetworkAvailable(getContext())) {
            emptyLayout.setVisibility(View.GONE);
            if (closeButton.getVisibility() != View.VISIBLE) {
                offlineLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
            } else {
                offlineLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
            }
        } else {
            offlineLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Ends a refresh from outside; ignored when already DONE or while the over-screen view is
     * loading, which is ended by hideHeader instead.
     */
    public void onRefreshComplete() {
        Logger2.Companion.i(TAG, "onRefreshComplete state:" + state + " screenLoading:" + isLoadingScreen);
        if (state != DONE && !isLoadingScreen) {
            setState(DONE);
            updateHeaderByState();
        }
    }

    /**
     * Slides the header from padding 0 to -headHeight over the given time, starting from 0
     * whatever the current padding is; its end listener is the only place that re-enables touch
     * after startRefresh.
     */
    public void hideHeader(long duration) {
        ValueAnimator paddingAnimator = ValueAnimator.ofInt(0, -headHeight);
        paddingAnimator.setDuration(duration);
        paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int headPadding = (Integer) animation.getAnimatedValue();
                headView.setPadding(0, headPadding, 0, 0);
            }
        });
        paddingAnimator.addListener(hideAnimatorListener);
        paddingAnimator.start();
    }

    private Animator.AnimatorListener hideAnimatorListener = new Animator.AnimatorListener() {

        public void onAnimationStart(Animator animation) {
        }

        public void onAnimationRepeat(Animator animation) {
        }

        // Resets every flag set by the over-screen opening and returns to DONE without redrawing
        // the header.
        public void onAnimationEnd(Animator animation) {
            if (loadingListener != null) {
                loadingListener.onLoading(false);
            }

            if (context instanceof HomeRefreshHost) {
                ((HomeRefreshHost) context).onOverScreenHidden();
            }
            textLayout.setBackgroundResource(R.drawable.over_bg);
            tipsText.setVisibility(View.VISIBLE);
            touchEnabled = true;
            isRefreshAnimating = false;
            isLoadingScreen = false;
            setState(DONE);
        }

        public void onAnimationCancel(Animator animation) {
        }
    };

    public void addHeader(View view, boolean selectable) {
        addHeaderView(view, null, selectable);
    }

    /**
     * Supplies the views used by updateLoginLayout and the nested-scroll handlers; those
     * dereference them, so this must be called before nested scrolling starts.
     */
    public void setLayoutViews(RelativeLayout emptyLayout, RelativeLayout offlineLayout,
                               RelativeLayout loginLayout, ImageButton closeButton) {
        this.emptyLayout = emptyLayout;
        this.offlineLayout = offlineLayout;
        this.loginLayout = loginLayout;
        this.closeButton = closeButton;
    }

    /**
     * Setting a listener also enables the pull-to-refresh handling in onTouchEvent; there is no
     * way to turn it off again.
     */
    public void setonRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        hasRefreshListener = true;
    }

    public void setScrollStateListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    public void setScrollYListener(ScrollYListener scrollYListener) {
        this.scrollYListener = scrollYListener;
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setPullDownAdPrd(String pullDownAdPrd) {
        this.pullDownAdPrd = pullDownAdPrd;
    }

    /**
     * Starts a refresh without a drag: shows the header fully with 16 dp padding and a 32 dp
     * progress bar, sets REFRESHING directly so showRefreshingHeader does not run, and requests
     * the refresh, which arms the timeout. Ignored while already refreshing or while the
     * over-screen view is loading.
     */
    public void triggerRefresh(boolean needUpdate) {
        if (state == REFRESHING || isLoadingScreen) {
            return;
        }
        if (loadingListener != null) {
            loadingListener.onLoading(true);
        }
        isManualRefresh = true;
        int head = tipsText.getHeight();
        Logger2.Companion.i(TAG, " 底部按钮doubClickFresh height" + head);
        progressBar.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.GONE);
        tipsText.setText(getContext().getString(R.string.is_refresh));
        headView.setPadding(0, 0, 0, 0);
        headContentLayout.setPadding(0, UIUtils.dpToPx(context, PADDING_DP), 0,
                UIUtils.dpToPx(context, PADDING_DP));
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = UIUtils.dpToPx(context, PROGRESS_SIZE_DP);
        layoutParams.width = layoutParams.height;
        progressBar.setLayoutParams(layoutParams);
        // needUpdate also resets the content layout to match_parent and wrap_content with a
        // transparent background.
        if (needUpdate) {
            LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headContentLayout.setLayoutParams(contentParam);
            headContentLayout.setBackgroundResource(R.color.transparent);
        }
        setState(REFRESHING);
        if (isRedRain) {
            headView.setPadding(0, 0, 0, 0);
            if (adImage != null) {
                adImage.setVisibility(View.VISIBLE);
            }
        }
        tipsText.setTextColor(this.getResources().getColor(R.color.product_detail));
        if (textLayout != null) {
            textLayout.setBackgroundResource(R.color.transparent);
        }
        notifyRefresh();
    }

    /**
     * Records whether the header layout changed after a refresh request (or a configuration
     * change), applies the new layout, and collapses a refresh whose header no longer fits.
     * Returns true for a pull-started refresh or a pending after-refresh.
     */
    public boolean checkStateChange(int state) {
        needsAfterRefresh =
            (previousState != state && refreshRequested) || configurationChanged;
        refreshRequested = false;
        configurationChanged = false;
        previousState = state;
        int oldHeight = headHeight;
        applyStateLayout(state);

        // Example: headContentHeight 600 at density 3 gives a default headHeight of 144; switching
        // to 12 on a 1080 px screen makes it 1404, which differs from both 144 and 600, so the
        // header is collapsed.
        boolean removeHeadView =
            (this.state == REFRESHING && oldHeight < headHeight) ||
                (isOverScreen && oldHeight != headHeight && oldHeight != headContentHeight);

        if (removeHeadView) {
            setState(DONE);
            updateHeaderByState();
        }
        return (this.state == REFRESHING && !isManualRefresh) || needsAfterRefresh;
    }

    public String getPullDownAdPic() {
        return pullDownAdPic;
    }

    public void setPullDownAdPic(String pullDownAdPic) {
        this.pullDownAdPic = pullDownAdPic;
    }

    /**
     * setupHeadState always returns true, so the result says whether a refresh was cancelled: only
     * when REFRESHING, a header exists and no over-screen opening is running.
     */
    public boolean cancelRefreshIfIdle() {
        return (state == REFRESHING && headView != null && !isRefreshAnimating) && setupHeadState();
    }

    /**
     * Sets DONE without updateHeaderByState, so no collapse animation runs; the padding is set
     * directly, hidden for layouts 11 and 12 and fully shown otherwise.
     */
    private boolean setupHeadState() {
        setState(DONE);
        if (previousState == 12 ||
            previousState == 11) {
            headView.setPadding(0, -headHeight, 0, 0);
        } else {
            headView.setPadding(0, 0, 0, 0);
        }
        return true;
    }

    public int getState() {
        return state;
    }

    public boolean isLoadingScreen() {
        return isLoadingScreen;
    }

    /**
     * Returning true without dispatching swallows the whole gesture while touch is disabled, or
     * while refreshing when Constants.strictMode is set.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return (!touchEnabled || (Constants.strictMode && state == REFRESHING))
                ? true : dispatchHonorTouchEvent(ev);
    }

    /**
     * A touch first stops a child scroll that was flinging through the list, then reaches ListView
     * as usual.
     */
    private boolean dispatchHonorTouchEvent(MotionEvent ev) {
        boolean needsStopFling = this.needsStopFling;
        if (needsStopFling) {
            stopChildFling(nestedScrollChild, nestedScrollType);
            this.needsStopFling = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
    }

    public ImageView getAdimg() {
        return adImage;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public GifDrawable getGifDrawable() {
        return gifDrawable;
    }

    public RelativeLayout getHeadContentLayout() {
        return headContentLayout;
    }

    public View getHeadView() {
        return headView;
    }

    public boolean getIsOnMeasure() {
        return isOnMeasure;
    }

    public int getMoveY() {
        return moveY;
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollingParentHelper.getNestedScrollAxes();
    }

    public String getPullDownAdPrd() {
        return pullDownAdPrd;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Flings are never taken over by the list; the child keeps them and leftovers come back
     * through onNestedScroll with type 1.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * The two-argument form treats the scroll as a touch scroll (type 0); the same holds for the
     * other nested callbacks below.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, 0);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // A mostly horizontal move has its vertical part consumed, so neither the list nor the
        // child scrolls vertically, and the child's nested scroll is stopped.
        if (Math.abs(dx) > Math.abs(dy)) {
            consumed[1] = dy;
            stopChildFling(target, type);
            return;
        }

        nestedScrollType = type;
        nestedScrollChild = target;
        // Forward scrolling (dy > 0) moves the list first and consumes the whole amount; once the
        // list is at its end nothing is consumed, so the child scrolls. Backward scrolling is not
        // handled here and reaches onNestedScroll as leftover.
        if (dy > 0) {
            if (!isAtBottom()) {
                scrollListBy(dy);
                consumed[1] = dy;

            } else {
                if (subTabContainer != null) {
                    subTabContainer.onSelectedChanged(false);
                    closeButton.setVisibility(View.VISIBLE);
                    updateLoginLayout();
                }
            }
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);
    }

    /**
     * A negative dyUnconsumed means the child is at its top and the motion continues backward, so
     * the list scrolls back by that amount; a non-touch (type 1) scroll also marks needsStopFling
     * so the next touch stops the child.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        nestedScrollType = type;
        nestedScrollChild = target;
        if (dyUnconsumed < 0) {
            final boolean scrollSelf = canScrollVertically(-1);
            if (scrollSelf) {
                scrollMode = OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                if (type == 1) {
                    needsStopFling = true;
                    scrollMode = OnScrollListener.SCROLL_STATE_FLING;
                }
                scrollListBy(dyUnconsumed);
                if (subTabContainer != null) {
                    subTabContainer.onSelectedChanged(true);
                    closeButton.setVisibility(View.GONE);
                    updateLoginLayout();
                }
            } else {
                if (type == 1) {
                    needsStopFling = false;
                    closeButton.setVisibility(View.GONE);
                    updateLoginLayout();
                }
                stopChildFling(target, type);
            }
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        scrollingParentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        scrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    /**
     * firstVisibleItem is always updated, but offsets are only cached during touch or fling
     * scrolling, or once after setNeedCallBack(true); the scroll position is reported only when
     * scrollByTouch is set.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        if (scrollMode == 0 && !needCallBack) {
            return;
        }
        needCallBack = false;
        View firstView = view.getChildAt(0);
        if (firstView != null) {
            ItemOffset offset = itemOffsets.get(firstVisibleItem);

            if (offset == null) {
                offset = new ItemOffset();
            }
            offset.height = firstView.getHeight();
            offset.top = firstView.getTop();
            itemOffsets.append(firstVisibleItem, offset);

            if (scrollByTouch) {
                int scrollY = getScrollYr();
                if (scrollYListener != null) {
                    scrollYListener.onScrollY(scrollY);
                }
            }
        }
    }

    /**
     * When scrolling becomes idle, flingScrollY becomes the distance covered since the fling
     * started (1500 - 300 = 1200 for a fling started at 300), and dispatchChildFling passes any
     * remaining momentum on.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        scrollMode = scrollState;
        if (scrollStateListener != null) {
            scrollStateListener.onScrollStateUpdate(view, scrollState);
        }
        boolean isIdle = scrollState == OnScrollListener.SCROLL_STATE_IDLE;
        if (isIdle) {
            needCallBack = false;
            flingScrollY = getScrollYr() - flingScrollY;
            dispatchChildFling();
        }
    }

    /**
     * Stops any child fling, then sizes the sub-tab ViewPager2 so its height plus the tab height
     * and bottom margin equals the list height: h 2000, tab 120 and margin 0 give a 1880 px pager;
     * it writes only when the sum differs.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        stopChildFling(nestedScrollChild, nestedScrollType);
        super.onSizeChanged(w, h, oldW, oldH);

        if (subTabContainer == null) {
            return;
        }
        ViewPager2 pager = subTabContainer.getViewPager();
        HomeTabLayout subTab = subTabContainer.getSubTab();
        if (pager == null || subTab == null
            || !(pager.getLayoutParams() instanceof RelativeLayout.LayoutParams)
            || !(subTab.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams pagerLayoutParams = (RelativeLayout.LayoutParams) pager.getLayoutParams();
        RelativeLayout.LayoutParams tabLayoutParams = (RelativeLayout.LayoutParams) subTab.getLayoutParams();
        int realH = h;
        int off = tabLayoutParams.bottomMargin + subTab.getHeight();
        if (realH != pagerLayoutParams.height + off) {
            pagerLayoutParams.height = realH - off;
            pager.setLayoutParams(pagerLayoutParams);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return onStartNestedScroll(child, target, axes, 0);
    }

    /**
     * Accepts nested scrolls only from RecyclerView targets scrolling on the vertical axis.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (target instanceof RecyclerView) && (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(View target) {
        scrollingParentHelper.onStopNestedScroll(target);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        scrollingParentHelper.onStopNestedScroll(target, type);
    }

    /**
     * While the over-screen view is loading or a refresh is running, only plain ListView handling
     * applies; otherwise the pull logic runs when a refresh listener is set, and the event always
     * reaches ListView afterwards so the list still scrolls.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        Logger2.Companion.i(TAG, "onTouchEvent " + ev.getAction());
        if (isLoadingScreen || state == REFRESHING) {
            Logger2.Companion.i("statetest", "onTouchEvent: 00");
            return super.onTouchEvent(ev);
        }
        recordTouch(ev);
        if (hasRefreshListener) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    scrollByTouch = true;
                    handleTouchMove(ev);
                    break;

                case MotionEvent.ACTION_DOWN:
                    // A press while the header row is visible anchors the pull at once, so the
                    // move handler does not anchor it again.
                    if (firstVisibleItem == 0 && !touchRecorded) {
                        touchRecorded = true;
                        pullStartY = (int) ev.getY();
                    }
                    downY = (int) ev.getY();
                    break;

                case MotionEvent.ACTION_UP:
                    handleActionUp(ev);
                    moveY = 0;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancel in TIP_POP_CLICK_REFRESH collapses the head instead, so an
                    // interrupted gesture can't open the over-screen view.
                    if (state == TIP_POP_CLICK_REFRESH) {
                        setState(DONE);
                        updateHeaderByState();
                    }
                    handleActionUp(ev);
                    break;
                default:
                    break;

            }

        }
        return super.onTouchEvent(ev);
    }

    public void setAfterRefresh(AfterRefreshListener afterRefresh) {
        afterRefreshListener = afterRefresh;
    }

    public void setConfigurationChanged(boolean configurationChanged) {
        this.configurationChanged = configurationChanged;
    }

    public void setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    public void setGifDrawable(GifDrawable gifDrawable) {
        this.gifDrawable = gifDrawable;
    }

    public void setListStateListener(StateListener listener) {
        stateListener = listener;
    }

    public void setNeedCallBack(boolean callBack) {
        needCallBack = callBack;
    }

    public void setOnMeasure(boolean onMeasure) {
        isOnMeasure = onMeasure;
    }

    public void setOnRecoverHeadViewListener(RecoverListener listener) {
        recoverListener = listener;
    }

    public void setScrollByTouch(boolean scrollByTouch) {
        this.scrollByTouch = scrollByTouch;
    }

    public void setShowLogin(boolean showLogin) {
        this.showLogin = showLogin;
    }

    /**
     * Notifies the state listener on every call, including when the value does not change.
     */
    public void setState(int stateRes) {
        state = stateRes;
        if (stateListener != null) {
            stateListener.onStateChanged(stateRes);
        }
    }

    public void setSubTabContainerView(SubTabHost subTabContainer) {
        this.subTabContainer = subTabContainer;
    }

    public interface AfterRefreshListener {
        void onAfterRefresh();
    }

    public interface ScrollStateListener {
        void onScrollStateUpdate(AbsListView view, int scrollState);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface StateListener {
        void onStateChanged(int state);
    }

    public interface LoadingListener {
        void onLoading(boolean isLoading);
    }

    public interface ScrollYListener {
        void onScrollY(int y);
    }

    public interface RecoverListener {
        void onRecover();
    }

    /**
     * Cached geometry of one list position, read by getScrollYr; both fields default to 0.
     */
    static class ItemOffset {
        int top = 0;
        int height = 0;
    }

    /**
     * Forwards each touch to the gesture detector, whose result becomes the touch listener's
     * return value.
     */
    static class GestureTouchListener implements View.OnTouchListener {
        private GestureDetector detector;

        public GestureTouchListener(GestureDetector detector) {
            this.detector = detector;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return detector.onTouchEvent(event);
        }
    }
}
