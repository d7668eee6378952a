/*
 * Replaces the progress bar's indeterminate drawable with a loading animation chosen by two
 * integer XML attributes, size and color. Construction reads both; if size is nonzero, the
 * existing drawable is stopped and detached and the one chosen by loadDrawable is installed. A
 * nonzero size with no matching case leaves loadingDrawable null, so the bar ends up with no
 * indeterminate drawable.
 */
package com.jallevio.client.framework.view.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.jallevio.client.framework.R;

/**
 * ProgressBar进度条 大小 颜色根据size color枚截字段 读取对应的值
 *
 */
public class JallevioProgressBar extends ProgressBar {

    /**
     * Value of the size attribute, 0 when absent; it is the key of the switch in loadDrawable.
     */
    public int size;

    /**
     * Only 255 matters: for sizes 18 and 32 it selects the white variant, and any other value
     * selects the default one.
     */
    public int color;

    /**
     * Stays null until loadDrawable meets a matching size.
     */
    public Drawable loadingDrawable;

    public JallevioProgressBar(Context context) {
        // Goes through the three-argument constructor so init runs; with no attributes size reads
        // 0 and the default drawable is kept.
        this(context, null, 0);
    }

    // 根据尺寸和颜色加载loading动画Drawable
    public final void loadDrawable(Context context) {
        // The pairs 24/25 and 40/41 load a same-named resource from R.anim and from R.drawable.
        // Example: size 32, color 255 loads loading_anim_32dp_white. An unmatched size keeps the
        // previous value.
        switch (size) {
            case 18:
                if (color == 255) {
                    loadingDrawable = context.getResources().getDrawable(R.anim.loading_white_anim_18dp);
                }
                else {
                    loadingDrawable = context.getResources().getDrawable(R.anim.loading_anim_18dp);
                }
                break;
            case 24:
                loadingDrawable = context.getResources().getDrawable(R.anim.loading_anim_24dp);
                break;
            case 25:
                loadingDrawable = context.getResources().getDrawable(R.drawable.loading_anim_24dp);
                break;
            case 32:
                if (color == 255) {
                    loadingDrawable = context.getResources().getDrawable(R.drawable.loading_anim_32dp_white);
                }
                else {
                    loadingDrawable = context.getResources().getDrawable(R.drawable.loading_anim_32dp);
                }
                break;
            case 40:
                loadingDrawable = context.getResources().getDrawable(R.anim.loading_anim_40dp);
                break;
            case 41:
                loadingDrawable = context.getResources().getDrawable(R.drawable.loading_anim_40dp);
                break;
            case 50:
                loadingDrawable = context.getResources().getDrawable(R.anim.loading_anim_50dp);
                break;
            case 72:
                loadingDrawable = context.getResources().getDrawable(R.drawable.loading_anim_72dp);
                break;
            default:
                break;
        }
    }

    @SuppressLint("ResourceType")
    public JallevioProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Values come from the XML attributes, then from defStyleAttr; the TypedArray is recycled
        // once both integers are read.
        TypedArray typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.JallevioProgressBar, defStyleAttr, 0);
        size = readSize(typedArray);
        color = readColor(typedArray);
        typedArray.recycle();

        if (size == 0) {// 读取XML尺寸值 如果为0 则退出逻辑 不进行替换
            return;
        }
        // The old drawable is stopped if animated, removed from the bar and has its callback
        // cleared, so it no longer points back to this view.
        Drawable drawable = getIndeterminateDrawable();
        if (drawable != null) {
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable ad = (AnimationDrawable) drawable;
                ad.stop();
            }
            setIndeterminateDrawable(null);
            drawable.setCallback(null);
        }

        // If no case matched, loadingDrawable is null here and the indicator is removed.
        loadDrawable(context);
        setIndeterminateDrawable(loadingDrawable);
    }

    /**
     * 读取尺寸
     * 
     * @param typedArray 属性值
     * @return 尺寸值
     */
    public int readSize(TypedArray typedArray) {
        // The default of 0 is what makes init skip the replacement.
        return typedArray.getInteger(R.styleable.JallevioProgressBar_size, 0);
    }

    /**
     * 读取颜色
     * 
     * @param typedArray 属性值
     * @return 颜色值
     */
    public int readColor(TypedArray typedArray) {
        // The default of 0 selects the non-white drawables.
        return typedArray.getInteger(R.styleable.JallevioProgressBar_des_color, 0);
    }

    public JallevioProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
    }
}
