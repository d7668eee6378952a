/*
 * ImageView whose animation-list drawable, if it has one, runs while the view is VISIBLE and stops
 * when the view is hidden; the override of setVisibility drives this.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 框架加载动画
 *
 */
public class LoadingView extends ImageView {
    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The drawable comes from the layout attributes that the super constructor applies. If it
        // is not an AnimationDrawable, the field stays null and the next line sets a null image.
        if (getDrawable() instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) getDrawable();
        }
        setImageDrawable(animationDrawable);
    }

    private AnimationDrawable animationDrawable;

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        } else {
            // INVISIBLE and GONE both stop the animation.
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }
}
