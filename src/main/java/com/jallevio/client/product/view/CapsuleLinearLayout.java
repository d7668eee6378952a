/*
 * Horizontally scrollable capsule that shows a title pill and expands into a row of tappable
 * items. addToggle creates the title. addItems adds a background pill and the item row, reads both
 * sizes after a short delay, and hides the row; that delayed read uses the title, so addToggle has
 * to run first. Tapping the title calls expand, which fades the title out and the row in while
 * widening the background and row from the title's width to the row's width; collapse reverses
 * this. Taps go to OnCapsuleClickListener, and changeColor highlights one item.
 */
package com.jallevio.client.product.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 胶囊控件
 */
public class CapsuleLinearLayout extends HorizontalScrollView {
    public static final String TAG = CapsuleLinearLayout.class.getSimpleName();

    public Context context;
    public FrameLayout mainView;
    public LinearLayout backgroundlayout;
    public TextView titleView;
    public LinearLayout childLayout;

    public OnCapsuleClickListener onCapsuleClickListener;

    // 动画是否已展开
    public boolean isExpand;

    /**
     * Animation length in ms. It starts at 60, but expand and collapse reset it to the width
     * difference, capped at 200.
     */
    public long duration = 60;

    /**
     * Measured size of the title pill; this is the collapsed width of the background and the row.
     */
    public int toggleWidth;
    public int toggleHeight;

    /**
     * Measured size of the item row; this gives the expanded width, and its height is used in both
     * states.
     */
    public int childWidth;
    public int childHeight;

    public int index;

    /**
     * Item views in the order they were added, across all addItems calls. Empty names are skipped,
     * so a list position can differ from the name's index.
     */
    public List<CapsuleTextView> capsuleTextViewList = new ArrayList<>();

    /**
     * Index in itemNameList of each entry of capsuleTextViewList, at the same list position.
     */
    private final List<Integer> itemIndexList = new ArrayList<>();

    public CapsuleLinearLayout(Context context) {
        this(context, null);
    }

    public CapsuleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapsuleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        mainView = new FrameLayout(context);
        setPadding(0, BaseUtils.dpToPx(this.context, 8), 0, BaseUtils.dpToPx(this.context, 8));
        addView(mainView);
    }


    public List<CapsuleTextView> getChildTextViews() {
        return capsuleTextViewList;
    }

    public void changeColor(int highLightChildIndex) {
        Logger2.INSTANCE.info(TAG, "changeColor:" + highLightChildIndex);
        // Does nothing before any item exists.
        if (BaseUtils.isListEmpty(capsuleTextViewList)) {
            return;
        }
        for (int i = 0; i < capsuleTextViewList.size(); i++) {
            CapsuleTextView textView = capsuleTextViewList.get(i);
            // Only the item whose index in the name list matches gets the highlight color. An index
            // that matches no item leaves every item in the default color.
            if (i < itemIndexList.size() && highLightChildIndex == itemIndexList.get(i)) {
                textView.setTextColor(getResources().getColor(R.color.color_FFCF0A2C));
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_e6000000));
            }
        }
    }

    public final void hideChildLayoutDelayed() {
        // Sizes are read 50ms later rather than now, since measured sizes stay 0 until a layout
        // pass has run. The row is then hidden so the capsule starts collapsed.
        childLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleWidth = titleView.getMeasuredWidth();
                toggleHeight = titleView.getMeasuredHeight();
                childWidth = childLayout.getMeasuredWidth();
                childHeight = childLayout.getMeasuredHeight();
                childLayout.setVisibility(View.GONE);
            }
        }, 50);
    }

    public void collapse() {
        // Runs only when expanded, so repeated calls do nothing.
        if (!isExpand) {
            return;
        }
        if (titleView == null || childLayout == null) {
            return;
        }
        Logger2.INSTANCE.info(TAG, "collapse");
        // 动画进行时间
        duration = Math.min(Math.abs(childWidth - toggleWidth), 200);
        isExpand = false;
        //内容拉开是隐藏标题，内容收缩时显示标题
        ObjectAnimator start = ObjectAnimator.ofFloat(titleView, "alpha", 0f, 1f);
        AnimatorSet btnAnimatorSet = new AnimatorSet();
        btnAnimatorSet.setDuration(duration);
        btnAnimatorSet.play(start);
        btnAnimatorSet.start();
        // Shrinks the background and row width from the row's width to the title's, keeping the
        // row's height the whole time.
        ValueAnimator animator = ValueAnimator.ofInt(childWidth, toggleWidth);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                backgroundlayout.getLayoutParams().height = childHeight;
                backgroundlayout.getLayoutParams().width = value;
                backgroundlayout.requestLayout();

                childLayout.getLayoutParams().height = childHeight;
                childLayout.getLayoutParams().width = value;
                childLayout.requestLayout();
                // At the end value the row is hidden and the title, set to GONE by expand, is
                // shown again while its alpha returns to 1.
                if (value == toggleWidth) {
                    childLayout.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.start();
    }


    /**
     * 设置点击监听
     */
    public CapsuleLinearLayout setOnCapsuleClickListener(OnCapsuleClickListener listener) {
        this.onCapsuleClickListener = listener;
        return this;
    }

    /**
     * 添加收缩按钮
     */
    public void addToggle(int index, final int titleIndex, final String titleName) {
        // No title is created for an empty name, so expand and collapse return early later.
        if (TextUtils.isEmpty(titleName)) {
            return;
        }
        this.index = index;
        titleView = new TextView(context);
        titleView.setMinimumWidth(BaseUtils.dpToPx(context, 160));
        titleView.setSingleLine(true);
        titleView.setLines(1);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(getResources().getColor(R.color.color_e6000000));
        titleView.setBackgroundResource(R.drawable.bg_match_style);
        titleView.setText(titleName);
        titleView.setPadding(BaseUtils.dpToPx(this.context, 16), BaseUtils.dpToPx(this.context, 8), BaseUtils.dpToPx(this.context, 16), BaseUtils.dpToPx(this.context, 8));
        // A title tap always expands first, then reports titleIndex to the listener if one is set.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
                if (onCapsuleClickListener != null) {
                    onCapsuleClickListener.onTitleClick(titleIndex);
                }
            }
        });

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = BaseUtils.dpToPx(context, 6);
        titleParams.rightMargin = BaseUtils.dpToPx(context, 6);
        titleParams.gravity = Gravity.CENTER;
        mainView.addView(titleView, titleParams);
    }

    public final void expand() {
        // Returns early unless addToggle and addItems have both created their views.
        if (titleView == null || childLayout == null) {
            return;
        }
        Logger2.INSTANCE.info(TAG, "expand");
        // 动画进行时间
        duration = Math.min(Math.abs(childWidth - toggleWidth), 200);
        isExpand = true;
        // Drops the title's own pill background, leaving backgroundlayout as the pill that grows
        // behind the row.
        titleView.setBackgroundResource(0);
        //内容拉开是隐藏标题，内容收缩时显示标题
        ObjectAnimator start = ObjectAnimator.ofFloat(titleView, "alpha", 1f, 0f);
        AnimatorSet btnAnimatorSet = new AnimatorSet();
        btnAnimatorSet.setDuration(duration);
        btnAnimatorSet.play(start);
        btnAnimatorSet.start();

        ObjectAnimator alpha = ObjectAnimator.ofFloat(childLayout, "alpha", 0f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(duration);
        animSet.play(alpha);
        animSet.start();

        // Grows the background and row from the title's width to the row's, at the row's height,
        // and shows the row from the first frame.
        ValueAnimator animator = ValueAnimator.ofInt(toggleWidth, childWidth);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                backgroundlayout.getLayoutParams().width = value;
                backgroundlayout.getLayoutParams().height = childHeight;
                backgroundlayout.requestLayout();

                childLayout.getLayoutParams().width = value;
                childLayout.getLayoutParams().height = childHeight;
                childLayout.requestLayout();
                childLayout.setVisibility(View.VISIBLE);
                // The title is hidden only once the full row width is reached.
                if (value == childWidth) {
                    titleView.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    public final void addBackgroundLayout() {
        backgroundlayout = new LinearLayout(context);
        backgroundlayout.setBackgroundResource(R.drawable.bg_match_style);
        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starts at the title's stored size, which is 0 until the delayed read has run. From then
        // on, expand and collapse set the size on every frame.
        backgroundParams.width = toggleWidth;
        backgroundParams.height = toggleHeight;
        backgroundParams.leftMargin = BaseUtils.dpToPx(context, 6);
        backgroundParams.rightMargin = BaseUtils.dpToPx(context, 6);
        mainView.addView(backgroundlayout, backgroundParams);
    }

    /**
     * 添加扩展项
     */
    public void addItems(final int titleIndex, int highLightChildIndex, List<String> itemNameList) {
        // A null list adds nothing; an empty list still adds the background and an empty row.
        if (itemNameList == null) {
            return;
        }
        addBackgroundLayout();
        childLayout = new LinearLayout(context);
        childLayout.setOrientation(LinearLayout.HORIZONTAL);
        childLayout.setGravity(Gravity.CENTER);
        childLayout.setPadding(BaseUtils.dpToPx(context, 10), 0, BaseUtils.dpToPx(context, 10), 0);
        for (int i = 0; i < itemNameList.size(); i++) {
            String itemName = itemNameList.get(i);
            if (TextUtils.isEmpty(itemName)) {
                continue;
            }
            CapsuleTextView dynamicTextView = new CapsuleTextView(context);
            dynamicTextView.setText("" + itemName);
            dynamicTextView.setGravity(Gravity.CENTER);
            dynamicTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            dynamicTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            dynamicTextView.setPadding(BaseUtils.dpToPx(this.context, 6), BaseUtils.dpToPx(this.context, 8), BaseUtils.dpToPx(this.context, 6), BaseUtils.dpToPx(this.context, 8));
            // Both the highlight and the reported click position use the index in itemNameList,
            // which counts skipped empty names.
            if (i == highLightChildIndex) {
                dynamicTextView.setTextColor(getResources().getColor(R.color.color_FFCF0A2C));
            } else {
                dynamicTextView.setTextColor(getResources().getColor(R.color.black));
            }
            final int itemPositon = i;
            dynamicTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCapsuleClickListener != null) {
                        onCapsuleClickListener.onItemClick(titleIndex, itemPositon);
                    }
                }
            });
            FrameLayout.LayoutParams dynamicTextViewParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            childLayout.addView(dynamicTextView, dynamicTextViewParam);
            capsuleTextViewList.add(dynamicTextView);
            itemIndexList.add(i);
        }
        // LayoutParams here means FrameLayout.LayoutParams, inherited through
        // HorizontalScrollView, which matches the mainView container.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = BaseUtils.dpToPx(context, 6);
        layoutParams.rightMargin = BaseUtils.dpToPx(context, 6);
        mainView.addView(childLayout, layoutParams);
        // Reads the sizes and then hides the row, so the capsule first shows only the title.
        hideChildLayoutDelayed();
    }

    public interface OnCapsuleClickListener {
        void onTitleClick(int titleIndex);

        void onItemClick(int titleIndex, int itemIndex);
    }
}
