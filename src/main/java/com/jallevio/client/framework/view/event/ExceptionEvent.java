/*
 * Controls a shared error view for a screen. bindViews optionally inflates the error layout from a
 * ViewStub, looks up its views under the given root, shows the container with the stored click
 * listener, and picks a server-error or network-error variant from current connectivity.
 * updateErrorViews later re-picks only the two refresh labels and does nothing before bindViews
 * has run, while hideLayout just hides the container. isAdjustMargin is read only inside
 * bindViews, so it has to be set before that call.
 */
package com.jallevio.client.framework.view.event;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 统一异常页面弹窗控制
 *
 */
public class ExceptionEvent {
    public boolean isAdjustMargin;
    public LinearLayout layout;
    public TextView refreshNetView;
    public TextView refreshServerView;
    public RelativeLayout honorServerErrorLayout;
    public TextView honorNetworkErrorView;
    public View errorMessageTop;

    public Context context;
    public View.OnClickListener clickListener;
    public ViewStub viewStub;

    public ExceptionEvent(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void hideLayout() {
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * The stub, when given, is inflated before the lookups, because its layout is what supplies
     * these ids under rootView.
     */
    public void bindViews(Context context, View rootView, ViewStub filterStatusLayout) {
        this.context = context;
        this.viewStub = filterStatusLayout;
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.common_exception_alert_view);
            viewStub.inflate();
        }
        layout = rootView.findViewById(R.id.exception_layout);
        refreshNetView = rootView.findViewById(R.id.refresh_net);
        refreshServerView = rootView.findViewById(R.id.refresh_server);
        errorMessageTop = rootView.findViewById(R.id.error_message_top);
        honorServerErrorLayout = rootView.findViewById(R.id.honor_channel_server_error);
        honorNetworkErrorView = rootView.findViewById(R.id.honor_channel_network_error);

        layout.setVisibility(View.VISIBLE);
        // A click anywhere on the error container goes to the listener passed to the constructor.
        layout.setOnClickListener(clickListener);
        if (isAdjustMargin) {
            LinearLayout.LayoutParams layoutParams = null;
            if (errorMessageTop.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                layoutParams = (LinearLayout.LayoutParams) errorMessageTop.getLayoutParams();
            }
            if (layoutParams == null) {
                return;
            }
            // A bottom margin of -29 dp, converted to pixels for this context's density, pulls the
            // view after errorMessageTop up by that amount.
            layoutParams.setMargins(0, 0, 0, BaseUtils.dpToPx(context, -29.0F));
            errorMessageTop.setLayoutParams(layoutParams);
        }
        // Connectivity decides which message and which refresh action are visible: with a network
        // the failure is shown as a server error, without one as a network error.
        if (BaseUtils.isNetworkAvailable(context)) {
            honorServerErrorLayout.setVisibility(View.VISIBLE);
            honorNetworkErrorView.setVisibility(View.GONE);
            refreshNetView.setVisibility(View.GONE);
            refreshServerView.setVisibility(View.VISIBLE);
        } else {
            honorNetworkErrorView.setVisibility(View.VISIBLE);
            honorServerErrorLayout.setVisibility(View.GONE);
            refreshNetView.setVisibility(View.VISIBLE);
            refreshServerView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据网络状态刷新错误布局.
     */
    public void updateErrorViews() {
        // Guarded because context and these views are set only by bindViews; before that call
        // nothing changes.
        if (context != null && refreshNetView != null && refreshServerView != null) {
            if (BaseUtils.isNetworkAvailable(context)) {
                refreshNetView.setVisibility(View.GONE);
                refreshServerView.setVisibility(View.VISIBLE);
            } else {
                refreshNetView.setVisibility(View.VISIBLE);
                refreshServerView.setVisibility(View.GONE);
            }
        }
    }
}
