package com.jallevio.client.mine.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * The coloured pill in front of a member coupon's name: the drawable as the background of the text
 * that the span covers (the coupon's value), which is drawn on it in the given colour. The pill is
 * width x height, set off by leftMargin before the name and topMargin from the line's top.
 */
public class MyCouponImageSpan extends ImageSpan {
    private final int textColor;

    private final int leftMargin;

    private final int topMargin;

    private final int width;

    private final int height;

    public MyCouponImageSpan(Drawable drawable, int textColor, int leftMargin, int topMargin, int width, int height) {
        super(drawable);
        this.textColor = textColor;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return width + leftMargin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
        Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        canvas.translate(x, top + topMargin);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        canvas.restore();
        int color = paint.getColor();
        paint.setColor(textColor);
        String value = text.subSequence(start, end).toString();
        float textX = x + (width - paint.measureText(value)) / 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textY = top + topMargin + (height - metrics.bottom - metrics.top) / 2;
        canvas.drawText(value, textX, textY, paint);
        paint.setColor(color);
    }
}
