/*
 * Hosts a web page whose address arrives in the launching intent's "url" extra. Whitelisted urls
 * load in its own WebView with file access switched off, and other urls go to PageUtils. Loading
 * runs through a main-thread Handler: loadUrl queues message 23 to show the progress overlay,
 * message 15 delivers a url that checkCampaign turns into either an error panel or a page load,
 * and message 24 hides the overlay again. EventBus messages, registered in onCreate and
 * unregistered in onDestroy, open an alarm dialog or a share dialog built from JSON, and a
 * share-money config answer is applied only while the activity is not paused. Back navigation
 * steps through WebView history for urls containing "urltype=1" and then asks for a second press
 * within two seconds before exiting.
 */
package com.jallevio.client.home.fragment;

import unnamed.BitmapResultCallback;
import unnamed.ImageUtils;
import unnamed.PageUtils;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.manager.ShareMoneyManager;
import com.jallevio.client.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import unnamed.BundleReader;
import unnamed.RequestCallback;
import unnamed.UrlConstants;
import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;
import unnamed.WebViewHandler;
import unnamed.ShareEntityParser;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.service.CommonService;
import unnamed.ArrayUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.DensityUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.DialogFactory;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.framework.utils2.ShareUtil;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.share.utils.ShareUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Registered with ARouter under /commonh5/activity, so other screens open it by path rather than
 * by class.
 */
@Route(path = "/commonh5/activity")
@SuppressLint("NewApi")
public class CampaignActivity extends BaseActivity implements RequestCallback {
    /**
     * Matched against the "className" entry of EventBus messages so that share requests meant for
     * this screen are told apart from those for other screens.
     */
    private static final String CLASS_NAME = "com.jallevio.client.home.fragment.CampaignActivity";

    /**
     * Built in onCreate on the main thread; carries messages 15, 23 and 24 to dealHandler and is
     * emptied in onDestroy.
     */
    private Handler handler;

    private JallevioWebView webView;

    /**
     * Kept so showShare opens at most one share dialog at a time and so the click listeners can
     * dismiss it.
     */
    private Dialog shareDialog;

    /**
     * Set from the JSON of message 68; the share dialog and all its click listeners read this
     * field, not actionBarShareEntity.
     */
    private ShareEntity shareEntity;

    /**
     * True between onPause and onResume; share-money config answers that arrive during that time
     * are dropped.
     */
    private boolean paused;

    /**
     * Filled asynchronously by ImageUtils.getBitmap in showShare, so it may still be null when a
     * share button is clicked.
     */
    private Bitmap shareBitmap;

    private Context context;

    private TextView refreshButton;
    private LinearLayout refreshLayout;

    private LinearLayout progressLayout;

    /**
     * Starts empty, is replaced by the intent extra, and then by each url delivered through
     * message 15; back handling tests its current value.
     */
    private String url = "";
    /**
     * Fixed copy of the launch url, so the refresh panel reloads the starting page even after url
     * has moved on.
     */
    private String refreshUrl;

    /**
     * Derived from the launch url in initActionBar and used only by the action bar share button
     * and share-money answers.
     */
    private ShareEntity actionBarShareEntity;
    /**
     * Zero at start, so the first press at the end of history always counts as the first of two.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.Companion.i("CampaignActivity", "onCreate");
        // The url is read before super.onCreate and before initWidgets, which decides whether to
        // load it; with no extras url stays empty.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            BundleReader cacheFile = new BundleReader(data);
            url = cacheFile.getString("url");
        }
        refreshUrl = url;
        super.onCreate(savedInstanceState);
        Logger2.Companion.i("CampaignActivity", "refreshUrl=" + refreshUrl);
        setContentView(R.layout.activity_campaign);

        context = this;
        // MyHandler holds the activity weakly, so queued messages do not keep a finished activity
        // reachable.
        handler = new MyHandler(this);
        initWidgets();
        JallevioFrameworkApplication.getInstance().addActivity(this);

        // Must stay paired with the unregister in onDestroy; the annotated onEvent methods receive
        // nothing until this runs.
        EventBus.getDefault().register(this);

    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message event) {
        Logger2.Companion.i("CampaignActivity", "onEvent");
        // Runs on the main thread per the annotation; both cases act only when the message's
        // "className" entry names this class, so other screens' messages with the same what value
        // are ignored.
        switch (event.what) {
            case 63:
                if ("com.jallevio.client.home.fragment.CampaignActivity".equals(
                    new BundleReader(event.getData()).getString("className"))) {
                    try {
                        // A non-String obj leaves the content empty instead of failing a cast.
                        String content = "";
                        if (event.obj instanceof String) {
                            content = (String) event.obj;
                        }
                        CommonService.showSetAlarmDialog(context, content, webView, true, -1);
                    } catch (RuntimeException exception) {
                        Logger2.Companion.e("CampaignActivity", "com.jallevio.client.home.fragment.CampaignActivity#onEvent(android.os.Message); EventConstants.SHOW_ALARM_DIALOG");
                    }
                }
                break;
            case 68:
                try {
                    if (new BundleReader(event.getData()).getString("className", "").equals(CLASS_NAME)) {
                        if (event.obj instanceof String) {
                            // The parsed entity is stored in the field because showShare and the
                            // share listeners read the field; malformed JSON lands in the catch
                            // and no dialog opens.
                            shareEntity = ShareEntityParser.parseShareEntity((String) event.obj);
                            showShare(shareEntity);
                        }
                    }
                } catch (JSONException e) {
                    Logger2.Companion.e("CampaignActivity", "JSONException: " + e.toString());
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        Logger2.Companion.i("CampaignActivity", "onEvent");
        if (loginSuccessEntity == null) {
            return;
        }
        // Only a login from source 40, the same value passed when the action bar starts a
        // share-money request, triggers a new config request; this activity is the callback, so
        // the answer arrives in onSuccess.
        if (loginSuccessEntity.getLoginFrom() == 40) {
            new ShareMoneyManager().requestShareMoneyConfig(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareMoneyConfigRsp event) {
        Logger2.Companion.i("CampaignActivity", "onEvent");
        if (paused) {
            return;
        }
        // Passes actionBarShareEntity, so the answer is applied to the action bar's share target
        // and not to the EventBus share entity.
        ShareUtils.handleShareMoneyConfig(this, event, actionBarShareEntity, 40,
            mActivityDialogOnDismissListener);
    }

    @Override
    public void onSuccess(Object objResult) {
        Logger2.Companion.i("CampaignActivity", "onSuccess");
        // Routed through handleShareMoneyConfig into onEvent, so callback answers obey the same
        // paused check as EventBus ones.
        ShareMoneyConfigRsp event = (ShareMoneyConfigRsp) objResult;
        handleShareMoneyConfig(event);
    }

    @Override
    public void onFail(int errCode, String msg) {
    }

    /**
     * Forwards each message to dealHandler while the activity is still reachable; once it has been
     * collected the message is dropped.
     */
    static class MyHandler extends Handler {
        private final WeakReference<CampaignActivity> activityRef;

        public MyHandler(CampaignActivity activity) {
            super();
            Logger2.Companion.i("CampaignActivity$MyHandler", "CampaignActivity$MyHandler");
            activityRef = new WeakReference<CampaignActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger2.Companion.i("CampaignActivity$MyHandler", "handleMessage");
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().dealHandler(msg);
        }
    }

    private void dealHandler(Message msg) {
        Logger2.Companion.i("CampaignActivity", "dealHandler");
        if (msg == null) {
            return;
        }
        // Null messages are ignored, and what values other than 15, 23 and 24 fall through to
        // default.
        switch (msg.what) {
            case 15:
                try {
                    if (webView != null) {
                        BundleReader bundleReader = new BundleReader(msg.getData());
                        // The delivered url overwrites the url field, which later decides how back
                        // presses behave; checkCampaign then shows it or an error panel.
                        url = bundleReader.getString("url");
                        checkCampaign(url);
                    }
                    // Message 24 is sent even when webView is null, so the overlay requested by
                    // message 23 is still taken down.
                    handler.sendEmptyMessage(24);
                } catch (Exception e) {
                    Logger2.Companion.e("CampaignActivity", "com.jallevio.client.home.fragment.CampaignActivity#initWidgets; mHandler; EventConstants.LOADWEBVIEW");
                }
                break;
            case 23:
                try {
                    // Messages 23 and 24 show and hide progressLayout; any exception there is only
                    // logged.
                    showLoadingDialog();
                } catch (Exception exception) {
                    Logger2.Companion.e("CampaignActivity", "com.jallevio.client.home.fragment.CampaignActivity#initWidgets; mHandler; EventConstants.MESSAGE_LOADING");
                }
                break;
            case 24:
                try {
                    closeLoadingDialog();
                } catch (Exception exception) {
                    Logger2.Companion.e("CampaignActivity", "com.jallevio.client.home.fragment.CampaignActivity#initWidgets; mHandler; EventConstants.MESSAGE_ENDLOAD");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.Companion.i("CampaignActivity", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Dialogs already on screen are laid out again for the new configuration.
        JallevioDialogs.refreshDialogLayouts(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWidgets() {
        Logger2.Companion.i("CampaignActivity", "initWidgets");
        ViewUtils.setLandscapeOrientation(this, isPad());
        progressLayout = findViewById(R.id.progress_layout);
        mNetworkErrorAlert = findViewById(com.jallevio.client.home.R.id.honor_channel_network_error);
        mServerErrorAlert = findViewById(com.jallevio.client.home.R.id.honor_channel_server_error);
        refreshButton = findViewById(com.jallevio.client.home.R.id.refresh);
        refreshLayout = findViewById(com.jallevio.client.home.R.id.refresh_layout);
        mJallevioActionBar = findViewById(com.jallevio.client.home.R.id.actionbar);
        // initActionBar needs both mJallevioActionBar and the launch url, so it runs after both
        // are set.
        initActionBar(getString(com.jallevio.client.home.R.string.campaign_title));
        webView = (JallevioWebView) findView(R.id.app_webview);
        // 初始化WebView
        WebViewUtils configurator = new WebViewUtils(this, webView);
        configurator.setJsCallback(new WebViewHandler(null));
        configurator.setupWebView();
        // The refresh panel, shown by checkCampaign for the two error pages, hides itself and
        // reloads refreshUrl (the launch url), not the page that failed.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                loadUrl(refreshUrl);
            }
        });
        // Both clients are set before the first load, so progress, titles and every navigation
        // pass through them from the start.
        webView.setWebChromeClient(new MyFilterLogWebChromeClient());
        webView.setWebViewClient(new MyJallevioWebViewClient());

        // Whitelisted urls load here with every file-access switch off. Other urls only get
        // setAllowFileAccess(false) and are handed to PageUtils without loading.
        if (PageUtils.isWhiteListUrl(url)) {
            disableFileAccess();
            loadUrl(url);
        } else {
            webView.getSettings().setAllowFileAccess(false);
            PageUtils.startActivityByPrdUrlDefault(context, url);
        }
    }

    private void initActionBar(String title) {
        Logger2.Companion.i("CampaignActivity", "initActionBar");
        if (mJallevioActionBar == null) {
            return;
        }
        mJallevioActionBar.setTitle(title);
        // ShareUtil derives the share entity from the launch url; when it returns null the right
        // button is left as it is and clicking it does nothing.
        actionBarShareEntity = ShareUtil.getShareEntity(url);
        if (actionBarShareEntity != null) {
            // 是否显示分享赚钱按钮
            if (TextUtils.equals(actionBarShareEntity.obtainShareType(), "2")) {
                mJallevioActionBar.setImageResource(new int[] {-1, R.drawable.share_money, -1, -1});
            } else {
                mJallevioActionBar.setImageResource(new int[] {-1, R.drawable.share_black, -1, -1});
            }
            // Slot 1 is made visible and slots 2 and 3 hidden, while slot 0 keeps -1.
            mJallevioActionBar.setButtonVisibility(new int[] {-1, View.VISIBLE, View.GONE, View.GONE});
        }
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(final JallevioActionBar.ClickType type) {
                if (JallevioActionBar.ClickType.RIGHT_BTN1 == type) {
                    if (actionBarShareEntity != null) {
                        if (TextUtils.equals(actionBarShareEntity.obtainShareType(), "2")) {
                            // This activity is both context and RequestCallback, so the config
                            // answer comes back through onSuccess.
                            ShareUtils.requestShareMoneyWithoutSku(CampaignActivity.this, actionBarShareEntity,
                                40, CampaignActivity.this);
                        } else {
                            JallevioDialogs.showShareDialog(CampaignActivity.this, actionBarShareEntity,
                                mActivityDialogOnDismissListener);
                        }
                    }
                } else {
                    // Any click other than RIGHT_BTN1 acts as back; as the task's root the
                    // activity first opens /home/main with CLEAR_TOP, so the home page is shown
                    // once it finishes.
                    if (isTaskRoot()) {
                        VMPostcard postcard = new VMPostcard("/home/main");
                        postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        VMRouter.navigation(context, postcard);
                        finish();
                    } else {
                        onBackPressed();
                    }
                }
            }
        });
    }

    private void loadUrl(String url) {
        Logger2.Companion.i("CampaignActivity", "loadUrl");
        // Message 23 is queued before the load message, so the overlay is requested first; a
        // RuntimeException from sendLoadUrlMessage is only logged.
        handler.sendEmptyMessage(23);
        try {
            ViewUtils.sendLoadUrlMessage(context, url, handler, "CampaignActivity");
        } catch (RuntimeException exception) {
            Logger2.Companion.e("CampaignActivity", "com.jallevio.client.home.fragment.CampaignActivity.loadUrl");
        }
    }

    private void showLoadingDialog() {
        Logger2.Companion.i("CampaignActivity", "showLoadingDialog");
        Logger2.Companion.e("CampaignActivity", "showLoadingDialog");
        // The overlay is shown with the handler and a 10000 ms limit handed to
        // DensityUtils.showWithTimeout.
        DensityUtils.showWithTimeout(progressLayout, handler, 10000L);
    }

    private void closeLoadingDialog() {
        Logger2.Companion.i("CampaignActivity", "closeLoadingDialog");
        Logger2.Companion.e("CampaignActivity", "closeLoadingDialog");
        ViewUtils.closeLoadingDialog(progressLayout);
    }

    private void checkCampaign(String event) {
        Logger2.Companion.i("CampaignActivity", "checkCampaign");
        // Null urls are ignored. The two bundled error pages are never loaded here: each shows the
        // refresh panel with its own alert and hides the WebView, while any other url is loaded
        // and every error view is hidden.
        if (event != null) {
            if (event.equals("file:///android_asset/htmlResources/netError.html")) {
                refreshLayout.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.GONE);
            } else if (event.equals("file:///android_asset/htmlResources/serverError.html")) {
                refreshLayout.setVisibility(View.VISIBLE);
                mServerErrorAlert.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
            } else {
                // The load later reaches onPageStarted and onPageFinished, which show and hide the
                // overlay for this page.
                webView.loadUrl(event);
                mNetworkErrorAlert.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showShare(ShareEntity shareEntity) {
        Logger2.Companion.i("CampaignActivity", "showShareWithCheckPermission");
        // A dialog opens only when none is showing, so repeated share events do not stack dialogs.
        if ((shareDialog == null || !shareDialog.isShowing())) {
            // The picture is fetched and merely stored; the dialog opens at once, so a share
            // clicked before the bitmap arrives goes out without an image.
            ImageUtils.getBitmap(shareEntity.obtainPictureUrl(), false, new BitmapResultCallback() {
                @Override
                public void onPostResult(Bitmap bitmap) {
                    shareBitmap = bitmap;
                }
            });

            // The dialog is built from the shareEntity field while the picture url comes from the
            // argument; both callers pass that same field.
            shareDialog = DialogFactory.createShareDialog(context, CampaignActivity.this.shareEntity, true,
                shareClickListener, wxSessionShareListener, wxTimelineShareListener, cancelClickListener, mActivityDialogOnDismissListener);
            shareDialog.show();
        }

    }

    private OnClickListener cancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses only a showing dialog; the field keeps its reference for the next
            // showShare check.
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    };
    private OnClickListener shareClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hands the shareEntity field to the share component under the key "share"; if the
            // router finds no component nothing opens, but the dialog is still dismissed.
            HashMap<String, Object> shareMap = new HashMap<>();
            shareMap.put("share", shareEntity);
            IComponentShare iComponentShare = (IComponentShare) VMRouter.navigation("/component_share/share");
            if (iComponentShare != null) {
                iComponentShare.toSharePage(context, shareMap);
            }
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    };
    private OnClickListener wxSessionShareListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The share type is cleared before sending; when WeiXinUtil reports the app as not
            // installed nothing is sent and the dialog stays open.
            WeiXinUtil.setmWeiXinShareType("");
            if (WeiXinUtil.isInstallWXapp(context)) {
                if (shareBitmap == null) {
                    // With no bitmap yet, the page is sent with a null image and the dialog is
                    // closed.
                    WeiXinUtil.sendPage(context, true, shareEntity, null);
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                    return;
                }
                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    // The JPEG size is compared in whole kilobytes by integer division: 40,000
                    // bytes gives 39, above 32, so a copy from BaseUtils.scaleBitmap with 60, 60
                    // is sent; 33,000 bytes gives 32, not above 32, so the original is sent.
                    if (baos.toByteArray().length / 1024 > 32 && !shareBitmap.isRecycled()) {
                        Logger2.Companion.e("CampaignActivity", "需要压缩");
                        Bitmap bitmap = BaseUtils.scaleBitmap(shareBitmap, 60, 60);
                        WeiXinUtil.sendPage(context, true, shareEntity, bitmap);
                        // The scaled copy is recycled after sending unless it is the same object
                        // as shareBitmap, which must stay usable for later shares.
                        if (bitmap != null && bitmap != shareBitmap && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } else {
                        Logger2.Companion.e("CampaignActivity", "不需要压缩");
                        WeiXinUtil.sendPage(context, true, shareEntity, shareBitmap);
                    }
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                } catch (RuntimeException exception) {
                    Logger2.Companion.e("CampaignActivity", "Exception: com.jallevio.client.home.fragment.CampaignActivity.showShareView");
                } finally {
                    try {
                        if (baos != null) {
                            baos.close();
                        }
                    } catch (IOException e2) {
                        Logger2.Companion.e("CampaignActivity", "IOException: " + e2.toString());
                    }
                }
            }
        }
    };
    private OnClickListener wxTimelineShareListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same flow as the session listener with false as the second sendPage argument; here
            // an already recycled shareBitmap is not sent in the small-image branch, though the
            // dialog is still dismissed.
            WeiXinUtil.setmWeiXinShareType("");
            if (WeiXinUtil.isInstallWXapp(context)) {
                if (shareBitmap == null) {
                    WeiXinUtil.sendPage(context, false, shareEntity, null);
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                    return;
                }
                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    if (baos.toByteArray().length / 1024 > 32 && !shareBitmap.isRecycled()) {
                        Logger2.Companion.e("CampaignActivity", "需要压缩");
                        Bitmap bitmap = BaseUtils.scaleBitmap(shareBitmap, 60, 60);
                        WeiXinUtil.sendPage(context, false, shareEntity, bitmap);
                        if (bitmap != null && bitmap != shareBitmap && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } else {
                        Logger2.Companion.e("CampaignActivity", "不需要压缩");
                        if (!shareBitmap.isRecycled()) {
                            WeiXinUtil.sendPage(context, false, shareEntity, shareBitmap);
                        }
                    }
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                } catch (RuntimeException exception) {
                    Logger2.Companion.e("CampaignActivity", "IOException: com.jallevio.client.home.fragment.CampaignActivity.showShareView");
                } finally {
                    try {
                        if (baos != null) {
                            baos.close();
                        }
                    } catch (IOException e2) {
                        Logger2.Companion.e("showShareView", "IOException = " + e2.toString());
                    }
                }
            }
        }
    };

    public class MyJallevioWebViewClient extends JallevioWebViewClient {

        public MyJallevioWebViewClient() {
            super();
            Logger2.Companion.i("CampaignActivity$MyJallevioWebViewClient", "CampaignActivity$MyJallevioWebViewClient");
        }

        /**
         * This always returns true, so the WebView never follows a link on its own. Checks run in
         * order: tel: and mailto: links go to the dialer or mail app, the special page opens
         * natively, whitelisted urls load explicitly in this view, and anything else goes to
         * PageUtils.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.Companion.i("CampaignActivity$MyJallevioWebViewClient", "shouldOverrideUrlLoading");
            Logger2.Companion.i("CampaignActivity", "shouldOverrideUrlLoading");
            if (PageUtils.handleTelOrMail(context, url)) {
                return true;
            }
            if (UrlConstants.SPECIAL_PAGE_URL.equals(url)) {
                PageUtils.startActivityByUrl(context, url);
                return true;
            }
            Logger2.Companion.i("CampaignActivity", "shouldOverrideUrlLoading");
            if (PageUtils.isWhiteListUrl(url)) {
                disableFileAccess();
                view.loadUrl(url);
            } else {
                // Uses the outer webView field rather than view; both refer to the view this
                // client was set on in initWidgets.
                webView.getSettings().setAllowFileAccess(false);
                PageUtils.startActivityByPrdUrlDefault(context, url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger2.Companion.i("CampaignActivity$MyJallevioWebViewClient", "onPageStarted");
            // super runs first and the overlay is shown after it; onPageFinished mirrors this with
            // closeLoadingDialog, so each page load shows and then hides the overlay.
            super.onPageStarted(view, url, favicon);
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger2.Companion.i("CampaignActivity$MyJallevioWebViewClient", "onPageFinished");
            super.onPageFinished(view, url);
            closeLoadingDialog();
        }

        @SuppressLint("NewApi")
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger2.Companion.i("CampaignActivity$MyJallevioWebViewClient", "onReceivedSslError");
            // The decision on the SSL error is left entirely to BaseUtils.handleSslError; super is
            // not called, so the WebView's default handling is skipped.
            BaseUtils.handleSslError(context, handler, error);
        }
    }

    public class MyFilterLogWebChromeClient extends BaseFilterLogWebChromeClient {
        public MyFilterLogWebChromeClient() {
            Logger2.Companion.i("CampaignActivity$MyFilterLogWebChromeClient", "CampaignActivity$MyFilterLogWebChromeClient");
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Logger2.Companion.i("CampaignActivity$MyFilterLogWebChromeClient", "onProgressChanged");
            super.onProgressChanged(view, newProgress);
            // The action bar may be absent, hence the null checks here and in onReceivedTitle.
            if (mJallevioActionBar != null) {
                mJallevioActionBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger2.Companion.i("CampaignActivity$MyFilterLogWebChromeClient", "onReceivedTitle");
            if (mJallevioActionBar != null) {
                mJallevioActionBar.setTitle(title);
            }
            // A page whose title equals the mall_title string is not kept here: the activity
            // routes to /home main and finishes.
            if (title != null && getString(com.jallevio.client.home.R.string.mall_title).equals(title)) {
                VMPostcard postcard = new VMPostcard("/home", "main");
                VMRouter.navigation(context, postcard);
                finish();
            }
        }

    }

    public void handleShareMoneyConfig(final ShareMoneyConfigRsp objResult) {
        Logger2.Companion.i("CampaignActivity", "onSuccess");
        // The paused check lives in onEvent, so this path applies it as well.
        onEvent(objResult);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger2.Companion.i("CampaignActivity", "onKeyDown");
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // When isFromNegativeScreen is set or haveF is 0, back just finishes. Otherwise urls
            // containing "urltype=1" walk WebView history first and then need a second press
            // within two seconds to exit, and other urls get default back handling.
            if (isFromNegativeScreen || haveF == 0) {
                finish();
            } else {
                if (url.contains("urltype=1")) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        exitByTwicePressed();
                    }
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
            // Returning true marks the back key as consumed in every branch except the one that
            // defers to super.
            return true;
        } else {
            // Keys other than back use the default key handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    private void backToHomePage() {
        Logger2.Companion.i("CampaignActivity", "backToHomePage");
        // TabShowEventEntity(18) is sent before navigating; then /home/main opens with CLEAR_TOP
        // and this activity finishes.
        new TabShowEventEntity(18).sendToTarget();
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        VMRouter.navigation(this, postcard);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger2.Companion.i("CampaignActivity", "onOptionsItemSelected");
        int id = item.getItemId();
        // The home item repeats the "urltype=1" rule of the back key but skips the
        // isFromNegativeScreen and haveF check, so other urls simply finish.
        if (android.R.id.home == id) {
            if (url.contains("urltype=1")) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    exitByTwicePressed();
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void exitByTwicePressed() {
        Logger2.Companion.i("CampaignActivity", "exitByTwicePressed");
        // A press more than 2000 ms after the stored time only shows a toast and restarts the
        // window; one within it exits. Example: presses at t and t+1500 ms exit, while t and
        // t+2500 ms give two toasts.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.getInstance().showToast(this, com.jallevio.client.home.R.string.exit_pressed_again);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            JallevioFrameworkApplication.getInstance().exitApp();
            // After exitApp, CommonUtils2.backToNegativeScreen is also called only when
            // isFromNegativeScreen is set.
            if (isFromNegativeScreen) {
                CommonUtils2.backToNegativeScreen();
            }
        }
    }

    @Override
    public void onResume() {
        Logger2.Companion.i("CampaignActivity", "onResume");
        super.onResume();
        if (webView != null) {
            // WebView JavaScript timers are resumed each time the activity returns, and paused is
            // cleared so share-money answers are acted on again.
            webView.resumeTimers();
        }
        paused = false;
    }

    @Override
    public void backToTop() {
        Logger2.Companion.i("CampaignActivity", "backToTop");
        super.backToTop();
        // Scrolling to the top is skipped while an activity dialog is showing.
        if (!mActivityDialogIsShow) {
            if (webView != null) {
                webView.scrollTo(0, 0);
            }
        }
    }

    @Override
    public void onPause() {
        Logger2.Companion.i("CampaignActivity", "onPause");
        super.onPause();
        // Set after super.onPause; answers arriving from now until onResume are dropped.
        paused = true;
    }

    @Override
    public void onDestroy() {
        Logger2.Companion.i("CampaignActivity", "onDestroy");
        super.onDestroy();
        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled()) {
                shareBitmap = null;
            }
        }
        // Pending handler messages are removed before the WebView is destroyed, so no queued
        // message 15 is handled afterwards; EventBus is unregistered to match onCreate.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        ViewUtils.destroyWebViewAndRemove(webView);
        JallevioFrameworkApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        Logger2.Companion.i("CampaignActivity", "onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as for a cancelled request, is ignored; otherwise only the first
        // grant result decides between reopening the share dialog for the stored shareEntity and
        // showing the deny dialog for the request code.
        if (ArrayUtils.isEmpty(grantResults)) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showShare(shareEntity);
        } else {
            JallevioDialogs.showPermissionDenyDialogForPermission(context, requestCode, mActivityDialogOnDismissListener);
        }
    }

    private void disableFileAccess() {
        Logger2.Companion.i("CampaignActivity", "setAllowFileAccess");
        // Skipped when the WebView or its settings are null; otherwise plain file access and both
        // file-URL access switches are turned off.
        if (webView != null && webView.getSettings() != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
    }
}
