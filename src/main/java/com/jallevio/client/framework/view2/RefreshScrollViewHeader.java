/*
 * A RelativeLayout that inflates a layout holding a progress bar and holds the integer state and
 * sizes that RefreshScrollView drives during a gesture. pullDownHeader grows the square bar at
 * offset/lightenSizeRate up to a dp cap, setting state 1 at the cap, and sets the padding to
 * offset/paddingSizeRate. adjustPullHeight only shrinks the bar and sets state 4 or 0. animateHide
 * animates both sizes to zero. refreshNotOver is shared with the scroll view, which ignores moves
 * while it is true; state 2, animateHide and setRefreshNotOver set it, and the hide animation
 * clears it when it reaches 0.
 */
package com.jallevio.client.framework.view2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

import unnamed.LogManager;

public class RefreshScrollViewHeader extends RelativeLayout {

  private boolean refreshNotOver;

  private boolean hiding;

  public boolean isRefreshNotOver() {
    return refreshNotOver;
  }

  /**
   * 显示刷新头的进度条
   */
  private ProgressBar progressBar = null;
  /**
   * 当前的状态
   */
  private int state = 0;
  /**
   * Copy of the applied top margin, so getTopMargin can answer without reading layout params.
   */
  private int topMargin = 0;


  public void setTopMargin(int topMargin) {
    LinearLayout.LayoutParams layoutParams = null;
    // The margin is applied only under LinearLayout params, as given by the scroll view's content
    // layout; otherwise the call is ignored and the field stays unchanged.
    if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
      layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
    }
    if (layoutParams == null) {
      return;
    }
    layoutParams.topMargin = topMargin;
    this.topMargin = topMargin;
    setLayoutParams(layoutParams);
  }


  private Context context = null;


  public int getState() {
    return state;
  }

  public RefreshScrollViewHeader(Context context) {
    super(context);
    if (isInEditMode()) {
      return;
    }
    initView(context);
  }

  public RefreshScrollViewHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (isInEditMode()) {
      return;
    }
    initView(context);
  }

  public RefreshScrollViewHeader(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (isInEditMode()) {
      return;
    }
    initView(context);
  }

  private void initView(Context context) {
    this.context = context;
    LayoutInflater inflater = LayoutInflater.from(context);
    View viewContainer = inflater.inflate(R.layout.scrollview_header, this, true);
    this.progressBar = viewContainer.findViewById(R.id.refresh_progress);
  }


  /**
   * 判断header是否在屏幕内可见？
   */
  public boolean isPartVisible() {
    Rect rect = new Rect();
    // getGlobalVisibleRect returns false when no part of the view is on screen, for example after
    // it has scrolled above the viewport.
    boolean partVisible = this.getGlobalVisibleRect(rect);
    LogManager.LogFacade.logDebug("refresh", "partVisible:" + partVisible);
    return partVisible;
  }


  private void measureView(View child) {

    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
    if (layoutParams == null) {
      layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
    int lpHeight = layoutParams.height;
    int childHeightSpec;
    // Height is unbounded unless a positive fixed height is set, which becomes an AT_MOST cap, so
    // the header measures at its natural height with its current padding.
    if (lpHeight > 0) {
      childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.AT_MOST);
    } else {
      childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
    child.measure(childWidthSpec, childHeightSpec);
  }

  public void pullDownHeader(float scrollY, int heightLimit, float lightenSizeRate, float paddingSizeRate) {
    ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
    if (layoutParams == null) {
      layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    int pullDownSize;
    // Growth stops once the bar reaches the cap. For example, 32 dp at density 3 is a cap of 96
    // px: an offset of 120 with rate 2 gives 60 px, and an offset of 240 gives 120, which is
    // capped to 96 and sets state 1.
    if (scrollY > 0 && layoutParams.height < BaseUtils.dpToPx(context, heightLimit)) {
      pullDownSize = (int) (scrollY / lightenSizeRate);
      LogManager.LogFacade.logDebug("refresh - pullDownSize", "h = " + pullDownSize + "; scrolly=" + scrollY);
      if (pullDownSize >= BaseUtils.dpToPx(context, heightLimit)) {
        layoutParams.height = BaseUtils.dpToPx(context, heightLimit);
        setState(1);
      } else {
        layoutParams.height = pullDownSize;
      }
      // Width follows height, so the bar stays square.
      layoutParams.width = layoutParams.height;
      LogManager.LogFacade.logDebug("refresh - pullDownSize ", "向xia滑 pullDownSize ; p.h =" + layoutParams.height
              + "; p.w =" + layoutParams.width);
      progressBar.setLayoutParams(layoutParams);
    }
    // Padding is updated on every call, even after the bar is capped.
    int paddingSize = (int) (scrollY / paddingSizeRate);
    setPadding(0, paddingSize, 0, paddingSize);
  }


  public int getMeasureHeight() {
    measureView(this);
    return getMeasuredHeight();
  }

  public void adjustPullHeight(float deltaY, int heightLimit, float lightenSizeRate, float paddingSizeRate) {
    ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
    if (layoutParams == null) {
      layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    if (deltaY > 0) {
      int paddingSize = (int) (deltaY / paddingSizeRate);
      setPadding(0, paddingSize, 0, paddingSize);
      int pullDownSize = (int) (deltaY / lightenSizeRate);
      // The bar only ever shrinks here; for example a 96 px bar with delta 100 and rate 2 becomes
      // 50.
      if (pullDownSize < layoutParams.height) {
        layoutParams.height = pullDownSize;
        layoutParams.width = pullDownSize;
        progressBar.setLayoutParams(layoutParams);
      }
    } else {
      setPadding(0, 0, 0, 0);
      layoutParams.height = 0;
      layoutParams.width = 0;
      progressBar.setLayoutParams(layoutParams);
    }
    // The zero check comes second, so a collapsed bar ends in state 0, not 4.
    if (layoutParams.height < BaseUtils.dpToPx(context, heightLimit)) {
      setState(4);
    }
    if (layoutParams.height <= 0) {
      setState(0);
    }
  }


  /**
   * 隐藏header
   *
   * @param hideTime
   */
  public void animateHide(int hideTime) {
    hiding = false;
    refreshNotOver = true;
    int paddingTop = getPaddingTop();
    ViewGroup.LayoutParams lp;
    lp = progressBar.getLayoutParams();
    if (lp == null) {
      lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    // The bar size and the padding animate to 0 over the same duration. Each listener writes
    // refreshNotOver, so the flag follows the latest update and is cleared once the values reach
    // 0.
    ValueAnimator animator = ValueAnimator.ofInt(lp.height, 0);
    ValueAnimator animator2 = ValueAnimator.ofInt(paddingTop, 0);
    animator2.setDuration(hideTime);
    animator.setDuration(hideTime);
    final ViewGroup.LayoutParams finalLayoutParams = lp;
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        finalLayoutParams.height = value;
        finalLayoutParams.width = value;
        progressBar.setLayoutParams(finalLayoutParams);
        if (value == 0) {
          refreshNotOver = false;
        } else {
          refreshNotOver = true;
        }
      }
    });

    animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        RefreshScrollViewHeader.this.setPadding(0, value, 0, value);
        if (value == 0) {
          refreshNotOver = false;
        } else {
          refreshNotOver = true;
        }
      }
    });

    animator.start();
    animator2.start();
  }


  public void setState(int state) {
    // Setting the current state again does nothing. Every state shows the bar; state 2 also marks
    // the refresh as not over and sets full alpha.
    if (this.state == state) {
      return;
    }
    switch (state) {
      case 0:
        progressBar.setVisibility(VISIBLE);
        break;
      case 1:
        progressBar.setVisibility(VISIBLE);
        break;
      case 2:
        refreshNotOver = true;
        progressBar.setAlpha(1);
        progressBar.setVisibility(VISIBLE);
        break;
      case 3:
        progressBar.setVisibility(VISIBLE);
        break;
      case 4:
        progressBar.setVisibility(VISIBLE);
        break;
    }
    this.state = state;
  }


  public int getTopMargin() {
    return topMargin;
  }

  public void setRefreshNotOver(boolean refreshNotOver) {
    this.refreshNotOver = refreshNotOver;
  }

}
