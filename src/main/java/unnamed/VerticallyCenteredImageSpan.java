/*
 * Draws a fixed-size image centred vertically within its line, then draws the span's own text over
 * it in a fixed colour and a scaled small font, shifted right by a small padding. The dp sizes are
 * converted to pixels once in the constructor, and draw recomputes the vertical offset on every
 * call.
 */
package unnamed;

import com.jallevio.client.framework.utils2.FontUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.jallevio.client.framework.R;

public class VerticallyCenteredImageSpan extends ImageSpan {
    public int baselineOffset;
    public int color;
    public int height;
    public int padding;
    public int textSize;
    public int width;

    public VerticallyCenteredImageSpan(Context context, Drawable drawable, int width, int height) {
        super(drawable);
        this.width = width;
        this.height = height;
        this.color = context.getResources().getColor(R.color.color_c17);
        this.textSize = FontUtils.scaleFontSize(ViewUtils3.dipToPx(context, 10.0f), 1.75f);
        this.padding = ViewUtils3.dipToPx(context, 2.0f);
        this.baselineOffset = ViewUtils3.dipToPx(context, 1.0f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (paint != null) {
            // The bounds are reset on every draw so the drawable always uses the constructor's
            // width and height.
            getDrawable().setBounds(0, 0, width, height);
            if (canvas != null && charSequence != null) {
                // This is half the spare line height. For example, top 0, bottom 40 and height 20
                // give 10, so ImageSpan receives -10 and 30 and places the 20-pixel image from 10
                // to 30 inside the line.
                int baseLineOffset = ((bottom - top) - height) / 2;
                // This replaces the 1dp value set in the constructor, so the text baseline below
                // is raised by the same amount as the image.
                this.baselineOffset = baseLineOffset;
                super.draw(canvas, charSequence, start, end, x, top - baseLineOffset, y, bottom - baseLineOffset, paint);
                paint.setColor(this.color);
                paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
                paint.setTextSize((float) this.textSize);
                canvas.drawText(charSequence.subSequence(start, end).toString(), ((float) this.padding) + x, (float) (y - this.baselineOffset), paint);
            }
        }
    }
}
