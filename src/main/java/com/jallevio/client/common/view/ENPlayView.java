/*
 * Custom View that draws a round play button as an outer circle plus a stroked shape chosen by a
 * progress value. The constructor reads colors and line widths from the play styleable and builds
 * paints and empty paths. onSizeChanged must run before onDraw, because it computes the center,
 * unit size, arc rectangles and triangle outline that drawing reads.
 */
package com.jallevio.client.common.view;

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

import com.jallevio.client.R;

import unnamed.Logger2;

/**
 * 播放状态按钮
 */

public class ENPlayView extends View {
    private Paint playPaint;
    private Paint circlePaint;
    private int viewWidth;
    private int viewHeight;
    private int centerX;
    private int centerY;
    private int currentState = 1;
    private int duration;
    private Path segmentPath;
    /**
     * Read by onDraw: negative values select the paused bars, 0 to 0.8 the transition stages, and
     * above 0.8 the full triangle; it starts at 1.
     */
    private float progress = 1;
    private Path trianglePath;
    private int unitSize;
    private PathMeasure pathMeasure;
    private RectF smallArcRect;
    private RectF circleRect;
    private float pathLength;

    public ENPlayView(Context context) {
        this(context, null);
        Logger2.instance.log(true, "ENPlayView", "ENPlayView[" + context + "]");

    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logger2.instance.log(true, "ENPlayView", "ENPlayView[" + context + "]" + "[" + attrs + "]");

        TypedArray actionbarTypedArray = context.obtainStyledAttributes(attrs, R.styleable.play);
        int playColor = actionbarTypedArray.getColor(R.styleable.play_playColor, 0xffffffff);
        int circleColor = actionbarTypedArray.getColor(R.styleable.play_circleColor, 0xfffafafa);
        int playLineWidth = actionbarTypedArray.getInteger(R.styleable.play_playLineWidth, dpToPx(4));
        int circleLineWidth = actionbarTypedArray.getInteger(R.styleable.play_circleLineWidth, dpToPx(4));
        actionbarTypedArray.recycle();

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        playPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        playPaint.setStyle(Paint.Style.STROKE);
        playPaint.setStrokeCap(Paint.Cap.ROUND);
        playPaint.setColor(playColor);
        playPaint.setStrokeWidth(playLineWidth);
        playPaint.setPathEffect(new CornerPathEffect(1));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(circleLineWidth);

        trianglePath = new Path();

        segmentPath = new Path();
        pathMeasure = new PathMeasure();

        duration = 1200;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Logger2.instance.log(true, "ENPlayView", "onSizeChanged[" + w + "][" + h + "][" + oldw + "][" + oldh + "]");
        super.onSizeChanged(w, h, oldw, oldh);

        // The drawn circle uses 90% of the view: a 200x200 view gives viewWidth 180 and a circle
        // of radius 90 around (100,100).
        this.viewWidth = w * 9 / 10;
        this.viewHeight = h * 9 / 10;
        // Integer division by 4dp in pixels: at density 2, dpToPx(4) is 8, so viewWidth 180 gives
        // unitSize 22, not 22.5.
        unitSize = viewWidth / dpToPx(4);
        centerX = w / 2;
        centerY = h / 2;

        smallArcRect = new RectF(centerX - unitSize, centerY + unitSize * 0.6f, centerX + unitSize, centerY + unitSize * 2.6f);
        circleRect = new RectF(centerX - viewWidth / 2, centerY - viewHeight / 2, centerX + viewWidth / 2, centerY + viewHeight / 2);

        //初始化三角形
        trianglePath.reset();
        // The outline starts at the lower-left vertex, rises 3.6 units up the left edge and runs
        // across to the right tip on the center line, so PathMeasure distances count from that
        // lower-left corner.
        trianglePath.moveTo(centerX - unitSize, centerY + unitSize * 1.8f);
        trianglePath.lineTo(centerX - unitSize, centerY - unitSize * 1.8f);
        trianglePath.lineTo(centerX + unitSize, centerY);
        trianglePath.close();

        //初始化测量PathMeasure
        pathMeasure.setPath(trianglePath, false);
        pathLength = pathMeasure.getLength();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger2.instance.log(true, "ENPlayView", "onDraw[" + canvas + "]");
        super.onDraw(canvas);

        //绘制外圆圈
        canvas.drawCircle(centerX, centerY, viewWidth / 2, circlePaint);


        if (progress < 0) {
            //暂停态
            canvas.drawLine(centerX + unitSize, centerY - unitSize * 1.6f + unitSize * 10 * (progress), centerX + unitSize, centerY + unitSize * 1.6f + unitSize * 10 * (progress), playPaint);
            canvas.drawLine(centerX - unitSize, centerY - unitSize * 1.6f, centerX - unitSize, centerY + unitSize * 1.6f, playPaint);
            //绘制整个外圆
            canvas.drawArc(circleRect, -105, 360, false, playPaint);

        } else if (progress <= 0.3) {
            //第一阶段，保留小弧线，直线不动，圆点画弧线
            canvas.drawLine(centerX + unitSize, centerY - unitSize * 1.6f + unitSize * 3.2f / (0.3f) * progress, centerX + unitSize, centerY + unitSize * 1.6f, playPaint);
            canvas.drawLine(centerX - unitSize, centerY - unitSize * 1.6f, centerX - unitSize, centerY + unitSize * 1.6f, playPaint);
            if (progress != 0) {
                //第一阶段，画出弧线
                canvas.drawArc(smallArcRect, 0, 600 * progress, false, playPaint);
            }
            //第一阶段，画出外圆
            canvas.drawArc(circleRect, -105 + progress * 360, (1 - progress) * 360, false, playPaint);

        } else if (progress <= 0.6) {
            //第二阶段，直线不变，弧动成直线并移至最上方
            canvas.drawArc(smallArcRect, 600 * (progress - 0.3f), 180 - 600 * (progress - 0.3f), false, playPaint);
            segmentPath.reset();
            // Segment end grows from 0.38 to 0.80 of the outline across this stage (0.42/0.3 per
            // unit), starting just past the lower-left corner at 0.02.
            pathMeasure.getSegment(pathLength * 0.02f, pathLength * 0.38f + pathLength * 0.42f / (0.3f) * (progress - 0.3f), segmentPath, true);
            canvas.drawPath(segmentPath, playPaint);
            //第二阶段，画出外圆
            canvas.drawArc(circleRect, -105 + progress * 360, (1 - progress) * 360, false, playPaint);

        } else if (progress <= 0.8) {
            //第三阶段，形成倒三角
            segmentPath.reset();
            // Both ends slide forward by the same amount, keeping a window of 0.78 of the outline;
            // at 0.8 it covers 0.22 to 1.0.
            pathMeasure.getSegment(pathLength * 0.02f + pathLength * 0.2f / 0.2f * (progress - 0.6f), pathLength * 0.8f + pathLength * 0.2f / (0.2f) * (progress - 0.6f), segmentPath, true);
            canvas.drawPath(segmentPath, playPaint);
            //第三阶段，画完外圆
            canvas.drawArc(circleRect, -105 + progress * 360, (1 - progress) * 360, false, playPaint);


        } else {
            //第四阶段，形成三角形
            segmentPath.reset();
            // For progress up to 1 the start is zero or negative, and PathMeasure pins it to 0, so
            // the whole triangle is drawn; no playPaint outer arc is drawn in this stage.
            pathMeasure.getSegment(unitSize * 10 * (progress - 1), pathLength, segmentPath, true);
            canvas.drawPath(segmentPath, playPaint);
        }
    }

    public int getCurrentState() {
        Logger2.instance.trace("ENPlayView", "getCurrentState");
        return currentState;
    }

    public void setDuration(int duration) {
        Logger2.instance.log(true, "ENPlayView", "setDuration[" + duration + "]");
        this.duration = duration;
    }

    private int dpToPx(int dp) {
        Logger2.instance.log(true, "ENPlayView", "dp2px[" + dp + "]");
        // Scales by the display density and truncates: 4dp at density 1.5 gives 6.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
