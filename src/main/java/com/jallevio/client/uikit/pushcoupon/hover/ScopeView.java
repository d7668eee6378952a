/*
 * Horizontal score strip: setStrings inflates one label per score into contentLayout, and a tap
 * records the index, recolors the labels and reports the tapped label through callBackListener.
 * Behind the labels, bgView stretches from the left edge to the end of the picked label. It is
 * filled with a gradient from transparent to one of eleven preset colors chosen by index. Its
 * width depends on contentLayout's measured width, so updateBackground sizes it on the next layout
 * pass, and the popup calls it again after resizing.
 */
package com.jallevio.client.uikit.pushcoupon.hover;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 自定义View，调查问卷评分自定义View
 */
public class ScopeView extends RelativeLayout {
    public Context context;

    public LinearLayout contentLayout;
    public View bgView;

    // 选中
    public boolean selected = false;
    /**
     * Score labels, set only through setStrings, which ignores null or empty arrays.
     */
    public String[] strings = null;
    /**
     * Eleven colors added in init and indexed by selectedIndex.
     */
    public List<Integer> colors = new ArrayList<>();
    /**
     * -1 means nothing has been picked, which makes updateBackground return early.
     */
    public int selectedIndex = -1;

    public CallBackListener<String> callBackListener;

    /**
     * init函数
     *
     * @param context
     * @param attrs
     */
    public ScopeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All three constructors share init, so the layout and colors are ready whether the view
        // comes from XML or from code.
        init(context);
    }

    /**
     * init函数
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public ScopeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * init函数
     *
     * @param context
     */
    public ScopeView(Context context) {
        super(context);
        init(context);
    }

    private void onItemClick(int index, View v) {
        // Rebuilds the labels in the selected color, then stores the index before updateBackground
        // reads it.
        this.selected = true;
        populateItems();
        selectedIndex = index;
        updateBackground();
        if (callBackListener != null) {
            // Reports the label text, not its index.
            callBackListener.listener(strings[index]);
        }
    }

    public final void init(Context context) {
        this.context = context;
        // Inflated with this view as parent, so the layout's views become children of ScopeView.
        LayoutInflater.from(context).inflate(R.layout.scope_view, this);
        bgView = findViewById(R.id.view_scope_bg);
        contentLayout = findViewById(R.id.ll_scope_content);
        colors.add(context.getResources().getColor(R.color.question_scope_0));
        colors.add(context.getResources().getColor(R.color.question_scope_1));
        colors.add(context.getResources().getColor(R.color.question_scope_2));
        colors.add(context.getResources().getColor(R.color.question_scope_3));
        colors.add(context.getResources().getColor(R.color.question_scope_4));
        colors.add(context.getResources().getColor(R.color.question_scope_5));
        colors.add(context.getResources().getColor(R.color.question_scope_6));
        colors.add(context.getResources().getColor(R.color.question_scope_7));
        colors.add(context.getResources().getColor(R.color.question_scope_8));
        colors.add(context.getResources().getColor(R.color.question_scope_9));
        colors.add(context.getResources().getColor(R.color.question_scope_10));
    }

    /**
     * 更新背景
     */
    public void updateBackground() {
        if (colors == null || bgView == null || selectedIndex < 0) {
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(BaseUtils.dpToPx(context, 8.0F));
        int[] gradientColors = {
                context.getResources().getColor(R.color.transparent),
                (selectedIndex < colors.size() - 1) ? colors.get(selectedIndex) : colors.get(colors.size() - 1)
        };
        gradientDrawable.setColors(gradientColors);
        bgView.setBackground(gradientDrawable);

        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Covers the strip through the end of the picked label: with 11 labels across
                // 550px and index 4 picked, the width is 550 * 5 / 11 = 250.
                int width = contentLayout.getMeasuredWidth() * (selectedIndex + 1) / strings.length;
                ViewGroup.LayoutParams layoutParams = bgView.getLayoutParams();
                layoutParams.width = width;
                bgView.setLayoutParams(layoutParams);
            }
        });
    }

    public final void populateItems() {
        // Labels are rebuilt from scratch on each call. Once selected is true, every label gets
        // the selected text color, not just the picked one.
        contentLayout.removeAllViews();
        for (int i = 0; i < strings.length; i++) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_scope, contentLayout, false);
            textView.setText(strings[i]);
            if (selected) {
                textView.setTextColor(context.getResources().getColor(R.color.color_c12));
            }
            // Per-iteration copy of i, so each lambda reports its own label's index.
            int index = i;
            textView.setOnClickListener(v -> onItemClick(index, v));
            contentLayout.addView(textView);
        }
    }

    /**
     * setStrings函数
     *
     * @param strings
     */
    public void setStrings(String[] strings) {
        // Null or empty input is ignored, and any previous labels are kept.
        if (strings == null || strings.length == 0) {
            return;
        }
        this.strings = strings;
        populateItems();
    }

    /**
     * setCallBackListener函数
     *
     * @param callBackListener
     */
    public void setCallBackListener(CallBackListener<String> callBackListener) {
        this.callBackListener = callBackListener;
    }
}
