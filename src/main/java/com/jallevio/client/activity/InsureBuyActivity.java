/*
 * Hosts a WebView that shows a product list page whose URL carries the device IMEI. onCreate
 * configures the view with JavaScript, the WebViewManager clients, app cache, DOM storage,
 * database storage and a WebviewCallBack exposed to pages. The page loads at once when
 * PermissionUtils.checkPermission returns true for READ_PHONE_STATE; otherwise loading waits for
 * onRequestPermissionsResult, which loads the page on a grant and shows an explanation dialog on a
 * denial.
 */
package com.jallevio.client.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebSettings;

import com.jallevio.client.R;
import com.jallevio.client.service.WebViewManager;
import com.jallevio.client.service.callback.WebviewCallBack;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.AlertDialogBuilder;
import com.jallevio.client.view.JallevioWebView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_insurebuy)
public class InsureBuyActivity extends BaseActivity {
    @ViewInject(R.id.wv_buyproduct)
    private JallevioWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        actionBar.hide();
        jallevioActionBar.setTitle("\u4fdd\u969c\u670d\u52a1");
        jallevioActionBar.setOnBackClickListener(new InsureBuyBackListener(this));
        // All WebView setup runs only when injection found the view.
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setWebViewClient(new WebViewManager(19, null, this).getWebViewClient());
            webView.setWebChromeClient(new WebViewManager(19, null, this).getWebChromeClient());
            webView.getSettings().setAppCacheEnabled(true);
            WebSettings webSettings = webView.getSettings();
            Utils.webviewTextZoomSetting(webView);
            webSettings.setDomStorageEnabled(true);
            // 8388608 bytes is 8 MiB; cache and database files go under app-private directories
            // named "cache" and "database".
            webSettings.setAppCacheMaxSize(8388608);
            webSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
            webSettings.setAllowFileAccess(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // LayoutAlgorithm.TEXT_AUTOSIZING exists from API 19 on, so older devices keep the
            // default layout algorithm.
            if (Build.VERSION.SDK_INT > 18) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            }
            WebviewCallBack webviewCallBack = new WebviewCallBack(null);
            // Pages reach the app through "jallevioAndroid". The three framework interface names
            // below are removed.
            webView.addJavascriptInterface(webviewCallBack, "jallevioAndroid");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        // When this returns false the page is not loaded here, and only a later grant in
        // onRequestPermissionsResult loads it.
        if (PermissionUtils.checkPermission(this, Manifest.permission.READ_PHONE_STATE, 32)) {
            loadProductList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean emptyResult = PermissionUtils.isActivityPermissionResultEmpty(grantResults);
        // Results that PermissionUtils reports as empty do nothing, leaving the page unloaded.
        if (!emptyResult) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadProductList();
            } else {
                // The dialog text is an HTML-formatted string resource filled with
                // PermissionUtils' text for this request code, parsed by Html.fromHtml.
                String permissionDialogContent = getString(R.string.privacy_policy_permission_limited_dialog_content, PermissionUtils
                        .createPermissionText(this, requestCode));
                Spanned permissionDialogText = Html.fromHtml(permissionDialogContent);
                AlertDialogBuilder alertDialog = new AlertDialogBuilder(this);
                alertDialog.setTitle(R.string.Notification);
                alertDialog.setMessage(permissionDialogText);
                alertDialog.applyDefaultStyle();
                alertDialog.setPositiveButton(R.string.OK, new PermissionPositiveListener(this));
                alertDialog.setNegativeButton(R.string.cancel, new PermissionNegativeListener(this, this));
                alertDialog.create().show();
            }
        }
    }

    /**
     * Appends Utils.getIMEI() as the iMei query parameter; webView must already be set, as it is
     * after injection in onCreate.
     */
    private void loadProductList(){
        String imei = Utils.getIMEI();
        String url = "https://mw.shop.example/member/queryTcsProductList?iMei=" + imei;
        webView.loadUrl(url);
    }
}
