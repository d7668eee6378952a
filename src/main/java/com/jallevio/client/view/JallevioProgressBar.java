/*
 * A ProgressBar whose custom style attribute picks one of several sized animations to replace the
 * theme's indeterminate drawable.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.jallevio.client.R;

public class JallevioProgressBar extends ProgressBar
{
    public JallevioProgressBar(Context context)
    {
        this(context, null, 0);
    }

    public JallevioProgressBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public JallevioProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JallevioProgressBar, defStyle, 0);
        int size = a.getInteger(R.styleable.JallevioProgressBar_vmallpb_style, 0);
        a.recycle();

        // A value of 0, the default when the attribute is absent, keeps the theme's drawable
        // untouched.
        if (size != 0)
        {
            Drawable drawable = getIndeterminateDrawable();
            if (drawable != null)
            {
                // The old animation is stopped and its callback cleared so it stops driving this
                // view once replaced.
                if (drawable instanceof AnimationDrawable)
                {
                    AnimationDrawable animationDrawable = (AnimationDrawable)drawable;
                    animationDrawable.stop();
                }

                setIndeterminateDrawable(null);
                drawable.setCallback(null);
            }

            // Only 18, 24, 40 and 50 have animations; any other non-zero value, such as 32, leaves
            // the bar with no indeterminate drawable.
            switch (size)
            {
                case 24:
                    drawable = context.getResources().getDrawable(R.anim.jallevio_progressbar_24x24);
                    break;

                case 40:
                    drawable = context.getResources().getDrawable(R.anim.jallevio_progressbar_40x40);
                    break;

                case 18:
                    drawable = context.getResources().getDrawable(R.anim.jallevio_progressbar_18x18);
                    break;

                case 50:
                    drawable = context.getResources().getDrawable(R.anim.jallevio_progressbar_50x50);
                    break;

                default:
                    drawable = null;
                    break;
            }

            setIndeterminateDrawable(drawable);
        }
    }
}
