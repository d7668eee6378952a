/*
 * Custom view that fills a quadratic Bézier path with a translucent black anti-aliased paint.
 * onSizeChanged places the start, control and end points and creates the Path. onDraw rebuilds the
 * path from those public fields on each pass, logs the coordinates and draws it. Because the Path
 * is only created on a size change, drawing relies on layout having run first.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import unnamed.LogManager;

/**
 * BottomEdgeView
 */
public class BottomEdgeView extends View {
    /**
     * mPaint
     */
    public Paint paint;

    /**
     * 路径
     */
    public Path path;

    /**
     * mViewHeight
     */
    public float viewHeight;

    /**
     * 起点、控制点、终点坐标
     */
    public float startX, startY, flagX, flagY, endX, endY;

    /**
     * BottomEdgeView
     * @param context context
     */
    public BottomEdgeView(Context context) {
        super(context);
        // All three constructors set up the same paint; the colour string is ARGB, so the leading
        // 1c is a low alpha over black.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#1c000000"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * BottomEdgeView
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public BottomEdgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#1c000000"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * BottomEdgeView
     * @param context context
     * @param attrs attrs
     */
    public BottomEdgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#1c000000"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * onSizeChanged
     * @param w w
     * @param h h
     * @param oldw oldw
     * @param oldh oldh
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // All three points start on the bottom row, so the curve stays flat until a caller moves
        // the control point. For a 200 by 40 view they are (0,40), (100,40) and (200,40).
        startX = 0;
        startY = h;
        viewHeight = h;
        endX = w;
        endY = h;
        flagX = w / 2F;
        flagY = h;
        path = new Path();
    }

    /**
     * onDraw
     * @param canvas canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resetting reuses the one Path from onSizeChanged instead of allocating a new one each
        // frame.
        path.reset();
        path.moveTo(startX, startY);
        path.quadTo(flagX, flagY, endX, endY);
        LogManager.getInstance().logInfo("BottomEdgeView", " onDraw  mStartPointX " + startX + "mStartPointY :" + startY +
                "mFlagPointX = " + flagX + "mFlagPointY : " + flagY + "mEndPointX:" + endX + "mEndPointY : " + endY);
        canvas.drawPath(path, paint);
    }
}
