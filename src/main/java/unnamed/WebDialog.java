/*
 * Dialog that shows HTML in a WebView under an action bar whose only visible button is a close
 * icon. createView inflates the layout and wires the views. showDialog prefixes the content with a
 * string stored under APK_PRDDETAIL_CSS, loads it, shows the dialog and hides the content
 * container. When the page finishes loading, the container is made visible and adjustPad runs on
 * the main thread. The same container is what getContainerView returns to the base class.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.web.WebViewUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jallevio.client.framework.base.HmAdapterPadDialog;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.uikit.R;

public class WebDialog extends HmAdapterPadDialog {
    public View rootView;
    public LinearLayout containerLayout;
    public WebView webView;
    public JallevioActionBar actionBar;

    public final void setupActionBar(Context context, View view) {
        actionBar = view.findViewById(R.id.actionbar);
        actionBar.setVisibility(View.VISIBLE);
        actionBar.setOnJallevioActionBarItemClickListener(this::onActionBarItemClick);
        // Only the second of the five action bar buttons is shown, and it gets the close image.
        // The other slots get -1.
        actionBar.setButtonVisibility(new int[]{View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE});
        actionBar.setImageResource(new int[]{-1, R.drawable.hm_close, -1, -1, -1});
        actionBar.setLeftTitleSizeDp();
        actionBar.setBackGroundRes(R.color.transparent);
    }

    @Override
    public void createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.nps_privacy_dialog_web, null);
        initView(context, rootView);
        mDialog.setContentView(rootView);
    }

    public final void initView(Context context, View view) {
        containerLayout = view.findViewById(R.id.ll_parent_layout);
        webView = view.findViewById(R.id.webview);
        setupActionBar(context, view);

        WebViewUtils webViewConfigurator = new WebViewUtils(context, webView);
        webViewConfigurator.setupWebView();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Views are changed on the main thread. The container that showDialog hid becomes
                // visible only after the page has loaded.
                JallevioThreadPool.submitToMain(() -> {
                    showAndAdjustPad(context);
                });
            }

            private void showAndAdjustPad(Context context) {
                if (containerLayout != null) {
                    containerLayout.setVisibility(View.VISIBLE);
                }
                adjustPad(context);
            }
        });
        // A transparent WebView background lets the dialog's own background show through.
        webView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }

    public void showDialog(Context context, String data) {
        // webView and containerLayout must already be set by createView, or the calls below throw
        // NullPointerException.
        dismiss();
        initConfigure(context, R.style.AgreementDialog, R.style.BuyParametesAnimation);
        // The stored string defaults to empty and is placed before the data in one HTML document.
        String encryptString = SharedPerformanceManager.getInstance(context).getEncryptString("APK_PRDDETAIL_CSS", "");
        StringBuilder sb = new StringBuilder(encryptString);
        sb.append(data);
        // With a null base URL, WebView treats the content as coming from about:blank.
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
        showDialog();
        // INVISIBLE keeps the container's layout space while the page loads, and onPageFinished
        // shows it again.
        containerLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Any action bar click dismisses the dialog, whatever its type.
     */
    private void onActionBarItemClick(JallevioActionBar.ClickType clickType) {
        dismiss();
    }

    @Override
    public ViewGroup getContainerView() {
        return containerLayout;
    }
}
