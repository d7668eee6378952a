/*
 * Classifies URLs for navigation. getRouteType maps a URL to an integer route type through an
 * ordered chain where the first matching rule wins, and the boolean helpers test a URL against
 * static keyword sets or against maps and lists held in UrlFilterUtil. The chain runs
 * matchSpecialRoute, then product-detail, pay-host and whitelist checks, then getMessageRouteType,
 * getRouteTypeByUrl and finally getDefaultRouteType, which yields 20 when nothing else matches.
 * The three static sets are filled once at class initialization and shared by all callers. The
 * String contains, startsWith and equals tests used throughout are case-sensitive.
 */
package com.jallevio.client.framework.utils;

import android.text.TextUtils;

import com.jallevio.client.framework.constant.TargetRoute;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils2.UrlFilterUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.AndroidVersion;
import unnamed.AnalyticsControl;
import unnamed.UriUtils;
import unnamed.ServerUrls;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.LogManager;

/**
 * 根据 url 判断路由类型的工具类
 */
public class FilterUtil {
    /**
     * Matched as substrings anywhere in the URL, so login also hits applogin and portal hits any
     * URL containing that word; every entry leads to the same result, so HashSet iteration order
     * does not matter.
     */
    public static final Set<String> loginKeywords = new HashSet<String>() {
        private static final long serialVersionUID = 1L;

        {
            add("account/applogin");
            add("portal");
            add("Login");
            add("login");
            add("logout");
        }
    };

    /**
     * Also substring keys; any hit gives route 121 in getDefaultRouteType.
     */
    public static final Set<String> helpUrls = new HashSet<String>() {
        private static final long serialVersionUID = -2480303712203993508L;

        {
            add(ServerUrls.huishoubaoHostUrl);
            add("help/invitation");
        }
    };

    /**
     * The hosts are read once, when the class initializes, so later changes in EnvConstants are not
     * reflected here.
     */
    public static final Set<String> exemptUrls = new HashSet<String>() {
        private static final long serialVersionUID = -3750896349078052352L;

        {
            add(EnvConstants.getMainHost());
            add(EnvConstants.getWebItemHost());
        }
    };

    /**
     * True only when the URL's host equals an entry of UrlFilterUtil.configuredUrls exactly, so a
     * subdomain of a listed host does not match. An unlisted host on an oauth2 v2 or v3 authorize
     * path is logged and reported to analytics with that host before false is returned.
     */
    public static boolean isAuthHostWhitelisted(String url) {
        String host = UriUtils.getHostFromString(url);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String allowedHost : UrlFilterUtil.configuredUrls) {
            if (host.equals(allowedHost)) {
                return true;
            }
        }
        if (url.contains("oauth2/v2/authorize") || url.contains("oauth2/v3/authorize")) {
            LogManager.Logger.info("FilterUtil", "needAtUrl: url contains oauth2/vx，but host is not in whitList");
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("unknownAuthUrl", host);
            hashMap.put("exceptionType", "UnknownAuthHostException");
            AnalyticsControl.onAgcBusinessReport(null, hashMap);
        }
        return false;
    }

    /**
     * Filters the return type based on the URL
     *
     * @param url 待判断的 url
     * @return 路由类型
     */
    public static int getRouteType(String url) {

        // A null URL gets route 18, the same value a home URL gets in getMessageRouteType.
        if (url == null) {
            return 18;
        }
        try {

            // Special routes are tested on the raw string before URI parsing, so bank schemes and
            // other special URLs resolve even where new URI would throw.
            Integer specialRouteType = matchSpecialRoute(url);
            if (specialRouteType != null) {
                return specialRouteType;
            }

            URI uri = new URI(url.trim());
            String host = UriUtils.getHostFromString(url);
            String query = uri.getQuery();

            // Product detail pages on the base domain or the order-confirm host are classified
            // only by their backUrl or c_url content, skipping the rest of the chain.
            if (isProductDetailUrl(host, query)) {
                return getBackUrlRouteType(url);
            }

            int payResult = getPayRouteType(host);
            if (payResult != -1) {
                return payResult;
            }

            if (URLConstants.getWhiteList().equals(url)) {
                return 20;
            }

            return getMessageRouteType(!url.endsWith("/") ? url + "/" : url);
        } catch (URISyntaxException e) {
            // Any URISyntaxException falls back to 20, the generic route.
            LogManager.Logger.info("FilterUtil", "URISyntaxException");
            return 20;
        }
    }

    /**
     * Returns null when no rule matches. Order matters where rules overlap: a URL on the H5 host
     * returns 124 even if it also starts with the evaluate URL.
     */
    public static Integer matchSpecialRoute(String url) {
        if (isBankScheme(url)) {
            return 20;
        } else if (url.startsWith(URLConstants.getTeamBuyDetailUrl())
                || url.startsWith(URLConstants.getActivityTeamBuyDetailUrl())) {
            return 150;
        } else if (url.equals(URLConstants.getFeedbackIndexUrl()) ||
                UriUtils.isSameHost(url, EnvConstants.getH5Host())) {
            return 124;
        } else if (url.equals(URLConstants.getLocalFeedbackUrl())) {
            return 154;
        } else if (url.startsWith(URLConstants.getContactUsUrl())) {
            return 197;
        } else if (url.startsWith(URLConstants.getEvaluateUrl()) || isEvaluateOrRemarkUrl(url)) {
            return 125;
        } else if (url.contains("name=loginError")) {
            return 158;
        } else if (url.startsWith(URLConstants.getCommentDetailsUrl())) {
            return 180;
        } else if (UriUtils.isSameResource(URLConstants.getMessageUrl(), url)) {
            // messageType 0 gives 250, 1 gives 176, 3 gives 178 and 4 gives 177; 2, any other
            // value or a missing parameter gives 175. Values 1, 3 and 4 match the codes
            // getMessageRouteType returns for message/activity, message/notice and
            // message/logistics.
            String messageType = UriUtils.getQueryParameter(url, "messageType");
            if ("0".equals(messageType)) {
                return 250;
            } else if ("1".equals(messageType)) {
                return 176;
            } else if ("3".equals(messageType)) {
                return 178;
            } else if ("4".equals(messageType)) {
                return 177;
            } else {
                return 175;
            }
        }
        return null;
    }

    /**
     * Only reached for product detail URLs. A URL containing backUrl and a login keyword returns
     * 21; backUrl without one returns 20. The c_url test needs ?c_url= as the first query
     * parameter; anything else ends at 72.
     */
    public static int getBackUrlRouteType(String url) {
        if (url.contains("backUrl")) {
            for (String key : loginKeywords) {
                if (url.contains(key)) {
                    return 21;
                }
            }
            return 20;
        } else if (url.contains("?c_url=")) {
            return 20;
        }
        LogManager.Logger.error("","");
        return 72;
    }

    public static int getMessageRouteType(String url) {
        // Checks run in order, so home and order URLs win over message paths; order pages carrying
        // c_url go to the generic route 20.
        if (isHomeUrl(url)) {
            return 18;
        } else if (isOrderUrl(url)) {
            return url.contains("c_url") ? 20 : 19;
        } else if (url.contains("message/index")) {
            return 175;
        } else if (url.contains("message/activity")) {
            return 176;
        } else if (url.contains("message/interactive")) {
            return 179;
        } else if (url.contains("message/logistics")) {
            return 177;
        } else if (url.contains("message/notice")) {
            return 178;
        } else if (url.contains("discoverNew/video")) {
            return 202;
        } else if (url.contains("discoverNew/longContent")) {
            return 200;
        } else if (url.contains("discoverNew/shortContent")) {
            return 201;
        } else {
            int routeTypeByUrl = getRouteTypeByUrl(url);
            if (routeTypeByUrl != -1) {
                return routeTypeByUrl;
            }
        }
        return getDefaultRouteType(url);
    }

    /**
     * Last stage of the chain. Login keywords are tested before help URLs, so a URL containing
     * both returns 21.
     */
    public static int getDefaultRouteType(String url) {
        if (url.startsWith(URLConstants.getSearchUrl())) {
            return 138;
        } else if (isAccountSyncUrl(url)) {
            return 13;
        } else if (isCartUrl(url)) {
            return url.contains("c_url") ? 20 : 111;
        } else {
            for (String key : loginKeywords) {
                if (url.contains(key)) {
                    return 21;
                }
            }
            for (String key : helpUrls) {
                if (url.contains(key)) {
                    return 121;
                }
            }
            // Choosing the payment-process route also calls AndroidVersion.setFlag(true) each
            // time.
            if (CommonUtils.containsText(url, "payment/process?orderCode")) {
                AndroidVersion.setFlag(true);
                return 127;
            } else if (url.contains(URLConstants.getBatteryServiceUrl())) {
                return 157;
            } else if (url.contains(URLConstants.getBuyServicesFaUrl())) {
                return 220;
            } else {
                if (FilterUtil.isTeamBuyUrl(url)) {
                    return 150;
                }
                return 20;
            }
        }
    }

    /**
     * True when the URL contains ServerUrls.ahsOrderConfirmUrl as a substring; blank input is
     * false.
     */
    public static boolean isInGroupUrlList(String url) {
        if (BaseUtils.isBlankString(url)) {
            return false;
        }

        if (url.contains(ServerUrls.ahsOrderConfirmUrl)) {
            return true;
        }

        return false;
    }

    /**
     * 检查 url 是否包含免检规则
     *
     * @param url 待检查的 url
     * @return 是否包含免检规则
     */
    public static boolean isExemptUrl(String url) {
        if (BaseUtils.isBlankString(url)) {
            return false;
        }
        // The host of the url must be the same as the host of one of the exempt entries.
        for (String key : exemptUrls) {
            if (UriUtils.isSameHost(url, key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param url web view loading url
     * @return url 是否包含特殊 url 列表中的关键字
     */
    public static boolean isInSpecialUrlList(String url) {
        if (BaseUtils.isBlankString(url)) {
            return false;
        }
        // Matches any key of UrlFilterUtil.payUrls as a substring; the mapped values are not read.
        for (String key : UrlFilterUtil.payUrls.keySet()) {
            if (url.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param url web view loading url
     * @return url 是否包含订单列表中的关键字
     */
    public static boolean isInPayUrlList(String url) {
        if (BaseUtils.isBlankString(url)) {
            return false;
        }
        // Matches any key of UrlFilterUtil.orderTitles as a substring.
        for (String key : UrlFilterUtil.orderTitles.keySet()) {
            if (url.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param url   页面跳转的url
     * @param refer 来源
     * @return url 命中列表且来源为空或不含 isFromSysMsg
     */
    public static boolean isSysMsgUrl(String url, String refer) {
        if (BaseUtils.isBlankString(url)) {
            return false;
        }
        // Once any key matches, the answer depends only on refer, so which key hits first makes no
        // difference.
        for (String key : UrlFilterUtil.orderStatusTitles.keySet()) {
            if (url.contains(key)) {
                return BaseUtils.isBlankString(refer)
                        || !CommonUtils.containsText(refer, "isFromSysMsg");
            }
        }
        return false;
    }

    /**
     * url 不在过滤列表中，或为支付宝链接、pdf 文件
     *
     * @param url 页面跳转的url
     * @return 是否满足上述条件
     */
    public static boolean shouldOpenExternally(String url) {
        return !isInUrlFilterList(url)
                || (BaseUtils.isNotEmpty(url) && url.contains("alipays://"))
                || (BaseUtils.isNotEmpty(url) && url.endsWith(".pdf"));
    }

    public static boolean isEvaluateOrRemarkUrl(String url) {
        return url.startsWith(URLConstants.getEvaluateMallUrl()) ||
                url.startsWith(URLConstants.getEvaluateOrderUrl()) ||
                url.startsWith(URLConstants.getEvaluateSuccessUrl())
                || matchesPortalRoute(url, TargetRoute.EVALUATE_SUCCESS.getValue())
                || matchesPortalRoute(url, TargetRoute.PRD_REMARK_VIEW.getValue());
    }

    /**
     * Matches any key of UrlFilterUtil.homeUrls as a substring.
     */
    public static boolean isInPayUrlList2(String url) {
        if (BaseUtils.isBlankString(url)) {
            return false;
        }
        for (String key : UrlFilterUtil.homeUrls.keySet()) {
            if (url.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when UriUtils.isSameResource accepts targetUrl against baseUrl and its targetRoute
     * query parameter equals expectedRoute exactly; a missing or empty targetRoute gives false.
     */
    public static boolean matchesTargetRoute(String targetUrl, String baseUrl, String expectedRoute) {
        if (TextUtils.isEmpty(targetUrl)) {
            return false;
        }
        if (UriUtils.isSameResource(targetUrl, baseUrl)) {
            String route = UriUtils.getQueryParameter(targetUrl, "targetRoute");
            if (TextUtils.isEmpty(route)) {
                return false;
            } else {
                if (route.equals(expectedRoute)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isInUrlFilterList(String url) {
        // The URL is reduced to its host before comparison; a null host never matches, since
        // equals(null) is false for every key.
        String normalizedUrl = normalizeUrl(url);
        for (String rule : UrlFilterUtil.filteredUrls.keySet()) {
            if (rule.equals(normalizedUrl)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCartUrl(String url) {
        if (BaseUtils.isBlankString(url)) {
            return false;
        }
        return url.contains("order/shoppingCart") || url.contains(URLConstants.getCartUrl());
    }

    public static boolean isHomeUrl(String url) {
        return url.equals(URLConstants.getHomeWithVersionUrl())
                || url.equals(URLConstants.BASE_URL + "?clientVersion=")
                || url.startsWith(URLConstants.getMallUrl() + "index.html")
                || url.startsWith(EnvConstants.getH5Host() + "index.html");
    }

    public static boolean isTeamBuyUrl(String url) {
        return CommonUtils.containsText(url, "teamBuy/detail?teamBuyCode") ||
                CommonUtils.containsText(url, "teamBuy/detail?teamCode") ||
                url.startsWith(URLConstants.getTeamBuyDetailUrl()) ||
                url.startsWith(URLConstants.getActivityTeamBuyDetailUrl());
    }

    /**
     * Any string beginning with http, https included, passes; otherwise the URL must start with an
     * entry of UrlFilterUtil.whiteListUrls.
     */
    public static boolean isWhitelistedPrefix(String url) {
        if (url.startsWith("http") ||
                url.startsWith("https")) {
            return true;
        }
        for (String prefix : UrlFilterUtil.whiteListUrls) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOrderUrl(String url) {
        return url.startsWith(URLConstants.getPersonalBaseUrl()) ||
                URLConstants.getPersonalMallUrl().equals(url) ||
                URLConstants.getPersonalMallBaseUrl().equals(url) ||
                url.startsWith(URLConstants.getPersonalUrl()) ||
                url.contains("order/myCoupon");
    }

    /**
     * Needs an exact host match plus a non-null query that contains productDetail anywhere, as a
     * key or a value.
     */
    public static boolean isProductDetailUrl(String host, String query) {
        return (EnvConstants.getBaseDomain().equals(host) ||
                ServerUrls.getOrderConfirmHost().equals(host)) &&
                query != null &&
                query.contains("productDetail");
    }

    public static String normalizeUrl(String url) {
        return UriUtils.getHostFromString(url);
    }

    public static int getPayRouteType(String host) {
        // Compares the whole host with EnvConstants.getPayHost(). -1 means no pay route.
        if (host != null && host.equals(EnvConstants.getPayHost())) {
            return 151;
        }
        return -1;
    }

    public static int getRouteTypeByUrl(String url) {
        if (url.equals(URLConstants.getContentChannelUrl())) {
            return 128;
        }
        return -1;
    }

    public static boolean isAccountSyncUrl(String url) {
        return url.contains("jallevio/account/syncSuccess") ||
                url.contains("jallevio/account/synchronization");
    }

    /**
     * The base resource is the member portal page on the WAP host, and the route comes from its
     * targetRoute parameter.
     */
    public static boolean matchesPortalRoute(String url, String route) {
        return matchesTargetRoute(url, EnvConstants.getWapHost() + "portal/member/index.html", route);
    }

    /**
     * Prefix match on two bank app schemes; matchSpecialRoute routes these as 20 before any
     * parsing.
     */
    public static boolean isBankScheme(String url) {
        return url.startsWith("cmbmobilebank://") ||
                url.startsWith("cmbnetpay://");
    }
}
