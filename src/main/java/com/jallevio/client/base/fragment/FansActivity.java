/*
 * Hosts one web page in a full-screen web view and handles its error panels, back navigation, file
 * picking, image saving and bus events. onCreate builds the page address from the intent, lets the
 * interceptor list end the screen early, then initView wires the views and web clients and calls
 * loadUrl. loadUrl checks the network on a pool thread and posts message 15 to FansHandler.
 * FansHandler hands it to dispatchMessage on the main thread, and loadWebview then either shows a
 * native error panel or loads the page. The back key goes through handleBackPress and checkFinish,
 * and file-chooser callbacks are stored by the setters until onActivityResult answers them.
 */
package com.jallevio.client.base.fragment;

import com.jallevio.client.framework.utils2.ImageUtils;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseBlankActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.entity.AlarmParamEntity;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.service.WebViewManagerForFans;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BundleReader;
import unnamed.WebViewHandler;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import unnamed.LocaleContextWrapper;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.FilterUtil;
import unnamed.ArrayUtils;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.UploadUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.BottomSaveImgDialog;
import unnamed.JallevioDialogHelper;
import com.jallevio.client.framework.web.IUrlIntercepter;
import com.jallevio.client.framework.web.UrlIntercepterUtils;
import com.jallevio.client.common.entities.WebShowProgressEvent;
import unnamed.FileUploadCallbackHost;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.MemberPointUrlHandler;
import unnamed.RealNameInterceptor;
import unnamed.ContextUrlHandler;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.web.WebViewUtils;

/**
 * Reached through the router path below. The activity reads its page address from the "url" intent
 * extra and an optional "alarm_paramers" extra.
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/common/FansActivity")
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class FansActivity extends BaseBlankActivity implements View.OnClickListener, FileUploadCallbackHost {
    // Looked up in initView, which runs only if onCreate does not finish early, so handleBackPress
    // and the event handlers check it for null before use.
    private JallevioWebView webView;
    // Static, so it is shared by every instance: onCreate sets it true and onDestroy sets it
    // false, whichever instance runs them.
    private static boolean showing = false;
    private ImageButton backButton;
    // Starts as the address built in onCreate, but loadWebview overwrites it with whatever message
    // 15 carried, which can be the offline asset page.
    private String url;
    private Context context;
    // A FansHandler created on the main thread in initView, so messages from the pool thread in
    // loadUrl and from the web clients end up in dispatchMessage on the main thread.
    private Handler handler;
    private ProgressBar progressBar;
    // Single-Uri file callback used when Constants.sdkInt is below Lollipop; onActivityResult
    // answers it once and then clears it.
    private ValueCallback<Uri> uploadMsgBelow5;
    // Uri-array file callback used on Lollipop and later; onActivityResult answers it once and
    // clears it so a later result cannot reach a stale chooser.
    private ValueCallback<Uri[]> uploadMsgUp5;
    // Clickable panel shown over the error states; tapping it reloads reloadUrl.
    private LinearLayout refreshLayout;
    private TextView refreshText;
    private TextView networkErrorText;
    private RelativeLayout serverErrorLayout;
    // Filled in onCreate, used there to decide whether to finish at once, and then handed to the
    // web view in initView.
    private List<IUrlIntercepter> interceptors;
    // Kept from bus event 140 so that a storage grant for request code 1001 can retry the save
    // with the same address.
    private String pendingImageUrl;
    // Snapshot of the address as built in onCreate. It is kept apart from url because loadWebview
    // can replace url with the offline asset path, and a refresh must reload the real page.
    private String reloadUrl;
    public FansActivity() {
        super();
        Logger2.LOG.info("FansActivity", "FansActivity");
    }

    // Overwrites the static flag for every instance, not just this one.
    public static void setShowing(boolean isShow) {
        Logger2.LOG.info("FansActivity", "setShowing");
        showing = isShow;
    }

    // Reached through message 3. The scene must arrive as a String in obj, and any other obj is
    // ignored. Page code 5 is the same value that onEvent(LoginError) compares and that loadUrl
    // records.
    private void handleLoginCallBack(Message message) {
        Logger2.LOG.info("FansActivity", "doLoginCallBack");
        if (message == null) {
            return;
        }
        if (message.obj instanceof String) {
            String loginScene = (String) message.obj;
            LoginComponentUtils.login(context, 5, webView, loginScene);
        }
    }

    private void loadUrl(final String url) {
        Logger2.LOG.info("FansActivity", "loadUrl");
        handler.sendEmptyMessage(23);

        JallevioThreadPool.submit(new Runnable() {
            @Override public void run() {
                try {
                    String targetUrl = url;
                    // When offline, the page is swapped for the bundled net-error asset, which
                    // loadWebview recognises and turns into the native panel instead of loading
                    // it.
                    if (!BaseUtils.isNetworkAvailable(context)) {
                        Logger2.LOG.warn("NoActionbarActivity    loadUrl   ", "NET_ERROR_URL");
                        targetUrl = "file:///android_asset/htmlResources/netError.html";
                    }

                    Message message = new Message();
                    message.what = 15;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", targetUrl);
                    message.setData(bundle);
                    handler.sendMessage(message);
                    // Records the requested address, not the possibly substituted asset path.
                    BaseUtils.recordPageUrl(5, url);
                } catch (RuntimeException e) {
                    Logger2.LOG.error("NoActionbarActivity", "error" + e.getMessage());
                } catch (Exception e) {
                    Logger2.LOG.warn("NoActionbarActivity", "com.jallevio.client.base.fragment.FansActivity.loadUrl");
                }
            }
        });
    }

    public static boolean isShowing() {
        Logger2.LOG.info("FansActivity", "isShowing");
        return showing;
    }

    // Needs onCreate to have set url, context, backButton and interceptors first. backButton is
    // clicked here, and the interceptor list and url are consumed.
    @SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" })
    private void initView() {
        Logger2.LOG.info("FansActivity", "init");
        ViewUtils.setLandscapeOrientation(this, isPad());
        // The instanceof checks leave these fields null when the layout has no matching view of
        // that type.
        if (findViewById(R.id.honor_channel_network_error) instanceof TextView) {
            networkErrorText = findViewById(R.id.honor_channel_network_error);
        }
        if (findViewById(R.id.honor_channel_server_error) instanceof RelativeLayout) {
            serverErrorLayout = findViewById(R.id.honor_channel_server_error);
        }
        refreshText = findViewById(R.id.refresh);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnClickListener(this);
        progressBar = findViewById(R.id.progress_bar_head);

        webView = findViewById(R.id.fans_webview);
        backButton.setOnClickListener(this);
        // The handler must exist before the two manager instances below capture it, otherwise
        // their messages would have nowhere to go.
        handler = new FansHandler(this);
        webView.setIntercepters(interceptors);
        WebViewUtils conf = new WebViewUtils(this, webView);
        // Two separate WebViewManagerForFans objects supply the page client and the chrome client.
        // Both share this handler, and the chrome client also gets this activity as its
        // FileUploadCallbackHost.
        conf.setWebViewClient(new WebViewManagerForFans(context, handler).getWebViewClient());
        conf.setChromeClient(new WebViewManagerForFans(context, handler).getWebChromeClient(this));
        conf.setJsCallback(new WebViewHandler(this));
        conf.setupWebView();

        WebSettings settings = webView.getSettings();
        // Pinch zoom is turned on while the on-screen zoom buttons are hidden.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        loadUrl(url);
    }

    // Handles message 15 on the main thread and sends message 24 first. A null "url" returns
    // without changing any panel. The two bundled error addresses are never loaded into the web
    // view; each shows its native panel and hides the web view. Any other address is loaded and
    // all error views are hidden.
    private void loadWebview(Message message) {
        Logger2.LOG.info("FansActivity", "msgLoadWebview");
        try {
            handler.sendEmptyMessage(24);
            if (webView != null) {
                BundleReader reader = new BundleReader(message.getData());
                url = reader.getString("url");
                if (url == null) {
                    return;
                }
                // Offline case: the refresh panel, network text and refresh text are shown, and
                // the server-error layout is hidden.
                if (url.equals("file:///android_asset/htmlResources/netError.html")) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    networkErrorText.setVisibility(View.VISIBLE);
                    refreshText.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    serverErrorLayout.setVisibility(View.GONE);

                } else if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    serverErrorLayout.setVisibility(View.VISIBLE);
                    refreshText.setVisibility(View.VISIBLE);
                    networkErrorText.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                } else {
                    webView.loadUrl(url);
                    networkErrorText.setVisibility(View.GONE);
                    serverErrorLayout.setVisibility(View.GONE);
                    refreshText.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        } catch (RuntimeException e) {
            Logger2.LOG.error("NoActionbarActivity", "error" + e.getMessage());
        } catch (Exception e) {
            Logger2.LOG.error("NoActionbarActivity", "FansActivity load webview error : com.jallevio.client.base.fragment.FansActivity.msgLoadWebview");
        }
    }

    // Back-key logic, taken in order. A missing web view posts a refresh event and finishes. A
    // missing history just finishes. checkFinish may finish the screen for special pages or empty
    // history. Otherwise the web view steps back through its history, and any exception posts a
    // refresh event and finishes.
    private void handleBackPress() {
        Logger2.LOG.info("FansActivity", "onReturn");
        Logger2.LOG.info("NoActionbarActivity", "onReturn");
        try {
            if (null == webView) {
                Logger2.LOG.error("NoActionbarActivity", "null == wbView");
                UserCenterRefreshEvent userCenterRefreshEvent = new UserCenterRefreshEvent();
                EventBus.getDefault().post(userCenterRefreshEvent);
                finish();
                return;
            }
            Logger2.LOG.info("NoActionbarActivity", "onReturn111");
            WebBackForwardList webList = webView.copyBackForwardList();
            if (webList == null) {
                finish();
                return;
            }
            // checkFinish returns false only when the web view can go back, so past this point
            // some history exists.
            if (checkFinish()) {
                Logger2.LOG.info("NoActionbarActivity", "onReturn3");
                return;
            }
            // The step count from the history decides how far to jump. Example: step 3 with
            // canGoBackOrForward(-3) true moves back three entries. If that jump is impossible,
            // the cache is cleared, a refresh is posted and the screen finishes. Step 1 is a plain
            // goBack.
            int step = WebViewUtils.getBackStepCount(webList);
            Logger2.LOG.info("NoActionbarActivity", "step = " + step);
            if (1 != step) {
                Logger2.LOG.info("NoActionbarActivity", "step = " + step + webView.canGoBackOrForward(-step));
                if (webView.canGoBackOrForward(-step)) {
                    webView.goBackOrForward(-step);
                } else {
                    webView.clearCache(true);
                    UserCenterRefreshEvent userCenterRefreshEvent = new UserCenterRefreshEvent();
                    EventBus.getDefault().post(userCenterRefreshEvent);
                    finish();
                }
            } else if (webView.canGoBack()) {
                webView.goBack();
            }
        } catch (Exception e) {
            Logger2.LOG.warn("NoActionbarActivity", "onReturn fail");
            UserCenterRefreshEvent userCenterRefreshEvent = new UserCenterRefreshEvent();
            EventBus.getDefault().post(userCenterRefreshEvent);
            finish();
        }
    }

    // Opens a system chooser for openable image content. Request code 2 is the only code
    // onActivityResult treats as a successful pick.
    private void startFileChooser() {
        Logger2.LOG.info("FansActivity", "startActivityForFileChoose");
        Intent fileChoose = new Intent(Intent.ACTION_GET_CONTENT);
        fileChoose.addCategory(Intent.CATEGORY_OPENABLE);
        fileChoose.setType("image/*");
        ActivitySkipUtils.startActivityForResultSafely(this, Intent.createChooser(fileChoose, "完成操作需要使用"), 2);
    }

    private void showChooseDialog() {
        Logger2.LOG.info("FansActivity", "showChooseDialog");
        startFileChooser();
    }

    // Returns true after finishing the screen in every branch except the one where the web view
    // can go back. The title, with null treated as empty, is tested first against the pay list and
    // then, with the current address, as a system-message page. Both of those routes clear the
    // cache, navigate to "/home/main" with the same flag, and send tab event 18 or 19. Only the
    // pay branch also posts a user-centre refresh. A server-error page or an empty history clears
    // the cache and posts a refresh before finishing.
    private boolean checkFinish() {
        Logger2.LOG.info("FansActivity", "checkFinish");
        String title = webView.getTitle();
        if (title == null) {
            title = "";
        }
        if (FilterUtil.isInPayUrlList(title)) {
            webView.clearCache(true);
            VMPostcard vmPostcard = new VMPostcard("/home/main");
            vmPostcard.addFlag(67108864);
            VMRouter.navigation(this, vmPostcard);
            UserCenterRefreshEvent userCenterRefreshEvent = new UserCenterRefreshEvent();
            EventBus.getDefault().post(userCenterRefreshEvent);
            new TabShowEventEntity(18).sendToTarget();
        } else if (FilterUtil.isSysMsgUrl(title, webView.getUrl())) {
            Logger2.LOG.error("NoActionbarActivity", "isBackToMine");
            webView.clearCache(true);
            VMPostcard vmPostcard = new VMPostcard("/home/main");
            vmPostcard.addFlag(67108864);
            VMRouter.navigation(this, vmPostcard);
            new TabShowEventEntity(19).sendToTarget();
        } else if ((webView.getUrl() != null)
                && webView.getUrl().equals("file:///android_asset/htmlResources/serverError.html")) {
            UserCenterRefreshEvent userCenterRefreshEvent;
            webView.clearCache(true);
            userCenterRefreshEvent = new UserCenterRefreshEvent();
            EventBus.getDefault().post(userCenterRefreshEvent);
        } else if (webView.canGoBack()) {
            return false;
        } else {
            webView.clearCache(true);
            UserCenterRefreshEvent userCenterRefreshEvent = new UserCenterRefreshEvent();
            EventBus.getDefault().post(userCenterRefreshEvent);
        }
        finish();
        return true;
    }

    /**
     * handle msg
     *
     * @param message message
     */
    void dispatchMessage(Message message) {
        Logger2.LOG.info("FansActivity", "handleMsg");
        if (message == null) {
            return;
        }
        // Codes 4, 5 and any unlisted value are ignored. Code 1 shows the offline panel directly
        // without a load, and code 15 goes through loadWebview.
        switch (message.what) {
            case 4:
                break;
            case 5:
                break;
            case 3:
                handleLoginCallBack(message);
                break;
            case 1:
                refreshLayout.setVisibility(View.VISIBLE);
                networkErrorText.setVisibility(View.VISIBLE);
                refreshText.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                serverErrorLayout.setVisibility(View.GONE);
                break;
            case 15:
                loadWebview(message);
                break;
            case 6:
                // Request code 0 is the one onRequestPermissionsResult treats as the chooser case,
                // so a storage grant arriving later still opens the chooser.
                if (PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
                    showChooseDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * the setter of uploadMsgBelow5
     *
     * @param uploadMsgBelow5 uploadMsgBelow5
     */
    @Override
    public void setUploadMsgBelow5(ValueCallback<Uri> uploadMsgBelow5) {
        Logger2.LOG.info("FansActivity", "setUpLoadMsgBelow5");
        this.uploadMsgBelow5 = uploadMsgBelow5;
    }

    /**
     * download and save img
     *
     * @param imageUrl imageUrl
     */
    public void downloadAndSaveImg(String imageUrl) {
        // After onCreate, context is this activity, so the instanceof test passes. Request code
        // 1001 pairs with onRequestPermissionsResult, which retries with pendingImageUrl once
        // storage is granted.
        Logger2.LOG.info("FansActivity", "downloadAndSaveImg");
        if (context instanceof Activity) {
            boolean canDownload =
                    PermissionUtils.checkPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            1001);
            if (!canDownload) {
                return;
            }
            ImageUtils.saveImageToDir(imageUrl, Utils.getCameraSavePath(this.context));
        }
    }

    /**
     * judge the device is pad
     *
     * @return true if pad else false
     */
    public boolean isPad() {
        Logger2.LOG.info("FansActivity", "isPad");
        // Used by initView to set the screen orientation.
        return CommonUtils2.isPad(this);
    }

    /**
     * the setter of uploadMsgUp5
     *
     * @param uploadMsgUp5 uploadMsgUp5
     */
    @Override
    public void setUploadMsgUp5(ValueCallback<Uri[]> uploadMsgUp5) {
        Logger2.LOG.info("FansActivity", "setUpLoadMsgUp5");
        this.uploadMsgUp5 = uploadMsgUp5;
    }

    /**
     * scroll the web page to the top
     */
    @Override
    public void backToTop() {
        // Leaves the page where it is while an activity dialog is showing, and then only if the
        // web view exists.
        Logger2.LOG.info("FansActivity", "backToTop");
        super.backToTop();
        if (!mActivityDialogIsShow && webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    @Override
    public Intent getIntent() {
        Logger2.LOG.info("FansActivity", "getIntent");
        // Each call wraps the platform intent in a new SafeIntent, so the extras read in onCreate
        // go through the wrapper.
        return new SafeIntent(super.getIntent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picks the callback by Constants.sdkInt. The pending callback is always answered unless
        // it is null: with the picked Uri after RESULT_OK for request code 2, otherwise with null,
        // which tells the web view nothing was picked. Example: a pick returning no data intent
        // yields an array holding one null. The field is cleared afterwards so each chooser gets
        // exactly one answer.
        Logger2.LOG.info("FansActivity", "onActivityResult");
        if (Constants.sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            if (uploadMsgUp5 == null) {
                return;
            } else if (Activity.RESULT_OK == resultCode
                    && 2 == requestCode) {
                Uri[] result;
                try {
                    Intent intent = data;
                    result = new Uri[] { intent == null ? null : intent.getData() };
                } catch (Exception e) {
                    Logger2.LOG.warn("NoActionbarActivity", e.getMessage());
                    result = null;
                }
                uploadMsgUp5.onReceiveValue(result);
            } else {
                uploadMsgUp5.onReceiveValue(null);
            }
            // Clearing here means a second result cannot reach a chooser that has already been
            // answered.
            uploadMsgUp5 = null;
        } else {
            if (uploadMsgBelow5 == null) {
                return;
            }
            if (Activity.RESULT_OK == resultCode && 2 == requestCode) {
                try {
                    Intent intent = data;
                    Uri contentUri = intent == null ? null : intent.getData();
                    uploadMsgBelow5.onReceiveValue(contentUri);
                } catch (Exception e) {
                    Logger2.LOG.warn("NoActionbarActivity", e.getMessage());
                }
            } else {
                uploadMsgBelow5.onReceiveValue(null);
            }
            // Same clearing rule for the single-Uri callback used on older platforms.
            uploadMsgBelow5 = null;
        }
    }

    @Override
    public void onClick(View view) {
        // The back-home button finishes directly without walking history, unlike the back key.
        // Refresh hides the panel, shows the web view again and reloads from reloadUrl, never from
        // url, which may hold an error asset path.
        Logger2.LOG.info("FansActivity", "onClick");
        int id = view.getId();
        if (id == R.id.back_home) {
            finish();
        } else if (id == R.id.refresh_layout) {
            refreshLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            loadUrl(reloadUrl);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page monitor aspect runs before anything else, using the static part built in
        // initStaticParts.
        PageMonitorAspect.aspectOf().beforeBaseBlankActivityOnCreate(Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState));
        Logger2.LOG.info("FansActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fans_view);
        showing = true;
        context = this;
        // Registered before any early finish, and onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Found before initView, which attaches the click listener, and before the alarm branch,
        // which may hide it.
        backButton = findViewById(R.id.back_home);
        url = getIntent().getStringExtra("url");
        interceptors = new ArrayList<IUrlIntercepter>(1);

        interceptors.add(new RealNameInterceptor(this));
        interceptors.add(new MemberPointUrlHandler(this));
        interceptors.add(new ContextUrlHandler(this));

        // If any interceptor takes the start address, the screen finishes before initView, so
        // handler and webView stay null. onDestroy checks handler for that reason.
        if (UrlIntercepterUtils.checkIntercept(interceptors, url)) {
            finish();
            return;
        }
        String alarmParams = getIntent().getStringExtra("alarm_paramers");
        if (url != null) {
            if (url.contains("?")) {
                url = getIntent().getStringExtra("url") + "&" + URLConstants.clientVersionParam;
            } else {
                url = getIntent().getStringExtra("url") + "?" + URLConstants.clientVersionParam;
            }
        }
        // Alarm parameters are always joined with "&", relying on the "?" added above. The back
        // button is hidden, so the back key, handled by handleBackPress, remains the way out.
        if (!TextUtils.isEmpty(alarmParams)) {
            url = url + "&" + alarmParams;
            backButton.setVisibility(View.GONE);
        }
        // Taken after all parameters are appended, so a refresh repeats the full address.
        reloadUrl=url;
        initView();
    }

    @Override
    public void onDestroy() {
        // The aspect is notified before the base teardown.
        PageMonitorAspect.aspectOf().beforeBaseBlankActivityOnDestroy(Factory.makeJP(onDestroyStaticPart, this, this));
        Logger2.LOG.info("FansActivity", "onDestroy");
        super.onDestroy();
        if (handler != null) {
            // Drops queued messages so a late message 15 from the pool thread cannot touch views
            // after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        showing = false;
        EventBus.getDefault().unregister(this);
        LocaleContextWrapper.unregister(this);
        ViewUtils.destroyWebViewAndRemove(webView);
    }

    /**
     * message event
     *
     * @param message message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // Every Message posted on the bus reaches this method. Code 140 remembers the image
        // address and opens the save dialog. Code 166 takes obj.toString() as a coupon batch code
        // and opens the coupon page. Other codes are ignored.
        Logger2.LOG.info("FansActivity", "onEvent");
        switch (message.what) {
            case 140:
                if (message.obj instanceof String) {
                    pendingImageUrl = (String) message.obj;
                    new BottomSaveImgDialog(this, pendingImageUrl, mActivityDialogOnDismissListener).show();
                }
                break;
            case 166:
                String couponCode = message.obj.toString();
                VMPostcard vmPostcard = new VMPostcard("/product/coupon");
                vmPostcard.withString("couponBatchCode", couponCode);
                VMRouter.navigation(context, vmPostcard);
                break;
            default:
                break;
        }
    }

    /**
     * web page progress event
     *
     * @param refreshEvent refreshEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebShowProgressEvent refreshEvent) {
        Logger2.LOG.info("FansActivity", "onEvent");
        // Progress events are filtered by web view identity, so progress from any other web view
        // posting on the bus does not move this bar.
        if (null != refreshEvent && null != refreshEvent.getWebView()
                && refreshEvent.getWebView().equals(webView)) {
            ViewUtils.updateProgressBar(progressBar, refreshEvent.getProgress());
        }
    }

    /**
     * AlarmParamEntity
     *
     * @param alarmParamEntity alarmParamEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmParamEntity alarmParamEntity) {
        // Closes the screen when the alarm is reported as no longer shown.
        Logger2.LOG.info("FansActivity", "onEvent");
        Logger2.LOG.info("NoActionbarActivity", "AlarmParamEntity Close");
        if (null != alarmParamEntity) {
            if (!alarmParamEntity.isShowAlarm()) {
                finish();
            }
        }
    }

    /**
     * login event
     *
     * @param loginError loginError
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError loginError) {
        // Closes only when the login error names page code 5, the code this screen passes to the
        // login component.
        Logger2.LOG.info("FansActivity", "onEvent");
        Logger2.LOG.info("NoActionbarActivity", "AlarmParamEntity Close");
        if (null != loginError) {
            if (loginError.getCurrentPage() == 5) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, so the default finish never runs and handleBackPress
        // decides between history navigation and closing.
        Logger2.LOG.info("FansActivity", "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        Logger2.LOG.info("FansActivity", "onPause");
        super.onPause();
        HiAnalyticsControl.pauseAnalytics(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // An empty grant array returns before the base class sees the result, and only the first
        // grant is checked. Code 0 opens the chooser on grant; on denial it shows the deny dialog
        // and cancels any pending upload callbacks. Code 1001 retries the image save or shows a
        // failure toast. Any other code opens the chooser on grant or shows the deny dialog.
        Logger2.LOG.info("FansActivity", "onRequestPermissionsResult");
        if (ArrayUtils.isEmpty(grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showChooseDialog();
            } else {
                JallevioDialogHelper.showPermissionDenyById(this, requestCode, mActivityDialogOnDismissListener);
                UploadUtils.cancelFileChoose(uploadMsgUp5, uploadMsgBelow5);
            }
        } else if (requestCode == 1001) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingImageUrl != null) {
                    downloadAndSaveImg(pendingImageUrl);
                }
            } else {
                ToastUtils.getInstance().showToast(this, getString(R.string.share_save_fail));
            }
        } else {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startFileChooser();
            } else {
                JallevioDialogHelper.showPermissionDenyById(context, requestCode, mActivityDialogOnDismissListener);
            }
        }
    }

    @Override
    public void onResume() {
        Logger2.LOG.info("FansActivity", "onResume");
        super.onResume();
        HiAnalyticsControl.resumeAnalytics(context);
        // Timers are resumed only once the web view exists, since an early finish in onCreate
        // leaves it null.
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    // Holds the activity weakly so queued messages do not keep a destroyed screen in memory. Once
    // the activity has been collected, messages are silently dropped.
    public static class FansHandler extends Handler{
        WeakReference<FansActivity> activityRef;

        FansHandler(FansActivity context) {
            super();
            Logger2.LOG.info("FansActivity$FansHandler", "FansActivity$FansHandler");
            this.activityRef = new WeakReference<FansActivity>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger2.LOG.info("FansActivity$FansHandler", "handleMessage");
            FansActivity context = activityRef.get();
            if (context != null) {
                context.dispatchMessage(msg);
            }
        }
    }
    static {
        // Runs once when the class loads, before any instance exists, so onCreate and onDestroy
        // always find their static parts.
        initStaticParts();
    }
    private static JoinPoint.StaticPart onCreateStaticPart;
    private static JoinPoint.StaticPart onDestroyStaticPart;
    // Builds one join-point description per monitored method, naming the method, its owner class,
    // parameter type and name, and return type. onCreate and onDestroy pass these to the page
    // monitor aspect.
    private static void initStaticParts() {
        Factory factory = new Factory("FansActivity.java", FansActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.base.fragment.FansActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.base.fragment.FansActivity", "", "", "", "void"), 0);
    }
}
