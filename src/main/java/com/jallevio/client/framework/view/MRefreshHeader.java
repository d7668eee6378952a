/*
 * Pull-to-refresh header for the SmartRefreshLayout library that shows a progress bar, slides with
 * the content as it is pulled, and waits half a second after a refresh ends before it retracts.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.view.base.JallevioProgressBar;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 下拉刷新头部组件
 *
 */

public class MRefreshHeader extends SimpleComponent implements RefreshHeader {

    public JallevioProgressBar progressBar ;

    public MRefreshHeader(Context context) {
        this(context, null);
    }

    public MRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public MRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.m_refresh_header, this);
        progressBar = view.findViewById(R.id.refresh_progress);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // The bar's scale is held at 1 whatever the pull percentage, so it does not grow or shrink
        // with the drag.
        progressBar.setScaleX(1);
        progressBar.setScaleY(1);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The returned value is the delay in milliseconds that the refresh layout waits before
        // retracting the header, whether or not the refresh succeeded.
        return 500;
    }
}
