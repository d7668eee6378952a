/*
 * Shows a web page inside an activity, starting from the intent's "url" extra. Loading is handed
 * to a helper together with this activity's handler, and that handler's messages switch the screen
 * between the web view, the network-error view and the server-error view, and show or hide the
 * progress layout. The action bar gets share buttons when the current URL parses into a share
 * entity. Back presses and clicked links are routed by onReturn and PageLoadClient. A login event
 * from source 42 requests a share-money config, and the reply is shown as a dialog unless the
 * activity is paused. onCreate sets context and both URLs before init, because init reads them.
 */
package com.jallevio.client.message.fragment;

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
import com.huawei.agconnect.apms.instrument.Instrumented;
import com.huawei.agconnect.apms.instrument.webview.APMSH5LoadInstrument;
import com.huawei.jallevio.data.manager.ShareMoneyManager;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.message.R;
import com.jallevio.client.monitor.HiAnalyticsControl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

import unnamed.CommonUtils;
import com.jallevio.client.common.config.DomainConfig;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.framework.utils2.ShareUtil;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.share.utils.ShareUtils;
import unnamed.DensityUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.RequestCallback;
import unnamed.BundleReader;
import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.LoginUtils;
import unnamed.LoginComponentUtils;
import unnamed.PageUtils;
import unnamed.ProductRouter;
import unnamed.Logger2;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.apm.utils.NetworkUtils;
import unnamed.WebViewDownloadListener;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.framework.utils.BaseUtils;

@Route(path = "/message/notify")
@Instrumented
public class ReceiveNotifyActivity extends BaseActivity implements RequestCallback<ShareMoneyConfigRsp> {
    /**
     * Used by onCreate and onDestroy to give PageMonitorAspect a join point before the super call
     * runs.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint;
    public static JoinPoint.StaticPart onDestroyJoinPoint;
    public static final int MORE_SHARE_ICON_ID = R.drawable.icon_more_share;
    public static final int SHARE_MONEY_ICON_ID = R.drawable.share_money;
    public static final int BACKGROUND_COLOR = R.color.jallevio_white;
    public static final String TAG = ReceiveNotifyActivity.class.getName();
    /**
     * Starts equal to initialUrl and is overwritten with the "url" carried by each 15 message.
     * initActionBar parses it for share data.
     */
    public String currentUrl;
    /**
     * Holds the intent's "url" extra. The refresh click always reloads this one rather than
     * currentUrl.
     */
    public String initialUrl;
    public LinearLayout progressLayout;
    public LinearLayout refreshLayout;
    public ShareEntity shareEntity;
    public JallevioWebView webView;
    /**
     * True between onPause and onResume. While it is set, share-money replies are dropped and no
     * dialog opens.
     */
    public boolean paused = false;
    public final int topViewId = R.id.top_view;
    public final int actionBarId = R.id.actionbar;
    public final int noNetId = R.id.honor_channel_network_error;
    public final int serErrId = R.id.honor_channel_server_error;
    public View topView = null;
    /**
     * Assigned in onCreate before init runs. loadUrl and both web clients read it, so it is null
     * before that point.
     */
    public Context context = null;
    // 1: no network, 15: url ready to load, 23: show loading, 24: hide loading
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any what value other than 1, 15, 23 and 24 passes through every branch and is
            // ignored.
            int what = msg.what;
            if (what != 1) {
                if (what == 15) {
                    ReceiveNotifyActivity.this.handleWebMessage(msg);
                } else if (what != 23) {
                    if (what == 24) {
                        // Failures while hiding or showing the progress layout are caught and only
                        // logged, so the handler keeps running.
                        try {
                            ReceiveNotifyActivity.this.closeLoadingDialog();
                        } catch (Exception e) {
                            Logger2.instance.error(ReceiveNotifyActivity.TAG, "com.jallevio.client.message.fragment.ReceiveNotifyActivity#mHandler; EventConstants.MESSAGE_ENDLOAD");
                        }
                    }
                } else {
                    try {
                        ReceiveNotifyActivity.this.showLoadingDialog();
                    } catch (Exception e) {
                        Logger2.instance.error(ReceiveNotifyActivity.TAG, "com.jallevio.client.message.fragment.ReceiveNotifyActivity#mHandler; EventConstants.MESSAGE_LOADING");
                    }
                }
            } else {
                // Network-error state: the refresh layout and network alert become visible, and the
                // web view and server alert are gone.
                ReceiveNotifyActivity.this.refreshLayout.setVisibility(View.VISIBLE);
                ReceiveNotifyActivity.this.mNetworkErrorAlert.setVisibility(View.VISIBLE);
                ReceiveNotifyActivity.this.refreshLayout.setVisibility(View.VISIBLE);
                ReceiveNotifyActivity.this.webView.setVisibility(View.GONE);
                ReceiveNotifyActivity.this.mServerErrorAlert.setVisibility(View.GONE);
            }
        }
    };

    // Join points for the page monitor aspect
    static {
        // Built once when the class loads. The method names and signatures here must match
        // onCreate and onDestroy.
        Factory factory = new Factory("ReceiveNotifyActivity.java", ReceiveNotifyActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jallevio.client.message.fragment.ReceiveNotifyActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 175);
        onDestroyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.message.fragment.ReceiveNotifyActivity", "",
                "", "", "void"), 206);
    }

    public final void checkPrivacyDialog() {
        int isLogin = JallevioFrameworkApplication.getInstance().isLoggedIn() ? 1 : 0;
        int isAuthed = BaseUtils.isPrivacyAgreed() ? 1 : 0;
        // The privacy dialog appears only when the login state is 1 and the auth state is 0. Every
        // other pair skips it.
        if (isLogin == 1 && isAuthed == 0) {
            IComponent component = VMRouter.navigation("/component_privacy/privacy");
            if (component instanceof IComponentPrivacy) {
                ((IComponentPrivacy) component).showPrivacyRemindDialog(this, null);
            }
        }
    }

    /**
     * Only RIGHT_BTN1 is treated as a share tap. Every other click type acts as back through
     * onReturn. Share type "2" opens the share-money dialog with source 42, any other type opens
     * the normal share sheet, and with no share entity the tap does nothing.
     */
    public final void handleActionBarClick(JallevioActionBar.ClickType clickType) {
        if (JallevioActionBar.ClickType.RIGHT_BTN1 == clickType) {
            if (this.shareEntity != null) {
                if (TextUtils.equals(this.shareEntity.obtainShareType(), "2")) {
                    ShareUtils.requestShareMoneyWithoutSku(this, this.shareEntity, 42, this);
                    return;
                } else {
                    JallevioDialogs.showShareDialog(this, this.shareEntity, this.mActivityDialogOnDismissListener);
                    return;
                }
            }
            return;
        }
        onReturn();
    }

    /**
     * Runs for handler message 15. It first posts 24 so the progress layout hides, then reads
     * "url" from the message data. The two bundled asset pages are never loaded; each is mapped to
     * the matching native error view. A null URL or null web view leaves the screen unchanged.
     */
    public final void handleWebMessage(Message message) {
        this.handler.sendEmptyMessage(24);
        if (this.webView != null) {
            BundleReader bundleReader = new BundleReader(message.getData());
            this.currentUrl = bundleReader.getString("url");
            if (this.currentUrl != null) {
                if (this.currentUrl.equals("file:///android_asset/htmlResources/netError.html")) {
                    this.refreshLayout.setVisibility(View.VISIBLE);
                    this.mNetworkErrorAlert.setVisibility(View.VISIBLE);
                    this.refreshLayout.setVisibility(View.VISIBLE);
                    this.webView.setVisibility(View.GONE);
                    this.mServerErrorAlert.setVisibility(View.GONE);
                } else if (this.currentUrl.equals("file:///android_asset/htmlResources/serverError.html")) {
                    this.refreshLayout.setVisibility(View.VISIBLE);
                    this.mServerErrorAlert.setVisibility(View.VISIBLE);
                    this.refreshLayout.setVisibility(View.VISIBLE);
                    this.mNetworkErrorAlert.setVisibility(View.GONE);
                    this.webView.setVisibility(View.GONE);
                } else {
                    // This branch does not set the web view visible again. The refresh click does
                    // that before reloading.
                    this.webView.loadUrl(this.currentUrl);
                    this.mNetworkErrorAlert.setVisibility(View.GONE);
                    this.mServerErrorAlert.setVisibility(View.GONE);
                    this.refreshLayout.setVisibility(View.GONE);
                    this.refreshLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void closeLoadingDialog() {
        Logger2.instance.info(TAG, "closeLoadingDialog");
        ViewUtils.closeLoadingDialog(this.progressLayout);
    }

    /**
     * Sends tab event 18 and routes to /home/main with the flags set below. It then finishes this
     * activity.
     */
    public final void navigateToHome() {
        new TabShowEventEntity(18).sendToTarget();
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        VMRouter.navigation(this, postcard);
        finish();
    }

    /**
     * Must run after setContentView and after currentUrl is set. It binds the views, builds the
     * action bar from currentUrl, wires the clients through WebViewHelper and then starts loading
     * currentUrl.
     */
    public final void init() {
        this.webView = findViewById(R.id.app_webview);
        this.refreshLayout = findViewById(R.id.refresh_layout);
        this.progressLayout = findViewById(R.id.progress_layout);
        this.mJallevioActionBar = findViewById(this.actionBarId);
        this.mNetworkErrorAlert = findViewById(this.noNetId);
        this.mServerErrorAlert = findViewById(this.serErrId);
        this.refreshLayout = findViewById(R.id.refresh_layout);
        initActionBar();
        WebViewUtils webViewHelper = new WebViewUtils(this, this.webView);
        PageLoadClient pageLoadClient = new PageLoadClient();
        // APMS hook for page-load monitoring
        if (!((Object) webViewHelper instanceof WebView)) {
            // When the helper is not a WebView, the page-load client is set through the helper.
            // Otherwise it goes through the APMS instrument.
            webViewHelper.setWebViewClient(pageLoadClient);
        } else {
            APMSH5LoadInstrument.setWebViewClient((WebView) (Object) webViewHelper, pageLoadClient);
        }
        webViewHelper.setChromeClient(new ProgressTitleClient());
        webViewHelper.setupWebView();
        this.webView.setDownloadListener(new WebViewDownloadListener(this));
        if (this.refreshLayout != null) {
            // Retry from an error view: make the web view visible again and reload initialUrl.
            this.refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReceiveNotifyActivity.this.webView.setVisibility(View.VISIBLE);
                    ReceiveNotifyActivity.this.loadUrl(ReceiveNotifyActivity.this.initialUrl);
                }
            });
        }
        loadUrl(this.currentUrl);
    }

    public final void initActionBar() {
        if (this.mJallevioActionBar == null) {
            return;
        }
        // A null result means the URL carries no share data. In that case button visibility is not
        // changed, but an icon is still set below.
        this.shareEntity = ShareUtil.getShareEntity(this.currentUrl);
        if (this.shareEntity != null) {
            this.mJallevioActionBar.setButtonVisibility(new int[]{-1, 0, 8});
        }
        // Share type "2" selects the share-money icon and any other value selects the more-share
        // icon. The same test chooses the dialog in handleActionBarClick.
        if (this.shareEntity != null && TextUtils.equals(this.shareEntity.obtainShareType(), "2")) {
            this.mJallevioActionBar.setImageResource(new int[]{-1, SHARE_MONEY_ICON_ID, 0, -1});
        } else {
            this.mJallevioActionBar.setImageResource(new int[]{-1, MORE_SHARE_ICON_ID, 0, -1});
        }
        this.mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                ReceiveNotifyActivity.this.handleActionBarClick(clickType);
            }
        });
    }

    /**
     * Any exception from the helper is caught and logged, so a failed load leaves the current view
     * state as it is.
     */
    public final void loadUrl(String url) {
        try {
            ViewUtils.sendLoadUrlMessage(this.context, url, this.handler, TAG);
        } catch (Exception e) {
            Logger2.instance.error(TAG, "com.jallevio.client.message.fragment.ReceiveNotifyActivity#loadUrl");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The aspect is called before super.onCreate, so monitoring sees the page before any setup
        // runs.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(Factory.makeJP(onCreateJoinPoint, this, this, bundle));
        super.onCreate(bundle);
        setContentView(R.layout.activity_campaign);
        ViewUtils.setLandscapeOrientation(this, isPad());
        x.view().inject(this);
        this.topView = findViewById(this.topViewId);
        ViewUtils.setViewHeightToStatusBar(this, this.topView);
        ViewUtils.setActivityStatusBarTranslucent(this, true);
        ViewUtils.setStatusBarColor(this, BACKGROUND_COLOR);
        this.context = this;
        // If the extra is missing, both URLs are null, and init passes null to the share parser
        // and to loadUrl.
        this.initialUrl = getIntent().getStringExtra("url");
        this.currentUrl = this.initialUrl;
        init();
        // Registers for LoginSuccessEntity and ShareMoneyConfigRsp events. onDestroy unregisters.
        EventBus.getDefault().register(this);
        JallevioFrameworkApplication.getInstance().addActivity(this);
        checkPrivacyDialog();
    }

    @Override
    public void onDestroy() {
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(Factory.makeJP(onDestroyJoinPoint, this, this));
        super.onDestroy();
        // Clears pending handler messages so no queued load or progress message reaches the views
        // after destruction.
        this.handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        ViewUtils.destroyWebViewAndRemove(this.webView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        // Only logins from source 42, the source used by both share dialogs, request the config.
        // The reply comes back through onSuccess.
        if (loginSuccessEntity != null && loginSuccessEntity.getLoginFrom() == 42) {
            new ShareMoneyManager().requestShareMoneyConfig(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key goes through onReturn and is consumed. Other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onReturn();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        HiAnalyticsControl.pauseAnalytics(this);
        this.paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.dismissPermissionDialog();
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (!LoginUtils.isLoggedIn()) {
                VMRouter.navigation(this, new VMPostcard("/home/main"));
                finish();
                return;
            } else {
                finish();
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HiAnalyticsControl.resumeAnalytics(this);
        if (this.webView != null) {
            this.webView.resumeTimers();
        }
        this.paused = false;
    }

    /**
     * Back behaviour depends on the inherited haveF. A value of 0 finishes at once and 1 goes
     * home. Any other value goes back in web history when possible; otherwise a guest is sent home
     * and a logged-in user finishes.
     */
    public final void onReturn() {
        if (this.haveF == 0) {
            finish();
        } else if (this.haveF == 1) {
            navigateToHome();
        } else {
            if (this.webView != null && this.webView.canGoBack()) {
                this.webView.goBack();
            } else if (!LoginUtils.isLoggedIn()) {
                navigateToHome();
            } else {
                finish();
            }
        }
    }

    public final void showLoadingDialog() {
        Logger2.instance.info(TAG, "showLoadingDialog");
        // The handler and a 10000 ms value are passed to DensityUtils.showWithTimeout along with the progress
        // layout.
        DensityUtils.showWithTimeout(this.progressLayout, this.handler, 10000L);
    }

    @Override
    public void onSuccess(ShareMoneyConfigRsp shareMoneyConfigRsp) {
        onEvent(shareMoneyConfigRsp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareMoneyConfigRsp shareMoneyConfigRsp) {
        if (this.paused) {
            return;
        }
        unnamed.ShareUtils.showShareMoneyDialog(this, shareMoneyConfigRsp, this.shareEntity, 42, this.mActivityDialogOnDismissListener);
    }

    @Override
    public void onFail(int errorCode, String error) {
    }

    /**
     * Mirrors load progress onto the action bar and uses the received page title both for
     * navigation and for display.
     */
    public class ProgressTitleClient extends BaseFilterLogWebChromeClient {
        public ProgressTitleClient() {
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            if (ReceiveNotifyActivity.this.mJallevioActionBar != null) {
                ReceiveNotifyActivity.this.mJallevioActionBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // A title equal to the mall_title string ends this activity. A guest is routed to
            // /home/main first, and a logged-in user gets tab event 18 first.
            if (title != null && ReceiveNotifyActivity.this.getString(R.string.mall_title).equals(title)) {
                if (!LoginUtils.isLoggedIn()) {
                    VMRouter.navigation(ReceiveNotifyActivity.this, new VMPostcard("/home/main"));
                    ReceiveNotifyActivity.this.finish();
                } else {
                    new TabShowEventEntity(18).sendToTarget();
                    ReceiveNotifyActivity.this.finish();
                }
            }
            // The title is still applied after finish(). Empty titles are skipped, and
            // CommonUtils.appendTitle changes the title only when shouldAppendTitle is true.
            if (ReceiveNotifyActivity.this.mJallevioActionBar != null && !TextUtils.isEmpty(title)) {
                String appendTitle = CommonUtils.shouldAppendTitle(ReceiveNotifyActivity.this.context) ? CommonUtils.appendTitle(ReceiveNotifyActivity.this.context, title) : title;
                ReceiveNotifyActivity.this.mJallevioActionBar.setTitle(appendTitle);
            }
        }
    }

    /**
     * Ties page start and finish to the progress layout, passes SSL errors to CommonUtils and
     * decides where each clicked link goes.
     */
    public class PageLoadClient extends JallevioWebViewClient {
        public PageLoadClient() {
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            ReceiveNotifyActivity.this.closeLoadingDialog();
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            ReceiveNotifyActivity.this.showLoadingDialog();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            BaseUtils.handleSslError(ReceiveNotifyActivity.this.context, sslErrorHandler, sslError);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every path returns true, so the web view never follows a link on its own. The checks
            // run in order: intercepted URLs, no network, the login URL, then the whitelist. For
            // example, with no connection even a whitelisted link only posts message 1 and loads
            // nothing.
            if (PageUtils.handleTelOrMail(ReceiveNotifyActivity.this.context, url)) {
                return true;
            }
            if (!NetworkUtils.isNetworkConnected(ReceiveNotifyActivity.this.context)) {
                Message message = new Message();
                message.what = 1;
                ReceiveNotifyActivity.this.handler.sendMessage(message);
                return true;
            } else if (DomainConfig.CAS_LOGIN_URL.equals(url)) {
                LoginComponentUtils.nativeLogin(ReceiveNotifyActivity.this.context);
                return true;
            } else {
                // Whitelisted URLs load in this web view, and all others are handed to
                // IntentUtils.openUrl.
                if (FilterUtil.isInUrlFilterList(url)) {
                    webView.loadUrl(url);
                } else {
                    ProductRouter.openUrl(ReceiveNotifyActivity.this.context, url);
                }
                return true;
            }
        }
    }
}
