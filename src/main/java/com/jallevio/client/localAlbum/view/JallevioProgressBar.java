/*
 * A ProgressBar that reads a size and a color mode from its styled attributes and, when the size
 * is nonzero, replaces the platform's indeterminate drawable with a size-matched loading animation
 * from resources. Visibility changes then swap drawables. Becoming VISIBLE installs the stored
 * loading drawable, and becoming GONE installs a still frame chosen by the same size. INVISIBLE
 * changes no drawable.
 */
package com.jallevio.client.localAlbum.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.jallevio.client.R;

/**
 * 自定义的ProgressBar
 */
public class JallevioProgressBar extends ProgressBar {

    private Drawable loadingDrawable;   //加载动画

    private int sizeType;

    private int colorMode;

    public JallevioProgressBar(Context context) {
        this(context, null, 0);
    }

    public JallevioProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    public JallevioProgressBar(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.JallevioProgressBar, defStyle, 0);
        // The attributes are read by position 0 and 1 of the styleable array, so their order in
        // the declaration matters; a default of 0 means the system drawable is kept.
        sizeType = a.getInteger(0, 0);
        colorMode = a.getInteger(1, 0);
        a.recycle();

        if (sizeType != 0) {
            //删除系统默认的动画
            Drawable d = getIndeterminateDrawable();
            // The old drawable is stopped if it animates, removed, and has its callback cleared,
            // so it no longer refers to this view once the custom one replaces it.
            if (d != null) {
                if (d instanceof AnimationDrawable) {
                    ((AnimationDrawable) d).stop();
                }
                setIndeterminateDrawable(null);
                d.setCallback(null);
            }
            //加载自定义的动画
            switch (sizeType) {
                // Only the sizes 18, 24, 40 and 50 are mapped; any other nonzero size leaves
                // loadingDrawable null, so the bar ends up with no indeterminate drawable.
                case 18:
                    // The 18 size is the only one with a white variant, chosen when colorMode is
                    // 255.
                    if (colorMode == 255) {  //白色
                        loadingDrawable = context.getResources().getDrawable(R.anim.loading_white_anim_18dp);
                    } else {
                        loadingDrawable = context.getResources().getDrawable(R.anim.loading_anim_18dp);
                    }
                    break;
                case 24:
                    loadingDrawable = context.getResources().getDrawable(R.anim.loading_anim_24dp);
                    break;
                case 40:
                    loadingDrawable = context.getResources().getDrawable(R.anim.loading_anim_40dp);
                    break;
                case 50:
                    loadingDrawable = (AnimationDrawable) context.getResources().getDrawable(R.anim.loading_anim_50dp);
                    break;
            }
            setIndeterminateDrawable(loadingDrawable);
        } else {
            // With size 0 the system drawable itself is remembered, so a later
            // setVisibility(VISIBLE) puts it back.
            loadingDrawable = getIndeterminateDrawable();
        }
    }

    /**
     * The same drawable instance is set as both the indeterminate and the progress drawable of the
     * given bar.
     */
    public void applyLoadingDrawable(ProgressBar pBar) {
        pBar.setIndeterminate(true);
        pBar.setIndeterminateDrawable(loadingDrawable);
        pBar.setProgressDrawable(loadingDrawable);
    }

    @Override
    public void setVisibility(int v) {
        // The drawables are swapped before super.setVisibility runs, so the bar never shows with
        // the wrong drawable.
        if (v == View.GONE) {
            applyDrawableResource(this);
        } else if (v == View.VISIBLE) {
            applyLoadingDrawable(this);
        }
        super.setVisibility(v);
    }

    /**
     * 用于载入停止时的图标
     */
    private void applyDrawableResource(ProgressBar pBar) {
        int id;
        // The default branch, which also covers size 0, falls back to the 50dp frame. A size-0 bar
        // therefore shows that frame while GONE and gets the remembered system drawable back when
        // VISIBLE.
        switch (sizeType) {
            case 18:
                id = R.drawable.loading_18dp_00000;
                break;
            case 24:
                id = R.drawable.loading_24dp_00000;
                break;
            case 40:
                id = R.drawable.loading_40dp_00000;
                break;
            case 50:
                id = R.drawable.loading_50dp_00000;
                break;
            default:
                id = R.drawable.loading_50dp_00000;
                break;
        }
        pBar.setIndeterminate(true);
        // A fresh drawable is loaded for each slot rather than sharing one instance as
        // applyLoadingDrawable does.
        pBar.setIndeterminateDrawable(getResources().getDrawable(id));
        pBar.setProgressDrawable(getResources().getDrawable(id));
    }
}
