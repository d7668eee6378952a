/*
 * Text span that sets a fixed letter spacing on the paint both when text is measured and when it
 * is drawn, so layout widths match the rendered glyphs.
 */
package unnamed;

import android.annotation.TargetApi;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * TextPaint.setLetterSpacing exists only from API 21.
 */
@TargetApi(21)
public class LetterSpacingSpan extends MetricAffectingSpan implements CustomSpan {
  public final float letterSpacing;

  public LetterSpacingSpan(float letterSpacing) {
    this.letterSpacing = letterSpacing;
  }

  public final void applyLetterSpacing(TextPaint textPaint) {
    // NaN means no spacing was given, and the paint keeps the spacing it already had.
    if (!Float.isNaN(letterSpacing)) {
      textPaint.setLetterSpacing(letterSpacing);
    }
  }

  public float getLetterSpacing() {
    return letterSpacing;
  }

  @Override // android.text.style.CharacterStyle
  public void updateDrawState(TextPaint textPaint) {
    applyLetterSpacing(textPaint);
  }

  @Override // android.text.style.MetricAffectingSpan
  public void updateMeasureState(TextPaint textPaint) {
    applyLetterSpacing(textPaint);
  }
}
