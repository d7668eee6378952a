/*
 * Shows an error page inside a host view and uses BaseUtils.isNetworkAvailable to choose between a
 * network-error and a server-error variant. bindViews must run first: it inflates the stub when
 * one is given, finds every view under the root, makes the page visible and picks the variant.
 * hide and refreshErrorState act only on views that bindViews already found. adjustTopMargin takes
 * effect only if it is set before bindViews.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 异常页视图：根据网络状态显示网络异常或服务器异常提示
 *
 */
public class ExceptionViewHolder {
    /**
     * Null until bindViews runs, which is why hide checks it.
     */
    public LinearLayout layout;

    /**
     * 网络不可用时的重试按钮
     */
    public TextView refreshNetView;

    /**
     * 网络可用，服务器错误时的重试按钮
     */
    public TextView refreshServerView;

    /**
     * 荣耀渠道的服务器异常
     */
    public RelativeLayout honorServerErrorLayout;

    /**
     * 荣耀渠道的网络异常
     */
    public TextView honorNetworkErrorView;

    /**
     * 页面上下文
     */
    public Context context;

    /**
     * 错误页面顶部的视图
     */
    public View errorMessageTop;

    /**
     * 是否调整错误页顶部的边距
     */
    public boolean adjustTopMargin;
    /**
     * Set on the whole error layout, so a tap anywhere on it reaches this listener.
     */
    public View.OnClickListener clickListener;
    public ViewStub exceptionStub;

    public ExceptionViewHolder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void hide() {
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    public void bindViews(Context context, View rootView, ViewStub exceptionStub) {
        this.context = context;
        this.exceptionStub = exceptionStub;
        if (exceptionStub != null) {
            // The layout resource is set before inflate so the stub expands into the error view.
            // The lookups that follow search rootView, so the inflated view has to end up inside
            // it.
            exceptionStub.setLayoutResource(R.layout.common_exception_alert_view);
            exceptionStub.inflate();
        }
        layout = rootView.findViewById(R.id.exception_layout);
        refreshNetView = rootView.findViewById(R.id.refresh_net);
        refreshServerView = rootView.findViewById(R.id.refresh_server);
        errorMessageTop = rootView.findViewById(R.id.error_message_top);
        honorServerErrorLayout = rootView.findViewById(R.id.honor_channel_server_error);
        honorNetworkErrorView = rootView.findViewById(R.id.honor_channel_network_error);
        layout.setVisibility(View.VISIBLE);
        layout.setOnClickListener(clickListener);
        if (adjustTopMargin) {
            LinearLayout.LayoutParams layoutParams = null;
            if (errorMessageTop.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                layoutParams = (LinearLayout.LayoutParams) errorMessageTop.getLayoutParams();
            }
            // When errorMessageTop is not in a LinearLayout, the method returns here, before the
            // network check below, so both variants keep their inflated visibility.
            if (layoutParams == null) {
                return;
            }
            // A bottom margin of -29 dp pulls the view that follows 29 dp upward.
            layoutParams.setMargins(0, 0, 0, BaseUtils.dpToPx(context, -29.0F));
            errorMessageTop.setLayoutParams(layoutParams);
        }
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
     * 根据网络情况刷新错误状态
     */
    public void refreshErrorState() {
        // Only the retry buttons are toggled here; the channel error views keep whatever bindViews
        // set. Before bindViews this does nothing, because context and the buttons are still null.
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
