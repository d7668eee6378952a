/*
 * Holds static helpers and shared static page state for a single web-page host screen. URL
 * classifiers use substring, prefix and regex tests to decide what kind of page a URL is. Action
 * helpers change the action bar, write cookies, or call page scripts by loading javascript: URLs
 * into the web view. The static fields currentUrl, shopUrl and carrierCode are per-page state:
 * setCurrentUrl clears all three before storing the new URL. loadJalleVioShopInfo then derives
 * carrierCode from the seCode query parameter of currentUrl, and fills shopUrl from a cached value
 * or an asynchronous shop query. Background work goes to JallevioThreadPool, and results that
 * touch the web view are posted back to the main thread.
 */
package com.jallevio.client.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import androidx.core.content.ContextCompat;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.ShopBaseInfoResp;
import com.huawei.jallevio.data.bean.ShopBaseInfoRespWrapper;
import com.jallevio.client.R;
import com.jallevio.client.common.utils.Utils;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.callback.CallBackInterface;
import com.jallevio.client.framework.callback.OaidCallback;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.TargetRoute;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.constant.URLManager;
import com.jallevio.client.framework.data.ComplainExtraBean;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.jscallback.callback.ComplainWebViewCallBack;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.manager.AiTuMiHandler;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.scan.ScanHelper;
import com.jallevio.client.framework.screenshare.ShareHelper;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.HostUtils;
import unnamed.JsStringUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.URLUtils;
import com.jallevio.client.framework.utils2.UriUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.framework.web.CookieManagerHelper;
import com.jallevio.client.framework.web.WebCookieUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HiAnalyticsSinglePage;
import com.jallevio.client.product.manager.ProductManager;
import com.jallevio.client.shortcut.ShortCutUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单页面工具类
 */
public class SinglePageHelper {
    private static final String TAG = "SinglePageHelper";
    /**
     * Name under which attachComplainJsInterface exposes the complaint callback object to page
     * JavaScript.
     */
    private static final String COMPLAINT_JSINTERFACE = "complainJSInterface";

    /**
     * URL of the page being shown. clearPageState resets it, and openSettingPage overwrites it.
     * isBusinessUuidPage, isRobotServiceEnabled and getSeCodeFromUrl read it, so those checks are
     * only as current as the last setCurrentUrl call.
     */
    public static String currentUrl;
    /**
     * Mobile shop address taken from the shop query in dealJalleVioShop. When it is non-empty,
     * loadJalleVioShopInfo skips the network query, and jumpToJalleVioShop can navigate to it.
     */
    public static String shopUrl;
    /**
     * The seCode value read from currentUrl by loadJalleVioShopInfo. openSettingPage needs it to
     * be non-empty.
     */
    public static String carrierCode;
    /**
     * Decides whether setServiceConsultButton shows the consult button. clearPageState does not
     * reset it.
     */
    public static String serviceUrl;
    /**
     * Only stored and returned through setSecondaryUrl and getSecondaryUrl. clearPageState does
     * not reset it.
     */
    public static String secondaryUrl;
    /**
     * Only stored and returned through setPendingUrl and getPendingUrl. clearPageState does not
     * reset it.
     */
    public static String pendingUrl;

    /**
     * 是否是打开底部导航主页面（首页、服务、我的）的链接
     *
     * @param url     页面url
     * @param context 上下文
     * @return boolean 是否是打开底部导航主页面的链接
     */
    public static boolean isAiTuMiMainPage(String url, Context context) {
        if (url == null) {
            return false;
        }

        // The URL must first pass AiTuMiHandler.isAiTuMi for this context; the path tests below
        // apply only after that.
        if (!AiTuMiHandler.isAiTuMi(context, url)) {
            return false;
        }

        // These are plain substring tests, so "/homepage" or a query value containing "/mine" also
        // counts as a main page.
        if (url.contains("/home") || url.contains("/service") || url.contains("/mine")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是汽车订单相关页面
     *
     * @param url 页面url
     * @return boolean 是否是汽车订单相关页面
     */
    public static boolean isCarOrderUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The tests below run on the string returned by UriUtils.normalizeUri, not on the raw
        // input. For example, a path containing "car/order-12" matches the first test.
        String formattedUrl = UriUtils.normalizeUri(url);
        return formattedUrl.contains("car/order-") || formattedUrl.contains("car/orderdetail")
                || formattedUrl.contains("car/orderconfirm");
    }

    /**
     * 当前页面是否是带 businessUUID 的业务页面
     *
     * @return boolean
     */
    public static boolean isBusinessUuidPage() {
        // Both the main host and the literal "/?businessUUID" must appear. So
        // "host/?businessUUID=1" matches, but "host/page?businessUUID=1" does not.
        return !TextUtils.isEmpty(currentUrl) && currentUrl.contains(URLManager.getInstance().getMainHost())
                && currentUrl.contains("/?businessUUID");
    }

    /**
     * 是否是财付通重定向的链接
     *
     * @param url     页面url
     * @param context 上下文
     * @return boolean 是财付通重定向的链接返回true，不是则返回false
     */
    public static boolean isTenpayRedirect(String url, Context context) {
        if (TextUtils.isEmpty(url) || context == null) {
            return false;
        }
        try {
            // The URI constructor throws on malformed input, and the catch below turns that into
            // false. The host itself is taken from the untrimmed url by UriUtils.getHost.
            URI currentURI = new URI(url.trim());
            String hostUrl = UriUtils.getHost(url);
            String currentPath = currentURI.getPath();
            String currentQuery = currentURI.getQuery();
            // All three string-resource tests must hold: the host domain-matches the first
            // resource, the query contains the second, and the path contains the third. A URI with
            // no query fails here.
            if (HostUtils.isDomainMatch(context.getString(R.string.tenpay_host), hostUrl)
                    && currentQuery != null && currentQuery.contains(context.getString(R.string.ehaoyao_host))
                    && currentPath.contains(context.getString(R.string.tenpay_path))) {
                return true;
            }
        } catch (Exception e) {
            // Any exception ends in false, including a null path from an opaque URI. The log line
            // carries no exception detail.
            LogMaker.Companion.error(TAG, "URISyntaxException.e = ");
        }
        return false;
    }

    /**
     * 判断搜索词是否为空，或仅为一个零宽度方向标记字符（U+200E）
     *
     * @param keyword 搜索词
     * @return boolean 搜索词为空或仅为零宽度字符
     */
    public static boolean isBlankOrZeroWidth(String keyword) {
        // Both null and the empty string count as blank.
        if (keyword == null || "".equals(keyword)) {
            return true;
        } else if (keyword.length() == 1) {
            String zeroWidthRegex = "\\u200E";
            if (keyword.matches(zeroWidthRegex)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是订单评价相关的页面
     *
     * @param url 页面url
     * @return boolean 是订单评价相关的页面
     */
    public static boolean isEvaluateOrderUrl(String url) {
        // url must be non-null, because contains is called on it directly. isPayOrderPage reaches
        // this method through isOrderPageUrl only after its own emptiness check.
        return url.contains("customer/order/evaluateList") || url.contains("myInviteCode?clientVersion")
                || url.contains("member/evaluateOrder") || FilterUtil.matchesPortalRoute(url, TargetRoute.PRD_REMARK_VIEW.getValue());
    }

    /**
     * 是否是 React 聊天相关页面
     *
     * @param url 页面url
     * @return boolean 是否是 React 聊天相关页面
     */
    public static boolean isReactChatPage(String url) {
        if (BaseUtils.isEmpty(url)) {
            return false;
        }
        // The page must be index_react.html and also contain one of the three paths. The grouping
        // in parentheses keeps the file test applied to every path.
        return (url.contains("index_react.html")) && (url.contains("/chatList")
                || url.contains("/selectCarrier")
                || url.contains("/home"));
    }

    /**
     * 当前页面是否需要隐藏标题
     *
     * @param url      页面url
     * @param copyPath 拷贝路径
     * @return boolean
     */
    public static boolean shouldHideTitle(String url, String copyPath) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // These substrings hide the title at once, before copyPath and the regex are consulted.
        if (url.contains("index.html") || url.contains("/member/rma/") || url.contains("Authorization")) {
            return true;
        }

        // copyPath is tested separately from url, so a queue page recorded there hides the title
        // even when url is not a queue page.
        if (isQueueUrl(copyPath)) {
            return true;
        }

        boolean isMatched = false;
        try {
            String pattern = "^(https?:\\/\\/)?(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}(?::\\d+)?(?:\\/[^\\s]*)?$";
            isMatched = Pattern.matches(pattern, url);
        } catch (Exception e) {
            LogMaker.error(TAG, "isHideTitle regex matches error");
        }

        return isMatched;
    }

    /**
     * 机器人客服是否可进
     *
     * @param spm      本地存储
     * @param isHitTop 是否排除设置页
     * @return boolean
     */
    public static boolean isRobotServiceEnabled(SharedPerformanceManager spm, boolean isHitTop) {
        if (BaseUtils.isEmpty(currentUrl)) {
            return false;
        }
        // Host of the current page, compared below against the configured robot-service value.
        String currentHost = UriUtils.getHost(currentUrl);
        if (spm == null) {
            return false;
        }
        // Reads the encrypted value with "" as the default. Because the test is a substring check
        // of the stored value, it may list several hosts: stored "a.com,b.com" with current host
        // "b.com" passes.
        String host = spm.getEncryptString("service_robot_third_url_4app", "");
        if (BaseUtils.isEmpty(host)) {
            return false;
        }
        if (host.contains(currentHost)) {
            // When isHitTop is true, any currentUrl containing "setting" is excluded, so robot
            // settings pages report false.
            if ((isHitTop && currentUrl.contains("setting"))) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 打开机器人客服设置页
     *
     * @param context 上下文
     */
    public static void openSettingPage(Context context) {
        // Needs carrierCode, which loadJalleVioShopInfo sets. It is empty until that call succeeds
        // in reading seCode.
        if (BaseUtils.isEmpty(carrierCode) || null == context) {
            LogMaker.Companion.error(TAG, "carrierCode == null");
            return;
        }
        // Overwrites currentUrl before navigating, so later robot checks see the settings page.
        // For example, carrierCode "S1" yields the robot base URL followed by
        // "/setting?seCode=S1".
        currentUrl = EnvConstants.getRobotServiceUrl() + "/setting?seCode=" + carrierCode;
        PageUtils.startActivityByPrdUrlDefault(context, currentUrl);
    }

    /**
     * 打开店铺页面
     *
     * @param context 上下文
     */
    public static void jumpToJalleVioShop(Context context) {
        LogMaker.Companion.info(TAG, "jumpJalleVioShop");
        // Does nothing until dealJalleVioShop has stored a shop address for the current page.
        if (BaseUtils.isEmpty(shopUrl) || context == null) {
            return;
        }
        PageUtils.navigateIfNotEmpty(context, shopUrl);
    }

    /**
     * 添加webview投诉信息jS权限桥接对象
     *
     * @param url     链接
     * @param webView 当前webView
     * @param intent  上个页面传来的数据
     */
    public static void attachComplainJsInterface(String url, JallevioWebView webView, Intent intent) {
        if (webView == null) {
            return;
        }
        if (intent == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only pages whose URL contains the complaint URL get the bridge; every earlier guard also
        // returns silently.
        if (!url.contains(EnvConstants.getComplainUrl())) {
            return;
        }
        // Copies the complaint fields passed by the previous screen into the bean. currentFromPage
        // falls back to -1 when the extra is missing.
        ComplainExtraBean javaScriptInterface = new ComplainExtraBean();
        javaScriptInterface.setCommentId(intent.getStringExtra("commentId"));
        javaScriptInterface.setCommentContent(intent.getStringExtra("commentContent"));
        javaScriptInterface.setContentTitle(intent.getStringExtra("contentTitle"));
        javaScriptInterface.setCurrentFormPage(intent.getIntExtra("currentFromPage", -1));
        javaScriptInterface.setContentId(intent.getStringExtra("contentId"));
        javaScriptInterface.setPostId(intent.getStringExtra("postId"));
        ComplainWebViewCallBack complainWebViewCallBack = new ComplainWebViewCallBack();
        complainWebViewCallBack.setExtraBean(javaScriptInterface);
        // Registers the callback on this web view under COMPLAINT_JSINTERFACE, so page scripts
        // reach it by that name.
        webView.addJavascriptInterface(complainWebViewCallBack, COMPLAINT_JSINTERFACE);
    }

    /**
     * param is one "name=value" piece split on '='; at least two parts are required. The value is
     * written only when no cartId is stored yet. For example, ["cartId","abc"] with an empty
     * cartCookiesSp stores "abc"; "cartId=a=b" stores only "a".
     */
    public static void saveCartId(String[] param, String cartCookiesSp,
                                  SharedPerformanceManager sharedPerformanceManager) {
        if (param.length <= 1) {
            return;
        }
        if (TextUtils.isEmpty(cartCookiesSp)) {
            sharedPerformanceManager.putEncryptedString("cartId", param[1]);
        }
    }

    /**
     * 从 cookie 中提取 cartId 并保存
     *
     * @param cookies                  cookie 字符串
     * @param cartCookiesSp            本地已存的 cartId
     * @param sharedPerformanceManager 本地存储
     */
    public static void saveCartIdFromCookies(String cookies, String cartCookiesSp,
                                             SharedPerformanceManager sharedPerformanceManager) {
        if (TextUtils.isEmpty(cookies)) {
            return;
        }
        // Cookie pairs are split on ';'. The first piece containing "cartId" anywhere in it is
        // used, and the loop stops there even if that piece has no value.
        String[] split = cookies.split(";");
        for (String param : split) {
            if (param.contains("cartId")) {
                String[] cartIdPair = param.split("=");
                saveCartId(cartIdPair, cartCookiesSp, sharedPerformanceManager);
                break;
            }
        }
    }

    /**
     * 从链接提取seCode值
     *
     * @param spm 本地存储
     * @return seCode
     */
    public static String getSeCodeFromUrl(SharedPerformanceManager spm) {
        // The robot check runs with isHitTop true, so settings pages and pages outside the
        // configured host yield "".
        if (!isRobotServiceEnabled(spm, true)) {
            return "";
        }
        URL url;
        try {
            // Spaces are removed before parsing, so a URL with stray spaces can still produce a
            // query.
            url = new URL(stripSpaces(currentUrl));
        } catch (MalformedURLException e) {
            LogMaker.Companion.error(TAG, "MalformedURLException：");
            return "";
        }
        String query = url.getQuery();
        if (BaseUtils.isEmpty(query)) {
            return "";
        }
        try {
            // The query is decoded before splitting, so an encoded '&' or '=' inside a value
            // becomes a separator.
            query = URLUtils.decodeUtf8(query);
        } catch (UnsupportedEncodingException e) {
            LogMaker.Companion.error(TAG, "UnsupportedEncodingException：");
            return "";
        }
        // HTML-escaped ampersands are turned into real separators.
        query = query.replaceAll("&amp;", "&");
        String[] queryArray = query.split("&");
        for (String param : queryArray) {
            String[] paramArray = param.split("=");
            // The name match ignores case, and the first match wins. For "a=1&SECODE=X9" the
            // result is "X9"; a value containing '=' is cut at that character.
            if (paramArray.length > 1 && "seCode".equalsIgnoreCase(paramArray[0])) {
                return paramArray[1];
            }
        }
        return "";
    }

    /**
     * 发送深色模式事件
     *
     * @param context      当前页面
     * @param selfDarkMode 是否深色模式
     */
    public static void postDarkModeEvent(Context context, boolean selfDarkMode) {
        Bundle data = new Bundle();
        data.putBoolean("selfDarkMode", selfDarkMode);
        // The context string identifies the sending page to receivers, and the context must be
        // non-null.
        data.putString("current_page", context.toString());

        Message msg = Message.obtain();
        // The same 249 is used as msg.what and as the event code, so subscribers must check for
        // that value.
        msg.what = 249;
        msg.setData(data);

        EventBus.getDefault().post(new SingleMsgEvent(msg, 249));
    }

    /**
     * reload WebView
     *
     * @param webView WebView
     */
    public static void reloadWebView(JallevioWebView webView) {
        LogMaker.Companion.info(TAG, "WebView reload");
        if (webView == null) {
            return;
        }
        webView.reload();
    }

    /**
     * 剔除 空格
     *
     * @param url 页面url
     * @return String
     */
    public static String stripSpaces(String url) {
        String strRetUrl = url;
        if (!TextUtils.isEmpty(url)) {
            // Only the ASCII space is removed. Null or empty input is returned unchanged.
            strRetUrl = url.replace(" ", "");
        }
        return strRetUrl;
    }

    /**
     * 查询店铺信息并更新顶部控件
     *
     * @param spm            本地存储
     * @param jallevioActionBar 顶部控件
     */
    public static void loadJalleVioShopInfo(SharedPerformanceManager spm, final JallevioActionBar jallevioActionBar) {
        // Recomputed on every call, overwriting any earlier value. It is empty when the robot
        // service does not apply to currentUrl.
        carrierCode = getSeCodeFromUrl(spm);
        if (BaseUtils.isEmpty(carrierCode)) {
            LogMaker.Companion.error(TAG, "carrierCode == null");
            applyBarStyle(jallevioActionBar, false);
            return;
        }
        // A shop address already held for this page skips the query. setCurrentUrl clears it, so
        // reuse lasts only until the next page is set.
        if (!BaseUtils.isEmpty(shopUrl)) {
            applyBarStyle(jallevioActionBar, true);
            return;
        }
        // The query runs asynchronously, and the bar is updated only from onSuccess through
        // dealJalleVioShop.
        ProductManager.getInstance().queryShopInfo(carrierCode, new WeakReference<Callback>(
                new Callback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // Responses of any other type are ignored and the bar is left unchanged.
                        if (!(obj instanceof ShopBaseInfoRespWrapper)) {
                            return;
                        }
                        ShopBaseInfoRespWrapper resp = (ShopBaseInfoRespWrapper) obj;
                        dealJalleVioShop(jallevioActionBar, resp);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the bar keeps whatever state it already had.
                        LogMaker.Companion.error(TAG, "requestJalleVioShop code:,msg:");
                    }
                }));
    }

    /**
     * 应用隐藏标题样式
     *
     * @param context             上下文
     * @param url                 页面url
     * @param jallevioActionBar      顶部控件
     * @param mActivityLayoutView 页面
     */
    public static void applyHideTitleStyle(Context context, String url, JallevioActionBar jallevioActionBar, View mActivityLayoutView) {
        // Only queue pages are restyled. context must be non-null for ContextCompat.getColor.
        if (TextUtils.isEmpty(url) || jallevioActionBar == null || mActivityLayoutView == null
                || !isQueueUrl(url)) {
            return;
        }
        jallevioActionBar.setBackGroundRes(R.color.white);
        mActivityLayoutView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * 应用后退样式
     *
     * @param context             上下文
     * @param webView             当前webView
     * @param jallevioActionbar      顶部控件
     * @param mActivityLayoutView 页面
     */
    public static void applyBackStackStyle(Context context, JallevioWebView webView,
                                           JallevioActionBar jallevioActionbar, View mActivityLayoutView) {
        if (webView == null || jallevioActionbar == null || mActivityLayoutView == null) {
            return;
        }

        boolean isHide = false;
        // Works on a snapshot copy of the history; a null copy leaves the styles as they are.
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        if (null == backForwardList) {
            return;
        }
        int currIndex = backForwardList.getCurrentIndex();
        // Walks from the current entry back to the first one. With currIndex 2, it checks items 2,
        // 1 and 0, and stops at the first queue page.
        for (int i = 0; i <= currIndex; i++) {
            WebHistoryItem item = backForwardList.getItemAtIndex(currIndex - i);
            String copyPath = item.getUrl();
            if (isQueueUrl(copyPath)) {
                isHide = true;
                break;
            }
        }
        // If there is no queue page anywhere in the back history, the existing colors stay.
        if (!isHide) {
            return;
        }

        String curUrl = webView.getUrl();
        // On the queue page itself the bar and layout turn white. On a later page reached from a
        // queue page, they use color_c32.
        if (isQueueUrl(curUrl)) {
            jallevioActionbar.setBackGroundRes(R.color.white);
            mActivityLayoutView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            jallevioActionbar.setBackGroundRes(R.color.color_c32);
            mActivityLayoutView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_c32));
        }
    }

    /**
     * 判断当前url 是否是queue url
     *
     * @param url 链接地址
     * @return boolean
     */
    public static boolean isQueueUrl(String url) {
        // A prefix test against the queue base URL plus "queue.html", so query strings after it
        // still match.
        return !TextUtils.isEmpty(url)
                && url.startsWith(EnvConstants.getQueueBaseUrl() + "queue.html");
    }

    /**
     * 设置登录cookies
     *
     * @param url         链接
     * @param cookieKit   cookie
     * @param registerUrl 页面
     */
    public static void setLoginCookies(String url, CookieManagerHelper cookieKit, Context registerUrl) {
        // Cookies are written only for URLs in the filter list; the Context parameter is named
        // registerUrl.
        if (FilterUtil.isInUrlFilterList(url)) {
            if (!LoginUtils.isLoggedIn(registerUrl)) {
                cookieKit.setCookie(url, "jallevio_islogin=false");
            } else {
                cookieKit.setCookie(url, "jallevio_islogin=true");
            }
            // The version-code cookie is written for the same url whether or not the user is
            // logged in.
            cookieKit.setCookie(url, "versionCode=" + AppUtils.getVersionCode(registerUrl));
        }
    }

    /**
     * 设置当前url,并初始化清理公共变量
     *
     * @param url current_url
     */
    public static void setCurrentUrl(String url) {
        // Clearing first keeps the previous page's shop address and carrierCode from carrying over
        // to the new URL.
        clearPageState();
        currentUrl = url;
    }

    /**
     * Resets only the three per-page fields. serviceUrl, secondaryUrl and pendingUrl keep their
     * values.
     */
    public static void clearPageState() {
        shopUrl = null;
        carrierCode = null;
        currentUrl = null;
    }

    /**
     * 同步清理自动下单时标识cookie
     *
     * @param copyPath 页面url
     * @param context  当前页面
     */
    public static void syncAutoSubmitCookie(String copyPath, Context context) {
        if (TextUtils.isEmpty(copyPath)) {
            return;
        }
        CookieManagerHelper cookieManagerHelper = CookieManagerHelper.Kit.getInstance();
        String cookies = cookieManagerHelper.getCookie(copyPath);
        // When the page's cookies carry the auto-submit flag, the flag is overwritten with a blank
        // value on the mall domain rather than removed.
        if (CommonUtils.containsText(cookies, "is_auto_submit=1")) {
            cookieManagerHelper.setCookie(URLConstants.getMallDomain(), "is_auto_submit= ");
        }
        // Flushes on every call, even when nothing was written.
        cookieManagerHelper.flush();
    }

    /**
     * 是否是支付订单界面
     *
     * @param url 页面地址
     * @return true 是支付订单界面 / false 不是支付订单界面
     */
    public static boolean isPayOrderPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // These pages are never treated as payment pages.
        if (url.contains("alipay.com") || url.contains("/member/exchange/supplyInfo")) {
            return false;
        }
        if (url.contains("invite/bank")) {
            return false;
        }
        // Any non-empty URL that is not excluded here counts as a payment page. For example,
        // ".../product/1" returns true, while a URL containing "gotoPay" or one matched by
        // isOrderPageUrl returns false.
        return !(url.contains("gotoPay") || url.contains("wapBindMobileAccount")
                || url.contains("member/order?clientVersion") || url.contains("member/order?tagId=all")
                || url.contains("bpreact/order/list") || url.contains("address/manager")
                || url.contains("member/order?dataType=3&clientVersion") || url.contains("member/order?tagId=unpaid")
                || url.contains("member/order?dataType=4&clientVersion") || isOrderPageUrl(url));
    }

    /**
     * 未登录时清理 euid & uid cookies
     *
     * @param copyPath               页面url
     * @param jallevioWebView           当前webView
     * @param activityRegisterCommon 当前页面
     * @param context                当前页面
     */
    public static void clearEuidUidCookies(String copyPath, JallevioWebView jallevioWebView,
                                           Context activityRegisterCommon, Context context) {

        if (TextUtils.isEmpty(copyPath) || activityRegisterCommon == null || context == null) {
            return;
        }

        // When logged out, empties euid and uid through document.cookie in the page. The host is
        // escaped because it sits inside a quoted JavaScript string.
        if (!LoginUtils.isLoggedIn(activityRegisterCommon) && null != jallevioWebView) {
            jallevioWebView.loadUrl("javascript:document.cookie = 'euid=;domain="
                    + JsStringUtils.escapeJs(UriUtils.getHost(copyPath)) + ";path=/;'", true);
            jallevioWebView.loadUrl("javascript:document.cookie = 'uid=;domain="
                    + JsStringUtils.escapeJs(UriUtils.getHost(copyPath)) + ";path=/;'", true);
        }
        // Runs whether or not the user is logged in.
        syncAutoSubmitCookie(copyPath, context);
    }

    /**
     * 是否是订单界面
     *
     * @param url 页面地址
     * @return true 是订单界面 / false 不是订单界面
     */
    public static boolean isOrderPageUrl(String url) {
        // url must be non-null. The groups are tested in order, and any single match returns true.
        if (url.contains("member/order?tagId=unreceivce") || url.contains("rma/orderList")
                || url.contains("android_asset/www/index.html") || url.contains("member/zm/")) {
            return true;
        }
        if (isEvaluateOrderUrl(url)) {
            return true;
        }
        if (url.contains("priority?userId") || url.contains(EnvConstants.getPaymentUrl())
                || url.contains("payment/callback") || url.contains("member/updateOrder")
                || url.contains("bp/orderUpdate/index.html") || url.contains("products/car/subscribe")
                || url.contains("order/confirm") || url.contains("ms/product/subscribe")) {
            return true;
        }
        if (url.contains("bp/orderConfirm/index.html")) {
            return true;
        }
        // These two checks require the full base URL prefix in front of the path, unlike the plain
        // substring tests above.
        if (CommonUtils.containsText(url, URLConstants.BASE_URL + "member/order-")
                || CommonUtils.containsText(url, URLConstants.BASE_URL + "bpreact/order/detail")) {
            return true;
        }
        return false;
    }

    /**
     * 判断网址是否为订单相关页面
     *
     * @param url 判断的网址
     * @return 网址是订单相关页面返回true, 反之返回false
     */
    public static boolean isOrderRelatedUrl(String url) {
        // Any one of these paths, or the remark-view portal route, marks the URL as order-related.
        if (CommonUtils.containsText(url, "/member/order") || CommonUtils.containsText(url, "/member/updateOrder")
                || CommonUtils.containsText(url, "/member/evaluateOrder")
                || CommonUtils.containsText(url, "/member/invoiceList")
                || FilterUtil.matchesPortalRoute(url, TargetRoute.PRD_REMARK_VIEW.getValue())
                || CommonUtils.containsText(url, "/order/invoice/detail")
                || CommonUtils.containsText(url, "/member/orderLogistics")) {
            return true;
        }

        return CommonUtils.containsText(url, "/order/confirm");
    }

    /**
     * 解析消息中的链接参数，打开 myhuawei:// 链接
     *
     * @param msg      消息，obj 为 JSON 字符串
     * @param activity 当前页面
     */
    public static void handleDeepLinkMessage(Message msg, Activity activity) {
        // A non-String obj becomes "". The JSONObject constructor then throws, the exception is
        // caught, and strUrl stays empty, so nothing opens.
        String param = msg.obj instanceof String ? (String) msg.obj : "";
        String sn = "";
        String strUrl = "";
        try {
            JSONObject jsonObject = new JSONObject(param);
            if (jsonObject.has("url")) {
                strUrl = jsonObject.getString("url");
            } else {
                strUrl = "";
            }
            if (jsonObject.has("type")) {
                // The type value is read and discarded.
                jsonObject.getString("type");
            }
            if (jsonObject.has("sn")) {
                sn = jsonObject.getString("sn");
            }
        } catch (JSONException e) {
            LogMaker.Companion.error(TAG, "JSONException");
        }
        // Only URLs that start with the scheme checked here are handed to openThirdPartyLink.
        if (!BaseUtils.isEmpty(strUrl) && strUrl.startsWith("myhuawei://")) {
            Map<String, String> header = null;
            // The header map is created only when sn is present; otherwise null is passed.
            if (!BaseUtils.isEmpty(sn)) {
                header = new HashMap<>();
                header.put("sn", sn);
            }
            JallevioDialogs.openThirdPartyLink(activity, strUrl, header);
        }
    }

    /**
     * 根据客服链接是否为空设置客服咨询按钮
     *
     * @param activityActionBar 顶部控件
     */
    public static void setServiceConsultButton(JallevioActionBar activityActionBar) {
        if (null == activityActionBar) {
            return;
        }
        // Only the fourth slot carries a value; the others are -1. The button is GONE while
        // serviceUrl is empty.
        activityActionBar.setButtonVisibility(new int[]{-1, -1, -1, BaseUtils.isEmpty(serviceUrl) ? View.GONE : View.VISIBLE});
        activityActionBar.setImageResource(new int[]{-1, -1, -1, R.drawable.ic_service_consult});
    }

    /**
     * 设置机器人客服页顶部按钮
     *
     * @param spm        本地存储
     * @param mActionBar 顶部控件
     * @param isHitTop   是否隐藏返回按钮
     */
    public static void setRobotSettingsBar(SharedPerformanceManager spm, JallevioActionBar mActionBar, boolean isHitTop) {
        // The check always uses isHitTop true, whatever the argument is, so settings pages return
        // early. mActionBar must be non-null past this point.
        if (!isRobotServiceEnabled(spm, true)) {
            return;
        }
        if (isHitTop) {
            // 4 is View.INVISIBLE, so only the first button is hidden; the other slots stay -1.
            mActionBar.setButtonVisibility(new int[]{4, -1, -1, -1});
        } else {
            // 0 is View.VISIBLE, so the first and third buttons are shown with the back icon and
            // the settings icon.
            mActionBar.setButtonVisibility(new int[]{0, -1, 0, -1});
            mActionBar.setImageResource(new int[]{
                    getBackIconRes(),
                    -1,
                    R.drawable.ic_public_settings,
                    -1
            });
        }
    }

    /**
     * Callback target of loadJalleVioShopInfo. It shows the shop entry only when the response
     * carries a non-empty mobile shop address.
     */
    public static void dealJalleVioShop(JallevioActionBar mActionBar, ShopBaseInfoRespWrapper resp) {
        LogMaker.Companion.info(TAG, "dealJalleVioShop");
        if (resp == null) {
            return;
        }
        ShopBaseInfoResp baseInfoResp = resp.getShopBaseInfoResp();
        if (baseInfoResp == null) {
            return;
        }
        // The address is stored in shopUrl before the emptiness check, so an empty response also
        // clears any earlier value.
        shopUrl = baseInfoResp.getShopMobileUrl();
        if (BaseUtils.isEmpty(shopUrl)) {
            return;
        }
        applyBarStyle(mActionBar, true);
    }

    /**
     * isJallevioShop toggles the right-hand shop entry; a null bar is ignored.
     */
    public static void applyBarStyle(JallevioActionBar mActionBar, boolean isJallevioShop) {
        if (mActionBar == null) {
            return;
        }
        mActionBar.setRightShopVisible(isJallevioShop);
    }

    public static int getBackIconRes() {
        // Picks the dark or light back icon from ActivityUtils.resolveDarkMode.
        return ActivityUtils.resolveDarkMode() ? R.drawable.icon_back_dark : R.drawable.icon_back_light;
    }

    public static void setPendingUrl(String url) {
        pendingUrl = url;
    }

    public static String getPendingUrl() {
        return pendingUrl;
    }

    public static void setServiceUrl(String url) {
        serviceUrl = url;
    }

    public static String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * 处理扫码相关权限申请结果
     *
     * @param permissions  权限
     * @param grantResults 授权结果
     * @param activity     当前页面
     * @param jallevioWebView 当前webView
     * @param listener     弹框显示变化监听
     * @param requestCode  请求码
     */
    public static void handleScanPermissionResult(String[] permissions, int[] grantResults, Activity activity,
                                                  JallevioWebView jallevioWebView, IActivityDialogShowChangeListener listener,
                                                  int requestCode) {
        // If every result is granted, scanning starts at once.
        if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
            ScanHelper.getInstance().startScan(activity);
            return;
        }

        // The fallback runs for any request code other than 272, or once the
        // "showPermissionDailog" flag is set. Otherwise, on the first denial under 272, the dialog
        // is dismissed, scanning starts anyway, and the flag is stored so later denials take the
        // fallback.
        if (requestCode != 272 ||
                SharedPerformanceManager.getDefaultInstance().getBoolean2("showPermissionDailog", false)) {
            fallbackScanPermissionDenied(permissions, grantResults, activity, jallevioWebView, listener);
            return;
        }
        PermissionUtils.dismissPermissionDialog();
        ScanHelper.getInstance().startScan(activity);
        SharedPerformanceManager.getDefaultInstance()
                .putBoolean("showPermissionDailog", true);
    }

    /**
     * Shows the denial dialog when needed, then reports an empty scan result to the page script.
     * jallevioWebView must be non-null.
     */
    public static void fallbackScanPermissionDenied(String[] permissions, int[] grantResults, Activity activity,
                                                    JallevioWebView jallevioWebView,
                                                    IActivityDialogShowChangeListener listener) {
        PermissionUtils.showDeniedDialogIfNeeded(activity, permissions, grantResults, listener);
        if (isBuyServicesPage(jallevioWebView)) {
            // The buy-services page receives '' while other pages receive ' '; both are passed as
            // empty scan results.
            jallevioWebView.loadUrl("javascript:ecWap.buyAllService.scanBarCodeCalback('')", true);
        } else {
            jallevioWebView.loadUrl("javascript:ecWap.rmaDetail.scanBarCodeCalback(' ')", true);
        }
    }

    public static boolean isBuyServicesPage(JallevioWebView jallevioWebView) {
        // Substring test on the web view's current URL.
        return jallevioWebView.getUrl().contains("member/buyServicesIndexFW");
    }

    /**
     * 地址结果处理
     *
     * @param resultCode   结果码
     * @param data         返回数据
     * @param jallevioWebView 当前webView
     */
    public static void onAddressResult(int resultCode, Intent data, JallevioWebView jallevioWebView) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (jallevioWebView == null) {
            return;
        }
        fillAddressFromIntent(data, jallevioWebView);
    }

    /**
     * Three cases: a missing extra asks the page to open its address picker; JSON is inserted as a
     * raw JavaScript literal; any other text is escaped and passed as a quoted string.
     */
    public static void fillAddressFromIntent(Intent data, JallevioWebView jallevioWebView) {
        if (data == null || jallevioWebView == null) {
            return;
        }
        String address = data.getStringExtra("addrInfo");
        if (address == null) {
            jallevioWebView.loadUrl("javascript:ecWap.address.alertSelectBox()", true);
        } else if (JsStringUtils.isJson(address)) {
            jallevioWebView.loadUrl("javascript:ecWap.address.setAddressValFromNative(" + address + ");", true);
        } else {
            address = JsStringUtils.escapeJs(address);
            jallevioWebView.loadUrl("javascript:ecWap.address.setAddressValFromNative('" + address + "');", true);
        }
    }

    /**
     * 弹出定位服务对话框，
     * 点击确认时回调 positiveListener，
     * 点击另一按钮时通知 JS 禁用地址。
     *
     * @param activity           当前 Activity
     * @param jallevioWebView       当前 WebView
     * @param dialogShowListener 弹框显示变化回调
     * @param positiveListener   确认按钮点击监听器
     */
    public static void showGpsDialog(Activity activity, JallevioWebView jallevioWebView,
                                     IActivityDialogShowChangeListener dialogShowListener,
                                     View.OnClickListener positiveListener) {
        // The confirm button only forwards to positiveListener. The other button tells the order
        // page to stop using the address.
        JallevioDialogs.showGpsDialogSafely(activity,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveListener != null) {
                            positiveListener.onClick(v);
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (jallevioWebView != null) {
                            jallevioWebView.loadUrl("javascript:ecWap.orderSubmitComfirm.forbidUseAddress()", true);
                        }
                    }
                },
                dialogShowListener, null);
    }

    /**
     * 结果为成功时尝试打开红包盲盒
     *
     * @param redPacketGot 结果码
     * @param userOpenPage 是否用户打开页面
     * @param jallevioWebView jallevioWebView
     */
    public static void openRewardBoxIfOk(int redPacketGot, boolean userOpenPage, JallevioWebView jallevioWebView) {
        // Runs only when redPacketGot equals Activity.RESULT_OK (-1), the page was opened by the
        // user, and a web view exists.
        if (Activity.RESULT_OK == redPacketGot && userOpenPage && jallevioWebView != null) {
            jallevioWebView.loadUrl("javascript:ecWap.invitation.openRewardBox()", true);
        }
    }

    /**
     * 打开红包盲盒
     *
     * @param userOpenPage 是否用户打开页面
     * @param jallevioWebView jallevioWebView
     */
    public static void openRewardBox(boolean userOpenPage, JallevioWebView jallevioWebView) {
        if (userOpenPage && jallevioWebView != null) {
            jallevioWebView.loadUrl("javascript:ecWap.invitation.openRewardBox()", true);
        }
    }

    /**
     * 处理启动消息中心
     *
     * @param mContext 上下文
     */
    public static void navigateToMessageCenter(Context mContext) {
        Intent intent = new Intent();

        // The extra on this Intent goes to EventBus subscribers, while the postcard carries the
        // same value to the /home/main route.
        intent.putExtra("messageType", "messageType");
        HiAnalyticsSinglePage hiAnalyticsSinglePage = new HiAnalyticsSinglePage();
        hiAnalyticsSinglePage.orderListCartClick("1");
        // The analytics event is reported before navigation, and ShortCutUtils.shortcutCreated is
        // set to true.
        HiAnalyticsControl.reportEvent(mContext, "100330101", hiAnalyticsSinglePage);
        ShortCutUtils.shortcutCreated = true;
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.withString("messageType", "messageType");
        VMRouter.navigation(mContext, postcard);
        EventBus.getDefault().post(intent);
    }

    /**
     * 跳转首页电池服务
     *
     * @param activity 当前页面
     */
    public static void goMine(Activity activity) {
        LogMaker.Companion.info(TAG, "goMine");
        // Same route and event flow as navigateToMessageCenter, but with "batteryService" and no
        // analytics report.
        Intent intent = new Intent();
        intent.putExtra("messageType", "batteryService");
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.withString("messageType", "batteryService");
        VMRouter.navigation(activity, postcard);
        EventBus.getDefault().post(intent);
    }

    /**
     * 处理扫码结果
     *
     * @param activity     当前 Activity
     * @param data         扫码返回的 Intent
     * @param jallevioWebView WebView 实例
     */
    public static void handleScanResult(Activity activity, Intent data, JallevioWebView jallevioWebView) {
        // When the scan result signals a permission need, storage permission is requested with
        // code 272. That code comes back through handleScanPermissionResult, which can restart
        // scanning.
        if (ScanHelper.getInstance().isScanPermission(data)) {
            PermissionUtils.checkAndRequestPermission(activity, "android.permission.READ_EXTERNAL_STORAGE", 272);
            return;
        }
        String scanResult = ScanHelper.getInstance().getScanResult(data);
        LogMaker.Companion.info(TAG, "扫码成功");
        if (isBuyServicesPage(jallevioWebView)) {
            // The scan text is escaped before being placed inside single quotes in the page call.
            jallevioWebView.loadUrl("javascript:ecWap.buyAllService.scanBarCodeCalback('" + JsStringUtils.escapeJs(scanResult) + "')", true);
        } else {
            jallevioWebView.loadUrl("javascript:ecWap.rmaDetail.scanBarCodeCalback('" + JsStringUtils.escapeJs(scanResult) + "')", true);
        }
    }

    /**
     * 申请相机权限，已授权则开始扫码
     *
     * @param mActivity    当前页面
     * @param jallevioWebView 当前webView
     */
    public static void scanRequestPermission(Activity mActivity, JallevioWebView jallevioWebView) {
        // When the check returns true, scanning starts at once. Otherwise non-buy-services pages
        // get an empty callback, and the buy-services page gets none here.
        if (PermissionUtils.checkAndRequestPermission(mActivity, "android.permission.CAMERA", 96)) {
            ScanHelper.getInstance().startScan(mActivity);
        } else if (!isBuyServicesPage(jallevioWebView)) {
            jallevioWebView.loadUrl("javascript:ecWap.rmaDetail.scanBarCodeCalback(' ')", true);
        }
    }

    /**
     * 后退并跳过历史中的订单详情页
     *
     * @param backForwardList 历史记录
     * @param jallevioWebView    当前webView
     */
    public static void goBackPastOrders(WebBackForwardList backForwardList, JallevioWebView jallevioWebView) {
        String lastUrl;
        int backSize = 1;
        // Starts from the current entry. backSize counts one more than the number of entries to
        // step back.
        lastUrl = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex()).getUrl();
        // Keeps stepping back while the examined URL is an order or car detail page and earlier
        // entries remain. With history [list, order, order] at index 2, it examines items 1 and 0,
        // backSize ends at 3, and goBackOrForward(-2) lands on the list.
        while ((lastUrl.contains("member/order-") || lastUrl.contains("ms/m/car/order-") || lastUrl.contains("ms/cardetail"))
                && backSize <= backForwardList.getCurrentIndex()) {
            lastUrl = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - backSize).getUrl();
            backSize++;
        }
        // If the current page is not an order page, backSize stays 1 and the offset is 0. If every
        // entry is an order page, the walk stops at index 0.
        jallevioWebView.goBackOrForward(-backSize + 1);
    }

    /**
     * 设置 abVersion cookie
     *
     * @param cookieKit cookie
     * @param context   上下文
     * @param spm       本地存储
     */
    public static void setAbVersionCookie(CookieManagerHelper cookieKit, Context context, SharedPerformanceManager spm) {
        // Reads the stored value with "" as the default and writes "abVersion=" even when it is
        // empty; context is not used.
        String abVersion = spm.getEncryptString("abVersion", "");
        cookieKit.setCookie(URLConstants.getMallDomain(), "abVersion=" + abVersion);
    }

    /**
     * 初始化页面 cookie
     *
     * @param url        页面url
     * @param context    当前页面
     * @param webView    当前webView
     * @param spm        本地存储
     * @param appContext 上下文
     */
    public static void setupWebCookies(String url, Context context, JallevioWebView webView,
                                       SharedPerformanceManager spm, Context appContext) {
        if (TextUtils.isEmpty(url) || webView == null || spm == null || context == null || appContext == null) {
            return;
        }
        CookieManagerHelper cookieKit = CookieManagerHelper.Kit.getInstance();
        // Third-party cookies are enabled on this web view before any cookie is written.
        cookieKit.setThirdPartyCookiesEnabled(webView, true);
        // Cookie clearing runs on a pool thread, so it is not ordered relative to the writes that
        // follow.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                syncCookiesIfNeeded(url, appContext);
            }
        });
        // Page cookies are read before the client-version cookie is written; they are only used
        // below to recover a cartId.
        String cookies = cookieKit.getCookie(url);
        cookieKit.setCookie(WebCookieUtils.resolveCookieDomain(url), URLConstants.clientVersionParam + ";Path=/");
        String cartId = spm.getEncryptString("cartId", "");
        String cartCookie = "cartId=" + cartId;
        // A stored cartId is written back to the mall domain. Otherwise one is extracted from the
        // page cookies, and because "" is passed as the stored value, any cartId found is saved.
        if (!cartId.isEmpty()) {
            cookieKit.setCookie(URLConstants.getMallDomain(), cartCookie + ";Path=/");
        } else {
            saveCartIdFromCookies(cookies, cartId, spm);
        }
        setLoginCookies(url, cookieKit, context);
        setAbVersionCookie(cookieKit, appContext, spm);
        // Flushes once, after every write above.
        cookieKit.flush();
    }

    /**
     * 需要时同步 cookie
     *
     * @param url     页面url
     * @param context 上下文
     */
    public static void syncCookiesIfNeeded(String url, Context context) {
        // Cookies are cleared only when unnamed.URLUtils.needClearCookies accepts the URL.
        if (unnamed.URLUtils.needClearCookies(url)) {
            WebCookieUtils.clearCookies(context);
        }
    }

    /**
     * 读取链接中的 selfDarkMode 参数，缺省为当前深色模式
     *
     * @param url 页面url
     * @return boolean 是否深色模式
     */
    public static boolean isSelfDarkMode(String url) {
        // The current dark-mode setting is the fallback when the query parameter is absent.
        boolean isDarkMode = ViewUtils.isDarkMode();
        String selfDarkMode = UriUtils.getQueryParameter(url, "selfDarkMode");
        if (!TextUtils.isEmpty(selfDarkMode)) {
            try {
                // Boolean.parseBoolean never throws. It returns true only for "true" in any case,
                // so "1" or "yes" turns dark mode off.
                isDarkMode = Boolean.parseBoolean(selfDarkMode);
            } catch (Exception e) {
                LogMaker.error(TAG, "handleCarOrderPage exception");
            }
        }
        return isDarkMode;
    }

    /**
     * 显示分享 图标 icon。
     *
     * @return 图标资源
     */
    public static int getShareIconRes() {
        // Picks the dark or light share icon from ActivityUtils.resolveDarkMode.
        return ActivityUtils.resolveDarkMode() ? R.drawable.icon_more_share_dark
                : R.drawable.icon_more_share_light;
    }

    /**
     * 初始化分享能力，并将结果回调给 JS。
     *
     * @param activity     targetActivity
     * @param jallevioWebView jallevioWebView
     */
    public static void registerUser(Activity activity, final JallevioWebView jallevioWebView) {
        ShareHelper.getInstance().initShareHandler(activity, new CallBackInterface<Boolean>() {
            @Override
            public void onNext(Boolean isSuccess) {
                LogMaker.Companion.info(TAG, "initShareHandler=" + isSuccess);
                // The success flag reaches the page as a bare true or false literal;
                // jallevioWebView must be non-null.
                jallevioWebView.loadUrl("javascript:ecWap.vcode.initChangLian(" + isSuccess + ")", true);
            }
        });
    }

    public static boolean hasHelpUrl(String copyPath) {
        // 检查链接参数 helpUrl 是否存在且合法
        String helpUrl = SafeUriWrapper.getQueryParameterSafe(
                Uri.parse(copyPath), "helpUrl");
        // The helpUrl parameter must be non-empty and also pass the URL filter list.
        boolean isHelpUrlValid = FilterUtil.isInUrlFilterList(helpUrl);

        return !TextUtils.isEmpty(helpUrl) && isHelpUrlValid;
    }

    public static void setSecondaryUrl(String url) {
        secondaryUrl = url;
    }

    public static String getSecondaryUrl() {
        return secondaryUrl;
    }

    /**
     * A plain pass-through to fetchOaidAndCallJs; both prefetch methods reach it from a pool
     * thread.
     */
    public static void runOaidCallback(Activity activity, JallevioWebView jallevioWebView, String callback) {
        fetchOaidAndCallJs(activity, jallevioWebView, callback);
    }

    /**
     * 在后台获取 oaid 并回调 JS 的 setOaid
     *
     * @param activity     当前页面
     * @param jallevioWebView 当前webView
     */
    public static void prefetchOaid(Activity activity, JallevioWebView jallevioWebView) {
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                // A null callback makes fetchOaidAndCallJs use the default setOaid function.
                runOaidCallback(activity, jallevioWebView, null);
            }
        });
    }

    /**
     * 在后台获取 oaid 并回调指定的 JS 方法
     *
     * @param activity     当前页面
     * @param jallevioWebView 当前webView
     * @param callback     JS 回调方法名
     */
    public static void prefetchOaidWithCallback(Activity activity, JallevioWebView jallevioWebView, String callback) {
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                runOaidCallback(activity, jallevioWebView, callback);
            }
        });
    }

    public static void fetchOaidAndCallJs(Activity activity, JallevioWebView jallevioWebView, String jsCallback) {
        BaseUtils.fetchOaid(activity, new OaidCallback() {
            @Override
            public void onSuccuss(String oaid, boolean isFromRecommend) {
                // Posts back to the main thread, because WebView methods such as loadUrl must run
                // on the UI thread.
                JallevioThreadPool.submitToMain(new Runnable() {
                    @Override
                    public void run() {
                        // 未指定回调方法时使用默认的 setOaid
                        String callbackName = TextUtils.isEmpty(jsCallback) ? "setOaid" : jsCallback;
                        // The oaid is escaped, and the callback name is inserted as given. For
                        // example, jsCallback "onId" with oaid "x" loads javascript:onId('x').
                        jallevioWebView.loadUrl("javascript:" + callbackName + "('" + JsStringUtils.escapeJs(oaid) + "')", true);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                JallevioThreadPool.submitToMain(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the same function is called with an empty string, so the page
                        // always gets a reply.
                        if (TextUtils.isEmpty(jsCallback)) {
                            jallevioWebView.loadUrl("javascript:setOaid('')", true);
                        } else {
                            jallevioWebView.loadUrl("javascript:" + jsCallback + "('')", true);
                        }
                    }
                });
            }
        });

    }

    /**
     * 通知页面设置抢购页滚动
     *
     * @param jallevioWebView 当前webView
     */
    public static void scrollRushBuyPage(JallevioWebView jallevioWebView) {
        if (jallevioWebView != null) {
            // Does nothing when no web view is given.
            jallevioWebView.loadUrl("javascript:setRushBuyPageScorll()", true);
        }
    }

}
