/*
 * Header strip above RefreshScrollView's content, with a tip text, an arrow and a progress bar
 * whose look is picked by one of four STATE_ codes. setState redraws only when the code changes.
 * It rotates the arrow half a turn on entering RELEASE and back on returning from RELEASE to
 * NORMAL. The header is positioned only through its top margin, which setTopMargin writes to its
 * LinearLayout.LayoutParams and keeps in a field for getTopMargin.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;

/*
 * 头部刷新View
 */
public class RefreshScrollViewHeader extends RelativeLayout {
  /**
   * Half a turn; the two animations swing the arrow between 0 and -180 degrees.
   */
  private final int rotateAngle = 180;
  private int topMargin = 0;
  /**
   * Starts at 0, equal to STATE_NORMAL, so a first setState(STATE_NORMAL) changes nothing and
   * leaves the inflated layout's own text.
   */
  private int state = 0;
  private TextView tipText = null;
  private ProgressBar progressBar = null;
  private ImageView arrowIcon = null;
  private Animation rotateDownAnimation = null;
  private Animation rotateUpAnimation = null;

  public RefreshScrollViewHeader(Context context) {
    super(context);
    if (!isInEditMode()) {
      initView(context);
    }
  }

  public RefreshScrollViewHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      initView(context);
    }
  }

  public RefreshScrollViewHeader(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode()) {
      initView(context);
    }
  }

  public void initView(Context context) {
    rotateUpAnimation = new RotateAnimation(-rotateAngle, 0, RotateAnimation.RELATIVE_TO_SELF,
        0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotateUpAnimation.setDuration(180);
    // fillAfter keeps the arrow at its end angle after the 180 ms run, so it stays flipped while
    // RELEASE lasts.
    rotateUpAnimation.setFillAfter(true);
    rotateDownAnimation = new RotateAnimation(0, -rotateAngle,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
        0.5f);
    rotateDownAnimation.setDuration(180);
    rotateDownAnimation.setFillAfter(true);
    setPadding(10, 25, 10, 25);
    // The inflated layout is attached to this view, and it must contain the three ids looked up
    // below.
    View view = LayoutInflater.from(context).inflate(R.layout.scrollview_header, this, true);
    tipText = (TextView) view.findViewById(R.id.refresh_text);
    progressBar = (ProgressBar) view.findViewById(R.id.refresh_progress);
    arrowIcon = (ImageView) view.findViewById(R.id.refresh_arrow);
  }

  public void setDistance(int distance) {
  }

  public void setState(int state) {
    // Repeated calls with the current code return early without restarting the arrow animation,
    // which matters because handleMove sets RELEASE on every move past its limit.
    if (this.state != state) {
      switch (state) {
        case STATE_NORMAL:
          tipText.setText(R.string.down_refresh);
          arrowIcon.setVisibility(View.VISIBLE);
          progressBar.setVisibility(View.INVISIBLE);
          // Only a return from RELEASE flips the arrow back; from END the arrow shows unrotated.
          if (this.state == STATE_RELEASE) {// 放开刷新状态
            arrowIcon.startAnimation(rotateUpAnimation);
          } else if (this.state == STATE_REFRESH) {// 刷新状态
            arrowIcon.clearAnimation();
          }
          break;
        case STATE_RELEASE:
          tipText.setText(R.string.up_refresh);
          arrowIcon.setVisibility(View.VISIBLE);
          progressBar.setVisibility(View.INVISIBLE);
          arrowIcon.startAnimation(rotateDownAnimation);
          break;
        case STATE_REFRESH:
          tipText.setText(R.string.is_refresh);
          progressBar.setVisibility(View.VISIBLE);
          // clearAnimation drops the fillAfter angle, leaving the arrow unrotated.
          arrowIcon.clearAnimation();
          arrowIcon.setVisibility(View.INVISIBLE);
          break;
        case STATE_END:
          tipText.setText("");
          progressBar.setVisibility(View.INVISIBLE);
          arrowIcon.setVisibility(View.GONE);
          break;
        default:
          break;
      }

      // Stored after the switch so that the NORMAL case can test the previous code.
      this.state = state;
    }
  }

  public void setTopMargin(int topMargin) {
    // Needs non-null LinearLayout.LayoutParams, so it works only after the header is added to a
    // LinearLayout, as RefreshScrollView.initView does before its first call.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
    params.topMargin = topMargin;
    this.topMargin = topMargin;
    setLayoutParams(params);
  }

  /**
   * Returns the cached value, so no layout params are read.
   */
  public int getTopMargin() {
    return topMargin;
  }

  public int getState() {
    return state;
  }

  /**
   * NORMAL shows the tip and the arrow, RELEASE flips the arrow, REFRESH shows the progress bar,
   * and END empties the tip and removes the arrow.
   */
  public static final int STATE_NORMAL = 0;
  public static final int STATE_RELEASE = 1;
  public static final int STATE_REFRESH = 2;
  public static final int STATE_END = 3;
}
