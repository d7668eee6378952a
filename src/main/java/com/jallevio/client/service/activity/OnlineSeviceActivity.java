/*
 * Shows a web page, passed in the launching intent's "url" extra, inside a WebView, with native
 * error views, a share button and an exit flow in the action bar. Navigation runs through
 * MyWebViewClient, which either routes a link to a native page or lets the WebView load it. Page
 * loads are fetched on a worker thread and report back through OnlineServiceHandler, so
 * dealHandler applies every view change on the main thread. File uploads pass through a storage
 * permission request, a system picker and onActivityResult, which answers the page's pending
 * callback. Share-money results arrive either as a direct callback or as EventBus events, and both
 * paths end in dealShareMoneyConfigRsp.
 */
package com.jallevio.client.service.activity;

import unnamed.PageUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.jallevio.data.manager.ShareMoneyManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.router.page.PageToPathTable;
import com.jallevio.client.framework.router.util.RouterUtil;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.service.ComponentServiceOut;
import com.jallevio.client.service.R;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BundleReader;
import unnamed.RequestCallback;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.inter.IWebActivity;
import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.ActivityUtils;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ShareUtil;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.bean.DialogEntity;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.framework.utils2.UploadUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.huawei.jallevio.data.constant.URLConstants;

// 在线客服
@Route(path = "/service/index")
public class OnlineSeviceActivity extends BaseActivity implements View.OnClickListener,
        Callback<ShareMoneyConfigRsp>, IWebActivity {
    /**
     * Log tag used by every log call in this activity and handed to ViewUtils.sendLoadUrlMessage.
     */
    static final String TAG = "OnlineSeviceActivity";

    /**
     * Message codes handled by dealHandler; NET_ERROR, SENT_TITLE, MESSAGE_LOADING,
     * MESSAGE_ENDLOAD and MESSAGE_LOAD_SUCCESS share one switch, so their values must stay
     * distinct.
     */
    private static final int NET_ERROR = 1;

    /**
     * Request code of the image picker; onActivityResult only delivers a chosen file when the
     * returned request code equals this value.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;

    private static final int SENT_TITLE = 3;

    /**
     * Read from the "whereFrom" extra and used by onReturn: 1, 2 and 3 open other pages, and any
     * other value, including the default 0, just finishes.
     */
    private int fromPage;

    private String title = "";

    private String pId = "";

    private String skuId = "";

    private String skuCode = "";

    private String priorityBuyFlag = "";

    private Handler handler;

    private Context mContext;

    private String exitUrl;

    /**
     * Starts as the intent's URL but is overwritten by each MESSAGE_LOAD_SUCCESS message, so it
     * holds the most recently loaded address, not the first one.
     */
    private String url;

    private WebView webView;

    /**
     * Only used when fromPage is 2, as the URL of the single page that onReturn opens.
     */
    private String lastUrl;

    private static final String SHARE_MONEY_TYPE = "2";

    /**
     * 10 * 60 * 1000 = 600000 ms, the wait before a page left through onReturn is finished.
     */
    private static final int DELAYTIME = 10 * 60 * 1000;

    private Timer delayFinishTimer;

    /**
     * Set in onPause and cleared in onResume; while it is true, dealShareMoneyConfigRsp drops
     * results instead of showing a dialog.
     */
    private boolean isPaused;

    // 网络异常时的刷新按钮
    private TextView refresh;

    // 网络未加载提示的刷新布局
    private LinearLayout refreshLayout;

    // 刷新链接
    private String refreshUrl;

    /**
     * Parsed from the starting URL in initActionBar; when null the first right button is hidden
     * and its clicks do nothing.
     */
    private ShareEntity shareEntity;

    // 5.0及以上系统的文件选择器回调
    private ValueCallback<Uri[]> mUpLoadMsgUp5;

    // 5.0以下系统的文件选择器回调
    private ValueCallback<Uri> mUpLoadMsgBelow5;

    // 布局的View
    private View topView;

    /**
     * Kept so onDestroy can dismiss the exit prompt if it is still showing.
     */
    Dialog mAlertDialog;

    /**
     * Scrolls the web page to its top as well, unless a dialog from the base activity is open.
     */
    @Override
    public void backToTop() {
        super.backToTop();
        if (!mActivityDialogIsShow && webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    /**
     * Returns true for every URL, so the WebView never navigates on its own; each link is routed
     * to a native page, dropped with a network error, or loaded explicitly with view.loadUrl.
     */
    class MyWebViewClient extends JallevioWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Tel and mail links are handled first and stop all further routing.
            if (PageUtils.handleTelOrMail(mContext, url)) {
                return true;
            }

            // The route type picks a branch below; 72, 173 and the tab types open native pages,
            // and any other type falls through to the network and filter checks.
            int what = FilterUtil.getRouteType(url);
            // Once the jump is made this branch returns, so the URL does not go through the checks
            // below. Example: query "a=1&b=2" gives {a=1, b=2}. Each key and value is decoded after
            // splitting, so %26 or %3D inside a value stays in it. A URL with no query makes split
            // throw, and that is caught and logged.
            if (what == 72) {
                Map<String, String> extra = new HashMap<>();
                try {
                    URL ur = new URL(url);
                    String midstr = ur.getQuery();
                    String[] queryParts = midstr.split("&");
                    if (null != mContext) {
                        for (String text : queryParts) {
                            // Example: "a=b=c" splits into three parts and only "b" is kept as the
                            // value; "a=" loses its trailing empty part, leaves one element and is
                            // skipped by isAttrEnable.
                            String[] keyValue = text.split("=");
                            // 判断属性是否可用
                            if (isAttrEnable(keyValue)) {
                                extra.put(URLDecoder.decode(keyValue[0], "utf-8"),
                                        URLDecoder.decode(keyValue[1], "utf-8"));
                            }
                        }

                        PageUtils.toDetailPage(mContext, extra, true);
                        return true;
                    }
                } catch (Exception exception) {
                    // After the exception the URL is not dropped; it continues through the route
                    // checks below.
                    Logger2.logger.error(TAG, "OnlineSeviceActivity.MyWebViewClient#shouldOverrideUrlLoading");
                }
            }

            if (173 == what) {
                PageUtils.startActivityByPrdUrlDefault(mContext, url);
                return true;
            }

            if (PageUtils.handleTabPage(what, mContext, url)) {
                return true;
            }

            // Without a network the link is not loaded; the handler switches to the native network
            // error view instead.
            if (!CommonUtils2.isNetworkAvailable(mContext)) {
                Message msg = new Message();
                msg.what = NET_ERROR;
                handler.sendMessage(msg);
                return true;
            }

            // Filtered URLs stay in this WebView unless they contain "backto=", in which case they
            // open a separate page like unfiltered URLs.
            if (FilterUtil.isInUrlFilterList(url)) {
                if (!CommonUtils.containsText(url, "backto=")) {
                    view.loadUrl(url);
                } else {
                    PageUtils.startActivityByPrdUrlDefault(OnlineSeviceActivity.this, url);
                }
            } else {
                PageUtils.startActivityByPrdUrlDefault(mContext, url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            closeLoadingDialog();
            // 加载到退出链接时关闭当前页面
            if (exitUrl != null && exitUrl.equals(url)) {
                finish();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL errors are passed to BaseUtils.handleSslError, which decides whether the load
            // goes on.
            BaseUtils.handleSslError(mContext, handler, error);
        }
    }

    private static final int MESSAGE_LOADING = 23;

    private static final int MESSAGE_ENDLOAD = 24;

    private static final int MESSAGE_LOAD_SUCCESS = 15;

    /**
     * True only for a key and value pair with at least two elements, both non-null; longer arrays
     * are accepted and the extra elements are ignored.
     */
    private boolean isAttrEnable(String[] textArrayOfString) {
        return textArrayOfString != null && textArrayOfString.length > 1
                && textArrayOfString[1] != null && textArrayOfString[0] != null;
    }

    /**
     * Result of the ComponentServiceOut.shareMoney call made from the share button, which passes
     * this activity as the callback.
     */
    @SuppressWarnings("squid:HiddenFieldCheck")
    @Override
    public void onSuccess(ShareMoneyConfigRsp configRsp) {
        dealShareMoneyConfigRsp(configRsp);
    }

    @SuppressWarnings("squid:HiddenFieldCheck")
    @Override
    public void onFail(int errorCode, String exceptionMessage) {
    }

    /**
     * Holds the activity only weakly, so queued messages do not keep a destroyed activity in
     * memory; messages arriving after it is collected are ignored.
     */
    static class OnlineServiceHandler extends Handler {
        private final WeakReference<OnlineSeviceActivity> mOnlineActivity;

        public OnlineServiceHandler(OnlineSeviceActivity activity) {
            mOnlineActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mOnlineActivity.get() == null) {
                return;
            }
            mOnlineActivity.get().dealHandler(msg);
        }

    }

    /**
     * Applies every view change requested by the WebView callbacks and the worker thread; it runs
     * on the thread whose looper the handler was built on, the main thread in initView.
     */
    private void dealHandler(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case SENT_TITLE: {
                    if (msg.obj instanceof String) {
                        title = (String) msg.obj;
                        setTitle(title);
                    }
                    break;
                }
                case NET_ERROR: {
                    // Hides the WebView and shows the refresh layout, so tapping it reloads
                    // refreshUrl through onClick.
                    refreshLayout.setVisibility(View.VISIBLE);
                    mNetworkErrorAlert.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    mServerErrorAlert.setVisibility(View.GONE);
                    break;
                }
                case MESSAGE_LOADING:
                    try {
                        showLoadingDialog();
                    } catch (Exception e) {
                        Logger2.logger.error(TAG, "MESSAGE_LOADING OnlineSeviceActivity error : OnlineSeviceActivity.doHandler");
                    }
                    break;
                case MESSAGE_ENDLOAD:
                    try {
                        closeLoadingDialog();
                    } catch (Exception e) {
                        Logger2.logger.error(TAG, "MESSAGE_ENDLOAD OnlineSeviceActivity error : OnlineSeviceActivity.doHandler");
                    }
                    break;
                case MESSAGE_LOAD_SUCCESS:
                    try {
                        // The loading state is cleared before anything else, so it ends even when
                        // the load below throws.
                        handler.sendEmptyMessage(MESSAGE_ENDLOAD);
                        if (webView != null) {
                            // The message's data bundle carries the address to show under the key
                            // "url", and it replaces the url field.
                            url = new BundleReader(msg.getData()).getString("url");
                            if (url != null) {
                                // The bundled error pages are never shown in the WebView; each is
                                // mapped to its native view, and only real addresses are loaded.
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
                                    webView.loadUrl(url);
                                    mNetworkErrorAlert.setVisibility(View.GONE);
                                    mServerErrorAlert.setVisibility(View.GONE);
                                    refresh.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger2.logger.error(TAG, "OnlineSeviceActivity load webview  error : OnlineSeviceActivity.doHandler");
                    }

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Feeds page progress to the action bar, page titles to the handler and file inputs to the
     * system picker.
     */
    class MyWebChromeClient extends BaseFilterLogWebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is stored first because the picker may only open after the permission
            // dialog, in onRequestPermissionsResult.
            mUpLoadMsgUp5 = filePathCallback;
            // 5.0及以上版本的回调
            if (PermissionUtils.checkAndRequestPermission(OnlineSeviceActivity.this,
                    "android.permission.WRITE_EXTERNAL_STORAGE", 0)) {
                showChooseDialog();
            }
            // Returning true tells the WebView this activity will answer the callback, so every
            // path through the picker must call onReceiveValue.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mJallevioActionBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title is posted to the handler instead of set directly, so setTitle runs in
            // dealHandler with the other view changes.
            Message message = Message.obtain();
            message.obj = title;
            message.what = SENT_TITLE;
            handler.sendMessage(message);
        }

    }

    /**
     * Needs the url field already set, as done in onCreate before initView, since the share entity
     * is parsed from it.
     */
    private void initActionBar() {
        shareEntity = ShareUtil.getShareEntity(url);
        if (shareEntity != null && TextUtils.equals(shareEntity.obtainShareType(),
                SHARE_MONEY_TYPE)) {
            // Share type "2" gets the share-money icon in the first right slot and any other type
            // gets the plain share icon; the -1 entries are left to the action bar.
            mJallevioActionBar.setImageResource(new int[]{-1, R.drawable.share_money, R.drawable.cancel_bg, -1});
        } else {
            mJallevioActionBar.setImageResource(new int[]{-1, R.drawable.share_black, R.drawable.cancel_bg, -1});
        }
        if (shareEntity != null) {
            // The second right button (exit) is always visible; the first (share) only when the
            // URL yields a share entity.
            mJallevioActionBar.setButtonVisibility(new int[]{-1, View.VISIBLE, View.VISIBLE});
        } else {
            mJallevioActionBar.setButtonVisibility(new int[]{-1, View.GONE, View.VISIBLE});
        }
        // 设置ActionBar按钮的点击监听器
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    onReturn();
                } else if (JallevioActionBar.ClickType.RIGHT_BTN1 == clickType) {
                    if (shareEntity != null) {
                        if (TextUtils.equals(shareEntity.obtainShareType(), SHARE_MONEY_TYPE)) {
                            // The 39 passed here is the same value onEvent checks on login events,
                            // so a login started from this share resumes the share-money request.
                            ComponentServiceOut.shareMoney(OnlineSeviceActivity.this,
                                    shareEntity, 39,
                                    OnlineSeviceActivity.this);
                        } else {
                            JallevioDialogs.showShareDialog(OnlineSeviceActivity.this, shareEntity, mActivityDialogOnDismissListener);
                        }
                    }
                } else if (JallevioActionBar.ClickType.RIGHT_BTN2 == clickType) {
                    showExitDialog();
                }
            }
        });
    }

    /**
     * 显示退出对话框
     */
    private void showExitDialog() {
        // Confirming loads the exit URL and then finishes at once; cancelling only closes the
        // prompt.
        mAlertDialog = JallevioDialogs.showPromptDialog(OnlineSeviceActivity.this,
                new DialogEntity.Builder().setContent(R.string.onlineservice_exit_message)
                        .setTitleID(R.string.onlineservice_exit_title).setPositiveButtonTextID(R.string.ok)
                        .setNegativeButtonTextID(R.string.cancel).setPositiveButtonStyle(100).setNegativeButtonStyle(13)
                        .build(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loadUrl(exitUrl);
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
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The steps below must keep their order: the extras, especially url, are read before
        // initView, which builds the action bar from url and starts the first load.
        setContentView(R.layout.single_page);
        mContext = this;
        fromPage = getIntent().getIntExtra("whereFrom", 0);
        url = getIntent().getStringExtra("url");
        // Falls back to URLConstants.EXIT_ONLINESEVICE_URL when the preference is absent.
        exitUrl = SharedPerformanceManager.getInstance(this).getEncryptString("ipcc_close_url_4app", URLConstants.EXIT_ONLINESEVICE_URL);
        lastUrl = getIntent().getStringExtra("lastUrl");
        pId = getIntent().getStringExtra("prdId");
        skuId = getIntent().getStringExtra("skuId");
        priorityBuyFlag = getIntent().getStringExtra("isPriorityBuy");
        skuCode = getIntent().getStringExtra("skuCode");
        // refreshUrl keeps the intent's URL for the refresh button, because the url field is
        // replaced on each load.
        refreshUrl = url;
        initView();
        // Registered with the application here and removed in onDestroy; EventBus registration is
        // undone there too.
        JallevioFrameworkApplication.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public String getJallevioWebTitle() {
        if (mJallevioActionBar != null) {
            return mJallevioActionBar.getTitleStr();
        }
        return "";
    }

    private void initView() {
        ViewUtils.setLandscapeOrientation(this, isPad());
        BaseUtils.setDisplaySideMode(OnlineSeviceActivity.this);
        // 设置当前页面的属性
        webView = findViewById(R.id.singleWbView);
        mJallevioActionBar = findViewById(R.id.actionbar);
        // The error views are only taken from the layout when they have the expected types;
        // otherwise the base-class fields are left unchanged.
        if (findViewById(R.id.honor_channel_network_error) instanceof TextView) {
            mNetworkErrorAlert = findViewById(R.id.honor_channel_network_error);
        }
        if (findViewById(R.id.honor_channel_server_error) instanceof RelativeLayout) {
            mServerErrorAlert = findViewById(R.id.honor_channel_server_error);
        }
        refresh = findViewById(R.id.refresh);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnClickListener(this);
        initActionBar();
        // The handler must exist before loadUrl below, which posts MESSAGE_LOADING to it at once
        // and passes it to the worker.
        handler = new OnlineServiceHandler(this);
        // 新的webviewconfig
        WebViewUtils webViewConfigurator = new WebViewUtils(this, webView);
        webViewConfigurator.setWebViewClient(new MyWebViewClient());
        webViewConfigurator.setChromeClient(new MyWebChromeClient());
        webViewConfigurator.setupWebView();
        // 加载web
        loadUrl(refreshUrl);
    }

    /**
     * Posts MESSAGE_LOADING, then resolves the address on JallevioThreadPool, passing the handler
     * so the outcome reaches dealHandler on the main thread; the parameter shadows the url field.
     */
    private void loadUrl(final String url) {
        Logger2.logger.info(TAG, "loadUrl url " + url);
        // 显示加载中
        handler.sendEmptyMessage(MESSAGE_LOADING);
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ViewUtils.sendLoadUrlMessage(mContext, url, handler, TAG);
                } catch (Exception e) {
                    Logger2.logger.error(TAG, "OnlineSeviceActivity#loadUrl");
                }
            }
        });
    }

    /**
     * 展示dialog
     */
    private void showLoadingDialog() {
        Logger2.logger.error(TAG, "showLoadingDialog");
    }

    /**
     * 关闭dialog
     */
    private void closeLoadingDialog() {
        Logger2.logger.error(TAG, "closeLoadingDialog");
    }

    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public void onClick(View v) {
        // Hides the error layout, shows the WebView again and retries the URL the activity was
        // started with, not the last one loaded.
        if (R.id.refresh_layout == v.getId()) {
            refreshLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            loadUrl(refreshUrl);
        }
    }

    private void onReturn() {
        // Only the default case finishes here; the other cases open another page and leave this
        // one alive until timer() finishes it.
        switch (fromPage) {
            case 1:
                // Returns to the product detail page with the product, SKU and priority-buy values
                // from the intent, marked as coming from here by "onlinefrom".
                RouterUtil.skipRouter(mContext, ARouter.getInstance().build(PageToPathTable.getPathByActivity("ProductDetailActivity"))
                        .withString("prdId", pId).withString("skuId", skuId)
                        .withString("skuCode", skuCode).withBoolean("onlinefrom", true).withString("isPriorityBuy", priorityBuyFlag));
                break;
            case 3:
                RouterUtil.skipRouter(mContext, ARouter.getInstance().
                        build(PageToPathTable.getPathByActivity("PurchaseConsultationActivity"))
                        .withString("productId", pId).withBoolean("onlinefrom", true)
                        .withString("isPriorityBuy", priorityBuyFlag).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 2:
                VMPostcard mVMPostcard = new VMPostcard("/commonh5/singlepage");
                mVMPostcard.withString("url", lastUrl);
                mVMPostcard.withBoolean("onlineStartSinglePage", true);
                mVMPostcard.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK);
                VMRouter.navigation(OnlineSeviceActivity.this, mVMPostcard);
                break;
            default:
                finish();
                break;
        }
        // Called for every case, including the default one that has already finished.
        timer();
    }

    private void startActivityForFileChoose() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The chooser is limited to openable image content; its result comes back to
        // onActivityResult under FILECHOOSER_RESULTCODE.
        Intent imagePickIntent = Intent.createChooser(intent, "完成操作需要使用");
        ActivitySkipUtils.startActivityForResultSafely(this, imagePickIntent, FILECHOOSER_RESULTCODE);
    }

    /**
     * 打开文件选择器
     */
    private void showChooseDialog() {
        startActivityForFileChoose();
    }

    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and sent to onReturn, so the WebView's own history is never
        // walked back.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onReturn();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityUtils.pauseWebView(webView);
        HiAnalyticsControl.pauseAnalytics(this);
        // Marks the page as hidden so share-money results that arrive while paused are dropped.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityUtils.resumeWebView(webView);
        HiAnalyticsControl.resumeAnalytics(mContext);
        // 取消延迟关闭页面的timer
        if (delayFinishTimer != null) {
            delayFinishTimer.cancel();
        }
        isPaused = false;
    }

    private void timer() {
        // Any earlier timer is cancelled, so at most one delayed finish is pending.
        if (delayFinishTimer != null) {
            delayFinishTimer.cancel();
        }
        delayFinishTimer = new Timer();
        // The task runs on the Timer's own thread and calls finish after DELAYTIME, that is 600000
        // ms.
        delayFinishTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // activity销毁
                finish();
                Logger2.logger.info(TAG, " is finished");
            }
        }, DELAYTIME); // 10 minutes
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JallevioFrameworkApplication.getInstance().removeActivity(this);
        // Pending messages are removed and the field nulled, so no queued load or title message
        // reaches dealHandler afterwards.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (delayFinishTimer != null) {
            delayFinishTimer.cancel();
            delayFinishTimer = null;
        }
        try {
            if (mAlertDialog != null && mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        } catch (Exception e) {
            Logger2.logger.error(TAG, "Exception in onDestroy , e is : OnlineSeviceActivity.onDestroy");
        }
        ViewUtils.destroyWebViewAndRemove(webView);
        EventBus.getDefault().unregister(this);
    }

    // 文件选择的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 5.0以上的处理
        if (Constants.sdkInt >= 21) {
            // Without a pending callback there is nothing to answer; the callback is cleared after
            // every reply, so each is answered at most once.
            if (this.mUpLoadMsgUp5 == null) {
                return;
            }

            // -1 is Activity.RESULT_OK; a missing intent gives an array holding one null element
            // instead of cancelling.
            if (-1 == resultCode && FILECHOOSER_RESULTCODE == requestCode) {
                try {
                    Uri resultUri = null;
                    if (intent != null) {
                        resultUri = intent.getData();
                    }
                    Uri[] resultArray = new Uri[]{resultUri};
                    this.mUpLoadMsgUp5.onReceiveValue(resultArray);
                    this.mUpLoadMsgUp5 = null;
                } catch (Exception exception) {
                    Logger2.logger.warn(TAG, exception.getMessage());
                }
            } else {
                // Passing null tells the WebView the choice was cancelled, so the page's file
                // input is not left waiting.
                this.mUpLoadMsgUp5.onReceiveValue(null);
                this.mUpLoadMsgUp5 = null;
            }
        } else {
            if (this.mUpLoadMsgBelow5 == null) {
                return;
            }

            if (-1 == resultCode && FILECHOOSER_RESULTCODE == requestCode) {
                try {
                    Uri resultUri = null;
                    if (intent != null) {
                        resultUri = intent.getData();
                    }
                    this.mUpLoadMsgBelow5.onReceiveValue(resultUri);
                    this.mUpLoadMsgBelow5 = null;
                } catch (Exception exception) {
                    Logger2.logger.warn(TAG, exception.getMessage());
                }
            } else {
                this.mUpLoadMsgBelow5.onReceiveValue(null);
                this.mUpLoadMsgBelow5 = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, which PermissionUtils.handleEmptyResults checks, is ignored and
        // grantResults[0] is never read.
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }
        // Code 0 comes from onShowFileChooser; 0 in grantResults is
        // PackageManager.PERMISSION_GRANTED.
        if (requestCode == 0) {
            if (grantResults[0] == 0) {
                showChooseDialog();
            } else {
                JallevioDialogs.showPermissionDenyDialogForPermission(this, requestCode, mActivityDialogOnDismissListener);
                // On denial the pending upload callbacks are handed to
                // UploadUtils.cancelFileChoose so the page does not wait for a file.
                UploadUtils.cancelFileChoose(mUpLoadMsgUp5, mUpLoadMsgBelow5);
            }
        } else {
            if (grantResults[0] == 0) {
                startActivityForFileChoose();
            } else {
                JallevioDialogs.showPermissionDenyDialogForPermission(mContext, requestCode, mActivityDialogOnDismissListener);
            }
        }
    }

    /**
     * 处理分享返利配置结果
     * @param configRsp 入参
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealShareMoneyConfigRsp(ShareMoneyConfigRsp configRsp) {
        // Called from EventBus, from the shareMoney callback and after login; while paused the
        // result is dropped, not queued for later.
        if (isPaused) {
            return;
        }
        ComponentServiceOut.showShareMoneyDialog(this, configRsp, shareEntity,
                39, mActivityDialogOnDismissListener);
    }

    /***
     * 登录成功事件
     * @param event 登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity event) {
        if (event == null) {
            return;
        }

        // Only logins started from the share-money flow, which passes 39, trigger a fresh config
        // request, whose result goes through dealShareMoneyConfigRsp.
        if (event.getLoginFrom() == 39) {
            new ShareMoneyManager().requestShareMoneyConfig(new RequestCallback<ShareMoneyConfigRsp>() {
                @Override
                public void onSuccess(ShareMoneyConfigRsp configRsp) {
                    dealShareMoneyConfigRsp(configRsp);
                }

                @Override
                public void onFail(int errorCode, String exceptionMessage) {

                }
            });
        }
    }
}
