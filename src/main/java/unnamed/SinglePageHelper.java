/*
 * Static helpers for a WebView-based page: they classify URLs by substring and regex checks, sync
 * cookies into the WebView's cookie store, call page JavaScript through loadUrl, and update
 * action-bar buttons. The static fields are shared by every caller. currentUrl feeds
 * isServiceRobotPage, getSeCode and isBusinessUuidPage. loadShopInfo derives carrierCode and,
 * through a network callback, fills shopMobileUrl, which openJalleVioShop and openSettingPage then
 * read. setCurrentUrl resets the shop state, so a new page must be set before loadShopInfo runs
 * for it. Work that reaches the WebView from a callback is posted back with
 * JallevioThreadPool.submitToMain.
 */
package unnamed;

import com.jallevio.client.framework.web.WebCookieUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.callback.CallBackInterface;
import com.jallevio.client.shortcut.ShortCutUtils;
import com.jallevio.client.framework.constant.EnvConstants;

import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.sec.SafeUriWrapper;

import android.Manifest;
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

import com.huawei.jallevio.data.bean.ShopBaseInfoResp;
import com.huawei.jallevio.data.bean.ShopBaseInfoRespWrapper;
import com.jallevio.client.R;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.constant.TargetRoute;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.scan.ScanHelper;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.data.ComplainExtraBean;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.manager.AiTuMiHandler;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HiAnalyticsSinglePage;
import com.jallevio.client.product.manager.ProductManager;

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
 * Has no instance state: every member is static, so values written by one screen stay visible to
 * the next until setCurrentUrl or clearCachedUrls resets them.
 */
public class SinglePageHelper {
    /**
     * Shop link from the last successful shop-info query, set in handleShopInfo; a non-empty value
     * lets loadShopInfo skip the network call.
     */
    public static String shopMobileUrl;
    /**
     * Value read from the seCode query parameter of currentUrl by loadShopInfo; openSettingPage
     * needs it non-empty to build the settings URL.
     */
    public static String carrierCode;
    public static String serviceConsultUrl;
    public static String shareUrl;
    public static String oaid;
    /**
     * Page URL that the robot-page and businessUUID checks read; it is replaced through
     * setCurrentUrl or directly by openSettingPage.
     */
    public static String currentUrl;

    /**
     * Returns true only when the URL is non-null, AiTuMiHandler.isAiTuMi accepts it, and "/home",
     * "/service" or "/mine" appears anywhere in the string, not just in the path.
     */
    public static boolean isAiTuMiMainPage(String url, Context context) {
        if (url == null) {
            return false;
        }
        if (!AiTuMiHandler.isAiTuMi(context, url)) {
            return false;
        }
        if (url.contains("/home") || url.contains("/service") || url.contains("/mine")) {
            return true;
        }
        return false;
    }

    /**
     * Matches against the normalized URL rather than the raw one, so the three order markers are
     * searched in whatever form UriUtils.normalizeUrl returns; null or empty input gives false.
     */
    public static boolean isCarOrderPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        final String normalizedUrl = UriUtils.normalizeUrl(url);
        if (normalizedUrl.contains("car/order-") || normalizedUrl.contains("car/orderdetail")
            || normalizedUrl.contains("car/orderconfirm")) {
            return true;
        }
        return false;
    }

    /**
     * Null and "" count as invisible. Otherwise the string counts only when it is exactly one
     * character long and that character matches the escape held in invisibleStr; longer strings
     * always give false, even if made of that character.
     */
    public static boolean isInvisibleText(String str) {
        if (str != null && !"".equals(str)) {
            String invisibleStr = "\\u200E";
            if (str.length() == 1 && str.matches(invisibleStr)) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Has no null check, so callers must pass a non-null URL; isOrderDetailPage calls it for its
     * evaluate-page case.
     */
    public static boolean isEvaluatePage(final String url) {
        if (url.contains("customer/order/evaluateList")
            || url.contains("myInviteCode?clientVersion")
            || url.contains("member/evaluateOrder") || FilterUtil.matchesPortalRoute(
            url, TargetRoute.PRD_REMARK_VIEW.getValue())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both parts must hold: the URL names index_react.html and also holds one of the three route
     * fragments. A "/home" URL without index_react.html gives false.
     */
    public static boolean isChatOrCarrierPage(final String url) {
        if (BaseUtils.isEmpty(url)) {
            return false;
        }

        if (url.contains("index_react.html") && (url.contains("/chatList") || url.contains("/selectCarrier") || url.contains("/home"))) {
            return true;
        }

        return false;
    }

    /**
     * Reads the static currentUrl, not an argument, so the answer depends on the last
     * setCurrentUrl or openSettingPage call.
     */
    public static boolean isBusinessUuidPage() {
        return !TextUtils.isEmpty(currentUrl)
            && currentUrl.contains(MemberUrlBuilder.getInstance().getDomain())
            && currentUrl.contains("/?businessUUID");
    }

    /**
     * All three tests must pass: the host is allowed for the tenpay_host resource, the query holds
     * the ehaoyao_host string, and the path holds tenpay_path. Any parse exception from URI is
     * logged and the method returns false.
     */
    public static boolean isTenpayReturnUrl(final String url, final Context context) {
        boolean isTenpay = false;
        if (TextUtils.isEmpty(url) || context == null) {
            return false;
        }
        try {
            URI uri = new URI(url.trim());
            String host = UriUtils.getHostFromString(url);
            String path = uri.getPath();
            String query = uri.getQuery();
            // The query is null-checked because URI.getQuery returns null when the URL has no "?".
            if (HostUtils.isAllowedDomain(context.getString(R.string.tenpay_host), host) &&
                query != null && query.contains(context.getString(R.string.ehaoyao_host))
                && path.contains(context.getString(R.string.tenpay_path))) {
                isTenpay = true;
            }
        } catch (Exception e) {
            LogManager.getInstance().logError(SinglePageHelper.class.getSimpleName(),
                    "URISyntaxException.e = ");
        }
        return isTenpay;
    }

    /**
     * Returns true early for fixed fragments or when the referer is a queue page; otherwise the
     * regex below decides. An empty URL gives false before either check.
     */
    public static boolean isHideTitle(final String url, final String referer) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.contains("index.html") || url.contains("/member/rma/") || url.contains("Authorization")
            || isQueueUrl(referer)) {
            return true;
        }

        // 判断url是不是三方URL
        try {
            boolean matches = Pattern.matches(
                "^(https?:\\/\\/)?(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}(?::\\d+)?(?:\\/[^\\s]*)?$", url);
            if (matches) {
                return true;
            }
        } catch (Exception e) {
            LogManager.logWarning("SinglePageHelper", "isHideTitle regex matches error");
        }

        return false;

    }


    /**
     * 是否为智能客服页面
     */
    public static boolean isServiceRobotPage(SharedPerformanceManager sharedPerformanceManager, boolean useSetting) {
        String host;
        boolean isServiceRobotUrl = false;

        // Returns false without a current URL, without a preferences manager, or when the stored
        // list is empty. Otherwise the host of currentUrl is looked for as a substring of the
        // stored list string.
        if (BaseUtils.isEmpty(currentUrl)) {
            return false;
        }

        host = UriUtils.getHostFromString(currentUrl);
        if (sharedPerformanceManager == null) {
            return false;
        }

        String value = sharedPerformanceManager.getEncryptString(
                "service_robot_third_url_4app", "");
        if (!BaseUtils.isEmpty(value)) {
            if (value.contains(host)) {
                isServiceRobotUrl = true;
            }

            // With useSetting true, any currentUrl containing "setting" is never treated as a
            // robot page, even if its host is listed. getSeCode and updateActionBarButtons both
            // pass true.
            if (useSetting && currentUrl.contains("setting")) {
                isServiceRobotUrl = false;
            }
            return isServiceRobotUrl;
        }
        return false;
    }

    /**
     * A true result means the URL matched none of the exclusion lists and is not an order-detail
     * page. Payment, address and list URLs return false before isOrderDetailPage is reached. Empty
     * input also gives false.
     */
    public static boolean isOrderPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("alipay.com") || url.contains("/member/exchange/supplyInfo")
            || url.contains("invite/bank")) {
            return false;
        }
        if (url.contains("gotoPay") || url.contains("wapBindMobileAccount")
            || url.contains("member/order?clientVersion")
            || url.contains("member/order?tagId=all") || url.contains("bpreact/order/list")
            || url.contains("address/manager")
            || url.contains("member/order?dataType=3&clientVersion")
            || url.contains("member/order?tagId=unpaid")
            || url.contains("member/order?dataType=4&clientVersion")) {
            return false;
        }
        return !SinglePageHelper.isOrderDetailPage(url);
    }

    /**
     * Clearing first drops shopMobileUrl and carrierCode from the previous page, so the next
     * loadShopInfo queries again instead of showing the old shop.
     */
    public static void setCurrentUrl(String url) {
        clearCachedUrls();
        currentUrl = url;
    }

    /**
     * Expects a non-null URL; isOrderPage checks for empty input before calling it. The last two
     * checks use ListUtils.contains with the full BASE_URL prefix, so they match only order or
     * detail links on that base address.
     */
    public static boolean isOrderDetailPage(String url) {
        if (url.contains("member/order?tagId=unreceivce") || url.contains("rma/orderList")
            || url.contains("android_asset/www/index.html") || url.contains("member/zm/")) {
            return true;
        }

        if (isEvaluatePage(url)) {
            return true;
        }
        return url.contains("priority?userId") || url.contains(EnvConstants.getPaymentUrl())
            || url.contains("payment/callback") || url.contains("member/updateOrder")
            || url.contains("bp/orderUpdate/index.html") || url.contains("products/car/subscribe")
            || url.contains("order/confirm") || url.contains("ms/product/subscribe")
            || url.contains("bp/orderConfirm/index.html") || ListUtils.contains(url,
            URLConstants.BASE_URL + "member/order-") || ListUtils.contains(url, URLConstants.BASE_URL
            + "bpreact/order/detail");
    }

    /**
     * Any one of the listed fragments is enough; the review route is matched through FilterUtil
     * like isEvaluatePage does.
     */
    public static boolean isOrderManagePage(String url) {
        return ListUtils.contains(url, "/member/order")
            || ListUtils.contains(url, "/member/updateOrder")
            || ListUtils.contains(url, "/member/evaluateOrder")
            || ListUtils.contains(url, "/member/invoiceList")
            || FilterUtil.matchesPortalRoute(url, TargetRoute.PRD_REMARK_VIEW.getValue())
            || ListUtils.contains(url, "/order/invoice/detail")
            || ListUtils.contains(url, "/member/orderLogistics")
            || ListUtils.contains(url, "/order/confirm");
    }

    /**
     * Cookies are written only for URLs in FilterUtil's filter list. Each such URL gets the login
     * flag for the current login state and the app's version code.
     */
    public static void addLoginCookies(String url, CookieHelper cookieHelper, Context context) {
        if (FilterUtil.isInUrlFilterList(url)) {
            if (!LoginUtils.isUserLoggedIn(context)) {
                cookieHelper.setCookie(url, "jallevio_islogin=false");
            } else {
                cookieHelper.setCookie(url, "jallevio_islogin=true");
            }
            cookieHelper.setCookie(url, "versionCode=" + AppUtils.getVersionCode(context));
        }
    }

    public static void setServiceConsultUrl(String serviceConsultUrl) {
        SinglePageHelper.serviceConsultUrl = serviceConsultUrl;
    }

    public static void setShareUrl(String shareUrl) {
        SinglePageHelper.shareUrl = shareUrl;
    }

    /**
     * Overwrites currentUrl directly without clearCachedUrls, so shopMobileUrl and carrierCode
     * survive, and opens the settings page for the stored carrierCode. If carrierCode is empty or
     * the context is null, the call only logs.
     */
    public static void openSettingPage(Context mContext) {
        if (!BaseUtils.isEmpty(carrierCode) && mContext != null) {
            currentUrl = EnvConstants.getRobotServiceUrl() + "/setting?seCode=" + carrierCode;
            PageUtils.startActivityByPrdUrlDefault(mContext, currentUrl);
        } else {
            LogManager.getInstance().logError("SinglePageHelper", "carrierCode == null");
        }
    }

    /**
     * Both entry points move the work onto JallevioThreadPool. The OAID result later comes back to
     * the main thread inside requestOaidAndLoad, which is where the WebView is touched.
     */
    public static void requestOaid(Activity mContext, JallevioWebView view) {
        JallevioThreadPool.submit(() -> loadOaid(mContext, view, null));
    }

    public static void requestOaidWithCallback(Activity mContext, JallevioWebView view, String callback) {
        JallevioThreadPool.submit(() -> loadOaid(mContext, view, callback));
    }

    public static void loadOaid(Activity mContext, JallevioWebView view, String callback) {
        requestOaidAndLoad(mContext, view, callback);
    }

    /**
     * Opens the cached shop URL only when loadShopInfo or handleShopInfo has filled it; otherwise
     * the call just logs.
     */
    public static void openJalleVioShop(Context context) {
        LogManager.getInstance().logInfo("SinglePageHelper", "jumpJalleVioShop");
        if (!BaseUtils.isEmpty(shopMobileUrl) && context != null) {
            PageUtils.navigateIfNotEmpty(context, shopMobileUrl);
        }
    }

    /**
     * 评价投诉页面手动注入投诉交互对象
     */
    public static void addComplainInterface(String url, JallevioWebView webView, Intent intent) {
        // The bridge is added only when the URL holds the configured complaint address. The page
        // can then reach the comment fields copied from the Intent extras under the name
        // "complainJSInterface". A missing currentFromPage extra becomes -1.
        if (webView != null && intent != null) {
            if (!TextUtils.isEmpty(url) && url.contains(EnvConstants.getComplainUrl())) {
                ComplainExtraBean complainExtra = new ComplainExtraBean();
                complainExtra.setCommentId(intent.getStringExtra("commentId"));
                complainExtra.setCommentContent(intent.getStringExtra("commentContent"));
                complainExtra.setContentTitle(intent.getStringExtra("contentTitle"));
                complainExtra.setCurrentFormPage(intent.getIntExtra("currentFromPage", -1));
                complainExtra.setContentId(intent.getStringExtra("contentId"));
                complainExtra.setPostId(intent.getStringExtra("postId"));
                ComplainWebBridge complainWebBridge = new ComplainWebBridge();
                complainWebBridge.setComplainExtra(complainExtra);
                webView.addJavascriptInterface(complainWebBridge, "complainJSInterface");
            }
        }
    }

    /**
     * Splits a cookie header on ";" and hands the first segment containing "cartId" to saveCartId,
     * then stops. For example "a=1; cartId=xyz" gives the segment " cartId=xyz", which splits into
     * [" cartId", "xyz"].
     */
    public static void parseCartIdFromCookie(String cookie, String cartId, SharedPerformanceManager sharedPerformanceManager) {
        if (!AppUtils3.isEmptyString(cookie)) {
            String[] kvs = cookie.split(";");
            for (String kv : kvs) {
                if (kv.contains("cartId")) {
                    saveCartId(kv.split("="), cartId, sharedPerformanceManager);
                    return;
                }
            }
        }
    }

    public static void saveCartId(String[] keyValue, String cartId, SharedPerformanceManager sharedPerformanceManager) {
        // Stores keyValue[1] only when the segment had an "=" and the caller's cartId is empty. A
        // segment with no value, or a cart id already held, leaves storage unchanged.
        if (keyValue.length > 1 && AppUtils3.isEmptyString(cartId)) {
            sharedPerformanceManager.putEncryptedString("cartId", keyValue[1]);
        }
    }

    public static String getServiceConsultUrl() {
        return serviceConsultUrl;
    }

    public static String getShareUrl() {
        return shareUrl;
    }

    /**
     * Resets the three cached page values together, so shop state never outlives the page it was
     * loaded for.
     */
    public static void clearCachedUrls() {
        currentUrl = null;
        shopMobileUrl = null;
        carrierCode = null;
    }

    public static boolean isQueueUrl(String url) {
        // Matches by prefix: the URL must start with the queue base URL followed by "queue.html",
        // so the same page on another host does not match.
        return !TextUtils.isEmpty(url) && url.startsWith(EnvConstants.getQueueBaseUrl() + "queue.html");
    }

    /**
     * Returns "" unless the current page is a robot page with useSetting true, which already
     * excludes URLs containing "setting". Parse and decode failures are logged and also give "".
     */
    public static String getSeCode(SharedPerformanceManager sharedPerformanceManager) {
        String seCode = "";
        if (isServiceRobotPage(sharedPerformanceManager, true)) {
            URL url;
            try {
                url = new URL(removeSpaces(currentUrl));
                String query = url.getQuery();

                if (BaseUtils.isEmpty(query)) {
                    return "";
                }

                // Decoding runs before "&amp;" is turned back into "&". For example
                // "a=1&amp;seCode=AB" splits into ["a=1", "seCode=AB"] and gives "AB". The key
                // match ignores case, and a value that itself holds "=" keeps only the text before
                // its first "=".
                query = StringCodec.decodeUrl(query);
                String[] querys = query.replaceAll("&amp;", "&").split("&");
                for (String pair : querys) {
                    String[] kv = pair.split("=");
                    if (kv.length > 1) {
                        if ("seCode".equalsIgnoreCase(kv[0])) {
                            seCode = kv[1];
                            break;
                        }
                    }
                }

            } catch (MalformedURLException e) {
                LogManager.getInstance().logError("SinglePageHelper", "MalformedURLException：");
            } catch (UnsupportedEncodingException e) {
                LogManager.getInstance().logError("SinglePageHelper", "UnsupportedEncodingException：");
            }
        }
        return seCode;
    }

    /**
     * Builds a pooled Message with what 249 that carries the flag and the sender's toString(),
     * then posts it on the default EventBus wrapped in a SingleMsgEvent with the same id. The
     * context must be non-null.
     */
    public static void postDarkModeEvent(Context context,boolean selfDarkMode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("selfDarkMode", selfDarkMode);
        bundle.putString("current_page", context.toString());
        Message msg = Message.obtain();
        msg.what = 249;
        msg.setData(bundle);
        EventBus.getDefault().post(new SingleMsgEvent(msg, 249));
    }

    public static void reloadWebView(JallevioWebView jallevioWebView) {
        LogManager.getInstance().logInfo("SinglePageHelper", "WebView reload");
        if (jallevioWebView == null) {
            return;
        }
        jallevioWebView.reload();
    }

    /**
     * Removes only ASCII spaces, not tabs or other whitespace. Null or empty input is returned
     * unchanged, so getSeCode can pass currentUrl straight through.
     */
    public static String removeSpaces(String url) {
        String newUrl = url;
        if (TextUtils.isEmpty(url)) {
            return newUrl;
        }
        newUrl = url.replace(" ", "");
        return newUrl;
    }

    /**
     * Records the order-list cart-click analytics event, sets ShortCutUtils.shortcutCreated, and
     * routes to "/home/main" with the messageType extra. It then also posts the bare Intent on
     * EventBus for subscribers.
     */
    public static void openHomeFromOrderList(Context context) {
        Intent intent = new Intent();
        intent.putExtra("messageType", "messageType");
        HiAnalyticsSinglePage hiAnalyticsSinglePage = new HiAnalyticsSinglePage();
        hiAnalyticsSinglePage.orderListCartClick("1");
        HiAnalyticsControl.onEvent(context, "100330101", hiAnalyticsSinglePage);

        ShortCutUtils.shortcutCreated = true;
        VMPostcard vmPostcard = new VMPostcard("/home/main");
        vmPostcard.withString("messageType", "messageType");
        VMRouter.navigation(context, vmPostcard);
        EventBus.getDefault().post(intent);
    }

    /**
     * Runs three steps in order. First it derives carrierCode from the current URL and hides the
     * shop button when there is none. Next it shows the button straight away if shopMobileUrl is
     * already cached. Only then does it query the shop info, whose success path goes through
     * updateShopInfo and handleShopInfo.
     */
    public static void loadShopInfo(SharedPerformanceManager sharedPerformanceManager, final JallevioActionBar actionBar) {
        carrierCode = getSeCode(sharedPerformanceManager);
        if (BaseUtils.isEmpty(carrierCode)) {
            LogManager.getInstance().logError("SinglePageHelper", "carrierCode == null");
            setShopButtonVisible(actionBar, false);
            return;
        }

        if (!BaseUtils.isEmpty(shopMobileUrl)) {
            setShopButtonVisible(actionBar, true);
            return;
        }

        final RequestCallback mResultCallback = new RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                if (result instanceof ShopBaseInfoRespWrapper) {
                    updateShopInfo(actionBar, (ShopBaseInfoRespWrapper) result);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogManager.getInstance().logError("SinglePageHelper",
                        "requestJalleVioShop code:,msg:");
            }
        };

        // The callback is handed over inside a WeakReference, so the local mResultCallback is the
        // only strong reference this method keeps to it.
        ProductManager.getInstance().queryShopInfo(carrierCode, new WeakReference<>(mResultCallback));
    }


    public static void updateShopInfo(JallevioActionBar actionBar, ShopBaseInfoRespWrapper result) {
        handleShopInfo(actionBar, result);
    }

    /**
     * 将APP上的标题样式变为非沉浸式展示
     */
    public static void applyTitleBarStyle(Context context, final String url,
                                          final JallevioActionBar actionBar, final View barLayout) {
        // Only queue pages are changed, with both the action bar and its layout set to white;
        // other URLs leave the current colours alone.
        if (TextUtils.isEmpty(url) || actionBar == null || barLayout == null) {
            return;
        }
        if (isQueueUrl(url)) {
            actionBar.setBackGroundRes(R.color.white);
            barLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * 历史记录中有排队页面时，按当前页面设置标题栏背景色
     */
    public static void updateTitleBarForHistory(Context context, JallevioWebView webView,
                                                final JallevioActionBar actionBar, final View barLayout) {
        // Looks for a queue page anywhere in the history up to the current entry. If none is found
        // nothing changes. If one is found, the bar is white when the current page is itself the
        // queue page and color_c32 otherwise.
        if (webView == null || actionBar == null || barLayout == null) {
            return;
        }

        boolean isContains = false;
        WebBackForwardList list = webView.copyBackForwardList();
        if (list == null) {
            return ;
        }

        int index = list.getCurrentIndex();
        // Walks backwards from the current entry to index 0. With current index 2 it checks items
        // 2, 1 and 0 and stops at the first queue URL.
        for (int i = 0; i <= index; i++) {
            WebHistoryItem history = list.getItemAtIndex(index - i);
            String historyUrl = history.getUrl();
            if (isQueueUrl(historyUrl)) {
                isContains = true;
                break;
            }
        }

        if (!isContains) {
            return;
        }

        // This local hides the static currentUrl, so the colour follows the WebView's live URL,
        // not the cached one.
        String currentUrl = webView.getUrl();
        if (isQueueUrl(currentUrl)) {
            actionBar.setBackGroundRes(R.color.white);
            barLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            actionBar.setBackGroundRes(R.color.color_c32);
            barLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_c32));
        }
    }

    /**
     * Copies the stored abVersion onto the mall domain on every call; an unset value is written as
     * "abVersion=". The context argument is not used.
     */
    public static void addAbVersionCookie(CookieHelper cookieHelper, Context context, SharedPerformanceManager sharedPerformanceManager) {
        String abVersion = sharedPerformanceManager.getEncryptString("abVersion",
            "");
        cookieHelper.setCookie(URLConstants.getMallDomain(),
            "abVersion" + "=" + abVersion);
    }

    /**
     * 同步Cookie
     */
    public static void syncAutoSubmitCookie(String currentUrl, Context context) {
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        CookieHelper cookieHelper = CookieHelper.InstanceHolder.getInstance();
        String cartCookie = cookieHelper.getCookie(currentUrl);
        String AutoFormSubmit = "is_auto_submit=1";
        // Only a cookie string holding "is_auto_submit=1" triggers the overwrite on the mall
        // domain. The flush afterwards runs in every case, including when nothing was written.
        if (ListUtils.contains(cartCookie, AutoFormSubmit)) {
            cookieHelper.setCookie(URLConstants.getMallDomain(), "is_auto_submit= ");
        }
        cookieHelper.flush();
    }

    /**
     * Clears all WebView cookies whenever URLUtils.needClearCookies says so for this URL;
     * syncWebCookies runs this through clearStaleCookies on a pool thread.
     */
    public static void clearCookiesIfLoggedOut(final String url, final Context context) {
        if (URLUtils.needClearCookies(url)) {
            WebCookieUtils.clearCookies(context);
        }
    }

    /**
     * Starts from the app-wide dark-mode state, and a non-empty selfDarkMode query parameter
     * overrides it. Boolean.parseBoolean gives true only for "true" in any case, so
     * "selfDarkMode=1" or "yes" turns dark mode off.
     */
    public static boolean isDarkModeEnabled(String url) {
        boolean selfDarkMode = ViewUtils3.isDarkMode();
        String paramDarkMode = UriUtils.getQueryParameter(url, "selfDarkMode");
        if (!TextUtils.isEmpty(paramDarkMode)) {
            try {
                selfDarkMode = Boolean.parseBoolean(paramDarkMode);
            } catch (Exception e) {
                LogManager.logWarning("SinglePageHelper",
                        "handleCarOrderPage exception");
            }
        }
        return selfDarkMode;
    }

    /**
     * 未登录时清除WebView中的登录Cookie，并同步自动提交Cookie
     */
    public static void syncCookiesToWebView(String url, JallevioWebView jallevioWebView,
                                            Context context, Context applicationContext) {
        if (TextUtils.isEmpty(url) || context == null || applicationContext == null) {
            return;
        }
        final Boolean onLogin = LoginUtils.isUserLoggedIn(context);
        // When logged out, two JavaScript assignments blank the euid and uid cookies for the
        // page's host. The host is escaped before being placed inside the quoted JavaScript
        // string. The auto-submit sync below runs whether or not the user is logged in.
        if (!onLogin && jallevioWebView != null) {
            jallevioWebView.loadUrl("javascript:document.cookie = 'euid=;domain="
                    + JsStringUtils.escape(UriUtils.getHostFromString(url))
                    + ";path=/;'", true);
            jallevioWebView.loadUrl("javascript:document.cookie = 'uid=;domain="
                    + JsStringUtils.escape(UriUtils.getHostFromString(url))
                    + ";path=/;'", true);
        }
        syncAutoSubmitCookie(url,applicationContext);
    }

    /**
     * The order of steps matters. Third-party cookies are turned on first. Stale cookies are
     * cleared on a pool thread, so that clear may finish after the writes below. The page's cookie
     * string is read before any new writes, then the version, cart, login and AB cookies are set
     * and flushed together.
     */
    public static void syncWebCookies(String url, Context context, JallevioWebView view,
                                      SharedPerformanceManager sharedPerformanceManager, Context ctx) {
        if (TextUtils.isEmpty(url) || view == null || sharedPerformanceManager == null
            || context == null || ctx == null) {
            return;
        }
        CookieHelper cookieHelper = CookieHelper.InstanceHolder.getInstance();

        cookieHelper.setThirdPartyCookies(view, true);
        //清除过期cookie
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                clearStaleCookies(url, ctx);
            }
        });

        //拷贝并设置个人信息Cookie
        String cookie = cookieHelper.getCookie(url);
        // WebCookieUtils picks the cookie domain from the URL, and the client-version cookie is
        // written there with Path=/.
        String userCookie = WebCookieUtils.resolveCookieDomain(url);
        cookieHelper.setCookie(userCookie, URLConstants.clientVersionParam + ";Path=/");

        //同步购物车
        String cartId = sharedPerformanceManager.getEncryptString(
            "cartId", "");
        String cartIdStr = "cartId" + "=" + cartId;
        // A stored cart id is pushed to the mall domain. When nothing is stored, the id is
        // recovered from the page's existing cookies and saved for the next sync instead.
        if (!cartId.isEmpty()) {
            cookieHelper.setCookie(URLConstants.getMallDomain(), cartIdStr
                + ";Path=/");
        } else {
            parseCartIdFromCookie(cookie, cartId, sharedPerformanceManager);
        }

        //添加登陆Cookie
        addLoginCookies(url, cookieHelper, context);
        addAbVersionCookie(cookieHelper, ctx, sharedPerformanceManager);

        cookieHelper.flush();
    }

    public static void clearStaleCookies(String url, Context context) {
        clearCookiesIfLoggedOut(url, context);
    }

    public static void handleMyHuaweiMessage(Message msg, Activity mContext) {
        String sn = "";
        String jsonStr = msg.obj instanceof String ? (String) msg.obj : "";
        String url = "";
        try {
            JSONObject object = new JSONObject(jsonStr);
            if (object.has("url")) {
                url = object.getString("url");
            } else {
                url = "";
            }
            if (object.has("type")) {
                object.getString("type");
            }
            if (object.has("sn")) {
                sn = object.getString("sn");
            }
        } catch (JSONException e) {
            LogManager.getInstance().logError("SinglePageHelper", "JSONException");
        }
        if (!BaseUtils.isEmpty(url) && url.startsWith("myhuawei://")) {
            Map<String, String> map = null;
            if (!BaseUtils.isEmpty(sn)) {
                map = new HashMap<>();
                map.put("sn", sn);
            }
            JallevioDialogHelper.openWhitelistUrl(mContext, url, map);
        }
    }


    public static void showConsultButton(JallevioActionBar actionBar) {
        if (actionBar == null) {
            return;
        }

        // Only the fourth button slot gets a real value: 8 when no consult URL is stored and 0
        // when one is. The same slot gets the consult icon.
        int[] buttons = {-1, -1, -1, BaseUtils.isEmpty(serviceConsultUrl) ? 8 : 0};
        actionBar.setButtonVisibility(buttons);
        int[] resList = {-1, -1, -1, R.drawable.ic_service_consult};
        actionBar.setImageResource(resList);
    }

    public static void updateActionBarButtons(SharedPerformanceManager sharedPerformanceManager, JallevioActionBar actionBar,
            boolean isNightMode) {
        // Changes buttons only on robot pages, where the static currentUrl does not contain
        // "setting". In night mode only the first slot is set, to INVISIBLE. Otherwise the first
        // and third slots are made visible, with the back icon and the settings icon.
        if (isServiceRobotPage(sharedPerformanceManager, true)) {
            if (isNightMode) {
                int[] visibility = {View.INVISIBLE, -1, -1, -1};
                actionBar.setButtonVisibility(visibility);
            } else {
                int[] visibility = {View.VISIBLE, -1, View.VISIBLE, -1};
                actionBar.setButtonVisibility(visibility);
                int[] resList = {getBackIconRes(), -1, R.drawable.ic_public_settings, -1};
                actionBar.setImageResource(resList);
            }
        }
    }

    /**
     * Both icon getters pick the dark or light drawable from the same app-wide dark-mode check
     * that isDarkModeEnabled starts from.
     */
    public static int getBackIconRes() {
        return ViewUtils3.isDarkMode()
            ? R.drawable.icon_back_dark : R.drawable.icon_back_light;
    }

    public static int getShareIconRes() {
        return ViewUtils3.isDarkMode()
            ? R.drawable.icon_more_share_dark : R.drawable.icon_more_share_light;
    }

    public static void setShopButtonVisible(JallevioActionBar actionBar, boolean isVisible) {
        if (actionBar == null) {
            return;
        }
        actionBar.setRightShopVisible(isVisible);
    }

    /**
     * Reads the WebView's live URL, so the WebView must be non-null and already loaded.
     */
    public static boolean isBuyServicesPage(JallevioWebView vmMallWebView) {
        return vmMallWebView.getUrl().contains("member/buyServicesIndexFW");
    }

    public static void requestOaidAndLoad(Activity mContext, JallevioWebView view, String callback) {
        String defaultOaid = "";
        // defaultOaid is an empty string, so on failure the page callback gets ''. Both paths post
        // back to the main thread before calling loadUrl, since fetchOaid's callback thread is not
        // the UI thread.
        BaseUtils.fetchOaid(mContext, new ResultCallback8() {
            @Override
            public void onSuccuss(String oaid, boolean isTrackingEnal) {
                JallevioThreadPool.submitToMain(() -> {
                    // A non-empty callback name is used as the JavaScript function name as given;
                    // otherwise setOaid is called. Only the OAID value is escaped.
                    if (!TextUtils.isEmpty(callback)) {
                        view.loadUrl("javascript:" + callback + "('" + JsStringUtils.escape(oaid) + "')", true);
                    } else {
                        view.loadUrl("javascript:setOaid('" + JsStringUtils.escape(oaid) + "')", true);
                    }

                });
            }

            @Override
            public void onFail(String errorCode) {
                JallevioThreadPool.submitToMain(() -> {
                    if (TextUtils.isEmpty(callback)) {
                        view.loadUrl("javascript:setOaid('" + defaultOaid + "')", true);
                    } else {
                        view.loadUrl("javascript:" + callback + "('" + defaultOaid + "')", true);
                    }
                });
            }
        });
    }

    /**
     * Same routing as openHomeFromOrderList, to "/home/main" and with an EventBus post, but with
     * messageType "batteryService" and no analytics event.
     */
    public static void goToMine(Activity mContext) {
        LogManager.getInstance().logInfo("SinglePageHelper", "goMine");
        Intent intent = new Intent();
        intent.putExtra("messageType", "batteryService");
        VMPostcard vmPostcard = new VMPostcard("/home/main");
        vmPostcard.withString("messageType",
            "batteryService");
        VMRouter.navigation(mContext, vmPostcard);
        EventBus.getDefault().post(intent);
    }

    /**
     * Returns true only when the incoming URL has a non-empty helpUrl query parameter and
     * FilterUtil lists that value.
     */
    public static boolean isHelpUrl(String urlFromIntent) {
        String helpUrl = SafeUriWrapper.getQueryParameterSafe(Uri.parse(urlFromIntent),
            "helpUrl");
        boolean isValidHelpUrl = FilterUtil.isInUrlFilterList(helpUrl);

        return !TextUtils.isEmpty(helpUrl) && isValidHelpUrl;
    }

    public static void setOaid(String oaid) {
        SinglePageHelper.oaid = oaid;
    }

    public static String getOaid() {
        return oaid;
    }

    public static void initShareHandler(Activity mContext, JallevioWebView view) {
        // Once ShareHelper finishes init, its Boolean result is written straight into the
        // JavaScript call as true or false.
        ShareHelper.getInstance().init(mContext, new CallBackInterface<Boolean>() {

            @Override
            public void onNext(Boolean aBoolean) {
                LogManager.getInstance().logInfo("SinglePageHelper", "initShareHandler=" + aBoolean);
                view.loadUrl("javascript:ecWap.vcode.initChangLian(" + aBoolean + ")", true);
            }
        });
    }

    public static void showForbidAddressDialog(Activity mContext, JallevioWebView view, IActivityDialogShowChangeListener listener, View.OnClickListener listener2) {
        // The first button forwards to listener2 only if it was given. The second tells the page
        // to reject the address. The dialog listener is passed through, and null fills the last
        // argument.
        JallevioDialogHelper.showLocationDialogOnMain(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener2 != null) {
                    listener2.onClick(v);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view != null) {
                    view.loadUrl("javascript:ecWap.orderSubmitComfirm.forbidUseAddress()", true);
                }
            }
        }, listener,null);
    }

    /**
     * Opens the reward box only for a RESULT_OK result, and only on the invite-bank flow with a
     * live WebView; openRewardBox is the same without the result check.
     */
    public static void openRewardBoxOnResult(int resultCodePayment, boolean isInviteBank, JallevioWebView view) {
        if (Activity.RESULT_OK == resultCodePayment) {
            if (isInviteBank && view != null) {
                view.loadUrl("javascript:ecWap.invitation.openRewardBox()", true);
            }
        }
    }

    public static void openRewardBox(boolean isInviteBank, JallevioWebView view) {
        if (isInviteBank && view != null) {
            view.loadUrl("javascript:ecWap.invitation.openRewardBox()", true);
        }
    }

    public static void handleAddressResult(int resultCodeAid, Intent data,JallevioWebView view) {
        if (resultCodeAid == Activity.RESULT_OK && view != null) {
            fillAddressFromIntent(data, view);
        }
    }

    /**
     * Null wrapper or null inner response leaves the cached shop URL untouched. A response with an
     * empty link still overwrites shopMobileUrl, but the button is not shown.
     */
    public static void handleShopInfo(JallevioActionBar actionBar, ShopBaseInfoRespWrapper result) {
        LogManager.getInstance().logInfo("SinglePageHelper", "dealJalleVioShop");
        if (result == null) {
            return;
        }
        ShopBaseInfoResp resp = result.getShopBaseInfoResp();
        if (resp == null) {
            return;
        }
        shopMobileUrl = resp.getShopMobileUrl();
        if (BaseUtils.isEmpty(shopMobileUrl)) {
            return;
        }
        setShopButtonVisible(actionBar, true);
    }

    public static void handlePermissionResult(String[] permissions, int[] grantResults, Activity mContext, JallevioWebView jallevioWebView, IActivityDialogShowChangeListener changeListener, int requestCode) {
        // A denial with request code 272, the code handleScanResult uses to ask for
        // READ_EXTERNAL_STORAGE, starts the scanner anyway the first time and sets
        // showPermissionDailog. Later denials, and denials under other codes, go to
        // invokeScanCallback. When every permission is granted, the scan simply starts.
        if (PermissionUtils.isAnyPermissionDenied(grantResults)) {
            if (requestCode == 272 && !SharedPerformanceManager.getDefaultInstance()
                .getBoolean2("showPermissionDailog", false)) {
                PermissionUtils.dismissPermissionDialog();
                ScanHelper.getInstance().startScan(mContext);
                SharedPerformanceManager.getDefaultInstance().putBoolean("showPermissionDailog", true);
            } else {
                invokeScanCallback(permissions, grantResults, mContext, jallevioWebView, changeListener);
            }
        } else {
            ScanHelper.getInstance().startScan(mContext);
        }
    }

    public static void invokeScanCallback(String[] permissions, int[] grantResults, Activity mContext, JallevioWebView vmMallWebView, IActivityDialogShowChangeListener listener) {
        PermissionUtils.showDeniedDialogIfNeeded(mContext, permissions, grantResults, listener);
        // Tells the page the scan produced nothing: the buy-services page gets an empty string and
        // every other page gets a single space.
        if (isBuyServicesPage(vmMallWebView)) {
            vmMallWebView.loadUrl("javascript:ecWap.buyAllService.scanBarCodeCalback('')", true);
        } else {
            vmMallWebView.loadUrl("javascript:ecWap.rmaDetail.scanBarCodeCalback(' ')", true);
        }
    }

    public static void fillAddressFromIntent(Intent data, JallevioWebView webView) {
        if (data == null || webView == null) {
            return;
        }
        // A missing extra makes the page open its own address picker. A JSON value is passed as a
        // raw JavaScript object literal, because "(".substring(1) adds "", giving
        // setAddressValFromNative({...}). Any other string is escaped and quoted.
        String addressStr = data.getStringExtra("addrInfo");
        if (addressStr == null) {
            webView.loadUrl("javascript:ecWap.address.alertSelectBox()", true);
        } else {
            if (JsStringUtils.isJson(addressStr)) {
                webView.loadUrl("javascript:ecWap.address.setAddressValFromNative(" + "("
                    .substring(1) + addressStr + ");", true);
            } else {
                webView.loadUrl("javascript:ecWap.address.setAddressValFromNative('"
                    + JsStringUtils.escape(addressStr) + "');",
                    true);
            }
        }
    }

    public static void startScan(Activity mContext, JallevioWebView view) {
        // When checkAndRequestPermission returns true, scanning starts at once. Otherwise a blank
        // callback is sent only on pages other than buy-services, and the permission result later
        // reaches handlePermissionResult.
        if (PermissionUtils.checkAndRequestPermission(mContext, Manifest.permission.CAMERA, 96)) {
            ScanHelper.getInstance().startScan(mContext);
        } else if (!isBuyServicesPage(view)) {
            view.loadUrl("javascript:ecWap.rmaDetail.scanBarCodeCalback(' ')", true);
        }
    }

    public static void scrollRushBuyPage(JallevioWebView webView) {
        if (webView != null) {
            webView.loadUrl("javascript:setRushBuyPageScorll()", true);
        }
    }

    /**
     * Steps back past consecutive order and car-detail entries and lands on the first other entry.
     * With current index 3, entries 3 and 2 being order pages and entry 1 not, digit ends at 3 and
     * goBackOrForward(-2) lands on entry 1. If the current page is not an order page, digit stays
     * 1 and the offset is 0. The loop never reads below index 0.
     */
    public static void goBackSkippingOrders(WebBackForwardList webForwardList, JallevioWebView webView) {
        int digit = 1;
        String url = webForwardList.getItemAtIndex(
            webForwardList.getCurrentIndex()).getUrl();
        while ((url.contains("member/order-")
            || url.contains("ms/m/car/order-") || url.contains(
            "ms/cardetail")) && digit <= webForwardList.getCurrentIndex()) {
            url = webForwardList.getItemAtIndex(
                webForwardList.getCurrentIndex() - digit).getUrl();
            digit++;
        }
        webView.goBackOrForward(-digit + 1);
    }

    public static void handleScanResult(Activity mContext, Intent data, JallevioWebView webView) {
        // Scan data that signals a permission problem asks for storage access under code 272 and
        // stops. handlePermissionResult then decides whether to scan again.
        if (ScanHelper.getInstance().isScanPermission(data)) {
            PermissionUtils.checkAndRequestPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE,
                272);
            return;
        }
        // The scan result is escaped and sent to the callback matching the page type, the same two
        // callbacks that invokeScanCallback uses for the blank result.
        String scanResult = ScanHelper.getInstance().getScanResult(data);
        LogManager.getInstance().logInfo("SinglePageHelper", "扫码成功");
        if (isBuyServicesPage(webView)) {
            webView.loadUrl("javascript:ecWap.buyAllService.scanBarCodeCalback"
                + "('"
                + JsStringUtils.escape(scanResult) + "')", true);
        } else {
            webView.loadUrl("javascript:ecWap.rmaDetail.scanBarCodeCalback" + "('"
                + JsStringUtils.escape(scanResult) + "')", true);
        }
    }
}
