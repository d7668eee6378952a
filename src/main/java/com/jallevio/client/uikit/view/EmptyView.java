/*
 * Gives the Tangram engine a plain View that takes part in the card lifecycle but shows no content
 * of its own. It has only the standard View constructors.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * 空的View
 */
public class EmptyView extends View implements ITangramViewLifeCycle {
    /**
     * A placeholder card. All three ITangramViewLifeCycle callbacks are empty, so binding any cell changes
     * nothing on screen.
     */
    public EmptyView(Context context) {
        super(context);
    }

    /**
     * The two-argument form is the constructor the platform calls when the view is declared in
     * XML.
     */
    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
