/*
 * Shrinks a text view's font so its text fits the view's inner width. The lower bound comes from
 * the minTextSize attribute (default 10), and the upper bound is the text size at construction. A
 * width change or any text change re-runs scaleTextToWidth. It measures with a private Paint copy,
 * so the view's own paint changes only through the final setTextSize.
 */
package com.jallevio.client.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallevio.client.framework.R;

import com.jallevio.client.framework.utils2.FontUtils;

public class AutoScaleTextView extends AppCompatTextView {
    /**
     * Scratch paint for measuring; reset from getPaint() on every scaling pass so the view's
     * typeface and flags are matched.
     */
    public Paint textPaint;
    public float minTextSize;
    public float maxTextSize;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.AutoScaleTextView, defStyle, 0);
        minTextSize = typedArray.getDimension(R.styleable.AutoScaleTextView_minTextSize, 10.0F);
        typedArray.recycle();
        // The upper bound is captured once here, so later setTextSize calls made by scaling do not
        // lower it.
        maxTextSize = getTextSize();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldeW, int oldeH) {
        // Only a width change re-scales; height-only changes are ignored.
        if (w != oldeW) {
            String text = getText().toString();
            scaleTextToWidth(text, w);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String textString = text.toString();
        // Before layout getWidth() is 0, so scaleTextToWidth returns at once and scaling waits for
        // onSizeChanged.
        final int controlW = getWidth();
        scaleTextToWidth(textString, controlW);
    }

    // Binary search for the largest text size that still fits the available width
    public final void scaleTextToWidth(String text, int width) {
        if (width <= 0 || (text == null || text.length() == 0)) {
            return;
        }
        // Padding is removed because text is drawn only inside it.
        final int availableWidth = width - getPaddingLeft() - getPaddingRight();
        textPaint.set(getPaint());
        textPaint.setTextSize(FontUtils.scaleFontSize(maxTextSize, 2.0F));
        final float fontWidth = textPaint.measureText(text);
        // If the text fits at the maximum size (after FontUtils scaling), that size is applied and
        // no search runs.
        if (fontWidth <= availableWidth) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.scaleFontSize(maxTextSize, 2.0F));
        } else {
            float min = minTextSize;
            float max = maxTextSize;
            // Halves the gap between min and max until it is at most 0.5. min only moves to sizes
            // whose measured width stayed under the limit. Example: min 10, max 20; 15 is too wide
            // so max becomes 15; 12.5 fits so min becomes 12.5; and so on until the gap is 0.5 or
            // less.
            while (max - min > 0.5f) {
                float middle = (max + min) / 2;
                textPaint.setTextSize(FontUtils.scaleFontSize(middle, 2.0F));
                if (textPaint.measureText(text) >= availableWidth) {
                    max = middle;
                } else {
                    min = middle;
                }
            }
            // Applies the last fitting size in pixels; if no middle size fitted, this is the
            // starting minimum.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.scaleFontSize(min, 2.0F));
        }
    }

    /**
     * Takes effect only on the next scaling pass; nothing is re-measured here.
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }
}
