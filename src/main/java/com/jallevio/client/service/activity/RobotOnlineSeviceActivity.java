/*
 * Hosts the robot online-service web page in a WebView that may be reused from a preload cache,
 * and hands its navigation, file picking, sharing and location requests to native code. onCreate
 * reads the start URL from the intent and adds an OsVersion parameter; init then adds the WebView,
 * installs the clients and calls loadUrl. Page titles, network errors, load requests and close
 * requests reach doHandler as Message codes through OnlineServiceHandler on the main thread. Link
 * clicks go through robotShouldOverrideUrlLoading, which keeps a page in the WebView or sends it
 * to native screens, the router or a browser. EventBus events close the screen on login errors,
 * fetch share-money config after login and start location requests, whose results go to page
 * JavaScript callbacks; onDestroy undoes these registrations and drops the cached WebView.
 */
package com.jallevio.client.service.activity;

import com.jallevio.client.framework.utils.BuildEx;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.jallevio.data.manager.ShareMoneyManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.bean.DialogEntity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.rn.RnPermissionUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.service.ComponentServiceOut;
import com.jallevio.client.service.R;
import com.jallevio.client.service.entities.LocationLatAndLon;
import com.jallevio.client.service.jscallback.RobotJsInterface;
import com.jallevio.client.service.utils.RobotPreloadHelper;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AndroidVersion;
import unnamed.Consumer2;
import com.jallevio.client.framework.utils2.UploadUtils;
import unnamed.JsStringUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LocationProvider;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.ActivityCleaner;
import com.jallevio.client.framework.utils.DeliveryUtil;
import com.jallevio.client.utils.Utils;
import unnamed.BundleReader;
import unnamed.FileUtils;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ShareUtil;
import com.jallevio.client.framework.inter.IWebActivity;
import unnamed.UriUtils;
import unnamed.StringCodec;
import unnamed.ViewUtils3;
import unnamed.JallevioDialogHelper;
import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;
import com.jallevio.client.framework.web.WebViewUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.LocationResult;
import unnamed.NoOpHandler;

/**
 * Acts as its own click listener, location consumer and share-money callback, which is why this is
 * passed to shareMoney and as both arguments of requestLocation.
 */
public class RobotOnlineSeviceActivity extends BaseActivity implements View.OnClickListener, Consumer2,
        IWebActivity, Callback<ShareMoneyConfigRsp> {
    /**
     * Request code for the picker started by startActivityForFileChoose; onActivityResult forwards
     * picked files only when both this code and RESULT_OK match, and otherwise answers the page
     * with null.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;

    private static final String TAG = "RobotOnlineSeviceActivity";

    /**
     * Message codes handled by doHandler alongside the literal codes 15 and 114; NET_ERROR is
     * posted by robotShouldOverrideUrlLoading when the network is down, and SENT_TITLE by
     * onReceivedTitle.
     */
    private static final int NET_ERROR = 1;

    private static final int SENT_TITLE = 3;

    /**
     * Share type that switches the first right button to the share-money icon and makes its click
     * call shareMoney instead of opening the plain share dialog.
     */
    private static final String SHARE_MONEY_TYPE = "2";

    private JallevioWebView webView;

    /**
     * Starts as the intent URL with OsVersion appended; loadWebViewExtracted overwrites it with
     * each URL it handles, so onPause checks the most recent one, and initActionBar reads it when
     * its posted task runs.
     */
    private String url;

    /**
     * Single-file and multi-file WebView chooser callbacks, stored by the chrome client; each must
     * be answered once and then cleared, or the page cannot open the chooser again.
     */
    private ValueCallback<Uri> uriValueCallback;

    private ValueCallback<Uri[]> urisValueCallback;

    private ShareEntity mShareEntity;

    private Dialog mExitDialog;

    private Context mContext;

    /**
     * Web层状态是否为暂停.
     */
    private boolean isPaused;

    private Dialog mGpsDialog;

    private String lastUrl;

    private String title = "";

    private String pId = "";

    private String skuId = "";

    private String skuCode = "";

    private String priorityBuyFlag = "";

    /**
     * Page reloaded by the refresh panel and the URL backPress compares against; it stays the
     * start URL even when onNewIntent loads another one.
     */
    private String refreshUrl;

    private LinearLayout refreshLayout;

    /**
     * Last location request from the page; its success and fail callback names are read when
     * results arrive, so every location callback assumes this event was received first.
     */
    private LocationLatAndLon mLocationLatAndLon;

    private TextView refresh;

    private RobotWebViewClient robotWebViewClient;

    private RobotWebChromeClient robotWebChromeClient;

    /**
     * Created in init on the main thread, so its messages run there; onDestroy removes pending
     * messages and sets it to null.
     */
    private Handler mHandler;

    @Override
    public void onBackPressed() {
        // System back and the action bar's left button share backPress.
        backPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robot_online_layout);
        mContext = this;
        Intent intent = this.getIntent();
        url = intent.getStringExtra("url");
        url = appendOsVersion(url);
        lastUrl = intent.getStringExtra("lastUrl");
        pId = intent.getStringExtra("prdId");
        skuId = intent.getStringExtra("skuId");
        priorityBuyFlag = intent.getStringExtra("isPriorityBuy");
        skuCode = intent.getStringExtra("skuCode");
        // refreshUrl keeps the OsVersion form of the start URL; the extras are read before init
        // because init loads refreshUrl straight away.
        refreshUrl = url;
        init();
        JallevioFrameworkApplication.getInstance2().onActivityStarted2(this);
        // Registered here and unregistered in onDestroy; the three onEvent methods are delivered
        // on the main thread.
        EventBus.getDefault().register(this);
        PageUtils.setJumpPending(true);
    }

    private String appendOsVersion(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int osVersion = BuildEx.VERSION.emuiApiLevel;
        String sOsVersion = osVersion == 0 ? "" : String.valueOf(osVersion);
        String tempUrl;
        if (url.contains("?")) {
            tempUrl = url + "&OsVersion=" + sOsVersion;
        } else {
            tempUrl = url + "?OsVersion=" + sOsVersion;
        }
        LogManager.getLogger().logInfo(TAG, "appendOsVersion = ");
        return tempUrl;
    }

    /**
     * Order matters: the WebView must be added and mHandler created before the clients are
     * installed and loadUrl posts to mHandler. The error views are assigned only when the found
     * views have the expected types.
     */
    private void init() {
        ViewUtils3.setViewHeightToStatusBar(this, findView(R.id.top_view));
        ViewUtils3.setScreenOrientation(this, isPad());
        mJallevioActionBar = findViewById(R.id.actionbar);
        refresh = findViewById(R.id.refresh);
        addWebView();
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnClickListener(this);
        if (findViewById(R.id.honor_channel_network_error) instanceof TextView) {
            mNetworkErrorAlert = findViewById(R.id.honor_channel_network_error);
        }
        if (findViewById(R.id.honor_channel_server_error) instanceof RelativeLayout) {
            mServerErrorAlert = findViewById(R.id.honor_channel_server_error);
        }
        initActionBar();
        mHandler = new OnlineServiceHandler(this);
        WebViewUtils webViewConfigurator = new WebViewUtils(this, webView);
        robotWebViewClient = new RobotWebViewClient();
        webViewConfigurator.setWebViewClient(robotWebViewClient);
        robotWebChromeClient = new RobotWebChromeClient();
        webViewConfigurator.setChromeClient(robotWebChromeClient);
        webViewConfigurator.setupWebView();
        // Exposes RobotJsInterface to page scripts as the global object jallevioRobot.
        webView.addJavascriptInterface(new RobotJsInterface(), "jallevioRobot");
        loadUrl(refreshUrl);
    }

    private void addWebView() {
        RelativeLayout rlWebContainer = findViewById(R.id.web_view_container);
        // A cached WebView is reused only if it already has a URL, keeping its loaded page;
        // otherwise a new one is created and stored as the cache in the preload helper.
        JallevioWebView cacheView = RobotPreloadHelper.getInstance().getCacheWebView();
        if (cacheView != null && !TextUtils.isEmpty(cacheView.getUrl())) {
            LogManager.getLogger().logInfo(TAG, "add cache web view.");
            webView = cacheView;
        } else {
            LogManager.getLogger().logInfo(TAG, "add new web view.");
            webView = new JallevioWebView(this);
            RobotPreloadHelper.getInstance().setCacheWebView(webView);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlWebContainer.addView(webView, params);
    }

    private void initActionBar() {
        // Posted so it runs after the action bar is attached. The share entity is parsed from url
        // at that moment; share type 2 picks the share-money icon, and a null entity hides both
        // right buttons.
        mJallevioActionBar.post(new Runnable() {
            @Override
            public void run() {
                mShareEntity = ShareUtil.getShareEntity(url);
                if (mJallevioActionBar == null) {
                    return;
                }
                if (mShareEntity != null && TextUtils.equals(mShareEntity.obtainShareType(), SHARE_MONEY_TYPE)) {
                    mJallevioActionBar.setImageResource(new int[]{-1, R.drawable.share_money, R.drawable.cancel_bg, -1});
                } else {
                    mJallevioActionBar.setImageResource(new int[]{-1, R.drawable.icon_more_share, R.drawable.cancel_bg, -1});
                }
                if (mShareEntity != null) {
                    mJallevioActionBar.setButtonVisibility(new int[]{-1, View.VISIBLE, View.VISIBLE});
                } else {
                    mJallevioActionBar.setButtonVisibility(new int[]{-1, View.GONE, View.GONE});
                }
            }
        });
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                jallevioActionBarOnClickExtracted(clickType);
            }
        });
    }

    /**
     * The first right button opens share-money or the share dialog and does nothing without a
     * share entity; the left button acts like system back; the second right button asks before
     * closing.
     */
    private void jallevioActionBarOnClickExtracted(JallevioActionBar.ClickType clickType) {
        if (JallevioActionBar.ClickType.RIGHT_BTN1 == clickType) {
            if (mShareEntity == null) {
                return;
            }
            if (TextUtils.equals(mShareEntity.obtainShareType(), SHARE_MONEY_TYPE)) {
                // 39 is the same login source that onEvent(LoginSuccessEntity) checks, so a login
                // reported with that source requests the share-money config.
                ComponentServiceOut.shareMoney(RobotOnlineSeviceActivity.this, mShareEntity,
                        39, RobotOnlineSeviceActivity.this);
            } else {
                JallevioDialogHelper.createShareDialog(RobotOnlineSeviceActivity.this, mShareEntity, mActivityDialogOnDismissListener);
            }
        } else if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
            backPress();
        } else if (JallevioActionBar.ClickType.RIGHT_BTN2 == clickType) {
            showExitDialog();
        }
    }

    /**
     * Finishes when the current page is the same resource as the start page, even if history
     * remains. Example: start at A and open B; back goes to A, and back again at A finishes. Each
     * finish first clears the preload helper's cached WebView.
     */
    private void backPress() {
        LogManager.getLogger().logInfo(TAG, "backPress");
        if (UriUtils.isSameResource(webView.getUrl(), refreshUrl)) {
            RobotPreloadHelper.getInstance().setCacheWebView(null);
            finish();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            RobotPreloadHelper.getInstance().setCacheWebView(null);
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new URL is ignored when empty or equal to the encrypted value stored under
        // service_robot_url_4app; otherwise the clients are attached to the WebView again before
        // loading. refreshUrl is left unchanged.
        String newUrl = intent.getStringExtra("url");
        String tempUrl = SharedPerformanceManager.getInstance(this).getEncryptString("service_robot_url_4app", "");
        if (TextUtils.isEmpty(newUrl) || newUrl.equals(tempUrl)) {
            return;
        }
        webView.setWebViewClient(robotWebViewClient);
        webView.setWebChromeClient(robotWebChromeClient);
        LogManager.getLogger().logInfo(TAG, "onNewIntent loadURL = ");
        loadUrl(newUrl);
    }

    public class RobotWebViewClient extends JallevioWebViewClient {
        private RobotWebViewClient() {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The SSL decision goes to BaseUtils.handleSslError instead of the default WebView
            // handling.
            BaseUtils.handleSslError(mContext, handler, error);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // checkPageJump runs before the base client's own handling of the page start.
            PageUtils.checkPageJump(RobotOnlineSeviceActivity.this, url, webView);
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webview, String url) {
            super.onPageFinished(webview, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // The preload helper sees every resource request, but the base client's response is
            // what is returned.
            RobotPreloadHelper.getInstance().interceptRequest(webView, webResourceRequest);
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            LogManager.getLogger().logInfoFlagged(true, TAG, "shouldOverrideUrlLoading = ");
            return robotShouldOverrideUrlLoading(webView, url);
        }
    }

    public class RobotWebChromeClient extends BaseFilterLogWebChromeClient {
        private RobotWebChromeClient() {
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Title updates go through mHandler, so setActionTitle runs on the main thread in
            // message order.
            Message msg = Message.obtain();
            msg.obj = title;
            msg.what = SENT_TITLE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The action bar shows the page load progress as the WebView reports it.
            mJallevioActionBar.setProgress(newProgress);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> vc, String acceptType, String capture) {
            uriValueCallback = vc;
            startActivityForFileChoose();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> vc,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the app shows the chooser and will answer vc later,
            // from onActivityResult or on permission denial.
            urisValueCallback = vc;
            startActivityForFileChoose();
            return true;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the multi-file callback is answered here, and only on API 21 or higher. A cancelled
        // or different request passes null so the page can use its chooser again; the callback is
        // cleared after either answer.
        if (AndroidVersion.sdkInt >= 21) {
            if (urisValueCallback == null) {
                return;
            }
            if (Activity.RESULT_OK == resultCode && FILECHOOSER_RESULTCODE == requestCode) {
                FileUtils.handleFileChooserResult(this, intent, urisValueCallback);
            } else {
                urisValueCallback.onReceiveValue(null);
            }
            urisValueCallback = null;
        }
    }

    public static class OnlineServiceHandler extends Handler {
        /**
         * Weak reference so queued messages do not keep a finished activity alive; a message that
         * arrives after the activity is collected is dropped.
         */
        private final WeakReference<RobotOnlineSeviceActivity> mOnlineActivity;

        public OnlineServiceHandler(RobotOnlineSeviceActivity mOnlineActivity) {
            this.mOnlineActivity = new WeakReference<>(mOnlineActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            RobotOnlineSeviceActivity onlineSeviceActivity = mOnlineActivity.get();
            if (onlineSeviceActivity == null) {
                return;
            }

            onlineSeviceActivity.doHandler(msg);
        }
    }

    /**
     * @param msg webview&url
     */
    private void doHandler(Message msg) {
        // NET_ERROR swaps the WebView for the refresh panel with the network alert; SENT_TITLE
        // updates the bar only for String payloads; 15 carries a Bundle whose url decides what is
        // shown. Null messages are ignored.
        if (msg != null) {
            switch (msg.what) {
                case NET_ERROR:
                    refreshLayout.setVisibility(View.VISIBLE);
                    mNetworkErrorAlert.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    mServerErrorAlert.setVisibility(View.GONE);
                    break;
                case SENT_TITLE:
                    if (msg.obj instanceof String) {
                        title = (String) msg.obj;
                        setActionTitle(title);
                    }
                    break;
                case 15:
                    loadWebViewExtracted(msg);
                    break;
                // Message 114 is sent by finishOnLoginError when a login error should close this screen.
                case 114:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Blank titles are still set, clearing the bar; a non-blank title containing 'Authorization'
     * leaves the previous title in place.
     */
    private void setActionTitle(String title) {
        if (BaseUtils.isBlankString(title)) {
            mJallevioActionBar.setTitle(title);
        } else if (title.contains("Authorization")) {
            return;
        } else {
            mJallevioActionBar.setTitle(title);
        }
    }

    /**
     * Skips the dialog while isPaused is set by onPause, so a response that arrives late shows
     * nothing. Both the direct callback and the login-success request end here.
     */
    public void shareMoneyConfigRsp(ShareMoneyConfigRsp shareMoneyConfigRsp) {
        if (isPaused) {
            return;
        }
        ComponentServiceOut.showShareMoneyDialog(this, shareMoneyConfigRsp, mShareEntity,
                39, mActivityDialogOnDismissListener);
    }

    @Override
    public void onSuccess(ShareMoneyConfigRsp shareMoneyConfigRsp) {
        shareMoneyConfigRsp(shareMoneyConfigRsp);
    }

    /**
     * Failures leave the screen as it is, with no dialog.
     */
    @Override
    public void onFail(int errorType, String errorCode) {

    }

    @Override
    public void onStop() {
        super.onStop();
        LogManager.getLogger().logInfo(TAG, "onstop");
        // WebView.resumeTimers is process-wide; it runs only when the activity is finishing, so
        // timers keep running for any WebView that outlives this one.
        if (this.isFinishing() && webView != null) {
            webView.resumeTimers();
        }
    }

    /**
     * Sends 24 before reading the bundle, and a null url stops there. The two bundled asset pages
     * for network and server errors are never loaded; the matching native panel with refresh is
     * shown instead. Any other URL goes to serverCookie, and exceptions are only logged.
     */
    private void loadWebViewExtracted(Message msg) {
        try {
            mHandler.sendEmptyMessage(24);
            if (webView != null) {
                BundleReader mBundleReader = new BundleReader(msg.getData());
                // Overwrites the url field, which onPause later reads.
                url = mBundleReader.getString("url");
                if (url == null) {
                    return;
                }
                if (url.equals("file:///android_asset/htmlResources/netError.html")) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    mNetworkErrorAlert.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    mServerErrorAlert.setVisibility(View.GONE);
                } else if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    mServerErrorAlert.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.VISIBLE);
                    mNetworkErrorAlert.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                } else {
                    serverCookie(url);
                }
            }
        } catch (Exception e) {
            LogManager.getLogger().logError(TAG, "EventConstants.LOADWEBVIEW " + "RobotOnlineSeviceActivity#doHandler");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public String getJallevioWebTitle() {
        return mJallevioActionBar != null ? mJallevioActionBar.getTitleStr() : "";
    }

    @Override
    public void onClick(View view) {
        // Hides the panel and shows the WebView again before reloading the start URL, the reverse
        // of the NET_ERROR and error-page branches.
        if (R.id.refresh_layout == view.getId()) {
            refreshLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            loadUrl(refreshUrl);
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Scrolls only when no activity dialog is showing.
        if (!mActivityDialogIsShow) {
            if (webView != null) {
                webView.scrollTo(0, 0);
            }
        }
    }

    /**
     * Sends 23 right away on the calling thread, then runs sendLoadUrlMessage with mHandler on the
     * shared thread pool instead of the main thread; any exception there is only logged.
     */
    private void loadUrl(final String url) {
        LogManager.getLogger().logInfo(TAG, "loadUrl url ");
        mHandler.sendEmptyMessage(23);
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ViewUtils3.sendLoadUrlMessage(mContext, url, mHandler, TAG);
                } catch (Exception e) {
                    LogManager.getLogger().logError(TAG, "RobotOnlineSeviceActivity.loadUrl");
                }
            }
        });
    }

    /**
     * @param url uri
     */
    private void serverCookie(String url) {
        // Passes the WebView and URL to the preload helper's third-domain login handling, then
        // hides all error and refresh views, so a normal URL always clears an earlier error panel.
        RobotPreloadHelper.getInstance().appNeedLoginThirdDomain(this, webView, url);
        mNetworkErrorAlert.setVisibility(View.GONE);
        mServerErrorAlert.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * 判断是否为Vmall自身URL
     *
     * @param url 待判断URL
     * @return true-属于Vmall api，false-三方应用URL
     */
    private boolean isJallevioUrl(String url) {
        // A matching URL also stores its cid and wi; a parse exception counts as not matching.
        try {
            if (StringCodec.isJalleVioUrl(url)) {
                saveCidWi(url);
                return true;
            }
        } catch (Exception e) {
            LogManager.getLogger().logInfo(TAG, "isJallevioUrl parse error:");
        }
        return false;
    }

    /**
     * URL是否为登陆URL
     *
     * @param url URL
     * @return true-是登陆URL
     */
    private boolean isLogin(String url) {
        // Both must hold: the URL contains account/applogin and is in the pay URL list. It is
        // checked only for route type 21.
        return CommonUtils.containsText(url, "account/applogin")
                && FilterUtil.isInPayUrlList(url);
    }

    /**
     * Returning true keeps the WebView from loading the URL; the only path that returns false is a
     * filter-listed URL that is neither a Jallevio URL nor carries "backto=". Checks run in order:
     * blank, tel/mail, product detail, then route type.
     */
    private boolean robotShouldOverrideUrlLoading(WebView webView, String url) {
        if (BaseUtils.isBlankString(url)) {
            return true;
        }
        if (PageUtils.handleTelOrMail(mContext, url)) {
            return true;
        }
        // tryStartProductDetail both tests the URL and opens the product screen; on success cid
        // and wi are saved and the WebView does not load the URL.
        if (BaseUtils.tryStartProductDetail(url, mContext)) {
            saveCidWi(url);
            return true;
        } else {
            //处理页面跳转
            int typeNumber = FilterUtil.getRouteType(url);
            // Type 72 opens order detail from the URL's query and saves cid and wi; a type 21
            // login URL goes to LoginComponentUtils.login with the WebView and URL. Both then fall
            // through to return true.
            if (typeNumber == 72) {
                pageOrderDetail(url);
                saveCidWi(url);
            } else if (typeNumber == 21 && isLogin(url)) {
                LoginComponentUtils.login(mContext, 20, webView, url);
            } else {
                // Remaining order: contact pages, then a network check that posts NET_ERROR, then
                // the URL filter list. Example: a listed URL with backto= goes to the router, a
                // listed URL that is neither an app URL nor carries backto= loads in place, and an
                // unlisted URL opens in the browser.
                if (PageUtils.handleContactPage(typeNumber, mContext, url)) {
                    return true;
                }
                if (!BaseUtils.isNetworkAvailable(mContext)) {
                    Message msg = new Message();
                    msg.what = NET_ERROR;
                    mHandler.sendMessage(msg);
                    return true;
                }
                if (FilterUtil.isInUrlFilterList(url)) {
                    if (isJallevioUrl(url) || CommonUtils.containsText(url, "backto=")) {
                        // Jallevio or "backto=" URLs open through the router with needreturn=true
                        // appended instead of loading in this WebView.
                        VMRouter.navigation(this, UriUtils.appendQueryParam(url, "needreturn", "true"));
                    } else {
                        return false;
                    }
                } else {
                    PageUtils.startActivityByBrowser(mContext, url);
                }
            }
            return true;
        }
    }

    /**
     * The substring checks only decide whether to parse; a present key is read as a query
     * parameter and a missing one becomes ''. Example: '...?cid=7&wi=3' saves wi '3' and cid '7'.
     * A parse error is logged and nothing is saved.
     */
    private void saveCidWi(String url) {
        try {
            String wi = url.contains("wi=") ? UriUtils.getQueryParameter(url, "wi") : "";
            String cid = url.contains("cid=") ? UriUtils.getQueryParameter(url, "cid") : "";
            BaseUtils.saveCidAndWi(this, wi, cid);
        } catch (Exception e) {
            LogManager.getLogger().logInfo(TAG, "saveCidWi parse error:");
        }
    }

    /***
     * 跳订单详情
     * @param url
     */

    private void pageOrderDetail(String url) {
        // A URL with no query makes getQuery return null, so the split throws and the catch only
        // logs; the detail page then does not open.
        if (mContext == null) {
            return;
        }
        try {
            URL cUrl = new URL(url);
            // Each key and value is decoded after splitting, so an encoded '&' or '=' stays in its
            // value. Example: "a=1&b" keeps only a=1; "k=v=w" keeps k=v.
            String query = cUrl.getQuery();
            Map<String, String> map = new HashMap<>();
            String[] queryList = query.split("&");
            for (String q : queryList) {
                String[] att = q.split("=");
                if (isAttrEnable(att)) {
                    map.put(StringCodec.decodeUrl(att[0]), StringCodec.decodeUrl(att[1]));
                }
            }
            PageUtils.toDetailPage(mContext, map, true);
        } catch (Exception e) {
            LogManager.getLogger().logError(TAG, "pageOrderDetail Exception");
        }
    }

    /**
     * A pair needs a key and a value. 'k=' splits to just ['k'] because String.split drops
     * trailing empty parts, so it is skipped; '=v' gives ['', 'v'] and is kept with an empty key.
     */
    private boolean isAttrEnable(String[] att) {
        return att != null && att.length > 1 && att[1] != null && att[0] != null;
    }

    /**
     * Any earlier exit dialog is dismissed and dropped first, so mExitDialog holds at most one for
     * onDestroy to dismiss. The positive button runs the page's Aurora.onWebviewClose() through a
     * javascript: URL before finishing; the negative button only dismisses.
     */
    private void showExitDialog() {
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
        mExitDialog = JallevioDialogHelper.createTitledDialog(this,
                new DialogEntity.Builder().setContent(R.string.onlineservice_exit_message)
                        .setTitleID(R.string.robot_exit_title).setPositiveButtonTextID(R.string.ok)
                        .setNegativeButtonTextID(R.string.cancel).setPositiveButtonStyle(100).setNegativeButtonStyle(13)
                        .build(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        webView.loadUrl("javascript:Aurora.onWebviewClose()", true);
                        finish();
                    }

                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, mActivityDialogOnDismissListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing isPaused lets shareMoneyConfigRsp show its dialog again.
        ActivityCleaner.resumeWebView(webView);
        HiAnalyticsControl.resumeAnalytics(mContext);
        isPaused = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError loginError) {
        // Any non-null LoginError may close the screen; finishOnLoginError decides from the
        // current URL.
        if (loginError != null) {
            finishOnLoginError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        if (loginSuccessEntity == null) {
            return;
        }
        int from = loginSuccessEntity.getLoginFrom();
        // Only a login with source 39, the value passed with shareMoney, fetches the config; the
        // response goes through shareMoneyConfigRsp, so nothing shows while paused, and failures
        // are ignored.
        if (from == 39) {
            ShareMoneyManager shareMoneyManager = new ShareMoneyManager();
            shareMoneyManager.requestShareMoneyConfig(new RequestCallback<ShareMoneyConfigRsp>() {
                @Override
                public void onSuccess(ShareMoneyConfigRsp shareMoneyConfigRsp) {
                    shareMoneyConfigRsp(shareMoneyConfigRsp);
                }

                @Override
                public void onFail(int errorType, String errorCode) {

                }
            });
        }
    }

    private void finishOnLoginError() {
        // A page whose URL contains any whitelist entry stays open; a null URL skips the check, so
        // the screen closes. Closing goes through mHandler instead of calling finish directly.
        String url = webView.getUrl();
        if (null != url) {
            for (String whiteUrl : URLConstants.getWhiteList()) {
                if (url.contains(whiteUrl)) {
                    return;
                }
            }
        }
        mHandler.sendEmptyMessage(114);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationLatAndLon locationLatAndLon) {
        // Stores the event for the later location callbacks. A blank location parameter gives mode
        // 2; modes 1 and 3 each use their own first-show key, and every other mode uses
        // firstShowfindDialog. The mode is also passed to setDialogMode.
        mLocationLatAndLon = locationLatAndLon;
        int mode = BaseUtils.isBlankString(locationLatAndLon.getLocationParam()) ? 2
                : Utils.parseInt(mLocationLatAndLon.getLocationParam(), 2);
        JallevioDialogHelper.setDialogMode(mode);
        if (1 == mode) {
            handlePolicyDialog("firstShowDialog");
        } else if (3 == mode) {
            handlePolicyDialog("firstShowNationalDialog");
        } else {
            handlePolicyDialog("firstShowfindDialog");
        }
    }

    /**
     * When the stored flag for key is true, the policy dialog is skipped and GPS is checked with
     * reject tips on. When it is false or missing, tips are off and the policy dialog is shown;
     * its accept button checks GPS and its decline button reports 10001.
     */
    private void handlePolicyDialog(String key) {
        boolean isFirstShowDialog = SharedPerformanceManager.getInstance(this).getBoolean2(key, false);
        if (isFirstShowDialog) {
            RnPermissionUtils.getInstance().setNeedLocationRejectTips(true);
            checkGps();
        } else {
            RnPermissionUtils.getInstance().setNeedLocationRejectTips(false);
            createPolicyDialog();
        }
    }

    private void createPolicyDialog() {
        JallevioDialogHelper.showLocationDialogOnMain(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkGps();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationResultFail("10001");
            }
        }, mActivityDialogOnDismissListener, null);
    }

    @Override
    public void onLocationSuccess(@NonNull LocationResult location) {
        // Calls the page's success callback with latitude and longitude as quoted strings.
        // Example: callback name cb with 1.5 and 2.5 builds cb('1.5','2.5') before
        // JsStringUtils.toJsCall wraps it.
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        webView.loadUrl("javascript:" + JsStringUtils.toJsCall(mLocationLatAndLon.getLocationSuccCallback() + "('" + latitude + "','" + longitude + "')"),
                true);
    }

    @Override
    public void onLocationFailed() {
        locationResultFail("10004");
    }

    @Override
    public void onLocationFinish() {
        NoOpHandler.consume(this);
    }

    /**
     * Reports failure to the page's fail callback with a code: 10001 from the policy dialog's
     * decline button, 10002 from the closed-location dialog's second button, 10003 from denied
     * permission, 10004 from onLocationFailed, and 10005 from the closed-location dialog's first
     * button.
     */
    private void locationResultFail(String code) {
        webView.loadUrl("javascript:" + JsStringUtils.toJsCall(mLocationLatAndLon.getLocationFailCallback() + "('" + code + "')"),
                true);
    }

    /**
     * With location enabled, the request starts here only when checkAndRequestPermissions returns
     * true; a permission result for code 80 reaches the location branch of
     * onRequestPermissionsResult, since every code other than 0 goes there. With location off, the
     * dialog is kept in mGpsDialog so onDestroy can dismiss it.
     */
    private void checkGps() {
        if (DeliveryUtil.isLocationEnabled(this)) {
            if (PermissionUtils.checkAndRequestPermissions(this, 80,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                locationLatAndLon();
            }
        } else {
            mGpsDialog = DeliveryUtil.showLocationClosedDialog(this, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    locationResultFail("10005");
                    // The page gets 10005 before the location settings screen opens.
                    BaseUtils.openLocationSettings(RobotOnlineSeviceActivity.this);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    locationResultFail("10002");
                }
            }, mActivityDialogOnDismissListener);
        }
    }

    private void locationLatAndLon() {
        LocationProvider.InstanceHolder.getInstance().requestLocation(this, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty grant results, as when a request is interrupted, stop here. Code 0 belongs to the
        // file chooser: granted reopens the picker, denied shows a notice and cancels both file
        // callbacks. Every other code is treated as location: all granted starts the request, and
        // any denial reports 10003, showing notice 48 only when reject tips are on.
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }
        if (requestCode == 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForFileChoose();
            } else {
                JallevioDialogHelper.showPermissionDenyById(this, requestCode, mActivityDialogOnDismissListener);
                UploadUtils.cancelFileChoose(urisValueCallback, uriValueCallback);
            }
        } else {
            if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
                LogManager.getLogger().logInfo(TAG, "hasPermission location");
                locationLatAndLon();
            } else {
                if (RnPermissionUtils.getInstance().isNeedLocationRejectTips()) {
                    JallevioDialogHelper.showPermissionDenyById(this, 48,
                            mActivityDialogOnDismissListener);
                }
                locationResultFail("10003");
            }
        }
    }

    private void startActivityForFileChoose() {
        boolean isPhotoPickerCompatible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        Intent intent = new Intent(
                isPhotoPickerCompatible ? MediaStore.ACTION_PICK_IMAGES : Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        );
        intent.setType(isPhotoPickerCompatible ? "*/*" : "image/*,video/*");
        ActivitySkipUtils.startActivityForResultSafely(this, intent, FILECHOOSER_RESULTCODE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused only when the current url does not need third-domain login;
        // isPaused then blocks share-money dialogs until onResume.
        if (!LoginUtils.needsLoginForThirdDomain(mContext, url)) {
            ActivityCleaner.pauseWebView(webView);
        }
        HiAnalyticsControl.pauseAnalytics(this);
        isPaused = true;
    }

    @Override
    public void onDestroy() {
        // Clears queued handler messages and nulls mHandler so no late message reaches destroyed
        // views, dismisses both dialogs, destroys the WebView and clears the preload cache, then
        // unregisters from EventBus to match onCreate and stops location updates.
        super.onDestroy();
        JallevioFrameworkApplication.getInstance2().onActivityResumed2(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        try {
            dismissDialog(mExitDialog);
            mExitDialog = null;
            dismissDialog(mGpsDialog);
        } catch (Exception ex) {
            LogManager.getLogger().logError(TAG, "RobotOnlineSeviceActivity#onDestroy");
        }
        ViewUtils3.destroyWebView(webView);
        RobotPreloadHelper.getInstance().setCacheWebView(null);
        EventBus.getDefault().unregister(this);
        LocationProvider.InstanceHolder.getInstance().stopLocation();
    }

    /**
     * Null dialogs and dialogs that are not showing are left alone.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
