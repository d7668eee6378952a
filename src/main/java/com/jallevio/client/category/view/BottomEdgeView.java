/*
 * Draws a translucent filled quadratic curve along the view's bottom edge. The curve bulges upward
 * while a drag moves up and eases back flat on release. onSizeChanged places the start, end and
 * control points on the bottom line, so nothing is visible at rest. handleTouch, fed touch events
 * by its caller, moves only the control point's Y. The release animation drives that same Y back
 * down, and onDraw rebuilds the path from these fields on every frame.
 */
package com.jallevio.client.category.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.logmaker.LogMaker;

/**
 * 分类底部弧形边缘view控件
 *
 */

public class BottomEdgeView extends View {
    // 圆弧路径.
    private Path mPath;
    private Paint mPaint;

    // 起始点坐标,终止点坐标,拐点坐标.
    private float mStartPointX, mStartPointY;
    private float mEndPointX, mEndPointY;
    private float mFlagPointX, mFlagPointY;
    private float mWidth, mHeight;
    /**
     * Y where the current gesture started. A value of 0 means no start has been recorded yet; it
     * is reset to 0 when the gesture ends.
     */
    private float mTouchDownY;

    public BottomEdgeView(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#1c000000"));
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public BottomEdgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#1c000000"));
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public BottomEdgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#1c000000"));
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * All three points lie at y = h, so the quadratic is a straight line on the bottom edge until
     * a drag lifts the control point. The control X is fixed at the horizontal centre.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 设置起始点左边和终点坐标
        mStartPointX = 0;
        mStartPointY = h;
        mWidth = w;
        mHeight = h;
        mEndPointX = w;
        mEndPointY = h;
        // 设置拐点坐标
        mFlagPointX = w / 2;
        mFlagPointY = h;
        // 初始化路径.
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 重置路径1.
        mPath.reset();
        // 画贝塞尔曲线
        mPath.moveTo(mStartPointX, mStartPointY);
        // The filled region lies between this curve and the straight bottom chord. A quadratic's
        // midpoint sits halfway to its control point: with the control at h-200, the peak is at
        // 0.25h + 0.5(h-200) + 0.25h = h-100, so 100 px above the edge.
        mPath.quadTo(mFlagPointX, mFlagPointY, mEndPointX, mEndPointY);
        LogMaker.debug("BottomEdgeView", " onDraw "+" mStartPointX "+mStartPointX+"mStartPointY :"+mStartPointY+"mFlagPointX = "+mFlagPointX+"mFlagPointY : "+mFlagPointY+"mEndPointX:"+mEndPointX+"mEndPointY : "+mEndPointY);
        // 画路径1
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Always returns true, so the caller treats every event as consumed. The event's Y is used
     * as-is as this view's coordinate.
     */
    public boolean handleTouch(MotionEvent event) {

        // 获得拐点坐标y
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_BUTTON_PRESS:
                mTouchDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 设置坐标(此处的Y坐标值时动态的)
                mFlagPointY = (int) event.getY();
                // If no ACTION_DOWN was recorded, the first MOVE becomes the start point, so the
                // drag distance begins at 0.
                if (mTouchDownY == 0) {
                    mTouchDownY = mFlagPointY;
                }
                // Example: down at 500, move to 380 gives moveHeight 120 and a control Y of
                // mHeight-120. A move to 250 gives 250, which is capped at mHeight-200. Any
                // downward drag keeps the curve flat at mHeight.
                float moveHeight = mTouchDownY - mFlagPointY;
                if (moveHeight > 0) {

                    if (moveHeight >= 200) { // 上拉超过控制高度后固定拐点高度
                        mFlagPointY = mHeight - 200;
                    } else {
                        mFlagPointY = mHeight - moveHeight;
                    }
                } else {
                    mFlagPointY = mHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Clears the start so the next gesture records a fresh one, then animates from the
                // current control Y back down to the bottom edge.
                mTouchDownY = 0;
                animateFlagPoint(mFlagPointY, mHeight);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 拐点坐标y执行动画
     */
    private void animateFlagPoint(float originalY, float bottom) {

        ValueAnimator animator = ValueAnimator.ofFloat(originalY, bottom);

        // A single non-repeating run of 1000 ms; the repeat mode has no effect with a repeat count
        // of 0.
        animator.setDuration(1000);
        animator.setStartDelay(0);
        animator.setRepeatCount(0);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each animation frame writes the interpolated Y into the control point and
                // requests a redraw, so onDraw draws the flattening curve.
                mFlagPointY = (Float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
