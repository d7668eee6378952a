/*
 * Shows caller-supplied HTML, prefixed with a stored style string, in a WebView inside an
 * adaptable dialog with a single close button. createView inflates the layout and wires the action
 * bar and the WebView. showDialog loads the content and opens the dialog with the parent layout
 * INVISIBLE. The WebViewClient's onPageFinished then posts to the main thread to reveal the layout
 * and run adjustPad, so the content appears only once the page has finished loading.
 */
package com.jallevio.client.uikit.pushcoupon.hover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.huawei.agconnect.apms.instrument.Instrumented;
import com.huawei.agconnect.apms.instrument.webview.APMSH5LoadInstrument;
import com.jallevio.client.framework.base.HmAdapterPadDialog;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.uikit.R;

@Instrumented
public class NpsPrivacyWebDialog extends HmAdapterPadDialog {

    public View contentView;

    public WebView webView;

    public JallevioActionBar actionBar;

    public LinearLayout parentLayout;

    @Override
    public void createView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.nps_privacy_dialog_web, null);
        initView(context, contentView);
        mDialog.setContentView(contentView);
    }

    public final void initActionBar(Context context, View contentView) {
        actionBar = contentView.findViewById(R.id.actionbar);
        actionBar.setVisibility(View.VISIBLE);
        // Any action bar click dismisses, since the close button is the only visible item.
        actionBar.setOnJallevioActionBarItemClickListener(this::onActionBarClick);
        // The values are View.GONE (8) and View.VISIBLE (0), so only the second button shows,
        // carrying the close icon set below; -1 leaves the other slots without an image.
        actionBar.setButtonVisibility(new int[] { 8, 0, 8, 8, 8 });
        actionBar.setImageResource(new int[] { -1, R.drawable.hm_close, -1, -1, -1 });
        actionBar.setLeftTitleSizeDp();
        actionBar.setBackGroundRes(R.color.transparent);
    }

    public final void initView(Context context, View contentView) {
        parentLayout = contentView.findViewById(R.id.ll_parent_layout);
        webView = contentView.findViewById(R.id.webview);
        initActionBar(context, contentView);
        WebViewUtils webViewHelper = new WebViewUtils(context, webView);
        webViewHelper.setupWebView();
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Switches to the main thread before touching views, then reveals the layout and
                // calls adjustPad.
                JallevioThreadPool.submitToMain(() -> {
                    if (parentLayout != null) {
                        parentLayout.setVisibility(View.VISIBLE);
                    }
                    adjustPad(context);

                });
            }
        };
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(webViewClient);
        } else {
            APMSH5LoadInstrument.setWebViewClient(webView, webViewClient);
        }
        webView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }

    public void showDialog(Context context, String content) {
        // Dismisses any currently open dialog first, so reconfiguration starts from a closed
        // dialog.
        dismiss();
        this.initConfigure(context, R.style.AgreementDialog, R.style.BuyParametesAnimation);
        String styleCss = SharedPerformanceManager.getInstance(context).getEncryptString("APK_PRDDETAIL_CSS", "");
        StringBuilder info = new StringBuilder(styleCss).append(content);
        // A null base URL loads the page as about:blank, so relative links in the content do not
        // resolve against any site.
        webView.loadDataWithBaseURL(null, info.toString(), "text/html", "UTF-8", null);
        showDialog();
        // Hidden after showDialog so the dialog opens with its content invisible until
        // onPageFinished reveals it; webView and parentLayout must already be set by createView.
        parentLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public ViewGroup getContainerView() {
        return parentLayout;
    }

    private void onActionBarClick(JallevioActionBar.ClickType clickType) {
        dismiss();
    }
}
