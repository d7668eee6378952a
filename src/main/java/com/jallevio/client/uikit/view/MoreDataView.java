/*
 * A Tangram card that inflates the prd_more_progress layout into itself when constructed. Its
 * lifecycle callbacks only log, and nothing is read from the bound cell.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jallevio.client.uikit.R;

import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.structure.BaseCell;
import unnamed.Logger2;

public class MoreDataView extends FrameLayout implements ITangramViewLifeCycle {
    public MoreDataView(Context context) {
        super(context);
        initView();
    }

    public MoreDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MoreDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is attached to this view, the same in all three constructors.
        inflate(getContext(), R.layout.prd_more_progress, this);
    }

    @Override
    public void cellInited(BaseCell cell) {
        Logger2.Companion.info("MoreDataView", "cellInited");
    }

    @Override
    public void postBindView(BaseCell cell) {
        Logger2.Companion.info("MoreDataView", "postBindView");
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        Logger2.Companion.info("MoreDataView", "postUnBindView");
    }
}
