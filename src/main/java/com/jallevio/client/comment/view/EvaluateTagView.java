/*
 * Builds a pill-shaped tag button in code. initView centers the text, sets 8dp horizontal and 6dp
 * vertical padding and a scaled 12 text size. It then installs a background and text colors that
 * both switch on the view's selected state. Changing the look therefore needs setSelected; a click
 * on the button does not change its selected state.
 */
package com.jallevio.client.comment.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.jallevio.client.comment.R;
import com.jallevio.client.framework.utils.BaseUtils;

import com.jallevio.client.framework.utils2.FontUtils;

/**
 * Tag控件
 */

public class EvaluateTagView extends AppCompatButton {
    public EvaluateTagView(@NonNull Context context) {
        this(context, null);
    }

    public EvaluateTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluateTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        int paddingHorizontal = BaseUtils.dpToPx(getContext(), 8.0f);
        int paddingVertical = BaseUtils.dpToPx(getContext(), 6.0f);
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        //tags font size
        FontUtils.setTextSizeScaled(this, 12.0f);
        // Colors are read from resources once, at construction, and built into state lists. Later
        // changes to the selected state switch between them without rebuilding anything.
        setBackground(createStateDrawable(getResources().getColor(R.color.comment_tag_bg_normal), getResources().getColor(R.color.comment_tag_bg_selected)));
        setTextColor(createTextColors(getResources().getColor(R.color.comment_tag_text_normal), getResources().getColor(R.color.comment_tag_text_selected)));
    }

    public final Drawable createStateDrawable(@ColorInt int color, @ColorInt int colorSelected) {
        StateListDrawable drawable = new StateListDrawable();
        Drawable normalDrawable = createTagDrawable(color, false);
        Drawable selectedDrawar = createTagDrawable(colorSelected, true);
        // The selected entry is added first because a StateListDrawable uses the first state set
        // that matches. The negated state_selected entry matches whenever the view is not
        // selected.
        drawable.addState(new int[] { android.R.attr.state_selected }, selectedDrawar);
        drawable.addState(new int[] { -android.R.attr.state_selected }, normalDrawable);
        return drawable;
    }

    /**
     * 设置图片参数
     *
     * @param color color
     * @param isSelected is selected
     * @return drawable
     */
    public final Drawable createTagDrawable(@ColorInt int color, boolean isSelected) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        // A 20dp radius rounds the rectangle into a pill. Both drawables get a 0.5dp stroke, but
        // only the selected one draws it in color_c11; the normal one's stroke is transparent.
        gradientDrawable.setCornerRadius(BaseUtils.dpToPx(getContext(), 20.0f));
        if (isSelected) {
            gradientDrawable.setStroke(BaseUtils.dpToPx(getContext(), 0.5f), getResources().getColor(R.color.color_c11));
        } else {
            gradientDrawable.setStroke(BaseUtils.dpToPx(getContext(), 0.5f), Color.TRANSPARENT);
        }
        return gradientDrawable;
    }

    public final ColorStateList createTextColors(@ColorInt int normal, @ColorInt int select) {
        // The empty state set matches any state, so it must follow state_selected. The colors are
        // listed in the same order, select before normal.
        int[][] states = new int[][] { new int[] { android.R.attr.state_selected }, new int[] {} };
        int[] colors = new int[]{select, normal};
        return new ColorStateList(states, colors);
    }
}
