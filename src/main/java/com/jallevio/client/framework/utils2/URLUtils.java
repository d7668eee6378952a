/*
 * Builds, rewrites and inspects URL query strings for the client. encode and decode wrap
 * URLEncoder and URLDecoder and turn any failure into UnsupportedEncodingException, and the other
 * helpers go through the UTF-8 variants. The appenders add portal, country, version, lang and
 * beCode unless the existing query text already mentions them, then trim a trailing '&'. The
 * make*Params methods copy selected query parameters into a JSON object that is encoded as a
 * single parameter. buildAllParams and filterParams rebuild a query from decoded values, and
 * filterParams also stores wi and cid. A lazily filled static prefix list and a host check
 * classify URLs.
 */
package com.jallevio.client.framework.utils2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.huawei.secure.android.common.util.UrlUtil;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.BaseConstants;
import com.jallevio.client.framework.constant.HostConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Url工具
 */
public class URLUtils {
    /**
     * Copied from URLConstants.CLIENT_VERSION when the class is initialised and appended by
     * appendPortalParams.
     */
    public static final String VERSION = URLConstants.CLIENT_VERSION;

    /**
     * Null until initPrefixes runs; startsWithKnownPrefix fills it on first use, so direct readers
     * may see null or an empty list.
     */
    public static List<String> knownUrlPrefixes;

    /**
     * URL解码
     *
     * @param s   字符串
     * @param enc 字符集
     * @return 解码后的字符串
     * @throws UnsupportedEncodingException 解码失败
     */
    public static String decode(String s, String enc) throws UnsupportedEncodingException {
        // URLDecoder throws IllegalArgumentException for a malformed escape such as "%zz" and
        // NullPointerException for null input; both, and any other exception, reach the caller as
        // UnsupportedEncodingException, so callers catch one checked type.
        try {
            return URLDecoder.decode(s, enc);
        } catch (IllegalArgumentException | NullPointerException e1) {
            LogMaker.Companion.error("URLUtils", "decode IllegalArgumentException or NullPointerException");
            throw new UnsupportedEncodingException(e1.getMessage());
        } catch (Exception e2) {
            LogMaker.Companion.error("URLUtils", "decode Exception");
            throw new UnsupportedEncodingException(e2.getMessage());
        }
    }

    /**
     * URL编码
     *
     * @param s   字符串
     * @param enc 字符集
     * @return 编码后的字符串
     * @throws UnsupportedEncodingException 编码失败
     */
    public static String encode(String s, String enc) throws UnsupportedEncodingException {
        // A null string makes URLEncoder throw NullPointerException, which is logged and rethrown
        // as UnsupportedEncodingException like every other failure.
        try {
            return URLEncoder.encode(s, enc);
        } catch (IllegalArgumentException | NullPointerException e1) {
            LogMaker.Companion.error("URLUtils", "encode IllegalArgumentException or NullPointerException");
            throw new UnsupportedEncodingException(e1.getMessage());
        } catch (Exception e2) {
            LogMaker.Companion.error("URLUtils", "encode Exception");
            throw new UnsupportedEncodingException(e2.getMessage());
        }
    }

    /**
     * Decodes with the charset named by BaseConstants.charsetName; failures surface as
     * UnsupportedEncodingException.
     */
    public static String decodeUtf8(String s) throws UnsupportedEncodingException {
        return decode(s, BaseConstants.charsetName);
    }

    /**
     * Spaces come out as '+', which makeSearchParams later rewrites.
     */
    public static String encodeUtf8(String s) throws UnsupportedEncodingException {
        return encode(s, BaseConstants.charsetName);
    }

    /**
     * Returns "&" once the text has a '?', otherwise "?". For example, "a/b" gives "?" and
     * "a/b?x=1" gives "&".
     */
    public static String separatorFor(String url) {
        return (url.contains("?")) ? "&" : "?";
    }

    /**
     * appendParams
     */
    public static void appendParams(Map<String, Object> params, StringBuffer sb) {
        // The separator is recomputed from the whole buffer for each entry, so the first appended
        // pair gets '?' when the buffer has none and later ones get '&'. Parameters come out in
        // the map's iteration order, and null or empty values are skipped.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            /*参数不为空才进行拼接*/
            if (value == null || !BaseUtils.isNotEmpty(value.toString())) {
                continue;
            }
            try {
                sb.append(separatorFor(sb.toString()));
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(encodeUtf8(value.toString()));
            } catch (UnsupportedEncodingException e) {
                LogMaker.Companion.error("URLUtils", "UnsupportedEncodingException");
            }
        }
    }

    /**
     * 功能描述:拼接common参数
     *
     * @param url            原始url
     * @param cmsQueryString 为cms时使用固定语言
     * @return str
     */
    public static String addCommonParams(String url, String cmsQueryString) {
        // Splitting on '?' keeps the path in the first element and the query in the second;
        // anything after a second '?' is dropped. A URL made only of '?' characters splits into an
        // empty array and yields an empty string.
        final String[] commonArray = url.split("\\?");
        StringBuilder reStr = new StringBuilder();
        if (commonArray.length > 0) {
            StringBuilder sb = new StringBuilder(commonArray[0]);

            if (sb.indexOf("?") < 0) {
                sb.append("?");
            }

            if (!sb.toString().endsWith("?")) {
                sb.append("&");
            }
            // The common parameters go before the original query, so "h/p?a=1" becomes
            // "h/p?portal=P&country=C&version=V&lang=L&a=1".
            reStr = appendLangParams(sb, commonArray, cmsQueryString);
        }
        // The appenders leave a trailing '&' after each pair; it is removed here when nothing
        // follows it.
        if (reStr.toString().endsWith("&")) {
            return reStr.substring(0, reStr.length() - 1);
        } else {
            return reStr.toString();

        }
    }

    /**
     * appendLangParams
     */
    public static StringBuilder appendLangParams(StringBuilder sb, String[] commonArray, String cmsQueryString) {
        // A URL without a query leaves this empty, so every default parameter is added.
        String queryString = "";
        if (commonArray.length > 1) {
            queryString = commonArray[1];
        }

        // getBindDevice接口不沿用原url中的参数
        if (commonArray[0].contains("mcp/recommend/getBindDevice")) {
            queryString = "";
        }
        sb = appendPortalParams(sb, queryString);
        // 增加语言
        if (!queryString.contains("lang")) {
            String lang;
            // cmsQueryString must not be null, because equals is called on it; "cms" pins the
            // language, any other value uses the device locale, for example "en_US".
            if (cmsQueryString.equals("cms")) {
                lang = "zh_CN";
            } else {
                lang = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
            }
            sb.append("lang").append("=").append(lang).append("&");
        }

        // 拼接原Url中的自带参数
        if (commonArray.length > 1 && !commonArray[0].contains("mcp/recommend/getBindDevice")) {
            // The original query is appended last, after the pair list ends with '&', so it joins
            // without an extra separator.
            sb.append(commonArray[1]);
        }

        return sb;
    }

    /**
     * appendPortalParams
     */
    public static StringBuilder appendPortalParams(StringBuilder sb, String queryString) {
        // portal
        if (!queryString.contains("portal")) {
            // Like the checks below, this tests the raw query text, so "support=1" contains
            // "portal" and suppresses the portal pair. Each added pair ends with '&' for the
            // caller to trim.
            sb.append("portal").append("=").append(BaseConstants.deviceTypeCode).append("&");
        }

        // country
        if (!queryString.contains("country")) {
            sb.append("country").append("=").append(BaseConstants.appChannel).append("&");
        }

        // version
        if (!queryString.contains("version")) {
            sb.append("version").append("=").append(VERSION).append("&");
        }
        return sb;
    }

    /**
     * 功能描述:拼接默认参数
     *
     * @param url 原始url
     * @return str
     */
    public static String addDefaultParams(String url) {
        // Unlike addCommonParams, this keeps the full URL and adds the defaults after the existing
        // query.
        final String[] commonArray = url.split("\\?");
        String queryString = "";
        if (1 < commonArray.length) {
            queryString = commonArray[1];
        }

        StringBuilder sb = new StringBuilder(url);

        // "h/p" becomes "h/p?" here, while "h/p?a=1" gets an '&' below, giving
        // "h/p?a=1&portal=P&country=C&version=V&lang=zh-CN&beCode=C".
        if (sb.indexOf("?") < 0) {
            sb.append("?");
        }

        if (!sb.toString().endsWith("?")) {
            sb.append("&");
        }

        // portal
        sb = appendPortalParams(sb, queryString);

        // lang
        if (!queryString.contains("lang")) {
            // Uses a hyphenated "zh-CN", whereas addCommonParams writes lang with an underscore.
            String lang = "zh-CN";
            sb.append("lang").append("=").append(lang).append("&");
        }

        if (!queryString.contains("beCode")) {
            // beCode has no trailing '&', so the trim below only applies when beCode was already
            // present.
            sb.append("beCode").append("=").append(BaseConstants.appChannel);
        }
        if (sb.toString().endsWith("&")) {
            return sb.substring(0, sb.length() - 1);
        } else {
            return sb.toString();
        }
    }

    /**
     * 去掉url的所有参数
     *
     * @return 返回url
     */
    public static String stripQuery(String url) {
        // Null or empty input gives an empty string rather than null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // has get param
        return (url.contains("?")) ? url.substring(0, url.indexOf('?')) : url;
    }

    /**
     * Clears before refilling, so each call re-reads the current URLConstants values; it adds 20
     * prefixes, matching the initial capacity.
     */
    public static void initPrefixes() {
        if (null == knownUrlPrefixes) {
            knownUrlPrefixes = new ArrayList<String>(20);
        }

        knownUrlPrefixes.clear();
        knownUrlPrefixes.add(URLConstants.getOrderConfirmMallUrl());
        knownUrlPrefixes.add(URLConstants.getTeamBuyConfirmMallUrl());
        knownUrlPrefixes.add(URLConstants.getOpenTestConfirmMallUrl());
        knownUrlPrefixes.add(URLConstants.getCashConfirmMallUrl());
        knownUrlPrefixes.add(URLConstants.getNewCashConfirmUrl());
        knownUrlPrefixes.add(URLConstants.getTcsConfirmMallUrl());
        knownUrlPrefixes.add(URLConstants.getHuabiConfirmUrl());
        knownUrlPrefixes.add(URLConstants.getPriorityConfirmMallUrl());
        knownUrlPrefixes.add(URLConstants.getBargainConfirmUrl());
        knownUrlPrefixes.add(URLConstants.getBattleConfirmUrl());
        knownUrlPrefixes.add(URLConstants.getCashBalanceConfirmUrl());
        knownUrlPrefixes.add(URLConstants.getDrawTeamBuyConfirmUrl());
        knownUrlPrefixes.add(URLConstants.getRushCashConfirmUrl());
        knownUrlPrefixes.add(URLConstants.getRushConfirmUrl());
        knownUrlPrefixes.add(URLConstants.getMultiPayConfirmUrl());
        knownUrlPrefixes.add(URLConstants.getEngraveConfirmUrl());
        knownUrlPrefixes.add(URLConstants.getReservationConfirmUrl());
        knownUrlPrefixes.add(URLConstants.getOrderConfirmUrl());
        knownUrlPrefixes.add(URLConstants.getGiftBuyConfirmUrl());
        knownUrlPrefixes.add(URLConstants.getBpOrderConfirmUrl());
    }

    /**
     * 构建基础参数
     *
     * @return mMap
     */
    public static ArrayMap<String, String> buildBaseParams() {
        // A new map on each call holds the same defaults that addDefaultParams appends; country
        // and beCode both take appChannel.
        ArrayMap<String, String> mMap = new ArrayMap<String, String>();
        mMap.put("portal", BaseConstants.deviceTypeCode);
        mMap.put("version", URLConstants.CLIENT_VERSION);
        mMap.put("lang", "zh-CN");
        mMap.put("country", BaseConstants.appChannel);
        mMap.put("beCode", BaseConstants.appChannel);
        return mMap;
    }

    /**
     * 功能描述:url是否包含keyword中的关键字
     *
     * @param keyword 关键字
     * @param url     原始url
     * @return 包含关键字返回true，不包含返回false
     */
    public static boolean containsAnyOf(List<String> keyword, String url) {
        // keyword must not be null. An empty list or empty URL gives false; empty keywords are
        // skipped so they cannot match every URL.
        if (keyword.isEmpty() || TextUtils.isEmpty(url)) {
            return false;
        }
        for (String word : keyword) {
            if (!TextUtils.isEmpty(word) && url.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 功能描述:判断url是否已知
     *
     * @param url url
     * @return true已知 false不做处理
     */
    public static boolean startsWithKnownPrefix(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Fills the prefix list on first use, or whenever isListEmpty reports it empty.
        if (BaseUtils.isListEmpty(knownUrlPrefixes)) {
            initPrefixes();
        }

        for (String pfx : knownUrlPrefixes) {
            // Case-sensitive prefix match against each configured URL; the first hit returns true.
            if (url.startsWith(pfx)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否为站点自有域名
     *
     * @param targetUrl 目标url
     * @return 域名匹配返回true
     */
    public static boolean isOwnSiteUrl(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl)) {
            return false;
        }
        try {
            String host = UriUtils.getHost(targetUrl);
            // Accepts an exact match with the main host or any host ending with the mall domain,
            // so a subdomain of that domain also passes.
            return host.equals(HostConstants.getMainHost())
                    || host.endsWith(URLConstants.getMallDomain());
        } catch (Exception e) {
            // Any exception thrown while getting or comparing the host is logged at debug level
            // and the URL is treated as not the site's own.
            LogMaker.Companion.debug("URLUtils", "isJalleVioUrl parse error:");
        }
        return false;
    }

    /**
     * 将字符串拼装为activityParams
     *
     * @param originUrl 新的H5路由
     * @return activityParams形式的url
     */
    public static String makeActivityParams(String originUrl) {
        if (!TextUtils.isEmpty(originUrl)) {
            Uri uri = Uri.parse(originUrl);

            // Keys are inserted into a HashMap, so the order of the JSON keys is not fixed.
            Map<String, Object> requestParams = new HashMap<>();
            String targetRoute = SafeUriWrapper.getQueryParameterSafe(uri, "targetRoute");
            if (!TextUtils.isEmpty(targetRoute)) {
                requestParams.put("targetRoute", targetRoute);
            }

            String dataSourceCode = SafeUriWrapper.getQueryParameterSafe(uri, "dataSourceCode");
            if (!TextUtils.isEmpty(dataSourceCode)) {
                Map<String, Object> paramRes = new HashMap<>();
                if (!TextUtils.isEmpty(dataSourceCode)) {
                    paramRes.put("dataSourceCode", dataSourceCode);
                }
                // The nested object is added only when dataSourceCode is present, giving for
                // example {"targetRoute":"a","routeParams":{"dataSourceCode":"b"}}.
                requestParams.put("routeParams", paramRes);
            }
            // With neither parameter present, or when encoding fails, the method returns an empty
            // string.
            if (!requestParams.isEmpty()) {
                String json = new Gson().toJson(requestParams);
                try {
                    return "activityParams=" + encodeUtf8(json);
                } catch (UnsupportedEncodingException e) {
                    LogMaker.Companion.error("URLUtils", "makeActivityParams: UnsupportedEncodingException");
                }
            }
        }
        return "";
    }

    /**
     * 将字符串拼装为categoryParams
     *
     * @param originUrl H5路由
     * @return categoryParams形式的url categoryParams使用UTF-8编码
     */
    public static String makeCategoryParams(String originUrl) {
        if (!TextUtils.isEmpty(originUrl)) {
            Uri uri = Uri.parse(originUrl);
            Map<String, Object> requestParams = new HashMap<>();
            String targetRoute = SafeUriWrapper.getQueryParameterSafe(uri, "targetRoute");
            if (!TextUtils.isEmpty(targetRoute)) {
                requestParams.put("targetRoute", targetRoute);
            }

            String tagId = SafeUriWrapper.getQueryParameterSafe(uri, "tagid");
            String name = SafeUriWrapper.getQueryParameterSafe(uri, "name");
            // routeParams is added when either tagid or name is present and holds only the ones
            // that are non-empty.
            if (!TextUtils.isEmpty(tagId) || !TextUtils.isEmpty(name)) {
                Map<String, Object> paramRes = new HashMap<>();
                if (!TextUtils.isEmpty(tagId)) {
                    paramRes.put("tagid", tagId);
                }
                if (!TextUtils.isEmpty(name)) {
                    paramRes.put("name", name);
                }
                requestParams.put("routeParams", paramRes);
            }
            if (!requestParams.isEmpty()) {
                String json = new Gson().toJson(requestParams);
                try {
                    // The JSON is URL-encoded as a whole, so the caller gets a single
                    // categoryParams pair.
                    return "categoryParams=" + encodeUtf8(json);
                } catch (UnsupportedEncodingException e) {
                    LogMaker.Companion.error("URLUtils", "makeCategoryParams: UnsupportedEncodingException");
                }
            }
        }
        return "";
    }

    /**
     * 将字符串拼装为searchParams，并以UTF-8进行编码，然后将'+'号替换为'%20'
     *
     * @param originUrl 新的H5路由
     * @return searchParams形式的url 被UTF-8转码过且'+'号被替换为'%20'
     */
    public static String makeSearchParams(String originUrl) {
        if (!TextUtils.isEmpty(originUrl)) {
            Uri uri = Uri.parse(originUrl);
            Map<String, Object> requestParams = new HashMap<>();
            String targetRoute = SafeUriWrapper.getQueryParameterSafe(uri, "targetRoute");
            if (!TextUtils.isEmpty(targetRoute)) {
                requestParams.put("targetRoute", targetRoute);
            }

            String searchWord = SafeUriWrapper.getQueryParameterSafe(uri, "searchWord");
            if (!TextUtils.isEmpty(searchWord)) {
                Map<String, Object> paramRes = new HashMap<>();
                if (!TextUtils.isEmpty(searchWord)) {
                    paramRes.put("searchWord", searchWord);
                }
                requestParams.put("routeParams", paramRes);
            }
            if (!requestParams.isEmpty()) {
                String json = new Gson().toJson(requestParams);
                try {
                    String result = "searchParams=" + encodeUtf8(json);
                    // URLEncoder turns spaces into '+', so "a b" would read as "a+b"; the
                    // replacement gives "a%20b". A literal '+' in the JSON is already encoded as
                    // %2B, so it is not affected.
                    result = result.replaceAll("\\+", "%20");
                    return result;
                } catch (UnsupportedEncodingException e) {
                    LogMaker.Companion.error("URLUtils", "makeSearchParams: UnsupportedEncodingException");
                }
            }
        }
        return "";
    }

    /**
     * 拼接url中的全部参数
     *
     * @param originUrl 原始url
     * @return key=value形式、以&连接的参数串
     */
    public static String buildAllParams(String originUrl) {
        if (!TextUtils.isEmpty(originUrl)) {
            Uri uri = Uri.parse(originUrl);
            StringBuilder allParams = new StringBuilder();
            // Each parameter name is read once from the set and its value fetched by name.
            Set<String> set = SafeUriWrapper.getQueryParameterNamesSafe(uri);
            if (set != null && set.size() > 0) {
                for (String keyValue : set) {
                    String value = SafeUriWrapper.getQueryParameterSafe(uri, keyValue);
                    // The wrapper returns decoded values, so they are encoded again before
                    // appending.
                    allParams.append("&").append(keyValue).append("=").append(encodeQueryValue(value));
                }
            }

            String result = allParams.toString();
            if (!TextUtils.isEmpty(result)) {
                // Every pair was written with a leading '&'; dropping the first gives "a=1&b=x+y"
                // for "h?a=1&b=x y".
                int pos = result.indexOf("&");
                if (pos != -1) {
                    return result.substring(pos + 1);
                }
            }
        }
        return "";
    }

    public static boolean isSecureUrl(String url) {
        // True when either of the two UrlUtil checks accepts the URL.
        return UrlUtil.a(url) || UrlUtil.b(url);
    }

    /**
     * Null passes through as null. If encoding fails, the raw value is returned unencoded, so the
     * parameter is kept rather than dropped.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return encodeUtf8(value);
        } catch (UnsupportedEncodingException e) {
            LogMaker.Companion.error("URLUtils", "encodeQueryValue: UnsupportedEncodingException");
            return value;
        }
    }

    /**
     * 过滤url参数
     *
     * @param originUrl  原始url
     * @param filterList 需要过滤掉的参数名
     * @return 过滤后以&连接的参数串
     */
    public static String filterParams(String originUrl, List<String> filterList) {
        if (TextUtils.isEmpty(originUrl)) {
            return "";
        }
        Uri uri = Uri.parse(originUrl);
        StringBuilder allParams = new StringBuilder();
        Set<String> set = SafeUriWrapper.getQueryParameterNamesSafe(uri);
        if (set != null && set.size() > 0) {
            String wiValue = "";
            String cidValue = "";
            for (String keyValue : set) {
                // filterList must not be null; listed names are skipped entirely, and their wi or
                // cid values are not captured either.
                if (!filterList.isEmpty() && filterList.contains(keyValue)) {
                    continue;
                }
                String value = SafeUriWrapper.getQueryParameterSafe(uri, keyValue);
                allParams.append("&").append(keyValue).append("=").append(encodeQueryValue(value));
                if ("wi".equals(keyValue)) {
                    wiValue = value;
                }
                if ("cid".equals(keyValue)) {
                    cidValue = value;
                }
            }
            // Runs whenever the URL has any parameters, even if all were filtered, and saves ""
            // for a wi or cid that was absent.
            BaseUtils.saveCidAndWi(JallevioFrameworkApplication.getInstance(), wiValue, cidValue);
        }

        String result = allParams.toString();
        if (!TextUtils.isEmpty(result)) {
            int pos = result.indexOf("&");
            if (pos != -1) {
                // For "h?wi=1&cid=2&x=3" with the list ["x"], this returns "wi=1&cid=2" after
                // saving wi "1" and cid "2".
                return result.substring(pos + 1);
            }
        }
        return "";
    }
}
