/*
 * Shows an online customer-service web page in a WebView under an action bar with back, share and
 * close buttons. onCreate reads the start URL and the return context from the Intent, and then
 * init wires up the views and web clients. loadUrl posts a loading message and hands the URL to a
 * worker thread. Results come back through OnlineServiceHandler to doHandler, which switches
 * between the web view and the network or server error panels on the main thread. MyWebViewClient
 * redirects special, type-72 and type-173 links to in-app jumps. Going back routes to the page
 * chosen by whereFrom and starts a ten-minute timer that finishes the activity; onResume cancels
 * that timer.
 */
package com.jallevio.client.customerService.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.WebViewInstrumentation;
import com.huawei.hms.framework.network.util.Logger;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.jallevio.client.share.manager.ShareMoneyManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.page.PageToPathTable;
import com.jallevio.client.framework.router.util.RouterUtil;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import o.AdsJumpHelper;
import com.jallevio.client.monitor.HiAnalyticsControl;
import o.AppConstants;
import o.CallbackHelper;
import o.DialogHelper;
import unnamed.DisplayUtils;
import o.Factory;
import o.JoinPoint;
import o.ListUtils;
import unnamed.Logger2;
import o.PermissionHelper;
import o.PreferenceHelper;
import o.ProgressHelper;
import unnamed.AndroidVersion;
import unnamed.ShareHelper;
import o.SslHelper;
import o.TraceAspect;
import o.UrlUtils;
import o.JallevioWebInterface;
import o.ViewUtils;
import o.WebViewWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在线客服Activity
 */
@Route(path = "/service/index")
@Instrumented
@NBSInstrumented
public class OnlineSeviceActivity extends BaseActivity implements View.OnClickListener, JallevioWebInterface {
    /**
     * Found in init. onResume, doHandler and backToTop check it for null before use.
     */
    private WebView webView;
    /**
     * Inactivity timer created by startExitTimer. It is cancelled in onResume and onDestroy, and
     * replaced whenever a new one is started.
     */
    private Timer timer;
    /**
     * Set to this in onCreate, so the inner client classes and anonymous runnables can pass a
     * Context to helpers.
     */
    private Context context;
    private TextView refreshText;
    private LinearLayout refreshLayout;
    /**
     * The last dialog built by showExitDialog. onDestroy dismisses it if it is still showing.
     */
    Dialog exitDialog;
    /**
     * Last page title delivered by message 3.
     */
    private String title = "";
    /**
     * These product fields are read from the Intent in onCreate. They are only passed on when
     * onReturn routes back to the product detail or purchase consultation page.
     */
    private String prdId = "";
    private String skuId = "";
    private String skuCode = "";
    private String isPriorityBuy = "";
    /**
     * True between onPause and onResume. While it is true, share-config events are ignored.
     */
    private boolean isPaused = false;
    /**
     * Looked up by the start URL in initActionBar. When it is null, the share button is hidden and
     * share clicks do nothing.
     */
    private ShareEntity shareEntity;
    /**
     * Defaults to 0 when the extra is absent. In onReturn, 1 goes to product detail, 2 reopens
     * lastUrl in a SinglePageActivity, 3 goes to purchase consultation, and any other value just
     * finishes.
     */
    private int whereFrom;
    /**
     * Starts as the url extra and is overwritten by every message 15 with the URL carried in its
     * data, which may be null.
     */
    private String currentUrl;
    /**
     * Only used when whereFrom is 2, as the page to reopen.
     */
    private String lastUrl;
    /**
     * Start URL, fixed in onCreate. The refresh panel reloads this value rather than currentUrl.
     */
    private String url;
    /**
     * Read from preferences with AppConstants.defaultCloseUrl as the fallback. Finishing a load of
     * this exact URL ends the activity, and the exit dialog loads it before finishing.
     */
    private String closeUrl;
    /**
     * Created in init on the main thread. onDestroy clears its queue and sets it to null.
     */
    private Handler handler;
    /**
     * Pending file-chooser answers. Each is answered once in onActivityResult and then set to
     * null, so a stale callback is never reused.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileCallbackArray;

    /**
     * Static join-point descriptors built once when the class loads. onCreate and onDestroy use
     * them to report entry and exit to TraceAspect.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;

    /**
     * Describes onCreate(Bundle) and onDestroy() as method-execution signatures. It runs from the
     * static block, so both parts exist before any instance calls Factory.makeJP.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("OnlineSeviceActivity.java", OnlineSeviceActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory
                .makeMethodSig("4", "onCreate",
                        "com.jallevio.client.customerService.fragment.OnlineSeviceActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory
                .makeMethodSig("4", "onDestroy",
                        "com.jallevio.client.customerService.fragment.OnlineSeviceActivity",
                        "", "", "", "void"), 0);
    }

    static {
        initJoinPoints();
    }

    public OnlineSeviceActivity() {
        Logger2.INSTANCE.i("OnlineSeviceActivity", "OnlineSeviceActivity");
    }

    /**
     * Tracing calls bracket the whole body so the monitored span covers view setup and the first
     * load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Bonree插码--begin
        ActivityInfo.startTraceActivity(this.getClass().getName());
        //Bonree插码--end

        NBSTraceEngine.startTracing(this.getClass().getName());
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        TraceAspect.aspectOf().onEnter(joinPoint);

        Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity", "onCreate[" + savedInstanceState + "]");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_page);
        context = this;
        // whereFrom, extras and url must all be set before init, because initActionBar reads
        // currentUrl and init ends with loadUrl(url).
        whereFrom = getIntent().getIntExtra("whereFrom", 0);

        currentUrl = getIntent().getStringExtra("url");
        closeUrl = PreferenceHelper.getInstance(this).getString(
                "ipcc_close_url_4app", AppConstants.defaultCloseUrl);
        lastUrl = getIntent().getStringExtra("lastUrl");
        prdId = getIntent().getStringExtra("prdId");
        skuId = getIntent().getStringExtra("skuId");
        isPriorityBuy = getIntent().getStringExtra("isPriorityBuy");
        skuCode = getIntent().getStringExtra("skuCode");
        url = currentUrl;
        init();
        JallevioFrameworkApplication.getInstance().addActivity(this);
        // Registration is needed for both onEvent methods to receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        NBSAppInstrumentation.activityCreateEndIns();
        //Bonree插码--begin
        ActivityInfo.endTraceActivity(this.getClass().getName());
        //Bonree插码--end
    }

    /**
     * Reacts only to logins whose source is 39, the same code this class passes to
     * ShareHelper.share. For those, it requests the share-money config for the uid stored in
     * preferences, or "" when none is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity", "onEvent[" + loginSuccessEntity + "]");
        if (loginSuccessEntity == null) {
            return;
        }
        switch (loginSuccessEntity.getLoginFrom()) {
            case 39:
                new ShareMoneyManager(this)
                        .getShareMoneyConfig(PreferenceHelper.getInstance(this)
                                .getString("uid", ""));
                break;
        }
    }

    /**
     * Delivers the result of the file chooser to the WebView callback that is waiting for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity",
                "onActivityResult[" + requestCode + "][" + resultCode + "][" + data + "]");
        // From Lollipop on, the array callback stored by onShowFileChooser is the one answered.
        if (AndroidVersion.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (null == fileCallbackArray) {
                return;
            }
            // Request code 2 is the one startActivityForFileChoose uses. For example, RESULT_OK
            // with data holding one Uri sends a one-element array. RESULT_OK with null data sends
            // an array holding null. A cancel sends null, which tells the WebView that nothing was
            // picked.
            if (Activity.RESULT_OK == resultCode && 2 == requestCode) {
                Uri[] uris = {data == null ? null : data.getData()};
                fileCallbackArray.onReceiveValue(uris);
                fileCallbackArray = null;
            } else {
                fileCallbackArray.onReceiveValue(null);
                fileCallbackArray = null;
            }
        } else {
            if (null == fileCallback) {
                return;
            }
            if (Activity.RESULT_OK == resultCode && 2 == requestCode) {
                Uri uri = data == null ? null : data.getData();
                fileCallback.onReceiveValue(uri);
                fileCallback = null;
            } else {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        }
    }

    /**
     * Accepts a key=value split only when it has at least two parts and neither the key nor the
     * value is null. With String.split, "a=b=c" gives key a and value b, and the rest is dropped.
     * "a=" and "a" both give one part and are rejected. "=b" is accepted with an empty key.
     */
    private boolean isAttrEnable(String[] keyvalues) {

        Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity", "isAttrEnable[" + keyvalues + "]");

        return null != keyvalues && keyvalues.length > 1 && null != keyvalues[1] && null != keyvalues[0];
    }

    /**
     * Order matters here: views are bound before initActionBar uses the action bar, and handler is
     * created before loadUrl, which sends message 23 on it.
     */
    private void init() {
        Logger2.INSTANCE.i("OnlineSeviceActivity", "init");

        DisplayUtils.adaptLayout(this, isPad());
        try {
            // On API 21 and later the status bar is painted white; below that, system UI flags are
            // reset to 0. A missing window or decor view is logged and ignored.
            if (Build.VERSION.SDK_INT >= 21) {

                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(
                        R.color.white));
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        } catch (NullPointerException e) {
            Logger.e("OnlineSeviceActivity", "NullPointerException");

        }
        mJallevioActionBar = (JallevioActionBar) findViewById(R.id.actionbar);
        webView = (WebView) findViewById(R.id.singleWbView);
        mNetworkErrorAlert = (TextView) findViewById(R.id.honor_channel_network_error);
        mServerErrorAlert = (android.widget.RelativeLayout) findViewById(R.id.honor_channel_server_error);
        refreshText = (TextView) findViewById(R.id.refresh);
        refreshLayout = (LinearLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnClickListener(this);
        initActionBar();
        // The handler holds only a weak reference, so queued messages do not keep a finished
        // activity alive.
        handler = new OnlineServiceHandler(this);
        WebViewWrapper webViewWrapper = new WebViewWrapper(this, this.webView);
        MyWebViewClient webViewClient = new MyWebViewClient();
        // When the wrapper is itself a WebView, the client is set through WebViewInstrumentation
        // so the monitoring agent sees it; otherwise it is set directly.
        if (!((Object) webViewWrapper instanceof WebView)) {
            webViewWrapper.setWebViewClient(webViewClient);
        } else {
            WebViewInstrumentation.setsetWebViewClient((WebView) (Object) webViewWrapper, webViewClient);
        }
        webViewWrapper.setChromeClient(new MyWebChromeClient());
        webViewWrapper.init();
        // Loads the start URL through the worker path, not straight into the WebView.
        loadUrl(url);
    }

    /**
     * Icon slot 1 shows the money-share image for share type "2" and the plain share image
     * otherwise; slot 2 is the close button.
     */
    private void initActionBar() {
        Logger2.INSTANCE.i("OnlineSeviceActivity", "initActionBar");
        shareEntity = PreferenceHelper.getInstance(this).getShareEntity(currentUrl);

        if (shareEntity != null && TextUtils.equals(shareEntity.obtainShareType(), "2")) {
            mJallevioActionBar.setImageResource(new int[]{-1,
                    R.drawable.share_money, R.drawable.cancel_bg, -1});
        } else {
            mJallevioActionBar.setImageResource(new int[]{-1,
                    R.drawable.share_black, R.drawable.cancel_bg, -1});
        }

        // The share button is visible only when a share entity exists for the start URL; the close
        // button is always visible.
        if (shareEntity != null) {
            mJallevioActionBar.setButtonVisibility(new int[]{-1,
                    View.VISIBLE, View.VISIBLE});
        } else {
            mJallevioActionBar.setButtonVisibility(new int[]{-1,
                    View.GONE, View.VISIBLE});
        }
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {

            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                // The left button behaves like the hardware back key, the first right button
                // shares, and the second right button asks before closing.
                if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    onReturn();
                } else if (JallevioActionBar.ClickType.RIGHT_BTN1 == clickType) {
                    if (shareEntity != null) {
                        // Type "2" shares directly with source 39; any other type opens the share
                        // dialog.
                        if (TextUtils.equals(OnlineSeviceActivity.this.shareEntity.obtainShareType(), "2")) {
                            ShareHelper.share(OnlineSeviceActivity.this, shareEntity, 39, null);
                        } else {
                            DialogHelper.showShareDialog(OnlineSeviceActivity.this,
                                    shareEntity, mActivityDialogOnDismissListener);
                        }
                    }
                } else if (JallevioActionBar.ClickType.RIGHT_BTN2 == clickType) {
                    showExitDialog();
                }
            }
        });
    }

    private void setActionBarTitle(String title) {
        Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity", "setTitle[" + title + "]");

        mJallevioActionBar.setTitle(title);
    }

    @Instrumented
    class MyWebChromeClient extends WebChromeClient {

        private MyWebChromeClient() {
            Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity$MyWebChromeClient",
                    "OnlineSeviceActivity$MyWebChromeClient[" + OnlineSeviceActivity.this + "]");
        }

        /**
         * The callback is stored before the permission check, so it can still be answered after
         * onRequestPermissionsResult. Returning true claims the request even when the chooser is
         * not opened yet, so the callback must later receive a value or be cleared.
         */
        @Override
        public boolean onShowFileChooser(WebView arg0, ValueCallback<Uri[]> ValueCallbacks, FileChooserParams arg2) {

            Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity$MyWebChromeClient",
                    "onShowFileChooser[" + arg0 + "][" + ValueCallbacks + "][" + arg2 + "]");

            fileCallbackArray = ValueCallbacks;
            // Request code 0 in onRequestPermissionsResult leads to the same showChooseDialog.
            if (PermissionHelper.hasPermission(OnlineSeviceActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE",
                    0)) {
                showChooseDialog();
            }
            return true;
        }

        /**
         * The title goes through message 3 rather than straight to the action bar. doHandler
         * stores it in title and displays it.
         */
        @Override
        public void onReceivedTitle(WebView view, final String title) {
            Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity$MyWebChromeClient",
                    "onReceivedTitle[" + view + "][" + title + "]");

            super.onReceivedTitle(view, title);

            Message msg = Message.obtain();
            msg.obj = title;
            msg.what = 3;
            handler.sendMessage(msg);
        }

        /**
         * Page progress is reported to ProgressHelper and mirrored onto the action bar's progress
         * indicator.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            WebViewInstrumentation.setProgressChanged(view, newProgress);

            Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity$MyWebChromeClient",
                    "onProgressChanged[" + view + "][" + newProgress + "]");

            ProgressHelper.reportProgress(view, newProgress);
            super.onProgressChanged(view, newProgress);
            mJallevioActionBar.setProgress(newProgress);
        }
    }

    @NBSInstrumented
    class MyWebViewClient extends NBSWebViewClient {

        private MyWebViewClient() {
            Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity$MyWebViewClient",
                    "OnlineSeviceActivity$MyWebViewClient[" + OnlineSeviceActivity.this + "]");
        }

        /**
         * Every path returns true, so the WebView never navigates by itself. The checks run in
         * order: special URLs are swallowed, ViewUtils.handleUrl gets the next chance, then type
         * 72, then type 173, then the offline check, and finally the http or external branch.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.INSTANCE.logMethod("OnlineSeviceActivity$MyWebViewClient", "shouldOverrideUrlLoading",
                    "[" + view + "][" + url + "]");

            if (ViewUtils.isSpecialUrl(url)) {
                return true;
            }

            if (ViewUtils.handleUrl(url, context)) {
                return true;
            }
            int urlType = UrlUtils.getUrlType(url);
            // For type 72 the query becomes a key/value map, for example "?type=3&id=a%20b"
            // becomes {type=3, id=a b}. Pairs rejected by isAttrEnable are skipped, and the map
            // goes to AdsJumpHelper.jumpWithParams.
            if (urlType == 72) {
                try {
                    // A URL with no query gives split a null; the exception is caught below and
                    // handling goes on with the checks after this block.
                    URL s = new URL(url);
                    String query = s.getQuery();
                    // Each key and value is decoded after the split, so an encoded '&' or '='
                    // inside a value stays in it.
                    Map<String, String> mapInfo = new HashMap<String, String>();
                    String[] split = query.split("&");
                    // With a null context no jump is made, and the URL falls through to the checks
                    // below.
                    if (null != context) {
                        for (String keyvalue : split) {
                            {
                                String[] arrayOfKeyValue = keyvalue.split("=");
                                if (isAttrEnable(arrayOfKeyValue)) {
                                    mapInfo.put(URLDecoder.decode(arrayOfKeyValue[0], "utf-8"),
                                            URLDecoder.decode(arrayOfKeyValue[1], "utf-8"));
                                }
                            }
                        }

                        // Once the jump is made the type-72 branch returns, so the URL does not
                        // pass through the checks below.
                        AdsJumpHelper.jumpWithParams(context, mapInfo, true);
                        return true;
                    }
                } catch (Exception e) {
                    Logger2.INSTANCE.e("OnlineSeviceActivity",
                            "com.jallevio.client.customerService.fragment.OnlineSeviceActivity.MyWebViewClient#shouldOverrideUrlLoading");
                }
            }
            // Type 173 goes to jumpToSpecial.
            if (173 == urlType) {
                AdsJumpHelper.jumpToSpecial(context, url);
                return true;
            }
            // When offline, message 1 shows the network error panel, and the link is not loaded.
            if (!ViewUtils.isNetworkAvailable(context)) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
                return true;
            }
            // http links without "backto=" load in this WebView. Links containing it go to
            // AdsJumpHelper.jumpToUrl, and non-http links go to jumpToOuterUrl.
            if (UrlUtils.isHttpUrl(url)) {
                if (!ListUtils.contains(url, "backto=")) {
                    view.loadUrl(url);
                } else {
                    AdsJumpHelper.jumpToUrl(OnlineSeviceActivity.this, url);
                }
            } else {
                AdsJumpHelper.jumpToOuterUrl(context, url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger2.INSTANCE.logMethod("OnlineSeviceActivity$MyWebViewClient", "onPageStarted",
                    "[" + view + "][" + url + "][" + favicon + "]");

            super.onPageStarted(view, url, favicon);
            showLoadingDialog();
        }

        /**
         * The close check is an exact string comparison, so a close URL differing by a trailing
         * slash or a query does not end the activity.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            Logger2.INSTANCE.logMethod("OnlineSeviceActivity$MyWebViewClient", "onPageFinished",
                    "[" + view + "][" + url + "]");

            super.onPageFinished(view, url);
            closeLoadingDialog();
            if (null != closeUrl && closeUrl.equals(url)) {
                finish();
            }
        }

        /**
         * SSL decisions are delegated entirely to SslHelper, which receives the handler that must
         * proceed or cancel.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger2.INSTANCE.logMethod("OnlineSeviceActivity$MyWebViewClient", "onReceivedSslError",
                    "[" + view + "][" + handler + "][" + error + "]");
            SslHelper.handleSslError(context, handler, error);
        }
    }

    /**
     * Cases 1 to 3 open another page without finishing this one. The exit timer started afterwards
     * finishes it ten minutes later unless onResume cancels it first. In the default case the
     * activity finishes right away, and onDestroy cancels the timer.
     */
    private void onReturn() {
        Logger2.INSTANCE.i("OnlineSeviceActivity", "onReturn");
        switch (whereFrom) {
            case 1:
                RouterUtil.skipRouter(
                        context,
                        ARouter
                                .getInstance()
                                .build(PageToPathTable
                                        .getPathByActivity("ProductDetailActivity"))
                                .withString("prdId", prdId)
                                .withString("skuId", skuId)
                                .withString("skuCode", skuCode)
                                .withBoolean("onlinefrom", true)
                                .withString("isPriorityBuy", isPriorityBuy));
                break;
            case 2:
                Intent intent = new Intent(context, SinglePageActivity.class);
                intent.putExtra("url", lastUrl);
                intent.putExtra("onlineStartSinglePage", true);
                // FLAG_ACTIVITY_NEW_TASK is set on both the SinglePageActivity Intent and the
                // purchase consultation route.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case 3:

                RouterUtil.skipRouter(
                        context,
                        ARouter
                                .getInstance()
                                .build(PageToPathTable
                                        .getPathByActivity("PurchaseConsultationActivity"))
                                .withString("prdId", prdId)
                                .withBoolean("onlinefrom", true)
                                .withString("isPriorityBuy", isPriorityBuy)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                break;
            default:
                finish();
                break;
        }
        startExitTimer();
    }

    /**
     * Any earlier timer is cancelled first, so only one finish is ever pending. A new Timer is
     * created because a cancelled java.util.Timer cannot schedule again.
     */
    private void startExitTimer() {
        Logger2.INSTANCE.i("OnlineSeviceActivity", "timer");

        if (null != timer) {
            timer.cancel();
        }
        timer = new Timer();
        // 10分钟无操作退出定时器
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
                Logger2.INSTANCE.i("OnlineSeviceActivity", " is finished");
            }
        }, 10 * 60 * 1000);
    }

    /**
     * Back is consumed and routed through onReturn, so it never closes the activity through the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

        Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity", "onKeyDown[" + keyCode + "][" + event + "]");

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onReturn();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancelling the timer here means that returning within ten minutes of leaving via onReturn
     * keeps the activity alive.
     */
    @Override
    public void onResume() {
        //Bonree插码--begin
        ActivityInfo.resumeActivity("com.jallevio.client.customerService.fragment.OnlineSeviceActivity", BaseActivity.class.getName());
        //Bonree插码--end
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        Logger2.INSTANCE.i("OnlineSeviceActivity", "onResume");

        super.onResume();
        HiAnalyticsControl.resumeAnalytics(context);
        if (null != timer) {
            timer.cancel();
        }
        if (null != webView) {
            // WebView.resumeTimers affects the JavaScript timers of every WebView in the process,
            // not just this one.
            webView.resumeTimers();
        }
        isPaused = false;
        NBSAppInstrumentation.activityResumeEndIns();
        //Bonree插码--begin
        ActivityInfo.endResumeTrace("com.jallevio.client.customerService.fragment.OnlineSeviceActivity");
        //Bonree插码--end
    }

    /**
     * Only marks the pause for the share-config handler, after reporting to analytics.
     */
    @Override
    public void onPause() {
        //Bonree插码--begin
        ActivityInfo.pauseActivity(this.getClass().getName());
        //Bonree插码--end

        Logger2.INSTANCE.i("OnlineSeviceActivity", "onPause");

        super.onPause();
        HiAnalyticsControl.pauseAnalytics(this);
        isPaused = true;

    }

    /**
     * Cleanup order: queued messages are dropped first, so doHandler cannot touch views after
     * destroy; then the timer, the dialog, the WebView and the EventBus registration are released.
     */
    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
        TraceAspect.aspectOf().onExit(joinPoint);

        Logger2.INSTANCE.i("OnlineSeviceActivity", "onDestroy");

        super.onDestroy();
        JallevioFrameworkApplication.getInstance().removeActivity(this);
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        try {
            // Dismissing can throw if the window is already gone; that is logged and cleanup
            // continues.
            if (null != exitDialog && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
        } catch (Exception e) {
            Logger2.INSTANCE.e("OnlineSeviceActivity",
                    "Exception in onDestroy , e is : com.jallevio.client.customerService.fragment.OnlineSeviceActivity.onDestroy");
        }
        ViewUtils.releaseWebView(webView);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the refresh panel is handled. It hides itself, shows the WebView again and reloads the
     * start URL, not currentUrl.
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity", "onClick[" + v + "]");

        if (R.id.refresh_layout == v.getId()) {
            refreshLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            loadUrl(url);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Writes the same log line at info and error level. It runs for message 23 and for every page
     * start.
     */
    @SuppressWarnings("deprecation")
    private void showLoadingDialog() {

        Logger2.INSTANCE.i("OnlineSeviceActivity", "showLoadingDialog");
        Logger2.INSTANCE.e("OnlineSeviceActivity", "showLoadingDialog");
    }

    /**
     * Counterpart to showLoadingDialog; it runs for message 24 and for every page finish.
     */
    private void closeLoadingDialog() {
        Logger2.INSTANCE.i("OnlineSeviceActivity", "closeLoadingDialog");
        Logger2.INSTANCE.e("OnlineSeviceActivity", "closeLoadingDialog");
    }

    /**
     * Message 23 is queued before the worker starts. On the pool thread, DisplayUtils.loadUrl
     * receives the handler, and exceptions there are only logged.
     */
    private void loadUrl(final String url) {
        Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity", "loadUrl[" + url + "]");

        Logger2.INSTANCE.i("OnlineSeviceActivity", "loadUrl url " + url);
        handler.sendEmptyMessage(23);
        JallevioThreadPool.submit(new Runnable() {

            @Override
            public void run() {
                try {
                    DisplayUtils.loadUrl(context, url, handler, "OnlineSeviceActivity");
                } catch (Exception e) {
                    Logger2.INSTANCE.e("OnlineSeviceActivity",
                            "com.jallevio.client.customerService.fragment.OnlineSeviceActivity#loadUrl");
                }
            }
        });
    }

    /**
     * OK dismisses the dialog, starts loading closeUrl through loadUrl, and then finishes. Cancel
     * only dismisses. The dialog is kept in exitDialog so onDestroy can dismiss it.
     */
    private void showExitDialog() {
        Logger2.INSTANCE.i("OnlineSeviceActivity", "showExitDialog");
        exitDialog = DialogHelper.createExitDialog(this, R.string.onlineservice_exit_title, R.string.onlineservice_exit_message,
                R.string.ok, R.string.cancel, 100, 13,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loadUrl(closeUrl);
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, mActivityDialogOnDismissListener);
    }

    /**
     * Asks any app that can supply openable images, under a chooser. Request code 2 matches the
     * check in onActivityResult.
     */
    private void startActivityForFileChoose() {
        Logger2.INSTANCE.i("OnlineSeviceActivity", "startActivityForFileChoose");

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), 2);
    }

    private void showChooseDialog() {
        Logger2.INSTANCE.i("OnlineSeviceActivity", "showChooseDialog");
        startActivityForFileChoose();
    }

    /**
     * Only the first grant result is checked. For code 0, the chooser case, a grant opens the
     * chooser; a denial shows the permission dialog and passes both pending callbacks to
     * CallbackHelper.clearCallbacks. Other codes open the chooser on a grant, but on a denial they
     * only show the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger2.INSTANCE.logMethod("OnlineSeviceActivity", "onRequestPermissionsResult", "[" + requestCode + "]" + "["
                + permissions + "]" + "[" + grantResults + "]");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, for example from an interrupted request, changes nothing.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        if (requestCode == 0) {
            if ( PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                showChooseDialog();
            } else {
                DialogHelper.showPermissionDialog(this, requestCode, mActivityDialogOnDismissListener);
                CallbackHelper.clearCallbacks(fileCallbackArray, fileCallback);
            }
        } else {
            if (PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                startActivityForFileChoose();
            } else {
                DialogHelper.showPermissionDialog(context, requestCode, mActivityDialogOnDismissListener);
            }
        }
    }

    /**
     * Main-thread dispatcher. Code 1 shows the network error panel, 3 sets the title, 15 shows the
     * URL carried in the message data, 23 and 24 start and end loading, and all other codes are
     * ignored.
     */
    private void doHandler(Message msg) {
        Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity", "doHandler[" + msg + "]");

        if (msg != null) {
            switch (msg.what) {
                case 1:
                    refreshLayout.setVisibility(View.VISIBLE);
                    mNetworkErrorAlert.setVisibility(View.VISIBLE);
                    refreshText.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    mServerErrorAlert.setVisibility(View.GONE);
                    break;
                case 3:
                    title = (String) msg.obj;
                    setActionBarTitle(title);
                    break;
                case 15:
                    try {
                        // Message 15 first queues 24 so loading ends whatever the URL turns out to
                        // be.
                        handler.sendEmptyMessage(24);
                        if (null != webView) {
                            // The URL is read under key "url" through SafeBundle. A null value
                            // updates currentUrl but leaves every view unchanged.
                            String webUrl = new SafeBundle(msg.getData()).getString("url");
                            currentUrl = webUrl;
                            if (null != webUrl) {
                                // The two bundled asset error pages are replaced by native panels.
                                // Any other URL is loaded in the WebView, and all panels are
                                // hidden.
                                if (webUrl.equals("file:///android_asset/htmlResources/netError.html")) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    mNetworkErrorAlert.setVisibility(View.VISIBLE);
                                    refreshText.setVisibility(View.VISIBLE);
                                    webView.setVisibility(View.GONE);
                                    mServerErrorAlert.setVisibility(View.GONE);
                                } else if (webUrl.equals("file:///android_asset/htmlResources/serverError.html")) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    mServerErrorAlert.setVisibility(View.VISIBLE);
                                    refreshText.setVisibility(View.VISIBLE);
                                    mNetworkErrorAlert.setVisibility(View.GONE);
                                    webView.setVisibility(View.GONE);
                                } else {
                                    webView.loadUrl(webUrl);
                                    mNetworkErrorAlert.setVisibility(View.GONE);
                                    mServerErrorAlert.setVisibility(View.GONE);
                                    refreshText.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.GONE);
                                }

                            }
                        }
                    } catch (Exception e) {
                        Logger2.INSTANCE.e("OnlineSeviceActivity",
                                "OnlineSeviceActivity load webview  error : com.jallevio.client.customerService.fragment.OnlineSeviceActivity.doHandler");
                    }
                    break;
                case 23:
                    try {
                        showLoadingDialog();
                    } catch (Exception e) {
                        Logger2.INSTANCE.e("OnlineSeviceActivity",
                                "MESSAGE_LOADING OnlineSeviceActivity error : com.jallevio.client.customerService.fragment.OnlineSeviceActivity.doHandler");
                    }
                    break;
                case 24:
                    try {
                        closeLoadingDialog();
                    } catch (Exception e) {
                        Logger2.INSTANCE.e("OnlineSeviceActivity",
                                "MESSAGE_ENDLOAD OnlineSeviceActivity error : com.jallevio.client.customerService.fragment.OnlineSeviceActivity.doHandler");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 分享获取配置结果event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareMoneyConfigRsp rsp) {
        // Ignored while paused, so no share dialog appears when the activity is not in front. The
        // dialog uses the shareEntity from initActionBar and source 39.
        Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity", "onEvent[" + rsp + "]");

        if (isPaused) {
            return;
        }
        ShareHelper.showShareConfig(this, rsp, shareEntity, 39, mActivityDialogOnDismissListener);
    }

    /**
     * Returns the action bar's current title, or "" before the action bar is bound.
     */
    @Override
    public String getJallevioWebTitle() {

        Logger2.INSTANCE.i("OnlineSeviceActivity", "getJallevioWebTitle");

        if (mJallevioActionBar != null) {
            return mJallevioActionBar.getTitleStr();

        }
        return "";
    }

    /**
     * Scrolls the page to the top only when no activity dialog is showing.
     */
    @Override
    public void backToTop() {
        Logger2.INSTANCE.i("OnlineSeviceActivity", "backToTop");

        super.backToTop();
        if (!mActivityDialogIsShow && webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    /**
     * The tracing call runs after super.finish, so every finish path reports it, including the
     * timer and the close URL.
     */
    @Override
    public void finish() {
        super.finish();
        //Bonree插码--begin
        ActivityInfo.finishActivity(this.getClass().getName());
        //Bonree插码--end
    }




    /**
     * Forwards messages to doHandler while the activity is still reachable. Messages arriving
     * after it has been collected are dropped. The no-argument Handler constructor binds to the
     * creating thread's looper, which is the main thread, since init runs in onCreate.
     */
    static class OnlineServiceHandler extends Handler {
        private final WeakReference<OnlineSeviceActivity> activityRef;

        public OnlineServiceHandler(OnlineSeviceActivity onlineSeviceActivity) {
            Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity$OnlineServiceHandler",
                    "OnlineSeviceActivity$OnlineServiceHandler[" + onlineSeviceActivity + "]");
            activityRef = new WeakReference<OnlineSeviceActivity>(onlineSeviceActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger2.INSTANCE.d(new Boolean(true), "OnlineSeviceActivity$OnlineServiceHandler",
                    "handleMessage[" + msg + "]");

            if (activityRef.get() == null) {
                return;
            }

            activityRef.get().doHandler(msg);
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * onRestart, onStart and onStop only wrap the framework calls with monitoring hooks.
     */
    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getName());
        NBSApplicationStateMonitor.getInstance().activityStarted(
                this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        ActivityInfo.endStartTrace(this.getClass().getName());
    }

    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        NBSApplicationStateMonitor.getInstance().activityStopped(
                this.getClass().getName());
        super.onStop();
    }

}
