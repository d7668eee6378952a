/*
 * Implements a ScrollView whose single child is a vertical LinearLayout holding a pull-down header
 * followed by the caller's content views. Touch handling runs in onTouchEvent after the normal
 * scroll logic: moves made at the top drag the header by changing its top margin, and release
 * either triggers a refresh (header fully shown) or returns the header. The Scroller animates
 * these returns through computeScroll, which writes its current Y back as the negated top margin.
 * Two main-thread Handlers poll getScrollY: one reports positions after release until scrolling
 * stops, and the other snaps to the bottom. A started refresh ends after refreshDelay through
 * completeRefresh.
 */
package com.jallevio.client.product.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.jallevio.client.R;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.UIUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 下拉刷新的控件
 * 
 */
public class RefreshScrollView extends ScrollView {

    public interface ScrollChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

	public interface ScrollYListener {
        void onScrollY(int scrollY);
    }

	/**
	 * 下拉刷新的回调接口
	 */
	public interface RefreshListener {
		void onRefresh();
	}

	public final String logTag = this.getClass().getName();
	// 下拉头部的高度
	private int headerHeight = 0;
	// 是否可以下拉刷新
	private boolean enableRefresh = true;
	// 手指滑动距离与下拉头部滑动距离比例
	private static final float RATIO = 1.8f;
	// 是否正在刷新，避免重复刷新
	private boolean isRefreshing = false;
	// 是否正在惯性滚动
	boolean isFlinging;
	int flingY;
	/**
	 * Cached result of checkScrollerFinished. It can also be set from outside, and it is returned
	 * unchanged when the reflection lookup fails.
	 */
	private boolean finishScroll = false;
    private boolean isTop;
    private boolean isBottom;

	private Scroller scroller = null;
	private RefreshListener refreshListener = null;
	private LinearLayout container = null;
	private RefreshScrollViewHeader header = null;

	/**
	 * Milliseconds between starting a refresh and completeRefresh. It is recomputed on every touch
	 * event from needRefresh: 2000 normally, 10000 when needRefresh is set.
	 */
	private long refreshDelay = 2000;
	private boolean needRefresh = false;

	private Context context = null;

	// 手指按下的记录位置
	private int lastTouchY;
	private int lastScrollY;
    /**
     * Last scrollY seen by resetBottomHandler. Starting at -1 means the first poll never matches,
     * so at least one more poll follows.
     */
    private int lastResetScrollY = -1;
    private int resetBottomWhat = 1;
    /**
     * Set once the bottom snap has run; after that, moves at the bottom no longer start the
     * polling.
     */
    private boolean isBottomReset = false;

    private ScrollYListener scrollYListener;
    private ScrollChangedListener scrollChangedListener;

	public RefreshScrollView(Context context) {
		// Setup is skipped in the layout editor, which leaves header, scroller and context null
		// there.
		super(context);

        if (!isInEditMode()) {
            this.context = context;
            initView(context);
        }
	}

	public RefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

        if (!isInEditMode()) {
            this.context = context;
            initView(context);
        }
	}

    public RefreshScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            this.context = context;
            initView(context);
        }
    }

	/**
	 * 初始化布局
	 */
	private void initView(Context context) {
		// 滚动类初始化
		scroller = new Scroller(context);
		header = new RefreshScrollViewHeader(context);
		LinearLayout.LayoutParams headerLayoutParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		container = new LinearLayout(context);
		container.addView(header, headerLayoutParam);
		container.setOrientation(LinearLayout.VERTICAL);
		// The container is the ScrollView's only child, so getChildAt(0) elsewhere measures the
		// header plus all content added through addContent.
		addView(container);

		// 计算下拉刷新头部所有需要滑动的距离
		float density = UIUtils.dpToPx(context, 40);
		// headerHeight holds the pixel value returned for 40 dp. For example, if that is 120, the
		// hidden rest position is a top margin of exactly -120, and moveHeader, resetHeader and
		// completeRefresh all work relative to it.
		headerHeight = (int) density;

		// 把头部隐藏
		header.setTopMargin(-headerHeight);
		// 设置头部初始状态
		header.setState(RefreshScrollViewHeader.NONE);
	}
	
	/**
	 * On ACTION_UP this starts polling the scroll position. The first poll comes after 40 ms, and
	 * later polls follow every 40 ms until the value stops changing.
	 */
	private void handleTouchEvent(MotionEvent event) {
        if (scrollYListener != null) {
            scrollYListener.onScrollY(getScrollY());
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
        }
        // Recomputing here means that a setNeedRefresh change takes effect from the next touch
        // onward.
        updateRefreshDelay();
    }

	private boolean handleMoveEvent(MotionEvent event) {
		boolean isUpdateHeader = false;
		// 当前滑动距离
		int distance = (int) (event.getY() - lastTouchY);
		lastTouchY = (int) event.getY();
		// 滑动的时候如果已经滚动在顶端，下拉距离大于0
		// 应该默认是滑动到最顶部，如果状态栏样式改变的话，滚轴的最顶端
		// 实际上是从statusbar的底端其跟内容区域统计的，所以会有误差
		int scrollY = getScrollY();

		int topMargin = header.getTopMargin();
		// The header moves only at the top when the finger goes down or the header is already
		// partly shown, so an upward move then pulls it back up. With headerHeight 120, a 90 px
		// step moves it 50 px (90/1.8), while any step of 240 px or more is capped at 240/1.8,
		// about 133 px. Negative steps always take the first branch.
		if (scrollY <= 0 && (distance > 0 || topMargin > -headerHeight)) {
            // Pulling switches the status bar to black with light mode off; onActionUp and
            // completeRefresh switch it back to white with light mode on.
            EmuiUtils.setStatusBarColor((Activity) context, R.color.black);
		    UIUtils.MIUISetStatusBarLightMode(((Activity) context).getWindow(), false);
			// 当手指移动距离小于下拉头部距离两倍时，使用比例调整，一般是比例系数为1.8
			if (distance < headerHeight * 2) {
				moveHeader(distance / RATIO);
			} else {
				moveHeader((float) 2 * headerHeight / RATIO);
			}
			isUpdateHeader = true;
		}
		return isUpdateHeader;
	}

	/**
	 * resetHeader only starts an animation, so the second check normally sees the same margin as
	 * the first and only one branch applies. A fully shown header pins the scroll to 0 and goes
	 * through checkRefreshTrigger. A partly shown one jumps straight back to hidden without
	 * animating.
	 */
	private void onActionUp() {
		// 当下来的距离大于下拉刷新的高度,使用刷新效果
        if (header.getTopMargin() >= 0) {
            setScrollY(0);
            checkRefreshTrigger();
        }

        if (header.getTopMargin() < 0) {
            EmuiUtils.setStatusBarColor((Activity) context, R.color.white);
            UIUtils.MIUISetStatusBarLightMode(((Activity) context).getWindow(), true);
            // 恢复正常
            header.setTopMargin(-headerHeight);
        }
	}

    /**
     * Bottom means that the child's measured height fits within scrollY plus the view height. A
     * scrollY of 0 counts as top even when the content is shorter than the view.
     */
    private void updateEdgeFlags() {
        if (getScrollY() == 0) {
            isTop = true;
            isBottom = false;
        } else if (getChildAt(0).getMeasuredHeight() <= getScrollY() + getHeight()) {
            isBottom = true;
            isTop = false;
        } else {
            isTop = false;
            isBottom = false;
        }
    }
	
	/**
	 * Acts only at scroll position 0. A refresh starts only when the header is fully shown,
	 * refresh is enabled and none is running, and isRefreshing blocks repeats until
	 * completeRefresh. resetHeader runs in every case at the top; during a refresh it settles the
	 * header at margin 0, so the spinner stays visible.
	 */
	private void checkRefreshTrigger() {
		if (getScrollY() == 0) {
            if (header.getTopMargin() >= 0 && enableRefresh && !isRefreshing) {
                // 刷新操作
                isRefreshing = true;
                header.setState(RefreshScrollViewHeader.FRESHING);
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }

                // 延时后自动复原
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        completeRefresh();
                    }
                }, refreshDelay);
            }
            // 复原操作
            resetHeader();
        }
	}
	
	private void updateRefreshDelay() {
		if (!needRefresh) {
			refreshDelay = 2000;
		}else {
			refreshDelay = 10000;
		}
	}

	/**
	 * 滚到最底端
	 */
	public void smoothScrollToBottom() {
		// Targets the container's measured height; ScrollView's smoothScrollTo clamps this to the
		// maximum scroll position.
		smoothScrollTo(0, getChildAt(0).getMeasuredHeight());
	}

	/**
	 * 移动头部
	 */
	public void moveHeader(float delta) {
		// 取出滑动的距离
		int topMargin = (int) (header.getTopMargin() + delta);
		header.setTopMargin(topMargin);
		if (enableRefresh && !isRefreshing) {
			if (topMargin > 0) {
				header.setState(RefreshScrollViewHeader.READY);
			} else {
				header.setState(RefreshScrollViewHeader.NORMAL);
			}
		}
	}

	/**
	 * 把内容添加进入
	 */
	public void addContent(Context context, View view) {
		// Views are appended below the header, in the order of the calls.
		container.addView(view);
	}

	/**
	 * 设置下拉刷新的回调接口
	 */
	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

    public void setScrollYListener(ScrollYListener scrollYListener) {
        this.scrollYListener = scrollYListener;
    }
	
	/**
	 * 复原头部
	 */
	public void resetHeader() {
		// 顶部距离
		int topMargin = header.getTopMargin();
		// 开始回滚
		if (topMargin != -headerHeight && (topMargin >= 0 || !isRefreshing)) {
			// The Scroller works on the negated margin. headerHeight is added only when the margin
			// is at or below 0 and no refresh runs, and otherwise the animation ends at margin 0.
			// With headerHeight 120 and no refresh, margin -40 gives start 40 and dy 80, ending
			// hidden at -120. While refreshing, margin 30 gives start -30 and dy 30, ending at 0.
			// A negative margin during a refresh is left as it is.
			int offset = topMargin <= 0 && !isRefreshing ? headerHeight : 0;
			scroller.startScroll(0, -topMargin, 0, offset + topMargin, 400);
			invalidate();
		}
	}

	/**
	 * 结束刷新，恢复正常状态
	 */
	public void completeRefresh() {
		isRefreshing = false;
		header.setState(RefreshScrollViewHeader.NONE);
		int topMargin = header.getTopMargin();
		// Always animates to -headerHeight from the current margin. For example, from 0 with
		// headerHeight 120 it starts at y 0, moves dy 120 and ends at margin -120.
		scroller.startScroll(0, -topMargin, 0, headerHeight + topMargin, 400);
        EmuiUtils.setStatusBarColor((Activity) context, R.color.white);
        UIUtils.MIUISetStatusBarLightMode(((Activity) context).getWindow(), true);
		invalidate();
	}

	@Override
	public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The Scroller's y is the negated top margin, matching the startScroll calls.
            // postInvalidate keeps computeScroll running each frame until the animation ends.
            header.setTopMargin(-scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
	}

	public boolean isFlinging() {
		return isFlinging;
	}

    /**
     * Reads ScrollView's private mScroller field by reflection and asks whether its scroll has
     * finished. If any reflection step throws, only a debug log is written and the previous
     * finishScroll value is returned.
     */
    public boolean checkScrollerFinished() {
        try {
            Field fieldScroller = ScrollView.class.getDeclaredField("mScroller");
            fieldScroller.setAccessible(true);
            Object percent = fieldScroller.get(this);
            Class<?> classScroller = fieldScroller.getType();
            Method method = classScroller.getMethod("isFinished");
            method.setAccessible(true);
            boolean finished = (Boolean) method.invoke(percent);
            finishScroll = finished;
        } catch (NoSuchFieldException e) {
            LogMaker.debug(logTag, e.getMessage());
        } catch (IllegalAccessException e) {
            LogMaker.debug(logTag, e.getMessage());
        } catch (NoSuchMethodException e) {
            LogMaker.debug(logTag, e.getMessage());
        } catch (InvocationTargetException e) {
            LogMaker.debug(logTag, e.getMessage());
        }
        return finishScroll;
    }

	@Override
	public void fling(int velocityY) {
		super.fling(velocityY);
		if (flingY != velocityY) {
			isFlinging = true;
		} else {
			isFlinging = false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Records the down position here so that the first move measured in onTouchEvent is
		// relative to it even when a child took the down event; whether to intercept is left to
		// ScrollView.
		boolean retValue = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = (int) ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			break;

		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}

		retValue = super.onInterceptTouchEvent(ev);
		return retValue;
	}

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrolled(l, t, oldl, oldt);
        }
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
        // super runs first, so normal scrolling and flinging still happen. For moves, its result
        // is then replaced by handleMoveEvent's, which is true only when the header moved.
        boolean ret = super.onTouchEvent(event);
        handleTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                updateEdgeFlags();
                ret = handleMoveEvent(event);
                // At the bottom, each move sends another message to start the bottom-snap polling
                // until isBottomReset is set.
                if (isBottom && !isBottomReset) {
                    resetBottomHandler.sendEmptyMessage(resetBottomWhat);
                }
                break;

            case MotionEvent.ACTION_UP:
                onActionUp();
                break;
            // getAction is compared unmasked, so cancel and multi-pointer actions land here. They
            // run checkRefreshTrigger, so a drag that ends without ACTION_UP still refreshes or
            // resets the header.
            default:
                checkRefreshTrigger();
                break;
        }
        return ret;
	}

    /**
     * Each message reports the current scrollY. While that value differs from the previous poll,
     * it schedules another poll in 40 ms; a repeated value ends the chain.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int scrollY = getScrollY();
            if (scrollYListener != null) {
                scrollYListener.onScrollY(scrollY);
            }
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
            }
        }
    };

    /**
     * Posts itself again with no delay until two consecutive reads give the same scrollY. It then
     * smooth-scrolls to the child's height and sets isBottomReset.
     */
    private Handler resetBottomHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == resetBottomWhat) {
                int scrollY = getScrollY();
                LogMaker.debug("ProductDetailActivity", "RESET_BOTTOM_SCROLL scrollY " + scrollY);
                if (scrollY == lastResetScrollY) {
                    smoothScrollTo(0, getChildAt(0).getHeight());
                    isBottomReset = true;
                } else {
                    lastResetScrollY = scrollY;
                    resetBottomHandler.sendEmptyMessage(resetBottomWhat);
                }
            }
        }
    };

	public void setEnableRefresh(boolean enableRefresh) {
		this.enableRefresh = enableRefresh;
	}

	public void setFinishScroll(boolean finishScroll) {
		this.finishScroll = finishScroll;
	}

	/**
	 * Read by updateRefreshDelay, so the change applies at the next touch event.
	 */
	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

    public void setOnScrollChanged(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }
}
