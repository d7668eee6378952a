/*
 * ImageView whose draw pass catches any exception from the normal drawing and logs it instead of
 * letting it propagate, so that frame may be drawn only partly.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.Logger2;

/**
 * 自定义ImageView<br>
 * 
 */
public class MyImageView extends ImageView
{

    public MyImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        try
        {
            super.onDraw(canvas);
        }
        catch (Exception e)
        {
            Logger2.INSTANCE.e("MyImageView", "MyImageView onDraw Exception");
        }
    }
}
