/*
 * Pull-to-refresh scroll view whose single child is a vertical LinearLayout holding a
 * RefreshScrollViewHeader, followed by the views passed to setupContainer. The header starts
 * hidden at a top margin of -headerHeight. While the view is at the top, downward drags enlarge
 * that margin through handleMove and moveHeader, and from margin 0 on the header is in its release
 * state. Lifting the finger either starts a refresh in checkRefresh, which calls the
 * OnRefreshListener and schedules stopRefreshing after refreshDelay, or snaps the header back.
 * Margin animations run through a Scroller whose Y is the negated margin, applied frame by frame
 * in computeScroll. The Context must be an Activity, because status bar colours are set through
 * casts to Activity.
 */
package com.jallevio.client.view;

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

public class RefreshScrollView extends ScrollView {
  public final String className = getClass().getName();
  /**
   * 刷新头部的高
   */
  private int headerHeight = 0;
  /**
   * 是否允许刷新
   */
  private boolean enableRefresh = true;

  /**
   * 是否正在刷新数据
   */
  private boolean refreshing = false;
  private boolean finishScroll=false;
  private Scroller scroller = null;
  private OnRefreshListener refreshListener = null;
  /**
   * 用于把要刷新的View添加进父容器
   */
  private LinearLayout container = null;
  private RefreshScrollViewHeader header = null;
  /**
   * Milliseconds from the start of a refresh until stopRefreshing runs. updateRefreshDelay sets it
   * on every handled touch event.
   */
  private long refreshDelay = 2000;
  /**
   * When true, the next touch event switches refreshDelay to 10000 ms instead of 2000 ms; setting
   * it alone does not change the delay.
   */
  private boolean needRefresh = false;

  private Context context = null;

  /**
   * 运行滚动事件
   */
  private OnScrollListener scrollListener;

  public interface OnRefreshListener {
    public void onRefresh();
  }

  public interface OnScrollListener {
    public void onScroll(int positionY);
  }

  public void setNeedRefresh(boolean needRefresh) {
    this.needRefresh = needRefresh;
  }

  public RefreshScrollView(Context context) {
    super(context);
    // In edit mode initView is skipped, leaving container, header and scroller null.
    if (!isInEditMode()) {
      this.context = context;
      initView(context);
    }
  }

  public RefreshScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      this.context = context;
      setOverScrollMode(OVER_SCROLL_NEVER); // 去掉滚动时的上下阴影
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

  private void initView(Context context) {
    scroller = new Scroller(context);
    // 必须是LinearLayout，因为使用的是LinearLayout.LayoutParams
    header = new RefreshScrollViewHeader(context);
    LinearLayout.LayoutParams headerViewParams = new LinearLayout.LayoutParams(
        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    container = new LinearLayout(context);
    // Added first, so the header sits above every view later passed to setupContainer.
    container.addView(header, headerViewParams);
    container.setOrientation(LinearLayout.VERTICAL);
    addView(container);
    // Pixel height of the header, UIUtils.dpToPx(context, 40) plus 50. The next line parks the
    // header one full height above the container's top.
    headerHeight = UIUtils.dpToPx(context,40) + 50;
    header.setTopMargin(-headerHeight);
    // STATE_END hides the arrow until a drag moves the header to NORMAL or RELEASE.
    header.setState(RefreshScrollViewHeader.STATE_END);
  }

  /**
   * 添加要被刷新的View到刷新容器里
   * 
   * @param context
   * @param view
   */
  public void setupContainer(Context context, View view) {
    // Views stack below the header in call order.
    container.addView(view);
  }

  /**
   * 开启和关闭刷新功能
   * 
   * @param enableRefresh
   */
  public void setEnableRefresh(boolean enableRefresh) {
    this.enableRefresh = enableRefresh;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
    case MotionEvent.ACTION_DOWN:
      // The Y is recorded here because a child that consumes the down event keeps onTouchEvent
      // from seeing it, and handleMove needs a starting point.
      lastTouchY = (int) ev.getY();
    default:
      break;
    }

    return super.onInterceptTouchEvent(ev);
  }

  private void handleTouchEvent(MotionEvent ev) {
    if (scrollListener != null) {
      scrollListener.onScroll(getScrollY());
    }
    if (ev.getAction() == MotionEvent.ACTION_UP) {
      scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
    }
    // 更新刷新延迟时间
    updateRefreshDelay();
  }

  private int lastScrollY;

  /**
   * Polls every 40 ms after a finger lift, reporting each position, and stops once two samples
   * match, so a fling that continues after the touch is still reported. For example, 300, 360,
   * 380, 380 gives four reports and then stops.
   */
  private Handler scrollHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      int scrollY = getScrollY();
      if (scrollListener != null) {
        scrollListener.onScroll(scrollY);
      }
      if (lastScrollY != scrollY) {
        lastScrollY = scrollY;
        scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 40);
      }
    }
  };

  private int lastTouchY;
  private int lastTouchX;
  private boolean supportSlideX;

  public void setSupportSlideX(boolean supportSlideX) {
    this.supportSlideX = supportSlideX;
  }

  /**
   * 根据手势位移对header进行移动及状态更新
   * 
   * @param ev
   */
  private boolean handleMove(MotionEvent ev) {
    // Deltas are measured from the previous event, not the down point, so each move adds only its
    // own step.
    int deltY = (int) (ev.getY() - lastTouchY);
    int deltX = (int) (ev.getX() - lastTouchX);
    lastTouchY = (int) ev.getY();
    lastTouchX = (int) ev.getX();

    int scrollY = getScrollY();
    int topMargin = header.getTopMargin();
    header.setDistance(topMargin - scrollY);
    boolean deal = false;

    if (scrollY <= 0) {
      boolean deltXPass = false;
      // A sideways step (rightward, or leftward when supportSlideX is set) counts as a pull only
      // when its vertical part exceeds 15 px. A purely vertical step, or a leftward one without
      // supportSlideX, always passes.
      if (deltX < 0 && supportSlideX || deltX > 0) {// 左拉或右拉
        if (Math.abs(deltY) > 15) {
          deltXPass = true;
        }else{
          deltXPass = false;
        }
      }else{
        deltXPass = true;
      }
      // The header moves on a downward step, or on any step while it is partly shown. The status
      // bar is switched to black while the header is exposed.
      if (deltXPass && (deltY > 0 || topMargin > -headerHeight)) {
        EmuiUtils.setStatusBarColor((Activity) context, R.color.black);
        UIUtils.MIUISetStatusBarLightMode(((Activity) context).getWindow(), false);
        // header的topMargin小于40dp时随手指移动并更新状态
        if (topMargin < UIUtils.dpToPx(context, 40)) {
          // Finger motion is damped by 1.8, so a 36 px drag moves the header 20 px. Setting deal
          // makes onTouchEvent report this move as handled.
          moveHeader(deltY / 1.8f);
          deal = true;
        } else {
          // At the limit the header stops following the finger and stays in RELEASE.
          header.setState(RefreshScrollViewHeader.STATE_RELEASE);
        }
      }
    } else if (scrollY >= topMargin) {
      header.setState(RefreshScrollViewHeader.STATE_NORMAL);
    }
    return deal;
  }

  /**
   * 手指松开时，根据header的topMargin来确定是还回原位置，还是完成刷新
   */
  private void onActionUp() {
    // A margin of 0 or more means the header is fully shown. Jumping to scroll position 0 lets
    // checkRefresh's scrollY test pass.
    if (header.getTopMargin() >= 0) {
      setScrollY(0);
      checkRefresh();
    }
    // A partly shown header snaps back to hidden with no animation, and the status bar returns to
    // white.
    if (header.getTopMargin() < 0) {
      EmuiUtils.setStatusBarColor((Activity) context, R.color.white);
      UIUtils.MIUISetStatusBarLightMode(((Activity) context).getWindow(), true);
      header.setTopMargin(-headerHeight);
    }
  }

  private boolean noScroll;

  public void setNoScroll(boolean noScroll) {
    this.noScroll = noScroll;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    boolean deal = false;
    // With noScroll set, every touch is ignored and false is returned, so neither scrolling nor
    // pulling happens.
    if (!noScroll) {
      // On ACTION_MOVE this result is replaced by handleMove's, which is false whenever the header
      // did not move, even if super scrolled.
      deal = super.onTouchEvent(ev);
      handleTouchEvent(ev);
      switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchY = (int) ev.getY();
        lastTouchX = (int) ev.getX();
        break;
      case MotionEvent.ACTION_MOVE:
        // 更新滚动事件
        updateEdgeState();
        deal = handleMove(ev);
        // Nothing in this class resets scrolledToBottom, so this settle runs only once per view.
        if (atBottom && !scrolledToBottom) {// 到底部，且没有拖到预期到最底部
          bottomHandler.sendEmptyMessage(scrollToBottomMsg);
        }
        break;
      case MotionEvent.ACTION_UP:
        onActionUp();
        break;
      case MotionEvent.ACTION_CANCEL:
        // Cancel only switches the header to STATE_END and does not animate the margin back.
        header.setState(RefreshScrollViewHeader.STATE_END);
        break;
      default:
        // Other actions, such as extra pointers going down or up, run the refresh check.
        checkRefresh();
        break;
      }
    }
    return deal;
  }

  private boolean atTop;
  private boolean atBottom;

  /**
   * 更新滚动上下边界状态
   */
  private void updateEdgeState() {
    // The scrollY 0 test comes first, so content shorter than the view counts as top, not bottom.
    if (getScrollY() == 0) {
      atTop = true;
      atBottom = false;
    } else if (getChildAt(0).getMeasuredHeight() <= getScrollY() + getHeight()) {
      atBottom = true;
      atTop = false;
    } else {
      atTop = false;
      atBottom = false;
    }
  }

  private void checkRefresh() {
    if (getScrollY() == 0) {
      // A refresh needs the header fully shown, refreshing enabled, no refresh running, and the
      // header in RELEASE.
      if (header.getTopMargin() >= 0
          && enableRefresh
          && !refreshing
          && RefreshScrollViewHeader.STATE_RELEASE == header
              .getState()) {
        refreshing = true;
        header.setState(RefreshScrollViewHeader.STATE_REFRESH);
        if (refreshListener != null) {
          refreshListener.onRefresh();
        }

        // stopRefreshing runs after refreshDelay regardless of the listener, through a Handler on
        // the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
          public void run() {
            stopRefreshing();
          }
        }, refreshDelay);
        // Since refreshing is now true, resetHeader animates the header to margin 0 instead of
        // hiding it.
        resetHeader();
      } else {
        // Any other release at the top hides the header and clears refreshing, which also ends a
        // refresh that is still running.
        resetHeader();
        stopRefreshing();
      }
    }
  }

  private void updateRefreshDelay() {
    if (!needRefresh) {
      refreshDelay = 2000;
    } else {
      refreshDelay = 10000;
    }
  }

  public void moveHeader(float deltY) {
    // The int cast truncates toward zero. For example, margin -10 plus a 12 px step gives 2 and
    // switches the state to RELEASE.
    int currentMargin = (int) (header.getTopMargin() + deltY);
    header.setTopMargin(currentMargin);
    if (enableRefresh && !refreshing) {
      if (currentMargin >= 0) {
        header.setState(RefreshScrollViewHeader.STATE_RELEASE);
      } else {
        header.setState(RefreshScrollViewHeader.STATE_NORMAL);
      }
    }
  }

  public void scrollToBottom() {
    // Targets the container's full height; smoothScrollTo clamps it to the real scroll range.
    int offset = getChildAt(0).getMeasuredHeight();
    smoothScrollTo(0, offset);
  }

  public void resetHeader() {
    int topMargin = header.getTopMargin();
    // 刷新中且header未完全显示时不重置
    if (topMargin != -headerHeight && (topMargin >= 0 || !refreshing)) {
      int toMargin = 0;
      // While refreshing, or with the header pulled past 0, it scrolls to margin 0. With
      // refreshing at margin 60, Y runs from -60 to 0.
      if (topMargin > 0 || refreshing) {
      } else {
        toMargin = headerHeight;
      }
      // Scroller Y is the negated top margin; with headerHeight 170, topMargin -30 and no refresh
      // running, Y runs from 30 to 170, ending at topMargin -170.
      scroller.startScroll(0, -topMargin, 0, toMargin + topMargin, 400);
      invalidate();
    }
  }

  public void startRefreshing() {
    refreshing = true;
    header.setState(RefreshScrollViewHeader.STATE_REFRESH);
    if (refreshListener != null) {
      // Scroller Y starts at 0, so the header shows at margin 0 on the next frame. From the hidden
      // margin -headerHeight the distance is zero and it stays at 0. Without a listener nothing
      // moves, but refreshing and the state are still set.
      scroller.startScroll(0, 0, 0, headerHeight + header.getTopMargin(), 400);
      invalidate();
      refreshListener.onRefresh();
    }
  }

  public void stopRefreshing() {
    refreshing = false;
    header.setState(RefreshScrollViewHeader.STATE_END);
    // 松开刷新后恢复初始位移
    int startY = header.getTopMargin();
    // Animates from the current margin back to -headerHeight over 400 ms. For example, margin 0
    // with headerHeight 170 runs Y from 0 to 170.
    scroller.startScroll(0, -startY, 0, startY + headerHeight, 400);
    EmuiUtils.setStatusBarColor((Activity) context, R.color.white);
    UIUtils.MIUISetStatusBarLightMode(((Activity) context).getWindow(), true);
    invalidate();
  }

  @Override
  public void computeScroll() {
    if (scroller.computeScrollOffset()) {
      // postInvalidate keeps the view redrawing, so computeScroll is called again each frame until
      // the Scroller finishes.
      header.setTopMargin(-scroller.getCurrY());
      postInvalidate();
    }
    super.computeScroll();
  }

  public void setOnRefreshListener(OnRefreshListener refreshListener) {
    this.refreshListener = refreshListener;
  }

  public void setOnScrollListener(OnScrollListener onScrollListener) {
    this.scrollListener = onScrollListener;
  }

  /** bottomHandler 滚动到底部的消息标识 */
  private int scrollToBottomMsg = 1;

  private boolean scrolledToBottom = false;

  /**
   * Starts at -1, unlike any normal scroll position, so the first check takes another sample
   * instead of matching.
   */
  private int lastBottomScrollY = -1;

  /**
   * Re-posts itself with no delay until scrollY reads the same twice in a row. It then
   * smooth-scrolls to the container's height and marks the bottom as reached.
   */
  private Handler bottomHandler = new Handler() {
    @Override
    public void handleMessage(android.os.Message msg) {
      if (msg.what == scrollToBottomMsg) {
        int scrollY = getScrollY();
        LogMaker.debug("ProductDetailActivity", "RESET_BOTTOM_SCROLL" + " scrollY " + scrollY);
        if (scrollY == lastBottomScrollY) {
          smoothScrollTo(0, getChildAt(0).getHeight());
          scrolledToBottom = true;
        } else {
          lastBottomScrollY = scrollY;
          bottomHandler.sendEmptyMessage(scrollToBottomMsg);
        }
      }
    };
  };

  public interface OnScrollChangedListener {
    /**
     * 
     * Description: 判断滚动是在那种状态下使用<br>
     * 
     * @param l
     * @param t
     * @param oldl
     * @param oldt
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt);

  }

  /**
   * 增加滚动状态判断接口
   */
  private OnScrollChangedListener onScrollChangedListener;

  public void setOnScrollChanged(OnScrollChangedListener onScrollChanged) {
    this.onScrollChangedListener = onScrollChanged;
  }

  int lastVelocityY;
    boolean flinging;

  public boolean isFlinging() {
      return flinging;
  }

  @Override
  public void fling(int velocityY) {
      super.fling(velocityY);
      // With lastVelocityY at its default 0, any nonzero velocity sets flinging.
      if (lastVelocityY != velocityY) {
          flinging = true;
      } else {
          flinging = false;
      }
  }

  public void setFinishScroll(boolean finish){
      finishScroll=finish;
  }

    /**
     * 所有子 View 从 XML 加载后调用，延迟设置第一个子 View 的最小高度。
     */
    @Override
    protected void onFinishInflate() {
        // Outside edit mode the first child is the container from initView.
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            setMiniHeight(child);
        }
    }

    private void setMiniHeight(final View child) {
        if(bottomHandler!=null&&child!=null) {
            // After 200 ms, the 2 px over the view's own height give the content a scroll range
            // even when it is short.
            bottomHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setMinimumHeight(getHeight() + 2);
                }
            }, 200);
        }
    }

    /**
     * 当 ScrollView 的 Child 的尺寸改变时，会导致 ScrollView 滚动(Scroll)。本方法在 ScrollView 滚动时调用。
     * <p>
     * 本方法在 main 线程(UI线程)调用。
     */
    @Override
      protected void onScrollChanged(int l, int t, int oldl, int oldt) {
          super.onScrollChanged(l, t, oldl, oldt);
          if (onScrollChangedListener != null) {
              onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
          }
      }


}
