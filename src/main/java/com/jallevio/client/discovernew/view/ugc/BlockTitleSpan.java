/*
 * Draws the spanned text in semi-transparent black, given as an #AARRGGBB color string.
 */
package com.jallevio.client.discovernew.view.ugc;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class BlockTitleSpan extends CharacterStyle {
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(Color.parseColor("#99000000"));
    }
}
