package com.jallevio.client.photo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The record button of the in-app camera (video mode): a red disc whose ring fills up while a
 * video is recorded, full after the longest recording (setTotalTime, 10 s unless set).
 */
public class TakeVideoRingProgress extends View {
    private static final int DEFAULT_TOTAL_SECONDS = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF ringBounds = new RectF();

    private int totalSeconds = DEFAULT_TOTAL_SECONDS;

    private float progress;

    private ValueAnimator animator;

    public TakeVideoRingProgress(Context context) {
        this(context, null);
    }

    public TakeVideoRingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalTime(int seconds) {
        if (seconds > 0) {
            totalSeconds = seconds;
        }
    }

    /**
     * Fills the ring from empty over the total time.
     */
    public void start() {
        stop();
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(totalSeconds * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * Stops filling; the ring keeps what it shows.
     */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Stops filling and empties the ring.
     */
    public void reset() {
        stop();
        progress = 0.0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2.0f;
        float ring = radius / 8.0f;
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setColor(0x66FFFFFF);
        canvas.drawCircle(cx, cy, radius - ring / 2.0f, paint);
        paint.setColor(0xFFCA141D);
        ringBounds.set(cx - radius + ring / 2.0f, cy - radius + ring / 2.0f, cx + radius - ring / 2.0f,
            cy + radius - ring / 2.0f);
        canvas.drawArc(ringBounds, -90.0f, 360.0f * progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, radius - ring * 2.0f, paint);
    }
}
