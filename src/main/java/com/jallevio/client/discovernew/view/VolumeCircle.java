package com.jallevio.client.discovernew.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Draws a volume ring: a faint full circle of 18 dp radius with a 2 dp stroke, overlaid by a
 * rounded arc that starts at twelve o'clock and sweeps the angle given to setProgress(). The
 * radius is fixed in dp and does not follow the view's size, and the center is updated in
 * onSizeChanged().
 */
public class VolumeCircle extends View {
    private Paint paint;
    private static final int RADIUS = 18;
    private float circleRadius;
    private static final int STROKE_WIDTH = 2;
    private float ringWidth;
    /**
     * Arc length in degrees, not a fraction; 0 draws only the background ring.
     */
    private float sweepAngel;
    /**
     * Minus 90 degrees puts the arc's start at the top of the circle.
     */
    private static final int START_ANGLE = -90;
    private int startAngel;
    private int centerX;
    private int centerY;

    public VolumeCircle(Context context) {
        super(context);
        init();
    }

    public VolumeCircle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VolumeCircle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleRadius = BaseUtils.dpToPx(getContext(), RADIUS);
        ringWidth = BaseUtils.dpToPx(getContext(), STROKE_WIDTH);
        startAngel = START_ANGLE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.white_twenty));
        paint.setStrokeWidth(ringWidth);
        canvas.drawCircle(centerX, centerY, circleRadius, paint);
        paint.setColor(getResources().getColor(R.color.color_c94));
        paint.setStrokeCap(Paint.Cap.ROUND);

        // A positive sweep runs clockwise; setProgress(180) fills the right half, from twelve to
        // six o'clock.
        canvas.drawArc(centerX - circleRadius, centerY - circleRadius, centerX + circleRadius, centerY + circleRadius, startAngel, sweepAngel, false, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size change the center stays at (0, 0), so a draw before layout is
        // centered on the top-left corner.
        centerX = w / 2;
        centerY = h / 2;
    }

    /**
     * Stores the sweep without clamping and requests a redraw.
     */
    public void setProgress(float angel) {
        this.sweepAngel = angel;
        invalidate();
    }
}
