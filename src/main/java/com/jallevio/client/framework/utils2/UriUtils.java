/*
 * Manipulates URL strings with the platform Uri parser and java.net.URI. It appends query
 * parameters, rewrites app-server order and price-protection URLs into web-host URLs, extracts
 * scheme, host, path and query values, compares URLs, and decodes Base64-wrapped order-list URLs.
 * Before parsing, spaces are escaped to "%20" because URI rejects raw spaces. changeAppSerToWapUrl
 * dispatches to appendWapOrderDetailQuery, buildWapOrderListUrl and buildWapPriceProtectUrl. Those
 * helpers build results by appending "param&" pieces and trimming the final character.
 */
package com.jallevio.client.framework.utils2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.HostUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class UriUtils {
    public static String appendQueryParameter(String url, String key, String value) {
        if (shouldSkipAppend(url, key, value)) {
            return url;
        }

        String safeUrl = sanitizeUrl(url);
        try {
            String originalUrl = url;
            if (TextUtils.isEmpty(new URI(safeUrl).getQuery())) {
                url = originalUrl + "?" + key + "=" + value;
            } else {
                url = originalUrl + "&" + key + "=" + value;
            }
        } catch (URISyntaxException e) {
            LogMaker.Companion.error("UriUtils", "URISyntaxException getQueryParameter：");
        }
        return url;
    }

    /**
     * Entries are appended in the map's iteration order, and pairs with an empty key or value are
     * skipped one by one by appendQueryParameter.
     */
    public static String appendQueryParameters(String url, Map<String, String> params) {
        if (params == null || params.isEmpty() || BaseUtils.isEmpty(url)) {
            return url;
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            url = appendQueryParameter(url, entry.getKey(), entry.getValue());
        }
        return url;
    }

    /**
     * Only acts on an orderSource pair. The literal "≠mp" maps to "isFromMP=1&" and "=mp" maps to
     * "isFromMP=0&", each written before the original pair that appendOrderParam appends next.
     * param must have at least two elements.
     */
    public static void appendIsFromMP(StringBuffer stringBuffer, String[] param) {
        if ("orderSource".equals(param[0])) {
            if ("≠mp".equals(param[1])) {
                stringBuffer.append("isFromMP=1");
                stringBuffer.append("&");
            } else if ("=mp".equals(param[1])) {
                stringBuffer.append("isFromMP=0");
                stringBuffer.append("&");
            } else {
                LogMaker.Companion.info("UriUtils", "appendIsFromMP");
            }
        }
    }

    /**
     * Drops one leading "/" because the web host prefix it is appended to is expected to end with
     * "/" already.
     */
    public static void appendPathSegment(StringBuffer sb, String path) {
        if (path.startsWith("/")) {
            sb.append(path.substring(1));
        } else {
            sb.append(path);
        }
    }

    /**
     * Writes one query item. A bare "orderSource", with no value or an empty one, becomes
     * "isFromMP=1". A pair with a value is copied as-is, possibly preceded by an isFromMP item. An
     * item whose value part is missing is not copied, but the "&" separator is still written when
     * it is not the last item. For "a=1&orderSource", the output is "a=1&isFromMP=1".
     */
    public static void appendOrderParam(StringBuffer sb, String[] queryArray, int index, String[] param) {
        if (isOnlyOrderSourceParam(param)) {
            sb.append("isFromMP=1");
        }
        if (param.length > 1 && param[1] != null && param[0] != null && queryArray.length > index) {
            appendIsFromMP(sb, param);
            sb.append(queryArray[index]);
        }
        if (index < queryArray.length - 1) {
            sb.append("&");
        }
    }

    /**
     * Returns "" for empty input and the original URL for anything not recognized. Invoice and
     * download order URLs are deliberately passed through unchanged.
     */
    public static String changeAppSerToWapUrl(String appServerUrl) {
        if (TextUtils.isEmpty(appServerUrl)) {
            return "";
        }
        StringBuffer wapUrlPrefixSb = new StringBuffer(EnvConstants.getWapHost());
        String appServerUrlPath = Uri.parse(appServerUrl).getPath();
        if (appServerUrl.contains(URLConstants.BASE_URL)
                && (appServerUrl.contains("member/order/invoice") || appServerUrl.contains("member/order/dl"))) {
            return appServerUrl;
        }
        // "member/order-" must be tested before "member/order" because the latter is a substring
        // of the former.
        if (appServerUrl.contains(URLConstants.BASE_URL) && appServerUrl.contains("member/order-")) {
            LogMaker.Companion.error("UriUtils", "zhy changeAppSerToWapOrderDetail path:");
            if (appServerUrlPath.contains("member/order-")) {
                appendPathSegment(wapUrlPrefixSb, appServerUrlPath);

                // On a parse or decode failure this falls through and returns the original URL,
                // not the half-built buffer.
                if (appendWapOrderDetailQuery(appServerUrl, wapUrlPrefixSb)) {
                    return wapUrlPrefixSb.toString();
                }
            }
        } else if (appServerUrl.contains(URLConstants.BASE_URL) && appServerUrl.contains("member/order")) {
            if (appServerUrlPath.contains("member/order")) {
                return buildWapOrderListUrl(appServerUrl);
            }
        } else if (appServerUrl.contains(URLConstants.BASE_URL) && appServerUrl.contains("price/protect")) {
            return buildWapPriceProtectUrl(appServerUrl);
        } else {
            LogMaker.Companion.info("UriUtils", "changeAppSerToWapOrderDetail else");
        }
        return appServerUrl;
    }

    /**
     * Returns true when sb holds a finished URL. An empty query leaves sb with just the path and
     * still counts as success. "&amp;" is turned into "&" after decoding so that HTML-escaped
     * separators split too.
     */
    public static boolean appendWapOrderDetailQuery(String appServerUrl, StringBuffer sb) {
        // The query is URL-decoded before splitting, so encoded "&" and "=" inside values also act
        // as separators.
        try {
            String query = new URL(appServerUrl).getQuery();
            if (TextUtils.isEmpty(query)) {
                LogMaker.Companion.error("UriUtils", "1111 zhy changeAppSerToWapOrderDetail2 sb.toString():");
                return true;
            }

            sb.append("?");
            String decodeAppServerUrl = URLUtils.decodeUtf8(query).replaceAll("&amp;", "&");
            LogMaker.Companion.error("UriUtils", "zhy changeAppSerToWapOrderDetail2 query:");

            String[] queryArray = decodeAppServerUrl.split("&");
            for (int i = 0; i < queryArray.length; i++) {
                String[] param = queryArray[i].split("=");
                // split never returns an empty array for a non-empty item, so in practice this
                // only guards the empty-string case.
                if (param.length <= 0) {
                    continue;
                }

                appendOrderParam(sb, queryArray, i, param);
            }
            LogMaker.Companion.error("UriUtils", "changeAppSerToWapOrderDetail2 sb.toString():");
            return true;
        } catch (MalformedURLException | UnsupportedEncodingException e) {
            LogMaker.Companion.error("UriUtils", "changeAppSerToWapOrderDetail2 MalformedURLException | UnsupportedEncodingException");
            return false;
        }
    }

    /**
     * Builds the web order-list URL from flags found by substring search in the decoded input,
     * then trims the trailing "&", or "?" if nothing matched. For example,
     * host+"member/order?dataType=3&needreturn=true" becomes
     * web+"member/order?tagId=unpaid&needreturn=true". Input under another prefix, or a decode
     * failure, returns appServerUrl unchanged.
     */
    public static String buildWapOrderListUrl(String appServerUrl) {
        StringBuilder urlBuilder = new StringBuilder();
        try {
            String decodeAppServerUrl = URLUtils.decodeUtf8(appServerUrl);
            if (decodeAppServerUrl.startsWith(EnvConstants.getHostUrl() + "member/order")) {
                urlBuilder.append(EnvConstants.getWebUrl());
                urlBuilder.append("member/order?");

                // The app's own CLIENT_VERSION is written, not the value found in the input.
                if (decodeAppServerUrl.contains("clientVersion")) {
                    urlBuilder.append("clientVersion=");
                    urlBuilder.append(URLConstants.CLIENT_VERSION);
                    urlBuilder.append("&");
                }

                // The first matching dataType wins, and the order 2, 3, 4, 5 decides which tag is
                // used.
                if (decodeAppServerUrl.contains("dataType=2")) {
                    urlBuilder.append("tagId=all");
                    urlBuilder.append("&");
                } else if (decodeAppServerUrl.contains("dataType=3")) {
                    urlBuilder.append("tagId=unpaid");
                    urlBuilder.append("&");
                } else if (decodeAppServerUrl.contains("dataType=4")) {
                    urlBuilder.append("tagId=unreceivce");
                    urlBuilder.append("&");
                } else if (decodeAppServerUrl.contains("dataType=5")) {
                    urlBuilder.append("tagId=complete");
                    urlBuilder.append("&");
                } else {
                    LogMaker.Companion.info("UriUtils", "checkAppOrderList else");
                }

                if (decodeAppServerUrl.contains("needreturn=true")) {
                    urlBuilder.append("needreturn=true&");
                }

                // orderSource=mp is rewritten as fromMP=0 for the web page.
                if (decodeAppServerUrl.contains("orderSource=mp")) {
                    urlBuilder.append("fromMP=0");
                    urlBuilder.append("&");
                }
                if (decodeAppServerUrl.contains("backto")) {
                    appendBackto(urlBuilder, decodeAppServerUrl);
                }

                if (decodeAppServerUrl.contains("isFromSysMsg=1")) {
                    urlBuilder.append("isFromSysMsg=1");
                    urlBuilder.append("&");
                }
            }
        } catch (UnsupportedEncodingException e1) {
            LogMaker.Companion.error("UriUtils", "UnsupportedEncodingException");
        }

        if (urlBuilder.length() == 0) {
            return appServerUrl;
        }
        return urlBuilder.substring(0, urlBuilder.length() - 1);
    }

    /**
     * Same build-and-trim scheme as buildWapOrderListUrl. A price/protect URL with type=1 becomes
     * web+"member/rma/priceProtection?activeIndex=1". Any other prefix or a decode failure returns
     * the input unchanged.
     */
    public static String buildWapPriceProtectUrl(String appServerUrl) {
        StringBuilder urlBuilder = new StringBuilder();
        try {
            String decodeAppServerUrl = URLUtils.decodeUtf8(appServerUrl);
            if (decodeAppServerUrl.startsWith(EnvConstants.getHostUrl() + "price/protect")) {
                urlBuilder.append(EnvConstants.getWebUrl());
                urlBuilder.append("member/rma/priceProtection?");

                if (decodeAppServerUrl.contains("clientVersion")) {
                    urlBuilder.append("clientVersion=");
                    urlBuilder.append(URLConstants.CLIENT_VERSION);
                    urlBuilder.append("&");
                }

                if (decodeAppServerUrl.contains("type=0")) {
                    urlBuilder.append("activeIndex=0");
                    urlBuilder.append("&");
                } else if (decodeAppServerUrl.contains("type=1")) {
                    urlBuilder.append("activeIndex=1");
                    urlBuilder.append("&");
                } else {
                    LogMaker.Companion.info("UriUtils", "checkAppOrderList else");
                }
                if (decodeAppServerUrl.contains("isFromSysMsg=1")) {
                    urlBuilder.append("isFromSysMsg=1");
                    urlBuilder.append("&");
                }
            }
        } catch (UnsupportedEncodingException e1) {
            LogMaker.Companion.error("UriUtils", "checkPriceList UnsupportedEncodingException");
        }

        if (urlBuilder.length() == 0) {
            return appServerUrl;
        }
        return urlBuilder.substring(0, urlBuilder.length() - 1);
    }

    /**
     * Returns the URI's string form, or "" when the text is empty or still fails to parse after
     * trimming and escaping spaces. decodeOrderListUrl uses this as a parse check.
     */
    public static String normalizeUri(String uriText) {
        String orderDetailPath;
        if (TextUtils.isEmpty(uriText)) {
            return "";
        }
        orderDetailPath = uriText.trim().replaceAll(" ", "%20");
        try {
            return new URI(orderDetailPath).toString();

        } catch (URISyntaxException exception) {
            LogMaker.Companion.error("UriUtils", "URISyntaxException");
            return "";
        }
    }

    /**
     * The input is Base64 of a UTF-8 URL. A successfully decoded URL is returned only if it parses
     * as a URI and FilterUtil.isInUrlFilterList accepts it; otherwise the result is "".
     */
    public static String decodeOrderListUrl(String uriValue) {
        if (TextUtils.isEmpty(uriValue)) {
            return "";
        }
        String orderDetailPath = uriValue;
        try {
            byte[] decoderUrl = Base64.decode(orderDetailPath, Base64.DEFAULT);
            uriValue = new String(decoderUrl, StandardCharsets.UTF_8);
            // The filter check runs on the decoded text itself, not the normalized form; the
            // normalized form only proves the text parses.
            if (TextUtils.isEmpty(normalizeUri(uriValue)) || !FilterUtil.isInUrlFilterList(uriValue)) {
                return "";
            }
            return uriValue;
        } catch (IllegalArgumentException exception) {
            LogMaker.error("UriUtils", "decodeOrderListUrl IllegalArgumentException");
        } catch (Exception exception) {
            LogMaker.error("UriUtils", "decodeOrderListUrl Exception");
        }

        return "";
    }

    /**
     * Only the part after the first "?" is changed, so "p+q?x=1+2" becomes "p+q?x=1%2B2". This
     * stops a later form-decoding step from turning "+" into a space.
     */
    public static String encodePlusInQuery(String urlString) {
        if (!TextUtils.isEmpty(urlString) && urlString.contains("+") && urlString.contains("?")) {
            int queryIndex = urlString.indexOf('?');
            return urlString.substring(0, queryIndex) + "?" + urlString.substring(queryIndex + 1)
                    .replaceAll("\\+", "%2B");
        }
        return urlString;
    }

    public static boolean isSameHost(String url1, String url2) {
        if (BaseUtils.isEmpty(url1) || BaseUtils.isEmpty(url2)) {
            return false;
        }

        // Each Uri is turned back into a string and re-parsed with java.net.URI, so the hosts
        // compared are the ones getHost produces.
        Uri uri1 = Uri.parse(url1);
        Uri uri2 = Uri.parse(url2);
        String host1 = getHostFromUri(uri1); // host
        String host2 = getHostFromUri(uri2); // host
        // Two URLs without a host never count as the same host, even if both are relative.
        if (TextUtils.isEmpty(host1) || TextUtils.isEmpty(host2)) {
            return false;
        }

        return host1.equals(host2);
    }

    public static boolean isSamePath(String url1, String url2) {
        if (BaseUtils.isEmpty(url1) || BaseUtils.isEmpty(url2)) {
            return false;
        }

        // Paths are compared exactly, so "/a" and "/a/" differ, and an empty path on either side
        // gives false.
        String path1 = getPath(url1);
        String path2 = getPath(url2);

        if (BaseUtils.isEmpty(path1) || BaseUtils.isEmpty(path2)) {
            return false;
        }

        return path1.equals(path2);
    }

    public static boolean isSameUrl(String url1, String url2) {
        // Scheme comparison alone would treat two empty inputs as equal; the host and path checks
        // return false for those.
        return getScheme(url1).equals(getScheme(url2))
                && isSameHost(url1, url2) && isSamePath(url1, url2);
    }

    @NotNull
    public static String sanitizeUrl(String uriText) {
        if (TextUtils.isEmpty(uriText)) {
            return "";
        }
        // Escapes "^" as well as spaces, since java.net.URI rejects both. getPath and getHost
        // escape only spaces.
        return uriText.trim().replaceAll(" ", "%20").replaceAll("\\^", "%5E");
    }

    // Builds a URI from the part before the query string
    public static URI parseUri(String urlString) throws URISyntaxException {
        // Dropping the query means characters in it cannot make parsing fail. The input must not
        // be null, and every caller in this class checks for empty first.
        if (urlString.contains("?")) {
            int queryIndex = urlString.indexOf('?');
            urlString = urlString.substring(0, queryIndex);
            return new URI(urlString.trim());
        }
        return new URI(urlString.trim());
    }

    /**
     * Values are returned raw and undecoded, and the first matching key wins. "k=a=b" yields "a",
     * and "k=" splits to one element, so it is skipped and gives "". The key must not be null.
     */
    public static String findQueryValue(String key, String query) {
        if (TextUtils.isEmpty(query)) {
            return "";
        }

        String defaultValue = "";
        String[] allParam = query.split("&");
        for (String param : allParam) {
            String[] part = param.split("=");
            if (part.length >= 2) {
                String getKey = part[0];
                String getValue = part[1];
                if (key.equals(getKey)) {
                    defaultValue = getValue;
                    break;
                }
            }
        }

        return defaultValue;
    }

    public static String getPath(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return "";
        }
        String urlStringDecode = urlString.trim().replaceAll(" ", "%20");
        try {
            String path = parseUri(urlStringDecode).getPath();  // path
            return path != null ? path : "";
        } catch (URISyntaxException exception) {
            LogMaker.Companion.error("UriUtils", "URISyntaxException");
            return "";
        }
    }

    /**
     * Returns "" when either argument is empty, when the URL cannot be parsed, or when the key is
     * absent. The query comes from URI.getQuery, so it is already percent-decoded before
     * splitting.
     */
    public static String getQueryParameter(String urlString, String key) {
        boolean stopFindingQuery = isEmptyEither(urlString, key);
        if (stopFindingQuery) {
            return "";
        }

        String urlStringDecode = sanitizeUrl(urlString);
        String defaultValue = "";
        try {
            URI uri = new URI(urlStringDecode);
            String allParamString = uri.getQuery();  // Obtain all parameters in the URI
            defaultValue = findQueryValue(key, allParamString);
        } catch (URISyntaxException e) {
            LogMaker.Companion.error("UriUtils", "URISyntaxException getQueryParameter：");
        }
        return defaultValue;
    }

    public static String getHost(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return "";
        }
        // Only spaces are escaped here, so a "^" before the query makes parsing fail and the
        // result is "".
        String urlStringDecode = urlString.trim().replaceAll(" ", "%20");
        try {
            String host = parseUri(urlStringDecode).getHost();  // host
            return host != null ? host : "";
        } catch (URISyntaxException exception) {
            LogMaker.Companion.error("UriUtils", "URISyntaxException");
            return "";
        }
    }

    /**
     * Goes through getHost on the Uri's string form, so platform and java.net.URI parsing stay
     * consistent with getHost.
     */
    public static String getHostFromUri(Uri uri) {
        if (uri == null) {
            return "";
        }
        try {
            String host = getHost(uri.toString());  // host
            return host;
        } catch (Exception exception) {
            LogMaker.Companion.error("UriUtils", "getHost =");
            return "";
        }
    }

    public static String getScheme(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return "";
        }
        String urlStringDecode = sanitizeUrl(urlString);
        try {
            String schemeString = parseUri(urlStringDecode).getScheme(); // scheme
            return schemeString != null ? schemeString : "";
        } catch (URISyntaxException exception) {
            LogMaker.Companion.error("UriUtils", "URISyntaxException getScheme：");
            return "";
        }
    }

    /**
     * Keeps the last two labels with a leading dot, so "m.example.com" becomes ".example.com".
     * Hosts with two or fewer labels, including "", fall back to the dot_jallevio_dot_com string
     * resource.
     */
    public static String getTopDomain(String urlString) {
        // An unparseable or hostless URL gives "", which splits to one element and so takes the
        // resource fallback.
        String host = getHost(urlString);
        String[] domainArray = host.split("\\.");
        return domainArray.length > 2 ? "." + domainArray[domainArray.length - 2] + "." + domainArray[domainArray.length - 1]
                : HostUtils.getResourceString(R.string.dot_jallevio_dot_com);
    }

    /**
     * Any empty key or value skips the append, so appendQueryParameter never writes "k=" or "=v".
     */
    public static boolean shouldSkipAppend(String url, String key, String value) {
        return isEmptyEither(url, key) || TextUtils.isEmpty(value);
    }

    /**
     * Copies everything between the first "backto" and any next occurrence, including any
     * parameters after it, followed by "&". For "…&backto=/x&isFromSysMsg=1", the copied part is
     * "=/x&isFromSysMsg=1".
     */
    public static void appendBackto(StringBuilder paraBuilder, String decodeUrl) {
        String[] backtoArray = decodeUrl.split("backto");
        if (backtoArray.length > 1) {
            paraBuilder.append("backto");
            paraBuilder.append(backtoArray[1]);
            paraBuilder.append("&");
        } else {
            LogMaker.Companion.error("UriUtils", "backto append failed.");
        }
    }

    /**
     * Matches an item with no "=" or an empty value, because split drops trailing empty strings:
     * "orderSource=" splits to ["orderSource"].
     */
    public static boolean isOnlyOrderSourceParam(String[] param) {
        return param.length == 1 && param[0] != null && "orderSource".equals(param[0]);
    }

    public static boolean isEmptyEither(String first, String second) {
        return TextUtils.isEmpty(first) || TextUtils.isEmpty(second);
    }
}
