/*
 * Draws a faint ring fitted into the view and, in loading state, a quarter arc that a
 * ValueAnimator spins once per second. start() replaces any running animator and sets state 1.
 * reset() stops it and goes back to state 0 at angle 0. release() only stops the animation, so a
 * view released while loading keeps drawing its arc, frozen at the last angle.
 */
package com.jallevio.client.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The video players' loading mark: a faint ring with a bright arc that turns while loading.
 * State 0 is idle (ready to start), 1 is loading.
 */
public class ENDownloadView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF arcRect = new RectF();

    private ValueAnimator animator;

    private int state = 0;

    private float angle = 0;

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4dp turned into pixels; e.g. at density 2.0 it is 8px.
        float lineWidth = 4 * context.getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(lineWidth);
        // Alpha 0x66 keeps the ring faint under the opaque arc.
        bgPaint.setColor(0x66ffffff);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(lineWidth);
        arcPaint.setColor(0xffffffff);
    }

    public int getCurrentState() {
        return state;
    }

    public void start() {
        // Stops any earlier animator first, so a second start does not leave two animators
        // updating angle.
        release();
        state = 1;
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        // Infinite and linear, so the arc turns at a steady 360 degrees per second.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                angle = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void reset() {
        release();
        state = 0;
        angle = 0;
        invalidate();
    }

    public void release() {
        if (animator != null) {
            // Listeners are removed before cancel so no late update can write angle or redraw.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so the circle is inset by a stroke width to keep it
        // inside the view.
        float inset = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        if (size <= 0) {
            return;
        }
        // E.g. a 100x60 view with an 8px stroke gives size 60-16=44, left (100-44)/2=28 and top 8.
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        arcRect.set(left, top, left + size, top + size);
        canvas.drawOval(arcRect, bgPaint);
        if (state == 1) {
            // Starting at angle-90 puts angle 0 at the top, because canvas angles start at three
            // o'clock; the arc sweeps 90 degrees clockwise.
            canvas.drawArc(arcRect, angle - 90, 90, false, arcPaint);
        }
    }
}
