/*
 * Routes navigation requests (product ids, web URLs, content links, custom-scheme links, phone and
 * mail links) to native pages through VMRouter postcards, to an in-app H5 container, or to other
 * apps through intents. The main path is startActivityByPrdUrl: it converts the URL, drops repeat
 * clicks and offline requests, classifies the URL with FilterUtil.getRouteType, and hands it to a
 * specific opener. Anything unclaimed falls through doJump and jumpIfNative to the generic
 * single-page H5 route. Product-detail helpers share the SPLIT prefix rule for sku codes and the
 * page-type switch read from WhiteListManager. Static mutable fields hold shared state: a weak
 * reference to the current activity, and third-party warning flags that WebView callers must
 * update in page order.
 */
package com.jallevio.client.framework.utils2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.network.log.Logger;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.HostConstants;
import com.jallevio.client.framework.constant.TargetRoute;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.login.ComponentLoginUtils;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.manager.AiTuMiHandler;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.rn.RnNetworkUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.parses.AbstractParse;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.StringUtils;
import com.jallevio.client.framework.view.base.JallevioDialogs;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * PageUtils 通用工具
 *
 */
public class PageUtils {
    private static final String TAG = "PageUtils";

    /**
     * Boolean extra key. startActivityByClass and navigateToH5Page set it to true only on the
     * non-for-result path, and only when the URL text contains "isFromSysMsg".
     */
    private static final String IS_SYSTEM_MESSAGE_OPEN = "isSystemMessageOpen";

    /**
     * Key under which isSelfDomain reads an encrypted, comma-separated list of domain fragments
     * from SharedPerformanceManager.
     */
    private static final String APK_PRIVACY_SELF_DOMAIN = "APK_PRIVACY_SELF_DOMAIN";

    /**
     * Marker that turns a prdId into a sku code. Where it is present, the first four characters
     * (its own length) are cut off, so "ord-123" yields sku code "123" and no prdId is stored.
     */
    private static final String SPLIT = "ord-";

    /**
     * Passed with 15 to BaseUtils.isFastClick by toProductDetail and startActivityByPrdUrl. When
     * that call returns true, the request is dropped.
     */
    private static final long BEFORE_MILLS = 800L;

    /**
     * Weak, so this static field never keeps a finished activity in memory. setActivity writes it,
     * clearActivity nulls it, and only isActivityAlive reads it.
     */
    public static WeakReference<Activity> activityRef;

    public static List<RnPageTitleListener> titleListeners = new ArrayList<>();

    /**
     * Plain shared flag: setPageFlag writes it and isPageFlag reads it. No routing logic in this
     * class depends on it.
     */
    public static boolean pageFlag = false;

    /**
     * 临界提示,等待检查第三方
     */
    public static boolean pendingThirdParty = false;

    /**
     * URL of the last page for which a third-party toast was shown. While it is empty,
     * checkBackForwardList returns immediately and never re-arms the warning.
     */
    public static String lastThirdPartyUrl = "";

    /**
     * WebView history index that was current when that toast was shown. checkBackForwardList
     * compares it with the current index to detect a back navigation past the warned page.
     */
    public static int lastThirdPartyIndex = 0;

    public static void clearActivity() {
        // After this call, isActivityAlive reports false until setActivity is called again.
        activityRef = null;
    }

    public static void setPageFlag(boolean pageFlag) {
        PageUtils.pageFlag = pageFlag;
    }

    public static void setPendingThirdParty(boolean pendingThirdParty) {
        PageUtils.pendingThirdParty = pendingThirdParty;
    }

    public static void startProductDetailSimple(Context context, String prdId, String extBizCode,
        String skuCode) {
        // Shorthand for a product detail opened outside search, with no skuId.
        startProductDetail(context, prdId, extBizCode, skuCode, false);
    }

    public static void startActivityByPrdUrlDefault(Context context, String prdUrl) {
        // Shorthand for a normal, not-for-result launch; request code 0 is then never used.
        startActivityByPrdUrl(context, prdUrl, false, 0);
    }

    public static void setActivity(Activity activity) {
        // Replaces any earlier reference. Only the most recently set activity is checked by
        // isActivityAlive.
        activityRef = new WeakReference<>(activity);
    }

    /**
     * handleTabShow
     *
     * @param category category
     * @param context context
     * @param url url
     * @return boolean
     */
    public static boolean handleTabShow(int category, Context context, String url) {
        // Category 19 first brings /home/main forward with FLAG_ACTIVITY_CLEAR_TOP, which removes
        // activities stacked above it, and then posts a TabShowEventEntity. Categories 111 and 128
        // post only the event. A false return lets startActivityByPrdUrl try its next branch.
        switch (category) {
            case 19:
                VMPostcard postcard = new VMPostcard("/home/main");
                postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                VMRouter.navigation(context, postcard);
                new TabShowEventEntity(19).sendToTarget();
                return true;
            case 111:
                new TabShowEventEntity(111).sendToTarget();
                return true;
            case 128:
                new TabShowEventEntity(128).sendToTarget();
                return true;
            default:
                return false;
        }
    }

    /**
     * 设置内容url跳转
     *
     * @param context context
     * @param prdUrl prdUrl
     * @param isForResult isForResult
     * @param requestCode requestCode
     */
    public static void openContentUrl(Context context, String prdUrl, final boolean isForResult,
        int requestCode) {
        try {
            // A native page is chosen only when both discoverNewId and pageType are present and
            // pageType is one of three known values. A parse failure, a missing parameter or an
            // unknown type all end at the H5 route below.
            final Uri uri = Uri.parse(prdUrl);
            String discoverNewId = uri.getQueryParameter("discoverNewId");
            String pageType = uri.getQueryParameter("pageType");
            String tagId = uri.getQueryParameter("tagId");
            if (!BaseUtils.isEmpty(discoverNewId) && !BaseUtils.isEmpty(pageType)) {
                if ("longContent".equals(pageType)) {
                    VMPostcard discoverNewPostcard = new VMPostcard("/discoverNew/longContent");
                    discoverNewPostcard.withString("contentId", discoverNewId);
                    VMRouter.navigation(context, discoverNewPostcard);
                    return;
                } else if ("videoContent".equals(pageType)) {
                    VMPostcard discoverNewPostcard = new VMPostcard("/discoverNew/video");
                    discoverNewPostcard.withString("contentId", discoverNewId);
                    // Only the video page also receives tagId, which is null when the query lacks
                    // it.
                    discoverNewPostcard.withString("tagId", tagId);
                    VMRouter.navigation(context, discoverNewPostcard);
                    return;
                } else if ("shortContent".equals(pageType)) {
                    VMPostcard discoverNewPostcard = new VMPostcard("/discoverNew/shortContent");
                    discoverNewPostcard.withString("contentId", discoverNewId);
                    VMRouter.navigation(context, discoverNewPostcard);
                    return;
                } else {
                    // An unrecognized pageType only logs here and then falls through to the H5
                    // detail page.
                    LogMaker.Companion.error("getcontentULR", "");
                }
            }
        } catch (Exception e) {
            LogMaker.Companion.debug(TAG, "getContentUrl Exception");
        }
        // 不满足要求，则用H5打开
        navigateToH5Page(prdUrl, context, "/discover/detail",isForResult,requestCode);
    }

    /**
     * 跳转到商品详情，并且重复点击过滤
     *
     * @param context context
     * @param params params
     * @param isDoubleClickFilter isDoubleClickFilter
     */
    public static void toProductDetail(Context context, Map<String, String> params,
        boolean isDoubleClickFilter) {
        // 重复点击过滤
        if (isDoubleClickFilter && BaseUtils.isFastClick(BEFORE_MILLS, 15)) {
            // The filter applies only when the caller asks for it; toDetailPage passes false
            // because startActivityByPrdUrl has already filtered repeat clicks.
            return;
        }

        if (!BaseUtils.isNetworkAvailable(context)) {
            // When offline, toast event 28 is posted instead of navigating, and the request is not
            // retried.
            new ShowToastEventEntity(28).sendToTarget();
        } else {
            // The productPageType entry selects the detail page kind through
            // navigateProductDetailByType; when it is absent, the default product page is used.
            String pageType = params.get("productPageType");
            navigateProductDetailByType(context, params, pageType);
        }
    }

    public static void openCommentFromUrl(String url, Context context) {
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                // Nothing happens unless both rmsId and pid are present. The query key rmsId is
                // passed on under the lowercase key "rmsid".
                String rmsId = uri.getQueryParameter("rmsId");
                String prdId = uri.getQueryParameter("pid");
                if (!TextUtils.isEmpty(rmsId) && !TextUtils.isEmpty(prdId)) {
                    VMPostcard postcard = new VMPostcard("/product/comment");
                    postcard.withString("rmsid", rmsId)
                        .withString("prdId", prdId)
                        .addFlag(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    VMRouter.navigation(context, postcard);
                }
            }
        } catch (Exception e) {
            LogMaker.Companion.error("WebviewManager", "Exception: e = com.jallevio.client.service.WebViewManager.checkLocal");
        }
    }

    public static void showPageByBrowser(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent catchIntent = new Intent(Intent.ACTION_VIEW, uri);
            PackageManager pm = context.getPackageManager();
            // If no app can handle ACTION_VIEW for the URI, the method does nothing at all.
            if (catchIntent.resolveActivity(pm) != null) {
                // 校验提示第三方
                if (url.startsWith("jallevio://")) {
                    // The app's own scheme starts directly in a new task. Every other URL is
                    // handed to JallevioDialogs.openThirdPartyLink instead of being started here.
                    ActivitySkipUtils.startActivityNewTask(context, catchIntent);
                } else {
                    JallevioDialogs.openThirdPartyLink(context, url, null);
                }
            }
        } catch (ActivityNotFoundException activityNotFoundException) {
            LogMaker.Companion.error("PageUtils", "showPageByBrowser ActivityNotFoundException");
        }
    }

    public static void startActivityByBrowser(Context context, String url) {
        // Same behavior as showPageByBrowser, but it also returns on an empty URL or a null
        // context. H5 openers in this class use it as the fallback for URLs outside FilterUtil's
        // filter list.
        if (BaseUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent catchIntent = new Intent();
            catchIntent.setAction(Intent.ACTION_VIEW);
            catchIntent.setData(Uri.parse(url));
            if (context != null && catchIntent.resolveActivity(context.getPackageManager()) != null) {
                // 校验提示第三方
                if (url.startsWith("jallevio://")) {
                    ActivitySkipUtils.startActivityNewTask(context, catchIntent);
                } else {
                    JallevioDialogs.openThirdPartyLink(context, url, null);
                }
            }
        } catch (ActivityNotFoundException activityNotFoundException) {
            LogMaker.Companion.error("PageUtils", "com.jallevio.client.common.utils.Utils#startActivityByBrowser; "
                + "ActivityNotFoundException");
        }
    }

    /**
     * 跳转到商品详情
     *
     * @param context context
     * @param prdId prdId
     * @param extBizCode 作为skuId传入，可为null
     * @param skuCode 可为null
     * @param isFromSearch 是否在搜索中打开
     */
    public static void startProductDetail(final Context context, final String prdId, final String extBizCode, String skuCode,
        final boolean isFromSearch) {
        // The network check comes first, so nothing is built when offline.
        if (!BaseUtils.isNetworkAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }
        // This map receives only prdId and serves only to choose between cardetail and comdetail
        // through isCarProduct.
        Map<String, String> params = new HashMap<>();
        VMPostcard postcard = new VMPostcard("/product/comdetail");
        // 不能为空的才存入数据
        if (prdId != null) {
            // With the SPLIT prefix, no prdId is stored, so isCarProduct cannot match and the
            // begin-time record below receives a null prdId.
            if (CommonUtils.containsText(prdId, SPLIT)) {
                skuCode = prdId.substring(4);
                putSkuCode(postcard, skuCode);
            } else {
                postcard.withString("prdId", prdId);
                params.put("prdId", prdId);
            }
        }
        // 不能为空的才存入数据
        if (extBizCode != null) {
            // extBizCode travels under the skuId key, not skuCode.
            postcard.withString("skuId", extBizCode);
        }
        // 不能为空的才存入数据
        if (skuCode != null) {
            // An explicit skuCode is written after the prefix-derived one and overwrites it. For
            // example, prdId "ord-123" with skuCode "456" ends with skuCode and sbomCode both
            // "456".
            putSkuCode(postcard, skuCode);
        }

        // The path is replaced after construction. The begin time is recorded only when the chosen
        // path contains "comdetail".
        postcard.path = getProductDetailPath(context, params);
        recordComDetailBeginTime(postcard.path, postcard.mBundle.getString("prdId"));

        postcard.withBoolean("isFromSearch", isFromSearch);
        postcard.enterAnim = R.anim.enter_show;
        postcard.exitAnim = R.anim.enter_dimiss;
        VMRouter.navigation(context, postcard);
    }

    public static void putSkuCode(VMPostcard postcard, String skuCode) {
        // 存入的是skucode参数
        postcard.withString("skuCode", skuCode);
        // 同时存入SBOM参数
        postcard.withString("sbomCode", skuCode);
    }

    /**
     * 页面存活时发送消息事件，否则打开首页
     *
     * @param context context
     */
    public static void openMessageOrHome(Context context) {
        // If the activity held by activityRef is still alive, a SingleMsgEvent of type 12 is
        // posted on the default EventBus for a subscriber to handle. Otherwise the home page is
        // launched.
        if (isActivityAlive()) {
            SingleMsgEvent event = new SingleMsgEvent(null, 12);
            EventBus.getDefault().post(event);
        } else {
            VMPostcard postcard = new VMPostcard("/home/main");
            VMRouter.navigation(context, postcard);
        }
    }

    public static void openMessageCenter(Context context) {
        VMPostcard postcard = new VMPostcard("/message/index");
        VMRouter.navigation(context, postcard);
    }

    public static void openContactUs(Context context) {
        VMPostcard postCard = new VMPostcard("/mine/contactus");
        VMRouter.navigation(context, postCard);
    }

    public static void openFeedback(Context context) {
        VMPostcard postcard = new VMPostcard("/feedback/h5");
        // The client version is appended as a query parameter, joined with "?".
        postcard.withString("url", URLConstants.getFeedbackUrl() + "?clientVersion=" + URLConstants.CLIENT_VERSION);
        VMRouter.navigation(context, postcard);
    }

    public static void openLivePlaybackList(Context context) {
        VMPostcard postcard = new VMPostcard("/live/playbacklist");
        VMRouter.navigation(context, postcard);
    }

    /**
     * checkBackForwardList
     *
     * @param webBackForwardList webBackForwardList
     */
    public static void checkBackForwardList(WebBackForwardList webBackForwardList) {
        // No third-party toast has been shown yet, so there is nothing to re-arm.
        if (BaseUtils.isEmpty(lastThirdPartyUrl)) {
            return;
        }
        if (webBackForwardList.getCurrentItem() == null) {
            return;
        }
        // 如果是回退的前一个页面之前没有提示第三方下次来的话需要提示
        if (lastThirdPartyIndex > webBackForwardList.getCurrentIndex()
            && !webBackForwardList.getCurrentItem().getUrl().contains(lastThirdPartyUrl)) {
            pendingThirdParty = true;
        }
    }

    /**
     * 跳转第三方页面时的提示判断
     */
    public static void checkJumpThirdPage(final Context context, String url,
        final WebView webView) {
        // An app-login wrapper is unwrapped first, so the host checked below is the real
        // destination and not the login page.
        url = unwrapLoginUrl(url);

        // 回退时用 BackForwardList 判断
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();

        checkBackForwardList(webBackForwardList);

        if (BaseUtils.isEmpty(url)) {
            LogMaker.Companion.error(TAG, "url is null");
            return;
        }
        final String prdUrl = url;
        String host = UriUtils.getHost(prdUrl);
        if (BaseUtils.isEmpty(host)) {
            LogMaker.Companion.error(TAG, "host is null");
            return;
        }
        // Internal hosts never warn and leave pendingThirdParty unchanged.
        if (PageUtils.isInternalHost(host)) {
            LogMaker.Companion.info(TAG, "host is internals");
            return;
        }
        // At most one warning per armed flag. It is re-armed only by checkBackForwardList or
        // setPendingThirdParty.
        if (!pendingThirdParty) {
            return;
        }

        // This host, combined with the external-task marker in the URL, gets a dedicated string
        // resource instead of the generic third-party message.
        if (EnvConstants.getHealthHost().equals(host) && prdUrl.contains("com.huawei.health.h5.external-task")) {
            ToastUtils.getInstance().showToastResId(context, R.string.jump_third_page_huawei_health);
            // Disarming the flag and remembering the URL and history index lets
            // checkBackForwardList re-arm it after a back navigation.
            pendingThirdParty = false;
            lastThirdPartyUrl = prdUrl;
            lastThirdPartyIndex = webBackForwardList.getCurrentIndex();
            return;
        }
        // Self-domain hosts pass silently and keep the flag armed for the next page.
        if (!isSelfDomain(context, host)) {
            ToastUtils.getInstance().showToastResId(context, R.string.jump_third_page);
            pendingThirdParty = false;
            lastThirdPartyUrl = prdUrl;
            lastThirdPartyIndex = webBackForwardList.getCurrentIndex();
        }
    }

    public static boolean openMyHuaweiService(Context context, String targetUrl) {
        // Returns false only for missing input or a URL outside BBD_URL, which leaves the caller
        // to handle the link. Every other path returns true after a notice dialog, a login start,
        // or the external link.
        if (TextUtils.isEmpty(targetUrl) || context == null) {
            return false;
        }
        if (!isMatchBbdUrl(targetUrl)) {
            return false;
        }
        final String brand = DeviceUtils.getBrand();
        // Checks run in a fixed order: brand, installed phone-service version string, minimum
        // version, then login. The first failing check shows its own dialog and stops.
        if (!"HUAWEI".equals(brand)) {
            JallevioDialogs.createCloseOnlyDialog(context, context.getResources().getString(R.string.buy_service_device_check_notice)).show();
            return true;
        }
        String myhuaweiVersion = AppUtils.getVersionCodeOf(BaseApplication.getApplication(), "com.huawei.phoneservice");
        if (TextUtils.isEmpty(myhuaweiVersion)) {
            JallevioDialogs.createCloseOnlyDialog(context, context.getResources().getString(R.string.buy_service_mhversion_check_notice)).show();
            return true;
        }

        // The version string is parsed as a long without a try block, so a non-numeric value would
        // throw NumberFormatException out of this method.
        if (Long.parseLong(myhuaweiVersion) < 1201003303L) {
            JallevioDialogs.createCloseOnlyDialog(context, context.getResources().getString(R.string.buy_service_mhversion_check_tip)).show();
            return true;
        }
        if (!LoginUtils.isLoggedIn(context)) {
            // The user is sent to native login and the link is not opened; it has to be triggered
            // again after login.
            ComponentLoginUtils.nativeLogin(context);
            return true;
        }
        String target = "myhuawei://dispatch/phoneservice/open_brokenScreen_h5?exitApp=true&package=com.jallevio.client"
            + "&backurl=com.jallevio.client&url=";
        try {
            // The original URL is encoded so it survives as the value of the trailing url
            // parameter. An encoding failure is logged, and the method still returns true.
            targetUrl = URLUtils.encodeUtf8(targetUrl);
            JallevioDialogs.openThirdPartyLink(context, target + targetUrl, null);
            LogMaker.Companion.debug(TAG, "go to my huawei");
        } catch (UnsupportedEncodingException e) {
            LogMaker.Companion.error(TAG, "myHuawei UnsupportedEncodingException");
        }
        return true;
    }

    public static boolean isMatchBbdUrl(String targetUrl) {
        // Matches by substring: the URL must contain both the host and the path of BBD_URL,
        // anywhere in its text.
        return isCustomIndexUrl(targetUrl, URLConstants.BBD_URL);
    }

    public static void openMinePointPage(Context context) {
        LogMaker.Companion.debug(TAG, "toMinePointPage");
        String whiteResult = WhiteListManager.getInstance().getDataByKey("USER_FTL_TO_RN");
        // A white-list value of exactly "true" selects the RN point page. Any other value,
        // including null, selects the older detail path. Both are appended to the wap base URL.
        String pointPageTargetUrl = TextUtils.equals(whiteResult, "true")
            ? "ms/user/index.html?targetRoute=Point" : "member/score/detail";
        String pointPageUrl = EnvConstants.getWapBaseUrl()+pointPageTargetUrl;
        openH5Page(context, pointPageUrl);
    }

    /**
     * 单页H5跳转
     *
     * @param context context
     * @param url url
     */
    public static void openH5Page(Context context, String url) {
        // URLs outside the filter list never load in the in-app container; they go through the
        // external-app path instead.
        if (!FilterUtil.isInUrlFilterList(url)) {
            startActivityByBrowser(context, url);
            return;
        }
        VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
        postcard.withString("url", url);
        VMRouter.navigation(context, postcard);
    }

    /**
     * Unlike putProductParamsFromMap, this copies prdId as given and does not apply the SPLIT
     * prefix rule.
     */
    public static void putProductParams(String prdId, String skuCode, VMPostcard postcard) {
        // 不能为空的才存入数据
        if (prdId != null) {
            postcard.withString("prdId", prdId);
        }

        // 不能为空的才存入数据
        if (skuCode != null) {
            putSkuCode(postcard, skuCode);
        }
    }

    /**
     * checkTargetVersion
     * 
     * @param context context
     * @param currentUrl currentUrl
     * @return boolean
     */
    public static boolean checkTargetVersion(Context context, String currentUrl) {
        LogMaker.Companion.info(TAG, "judgeVersion");
        Uri uri = Uri.parse(currentUrl);
        // With no targetVersion parameter, every app version qualifies.
        String targetVersion = SafeUriWrapper.getQueryParameterSafe(uri, "targetVersion");
        if (!TextUtils.isEmpty(targetVersion)) {
            int targetVersonCode = AbstractParse.parseInt(targetVersion);
            int currentVersionCode = AbstractParse.parseInt(AppUtils.getVersionCode(context));
            // Example: targetVersion=120 with app version code 119 gives false. jumpIfNative then
            // declines, and the URL opens as H5.
            return currentVersionCode >= targetVersonCode;
        }
        return true;
    }

    public static boolean isSelfDomain(Context context, String host) {
        String apkPrivacySelfDomain = SharedPerformanceManager.getInstance(context).getEncryptString(APK_PRIVACY_SELF_DOMAIN, "");
        // An empty or missing stored list treats every host as foreign, so checkJumpThirdPage will
        // warn.
        if (BaseUtils.isEmpty(apkPrivacySelfDomain)) {
            LogMaker.Companion.error(TAG, "apkPrivacySelfDomain is null");
            return false;
        }
        String[] selfDomainUrls = apkPrivacySelfDomain.split(",");
        if (selfDomainUrls == null) {
            LogMaker.Companion.error(TAG, "selfDomainUrls is null");
            return false;
        }
        for (String selfDomain : selfDomainUrls) {
            // Substring test: host "m.shop.example.com" matches entry "shop.example". Empty
            // entries from ",," are skipped because contains("") would match every host.
            if (!BaseUtils.isEmpty(selfDomain) && host.contains(selfDomain)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInternalHost(String host) {
        // Substring checks, so any host that contains one of these fragments counts as internal.
        return host.contains("shop.example") || host.contains("brand.example")
            || host.contains("store.example") || host.contains("cdn.partner.example");
    }

    public static boolean isPageFlag() {
        return pageFlag;
    }

    public static boolean openCart(Context context) {
        // Navigates through the custom-scheme route and always returns false.
        VMRouter.navigation(context, "jallevio://com.jallevio.client/cart/activity");
        return false;
    }

    public static int getPhoneServiceFlag() {
        // Returns 1 only when the brand matches, the package version can be read, and it is at
        // least 1101000300. Every other case returns 0. A non-numeric version string throws from
        // parseLong.
        int phoneServiceFlag = 0;
        if (!"HUAWEI".equals(DeviceUtils.getBrand())) {
            return phoneServiceFlag;
        }
        String myHuaweiVersion = AppUtils.getVersionCodeOf(BaseApplication.getApplication(), "com.huawei.phoneservice");
        if (!TextUtils.isEmpty(myHuaweiVersion)) {
            if (Long.parseLong(myHuaweiVersion) >= 1101000300L) {
                phoneServiceFlag = 1;
            } else {
                phoneServiceFlag = 0;
            }
        }
        return phoneServiceFlag;
    }

    public static void jumpToProductDetail(Context context, Map<String, String> params) {
        VMPostcard vmPostcard = new VMPostcard("/product/comdetail");
        // The path is chosen from the raw params before they are copied. For an ord- prdId, the
        // bundle holds no prdId, so the begin-time record receives null.
        String productPath = getProductDetailPath(context, params);
        vmPostcard.path = productPath;
        putProductParamsFromMap(params, vmPostcard);
        recordComDetailBeginTime(productPath, vmPostcard.mBundle.getString("prdId"));
        vmPostcard.enterAnim = R.anim.enter_show;
        vmPostcard.exitAnim = R.anim.enter_dimiss;
        VMRouter.navigation(context, vmPostcard);
        LogMaker.Companion.debug(TAG, "jump_to_product_detail_3");
    }

    public static void putProductParamsFromMap(Map<String, String> params, VMPostcard vmPostcard) {
        // An empty or null map leaves the postcard unchanged.
        if (params == null || params.isEmpty() || params.keySet().isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String key = entry.getKey();
            // prdId follows the SPLIT rule and then skips the generic copy, so an ord- value is
            // never stored as prdId.
            if ("prdId".equals(key)) {
                String prdId = params.get(key);
                if (CommonUtils.containsText(prdId, SPLIT)) {
                    String skuCode = prdId.substring(4);
                    putSkuCode(vmPostcard, skuCode);
                } else {
                    vmPostcard.withString(key, prdId);
                }
                continue;
            }
            if ("isPriorityBuy".equals(key)) {
                // isPriorityBuy is stored twice, under priorityBuy and under its own key.
                vmPostcard.withString("priorityBuy", params.get(key));
            }
            vmPostcard.withString(key, params.get(key));
            // A skuCode entry is written as-is and then again as skuCode and sbomCode. HashMap
            // order is unspecified, so if both an ord- prdId and a skuCode entry exist, whichever
            // entry comes last sets the final sku code.
            if ("skuCode".equals(key)) {
                putSkuCode(vmPostcard, params.get(key));
            }
        }
    }

    public static void openWifiSettings(Context context) {
        if (context == null) {
            LogMaker.Companion.error(TAG, "context is null");
            return;
        }
        try {
            Intent wifiSettings = new Intent(Settings.ACTION_WIFI_SETTINGS);
            PackageManager pm = context.getPackageManager();
            // If no settings screen resolves, only an error is logged and nothing opens.
            if (wifiSettings.resolveActivity(pm) != null) {
                ActivitySkipUtils.startActivityNewTask(context, wifiSettings);
            } else {
                LogMaker.Companion.error(TAG, "ActivityNotFoundException resolveActivity");
            }
        } catch (ActivityNotFoundException exception) {
            LogMaker.Companion.error(TAG, "ActivityNotFoundException");
        }
    }

    /**
     * 处理跳转时页面打开的逻辑
     *
     * @param isForResult isForResult
     * @param context context
     * @param requestCode requestCode
     * @param url url
     */
    public static void startActivityByClass(String url, Context context, Class<?> clz,
        final boolean isForResult, int requestCode) {
        // URLs outside the filter list go to the external path before any intent is built.
        if (!FilterUtil.isInUrlFilterList(url)) {
            startActivityByBrowser(context, url);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, clz);
        intent.putExtra("url", url);
        if (isForResult) {
            // A for-result request from a non-Activity context cannot deliver a result, so nothing
            // is started at all.
            if (context instanceof Activity) {
                ActivitySkipUtils.startActivityForResultSafely((Activity)context, intent, requestCode);
            }
        } else {
            if (CommonUtils.containsText(url, "isFromSysMsg")) {
                intent.putExtra(IS_SYSTEM_MESSAGE_OPEN, true);
            }
            // The non-result launch adds NEW_TASK so a non-Activity context can start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivitySkipUtils.startActivityNewTask(context, intent);
        }
    }

    /**
     * H5页面跳转
     *
     * @param url url
     * @param context context
     * @param path 路由路径
     * @param isForResult isForResult
     * @param requestCode requestCode
     */
    public static void navigateToH5Page(String url, Context context, String path,
        final boolean isForResult, int requestCode) {
        // Router counterpart of startActivityByClass, with the same filter fallback and the same
        // handling of isFromSysMsg.
        if (!FilterUtil.isInUrlFilterList(url)) {
            startActivityByBrowser(context, url);
            return;
        }
        VMPostcard postcard = new VMPostcard(path);
        postcard.withString("url", url);
        if (isForResult) {
            // As in startActivityByClass, a for-result request without an Activity context is
            // silently dropped.
            if (context instanceof Activity) {
                VMRouter.navigation(context, postcard, requestCode);
            }
        } else {
            if (CommonUtils.containsText(url, "isFromSysMsg")) {
                postcard.withBoolean(IS_SYSTEM_MESSAGE_OPEN, true);
            }
            VMRouter.navigation(context, postcard);
        }
    }

    /**
     * 根据URL进行路由
     *
     * @param context context
     * @param url url
     */
    public static void startActivityByUrl(Context context, String url) {
        if (BaseUtils.isEmpty(url)) {
            LogMaker.Companion.error(TAG, "startActivityByUrl is null");
            return;
        }
        // Custom-scheme URLs go straight to the router. Other URLs must pass the filter list
        // before opening in the single-page container.
        if (url.startsWith("jallevio://")) {
            VMRouter.navigation(context, url);
        } else {
            if (!FilterUtil.isInUrlFilterList(url)) {
                startActivityByBrowser(context, url);
                return;
            }
            VMPostcard vmPostcard = new VMPostcard("/commonh5/singlepage");
            vmPostcard.withString("url", url);
            VMRouter.navigation(context, vmPostcard);
        }
    }

    /**
     * 判断funcType参数是否在白名单内
     *
     * @param funcType funcType
     */
    public static boolean isProductPageTypeSwitchOn(String funcType) {
        String funcSwitch = WhiteListManager.getInstance().getDataByKey(
            "feature_product_pagetype_switch");
        // True only when the white-list value is exactly "1" and funcType is non-empty. Every
        // caller falls back to its default product page when this is false.
        return !BaseUtils.isEmpty(funcSwitch) && funcSwitch.equals("1")
            && !BaseUtils.isEmpty(funcType);
    }

    /**
     * 根据funcType跳转商品详情页
     *
     * @param context context
     * @param params params
     * @param funcType funcType 跳转的页面类型
     */
    public static void navigateProductDetailByType(Context context, Map<String, String> params,
        String funcType) {
        // Unlike jumpToProductDetail, the switch path skips isCarProduct and the begin-time
        // record. Here only type "1" selects cardetail.
        if (!isProductPageTypeSwitchOn(funcType)) {
            jumpToProductDetail(context, params);
            return;
        }
        VMPostcard postcard = new VMPostcard("/product/comdetail");
        // "2" and "3" both open the subscribe H5 page, with "2" and "3" pointing at different
        // subscribe paths. Any other non-empty value opens comdetail.
        switch (funcType) {
            case "1":
                postcard.path = "/product/cardetail";
                putProductParamsFromMap(params, postcard);
                break;
            case "2":
            case "3":
                putSubscribeUrl(params, funcType, postcard);
                break;
            default:
                postcard.path = "/product/comdetail";
                putProductParamsFromMap(params, postcard);
                break;
        }
        postcard.enterAnim = R.anim.enter_show;
        postcard.exitAnim = R.anim.enter_dimiss;
        VMRouter.navigation(context, postcard);
    }

    /**
     * 根据页面类型跳转商品详情页
     *
     * @param context context
     * @param prdId prdId
     * @param skuCode skuCode
     * @param pageType pageType
     */
    public static void startProductDetailByType(Context context, String prdId,
        String skuCode, String pageType) {
        // With the switch off, the request goes to startProductDetail, which applies the SPLIT
        // rule and the car-product lookup.
        if (!isProductPageTypeSwitchOn(pageType)) {
            startProductDetailSimple(context, prdId, null, skuCode);
            return;
        }
        VMPostcard postcard = new VMPostcard("/product/comdetail");
        switch (pageType) {
            case "1":
                postcard.path = "/product/cardetail";
                putProductParams(prdId, skuCode, postcard);
                break;
            case "2":
            case "3":
                postcard.path = "/commonh5/singlepage";
                StringBuilder subscribeUrl = new StringBuilder().append(EnvConstants.getWapHost());
                // prdId and skuCode are appended raw. A null String appended to a StringBuilder
                // becomes the text "null", giving for example "sbomCode=null".
                subscribeUrl.append(pageType.equals("2") ? "car/products/car/subscribe/index.html?" : "ms/product/subscribe?")
                    .append("prdId").append("=").append(prdId).append("&")
                    .append("sbomCode").append("=").append(skuCode);
                postcard.withString("url", subscribeUrl.toString());
                break;
            default:
                postcard.path = "/product/comdetail";
                putProductParams(prdId, skuCode, postcard);
                break;
        }
        postcard.enterAnim = R.anim.enter_show;
        postcard.exitAnim = R.anim.enter_dimiss;
        VMRouter.navigation(context, postcard);
    }

    public static void putSubscribeUrl(Map<String, String> params, String funcType, VMPostcard postcard) {
        // Both values default to "", so absent keys yield empty query values instead of "null".
        String userPrdId = "";
        String userSkuCode = "";
        String key1 = "prdId";
        if (params.containsKey(key1)) {
            final String prdId = params.get(key1);
            // Example: {prdId: "ord-9"} gives prdId "" and sbomCode "9". Adding skuCode "77"
            // overrides this to sbomCode "77", because the skuCode key is read second.
            if (CommonUtils.containsText(prdId, SPLIT)) {
                userSkuCode = prdId.substring(4);
            } else {
                userPrdId = prdId;
            }
        }
        String key2 = "skuCode";
        if (params.containsKey(key2)) {
            userSkuCode = params.get(key2);
        }
        // The type-"2"/"3" path always opens the single-page H5 container with the built URL.
        postcard.path = "/commonh5/singlepage";
        StringBuilder subscribeUrl = new StringBuilder().append(EnvConstants.getWapHost());
        subscribeUrl.append(funcType.equals("2") ? "car/products/car/subscribe/index.html?" : "ms/product/subscribe?")
            .append("prdId").append("=").append(userPrdId).append("&")
            .append("sbomCode").append("=").append(userSkuCode);
        postcard.withString("url", subscribeUrl.toString());
    }

    /**
     * 获取小程序商品详情页路径
     *
     * @param prdId prdId
     * @param skuCode skuCode
     * @param pageType pageType
     * @return String
     */
    public static String getMiniProgramPath(String prdId, String skuCode, String pageType) {
        // With the switch off, the path uses the query name skuCode. Every switched path uses
        // sbomCode instead.
        if (!isProductPageTypeSwitchOn(pageType)) {
            return "pages/goodsDetail/goodsDetail?prdId=" + prdId + "&skuCode=" + skuCode;
        }
        String path;
        switch (pageType) {
            case "1":
                path = "packageCarProduct/pages/carProductContent?prdId=" + prdId + "&sbomCode=" + skuCode;
                break;
            case "2":
            case "3":
                path = "packageRnCarBook/index?prdId=" + prdId + "&sbomCode=" + skuCode;
                break;
            default:
                path = "packageRnComProductDetail/index?prdId=" + prdId + "&sbomCode=" + skuCode;
                break;
        }
        return path;
    }

    /**
     * 获取商品详情页H5链接
     *
     * @param prdId prdId
     * @param skuCode skuCode
     * @param pageType pageType
     * @param useFormatUrl 是否使用格式化链接
     * @return String
     */
    public static String getProductDetailUrl(String prdId, String skuCode, String pageType, boolean useFormatUrl) {
        if (!isProductPageTypeSwitchOn(pageType)) {
            // With the switch off, the formatted form fills the anchor template with prdId and
            // skuCode in that order. The plain form builds the static product page from skuCode
            // alone.
            return useFormatUrl
                ? String.format(Locale.getDefault(), URLConstants.getProductAnchorUrl(), prdId, skuCode)
                : EnvConstants.getWapBaseUrl() + String.format(Locale.ROOT, "product/ord-%1$s.html", skuCode);
        }
        String url;
        switch (pageType) {
            case "1":
                url = EnvConstants.getWapBaseUrl() + "product/cardetail/index.html?prdId=" + prdId + "&sbomCode=" + skuCode;
                break;
            case "2":
            case "3":
                url = new StringBuilder().append(EnvConstants.getWapHost())
                    .append(pageType.equals("2") ? "car/products/car/subscribe/index.html?" : "ms/product/subscribe?")
                    .append("prdId").append("=").append(prdId).append("&").append("sbomCode").append("=").append(skuCode)
                    .toString();
                break;
            default:
                url = EnvConstants.getWapBaseUrl() + "product/comdetail/index.html?prdId=" + prdId + "&sbomCode=" + skuCode;
                break;
        }
        return url;
    }

    public static void recordComDetailBeginTime(String path, String prdId) {
        // Only paths containing "comdetail" record a begin time. prdId may be null, and
        // RnNetworkUtils receives it as it is.
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("comdetail")) {
                RnNetworkUtils.setPrdBeginTimeMap(prdId);
            }
        }
    }

    public static void recordPrdBeginTime(String prdUrl) {
        Uri prdUri = Uri.parse(prdUrl);
        // Without a prdId query value, nothing is recorded.
        String prdId = SafeUriWrapper.getQueryParameterSafe(prdUri, "prdId");
        if (TextUtils.isEmpty(prdId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("prdId", prdId);
        // Only "product/comdetail" URLs record, even though navigateWithUrlParams also calls this
        // for "product/detail" URLs.
        if (prdUrl.contains("product/comdetail")) {
            RnNetworkUtils.setPrdBeginTimeMap(prdId);
        }
    }

    /**
     * 判断是否是车机商品
     *
     * @param context context
     * @param params params
     * @return boolean
     */
    public static boolean isCarProduct(Context context, Map<String, String> params) {
        // The stored JSON maps an app version code to a comma-separated list of prdIds. An empty
        // or missing value is handed to StringUtils.parseJsonToMap as it is.
        String carPrdListJson = SharedPerformanceManager.getInstance(context)
            .getEncryptString("apk_toCardRnPrdDetail_prdList", "");
        Map<String, String> carPrdListMap = StringUtils.parseJsonToMap(carPrdListJson);
        return matchProductInList(context, carPrdListMap, params);
    }

    /**
     * matchProductInList
     * 
     * @param context context
     * @param list list
     * @param Product Product
     * @return boolean
     */
    public static boolean matchProductInList(Context context, Map<String, String> list, Map<String, String> Product) {
        // A null list or null product yields false, so the default comdetail path is kept.
        if (list == null || Product == null) {
            return false;
        }
        for (Map.Entry<String, String> entry : list.entrySet()) {
            String versionCode = entry.getKey();
            String prdIds = entry.getValue();
            // Example: list {"120": "a,b"}, app version code "120", prdId "b" gives true. The
            // split entries are not trimmed, so "a, b" would not match "b".
            if (AppUtils.getVersionCode(context).equals(versionCode)
                && Arrays.asList(prdIds.split(",")).contains(Product.get("prdId"))) {
                return true;
            }
        }
        return false;
    }

    public static void startActivityByPrdUrl(Context context, String prdUrl, final boolean isForResult, int requestCode) {
        LogMaker.Companion.info(TAG, "startActivityByPrdUrl1");
        // The unconverted URL is kept because the team-buy page uses it directly.
        final String originUrl = prdUrl;
        // Conversion happens before the empty check, so a URL that converts to empty is dropped
        // silently.
        prdUrl = AppServerToWap.convertToWapUrl(prdUrl);
        if (TextUtils.isEmpty(prdUrl)) {
            return;
        }
        if (BaseUtils.isFastClick(BEFORE_MILLS, 15)) {
            return;
        }
        // Unescaping "&amp;" restores real parameter separators before the category check and
        // query parsing.
        prdUrl = prdUrl.replaceAll("&amp;", "&");
        if (!BaseUtils.isNetworkAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
        } else {
            // Branch order matters. The "/content" substring is tested before category 138 and the
            // later handlers, so any unmatched URL whose text contains "/content" opens as
            // content.
            int category = FilterUtil.getRouteType(prdUrl);
            if (category == 72) {
                toDetailPage(context, prdUrl);
            } else if (category == 121) {
                NewProcessWebUtils.startWebPageWithUrl(prdUrl, context, "/common/newprocess",isForResult,requestCode);
            } else if (category == 127) {
                LogMaker.Companion.info(TAG, "toPayActivity");
                navigateToH5Page(prdUrl, context, "/pay/index",isForResult,requestCode);
            } else if (prdUrl.contains("/content")) {
                // 显示内容
                openContentUrl(context, prdUrl,isForResult,requestCode);
            } else if (category == 138) {
                // 跳转搜索页面
                navigateToRnSearch(context, prdUrl);
            } else if (handleTabShow(category, context, prdUrl)) {
                LogMaker.Companion.info(TAG, "to other native page");
            } else if (handleMiscNative(category, context, prdUrl)) {
                LogMaker.Companion.info(TAG, "to other native page");
            } else if (category == 151) {
                navigateToH5Page(prdUrl, context, "/service/robot",isForResult,requestCode);
            } // 拼团商品详情
            else if (category == 150) {
                // 此处传入原url, 开团页直接使用
                openTeamBuy(context, originUrl);
            } else {
                // Reached only when no category or handler above claims the URL.
                doJump(context, prdUrl, isForResult, requestCode);
            }
        }
    }

    /**
     * 根据url进行详情页跳转
     *
     * @param context context
     * @param prdUrl prdUrl
     */
    public static void toDetailPage(Context context, String prdUrl) {
        // Splits the query by hand, with no URL decoding. Pairs without "=" or with an empty value
        // are skipped, and "a=b=c" keeps only "b".
        try {
            URL url = new URL(prdUrl);
            String queryString = url.getQuery();
            Map<String, String> params = new HashMap<>();
            String[] newParams = queryString.split("&");
            for (String param : newParams) {
                String[] nameValue = param.split("=");
                if (nameValue.length <= 1) {
                    continue;
                }
                if (nameValue[1] == null || nameValue[0] == null) {
                    continue;
                }
                params.put(nameValue[0], nameValue[1]);
            }
            PageUtils.toProductDetail(context, params, false);
        } catch (MalformedURLException e) {
            LogMaker.Companion.info("product", "toDetailPage MalformedURLException");
        }
    }

    /**
     * 获取商品详情页地址链接
     *
     * @param context context
     * @param params params
     * @return String
     */
    public static String getProductDetailPath(Context context, Map<String, String> params) {
        // Defaults to comdetail. The car path is used only when the stored list pairs this app
        // version with the prdId.
        String path = "/product/comdetail";
        if (PageUtils.isCarProduct(context, params)) {
            path = "/product/cardetail";
        }
        return path;
    }

    /**
     * 跳转RN搜索页
     *
     * @param context context
     * @param prdUrl prdUrl
     */
    public static void navigateToRnSearch(Context context, String prdUrl) {
        String finalUrl = "jallevio://com.jallevio.client/home/rnSearch";
        String searchParams = URLUtils.buildAllParams(prdUrl);
        if (!TextUtils.isEmpty(searchParams)) {
            // Search parameters from the source URL come first, then the values from
            // makeSearchParams. separatorFor picks the joiner for whatever has been built so far.
            finalUrl = finalUrl + URLUtils.separatorFor(finalUrl) + searchParams;
        }
        String param = URLUtils.makeSearchParams(prdUrl);
        if (!TextUtils.isEmpty(param)) {
            finalUrl = finalUrl + URLUtils.separatorFor(finalUrl) + param;
        }
        VMRouter.navigation(context, finalUrl);
    }

    /**
     * doJump 处理链接跳转的情况
     *
     * @param context context
     * @param prdUrl prdUrl
     * @param isForResult isForResult
     * @param requestCode requestCode
     */
    public static void doJump(Context context, String prdUrl, final boolean isForResult, int requestCode) {
        try {
                Uri url = Uri.parse(prdUrl);
                String scheme = url.getScheme();
                // The four checks below run in order: live, playback list, AiTuMi, native page. A
                // RuntimeException (for example a null path reaching endsWith) skips to the H5
                // fallback.
                String host = UriUtils.getHost(prdUrl);
                String path = url.getPath();
                LogMaker.Companion.info(TAG, "startActivityByPrdUrl host");

                // Live pages go native only over https on the main or secondary host, and only for
                // exact live paths.
                if ("https".equals(scheme)
                    && (HostConstants.getMainHost().equals(host) || HostConstants.getSecondaryHost().equals(host))
                    && isLivePath(path)) { // 直播
                    VMPostcard postcard = new VMPostcard("/live", "home");
                    postcard.withString("liveId", url.getQueryParameter("liveId"));
                    VMRouter.navigation(context, postcard);
                    return;
                }
                if (path.endsWith("/playback.html")) { // 回放列表页
                    LogMaker.Companion.error(TAG, "startLiveReplayListActivity -> playback ");
                    openLivePlaybackList(context);
                    return;
                }
                // 艾图秘跳转
                if (AiTuMiHandler.isAiTuMi(context, prdUrl)) {
                    // AiTuMiHandler takes over the URL completely, including the for-result
                    // handling.
                    AiTuMiHandler.aiTuMiOpera(context, SharedPerformanceManager.getInstance(BaseApplication.getApplication()),
                        prdUrl, isForResult,requestCode);
                    return;
                }

                if (jumpIfNative(context, host, path, prdUrl)) {
                    return;
                }
                LogMaker.Companion.error("", "");
            } catch (RuntimeException e) {
                LogMaker.Companion.info(TAG, "jump exception");
            }
            LogMaker.Companion.error(TAG, "----dev doJump prdUrl=");
            // Every URL not claimed above is sanitized and then opened in the single-page H5
            // container, which still applies the filter list.
            prdUrl = UriUtils.sanitizeUrl(prdUrl);
            LogMaker.Companion.error(TAG, "----2222 dev doJump prdUrl=");
            navigateToH5Page(prdUrl, context, "/commonh5/singlepage",isForResult,requestCode);
    }

    public static boolean isLivePath(String path) {
        boolean isLivePath = false;
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Exact matches only. A trailing slash or a different file name is not treated as a live
        // page.
        if (TextUtils.equals("/live/home", path) || TextUtils.equals("/live/room", path) || TextUtils.equals("/portal/live/index.html", path)) {
            isLivePath = true;
        }
        return isLivePath;
    }

    /**
     * jumpIfNative 判断链接是否可跳转原生页面并进行跳转
     *
     * @param context context
     * @param host host
     * @param path path
     * @param prdUrl prdUrl
     * @return result
     */
    public static boolean jumpIfNative(Context context, String host, String path, String prdUrl) {
        boolean isJallevioHost = true;
        // The reversed contains call means the URL's host must be a substring of a configured wap
        // host or domain value, not the other way round.
        if (!EnvConstants.getWapHost().contains(host)
            && !EnvConstants.getWapDomain().contains(host)) {
            isJallevioHost = false;
        }
        // 判断目标版本号决定是否跳转
        if (!checkTargetVersion(context, prdUrl)) {
            return false;
        }
        // The shop home is native only outside preview mode. The category and home pages below are
        // native only in preview mode.
        if ("/sc/shop/index.html".equals(path) && isJallevioHost && !prdUrl.contains("preview=true")) {
            LogMaker.Companion.info(TAG, "JUMP_SHOP_HOME");
            navigateWithUrlParams(context, prdUrl, "jallevio://com.jallevio.client/shop/home");
           return true;
        } else if (("/portal/activity/index.html".equals(path) || "/portal/spactivity/index.html".equals(path))
            && isJallevioHost) {
            LogMaker.Companion.info(TAG, "HTTP_JUMP HOME_ACTIVITY");
            navigateWithUrlParams(context, prdUrl, "jallevio://com.jallevio.client/home/activity");
            return true;
        } else if ("/portal/category/index.html".equals(path) && prdUrl.contains("preview=true")
            && isJallevioHost) {
            LogMaker.Companion.info(TAG, "HTTP_JUMP CATEGORY_PREVIEW");
            navigateWithUrlParams(context, prdUrl, "jallevio://com.jallevio.client/home/categoryPreview");
            return true;
        } else if ("/index.html".equals(path) && prdUrl.contains("preview=true") && isJallevioHost) {
            LogMaker.Companion.info(TAG, "HTTP_JUMP HOME_PREVIEW");
            navigateWithUrlParams(context, prdUrl, "jallevio://com.jallevio.client/home/homePreview");
            return true;
        } else if ("/product/cardetail/index.html".equals(path) && isJallevioHost) {
            LogMaker.Companion.info(TAG, "HTTP_JUMP CAR_PRODUCT");
            navigateWithUrlParams(context, prdUrl, "jallevio://com.jallevio.client/product/cardetail");
            return true;
        } else if (("/product/commdetail/index.html".equals(path)
            || TextUtils.equals("/product/comdetail/index.html", path)) && isJallevioHost) {
            LogMaker.Companion.info(TAG, "HTTP_JUMP PRODUCT_DETAIL");
            navigateWithUrlParams(context, prdUrl, "jallevio://com.jallevio.client/product/comdetail");
            return true;
        } else {
            LogMaker.Companion.info(TAG, "isJumpNative - > else");
            return false;
        }
    }

    /**
     * 附加源 URL 的查询参数
     *
     * @param context context
     * @param prdUrl prdUrl
     * @param baseRoute baseRoute
     */
    public static void navigateWithUrlParams(Context context, String prdUrl,String baseRoute) {
        // 附加源 URL 的查询参数
        // 需要排除的参数列表
        List<String> excludeParams = new ArrayList<>();
        // 版本查询条件不在做路由用
        excludeParams.add("targetVersion");
        // targetVersion and callapp are removed because they only steer routing; every other
        // source query parameter travels with the native route.
        excludeParams.add("callapp");
        String paramsUr = URLUtils.filterParams(prdUrl, excludeParams);
        if (!TextUtils.isEmpty(paramsUr)) {
            baseRoute = baseRoute + URLUtils.separatorFor(baseRoute) + paramsUr;
        }
        // Product-detail URLs also record a begin time before navigation.
        if (prdUrl.contains("product/detail") || prdUrl.contains("product/comdetail")) {
            recordPrdBeginTime(prdUrl);
        }
        VMRouter.navigation(context, baseRoute);
    }

    /**
     * 附加源 URL 的公共参数后跳转
     *
     * @param context context
     * @param prdUrl prdUrl
     * @param baseRoute baseRoute
     */
    public static void navigateWithCommonParams(Context context, String prdUrl, String baseRoute) {
        // Appends every parameter from buildAllParams, with no exclusions, unlike
        // navigateWithUrlParams.
        String params = URLUtils.buildAllParams(prdUrl);
        VMRouter.navigation(context, !TextUtils.isEmpty(params)
            ? baseRoute + URLUtils.separatorFor(baseRoute) + params : baseRoute);
    }

    /**
     * 跳转到拼团页面
     *
     * @param context context
     * @param url url
     */
    public static void openTeamBuy(Context context, String url) {
        VMPostcard postcard = new VMPostcard("/product/teambuy");
        postcard.withString("url", url);
        VMRouter.navigation(context, postcard);
    }

    /**
     * 处理其他界面
     *
     * @param category category
     * @param context context
     * @param prdUrl prdUrl
     * @return result
     */
    public static boolean handleMiscNative(int category, Context context, String prdUrl) {
        // Only categories 197 and 194 are handled here. Any other value returns false so the
        // caller's chain continues.
        if (category == 197) {
            // 跳转到联系我们
            openContactUs(context);
            return true;
        } else if (category == 194) {
            // 跳转到公告中心页
            VMPostcard postcard = new VMPostcard("/discover/noticedetail");
            postcard.withString("url", prdUrl);
            VMRouter.navigation(context, postcard);
            return true;
        }
        LogMaker.Companion.error("", "");
        return false;
    }

    public static boolean handleMiscUrl(Context context, String prdUrl) {
        // Classifies the URL itself and then applies the same two checks as startActivityByPrdUrl.
        int category = FilterUtil.getRouteType(prdUrl);
        return handleMiscNative(category, context, prdUrl);
    }

    public static boolean isActivityAlive() {
        WeakReference<Activity> ref = PageUtils.activityRef;
        if (ref != null) {
            Activity act = ref.get();
            // A set reference whose activity is finishing or destroyed counts as not alive, so
            // openMessageOrHome opens home instead.
            if (act != null && !act.isDestroyed() && !act.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * RnPageTitleListener
     *
     */
    public interface RnPageTitleListener {
        /**
         * 修改标题
         *
         * @param title title
         * @param isShowRightIcon isShowRightIcon
         */
        void onTitleChanged(String title, String isShowRightIcon);

        /**
         * 是否显示Rn的标题头容器
         *
         * @param isShow 是否显示
         */
        void isShowTitleLayout(boolean isShow);
    }

    /**
     * 判断checkUrl是否包含webappLink的host和path
     *
     * @param checkUrl 待检查的链接
     * @param webappLink webapp路由
     * @return boolean
     */
    public static boolean isCustomIndexUrl(String checkUrl, String webappLink) {
        if (TextUtils.isEmpty(checkUrl) || TextUtils.isEmpty(webappLink)) {
            return false;
        }
        try {
            URI webappLinkUri = new URI(webappLink);
            String host = webappLinkUri.getHost();
            String pathDefault = webappLinkUri.getPath();
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(pathDefault)) {
                return false;
            }
            // The check is containment only, so the path may appear anywhere in checkUrl, even
            // inside a query value.
            return checkUrl.contains(host) && checkUrl.contains(pathDefault);
        } catch (URISyntaxException e) {
            LogMaker.Companion.error(TAG, "isCustomIndexUrl fail,url or bbdUrl error!");
        }
        return false;
    }

    /**
     * 判断是否是相同的路径
     *
     * @param checkUrl: 链接
     * @param pathDefault: 相同路径
     * @return boolean
     */
    public static boolean isSamePath(String checkUrl, String pathDefault) {
        // Unlike isCustomIndexUrl, this compares the whole parsed path exactly and ignores the
        // host.
        if (TextUtils.isEmpty(checkUrl) || TextUtils.isEmpty(pathDefault)) {
            return false;
        }
        try {
            URI checkUri = new URI(checkUrl);
            String path = checkUri.getPath();
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            return path.equals(pathDefault);
        } catch (URISyntaxException e) {
            LogMaker.Companion.error(TAG, "isSamePath fail url or pathDefault error!");
        }
        return false;
    }

    /**
     * 判断给定路径是否为以下页面路径的前缀
     *
     * @param path path
     * @return boolean
     */
    public static boolean isNativeRoutePath(String path) {
        // The test is reversed: it is true when path is a prefix of one of the four page paths.
        // "/product" or an empty string gives true, while "/product/cardetail/index.html?x" gives
        // false.
        if ("/sc/shop/index.html".startsWith(path)) {
            return true;
        }
        if ("/portal/activity/index.html".startsWith(path)) {
            return true;
        }
        if ("/product/cardetail/index.html".startsWith(path)) {
            return true;
        }
        if ("/product/commdetail/index.html".startsWith(path)) {
            return true;
        }
        return false;
    }

    public static String unwrapLoginUrl(String url) {
        // For an app-login URL, the target in its url parameter is returned. Otherwise, or when
        // that parameter is empty, the input is returned unchanged.
        if (!BaseUtils.isEmpty(url) && url.contains("/account/applogin")) {
            String innerUrl = SafeUriWrapper.getQueryParameterSafe(Uri.parse(url), "url");
            if (!BaseUtils.isEmpty(innerUrl)) {
                return innerUrl;
            }
        }
        return url;
    }

    public static void navigateToCategory(Context context, String prdUrl) {
        String finalUrl = "jallevio://com.jallevio.client/home/category";
        // Only the category-specific values from makeCategoryParams are appended, not the full
        // source query.
        String param = URLUtils.makeCategoryParams(prdUrl);
        if (!TextUtils.isEmpty(param)) {
            finalUrl = finalUrl + URLUtils.separatorFor(finalUrl) + param;
        }
        VMRouter.navigation(context, finalUrl);
    }

    public static void navigateIfNotEmpty(Context context, String path) {
        // Empty or null routes are ignored instead of being passed to the router.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        VMRouter.navigation(context, path);
    }

    public static String getHomeActivityRoute(Context context, String path) {
        String homeActivityUrl = "jallevio://com.jallevio.client/home/activity";
        // The full source query is appended first and the activity parameters after it, each with
        // the joiner from separatorFor.
        String param = URLUtils.buildAllParams(path);
        if (!TextUtils.isEmpty(param)) {
            homeActivityUrl = homeActivityUrl + URLUtils.separatorFor(homeActivityUrl) + param;
        }
        String activityId = URLUtils.makeActivityParams(path);
        if (!TextUtils.isEmpty(activityId)) {
            homeActivityUrl = homeActivityUrl + URLUtils.separatorFor(homeActivityUrl) + activityId;
        }
        return homeActivityUrl;
    }

    public static void navigateHomeActivity(Context context, String path) {
        VMRouter.navigation(context, getHomeActivityRoute(context, path));
    }

    public static void toOtherAppUrl(String otherAppJumpUrl, Context mContext) {
        if (!TextUtils.isEmpty(otherAppJumpUrl)) {
            try {
                // The URL is decoded twice for a doubly encoded link, so "%253A" becomes "%3A" and
                // then ":".
                otherAppJumpUrl = URLUtils.decodeUtf8(URLUtils.decodeUtf8(otherAppJumpUrl));
                Logger.logInfo("PageUtils", "toOtherAppUrl");
                Uri uri = Uri.parse(otherAppJumpUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivitySkipUtils.startActivityNewTask(mContext, intent);
            } catch (UnsupportedEncodingException e1) {
                LogMaker.Companion.error("PageUtils", "getIntentQueryParameter");
            } catch (ActivityNotFoundException e) {
                LogMaker.Companion.error("PageUtils", "startOtherApp Activity Not Found Exception");
            } catch (Exception e) {
                LogMaker.Companion.error("PageUtils", "startOtherApp error");
            }
        }
    }

    public static boolean handleEvaluateUrl(Context context, String wapUrl) {
        // commentId takes priority: a URL carrying both opens the existing comment instead of the
        // submit page.
        if (FilterUtil.matchesPortalRoute(wapUrl, TargetRoute.EVALUATE_SUBMIT.getValue())) {
            String orderId = UriUtils.getQueryParameter(wapUrl, "orderInfo");
            String commentId = UriUtils.getQueryParameter(wapUrl, "commentId");
            if (!BaseUtils.isEmpty(commentId)) {
                VMPostcard postcard = new VMPostcard("/comment/evaluateDetailOrModify");
                postcard.withString("commentId", commentId);
                VMRouter.navigation(context, postcard);
                return true;
            } else if (!BaseUtils.isEmpty(orderId)) {
                VMPostcard postcard = new VMPostcard("/comment/evaluateSubmit");
                postcard.withString("mOrderCode", orderId);
                VMRouter.navigation(context, postcard);
                return true;
            }
        }
        return false;
    }

    public static boolean isJumpToAiSearchResultPage(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String path = uri.getPath();
            // Every https search-page URL is claimed and returns true, whether it goes to the AI
            // result page or the RN search page. Other URLs return false.
            if (TextUtils.equals("https", scheme) && TextUtils.equals("/portal/search/index.html", path)) {
                String targetRoute = UriUtils.getQueryParameter(url, "targetRoute");
                // targetRoute为AiSearchResult时跳转AI搜索结果页，否则跳转RN搜索页
                if (!TextUtils.isEmpty(targetRoute) && TextUtils.equals("AiSearchResult", targetRoute)) {
                    VMPostcard postcard = new VMPostcard("/search/aiSearchResult");
                    postcard.withString("url", url);
                    VMRouter.navigation(context, postcard);
                    return true;
                } else {
                    navigateToRnSearch(context, url);
                    return true;
                }
            }
        } catch (RuntimeException e) {
            LogMaker.Companion.error(TAG, "isJumpToAiSearchResultPage exception");
        }
        return false;
    }

    /**
     * 打开拨号界面
     *
     * @param context context
     * @param url 电话号码或tel:链接
     */
    public static void toTelDialer(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // A bare number is prefixed, so "12345" becomes "tel:12345". ACTION_DIAL only fills in
            // the dialer and does not place a call.
            intent.setData(Uri.parse(!url.startsWith("tel:") ? "tel:" + url : url));
            // If no dialer resolves, the method returns quietly with no log or toast.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return;
            }
            ActivitySkipUtils.startActivityWithOptions(context, intent, null);
            return;
        }
        LogMaker.Companion.error(TAG, "toTelDialer context or url is null!");
    }

    /**
     * 处理tel:和mailto:链接
     *
     * @param context context
     * @param url url
     * @return 是否已处理
     */
    public static boolean toTelOrMail(Context context, String url) {
        if (BaseUtils.isEmpty(url)) {
            return false;
        }
        try {
            if (url.startsWith("tel:")) {
                toTelDialer(context, url);
                return true;
            }
            if (url.startsWith("mailto:")) {
                // Splitting on ":" makes "mailto:user@host" give the recipient "user@host". Any
                // query text after the address stays part of that recipient.
                String[] mailParts = url.split(":");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // This second setAction replaces ACTION_SEND, so the chooser lists apps for
                // ACTION_SENDTO with a bare mailto: data URI.
                intent.setAction(Intent.ACTION_SENDTO);
                if (mailParts.length > 1) {
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailParts[1]});
                }
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.from_jallevio_client));
                intent.setData(Uri.parse("mailto:"));
                context.startActivity(Intent.createChooser(intent,
                    context.getString(R.string.share_email_chooser_title)));
                return true;
            }
            LogMaker.Companion.info(TAG, "toTelOrMail else");
        } catch (ActivityNotFoundException e) {
            // When no mail app is found, a short toast is shown and false is returned, as for URLs
            // that are neither tel: nor mailto:.
            ToastUtils.getInstance().showShortToastResId(context, R.string.software_not_found);
        } catch (RuntimeException e) {
            LogMaker.Companion.error(TAG, "error");
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "toTelOrMail error");
        }
        return false;
    }
}
