/*
 * Fades the edges of its children to transparency by erasing them with a gradient. Each child is
 * drawn into its own offscreen layer, and then a strip filled with an opaque-to-transparent
 * gradient is painted over the chosen edges in DST_OUT mode. One vertical gradient serves all four
 * edges, because the canvas is rotated about the view centre to reach the bottom and side edges.
 * onSizeChanged records the size and builds the shader, so it must run before the first draw.
 */
package com.jallevio.client.common.view;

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
import com.jallevio.client.common.util.CommonUtils2;

/**
 边缘渐变效果Layout
 */
public class EdgeFadeLayout extends LinearLayout {
    /**
     边缘渐变高度
     */
    private float fadeSize;
    /**
     渐变颜色数组
     */
    private static final int[] gradientColors = {0xffffffff, 0x00000000};
    /**
     渐变方向
     */
    private int direction;
    /**
     * DST_OUT keeps destination alpha times one minus source alpha, so the opaque end of the
     * gradient clears child pixels fully and the transparent end leaves them intact.
     */
    private Paint paint;
    private int viewWidth;
    private int viewHeight;


    public EdgeFadeLayout(final Context context) {
        this(context, null);
    }

    public EdgeFadeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public EdgeFadeLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(final Context context, final AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EdgeFadeLayout);
        // Attribute index 0 is the direction bit mask; its default of 0 fades all four edges.
        direction = array.getInt(0, 0);
        fadeSize = array.getDimension(1, CommonUtils2.getDimension(context, R.dimen.font12));
        array.recycle();
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The gradient spans only y=0 to y=fadeSize, and CLAMP keeps it transparent beyond that,
        // so the strip erases nothing past fadeSize.
        paint.setShader(new LinearGradient(0, 0, 0, fadeSize, gradientColors, null,
                Shader.TileMode.CLAMP));
    }

    /**
     设置渐变方向
     */
    public void setDirection(final int direction) {
        if (direction != this.direction) {
            this.direction = direction;
            invalidate();
        }
    }

    @Override
    protected boolean drawChild(final Canvas canvas, final View child, final long drawingTime) {
        // A separate layer per child lets DST_OUT erase only that child's pixels, not the
        // background or siblings already drawn.
        final int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.ALL_SAVE_FLAG);
        final boolean ret = super.drawChild(canvas, child, drawingTime);

        final float top = fadeSize;
        // 方向位: 1 上, 2 下, 4 左, 8 右; 0 表示四边都渐变
        if (direction == 0 || (direction & 1) != 0) {
            canvas.drawRect(0, 0, viewWidth, top, paint);
        }

        if (direction == 0 || (direction & 2) != 0) {
            int save = canvas.save();
            // Turning 180 degrees about the centre maps the top strip onto the bottom edge.
            canvas.rotate(180, viewWidth * 0.5f, viewHeight * 0.5f);
            canvas.drawRect(0, 0, viewWidth, top, paint);
            canvas.restoreToCount(save);
        }
        // After a 90 or 270 degree turn the frame's top lies h/2 from the centre, and shifting it
        // by half the height-width difference brings it to w/2, the side edge. Example: w=100 and
        // h=300 give offset 100, and the rect from -100 to 200 spans the full 300 px.
        int offset = (viewHeight - viewWidth) >> 1;
        if (direction == 0 || (direction & 4) != 0) {
            int save = canvas.save();
            // In LTR 270 degrees puts the strip on the left and in RTL 90 puts it on the right, so
            // bit 4 is the start side and bit 8 the end side.
            canvas.rotate(getLayoutDirection() == LAYOUT_DIRECTION_LTR ? 270 : 90, viewWidth * 0.5f, viewHeight * 0.5f);
            canvas.translate(0, offset - 1);
            canvas.drawRect(0 - offset, 0, viewWidth + offset, top, paint);
            canvas.restoreToCount(save);
        }

        if (direction == 0 || (direction & 8) != 0) {
            int save = canvas.save();
            canvas.rotate(getLayoutDirection() == LAYOUT_DIRECTION_LTR ? 90 : 270, viewWidth * 0.5f, viewHeight * 0.5f);
            canvas.translate(0, offset - 1);
            canvas.drawRect(0 - offset, 0, viewWidth + offset, top, paint);
            canvas.restoreToCount(save);
        }

        canvas.restoreToCount(count);
        return ret;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }
}
