/*
 * A VideoView that logs each construction and measures itself to exactly the width and height
 * sizes carried by the parent's measure specs, without calling the VideoView measuring logic. All
 * three constructors pass their arguments to VideoView and log the same message.
 */
package com.jallevio.client.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import unnamed.Logger2;

public class CustomVideoView extends VideoView {
    public CustomVideoView(Context context) {
        super(context);
        Logger2.INSTANCE.info("CustomVideoView", "CustomVideoView");
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logger2.INSTANCE.info("CustomVideoView", "CustomVideoView");
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Logger2.INSTANCE.info("CustomVideoView", "CustomVideoView");
    }

    // Fill the size offered by the parent instead of keeping the video's aspect ratio.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }
}
