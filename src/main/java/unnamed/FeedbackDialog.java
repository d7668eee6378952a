/*
 * Shows a feedback web page in a singleton dialog and links the page's file chooser to an image
 * picker. showFeedback configures and shows the dialog, whose createView inflates the layout and
 * has initView wire up the WebView, then loads the feedback host. When the page asks for files,
 * the chooser callback is stored and the picker opens; handleActivityResult later answers it with
 * the chosen files or null and clears it. The page can also reach the dialog through a JavaScript
 * bridge.
 */
package unnamed;

import com.jallevio.client.framework.jscallback.BaseWebViewClient;
import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;

import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.framework.constant.EnvConstants;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jallevio.client.common.manager.ChromeClientForUpload;
import com.jallevio.client.framework.base.HmAdapterPadDialog;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.mine.R;

public class FeedbackDialog extends HmAdapterPadDialog {

    /**
     * Pending file-chooser answer for the page; set in onShowFileChooser and cleared once
     * handleActivityResult answers it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public Context context;
    public LinearLayout parentLayout;
    public JallevioWebView webView;
    public ChromeClientForUpload chromeClient;
    public View contentView;

    public class FeedbackWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }
    }

    public class FileChooserClient extends BaseFilterLogWebChromeClient {
        private final Context hostContext;

        public FileChooserClient(Context context) {
            this.hostContext = context;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            FeedbackDialog.this.filePathCallback = valueCallback;
            // With a non-Activity context no picker opens, yet the callback is still stored and
            // true returned, so the page keeps waiting for an answer.
            if (this.hostContext instanceof Activity) {
                FeedbackDialog.this.openUploadPage();
            }
            // Returning true tells the WebView this client will invoke the callback itself.
            return true;
        }
    }

    public class CloseClickListener implements View.OnClickListener {
        public CloseClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (FeedbackDialog.this.mDialog != null) {
                FeedbackDialog.this.mDialog.dismiss();
            }
        }
    }

    public static class InstanceHolder {

        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call.
         */
        public static FeedbackDialog instance = new FeedbackDialog();

        public static FeedbackDialog get() {
            return instance;
        }
    }

    public FeedbackDialog() {
    }

    private void dismissDialog(View view) {
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static FeedbackDialog getInstance() {
        return InstanceHolder.get();
    }

    public final void initView(Context context, View contentView) {
        this.parentLayout = contentView.findViewById(R.id.ll_parent_layout);
        contentView.findViewById(R.id.feedback_close).setOnClickListener(new CloseClickListener());
        JallevioWebView jallevioWebView = contentView.findViewById(R.id.webview);
        this.webView = jallevioWebView;
        jallevioWebView.setWebViewClient(new FeedbackWebViewClient());
        WebViewUtils webViewConfigurator = new WebViewUtils(context, this.webView);
        webViewConfigurator.setWebViewClient(new BaseWebViewClient(context));
        // This client is never installed on the WebView; handleActivityResult only checks it for
        // null.
        this.chromeClient = new ChromeClientForUpload(context);
        webViewConfigurator.setChromeClient(new FileChooserClient(context));
        // Exposes a bridge object to page JavaScript under the name feedbackJsBridge, handing it
        // this dialog.
        this.webView.addJavascriptInterface(new FeedbackJsBridge(context, this.webView, this), "feedbackJsBridge");
        webViewConfigurator.setupWebView();
        // Applied after setupWebView, so these restrictions override whatever it configured.
        this.webView.getSettings().setGeolocationEnabled(false);
        this.webView.getSettings().setAllowContentAccess(false);
        this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    public final void openUploadPage() {
        // Request code 3 is the one handleActivityResult accepts as the picker's result.
        ActivitySkipUtils.pickImages(this.context, 3);
    }

    @Override
    public void createView(Context context) {
        this.context = context;
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.dialog_feed_back, (ViewGroup) null);
        this.contentView = viewInflate;
        // Clicks on the root view that no child consumes dismiss the dialog.
        viewInflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackDialog.this.dismissDialog(v);
            }
        });
        initView(context, this.contentView);
        this.mDialog.setContentView(this.contentView);
        this.mDialog.setCancelable(true);
        this.mDialog.setCanceledOnTouchOutside(true);
        Window window = this.mDialog.getWindow();
        if (window != null) {
            // The window resizes when the keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Dialog dialog = this.mDialog;
        // Ignored unless the dialog is showing and a chooser callback is pending.
        if (dialog == null || !dialog.isShowing() || this.chromeClient == null || this.filePathCallback == null) {
            return;
        }
        // -1 is Activity.RESULT_OK; only an OK result for request 3 delivers files, and anything
        // else answers null so the page sees a cancel.
        if (-1 == resultCode && 3 == requestCode) {
            FileUtils.handleFileChooserResult(this.context, data, this.filePathCallback);
        } else {
            this.filePathCallback.onReceiveValue(null);
        }
        // Cleared so a later result cannot answer the same chooser twice.
        this.filePathCallback = null;
    }

    @Override
    public ViewGroup getContainerView() {
        // Null until createView has run initView.
        return this.parentLayout;
    }

    public void showFeedback(Context context) {
        // Dismisses any showing dialog first, since the same singleton is reused for every show.
        dismiss();
        initConfigure(context, R.style.AgreementDialog, R.style.BuyParametesAnimation);
        showDialog();
        // webView is assigned in initView, so createView must have run by this point.
        this.webView.loadUrl(EnvConstants.getFeedbackHost());
        if (UIViewUtils.isTablet(context) || UIViewUtils.isMediumScreen(context)) {
            // Rounded corners apply only on tablet or medium-screen layouts, with the font32
            // dimension as the radius.
            ViewUtils3.setRoundCorners(this.parentLayout, this.context.getResources().getDimensionPixelSize(R.dimen.font32));
        }
    }
}
