/*
 * LinearLayout that fades each child out towards chosen edges. Every child is drawn into its own
 * offscreen layer. Gradient strips painted in DST_OUT mode then erase the child's pixels near the
 * edges, fully at the edge and not at all fadeLength away. direction is a bit mask: 1 top, 2
 * bottom, 4 start, 8 end, and 0 means all four. onSizeChanged stores the size and builds the
 * gradient that drawChild relies on.
 */
package com.jallevio.client.framework.view;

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

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * EdgeFadeLayout
 */
public class EdgeFadeLayout extends LinearLayout {

    /**
     * 梯度颜色
     */
    public static final int[] GRADIENT_COLORS = new int[] {
        0xFFFFFFFF, 0x0
    };

    /**
     * fadePaint
     */
    public Paint fadePaint;

    /**
     * fadeLength
     */
    public float fadeLength;

    /**
     * width
     */
    public int width;

    /**
     * height
     */
    public int height;

    /**
     * direction
     */
    public int direction;

    /**
     * EdgeFadeLayout
     * @param context context
     */
    public EdgeFadeLayout(Context context) {
        this(context, null);
    }

    /**
     * EdgeFadeLayout
     * @param context context
     * @param attrs attrs
     */
    public EdgeFadeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * EdgeFadeLayout
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public EdgeFadeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * initAttributes
     * @param context context
     * @param attrs attrs
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fadePaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes destination alpha in proportion to source alpha, so the opaque end of
        // the gradient erases fully and the transparent end leaves the child untouched.
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        final TypedArray a = context.obtainStyledAttributes(
            attrs, R.styleable.EdgeFadeLayout);
        direction = a.getInt(R.styleable.EdgeFadeLayout_fade_direction, 0);

        // When unset, the length defaults to the font12 dimension in pixels.
        fadeLength = a.getDimension(R.styleable.EdgeFadeLayout_fade_length,
            BaseUtils.getDimenPixelSize(context, R.dimen.font12));

        a.recycle();
    }

    /**
     * drawChild
     * @param canvas canvas
     * @param child child
     * @param drawingTime drawingTime
     * @return boolean
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // A fresh transparent layer per child means only this child's pixels are erased, not the
        // background or children drawn earlier.
        final int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        final boolean more = super.drawChild(canvas, child, drawingTime);

        if (direction == 0 || (direction & 0x01) != 0) {
            canvas.drawRect(0, 0, width, fadeLength, fadePaint);
        }
        if (direction == 0 || (direction & 0x02) != 0) {
            int save = canvas.save();
            // Turning the canvas 180 degrees about the centre lets the same top strip and downward
            // gradient cover the bottom edge.
            canvas.rotate(180f, width * 0.5f, height * 0.5f);
            canvas.drawRect(0, 0, width, fadeLength, fadePaint);
            canvas.restoreToCount(save);
        }
        // Rotating a non-square view 90 degrees about its centre leaves the rotated top edge
        // (height - width) / 2 beyond the real side, so the strip is shifted in and widened by
        // that amount. For width 100 and height 300, above is 100, giving a strip from -100 to 200
        // that spans the full height, shifted by 99 to overlap the edge by one pixel.
        int above = (height - width) >> 1;
        if (direction == 0 || (direction & 0x04) != 0) {
            int save = canvas.save();
            // 270 degrees lands the strip on the left and 90 on the right, so in a right-to-left
            // layout bit 4 still marks the start edge.
            canvas.rotate(getLayoutDirection() == LAYOUT_DIRECTION_LTR
                ? 270f : 90f, width * 0.5f, height * 0.5f);
            canvas.translate(0, above - 1);
            canvas.drawRect(0 - above, 0, width + above, fadeLength, fadePaint);
            canvas.restoreToCount(save);
        }
        if (direction == 0 || (direction & 0x08) != 0) {
            int save = canvas.save();
            canvas.rotate(getLayoutDirection() == LAYOUT_DIRECTION_LTR
                ? 90f : 270f, width * 0.5f, height * 0.5f);
            canvas.translate(0, above - 1);
            canvas.drawRect(0 - above, 0, width + above, fadeLength, fadePaint);
            canvas.restoreToCount(save);
        }
        canvas.restoreToCount(layerId);
        return more;
    }

    /**
     * onSizeChanged
     * @param w w
     * @param h h
     * @param oldW oldW
     * @param oldH oldH
     */
    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The gradient runs from opaque at y 0 to transparent at fadeLength, and every edge reuses
        // it by rotating the canvas.
        fadePaint.setShader(new LinearGradient(0, 0, 0, fadeLength,
            GRADIENT_COLORS, null, Shader.TileMode.CLAMP));
        width = w;
        height = h;
    }

    /**
     * dispatchDraw
     * @param canvas canvas
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * onDraw
     * @param canvas canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * setDirection
     * @param direction direction
     */
    public void setDirection(int direction) {
        // Redraws only when the mask actually changes.
        if (direction != this.direction) {
            this.direction = direction;
            invalidate();
        }
    }
}
