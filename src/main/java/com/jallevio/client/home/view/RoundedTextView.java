/*
 * Text view that paints its own background and text without calling the superclass drawing. onDraw
 * fills a rounded rectangle of roundBackground with cornerSize radii over the measured size, then
 * draws the text vertically centered with a private Paint. onMeasure sizes non-exact dimensions
 * from that Paint's text bounds plus padding and always widens the result by
 * CommonUtils2.dpToPx(8), while onDraw shifts the text right by dpToPx(4). setRoundBackgroundColor
 * changes the fill at run time.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallevio.client.home.R;

import unnamed.CommonUtils2;
import unnamed.Logger2;

/**
 * RoundedTextView
 */
public class RoundedTextView extends AppCompatTextView {
    /**
     * Fill color for the rounded background; stays 0, a fully transparent color int, when the
     * attribute is absent.
     */
    private int roundBackground;
    /**
     * Corner radius in pixels, passed to drawRoundRect for both axes; 0 when unset, giving square
     * corners.
     */
    private int cornerSize;
    private Paint paint;
    private Rect textBounds;

    /**
     * RoundedTextView
     *
     * @param context context
     */
    public RoundedTextView(Context context) {
        this(context, null);
    }

    /**
     * RoundedTextView
     *
     * @param context context
     * @param attrs   AttributeSet
     */
    public RoundedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * RoundedTextView
     *
     * @param context      context
     * @param attrs        AttributeSet
     * @param defStyleAttr defStyleAttr
     */
    public RoundedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a =
            context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedTextView, defStyleAttr, 0);
        // Only attributes present in the XML or style are visited, so the getColor and getInteger
        // defaults are never used and absent attributes keep the field defaults.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.RoundedTextView_roundBackground) {
                this.roundBackground = a.getColor(attr, Color.WHITE);
            } else if (attr == R.styleable.RoundedTextView_roundCornerSize) {
                this.cornerSize = a.getInteger(attr, 0);
            } else {
                Logger2.INSTANCE.warn("RoundedTextView", " unknown attr.");
            }
        }
        a.recycle();
        paint = new Paint();
        paint.setTextSize(getTextSize());
        paint.setAntiAlias(true);
        textBounds = new Rect();
        String text = getText().toString();
        // Initial bounds for the text at construction time; onMeasure recomputes them with the
        // current text.
        paint.getTextBounds(text, 0, text.length(), textBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint bgPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(roundBackground);
        RectF bgRect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(bgRect, cornerSize, cornerSize, bgPaint);
        paint.setColor(getCurrentTextColor());
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centers the text box in the height. Example: height 60, top -40 and bottom 10 give (60 -
        // 10 - 40) / 2 = 5, then 5 minus -40 = 45; the text spans 5 to 55, five pixels from each
        // edge.
        int baseline =
            (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        // The text starts dpToPx(4) right of the left padding and is lifted dpToPx(1) above the
        // centered baseline.
        canvas.drawText(getText().toString(), getPaddingLeft() + CommonUtils2.dpToPx(getContext(), 4), baseline - CommonUtils2.dpToPx(getContext(), 1), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // A non-exact width is the text bounds plus horizontal padding, capped by an AT_MOST spec size.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            paint.setTextSize(getTextSize());
            String text = getText().toString();
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // Example: left and right padding of 10 with 50-wide text gives 70; an AT_MOST limit
            // of 60 yields 60, and UNSPECIFIED yields 70.
            int desiredWidth = getPaddingLeft() + textBounds.width() + getPaddingRight();
            widthSize = widthSpecMode == MeasureSpec.AT_MOST ? Math.min(desiredWidth, widthSize) : desiredWidth;
        }
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            paint.setTextSize(getTextSize());
            paint.setTypeface(getTypeface());
            String text = getText().toString();
            paint.getTextBounds(text, 0, text.length(), textBounds);
            int desiredHeight = getPaddingTop() + textBounds.height() + getPaddingBottom();
            heightSize = heightSpecMode == MeasureSpec.AT_MOST ? Math.min(desiredHeight, heightSize) : desiredHeight;
        }
        // dpToPx(8) is added after the AT_MOST cap and also in EXACTLY mode, so the measured width
        // can exceed the size the parent offered.
        setMeasuredDimension(widthSize + CommonUtils2.dpToPx(getContext(), 8), heightSize);
    }

    /**
     * setRoundBackgroundColor
     *
     * @param color color
     */
    public void setRoundBackgroundColor(int color) {
        // Invalidates so the new color appears on the next frame.
        this.roundBackground = color;
        invalidate();
    }
}
