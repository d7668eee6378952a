/*
 * Pull-to-refresh list that drives a custom head view, inflated from a styleable layout and added
 * as the first header, through a small state machine. Touch events pass through recordTouchY,
 * handleMove and handleRelease, which move the state among pull, release, refreshing, done and an
 * armed full-screen state. While the finger moves, moveHeadByState and pullHead resize the head
 * from the drag distance. updateHeaderByState turns each state into a hint or a collapse
 * animation, and notifyRefreshListener calls the refresh listener and schedules an automatic
 * finish. changeHeadState switches among a default, a red-rain and an over-screen style, and
 * onScroll records item heights to report a scroll offset.
 */
package com.jallevio.client.view;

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
import android.view.WindowManager;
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

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.jallevio.client.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.HomeRefreshHost;
import unnamed.DisplayUtils;
import unnamed.Logger2;

/**
 * HonorListview Listview for jallevio.
 */
public class HonorListview extends ListView implements AbsListView.OnScrollListener {

    // header states
    private static final int RELEASE_To_REFRESH = 0;
    /**
     * States 0 to 3 must keep these values because updateHeaderByState switches on the literals 0,
     * 1, 2 and 3. OVER_SLIDING and OVER_ANIM fall to its default case and change no view there.
     */
    private static final int PULL_To_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int REFRESH_DONE = 3;
    private static final int OVER_SLIDING = 4;
    private static final int OVER_ANIM = 5;

    // header styles
    private static final int HEAD_2_STYLE_DEFAULT = 10;
    /**
     * Style codes passed to changeHeadState and kept in headStyle. applyHeadStyle treats any code
     * other than the red-rain and over-screen ones as the default style.
     */
    private static final int HEAD_2_STYLE_RED_RAIN = 11;
    private static final int HEAD_2_STYLE_OVERSCREEN = 12;

    /**
     * Divisor from drag distance to progress icon size. The content padding uses twice this
     * divisor, so a 120 px drag gives a 60 px icon and 30 px of top and bottom padding.
     */
    private static final float RATIO = 2.0f;
    /**
     * This and the following sizes are in dp and pass through DisplayUtils.dpToPx before use.
     * START_HEAD_HEIGHT times dragFactor is the drag that arms OVER_ANIM, LOGIN_HEAD_HEIGHT sizes
     * the red-rain head, LINE_SPACING is the refreshing padding, REFRESH_ICON_SIZE caps the icon
     * and MAX_PULL_DISTANCE limits default-style growth.
     */
    private static final int START_HEAD_HEIGHT = 125;
    private static final int LOGIN_HEAD_HEIGHT = 152;
    private static final String TAG = "HonorListview";
    private static final int LINE_SPACING = 16;
    private static final int REFRESH_ICON_SIZE = 32;
    private static final int MAX_PULL_DISTANCE = 128;
    /**
     * Reflected endFling method of the list's fling runnable. It stays null when the lookup in the
     * static block fails, and stopFling then returns without doing anything.
     */
    private static Method endFlingMethod;
    private static Field flingRunnableField;
    private AfterRefreshListener afterRefreshListener;
    /**
     * Set while a refreshing hint or a collapse animation runs. handleMove ignores drags while it
     * is true.
     */
    private boolean animating;
    private RotateAnimation flipDownAnimation;
    private RotateAnimation flipUpAnimation;
    /**
     * Pixel height the head hides behind as negative top padding. It is set from the measured
     * layout, reset by applyHeadStyle for each style, and re-measured on every default-style drag
     * step.
     */
    private int headHeight;
    private LinearLayout headView;
    private int headWidth;
    /**
     * Natural height of the inflated head, measured once in initHeadView. The default style
     * subtracts LOGIN_HEAD_HEIGHT from it.
     */
    private int measuredHeadHeight;
    /**
     * Offset of the current gesture from its down point, set by recordTouchY and cleared on
     * ACTION_UP. Callers read it through getMoveY.
     */
    private int moveY;
    private OnRefreshListener refreshListener;
    /**
     * True from expandHeadFully until collapseListener ends. While it is set, onTouchEvent skips
     * pull handling, triggerRefresh returns at once and finishRefresh does nothing.
     */
    private boolean refreshing = false;
    /**
     * Pull handling in onTouchEvent runs only after setonRefreshListener sets this flag.
     * initHeadView clears it.
     */
    private boolean refreshEnabled;
    private OnScrollStateListener scrollStateListener;
    private boolean scrollByTouch;
    private int state;
    private int lastMoveY;
    private ProgressBar progressBar;
    private TextView tipsTextView;
    /**
     * Divides the drag before it moves the head and multiplies the dp thresholds. applyHeadStyle
     * sets it to 2 for the over-screen style and to 1 for the other styles.
     */
    private int dragFactor = 1;
    private boolean overScreen;
    /**
     * When false, dispatchTouchEvent swallows every event. expandHeadFully clears it while the
     * full-screen head opens, and collapseListener restores it.
     */
    private boolean touchEnabled = true;
    private FrameLayout frameLayout;
    private int firstVisibleItem;
    /**
     * Last seen height and top of the first visible child, keyed by adapter position. onScroll
     * fills it and getScrollYr sums it.
     */
    private SparseArray itemInfos = new SparseArray(0);
    private ImageView adImage;
    private String pullDownAdPrd = null;
    private String pullDownAdPic = null;
    private GifDrawable gifDrawable;
    private OnHeadViewListener headListener;
    private int headStyle = HEAD_2_STYLE_DEFAULT;
    private RelativeLayout headContentLayout;
    /**
     * Drag distance at the last default-style growth step. Once the finger passes the limit,
     * pullStartY is moved so the drag stays at this value.
     */
    private int pullOffset;
    /**
     * y of the gesture's ACTION_DOWN, which is the base for moveY.
     */
    int lastTouchY;
    /**
     * Whether a pull gesture is being tracked. It is set on a down, or on the first move, that
     * finds position 0 first visible, and handleRelease clears it.
     */
    private boolean touchStarted;
    /**
     * y where the pull began. Every threshold and resize uses the current y minus this value.
     */
    private int pullStartY;
    private RelativeLayout textLayout;
    /**
     * Set by changeHeadState when the style changes after a refresh was notified. The collapse
     * animations call afterRefreshListener once when they reach their end value and then clear it.
     */
    private boolean callbackPending;
    private boolean redRainMode;
    /**
     * Set by each notifyRefreshListener call and cleared by changeHeadState, so only the first
     * style change after a refresh counts as a change.
     */
    private boolean refreshNotified;
    private int headLayoutId;
    private int headLayoutKind;
    /**
     * True from the start of the full-screen open animation until collapseListener ends.
     * resetHeadIfLoading refuses to act while it is set.
     */
    private boolean animationRunning;
    /**
     * Marks a refresh started by triggerRefresh. While it is set, expandHeadFully does nothing and
     * the over-screen collapse takes the short path; collapseHeadFully clears it.
     */
    private boolean pendingRefresh;

    /**
     * Listener for the full-screen open animation started in expandHeadFully. It reports the head
     * visible on start and on end, then hands control to the host on end. Touch stays disabled
     * until collapseHead runs.
     */
    private Animator.AnimatorListener refreshBounceListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (headListener != null) {
                headListener.onHeadVisible(true);
            }
            animationRunning = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (headListener != null) {
                headListener.onHeadVisible(true);
            }
            // The Context passed to the constructor must implement HomeRefreshHost, or this cast
            // throws.
            textLayout.setBackgroundResource(R.color.transparent);
            ((HomeRefreshHost) context).onOverScreenShown();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Listener for collapseHead. Once the head has slid away, it tells the host and restores the
     * tip and background. It then re-enables touch, clears animationRunning and refreshing, and
     * ends in REFRESH_DONE.
     */
    private Animator.AnimatorListener collapseListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (headListener != null) {
                headListener.onHeadVisible(false);
            }
            ((HomeRefreshHost) context).onOverScreenHidden();
            textLayout.setBackgroundResource(R.drawable.over_bg);
            tipsTextView.setVisibility(VISIBLE);
            touchEnabled = true;
            animationRunning = false;
            refreshing = false;
            // Only setState is called here, so no further collapse animation runs, since the head
            // already sits at -headHeight.
            setState(REFRESH_DONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    };


    private OnListStateListener stateListener;
    private OnRecoverListener listener;
    private boolean onParentMeasuring;
    /**
     * Posted by notifyRefreshListener two seconds after onRefresh. It collapses the head only if
     * the state is still REFRESHING, so an earlier finishRefresh leaves it nothing to do.
     */
    private Runnable delayedDoneRunnable = new Runnable() {

        @Override
        public void run() {
            if (state == REFRESHING) {
                setState(REFRESH_DONE);
                updateHeaderByState();
            }

        }

    };

    static {
        // Looks up the list's private fling runnable field and its endFling method by reflection.
        // Any failure leaves endFlingMethod null, so stopFling returns early.
        try {
            flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
            flingRunnableField.setAccessible(true);
            endFlingMethod = flingRunnableField.getType().getDeclaredMethod("endFling");
            endFlingMethod.setAccessible(true);
        } catch (Exception e) {
            endFlingMethod = null;
        }
    }

    /**
     * Bound to the looper of the thread that builds the view. Only delayedDoneRunnable is posted
     * to it.
     */
    private Handler handler = new Handler();
    private Context context;

    /**
     * HonorListview constructor.
     *
     * @param context        context
     * @param attrs          AttributeSet
     * @param defStyleAttr:defStyle
     */
    public HonorListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Disables the platform over-scroll effect, so pulling past the top shows only the custom
        // head.
        this.setOverScrollMode(OVER_SCROLL_NEVER);

        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.HonorListview, defStyleAttr, 0);
        // Index 0 of the HonorListview styleable picks the head layout and defaults to
        // refresh_head. headLayoutKind records the index layout as 1 and any other layout as 2.
        headLayoutId = arr.getResourceId(0, R.layout.refresh_head);
        if (headLayoutId == R.layout.refresh_head_index) {
            headLayoutKind = 1;
        } else {
            headLayoutKind = 2;
        }
        arr.recycle();
        initHeadView(context, headLayoutId);
        // Registers this view as its own scroll listener so onScroll can track item positions.
        // Scroll states reach callers through setScrollStateListener instead.
        super.setOnScrollListener(this);
    }

    public void setOnRecoverHeadViewListener(OnRecoverListener onHeadViewListener) {
        this.listener = onHeadViewListener;
    }

    public HonorListview(Context context) {
        // Chains to the attribute constructor with a null attribute set, so the default head
        // layout is used.
        this(context, null);
        this.context = context;
    }

    public HonorListview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // onParentMeasuring is true from the start of each measure pass until the next layout
        // pass. Callers may also set it directly through setOnMeasure.
        onParentMeasuring = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        onParentMeasuring = false;
        super.onLayout(changed, l, t, r, b);
    }

    public void setOnMeasure(boolean isOnMeasure) {
        this.onParentMeasuring = isOnMeasure;
    }

    public boolean getIsOnMeasure() {
        return onParentMeasuring;
    }

    public String getPullDownAdPrd() {
        return pullDownAdPrd;
    }

    public void setPullDownAdPrd(String pullDownAdPrd) {
        this.pullDownAdPrd = pullDownAdPrd;
    }

    public GifDrawable getGifDrawable() {
        return gifDrawable;
    }

    public void setGifDrawable(GifDrawable gifDrawable) {
        this.gifDrawable = gifDrawable;
    }

    public ImageView getAdimg() {
        return adImage;
    }

    public RelativeLayout getHeadContentLayout() {
        return headContentLayout;
    }

    /**
     * changeState.
     *
     * @param state int
     */
    public boolean changeHeadState(int state) {
        // Example: after a refresh was notified, switching from style 10 to 12 gives true and arms
        // callbackPending. Calling again with 12 gives false, because the style is equal and
        // refreshNotified was just cleared.
        boolean styleChanged = headStyle != state && refreshNotified;
        // callbackPending must be set before applyHeadStyle, whose red-rain branch reads it to
        // decide whether to resize and hide the head.
        callbackPending = styleChanged;
        refreshNotified = false;
        headStyle = state;

        int previousHeadHeight = headHeight;
        applyHeadStyle(state);

        // The head collapses when a refresh is running and the new style made the head taller. It
        // also collapses when the over-screen height changed from a value other than the measured
        // height.
        boolean mayCollapse = (this.state == REFRESHING &&
                previousHeadHeight < headHeight) || (overScreen &&
                previousHeadHeight != headHeight &&
                previousHeadHeight != measuredHeadHeight);
        if (mayCollapse) {
            setState(REFRESH_DONE);
            updateHeaderByState();
        }

        // A pull refresh still running makes the call report true. A refresh started by
        // triggerRefresh reports only whether the style changed.
        if (this.state == REFRESHING) {
            if (pendingRefresh) {
                return styleChanged;
            }
            return true;
        }
        return styleChanged;
    }

    public int getMoveY() {
        return moveY;
    }

    /**
     * triggerRefresh.
     *
     * @param callback boolean
     */
    public void triggerRefresh(boolean callback) {
        // Ignored while a pull or full-screen refresh is running, so repeated calls start at most
        // one refresh.
        if (state == REFRESHING || refreshing) {
            return;
        }

        if (headListener != null) {
            headListener.onHeadVisible(true);
        }

        pendingRefresh = true;
        final int h = tipsTextView.getHeight();
        Logger2.logger.debug("HonorListview", " 底部按钮doubClickFresh height" + h);
        progressBar.setVisibility(View.VISIBLE);
        tipsTextView.setVisibility(View.GONE);
        tipsTextView.setText(getContext().getString(R.string.is_refresh));
        // The head opens at once without animation: head padding 0, content padding of 16 dp on
        // each side, and a full 32 dp icon.
        headView.setPadding(0, 0, 0, 0);
        headContentLayout.setPadding(0, DisplayUtils.dpToPx(context, LINE_SPACING), 0,
                DisplayUtils.dpToPx(context, LINE_SPACING));

        // An inflated view may carry no layout params. A match-width one is then built before the
        // icon is sized to the 32 dp square.
        ViewGroup.LayoutParams mlp = progressBar.getLayoutParams();
        if (mlp == null) {
            mlp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mlp.height = DisplayUtils.dpToPx(context, REFRESH_ICON_SIZE);
        mlp.width = mlp.height;
        progressBar.setLayoutParams(mlp);

        // With callback set, the content layout is also reset to match width and wrap height and
        // its background cleared, the same reset getMaxheadHeight applies.
        if (callback) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            headContentLayout.setLayoutParams(lp);
            headContentLayout.setBackgroundResource(R.color.transparent);
        }
        // The state is set directly, so showRefreshingHint and its padding animation are skipped.
        // The listener call at the end of this method schedules the two-second finish, because the
        // state is already REFRESHING.
        setState(HonorListview.REFRESHING);

        if (redRainMode) {
            headView.setPadding(0, 0, 0, 0);
            if (adImage != null) {
                adImage.setVisibility(View.VISIBLE);
            }
        }
        tipsTextView.setTextColor(getResources().getColor(R.color.product_detail));
        if (textLayout != null) {
            textLayout.setBackgroundResource(R.color.transparent);
        }
        notifyRefreshListener();
    }

    /**
     * changeHeaderByState.
     *
     * @param headerstate int
     */
    private void applyHeadStyle(int headerstate) {
        // Every style starts from the default flags before its branch overrides them, so a switch
        // never keeps an earlier drag factor or mode.
        dragFactor = 1;
        overScreen = false;
        redRainMode = false;
        textLayout.setBackgroundResource(R.color.transparent);
        if (HEAD_2_STYLE_RED_RAIN == headerstate) {
            redRainMode = true;
            Logger2.logger.warn("refresh", "changeState: red rain");
            if (callbackPending) {
                // In red-rain mode with a pending callback, the head is fixed at 152 dp and pushed
                // out of sight, for example 456 px at density 3. Without a pending callback,
                // headHeight keeps its previous value.
                headHeight = DisplayUtils.dpToPx(context, LOGIN_HEAD_HEIGHT);
                headView.setPadding(0, -headHeight, 0, 0);
            }
        } else if (HEAD_2_STYLE_OVERSCREEN == headerstate) {
            overScreen = true;
            dragFactor = 2;
            // The over-screen head height is 1.3 times the display width in pixels, for example
            // 1404 px on a 1080 px wide display.
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            headHeight = (int) (width * 1.3f);
            textLayout.setBackgroundResource(R.drawable.over_bg);
            Logger2.logger.warn("refresh", "changeState :over screen");
        } else {
            Logger2.logger.warn("refresh", "changeState : normal");
            // The default height is the measured head minus 152 dp. The head itself stays at
            // padding 0, and its visible size comes from the content padding and icon that
            // moveHeadByState changes.
            headHeight = measuredHeadHeight
                    - DisplayUtils.dpToPx(context, LOGIN_HEAD_HEIGHT);
            headView.setPadding(0, 0, 0, 0);
        }
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public View getHeadView() {
        return headView;
    }

    public void setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    public String getPullDownAdPic() {
        return pullDownAdPic;
    }

    public void setPullDownAdPic(String pullDownAdPic) {
        this.pullDownAdPic = pullDownAdPic;
    }

    public void addHeader(View v, boolean isSelectable) {
        addHeaderView(v, null, isSelectable);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollStateListener != null) {
            scrollStateListener.onScrollState(view, scrollState);
        }
    }

    /**
     * initHeadView.
     */
    private void initHeadView(Context context, int layoutId) {
        // The head is inflated with no parent, so it has no layout params, and measureHeadView
        // falls back to match width and wrap content when measuring its natural size.
        inflater = LayoutInflater.from(context);
        headView = (LinearLayout) inflater.inflate(layoutId, null);

        progressBar = headView.findViewById(R.id.head_progressBar);
        tipsTextView = headView.findViewById(R.id.head_tipsTextView);
        adImage = headView.findViewById(R.id.adimg);
        textLayout = headView.findViewById(R.id.txt_layout);
        frameLayout = headView.findViewById(R.id.framlayout);
        headContentLayout = headView.findViewById(R.id.head_contentLayout);

        measureHeadView(headView);
        measuredHeadHeight = headView.getMeasuredHeight();
        headHeight = measuredHeadHeight;
        headWidth = headView.getMeasuredWidth();
        // Negative top padding equal to the head's own height hides it above the first row until a
        // drag or a refresh changes it.
        headView.setPadding(0, headHeight * -1, 0, 0);
        headView.invalidate();
        addHeaderView(headView, null, false);

        // Two rotations about the view centre: a 250 ms turn from 0 to -180 degrees and a 200 ms
        // turn back. Both keep their end angle.
        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setFillAfter(true);
        flipUpAnimation.setDuration(250);

        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);
        // The list starts in REFRESH_DONE, with pull handling off until a refresh listener is set.
        setState(REFRESH_DONE);
        refreshEnabled = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // Only the first child is recorded on each call, so a position's entry holds the values
        // from the last time it was first visible.
        View itemView = view.getChildAt(0);
        if (itemView != null) {
            ItemInfo info = (ItemInfo) itemInfos.get(firstVisibleItem);
            if (info == null) {
                info = new ItemInfo();
            }
            info.height = itemView.getHeight();
            info.top = itemView.getTop();
            // SparseArray.append falls back to an ordinary put when the key is not above every
            // stored key, so revisiting a position replaces its entry.
            itemInfos.append(firstVisibleItem, info);
            // The offset is reported only while scrollByTouch is set. The first ACTION_MOVE sets
            // it, and setScrollByTouch can change it.
            if (scrollByTouch) {
                int scrollY = getScrollYr();
                if (scrollYListener != null) {
                    scrollYListener.onScrollY(scrollY);
                }
            }
        }
    }

    private int getScrollYr() {
        // Adds the recorded heights of the positions above the first visible one, then subtracts
        // that item's top. Heights 300 and 200 for positions 0 and 1, with position 2 at top -50,
        // give 500 - (-50) = 550. Positions never recorded count as zero.
        int height = 0;
        for (int i = 0; i < firstVisibleItem; i++) {
            ItemInfo info = (ItemInfo) itemInfos.get(i);

            if (info != null) {
                height += info.height;
            }
        }
        ItemInfo info = (ItemInfo) itemInfos.get(firstVisibleItem);
        if (info == null) {
            info = new ItemInfo();
        }
        return height - info.top;
    }

    public interface OnScrollYListener {
        void onScrollY(int y);
    }

    private OnScrollYListener scrollYListener;

    public void setScrollYListener(OnScrollYListener scrollYListener) {
        this.scrollYListener = scrollYListener;
    }

    /**
     * Mutable holder for one position's measured child height and top, in pixels.
     */
    class ItemInfo {
        int height = 0;
        int top = 0;
    }

    /**
     * HeadViewListener.
     */
    public interface OnHeadViewListener {
        public void onHeadVisible(boolean visible);
    }

    public void setHeadListener(OnHeadViewListener listener) {
        this.headListener = listener;
    }

    private LayoutInflater inflater;

    /**
     * onTouchEvent.
     *
     * @param event MotionEvent
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {

        // While a pull refresh or the full-screen head is active, events go straight to the list,
        // so no new pull starts.
        if (refreshing || state == REFRESHING) {
            Logger2.logger.debug("statetest", "onTouchEvent: 00");
            return super.onTouchEvent(event);
        }

        // recordTouchY runs even with pull handling off, so getMoveY stays current for callers.
        recordTouchY(event);

        if (refreshEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Tracking starts only when position 0 is first visible. Otherwise handleMove
                    // can start it later, once the list reaches the top.
                    if (firstVisibleItem == 0 && !touchStarted) {
                        touchStarted = true;
                        pullStartY = (int) event.getY();
                    }
                    lastTouchY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    scrollByTouch = true;
                    handleMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    handleRelease(event);
                    // handleRelease runs first, because it reads the state the drag left behind,
                    // and only then is the gesture offset cleared.
                    moveY = 0;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture in OVER_ANIM collapses the head instead of opening it,
                    // so only a real finger release opens the full-screen head.
                    if (state == OVER_ANIM) {
                        setState(REFRESH_DONE);
                        updateHeaderByState();
                    }
                    handleRelease(event);
                    break;
                default:
                    break;
            }
        }

        // The event reaches ListView in every case, so the list scrolls normally alongside the
        // head drag.
        return super.onTouchEvent(event);
    }

    private void recordTouchY(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The base is the down y, not the previous move, so the offset grows over the
                // whole gesture: a down at 100 and a move at 340 give 240.
                moveY = (int) event.getY() - lastTouchY;
                break;
            default:
                break;
        }
    }

    /**
     * handleRelease
     *
     * @param event MotionEvent
     */
    private void handleRelease(MotionEvent event) {
        // Releases during a refresh or over-slide only reset tracking. Otherwise each check below
        // sees the state left by the one before it.
        if (state != REFRESHING && state != OVER_SLIDING) {
            if (state == PULL_To_REFRESH) {
                // A release below the release threshold collapses the head.
                setState(REFRESH_DONE);
                updateHeaderByState();
                Logger2.logger.info(TAG, "由下拉刷新状态，到done状态");
            }
            if (state == RELEASE_To_REFRESH) {
                // Past the threshold, showRefreshingHint starts the refresh. With both an ad
                // product and an ad picture set, the refresh is ended at once and the head
                // collapses.
                setState(REFRESHING);
                updateHeaderByState();
                if ((getPullDownAdPrd() != null) && (getPullDownAdPic() != null)) {
                    setState(REFRESH_DONE);
                    updateHeaderByState();
                } else {
                    Logger2.logger.info(TAG, "无下拉广告，或不可跳转");
                    // With only an ad picture on the index layout, the head stays at the drag
                    // offset: a 300 px pull with dragFactor 1 and headHeight 200 gives top padding
                    // 100.
                    if (headLayoutId == R.layout.refresh_head_index
                            && getPullDownAdPic() != null) {
                        headView.setPadding(
                                0,
                                ((int) event.getY() - pullStartY) / dragFactor
                                        - headHeight, 0, 0);
                    }
                }
            }
            if (state == OVER_ANIM) {
                expandHeadFully();
            }
        }
        // Tracking is reset on every release, whatever the state.
        touchStarted = false;
        pullStartY = 0;
        lastMoveY = 0;
        pullOffset = 0;
    }

    private void expandHeadFully() {
        // pendingRefresh is cleared when collapseHeadFully closes the head. Until then, releases
        // never open the full-screen head.
        if (pendingRefresh) {
            return;
        }
        // Ends any fling first, so the list stops scrolling before the head opens.
        stopFling(this);

        // If the host refuses, the head is hidden at once without animation. The state becomes
        // done without updateHeaderByState running.
        if (!((HomeRefreshHost) context).canShowOverScreen()) {
            setState(REFRESH_DONE);
            headView.setPadding(0, -headHeight, 0, 0);
            if (headListener != null) {
                headListener.onHeadVisible(false);
            }
            return;
        }

        // refreshing and a cleared touchEnabled block all touch input until collapseHead's
        // listener restores them.
        refreshing = true;
        tipsTextView.setVisibility(GONE);
        touchEnabled = false;
        // The head starts START_HEAD_HEIGHT short of fully hidden, matching the drag that armed
        // OVER_ANIM, and opens to padding 0 in 800 ms. With headHeight 1404 and 125 dp as 375 px,
        // it starts at -1029.
        ValueAnimator vaRefresh = ValueAnimator.ofInt(
                -(headHeight - DisplayUtils.dpToPx(context, START_HEAD_HEIGHT)), 0);
        vaRefresh.setDuration(800);
        vaRefresh.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int vaule = (Integer) animation.getAnimatedValue();
                headView.setPadding(0, vaule, 0, 0);
            }
        });
        vaRefresh.addListener(refreshBounceListener);
        vaRefresh.start();
    }

    public void collapseHead(long duration) {
        // Closes the full-screen head by sliding its padding from 0 to -headHeight over the given
        // duration. collapseListener then restores touch and the done state.
        ValueAnimator vaRefresh = ValueAnimator.ofInt(0, -headHeight);
        vaRefresh.setDuration(duration);
        vaRefresh.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int vaule = (Integer) animation.getAnimatedValue();
                headView.setPadding(0, vaule, 0, 0);
            }
        });
        vaRefresh.addListener(collapseListener);
        vaRefresh.start();
    }

    /**
     * handleMove
     *
     * @param event MotionEvent
     */
    private void handleMove(MotionEvent event) {
        // This local moveY is the absolute y and shadows the field, which holds the offset from
        // the down point.
        int moveY = (int) event.getY();
        // If the down happened mid-list, the pull starts at the first move that finds position 0
        // first visible.
        if (!touchStarted && firstVisibleItem == 0) {
            Logger2.logger.info(TAG, "在move时候记录下位置");
            touchStarted = true;
            pullStartY = moveY;
        }

        boolean startPull = state != REFRESHING && touchStarted
                && state != OVER_SLIDING && !animating;

        if (startPull) {

            // The checks below run in sequence on a changing state, so one move can pass through
            // several states. In the default style, a drag under 64 dp goes from pull to done in
            // onPullUp and back to pull in the next check, which reruns showPullHint and notifies
            // stateListener twice.
            if (state == RELEASE_To_REFRESH) {
                onPullDown(moveY);
            }
            if (state == PULL_To_REFRESH || state == RELEASE_To_REFRESH) {
                onPullUp(moveY);
            }
            // Moving above the start point keeps the state at done, and a move exactly at the
            // start point changes nothing.
            if (state == REFRESH_DONE) {
                if (moveY - pullStartY > 0) {
                    setState(PULL_To_REFRESH);
                    updateHeaderByState();
                } else if (moveY - pullStartY < 0) {
                    setState(REFRESH_DONE);
                    updateHeaderByState();
                }
            }
            if (state == OVER_ANIM) {
                onReleaseState(moveY);
            }

            // lastMoveY tells the next move whether the finger went up or down.
            moveHeadByState(moveY);
            lastMoveY = moveY;
        }
    }

    /**
     * changeHeaderLayoutByState
     *
     * @param moveY int
     */
    private void moveHeadByState(int moveY) {
        // Only the pull, release and armed full-screen states move the head. In over-screen mode
        // the padding is -headHeight plus drag/dragFactor: headHeight 1404, a 600 px drag and
        // dragFactor 2 give -1104.
        if (state == PULL_To_REFRESH || state == RELEASE_To_REFRESH
                || state == OVER_ANIM) {
            if (overScreen) {
                measureHeadView(headView);
                Logger2.logger.warn("refresh", "padding top = "
                        + headView.getPaddingTop() + "; headView hhhhhh= "
                        + headView.getMeasuredHeight());
                headView.setPadding(0, headHeight * -1 + (moveY - pullStartY) / dragFactor, 0, 0);
            } else {
                if (redRainMode) {
                    pullHead(moveY);
                } else {
                    ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
                    if (lp == null) {
                        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    // The default style re-measures the head on each move and stores the result in
                    // headHeight, replacing the value applyHeadStyle set.
                    measureHeadView(headView);
                    headHeight = headView.getMeasuredHeight();
                    // Growth happens only while the head is under 128 dp and the finger is not
                    // rising. The icon becomes drag/2, capped at 32 dp, and the content padding
                    // drag/4 on each side, so a 120 px drag gives a 60 px icon and 30 px of
                    // padding.
                    if (headHeight < DisplayUtils.dpToPx(context, MAX_PULL_DISTANCE) && moveY >= lastMoveY) {
                        if (lp.height < DisplayUtils.dpToPx(context, REFRESH_ICON_SIZE)) {
                            setIconSize((int) ((moveY - pullStartY) / RATIO), lp);
                        }
                        headContentLayout.setPadding(0,
                                (int) ((moveY - pullStartY) / (2 * RATIO)), 0,
                                (int) ((moveY - pullStartY) / (2 * RATIO)));
                        getMaxheadHeight();
                        pullOffset = moveY - pullStartY;
                        Logger2.logger.warn(TAG, moveY - pullStartY + "向xia滑动" +
                                headHeight + "last Padding = " +
                                (int) ((moveY - pullStartY) / (2 * RATIO)));
                    } else if (moveY >= DisplayUtils.dpToPx(context, MAX_PULL_DISTANCE) && moveY >= lastMoveY) {
                        Logger2.logger.warn("refresh", "向xia滑bu动了" + headHeight);
                        pullStartY = moveY - pullOffset;
                    } else if (moveY < lastMoveY) {
                        Logger2.logger.warn("refresh", moveY - pullStartY + "向上滑动-h:" +
                                headHeight + "First Padding = " +
                                (int) ((moveY - pullStartY) / (2 * RATIO)));
                        headContentLayout.setPadding(0,
                                (int) ((moveY - pullStartY) / (2 * RATIO)), 0,
                                (int) ((moveY - pullStartY) / (2 * RATIO)));
                        int iconHegiht = (int) ((moveY - pullStartY) / RATIO);
                        if (iconHegiht < lp.height) {
                            lp.height = iconHegiht;
                            lp.width = lp.height;
                            progressBar.setLayoutParams(lp);
                        }
                    }
                }
            }
        }
    }

    private void getMaxheadHeight() {
        // Runs only when the content's measured height equals exactly 1.3 times the display width,
        // the over-screen head height. It then cancels any running over-screen collapse and pins
        // the head open with 16 dp padding and match-width params.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = (int) (width * 1.3f);
        if (headContentLayout.getMeasuredHeight() == height) {
            if (bounceAnimator != null) {
                bounceAnimator.cancel();
            }
            headView.setPadding(0, 0, 0, 0);
            headContentLayout.setPadding(0,
                    DisplayUtils.dpToPx(context, LINE_SPACING), 0,
                    DisplayUtils.dpToPx(context, LINE_SPACING));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            headContentLayout.setLayoutParams(lp);
            headContentLayout.setBackgroundResource(R.color.transparent);
        }
    }


    private void pullHead(int moveY) {
        // Red-rain drag. Until the icon reaches 32 dp, it grows or shrinks the icon and content
        // padding as the default style does. After that, it slides the whole head.
        ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (lp.height < DisplayUtils.dpToPx(context, REFRESH_ICON_SIZE)) {
            if (moveY >= lastMoveY) {
                setIconSize((int) ((moveY - pullStartY) / RATIO), lp);
                headContentLayout.setPadding(0,
                        (int) ((moveY - pullStartY) / (2 * RATIO)), 0,
                        (int) ((moveY - pullStartY) / (2 * RATIO)));
            } else {
                headContentLayout.setPadding(0,
                        (int) ((moveY - pullStartY) / (2 * RATIO)), 0,
                        (int) ((moveY - pullStartY) / (2 * RATIO)));
                int iconSize = (int) ((moveY - pullStartY) / RATIO);
                if (iconSize < lp.height) {
                    lp.height = iconSize;
                    lp.width = lp.height;
                    progressBar.setLayoutParams(lp);
                }
            }
        } else {
            Logger2.logger.warn("refresh", "head h =" + headHeight);
            // With a full icon, the target is -headHeight plus drag/dragFactor, less the content
            // height, and it is applied only while it stays at or below zero. headHeight 456 and
            // content 150 with a 500 px drag give -106, which is applied; a 700 px drag gives 94,
            // which is skipped.
            int padding = headHeight * -1 + (moveY - pullStartY) / dragFactor;
            int p = padding - headContentLayout.getMeasuredHeight();
            Logger2.logger.warn("refresh", padding + "a ; set p a d d in g = " + p);
            if (p <= 0) {
                headView.setPadding(0, p, 0, 0);
            }
            // Once the head is pushed back fully and the finger rises, the content and icon shrink
            // as in the first phase.
            if (p <= -headHeight && moveY < lastMoveY) {
                headContentLayout.setPadding(0,
                        (int) ((moveY - pullStartY) / (2 * RATIO)), 0,
                        (int) ((moveY - pullStartY) / (2 * RATIO)));
                int iconSize = (int) ((moveY - pullStartY) / RATIO);
                if (iconSize < lp.height) {
                    lp.height = iconSize;
                    lp.width = lp.height;
                    progressBar.setLayoutParams(lp);
                }
            }
        }
    }

    private void setIconSize(int moveHeight, ViewGroup.LayoutParams lp) {
        // Clamps the icon to a 32 dp square. At density 3, a 150 px request gives 96 px.
        if (moveHeight > DisplayUtils.dpToPx(context, REFRESH_ICON_SIZE)) {
            lp.height = DisplayUtils.dpToPx(context, REFRESH_ICON_SIZE);
        } else {
            lp.height = moveHeight;
        }
        lp.width = lp.height;
        progressBar.setLayoutParams(lp);
    }

    private void onReleaseState(int moveY) {
        // Jumps to position 0 and drops from armed full-screen back to release once the drag falls
        // below 125 dp times dragFactor. Only the tip text changes, without updateHeaderByState.
        setSelection(0);
        if ((moveY - pullStartY) < DisplayUtils.dpToPx(context, START_HEAD_HEIGHT * dragFactor)) {
            setState(RELEASE_To_REFRESH);
            tipsTextView
                    .setText(getContext().getString(R.string.hand_update));
            Logger2.logger.info(TAG, "由松开开启状态转变到松手刷新状态");
        }
    }

    private void onPullDown(int moveY) {
        // Acts only in over-screen mode. At density 3 with dragFactor 2, a drag below 330 px
        // returns to pull and one from 750 px arms the full-screen head; drags in between keep the
        // state.
        setSelection(0);

        if (overScreen && (moveY - pullStartY) < DisplayUtils.dpToPx(context, 55 * dragFactor)) {
            setState(PULL_To_REFRESH);
            updateHeaderByState();

        } else if (overScreen && (moveY - pullStartY) >= DisplayUtils.dpToPx(context, START_HEAD_HEIGHT * dragFactor)) {
            setState(OVER_ANIM);
            tipsTextView.setText(getContext().getString(R.string.hand_open));
            Logger2.logger.info(TAG, "由松开刷新状态转变到松手开启状态");
        }
    }

    private void onPullUp(int moveY) {
        // In over-screen mode, a drag of at least 55 dp times dragFactor moves to release. Other
        // styles have dragFactor 1 and use 64 dp, 192 px at density 3: at or above it the state
        // moves to release, and below it to done without a hint update.
        setSelection(0);
        if (overScreen) {
            if ((moveY - pullStartY) >= DisplayUtils.dpToPx(context, 55 * dragFactor)) {
                setState(RELEASE_To_REFRESH);
                updateHeaderByState();
            }
        } else if ((moveY - pullStartY) / (dragFactor) >= DisplayUtils.dpToPx(context, 64 * dragFactor)) {
            setState(RELEASE_To_REFRESH);
            updateHeaderByState();
            Logger2.logger.info(TAG, "由done或者下拉刷新状态转变到松开刷新");
        } else if ((moveY - pullStartY) / (dragFactor) < DisplayUtils.dpToPx(context, 64 * dragFactor)) {
            setState(REFRESH_DONE);
        } else if ((moveY - pullStartY) <= 0) {
            setState(REFRESH_DONE);
            updateHeaderByState();
            Logger2.logger.info(TAG, "由DOne或者下拉刷新状态转变到done状态");
        }
    }

    /**
     * updateHeaderByState
     */
    private void updateHeaderByState() {
        // Maps a state to its view change: release hint, pull hint, refreshing hint, or collapse
        // for done. States 4 and 5 leave the head as it is.
        Logger2.logger.debug(TAG, "changeHeaderViewByState state:" + state);
        switch (state) {
            case 0:
                showReleaseHint();
                break;
            case 1:
                showPullHint();
                break;
            case 2:
                showRefreshingHint();
                break;
            case 3:
                animateHeadCollapse();
                break;
            default:
                break;
        }
    }

    /**
     * The over-screen style shows a white release tip in place of the icon. Other styles show the
     * ad image, run the gif and show the progress icon.
     */
    private void showReleaseHint() {
        if (overScreen) {
            progressBar.setVisibility(View.GONE);
            tipsTextView.setVisibility(View.VISIBLE);
            tipsTextView.setTextColor(getResources().getColor(R.color.white));
            tipsTextView.setText(getContext().getString(R.string.hand_update));

        } else {
            if (adImage != null) {
                adImage.setVisibility(View.VISIBLE);
            }
            if (gifDrawable != null) {
                gifDrawable.start();
            }
            progressBar.setVisibility(View.VISIBLE);
            tipsTextView.setVisibility(View.GONE);
        }
        Logger2.logger.info(TAG, "当前状态，松开刷新");
    }

    /**
     * Same layout as the release hint, but with the pull tip and the gif stopped. Both report the
     * head visible to headListener.
     */
    private void showPullHint() {
        if (overScreen) {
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

            Logger2.logger.info(TAG, "当前状态，下拉刷新");
            if (gifDrawable != null) {
                gifDrawable.stop();
            }
        }
        if (headListener != null) {
            headListener.onHeadVisible(true);
        }
    }

    /**
     * In over-screen mode the listener is notified at once. Otherwise animating blocks drags until
     * a collapse finishes. A non-empty ad product notifies at once; without one, a content padding
     * above 16 dp first eases back to 16 dp over 400 ms, for example from 90 to 48 px at density
     * 3, and only then notifies.
     */
    private void showRefreshingHint() {
        Logger2.logger.debug("HonorListview", "refresh");
        if (overScreen) {
            progressBar.setVisibility(View.GONE);
            tipsTextView.setVisibility(View.VISIBLE);
            tipsTextView.setText(getContext().getString(R.string.is_refresh));
            notifyRefreshListener();
        } else {
            animating = true;
            if ((getPullDownAdPrd() != null) && (!"".equals(getPullDownAdPrd()))) {

                notifyRefreshListener();
            } else {
                final int paddingTop = headContentLayout.getPaddingTop();
                final int ppT = DisplayUtils.dpToPx(context, LINE_SPACING);
                if (paddingTop > DisplayUtils.dpToPx(context, LINE_SPACING)) {
                    ValueAnimator vaRefresh = ValueAnimator.ofInt(paddingTop, ppT);
                    vaRefresh.setDuration(400);
                    vaRefresh.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int vaule = (Integer) animation.getAnimatedValue();
                            headContentLayout.setPadding(0, vaule, 0, vaule);
                            // The listener is notified once, on the first frame whose value
                            // equals 16 dp, though truncated values reach it on several frames.
                            if (vaule == ppT) {
                                animation.removeUpdateListener(this);
                                notifyRefreshListener();
                            }
                        }
                    });
                    vaRefresh.start();
                } else {
                    notifyRefreshListener();
                }

                // The progress and tip visibility are set only on this path. The ad-product path
                // leaves them as the release hint set them.
                progressBar.setVisibility(View.VISIBLE);
                tipsTextView.setVisibility(View.GONE);
            }
            tipsTextView.setText(getContext().getString(R.string.is_refresh));
            if (adImage != null) {
                adImage.setVisibility(View.VISIBLE);
            }
        }

        Logger2.logger.info(TAG, "当前状态,正在刷新...");
    }

    /**
     * changeHeaderViewByState
     */
    private void animateHeadCollapse() {
        if (overScreen) {
            // A refresh started by triggerRefresh skips the head slide and only shrinks the icon
            // and padding.
            if (pendingRefresh) {
                collapseHeadFully();
                return;
            }
            // The over-screen head slides from its current padding to -headHeight in 400 ms. The
            // animator is kept in bounceAnimator so getMaxheadHeight can cancel it. The icon and
            // content padding are not shrunk here, and onHeadHidden does not run on this path.
            int startValue = headView.getPaddingTop();
            textLayout.setBackgroundResource(R.drawable.over_bg);
            bounceAnimator = ValueAnimator.ofInt(startValue, -headHeight);
            Logger2.logger.info(TAG, "正在刷新 startValue..." + startValue);
            Logger2.logger.info(TAG, "正在刷新 -headContentHeight..." + (-headHeight));
            bounceAnimator.setDuration(400);
            bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int vaule = (Integer) animation.getAnimatedValue();
                    headView.setPadding(0, vaule, 0, 0);
                    Logger2.logger.info(TAG, "正在刷新shouqi..." + vaule);
                    if (vaule == -headHeight && callbackPending) {
                        if (afterRefreshListener != null) {
                            afterRefreshListener.onAfterRefresh();
                        }
                        callbackPending = false;
                    }
                }
            });
            bounceAnimator.start();

        } else if (redRainMode) {
            Logger2.logger.warn("refresh", "红包雨---");
            // A red-rain head that is still visible slides up first. When it reaches -headHeight
            // the method calls itself, finds the head hidden, and shrinks the icon and padding
            // through collapseHeadFully.
            int startValue = headView.getPaddingTop();
            if (startValue > -headHeight) {
                ValueAnimator vaRefresh = ValueAnimator.ofInt(startValue, -headHeight);
                vaRefresh.setDuration(400);
                vaRefresh.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int vaule = (Integer) animation.getAnimatedValue();
                        headView.setPadding(0, vaule, 0, 0);
                        if (vaule == -headHeight) {
                            animateHeadCollapse();
                        }
                    }
                });
                vaRefresh.start();
            } else {
                Logger2.logger.warn("refresh", "再回弹 progressbar");
                collapseHeadFully();
            }
        } else {
            // The default style leaves the head padding unchanged and collapses by shrinking the
            // icon and content padding.
            collapseHeadFully();
        }
    }

    private ValueAnimator bounceAnimator;

    private void collapseHeadFully() {
        // pendingRefresh is cleared first so that a later release can open the full-screen head.
        // The icon and content padding shrink to 0 together over 400 ms.
        pendingRefresh = false;
        animating = true;

        int headContentPaddingTop = headContentLayout.getPaddingTop();
        ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ValueAnimator vaHead = ValueAnimator.ofInt(lp.height, 0);
        ValueAnimator vaheadContentPadding = ValueAnimator.ofInt(
                headContentPaddingTop, 0);
        vaheadContentPadding.setDuration(400);
        vaHead.setDuration(400);
        final ViewGroup.LayoutParams iconParams = lp;
        vaHead.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int vaule = (Integer) animation.getAnimatedValue();
                iconParams.height = vaule;
                iconParams.width = iconParams.height;
                progressBar.setLayoutParams(iconParams);
                if (vaule == 0 && callbackPending) {
                    if (afterRefreshListener != null) {
                        afterRefreshListener.onAfterRefresh();
                    }
                    callbackPending = false;
                }
                // animating follows the latest value of each animator, so drags stay blocked until
                // a frame that reaches 0 clears it.
                if (vaule == 0) {
                    animating = false;
                } else {
                    animating = true;
                }
            }
        });
        vaheadContentPadding.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int vaule = (Integer) animation.getAnimatedValue();
                headContentLayout.setPadding(0, vaule, 0, vaule);
                if (vaule == 0) {
                    animating = false;
                } else {
                    animating = true;
                }
            }
        });
        vaHead.start();
        // resetHeadListener is attached only to the padding animator, so onHeadHidden runs once,
        // when the padding animation ends.
        vaheadContentPadding.addListener(resetHeadListener);
        vaheadContentPadding.start();
    }

    private Animator.AnimatorListener resetHeadListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            onHeadHidden();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Returns the head to its resting look: pull tip, hidden ad image and stopped gif. It then
     * reports the head hidden and calls the recover listener.
     */
    private void onHeadHidden() {
        tipsTextView.setText(getContext().getString(R.string.down_refresh));
        if (adImage != null) {
            adImage.setVisibility(View.GONE);
        }
        Logger2.logger.info(TAG, "当前状态，done");
        if (headListener != null) {
            headListener.onHeadVisible(false);
        }
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
        if (listener != null) {
            listener.onRecover();
        }
    }

    /**
     * setonRefreshListener
     *
     * @param refreshListener
     */
    public void setonRefreshListener(OnRefreshListener refreshListener) {
        // Setting a refresh listener is what turns pull handling on.
        this.refreshListener = refreshListener;
        refreshEnabled = true;
    }

    /**
     * setScrollStateListener
     *
     * @param scrollStateListener
     */
    public void setScrollStateListener(OnScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    /**
     * refreshComplete
     */
    public void finishRefresh() {

        // Any state other than done, including a drag in progress, is collapsed. A full-screen
        // refresh is skipped, since collapseHead closes that one.
        if (state != REFRESH_DONE) {
            if (!refreshing) {
                setState(REFRESH_DONE);
                updateHeaderByState();
            }
        }
    }

    public interface OnScrollStateListener {
        public void onScrollState(AbsListView view, int scrollState);
    }

    /**
     * OnRefreshListener
     */
    public interface OnRefreshListener {
        public void onRefresh();
    }

    private void notifyRefreshListener() {
        // refreshNotified is set even without a listener. The two-second finish is rescheduled on
        // each call while REFRESHING, so a second call restarts the delay.
        refreshNotified = true;
        if (refreshListener != null) {
            refreshListener.onRefresh();
            if (state == REFRESHING) {
                handler.removeCallbacks(delayedDoneRunnable);
                handler.postDelayed(delayedDoneRunnable, 2000);
            }

        }
    }

    /**
     * measureHeadView
     */
    private void measureHeadView(View child) {
        // Measures the head on its own, outside layout. The width comes from a zero, unspecified
        // parent spec. A fixed height is used as an AT_MOST limit, and match or wrap heights are
        // unconstrained, which yields the natural height.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public void setAfterRefresh(AfterRefreshListener afterRefreshListener) {
        this.afterRefreshListener = afterRefreshListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While touch is disabled, every event is consumed here and never reaches the list or its
        // children.
        if (!touchEnabled) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface AfterRefreshListener {
        public void onAfterRefresh();
    }


    public boolean resetHeadIfLoading() {
        // Snaps a running refresh to done without animation and returns true. It returns false if
        // no refresh is running or the full-screen open animation has started. Over-screen and
        // red-rain heads are hidden by padding, while the default head stays at padding 0 because
        // it collapses through its content. A pending two-second finish then finds the state done
        // and does nothing.
        if (state != REFRESHING || headView == null) {
            return false;
        }
        if (animationRunning) {
            return false;
        }
        setState(REFRESH_DONE);
        if (headStyle == HEAD_2_STYLE_OVERSCREEN
                || headStyle == HEAD_2_STYLE_RED_RAIN) {
            headView.setPadding(0, -headHeight, 0, 0);
        } else {
            headView.setPadding(0, 0, 0, 0);
        }
        return true;
    }

    public static void stopFling(final ListView listView) {
        // Works on any ListView through the reflected fling runnable. If no runnable exists yet,
        // invoke throws, and the exception is caught and logged.
        if (endFlingMethod == null) {
            return;
        }
        try {
            Object flingRunnable = flingRunnableField.get(listView);
            endFlingMethod.invoke(flingRunnable);
        } catch (Exception e) {
            Logger2.logger.error(TAG, "com.jallevio.client.view.HonorListview#stop");
        }
    }

    public int getState() {
        return state;
    }

    public void setScrollByTouch(boolean scrollByTouch) {
        this.scrollByTouch = scrollByTouch;
    }

    public void setListStateListener(OnListStateListener listener) {
        this.stateListener = listener;
    }


    private void setState(int state) {
        // stateListener is notified on every call, including repeats of the same state.
        this.state = state;
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    public boolean isRefreshing() {
        // Reports only the full-screen flag, not the REFRESHING state. Pull refreshes show through
        // getState.
        return refreshing;
    }

    public interface OnListStateListener {
        public void onStateChanged(int state);
    }

    public interface OnRecoverListener {
        public void onRecover();
    }

}
