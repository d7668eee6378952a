/*
 * Provides the pull-to-refresh header: a padded RelativeLayout inflated from scrollview_header,
 * holding a hint text, a progress bar and an arrow. Its owner moves it by changing its
 * LinearLayout top margin through setTopMargin. It switches among four states with setState, which
 * swaps the text, the visibilities and the arrow rotation.
 */
package com.jallevio.client.product.view;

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

/**
 * 头部
 * 
 */
public class RefreshScrollViewHeader extends RelativeLayout {
    // 下拉刷新
    public static final int NORMAL = 0;
    // 松开刷新
    public static final int READY = 1;
    // 正在刷新
    public static final int FRESHING = 2;
    // 最初状态
    public static final int NONE = 3;

	/**
	 * Milliseconds for each half-turn of the arrow.
	 */
	private final int animDuration = 180;
	// 头部距离顶部的高度
	private int topMargin = 0;
	// 状态
	private int state = NORMAL;
	// 下拉刷新的提示文字控件
	private TextView refreshText = null;
	// 进度条控件
	private ProgressBar progressBar = null;
	// 下拉刷新的箭头控件
	private ImageView arrowView = null;
	// 箭头向上的动画
	private Animation rotateUpAnimation = null;
	// 箭头向下的动画
	private Animation rotateDownAnimation = null;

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

	/**
	 * 设置距离顶端高度
	 */
	public void setTopMargin(int topMargin) {
		// The header must already sit in a LinearLayout, because the params are cast to
		// LinearLayout.LayoutParams. The cached topMargin is what getTopMargin returns.
		LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) getLayoutParams();
		layoutParam.topMargin = topMargin;
		this.topMargin = topMargin;
		setLayoutParams(layoutParam);
	}

	/**
	 * 初始化布局
	 */
	public void initView(Context context) {
		// 初始化动画效果
		rotateDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(animDuration);
		// setFillAfter keeps the arrow at its end angle, so after READY it stays pointing up until
		// it is rotated down or cleared.
		rotateDownAnimation.setFillAfter(true);

		rotateUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(animDuration);
		rotateUpAnimation.setFillAfter(true);
		// 设置边距
		this.setPadding(10, 25, 10, 25);
		// 加载头部内容
		View headerView = LayoutInflater.from(context).inflate(
				R.layout.scrollview_header, this, true);
		// Inflated with attachToRoot true, so headerView is this header itself and the lookups
		// search its inflated children.
		refreshText = (TextView) headerView.findViewById(R.id.refresh_text);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.refresh_progress);
		arrowView = (ImageView) headerView.findViewById(R.id.refresh_arrow);
	}

	public int getTopMargin() {
		return topMargin;
	}

	/**
	 * 设置状态
	 */
	public void setState(int state) {
		// Repeated calls with the current state return early, so moveHeader can call this on every
		// move without restarting the arrow animation. The field starts as NORMAL, so a first call
		// with NORMAL changes nothing.
		if (this.state == state) {
			return;
		}
		switch (state) {
		case RefreshScrollViewHeader.NORMAL:
			refreshText.setText(R.string.down_refresh);
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			// The arrow rotates back down only when coming from READY. Coming from FRESHING the
			// animation is just cleared, and coming from NONE the arrow simply becomes visible.
			if (this.state == RefreshScrollViewHeader.READY) {
				arrowView.startAnimation(rotateDownAnimation);
			} else if (this.state == RefreshScrollViewHeader.FRESHING) {
				arrowView.clearAnimation();
			}

			break;

		case RefreshScrollViewHeader.READY:
			refreshText.setText(R.string.up_refresh);
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);

			// Runs on every entry into READY, and thanks to the early return that entry always
			// comes from a different state.
			arrowView.startAnimation(rotateUpAnimation);
			break;

		case RefreshScrollViewHeader.FRESHING:
			refreshText.setText(R.string.is_refresh);
			progressBar.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			break;

		case RefreshScrollViewHeader.NONE:
			refreshText.setText("");
			progressBar.setVisibility(View.INVISIBLE);
			// NONE uses GONE rather than INVISIBLE, so the arrow stops taking space in the layout.
			arrowView.setVisibility(View.GONE);
			break;

		default:
			break;
		}

		// Stored last so that the switch above can still compare against the previous state.
		this.state = state;
	}
}
