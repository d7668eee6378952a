/*
 * Overrides the readColor and readSize hooks of JallevioProgressBar so they ignore the given
 * attributes, log the call and return the fixed values 0 and 32.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import unnamed.LogManager;

public class JallevioContentChannelProgressBar extends JallevioProgressBar{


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
    public int readColor(TypedArray array) {
        LogManager.getInstance().logInfo("JallevioContentChannelProgressBar","getColor");
        // Returns the same value whatever the TypedArray holds.
        return 0;
    }

    @Override
    public int readSize(TypedArray array) {
        LogManager.getInstance().logInfo("JallevioContentChannelProgressBar","getSize");
        return 32;
    }
}
