/*
 * Reserves space for the system status bar in one of two modes chosen by the use_type attribute.
 * In mode 0 the view is exactly as tall as the status bar and acts as a spacer. In mode 1 it
 * measures normally and pushes its content below the bar with top padding. Both constructors call
 * parseAttributes, which reads the bar height before applying the mode.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.R;

public class ImmersionHeightView extends LinearLayout {
    public int statusBarHeight = 0;
    public int useType = 0;

    public ImmersionHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public ImmersionHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    public final void parseAttributes(@Nullable AttributeSet attrs) {
        //status bar height
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, so the height then
        // stays 0.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);

        }
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImmersionHeightView);
            this.useType = a.getInt(R.styleable.ImmersionHeightView_use_type, 0);
            a.recycle();
        }
        // Only the top padding is replaced; left, right and bottom keep the padding the layout
        // gave.
        if (useType == 1) {
            //顶部padding设为状态栏高度
            this.setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.useType == 0) {
            // Height ignores the parent's spec and the children entirely: with a 63 px bar the
            // view measures 63 px tall whatever it contains.
            int width = LinearLayout.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);//measure width
            int height = statusBarHeight;//measure height
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
