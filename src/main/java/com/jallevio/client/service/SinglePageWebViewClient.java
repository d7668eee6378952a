/*
 * Routes and monitors page loads for a single-page WebView screen. shouldOverrideUrlLoading runs a
 * fixed chain of URL interceptors that open native routes through VMRouter and PageUtils, and
 * falls back to WebViewManager when none claims the URL. onPageFinished ends the H5PageMonitor
 * timing and applies dark mode. It then stores values from the page's cookies in encrypted
 * SharedPerformanceManager storage and detects a completed login from the URL. The error callbacks
 * post EventBus events chosen by activityIndex so the hosting page can show a bundled error page.
 * setHmiManager must be called before any load, because mHmiManager is used without a null check.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.huawei.vmall.oas.ars.ArsSdk;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.framework.bean.MessageNumberEntity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.common.entities.UserCenterErrorEvent;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import unnamed.H5PageMonitor;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.PageUtils;
import unnamed.AndroidVersion;
import unnamed.UriUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.AppGlobals;
import unnamed.ServerUrls;
import unnamed.AppUtils3;
import com.jallevio.client.framework.web.WebShowProgressEvent;
import com.jallevio.client.base.fragment.SinglePageHelper;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.LoginComponentUtils;
import unnamed.CookieHelper;
import unnamed.LoginUtils;
import com.jallevio.client.framework.utils2.URLUtils;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.LogManager;

/**
 * Each instance serves one page, identified by activityIndex, and hands the same Timer to the
 * WebViewManager it creates, so the Timer that checkSuccess cancels is the one WebViewManager was
 * given.
 */
public class SinglePageWebViewClient extends JallevioWebViewClient {
    private static final String TAG = "SinglePageWebViewClient";

    private SharedPerformanceManager sharedPerformanceManager;
    private Context context;
    private H5PageMonitor mHmiManager;
    /**
     * Identifies the hosting page: onReceivedError picks its event from it (19, 20, 3 or 10), and
     * checkSuccess passes it with every login notification.
     */
    private int activityIndex;
    private WebViewManager webViewManager;
    private final Timer mTimer;
    /**
     * Starts as "0"; setAppletsType switches it to "1" and no shown code resets it, after which
     * every fallback navigation first calls webViewManager.setAppLetsType.
     */
    private String appletsType = "0";

    public SinglePageWebViewClient(Context context, int activityIndex, Timer timer) {
        this.context = context;
        this.activityIndex = activityIndex;
        mTimer = timer;
        webViewManager = new WebViewManager(context, activityIndex, mTimer);
        sharedPerformanceManager = SharedPerformanceManager.getInstance(context);
        LogManager.LogFacade.logDebug(getClass().getSimpleName(), "SinglePageWebViewClient_init");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogManager.LogFacade.logInfo(TAG, "onPageFinished");
        // mHmiManager is dereferenced here without a check, so setHmiManager must have run before
        // the first page finishes.
        mHmiManager.endMonitor(url, view.getTitle());
        // Progress 100 with the finished flag set, the counterpart of the 0/false event posted in
        // onPageStarted.
        EventBus.getDefault().post(new WebShowProgressEvent(view, 100,true));
        String oaid = SinglePageHelper.getSecondaryUrl();
        // A pending secondary URL that carries selfDarkMode decides dark mode in place of the
        // loaded URL; otherwise the loaded URL itself is checked.
        if (!TextUtils.isEmpty(oaid) && oaid.contains("selfDarkMode")) {
            SinglePageHelper.postDarkModeEvent(context, SinglePageHelper.isSelfDarkMode(oaid));
        } else {
            SinglePageHelper.postDarkModeEvent(context, SinglePageHelper.isSelfDarkMode(url));
        }
        // Cleared so the secondary URL affects only one finished page; both error callbacks clear
        // it as well.
        SinglePageHelper.setSecondaryUrl(null);
        String cookie = CookieHelper.InstanceHolder.getInstance().getCookie(url);
        if (cookie == null) {//cookie为空则直接返回
            super.onPageFinished(view, url);
            return;
        }

        // With no __ukmc in the current cookie the stored value is blanked, so the stored value
        // never outlives the cookie.
        if (!cookie.contains("__ukmc")) {
            sharedPerformanceManager.putEncryptedString("__ukmc", "");
        }

        // Pieces after the first keep their leading space, e.g. "a=1; uid=42" gives "a=1" and "
        // uid=42", which is why the name checks below trim before comparing.
        String[] cookieArr = cookie.split(";");
        updateInfo(cookieArr, url);
        // Runs after the cookie values are stored, so anything notified of the login finds them
        // already saved.
        checkSuccess(url);
        super.onPageFinished(view, url);
    }

    /** 保存cookie信息并上报握手信息(sdevid,deviceData) */
    private void updateInfo(String[] cookieArr, String url) {
        // Both start empty, so when no piece matches, empty strings are what gets sent to ArsSdk.
        String sdevid = "";
        String deviceData = "";
        for (String cookie : cookieArr) {
            // Matched by substring only, so any piece mentioning euid is stored; for " euid=7" the
            // value "7" is saved.
            if (cookie.contains("euid")) {
                String[] strings = cookie.split("=");
                if (strings.length > 1) {
                    sharedPerformanceManager.putEncryptedString("euid", strings[1]);
                }
            }

            if (cookie.contains("cartId")) {
                String[] strings = cookie.split("=");
                // A cart id is stored only when none is stored yet, so the first one seen is kept
                // and later cookies never replace it.
                String hadCartId = sharedPerformanceManager.getEncryptString("cartId", "");
                if (strings.length > 1
                        && !AppUtils3.isEmptyString(strings[1].toString())
                        && AppUtils3.isEmptyString(hadCartId.toString())) {
                    sharedPerformanceManager.putEncryptedString("cartId", strings[1].toString());
                }
            }
            // Called for every piece, euid pieces included; checkAndSaveOtherInfo excludes those
            // itself.
            checkAndSaveOtherInfo(cookie);

            if (cookie.contains("sdevid")) {
                String[] splitString = cookie.split("=");
                // The name must equal sdevid exactly after trimming, and when several pieces match
                // the last one wins.
                if (splitString.length > 1 && "sdevid".equals(splitString[0].trim())) {
                    sdevid = splitString[1];
                }
            }
            // Returns the previous value when this piece has no device_data, so the loop ends
            // holding the last match.
            deviceData = getDeviceData(deviceData, cookie);
        }
        // Handshake data is sent only for own-site URLs, and only after the loop has scanned every
        // piece.
        if (URLUtils.isOwnSiteUrl(url)) {
            ArsSdk.sendArsData(context, URLConstants.getBotCheckUrl(), url, sdevid, deviceData);
        }
    }

    private String getDeviceData(String deviceData, String cookie) {
        if (cookie.contains("device_data")) {
            // For " device_data=xyz" the prefix is removed and the rest trimmed, giving "xyz".
            deviceData = cookie.replace("device_data=", "").trim();
        }
        return deviceData;
    }

    private void checkSuccess(String url) {
        // A URL carrying loginSuccess=true counts as a login unless it is the account
        // synchronization path.
        if (CommonUtils.containsText(url, "loginSuccess=true") &&
                !CommonUtils.containsText(url, "jallevio/account/synchronization")) {
            SharedPerformanceManager.getInstance(context).putBoolean("session_state", true);
            LoginUtils.showLoginDialog(activityIndex);
            LoginUtils.notifySingleMsgLoginResult(true,activityIndex);
            // The Timer is shared with webViewManager, and a cancelled java.util.Timer cannot
            // schedule again, so a login ends its use for this client.
            if (mTimer != null) {
                LogManager.LogFacade.logInfo("SinglePageWebViewClient", "timer cancel");
                mTimer.cancel();
            }
            EventBus.getDefault().post(new LoginSuccessEntity(activityIndex));
        }
    }

    private void checkAndSaveOtherInfo(String cookie) {
        // Excludes euid pieces, which updateInfo stores separately; e.g. " uid=42" trims to the
        // name uid and stores "42".
        if (cookie.contains("uid") && !cookie.contains("euid")) {
            String[] uid = cookie.split("=");
            if (uid.length > 1 && "uid".equals(uid[0].trim())) {
                sharedPerformanceManager.putEncryptedString("uid", uid[1]);
            }
        }

        // Same exact-name rule, so a piece such as "x__ukmc=1" contains the text but is not
        // stored.
        if (cookie.contains("__ukmc")) {
            String[] ukmc = cookie.split("=");
            if (ukmc.length > 1 && "__ukmc".equals(ukmc[0].trim())) {
                sharedPerformanceManager.putEncryptedString("__ukmc", ukmc[1]);
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        LogManager.LogFacade.logInfo(TAG, "onPageStarted");
        PageUtils.checkPageJump(context, url, webView);

        // Resets progress to 0, not finished; onPageFinished posts the matching 100.
        EventBus.getDefault().post(new WebShowProgressEvent(webView, 0,false));
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LogManager.LogFacade.logInfoFlagged(true,TAG, "shouldOverrideUrlLoading");
        // Runs for every URL before any interception, so order pages start H5PageMonitor timing
        // even when they are then routed natively.
        dealOrderDetail(url);
        try {
            Uri uri = Uri.parse(url);
            String host = UriUtils.getHostFromString(url);
            String path = uri.getPath();
            // Any URL with /content anywhere in it goes to the discover pages; getContentUrl
            // always reports handled, so true is returned unconditionally.
            if (!TextUtils.isEmpty(url) && url.contains("/content")) {
                getContentUrl(context, url, false, 0);
                return true;
            }

            // Interceptors run in a fixed order and the first that claims the URL stops the chain;
            // returning true keeps the WebView from loading it.
            if (interceptLive(uri, host, path)) {
                return true;
            }

            if (interceptJallevioService(url, path)) {
                return true;
            }
            if (PageUtils.tryJumpNative(context, host, path, url)) {
                return true;
            }

            if (interceptRnUrl(url, host, path)) {
                return true;
            }
            if (shouldOverProcess(url, uri, path)) {
                return true;
            }

            if (LoginUtils.shouldInterceptThirdDomainLogin(context, webView, url)) {
                return true;
            }

            // False lets the WebView load the URL itself and skips webViewManager entirely.
            if (isHealthHost(url, host)) {
                return false;
            }
            if (!TextUtils.isEmpty(url) && url.contains("wjx/join/completemobile2.aspx")) {
                // This completion page posts SingleMsgEvent code 64 with no message and is not
                // loaded.
                SingleMsgEvent msg = new SingleMsgEvent(null, 64);
                EventBus.getDefault().post(msg);
                return true;
            }

        } catch (Exception e) {
                // Any parse or routing failure falls through to the webViewManager fallback below
                // rather than blocking the load.
                LogManager.LogFacade.logError(TAG, "to live exception");
        }

        // Forwards the applets flag before every fallback call.
        setAppLetsType();
        return webViewManager.allTimeShouldOverrideUrlLoading(webView, url);
    }

    private boolean shouldOverProcess(String url, Uri uri, String path) {
        if (dealAddCart(url, uri, path)) {
            return true;
        }
        if (!TextUtils.isEmpty(url)  && url.contains("member/tcsProductIndex")) {
            VMPostcard postcard = new VMPostcard("/service/getsn");
            VMRouter.navigation(context, postcard);
            return true;
        }
        // Both the buy-services page and the service-product page open the buy-services page.
        if (!TextUtils.isEmpty(url)  && (url.contains(URLConstants.getBuyServicesFwUrl()) || url.contains(URLConstants.getServiceProductUrl()))) {
            // The fixed buy-services URL is opened, so the clicked URL and its query are dropped.
            VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
            postcard.withString("url", URLConstants.getBuyServicesFwUrl());
            VMRouter.navigation(context, postcard);
            return true;
        }
        if(!TextUtils.isEmpty(url)  && (url.contains("member/batteryServiceIndex") ||
                url.contains("member/buyServicesIndexFA"))){
            VMPostcard postcard = new VMPostcard("/commonh5/batteryservice");
            // Unlike the case above, the clicked URL is passed on unchanged.
            postcard.withString("url", url);
            VMRouter.navigation(context, postcard);
            return true;
        }
        if(interceptEvaluateUrl(url)){
            return true;
        }
        return false;
    }

    private boolean interceptEvaluateUrl(String url) {
        if(!TextUtils.isEmpty(url)){
            if(url.contains("customer/order/evaluate?orderInfo") || url.contains("member/order/evaluate?orderInfo")){
                // Takes everything after the first '=', e.g.
                // ".../member/order/evaluate?orderInfo=A1" gives "A1", and any further parameters
                // stay attached; a URL with no '=' is not claimed.
                int index = url.indexOf("=");
                if(index != -1){
                    String orderInfo = url.substring(index + 1);
                    VMPostcard postcard = new VMPostcard("/comment/evaluateSubmit");
                    postcard.withString("mOrderCode", orderInfo);
                    VMRouter.navigation(context, postcard);
                    return true;
                }
            } else {
                // Any other non-empty URL is offered to jumpEvaluatePage, whose result decides
                // whether it is claimed.
                if(PageUtils.jumpEvaluatePage(context, url)){
                    return true;
                }
                LogManager.LogFacade.logInfo(TAG, "interceptEvaluateUrl else");
            }
        }
        return false;
    }

    private boolean dealAddCart(String url, Uri uri, String path) {
        // Both the /addcart path and the configured add-cart URL prefix must match.
        if ("/addcart".equals(path) && url.startsWith(URLConstants.getAddCartUrl())) {
            try {
                if (!AppUtils3.isNetworkAvailable(AppGlobals.getApplication())) {
                    // Offline, the URL is still consumed so the WebView does not load it.
                    ToastUtils.getInstance().showToast(context, R.string.net_error_toast);
                    return true;
                }

                // The flag is set before openCart is asked and stays set even if openCart
                // declines.
                AndroidVersion.setAddCartFlag(true);
                String skuCode = uri.getQueryParameter("skucode");
                LogManager.LogFacade.logInfo(TAG, "dealAddCart skuCode:");
                if (PageUtils.openCart(context)) {
                    VMPostcard postcard = new VMPostcard("/cart", "activity");
                    // FLAG_ACTIVITY_CLEAR_TOP reuses a cart activity already in the task, closing
                    // those above it, instead of stacking another.
                    postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    postcard.withString("skuCode", skuCode);
                    VMRouter.navigation(context, postcard);
                }
            } catch (Exception e) {
                LogManager.LogFacade.logInfo(TAG, "isAddCartActivity exception");
            }
            // Once matched, the URL is always consumed, whether navigation happened, was declined
            // or threw.
            return true;
        }
        return false;
    }

    private boolean isHealthHost(String url, String host) {
        // Blank URLs are never treated as this host.
        if (BaseUtils.isBlankString(url)) {
            return false;
        }
        // 加了包名，不拦截(健康应用)
        return EnvConstants.getHealthHost().equals(host) && url.contains("com.huawei.health.h5.external-task");
    }

    private boolean isSchemeValid(String url) {
        // Only the scheme prefix is checked; the caller tests the path.
        if (url.startsWith("jallevio://")) {
            return true;
        }
        return false;
    }

    private boolean interceptJallevioService(String url, String path){
        if ("/home/activity".equals(path) && isSchemeValid(url)) {
            LogManager.LogFacade.logInfo(TAG, "interceptJallevioService");
            PageUtils.navigateToActivity(context, url);
            return true;
        }
        return false;
    }

    private boolean interceptRnUrl(String url, String host, String path){
        // The first four cases require the app host, and each maps one path to a PageUtils
        // navigation.
        if ("/home/activity".equals(path)
                && EnvConstants.getAppHost().equals(host)) {
            PageUtils.navigateToActivity(context, url);
            return true;
        }
        //rn搜索跳转逻辑
        if ("/home/rnSearch".equals(path)
                && EnvConstants.getAppHost().equals(host)) {
            PageUtils.navigateToRnSearch(context, url);
            return true;
        }
        //rn秒杀跳转逻辑
        if ("/home/seckill".equals(path)
                && EnvConstants.getAppHost().equals(host)) {
            PageUtils.navigateWithQuery(context, url, "jallevio://com.jallevio.client/home/seckill");
            return true;
        }
        //rn分类跳转
        if ("/home/category".equals(path)
                && EnvConstants.getAppHost().equals(host)) {
            PageUtils.navigateToCategory(context, url);
            return true;
        }
        //新版本个人中心设置
        if (url.startsWith("jallevio://")
                && url.endsWith("accountCenter")) {
            jumpAccountCenterPage();
            return true;
        }

        //rn 的deepLink 跳转 home h5跳转到rn首页
        if (BaseUtils.isJallevioDeepLink(url)) {
            VMRouter.navigation(context, url);
            return true;
        }
        return false;
    }

    /**
     *  直接跳转到个人中心设置
     */
    private void jumpAccountCenterPage() {
        // Outside a SinglePageActivity nothing opens, yet interceptRnUrl still reports the URL
        // handled.
        if(context instanceof SinglePageActivity){
            LoginComponentUtils.openAccountSetPage((SinglePageActivity) context, 3);
        }
    }

    /**
     * 拦截直播链接并跳转直播页
     */
    private boolean interceptLive(Uri uri, String host, String path) {
        if ("/live/home".equals(path)
                && EnvConstants.getAppHost().equals(host)) {
            VMPostcard postcard = new VMPostcard("/live", "home");
            // liveId is null when the query lacks it and is passed on as is.
            postcard.withString("liveId", uri.getQueryParameter("liveId"));
            VMRouter.navigation(context, postcard);
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Super runs first, then the secondary URL is cleared so the next finished page does not
        // use it for dark mode.
        super.onReceivedError(webView, errorCode, description, failingUrl);

        LogManager.LogFacade.logInfo(TAG, "onReceivedError:" + errorCode);
        SinglePageHelper.setSecondaryUrl(null);
        ErrorSendManager errorSendManager = new ErrorSendManager();
        errorSendManager.sendSslErrorInfo(context, errorCode, failingUrl);
        ToastUtils.getInstance().showToast(context, context.getString(R.string.sslerror_toast_new));
        try {
            // Message code 15 carries the bundled page to show: the server error page when the
            // network is up, the network error page when it is not.
            Message errorMessage = new Message();
            errorMessage.what = 15;
            Bundle bundle = new Bundle();
            if (AppUtils3.isNetworkAvailable(context)) {
                bundle.putString("url", "file:///android_asset/htmlResources/serverError.html");
            } else {
                bundle.putString("url", "file:///android_asset/htmlResources/netError.html");
            }
            errorMessage.setData(bundle);
            // The event depends on activityIndex; indexes other than 19, 20, 3 and 10 get no page
            // event, only the MessageNumberEntity below.
            if (19 == activityIndex) {
                EventBus.getDefault().post(new UserCenterErrorEvent(errorMessage));
            } else if (20 == activityIndex) {
                SingleMsgEvent msg = new SingleMsgEvent(errorMessage, 0);
                EventBus.getDefault().post(msg);
            } else if(3 == activityIndex || 10 == activityIndex ){
                // These pages receive only the page index; the prepared Message is not attached.
                LoginError error = new LoginError();
                error.setCurrentPage(activityIndex);
                EventBus.getDefault().post(error);
            }
            EventBus.getDefault().post(new MessageNumberEntity());
        } catch (Exception e) {
            LogManager.LogFacade.logError(TAG, "Exception in handler on onReceivedError, e is : com.jallevio.client.service.SinglePageWebViewClient.onReceivedError");
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogManager.LogFacade.logInfo(TAG, "onReceivedSslError 1");
        // Cleared as in onReceivedError; whether the load proceeds is left to
        // BaseUtils.handleSslError.
        SinglePageHelper.setSecondaryUrl(null);
        BaseUtils.handleSslError(context, handler, error);
    }

    /**
     * Always returns true, and shouldOverrideUrlLoading ignores the result.
     */
    private boolean getContentUrl(Context context, String goodsUrl, boolean isFromBanner, int cls) {
        try {
            Uri uri = Uri.parse(goodsUrl);
            String contentId = uri.getQueryParameter("discoverNewId");
            String pageType = uri.getQueryParameter("pageType");
            String tagId = uri.getQueryParameter("tagId");
            // Without a content id or page type, the generic discover detail route gets the whole
            // URL.
            if (BaseUtils.isBlankString(contentId) || BaseUtils.isBlankString(pageType)) {
                PageUtils.navigateToPath(goodsUrl, context, "/discover/detail", isFromBanner, cls);
                return true;
            }
            VMPostcard postcard = null;
            // E.g. "...?discoverNewId=5&pageType=videoContent&tagId=2" opens /discoverNew/video
            // with contentId 5 and tagId 2; only the video page takes tagId.
            if ("longContent".equals(pageType)){
                postcard = new VMPostcard("/discoverNew/longContent");
                postcard.withString("contentId", contentId);
            }else if ("videoContent".equals(pageType)){
                postcard = new VMPostcard("/discoverNew/video");
                postcard.withString("contentId", contentId);
                postcard.withString("tagId", tagId);
            }else if ("shortContent".equals(pageType)){
                postcard = new VMPostcard("/discoverNew/shortContent");
                postcard.withString("contentId", contentId);
            }else {
                LogManager.LogFacade.logInfo(TAG, "getContentUrl else");
            }
            // An unknown pageType leaves postcard null and falls to the generic route after the
            // try.
            if (postcard != null) {
                postcard.enterAnim = R.anim.enter_show;
                postcard.exitAnim = R.anim.enter_dimiss;
                VMRouter.navigation(context, postcard);
                return true;
            }
        } catch (Exception e) {
            LogManager.LogFacade.logError(TAG, "getContentUrl Exception");
        }
        // Also reached when parsing or routing throws.
        PageUtils.navigateToPath(goodsUrl, context, "/discover/detail", isFromBanner, cls);
        return true;
    }

    private void dealOrderDetail(String url){
        if(isOrderListOrDetail(url)){
            LogManager.LogFacade.logInfo(TAG, "shouldOverrideUrlLoading ORDER_DETAIL");
            // The URL is set before startMonitor so the timing belongs to this order page;
            // onPageFinished ends it through endMonitor.
            mHmiManager.setUrl(url);
            mHmiManager.startMonitor();
        }
    }

    private boolean isOrderListOrDetail(String url){
        // Plain substring tests; the order list counts only with tagId=all.
        return BaseUtils.isNotEmpty(url) && (url.contains("member/order-") || url.contains("bpreact/order/detail") ||
                url.contains("bpreact/order/list?tagId=all") || url.contains("bp/orderConfirm/index.html"));
    }

    /**
     * 设置小程序类型
     */
    public void setAppletsType(){
        // Takes effect on the next fallback in shouldOverrideUrlLoading.
        this.appletsType = "1";
    }

    private void setAppLetsType(){
        if(!TextUtils.isEmpty(appletsType) && "1".equals(appletsType)){
            webViewManager.setAppLetsType();
        }
    }

    /**
     * Must be called before loads begin; onPageFinished and dealOrderDetail both use the monitor
     * without a check.
     */
    public void setHmiManager(H5PageMonitor hmiManager) {
        this.mHmiManager = hmiManager;
    }

}
