/*
 * Routes navigation requests from URLs, product ids and codes to native pages, the shared H5 page,
 * or outside apps. Native pages are reached through VMRouter, with postcards or app-scheme
 * strings, and outside apps through Android intents. The main entry, startActivityByPrdUrl,
 * resolves a code to a URL, normalizes it, branches on the route type from FilterUtil, and falls
 * back to doJump. doJump tries the live, replay, AiTuMi and tryJumpNative paths before opening a
 * WAP form of the URL. The product-detail helpers share putAllParams and putSkuCode and choose a
 * page from a whitelist page-type switch and a per-version product list. Static fields hold shared
 * state: a weak reference to the current activity, a navigation flag, and the third-party notice
 * state that checkPageJump and updateJumpState use on each WebView navigation.
 */
package unnamed;

import com.jallevio.client.framework.constant.HostConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.sec.SafeUriWrapper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.constant.TargetRoute;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.manager.AiTuMiHandler;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.rn.RnNetworkUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.mine.IComponentMine;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;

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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.AppUtils;

/**
 * Every member is static, so the fields below are process-wide state shared by all callers and by
 * every WebView that reports to checkPageJump.
 */
public class PageUtils {
    public static List<PageListener> listeners = new ArrayList<>();
    /**
     * Held weakly so a finished activity can still be garbage collected. setCurrentActivity fills
     * it, clearActivity drops it and isActivityAlive reads it.
     */
    public static WeakReference<Activity> currentActivity;
    public static boolean navDisabled = false;
    /**
     * Starts false, so checkPageJump shows no third-party notice until setJumpPending or
     * updateJumpState turns it on. Each notice that is shown turns it off again.
     */
    public static boolean jumpPending = false;
    /**
     * URL and history index of the page that last raised the notice. updateJumpState compares the
     * current history entry with them to decide when to re-arm.
     */
    public static String lastExternalUrl = "";
    public static int lastExternalIndex = 0;

    public interface PageListener {
        void onUrlChanged(String url, String source);
        void isShowTitleLayout(boolean isShow);
    }

    /**
     * Called with a URL the WebView is about to show. The URL is first unwrapped from the login
     * wrapper. Then the notice state is re-armed from the history before any other check, so
     * returning to an earlier page counts even when this URL is skipped. A toast appears only when
     * the notice is armed and the host is neither one of the fixed internal domains nor a
     * configured own domain. The health host with its external-task marker gets its own message.
     */
    public static void checkPageJump(Context context, String url, WebView view) {
        String resolvedUrl;
        WebBackForwardList history;
        resolvedUrl = unwrapLoginUrl(url);
        // A snapshot of the history; its current index is what gets stored as lastExternalIndex
        // when a notice is shown.
        history = view.copyBackForwardList();
        updateJumpState(history);
        if (BaseUtils.isBlankString(resolvedUrl)) {
            LogManager.Printer.error("PageUtils", "url is null");
        } else {
            String host = UriUtils.getHostFromString(resolvedUrl);
            if (BaseUtils.isBlankString(host)) {
                LogManager.Printer.error("PageUtils", "host is null");
            } else if (isInternalHost(host)) {
                LogManager.Printer.info("PageUtils", "host is internals");
            } else if (jumpPending) {
                // Checked before isSelfDomain, so this host gets its specific message even if it
                // is also listed as an own domain.
                if (EnvConstants.getHealthHost().equals(host) && resolvedUrl.contains("com.huawei.health.h5.external-task")) {
                    ToastUtils.getInstance().showToast(context, R.string.jump_third_page_huawei_health);
                    jumpPending = false;
                    // Recording the URL and index lets updateJumpState re-arm the notice after the
                    // user goes back past this page.
                    lastExternalUrl = resolvedUrl;
                    lastExternalIndex = history.getCurrentIndex();
                } else if (!isSelfDomain(context, host)) {
                    ToastUtils.getInstance().showToast(context, R.string.jump_third_page);
                    jumpPending = false;
                    lastExternalUrl = resolvedUrl;
                    lastExternalIndex = history.getCurrentIndex();
                }
            }
        }
    }

    // Re-arms the third-party notice once the history has gone back past the recorded external page
    public static void updateJumpState(WebBackForwardList history) {
        // All three conditions must hold. Example: the notice fired at index 3, and the user goes
        // back to index 1, whose URL does not contain the recorded URL; since 3 > 1, the notice
        // re-arms. Staying at index 3 or moving forward never re-arms. Nothing here clears
        // lastExternalUrl, so the check repeats on every later navigation.
        if (!BaseUtils.isBlankString(lastExternalUrl) && history.getCurrentItem() != null
                && lastExternalIndex > history.getCurrentIndex()
                && !history.getCurrentItem().getUrl().contains(lastExternalUrl)) {
            jumpPending = true;
        }
    }

    public static boolean isPageTypeSwitchOn(String url) {
        // Callers in this class pass a page type as url. Returns true only when the whitelist
        // switch reads exactly "1" and the argument is non-blank, which also keeps a null page
        // type out of the callers' switch statements.
        String pageTypeSwitch = WhiteListManager.getInstance().getDataByKey("feature_product_pagetype_switch");
        return !BaseUtils.isBlankString(pageTypeSwitch) && pageTypeSwitch.equals("1") && !BaseUtils.isBlankString(url);
    }

    public static boolean isActivityAlive() {
        if (currentActivity != null) {
            Activity activity = currentActivity.get();
            // An activity that is still held but finishing or destroyed counts as not alive, the
            // same as a cleared or collected reference.
            return (activity != null) && !activity.isDestroyed() && !activity.isFinishing();
        }
        return false;
    }

    public static boolean isVersionSatisfied(Context context, String url) {
        boolean satisfied = true;
        LogManager.Printer.info("PageUtils", "judgeVersion");
        Uri uri = Uri.parse(url);
        // A URL without targetVersion always passes. Otherwise the parameter and this app's
        // version name both go through NumberParser.parseInt. For example, targetVersion=12 fails
        // against a parsed current version of 11 and passes against 12 or more.
        String targetVersion = SafeUriWrapper.getQueryParameterSafe(uri, "targetVersion");
        if (!TextUtils.isEmpty(targetVersion)) {
            int targetInt = NumberParser.parseInt(targetVersion);
            int currentVersion = NumberParser.parseInt(AppUtils.getVersionName(context));
            if (currentVersion < targetInt) {
                satisfied = false;
            }
        }
        return satisfied;
    }

    public static void navigateWithParams(Context context, String url, String basePath) {
        String filtered;
        List<String> filterParams = new ArrayList<>();
        filterParams.add("targetVersion");
        filterParams.add("callapp");
        // The query that StringCodec.filterQueryParams builds from the URL and these two names is
        // appended to the route. When that query is empty, the base route is used as is.
        filtered = StringCodec.filterQueryParams(url, filterParams);
        if (!TextUtils.isEmpty(filtered)) {
            basePath += StringCodec.getQuerySeparator(basePath) + filtered;
        }
        // Only the two product routes record a start, and recordProductStart itself records a time
        // only for the comdetail form.
        if (url.contains("product/detail")
                || url.contains("product/comdetail")) {
            recordProductStart(url);
        }
        VMRouter.navigation(context, basePath);
    }

    /**
     * Returns false only when the URL or context is missing or the URL is not the default index
     * URL. Once those checks pass, it returns true whatever happens next: a dialog for a brand or
     * version mismatch, a login prompt, or the deep link carrying the encoded URL.
     */
    public static boolean openMyHuaweiService(Context context, String url) {
        boolean isCheckSuccess = true;
        if (TextUtils.isEmpty(url) || context == null) {
            isCheckSuccess = false;
        } else if (!isDefaultIndexUrl(url)) {
            isCheckSuccess = false;
        } else {
            // The brand check comes first, so the installed service package is only queried on a
            // matching device.
            if (!"HUAWEI".equals(DeviceUtils.getBrand())) {
                JallevioDialogHelper.createCloseDialog(context, context.getResources().getString(R.string.buy_service_device_check_notice)).show();
            } else {
                String versionName = AppUtils.getVersionCodeOf(AppGlobals.getApplication(), "com.huawei.phoneservice");
                if (TextUtils.isEmpty(versionName)) {
                    JallevioDialogHelper.createCloseDialog(context, context.getResources().getString(R.string.buy_service_mhversion_check_notice)).show();
                } else if (Long.parseLong(versionName) < 1201003303L) {
                    JallevioDialogHelper.createCloseDialog(context, context.getResources().getString(R.string.buy_service_mhversion_check_tip)).show();
                } else if (!LoginUtils.isUserLoggedIn(context)) {
                    LoginComponentUtils.nativeLogin(context);
                } else {
                    try {
                        // The whole URL is encoded with StringCodec.encodeUrl before going into
                        // the url query parameter, so its own separators do not split the outer
                        // link.
                        JallevioDialogHelper.openWhitelistUrl(
                                context,
                                "myhuawei://dispatch/phoneservice/open_brokenScreen_h5?exitApp=true&package=com.jallevio.client&backurl=com.jallevio.client&url="
                                        + StringCodec.encodeUrl(url),
                                null);
                        LogManager.Printer.debug("PageUtils", "go to my huawei");
                    } catch (UnsupportedEncodingException e) {
                        LogManager.Printer.error("PageUtils", "myHuawei UnsupportedEncodingException");
                    }
                }
            }
        }
        return isCheckSuccess;
    }

    public static void openWifiSettings(Context context) {
        if (context == null) {
            LogManager.Printer.error("PageUtils", "context is null");
            return;
        }
        try {
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            // Resolving first means a device without a Wi-Fi settings screen only logs. The catch
            // covers a start that fails after the resolve succeeded.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                ActivitySkipUtils.startActivityNewTask(context, intent);
            } else {
                LogManager.Printer.error("PageUtils", "ActivityNotFoundException resolveActivity");
            }
        } catch (ActivityNotFoundException e) {
            LogManager.Printer.error("PageUtils", "ActivityNotFoundException");
        }
    }

    /**
     * Null values are skipped rather than written. A SKU code goes in under both skuCode and
     * sbomCode through putSkuCode.
     */
    public static void putProductParams(String prdId, String skuCode, VMPostcard postcard) {
        if (prdId != null) {
            postcard.withString("prdId", prdId);
        }
        if (skuCode != null) {
            putSkuCode(postcard, skuCode);
        }
    }

    public static void putAllParams(Map<String, String> params, VMPostcard postcard) {
        // A null or empty map returns at once and leaves the postcard untouched.
        if (params == null || params.isEmpty() || params.keySet().isEmpty()) {
            return;
        }
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            if ("prdId".equals(key)) {
                String value = params.get(key);
                // "ord-" prefixed ids carry the sbom code
                if (ListUtils.contains(value, "ord-")) {
                    // substring(4) drops the four prefix characters, so prdId "ord-8842" becomes
                    // SKU code "8842" and no prdId is written. If the map also holds skuCode,
                    // whichever entry the map iterates later sets skuCode and sbomCode last.
                    String sbomCode = value.substring(4);
                    putSkuCode(postcard, sbomCode);
                } else {
                    postcard.withString(key, value);
                }
            } else {
                // isPriorityBuy is also copied under the name priorityBuy. It, like every other
                // non-prdId key, is then written under its own name as well.
                if ("isPriorityBuy".equals(key)) {
                    postcard.withString("priorityBuy", params.get(key));
                }
                postcard.withString(key, params.get(key));
                // Writes skuCode again with the same value and adds sbomCode, so both names stay
                // equal.
                if ("skuCode".equals(key)) {
                    putSkuCode(postcard, params.get(key));
                }
            }
        }
    }

    /**
     * Both extras always receive the same value.
     */
    public static void putSkuCode(VMPostcard postcard, String skuCode) {
        postcard.withString("skuCode", skuCode);
        postcard.withString("sbomCode", skuCode);
    }

    public static boolean jumpEvaluatePage(Context context, String url) {
        // Only URLs that FilterUtil matches to the evaluate-submit portal route are handled. A
        // commentId wins over orderInfo, so a URL with both opens the detail-or-modify page.
        // Returns false without navigating when neither is present, so the caller can handle the
        // URL another way.
        if (FilterUtil.matchesPortalRoute(url, TargetRoute.EVALUATE_SUBMIT.getValue())) {
            String orderCode = UriUtils.getQueryParameter(url, "orderInfo");
            String commentId = UriUtils.getQueryParameter(url, "commentId");
            if (!BaseUtils.isBlankString(commentId)) {
                VMPostcard postcard = new VMPostcard("/comment/evaluateDetailOrModify");
                postcard.withString("commentId", commentId);
                VMRouter.navigation(context, postcard);
                return true;
            } else if (!BaseUtils.isBlankString(orderCode)) {
                VMPostcard postcard = new VMPostcard("/comment/evaluateSubmit");
                postcard.withString("mOrderCode", orderCode);
                VMRouter.navigation(context, postcard);
                return true;
            }
        }
        return false;
    }

    public static void recordProductStart(String prdUrl) {
        // URLs without a prdId are skipped. A product/detail URL records nothing here; only a
        // comdetail URL starts the timer in RnNetworkUtils.
        Uri uri = Uri.parse(prdUrl);
        String prdId = SafeUriWrapper.getQueryParameterSafe(uri, "prdId");
        if (TextUtils.isEmpty(prdId)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("prdId", prdId);
        if (prdUrl.contains("product/comdetail")) {
            RnNetworkUtils.setPrdBeginTimeMap(prdId);
        }
    }

    public static void recordBeginTime(String path, String prdId) {
        // Matches any path containing comdetail, so "/product/comdetail" records and
        // "/product/cardetail" does not. prdId may be null when the postcard carries only a SKU
        // code.
        if (!TextUtils.isEmpty(path) && path.contains("comdetail")) {
            RnNetworkUtils.setPrdBeginTimeMap(prdId);
        }
    }

    /**
     * Nothing happens if no app can handle the URI. App-scheme links start directly in a new task.
     * Every other URL is handed to JallevioDialogHelper.openWhitelistUrl rather than fired as the
     * resolved intent.
     */
    public static void showPageByBrowser(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            ComponentName name = intent.resolveActivity(context.getPackageManager());
            if (name != null) {
                if (url.startsWith("jallevio://")) {
                    ActivitySkipUtils.startActivityNewTask(context, intent);
                } else {
                    JallevioDialogHelper.openWhitelistUrl(context, url, null);
                }
            }
        } catch (ActivityNotFoundException e) {
            LogManager.Printer.error("PageUtils", "showPageByBrowser ActivityNotFoundException");
        }
    }

    /**
     * Works like showPageByBrowser, but a blank URL or a null context returns without action.
     */
    public static void startActivityByBrowser(Context context, String url) {
        if (BaseUtils.isBlankString(url)) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            if (context != null && intent.resolveActivity(context.getPackageManager()) != null) {
                if (url.startsWith("jallevio://")) {
                    ActivitySkipUtils.startActivityNewTask(context, intent);
                } else {
                    JallevioDialogHelper.openWhitelistUrl(context, url, null);
                }
            }
        } catch (ActivityNotFoundException e) {
            LogManager.Printer.error("PageUtils", "com.jallevio.client.common.utils.Utils#startActivityByBrowser; ActivityNotFoundException");
        }
    }

    /**
     * Without a network, only the toast event is sent. Otherwise an "ord-" prdId becomes the SKU
     * code and replaces the sbomCode argument. A plain prdId is written as an extra and also put
     * in the map that getProductPath uses to choose card or common detail. Example: prdId "ord-77"
     * with sbomCode "12" writes 77 twice, once from the prefix and once through the replaced
     * argument. The map stays empty, so the common path is chosen.
     */
    public static void startProductDetail(Context context, String prdId, String skuId, String sbomCode, boolean isFromSearch) {
        if (!BaseUtils.isNetworkAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
        } else {
            Map<String, String> map = new HashMap<>();
            VMPostcard postcard = new VMPostcard("/product/comdetail");
            if (prdId != null) {
                if (ListUtils.contains(prdId, "ord-")) {
                    String newSbomCode = prdId.substring(4);
                    putSkuCode(postcard, newSbomCode);
                    sbomCode = newSbomCode;
                } else {
                    postcard.withString("prdId", prdId);
                    map.put("prdId", prdId);
                }
            }
            if (skuId != null) {
                postcard.withString("skuId", skuId);
            }
            if (sbomCode != null) {
                putSkuCode(postcard, sbomCode);
            }
            // The route is set after the extras are in place and before recordBeginTime, which
            // reads this path and the prdId already in the bundle.
            String path = postcard.path = getProductPath(context, map);
            recordBeginTime(path, postcard.mBundle.getString("prdId"));
            postcard.withBoolean("isFromSearch", isFromSearch);
            postcard.enterAnim = R.anim.enter_show;
            postcard.exitAnim = R.anim.enter_dimiss;
            VMRouter.navigation(context, postcard);
        }
    }

    public static void toDetailPage(Context context, Map<String, String> map, boolean isRepeatCheck) {
        // The repeat-click guard applies only when the caller asks for it; toDetailPageByUrl
        // passes false.
        if (isRepeatCheck && BaseUtils.isRepeatClick(800L, 15)) {
            return;
        }
        if (!BaseUtils.isNetworkAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
        } else {
            // The page type comes from the same map that openProductDetail later copies into the
            // postcard.
            openProductDetail(context, map, map.get("productPageType"));
        }
    }

    public static void startActivityByPrdUrl(Context context, String prdCodeType, boolean isResult, int requestCode) {
        LogManager.Printer.info("PageUtils", "startActivityByPrdUrl1");
        // The code is resolved to a URL first, and an empty result ends the call before the
        // repeat-click guard is consulted.
        String prdUrlTmp = AppServerUrlRouter.resolveUrl(prdCodeType);
        if (TextUtils.isEmpty(prdUrlTmp)) {
            return;
        }
        if (BaseUtils.isRepeatClick(800L, 15)) {
            return;
        }
        // "&amp;" is unescaped before the /v prefix is dropped, so both the filter type and the
        // routing see plain query separators.
        String prdUrl = fixVUrlPrefix(prdUrlTmp.replaceAll("&amp;", "&"));
        if (!BaseUtils.isNetworkAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }
        // Branch order matters. A URL containing "/content" goes to the content page unless its
        // type is 72, 121 or 127, even if a later branch would also match. The tab and contact
        // handlers return false for other types, so the chain continues. Anything left over goes
        // to doJump.
        int filterType = FilterUtil.getRouteType(prdUrl);
        if (filterType == 72) {
            toDetailPageByUrl(context, prdUrl);
        } else if (filterType == 121) {
            navigateToPath(prdUrl, context, "/common/newprocess", isResult, requestCode);
        } else if (filterType == 127) {
            LogManager.Printer.info("PageUtils", "toPayActivity");
            navigateToPath(prdUrl, context, "/pay/index", isResult, requestCode);
        } else if (prdUrl.contains("/content")) {
            startContentPage(context, prdUrl, isResult, requestCode);
        } else if (filterType == 138) {
            navigateToRnSearch(context, prdUrl);
        } else if (handleTabPage(filterType, context, prdUrl)) {
            LogManager.Printer.info("PageUtils", "to other native page");
        } else if (handleContactPage(filterType, context, prdUrl)) {
            LogManager.Printer.info("PageUtils", "to other native page");
        } else if (filterType == 151) {
            navigateToPath(prdUrl, context, "/service/robot", isResult, requestCode);
        } else if (filterType == 150) {
            openTeamBuy(context, prdCodeType);
        } else {
            doJump(context, prdUrl, isResult, requestCode);
        }
    }

    /**
     * App-scheme URLs go to the router as a string. Every other non-blank URL opens in the shared
     * H5 page, without the filter-list check that openH5Page applies.
     */
    public static void startActivityByUrl(Context context, String url) {
        if (BaseUtils.isBlankString(url)) {
            LogManager.Printer.error("PageUtils", "startActivityByUrl is null");
            return;
        }
        if (url.startsWith("jallevio://")) {
            VMRouter.navigation(context, url);
        } else {
            VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
            postcard.withString("url", url);
            VMRouter.navigation(context, postcard);
        }
    }

    // Drops a leading "/v" from the path when the url is on the base host
    public static String fixVUrlPrefix(String prdUrl) {
        // The path is changed only when HostUtils.isAllowedDomain accepts the URL's host against
        // the base URL's host. Example: path "/v/product/1.html" becomes "/product/1.html", while
        // "/video/1" is kept because the prefix must be "/v/". A base URL that fails to parse
        // leaves the URL unchanged.
        try {
            URI configUri = new URI(URLConstants.BASE_URL);
            String configHost = configUri.getHost();
            String urlHost = UriUtils.getHostFromString(prdUrl);
            if (!HostUtils.isAllowedDomain(configHost, urlHost)) {
                return prdUrl;
            }
            String haplyRightPath = UriUtils.getPathFromString(prdUrl);
            if (haplyRightPath.startsWith("/v/")) {
                return prdUrl.replaceFirst(haplyRightPath, haplyRightPath.substring(2));
            }
        } catch (URISyntaxException e) {
            LogManager.LogFacade.warn("PageUtils", "checkPreFixVUrl error");
        }
        return prdUrl;
    }

    /**
     * Tries, in order, a live page on https for the main or item host, the replay list for a
     * playback page, the AiTuMi handler, and then tryJumpNative; each hit returns. A miss, or any
     * RuntimeException such as one from a null path reaching endsWith, falls through to the WAP
     * form of the URL in the shared H5 page.
     */
    public static void doJump(Context context, String prdUrl, boolean isResult, int requestCode) {
        try {
            Uri uri = Uri.parse(prdUrl);
            String scheme = uri.getScheme();
            String host = UriUtils.getHostFromString(prdUrl);
            String path = uri.getPath();
            LogManager.Printer.info("PageUtils", "startActivityByPrdUrl host");
            String liveId;
            if ("https".equals(scheme) && (EnvConstants.getMainHost().equals(host) || EnvConstants.getWebItemHost().equals(host)) && isLivePath(path)) {
                VMPostcard postcard = new VMPostcard("/live", "home");
                liveId = uri.getQueryParameter("liveId");
                postcard.withString("liveId", liveId);
                VMRouter.navigation(context, postcard);
                return;
            } else {
                // Matches on any host, unlike the live check above.
                if (path.endsWith("/playback.html")) {
                    LogManager.Printer.error("PageUtils", "startLiveReplayListActivity -> playback ");
                    startLiveReplayList(context);
                    return;
                } else {
                    if (AiTuMiHandler.isAiTuMi(context, prdUrl)) {
                        AiTuMiHandler.aiTuMiOpera(context, SharedPerformanceManager.getInstance(AppGlobals.getApplication()),
                                prdUrl, isResult, requestCode);
                        return;
                    }
                    if (tryJumpNative(context, host, path, prdUrl)) {
                        return;
                    } else {
                        LogManager.Printer.error("", "");
                    }
                }
            }
        } catch (RuntimeException e) {
            LogManager.Printer.info("PageUtils", "jump exception");
        }
        LogManager.Printer.error("PageUtils", "----dev doJump prdUrl=");
        // navigateToPath still applies the filter list to this converted URL, so it may open
        // outside the app instead of in the H5 page.
        String h5PrdUrl = UriUtils.convertAppUrlToWap(prdUrl);
        LogManager.Printer.error("PageUtils", "----2222 dev doJump prdUrl=");
        navigateToPath(h5PrdUrl, context, "/commonh5/singlepage", isResult, requestCode);
    }

    public static void startLiveReplayList(Context context) {
        VMRouter.navigation(context, new VMPostcard("/live/playbacklist"));
    }

    /**
     * A content URL needs both discoverNewId and pageType to open a native page. The three known
     * page types choose the route, and only the video route gets tagId. Missing values, another
     * page type or an exception all fall back to the discover detail page with the whole URL.
     */
    public static void startContentPage(Context context, String prdUrl, boolean isResult, int requestCode) {
        try {
            String contentId;
            String pageType;
            String tagId;
            Uri uri = Uri.parse(prdUrl);
            contentId = uri.getQueryParameter("discoverNewId");
            pageType = uri.getQueryParameter("pageType");
            tagId = uri.getQueryParameter("tagId");
            if (!BaseUtils.isBlankString(contentId) && !BaseUtils.isBlankString(pageType)) {
                if ("longContent".equals(pageType)) {
                    VMPostcard postcard = new VMPostcard("/discoverNew/longContent");
                    postcard.withString("contentId", contentId);
                    VMRouter.navigation(context, postcard);
                    return;
                } else if ("videoContent".equals(pageType)) {
                    VMPostcard postcard = new VMPostcard("/discoverNew/video");
                    postcard.withString("contentId", contentId);
                    postcard.withString("tagId", tagId);
                    VMRouter.navigation(context, postcard);
                    return;
                } else if ("shortContent".equals(pageType)) {
                    VMPostcard postcard = new VMPostcard("/discoverNew/shortContent");
                    postcard.withString("contentId", contentId);
                    VMRouter.navigation(context, postcard);
                    return;
                } else {
                    LogManager.Printer.error("getcontentULR", "");
                }
            }
        } catch (Exception e) {
            LogManager.Printer.debug("PageUtils", "getContentUrl Exception");
        }
        navigateToPath(prdUrl, context, "/discover/detail", isResult, requestCode);
    }

    public static void navigateWithQuery(Context context, String url, String basePath) {
        // The built query is appended after the separator StringCodec.getQuerySeparator picks for
        // basePath. Unlike navigateWithParams, nothing is filtered and no start time is recorded.
        String queryString = StringCodec.buildQueryString(url);
        if (!TextUtils.isEmpty(queryString)) {
            basePath = basePath + StringCodec.getQuerySeparator(basePath) + queryString;
        }
        VMRouter.navigation(context, basePath);
    }

    /**
     * With the page-type switch off, every type gets the goods-detail path with a skuCode
     * parameter. With it on, the SKU is sent as sbomCode. Example with the switch on, prdId "10",
     * skuCode "20" and type "2": "packageRnCarBook/index?prdId=10&sbomCode=20". Types other than
     * 1, 2 and 3 use the common detail path. Values are concatenated without encoding.
     */
    public static String buildProductUrl(String prdId, String skuCode, String pageType) {
        String productUrl;
        String productPath;
        if (!isPageTypeSwitchOn(pageType)) {
            productPath = "pages/goodsDetail/goodsDetail?prdId=" + prdId + "&skuCode=" + skuCode;
            return productPath;
        } else {
            switch (pageType) {
                case "1":
                    productUrl = "packageCarProduct/pages/carProductContent?prdId="
                            + prdId + "&" + "sbomCode" + "=" + skuCode;
                    return productUrl;
                case "2":
                case "3":
                    productUrl = "packageRnCarBook/index?prdId=" + prdId + "&" + "sbomCode" + "=" + skuCode;
                    return productUrl;
                case "0":
                default:
                    productUrl = "packageRnComProductDetail/index?prdId=" + prdId + "&" + "sbomCode" + "=" + skuCode;
                    return productUrl;
            }
        }
    }

    public static void toOtherApp(String url, Context context) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // Decoded twice before use
                url = StringCodec.decodeUrl(StringCodec.decodeUrl(url));
                // Example of the double decode: "%253A" becomes "%3A" and then ":". Decode
                // failures and a missing target app are only logged.
                LogManager.LogFacade.info("PageUtils", "toOtherAppUrl");
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivitySkipUtils.startActivityNewTask(context, intent);
            } catch (UnsupportedEncodingException ex) {
                LogManager.Printer.error("PageUtils", "getIntentQueryParameter");
            } catch (ActivityNotFoundException e) {
                LogManager.Printer.error("PageUtils", "startOtherApp Activity Not Found Exception");
            } catch (Exception e) {
                LogManager.Printer.error("PageUtils", "startOtherApp error");
            }
        }
    }

    public static String unwrapLoginUrl(String url) {
        // Only URLs containing "/account/applogin" are unwrapped, and they yield the value of
        // their url query parameter. A blank or absent url parameter, and every other URL, comes
        // back unchanged.
        if (!BaseUtils.isBlankString(url) && url.contains("/account/applogin")) {
            Uri uri = Uri.parse(url);
            String extractedUrl = SafeUriWrapper.getQueryParameterSafe(uri, "url");
            if (!BaseUtils.isBlankString(extractedUrl)) {
                return extractedUrl;
            }
        }
        return url;
    }

    /**
     * Opens the detail page of one product: its id, the chosen SKU and the page type it is shown
     * with.
     */
    public static void toProductDetail(Context context, String prdId, String skuCode, String productPageType) {
        Map<String, String> map = new HashMap<>();
        map.put("prdId", prdId);
        map.put("skuCode", skuCode);
        map.put("productPageType", productPageType);
        toProductDetail(context, map);
    }

    public static void toProductDetail(Context context, Map<String, String> map) {
        VMPostcard postcard = new VMPostcard("/product/comdetail");
        // The route chosen by getProductPath replaces the one given to the constructor.
        // putAllParams must run before recordBeginTime, because the prdId it reads comes from the
        // bundle. An "ord-" id leaves no prdId there, so the time is recorded with a null id.
        postcard.path = getProductPath(context, map);
        putAllParams(map, postcard);
        recordBeginTime(postcard.path, postcard.mBundle.getString("prdId"));
        postcard.enterAnim = R.anim.enter_show;
        postcard.exitAnim = R.anim.enter_dimiss;
        VMRouter.navigation(context, postcard);
        LogManager.Printer.debug("PageUtils", "jump_to_product_detail_3");
    }

    public static String buildHomeActivityUrl(Context context, String url) {
        // Two query parts are appended in order: the one built from the URL, then the parameters
        // from StringCodec.makeActivityParams. Each goes after the separator picked for the string
        // so far, so the second joins correctly whether or not the first was added.
        String baseUrl = "jallevio://com.jallevio.client/home/activity";
        String queryString = StringCodec.buildQueryString(url);
        if (!TextUtils.isEmpty(queryString)) {
            baseUrl += StringCodec.getQuerySeparator(baseUrl) + queryString;
        }
        String extraParams = StringCodec.makeActivityParams(url);
        if (!TextUtils.isEmpty(extraParams)) {
            baseUrl += StringCodec.getQuerySeparator(baseUrl) + extraParams;
        }
        return baseUrl;
    }

    /**
     * With the switch on, types 0, 1 and unknown types open native detail pages with the id and
     * SKU code as extras. Types 2 and 3 open a subscribe page in the shared H5 page. With the
     * switch off, startProductDetail runs, and the sbomCode argument is passed as the SKU.
     */
    public static void jumpProductDetail(Context context, String prdId, String sbomCode, String productPageType) {
        if (isPageTypeSwitchOn(productPageType)) {
            VMPostcard postcard = new VMPostcard("/product/comdetail");
            switch (productPageType) {
                case "0":
                default:
                    postcard.path = "/product/comdetail";
                    putProductParams(prdId, sbomCode, postcard);
                    break;
                case "1":
                    postcard.path = "/product/cardetail";
                    putProductParams(prdId, sbomCode, postcard);
                    break;
                case "2":
                case "3":
                    String path;
                    StringBuilder builder;
                    postcard.path = "/commonh5/singlepage";
                    builder = new StringBuilder();
                    builder.append(URLConstants.BASE_URL);
                    // Type 2 gets the car subscribe page and type 3 the other subscribe page.
                    // Example: prdId 5 and sbomCode 9 with type 3 give BASE_URL +
                    // "ms/product/subscribe?prdId=5&sbomCode=9".
                    path = "2".equals(productPageType) ? "car/products/car/subscribe/index.html?" : "ms/product/subscribe?";
                    builder.append(path);
                    builder.append("prdId").append("=").append(prdId)
                            .append("&").append("sbomCode").append("=").append(sbomCode);
                    postcard.withString("url", builder.toString());
                    break;
            }
            postcard.enterAnim = R.anim.enter_show;
            postcard.exitAnim = R.anim.enter_dimiss;
            VMRouter.navigation(context, postcard);
        } else {
            startProductDetailDefault(context, prdId, null, sbomCode);
        }
    }

    /**
     * Builds a product's web address without navigating. With the switch on, the page type chooses
     * the route, as in jumpProductDetail. With it off, isHwFlag chooses between the anchor URL
     * template, filled with prdId then sbomCode, and the order page. For example, sbomCode "123"
     * gives the WAP base plus "product/ord-123.html".
     */
    public static String buildProductH5Url(String prdId, String sbomCode, String productPageType, boolean isHwFlag) {
        String resultUrl = "";
        if (isPageTypeSwitchOn(productPageType)) {
            switch (productPageType) {
                case "2":
                case "3":
                    String path = "2".equals(productPageType) ? "car/products/car/subscribe/index.html?" : "ms/product/subscribe?";
                    resultUrl = URLConstants.BASE_URL + path + "prdId" + "=" + prdId + "&" + "sbomCode" + "=" + sbomCode;
                    break;
                case "0":
                default:
                    resultUrl = EnvConstants.getWapBaseUrl() + "product/comdetail/index.html?prdId=" + prdId + "&sbomCode=" + sbomCode;
                    break;
                case "1":
                    resultUrl = EnvConstants.getWapBaseUrl() + "product/cardetail/index.html?prdId=" + prdId + "&sbomCode=" + sbomCode;
                    break;
            }
        } else {
            String url = isHwFlag ? String.format(Locale.getDefault(), URLConstants.getProductAnchorUrl(), prdId, sbomCode) :
                    EnvConstants.getWapBaseUrl() + String.format(Locale.ROOT, "product/ord-%1$s.html", sbomCode);
            resultUrl = url;
        }
        return resultUrl;
    }

    /**
     * With the switch off, toProductDetail picks card or common detail from the configured product
     * list. With it on, the page type alone decides, and types 2 and 3 open the subscribe page
     * built by putSubscribeUrl instead of copying the map.
     */
    public static void openProductDetail(Context context, Map<String, String> map, String pageType) {
        if (!isPageTypeSwitchOn(pageType)) {
            toProductDetail(context, map);
        } else {
            VMPostcard postcard = new VMPostcard("/product/comdetail");
            switch (pageType) {
                case "1":
                    postcard.path = "/product/cardetail";
                    putAllParams(map, postcard);
                    break;
                case "2":
                case "3":
                    putSubscribeUrl(map, pageType, postcard);
                    break;
                case "0":
                default:
                    postcard.path = "/product/comdetail";
                    putAllParams(map, postcard);
                    break;
            }
            postcard.enterAnim = R.anim.enter_show;
            postcard.exitAnim = R.anim.enter_dimiss;
            VMRouter.navigation(context, postcard);
        }
    }

    public static void openMessageCenter(Context context) {
        // When no tracked activity is alive, the main page is opened. Otherwise a SingleMsgEvent
        // is posted on the default EventBus instead.
        if (!isActivityAlive()) {
            VMRouter.navigation(context, new VMPostcard("/home/main"));
        } else {
            SingleMsgEvent event = new SingleMsgEvent(null, 12);
            EventBus.getDefault().post(event);
        }
    }

    public static void putSubscribeUrl(Map<String, String> map, String pageType, VMPostcard postcard) {
        // An "ord-" prdId supplies the SKU code and leaves prdId empty, and an explicit skuCode
        // then overrides it. Missing values stay empty strings. Example: {prdId: "ord-55"} with
        // type "3" gives BASE_URL + "ms/product/subscribe?prdId=&sbomCode=55".
        String prdId = "";
        String sbomCode = "";
        String builder;
        if (map.containsKey("prdId")) {
            String value = map.get("prdId");
            if (ListUtils.contains(value, "ord-")) {
                sbomCode = value.substring(4);
            } else {
                prdId = value;
            }
        }
        if (map.containsKey("skuCode")) {
            sbomCode = map.get("skuCode");
        }
        builder = URLConstants.BASE_URL
                + ("2".equals(pageType) ? "car/products/car/subscribe/index.html?" : "ms/product/subscribe?") + "prdId" + "="
                + prdId + "&" + "sbomCode" + "=" + sbomCode;
        postcard.path = "/commonh5/singlepage";
        postcard.withString("url", builder);
    }

    public static void openMessage(Context context) {
        VMRouter.navigation(context, new VMPostcard("/message/index"));
    }

    public static void startNativeActivity(String url, Context context, Class<?> cs, boolean isForResult, int requestCode) {
        // URLs outside FilterUtil's filter list go to startActivityByBrowser instead of the given
        // class. A for-result start needs an Activity context; with any other context nothing
        // starts. The system-message flag is only set on normal starts.
        if (!FilterUtil.isInUrlFilterList(url)) {
            startActivityByBrowser(context, url);
            return;
        }
        Intent intent = new Intent(context, cs);
        intent.putExtra("url", url);
        if (isForResult) {
            if (context instanceof Activity) {
                ActivitySkipUtils.startActivityForResultSafely((Activity) context, intent, requestCode);
            }
        } else {
            if (ListUtils.contains(url, "isFromSysMsg")) {
                intent.putExtra("isSystemMessageOpen", true);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivitySkipUtils.startActivityNewTask(context, intent);
        }
    }

    public static void navigateToPath(String prdUrl, Context context, String path, boolean isResult, int requestCode) {
        // Router version of startNativeActivity with the same rules: the filter-list check, an
        // Activity required for a result, and the system-message flag only on normal starts.
        if (!FilterUtil.isInUrlFilterList(prdUrl)) {
            startActivityByBrowser(context, prdUrl);
            return;
        }
        VMPostcard postcard = new VMPostcard(path);
        postcard.withString("url", prdUrl);
        if (isResult) {
            if (context instanceof Activity) {
                VMRouter.navigation(context, postcard, requestCode);
            }
        } else {
            if (ListUtils.contains(prdUrl, "isFromSysMsg")) {
                postcard.withBoolean("isSystemMessageOpen", true);
            }
            VMRouter.navigation(context, postcard);
        }
    }

    // Checks the host against the comma separated list of the app's own domains
    public static boolean isSelfDomain(Context context, String host) {
        // The list is read from an encrypted preference; if it is missing, no host counts as one
        // of the app's own. Example: "a.com,,b.com" checks a.com and b.com and skips the blank
        // entry, and "m.b.com" matches through isHostInDomain.
        String apkPrivacySelfDomain = SharedPerformanceManager.getInstance(context)
                .getEncryptString("APK_PRIVACY_SELF_DOMAIN", "");
        if (BaseUtils.isBlankString(apkPrivacySelfDomain)) {
            LogManager.Printer.error("PageUtils", "apkPrivacySelfDomain is null");
            return false;
        }
        String[] selfDomainUrls = apkPrivacySelfDomain.split(",");
        if (selfDomainUrls == null) {
            LogManager.Printer.error("PageUtils", "selfDomainUrls is null");
            return false;
        }
        for (String url : selfDomainUrls) {
            if (BaseUtils.isBlankString(url)) {
                continue;
            }
            if (isHostInDomain(host, url)) {
                return true;
            }
        }
        return false;
    }

    public static void jumpToComment(String url, Context context) {
        String rmsId = null;
        String prdId = null;
        try {
            // Both rmsId and pid must be present, or nothing opens. Any exception while parsing or
            // navigating is logged and ignored.
            Uri uri = Uri.parse(url);
            if (uri != null) {
                rmsId = uri.getQueryParameter("rmsId");
                prdId = uri.getQueryParameter("pid");
                if (TextUtils.isEmpty(rmsId) || TextUtils.isEmpty(prdId)) {
                    return;
                }
                VMPostcard postcard = new VMPostcard("/product/comment");
                postcard.withString("rmsid", rmsId).withString("prdId", prdId).addFlag(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                VMRouter.navigation(context, postcard);
            }
        } catch (Exception e) {
            LogManager.Printer.error("WebviewManager", "Exception: e = com.jallevio.client.service.WebViewManager.checkLocal");
        }
    }

    public static int getMyHuaweiVersionState() {
        // Returns 1 only on a device of the checked brand whose service package has a version code
        // at or above a threshold, which is lower than the one openMyHuaweiService requires;
        // otherwise returns 0. A non-numeric version code throws NumberFormatException.
        if (!"HUAWEI".equals(DeviceUtils.getBrand())) {
            return 0;
        }
        String versionName = AppUtils.getVersionCodeOf(AppGlobals.getApplication(), "com.huawei.phoneservice");
        if (TextUtils.isEmpty(versionName)) {
            return 0;
        } else if (Long.parseLong(versionName) < 1101000300L) {
            return 0;
        } else {
            return 1;
        }
    }

    public static void openContactUs(Context context) {
        VMRouter.navigation(context, new VMPostcard("/mine/contactus"));
    }

    public static void toDetailPageByUrl(Context context, String prdUrl) {
        try {
            // The query is split by hand with no decoding. Example: "prdId=1&skuCode=2&flag" gives
            // {prdId: 1, skuCode: 2}; "flag" has no value and is dropped, and "a=b=c" keeps only
            // "b". The map then goes to toDetailPage without the repeat-click guard.
            URL urlFromString = new URL(prdUrl);
            String queryString = urlFromString.getQuery();
            Map<String, String> map = new HashMap<>();
            String[] parmStringArry = queryString.split("&");
            for (String parm : parmStringArry) {
                String[] parmArry = parm.split("=");
                if (parmArry.length > 1 && parmArry[1] != null && parmArry[0] != null) {
                    map.put(parmArry[0], parmArry[1]);
                }
            }
            toDetailPage(context, map, false);
        } catch (MalformedURLException e) {
            LogManager.Printer.info("product", "toDetailPage MalformedURLException");
        }
    }

    public static boolean isCustomIndexUrl(String url, String bbdUrl) {
        // Matching is by substring: the URL only has to contain the index URL's host and path
        // somewhere, not in the host and path positions. An index URL without a host or path, or
        // one that fails to parse, never matches.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(bbdUrl)) {
            try {
                URI indexUri = new URI(bbdUrl);
                String indexHost = indexUri.getHost();
                String indexPath = indexUri.getPath();
                if (!TextUtils.isEmpty(indexHost) && !TextUtils.isEmpty(indexPath) && url.contains(indexHost) && url.contains(indexPath)) {
                    return true;
                }
            } catch (URISyntaxException e) {
                LogManager.Printer.error("PageUtils", "isCustomIndexUrl fail,url or bbdUrl error!");
            }
            return false;
        } else {
            return false;
        }
    }

    public static void openFeedback(Context context) {
        IComponentMine iComponentMine;
        LogManager.Printer.info("PageUtils", "toFeedBack");
        // Logged-in users get the feedback view from the mine component, looked up through the
        // router. If the lookup returns anything else, nothing happens.
        if (LoginUtils.isUserLoggedIn(context)) {
            IComponent component = VMRouter.navigation("/component_mine/mine");
            if (component instanceof IComponentMine) {
                iComponentMine = (IComponentMine) component;
                iComponentMine.showFeedBack(context);
            }
        } else {
            // Posted through ThreadModeCallback rather than called directly.
            ThreadModeCallback.post(() -> openLoginPage(context));
        }
    }

    public static boolean isWhiteListUrl(String url) {
        // True if any one check passes: the same host as the main host, or the same resource as
        // one of three configured whitelist URLs.
        return UriUtils.isSameHost(url, EnvConstants.getMainHost()) || UriUtils.isSameResource(url, URLConstants.getWhiteListUrl())
                || UriUtils.isSameResource(url, URLConstants.getWhiteListPageUrl())
                || UriUtils.isSameResource(url, URLConstants.getWhiteListH5Url());
    }

    public static void toMinePointPage(Context context) {
        LogManager.Printer.debug("PageUtils", "toMinePointPage");
        String value = WhiteListManager.getInstance().getDataByKey("USER_FTL_TO_RN");
        // The whitelist value must be exactly "true" to pick the user page with the Point route.
        // Anything else, including no value, picks the score detail path.
        String path = TextUtils.equals(value, "true") ? "ms/user/index.html?targetRoute=Point" : "member/score/detail";
        String url = EnvConstants.getWapBaseUrl() + path;
        openH5Page(context, url);
    }

    public static boolean handleTabPage(int filterType, Context context, String prdUrl) {
        VMPostcard postcard;
        // Types 128 and 111 only send a tab event. Type 19 first opens the main page with
        // CLEAR_TOP and then sends its event. Any other type returns false, so
        // startActivityByPrdUrl moves on to its next branch.
        switch (filterType) {
            case 128:
                new TabShowEventEntity(128).sendToTarget();
                break;
            case 111:
                new TabShowEventEntity(111).sendToTarget();
                break;
            case 19:
                postcard = new VMPostcard("/home/main");
                postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                VMRouter.navigation(context, postcard);
                new TabShowEventEntity(19).sendToTarget();
                break;
            default:
                return false;
        }
        return true;
    }

    public static boolean isNativeH5Path(String currentPath) {
        return "/sc/shop/index.html".startsWith(currentPath) || "/portal/activity/index.html".startsWith(currentPath)
                || "/product/cardetail/index.html".startsWith(currentPath)
                || "/product/commdetail/index.html".startsWith(currentPath);
    }

    public static boolean handleContactPage(int filterType, Context context, String prdUrl) {
        if (filterType == 197) {
            openContactUs(context);
            return true;
        } else {
            LogManager.Printer.error("", "");
            return false;
        }
    }

    public static boolean isInternalHost(String host) {
        // A host matches if it equals one of the four fixed domains or is a subdomain of one.
        return isHostInDomain(host, "shop.example") || isHostInDomain(host, "corp.example")
                || isHostInDomain(host, "gadgets.example") || isHostInDomain(host, "cdn.models.example");
    }

    private static boolean isHostInDomain(String host, String domain) {
        if (host == null || domain == null) {
            return false;
        }
        // Both sides are compared in lower case, and the domain is trimmed and loses one leading
        // dot. Example: " .Shop.Example " matches "shop.example" and "m.shop.example" but not
        // "myshop.example", since a suffix match must start at a dot. A domain that is blank after
        // trimming matches nothing.
        String normalizedDomain = domain.trim().toLowerCase(Locale.ROOT);
        if (normalizedDomain.startsWith(".")) {
            normalizedDomain = normalizedDomain.substring(1);
        }
        if (normalizedDomain.isEmpty()) {
            return false;
        }
        String normalizedHost = host.toLowerCase(Locale.ROOT);
        return normalizedHost.equals(normalizedDomain) || normalizedHost.endsWith("." + normalizedDomain);
    }

    private static boolean isConfiguredHost(String host, String configured) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(configured)) {
            return false;
        }
        String configuredHost = Uri.parse(configured).getHost();
        if (configuredHost == null) {
            configuredHost = configured;
        }
        return host.equalsIgnoreCase(configuredHost);
    }

    public static void navigateToActivity(Context context, String url) {
        String baseUrl = buildHomeActivityUrl(context, url);
        VMRouter.navigation(context, baseUrl);
    }

    public static boolean isCardRnProduct(Context context, Map<String, String> param) {
        // The encrypted preference is parsed as a JSON string map by GsonUtils and then checked by
        // matchesPrdList.
        String rnPrdString = SharedPerformanceManager.getInstance(context).getEncryptString("apk_toCardRnPrdDetail_prdList"
                , "");
        Map<String, String> rnPrdMap = GsonUtils.fromJsonToStringMap(rnPrdString);
        return matchesPrdList(context, rnPrdMap, param);
    }

    public static void navigateToCategory(Context context, String url) {
        // Unlike the activity and search routes, only the parameters from
        // StringCodec.makeCategoryParams are appended.
        String queryString = StringCodec.makeCategoryParams(url);
        String baseUrl = "jallevio://com.jallevio.client/home/category";
        if (!TextUtils.isEmpty(queryString)) {
            baseUrl = baseUrl + StringCodec.getQuerySeparator(baseUrl) + queryString;
        }
        VMRouter.navigation(context, baseUrl);
    }

    public static boolean tryJumpNative(Context context, String host, String path, String prdUrl) {
        boolean isJallevioHostFlag;
        // A host counts as the app's own if it matches the base URL's host or the web item host,
        // ignoring case.
        if (!(isConfiguredHost(host, URLConstants.BASE_URL) || isConfiguredHost(host, EnvConstants.getWebItemHost()))) {
            isJallevioHostFlag = false;
        } else {
            isJallevioHostFlag = true;
        }
        // A URL asking for a newer app version is refused before any path check, so doJump opens
        // it as a web page.
        if (!isVersionSatisfied(context, prdUrl)) {
            return false;
        } else if ("/sc/shop/index.html".equals(path) && isJallevioHostFlag && !prdUrl.contains("preview=true")) {
            LogManager.Printer.info("PageUtils", "JUMP_SHOP_HOME");
            navigateWithParams(context, prdUrl, "jallevio://com.jallevio.client/shop/home");
            return true;
        } else if (("/portal/activity/index.html".equals(path) || "/portal/spactivity/index.html".equals(path)) && isJallevioHostFlag) {
            LogManager.Printer.info("PageUtils", "HTTP_JUMP HOME_ACTIVITY");
            navigateWithParams(context, prdUrl, "jallevio://com.jallevio.client/home/activity");
            return true;
        } else if ("/portal/category/index.html".equals(path) && prdUrl.contains("preview=true") && isJallevioHostFlag) {
            LogManager.Printer.info("PageUtils", "HTTP_JUMP CATEGORY_PREVIEW");
            navigateWithParams(context, prdUrl, "jallevio://com.jallevio.client/home/categoryPreview");
            return true;
        } else if ("/index.html".equals(path) && prdUrl.contains("preview=true") && isJallevioHostFlag) {
            LogManager.Printer.info("PageUtils", "HTTP_JUMP HOME_PREVIEW");
            navigateWithParams(context, prdUrl, "jallevio://com.jallevio.client/home/homePreview");
            return true;
        } else if ("/product/cardetail/index.html".equals(path) && isJallevioHostFlag) {
            LogManager.Printer.info("PageUtils", "HTTP_JUMP CAR_PRODUCT");
            navigateWithParams(context, prdUrl, "jallevio://com.jallevio.client/product/cardetail");
            return true;
        } else if (("/product/commdetail/index.html".equals(path) || TextUtils.equals("/product/comdetail/index.html", path)) && isJallevioHostFlag) {
            LogManager.Printer.info("PageUtils", "HTTP_JUMP PRODUCT_DETAIL");
            navigateWithParams(context, prdUrl, "jallevio://com.jallevio.client/product/comdetail");
            return true;
        } else {
            if ("/product/newWatchDiy".equals(path) && isJallevioHostFlag) {
                LogManager.Printer.info("PageUtils", "HTTP_JUMP RN_PRODUCT_WATCHDIY_PATH");
                // The separator is picked for the current URL, so the parameter is added correctly
                // whether or not the URL already has a query.
                prdUrl += StringCodec.getQuerySeparator(prdUrl) + "initialRouteName=NewWatchDiy";
            } else {
                LogManager.Printer.info("PageUtils", "isJumpNative - > else");
            }
            // && evaluates left to right, so the router call only runs for a configured host. The
            // result is true only if the host is a configured one and the router handled the URL.
            return isJallevioHostFlag && VMRouter.navigationByUrl(context, prdUrl);
        }
    }

    public static void navigateIfNotEmpty(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        VMRouter.navigation(context, url);
    }

    // Keys are app versions, values comma separated product ids
    public static boolean matchesPrdList(Context context, Map<String, String> map, Map<String, String> param) {
        // Only the entry whose key equals the current version name counts. Its id list is split on
        // commas with no trimming, so "p1, p2" does not match "p2". Example: {"12.0.1": "p1,p2"},
        // version "12.0.1" and prdId "p2" return true. A null map or null params returns false.
        if (map != null && param != null) {
            Set<Map.Entry<String, String>> set = map.entrySet();
            for (Map.Entry<String, String> entry : set) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (AppUtils.getVersionName(context).equals(key) && Arrays.asList(value.split(",")).contains(param.get("prdId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void navigateToRnSearch(Context context, String url) {
        // Appends the search query from the URL, then the parameters from
        // StringCodec.makeSearchParams, each after its own separator, as buildHomeActivityUrl
        // does.
        String queryString = StringCodec.buildQueryString(url);
        String baseUrl = "jallevio://com.jallevio.client/home/rnSearch";
        if (!TextUtils.isEmpty(queryString)) {
            baseUrl = baseUrl + StringCodec.getQuerySeparator(baseUrl) + queryString;
        }
        String extraParams = StringCodec.makeSearchParams(url);
        if (!TextUtils.isEmpty(extraParams)) {
            baseUrl = baseUrl + StringCodec.getQuerySeparator(baseUrl) + extraParams;
        }
        VMRouter.navigation(context, baseUrl);
    }

    public static boolean jumpAiSearch(Context context, String prdUrl) {
        try {
            Uri uri = Uri.parse(prdUrl);
            String scheme = uri.getScheme();
            String path = uri.getPath();
            // Only https URLs with exactly the portal search path are handled, and both outcomes
            // return true. targetRoute AiSearchResult opens the AI result page with the full URL;
            // any other value opens the RN search route. Other URLs and parse failures return
            // false.
            if (TextUtils.equals("https", scheme) && TextUtils.equals("/portal/search/index.html", path)) {
                String targetRoute = UriUtils.getQueryParameter(prdUrl, "targetRoute");
                if (!TextUtils.isEmpty(targetRoute) && TextUtils.equals("AiSearchResult", targetRoute)) {
                    VMPostcard postcard = new VMPostcard("/search/aiSearchResult");
                    postcard.withString("url", prdUrl);
                    VMRouter.navigation(context, postcard);
                } else {
                    navigateToRnSearch(context, prdUrl);
                }
                return true;
            }
        } catch (RuntimeException e) {
            LogManager.Printer.error("PageUtils", "isJumpToAiSearchResultPage exception");
        }
        return false;
    }

    public static void openH5Page(Context context, String url) {
        // URLs outside the filter list leave the app through startActivityByBrowser; the rest load
        // in the shared H5 page.
        if (!FilterUtil.isInUrlFilterList(url)) {
            startActivityByBrowser(context, url);
        } else {
            VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
            postcard.withString("url", url);
            VMRouter.navigation(context, postcard);
        }
    }

    public static boolean isLivePath(String path) {
        // Exact matches only, so a path with a trailing slash does not match.
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            return TextUtils.equals("/live/home", path)
                    || TextUtils.equals("/live/room", path)
                    || TextUtils.equals("/portal/live/index.html", path);
        }
    }

    public static void openTeamBuy(Context context, String url) {
        VMPostcard postcard = new VMPostcard("/product/teambuy");
        postcard.withString("url", url);
        VMRouter.navigation(context, postcard);
    }

    public static boolean jumpByFilterType(Context context, String url) {
        // Only the contact page is handled by route type here; every other type returns false
        // without navigating.
        int filterType = FilterUtil.getRouteType(url);
        return handleContactPage(filterType, context, url);
    }

    public static void dialPhone(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            LogManager.Printer.error("PageUtils", "toTelDialer context or url is null!");
            return;
        }
        Intent intent;
        // Example: "12345" becomes "tel:12345". DIAL opens the dialer with the number without
        // placing the call, and nothing starts when no dialer resolves.
        if (!url.startsWith("tel:")) {
            url = "tel:" + url;
        }
        intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return;
        } else {
            ActivitySkipUtils.startActivityWithOptions(context, intent, null);
        }
    }

    public static boolean isSamePath(String url, String pathDefault) {
        // Uses java.net.URI, so a URL that fails to parse returns false, and the path must equal
        // pathDefault exactly.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pathDefault)) {
            return false;
        } else {
            try {
                URI index = new URI(url);
                String indexPath = index.getPath();
                if (TextUtils.isEmpty(indexPath)) {
                    return false;
                } else {
                    return indexPath.equals(pathDefault);
                }
            } catch (URISyntaxException e) {
                LogManager.Printer.error("PageUtils", "isSamePath fail url or pathDefault error!");
            }
        }
        return false;
    }

    public static boolean handleTelOrMail(Context context, String message) {
        if (BaseUtils.isBlankString(message)) {
            return false;
        }
        try {
            if (message.startsWith("tel:")) {
                dialPhone(context, message);
                return true;
            } else {
                if (message.startsWith("mailto:")) {
                    String[] mailUrls;
                    mailUrls = message.split(":");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.setAction("android.intent.action.SENDTO");
                    String title;
                    if (mailUrls.length > 1) {
                        intent.putExtra("android.intent.extra.EMAIL", new String[]{mailUrls[1]});
                    }
                    intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.from_jallevio_client));
                    intent.setData(Uri.parse("mailto:"));
                    title = context.getString(R.string.share_email_chooser_title);
                    context.startActivity(Intent.createChooser(intent, title));
                    return true;
                }
            }
            LogManager.Printer.info("PageUtils", "toTelOrMail else");
        } catch (ActivityNotFoundException e) {
            ToastUtils.getInstance().showToast(context, R.string.software_not_found);
        } catch (RuntimeException e) {
            LogManager.Printer.error("PageUtils", "error");
        } catch (Exception e) {
            LogManager.Printer.error("PageUtils", "toTelOrMail error");
        }
        return false;
    }

    public static String getProductPath(Context context, Map<String, String> params) {
        // Card detail only when this product id is listed for the running app version; otherwise
        // common detail.
        if (isCardRnProduct(context, params)) {
            return "/product/cardetail";
        } else {
            return "/product/comdetail";
        }
    }

    public static boolean openCart(Context context) {
        VMRouter.navigation(context, "jallevio://com.jallevio.client/cart/activity");
        return false;
    }

    public static void openLoginPage(Context context) {
        LoginComponentUtils.nativeLoginForResult(context, 135);
    }

    public static void clearActivity() {
        currentActivity = null;
    }

    public static void setNavDisabled(boolean disabled) {
        navDisabled = disabled;
    }

    public static void setJumpPending(boolean pending) {
        jumpPending = pending;
    }

    public static void startActivityByPrdUrlDefault(Context context, String prdCodeType) {
        // With isResult false, navigateToPath ignores the request code, so 0 here has no effect on
        // those routes.
        startActivityByPrdUrl(context, prdCodeType, false, 0);
    }

    public static void openFeedbackEntry(Context context) {
        openFeedback(context);
    }

    public static void setCurrentActivity(Activity activity) {
        // Replaces any earlier reference; only a weak reference is kept.
        currentActivity = new WeakReference<>(activity);
    }

    public static boolean isDefaultIndexUrl(String url) {
        return isCustomIndexUrl(url, URLConstants.BBD_URL);
    }

    public static boolean isNavDisabled() {
        return navDisabled;
    }

    public static void startProductDetailDefault(Context context, String prdId, String skuId, String sbomCode) {
        // Same as startProductDetail with isFromSearch false.
        startProductDetail(context, prdId, skuId, sbomCode, false);
    }
}
