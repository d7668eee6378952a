/*
 * Runs an account synchronization page in a WebView and finishes with a result that echoes the
 * caller's loginFrom value. onCreate builds the views, installs a LoginHandler2 as the shared
 * static handler and loads the page. loadUrl either shows the WebView and schedules
 * LoginTimeoutTask after ten seconds, or sends message 0 to the handler when offline. Other code
 * reaches the current screen through sendHandlerMessage, and onDestroy detaches and destroys the
 * WebView.
 */
package com.jallevio.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.service.Logger;
import com.jallevio.client.service.WebViewManager;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;


public class LoginActivity extends Activity {
    /**
     * Static, so it points at the handler of the most recently created LoginActivity; it is null
     * until the first onCreate.
     */
    private static Handler handler = null;
    Context context;
    ProgressBar progressBar;
    WebView webView;
    LinearLayout contentLayout;
    TextView titleView;
    TextView subTitleView;
    private int loginFrom;

    /**
     * Messages sent before any LoginActivity has been created are dropped.
     */
    public static void sendHandlerMessage(int msg) {
        if (handler != null) {
            handler.sendEmptyMessage(msg);
        }
    }

    private void loadUrl(String url) {
        // Connected: loading starts, the progress bar and WebView are shown and the content layout
        // hidden. Offline: only message 0 reaches the handler.
        boolean netWorkConnected = Utils.isNetworkConnected(context);
        if (netWorkConnected) {
            webView.loadUrl(url);
            progressBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            handler.postDelayed(new LoginTimeoutTask(this), 10 * 1000);
        } else {
            handler.sendEmptyMessage(0);
        }
        // The URL is recorded under 13 whether or not it was loaded.
        Utils.pushWebViewUrl(13, url);
    }

    private void finishWithResult(boolean isSuccess) {
        // loginFrom stays 0 when the launching Intent had no such extra.
        int result = isSuccess ? RESULT_OK : RESULT_CANCELED;
        Intent intent = new Intent();
        intent.putExtra("loginFrom", loginFrom);
        setResult(result, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        context = this;
        Logger.e("LoginActivity", "onCreate");
        if (getIntent() != null) {
            loginFrom = getIntent().getIntExtra("loginFrom", 0);
        }
        progressBar = (ProgressBar) findViewById(R.id.pd_List);
        titleView = (TextView) findViewById(R.id.headTitle);
        subTitleView = (TextView) findViewById(R.id.headSubTitle);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        webView = (WebView) findViewById(R.id.content_view);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        UIUtils.setWebView(webView, getApplicationContext());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setAppCacheEnabled(true);
        // 20971520 bytes is 20 MiB.
        webView.getSettings().setAppCacheMaxSize(20971520L);
        Utils.webviewTextZoomSetting(webView);
        webView.setWebViewClient(new WebViewManager(13, null, context).getWebViewClient());
        contentLayout.setOnClickListener(new LoginClickListener(this));
        // The handler must be assigned before loadUrl, which uses it on both branches.
        handler = new LoginHandler2(this);
        loadUrl("https://mw.shop.example/store/account/synchronization");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        context = null;
        if (webView != null) {
            ViewParent webParent = webView.getParent();
            // The WebView leaves its parent only on Lollipop and later. Its clients are cleared
            // before loading stops, and clearCache(true) also removes disk-cached files before
            // destroy.
            if (webParent != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((ViewGroup) webParent).removeView(webView);
            }
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back always ends with RESULT_CANCELED and consumes the key.
            finishWithResult(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
