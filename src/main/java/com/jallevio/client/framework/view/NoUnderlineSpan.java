/*
 * Span that turns off underlining for the text it covers, for example link text whose underline
 * should be hidden.
 */
package com.jallevio.client.framework.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 去除下划线的span
 *
 */
public class NoUnderlineSpan extends UnderlineSpan {
    public NoUnderlineSpan() {
        super();
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
