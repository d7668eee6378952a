/*
 * Custom view that draws a play-style animation: a background circle under a foreground stroke
 * whose shape is chosen by progress in five bands. These are below 0, up to 0.3, up to 0.6, up to
 * 0.8, and above. onSizeChanged derives all geometry that onDraw reads: centre, box, unit, the two
 * rects, and the triangle path and its length. Because of this, onDraw depends on a size change
 * having happened first. Within this class, nothing changes progress or state, and duration is
 * only stored.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jallevio.client.product.R;

public class ENPlayView extends View {

    public RectF circleRect;
    public RectF arcRect;
    public Path trianglePath;
    public Paint linePaint;
    public Paint bgPaint;

    public int lineColor;
    public int bgLineColor;
    public int lineWidth;
    public int bgLineWidth;

    public Path segmentPath;
    public PathMeasure pathMeasure;
    public float pathLength;

    public int state = 1;
    /**
     * The starting value 1 selects the last band, where the segment spans 0 to pathLength, so the
     * whole triangle is drawn.
     */
    public float progress = 1;

    public int centerX, centerY;
    public int duration;
    public int boxWidth, boxHeight;
    public int unit;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both widths are read as plain integers and used directly as pixel stroke widths,
        // defaulting to 4 dp converted to pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.play);
        lineColor = ta.getColor(R.styleable.play_play_line_color, 0xffffffff);
        bgLineColor = ta.getColor(R.styleable.play_play_bg_line_color, 0xfffafafa);
        lineWidth = ta.getInteger(R.styleable.play_play_line_width, dpToPx(4));
        bgLineWidth = ta.getInteger(R.styleable.play_play_bg_line_width, dpToPx(4));
        ta.recycle();

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        // Only the foreground paint rounds path corners, which softens the triangle's joints.
        linePaint.setPathEffect(new CornerPathEffect(1));

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setColor(bgLineColor);
        bgPaint.setStrokeWidth(bgLineWidth);

        trianglePath = new Path();
        segmentPath = new Path();
        pathMeasure = new PathMeasure();

        duration = 1200;
    }

    public final int dpToPx(int dp) {
        // The conversion truncates, e.g. on a density of 2.0, dpToPx(4) gives 8.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public int getCurrentState() {
        return this.state;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius uses boxWidth only; boxHeight matters only for circleRect's vertical extent.
        canvas.drawCircle(centerX, centerY, (float) boxWidth / 2, bgPaint);
        if (progress < 0) {
            // Below 0, the right bar is shifted by unit*10*progress, e.g. progress -0.1 lifts it
            // by one unit. The left bar and a full ring starting at -105 degrees stay fixed.
            canvas.drawLine(centerX + unit,
                    centerY - unit * 1.6f + unit * 10 * progress,
                    centerX + unit,
                    centerY + unit * 1.6f + unit * 10 * progress,
                    linePaint);

            canvas.drawLine(centerX - unit,
                    centerY - unit * 1.6f,
                    centerX - unit,
                    centerY + unit * 1.6f,
                    linePaint);

            canvas.drawArc(circleRect, -105, 360, false, linePaint);

        } else if (progress <= 0.3) {
            // From 0 to 0.3, the right bar's top slides down by 3.2u/0.3*progress, reaching the
            // bar's bottom (3.2 units) at 0.3, so the bar shrinks to a point.
            canvas.drawLine(centerX + unit,
                    centerY - unit * 1.6f + unit * 3.2f / (float) 0.3 * progress,
                    centerX + unit,
                    centerY + unit * 1.6f,
                    linePaint);

            canvas.drawLine(centerX - unit,
                    centerY - unit * 1.6f,
                    centerX - unit,
                    centerY + unit * 1.6f,
                    linePaint);

            if (progress != 0) {
                // The small arc under the bars grows by 600 degrees per unit of progress, reaching
                // 180 degrees at 0.3. At exactly 0 it would have no sweep, so it is skipped.
                canvas.drawArc(arcRect, 0, 600f * progress, false, linePaint);
            }

            // The ring's start rotates by 360*progress while its sweep shrinks to
            // 360*(1-progress), e.g. 252 degrees at 0.3.
            canvas.drawArc(circleRect, -105 + progress * 360, (360) * (1 - progress), false, linePaint);

        } else if (progress <= 0.6) {

            // From 0.3 to 0.6, the arc's start moves from 0 to 180 degrees as its sweep falls from
            // 180 to 0, so it retracts.
            canvas.drawArc(arcRect, 600f * (progress - (float) 0.3), 180 - 600f * (progress - (float) 0.3), false, linePaint);

            segmentPath.reset();
            // The triangle segment runs from 2% of its length to an end growing from 38% to 80%
            // (0.38 + 0.42) at progress 0.6.
            pathMeasure.getSegment(pathLength * 0.02f,
                    pathLength * 0.38f + pathLength * 0.42f / (float) 0.3 * (progress - (float) 0.3),
                    segmentPath,
                    true);
            canvas.drawPath(segmentPath, linePaint);

            canvas.drawArc(circleRect, -105 + progress * 360, (360) * (1 - progress), false, linePaint);

        } else if (progress <= 0.8) {
            segmentPath.reset();
            // From 0.6 to 0.8, both ends advance by 20% of the length: the start goes from 2% to
            // 22% and the end from 80% to 100%.
            pathMeasure.getSegment(pathLength * 0.2f / (float) 0.2 * (progress - 0.6f) + pathLength * 0.02f,
                    pathLength * 0.8f + pathLength * 0.2f / (float) 0.2 * (progress - 0.6f),
                    segmentPath,
                    true);
            canvas.drawPath(segmentPath, linePaint);

            canvas.drawArc(circleRect, -105 + progress * 360, (360) * (1 - progress), false, linePaint);

        } else {
            segmentPath.reset();
            // Above 0.8, the start is unit*10*(progress-1), negative until it reaches 0 at
            // progress 1. No ring is drawn in this band.
            pathMeasure.getSegment((unit * 10) * (progress - 1), pathLength, segmentPath, true);
            canvas.drawPath(segmentPath, linePaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The box is 90% of the view, and unit divides it by 4 dp in pixels. For example, w=200 at
        // density 2 gives boxWidth 180 and unit 180/8 = 22 by integer division.
        boxWidth = w * 9 / 10;
        boxHeight = h * 9 / 10;
        unit = boxWidth / dpToPx(4);
        centerX = w / 2;
        centerY = h / 2;

        // A 2-unit square spanning centerY+0.6u to +2.6u, so its arc centres on centerY+1.6u, the
        // bars' bottom end.
        arcRect = new RectF(
                centerX - unit,
                centerY + unit * 0.6f,
                centerX + unit,
                centerY + unit * 2.6f);

        circleRect = new RectF(
                centerX - boxWidth / 2,
                centerY - boxHeight / 2,
                centerX + boxWidth / 2,
                centerY + boxHeight / 2);

        trianglePath.reset();
        // The triangle's vertical edge is at centerX-unit, from +1.8u to -1.8u, with its apex at
        // centerX+unit on the centre line.
        trianglePath.moveTo(centerX - unit, centerY + unit * 1.8f);
        trianglePath.lineTo(centerX - unit, centerY - unit * 1.8f);
        trianglePath.lineTo(centerX + unit, centerY);
        trianglePath.close();

        pathMeasure.setPath(trianglePath, false);
        // The length is cached so onDraw can turn fractions into segment distances without
        // measuring on every frame.
        pathLength = pathMeasure.getLength();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

}
