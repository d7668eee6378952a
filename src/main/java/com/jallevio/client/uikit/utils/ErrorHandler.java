package com.jallevio.client.uikit.utils;

import android.content.Context;
import android.view.View;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.uikit.R;

/**
 * ErrorHandler
 */
public class ErrorHandler {
    /**
     * Views come from the layout under rootView; any of the three may be null if that layout lacks
     * the id, so showError checks each one.
     */
    public View.OnClickListener clickListener;

    // 网络错误
    public View networkErrorView;

    // 服务器错误
    public View serverErrorView;

    // 空错误
    public View emptyErrorView;

    public View rootView;

    public Context context;

    /**
     * The constructor of class ErrorHandler.
     * @param context The first parameter represents context.
     * @param rootView The second parameter represents rootView.
     * @param clickListener The third parameter represents clickListener.
     */
    public ErrorHandler(Context context, View rootView, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
        this.rootView = rootView;
        serverErrorView = rootView.findViewById(R.id.honor_channel_server_error);
        networkErrorView = rootView.findViewById(R.id.honor_channel_network_error);
        emptyErrorView = rootView.findViewById(R.id.honor_channel_empty_error);
        this.rootView.setOnClickListener(this.clickListener);
    }

    /**
     * show net error,server error ,empty error.
     */
    public void showError() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }

        // A connection is up, so the server view is shown. With no connection, the network view is
        // shown. The empty view is hidden in both branches, so at most one error view is visible.
        if (BaseUtils.isNetworkConnected(context)) {
            if (serverErrorView != null) {
                serverErrorView.setVisibility(View.VISIBLE);
            }
            if (networkErrorView != null) {
                networkErrorView.setVisibility(View.GONE);
            }
            if (emptyErrorView != null) {
                emptyErrorView.setVisibility(View.GONE);
            }
        } else {
            if (networkErrorView != null) {
                networkErrorView.setVisibility(View.VISIBLE);
            }
            if (serverErrorView != null) {
                serverErrorView.setVisibility(View.GONE);
            }
            if (emptyErrorView != null) {
                emptyErrorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the error views again (their root), e.g. once data has come.
     */
    public void hideError() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }
}
