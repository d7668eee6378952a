/*
 * Clips an image view to a shape with rounded top corners and square bottom corners before the
 * image is drawn. onLayout caches the view size that onDraw uses to build the clip path, so
 * nothing is clipped before the first layout.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.huawei.uikit.phone.hwimageview.widget.HwImageView;

/**
 * 图片的上部分设置圆角
 */
public class RoundImageView extends HwImageView {

    /**
     * Corner radius in pixels, 30 unless setTopRadius changes it; a new value applies from the
     * next draw.
     */
    private int topRadius = 30;

    private float width;
    private float height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public void onDraw(Canvas canvas) {
        // When either side is not larger than the radius, the image is drawn unclipped.
        if (width > topRadius && height > topRadius) {//确保宽度大于最小值，不然会显示异常
            Path path = new Path();
            // Each top corner is a quadratic curve with its control point at the corner itself,
            // starting and ending topRadius pixels away along the two edges.
            path.moveTo(topRadius, 0);
            path.lineTo(width - topRadius, 0);
            path.quadTo(width, 0, width, topRadius);
            path.lineTo(width, height);
            path.lineTo(0, height);
            path.lineTo(0, topRadius);
            path.quadTo(0, 0, topRadius, 0);

            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    public void setTopRadius(int topRadius) {
        this.topRadius = topRadius;
    }

}
