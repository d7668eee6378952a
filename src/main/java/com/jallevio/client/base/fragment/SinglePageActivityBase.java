/*
 * Drives a single-page WebView screen: it loads URLs into a JallevioWebView, changes the action
 * bar's buttons, icons, title size and visibility by URL, shows local error pages, and reacts to
 * activity results, handler messages and local broadcasts. Navigation runs loadUrl, then
 * loadWebView, then loadUrlInternal, which records currentUrl, applies error-page and cookie
 * handling and finally calls webView.loadUrl; many methods answer the page by loading
 * "javascript:" URLs. Payment and share flows share the state in shareEntity, orderCode, totalFee
 * and miniProgramShare: getShareInfo, parseOrderInfo and handleMiniProgramShare fill it, and
 * onEvent, onShareResp and the bitmap callbacks consume it. initPresenters must run before
 * loadUrl, initWebView or the action-bar methods, because those dereference the helper objects it
 * creates.
 */
package com.jallevio.client.base.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.jallevio.data.bean.QueryFinishPayShareResp;
import com.huawei.jallevio.data.manager.PayManager;
import com.jallevio.client.R;
import com.jallevio.client.address.event.BaseLocationEvent;
import com.jallevio.client.base.entities.H5DialogInfo;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.MiniProgramShareEntity;
import com.huawei.jallevio.data.bean.RefreshMyOrderNumEvent;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.jallevio.client.framework.manager.ContactsManager;
import com.huawei.jallevio.data.bean.PaymentShare;
import com.jallevio.client.framework.share.ShareActivityListConfig;
import com.jallevio.client.framework.share.ShareActivityListConfigRsp;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.login.utils.VerifyLoginSecUtils;
import com.jallevio.client.pay.alipay.PayResult;
import com.jallevio.client.pay.fragment.CmblifeActivity;
import com.jallevio.client.pay.fragment.PaySuccessfulActivity;
import com.jallevio.client.service.SinglePageWebChromeClient;
import com.jallevio.client.service.SinglePageWebViewClient;
import com.jallevio.client.service.WebViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.H5PageMonitor;
import unnamed.JsStringUtils;
import com.jallevio.client.base.location.LocationBean;
import com.jallevio.client.base.location.LocationListener;
import unnamed.CmblifeUtils;
import unnamed.BitmapCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.UploadUtils;
import unnamed.PageUtils;
import unnamed.AndroidVersion;
import unnamed.ImageLoader;
import unnamed.ActivityCleaner;
import unnamed.UriUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ShareDismissCallback;
import com.jallevio.client.framework.callback.CallBackInterface;
import unnamed.JallevioDialogHelper;
import unnamed.AppServerUrlRouter;
import com.jallevio.client.framework.utils2.StoreLocationHelper;
import unnamed.AppUtils3;
import unnamed.UrlDispatcher;
import unnamed.RequestCallback;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.utils2.URLUtils;
import unnamed.LoginComponentUtils;
import unnamed.UrlWhitelist;
import unnamed.BundleReader;
import unnamed.SinglePageHandler;
import com.jallevio.client.framework.utils.WebViewPageUtils;
import unnamed.ShareManager;
import unnamed.ViewUtils3;
import unnamed.LoginUtils;
import unnamed.StringCodec;
import com.jallevio.client.framework.web.WebViewUtils;
import unnamed.VideoUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.LocationListenerDefaults;
import unnamed.LogManager;

/**
 * 单页基础顶层类
 */
@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
public class SinglePageActivityBase extends BaseActivity
    implements SinglePageWebChromeClient.VideoListener, ShareDismissCallback {
    /**
     * title.
     */
    public String pageTitle = "";
    /**
     * url.
     */
    public String pageUrl = "";
    /**
     * 主view
     */
    public View mainView;
    /**
     * 加载布局
     */
    public LinearLayout loadingLayout;
    /**
     * 加载错误布局
     */
    public LinearLayout errorLayout;
    /**
     * 错误文本.
     */
    public TextView errorTextView;
    /**
     * 是否组合购信息页.
     */
    public boolean isCombInfoPage = false;
    /**
     * 分享实体
     */
    public ShareEntity shareEntity = new ShareEntity();
    /**
     * 订单价格
     */
    public String totalFee = "";
    /**
     * 上下文
     */
    public Context context;
    /**
     * 进度条加载动画
     */
    public Dialog progressDialog;
    /**
     * 是否从优惠券进入商品连接页面
     */
    public boolean isCouponStart = false;
    /**
     * 是否操作栏已重置.
     */
    public boolean isActionBarReset = false;
    /**
     * 服务器繁忙文本控件
     */
    public TextView serverBusyText = null;
    /**
     * 重试页面控件.
     */
    public TextView retryView = null;
    /**
     * 关闭页面的标记
     */
    public boolean isDestroyed = false;
    // Stack of dialogs the page has reported as open, created lazily by addH5Dialog;
    // checkH5Dialogs reads it from the last entry backwards, so the most recently added dialog
    // gets the back press first.
    public List<H5DialogInfo> h5DialogList;
    // Set to false here; no method in this class reads or writes it.
    public boolean isShareEnabled = false;
    // Request code that handleOtherActivityResult routes to SinglePageHelper.handleScanResult.
    private static final int RESPONSE_CODE_10002 = 10002;
    public RelativeLayout rootLayout;

    // Value of the "needreturn" query parameter of the launch URL, taken in parseIntent after the
    // URL has been resolved.
    public String needReturnParam;
    /**
     * 小程序分享实体.
     */
    public MiniProgramShareEntity miniProgramShare;
    /**
     * 小程序标记
     */
    public String applets;
    public int activityResultCode = -1;
    /**
     * 在线启动开关
     */
    public boolean isOnlineStart = false;

    /**
     * 上一页的url
     */
    public String lastBackUrl = "";

    /**
     * 单页面webView组件
     */
    public JallevioWebView webView;
    /**
     * 自定义webView客户端
     */
    public SinglePageWebChromeClient webChromeClient;
    /**
     * 是否正在显示自定义全屏View.
     */
    public boolean isCustomViewShown = false;
    /**
     * 自定义全屏View的容器.
     */
    public FrameLayout customViewContainer;
    public WebChromeClient.CustomViewCallback customViewCallback;
    // Page name derived from the launch URL in parseIntent; when it is not blank, setTitle shows
    // it in place of whatever title the page asks for.
    public String defaultTitle;
    public boolean isNewSearch = false;
    /**
     * 定位时是否显示遮罩.
     */
    public boolean isMaskEnabled = true;
    // Set by getShareInfo from the "order_code" field, then used by checkShareGift for the query
    // and by onEvent to stamp shareEntity.
    public String orderCode;
    /**
     * url跳转管理
     */
    public WebViewManager webViewManager;
    /**
     * 是否从系统消息打开
     */
    public boolean isSystemMessageOpen = false;
    /**
     * 是否是支付重试.
     */
    public boolean isPayRetry = false;
    // Target that onPageError loads and that the error-layout click listener reloads; it stays
    // null until a caller assigns it.
    public String errorRedirectUrl;
    // False while a loading overlay is up; markShareFinished sets it true and loadUrl resets it to
    // false when it shows loadingLayout.
    public boolean isShareFinished = false;
    /**
     * URL工具类控制器
     */
    public UrlWhitelist urlChecker;
    /**
     * 定位助手类
     */
    public SinglePageLocationPlugin locationHelper;
    /**
     * webview的拦截管理器
     */
    public UrlDispatcher interceptorManager;
    /**
     * 支付后dialog的管理器
     */
    public SinglePageDialogPlugin payDialogManager;
    /**
     * 活动处理单页面的结果的管理器
     */
    public SinglePagePicUploader activityResultHandler;
    /**
     * HTML与原生交互的handler
     */
    public SinglePageHandler nativeBridge;
    /**
     * 分享处理管理器
     */
    public ShareManager shareConfigHolder;
    /**
     * webView的监控
     */
    public H5PageMonitor h5PageMonitor;

    public StoreLocationHelper miscManager;

    // Storage read for the encrypted "uid" in checkLoginRedirect and handed to the action-bar and
    // cookie helpers.
    public SharedPerformanceManager userStorage;
    // Used only by checkShareGift to query the share offer after payment.
    public PayManager payManager;
    // Receives the WebView height in initPopHeight; it must be assigned before that runnable runs.
    public BaseLocationEvent locationEvent;
    // Passed to SinglePageHelper.openRewardBox on every onPageRefresh call.
    public boolean isNeedRefresh;
    public boolean isWaitingLoad;
    // URL of the page being shown; set first from the launch intent in parseIntent and then by
    // loadWebView on every load, so the URL checks in loadUrl, onBackKey and handleBack use the
    // previous load's value until the new one is recorded.
    public String currentUrl;

    /**
     * 关闭页面及分享结果的广播接收器
     */
    public BroadcastReceiver finishReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // Broadcasts are dropped once the context is gone; the two actions are checked
            // separately, so each matching intent runs only its own branch.
            if (!SinglePageActivityBase.this.isViewDetached() && intent != null) {
                if ("com.jallevio.client.broadcast.FINISH_ACTIVITY".equals(intent.getAction())) {
                    SinglePageActivityBase.this.finish();
                }
                if ("com.jallevio.client.broadcast.SHARE_RESP".equals(intent.getAction())) {
                    SinglePageActivityBase.this.onShareResp();
                }
            }
        }
    };

    // Dispatches results of activities started from this page by request code; codes not matched
    // here fall through to handleOtherActivityResult.
    public void handleActivityResult(int requestCode,int resultCode,Intent data){
        switch (requestCode) {
            case 1:
                // From API 21 the WebView file chooser hands over a multi-file callback, older
                // versions a single-file one; each is cleared after use so the next chooser
                // request starts with a fresh callback and a stale one is not answered twice.
                if (AndroidVersion.sdkInt >= 21){
                    UploadUtils.onFileChooseResultMulti(this, resultCode, data, webChromeClient.getFilePathCallback());
                    webChromeClient.setFilePathCallback(null);
                }else{
                    UploadUtils.onFileChooseResult(this, resultCode, data, webChromeClient.getUploadFile());
                    webChromeClient.setUploadFile(null);
                }
                break;
            case 4:
                // -1 equals Activity.RESULT_OK, so a cancelled contact picker leaves the page
                // untouched.
                if (-1 == resultCode) {
                    handleContactResult(data);
                }
                break;
            case 665:
                if (webView != null) {
                    webView.reload();
                }
                break;
            default:
                handleOtherActivityResult(requestCode,resultCode,data);
                break;
        }
    }

    // Second dispatch table for request codes; anything unknown is only logged.
    public void handleOtherActivityResult(int requestCode,int resultCode,Intent data){
        switch (requestCode) {
            case 227:
                activityResultHandler.handleImageResult(data, resultCode, webView, webChromeClient);
                break;
            case 243:
                VerifyLoginSecUtils.getInstance().onActivityResult(this, resultCode, data, webView);
                break;
            case 7001:
                SinglePageHelper.openRewardBoxIfOk(resultCode, true, webView);
                break;
            case RESPONSE_CODE_10002:
                SinglePageHelper.handleScanResult(this, data, webView);
                break;
            default:
                LogManager.Companion.info("BaseActivity", "------activityResultEnd");
        }
    }

    // Reads the picked contact and, only when the helper returns exactly two strings and the
    // WebView shows the home page, passes both to the page's setUserInfoFromApk function, each
    // escaped for a single-quoted JavaScript string. Any failure, including a null intent, is
    // caught and logged.
    public void handleContactResult(Intent intent){
        try {
            Uri contactData = intent.getData();
            String[] infos = ContactsManager.getPhoneContacts(contactData, this);
            if (2 == infos.length && isHomeUrl()) {
                webView.loadUrl("javascript:ecWap.address.setUserInfoFromApk('" + JsStringUtils.escapeJs(infos[0])
                    + "','" + JsStringUtils.escapeJs(infos[1]) + "')", true);
            }
        } catch (Exception exception) {
            LogManager.Companion.debug("BaseActivity", "Exception");
        }
    }

    // Called from the WebView's load-finish callback; it leaves when there is no action bar, the
    // activity is finishing or the URL is blank, and otherwise moves the title-size update onto
    // the UI thread through applyActionBarMode.
    public void refreshActionBar(final String url){
        if (mJallevioActionBar == null || isFinishing() || BaseUtils.isBlankString(url)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SinglePageActivityBase.applyActionBarMode(SinglePageActivityBase.this, url);
            }
        });
    }

    // Order-related URLs get the fixed dp title size; every other URL restores the default size.
    public final void updateActionBarMode(String url){
        if (mJallevioActionBar == null || BaseUtils.isBlankString(url)) {
            return;
        }
        if (SinglePageHelper.isOrderRelatedUrl(url)) {
            mJallevioActionBar.setLeftTitleSizeDp();
        } else {
            mJallevioActionBar.resetLeftTitleSize();
        }
    }

    // Registers with the local broadcast manager for the two actions finishReceiver handles;
    // unregisterReceivers undoes this.
    public void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jallevio.client.broadcast.FINISH_ACTIVITY");
        filter.addAction("com.jallevio.client.broadcast.SHARE_RESP");
        LocalBroadcastManager.getInstance(context).registerReceiver(finishReceiver, filter);
    }

    // Forced dark rendering is set on the WebView only from API 29; background colour, status bar
    // theme, the night-mode override and the action bar are updated on every version.
    public void setDarkMode(boolean isDarkMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webView.getSettings().setForceDark(isDarkMode ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }
        webView.setBackgroundColor(isDarkMode ? Color.BLACK : Color.WHITE);
        ViewUtils3.setStatusBarTheme(this, isDarkMode);
        ActivityCleaner.setNightModeOverride(isDarkMode);

        if (mJallevioActionBar != null) {
            mJallevioActionBar.resetLeftTitleSize();
            mJallevioActionBar.setAllImageTint(isDarkMode);
            mJallevioActionBar.setDarkMode(isDarkMode);
        }
    }

    // Enters full-screen video: keeps the screen on, hides the normal views and puts the page's
    // video view into customViewContainer. hideCustom must follow, since both flip the orientation
    // and the callback saved here is answered there.
    @Override
    public void showCustom(View view, WebChromeClient.CustomViewCallback callback) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isCustomViewShown = true;
        // The orientation flips only on devices that are neither flagged by
        // ViewUtils3.isSpecialDevice nor tablets; hideCustom uses the same test, so the two flips
        // cancel out.
        if (!ViewUtils3.isSpecialDevice(this) && !isPad()) {
            toggleOrientation();
        }
        mainView.setVisibility(View.GONE);
        mJallevioActionBar.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        customViewContainer.setVisibility(View.VISIBLE);
        customViewContainer.addView(view);
        customViewCallback = callback;
        VideoUtils.setFullScreenFlags(this);
        nativeBridge.setFullScreen(true, this);
    }

    @Override
    public void hideCustom() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isCustomViewShown = false;
        if (!ViewUtils3.isSpecialDevice(this) && !isPad()) {
            toggleOrientation();
        }
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        mainView.setVisibility(View.VISIBLE);
        mJallevioActionBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        customViewContainer.removeAllViews();
        customViewContainer.setVisibility(View.GONE);
        VideoUtils.setSystemUiFlags(this, 0);
        nativeBridge.setFullScreen(false, this);
    }

    public void setRushBuyPageScroll() {
        if (webView != null) {
            webView.loadUrl("javascript:setRushBuyPageScorll()", true);
        }
    }

    // Handles a dialog state message from the page. Example: dialogParam
    // {"show":true,"dialogName":"coupon"} with h5MethodName "closeCoupon" adds that pair to
    // h5DialogList, {"show":false,"dialogName":"coupon"} removes every entry named "coupon", and
    // JSON without "show" or without "dialogName" changes nothing.
    public void handleDialogMessage(Message msg) {
        BundleReader dataReader = new BundleReader(msg.getData());
        String dialog = dataReader.getString("dialogParam");
        if (BaseUtils.isBlankString(dialog)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(dialog);
            if (!jsonObject.has("show")) {
                return;
            }
            boolean isShow = jsonObject.getBoolean("show");
            boolean hasDialogName = jsonObject.has("dialogName");
            if (!isShow && hasDialogName) {
                removeH5Dialog(jsonObject.getString("dialogName"));
                return;
            }
            if (isShow && hasDialogName) {
                addH5Dialog(jsonObject.getString("dialogName"), dataReader.getString("h5MethodName"));
            }
        } catch (JSONException jsonException) {
            LogManager.logError("BaseActivity", "JSONException");
        }
    }

    // Handles a credit-pay result: closes the waiting dialog, shows the failed pay dialog when the
    // message has no payload, and otherwise sends the result to the page.
    public void handleCreditPayMessage(Message msg) {
        payDialogManager.dismissDefinedDialog(isViewDetached());
        if (msg.obj == null) {
            showPayDialog(false);
            return;
        }
        final String resultStr;
        // A Map payload is turned into PayResult's Gson string; any other payload type sends an
        // empty string to the page.
        if (msg.obj instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, String> map = (Map<String, String>) msg.obj;
            PayResult resultInfo = new PayResult(map);
            resultStr = resultInfo.getgson();
        } else {
            resultStr = "";
        }
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            // Posting queues the JavaScript call on the WebView's thread after work already
            // pending there.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    SinglePageActivityBase.this.callCreditPayCallback(resultStr);
                }
            });
        }
    }

    // Wraps the result in creditPayCallback('...') and runs it through JsStringUtils.toJsCall;
    // nothing is loaded when that returns an empty string.
    public void callCreditPayCallback(final String resultStr) {
        String callback = "creditPayCallback('" + resultStr + "')";
        String callMethod = JsStringUtils.toJsCall(callback);
        if (!TextUtils.isEmpty(callMethod)) {
            webView.loadUrl("javascript:" + callMethod, true);
        }
    }

    // Puts the action bar back to its default layout: right text hidden, share button shown only
    // when ShareManager holds a share entity, back icon set, then the helper-driven service,
    // robot, shop and back-stack styling. Share buttons are re-applied only when WebViewPageUtils
    // has a last URL.
    public void resetActionBar() {
        isActionBarReset = false;
        if (mJallevioActionBar != null) {
            mJallevioActionBar.hideRightText();
            mJallevioActionBar.setButtonVisibility(
                new int[] {
                    -1,
                    null == shareConfigHolder.getShareEntity() ? View.GONE : View.VISIBLE
                });
            mJallevioActionBar.setImageResource(
                new int[] {
                    SinglePageHelper.getBackIconRes(),
                    -1,
                    -1,
                    -1});
        }
        SinglePageHelper.setServiceConsultButton(mJallevioActionBar);
        SinglePageHelper.setRobotSettingsBar(userStorage, mJallevioActionBar, false);
        SinglePageHelper.loadJalleVioShopInfo(userStorage, mJallevioActionBar);
        SinglePageHelper.applyBackStackStyle(context, webView, mJallevioActionBar, mainView);
        if (!BaseUtils.isBlankString(WebViewPageUtils.getLastUrl())) {
            resetShareButtons();
        }
    }

    // Chooses buttons for the URL about to load: on invite-gift links all buttons after the first
    // are hidden, with the done button added only on the evaluate-order page; otherwise, when a
    // share entity exists, the share button is shown and share type "2" swaps in the share_money
    // icon.
    public void updateActionBarByUrl(String loadingUrl) {
        if (isInviteGiftUrl(loadingUrl)) {
            if (SinglePageHelper.isEvaluateOrderUrl(loadingUrl)) {
                mJallevioActionBar.setButtonVisibility(new int[] {
                    -1,
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.GONE});
                mJallevioActionBar.setRightDoneVisible(true);
            } else {
                mJallevioActionBar.hideRightText();
                mJallevioActionBar.setButtonVisibility(new int[] {
                    -1,
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.GONE});
            }
        } else if (null != shareConfigHolder.getShareEntity()) {
            mJallevioActionBar.hideRightText();
            mJallevioActionBar.setButtonVisibility(new int[] {
                -1,
                View.VISIBLE,
                -1,
                -1});
            if (TextUtils.equals(shareConfigHolder.getShareEntity().obtainShareType(), "2")) {
                mJallevioActionBar.setImageResource(new int[] {
                    -1,
                    R.drawable.share_money,
                    R.drawable.ok_bg,
                    R.drawable.ic_contact});
            } else {
                mJallevioActionBar.setImageResource(new int[] {
                    -1,
                    SinglePageHelper.getShareIconRes(),
                    R.drawable.ok_bg,
                    R.drawable.ic_contact});
            }
        }
    }

    // Shows only the third action-bar button, with the search icon, and hides the right text.
    public void showSearchActionBar() {
        mJallevioActionBar.setButtonVisibility(
            new int[] {
                -1,
                -1,
                View.VISIBLE,
                -1,
                -1});
        mJallevioActionBar.hideRightText();
        mJallevioActionBar.setImageResource(
            new int[] {
                -1,
                -1,
                R.drawable.icon_more_search,
                -1,
                -1});
    }

    // Copies the order fields the page passed back into shareEntity, but only the keys present, so
    // absent keys keep earlier values. Malformed JSON clears the payment fields through
    // clearPayInfo.
    public void parseOrderInfo(String pageBackUrl) {
        try {
            JSONObject orderToBackInfo = new JSONObject(pageBackUrl);
            if (orderToBackInfo.has("orderCode")) {
                shareEntity.setOrderCode(orderToBackInfo.getString("orderCode"));
            }
            if (orderToBackInfo.has("orderPrice")) {
                shareEntity.setOrderPrice(orderToBackInfo.getString("orderPrice"));
            }
            if (orderToBackInfo.has("paySuccessPrizeCode")) {
                shareEntity.setPaySuccessPrizeCode(orderToBackInfo.getString("paySuccessPrizeCode"));
            }
            if (orderToBackInfo.has("paySuccessActBanner")) {
                shareEntity.setPaySuccessActBanner(orderToBackInfo.getString("paySuccessActBanner"));
            }
            if (orderToBackInfo.has("hasMpOrder")) {
                shareEntity.setHasMpOrder(orderToBackInfo.getString("hasMpOrder"));
            }
            parsePaymentShare(orderToBackInfo);
        } catch (JSONException e) {
            clearPayInfo();
        }
    }

    // True only when the WebView URL with its query removed equals the WAP host exactly; a null
    // WebView or empty URL gives false.
    public final boolean isHomeUrl(){
        if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
            String noParam = URLUtils.stripQuery(webView.getUrl());
            return noParam.equals(EnvConstants.getWapHost());
        }
        return false;
    }

    // Builds a new PaymentShare from whichever share keys are present and always marks shareEntity
    // as paid, even when none of the keys exist.
    public void parsePaymentShare(JSONObject orderToBackInfo) {
        try {
            PaymentShare paymentShare = new PaymentShare();
            if (orderToBackInfo.has("shareTitle")) {
                paymentShare.setActivityTitle(orderToBackInfo.getString("shareTitle"));
            }
            if (orderToBackInfo.has("buoyIcon")) {
                paymentShare.setBuoyIcon(orderToBackInfo.getString("buoyIcon"));
            }
            if (orderToBackInfo.has("shareBannerUrl")) {
                paymentShare.setActivityIcon(orderToBackInfo.getString("shareBannerUrl"));
            }
            if (orderToBackInfo.has("shareContent")) {
                paymentShare.setActivityContent(orderToBackInfo.getString("shareContent"));
            }
            if (orderToBackInfo.has("shareActivityCodeUrl")) {
                paymentShare.setActivityUrl(orderToBackInfo.getString("shareActivityCodeUrl"));
            }
            if (orderToBackInfo.has("discountAmount")) {
                shareEntity.setDiscountAmount(orderToBackInfo.getString("discountAmount"));
            }
            shareEntity.setPaymentShare(paymentShare);
            shareEntity.setPayStatus(true);
        } catch (JSONException jsonException) {
            clearPayInfo();
        }
    }

    // Leaves the page: coming from the negative screen, on the "确认订单" title or when currentUrl
    // lacks "f=-1", only this activity closes; otherwise every activity is finished and the
    // application's resume hook runs before this one finishes.
    public void handleBack() {
        if (isFromNegativeScreen) {
            finish();
        } else {
            if ((!BaseUtils.isBlankString(pageTitle) && pageTitle.equals("确认订单")) || !currentUrl.contains("f=-1")) {
                finish();
            } else {
                BaseUtils.finishAllActivities();
                JallevioFrameworkApplication.getInstance2().onAppResumed();
            }
        }
        finish();
    }

    // Empty titles are ignored; a non-blank defaultTitle replaces the requested one, so the name
    // derived from the launch URL wins over titles the page sends.
    public void setTitle(String title) {
        if (mJallevioActionBar != null) {
            if (!TextUtils.isEmpty(title)) {
                if (!BaseUtils.isBlankString(defaultTitle)) {
                    title = defaultTitle;
                }
                mJallevioActionBar.setLeftTitle(title);
            }
        }
    }

    // Tells the order page it may not use the address, opens the system location settings and
    // closes the progress dialog.
    public void forbidAddressWithSettings() {
        if (webView != null) {
            webView.loadUrl("javascript:ecWap.orderSubmitComfirm.forbidUseAddress()", true);
        }
        BaseUtils.openLocationSettings(this);
        dismissDialog(progressDialog);
    }

    // Parses the mini-program share JSON, shows the loading overlay and fetches the picture; the
    // bitmap callbacks then send the share and hide the overlay. Calls after destruction or with
    // no payload do nothing, and bad JSON is only logged.
    public void handleMiniProgramShare(Message msg) {
        if (isDestroyed || msg.obj == null) {
            return;
        }
        try {
            String jsonStr = "" + msg.obj;
            miniProgramShare = new Gson().fromJson(jsonStr, MiniProgramShareEntity.class);
            ViewUtils3.showLoadingDialog(loadingLayout);
            ImageLoader.loadBitmapCallback(this, miniProgramShare.getPictureUrl(), new BitmapCallback() {
                @Override
                public void onLoadFailed(Bitmap errorBitmap) {
                    SinglePageActivityBase.this.shareDefaultLogo();
                }

                @Override
                public void onLoadSuccess(Bitmap loadedBitmap) {
                    SinglePageActivityBase.this.onShareBitmapReady(loadedBitmap);
                }
            });
        } catch (JsonSyntaxException e) {
            LogManager.Companion.info("BaseActivity", "JsonSyntaxException");
        }
    }

    public void forbidAddress() {
        if (webView != null) {
            webView.loadUrl("javascript:ecWap.orderSubmitComfirm.forbidUseAddress()", true);
        }
        dismissDialog(progressDialog);
    }

    // Sends the mini-program share with the loaded picture; a null bitmap is replaced by a blank
    // 200 by 200 ARGB_8888 bitmap, and picture URLs ending in "png" are passed through
    // BaseUtils.drawBitmapOnWhite before sending.
    public void onShareBitmapReady(Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        }
        if (miniProgramShare != null) {
            Bitmap shareBitmap = miniProgramShare.getPictureUrl().endsWith("png")
                ? BaseUtils.drawBitmapOnWhite(CommonApplication.getInstance(), bitmap) : bitmap;
            miniProgramShare.setBmp(shareBitmap);
            WeiXinUtil.sendToMiniProgram(miniProgramShare, context);
            // Marking the share as sent lets markShareFinished hide the overlay and lets
            // onShareResp call back the page.
            miniProgramShare.setbShared(true);
        }
        markShareFinished();
    }

    // Click order: the robot setting page when the robot service is enabled, otherwise the pending
    // URL on the cart page, otherwise order search.
    public void handleSearchClick() {
        if (SinglePageHelper.isRobotServiceEnabled(userStorage, false)) {
            SinglePageHelper.openSettingPage(context);
        } else if (isCartUrl()) {
            loadHome();
        } else {
            loadOrderSearch();
        }
    }

    /**
     * 图片加载失败时使用默认logo分享小程序
     */
    public void shareDefaultLogo() {
        // The bundled logo is drawn on white and used as the share image, so a failed picture load
        // still sends the share.
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo3_0);
        Bitmap shareBitmap = BaseUtils.drawBitmapOnWhite(CommonApplication.getInstance(), logo);
        if (miniProgramShare != null) {
            miniProgramShare.setBmp(shareBitmap);
            WeiXinUtil.sendToMiniProgram(miniProgramShare, context);
            miniProgramShare.setbShared(true);
        }
        markShareFinished();
    }

    // Hides the loading overlay and sets isShareFinished, except while a mini-program share exists
    // that has not yet been sent, so the overlay stays up during the picture load.
    public void markShareFinished() {
        if (miniProgramShare != null && !miniProgramShare.isbShared()) {
            return;
        }
        isShareFinished = true;
        ViewUtils3.hideLoadingDialog(loadingLayout);
    }

    // Runs when a share response broadcast arrives. A sent mini-program share is handed to
    // callShareJs with null and then cleared, so the next response falls to the shareEntity
    // branch; otherwise a non-native share entity's callback function is run in the page.
    public void onShareResp() {
        if (miniProgramShare != null && miniProgramShare.isbShared()) {
            callShareJs(null);
            miniProgramShare = null;
        } else if (shareEntity != null && !shareEntity.isNative()) {
            callShareJs(shareEntity.obtainCallbackFunction());
        }
    }

    // Hides the whole action bar for URLs isHiddenActionUrl matches and shows it for all others.
    public void updateActionBarVisibility(String url) {
        if (isHiddenActionUrl(url)) {
            mJallevioActionBar.setVisibility(View.GONE);
        } else {
            mJallevioActionBar.setVisibility(View.VISIBLE);
        }
    }

    // Matches URLs containing the configured redirect string, the code-receive view path or the
    // isHiddenLayout=true flag; an empty URL never matches.
    public boolean isHiddenActionUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.contains(getString(R.string.alipay_302_url1)) || url.contains("/order/pcode/receive/view") || url.contains("isHiddenLayout=true"));
    }

    // Duplicates are allowed; removeH5Dialog later removes every entry with the name.
    public final void addH5Dialog(String dialogName, String h5MethodName) {
        if (h5DialogList == null) {
            h5DialogList = new ArrayList<>();
        }
        H5DialogInfo h5DialogInfo = new H5DialogInfo(dialogName, h5MethodName);
        h5DialogList.add(h5DialogInfo);
    }

    // Precedence makes this "exempt currentUrl OR (loadingUrl non-empty AND a bporder scene
    // path)". The exemption is tested on currentUrl, the page loaded before, while the path check
    // uses the URL about to load; without a urlChecker only the path check counts.
    public boolean isNoTitleUrl(String loadingUrl) {
        boolean isNoTitle = urlChecker != null ? urlChecker.isExemptUrl(currentUrl) : false;
        return isNoTitle
                || !TextUtils.isEmpty(loadingUrl)
                && (loadingUrl.contains("/bporder/vscene") || loadingUrl.contains("/bporder/smarthome"));
    }

    // Product pages keep a fixed layout with share shown only when a share entity exists and the
    // fourth button visible; every other page gets the full resetActionBar.
    public void updateTitleBar() {
        if (pageUrl.startsWith(EnvConstants.getWapHost() + "product.html")) {
            mJallevioActionBar.setButtonVisibility(
                    new int[]{
                            -1,
                            shareConfigHolder.getShareEntity() != null ? View.VISIBLE : View.GONE,
                            View.GONE,
                            View.VISIBLE
                    });
        } else {
            resetActionBar();
        }
    }

    // Shows a dialog whose confirm button opens the default all-orders page and closes the dialog.
    public void showInstallmentDialog() {
        JallevioDialogHelper.showFindDialog(context, getString(R.string.installment_cmb), getString(R.string.cart_extend_choose_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SinglePageActivityBase.this.toAllOrders(null);
                dialog.dismiss();
            }
        }, mActivityDialogOnDismissListener);
    }

    // Removes every entry with the given name in one pass; the iterator's remove keeps the loop
    // valid while deleting.
    public final void removeH5Dialog(String dialogName) {
        if (BaseUtils.isListEmpty(h5DialogList)) {
            return;
        }
        Iterator<H5DialogInfo> it = h5DialogList.iterator();
        while (it.hasNext()) {
            H5DialogInfo h5DialogInfo = it.next();
            if (h5DialogInfo.getDialogName().equals(dialogName)) {
                it.remove();
            }
        }
    }

    // On success the order list URL returned with the share query is used; on failure toAllOrders
    // falls back to the default orders URL.
    public void onPayDialogResult(boolean isSuccess, DialogInterface dialog) {
        if (isSuccess) {
            toAllOrders(shareEntity.getOrderListUrl());
        } else {
            toAllOrders(null);
        }
    }

    // Runs the "javaScript" string from the message in the page, turning JavaScript on first;
    // nothing happens without a WebView.
    public void executeJavaScript(Message msg) {
        BundleReader reader = new BundleReader(msg.getData());
        String javaScript = reader.getString("javaScript");
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("javascript:" + javaScript, true);
        }
    }

    // Runs only while the action bar is visible. A String payload is stored as the pending URL
    // that loadHome later loads, and the search button shows only when that string is non-empty.
    public void updateButtons(Message msg) {
        if (mJallevioActionBar != null && mJallevioActionBar.isShown()) {
            String searchKey = "";
            if (null != msg && msg.obj instanceof String) {
                searchKey = (String) msg.obj;
            }
            SinglePageHelper.setPendingUrl(searchKey);
            int searchIconVisibility = TextUtils.isEmpty(searchKey) ? View.GONE : View.VISIBLE;
            mJallevioActionBar.setButtonVisibility(
                new int[] {
                    -1,
                    -1,
                    searchIconVisibility,
                    -1,
                    -1});
            mJallevioActionBar.hideRightText();
            mJallevioActionBar.setImageResource(
                new int[] {
                    -1, -1,
                    R.drawable.icon_more_search,
                    -1,
                    -1});
        }
    }

    // Back key handling. Example: title "选购配件" closes only this page, while a blank title finishes
    // every activity. With title "以旧换新" and a currentUrl lacking "f=-1", the app is reset only
    // when the last back URL seen by tryBackTo contains "f=-1", otherwise just this page closes.
    public void onBackKey() {
        if (!BaseUtils.isBlankString(pageTitle) && (pageTitle.equals("确认订单")
                || pageTitle.equals("选购配件")
                || !currentUrl.contains("f=-1"))) {
            if (pageTitle.equals("以旧换新") && lastBackUrl.contains("f=-1")) {
                BaseUtils.finishAllActivities();
                JallevioFrameworkApplication.getInstance2().onAppResumed();
            } else {
                finish();
            }
        } else {
            BaseUtils.finishAllActivities();
            JallevioFrameworkApplication.getInstance2().onAppResumed();
        }
    }

    // Shows the share button only when the config response holds a title, description, URL and
    // whole-activity image; any missing or empty field leaves the action bar unchanged.
    public void updateShareButtons(ShareActivityListConfigRsp shareActivityListConfigRsp) {
        if (null == shareActivityListConfigRsp || null == shareActivityListConfigRsp.getActivityShareConfig() || null == mJallevioActionBar) {
            return;
        }
        ShareActivityListConfig shareActivityListConfig = shareActivityListConfigRsp.getActivityShareConfig();
        if (shareActivityListConfig == null || TextUtils.isEmpty(shareActivityListConfig.getShareDesc()) || TextUtils.isEmpty(
            shareActivityListConfig.getShareTitle()) || TextUtils.isEmpty(
            shareActivityListConfig.getUrl()) || TextUtils.isEmpty(
            shareActivityListConfig.getWholeActivityShareImage())) {
            return;
        }
        mJallevioActionBar.hideRightText();
        mJallevioActionBar.setButtonVisibility(
            new int[] {
                -1,
                View.VISIBLE,
                -1,
                -1});
        mJallevioActionBar.setImageResource(
            new int[] {
                -1,
                SinglePageHelper.getShareIconRes(),
                R.drawable.ok_bg,
                R.drawable.ic_contact});
    }

    // Portrait becomes landscape, and any other requested orientation becomes portrait.
    public void toggleOrientation() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // Only acts while the action bar is shown, so a hidden bar keeps its buttons.
    public void resetShareButtons() {
        if (mJallevioActionBar != null && mJallevioActionBar.isShown()) {
            mJallevioActionBar.hideRightText();
            mJallevioActionBar.setButtonVisibility(
                new int[] {
                    -1,
                    View.VISIBLE,
                    -1,
                    -1});
            mJallevioActionBar.setImageResource(
                new int[] {
                    -1,
                    SinglePageHelper.getShareIconRes(),
                    -1,
                    -1});

        }
    }

    // Handles the two bundled error pages by exact URL: the network page shows the network alert,
    // the server page shows the server alert, busy text and retry view. Either hides the WebView,
    // ends any loading overlay and returns true; any other URL returns false.
    public boolean handleErrorPage(String httpUrl) {
        if (httpUrl.equals("file:///android_asset/htmlResources/netError.html")) {
            errorLayout.setVisibility(View.VISIBLE);
            mNetworkErrorAlert.setVisibility(View.VISIBLE);
            errorTextView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            mServerErrorAlert.setVisibility(View.GONE);
            markShareFinished();
            return true;
        } else if (httpUrl.equals("file:///android_asset/htmlResources/serverError.html")) {
            errorLayout.setVisibility(View.VISIBLE);
            mServerErrorAlert.setVisibility(View.VISIBLE);
            errorTextView.setVisibility(View.VISIBLE);
            mNetworkErrorAlert.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            serverBusyText.setText(R.string.system_busy);
            retryView.setVisibility(View.VISIBLE);
            markShareFinished();
            return true;
        }
        return false;
    }

    // Loads whatever URL was last stored by updateButtons through SinglePageHelper.setPendingUrl.
    public void loadHome() {
        String homeUrl = SinglePageHelper.getPendingUrl();
        loadUrl(homeUrl);
    }

    // Shows the waiting dialog and asks the pay manager for the post-payment share offer; a
    // QueryFinishPayShareResp result goes to onEvent, and failures run no code here.
    public void checkShareGift() {
        payDialogManager.showDefinedDialog();
        payManager.queryFinishPayShare(orderCode, true, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof QueryFinishPayShareResp) {
                    SinglePageActivityBase.this.onEvent((QueryFinishPayShareResp) obj);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    // A configured service URL with route type 151 opens the native /service/robot path, other
    // configured URLs load in the WebView, and a blank setting falls back to the online service
    // URL.
    public void loadServiceUrl() {
        String serviceUrl = SinglePageHelper.getServiceUrl();
        if (!BaseUtils.isBlankString(serviceUrl)) {
            int type = FilterUtil.getRouteType(serviceUrl);
            if (type == 151) {
                PageUtils.navigateToPath(serviceUrl, this, "/service/robot", false, 0);
            } else {
                this.loadUrl(serviceUrl);
            }
        } else {
            String urlTemp = EnvConstants.getOnlineServiceUrl();
            this.loadUrl(urlTemp);
        }
    }

    public void loadOrderSearch() {
        String srcStr = URLConstants.BASE_URL;
        this.loadUrl(srcStr + "order/search");
    }

    // Does nothing after the context is gone or when the dialog is null or not showing.
    public void dismissDialog(Dialog dialog) {
        if (isViewDetached()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // Passes isNeedRefresh and the WebView to SinglePageHelper.openRewardBox.
    public void onPageRefresh() {
        SinglePageHelper.openRewardBox(isNeedRefresh, webView);
    }

    // Nulling the receiver afterwards means it cannot be registered again through
    // registerReceivers.
    public void unregisterReceivers() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(finishReceiver);
        finishReceiver = null;
    }

    // Creates the helper objects that loadUrl, initWebView, the action-bar methods and the pay and
    // share flows dereference, so it has to run before any of them.
    public void initPresenters() {
        urlChecker = new UrlWhitelist();
        locationHelper = new SinglePageLocationPlugin();
        interceptorManager = new UrlDispatcher();
        payDialogManager = new SinglePageDialogPlugin();
        activityResultHandler = new SinglePagePicUploader();
        nativeBridge = new SinglePageHandler();
        shareConfigHolder = new ShareManager();
    }

    // Reads the order JSON into orderCode, totalFee and shareEntity and returns submit_url as a
    // one-element array. Example: {"order_code":"A1","total_fee":"9.90","submit_url":"u"} gives
    // ["u"]; without "submit_url" the result is null, and without "order_code" the JSONException
    // is logged, nothing is set and null is returned.
    public String[] getShareInfo(String activitiesGift) {
        String[] shareInfo = null;
        try {
            JSONObject activityGift = new JSONObject(activitiesGift);
            orderCode = activityGift.getString("order_code");
            shareEntity.setOrderCode(orderCode);
            if (activityGift.has("total_fee")) {
                totalFee = activityGift.getString("total_fee");
                shareEntity.setOrderPrice(totalFee);
            }

            if (activityGift.has("submit_url")) {
                shareInfo = new String[1];
                shareInfo[0] = activityGift.getString("submit_url");
            }
        } catch (JSONException e) {
            LogManager.Companion.error("BaseActivity", "getShareInfo JSONException");
        }
        return shareInfo;
    }

    // Resolves the launch URL through AppServerUrlRouter before the page name and "needreturn"
    // value are taken from it, then reads the launch flags; the return value is the
    // isFromNotification extra, default false.
    public boolean parseIntent() {
        currentUrl = getIntent().getStringExtra("url");
        currentUrl = AppServerUrlRouter.resolveUrl(currentUrl);
        defaultTitle = AppUtils3.getPageName(currentUrl);
        needReturnParam = UriUtils.getQueryParameter(currentUrl, "needreturn");
        SinglePageHelper.clearEuidUidCookies(currentUrl, webView, this, context);
        applets = getIntent().getStringExtra("applets");
        isOnlineStart = getIntent().getBooleanExtra("onlineStartSinglePage", false);
        isCouponStart = getIntent().getBooleanExtra("couponStartSinglePage", false);
        isSystemMessageOpen = getIntent().getBooleanExtra("isSystemMessageOpen", false);
        return getIntent().getBooleanExtra("isFromNotification", false);
    }

    // Sends a back-press event to the most recently added dialog entry with a non-blank name and
    // method and returns false; it returns true when the list is empty, no entry qualifies, there
    // is no WebView or the event JSON fails.
    public boolean checkH5Dialogs() {
        if (BaseUtils.isListEmpty(h5DialogList)) {
            return true;
        }

        for (int i = h5DialogList.size() - 1; i >= 0; i--) {
            H5DialogInfo h5DialogInfo = h5DialogList.get(i);
            String dialogName = h5DialogInfo.getDialogName();
            String h5MethodName = h5DialogInfo.getH5MethodName();
            if (!BaseUtils.isBlankString(dialogName) && !BaseUtils.isBlankString(h5MethodName) && webView != null) {
                try {
                    executeBackPress(h5MethodName);
                } catch (JSONException e) {
                    LogManager.Companion.error("BaseActivity", "JSONException");
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    // Wires the WebView: interceptors from interceptorManager, page and chrome clients that share
    // h5PageMonitor, the JavaScript callback, then WebViewUtils.setupWebView. The load-finish
    // callback drives refreshActionBar, and the chrome client created here is the one the
    // file-chooser results use.
    public void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setIntercepters(interceptorManager.getInterceptors());
        WebViewUtils initializer =
                new WebViewUtils(this, webView);
        SinglePageWebViewClient webViewClient = new SinglePageWebViewClient(
                context,20,null);
        webViewClient.setHmiManager(h5PageMonitor);
        // Only the exact applets value "1" switches the page client into its applets mode.
        if (!TextUtils.isEmpty(applets) && "1".equals(applets)) {
            webViewClient.setAppletsType();
        }
        initializer.setWebViewClient(webViewClient);
        webChromeClient = new SinglePageWebChromeClient(context,20,this);
        webChromeClient.setHmiManager(h5PageMonitor);
        initializer.setChromeClient(webChromeClient);
        initializer.setJsCallback(new WebviewCallBack(this));
        initializer.setupWebView();
        webView.setCallBackLoadFinish(new CallBackInterface<String>() {
            @Override
            public void onNext(String url) {
                refreshActionBar(url);
            }
        });
        SinglePageHelper.attachComplainJsInterface(currentUrl, webView, getIntent());
    }

    // True only for the H5 cart page URL on the WAP host without a "#/" fragment route; an empty
    // WebView URL gives false.
    public boolean isCartUrl() {
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean isH5CartPage =
                url.startsWith(EnvConstants.getWapHost() + "car/orderlist/index.html")
                        && !url.contains("#/");
        if (isH5CartPage) {
            return true;
        } else {
            return false;
        }
    }

    // Handles URLs carrying a "backto" parameter and returns true when it took over navigation. It
    // records the URL in lastBackUrl first, closes the page when opened from a system message and
    // the part before "backto" holds the message URL, and otherwise routes the "backto" value
    // through loadOrHandleUrl. Any exception is logged and false is returned.
    public boolean tryBackTo(String loadingUrl) {
        boolean flag = false;
        try {
            lastBackUrl = loadingUrl;
            boolean isBackTo = loadingUrl.contains("backto");
            if (isBackTo) {
                Uri uri = Uri.parse(loadingUrl);
                String isGoNative = uri.getQueryParameter("backto");
                String tempUrlString = loadingUrl.substring(0, loadingUrl.indexOf("backto"));
                if (isSystemMessageOpen && tempUrlString.contains(URLConstants.getMessageUrl())) {
                    finish();
                    return true;

                }
                if (!TextUtils.isEmpty(isGoNative) && (webView != null && this.webViewManager != null)) {
                    loadOrHandleUrl(isGoNative);
                    flag = true;
                }
            }
        } catch (Exception e1) {
            LogManager.Companion.error("BaseActivity", "com.jallevio.client.base.fragment.SinglePageActivity#backToUrl");
        }
        return flag;
    }

    // Entry point for navigation. It sets the title size and loading state from the URL checks,
    // falls back to the application context, stops when AppServerUrlRouter redirects home, and
    // otherwise passes the URL to loadWebView in a message with what 15.
    public void loadUrl(String loadingUrl) {
        // Evaluated on currentUrl, the page before this load, and used only when isNoTitleUrl is
        // false.
        boolean isNoTitleUrl = urlChecker.isInterceptUrl(this.currentUrl);
        try {
            if (this.isNoTitleUrl(loadingUrl)) {
                this.mJallevioActionBar.resetLeftTitleSize();
                if (this.loadingLayout != null) {
                    this.loadingLayout.setVisibility(View.VISIBLE);
                    this.isShareFinished = false;
                }
            } else {
                if (isNoTitleUrl) {
                    this.mJallevioActionBar.resetLeftTitleSize();
                    this.markShareFinished();
                } else {
                    boolean isMatchPath = SinglePageHelper.isReactChatPage(this.currentUrl);
                    if (!isMatchPath) {
                        this.mJallevioActionBar.setLeftTitleSizeDp();
                    }

                    this.markShareFinished();
                }
            }

            if (this.context == null) {
                this.context = JallevioFrameworkApplication.getInstance2();
            }

            if (AppServerUrlRouter.navigateHomeIfMatch(this.context, loadingUrl)) {
                return;
            }

            this.updateActionBarVisibility(loadingUrl);
            // Offline loads are replaced by the bundled network error page, which handleErrorPage
            // later recognises.
            loadingUrl = BaseUtils.isNetworkConnected(this.context) ? loadingUrl : "file:///android_asset/htmlResources/netError.html";
            Message msg = new Message();
            msg.what = 15;
            Bundle bundle = new Bundle();
            bundle.putString("url", loadingUrl);
            msg.setData(bundle);
            loadWebView(msg);
            BaseUtils.recordPageUrl(20, loadingUrl);
        } catch (RuntimeException e) {
            LogManager.Companion.error("BaseActivity", "error");
        } catch (Exception e1) {
            LogManager.Companion.error("BaseActivity", "Exception : com.jallevio.client.base.fragment.SinglePageActivity.loadUrl");
        }
    }

    // Starts a location request, first showing the page's mask when isMaskEnabled is set; success
    // sends longitude and latitude to the page, failure sends an empty failure message, and both
    // pass the same mask flag.
    public void locationLatAndLon() {
        LogManager.Companion.info("BaseActivity", "getLocation");
        if (webView != null) {
            if (isMaskEnabled) {
                webView.loadUrl("javascript:ecWap.orderSubmitComfirm.showMask()", true);
            }
        }
        locationHelper.startLocation(this, new LocationListener() {
            @Override
            public void onLocationSuccess(@NonNull LocationBean data) {
                locationHelper.callbackLocation(data.longitude, data.latitude, webView, isMaskEnabled);
            }

            @Override
            public void onLocationFailed() {
                locationHelper.callbackLocationFail("", webView, isMaskEnabled);
            }

            @Override
            public void onLocationFinish() {
                LocationListenerDefaults.onLocationFinish(this);
            }
        });
    }

    // Lets webViewManager decide first. An overridden URL with route type 72 clears the WebView
    // cache, posts a UserCenterRefreshEvent, returns result 1002 and closes; other overridden URLs
    // go to openBackUrl; URLs it does not override load normally.
    public void loadOrHandleUrl(String loadingUrl) {
        if (this.webViewManager.allTimeShouldOverrideUrlLoading(this.webView, loadingUrl)) {
            int routeType = FilterUtil.getRouteType(loadingUrl);
            if (72 == routeType) {
                this.webView.clearCache(true);
                UserCenterRefreshEvent event = new UserCenterRefreshEvent();
                EventBus.getDefault().post(event);
                this.setResult(1002);
                this.finish();
            } else {
                this.openBackUrl(loadingUrl);
            }
        } else {
            this.loadUrl(loadingUrl);
        }
    }

    // Redirects to errorRedirectUrl only for error code 0 with a description that is non-empty and
    // differs from the failing URL; otherwise returns false so the caller's own handling runs.
    public boolean onPageError(int errorCode, String description, String failingUrl) {
        if (0 != errorCode || TextUtils.isEmpty(description) || description.equals(failingUrl)) {
            return false;
        }
        webView.loadUrl(errorRedirectUrl);
        isPayRetry = true;
        return true;

    }

    // Hides the error layout, appends a trailing slash when missing, for example "a/mall" becomes
    // "a/mall/", and compares the result exactly with the mall and personal URLs; any other URL is
    // only logged.
    public void openBackUrl(String loadingUrl) {
        if (this.errorLayout != null) {
            this.errorLayout.setVisibility(View.GONE);
        }

        if (!loadingUrl.endsWith("/")) {
            loadingUrl = loadingUrl + "/";
        }

        if (loadingUrl.equals(URLConstants.getMallUrl())) {
            this.nativeBridge.returnToHome(Message.obtain(), this);
        } else if (loadingUrl.equals(URLConstants.getPersonalUrl())) {
            this.nativeBridge.returnToHomeDefault(this);
        } else {
            LogManager.Companion.error("BaseActivity", "SinglePageActivity#backToUrl ");
        }
    }

    // Resets the payment fields of shareEntity after unreadable order data; the payment share
    // object itself is left as it was.
    public void clearPayInfo() {
        shareEntity.setOrderCode("");
        shareEntity.setOrderPrice("");
        shareEntity.setPaySuccessActBanner("");
        shareEntity.setPaySuccessPrizeCode("");
        shareEntity.setPayStatus(false);
        shareEntity.setDiscountAmount("");
    }

    // On a tenpay redirect page, loads the URL-decoded "redirect_url" query value; a blank value
    // loads nothing and parse errors are logged.
    public void handleWxPayRedirect() {
        if (SinglePageHelper.isTenpayRedirect(pageUrl, this)) {
            try {
                Uri uri = Uri.parse(pageUrl);
                String param = uri.getQueryParameter("redirect_url");
                param = StringCodec.decodeUrl(param);
                if (!BaseUtils.isBlankString(param)) {
                    loadUrl(param);
                }

            } catch (Exception e) {
                LogManager.Companion.error("BaseActivity", "jumpEhaoYaoRedirectUrlWXPayWhenWXPay");
            }

        }
    }

    // Acts only on responses flagged as coming from this single page. On success the offer fields
    // are copied into shareEntity; in every such case the order code and price from getShareInfo
    // are stamped, the entity is marked native and paid, order counts are refreshed and
    // PaySuccessfulActivity starts in a new task before this page closes.
    public void onEvent(QueryFinishPayShareResp e) {
        payDialogManager.dismissDefinedDialog(isViewDetached());
        if (e != null && e.isFromSinglePage()) {
            if (e.isSuccess()) {
                shareEntity.setIsTeamBuyOrder(e.getIsTeamBuyOrder());
                shareEntity.setPaySuccessActUrl(e.getPaySuccessActUrl());
                shareEntity.setPaySuccessActBanner(e.getPaySuccessActBanner());
                shareEntity.setPaySuccessPrizeCode(e.getPaySuccessPrizeCode());
                shareEntity.setOrderListUrl(e.getOrderListUrl());
                shareEntity.setHasMpOrder(e.getHasMpOrder());
                shareEntity.setPaymentShare(e.getPaymentShare());
            }
            shareEntity.setOrderCode(orderCode);
            shareEntity.setOrderPrice(totalFee);
            shareEntity.changeNative(true);
            shareEntity.setPayStatus(true);
            EventBus.getDefault().post(new RefreshMyOrderNumEvent());
            Intent intent = new Intent(SinglePageActivityBase.this, PaySuccessfulActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("shareEntity", shareEntity);
            intent.putExtras(bundle);
            ActivitySkipUtils.startActivityNewTask(SinglePageActivityBase.this, intent);
            finish();
        }
    }

    // Calls the named page function with the JSON string {"eventName":"backPress"} as its single
    // quoted argument; JSONException is declared only because of JSONObject.put.
    public final void executeBackPress(String h5MethodName) throws JSONException {
        webView.getSettings().setJavaScriptEnabled(true);
        JSONObject json = new JSONObject();
        json.put("eventName", "backPress");
        String callMethod = h5MethodName + "('" + (json.toString()) + "')";
        webView.loadUrl("javascript:" + JsStringUtils.toJsCall(callMethod), true);
    }

    // Empty function names are skipped, so nothing is loaded for them.
    public final void callShareJs(String function) {
        if (AppUtils3.isEmptyString(function)) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("javascript:" + JsStringUtils.toJsCall(function), true);
    }

    // The return URL is escaped so quotes in it cannot end the JavaScript string early.
    public void setAfterPay(String returnLoadingUrl) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("javascript:ecWap.setAfterPay('" + JsStringUtils.escapeJs(returnLoadingUrl) + "')", true);
    }

    // Reads the "url" extra and records it as currentUrl before the null check, so a message
    // without a URL still overwrites currentUrl; both runtime and checked exceptions are logged
    // and dropped.
    public void loadWebView(Message msg) {
        try {
            if (webView != null) {
                BundleReader bundleReader = new BundleReader(msg.getData());
                String loadingUrl = bundleReader.getString("url");
                currentUrl = loadingUrl;
                SinglePageHelper.setCurrentUrl(currentUrl);
                if (loadingUrl != null) {
                    loadUrlInternal(loadingUrl);
                }
            }
        } catch (RuntimeException e) {
            LogManager.Companion.error("BaseActivity", "error");
        } catch (Exception e1) {
            LogManager.Companion.error("BaseActivity", "com.jallevio.client.base.fragment.SinglePageActivity#loadWebview");
        }
    }

    // Loads the URL and then hides every error view. The combo-info flag set here is never reset
    // in this class, and tenpay redirects are loaded with the portal host as Referer header.
    public void loadUrlInternal(String loadingUrl) {
        if (loadingUrl.contains("product/combInfo")) {
            isCombInfoPage = true;
        }
        handleUrlSpecial(loadingUrl);

        if (SinglePageHelper.isTenpayRedirect(loadingUrl, this)) {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", EnvConstants.getPortalHost());
            this.webView.loadUrl(loadingUrl, extraHeaders);
        } else if (loadingUrl.contains("member/buyServicesIndexFW")) {
            this.webView.loadUrl(loadingUrl);
        } else {
            // Only URLs outside the two special cases are normalised before loading.
            loadingUrl = UriUtils.normalizeUrl(loadingUrl);
            this.webView.loadUrl(loadingUrl);
        }
        // The WebView is made invisible for check-password gateway pages; initRetryListener is one
        // place that shows it again.
        if (CommonUtils.containsText(loadingUrl, "gateway/checkpassword")) {
            webView.setVisibility(View.INVISIBLE);
        }
        mNetworkErrorAlert.setVisibility(View.GONE);
        mServerErrorAlert.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    // On the member index page, a stored non-empty uid makes the app dispatch login state 1.
    public void checkLoginRedirect() {
        String currentPage = currentUrl;
        if (currentPage == null) {
            return;
        }

        if (currentPage.equals(URLConstants.getMemberIndexUrl())) {
            boolean isUidEmpty = AppUtils3.isEmptyString(userStorage.getEncryptString("uid", ""));
            if (!isUidEmpty) {
                LoginUtils.dispatchLoginState(JallevioFrameworkApplication.getInstance2(), 1);
            }
        }
    }

    // An empty order list URL loads the default all-orders page.
    public void toAllOrders(String orderListUrl) {
        if (AppUtils3.isEmptyString(orderListUrl)) {
            loadUrl(URLConstants.getAllOrdersUrl());
        } else {
            loadUrl(orderListUrl);
        }
    }

    // The message payload is taken as the JavaScript to run after the login component finishes.
    public void callShareMethod(Message msg) {
        if (msg == null) {
            return;
        }
        String callJs = (String) msg.obj;
        LoginComponentUtils.login(context, 20, webView, callJs);
    }

    // Shows the login timeout toast, styled for React chat pages, then reloads the given URL when
    // it is not empty; nothing happens once the context is gone.
    public void handleLoginTimeout(String url) {
        try {
            if (!isViewDetached()) {
                boolean isMatchPath = SinglePageHelper.isReactChatPage(url);
                if (isMatchPath) {
                    ToastUtils.getInstance().showStyledShortToastResId(this, R.string.login_timeout, ActivityCleaner.isNightModeEnabled());
                } else {
                    ToastUtils.getInstance().showToast(this, R.string.login_timeout);
                }
                if (!TextUtils.isEmpty(url)) {
                    loadUrl(url);
                }
            }
        } catch (Exception e) {
            LogManager.Companion.error("BaseActivity", "LOGIN_TIMEOUT ");
        }

    }

    // Error pages stop here, so cookies are set up only for real page URLs.
    public void handleUrlSpecial(String url) {
        if (handleErrorPage(url)) {
            return;
        }

        SinglePageHelper.setupWebCookies(url, context, webView, userStorage, this);
    }

    // The page receives 1 for code 160 and 0 for any other code.
    public void notifyAppLoginResult(int code) {
        int returnCode = 0;
        if (160 == code) {
            returnCode = 1;
        }

        webView.loadUrl("javascript:appLoginResult(" + returnCode + ")", true);
    }

    /**
     * 处理活动分享配置的查询结果
     */
    public void onShareConfigResult(ShareActivityListConfigRsp response) {
        if (response == null || !response.isSuccess()) {
            return;
        }

        updateShareButtons(response);
        shareConfigHolder.setActivityShareConfigRsp(response);
    }

    // Starts the external pay flow: when CmblifeUtils reports the app missing the installment
    // dialog is shown, otherwise the order JSON goes through getShareInfo and its submit URL is
    // paid with CmblifeActivity; a non-empty result string is shown as a toast.
    public void shareWithWx(String sharedInfo) {
        if (isDestroyed) {
            return;
        }

        boolean isWxInstalled = CmblifeUtils.isInstalled(SinglePageActivityBase.this);
        if (!isWxInstalled) {
            showInstallmentDialog();
            return;
        }

        String[] shareInfo = getShareInfo(sharedInfo);
        if (shareInfo == null) {
            return;
        }
        String payResult = CmblifeUtils.pay(this, shareInfo[0], CmblifeActivity.class, "jallevio_pay");
        if (!TextUtils.isEmpty(payResult)) {
            ToastUtils.getInstance().showToast(SinglePageActivityBase.this, payResult);
        }
    }

    // Static bridge used by refreshActionBar's runnable to reach the instance method.
    public static void applyActionBarMode(SinglePageActivityBase activity, String url) {
        activity.updateActionBarMode(url);
    }

    /**
     * 错误页点击后重新加载页面
     */
    public void initRetryListener() {
        // Clicking the error layout shows the WebView again and reloads errorRedirectUrl through
        // the normal loadUrl path.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SinglePageActivityBase.this.webView.setVisibility(View.VISIBLE);
                SinglePageActivityBase.this.loadUrl(SinglePageActivityBase.this.errorRedirectUrl);
            }
        });
    }

    public void initPopHeight() {
        // Posting defers the height read until the queued runnable runs, by which time layout has
        // normally given the WebView its height.
        webView.post(new Runnable() {
            @Override
            public void run() {
                SinglePageActivityBase.this.locationEvent.initPopHeight(SinglePageActivityBase.this.webView.getHeight());
            }
        });
    }

    // The context field being null is the only test used for a detached view across this class.
    public boolean isViewDetached() {
        return this.context == null;
    }

    // Matches URLs containing the invite-gift link path.
    public boolean isInviteGiftUrl(String url) {
        return CommonUtils.containsText(url, "/member/inviteGiftLink");
    }

    public void showPayDialog(final boolean success) {
        // Both dialog buttons lead to onPayDialogResult with the success flag the dialog was
        // opened with.
        payDialogManager.showPayDialog(success, this, (dialog, which) -> {
            SinglePageActivityBase.this.onPayDialogResult(success, dialog);
        }, mActivityDialogOnDismissListener);
    }
}
