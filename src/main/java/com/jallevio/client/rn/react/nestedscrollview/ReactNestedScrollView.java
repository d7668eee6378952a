/*
 * Extends a nested-scrolling view so that it speaks to a React Native page: scroll offsets, drag
 * begin and end, and momentum begin and end go out through ReactScrollViewHelper, while the
 * manager's props land in the fields below. A touch passes from onInterceptTouchEvent, which
 * starts the drag, to onTouchEvent and fling on release, which hand over to
 * handlePostTouchScrolling; that step polls mActivelyScrolling, set by onScrollChanged, until the
 * motion stops. Snapping replaces the normal fling with a smooth scroll to a target from
 * snapTarget, and draw paints the end fill and applies the overflow clip.
 */
package com.jallevio.client.rn.react.nestedscrollview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ReactClippingViewGroup;
import com.facebook.react.uimanager.ReactClippingViewGroupHelper;
import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.facebook.react.views.scroll.FpsListener;
import com.facebook.react.views.scroll.ReactScrollViewHelper;
import com.facebook.react.views.view.ReactViewBackgroundManager;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The vertical scroll view of the "RCTNestedScrollView" component: a NestedScrollView, so that it
 * scrolls inside and around other nested-scrolling views, that sends React Native's scroll,
 * drag and momentum events and takes the props that ReactNestedScrollViewManager sets (paging and
 * snap points, borders, overflow, end fill colour, clipped subviews). Written from its manager.
 */
public class ReactNestedScrollView extends NestedScrollView
    implements ReactClippingViewGroup, ReactScrollViewHelper.HasScrollEventThrottle {

  /**
   * How long each momentum check waits before looking again; the view counts as stopped after one
   * whole wait with no scroll change.
   */
  private static final int MOMENTUM_CHECK_DELAY_MS = 20;

  /**
   * Owns this view's background and borders, so setBackgroundColor and the border setters all go
   * through it and are drawn together.
   */
  private final ReactViewBackgroundManager mBackgroundManager;
  private final @Nullable FpsListener mFpsListener;
  private final Rect mClippingRect = new Rect();

  private boolean mRemoveClippedSubviews;
  private boolean mScrollEnabled = true;
  private boolean mDragging;
  private boolean mPagingEnabled;
  private boolean mSendMomentumEvents;
  private boolean mSnapToStart = true;
  private boolean mSnapToEnd = true;
  /**
   * Set by every scroll change and cleared by each momentum check, so the pending check can tell
   * whether the view moved since the last one.
   */
  private boolean mActivelyScrolling;
  private int mSnapInterval;
  private @Nullable List<Integer> mSnapOffsets;
  /**
   * 0.985 is the rate against which fling scales speed, so the default leaves a fling's velocity
   * unchanged.
   */
  private float mDecelerationRate = 0.985f;
  private @Nullable String mScrollPerfTag;
  private @Nullable String mOverflow = "hidden";
  private @Nullable Drawable mEndBackground;
  private int mEndFillColor = android.graphics.Color.TRANSPARENT;
  private int mScrollEventThrottle;
  private long mLastScrollDispatchTime;
  /**
   * Non-null only while a momentum check is pending, which keeps a second one from being started.
   */
  private @Nullable Runnable mPostTouchRunnable;

  public ReactNestedScrollView(ReactContext context, @Nullable FpsListener fpsListener) {
    super(context);
    mFpsListener = fpsListener;
    mBackgroundManager = new ReactViewBackgroundManager(this);
    setVerticalScrollBarEnabled(true);
  }

  @Override
  public void setRemoveClippedSubviews(boolean removeClippedSubviews) {
    // When clipping is turned on before any rect exists, the rect is computed here first;
    // updateClippingRect then recomputes it and passes the update on to the content.
    if (removeClippedSubviews && mClippingRect.isEmpty()) {
      ReactClippingViewGroupHelper.calculateClippingRect(this, mClippingRect);
    }
    mRemoveClippedSubviews = removeClippedSubviews;
    updateClippingRect();
  }

  @Override
  public boolean getRemoveClippedSubviews() {
    return mRemoveClippedSubviews;
  }

  @Override
  public void updateClippingRect() {
    // With clipping off the rect is left as it was, and the content is not asked to update its
    // own.
    if (!mRemoveClippedSubviews) {
      return;
    }
    ReactClippingViewGroupHelper.calculateClippingRect(this, mClippingRect);
    View contentView = getChildAt(0);
    // Only content that does its own subview clipping is told; any other child is left alone.
    if (contentView instanceof ReactClippingViewGroup) {
      ((ReactClippingViewGroup) contentView).updateClippingRect();
    }
  }

  @Override
  public void getClippingRect(Rect outClippingRect) {
    outClippingRect.set(mClippingRect);
  }

  public void setScrollPerfTag(@Nullable String scrollPerfTag) {
    mScrollPerfTag = scrollPerfTag;
  }

  public void setSnapInterval(int snapInterval) {
    mSnapInterval = snapInterval;
  }

  public void setSnapOffsets(@Nullable List<Integer> snapOffsets) {
    mSnapOffsets = snapOffsets;
  }

  public void setSnapToStart(boolean snapToStart) {
    mSnapToStart = snapToStart;
  }

  public void setSnapToEnd(boolean snapToEnd) {
    mSnapToEnd = snapToEnd;
  }

  public void setOverflow(@Nullable String overflow) {
    mOverflow = overflow;
    invalidate();
  }

  public void setBorderRadius(float borderRadius) {
    mBackgroundManager.setBorderRadius(borderRadius);
  }

  public void setBorderRadius(float borderRadius, int position) {
    mBackgroundManager.setBorderRadius(borderRadius, position);
  }

  public void setBorderStyle(@Nullable String style) {
    mBackgroundManager.setBorderStyle(style);
  }

  public void setBorderWidth(int position, float width) {
    mBackgroundManager.setBorderWidth(position, width);
  }

  public void setBorderColor(int position, float color, float alpha) {
    mBackgroundManager.setBorderColor(position, color, alpha);
  }

  @Override
  public void setBackgroundColor(int color) {
    mBackgroundManager.setBackgroundColor(color);
  }

  public void setScrollEnabled(boolean scrollEnabled) {
    mScrollEnabled = scrollEnabled;
  }

  public void setPagingEnabled(boolean pagingEnabled) {
    mPagingEnabled = pagingEnabled;
  }

  /**
   * Fraction of the fling speed kept per millisecond (0.998 normal, 0.99 fast); the fling
   * distance is scaled by it against the normal rate.
   */
  public void setDecelerationRate(float decelerationRate) {
    mDecelerationRate = decelerationRate;
  }

  public void setSendMomentumEvents(boolean sendMomentumEvents) {
    mSendMomentumEvents = sendMomentumEvents;
  }

  public void setEndFillColor(int color) {
    // A repeat of the current colour keeps the existing drawable instead of creating a new one;
    // the transparent default never gets one at all.
    if (color != mEndFillColor) {
      mEndFillColor = color;
      mEndBackground = new ColorDrawable(mEndFillColor);
    }
  }

  public void flashScrollIndicators() {
    awakenScrollBars();
  }

  @Override
  public void setScrollEventThrottle(int scrollEventThrottle) {
    mScrollEventThrottle = scrollEventThrottle;
  }

  @Override
  public int getScrollEventThrottle() {
    return mScrollEventThrottle;
  }

  @Override
  public void setLastScrollDispatchTime(long lastScrollDispatchTime) {
    mLastScrollDispatchTime = lastScrollDispatchTime;
  }

  @Override
  public long getLastScrollDispatchTime() {
    return mLastScrollDispatchTime;
  }

  @Override
  protected void onScrollChanged(int x, int y, int oldX, int oldY) {
    super.onScrollChanged(x, y, oldX, oldY);
    // Marks motion for the pending momentum check, so that check waits another round instead of
    // ending.
    mActivelyScrolling = true;
    if (mRemoveClippedSubviews) {
      updateClippingRect();
    }
    // Only vertical movement is reported: the x delta is always 0, and the y delta is the change
    // since the last position.
    ReactScrollViewHelper.emitScrollEvent(this, 0, y - oldY);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (mRemoveClippedSubviews) {
      updateClippingRect();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // With scrolling disabled the view never claims a touch, so its children receive every
    // gesture.
    if (!mScrollEnabled) {
      return false;
    }
    if (super.onInterceptTouchEvent(ev)) {
      // Once the superclass starts a drag, React Native is told that a native gesture took over,
      // the drag-begin event goes out and FPS tracking starts.
      NativeGestureUtil.notifyNativeGestureStarted(this, ev);
      ReactScrollViewHelper.emitScrollBeginDragEvent(this);
      mDragging = true;
      enableFpsListener();
      return true;
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (!mScrollEnabled) {
      return false;
    }
    int action = ev.getActionMasked();
    // Ending the drag here starts the momentum check with velocity 0; a fling that the superclass
    // starts on this same release then finds that check already pending and starts no second one.
    if (action == MotionEvent.ACTION_UP && mDragging) {
      ReactScrollViewHelper.emitScrollEndDragEvent(this, 0, 0);
      mDragging = false;
      handlePostTouchScrolling(0);
    }
    return super.onTouchEvent(ev);
  }

  @Override
  public void fling(int velocityY) {
    // Scales the speed by the chosen rate against the 0.985 baseline: 1000 at a rate of 0.998
    // gives 1000 × 0.998 / 0.985 ≈ 1013.19, truncated to 1013.
    int flingVelocity = (int) (velocityY * mDecelerationRate / 0.985f);
    // Any snapping setting turns the fling into a smooth scroll to a snap target, so the view
    // comes to rest on a snap point.
    if (mPagingEnabled || mSnapInterval > 0 || mSnapOffsets != null) {
      smoothScrollTo(getScrollX(), snapTarget(flingVelocity));
    } else {
      super.fling(flingVelocity);
    }
    handlePostTouchScrolling(flingVelocity);
  }

  /**
   * The snap point nearest to where the fling would go: a whole page when paging, a multiple of
   * the snap interval, or one of the snap offsets; before the first and after the last offset the
   * view stays free unless snapToStart or snapToEnd is set.
   */
  private int snapTarget(int velocityY) {
    int maxScroll = getMaxScrollY();
    // Estimates where the fling would end as a tenth of its velocity past the current offset, kept
    // between 0 and the largest scroll: at offset 300 with velocity 2000 this gives 500.
    int projected = Math.max(0, Math.min(maxScroll, getScrollY() + velocityY / 10));
    if (mSnapOffsets != null && !mSnapOffsets.isEmpty()) {
      int first = mSnapOffsets.get(0);
      int last = mSnapOffsets.get(mSnapOffsets.size() - 1);
      if (projected < first && !mSnapToStart) {
        return projected;
      }
      if (projected > last && !mSnapToEnd) {
        return projected;
      }
      int best = first;
      // The comparison is strict, so of two offsets equally near the projection the earlier one in
      // the list wins; with offsets 0, 400 and 900 and projection 700 the distances 700, 300 and
      // 200 pick 900.
      for (Integer offset : mSnapOffsets) {
        if (Math.abs(offset - projected) < Math.abs(best - projected)) {
          best = offset;
        }
      }
      return Math.min(best, maxScroll);
    }
    // Without a snap interval the view's own height is the page; it is 0 before layout, and the
    // projection is then returned unsnapped.
    int interval = mSnapInterval > 0 ? mSnapInterval : getHeight();
    if (interval <= 0) {
      return projected;
    }
    // Rounds to the nearest page: projection 500 with height 800 gives round(0.625) = 1, so the
    // target is 800, lowered to the largest scroll if that is smaller.
    int page = Math.round((float) projected / interval);
    return Math.min(page * interval, maxScroll);
  }

  private int getMaxScrollY() {
    View contentView = getChildAt(0);
    if (contentView == null) {
      return 0;
    }
    // How far the content can scroll: content 2000 tall with no padding in an 800-tall view gives
    // 1200; content that fits gives 0, and so does a view with no child.
    return Math.max(0, contentView.getHeight() + getPaddingTop() + getPaddingBottom() - getHeight());
  }

  private void enableFpsListener() {
    // FPS tracking needs both a listener and a non-empty perf tag; without either, enabling and
    // disabling do nothing.
    if (mFpsListener != null && mScrollPerfTag != null && !mScrollPerfTag.isEmpty()) {
      mFpsListener.enable(mScrollPerfTag);
    }
  }

  private void disableFpsListener() {
    if (mFpsListener != null && mScrollPerfTag != null && !mScrollPerfTag.isEmpty()) {
      mFpsListener.disable(mScrollPerfTag);
    }
  }

  /**
   * After the finger lifts, checks every few milliseconds whether the view still moves; when it
   * stops, the momentum end event goes out and the FPS listener is turned off.
   */
  private void handlePostTouchScrolling(int velocityY) {
    // Only one check runs at a time, so a second release or fling during a pending check sends no
    // second momentum-begin event.
    if (mPostTouchRunnable != null) {
      return;
    }
    if (mSendMomentumEvents) {
      enableFpsListener();
      ReactScrollViewHelper.emitScrollMomentumBeginEvent(this, 0, velocityY);
    }
    // Cleared so that only scroll changes after this point keep the check waiting.
    mActivelyScrolling = false;
    mPostTouchRunnable = new Runnable() {
      @Override
      public void run() {
        // The view moved since the last look, so the flag is cleared and the check runs again
        // after another delay.
        if (mActivelyScrolling) {
          mActivelyScrolling = false;
          postOnAnimationDelayed(this, MOMENTUM_CHECK_DELAY_MS);
          return;
        }
        if (mSendMomentumEvents) {
          ReactScrollViewHelper.emitScrollMomentumEndEvent(ReactNestedScrollView.this);
        }
        // Clearing the runnable lets the next release or fling start a fresh check.
        mPostTouchRunnable = null;
        disableFpsListener();
      }
    };
    postOnAnimationDelayed(mPostTouchRunnable, MOMENTUM_CHECK_DELAY_MS);
  }

  @Override
  public void draw(Canvas canvas) {
    // The end fill covers the area below content that is shorter than the view; it is drawn before
    // the content, which paints over it.
    if (mEndFillColor != android.graphics.Color.TRANSPARENT && mEndBackground != null) {
      View content = getChildAt(0);
      if (content != null && content.getBottom() < getHeight()) {
        mEndBackground.setBounds(0, content.getBottom(), getWidth(), getHeight());
        mEndBackground.draw(canvas);
      }
    }
    // Any overflow value other than "visible", null included, clips drawing to the visible window
    // given in scroll coordinates, so the content cannot draw outside the view.
    if (!"visible".equals(mOverflow)) {
      canvas.save();
      canvas.clipRect(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
      super.draw(canvas);
      canvas.restore();
      return;
    }
    super.draw(canvas);
  }
}
