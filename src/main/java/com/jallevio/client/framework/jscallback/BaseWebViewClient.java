/*
 * Decides which links a web view loads itself and which become native screens.
 * shouldOverrideUrlLoading tries an ordered chain: native jumps, repurchase links, misc and
 * content pages, login, home-page mode, evaluation pages and search. The first match returns true,
 * which stops the web view from loading the URL. mShowWhich is shared state: isProductDetailURL
 * sets it from the route type, then isLogin reads it and othersShouldOverrideUrlLoading may
 * overwrite it, so the order of the chain matters. Load errors show a toast, report the failing
 * URL and post a network or server error event.
 */
package com.jallevio.client.framework.jscallback;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.FailtoConnectNetworkEvent;
import com.jallevio.client.framework.bean.ServerResponseErrorEvent;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.login.ComponentLoginUtils;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.URLUtils;
import com.jallevio.client.framework.utils2.UriUtils;
import com.jallevio.client.framework.web.FrameworkWebViewManager;
import com.jallevio.client.framework.web.JallevioWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * WebViewClient基类
 */
public class BaseWebViewClient extends JallevioWebViewClient {
    private static final String TAG = "BaseWebViewClient";
    private static final String SHARE_CHANGE_LINK = "/member/inviteGiftLink?";

    /**
     * Whether the client belongs to the home page.
     */
    private boolean isMain;
    /**
     * The M context.
     */
    public Context mContext;
    /**
     * The M show which.
     */
    public int mShowWhich;
    /**
     * Starts at 0, so the first evaluate-detail click always passes the repeat-click check.
     */
    private long mLastClickTime;
    /**
     * Stays 0 with the one-argument constructor. The value 236 enables web-view login and the
     * product override path.
     */
    private int mActivityIndex;
    /**
     * Only the two-argument constructor creates this. While it is null,
     * othersShouldOverrideUrlLoading always returns false.
     */
    private FrameworkWebViewManager frameworkWebViewManager;
    /**
     * 每次可点击的时间间隔
     */
    private static final long MAX_CLICK_GAP_TIME = 1000;//可点击的最大时间间隔

    /**
     * Instantiates a new Base web view client.
     *
     * @param context the context
     */
    public BaseWebViewClient(Context context) {
        mContext = context;
    }

    /**
     * When set, any URL that reaches the isMain check opens as a product activity, so the
     * evaluation and search checks after it never run for this client.
     */
    public void initMain(boolean isMain) {
        this.isMain = isMain;
    }

    /**
     * 检查获取url标识
     *
     * @param url the url
     * @param key the key
     * @return string string
     */
    private String getDataFromUrl(String url, String key) {
        Uri myUri = Uri.parse(url);
        try {
            // getQueryParameter throws for non-hierarchical URIs. The catch turns that into null,
            // which the caller passes on as commentId.
            return myUri.getQueryParameter(key);
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "getDataFromUrl getQueryParameter Exception");
            return null;
        }

    }

    /**
     * 处理登录url
     *
     * @param view the view
     * @param url  the url
     */
    private void handleLoginUrl(WebView view, String url) {
        // The order decides the login flow. A pay client or an "authorize" URL gets web login 20,
        // otherwise activity index 236 gets web login 236, and everything else gets native login
        // 43.
        if (isPayWebViewClient() || CommonUtils.containsText(url, "authorize")) {
            ComponentLoginUtils.loginWithWebView(mContext, 20, view, url);
        } else if (mActivityIndex == 236) {
            ComponentLoginUtils.loginWithWebView(mContext, 236, view, url);
        } else {
            ComponentLoginUtils.nativeLoginForResult(mContext, 43);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The choice to proceed or cancel is left entirely to BaseUtils.handleSslError.
        BaseUtils.handleSslError(mContext, handler, error);
    }

    /**
     * Handles the remaining urls: product pages opened from the product detail web view.
     *
     * @param view the view
     * @param url  the url
     * @return boolean boolean
     */
    private boolean othersShouldOverrideUrlLoading(WebView view, String url) {
        // Only clients built with index 236 can reach the manager. A route type of 20 plus a
        // product URL lets the manager decide, and every other URL returns false so the web view
        // loads it.
        if (frameworkWebViewManager != null && mActivityIndex == 236) {
            mShowWhich = FilterUtil.getRouteType(url);
            if (mShowWhich == 20) {
                if (isToProduct(url)) {
                    return frameworkWebViewManager.shouldOverrideUrl(view, url);
                }
            }
        }
        LogMaker.Companion.error("", "");
        return false;
    }

    /**
     * 是否为商品页url
     *
     * @param url the url
     * @return boolean boolean
     */
    private boolean isToProduct(String url) {
        // All three must hold: a non-empty URL, ".html" somewhere in it, and either a product URL
        // or a URL starting with the alternate product base.
        return !TextUtils.isEmpty(url)
                && CommonUtils.containsText(url, ".html")
                && (BaseUtils.isProductUrl(url)
                || url.startsWith(URLConstants.getProductBaseAltUrl()));
    }


    /**
     * 是否为PayWebViewClient
     *
     * @return boolean
     */
    public boolean isPayWebViewClient() {
        // Subclasses return true to send every login URL through web login 20.
        return false;
    }

    /**
     * Instantiates a new Base web view client.
     *
     * @param context       the context
     * @param activityIndex the activity index
     */
    public BaseWebViewClient(Context context, int activityIndex) {
        mContext = context;
        mActivityIndex = activityIndex;
        // This constructor also builds the manager that othersShouldOverrideUrlLoading needs.
        frameworkWebViewManager = new FrameworkWebViewManager(context, activityIndex, null);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The toast and the error report run for every error, before the connectivity check.
        ToastUtils.getInstance().showToast(mContext, mContext.getString(R.string.sslerror_toast_new));
        new ErrorSendManager().sendSslErrorInfo(mContext, errorCode, failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Connectivity at the moment of failure decides which event is posted, so listeners can
        // tell a server error from being offline.
        if (BaseUtils.isNetworkAvailable(mContext)) {// 有网络
            ServerResponseErrorEvent ev = new ServerResponseErrorEvent(view);
            EventBus.getDefault().post(ev);
        } else {// 无网络
            FailtoConnectNetworkEvent ev = new FailtoConnectNetworkEvent(view);
            EventBus.getDefault().post(ev);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A blank URL is consumed, so nothing loads.
        if (BaseUtils.isBlankString(url)) {
            return true;
        }
        if (PageUtils.jumpIfNative(mContext, UriUtils.getHost(url), UriUtils.getPath(url), url)) {
            return true;
        }
        // Besides testing, this sets mShowWhich from the route type. isLogin below reads that
        // value, so it must run before the login check.
        if (isProductDetailURL(url)) {
            toProductDetail(url, mContext);
            return true;
        }
        if (PageUtils.handleMiscUrl(mContext, url)) {
            return true;
        }
        if (!TextUtils.isEmpty(url)) {
            String abresult = UriUtils.getPath(url);
            // Matches "/content" anywhere in the path, so longer segments that start with it match
            // too.
            if (abresult.contains("/content")) {
                PageUtils.openContentUrl(mContext, url, false, 0);
                return true;
            }
        }
        // 处理登录URL
        if (isLogin(url)) {
            handleLoginUrl(view, url);
            return true;
        }
        // Anything not matched above opens as a product activity on the home page.
        if (isMain) {//首页
            PageUtils.startActivityByPrdUrlDefault(mContext, url);
            return true;
        }
        //处理立即评价
        if (url.contains("customer/order/hasEvaluate") || (url.contains("member/order/evaluate") && url.contains("commentId"))) {
            jumpToCheckEvaluate(url);
            return true;
        }

        if (url.contains("customer/order/evaluate?orderInfo") || url.contains("member/order/evaluate?orderInfo")) {
            // Takes the first "=" in the whole URL, which for ".../evaluate?orderInfo=A1" is the
            // one before "A1". With no "=", false lets the web view load the page.
            int index = url.indexOf("=");
            if (index != -1) {
                toEvaluateSubmit(url, index);
                return true;
            } else {
                return false;
            }

        }
        if (PageUtils.handleEvaluateUrl(mContext, url)) {
            return true;
        }
        if (url.contains("customer/order/addEvaluate")) {
            toAddEvaluate(url);
            return true;
        }
        if (url.contains("/portal/search/index.html")) {
            // The search page ends the chain: PageUtils alone decides whether the web view loads
            // it.
            return PageUtils.isJumpToAiSearchResultPage(mContext, url);
        }
        return othersShouldOverrideUrlLoading(view, url);
    }

    private boolean isLogin(String url) {
        // Route type 21 comes from the lookup isProductDetailURL made earlier in the same
        // shouldOverrideUrlLoading call.
        return mShowWhich == 21
                && CommonUtils.containsText(url, "account/applogin")
                && FilterUtil.isInUrlFilterList(url);
    }

    /**
     * 跳转评价详情页，间隔过短的重复点击被忽略
     *
     * @param url the url
     */
    private void jumpToCheckEvaluate(String url) {
        // A call within 1000 ms of the last accepted one is ignored. For example, with a click
        // accepted at 5000, a click at 5800 (gap 800) is dropped and one at 6200 (gap 1200) is
        // accepted. Only accepted clicks move mLastClickTime. The caller returns true either way,
        // so the web view never loads the link.
        long currentTime = System.currentTimeMillis();
        long gapTime = currentTime - mLastClickTime;
        if (gapTime <= MAX_CLICK_GAP_TIME) {
            return;
        }
        LogMaker.Companion.info(TAG, "checkRepeatClick");
        mLastClickTime = currentTime;
        String commentId = getDataFromUrl(url, "commentId");
        VMPostcard postcardEvaluateDetailOrModify = new VMPostcard("/comment/evaluateDetailOrModify");
        postcardEvaluateDetailOrModify.withString("commentId", commentId);
        VMRouter.navigation(mContext, postcardEvaluateDetailOrModify);
    }

    private void toEvaluateSubmit(String url, int index) {
        // The order code is everything after "=". If "=" is the last character nothing is routed,
        // though the caller still returns true.
        int i = index + 1;
        if (i < 0 || i >= url.length()) {
            return;
        }
        String orderCode = url.substring(i);
        VMPostcard postcardEvaluateSubmit = new VMPostcard("/comment/evaluateSubmit");
        postcardEvaluateSubmit.withString("mOrderCode", orderCode);
        VMRouter.navigation(mContext, postcardEvaluateSubmit);
    }

    private void toAddEvaluate(String url) {
        VMPostcard postcardAddEvaluate = new VMPostcard("/comment/addEvaluate");
        postcardAddEvaluate.withString("mEvaluateUrl", url);
        VMRouter.navigation(mContext, postcardAddEvaluate);
    }

    /**
     * 是否为订单详情二次购买
     *
     * @param url the url
     * @return boolean boolean
     */
    private boolean isProductDetailURL(String url) {
        mShowWhich = FilterUtil.getRouteType(url);
        return mShowWhich == 72;
    }

    /**
     * 订单详情二次购买
     *
     * @param url     the url
     * @param context the context
     */
    private void toProductDetail(String url, Context context) {
        if (BaseUtils.isBlankString(url)) {
            return;
        }
        if (context == null) {
            return;
        }
        // A malformed URL, or one with no query where getQuery returns null and the split throws,
        // is only logged. No navigation happens, but the caller still returns true.
        try {
            toProductDetailByQuery(url, context);
        } catch (RuntimeException e) {
            LogMaker.Companion.error(TAG, "BaseWebViewClient#toProductDetail RuntimeException");
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "BaseWebViewClient#toProductDetail Exception");
        }
    }

    private void toProductDetailByQuery(String url, Context context) throws MalformedURLException, UnsupportedEncodingException {
        URL urlNew = new URL(url);
        String query = urlNew.getQuery();
        Map<String, String> map = new HashMap<String, String>();
        // For "?skuCode=10&type=2" the map becomes skuCode→10 and type→2.
        final String[] arrSplit = query.split("&");
        for (String strSplit : arrSplit) {
            // "a=b=c" keeps a→b. "flag" and "a=" split into one part and are dropped. When a key
            // repeats, the last value wins. Names and values are decoded after the split.
            final String[] arrSplitEqual = strSplit.split("=");
            if (arrSplitEqual.length > 1) {
                if (arrSplitEqual[1] != null && arrSplitEqual[0] != null) {
                    map.put(URLUtils.decodeUtf8(arrSplitEqual[0]), URLUtils.decodeUtf8(arrSplitEqual[1]));  // 参数名：参数值
                }
            }
        }
        PageUtils.toProductDetail(context, map, true);
    }
}
