/*
 * A progress bar variant that ignores its styled attributes and always reports size 32 and color
 * 0. The parent constructor therefore always installs the non-white 32 size loading drawable. Each
 * override also logs an info line when the constructor calls it.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import unnamed.Logger2;

public class JallevioContentChannelProgressBar extends JallevioProgressBar {
    public JallevioContentChannelProgressBar(Context context) {
        super(context);
    }

    public JallevioContentChannelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JallevioContentChannelProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getSize(final TypedArray array) {
        Logger2.INSTANCE.info("JallevioContentChannelProgressBar", "getSize");
        // 32 matches a case in the parent's size switch; color 0 is not 255, so the non-white
        // branch is used.
        return 32;
    }

    @Override
    protected int getColor(final TypedArray array) {
        Logger2.INSTANCE.info("JallevioContentChannelProgressBar", "getColor");
        return 0;
    }
}
