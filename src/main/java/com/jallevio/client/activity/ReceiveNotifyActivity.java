/*
 * Shows a web page given by the url extra of the launching intent, with a progress bar, network
 * and server error layouts, a share button, and a back path that opens JallevioWapActivity when
 * none is running. onCreate reads the URL and starts a version check whose result is handled by
 * the EventBus subscriber onEvent. initWebView then injects the views, installs the clients and
 * hands the first load to UIUtils.uiLoadUrl together with the handler. Handler messages drive the
 * UI: 23 and 24 show and hide loading, 1 shows the network error layout, and 15 carries a URL that
 * is either one of two asset error pages or a page to load. A forced-update URL kept from onEvent
 * is downloaded once the permission result comes back granted.
 */
package com.jallevio.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.service.CommonService;
import com.jallevio.client.service.DownLoadHandler;
import com.jallevio.client.storage.entities.ShareEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.storage.entities.UpdateInfo;
import com.jallevio.client.utils.FilterUtil;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.JallevioActionBar;
import com.jallevio.client.view.DialogFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_campaign)
public class ReceiveNotifyActivity extends BaseActivity {
    @ViewInject(R.id.app_webview)
    private WebView webView;
    /**
     * Always this activity, set in onCreate before initWebView so the clients and loadUrl can use
     * it.
     */
    private Context context4;
    /**
     * Static, so the last forced-update URL outlives this instance; onEvent writes it and
     * onRequestPermissionsResult reads it.
     */
    private static String apkDownloadUrl = null;
    /**
     * The URL from the launching intent, kept unchanged so the refresh button retries it, while
     * currentUrl follows each load result.
     */
    private String url;
    private String currentUrl;
    private ShareEntity shareEntity;
    @ViewInject(R.id.refresh_layout)
    private LinearLayout refreshLayout;
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    /**
     * Created during construction on the main thread, so it handles messages there. Every branch
     * touches injected views, so messages must only arrive after initWebView has run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 23:
                    try {
                        showLoading();
                    } catch (Exception e) {
                        Logger.e(
                                "ReceiveNotifyActivity",
                                "MESSAGE_LOADING ReceiveNotifyActivity error : " + e);
                    }
                    break;
                case 24:
                    try {
                        hideLoading();
                    } catch (Exception e) {
                        Logger.e(
                                "ReceiveNotifyActivity",
                                "MESSAGE_ENDLOAD ReceiveNotifyActivity error : " + e);
                    }
                    break;
                // Also sent by shouldOverrideUrlLoading when the device is offline; the WebView is
                // hidden and the network error view is shown.
                case 1:
                    refreshLayout.setVisibility(View.VISIBLE);
                    networkErrorView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    serverErrorView.setVisibility(View.GONE);
                    break;
                case 15:
                    handleLoadResult(msg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Hides the loading indicator first, whatever the outcome. The URL stored under the key url in
     * the message data picks the branch: the netError asset page shows the network error layout,
     * the serverError asset page shows the server error layout, and any other URL is loaded with
     * all error views hidden. A missing URL or a null webView changes nothing else, and any
     * exception is logged.
     */
    private void handleLoadResult(Message msg) {
        try {
            handler.sendEmptyMessage(24);
            if (webView != null) {
                currentUrl = msg.getData().getString("url");
                if (currentUrl != null) {
                    if (currentUrl.equals("file:///android_asset/htmlResources/netError.html")) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        networkErrorView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        serverErrorView.setVisibility(View.GONE);
                    } else if (currentUrl.equals("file:///android_asset/htmlResources/serverError.html")) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        serverErrorView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        networkErrorView.setVisibility(View.GONE);
                        webView.setVisibility(View.GONE);
                    } else {
                        // The URL stored in currentUrl is also the key updateTitle uses to find
                        // share data.
                        webView.loadUrl(currentUrl);
                        networkErrorView.setVisibility(View.GONE);
                        serverErrorView.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("ReceiveNotifyActivity", "load webview error : " + e);
        }
    }

    /**
     * Called for every received title. The share entry is looked up by currentUrl, which only
     * onCreate and handleLoadResult set, so links followed inside the page keep the entry found
     * for the last URL that came through the handler. The click listener is replaced on each call:
     * RIGHT_BTN1 opens the share dialog with that entry, which may be null, and any other item
     * acts as back.
     */
    private void updateTitle(String titleTemp) {
        if (actionBarView != null) {
            actionBarView.setTitle(titleTemp);
            shareEntity = SharedPerformanceManager.newInstance(this).getShareEntityByUrl(currentUrl);
            actionBarView.setImageResource(new int[]{-1, R.drawable.share_actionbar_selector, 0, -1});
            if (shareEntity != null) {
                actionBarView.setButtonVisibility(new int[]{-1, 0, View.GONE});
            }
            actionBarView.setOnJallevioActionBarItemClickListener(new JallevioActionBar.ItemClickListener() {

                @Override
                public void onClick(JallevioActionBar.ActionBarItem id) {
                    if (JallevioActionBar.ActionBarItem.RIGHT_BTN1 == id) {
                        DialogFactory.showShareDialog(ReceiveNotifyActivity.this,
                                shareEntity);
                    } else {
                        handleBack();
                    }
                }
            });
        }
    }

    /**
     * Steps back through WebView history first. With no history left, it finishes, first starting
     * JallevioWapActivity when JallevioWapActivity.currentContext is null.
     */
    private void handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            Logger.d("ReceiveNotifyActivity", "goback.......url:" + webView.getUrl());
        } else {
            if (JallevioWapActivity.currentContext == null) {
                Intent intent = new Intent();
                intent.setClass(this, JallevioWapActivity.class);
                startActivity(intent);
                finish();
            } else
                finish();
        }
    }

    /**
     * Passes the handler along to UIUtils.uiLoadUrl; any exception thrown is logged and the load
     * is dropped.
     */
    private void loadUrl(String loadUrl) {
        try {
            UIUtils.uiLoadUrl(context4, loadUrl, handler,
                    "ReceiveNotifyActivity");
        } catch (Exception e) {
            Logger.e("ReceiveNotifyActivity", e.getMessage());
        }
    }

    private void initWebView() {
        x.view().inject(this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            // Always returns true, so the WebView never follows a link by itself. Empty URLs are
            // ignored. When offline, message 1 switches to the network error layout; otherwise
            // FilterUtil.isShowInApk decides between loading the link in this view and opening an
            // external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (!Utils.isEmpty(url)) {
                    if (!Utils.isNetworkConnected(context4)) {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {

                        if (FilterUtil.isShowInApk(url)) {
                            view.loadUrl(url);
                        } else {
                            Utils.startActivityByBrowser(context4, url);
                        }

                    }
                }

                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                actionBarView.setProgress(newProgress);
            }

            // Every title first goes to updateTitle. If the title equals the fixed string below,
            // the page is left: JallevioWapActivity is started when currentContext is null;
            // otherwise a TabShowEventEntity built with 18 is sent and the activity just finishes.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                updateTitle(title);
                if (title != null) {
                    if (title.equals("\u793a\u4f8b\u5e97\u94fa")) {
                        if (JallevioWapActivity.currentContext == null) {
                            Intent intent = new Intent();
                            intent.setClass(ReceiveNotifyActivity.this, JallevioWapActivity.class);
                            context4.startActivity(intent);
                            finish();
                        } else {
                            new TabShowEventEntity(18).sendToTarget();
                            finish();
                        }
                    }
                }
            }
        });

        // The shared WebView setup in UIUtils runs first, and the lines after it adjust settings
        // on top of that setup.
        UIUtils.setWebView(webView, getApplicationContext());
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setAppCacheEnabled(true);
        // 1024 * 1024 * 20 = 20,971,520 bytes of application cache.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 20);
        Utils.webviewTextZoomSetting(webView);

        // currentUrl still holds the intent URL here and may be null; loadUrl passes it on
        // unchanged.
        loadUrl(currentUrl);
    }

    private void showLoading() {
        Logger.i("ReceiveNotifyActivity", "showLoadingDialog");
        Utils.showProgressBar(progressBar, handler);
    }

    private void hideLoading() {
        Logger.i("ReceiveNotifyActivity", "closeLoadingDialog");
        Utils.closeProgressBar(progressBar);
    }

    /**
     * Makes the WebView visible again and retries the original intent URL, not the latest
     * currentUrl.
     */
    @Event(R.id.refresh_btn)
    private void onRefreshClick() {
        webView.setVisibility(View.VISIBLE);
        loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // actionBar is hidden, while page titles and progress are shown in actionBarView.
        actionBar.hide();
        context4 = this;
        Intent intent4 = getIntent();
        currentUrl = intent4.getStringExtra("url");
        url = currentUrl;
        // The last argument, 3, is the same target value that onEvent checks for.
        CommonService.checkNewVersion(this, 256, 3);
        initWebView();
        // Registration is balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        JallevioApplication.getInstance().addActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != webView) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    /**
     * Delivered on the main thread. It acts only on updates with target 3 and notify type 62,
     * storing the download URL in the static field before showing the forced update dialog. A null
     * URL shows nothing, and errors from the dialog are logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateInfo updateInfo) {
        if (3 == updateInfo.obtainTarget()) {
            if (62 == updateInfo.obtainNotifyType()) {
                try {
                    apkDownloadUrl = updateInfo.obtainDownLoadUrl();
                    if (null != apkDownloadUrl) {
                        CommonService.showForceUpdateDialog(this, apkDownloadUrl);
                    }
                } catch (Exception e) {
                    Logger.e("ReceiveNotifyActivity",
                            "Utils.showUpdataDialog is error" + e);
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiAnalyticsControl.onPause(this);
        HiAnalyticsControl.onReport(this);
    }

    /**
     * Only the first result is checked, with 0 being PackageManager.PERMISSION_GRANTED. If it is
     * denied, the page is left the same way handleBack leaves it at the end of history. If it is
     * granted, the APK URL kept from onEvent, if any, is downloaded with a DownLoadHandler bound
     * to this activity. An empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            if (grantResults[0] != 0) {
                if (JallevioWapActivity.currentContext == null) {
                    Intent intent = new Intent();
                    intent.setClass(ReceiveNotifyActivity.this, JallevioWapActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            } else if (null != apkDownloadUrl) {
                Utils.downLoadApk(context4, apkDownloadUrl,
                        new DownLoadHandler(this));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HiAnalyticsControl.onResume(this);

        // resumeTimers resumes JavaScript timers for every WebView in the process, not only this
        // one.
        if (null != webView) {
            webView.resumeTimers();
        }
    }
}
