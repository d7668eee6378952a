/*
 * Draws a drawable as a fixed-size tag background inside text and paints the spanned characters on
 * top of it with a set colour, size and left padding. The constructor converts the dip values to
 * pixels once. draw then centres the tag vertically in the line and moves the text up by the same
 * amount.
 */
package com.jallevio.client.framework.view3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

public class TagImageSpan extends ImageSpan {
    public int width;
    public int height;
    public int textSize;
    public int verticalOffset;
    public int textPadding;
    public int textColor;

    public TagImageSpan(Context context, Drawable b, int width, int height) {
        super(b);
        this.width = width;
        this.height = height;
        this.textColor = context.getResources().getColor(R.color.color_c17);
        this.textSize = FontUtils.scaleFontSize(ViewUtils.dipToPx(context, 10.0f), 1.75f);
        this.textPadding = ViewUtils.dipToPx(context, 2.0f);
        // This is only a starting value, because draw overwrites it on every call.
        this.verticalOffset = ViewUtils.dipToPx(context, 1.0f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (paint == null) {
            return;
        }
        Drawable b = getDrawable();
        b.setBounds(0, 0, width, height);
        if (canvas != null && text != null) {
            // Example: with top 0, bottom 40 and a 30px tag, the offset is 5, so the span is drawn
            // with bottom 35. ImageSpan aligns to the bottom by default, so the tag occupies 5 to
            // 35, centred in the line.
            verticalOffset = ((bottom - top) - height) / 2;
            super.draw(canvas, text, start, end, x, top - verticalOffset, y, bottom - verticalOffset, paint);
            paint.setColor(textColor);
            paint.setTypeface(Typeface.create("normal",Typeface.NORMAL));
            paint.setTextSize(textSize);
            canvas.drawText(text.subSequence(start, end).toString(),x+textPadding,y-verticalOffset,paint);
        }
    }
}
