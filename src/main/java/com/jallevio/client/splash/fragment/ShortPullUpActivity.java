/*
 * Shows one web page named by the launching intent's "url" extra and switches between the web view
 * and built-in network-error or server-error panels. Each load goes through sendLoadMessage, which
 * picks the url or the net-error asset path by network state and posts a message with what 15 to
 * the handler. handleMessage then shows the matching error panel or reveals the web view and loads
 * the url. The web client's error callback posts the same kind of message, and its URL-override
 * hook routes any non-empty url elsewhere and finishes the activity. onCreate runs init before
 * initWebView because init looks up the web view that initWebView configures.
 */
package com.jallevio.client.splash.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.jallevio.client.R;
import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.service.SinglePageWebChromeClient;

import java.lang.ref.WeakReference;

import unnamed.ActivityCleaner;
import com.jallevio.client.framework.jscallback.BaseWebViewClient;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.web.WebViewUtils;
import unnamed.AppUtils2;

public class ShortPullUpActivity extends BaseWebActivity implements View.OnClickListener {
    /**
     * This activity itself, used as the context for web setup, network checks, routing and
     * preferences.
     */
    public Context activityContext;
    /**
     * Latest url taken from an intent; refresh clicks reuse it, so a retry reloads the same page,
     * and it is null when the extra is absent.
     */
    public String url = "";
    public JallevioWebView webView;
    /**
     * A WeakPageHandler bound to this activity; every panel switch happens through messages it
     * delivers.
     */
    public Handler handler;
    /**
     * Built by initWebViewClient and handed to the configurator, so it must exist before the
     * configurator applies it.
     */
    public WebViewClient webViewClient;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_pullup);
        activityContext = this;
        // Created before sendLoadMessage runs, since that method posts to it.
        handler = new WeakPageHandler(this);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing; a null url reaches handleMessage
        // and falls into its load branch.
        url = intent.getStringExtra("url");
        init();
        initWebView();
        // Only queues a message, so the first load happens on a later pass of the main looper
        // rather than inside onCreate.
        sendLoadMessage(url);
    }

    public final void initWebView() {
        // The client is built first because the configurator below takes it.
        initWebViewClient();
        WebViewUtils configurator = new WebViewUtils(activityContext, webView);
        configurator.setWebViewClient(webViewClient);
        configurator.setChromeClient(new SinglePageWebChromeClient(activityContext, 20, null));
        //js交互
        configurator.setJsCallback(new WebviewCallBack(activityContext));
        //使设置的执行
        configurator.setupWebView();
        //设置网页本身
        WebSettings webSettings = webView.getSettings();
        // Set after setupWebView, so these values replace anything setupWebView applied to the
        // same options; LOAD_NO_CACHE makes each load skip the cache.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Holds the activity only through a weak reference, so a queued message does not keep a
     * destroyed activity alive.
     */
    public static class WeakPageHandler extends Handler {
        public final WeakReference<ShortPullUpActivity> activityRef;

        public WeakPageHandler(ShortPullUpActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ShortPullUpActivity activity = activityRef.get();
            // Once the activity has been collected, the message is dropped.
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * 根据消息显示网络错误页、服务器错误页或加载网页
     */
    public final void handleMessage(Message msg) {
        // Only what 15 is handled. msg.obj is compared to the two asset paths as markers that pick
        // a panel and are never loaded; any other value, null included, is loaded as a page.
        // Example: with no network the obj is the netError path, so the network alert and refresh
        // appear and the web view hides.
        if (15 == msg.what) {
            String url = (String) msg.obj;
            // TextUtils.equals accepts null, so a null obj fails both checks and reaches the load
            // branch.
            if (TextUtils.equals(url, "file:///android_asset/htmlResources/netError.html")) {
                refreshLayout.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.GONE);
            } else if (TextUtils.equals(url, "file:///android_asset/htmlResources/serverError.html")) {
                refreshLayout.setVisibility(View.VISIBLE);
                mServerErrorAlert.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
            } else {
                // The web view is made visible and the error panels hidden before loading starts.
                webView.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.GONE);
                refresh.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                webView.loadUrl(url);
            }
        }
    }

    /**
     * 有网络时加载url，否则显示网络错误页
     */
    public final void sendLoadMessage(String url) {
        // obtain reuses a pooled Message instead of allocating one.
        Message msg = Message.obtain();
        msg.what = 15;
        // Network state is checked only at send time; failures after that arrive through
        // onReceivedError.
        if (AppUtils2.isNetworkAvailable(activityContext)) {
            msg.obj = url;
        } else {
            msg.obj = "file:///android_asset/htmlResources/netError.html";
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored url makes later refresh taps retry the new page.
        this.url = intent.getStringExtra("url");
        sendLoadMessage(this.url);
    }

    /**
     * 初始化界面控件
     */
    public final void init() {
        // Runs before any action bar or refresh layout use below.
        initViews();
        webView = findViewById(R.id.webview_pullup);
        mJallevioActionBar.setLeftTitleSizeDp();
        // Every click type on the action bar leads to backHandle, whichever item was tapped.
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                //返回键的事件监听
                backHandle();
            }
        });
        mJallevioActionBar.applyRtlLayout();
        // A tap on the refresh layout reaches onClick, which retries the load.
        refreshLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the refresh layout id acts; the retry repeats the network check with the stored
        // url.
        if (R.id.refresh_layout == id) {
            sendLoadMessage(this.url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is handed to ActivityCleaner after the base class has finished its own
        // teardown.
        ActivityCleaner.destroyWebView(webView);
    }

    /**
     * Anonymous client over BaseWebViewClient; its callbacks post to this activity's handler or
     * finish the activity.
     */
    public final void initWebViewClient() {
        webViewClient = new BaseWebViewClient(this) {

            /**
             * ssl 错误处理
             * @param errorResponse ssl 错误 参考SslError
             */
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError errorResponse) {
                // The proceed-or-cancel decision for the SSL error is delegated to BaseUtils along
                // with the error handler.
                BaseUtils.handleSslError(activityContext, handler, errorResponse);
            }

            /***
             * @param view 出现错误的view
             * @param errorCode 错误码
             * @param description 错误描述
             * @param failingUrl 加载失败的url
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // After base handling, the error code and failing url are reported, then a panel
                // is chosen: network up gives the server-error panel, network down the net-error
                // panel.
                super.onReceivedError(view, errorCode, description, failingUrl);
                //发送错误信息
                ErrorSendManager errorSendManager = new ErrorSendManager();
                errorSendManager.sendSslErrorInfo(activityContext, errorCode, failingUrl);
                Message msg = Message.obtain();
                msg.what = 15;
                if (AppUtils2.isNetworkAvailable(activityContext)) {
                    msg.obj = "file:///android_asset/htmlResources/serverError.html";
                } else {
                    msg.obj = "file:///android_asset/htmlResources/netError.html";
                }
                // Here handler is the activity's WeakPageHandler field; the SslErrorHandler
                // parameter of that name exists only in onReceivedSslError.
                handler.sendMessage(msg);
            }

            /**
             * @param webView 当前的webview
             * @param url 将要打开的网页资源路径
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogManager.Printer.logInfo("ShortPullUpActivity", "shouldOverrideUrlLoading");
                //是否跳转其他的界面
                if (navigateToUrl(url)) {
                    //保存拉起页面一次的标记
                    SharedPerformanceManager.getInstance(activityContext).putEncryptedInt(1, "isHaveF");
                    finish();
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            /**
             * 页面加载完成后回调
             * @param webView webView组件
             * @param url 页面url
             */
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Both page-lifecycle callbacks only defer to BaseWebViewClient.
                super.onPageFinished(webView, url);
            }

            /**
             * 页面加载开始前回调
             * @param webView webView组件
             * @param url 页面url
             */
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }
        };
    }

    /**
     * 交给路由处理url
     * @param url 需要处理的url
     * @return true表示此url已经有处理过了，false则还需要走普通的类似webview加载动作
     */
    public final boolean navigateToUrl(String url) {
        // Null or empty gives false; anything else is passed to VMRouter and reported as handled
        // without checking the router's result.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        VMRouter.navigation(activityContext, url);
        return true;
    }
}
