/*
 * Builds and reshapes URL strings for requests and deep links. appendCommonParams and
 * addCommonParams go through appendPortalParams to add portal, country and version, then add lang,
 * each only when its name does not already occur in the existing query. The make*Params methods
 * read query values from a deep link, wrap them as JSON and URL-encode the result into one named
 * parameter; buildQueryString and filterQueryParams rewrite a deep link's query. hostPrefixes is
 * shared static state that isApiUrl fills on first use through initUrlPrefixes. encode and decode
 * wrap the JDK codecs so that callers only ever see UnsupportedEncodingException.
 */
package unnamed;

import com.jallevio.client.framework.constant.BaseConstants;
import com.jallevio.client.framework.sec.SafeUriWrapper;

import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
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
 * 对URL进行处理
 *
 */
public class StringCodec {
    /**
     * Sent as the version parameter by appendPortalParams; commonParams reads
     * URLConstants.CLIENT_VERSION directly.
     */
    public static final String version = URLConstants.CLIENT_VERSION;
    /**
     * Null until initUrlPrefixes first runs. isApiUrl triggers that when the list is null or
     * empty, and each run clears and refills it.
     */
    public static List<String> hostPrefixes;

    /***
     * 添加URL参数
     * @param map 参数列表
     * @param strBuffer 添加的字段
     */
    public static void appendParams(Map<String, Object> map, StringBuffer strBuffer) {
        // Appends each entry as key=value, with the value URL-encoded and the key left as is. Null
        // values and values that BaseUtils.isNotEmpty rejects are skipped. Example: buffer "path"
        // with entries a=1 and b="x y" becomes "path?a=1&b=x+y", in the map's iteration order.
        String key;
        String value;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object valueObj = entry.getValue();
            if (valueObj == null) {
                continue;
            }
            if (BaseUtils.isNotEmpty(valueObj.toString())) {
                try {
                    key = entry.getKey();
                    // The separator is chosen from the whole buffer so far. The first parameter
                    // gets "?" unless the buffer already holds one, and every later parameter gets
                    // "&".
                    strBuffer.append(StringCodec.getQuerySeparator(strBuffer.toString()));
                    strBuffer.append(key);
                    strBuffer.append("=");
                    value = encodeUrl(valueObj.toString());
                    strBuffer.append(value);

                } catch (UnsupportedEncodingException e) {
                    // By this point the separator, the key and "=" are already in the buffer, so a
                    // failed encoding leaves "key=" with no value.
                    LogManager.getInstance().error("URLUtils", "UnsupportedEncodingException");
                }

            }
        }
    }

    public static String decode(String str, String env)
            throws UnsupportedEncodingException {
        // Every failure, including null input or an unknown charset, is logged and rethrown as
        // UnsupportedEncodingException, so callers need only that one catch.
        try {
            return URLDecoder.decode(str, env);
        } catch (IllegalArgumentException iae) {
            LogManager.getInstance().error("URLUtils", "decode IllegalArgumentException or NullPointerException");
            throw new UnsupportedEncodingException(iae.getMessage());
        } catch (NullPointerException e) {
            LogManager.getInstance().error("URLUtils", "decode IllegalArgumentException or NullPointerException");
            throw new UnsupportedEncodingException(e.getMessage());
        } catch (Exception e) {
            LogManager.getInstance().error("URLUtils", "decode Exception");
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }

    public static String encode(String str, String env)
            throws UnsupportedEncodingException {
        // Same wrapping as decode: any exception from URLEncoder comes out as
        // UnsupportedEncodingException.
        try {
            return URLEncoder.encode(str, env);
        } catch (IllegalArgumentException iae) {
            LogManager.getInstance().error("URLUtils", "encode IllegalArgumentException or NullPointerException");
            throw new UnsupportedEncodingException(iae.getMessage());
        } catch (NullPointerException e) {
            LogManager.getInstance().error("URLUtils", "encode IllegalArgumentException or NullPointerException");
            throw new UnsupportedEncodingException(e.getMessage());
        } catch (Exception e) {
            LogManager.getInstance().error("URLUtils", "encode Exception");
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }

    /***
     * 添加公共参数到URL
     * @param url url
     * @param channelName 渠道名称
     * @return url
     */
    public static String appendCommonParams(String url, String channelName) {
        // Only the text before the first "?" and the part up to a second "?" are used, so anything
        // after a second "?" is lost. If the split yields no parts, the result is empty.
        String[] urlSplit = url.split("\\?");
        StringBuilder ret = new StringBuilder();
        StringBuilder urlStr;
        if (urlSplit.length > 0) {
            urlStr = new StringBuilder(urlSplit[0]);
            // urlSplit[0] never holds a "?", so the parameters always start right after a newly
            // added "?".
            if (urlStr.indexOf("?") < 0) {
                urlStr.append("?");
            }
            if (!urlStr.toString().endsWith("?")) {
                urlStr.append("&");
            }
            // Example: "path?a=1" with channel "cms" gives
            // "path?portal=<deviceTypeCode>&country=<appChannel>&version=<version>&lang=zh_CN&a=1"
            // when the query holds none of those names.
            ret = appendUrlParams(urlStr, urlSplit, channelName);
        }
        // Without a query the builder ends in "lang=…&", and this step drops that last "&".
        if (ret.toString().endsWith("&")) {
            return ret.substring(0, ret.length() - 1);
        }
        return ret.toString();
    }

    /***
     * 修改URL
     * @param url url
     * @return 修改后的URL
     */
    public static String addCommonParams(String url) {
        // Unlike appendCommonParams, this keeps the whole original URL, query included, and puts
        // the new parameters after it.
        String[] urlSplit = url.split("\\?");
        String paramsUrl = "";
        if (1 < urlSplit.length) {
            paramsUrl = urlSplit[1];
        }
        StringBuilder urlStr = new StringBuilder(url);
        if (urlStr.indexOf("?") < 0) {
            urlStr.append("?");
        }
        // A URL that already has a query and does not end in "?" gets "&" first. For example,
        // "path?a=1" becomes "path?a=1&portal=…".
        if (!urlStr.toString().endsWith("?")) {
            urlStr.append("&");
        }
        StringBuilder ret = appendPortalParams(urlStr, paramsUrl);
        // The checks are substring tests on the query text, so a key such as "language", or any
        // value containing "lang", also suppresses this parameter. Here lang is "zh-CN" with a
        // hyphen, while appendUrlParams uses underscore forms such as "zh_CN".
        if (!paramsUrl.contains("lang")) {
            ret.append("lang");
            ret.append("=");
            ret.append("zh-CN");
            ret.append("&");
        }
        // beCode is appended last with no trailing "&", so the trim below only acts when beCode
        // was already present.
        if (!paramsUrl.contains("beCode")) {
            ret.append("beCode");
            ret.append("=");
            ret.append(BaseConstants.appChannel);
        }
        if (ret.toString().endsWith("&")) {
            return ret.substring(0, ret.length() - 1);
        }
        return ret.toString();

    }

    /**
     * 对URL传入的参数进行截取
     *
     * @param url 传入的URL
     * @return 裁剪完后URl
     */
    public static String stripQuery(String url) {
        // Null or empty input gives "". Otherwise everything from the first "?" onward is cut, so
        // "path?a=1" becomes "path".
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("?")) {
            return url.substring(0, url.indexOf('?'));
        }
        return url;
    }

    /**
     * 初始化域名地址集合
     */
    public static void initUrlPrefixes() {
        // Clearing before refilling keeps the list at exactly these 20 entries however often this
        // runs, each read from URLConstants at call time.
        if (hostPrefixes == null) {
            hostPrefixes = new ArrayList<>(20);
        }
        hostPrefixes.clear();
        hostPrefixes.add(URLConstants.getOrderConfirmMallUrl());
        hostPrefixes.add(URLConstants.getTeamBuyConfirmMallUrl());
        hostPrefixes.add(URLConstants.getOpenTestConfirmMallUrl());
        hostPrefixes.add(URLConstants.getCashConfirmMallUrl());
        hostPrefixes.add(URLConstants.getNewCashConfirmUrl());
        hostPrefixes.add(URLConstants.getTcsConfirmMallUrl());
        hostPrefixes.add(URLConstants.getHuabiConfirmUrl());
        hostPrefixes.add(URLConstants.getPriorityConfirmMallUrl());
        hostPrefixes.add(URLConstants.getBargainConfirmUrl());
        hostPrefixes.add(URLConstants.getBattleConfirmUrl());
        hostPrefixes.add(URLConstants.getCashBalanceConfirmUrl());
        hostPrefixes.add(URLConstants.getDrawTeamBuyConfirmUrl());
        hostPrefixes.add(URLConstants.getRushCashConfirmUrl());
        hostPrefixes.add(URLConstants.getRushConfirmUrl());
        hostPrefixes.add(URLConstants.getMultiPayConfirmUrl());
        hostPrefixes.add(URLConstants.getEngraveConfirmUrl());
        hostPrefixes.add(URLConstants.getReservationConfirmUrl());
        hostPrefixes.add(URLConstants.getOrderConfirmUrl());
        hostPrefixes.add(URLConstants.getGiftBuyConfirmUrl());
        hostPrefixes.add(URLConstants.getBpOrderConfirmUrl());

    }

    /**
     * 获取静态公共参数
     *
     * @return 公共参数
     */
    public static ArrayMap<String, String> commonParams() {
        // A new map is built on each call, so callers may change it. country and beCode both carry
        // BaseConstants.appChannel.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("portal", BaseConstants.deviceTypeCode);
        params.put("version", URLConstants.CLIENT_VERSION);
        params.put("lang", "zh-CN");
        String country = BaseConstants.appChannel;
        params.put("country", country);
        params.put("beCode", country);
        return params;
    }

    /**
     * 判断列表中是否有字符串内容一致
     *
     * @param stringList 字符串列表
     * @param content    查找内容
     * @return true 存在、 false 不存在
     */
    public static boolean containsAny(List<String> stringList, String content) {
        // Matches by containment, not equality: the result is true when any non-empty entry occurs
        // inside content, so ["abc"] with "xabcx" gives true. An empty list or empty content gives
        // false.
        if (!stringList.isEmpty() && !TextUtils.isEmpty(content)) {
            for (String temp : stringList) {
                if (!TextUtils.isEmpty(temp) && content.contains(temp)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * @param url 判断URL是否为API接口地址
     * @return True为API接口、False 不是API接口
     */
    public static boolean isApiUrl(String url) {
        // A URL counts as an API address when it starts with one of the hostPrefixes entries; the
        // list is filled here on first use.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (BaseUtils.isListEmpty(hostPrefixes)) {
            initUrlPrefixes();
        }
        for (String host : hostPrefixes) {
            if (url.startsWith(host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断 URL链接 是否属于商城域名
     *
     * @param url 需要判断的URL
     * @return true 存在, false 不存在,默认为 false
     */
    public static boolean isJalleVioUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // Passes when the parsed host equals ServerUrls.getUserAgreementUrl() or ends with the
            // mall domain, so subdomains of that domain also match. Any exception from parsing or
            // comparing is logged and treated as false.
            String host = UriUtils.getHostFromString(url);

            return host.equals(ServerUrls.getUserAgreementUrl()) ||
                    host.endsWith(URLConstants.getMallDomain());
        } catch (Exception e) {
            LogManager.getInstance().debug("URLUtils", "isJalleVioUrl parse error:");
        }
        return false;
    }

    /**
     * 将链接中如targetRoute,dataSourceCode等字符取出放到activityParam字段中
     *
     * @param deepLinkUrl deep link
     * @return activityParams
     */
    public static String makeActivityParams(String deepLinkUrl) {
        // Builds JSON {"targetRoute":…,"routeParams":{"dataSourceCode":…}} from the deep link's
        // query, including each part only when its value is non-empty. It returns
        // "activityParams=" plus the URL-encoded JSON. With neither value present, or when
        // encoding fails, the result is "".
        String activityParams = "";

        if (!TextUtils.isEmpty(deepLinkUrl)) {
            Uri deepLinkUri = Uri.parse(deepLinkUrl);
            Map<String, Object> activityParamsMap = new HashMap<>();

            String targetRoute = SafeUriWrapper.getQueryParameterSafe(deepLinkUri, "targetRoute");
            if (!TextUtils.isEmpty(targetRoute)) {
                activityParamsMap.put("targetRoute", targetRoute);
            }

            String dataSourceCode = SafeUriWrapper.getQueryParameterSafe(deepLinkUri, "dataSourceCode");
            if (!TextUtils.isEmpty(dataSourceCode)) {
                Map<String, Object> routeParamsMap = new HashMap<>();
                if (!TextUtils.isEmpty(dataSourceCode)) {
                    routeParamsMap.put("dataSourceCode", dataSourceCode);
                }

                activityParamsMap.put("routeParams", routeParamsMap);
            }

            if (!activityParamsMap.isEmpty()) {
                // Key order in the JSON follows HashMap iteration, not the order in which the keys
                // were put.
                String activityParamsString = new Gson().toJson(activityParamsMap);
                try {
                    activityParams = "activityParams=" + encodeUrl(activityParamsString);
                } catch (UnsupportedEncodingException e) {
                    LogManager.getInstance().error("URLUtils", "makeActivityParams: UnsupportedEncodingException");
                }
            }
        }
        return activityParams;
    }

    /**
     * 将商品分类中的targetRoute,tagid,name等字段取出组装放到categoryParams字段中
     *
     * @param deepLinkUrl deep link
     * @return 分类参数
     */
    public static String makeCategoryParams(String deepLinkUrl) {
        // Same shape as makeActivityParams, but routeParams is added when either tagid or name is
        // non-empty and holds only the non-empty ones. For example, tagid=7 with no name gives
        // routeParams {"tagid":"7"}.
        String categoryParams = "";

        if (!TextUtils.isEmpty(deepLinkUrl)) {
            Uri deepLinkUri = Uri.parse(deepLinkUrl);
            Map<String, Object> categoryParamsMap = new HashMap<>();

            String targetRoute = SafeUriWrapper.getQueryParameterSafe(deepLinkUri, "targetRoute");
            if (!TextUtils.isEmpty(targetRoute)) {
                categoryParamsMap.put("targetRoute", targetRoute);
            }

            String tagid = SafeUriWrapper.getQueryParameterSafe(deepLinkUri, "tagid");
            String name = SafeUriWrapper.getQueryParameterSafe(deepLinkUri, "name");

            if (!TextUtils.isEmpty(tagid) || !TextUtils.isEmpty(name)) {
                Map<String, Object> routeParamsMap = new HashMap<>();
                if (!TextUtils.isEmpty(tagid)) {
                    routeParamsMap.put("tagid", tagid);
                }

                if (!TextUtils.isEmpty(name)) {
                    routeParamsMap.put("name", name);
                }
                categoryParamsMap.put("routeParams", routeParamsMap);
            }

            if (!categoryParamsMap.isEmpty()) {
                String categoryParamsString = new Gson().toJson(categoryParamsMap);
                try {
                    categoryParams = "categoryParams=" + encodeUrl(categoryParamsString);
                } catch (UnsupportedEncodingException e) {
                    LogManager.getInstance().error("URLUtils", "makeCategoryParams: UnsupportedEncodingException");
                }
            }
        }
        return categoryParams;
    }

    /**
     * 将搜索中的搜索路由，搜索词语提取出来组装放到searchParams字段中
     *
     * @param deepLinkUrl deep link
     * @return 搜索参数
     */
    public static String makeSearchParams(String deepLinkUrl) {
        // Same shape as makeActivityParams, with searchWord as the only routeParams entry.
        String searchParams = "";

        if (!TextUtils.isEmpty(deepLinkUrl)) {
            Uri deepLinkUri = Uri.parse(deepLinkUrl);
            Map<String, Object> searchParamsMap = new HashMap<>();

            String targetRoute = SafeUriWrapper.getQueryParameterSafe(deepLinkUri, "targetRoute");

            if (!TextUtils.isEmpty(targetRoute)) {
                searchParamsMap.put("targetRoute", targetRoute);
            }

            String searchWord = SafeUriWrapper.getQueryParameterSafe(deepLinkUri, "searchWord");
            if (!TextUtils.isEmpty(searchWord)) {
                Map<String, Object> routeParamsMap = new HashMap<>();
                if (!TextUtils.isEmpty(searchWord)) {
                    routeParamsMap.put("searchWord", searchWord);
                }

                searchParamsMap.put("routeParams", routeParamsMap);
            }

            if (!searchParamsMap.isEmpty()) {
                String searchParamsString = new Gson().toJson(searchParamsMap);
                try {
                    searchParams = "searchParams=" + encodeUrl(searchParamsString);
                    // URLEncoder turns spaces into "+", while a literal "+" has already become
                    // "%2B", so this swap only touches spaces. A searchWord of "red shoes" ends up
                    // as "red%20shoes" inside the encoded JSON.
                    searchParams = searchParams.replaceAll("\\+", "%20");
                } catch (UnsupportedEncodingException e) {
                    LogManager.getInstance().error("URLUtils", "makeSearchParams: UnsupportedEncodingException");
                }
            }
        }
        return searchParams;
    }

    /**
     * 构建查询字符串
     *
     * @param deepLinkUrl deep link
     * @return 查询参数
     */
    public static String buildQueryString(String deepLinkUrl) {
        // Rebuilds the query as "key=value" pairs joined by "&". getQueryParameterSafe decodes
        // the values, so they are encoded again before appending. Empty input or no query gives "".
        String result = "";

        if (!TextUtils.isEmpty(deepLinkUrl)) {
            Uri deepLinkUri = Uri.parse(deepLinkUrl);
            StringBuilder queryBuilder = new StringBuilder();

            // Keys come back as a Set, so each parameter name is written only once.
            Set<String> keys = SafeUriWrapper.getQueryParameterNamesSafe(deepLinkUri);
            if (keys != null && keys.size() > 0) {
                for (String key : keys) {
                    String value = SafeUriWrapper.getQueryParameterSafe(deepLinkUri, key);
                    queryBuilder.append("&");
                    queryBuilder.append(key);
                    queryBuilder.append("=");
                    // Uri.encode writes spaces as %20, not "+".
                    queryBuilder.append(Uri.encode(value));
                }
            }

            result = queryBuilder.toString();

            if (!TextUtils.isEmpty(result)) {
                // The builder puts "&" before every pair, so the first "&" sits at index 0.
                // Cutting after it removes just that leading separator, turning "&a=1&b=2" into
                // "a=1&b=2".
                int index = result.indexOf("&");

                if (index != -1) {
                    result = result.substring(index + 1);
                }
            }
        }

        return result;
    }

    public static StringBuilder appendUrlParams(StringBuilder builder, String[] urlSplit, String channelName) {
        // The query used for the contains checks and appended at the end is urlSplit[1]. For paths
        // containing "mcp/recommend/getBindDevice" it is treated as empty and left out of the
        // result.
        String paramsUrl = "";
        if (urlSplit.length > 1) {
            paramsUrl = urlSplit[1];
        }
        if (urlSplit[0].contains("mcp/recommend/getBindDevice")) {
            paramsUrl = "";
        }
        StringBuilder sbr = appendPortalParams(builder, paramsUrl);
        if (!paramsUrl.contains("lang")) {
            // Channel "cms" always gets "zh_CN". Any other channel takes the default locale, such
            // as "en_US", or "en_" when the locale has no country.
            String lang = channelName.equals("cms") ? "zh_CN" :
                    Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
            sbr.append("lang").append("=").append(lang).append("&");
        }
        if (urlSplit.length > 1 && !urlSplit[0].contains("mcp/recommend/getBindDevice")) {
            sbr.append(urlSplit[1]);
        }
        return sbr;
    }

    public static StringBuilder appendPortalParams(StringBuilder builder, String paramsUrl) {
        // Each of portal, country and version is appended with a trailing "&" unless its name
        // occurs anywhere in paramsUrl. The passed builder is itself changed and then returned.
        if (!paramsUrl.contains("portal")) {
            builder.append("portal").append("=").append(BaseConstants.deviceTypeCode).append("&");
        }
        if (!paramsUrl.contains("country")) {
            builder.append("country").append("=").append(BaseConstants.appChannel).append("&");
        }
        if (!paramsUrl.contains("version")) {
            builder.append("version").append("=").append(version).append("&");
        }
        return builder;
    }

    public static String filterQueryParams(String deepLinkUrl, List<String> filteredParam) {
        String result = "";

        if (TextUtils.isEmpty(deepLinkUrl)) {
            return "";
        }

        // Rebuilds the query from the keys not listed in filteredParam, joined by "&". Unlike
        // buildQueryString, values are appended as returned, without being encoded again.
        Uri deepLinkUri = Uri.parse(deepLinkUrl);
        StringBuilder queryBuilder = new StringBuilder();

        Set<String> keys = SafeUriWrapper.getQueryParameterNamesSafe(deepLinkUri);
        if (keys != null && keys.size() > 0) {
            String wiValue = "";
            String cidValue = "";
            for (String key : keys) {
                if (!filteredParam.isEmpty() && filteredParam.contains(key)) {
                    continue;
                }
                String value = SafeUriWrapper.getQueryParameterSafe(deepLinkUri, key);
                queryBuilder.append("&");
                queryBuilder.append(key);
                queryBuilder.append("=");
                queryBuilder.append(value);
                // wi and cid are captured only when they are not filtered out; otherwise they stay
                // "" and are saved as "".
                if ("wi".equals(key)) {
                    wiValue = value;
                }

                if ("cid".equals(key)) {
                    cidValue = value;
                }
            }
            // Runs whenever the URL has query keys, even if none of them is wi or cid. Example:
            // "x?wi=5&cid=7&t=1" with filter ["t"] gives "wi=5&cid=7" and saves wi "5" and cid
            // "7".
            BaseUtils.saveCidAndWi(JallevioFrameworkApplication.getInstance(), wiValue, cidValue);
        }

        result = queryBuilder.toString();

        if (!TextUtils.isEmpty(result)) {
            int index = result.indexOf("&");

            if (index != -1) {
                result = result.substring(index + 1);
            }
        }

        return result;
    }

    /**
     * URL解析
     *
     * @param str URL
     * @return 解码后URL
     * @throws UnsupportedEncodingException Exception
     */
    public static String decodeUrl(String str) throws UnsupportedEncodingException {
        // The charset comes from BaseConstants.charsetName, and any failure arrives as
        // UnsupportedEncodingException through decode.
        return decode(str, BaseConstants.charsetName);
    }

    /**
     * URL编码
     *
     * @param str URL字段
     * @return 编码后URL
     * @throws UnsupportedEncodingException Exception
     */
    public static String encodeUrl(String str) throws UnsupportedEncodingException {
        return encode(str, BaseConstants.charsetName);
    }

    public static String getQuerySeparator(String url) {
        // Returns "?" when the string has no query yet and "&" otherwise; appendParams relies on
        // this to start and then continue a query.
        if (url.contains("?")) {
            return "&";
        } else {
            return "?";
        }
    }

    /**
     * 验证URL
     *
     * @param url 地址
     * @return 是否符合规则
     */
    public static boolean isUrlValid(String url) {
        // A URL is valid when either UrlChecker rule matches it; the secondary rule is checked
        // only when the primary one fails.
        return UrlChecker.matchesPrimaryRule(url) || UrlChecker.matchesSecondaryRule(url);
    }


}
