/*
 * Hosts an online customer-service chat page in a WebView. loadUrl posts a loading message and
 * then passes the URL and the main-thread handler to UIUtils.uiLoadUrl on the thread pool. A
 * handler message with code 15, whose data carries a url, chooses between showing that page, a
 * network-error view and a server-error view. Link clicks are routed through FilterUtil to a
 * product screen, the in-app WebView or the external browser. Leaving by back or the left button
 * opens SinglePageActivity with the previous URL and schedules this activity to finish ten minutes
 * later, unless it resumes first.
 */
package com.jallevio.client.onlineService.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.activity.SinglePageActivity;
import com.jallevio.client.common.manager.JallevioThreadPool;
import com.jallevio.client.service.CommonService;
import com.jallevio.client.storage.entities.ShareEntity;
import com.jallevio.client.utils.FilterUtil;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.view.DialogFactory;
import com.jallevio.client.view.JallevioActionBar;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Online customer service page
 */
public class OnlineSeviceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept as a field so anonymous listeners and worker runnables can reach the activity as a
     * Context.
     */
    private Context activityContext;

    private WebView webView;

    /**
     * Receives UI messages from the WebView callbacks and from loadUrl; onDestroy clears its queue
     * and sets it to null.
     */
    private Handler handler;

    /**
     * Starts as the intent's url and is replaced by each url that message 15 delivers;
     * initActionBar looks up share data with its starting value.
     */
    private String currentUrl;

    /**
     * URL reopened in SinglePageActivity when the user goes back.
     */
    private String lastUrl;

    private LinearLayout refreshLayout;

    private TextView refreshText;

    private ProgressBar progressBar;

    /**
     * URL loaded at start and again from the refresh layout; nothing reassigns it after onCreate.
     */
    private String initialUrl;

    /**
     * Finishes the activity ten minutes after the user leaves to SinglePageActivity; onResume and
     * onDestroy cancel it.
     */
    private Timer finishTimer;

    /**
     * Share data for the starting URL; null hides the share button and makes its click do nothing.
     */
    private ShareEntity shareEntity;

    /**
     * Confirm dialog for ending the chat, dismissed in onDestroy if it is still showing.
     */
    Dialog chatDialog;

    // 展示title用
    private String pageTitle = "";

    //文件选择回调支持
    private ValueCallback<Uri[]> fileCallbackArray;
    /**
     * Which callback gets the picked file depends on the SDK level checked in onActivityResult: 21
     * or higher uses the array form set by onShowFileChooser, lower uses this single-Uri form set
     * by openFileChooser.
     */
    private ValueCallback<Uri> legacyFileCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_page);
        activityContext = this;
        currentUrl = getIntent().getStringExtra("url");
        lastUrl = getIntent().getStringExtra("lastUrl");
        // Copied before initViews, which loads initialUrl and looks up share data by currentUrl;
        // both start as the intent's url extra.
        initialUrl = currentUrl;
        initViews();
        // Registered in the application's activity list; onDestroy removes it.
        JallevioApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JallevioApplication.getInstance().removeActivity(this);
        if (handler != null) {
            // Dropping queued messages keeps pending loads and title updates from touching views
            // after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (finishTimer != null) {
            // Cancelling keeps the timer from calling finish on a destroyed activity.
            finishTimer.cancel();
            finishTimer = null;
        }
        // Any exception from dismissing is only logged so the rest of teardown still runs.
        try {
            if (chatDialog != null && chatDialog.isShowing()) {
                chatDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.e("OnlineSeviceActivity", "Exception in onDestroy , e is : " + e);
        }
        Utils.releaseWebView(webView);
        progressBar = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        HiAnalyticsControl.onResume(activityContext);
        // Returning to this page cancels the pending ten-minute finish; startFinishTimer later
        // cancels the old timer again before replacing it.
        if (finishTimer != null) {
            finishTimer.cancel();
        }
        if (webView != null) {
            // WebView timers are process-wide, so this restarts JavaScript timers for every
            // WebView.
            webView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiAnalyticsControl.onPause(this);
    }

    private void initViews() {
        actionBarView = (JallevioActionBar) findViewById(R.id.actionbar);
        webView = (WebView) findViewById(R.id.singleWbView);
        networkErrorView = (TextView) findViewById(R.id.honor_channel_network_error);
        serverErrorView = (RelativeLayout) findViewById(R.id.honor_channel_server_error);
        refreshText = (TextView) findViewById(R.id.refresh);
        refreshLayout = (LinearLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Shows a loading title until onReceivedTitle delivers the page title through message 3.
        initActionBar(getResources().getString(R.string.loading_title));
        // Created before the clients and the first loadUrl, since all of them send messages to it.
        handler = new OnlineServiceHandler(this);
        WebViewClient webViewClient = new WebViewClient() {
            // Closes the loading indicator; when the finished page is the end-of-chat URL that
            // showChatDialog loads, the activity finishes.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                closeLoadingDialog();
                if ("https://chat.shop.example/live800/ChaterServer?cmd=202&visitorIDInSession=8922chater&closeChat=1"
                        .equals(url)) {
                    finish();
                }
            }

            // Each page start shows the indicator again, to be closed by onPageFinished.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog();
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时中止加载
                handler.cancel();
            }

            // Always returns true, so the WebView never navigates on its own: every link goes
            // through the branches below, and an empty url is ignored.
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                if (!Utils.isEmpty(url)) {
                    // Product-detail links are opened by SinglePageActivity.openProductDetail and
                    // consumed here.
                    if (SinglePageActivity.openProductDetail(url, activityContext)) {
                        return true;
                    }
                    // FilterUtil maps the url to a page code; 72 opens a product screen built from
                    // the url's query parameters.
                    int nPage = FilterUtil.showInWhichActivity(url);
                    switch (nPage) {
                        case 72: {
                            try {
                                String httpsURL = url;
                                URL mURL = new URL(httpsURL);
                                // Keys and values are decoded after splitting, so an encoded & or =
                                // stays in its value. A URL without a query makes split throw; the
                                // catch logs it and nothing opens.
                                String query = mURL.getQuery();
                                Map<String, String> map = new HashMap<String, String>();
                                String[] queryParas = query.split("&");
                                if (activityContext != null) {
                                    for (String str : queryParas) {
                                        // Only the first two parts are used, so a=b=c maps a to b.
                                        // A part like k= splits to just k, fails hasValidPair and
                                        // is dropped.
                                        String[] params = str.split("=");
                                        if (hasValidPair(params)) {
                                            map.put(URLDecoder.decode(params[0], "utf-8"),
                                                    URLDecoder.decode(params[1], "utf-8"));
                                        }
                                    }
                                    // When the page now shown is the shopping cart, pageNum 0 is
                                    // added before the product screen opens.
                                    if (webView != null && webView.getUrl() != null && webView.getUrl().contains("https://m.shop.example/order/shoppingCart")) {
                                        map.put(String.valueOf("pageNum"), String.valueOf(0));
                                    }
                                    UIUtils.startActivityByPrdId(
                                            activityContext, map);
                                }
                            } catch (Exception e) {
                                Logger.e("OnlineSeviceActivity",
                                        "shouldOverrideUrlLoading error "
                                                + e.toString());
                            }
                            break;
                        }
                        // Offline, message 1 swaps the WebView for the network-error view. Online,
                        // URLs that FilterUtil accepts load in place unless they contain backto=,
                        // which opens a product screen by url; all others go to the external
                        // browser.
                        default:
                            if (!Utils.isNetworkConnected(activityContext)) {
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else {
                                if (FilterUtil.isShowInApk(url)) {
                                    if (!url.contains("backto=")) {
                                        view.loadUrl(url);
                                    } else {
                                        UIUtils.startActivityByPrdUrl(OnlineSeviceActivity.this, url);
                                    }
                                } else {
                                    Utils.startActivityByBrowser(activityContext, url);
                                }
                            }
                            break;
                    }
                }
                return true;
            }

        };
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Page load progress drives the custom action bar's progress display.
                actionBarView.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title goes through the handler as message 3, so pageTitle and the action bar
                // are updated by dispatchMessage.
                Message msg = Message.obtain();
                msg.obj = title;
                msg.what = 3;
                handler.sendMessage(msg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is held until onActivityResult; returning true tells the WebView a
                // chooser will answer it.
                fileCallbackArray = filePathCallback;
                requestFileChooser();
                return true;
            }

            // Single-Uri callback path, answered in onActivityResult when the SDK level is below
            // 21.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                legacyFileCallback = valueCallback;
                requestFileChooser();
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Removes the bridge named searchBoxJavaBridge_ from the page's JavaScript.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        UIUtils.setWebView(webView, getApplicationContext());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setAppCacheEnabled(true);
        // 20971520 bytes is 20 × 1024 × 1024, a 20 MB app-cache limit.
        webView.getSettings().setAppCacheMaxSize(20971520L);
        Utils.webviewTextZoomSetting(webView);
        // Loads only after both clients are attached, so the first page's callbacks reach them.
        loadUrl(initialUrl);
    }

    /**
     * set actionBar
     *
     * @param title string
     */
    private void initActionBar(String title) {
        // The system action bar is hidden; the custom JallevioActionBar replaces it.
        actionBar.hide();
        actionBarView.setTitle(title);
        shareEntity = SharedPerformanceManager.newInstance(this).getShareEntityByUrl(
                currentUrl);
        // The share and cancel images go to the middle slots; the visibility call below shows the
        // share slot only when share data exists.
        actionBarView.setImageResource(new int[]{-1,
                R.drawable.share_actionbar_selector, R.drawable.cancel_bg, -1});
        if (shareEntity != null) {
            actionBarView.setButtonVisibility(new int[]{-1, View.VISIBLE,
                    View.VISIBLE});
        } else {
            actionBarView.setButtonVisibility(new int[]{-1, View.GONE,
                    View.VISIBLE});

        }
        actionBarView.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ActionBarItem item) {
                //返回键
                if (JallevioActionBar.ActionBarItem.LEFT_BTN == item) {
                    openSinglePage();
                } else if (JallevioActionBar.ActionBarItem.RIGHT_BTN1 == item) {
                    //分享键
                    if (shareEntity != null) {
                        DialogFactory.showShareDialog(OnlineSeviceActivity.this, shareEntity);
                    }
                } else if (JallevioActionBar.ActionBarItem.RIGHT_BTN2 == item) {
                    //关闭键
                    showChatDialog();
                }
            }
        });
    }

    /**
     * True only for at least two parts with a non-null key and value; split never returns null
     * elements, so in practice the length check decides.
     */
    private boolean hasValidPair(String[] params) {
        return params != null &&
                params.length > 1 &&
                params[1] != null &&
                params[0] != null;
    }

    /**
     * Static nested handler that holds the activity only weakly, so queued messages don't keep a
     * finished activity alive; messages arriving after it is collected are dropped.
     */
    private static class OnlineServiceHandler extends Handler {
        private final WeakReference<OnlineSeviceActivity> mOnlineActivity;

        public OnlineServiceHandler(OnlineSeviceActivity onlineActivity) {
            mOnlineActivity = new WeakReference<OnlineSeviceActivity>(onlineActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mOnlineActivity.get() != null) {
                mOnlineActivity.get().dispatchMessage(msg);
            }
        }
    }

    private void dispatchMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                // 开始加载
                case 23:
                    try {
                        showLoadingDialog();
                    } catch (Exception e) {

                        Logger.e("OnlineSeviceActivity", "MESSAGE_LOADING OnlineSeviceActivity error : " + e);
                    }
                    break;
                // 结束加载
                case 24:
                    try {
                        closeLoadingDialog();
                    } catch (Exception e) {

                        Logger.e("OnlineSeviceActivity", "MESSAGE_ENDLOAD OnlineSeviceActivity error : " + e);
                    }
                    break;
                // 网络错误
                case 1:
                    // Network-error state: hides the WebView and the server-error view and shows
                    // the refresh layout with the network text.
                    refreshLayout.setVisibility(View.VISIBLE);
                    networkErrorView.setVisibility(View.VISIBLE);
                    refreshText.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    serverErrorView.setVisibility(View.GONE);
                    break;
                // 加载url
                case 15:
                    try {
                        // Queues message 24 to close the indicator that loadUrl opened with
                        // message 23, whatever url arrives.
                        handler.sendEmptyMessage(24);
                        if (webView != null) {
                            Bundle data = msg.getData();
                            String url = data.getString("url");
                            // currentUrl is updated even when the delivered url is null.
                            currentUrl = url;
                            if (url != null) {
                                // The two asset error pages are never loaded into the WebView;
                                // each selects the matching native error view instead.
                                if (url.equals("file:///android_asset/htmlResources/netError.html")) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    networkErrorView.setVisibility(View.VISIBLE);
                                    refreshText.setVisibility(View.VISIBLE);
                                    webView.setVisibility(View.GONE);
                                    serverErrorView.setVisibility(View.GONE);
                                } else if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    serverErrorView.setVisibility(View.VISIBLE);
                                    refreshText.setVisibility(View.VISIBLE);
                                    networkErrorView.setVisibility(View.GONE);
                                    webView.setVisibility(View.GONE);
                                } else {
                                    // Any other url is loaded and every error view is hidden.
                                    webView.loadUrl(url);
                                    networkErrorView.setVisibility(View.GONE);
                                    serverErrorView.setVisibility(View.GONE);
                                    refreshText.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.e("OnlineSeviceActivity", "OnlineSeviceActivity load webview  error : " + e);
                    }
                    break;
                // 显示标题
                case 3:
                    // Case 3 has no break and falls into default, which only breaks.
                    pageTitle = (String) msg.obj;
                    showTitle(pageTitle);

                default:
                    break;
            }
        }
    }

    /**
     * showTitle
     *
     */
    private void showTitle(String title) {
        actionBarView.setTitle(title);
    }

    /**
     * 显示结束会话的弹窗
     */
    private void showChatDialog() {
        // Confirming loads the end-of-chat URL, and onPageFinished finishes the activity when that
        // URL completes; the second listener does nothing.
        chatDialog = DialogFactory.showConfirmDialog(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadUrl("https://chat.shop.example/live800/ChaterServer?cmd=202&visitorIDInSession=8922chater&closeChat=1");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * MESSAGE_LOAD_URL
     *
     * @param url string
     */
    private void loadUrl(final String url) {
        Logger.i("OnlineSeviceActivity", "loadUrl url " + url);
        // Message 23 shows the indicator on the main thread before the url is resolved on the
        // thread pool.
        handler.sendEmptyMessage(23);
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // uiLoadUrl receives the handler so it can post back to this activity from the
                    // worker thread.
                    UIUtils.uiLoadUrl(activityContext, url, handler, "OnlineSeviceActivity");
                } catch (Exception e) {
                    // Failures are only logged at debug level.
                    Logger.d("OnlineSeviceActivity", e.getMessage());
                }
            }
        });
    }

    /**
     * openSinglePage
     */
    private void openSinglePage() {
        // Reopens lastUrl in SinglePageActivity in a new task, flagged as started from here; this
        // activity stays alive until the timer finishes it.
        Intent intent = new Intent(activityContext, SinglePageActivity.class);
        intent.putExtra("url", lastUrl);
        intent.putExtra("onlineStartSinglePage", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        startFinishTimer();
    }

    /**
     * start finish Timer
     */
    private void startFinishTimer() {
        if (finishTimer != null) {
            finishTimer.cancel();
        }
        // A fresh Timer is needed because a cancelled java.util.Timer rejects new tasks.
        finishTimer = new Timer();
        // 10 × 60 × 1000 = 600000 ms, ten minutes.
        finishTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Runs on the timer's own thread, not the main thread.
                OnlineSeviceActivity.this.finish();
                Logger.i("OnlineSeviceActivity", " is finished");
            }
        }, 10 * 60 * 1000);
    }

    /**
     * show Loading Dialog
     */
    private void showLoadingDialog() {
        Logger.e("OnlineSeviceActivity", "showLoadingDialog");
        Utils.showProgressBar(progressBar, handler);
    }

    /**
     * onKeyDown
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bSuperResult = false;
        // Back always returns to SinglePageActivity instead of stepping back through WebView
        // history, and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //msg 返回上一个页面
            openSinglePage();
            return true;
        } else {
            bSuperResult = super.onKeyDown(keyCode, event);
        }
        return bSuperResult;
    }

    /**
     * close Loading Dialog
     */
    private void closeLoadingDialog() {
        Logger.e("OnlineSeviceActivity", "closeLoadingDialog");
        Utils.closeProgressBar(progressBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_layout:
                // Hides the refresh layout, shows the WebView and reloads the starting URL, not
                // the last one delivered.
                refreshLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                loadUrl(initialUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // The first grant of a non-empty result decides: granted opens the chooser, and denied
        // shows the deny dialog for this request code.
        if (!PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            if (grantResults[0]==PackageManager.PERMISSION_GRANTED){
                startFileChooser();
            } else {
                CommonService.showPermissionDenyDialog(activityContext,requestCode);
            }
        }
    }

    /**
     * 调用文件选择器
     */
    private void startFileChooser() {
        // Opens a chooser for openable image content with request code 2, which onActivityResult
        // matches.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"),
                2);
    }

    /**
     * 请求文件选择器
     */
    private void requestFileChooser() {
        // Starts the chooser directly, with no permission request beforehand.
        startFileChooser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each branch answers its callback exactly once and then clears it, so a later result
        // cannot reach a stale callback.
        if (Constants.ANDROID_SDK_VERSION >= 21) {
            if (fileCallbackArray != null) {
                if (Activity.RESULT_OK == resultCode && 2 == requestCode) {
                    // A successful pick with no result intent passes an array holding one null.
                    Uri[] results = new Uri[]{ intent == null ? null : intent.getData() };
                    fileCallbackArray.onReceiveValue(results);
                    fileCallbackArray = null;
                } else {
                    // A cancel or any other request code passes null, telling the WebView no file
                    // was chosen.
                    fileCallbackArray.onReceiveValue(null);
                    fileCallbackArray = null;
                }
            }
        } else {
            if (legacyFileCallback != null) {
                if (Activity.RESULT_OK == resultCode && 2 == requestCode) {
                    Uri result = intent == null ? null : intent.getData();
                    legacyFileCallback.onReceiveValue(result);
                    legacyFileCallback = null;
                } else {
                    legacyFileCallback.onReceiveValue(null);
                    legacyFileCallback = null;
                }
            }
        }
    }
}
