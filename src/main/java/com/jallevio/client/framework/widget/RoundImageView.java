/*
 * Clips an image view to rounded corners, either one corner or all four by radiusGravity.
 * onSizeChanged records the size, and onDraw builds a new Path from it, clips the canvas and then
 * lets the image draw inside the clip. Radius and gravity come from XML attributes, defaulting to
 * 4dp and all corners.
 */
package com.jallevio.client.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallevio.client.framework.R;

public class RoundImageView extends AppCompatImageView {
    public int viewWidth;
    public int viewHeight;
    /**
     * In pixels; set before init runs, so a view without attributes still has a radius.
     */
    public float cornerRadius = dpToPx(4f);
    /**
     * 0 is top-left, 1 top-right, 2 bottom-left and 3 bottom-right; any other value rounds all
     * corners.
     */
    public int radiusGravity = 4;

    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        // Single-corner builders trace from this origin, while clipAllCorners starts its own
        // contour at (radius, 0).
        path.moveTo(0, 0);

        // Skips clipping when either side is not larger than the radius, which also covers the
        // state before first layout when both sizes are 0.
        if (viewHeight <= cornerRadius || viewWidth <= cornerRadius) {
            super.onDraw(canvas);
            return;
        }

        switch (radiusGravity) {
            case 0:
                clipTopLeft(path);
                break;
            case 1:
                clipTopRight(path);
                break;
            case 2:
                clipBottomLeft(path);
                break;
            case 3:
                clipBottomRight(path);
                break;
            default:
                clipAllCorners(path);
                break;
        }

        // The clip is set before super.onDraw so the image is drawn only inside the path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        if (ta != null) {
            cornerRadius =
                ta.getDimension(R.styleable.RoundImageView_circle_radius, dpToPx(4f));
            // Without attrs the getters fall back to these same defaults.
            radiusGravity = ta.getInt(R.styleable.RoundImageView_radius_gravity, 4);
            ta.recycle();
        }
    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel: 4dp at density 2.75 gives 11.0 + 0.5, truncated to 11.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Traces the rectangle clockwise from the origin, replacing the top-left corner with a
     * quadratic curve whose control point is that corner. With 100×80 and radius 8 it goes to
     * (100,0), (100,80), (0,80) and (0,8), then curves to (8,0).
     */
    public final void clipTopLeft(Path path) {
        path.lineTo(viewWidth, 0);
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(0, viewHeight);
        path.lineTo(0, cornerRadius);
        path.quadTo(0, 0, cornerRadius, 0);
    }

    /**
     * Goes along the top to (width - radius, 0) and curves round the top-right corner before
     * closing the other three edges straight.
     */
    public final void clipTopRight(Path path) {
        path.lineTo(viewWidth - cornerRadius, 0);
        path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(0, viewHeight);
        path.lineTo(0, 0);
    }

    public final void clipBottomLeft(Path path) {
        path.lineTo(viewWidth, 0);
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(cornerRadius, viewHeight);
        path.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
        path.lineTo(0, 0);
    }

    public final void clipBottomRight(Path path) {
        path.lineTo(viewWidth, 0);
        path.lineTo(viewWidth, viewHeight - cornerRadius);
        path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
        path.lineTo(0, viewHeight);
        path.lineTo(0, 0);
    }

    /**
     * Starts a new contour at (radius, 0) and curves each of the four corners with the corner
     * point as the control point.
     */
    public final void clipAllCorners(Path path) {
        path.moveTo(cornerRadius, 0);
        path.lineTo(viewWidth - cornerRadius, 0);
        path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
        path.lineTo(viewWidth, viewHeight - cornerRadius);
        path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
        path.lineTo(cornerRadius, viewHeight);
        path.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
        path.lineTo(0, cornerRadius);
        path.quadTo(0, 0, cornerRadius, 0);
    }
}
