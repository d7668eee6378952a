/*
 * Fades its children out toward chosen edges. Each child is drawn into its own offscreen layer. A
 * fadeSize-deep strip is then painted over each selected edge with a DST_OUT paint whose gradient
 * runs from opaque at the edge to transparent inward, erasing the child most at the border and not
 * at all fadeSize pixels in. One strip shape, drawn at the top, serves all four edges by rotating
 * the canvas about the view's center. direction is a bit mask (1 top, 2 bottom, 4 left, 8 right),
 * with 0 meaning every edge. The size and shader set in onSizeChanged must exist before the strips
 * land correctly.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jallevio.client.R;
import com.jallevio.client.common.utils.CommonUtils;

/**
 * Description 实现滑动（左右、上下）时边缘淡出效果
 */

public class EdgeFadeLayout extends LinearLayout {
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    /**
     * 淡出距离
     */
    private float fadeSize;

    /**
     * 淡出方向默认为所有方向
     * 按顺序 上下左右
     */
    private int direction;

    /**
     * With DST_OUT only the source alpha matters, so this gradient goes from full erase to no
     * erase and its colour channels have no effect.
     */
    private static final int[] GRADIENT_COLORS = {0xFFFFFFFF, 0x00000000};
    /**
     * Constructor
     * @param context Context
     */
    public EdgeFadeLayout(Context context) {
        this(context, null);
    }

    /**
     * Constructor
     * @param context Context
     * @param attrs AttributeSet
     */
    public EdgeFadeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyleAttr int
     */
    public EdgeFadeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the destination scaled by one minus the paint's alpha, so opaque paint
        // removes child pixels and transparent paint leaves them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EdgeFadeLayout);
        // The attributes are read by index, so the styleable must list the direction first and the
        // fade size second; without a fade size the font12 dimension is used.
        direction = ta.getInt(0, 0);
        fadeSize = ta.getDimension(1,
                CommonUtils.getDimensionPixel(context, R.dimen.font12));
        ta.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The separate layer confines DST_OUT to this child's pixels, so the background and
        // children drawn earlier are not erased.
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        boolean result = super.drawChild(canvas, child, drawingTime);

        // A non-zero mask picks edges by bit, e.g. direction 5 fades only the top and left.
        if ((direction == 0) || ((direction & 1) != 0)) {
            // 上
            canvas.drawRect(0, 0, viewWidth, fadeSize, paint);
        }

        if ((direction == 0) || ((direction & 2) != 0)) {
            // 下
            int sc = canvas.save();
            // A 180-degree turn about the center moves the top strip onto the bottom edge, with
            // the gradient still opaque at the border.
            canvas.rotate(180, viewWidth * 0.5f, viewHeight * 0.5f);
            canvas.drawRect(0, 0, viewWidth, fadeSize, paint);
            canvas.restoreToCount(sc);
        }

        // After a quarter turn about the center the width and height swap. For a 100x300 view,
        // offset is 100, the screen's side edge lies at rotated y=100, and the strip must run from
        // x=-100 to 200 to cover the full 300-pixel height.
        int offset = (viewHeight - viewWidth) >> 1;
        if ((direction == 0) || ((direction & 4) != 0)) {
            // 左
            int sc = canvas.save();
            // The angles swap under RTL, so bit 4 fades the start edge and bit 8 the end edge, not
            // fixed screen sides.
            canvas.rotate(getLayoutDirection() == LAYOUT_DIRECTION_LTR ? 270 : 90,
                    viewWidth * 0.5f, viewHeight * 0.5f);
            // Shifting by offset - 1 puts the strip's opaque row one pixel outside the edge.
            canvas.translate(0, offset - 1);
            canvas.drawRect(0 - offset, 0, viewWidth + offset, fadeSize, paint);
            canvas.restoreToCount(sc);
        }

        if ((direction == 0) || ((direction & 8) != 0)) {
            // 右
            int sc = canvas.save();
            canvas.rotate(getLayoutDirection() == LAYOUT_DIRECTION_LTR ? 90 : 270,
                    viewWidth * 0.5f, viewHeight * 0.5f);
            canvas.translate(0, offset - 1);
            canvas.drawRect(0 - offset, 0, viewWidth + offset, fadeSize, paint);
            canvas.restoreToCount(sc);
        }

        // Restoring the layer composites the faded child back onto the canvas.
        canvas.restoreToCount(layerId);

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The shader spans only 0 to fadeSize on the y axis and is built here once per size
        // change. Drawing before the first size change uses a paint with no shader and zero
        // dimensions.
        paint.setShader(new LinearGradient(0, 0, 0, fadeSize, GRADIENT_COLORS, null,
                Shader.TileMode.CLAMP));
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * 设置淡出方向
     * @param direction int
     */
    public void setDirection(int direction) {
        // It redraws only on an actual change; the shader does not depend on direction, so it is
        // kept.
        if (direction != this.direction) {
            this.direction = direction;
            invalidate();
        }
    }
}
