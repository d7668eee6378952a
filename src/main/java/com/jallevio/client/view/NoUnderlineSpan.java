/*
 * An UnderlineSpan whose draw state turns underlining off for the text it covers.
 */
package com.jallevio.client.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 去下划线
 *
 */
public class NoUnderlineSpan extends UnderlineSpan {

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}
}
