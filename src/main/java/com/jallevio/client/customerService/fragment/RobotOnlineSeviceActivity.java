/*
 * Shows a customer-service robot web page in a WebView and connects it to native features.
 * onCreate reads the start URL and product extras from the intent and adds an OsVersion query
 * parameter. init sets up the views and the web clients, then loadUrl resolves the URL on a pool
 * thread and hands the result back through a main-thread handler. Message 15 from that handler
 * either shows an error panel, opens the URL outside the app, or sets a uid cookie and loads the
 * page. The web clients send page navigation, titles and file picking back into the activity.
 * EventBus events drive share-money setup and location requests, whose results reach the page as
 * JavaScript callbacks.
 */
package com.jallevio.client.customerService.fragment;

import android.Manifest;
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
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.jallevio.client.R;
import com.jallevio.client.address.inter.ILocationResult;
import com.jallevio.client.address.inter.OnlineAMapLocationListener;
import com.jallevio.client.customerService.entities.LocationLatAndLon;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import o.AdsJumpHelper;
import com.jallevio.client.monitor.HiAnalyticsControl;
import o.DeviceInfo;
import o.DialogUtil;
import unnamed.DisplayUtils;
import o.FileChooserUtil;
import o.ListUtils;
import o.LocationUtil;
import unnamed.Logger2;
import o.LoginHelper;
import o.PermissionUtil;
import o.PreferenceHelper;
import o.RobotJsInterface;
import unnamed.AndroidVersion;
import o.ShareMoneyUtil;
import o.SystemUtil;
import o.UrlUtil;
import o.ViewUtils;
import o.WebProgressMonitor;
import o.WebTitleProvider;
import o.WebViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through the router path /service/robot. The activity is its own click listener for the
 * refresh panel. It is also the ILocationResult sink that OnlineAMapLocationListener reports to,
 * and the WebTitleProvider that exposes the action bar title.
 */
@Route(path = "/service/robot")
@Instrumented
@NBSInstrumented
public class RobotOnlineSeviceActivity extends BaseActivity
        implements View.OnClickListener, ILocationResult, WebTitleProvider {
    private TextView refreshView;
    private LinearLayout refreshLayout;
    /**
     * Created in init and used by loadUrl, both web clients and handleServiceMessage. onDestroy
     * sets it back to null after clearing its queue.
     */
    private Handler handler;
    private int whereFrom;
    private AMapLocationClient locationClient;
    private Context context;
    /**
     * Holds the most recent LocationLatAndLon event. Its success and failure callback names are
     * the JavaScript functions called by locationResultSucc and locationResultFail, so it must
     * arrive before any location result is reported.
     */
    private LocationLatAndLon location;
    private String skuCode = "";
    private Dialog exitDialog;
    private String title = "";
    private String prdId = "";
    private String skuId = "";
    private String isPriorityBuy = "";
    private WebView webView;
    /**
     * True between onPause and onResume. While it is true, share-money config events are dropped
     * so that no panel opens over a background page.
     */
    private boolean paused;
    private AMapLocationListener locationListener;
    private ShareEntity shareEntity;
    private Dialog gpsDialog;
    private Dialog locationPermissionDialog;
    /**
     * At most one of these two callbacks is pending at a time. onActivityResult answers the one
     * that matches the running API level and clears it, so each page request gets exactly one
     * reply.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * Starts as the intent URL with OsVersion added, and initActionBar uses it as the key for the
     * share entity. Message 15 later overwrites it with each URL it loads.
     */
    private String url;
    private String lastUrl;
    /**
     * The first URL after OsVersion is added. Both the first load and every tap on the refresh
     * panel load this value, not the latest url.
     */
    private String initialUrl;
    /**
     * Both clients are kept as fields so that onNewIntent can attach the same instances again
     * before loading a new URL.
     */
    private RobotWebViewClient webViewClient;
    private RobotWebChromeClient chromeClient;

    public RobotOnlineSeviceActivity() {
        Logger2.LOG.info("RobotOnlineSeviceActivity", "RobotOnlineSeviceActivity");
    }

    /**
     * Every intent extra is read before init, because init builds the action bar from url and
     * loads initialUrl straight away. Registering with the EventBus comes after init, so
     * main-thread subscribers find webView and the action bar already assigned.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        NBSTraceEngine.startTracing(getClass().getName());
        Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity",
                new StringBuffer().append("onCreate[").append(savedInstanceState).append("]").toString());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_page);
        context = this;
        url = getIntent().getStringExtra("url");
        // appendOsVersion turns a null or empty extra into "". After this line url is never null,
        // even when the intent had no URL.
        url = appendOsVersion(url);
        lastUrl = getIntent().getStringExtra("lastUrl");
        prdId = getIntent().getStringExtra("prdId");
        skuId = getIntent().getStringExtra("skuId");
        isPriorityBuy = getIntent().getStringExtra("isPriorityBuy");
        skuCode = getIntent().getStringExtra("skuCode");
        whereFrom = getIntent().getIntExtra("whereFrom", 0);
        // Must be set before init runs, because init passes initialUrl to loadUrl.
        initialUrl = url;
        init();
        JallevioFrameworkApplication.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        NBSAppInstrumentation.activityCreateEndIns();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Resumes the WebView's JavaScript timers and clears paused, so that share-money config events
     * are acted on again.
     */
    @Override
    public void onResume() {
        ActivityInfo.resumeActivity("com.jallevio.client.customerService.fragment.RobotOnlineSeviceActivity",
                "com.jallevio.client.framework.base.BaseActivity");
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        Logger2.LOG.info("RobotOnlineSeviceActivity", "onResume");
        super.onResume();
        HiAnalyticsControl.resumeAnalytics(context);
        if (null != webView) {
            // resumeTimers acts on every WebView in the process, not only this one. The null check
            // covers a resume that happens before init has assigned the view.
            webView.resumeTimers();
        }
        paused = false;
        NBSAppInstrumentation.activityResumeEndIns();
        ActivityInfo.endResumeTrace("com.jallevio.client.customerService.fragment.RobotOnlineSeviceActivity");
    }

    /**
     * Requests the share-money config after a login started from the share button.
     *
     * @param loginSuccessEntity the login result event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity",
                new StringBuffer().append("onEvent[").append(loginSuccessEntity).append("]").toString());
        if (loginSuccessEntity != null) {
            switch (loginSuccessEntity.getLoginFrom()) {
                // 39 is the origin code that the action bar's share button passes to
                // ShareMoneyUtil.share. Only a login that started there leads on to fetching the
                // share config; any other origin is ignored.
                case 39:
                    do2Share();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the stored uid ("" when none is saved) and starts the share-money config request for
     * it. The response is handled by the ShareMoneyConfigRsp subscriber further down.
     */
    private void do2Share() {
        ShareMoneyManager
                shareMoneyManager = new ShareMoneyManager(this);
        String uid = PreferenceHelper.getInstance(this).getString("uid", "");
        shareMoneyManager.getShareMoneyConfig(uid);
    }

    /**
     * Completes a file choice that the page started. Request code 2 comes from openFileChooser.
     * Any other code, or any result other than RESULT_OK, sends null so the page stops waiting.
     * For example, a picked image on API 21+ reaches the page as a one-element array holding
     * data.getData(). If data is null under RESULT_OK, that array holds a single null. Each
     * callback is cleared after use, so a later result with nothing pending returns early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity",
                new StringBuffer().append("onActivityResult[").append(requestCode).append("]").append("[").append(resultCode).append("]").append("[").append(data).append("]").toString());
        if (AndroidVersion.sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            if (null == filePathCallbackLollipop) {
                return;
            }
            if (RESULT_OK == resultCode && 2 == requestCode) {
                Uri[] results = new Uri[]{null == data ? null : data.getData()};
                filePathCallbackLollipop.onReceiveValue(results);
                filePathCallbackLollipop = null;
            } else {
                filePathCallbackLollipop.onReceiveValue(null);
                filePathCallbackLollipop = null;
            }
        } else {
            if (null == filePathCallback) {
                return;
            }
            if (RESULT_OK == resultCode && 2 == requestCode) {
                Uri result = null == data ? null : data.getData();
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            } else {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    /**
     * Checks one split query pair. It is true only if there are at least two parts and the first
     * two are non-null. "a=1" passes. "a=1=2" also passes and only "a" and "1" are used. "a" and
     * "a=" both fail, because String.split drops trailing empty strings and leaves one part.
     */
    private boolean isAttrEnable(String[] attrs) {
        Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity",
                new StringBuffer().append("isAttrEnable[").append(attrs).append("]").toString());
        boolean isSuccess = false;
        if (null != attrs && attrs.length > 1 && null != attrs[1] && null != attrs[0]) {
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Sets up the views and the web view, then loads the first page.
     */
    private void init() {
        Logger2.LOG.info("RobotOnlineSeviceActivity", "init");
        // Sets the screen orientation according to whether the device counts as a pad.
        DisplayUtils.initOrientation(RobotOnlineSeviceActivity.this, isPad());
        // On API 21+ the status bar is coloured white; older versions only reset the system UI
        // flags. A NullPointerException from a missing window or decor view is logged so that
        // setup can go on.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(this.getResources().getColor(R.color.white));
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        } catch (NullPointerException e) {
            Logger.e("RobotOnlineSeviceActivity", "NullPointerException");
        }
        // These inherited fields must be assigned before initActionBar and before any handler
        // message arrives, because message 1 and message 15 change the visibility of the error
        // panels.
        mJallevioActionBar = (JallevioActionBar) findViewById(R.id.actionbar);
        webView = (WebView) findViewById(R.id.singleWbView);
        refreshView = (TextView) findViewById(R.id.refresh);
        refreshLayout = (LinearLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnClickListener(this);
        mNetworkErrorAlert = (TextView) findViewById(R.id.honor_channel_network_error);
        mServerErrorAlert = (RelativeLayout) findViewById(R.id.honor_channel_server_error);
        initActionBar();
        // Created before loadUrl, which sends on the handler straight away. It is built on the
        // main thread, so messages sent from the pool thread are handled there.
        handler = new OnlineServiceHandler(this);
        WebViewHelper webViewHelper = new WebViewHelper(this, webView);
        webViewClient = new RobotWebViewClient();
        webViewHelper.setWebViewClient(webViewClient);
        chromeClient = new RobotWebChromeClient();
        webViewHelper.setWebChromeClient(chromeClient);
        webViewHelper.initSettings();
        // Page scripts reach this interface by the name "jallevioRobot". Renaming it breaks every
        // page that calls it.
        webView.addJavascriptInterface(new RobotJsInterface(), "jallevioRobot");
        // The first load goes through loadUrl and message 15 rather than webView.loadUrl, so the
        // whitelist, cookie and error-page rules apply to it as well.
        loadUrl(initialUrl);
    }

    /**
     * Looks up a stored ShareEntity keyed by url, the OsVersion-appended start URL. Share type "2"
     * chooses the money icon and any other type chooses the plain share icon. In the visibility
     * arrays, 0 is View.VISIBLE and 8 is View.GONE, so the first right button is shown only when
     * an entity exists.
     */
    private void initActionBar() {
        Logger2.LOG.info("RobotOnlineSeviceActivity", "initActionBar");
        shareEntity = PreferenceHelper.getInstance(this).getShareEntity(url);
        if (shareEntity != null && TextUtils.equals(shareEntity.obtainShareType(), "2")) {
            mJallevioActionBar
                    .setImageResource(new int[]{-1, R.drawable.share_money, R.drawable.cancel_bg, -1});
        } else {
            mJallevioActionBar
                    .setImageResource(new int[]{-1, R.drawable.share_black, R.drawable.cancel_bg, -1});
        }
        if (shareEntity != null) {
            mJallevioActionBar.setButtonVisibility(new int[]{-1, 0, 0});
        } else {
            mJallevioActionBar.setButtonVisibility(new int[]{-1, 8, 0});
        }
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                // RIGHT_BTN1 shares through ShareMoneyUtil with origin 39 for type "2", or opens
                // the share dialog for other types. LEFT_BTN closes the page directly. RIGHT_BTN2
                // asks for confirmation first through showExitDialog.
                if (JallevioActionBar.ClickType.RIGHT_BTN1 == clickType) {
                    if (shareEntity != null) {
                        if (TextUtils.equals(shareEntity.obtainShareType(), "2")) {
                            ShareMoneyUtil
                                    .share(RobotOnlineSeviceActivity.this, shareEntity,
                                            39, null);
                        } else {
                            DialogUtil
                                    .showShareDialog(RobotOnlineSeviceActivity.this, shareEntity,
                                            mActivityDialogOnDismissListener);
                        }
                    }
                } else if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    finish();
                } else if (JallevioActionBar.ClickType.RIGHT_BTN2 == clickType) {
                    showExitDialog();
                }
            }
        });
    }

    private void setActionBarTitle(String titleStr) {
        Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity",
                new StringBuffer().append("setTitle[").append(titleStr).append("]").toString());
        this.mJallevioActionBar.setTitle(titleStr);
    }

    /**
     * Sends message 23 before any work starts. DisplayUtils.requestUrl then runs on a
     * JallevioThreadPool thread with the handler, so its result comes back to the main thread as a
     * message. An exception there is only logged, and no error panel is shown.
     */
    private void loadUrl(final String targetUrl) {
        Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity",
                new StringBuffer().append("loadUrl[").append(targetUrl).append("]").toString());
        Logger2.LOG.info("RobotOnlineSeviceActivity", "loadUrl url " + targetUrl);
        handler.sendEmptyMessage(23);
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayUtils.requestUrl(context, targetUrl, handler, "RobotOnlineSeviceActivity");
                } catch (Exception e) {
                    Logger2.LOG.error("RobotOnlineSeviceActivity",
                            "com.jallevio.client.customerService.fragment.RobotOnlineSeviceActivity.loadUrl");
                }
            }
        });
    }

    /**
     * Only adds tracing; key handling is left entirely to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity",
                new StringBuffer().append("onKeyDown[").append(keyCode).append("]").append("[").append(event).append("]").toString());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        Logger2.LOG.info("RobotOnlineSeviceActivity", "onPause");
        super.onPause();
        HiAnalyticsControl.pauseAnalytics(this);
        // Makes the ShareMoneyConfigRsp subscriber ignore responses until onResume clears this
        // flag.
        paused = true;
    }

    /**
     * Clearing the handler queue first stops queued title or load messages from touching views
     * that are about to be destroyed. The dialogs are dismissed inside a try, so a failure there
     * still lets the web view be destroyed and the EventBus unregistered. The location client
     * exists only if requestLocation ran; its listener is removed before it is stopped and
     * destroyed.
     */
    @Override
    public void onDestroy() {
        Logger2.LOG.info("RobotOnlineSeviceActivity", "onDestroy");
        super.onDestroy();
        JallevioFrameworkApplication.getInstance().removeActivity(this);
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        try {
            dismissDialog(locationPermissionDialog);
            locationPermissionDialog = null;
            dismissDialog(exitDialog);
            exitDialog = null;
            dismissDialog(gpsDialog);
        } catch (Exception e) {
            Logger2.LOG.error("RobotOnlineSeviceActivity",
                    "com.jallevio.client.customerService.fragment.RobotOnlineSeviceActivity#onDestroy");
        }
        ViewUtils.destroyWebView(webView);
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity",
                new StringBuffer().append("onClick[").append(view).append("]").toString());
        // Only the refresh panel is handled here. It hides itself, shows the web view again and
        // reloads initialUrl through loadUrl, so a page reached later is not what gets reloaded.
        if (R.id.refresh_layout == view.getId()) {
            refreshLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            loadUrl(initialUrl);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Opens the system picker for choosing an image.
     */
    private void openFileChooser() {
        Logger2.LOG.info("RobotOnlineSeviceActivity", "startActivityForFileChoose");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent,
                "\u5b8c\u6210\u64cd\u4f5c\u9700\u8981\u4f7f\u7528"),
                2);
    }

    /**
     * Request code 0 is the storage permission asked for by onShowFileChooser. Every other code is
     * treated as the location request from checkGps. If storage is refused, both file callbacks
     * are cancelled so that the page is not left waiting. If location is refused, the page gets
     * failure code "10003". Results that PermissionUtil judges empty end here with no reply.
     */
    @Override
    public void onRequestPermissionsResult(int reqCode, String[] reqPermission, int[] reqResult) {
        Logger2.LOG.traceMethod("RobotOnlineSeviceActivity", "onRequestPermissionsResult",
                new StringBuffer().append("[").append(reqCode).append("]").append("[").append(reqPermission).append("]").append("[").append(reqResult).append("]").toString());
        super.onRequestPermissionsResult(reqCode, reqPermission, reqResult);
        if (PermissionUtil.isEmpty(reqResult)) {
            return;
        }
        if (reqCode == 0) {
            if (PackageManager.PERMISSION_GRANTED == reqResult[0]) {
                openFileChooser();
            } else {
                DialogUtil
                        .showPermissionDeniedDialog(this, reqCode, mActivityDialogOnDismissListener);
                FileChooserUtil.cancelCallbacks(filePathCallbackLollipop, filePathCallback);
            }
        } else {
            if (LocationUtil.isGranted(reqResult)) {
                Logger2.LOG.info("RobotOnlineSeviceActivity", "hasPermission location");
                requestLocation();
            } else {
                // The denied dialog for location is given the fixed code 48 rather than reqCode,
                // unlike the storage branch above.
                DialogUtil.showPermissionDeniedDialog(this, 48,
                        mActivityDialogOnDismissListener);
                locationResultFail("10003");
            }
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * in memory. A message that arrives after the activity has been collected is dropped.
     */
    static class OnlineServiceHandler extends Handler {
        private final WeakReference<RobotOnlineSeviceActivity> activityRef;

        public OnlineServiceHandler(RobotOnlineSeviceActivity activity) {
            Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity$OnlineServiceHandler",
                    new StringBuffer().append("RobotOnlineSeviceActivity$OnlineServiceHandler[").append(activity).append("]").toString());
            activityRef = new WeakReference<RobotOnlineSeviceActivity>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity$OnlineServiceHandler",
                    new StringBuffer().append("handleMessage[").append(message).append("]").toString());
            if (null == activityRef.get()) {
                return;
            }
            activityRef.get().handleServiceMessage(message);
        }
    }

    /**
     * Runs on the main thread. Message 1 shows the network error panel, message 3 puts message.obj
     * in the title, and message 15 loads the URL from its data bundle. Every other code, including
     * 23 and 24, falls through with no effect.
     */
    private void handleServiceMessage(Message message) {
        Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity",
                new StringBuffer().append("doHandler[").append(message).append("]").toString());
        if (null != message) {
            switch (message.what) {
                case 1:
                    refreshLayout.setVisibility(View.VISIBLE);
                    mNetworkErrorAlert.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    mServerErrorAlert.setVisibility(View.GONE);
                    break;
                case 3:
                    title = (String) message.obj;
                    setActionBarTitle(title);
                    break;
                case 15:
                    try {
                        // Sends message 24 before the bundle is read. Like 23, it reaches the
                        // default branch of this switch.
                        handler.sendEmptyMessage(24);
                        if (null != webView) {
                            Bundle bundle = message.getData();
                            SafeBundle germanBundle = new SafeBundle(bundle);
                            // SafeBundle wraps the message bundle for reading. The value read here
                            // also replaces the url field, and a null value skips every branch
                            // below.
                            url = germanBundle.getString("url");
                            if (null != url) {
                                // The two asset error pages are never loaded. Each one maps to a
                                // panel instead: the network page shows the network alert and the
                                // server page shows the server alert, and both hide the web view.
                                if (url
                                        .equals("file:///android_asset/htmlResources/netError.html")) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    mNetworkErrorAlert.setVisibility(View.VISIBLE);
                                    refreshView.setVisibility(View.VISIBLE);
                                    webView.setVisibility(View.GONE);
                                    mServerErrorAlert.setVisibility(View.GONE);
                                } else if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    mServerErrorAlert.setVisibility(View.VISIBLE);
                                    refreshView.setVisibility(View.VISIBLE);
                                    mNetworkErrorAlert.setVisibility(View.GONE);
                                    webView.setVisibility(View.GONE);
                                } else if (!UrlUtil.isWhiteListed(url)) {
                                    ViewUtils.openExternal(context, url);
                                } else {
                                    // For a whitelisted URL, cookies are turned on, third-party
                                    // cookies too on API 21+, and the stored uid is set as a
                                    // cookie for that URL before loading. For example, with no
                                    // saved uid the cookie set is "uid=". The sync call flushes
                                    // the cookie before webView.loadUrl runs.
                                    CookieSyncManager.createInstance(context);
                                    CookieManager cookieManager = CookieManager.getInstance();
                                    cookieManager.setAcceptCookie(true);
                                    if (Build.VERSION.SDK_INT
                                            >= Build.VERSION_CODES.LOLLIPOP) {
                                        cookieManager
                                                .setAcceptThirdPartyCookies(webView, true);
                                    }
                                    String uid = PreferenceHelper.getInstance(this)
                                            .getString("uid", "");
                                    cookieManager.setCookie(url, "uid=" + uid);
                                    CookieSyncManager.getInstance().sync();
                                    webView.loadUrl(url);
                                    mNetworkErrorAlert.setVisibility(View.GONE);
                                    mServerErrorAlert.setVisibility(View.GONE);
                                    refreshView.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger2.LOG.error("RobotOnlineSeviceActivity",
                                "EventConstants.LOADWEBVIEW com.jallevio.client.customerService.fragment.RobotOnlineSeviceActivity#doHandler");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the share-money panel once its config has arrived, unless the page is paused.
     *
     * @param shareMoneyConfigRsp the share-money config response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareMoneyConfigRsp shareMoneyConfigRsp) {
        Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity",
                new StringBuffer().append("onEvent[").append(shareMoneyConfigRsp).append("]").toString());
        if (paused) {
            return;
        }
        ShareMoneyUtil
                .onConfigReceived(this, shareMoneyConfigRsp, shareEntity,
                        39,
                        mActivityDialogOnDismissListener);
    }

    /**
     * Loads a new URL only if it is non-empty and differs from the saved "service_robot_url_4app"
     * value. Both clients are attached again first. The new URL does not get OsVersion added, and
     * initialUrl stays the same, so the refresh panel still reloads the first page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity",
                new StringBuffer().append("onNewIntent[").append(intent).append("]").toString());
        super.onNewIntent(intent);
        String getUrl = intent.getStringExtra("url");
        String preUrl = PreferenceHelper.getInstance(this)
                .getString("service_robot_url_4app", "");
        if (!TextUtils.isEmpty(getUrl) && !getUrl.equals(preUrl)) {
            NBSWebLoadInstrument.setWebViewClient(webView, webViewClient);
            webView.setWebChromeClient(chromeClient);
            Logger2.LOG.info("RobotOnlineSeviceActivity", "onNewIntent loadURL = " + getUrl);
            loadUrl(getUrl);
        }
    }

    /**
     * Both conditions must hold: the URL contains "account/applogin" and UrlUtil accepts it as
     * trusted.
     */
    private boolean isLogin(String url) {
        Logger2.LOG.traceMethod("RobotOnlineSeviceActivity", "isLogin",
                new StringBuffer().append("[").append(url).append("]").toString());
        return ListUtils.contains(url, "account/applogin")
                && UrlUtil.isTrustedUrl(url);
    }

    /**
     * Asks whether to leave the robot service.
     */
    private void showExitDialog() {
        Logger2.LOG.info("RobotOnlineSeviceActivity", "showExitDialog");
        if (null != exitDialog) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            exitDialog = null;
        }
        DialogInterface.OnClickListener leftListener;
        DialogInterface.OnClickListener rightListener;

        leftListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        rightListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which1) {
                dialog1.dismiss();
                // The page is notified in the WebView before the activity finishes.
                webView.loadUrl("javascript:Aurora.onWebviewClose()");
                finish();
            }
        };
        exitDialog = DialogUtil
                .showAlertDialog(this, R.string.robot_exit_title, R.string.onlineservice_exit_message,
                        R.string.ok, R.string.cancel, 100,
                        13, rightListener, leftListener,
                        mActivityDialogOnDismissListener);
    }

    /**
     * Returns "" for a null or empty URL. Otherwise the parameter is joined with "&" when the URL
     * already has a "?" and with "?" when it does not. For example, with versionCode 12,
     * "page?x=1" becomes "page?x=1&OsVersion=12" and "page" becomes "page?OsVersion=12". A
     * versionCode of 0 adds the key with an empty value, as in "page?OsVersion=".
     */
    private String appendOsVersion(String url) {
        Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity",
                new StringBuffer().append("appendOsVersion[").append(url).append("]").toString());
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String osVersion = "";
        int versionCode = DeviceInfo.OsVersion.versionCode;
        if (0 != versionCode) {
            osVersion = String.valueOf(versionCode);
        }
        String getUrl;
        if (url.contains("?")) {
            getUrl = url + "&OsVersion=" + osVersion;
        } else {
            getUrl = url + "?OsVersion=" + osVersion;
        }
        Logger2.LOG.info("RobotOnlineSeviceActivity", "appendOsVersion = " + getUrl);
        return getUrl;
    }

    /**
     * Stores the event so that its callback names are known, then goes to checkGps. If the user
     * has not yet agreed to location use, an agreement dialog comes first. Declining it reports
     * failure "10001" to the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationLatAndLon location) {
        Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity",
                new StringBuffer().append("onEvent[").append(location).append("]").toString());
        this.location = location;
        final PreferenceHelper prefHelper = PreferenceHelper.getInstance(this);
        if (prefHelper.getBoolean("has_agree_location", false)) {
            checkGps();
        } else {
            locationPermissionDialog = DialogUtil
                    .showLocationAgreementDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, RobotOnlineSeviceActivity.class);
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // The listener casts its view to CheckBox, so it must be attached to a
                            // checkbox. Agreement is saved only when that box is ticked, but
                            // checkGps runs either way.
                            CheckBox checkBox = (CheckBox) v;
                            if (checkBox.isChecked()) {
                                prefHelper.putBoolean("has_agree_location", true);
                            }
                            checkGps();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, RobotOnlineSeviceActivity.class);
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            dismissDialog(locationPermissionDialog);
                            locationResultFail("10001");
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }, mActivityDialogOnDismissListener);
        }
    }

    /**
     * Accepts null and closes only a dialog that is showing, so onDestroy can pass dialogs that
     * were never created.
     */
    private void dismissDialog(Dialog dialog) {
        Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity",
                new StringBuffer().append("dismissDialog[").append(dialog).append("]").toString());
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * With GPS on, the location permissions are checked under request code 80. If they are already
     * held, the location request starts now; otherwise it continues in the non-zero branch of
     * onRequestPermissionsResult. With GPS off, a dialog reports "10005" and opens GPS settings on
     * one button, and reports "10002" on the other.
     */
    private void checkGps() {
        Logger2.LOG.info("RobotOnlineSeviceActivity", "checkGps");
        if (LocationUtil.isGpsOpen(this)) {
            if (PermissionUtil.checkPermissions(this,
                    80, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestLocation();
            }
        } else {
            DialogInterface.OnClickListener leftListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    locationResultFail("10005");
                    SystemUtil.openGpsSettings(RobotOnlineSeviceActivity.this);
                }
            };
            DialogInterface.OnClickListener rightListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog1, int which1) {
                    dialog1.dismiss();
                    locationResultFail("10002");
                }
            };
            gpsDialog = LocationUtil.showOpenGpsDialog(this,
                    leftListener, rightListener, mActivityDialogOnDismissListener);
        }
    }

    /**
     * The client and its listener are created once and reused on later calls. Each call sets fresh
     * options: high accuracy mode, a 5 * 1000 = 5000 ms interval, address lookup on, and the
     * latest single fix preferred. OnlineAMapLocationListener reports back through
     * locationResultSucc or locationResultFail.
     */
    private void requestLocation() {
        Logger2.LOG.info("RobotOnlineSeviceActivity", "locationLatAndLon");
        if (null == locationClient) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationListener = new OnlineAMapLocationListener(
                    locationClient, this);
            locationClient.setLocationListener(locationListener);
        }
        AMapLocationClientOption mLocationClientOption = new AMapLocationClientOption();
        mLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClientOption.setInterval(5 * 1000);
        mLocationClientOption.setNeedAddress(true);
        mLocationClientOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(mLocationClientOption);
        locationClient.startLocation();
    }

    /**
     * Builds a JavaScript call from the stored success callback name. For example, with callback
     * "onLoc", lat 31.2 and lon 121.5, the page runs onLoc('31.2','121.5'), with both numbers
     * passed as strings.
     */
    @Override
    public void locationResultSucc(double lat, double lon) {
        Logger2.LOG.traceMethod("RobotOnlineSeviceActivity", "locationResultSucc",
                new StringBuffer().append("[").append(lat).append("]").append("[").append(lon).append("]").toString());
        webView.loadUrl("javascript:"
                + location.getLocationSuccCallback() + "('" + lat + "','" + lon + "')");
    }

    /**
     * Calls the page's failure callback with a code string. In this activity the codes are "10001"
     * for a declined agreement, "10002" for a declined GPS dialog, "10003" for a refused
     * permission and "10005" before GPS settings open.
     */
    @Override
    public void locationResultFail(String result) {
        Logger2.LOG.traceMethod("RobotOnlineSeviceActivity", "locationResultFail",
                new StringBuffer().append("[").append(result).append("]").toString());
        webView.loadUrl("javascript:"
                + location.getLocationFailCallback() + "('" + result + "')");
    }

    /**
     * Returns "" until init has assigned the action bar, so callers never get null from this
     * method.
     */
    @Override
    public String getJallevioWebTitle() {
        Logger2.LOG.info("RobotOnlineSeviceActivity", "getJallevioWebTitle");
        return mJallevioActionBar != null ? mJallevioActionBar.getTitleStr() : "";
    }

    @Override
    public void backToTop() {
        Logger2.LOG.info("RobotOnlineSeviceActivity", "backToTop");
        super.backToTop();
        // Scrolls the web view to the top only when no activity dialog is showing.
        if (!mActivityDialogIsShow) {
            if (webView != null) {
                webView.scrollTo(0, 0);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The tracing hooks wrap super.onStart; onStop reports the stop before calling super.
     */
    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * A non-static inner class, so it reads the activity's context and handler fields directly.
     */
    @NBSInstrumented
    class RobotWebViewClient extends NBSWebViewClient {

        private RobotWebViewClient() {
            Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity$RobotWebViewClient",
                    new StringBuffer().append("RobotOnlineSeviceActivity$RobotWebViewClient[").append(RobotOnlineSeviceActivity.this).append("]").toString());
        }

        /**
         * Returns true on every path, so the WebView never navigates by itself; any in-view load
         * is an explicit view.loadUrl. Checks run in this order: blocked URL, scheme handling,
         * page code 72 for parameter jumps, 21 plus isLogin for login, 173 for the scanner, then
         * the general path. A code-21 URL that fails isLogin takes the general path.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.LOG.traceMethod("RobotOnlineSeviceActivity$RobotWebViewClient",
                    "shouldOverrideUrlLoading",
                    new StringBuffer().append("[").append(view).append("]").append("[").append(url).append("]").toString());
            Logger2.LOG.info("RobotOnlineSeviceActivity", "shouldOverrideUrlLoading = " + url);
            if (ViewUtils.isBlockedUrl(url)) {
                return true;
            }
            if (ViewUtils.handleSchemeUrl(url, context)) {
                return true;
            }
            int urlPageCode = UrlUtil
                    .getPageCode(url);
            if (urlPageCode == 72) {
                try {
                    URL newUrl = new URL(url);
                    // A URL with no query gives a null query here. Splitting then throws, the catch
                    // logs it, and no jump happens. Keys and values are decoded after the split.
                    String params = newUrl.getQuery();
                    // For example, query "a=1&b=x%20y" gives {a="1", b="x y"}. Pairs that fail
                    // isAttrEnable are skipped. A duplicate key keeps its last value because
                    // HashMap.put replaces the earlier one.
                    Map<String, String> data = new HashMap<>();
                    String[] attributes = params.split("&");
                    if (null != context) {
                        String[] attrs = null;
                        for (String attr : attributes) {
                            attrs = attr.split("=");
                            if (isAttrEnable(attrs)) {
                                data.put(URLDecoder.decode(attrs[0], "utf-8"), URLDecoder.decode(attrs[1], "utf-8"));
                            }
                        }
                        AdsJumpHelper
                                .jumpWithParams(context, data,
                                        true);
                    }
                } catch (Exception e) {
                    Logger2.LOG.error("RobotOnlineSeviceActivity",
                            "shouldOverrideUrlLoading error :com.jallevio.client.customerService.fragment.RobotOnlineSeviceActivity.RobotWebViewClient#shouldOverrideUrlLoading");
                }
            } else if (urlPageCode == 21 && isLogin(url)) {
                // Starts the login flow with origin 20, passing the view and the URL.
                LoginHelper.login(context, 20, view, url);
            } else if (173 == urlPageCode) {
                AdsJumpHelper
                        .openScanner(context, url);
                return true;
            } else {
                // When offline, message 1 swaps the web view for the network error panel instead
                // of trying the load.
                if (!ViewUtils.isNetworkConnected(context)) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    return true;
                } else {
                    if (UrlUtil
                            .isWhiteListed(url)) {
                        // A whitelisted URL loads in place unless it contains "backto=", in which
                        // case AdsJumpHelper.jumpBack handles it. Any other URL goes to
                        // ViewUtils.openExternal.
                        if (!ListUtils
                                .contains(url, "backto=")) {
                            view.loadUrl(url);
                        } else {
                            AdsJumpHelper
                                    .jumpBack(RobotOnlineSeviceActivity.this, url);
                        }
                    } else {
                        ViewUtils.openExternal(context, url);
                    }
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger2.LOG.traceMethod("RobotOnlineSeviceActivity$RobotWebViewClient",
                    "onPageStarted",
                    new StringBuffer().append("[").append(view).append("]").append("[").append(url).append("]").append("[")
                            .append(favicon).append("]").toString());
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger2.LOG.traceMethod("RobotOnlineSeviceActivity$RobotWebViewClient",
                    "onPageFinished",
                    new StringBuffer().append("[").append(view).append("]").append("[").append(url).append("]").toString());
            super.onPageFinished(view, url);
        }

        /**
         * super is not called, so SystemUtil.handleSslError alone decides whether to proceed with
         * or cancel the load.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger2.LOG.traceMethod("RobotOnlineSeviceActivity$RobotWebViewClient",
                    "onReceivedSslError",
                    new StringBuffer().append("[").append(view).append("]").append("[").append(handler).append("]").append("[")
                            .append(error).append("]").toString());
            SystemUtil.handleSslError(context, handler, error);
        }
    }

    @Instrumented
    class RobotWebChromeClient extends WebChromeClient {
        private RobotWebChromeClient() {
            Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity$RobotWebChromeClient",
                    new StringBuffer().append("RobotOnlineSeviceActivity$RobotWebChromeClient[").append(RobotOnlineSeviceActivity.this).append("]").toString());
        }

        /**
         * Keeps the page's callback for onActivityResult. If the storage permission is already
         * held the chooser opens now; otherwise it opens after a grant under request code 0.
         * Returning true tells the WebView that this callback will be answered, either with a URI
         * array from onActivityResult or through FileChooserUtil.cancelCallbacks.
         */
        @Override
        public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePathCallback1,
                                         FileChooserParams paramrams) {
            Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity$RobotWebChromeClient",
                    new StringBuffer().append("onShowFileChooser[").append(webview).append("]").append("[").append(filePathCallback1).append("]").append("[").append(paramrams).append("]").toString());
            filePathCallbackLollipop = filePathCallback1;
            if (PermissionUtil.checkPermission(RobotOnlineSeviceActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    0)) {
                openFileChooser();
            }
            return true;
        }

        /**
         * Forwards the 0–100 progress to the monitoring hooks and then to the action bar's
         * progress display.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            WebViewInstrumentation.setProgressChanged(view, newProgress);
            Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity$RobotWebChromeClient",
                    new StringBuffer().append("onProgressChanged[").append(view).append("]").append("[").append(newProgress).append("]").toString());
            WebProgressMonitor.onProgress(view, newProgress);
            super.onProgressChanged(view, newProgress);
            mJallevioActionBar.setProgress(newProgress);
        }

        /**
         * The title goes to the handler as message 3, where handleServiceMessage stores it in
         * title and sets it on the action bar.
         */
        @Override
        public void onReceivedTitle(WebView view, String tit) {
            Logger2.LOG.traceCall(true, "RobotOnlineSeviceActivity$RobotWebChromeClient",
                    new StringBuffer().append("onReceivedTitle[").append(view).append("]").append("[").append(tit).append("]").toString());
            super.onReceivedTitle(view, tit);
            Message message = Message.obtain();
            message.obj = tit;
            message.what = 3;
            handler.sendMessage(message);
        }
    }
}
