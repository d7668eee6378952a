/*
 * A ProgressBar that swaps its indeterminate drawable for a loading animation chosen by two styled
 * attributes, a size and a color, read once in the constructor. Subclasses can override getSize
 * and getColor to force values whatever the XML says; both run from this constructor before any
 * subclass field initializers. A size of 0 keeps the theme's drawable. Any other size removes that
 * drawable, and a size with no case below leaves the indeterminate drawable null.
 */
package com.jallevio.client.framework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.jallevio.client.framework.R;

/***
 * 自定义圆形进度条
 ***/
public class JallevioProgressBar extends ProgressBar {
    /**
     * Size and color are read in the constructor; later changes do not reload the drawable.
     */
    protected int size;
    protected int color;
    private Drawable loadingDrawable;

    public JallevioProgressBar(Context context) {
        this(context, null);
    }

    public JallevioProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    public JallevioProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads with defStyle as the default style; the array is recycled once both values are
        // taken.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JallevioProgressBar, defStyle, 0);
        size = getSize(array);
        color = getColor(array);
        array.recycle();

        // Size 0, the default when the attribute is missing, keeps the existing indeterminate
        // drawable.
        switch (size) {
            case 0:
                return;
            default:
                break;
        }

        // Stops and detaches the old drawable so it no longer animates or calls back into this
        // view.
        final Drawable indeterminateDrawable = getIndeterminateDrawable();
        if (indeterminateDrawable != null) {
            if (indeterminateDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) indeterminateDrawable).stop();
            }
            setIndeterminateDrawable(null);
            indeterminateDrawable.setCallback(null);
        }

        // Sizes 18, 24, 25, 32, 40, 41, 50 and 72 each pick a resource; 25 and 41 use the
        // R.drawable resources with the 24dp and 40dp names instead of the R.anim ones. Only 18
        // and 32 check color, where 255 selects the white variant.
        switch (size) {
            case 18:
                if (color == 255) {
                    loadingDrawable = context.getResources().getDrawable(R.anim.loading_white_anim_18dp);
                } else {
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
                } else {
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
            // loadingDrawable stays null here, so null is installed.
            default:
                break;
        }
        setIndeterminateDrawable(loadingDrawable);
    }

    protected int getSize(final TypedArray array) {
        return array.getInteger(R.styleable.JallevioProgressBar_size, 0);
    }

    protected int getColor(final TypedArray array) {
        return array.getInteger(R.styleable.JallevioProgressBar_des_color, 0);
    }

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
    }
}
