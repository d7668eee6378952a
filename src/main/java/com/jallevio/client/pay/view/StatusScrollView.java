/*
 * A ScrollView subclass that holds a Scroller, a container, a header view, touch-tracking fields
 * and a Handler created on the constructing thread. Each constructor returns before initialization
 * when the view is in edit mode, so initView is skipped and mContext stays null there. Only the
 * two-argument constructor, the one used when inflating from XML, disables over-scroll, so
 * instances built in code with the other constructors keep the platform default. Touch, scroll and
 * fling handling come in through overrides of the ScrollView callbacks, and a scroll callback is
 * registered through OnScrollListener.
 */
package com.jallevio.client.pay.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 带顶部下拉刷新的ScrollView
 *
 */
public class StatusScrollView extends ScrollView {
    /**
     * RESET_BOTTOM_SCROLLL
     */
    private static final int RESET_BOTTOM_SCROLLL = 1;

    /**
     * HEAD_VIEW_MAX_HEIGHT
     */
    private static final int HEAD_VIEW_MAX_HEIGHT = 128;

    /**
     * PROGRESSBAR_MAX_HEIGHT
     */
    private static final int PROGRESSBAR_MAX_HEIGHT = 32;

    /**
     * SCALE_PADDING
     */
    private static final float SCALE_PADDING = 4.0f;

    /**
     * SCALE_PROGRESSBAR
     */
    private static final float SCALE_PROGRESSBAR = 2.0f;

    /**
     * DELAY_TIME
     */
    private static final long DELAY_TIME = 40;

    /**
     * isRecorded
     */
    private boolean isRecorded;

    /**
     * mPreTempY
     */
    private float mPreTempY;

    /**
     * changeStartY
     */
    private float changeStartY;

    private float startY;

    /**
     * mLastX
     */
    private int mLastX;

    /**
     * mLastY
     */
    private int mLastY;
    private boolean mScrollBottom;
    private int lastScrollY;
    /**
     * The tag is built from the runtime class name, so a subclass logs under its own name.
     */
    private final String tag = StatusScrollView.this.getClass().getName();
    private boolean hasResetBottomScroll = false;

    /**
     * onScrollListener
     */
    private OnScrollListener onScrollListener;

    /**
     * refreshing
     */
    private boolean refreshing = false;

    /**
     * scroller
     */
    private Scroller scroller = null;

    /**
     * scrollContainer
     */
    private LinearLayout scrollContainer = null;

    /**
     * userHeaderView
     */
    private UserRefreshScrollViewHeader userHeaderView = null;

    /**
     * viewContext
     */
    private Context mContext = null;

    private int uplastY = -1;

    /**
     * 停止滚动
     */
    private boolean scrollSupport;

    /**
     * This Handler is bound to the Looper of the thread that constructs the view. Constructing the
     * view on a thread without a Looper throws.
     */
    private Handler handler = new Handler() {
        @Override
        public native void handleMessage(Message msg);
    };

    public StatusScrollView(Context context) {
        super(context);
        // isInEditMode is true in the layout preview, where the view is left uninitialized.
        if (isInEditMode()) {
            return;
        }
        mContext = context;
        initView(context);
    }

    public StatusScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        mContext = context;
        // Only this constructor turns off over-scroll effects.
        setOverScrollMode(OVER_SCROLL_NEVER);
        initView(context);
    }

    public StatusScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
        mContext = context;
        initView(context);
    }

    /**
     * 初始化
     *
     * @param context context
     */
    private native void initView(Context context);

    /**
     * isFix
     *
     * @param direct   向上拉、还是向下拉
     * @param positive 正坐标系，还是负坐标系的状态
     * @param dy       dy
     * @return return
     */
    private native boolean isFix(boolean direct, int positive, float dy, boolean restore);

    /**
     * isFix
     *
     * @param restore restore
     * @param dy      dy
     * @return return
     */
    private native boolean isFix(boolean restore, float dy);


    /**
     * setMiniHeight
     *
     * @param child child
     */
    private native void setMiniHeight(View child);

    /**
     * preEventFix
     *
     * @param me me
     */
    private native void preEventFix(MotionEvent me);

    /**
     * moveEvent
     *
     * @param me me
     * @return return
     */
    private native boolean moveEvent(MotionEvent me);

    /**
     * upEvent
     */
    private native void upEvent();

    /**
     * 回调
     */
    public interface OnScrollListener {
        /**
         * onScrollListener
         *
         * @param dy dy
         */
        void onScrollListener(int dy);
    }

    /**
     * initOnScrollListener
     *
     * @param l l
     */
    public native void initOnScrollListener(OnScrollListener l);

    /**
     * refresh
     */
    private native void refresh();

    /**
     * obtainScrollState
     */
    private native void obtainScrollState();

    @Override
    public native boolean onInterceptTouchEvent(MotionEvent me);

    @Override
    public native boolean onTouchEvent(MotionEvent me);

    /**
     * 设置这个参数停止滚动
     *
     * @param noScroll
     */
    public native void isNoScroll(boolean noScroll);

    @Override
    public native void computeScroll();

    /**
     * setupContainer
     *
     * @param child child
     */
    public native void setupContainer(View child);

    @Override
    public native void onFinishInflate();

    /**
     * startRefreshForUserCenter
     */
    public native void startRefreshForUserCenter();

    @Override
    public native void fling(int velocityY);
}
