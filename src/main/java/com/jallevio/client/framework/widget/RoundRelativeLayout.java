/*
 * Clips a RelativeLayout's drawing to rounded corners, either the top two or all four, by
 * radiusLocation. onSizeChanged records the size, and onDraw builds the path and clips the canvas
 * before super.onDraw. readAttributes clears the will-not-draw flag so onDraw is called for this
 * view group at all.
 */
package com.jallevio.client.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

public class RoundRelativeLayout extends RelativeLayout {
    private static final int RADIUS_LOCATION_TOP = 0;
    private static final int RADIUS_LOCATION_ALL_DIR = 1;

    public float cornerRadius;
    /**
     * Values other than the two constants fall to the default branch and round the top corners.
     */
    public int radiusLocation = RADIUS_LOCATION_TOP;
    public int viewWidth;
    public int viewHeight;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // No clipping when either side is not larger than the radius, including before first
        // layout when both sizes are 0.
        if (viewHeight <= cornerRadius || viewWidth <= cornerRadius) {
            super.onDraw(canvas);
            return;
        }

        Path path = new Path();
        path.moveTo(0, 0);

        switch (radiusLocation) {
            default:
            case RADIUS_LOCATION_TOP:
                clipTopCorners(path);
                break;
            case RADIUS_LOCATION_ALL_DIR:
                clipAllCorners(path);
                break;
        }

        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * Rounds only the top two corners and keeps the bottom edge square, starting its own contour
     * at (radius, 0).
     */
    public final void clipTopCorners(Path path) {
        path.moveTo(cornerRadius, 0);
        path.lineTo(viewWidth - cornerRadius, 0);
        path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(0, viewHeight);
        path.lineTo(0, cornerRadius);
        path.quadTo(0, 0, cornerRadius, 0);
    }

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

    public final void readAttributes(Context context, AttributeSet attrs) {
        // View groups skip onDraw unless this flag is cleared, so without it the clipping would
        // never run.
        setWillNotDraw(false);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        if (ta != null) {
            cornerRadius =
                ta.getDimension(R.styleable.RoundView_radius_size, BaseUtils.dpToPx(getContext(), 24f));
            radiusLocation = ta.getInt(R.styleable.RoundView_radius_location, RADIUS_LOCATION_TOP);
            ta.recycle();
        }
    }
}
