/*
 * Shows a campaign web page in a WebView. onCreate reads the page address from an intent bundle,
 * wires the layout, action bar, JavaScript bridge and web clients, and then starts loading through
 * the static loadCampaignUrl. The WebView, context and handler are static, so loadCampaignUrl and
 * getUiHandler work without an instance, and onDestroy clears them only when the ending instance
 * is the one that set them. The back key and the home button either step back in web history or
 * use a two-press exit, depending on the page address, and a permission grant opens the share
 * dialog.
 */
package com.jallevio.client.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.service.callback.WebviewCallBack;
import com.jallevio.client.storage.entities.ShareEntity;
import com.jallevio.client.storage.image.ImageLoader;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.ShareDialogHelper;
import com.jallevio.client.view.JallevioActionBar;

@SuppressLint("NewApi")
public class CampaignActivity extends BaseActivity {
    private static final String BUNDLE_DATAS = "intent.action.campaign";

    private static final String URL = "intent.action.campaign.url";

    ProgressBar progressBar;

    static WebView webView;

    static Context activityContext;

    ShareEntity urlShareEntity;

    ShareEntity shareEntity;

    Bitmap shareBitmap;

    Dialog shareDialog;

    static Handler uiHandler = new Handler();

    String refreshUrl;

    LinearLayout retryLayout;

    TextView messageView;

    // double click exit
    private long lastBackPressTime = 0;

    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // intent parms
        Bundle bundle = getIntent().getBundleExtra(BUNDLE_DATAS);
        // With no bundle, url keeps its empty default, so the later contains checks still run and
        // loadCampaignUrl receives an empty string rather than null.
        if (bundle != null) {
            url = bundle.getString(URL);
        }

        // refreshUrl is taken from url before the base onCreate runs, so it holds the address as
        // it was first received.
        refreshUrl = url;
        super.onCreate(savedInstanceState);
        Logger.i("CampaignActivity", "refreshUrl=" + refreshUrl);
        defaultActionBar.hide();
        setContentView(R.layout.activat_campaign);

        // This must be set before loadCampaignUrl, which passes activityContext on to
        // UIUtils.uiLoadUrl; onDestroy also compares against it.
        activityContext = this;

        HiAnalyticsControl.onEvent(activityContext, "loadpage events",
                getString(R.string.hava_sign));
        HiAnalyticsControl.onReport(activityContext);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        titleView = (TextView) findViewById(R.id.page_title);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        messageView = (TextView) findViewById(R.id.info);
        retryLayout = (LinearLayout) findViewById(R.id.retrylayout);

        actionBar = (JallevioActionBar) findViewById(R.id.actionbar);
        String titleStr = getString(R.string.hava_sign);
        if (actionBar != null) {
            actionBar.setTitle(titleStr);
            // The share button image is set only when a share entity is stored for this exact url;
            // otherwise the bar keeps just its title and click listener.
            urlShareEntity = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getShareEntityByUrl(
                    url);
            if (urlShareEntity != null) {
                actionBar.setRightButtonImage(R.drawable.actionbar_share);
                actionBar.setButtonVisibility(0, View.GONE);
            }
            actionBar.setOnActionBarClickListener(new ActionBarListener(this));
        }
        webView = (WebView) findView(R.id.webview);

        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptEnabled(true);
        // zoom webview text
        Utils.webviewTextZoomSetting(webView);
        // The static handler is replaced before loadCampaignUrl so that message 23 and the load
        // callbacks reach this instance's UiHandler instead of the plain default Handler.
        uiHandler = new UiHandler(this);
        loadCampaignUrl(url);

        retryLayout.setOnClickListener(new RetryClickListener(this));

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // SDK_INT above 18 means API 19 or later, the level from which TEXT_AUTOSIZING exists.
        if (Build.VERSION.SDK_INT > 18) {
            webView.getSettings().setLayoutAlgorithm(
                    WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
        // The bridge is added after the three named interfaces are removed, and the page sees it
        // as jallevioAndroid.
        webView.addJavascriptInterface(new WebviewCallBack(null), "jallevioAndroid");
        webView.setWebChromeClient(new WebChromeClientImpl(this));

        webView.setWebViewClient(new WebViewClientImpl(this));

        JallevioApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
        // If a newer instance has already overwritten the statics, an older instance being
        // destroyed leaves them alone. Otherwise pending messages are dropped and a bare Handler
        // is put back, so later static calls do not post to a destroyed UiHandler.
        if (activityContext == this) {
            activityContext = null;
            webView = null;
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = new Handler();
        }
        JallevioApplication.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only pages whose address contains urltype=1 take over the back key; for example a url
        // ending in ?urltype=2 falls through to the base class.
        if (url.contains("urltype=1") && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                handleBackPressed();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (android.R.id.home == item.getItemId()) {
            // On urltype=1 pages home behaves like back; on any other page it simply finishes this
            // activity.
            if (url.contains("urltype=1")) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    handleBackPressed();
                }
            } else {
                finish();
            }
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void handleBackPressed() {
        // Two presses within 2000 ms exit the app. For example, a press at 10000 ms shows the
        // toast and stores 10000; a press at 11500 differs by 1500 and exits, while one at 12500
        // differs by 2500 and shows the toast again. Since the field starts at 0, the first press
        // always shows the toast.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.getInstance().showShortToast(R.string.quit_app);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            JallevioApplication.getInstance().exitApp();
        }
    }

    /**
     * load campaign H5
     *
     * @param url load URL
     */
    public static void loadCampaignUrl(String url) {
        // Message 23 is queued before the load starts, and any exception from the load is only
        // logged, so the caller never sees it.
        uiHandler.sendEmptyMessage(23);
        try {
            UIUtils.uiLoadUrl(activityContext,url,uiHandler,"CampaignActivity");
        } catch (Exception e) {
            Logger.e("CampaignActivity",e.getMessage());
        }
    }

    public static Handler getUiHandler() {
        return uiHandler;
    }

    private void showLoadingDialog() {
        Logger.e("CampaignActivity", "showLoadingDialog");
        Utils.showProgressBar(progressBar, uiHandler);
    }

    private void closeLoadingDialog() {
        Logger.e("CampaignActivity", "closeLoadingDialog");
        Utils.closeProgressBar(progressBar);
    }

    /**
     * show share dialog.
     *
     * @param shareEntity share info.
     */
    private void showShareDialog(final ShareEntity shareEntity) {
        final Context context = activityContext;
        // Returning while a dialog is showing keeps repeated requests from stacking dialogs.
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        // The picture load starts before the dialog is built, and its callback gets this activity
        // rather than the dialog.
        ImageLoader.loadImage(shareEntity.getPictureUrl(), new PictureLoadCallback(CampaignActivity.this));
        shareDialog = ShareDialogHelper.createShareDialog(context, shareEntity, true, new ShareClickListener(
                CampaignActivity.this, context, shareEntity), new ShareCancelListener(
                CampaignActivity.this, context, shareEntity), new ShareResultListener(
                        CampaignActivity.this, context, shareEntity), new ShareDismissListener(
                                CampaignActivity.this));
        shareDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // An empty result array is ignored, and only the first grant result decides between
        // showing the dialog and the denial dialog.
        if(!PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // This uses the shareEntity field, not urlShareEntity, so the field must already
                // be set when permission is requested.
                showShareDialog(shareEntity);
            } else {
                UIUtils.showPermissionDenyDialog(activityContext,requestCode);
            }
        }
    }
}
