package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.CardView2;
import unnamed.CellData;

/**
 * 空的View
 */
public class EmptyView extends View implements CardView2 {
    /**
     * A placeholder card. All three CardView2 callbacks are empty, so binding any cell changes
     * nothing on screen.
     */
    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void cellInited(CellData cell) {

    }

    @Override
    public void postBindView(CellData cell) {

    }

    @Override
    public void postUnBindView(CellData cell) {

    }
}
