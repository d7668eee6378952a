/*
 * Forces each line the span covers to a fixed pixel height, rounded up from the float given, by
 * rewriting the font metrics passed to chooseHeight.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class FixedHeightLineSpan implements LineHeightSpan, CustomSpan {

    public final int lineHeight;

    public FixedHeightLineSpan(float lineHeight) {
        this.lineHeight = (int) Math.ceil(lineHeight);
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        // When descent alone exceeds the height, the whole line lies below the baseline, clamped
        // to lineHeight.
        if (fm.descent > this.lineHeight) {
            fm.descent = Math.min(this.lineHeight, fm.descent);
            fm.bottom = fm.descent;
            fm.ascent = 0;
            fm.top = 0;
        } else {

            if (fm.descent - fm.ascent > this.lineHeight) {
                fm.ascent = fm.descent - this.lineHeight;
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            } else {

                if (fm.bottom - fm.ascent > this.lineHeight) {   //  adjust for low fonts
                    fm.top = fm.ascent;
                    fm.bottom = fm.ascent + this.lineHeight;
                } else {

                    if (fm.bottom - fm.top > this.lineHeight) {    // adjust for high fonts
                        fm.top = fm.bottom - this.lineHeight;
                    } else {
                        // Spare height is split with the odd pixel above: lineHeight 20, top -12
                        // and bottom 4 leave 4, giving top -14 and bottom 6; a gap of 5 would add
                        // 3 above and 2 below.
                        float missLineHeight = this.lineHeight - (fm.bottom - fm.top);
                        double ceil = Math.ceil(missLineHeight / 2.0);
                        fm.top = (int) (fm.top - ceil);
                        double floor = Math.floor(missLineHeight / 2.0);
                        fm.bottom = (int) (fm.bottom + floor);

                        fm.ascent = fm.top;
                        fm.descent = fm.bottom;

                    }

                }
            }
        }
    }
}
