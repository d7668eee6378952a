/*
 * Shows an address page in a WebView and connects it to native features. onCreate reads the "url"
 * extra, builds the views and calls loadUrl. loadUrl goes through loadWebview, which shows a
 * native error panel for two bundled error pages, or sets cookies and loads a real page. EventBus
 * events arrive on the main thread, and SingleMsgEvent messages for this WebView are copied into
 * MyHandler, whose handleMsg dispatches by what-code. Results from contacts, search, address
 * picking and AMap location go back to the page as calls to ecWap.* JavaScript functions.
 * onDestroy releases everything registered during setup.
 */
package com.jallevio.client.address.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.WebViewInstrumentation;
import com.google.gson.Gson;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.jallevio.data.bean.UserLocationInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.jallevio.client.address.R;
import com.jallevio.client.address.event.BaseLocationEvent;
import com.jallevio.client.address.inter.ILocationResult;
import com.jallevio.client.address.inter.OnlineAMapLocationListener;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.base.entities.PullThirdApp;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.manager.ContactsManager;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebActionBar;
import com.jallevio.client.framework.view.JallevioWebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.AddressWebViewClient;
import o.DefaultWebChromeClient;
import o.DialogUtils;
import unnamed.DisplayUtils;
import o.JoinPoint;
import o.JoinPointFactory;
import o.JsInterface;
import o.ListUtils;
import unnamed.Logger2;
import o.PermissionChecker;
import o.PermissionRequester;
import o.PreferenceHelper;
import o.StringUtils;
import o.TraceAspect;
import o.ToastUtils;
import o.WebProgressEvent;
import o.WebTitleProvider;
import unnamed.WebViewUtils;
import o.WebViewDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地址管理页面
 */
@Route(path = "/address/index")
@Instrumented
@NBSInstrumented
public class AddressActivity extends BaseActivity implements WebTitleProvider, BaseLocationEvent.ILocationLogic, ILocationResult {
    private static final String TAG = "AddressActivity";
    public NBSTraceUnit _nbs_trace;
    /**
     * Set true by the client's onLoadError and false by onLoadSuccess; while true,
     * shouldOverrideUrl intercepts address edit and add URLs.
     */
    private boolean occourError = false;
    /**
     * Set true when the refresh panel is tapped, which stops all interception; cleared only when a
     * page whose URL contains address/manager finishes.
     */
    private boolean occourRefresh = false;
    private JallevioWebView wbView;
    private LinearLayout refreshLayout;
    private TextView refresh;
    /**
     * URL of the current page. It starts from the intent extra and is replaced by each successful
     * load and by a two-item title message. The discard dialog clears it to "" so a later back
     * press skips the prompt.
     */
    private String mUrl;
    protected JallevioActionBar mJallevioActionBar;
    /**
     * 处理UI线程等msg
     */
    public static class MyHandler extends Handler {

        /**
         * The activity is held weakly so queued messages do not keep a closed activity in memory.
         */
        WeakReference<AddressActivity> mActivityReference;

        /**
         * The no-argument Handler constructor binds to the calling thread's Looper; initHandler
         * runs during onCreate, so messages are handled on the main thread.
         */
        MyHandler(AddressActivity activity) {
            super();
            Logger2.INSTANCE.traceCall(true, TAG + "$MyHandler",
                    new StringBuffer().append("AddressActivity$MyHandler[").append(activity).append("]").toString());
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            Logger2.INSTANCE.traceCall(true, TAG + "$MyHandler",
                    new StringBuffer().append("handleMessage[").append(msg).append("]").toString());
            // Messages for an activity that was collected, is finishing or is destroyed are
            // dropped, so handleMsg never touches dead views.
            AddressActivity activity = mActivityReference.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.handleMsg(msg);
        }
    }

    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;

    static {
        // The join points are built once per class and later handed to TraceAspect on entry to
        // onCreate and onDestroy.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AddressActivity.java", AddressActivity.class);
        onCreateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.address.activity.AddressActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.address.activity.AddressActivity", "", "", "", "void"), 0);
    }

    public AddressActivity() {
        super();
        Logger2.INSTANCE.info(TAG, "AddressActivity");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole create path is measured;
        // activityCreateEndIns at the end closes that span.
        NBSTraceEngine.startTracing(getClass().getName());
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, savedInstanceState);
        TraceAspect.aspectOf().onEnter(joinPoint);
        Logger2.INSTANCE.traceCall(true, TAG,
                new StringBuffer().append("onCreate[").append(savedInstanceState).append("]").toString());

        super.onCreate(savedInstanceState);

        // The order matters: views must exist before initView looks them up, and mUrl must be read
        // before loadUrl uses it. loadWebview also returns early while wbView is still null.
        // EventBus is registered first so events raised during the first load are received.
        setContentView(R.layout.activity_address_web);
        EventBus.getDefault().register(this);
        setStatusBarColor();

        getIntentData();
        initView();
        registerFinishShelfReceiver();
        loadUrl();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void getIntentData() {
        Logger2.INSTANCE.info(TAG, "getIntentData");
        // If the extra is missing, mUrl is null; loadWebview's url.equals then throws, its catch
        // logs the error, and nothing is loaded.
        mUrl = getIntent().getStringExtra("url");
        Logger2.INSTANCE.info("AddressActivity", "mUrl = " + mUrl);
    }

    private void setStatusBarColor() {
        Logger2.INSTANCE.info(TAG, "setStatusBarColor");
        try {

            // On API 21 and above the status bar is painted white; older versions only reset the
            // system UI flags. A NullPointerException from the window or resources is logged and
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        } catch (NullPointerException e) {
            Logger2.INSTANCE.error(TAG, "NullPointerException");
        }
    }

    private void initView() {
        Logger2.INSTANCE.info(TAG, "initView");
        // The two error-alert fields are inherited, not declared here; loadWebview and
        // resetViewStatus switch them on and off.
        mNetworkErrorAlert = (TextView) findViewById(com.jallevio.client.framework.R.id.honor_channel_network_error);
        mServerErrorAlert = (RelativeLayout) findViewById(com.jallevio.client.framework.R.id.honor_channel_server_error);
        mJallevioActionBar = (JallevioWebActionBar) findViewById(R.id.actionbar);
        refresh = (TextView) findViewById(R.id.refresh);
        refreshLayout = (LinearLayout) findViewById(R.id.refresh_layout);
        // occourRefresh is set before reloading so shouldOverrideUrl lets every navigation through
        // until the manager page finishes.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CrashTrail.getInstance().onClickEventEnter(arg0, AddressActivity.class);
                NBSActionInstrumentation.onClickEventEnter(arg0, this);
                occourRefresh = true;
                loadUrl();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Stays hidden until loadWebview meets one of the bundled error pages.
        refreshLayout.setVisibility(View.GONE);
        systemBusyTxt = (TextView) findViewById(R.id.system_busy);
        tryAgainTxt = (TextView) findViewById(R.id.try_again_later);

        initActionbar();
        // The handler must exist before any SingleMsgEvent arrives, because onEvent drops events
        // while mHandler is null.
        initHandler();
        wbView = (JallevioWebView) findViewById(R.id.singleWbView);

        initWebView();
        DisplayUtils.setPadLayout(this, isPad());
        // The location helper gets the inherited dialog-dismiss listener, and every permission
        // result is forwarded to it.
        mLocationEvent = new BaseLocationEvent(this, mActivityDialogOnDismissListener);

    }

    private TextView systemBusyTxt = null;
    private TextView tryAgainTxt = null;

    /**
     * Hides any error or refresh panel still showing and reveals the WebView. onReturn calls it
     * before goBack so the previous page is not hidden behind an error panel.
     */
    private void resetViewStatus() {
        Logger2.INSTANCE.info(TAG, "resetViewStatus");
        if (refreshLayout != null && refreshLayout.isShown()) {
            refreshLayout.setVisibility(View.GONE);
        }
        if (mNetworkErrorAlert != null && mNetworkErrorAlert.isShown()) {
            mNetworkErrorAlert.setVisibility(View.GONE);
        }
        if (mServerErrorAlert != null && mServerErrorAlert.isShown()) {
            mServerErrorAlert.setVisibility(View.GONE);
        }
        wbView.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化标题栏
     */
    private void initActionbar() {
        Logger2.INSTANCE.info(TAG, "initActionbar");
        mJallevioActionBar.setButtonVisibility(new int[] {-1, 8});
        mJallevioActionBar.setImageResource(new int[] {R.drawable.back_black, -1, -1, -1});

        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {

            @Override
            public void onClick(JallevioActionBar.ClickType v) {
                // Only the left button is handled. The soft keyboard is hidden first, and going
                // through onBackPressed keeps the discard-edit prompt in force.
                if (JallevioActionBar.ClickType.LEFT_BTN == v) {
                    ListUtils.hideSoftInput(AddressActivity.this);
                    onBackPressed();
                }

            }
        });
    }

    /**
     * 加载网页
     */
    private void loadUrl() {
        // Wraps mUrl in a what=15 message with a "url" bundle, the same shape handleMsg passes to
        // loadWebview for code 15, so both paths share one loader.
        Logger2.INSTANCE.info(TAG, "loadUrl");
        Message msg = new Message();
        msg.what = 15;
        Bundle bundle = new Bundle();
        bundle.putString("url", mUrl);
        msg.setData(bundle);
        loadWebview(msg);
    }

    /**
     * 加载网页
     *
     * @param msg 加载网页的Url地址
     */
    private void loadWebview(Message msg) {
        Logger2.INSTANCE.traceCall(true, TAG,
                new StringBuffer().append("loadWebview[").append(msg).append("]").toString());
        try {
            if (null == wbView) {
                return;
            }

            // A null "url" makes the equals call below throw; the catch at the end logs it and
            // leaves the views as they were.
            SafeBundle b = new SafeBundle(msg.getData());
            String url = b.getString("url");
            Logger2.INSTANCE.info(TAG, "LOADWEBVIEW url = " + url);
            // The bundled network-error page is never loaded into the WebView. The native panel
            // with a refresh button is shown instead, and mUrl is left unchanged so refresh
            // reloads the last real page.
            if (url.equals("file:///android_asset/htmlResources/netError.html")) {
                refreshLayout.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.VISIBLE);
                wbView.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.GONE);
                return;
            }

            // The server-error variant also sets the system-busy text and shows the try-again
            // line.
            if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
                refreshLayout.setVisibility(View.VISIBLE);
                mServerErrorAlert.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.GONE);
                wbView.setVisibility(View.GONE);
                systemBusyTxt.setText(R.string.system_busy);
                tryAgainTxt.setVisibility(View.VISIBLE);
                return;
            }
            // Only real pages reach this line, so mUrl never holds an error-page address.
            mUrl = url;

            // createInstance must run before the getInstance().sync call at the end of this block.
            CookieSyncManager.createInstance(this);
            final CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 允许第三方Cookie
                cookieManager.setAcceptThirdPartyCookies(wbView, true);
            }
            // The page's existing cookies are read before clientVersion is added, so the cartId
            // search below sees only what was stored earlier.
            String cookieString = cookieManager.getCookie(url);
            // The clientVersion cookie is written for the page URL twice, once with an explicit
            // root path and once without.
            cookieManager.setCookie(url, "clientVersion=10802302;Path=/");
            cookieManager.setCookie(url, "clientVersion=10802302");

            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
            String cartID = preferenceHelper.getString("cartId", "");
            String cartIdString = "cartId=" + cartID;
            // A stored cartId takes priority and is written as a cookie. Otherwise the first
            // cookie piece containing "cartId" is copied into preferences. For example, "a=1;
            // cartId=abc" splits into "a=1" and " cartId=abc", which stores "abc".
            if (!cartID.isEmpty()) {
                cookieManager.setCookie("shop.example", cartIdString + ";Path=/");
            } else if (!StringUtils.isEmpty(cookieString)) {
                String[] allCookie = cookieString.split(";");
                for (String cartIdC : allCookie) {
                    if (cartIdC.contains("cartId")) {
                        String[] cart = cartIdC.split("=");
                        // With a bare "cartId=" the split yields one element, so nothing is
                        // stored; the loop still stops at this first match.
                        if ((cart.length > 1) && StringUtils.isEmpty(cartID)) {
                            preferenceHelper.putString("cartId", cart[1]);
                        }
                        break;
                    }
                }
            }
            CookieSyncManager.getInstance().sync();
            Logger2.INSTANCE.info(TAG, "LOADWEBVIEW wbView.loadUrl");
            // On success the WebView is shown and every error element is hidden, undoing whatever
            // a previous error load displayed.
            wbView.setVisibility(View.VISIBLE);
            wbView.loadUrl(url);
            mNetworkErrorAlert.setVisibility(View.GONE);
            mServerErrorAlert.setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger2.INSTANCE.error(TAG, "com.jallevio.client.base.fragment.SinglePageActivity#loadWebview");
        }
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        Logger2.INSTANCE.info(TAG, "initWebView");
        wbView.setVerticalScrollBarEnabled(false);
        // The delegate takes the WebView client, chrome client and JS interface, and init is
        // called only after all three are attached.
        WebViewDelegate delegate = new WebViewDelegate(this, wbView);
        AddressWebViewClient client = new AddressWebViewClient(this, new AddressWebViewClient.Callback() {

            @Override
            public boolean shouldOverrideUrl(String url) {
                boolean override = false;

                // 刷新中不拦截
                if (occourRefresh) {
                    return false;
                }

                if (occourError) {
                    // 加载出错后拦截地址编辑与新增页面
                    if (url != null && (url.contains("address/update") || url.contains("address/add"))) {
                        override = true;
                    } else {
                        override = false;
                    }
                }
                return override;
            }

            @Override
            public void onLoadError() {
                occourError = true;
            }

            @Override
            public void onLoadSuccess() {
                occourError = false;
            }

            @Override
            public void onPageFinished(String url) {
                // Refresh mode ends only when a page whose URL contains address/manager finishes;
                // other pages leave it on.
                if (occourRefresh && url.contains("address/manager")) {
                    occourRefresh = false;
                }
            }
        });
        // The client goes through the delegate, or through the tracing wrapper's setter when the
        // delegate is itself a WebView.
        if (!((Object) delegate instanceof WebView)) {
            delegate.setWebViewClient(client);
        } else {
            WebViewInstrumentation.setsetWebViewClient((WebView) (Object) delegate, client);
        }
        delegate.setWebChromeClient(new DefaultWebChromeClient());
        delegate.addJsInterface(new JsInterface(this));
        delegate.init();
    }

    /**
     * Only the FINISH_ACTIVITY action closes the activity; any other action reaching this receiver
     * has no effect.
     */
    private BroadcastReceiver mFinishSelfReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if ("com.jallevio.client.broadcast.FINISH_ACTIVITY".equals(intent.getAction())) {
                finish();
            }
        }
    };

    /**
     * The receiver is registered with LocalBroadcastManager, so only broadcasts sent inside this
     * app reach it. It is registered in onCreate and removed in onDestroy.
     */
    private void registerFinishShelfReceiver() {
        Logger2.INSTANCE.info(TAG, "registerFinishShelfReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jallevio.client.broadcast.FINISH_ACTIVITY");
        filter.addAction("com.jallevio.client.broadcast.SHARE_RESP");
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishSelfReceiver, filter);
    }

    /**
     * Created in initHandler and set to null in onDestroy; onEvent(SingleMsgEvent) checks for null
     * so late events are dropped.
     */
    private AddressActivity.MyHandler mHandler;

    @Override
    public void onDestroy() {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onDestroyJoinPoint, this, this);
        TraceAspect.aspectOf().onDestroyEnter(joinPoint);
        Logger2.INSTANCE.info(TAG, "onDestroy");
        // The order matters: the location listener is removed before the client is stopped and
        // destroyed, so no location callback reaches a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        unRegisterFinishSelfReceiver();
        if (mLocationEvent != null) {
            mLocationEvent.release();
        }
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mAmapLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        WebViewUtils.clear(wbView);

        if (null != refreshLayout) {
            refreshLayout.setOnClickListener(null);
        }

        if (null != mHandler) {
            // Passing null removes every queued message and callback, including the delayed 172 or
            // 171 posted after a location permission result.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Delivered on the main thread. Code 22 goes straight to onReturn, skipping the discard-edit
     * prompt; code 9 shows a page dialog; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        Logger2.INSTANCE.traceCall(true, TAG,
                new StringBuffer().append("onEvent[").append(msg).append("]").toString());
        if (msg == null) {
            return;
        }
        if (msg.what == 22) {
            onReturn();
        } else if (msg.what == 9) {
            showDialog(msg);
        }

    }

    private Dialog mAlertDialog;

    /**
     * Reads title, content and eventNum from the message bundle. Only eventNum 2 is accepted, and
     * while a dialog is showing any new request is dropped, so at most one is on screen.
     * Exceptions from the bundle or the dialog are logged.
     */
    private void showDialog(Message msg) {
        Logger2.INSTANCE.traceCall(true, TAG,
                new StringBuffer().append("showDialog[").append(msg).append("]").toString());
        try {
            final SafeBundle bundle = new SafeBundle(msg.getData());
            String title = bundle.getString("title");
            String dilogContend = bundle.getString("content");
            final int eventNum = bundle.getInt("eventNum");
            if (eventNum != 2) {
                Logger2.INSTANCE.warn(TAG, "非法dialog num");
                return;
            }
            if (null != mAlertDialog && mAlertDialog.isShowing()) {
                return;
            }
            mAlertDialog = DialogUtils.showDialog(this, title, dilogContend, eventNum == 3 ? R.string.eval_continue : -1, eventNum == 3 ? R.string.eval_exit : -1,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing the field lets the next request show a dialog. The page is
                            // then told which dialog was confirmed through showDialogCallback with
                            // the number quoted, e.g. '2'.
                            mAlertDialog.dismiss();
                            mAlertDialog = null;
                            if (null != wbView) {
                                wbView.evaluateJavascript("javascript:ecWap.address.showDialogCallback('" + eventNum + "')", true);
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This listener only dismisses; the page gets no callback.
                            mAlertDialog.dismiss();
                            mAlertDialog = null;

                        }
                    }, mActivityDialogOnDismissListener);

        } catch (Exception e) {
            Logger2.INSTANCE.error(TAG, "show dialog error : com.jallevio.client.address.activity.AddressActivity.showDialog");
        }
    }

    /**
     * 加载网页时显示进度条
     *
     * @param event WebProgressEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebProgressEvent event) {
        Logger2.INSTANCE.traceCall(true, TAG,
                new StringBuffer().append("onEvent[").append(event).append("]").toString());
        if (event == null) {
            return;
        }
        // Only progress from this activity's own WebView drives the action-bar progress; events
        // from other WebViews are ignored.
        if (event.getWebView() != null && event.getWebView().equals(wbView)) {
            mJallevioActionBar.setProgress(event.getProgress());
        }
    }

    /**
     * 转发WebEvent事件
     *
     * @param event SingleMsgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleMsgEvent event) {
        Logger2.INSTANCE.traceCall(true, TAG,
                new StringBuffer().append("onEvent[").append(event).append("]").toString());
        if (event == null) {
            return;
        }
        WebView webView = event.getWebView();
        // An event with no WebView is treated as meant for this page; one for a different WebView
        // is ignored.
        if (null != webView && !webView.equals(wbView)) {
            return;
        }
        if (null == mHandler) {
            return;
        }
        Message message = event.getMessage();
        if (message != null) {
            // The what, args, obj and data are copied into a fresh message from this handler, so
            // the event's own Message object is never queued. Events without a message send just
            // their what-code.
            Message newMsg = mHandler.obtainMessage();
            newMsg.copyFrom(message);
            mHandler.sendMessage(newMsg);
        } else {
            mHandler.sendEmptyMessage(event.getWhat());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PullThirdApp pullThirdApp) {
        Logger2.INSTANCE.traceCall(true, TAG,
                new StringBuffer().append("onEvent[").append(pullThirdApp).append("]").toString());
        if (null == pullThirdApp) {
            return;
        }

        // Only code 40 is handled. When PermissionRequester.request returns false, contacts are
        // not opened here; the 112 branch of onRequestPermissionsResult opens them once the
        // permission is granted.
        switch (pullThirdApp.getPullWhichApp()) {
            case 40:
                if (!PermissionRequester.request(this, Manifest.permission.READ_CONTACTS, 112)) {
                    return;
                }
                ContactsManager.startContacts(this, FROM_CONTACTS);
                break;
            default:
                break;
        }
    }

    /**
     * Request code for the contacts picker, matched in onActivityResult.
     */
    private static final int FROM_CONTACTS = 4;

    private void unRegisterFinishSelfReceiver() {
        Logger2.INSTANCE.info(TAG, "unRegisterFinishSelfReceiver");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishSelfReceiver);
        // The field is set to null after unregistering so the anonymous receiver, which references
        // this activity, is released.
        mFinishSelfReceiver = null;
    }

    private void initHandler() {
        Logger2.INSTANCE.info(TAG, "initHandler");
        mHandler = new AddressActivity.MyHandler(this);
    }

    /**
     * 处理msg
     *
     * @param msg msg
     */
    private void handleMsg(Message msg) {
        Logger2.INSTANCE.traceCall(true, TAG,
                new StringBuffer().append("handleMsg[").append(msg).append("]").toString());
        // Dispatch by what-code. 25 shows a toast, 15 loads the message's URL and 3 reloads mUrl
        // when obj is set. 32 updates the title, 168 opens the location popup, and 169 and 174
        // open the address search. 172 starts location. Codes not listed are ignored.
        SafeBundle b = new SafeBundle(msg.getData());
        if (msg.what == 25) {
            try {
                String toastMessage = b.getString("toastMessage");
                ToastUtils.getInstance().show(this, toastMessage);
            } catch (Throwable throwable) {
                Logger2.INSTANCE.error(TAG, "SHOW_TOAST error : " + throwable);
            }
        } else if (msg.what == 15) {
            if (null != msg.getData()) {
                loadWebview(msg);
            }
        } else if (msg.what == 3) {
            if (null != msg.obj) {
                loadUrl();
            }
        } else if (msg.what == 32) {
            invalidOperationMenu(msg);
        } else if (msg.what == 168) {
            if (mLocationEvent != null) {
                mLocationEvent.showLocationPop();
            }
        } else if (msg.what == 169) {
            SearchAddressUtils.openSelfForResult(AddressActivity.this, SEARCH_ADDR_ACTIVITY_REQUEST_CODE);
        } else if (msg.what == 172) {
            locationLatAndLon();
        } else if (msg.what == 174) {
            // For code 174, obj is expected to be a String, which is passed on to the search
            // screen.
            final String msgData = (String) msg.obj;
            SearchAddressUtils.openSelfForResult(AddressActivity.this, SEARCH_ADDR_ACTIVITY_REQUEST_CODE,msgData);
        }
    }

    /**
     * Request code for the address search screen, matched in onActivityResult and routed to
     * doSearchResult.
     */
    private static final int SEARCH_ADDR_ACTIVITY_REQUEST_CODE = 6;

    /**
     * 刷新标题栏
     *
     * @param msg 自定义传输消息的Message对象
     */
    private void invalidOperationMenu(Message msg) {
        Logger2.INSTANCE.traceCall(true, TAG,
                new StringBuffer().append("invalidOperationMenu[").append(msg).append("]").toString());
        // obj must be a two-item list of title and URL. For example, ["Edit",
        // ".../address/update?id=1"] sets the title and makes mUrl the edit page, so the next back
        // press shows the discard prompt. A list of any other size changes nothing, because the
        // title stays empty.
        if (null == msg.obj) {
            return;
        }
        ArrayList<String> msgList = new ArrayList<>();
        msgList = (ArrayList<String>) msg.obj;
        String title = "";
        if (null != msgList && 2 == msgList.size()) {
            title = msgList.get(0);
            mUrl = msgList.get(1);
            Logger2.INSTANCE.info(TAG, "INVALIDATEOPTIONSMENU handler title=");
        }
        if (!StringUtils.isEmpty(title)) {
            mJallevioActionBar.setTitle(title);
        }
    }

    private void locationLatAndLon() {
        Logger2.INSTANCE.info(TAG, "locationLatAndLon");
        if (wbView != null) {
            // The page's mask is shown before location starts; locationResultSucc or
            // locationResultFail then hands the outcome to the page.
            wbView.loadUrl("javascript:ecWap.orderSubmitComfirm.showMask()");
        }
        // The client and its listener are created once and reused by later calls. The listener is
        // given this activity as its result target.
        if (null == mLocationClient) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mAmapLocationListener = new OnlineAMapLocationListener(mLocationClient, this);
        }
        mLocationClient.setLocationListener(mAmapLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式
        // High-accuracy mode with a 5000 ms interval and address lookup; setOnceLocationLatest
        // asks the client for its most recent single fix.
        mLocationOption.setInterval(5000);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private BaseLocationEvent mLocationEvent;
    private AMapLocationClient mLocationClient;
    private AMapLocationListener mAmapLocationListener;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger2.INSTANCE.trace(TAG, "onRequestPermissionsResult", new StringBuffer().append("[").append(requestCode).append("]").append("[").append(permissions).append("]").append("[").append(grantResults).append("]").toString());
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result goes to the location helper first. An empty grantResults, as
        // when a request is cancelled, then stops further handling here.
        if (mLocationEvent != null) {
            mLocationEvent.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (PermissionRequester.isEmpty(grantResults)) {
            return;
        }
        if (requestCode == 112) {
            // Code 112 is the contacts permission: if granted the picker opens, otherwise the
            // permission-denied dialog is shown.
            if (grantResults.length > 0 && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                ContactsManager.startContacts(this, FROM_CONTACTS);
            } else {
                DialogUtils.showPermissionDenied(this, requestCode, mActivityDialogOnDismissListener);
            }
        } else if (requestCode == 80) {
            if (PermissionChecker.isGranted(grantResults)) {
                // For code 80, a 500 ms delayed message follows: 172 starts location when granted,
                // 171 is sent otherwise.
                mHandler.sendEmptyMessageDelayed(172, 500);
            } else {
                mHandler.sendEmptyMessageDelayed(171, 500);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.INSTANCE.traceCall(true, TAG,
                new StringBuffer().append("onActivityResult[").append(requestCode).append("]").append("[").append(resultCode).append("]").append("[").append(data).append("]").toString());
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored for every request code, including cancelled
        // pickers.
        if (null == data) {
            return;
        }
        if (requestCode == 126) {
            doAddress(resultCode, data);
        } else if (requestCode == SEARCH_ADDR_ACTIVITY_REQUEST_CODE) {
            doSearchResult(resultCode, data);
        } else if (requestCode == FROM_CONTACTS) {
            Logger2.INSTANCE.info(TAG, "通讯录返回");
            if (RESULT_OK == resultCode) {
                String[] result = ContactsManager.getPhoneContacts(data.getData(), this);
                // The contacts helper must return exactly two strings. Both are escaped before
                // being placed inside single-quoted JavaScript arguments.
                if (null != result && result.length == 2) {
                    Logger2.INSTANCE.info(TAG, "通讯录数据" + result[0] + result[1]);
                    wbView.evaluateJavascript("javascript:ecWap.address.setUserInfoFromApk('" + escapeJsString(result[0]) + "','" + escapeJsString(result[1]) + "')", true);
                }
            }
        }
    }

    /**
     * 转义放入JS单引号字符串中的内容
     *
     * @param value 原始内容
     * @return 转义后的内容
     */
    private static String escapeJsString(String value) {
        // Null passes through unchanged. Backslashes are doubled before quotes are escaped, so
        // a\b'c becomes a\\b\'c. In the reverse order the backslash added for the quote would be
        // doubled too, giving a\\b\\'c, which closes the string early.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }


    private void doSearchResult(int resultCode, Intent data) {
        Logger2.INSTANCE.traceCall(true, TAG,
                new StringBuffer().append("doSearchResult[").append(resultCode).append("]").append("[").append(data).append("]").toString());
        // Only OK results are handled. In landscape the page box is resized first. The type extra
        // defaults to 0, which falls into the unknown branch.
        if (resultCode == RESULT_OK && null != wbView) {
            if (StringUtils.isLandscape(this)) {
                wbView.evaluateJavascript("javascript:ecWap.resizeBoxSize()", true);
            }

            int type = data.getIntExtra("type", 0);
            if (10 == type) {
                String js = "javascript:ecWap.address.alertSelectBox()";
                wbView.evaluateJavascript(js, true);
            } else if (11 == type) {
                if (mLocationEvent != null) {
                    mLocationEvent.showLocationPop();
                }
            } else if (12 == type) {
                String addrInfo = data.getStringExtra("addrInfo");
                if (addrInfo == null) {
                    Logger2.INSTANCE.info(TAG, "alertSelectBox");
                    String js = "javascript:ecWap.address.alertSelectBox()";
                    wbView.evaluateJavascript(js, true);
                } else {
                    // addrInfo is inserted unquoted as the JavaScript argument, so it must already
                    // be a valid script value such as a JSON object; with no addrInfo the page's
                    // select box opens instead.
                    String js = "javascript: ecWap.address.setAddressValFromNative(" + addrInfo + ");";
                    wbView.evaluateJavascript(js, true);
                }
            } else {
                Logger2.INSTANCE.info(TAG, "unknow Type");
            }
        }
    }

    private void doAddress(int resultCode, Intent data) {
        Logger2.INSTANCE.trace(TAG, "doAddress", new StringBuffer().append("[").append(resultCode).append("]").append("[").append(data).append("]").toString());
        // Handles results for request code 126 the same way as search type 12.
        if (resultCode == RESULT_OK && null != wbView) {
            String addrInfo = data.getStringExtra("addrInfo");
            if (addrInfo == null) {
                Logger2.INSTANCE.info(TAG, "alertSelectBox");
                String js = "javascript:ecWap.address.alertSelectBox()";
                wbView.evaluateJavascript(js, true);
            } else {
                String js = "javascript: ecWap.address.setAddressValFromNative(" + addrInfo + ");";
                wbView.evaluateJavascript(js, true);
            }
        }
    }

    @Override
    public String getJallevioWebTitle() {
        Logger2.INSTANCE.info(TAG, "getJallevioWebTitle");
        // Returns "" before the action bar is initialised.
        return mJallevioActionBar != null ? mJallevioActionBar.getTitleStr() : "";
    }

    @Override
    public void routeActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.INSTANCE.traceCall(true, TAG,
                new StringBuffer().append("routeActivityResult[").append(requestCode).append("]").append("[").append(resultCode).append("]").append("[").append(data).append("]").toString());
        // Sends results delivered through this interface down the same onActivityResult path, so
        // the request codes are handled in one place.
        this.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void locationPopChooseAreaClick() {
        Logger2.INSTANCE.info(TAG, "locationPopChooseAreaClick");
        // Choosing an area in the location popup opens the page's own region select box.
        if (wbView != null) {
            String js = "javascript:ecWap.address.alertSelectBox()";
            Logger2.INSTANCE.info(TAG, "alertSelectBox");
            wbView.evaluateJavascript(js, true);
        }
    }

    @Override
    public void locationResultSucc(double lng, double lat) {
        Logger2.INSTANCE.trace(TAG, "locationResultSucc", new StringBuffer().append("[").append(lng).append("]").append("[").append(lat).append("]").toString());
        if (wbView != null) {
            // The coordinates are stored as strings, serialised with Gson and passed as a
            // single-quoted argument to getShopList; this call uses loadUrl rather than
            // evaluateJavascript.
            UserLocationInfo info = new UserLocationInfo();
            info.setLng(String.valueOf(lng));
            info.setLat(String.valueOf(lat));
            Gson gson = new Gson();
            String jsonString = !(gson instanceof Gson) ? gson.toJson(info) : NBSGsonInstrumentation.toJson((Gson) gson, info);
            String jsStr = "javascript:ecWap.orderSubmitComfirm.getShopList('" + jsonString + "')";
            wbView.loadUrl(jsStr);
        }
    }

    @Override
    public void locationResultFail(String msg) {
        Logger2.INSTANCE.trace(TAG, "locationResultFail", new StringBuffer().append("[").append(msg).append("]").toString());
        // On failure the message is only logged, and getShopList is called with no argument.
        if (wbView != null) {
            String js = "javascript:ecWap.orderSubmitComfirm.getShopList()";
            wbView.evaluateJavascript(js, true);
        }
    }

    @Override
    public void onBackPressed() {
        Logger2.INSTANCE.info(TAG, "onBackPressed");
        // The prompt appears while mUrl contains address/update or address/add; any other page
        // goes straight to onReturn.
        if (ListUtils.contains(mUrl, "address/update") || ListUtils.contains(mUrl, "address/add")) {
            showAddressDialog();
        } else {
            onReturn();
        }
    }

    private void onReturn() {
        Logger2.INSTANCE.info(TAG, "onReturn");
        // Steps back in the WebView's history, first clearing any error panel. The activity
        // finishes only when there is no history left.
        if (wbView.canGoBack()) {
            resetViewStatus();
            wbView.goBack();

        } else {
            finish();
        }
    }

    /**
     * 放弃编辑地址提示
     *
     */
    private void showAddressDialog() {
        // The first listener only dismisses, so the user stays on the form. The second clears mUrl
        // before calling onReturn, so later back presses do not prompt again.
        Logger2.INSTANCE.info(TAG, "showAddressDialog");
        DialogUtils.showDialog(this, Integer.valueOf(R.string.address_update_tip),
                R.string.discard_edit, R.string.continue_change, 100, 13,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mUrl = "";
                        dialog.dismiss();
                        onReturn();
                    }
                }, mActivityDialogOnDismissListener);
    }

    @Override
    public void backToTop() {
        Logger2.INSTANCE.info(TAG, "backToTop");
        super.backToTop();
        // Scrolls the page to the top only while no activity dialog is showing, using the
        // inherited flag.
        if (!mActivityDialogIsShow) {
            if (wbView != null) {
                wbView.scrollTo(0, 0);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The remaining lifecycle overrides only add timing hooks around the default behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
