/*
 * Masks whatever lies under this view with a vertical alpha fade. Content under the rectangle
 * keeps full alpha at the bottom edge, where the gradient is opaque black, and fades out toward
 * the top, where the gradient is transparent.
 */
package com.jallevio.client.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class LiveCommentCoverView extends View {
    private Paint paint;

    public LiveCommentCoverView(Context context) {
        super(context);
        initPaint();
    }

    public LiveCommentCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LiveCommentCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // The gradient runs from y=h (opaque) up to y=0 (transparent). REPEAT never shows, because
        // the rectangle spans exactly 0..h.
        LinearGradient shader = new LinearGradient(0, h, 0, 0, Color.parseColor("#ff000000"), Color.parseColor("#00000000"), Shader.TileMode.REPEAT);
        paint.setShader(shader);
        canvas.drawColor(Color.TRANSPARENT);
        // DST_IN keeps the destination scaled by the source alpha and ignores the source colour,
        // so at mid-height about half the alpha remains.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, 0, w, h, paint);
        // Resetting the mode stops the next draw with this paint from running in mask mode.
        paint.setXfermode(null);
    }
}
