/*
 * Provides a React Native view group that acts as a pull-to-refresh header, with a minimum height
 * of 60 dp and content supplied as child views through setView. The refresh layout hands it a
 * RefreshKernel in onInitialized, and color changes go to that controller as background-color
 * requests. A color chosen explicitly through setPrimaryColor takes priority over colors the
 * layout offers through setPrimaryColors. Most lifecycle callbacks only log, and onFinish returns
 * 500 whether or not the refresh succeeded.
 */
package com.priroria.header;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.facebook.react.views.view.ReactViewGroup;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ReactRefreshHeader extends ReactViewGroup implements RefreshHeader {
    public RefreshKernel refreshKernel;
    /**
     * Null means no color was chosen explicitly. setPrimaryColors checks this to decide whether
     * the layout's colors may replace the current one.
     */
    public Integer userPrimaryColor;
    public int primaryColor;

    public SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ReactRefreshHeader(Context context) {
        super(context);

        initView(context);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        Log.i("ReactRefreshHeader", "onFinish");
        return 500;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        Log.i("ReactRefreshHeader", "onInitialized");
        refreshKernel = kernel;
        // primaryColor is an int field that starts at 0, so a header initialized before any color
        // is set requests background color 0.
        refreshKernel.requestDrawBackgroundFor(this, primaryColor);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Log.i("ReactRefreshHeader", "onStartAnimator");
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Log.i("ReactRefreshHeader", "onReleased");
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
        Log.i("ReactRefreshHeader", "onHorizontalDrag");
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return this.spinnerStyle;
    }

    public final void initView(Context context) {
        setMinimumHeight(SmartUtil.dp2px(60));
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    public ReactRefreshHeader setPrimaryColor(@ColorInt int primaryColor) {
        this.primaryColor = this.userPrimaryColor = primaryColor;
        if (refreshKernel != null) {
            // Before onInitialized there is no controller, so the color is only stored here and is
            // sent later by onInitialized.
            refreshKernel.requestDrawBackgroundFor(this, this.userPrimaryColor);
        }
        return this;
    }

    public ReactRefreshHeader setSpinnerStyle(SpinnerStyle spinnerStyle) {
        this.spinnerStyle = spinnerStyle;
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Only apply the layout's colors when no color was set explicitly
        if (colors.length > 0) {
            // A BitmapDrawable background or an explicit color blocks the layout's color. Only
            // colors[0] is ever used, and an empty array changes nothing.
            if (!(getBackground() instanceof BitmapDrawable) && userPrimaryColor == null) {
                setPrimaryColor(colors[0]);
                // setPrimaryColor has just marked this color as explicit. Clearing the flag lets a
                // later call from the layout replace it.
                userPrimaryColor = null;
            }
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    public void setView(View header) {
        addView(header);
    }
}
