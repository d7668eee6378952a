/*
 * ImageView whose onDraw catches any exception thrown by the platform drawing and logs it, so that
 * frame skips the image rather than failing the draw pass.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.LogManager;

public class MyImageView extends ImageView {
    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            LogManager.Companion.logInfo("MyImageView", "MyImageView onDraw Exception");
        }
    }

}
