/*
 * Shows a web page opened from a notification inside a WebView, with an action bar that follows
 * the page's title and load progress and offers sharing. onCreate reads the "url" extra and starts
 * an update check. init then sets up the WebView clients and posts the URL through messageHandler,
 * whose case 15 either loads it or shows the network or server error panel. Update notices, login
 * results and share configs arrive as EventBus events on the main thread, and a paused flag kept
 * by onPause and onResume stops the share dialog from opening in the background. The back key and
 * the action bar's non-share buttons both go through onReturn.
 */
package com.jallevio.client.messageCenter.fragment;

import unnamed.PageUtils;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.manager.InitManager;
import com.huawei.jallevio.data.manager.ShareMoneyManager;
import com.jallevio.client.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.upgrade.entity.UpdateInfo;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import unnamed.BundleReader;
import unnamed.RequestCallback;
import unnamed.CommonUtils;
import unnamed.UrlConstants;
import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;
import unnamed.WebViewHandler;
import unnamed.PermissionCallback2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ListUtils;
import unnamed.UrlUtils;
import unnamed.ArrayUtils;
import unnamed.DensityUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.DialogFactory;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.ShareHelper;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;

/**
 * Opened through the router path below. The layout supplies the refresh panel, WebView and
 * progress layout that xUtils injects into the annotated fields.
 */
@Route(path = "/message/notify")
@ContentView(R.layout.activity_campaign)
public class ReceiveNotifyActivity extends BaseActivity implements RequestCallback {
    /**
     * Clickable panel shown over the error states. xUtils injects it, and init looks it up again
     * by the same id.
     */
    @ViewInject(R.id.refresh_layout)
    private LinearLayout refreshLayout;

    @ViewInject(R.id.app_webview)
    private WebView webView;
    /**
     * The launch URL is kept unchanged, so the refresh panel reloads the first page even after
     * currentUrl has moved on.
     */
    private String initialUrl;
    private Context context;
    /**
     * Starts as the "url" extra and is overwritten by onLoadWebView for each posted URL, null
     * included. initActionBar reads the share entity for whatever this holds at that moment, which
     * during init is the launch URL.
     */
    private String currentUrl;
    private final String className = getClass().getName();
    /**
     * Set from an update notice. onRequestPermissionsResult starts a download only while this is
     * non-null.
     */
    private String downloadUrl = null;
    private final int topViewId = R.id.top_view;
    private final int actionBarId = R.id.actionbar;
    private final int networkErrorId = R.id.honor_channel_network_error;
    private final int serverErrorId = R.id.honor_channel_server_error;
    @ViewInject(R.id.progress_layout)
    private LinearLayout progressLayout;
    private ShareEntity shareEntity;
    private View topView;
    /**
     * True between onPause and onResume. The share-config event handler reads it to drop dialogs
     * while the activity is in the background.
     */
    private boolean paused;

    public ReceiveNotifyActivity() {
        Logger2.logger.info("ReceiveNotifyActivity", "ReceiveNotifyActivity");
    }

    /**
     * Asks InitManager for the cid list only when the application's send flag is 1 and its cancel
     * flag is 0; any other pair of flags does nothing.
     */
    private void cleanCid() {
        Logger2.logger.info("ReceiveNotifyActivity", "cleanCid");
        int sendCid = JallevioFrameworkApplication.getInstance().getSendCidFlag();
        int cancelCid = JallevioFrameworkApplication.getInstance().getCancelCidFlag();
        if (sendCid == 1 && cancelCid == 0) {
            InitManager.getInstance(ReceiveNotifyActivity.this).getCidList();
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that constructs the activity. Codes other than 1, 15, 23 and 24 fall through to default and
     * are ignored.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // network error
                case 1:
                    refreshLayout.setVisibility(View.VISIBLE);
                    // The error alert views are bound in init, so this case relies on init having
                    // run before any message 1 is posted.
                    mNetworkErrorAlert.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    mServerErrorAlert.setVisibility(View.GONE);
                    break;

                // load the url carried in the message data
                case 15:
                    onLoadWebView(msg);
                    break;

                // show loading
                case 23:
                    // A failure while showing the progress view is only logged, so a bad view
                    // state cannot stop the handler.
                    try {
                        showLoadingDialog();
                    } catch (Exception e) {
                        Logger2.logger.error(className, "com.jallevio.client.messageCenter.fragment.ReceiveNotifyActivity#mHandler; EventConstants.MESSAGE_LOADING");
                    }
                    break;

                // end loading
                case 24:
                    try {
                        closeLoadingDialog();
                    } catch (Exception e) {
                        Logger2.logger.error(className, "com.jallevio.client.messageCenter.fragment.ReceiveNotifyActivity#mHandler; EventConstants.MESSAGE_ENDLOAD");
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Receives the result of the update check started in onCreate. Results that are null or not an
     * UpdateInfo are ignored, and failures are only logged.
     */
    private RequestCallback updateCallback = new RequestCallback() {
        @Override
        public void onFail(int resultCode, String errorString) {
            Logger2.logger.info(className, "code=" + resultCode + "--msg=" + errorString);
        }

        @Override
        public void onSuccess(Object result) {
            if (result != null && result instanceof UpdateInfo) {
                handleUpdateVersion((UpdateInfo) result);
            }
        }
    };

    /**
     * The order matters. Injection must come before init touches webView and progressLayout, and
     * currentUrl must be read before init, because init loads it and looks up its share entity.
     */
    public void onCreate(Bundle savedInstanceState) {
        Logger2.logger.info("ReceiveNotifyActivity", "onCreate");
        super.onCreate(savedInstanceState);
        // Orientation is set from isPad() before the content views are injected.
        ViewUtils.setLandscapeOrientation(this, isPad());
        x.view().inject(this);
        topView = findViewById(topViewId);
        ViewUtils.setViewHeightToStatusBar(this, topView);
        ViewUtils.setActivityLightStatusBar(this, true);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        context = this;
        currentUrl = getIntent().getStringExtra("url");
        initialUrl = currentUrl;
        CommonUtils.checkUpdate(ReceiveNotifyActivity.this, 3, updateCallback);
        init();
        // 对EventBus进行注册
        EventBus.getDefault().register(this);
        JallevioFrameworkApplication.getInstance().addActivity(this);
        cleanCid();
    }

    /**
     * Copies load progress and page titles into the action bar. A page whose title equals the
     * mall_title string makes the activity leave: it goes to the home route when
     * PageUtils.isActivityAlive() is false, otherwise it sends TabShowEventEntity(18), and it
     * finishes in both cases.
     */
    class TitleWebChromeClient extends BaseFilterLogWebChromeClient {
        private TitleWebChromeClient() {
            Logger2.logger.info("ReceiveNotifyActivity$MyWebChromeClient", "ReceiveNotifyActivity$MyWebChromeClient");
        }

        public void onProgressChanged(WebView view, int newProgress) {
            Logger2.logger.info("ReceiveNotifyActivity$MyWebChromeClient", "onProgressChanged");
            super.onProgressChanged(view, newProgress);
            if (null != mJallevioActionBar) {
                mJallevioActionBar.setProgress(newProgress);
            }
        }

        public void onReceivedTitle(WebView view, String title) {
            Logger2.logger.info("ReceiveNotifyActivity$MyWebChromeClient", "onReceivedTitle");
            // Empty titles are skipped, so the bar keeps its previous text.
            if (null != mJallevioActionBar && !TextUtils.isEmpty(title)) {
                mJallevioActionBar.setTitle(title);
            }
            // The null check is needed separately here because the first condition can fail on a
            // missing action bar while the title is still present.
            if (title != null && getString(R.string.mall_title).equals(title)) {
                if (!PageUtils.isActivityAlive()) {
                    VMPostcard postcard = new VMPostcard("/home/main");
                    VMRouter.navigation(ReceiveNotifyActivity.this, postcard);
                } else {
                    new TabShowEventEntity(18).sendToTarget();
                }
                finish();
            }
        }
    }

    /**
     * Shows the progress layout when a page starts and hides it when the page finishes, so each
     * navigation inside the WebView gets its own loading indicator.
     */
    class PageWebViewClient extends JallevioWebViewClient {
        private PageWebViewClient() {
            Logger2.logger.info("ReceiveNotifyActivity$MyWebViewClient", "ReceiveNotifyActivity$MyWebViewClient");
        }

        public void onPageFinished(WebView view, String url) {
            Logger2.logger.info("ReceiveNotifyActivity$MyWebViewClient", "onPageFinished");
            super.onPageFinished(view, url);
            closeLoadingDialog();
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger2.logger.info("ReceiveNotifyActivity$MyWebViewClient", "onPageStarted");
            super.onPageStarted(view, url, favicon);
            showLoadingDialog();
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger2.logger.info("ReceiveNotifyActivity$MyWebViewClient", "onReceivedSslError");
            // SSL errors are passed to BaseUtils.handleSslError with the activity context. The
            // super method is not called here.
            BaseUtils.handleSslError(context, handler, error);
        }

        /**
         * Always returns true, so the WebView never follows a link by itself. Intercepted URLs
         * (tel: and mailto:) go to the dialer or the mail app. When offline, message 1 shows the
         * network error panel and nothing loads. Plain web URLs are loaded into this same view,
         * and everything else is handed to PageUtils.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Logger2.logger.info("ReceiveNotifyActivity$MyWebViewClient", "shouldOverrideUrlLoading");
            if (PageUtils.handleTelOrMail(context, url)) {
                return true;
            } else if (!BaseUtils.isNetworkConnected((Context) context)) {
                Message message = new Message();
                message.what = 1;
                messageHandler.sendMessage(message);
            } else if (UrlConstants.NATIVE_ACTION_URL.equals(url)) {
                PageUtils.startActivityByUrl(context, url);
            } else if (173 == UrlUtils.getUrlType(url)) {
                PageUtils.startActivityByPrdUrlDefault(context, url);
            } else {
                // URLs that UrlUtils does not accept for the WebView take the same PageUtils route
                // as type-173 URLs.
                if (UrlUtils.isWebViewUrl(url)) {
                    view.loadUrl(url);
                } else {
                    PageUtils.startActivityByPrdUrlDefault(context, url);
                }
            }
            return true;
        }
    }

    @Override
    public void onSuccess(Object result) {
        Logger2.logger.info("ReceiveNotifyActivity", "onSuccess");
        handleShareConfig((ShareMoneyConfigRsp) result);
    }

    @Override
    public void onFail(int resultCode, String errorString) {
    }

    /**
     * Handles message 15. It first posts message 24 so the progress view closes, then reads "url"
     * from the message bundle. The two bundled error pages switch to their panels instead of
     * loading, and any other non-null URL is loaded with both panels hidden. A null URL changes
     * nothing on screen but still clears currentUrl.
     */
    private void onLoadWebView(Message msg) {
        Logger2.logger.info("ReceiveNotifyActivity", "onLoadWebView");
        messageHandler.sendEmptyMessage(24);
        if (webView != null) {
            BundleReader helper = new BundleReader(msg.getData());
            final String url = helper.getString("url");
            currentUrl = url;
            if (url != null) {
                if (url.equals("file:///android_asset/htmlResources/netError.html")) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    mNetworkErrorAlert.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    mServerErrorAlert.setVisibility(View.GONE);
                } else if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    mServerErrorAlert.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    mNetworkErrorAlert.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                } else {
                    webView.loadUrl(url);
                    mNetworkErrorAlert.setVisibility(View.GONE);
                    mServerErrorAlert.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the update dialog only when the target is 3, the notify type is 62 and the download
     * URL is non-null. downloadUrl is stored before the null check, so a notice without a link
     * resets it to null. It applies the same checks as onEvent(UpdateInfo), so a notice behaves
     * the same whether it arrives by callback or by event.
     */
    private void handleUpdateVersion(UpdateInfo updateInfo) {
        Logger2.logger.info("ReceiveNotifyActivity", "handleUpdateVersion");
        if (updateInfo != null && 3 == updateInfo.obtainTarget()) {
            if (62 == updateInfo.obtainNotifyType()) {
                try {
                    downloadUrl = updateInfo.obtainDownLoadUrl();
                    if (downloadUrl != null) {
                        CommonUtils.showUpdateDialog(ReceiveNotifyActivity.this, updateInfo, mActivityDialogOnDismissListener);
                    }
                } catch (Exception e) {
                    Logger2.logger.error(className, "Utils.showUpdataDialog is errorReceiveNotifyActivity.onEvent(UpdateInfo)");
                }
            }
        }
    }

    /**
     * Hands the URL and messageHandler to ViewUtils.sendLoadUrlMessage. If that throws, the error
     * is only logged and no page loads.
     */
    private void loadUrl(String url) {
        Logger2.logger.info("ReceiveNotifyActivity", "loadUrl");
        try {
            ViewUtils.sendLoadUrlMessage(context, url, messageHandler, className);
        } catch (Exception e) {
            Logger2.logger.error(className, "com.jallevio.client.messageCenter.fragment.ReceiveNotifyActivity#loadUrl");
        }
    }

    /**
     * Does nothing when no action bar is bound. Button visibility changes only when a share entity
     * exists for currentUrl. Share type "2" picks the money icon, and every other case, including
     * a missing entity, picks the black share icon.
     */
    private void initActionBar() {
        Logger2.logger.info("ReceiveNotifyActivity", "initActionBar");
        if (null == mJallevioActionBar) {
            return;
        }
        shareEntity = SharedPerformanceManager.getInstance(this).getShareEntity(currentUrl);
        if (shareEntity != null) {
            mJallevioActionBar.setButtonVisibility(new int[]{-1, 0, 8});
        }
        if (shareEntity != null && TextUtils.equals(shareEntity.obtainShareType(), "2")) {
            mJallevioActionBar.setImageResource(new int[]{-1, R.drawable.share_money, 0, -1});
        } else {
            mJallevioActionBar.setImageResource(new int[]{-1, R.drawable.share_black, 0, -1});
        }

        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                // Right button 1 with share type "2" starts the share-money flow with code 42 and
                // this activity as its callback, while any other type opens the share dialog.
                // Without an entity the click does nothing. Every other click type goes through
                // onReturn.
                if (JallevioActionBar.ClickType.RIGHT_BTN1 == clickType) {
                    if (shareEntity != null) {
                        if (TextUtils.equals(shareEntity.obtainShareType(), "2")) {
                            ShareHelper.startShareMoney(ReceiveNotifyActivity.this, shareEntity, 42, ReceiveNotifyActivity.this);
                        } else {
                            DialogFactory.showShareDialog(ReceiveNotifyActivity.this, shareEntity, mActivityDialogOnDismissListener);
                        }
                    }
                } else {
                    onReturn();
                }
            }
        });
    }

    /**
     * Switches on haveF: 1 goes home, 0 finishes, and any other value steps back in WebView
     * history when it can. With no history left, it finishes when PageUtils.isActivityAlive() is
     * true and goes home when it is false.
     */
    private void onReturn() {
        Logger2.logger.info("ReceiveNotifyActivity", "onReturn");
        switch (haveF) {
            default:
                if (null != webView && webView.canGoBack()) {
                    webView.goBack();
                    Logger2.logger.debug(className, "goback.......url:" + webView.getUrl());
                } else {
                    if (PageUtils.isActivityAlive()) {
                        finish();
                    } else {
                        toHome();
                    }
                }
                break;
            case 1:
                toHome();
                break;
            case 0:
                finish();
                break;
        }
    }

    /**
     * Sends TabShowEventEntity(18) before routing to the home path with FLAG_ACTIVITY_CLEAR_TOP,
     * which clears activities above an existing home instance, and then finishes this one.
     */
    private void toHome() {
        Logger2.logger.info("ReceiveNotifyActivity", "toHome");
        new TabShowEventEntity(18).sendToTarget();
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        VMRouter.navigation(ReceiveNotifyActivity.this, postcard);
        finish();
    }

    /**
     * The views are bound and initActionBar runs before the WebView is set up. Both clients are
     * installed before setupWebView and before the first load, so the first page's callbacks reach
     * them. Tapping the refresh panel makes the WebView visible again and reloads initialUrl.
     */
    private void init() {
        Logger2.logger.info("ReceiveNotifyActivity", "init");
        mJallevioActionBar = findViewById(actionBarId);
        mNetworkErrorAlert = findViewById(networkErrorId);
        mServerErrorAlert = findViewById(serverErrorId);
        refreshLayout = findViewById(R.id.refresh_layout);
        initActionBar();
        WebViewUtils webViewConfig = new WebViewUtils(this, webView);
        webViewConfig.setWebViewClient(new PageWebViewClient());
        webViewConfig.setChromeClient(new TitleWebChromeClient());
        webViewConfig.setWebViewHandler(new WebViewHandler(null));
        webViewConfig.setupWebView();
        if (refreshLayout != null) {
            refreshLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    webView.setVisibility(View.VISIBLE);
                    loadUrl(initialUrl);
                }
            });
        }
        loadUrl(currentUrl);
    }

    /**
     * Passes messageHandler and a timeout of 10000 to DensityUtils.showWithTimeout together with
     * the progress layout.
     */
    private void showLoadingDialog() {
        Logger2.logger.info("ReceiveNotifyActivity", "showLoadingDialog");
        Logger2.logger.info(className, "showLoadingDialog");
        // 显示Loading dialog
        DensityUtils.showWithTimeout(progressLayout, messageHandler, 10000L);
    }

    private void closeLoadingDialog() {
        Logger2.logger.info("ReceiveNotifyActivity", "closeLoadingDialog");
        Logger2.logger.info(className, "closeLoadingDialog");
        ViewUtils.closeLoadingDialog(progressLayout);
    }

    /**
     * All pending handler messages are removed before the WebView is destroyed, so a queued load
     * or panel change cannot reach destroyed views.
     */
    @Override
    public void onDestroy() {
        Logger2.logger.info("ReceiveNotifyActivity", "onDestroy");
        super.onDestroy();
        messageHandler.removeCallbacksAndMessages(null);
        // 解除EventBus注册
        EventBus.getDefault().unregister(this);
        ViewUtils.destroyWebViewAndRemove(webView);
    }

    /**
     * Forwards to the share-config event handler, so direct callbacks and EventBus deliveries
     * share the same paused check.
     */
    public void handleShareConfig(ShareMoneyConfigRsp rsp) {
        Logger2.logger.info("ReceiveNotifyActivity", "onSuccess");
        onEvent(rsp);
    }

    /**
     * Delivered on the main thread by EventBus. It applies the same target, notify-type and link
     * checks as handleUpdateVersion and likewise stores downloadUrl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateInfo updateInfo) {
        Logger2.logger.info("ReceiveNotifyActivity", "onEvent");
        if (updateInfo != null && 3 == updateInfo.obtainTarget()) {
            if (62 == updateInfo.obtainNotifyType()) {
                try {
                    downloadUrl = updateInfo.obtainDownLoadUrl();
                    if (downloadUrl != null) {
                        CommonUtils.showUpdateDialog(ReceiveNotifyActivity.this, updateInfo, mActivityDialogOnDismissListener);
                    }
                } catch (Exception e) {
                    Logger2.logger.error(className, "Utils.showUpdataDialog is errorReceiveNotifyActivity.onEvent(UpdateInfo)");
                }
            }
        }
    }

    /**
     * Only a login whose source is 42, the same code that startShareMoney receives, requests the
     * share-money config. This activity is the callback, so the response comes back through
     * onSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        Logger2.logger.info("ReceiveNotifyActivity", "onEvent");
        if (null != loginSuccessEntity) {
            int loginFrom = loginSuccessEntity.getLoginFrom();
            if (loginFrom == 42) {
                ShareMoneyManager manager = new ShareMoneyManager();
                manager.requestShareMoneyConfig(this);
            }
        }
    }

    /**
     * Dropped while paused rather than queued. The dialog uses the current shareEntity, which
     * stays null when no entity was found for the URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareMoneyConfigRsp rsp) {
        Logger2.logger.info("ReceiveNotifyActivity", "onEvent");
        if (paused) {
            return;
        }
        ShareHelper.showShareMoneyDialog(this, rsp, shareEntity, 42, mActivityDialogOnDismissListener);
    }

    /**
     * Sets paused after pausing analytics, so share configs that arrive from here on are ignored
     * until onResume.
     */
    @Override
    public void onPause() {
        Logger2.logger.info("ReceiveNotifyActivity", "onPause");
        super.onPause();
        HiAnalyticsControl.pauseAnalytics(this);
        paused = true;
    }

    /**
     * Resumes WebView timers when a WebView exists, then clears paused.
     */
    @Override
    public void onResume() {
        Logger2.logger.info("ReceiveNotifyActivity", "onResume");
        super.onResume();
        HiAnalyticsControl.resumeAnalytics(this);
        if (webView != null) {
            webView.resumeTimers();
        }
        paused = false;
    }

    /*Activity 权限回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, and an empty array returns without action. A
        // denial leaves the activity, first opening the home route when
        // PageUtils.isActivityAlive() is false. A grant starts downloading downloadUrl, but only
        // if an update notice has set it.
        Logger2.logger.info("ReceiveNotifyActivity", "onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ArrayUtils.isEmpty(grantResults)) {
            return;
        }
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (!PageUtils.isActivityAlive()) {
                VMPostcard postcard = new VMPostcard("/home/main");
                VMRouter.navigation(ReceiveNotifyActivity.this, postcard);
            }
            finish();
        } else {
            if (null != downloadUrl) {
                ListUtils.startDownload(context, downloadUrl, 0, new PermissionCallback2(ReceiveNotifyActivity.this));
            }
        }
    }

    /**
     * The back key is consumed and routed through onReturn, so it behaves like the action bar's
     * return button. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger2.logger.info("ReceiveNotifyActivity", "onKeyDown");
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onReturn();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
