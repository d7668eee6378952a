/*
 * Draws a filled, shadowed rounded rectangle behind the text and sizes the view to leave room for
 * the shadow. onMeasure clamps the text width between minWidth and maxWidth, picks a shadow radius
 * from that width and estimates the text height. It then sets the measured size to the text size
 * plus 2 × (shadowRadius + shadowMargin) per axis, insets padding by the same amount and stores
 * bounds. onDraw fills bounds with shadowPaint before drawing the text, so it relies on a prior
 * measure pass. The constructors set the dp defaults, and initPaint must come after them.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Locale;

import com.jallevio.client.framework.utils2.FontUtils;

public class ShadowTextView extends AppCompatTextView {
	public Paint shadowPaint;
	public int shadowRadius;
	/**
	 * Radius used in onMeasure when the measured text width exceeds widthThreshold.
	 */
	public int shadowRadiusSmall;
	/**
	 * Copied from shadowRadius in initPaint, so shadowRadius can be switched back after being set
	 * to the small radius.
	 */
	private int shadowRadiusLarge;
	public RectF bounds;
	public final int shadowMargin = dpToPx(20);
	/**
	 * This is the target height for a single line: measureTextHeight pairs it with a leading of
	 * minTextHeight minus the line height.
	 */
	public final int minTextHeight = dpToPx(36);
	public final int cornerRadius = dpToPx(18);
	/**
	 * These hold the padding as it stood in initPaint. onMeasure adds the shadow inset on top of
	 * these stored values, so repeated measure passes do not keep growing the padding.
	 */
	public int paddingRight;
	public int paddingBottom;
	public int paddingLeft;
	public int paddingTop;
	/**
	 * Defaults to 270 dp unless a pixel maxWidth is set on the TextView; see initPaint.
	 */
	public int maxWidth;
	public int widthThreshold;
	public int minWidth;
	public int shadowOffsetY;

    public ShadowTextView(@NonNull Context context) {
        super(context);
        shadowRadius = dpToPx(50);
        shadowOffsetY = dpToPx(10);
        shadowRadiusSmall = dpToPx(30);
        maxWidth = dpToPx(270);
        widthThreshold = dpToPx(245);
        minWidth = dpToPx(100);
        // initPaint copies shadowRadius into shadowRadiusLarge, so it has to run after the
        // defaults above.
        initPaint();
    }

    public ShadowTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        shadowRadius = dpToPx(50);
        shadowOffsetY = dpToPx(10);
        shadowRadiusSmall = dpToPx(30);
        maxWidth = dpToPx(270);
        widthThreshold = dpToPx(245);
        minWidth = dpToPx(100);
        initPaint();
    }

    public ShadowTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowRadius = dpToPx(50);
        shadowRadiusSmall = dpToPx(30);
        shadowOffsetY = dpToPx(10);
        maxWidth = dpToPx(270);
        widthThreshold = dpToPx(245);
        minWidth = dpToPx(100);
        initPaint();
    }

    /**
     * Rounds to the nearest pixel: 18 dp at density 1.75 is 31.5 + 0.5 = 32 px.
     */
    public int dpToPx(float f) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (f * scale + 0.5f);
    }

    public final void initPaint() {
        // The view is drawn in software, so the paint's shadow layer also draws around the filled
        // rectangle.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        shadowRadiusLarge = shadowRadius;
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);

        shadowPaint.setColor(getResources().getColor(R.color.color_toast_bg));
        shadowPaint.setStyle(Paint.Style.FILL);

        paddingRight = getPaddingRight();
        paddingLeft = getPaddingLeft();
        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();
        // TextView reports -1 for non-pixel widths, and Integer.MAX_VALUE or 0 when none is set;
        // the dp defaults are kept in those cases.
        if (getMaxWidth() != -1 && getMaxWidth() != Integer.MAX_VALUE) {
            maxWidth = getMaxWidth();
        }
        if (getMinWidth() > 0) {
            minWidth = getMinWidth();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The rectangle is drawn first so the text lands on top of it; bounds comes from the
        // latest onMeasure.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This width already includes the stored horizontal padding and is clamped between
        // minWidth and maxWidth.
        int measureTextWidth = measureTextWidth();
        // When the text is wider than widthThreshold, the smaller radius is used; otherwise the
        // larger one is restored.
        if (measureTextWidth > widthThreshold) {
            shadowRadius = shadowRadiusSmall;
        } else {
            shadowRadius = shadowRadiusLarge;
        }
        // The shadow is offset downward by shadowOffsetY and always uses the same fixed color.
        shadowPaint.setShadowLayer(shadowRadius, 0f, shadowOffsetY, Color.parseColor("#4D000000"));
        int measureTextHeight = measureTextHeight(heightMeasureSpec);
        // At density 1, a 150 px text width keeps the large radius of 50 and gives 150 + 100 + 40
        // = 290 px.
        int measureWidth = measureTextWidth + 2 * shadowRadius + 2 * shadowMargin;
        int measureHeight = measureTextHeight + 2 * shadowRadius + 2 * shadowMargin;

        // When the width lands exactly on minWidth, the padding is not changed in this pass, and
        // only the gravity is set.
        if (measureTextWidth == minWidth) {
            setGravity(Gravity.CENTER);
        } else {
            // Text with line separators is left-aligned; single-line text is centered.
            if (getText().toString().contains(System.lineSeparator())) {
                setGravity(Gravity.LEFT);
            } else {
                setGravity(Gravity.CENTER);
            }
            setPadding(paddingLeft + shadowRadius + shadowMargin,
                    paddingTop + shadowRadius + shadowMargin,
                    paddingRight + shadowRadius + shadowMargin,
                    paddingBottom + shadowRadius + shadowMargin);
        }

        setMeasuredDimension(measureWidth, measureHeight);
        // The rectangle starts after the shadow and margin inset and covers the text size, leaving
        // room on each side for the blur.
        bounds = new RectF(shadowRadius + shadowMargin,
                shadowRadius + shadowMargin,
                shadowRadius + shadowMargin + measureTextWidth,
                shadowRadius + shadowMargin + measureTextHeight);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Only the fill color changes; nothing here triggers a redraw, so the color shows on the next
     * draw.
     */
    public void setTextViewBgColor(int bgColor) {
        if (shadowPaint != null) {
            shadowPaint.setColor(bgColor);
        }
    }

    public final int measureTextHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // An exact height spec is used as-is for the text area, before the shadow inset is added.
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }
        int line = 1;
        if (getText().toString().contains(System.lineSeparator())) {
            String[] split = getText().toString().split(System.lineSeparator());
            // Empty segments between separators are not counted, so the text "a\n\nb" counts 2
            // lines.
            int effectiveLine = 0;
            int leading = 0;
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])) {
                    effectiveLine ++;
                }
            }
            // Several real lines use the padding-based gap; a single real line uses the leading
            // that brings one line up to minTextHeight.
            if (effectiveLine > 1){
                leading = getAttrGap();
            }else {
                leading = minTextHeight - getLineHeight();
            }
            return computeTextHeight(effectiveLine, leading);
        } else {
            TextPaint textPaint = getPaint();
            int textWidth = (int) Layout.getDesiredWidth(getText().toString(), 0, getText().length(), textPaint);
            // Single-line text wraps by estimate: the desired width is divided by the space inside
            // maxWidth after the stored padding.
            int maxTextWidth = maxWidth - paddingLeft - paddingRight;
            int leading = minTextHeight - getLineHeight();
            if (textWidth > maxTextWidth) {
                // With no vertical padding, the minTextHeight-based leading is kept even for
                // wrapped text.
                if (paddingTop != 0 || paddingBottom != 0) {
                    leading = getAttrGap();
                }
                line = computeLineCount(textWidth, maxTextWidth);
            }
            return computeTextHeight(line, leading);
        }
    }

    public final int computeTextHeight(int line, int leading) {
        // Lines × line height, plus spacing between lines, plus leading. For one line with the
        // default line height L and leading 36 dp − L, this gives exactly 36 dp; for 2 lines of 40
        // px, no extra spacing and a leading of 20, it gives 100.
        return computeLineHeight(line, leading) * line + (line - 1) * (int) getLineSpacingExtra() + leading;
    }

    private int getAttrGap() {
        int leading;
        // Both paddings set gives their sum; otherwise the single nonzero padding is doubled, e.g.
        // top 12 and bottom 0 give 24, and both zero give 0.
        if (paddingTop != 0 && paddingBottom != 0) {
            leading = paddingTop + paddingBottom;
        } else {
            leading = (paddingTop == 0 ? paddingBottom : paddingTop) * 2;
        }
        return leading;
    }

    public final int computeLineCount(int textWidth, int maxTextWidth) {
        int line;
        // maxTextWidth must be positive, since the modulo would throw on zero. An exact multiple
        // gives the quotient; otherwise the default is floor + 1, e.g. 500 / 230 gives 3.
        if (textWidth % maxTextWidth == 0) {
            line = textWidth / maxTextWidth;
        } else if ("bo".equalsIgnoreCase(getLanguage())) {
            // For the "bo" language the ratio is rounded before adding 1, so 600 / 230 ≈ 2.6 gives
            // 4 instead of the default 3.
            line = Math.round(Float.parseFloat(textWidth+"")/maxTextWidth) + 1;
        } else {
            line = (textWidth / maxTextWidth) + 1;
        }
        return line;
    }

    public final int measureTextWidth() {
        TextPaint textPaint = getPaint();
        int measureWidth;
        // Multi-line text uses its widest non-empty line; single-line text uses its full desired
        // width plus 1 px. Both are then clamped.
        if (getText().toString().contains(System.lineSeparator())) {
            String[] split = getText().toString().split(System.lineSeparator());
            int maxLineWidth = maxLineWidth(textPaint, split);
            measureWidth = clampWidth(maxLineWidth);
        } else {
            int textWidth = (int) Layout.getDesiredWidth(getText().toString(), 0, getText().length(), textPaint);
            measureWidth = clampWidth(textWidth+1);
        }
        return measureWidth;
    }

    public final int maxLineWidth(TextPaint textPaint, String[] split) {
        int maxTextWidth = 0;
        for (int i = 0; i < split.length; i++) {
            if (TextUtils.isEmpty(split[i])) {
                continue;
            }
            int textWidth = (int) Layout.getDesiredWidth(split[i], 0, split[i].length(), textPaint);
            if (textWidth > maxTextWidth) {
                maxTextWidth = textWidth;
            }
        }
        return maxTextWidth;
    }

    public final int clampWidth(int measureWidth) {
        // Padding is added first, then capped at maxWidth, then raised to minWidth, so minWidth
        // wins if it exceeds maxWidth. For example, 40 px of text with no padding becomes 100 dp.
        int min = measureWidth + paddingLeft + paddingRight;
        min = Math.min(maxWidth, min);
        return Math.max(min, minWidth);
    }

	private String getLanguage() {
		Context context = getContext();
		Locale locale = context.getResources().getConfiguration().locale;
		return locale.getLanguage();
	}

    public final int computeLineHeight(int line, int leading) {
        int lineHeight = getLineHeight();
        // When FontUtils.isFontScaleBelow(1.15F) is false, a scaled 19 dp height replaces the
        // TextView line height; a single line also gets 18 dp added and its leading subtracted.
        if (!FontUtils.isFontScaleBelow(1.15F)) {
            if (line > 1) {
                lineHeight = FontUtils.scaleFontSize(BaseUtils.dpToPx(getContext(), 19), 2);
            } else {
                lineHeight = FontUtils.scaleFontSize(BaseUtils.dpToPx(getContext(), 19), 2) +
                        BaseUtils.dpToPx(getContext(), 18) - leading;
            }
        }
            // For the "bo" language the line height is multiplied by 1.3, or by 1.5 for more than
            // two lines, truncating to whole pixels.
            if ("bo".equalsIgnoreCase(getLanguage())){
                if (line > 2){
                    return (int)(lineHeight * 1.5);
                }
                return (int)(lineHeight * 1.3);
            }else{
                return lineHeight;
            }
    }
}
