/*
 * A ProgressBar that swaps its spinning drawable for one of several sized loading animations
 * chosen by the sapp_size attribute. A size of 0, the default, keeps the drawable from the theme;
 * any other value first stops and detaches the current drawable, then installs the matching one.
 */
package com.braderen.vmallsapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.braderen.vmallsapp.R;

/**
 * 自定义进度
 */
public class SAppProgressBar extends ProgressBar {
    public SAppProgressBar(Context context){
        this(context, null, 0);
    }

    public SAppProgressBar(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SAppProgressBar(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.SAppProgressBar, defStyleAttr, 0);
        int size=a.getInteger(R.styleable.SAppProgressBar_sapp_size, 0);
        a.recycle();
        // No size given: the inherited indeterminate drawable is left as it is.
        if(size == 0){
            return;
        }
        Drawable proDrawable=getIndeterminateDrawable();
        if(proDrawable != null){
            // A running frame animation is stopped and its callback cleared, so the old drawable
            // no longer redraws this view.
            if (proDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) proDrawable).stop();
            }
            setIndeterminateDrawable(null);
            proDrawable.setCallback(null);
        }

        Drawable draw=null;
        // Only 18, 24, 32, 40 and 50 map to drawables; any other nonzero size leaves draw null, so
        // the bar ends with no indeterminate drawable.
        switch (size){
            case 18:
                draw=context.getResources().getDrawable(R.drawable.loading_anim_18dp);
                break;
            case 24:
                draw=context.getResources().getDrawable(R.drawable.loading_anim_24dp);
                break;
            case 32:
                draw=context.getResources().getDrawable(R.drawable.loading_anim_32dp);
                break;
            case 40:
                draw=context.getResources().getDrawable(R.drawable.loading_anim_40dp);
                break;
            case 50:
                // The cast requires this resource to be an AnimationDrawable.
                draw=(AnimationDrawable) context.getResources().getDrawable(R.drawable.loading_anim_50dp);
                break;
        }
        setIndeterminateDrawable(draw);
    }
}
