/*
 * Static helpers that add, read and compare URL parts, map link schemes to package names, and
 * rewrite app order and price-protection links into web links. Most parsing goes through
 * java.net.URI after light cleanup: sanitizeUrl, or a space-only replacement. For host, path and
 * scheme the input first passes through parseUriWithoutQuery, which drops everything from the
 * first '?'. Parse failures are logged through LogManager and become the input, an empty string or
 * null rather than an exception; parseUriWithoutQuery is the only method that throws. Link
 * rewriting starts at convertAppUrlToWap, which picks a branch by substring and hands off to
 * appendPath, appendOrderDetailQuery and appendQueryPair, or to buildOrderListUrl or
 * buildPriceProtectUrl; no state is shared between calls.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class UriUtils {
    public static String appendQueryParam(String url, String key, String value) {
        if (isAnyEmpty(url, key, value)) {
            return url;
        }

        String sanitizedUrl = sanitizeUrl(url);
        try {
            URI uri = new URI(sanitizedUrl);
            if (TextUtils.isEmpty(uri.getQuery())) {
                url = url + "?" + key + "=" + value;
            } else {
                url = url + "&" + key + "=" + value;
            }
        } catch (URISyntaxException e) {
            LogManager.Companion.logError("UriUtils", "URISyntaxException getQueryParameter：");
        }

        return url;
    }

    /**
     * Calls appendQueryParam once per entry and feeds each result into the next call. Pairs
     * therefore appear in the map's iteration order, and a key already in the URL is added again
     * rather than replaced. A null or empty map, or a blank url, returns url as given.
     */
    public static String appendQueryParams(String url, Map<String, String> params) {
        if ((params != null && !params.isEmpty()) && !BaseUtils.isBlankString(url)) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url = appendQueryParam(url, entry.getKey(), entry.getValue());
            }
        }
        return url;
    }

    /**
     * Trims, escapes spaces as %20 and round-trips through java.net.URI, returning "" for null,
     * empty or unparseable input. Unlike sanitizeUrl it leaves '^' as is, so a URL containing '^'
     * fails to parse here and yields "".
     */
    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String newUrl = url.trim().replaceAll(" ", "%20");
        try {
            URI uri = new URI(newUrl);
            return uri.toString();
        } catch (URISyntaxException e) {
            LogManager.Companion.logError("UriUtils", "URISyntaxException");
        }

        return "";
    }

    /**
     * Replaces every '+' after the first '?' with %2B and leaves the part before it untouched;
     * input lacking either '+' or '?' comes back as is. Example: "a+b/c?x=1+2" becomes
     * "a+b/c?x=1%2B2".
     */
    public static String encodePlusInQuery(String url) {
        String urlResult = url;
        if (!TextUtils.isEmpty(url) && url.contains("+") && url.contains("?")) {
            urlResult = url.substring(0, url.indexOf('?'))
                    + "?"
                    + url.substring(url.indexOf('?') + 1).replaceAll("\\+", "%2B");
        }
        return urlResult;
    }

    /**
     * Compares the hosts that getHost extracts, case-sensitively through String.equals. The result
     * is false when either URL is blank or yields no host, so two host-less URLs never count as
     * equal.
     */
    public static boolean isSameHost(String url1, String url2) {
        if (BaseUtils.isBlankString(url1) || BaseUtils.isBlankString(url2)) {
            return false;
        }

        Uri uri1 = Uri.parse(url1);
        Uri uri2 = Uri.parse(url2);

        String host1 = getHost(uri1);
        String host2 = getHost(uri2);
        if (TextUtils.isEmpty(host1) || TextUtils.isEmpty(host2)) {
            return false;
        }

        return host1.equals(host2);
    }

    public static boolean isSamePath(String url1, String url2) {
        if (BaseUtils.isBlankString(url1) || BaseUtils.isBlankString(url2)) {
            return false;
        }

        String path1 = getPathFromString(url1);
        String path2 = getPathFromString(url2);
        if (BaseUtils.isBlankString(path1) || BaseUtils.isBlankString(path2)) {
            return false;
        }

        return path1.equals(path2);
    }

    /**
     * Scheme, host and path must all agree, and queries are ignored. getSchemeFromString returns "" rather
     * than null, so this equals call cannot fail on null.
     */
    public static boolean isSameResource(String url1, String url2) {
        String scheme1 = getSchemeFromString(url1);
        String scheme2 = getSchemeFromString(url2);
        if (!scheme1.equals(scheme2)) {
            return false;
        }

        boolean isSameHost = isSameHost(url1, url2);
        if (!isSameHost) {
            return false;
        }

        return isSamePath(url1, url2);
    }

    /**
     * Trims and escapes spaces as %20 and '^' as %5E so java.net.URI can parse them; null or empty
     * input gives "", never null.
     */
    @NotNull
    public static String sanitizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String sanitizedResult = url.trim().replaceAll(" ", "%20").replaceAll("\\^", "%5E");
        return sanitizedResult;
    }

    /**
     * Splits the query on '&' and each piece on '=', then returns the value of the first piece
     * whose key equals sKey. Pieces without a value, such as "k" or "k=", are skipped. Only the
     * text up to a second '=' is returned: for "a=1&b=x=y" and key "b" the result is "x". Returns
     * "" when nothing matches; sKey must not be null.
     */
    public static String findQueryValue(String sKey, String query) {
        if (TextUtils.isEmpty(query)) {
            return "";
        }
        String[] queryStrArray = query.split("&");
        for (String value : queryStrArray) {
            String[] keyValueArray = value.split("=");
            if (keyValueArray.length < 2) {
                continue;
            }
            String querykey = keyValueArray[0];
            String querValue = keyValueArray[1];
            if (sKey.equals(querykey)) {
                return querValue;
            }
        }
        return "";
    }

    /**
     * getHost
     *
     * @param uri Uri
     * @return String
     */
    public static String getHost(Uri uri) {
        String result = "";
        if (uri == null) {
            return result;
        }
        // Goes through the string form so Uri and string inputs share getHostFromString; any
        // exception is logged and leaves "".
        try {
            result = getHostFromString(uri.toString());
        } catch (Exception e) {
            LogManager.Companion.logError("UriUtils", "getHost =");
        }
        return result;
    }

    /**
     * Only spaces are escaped here, not '^'. The query is cut off before parsing, so characters
     * java.net.URI rejects in a query do not stop the host lookup. Returns "" for empty input, a
     * parse failure, or a URI with no host such as a relative path.
     */
    public static String getHostFromString(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String now = path.trim().replaceAll(" ", "%20");
        try {
            URI uri = parseUriWithoutQuery(now);
            String host = uri.getHost();
            return host != null ? host : "";
        } catch (URISyntaxException e) {
            LogManager.Companion.logError("UriUtils", "URISyntaxException");
        }
        return "";
    }

    /**
     * 根据scheme获取对应应用的包名，未匹配时返回空字符串
     *
     * @param uri Uri
     * @return String
     */
    public static String getPackageNameByScheme(Uri uri) {
        // Matching is exact and case-sensitive, so a scheme must be spelled exactly as in a case
        // label. Several schemes share one package, and a null Uri, a missing scheme or an
        // unlisted scheme leaves "".
        String packageName = "";
        if (uri != null && !TextUtils.isEmpty(uri.getScheme())) {
            String scheme = uri.getScheme();
            switch (scheme) {
                case "baidumap":
                    packageName = "com.baidu.BaiduMap";
                    break;
                case "hwphoneservice":
                case "myhuawei":
                    packageName = "com.huawei.phoneservice";
                    break;
                case "smarthome":
                case "fastApp":
                    packageName = "com.huawei.smarthome";
                    break;
                case "amapuri":
                    packageName = "com.autonavi.minimap";
                    break;
                case "qqmap":
                    packageName = "com.tencent.map";
                    break;
                case "petalpay":
                    packageName = "com.huawei.wallet";
                    break;
                case "huaweischeme":
                    packageName = "com.huawei.health";
                    break;
                default:
                    break;
            }
        }
        return packageName;
    }

    /**
     * Prepares the input the same way as getHostFromString. Returns the decoded path that
     * java.net.URI reports, or "" on empty input or a parse failure.
     */
    public static String getPathFromString(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String now = path.trim().replaceAll(" ", "%20");
        try {
            URI uri = parseUriWithoutQuery(now);
            String newPath = uri.getPath();
            return newPath != null ? newPath : "";
        } catch (URISyntaxException e) {
            LogManager.Companion.logError("UriUtils", "URISyntaxException");
        }
        return "";
    }

    /**
     * Parses the sanitized URL and searches the query that java.net.URI returns, which is already
     * percent-decoded, so an encoded '&' or '=' inside a value is split on by findQueryValue. An
     * empty url or key, a parse failure or a missing key all give "".
     */
    public static String getQueryParameter(String url, String key) {
        String value = "";
        if (isEitherEmpty(url, key)) {
            return value;
        }

        String sanitizedUrl = sanitizeUrl(url);
        try {
            URI uri = new URI(sanitizedUrl);
            value = findQueryValue(key, uri.getQuery());
        } catch (URISyntaxException e) {
            LogManager.Companion.logError("UriUtils", "URISyntaxException getQueryParameter：");
        }
        return value;

    }

    /**
     * Unlike the host and path helpers, this runs the full sanitizeUrl before dropping the query.
     * A relative URL such as "/a/b" has no scheme and gives "", as do empty input and parse
     * failures.
     */
    public static String getSchemeFromString(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        String sanitizedUrl = sanitizeUrl(path);
        try {
            URI uri = parseUriWithoutQuery(sanitizedUrl);
            String scheme = uri.getScheme();
            return scheme != null ? scheme : "";
        } catch (URISyntaxException e) {
            LogManager.Companion.logError("UriUtils", "URISyntaxException getScheme：");
        }

        return "";
    }

    /**
     * Cuts at the first '?' and trims before parsing, so anything after that '?', including a
     * fragment, is dropped. URISyntaxException goes to the caller, and path must not be null.
     */
    public static URI parseUriWithoutQuery(String path) throws URISyntaxException {
        if (path.contains("?")) {
            String pathWithoutQuery = path.substring(0, path.indexOf('?'));
            return new URI(pathWithoutQuery.trim());
        }
        return new URI(path.trim());
    }

    public static String getDomain(String url) {
        String host = getHostFromString(url);
        String[] pieces = host.split("\\.");
        String domin;
        if (pieces.length > 2) {
            domin = "." + pieces[(pieces.length - 2)] + "." + pieces[(pieces.length - 1)];
        } else {
            domin = HostUtils.getHostString(R.string.dot_jallevio_dot_com);
        }
        return domin;
    }

    /**
     * Branch order matters. The invoice and download check returns the URL untouched first, and
     * "member/order-" is tested before "member/order", which is also a prefix of it. Every
     * rewriting branch requires URLConstants.BASE_URL somewhere in the URL, and the fallback for
     * unmatched or failed cases is the input itself.
     */
    public static String convertAppUrlToWap(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The link is built on the wap host, but sb is used only in the order-detail branch.
        StringBuffer sb = new StringBuffer(EnvConstants.getWapHost());
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (url.contains(URLConstants.BASE_URL)
                && (url.contains("member/order/invoice") || url.contains("member/order/dl"))) {
            return url;
        } else if (url.contains(URLConstants.BASE_URL) && url.contains("member/order-")) {
            LogManager.Companion.logError("UriUtils", "dev changeAppSerToWapOrderDetail path:");
            // For order detail the result is the wap host, then the path without its leading
            // slash, then the query rewritten by appendOrderDetailQuery. If that step fails, the
            // half-built sb is dropped and the input is returned.
            if (path.contains("member/order-")) {
                appendPath(sb, path);
                if (appendOrderDetailQuery(url, sb)) {
                    return sb.toString();
                }
            }
        } else if (url.contains(URLConstants.BASE_URL) && url.contains("member/order")) {
            if (path.contains("member/order")) {
                // This can be "" when the decoded URL does not start with the app host followed by
                // member/order, because buildOrderListUrl then builds nothing.
                return buildOrderListUrl(url);
            }
        } else if (url.contains(URLConstants.BASE_URL) && url.contains("price/protect")) {
            return buildPriceProtectUrl(url);
        } else {
            LogManager.Companion.logInfo("UriUtils", "changeAppSerToWapOrderDetail else");
        }
        return url;
    }

    /**
     * Returns true when sb holds a usable link; without a query it is left as host and path with
     * no '?'. Otherwise the decoded query is split on '&' and '=', and each piece is copied
     * through appendQueryPair. Example: the query "orderCode=1&orderSource" appends
     * "?orderCode=1&isFromMP=1". Returns false only if the URL or its decoding is rejected, and sb
     * may already hold a '?' by then.
     */
    public static boolean appendOrderDetailQuery(String url, StringBuffer sb) {
        try {
            URL host = new URL(url);
            String query = host.getQuery();
            if (TextUtils.isEmpty(query)) {
                LogManager.Companion.logError("UriUtils", "1111 dev changeAppSerToWapOrderDetail2 sb.toString():");
                return true;
            }
            sb.append("?");
            query = StringCodec.decodeUrl(query);
            // Escaped "&amp;" separators are turned back into '&' before splitting.
            query = query.replaceAll("&amp;", "&");
            LogManager.Companion.logError("UriUtils", "dev changeAppSerToWapOrderDetail2 query:");
            String[] paramsValue = query.split("&");
            for (int i = 0; i < paramsValue.length; i++) {
                // A piece that is only "=" splits into an empty array and is skipped; an empty
                // piece still gives one element.
                String[] cateValue = paramsValue[i].split("=");
                if (cateValue.length > 0) {
                    appendQueryPair(sb, paramsValue, i, cateValue);
                }
            }
            LogManager.Companion.logError("UriUtils", "changeAppSerToWapOrderDetail2 sb.toString():");
            return true;
        } catch (MalformedURLException | UnsupportedEncodingException ex) {
            LogManager.Companion.logError("UriUtils", "changeAppSerToWapOrderDetail2 MalformedURLException | UnsupportedEncodingException");
        }
        return false;
    }

    /**
     * Writes the piece at index i. A bare orderSource key becomes isFromMP=1, and a key=value
     * piece is copied verbatim after any flag that appendIsFromMp adds. A '&' follows every piece
     * except the last, so the output ends without a separator.
     */
    public static void appendQueryPair(StringBuffer sb, String[] paramsValue, int i, String[] cateValue) {
        if (isOnlyOrderSource(cateValue)) {
            sb.append("isFromMP=1");
        }
        if (cateValue.length > 1 && (cateValue[1] != null && cateValue[0] != null) && paramsValue.length > i) {
            appendIsFromMp(sb, cateValue);
            sb.append(paramsValue[i]);
        }
        if (i < paramsValue.length - 1) {
            sb.append("&");
        }
    }

    /**
     * Removes only one leading '/', so "/a/b" becomes "a/b" and "//a" becomes "/a".
     */
    public static void appendPath(StringBuffer sb, String path) {
        if (path.startsWith("/")) {
            sb.append(path.substring(1));
        } else {
            sb.append(path);
        }
    }

    /**
     * Acts only on the orderSource key. For the two value literals it writes an isFromMP flag with
     * its own '&' before appendQueryPair copies the original pair; for any other value it only
     * logs.
     */
    public static void appendIsFromMp(StringBuffer sb, String[] cateValue) {
        if ("orderSource".equals(cateValue[0])) {
            if ("≠mp".equals(cateValue[1])) {
                sb.append("isFromMP=1");
                sb.append("&");
            } else if ("=mp".equals(cateValue[1])) {
                sb.append("isFromMP=0");
                sb.append("&");
            } else {
                LogManager.Companion.logInfo("UriUtils", "appendIsFromMP");
            }
        }
    }

    /**
     * True only for the bare key "orderSource" with no '=' in its piece.
     */
    public static boolean isOnlyOrderSource(String[] cateValue) {
        return cateValue.length == 1 && cateValue[0] != null
                && "orderSource".equals(cateValue[0]);
    }

    /**
     * 将App订单列表链接转换为wap订单列表链接
     * @param path
     * @return
     */
    public static String buildOrderListUrl(String path) {
        // Every check below is a substring test on the decoded URL, so parameters may appear in
        // any order. The dataType chain keeps only the first match, tried from 2 to 5.
        StringBuilder sb = new StringBuilder();
        try {
            String url = StringCodec.decodeUrl(path);
            // If this prefix does not match, nothing is appended and the result is "". If it
            // matches but no parameter applies, the final trim removes the '?' and leaves the web
            // URL plus "member/order".
            if (url.startsWith(EnvConstants.getAppHost() + "member/order")) {
                sb.append(EnvConstants.getWebUrl());
                sb.append("member/order?");
                // The version written is URLConstants.CLIENT_VERSION, not the value found in the
                // input.
                if (url.contains("clientVersion")) {
                    sb.append("clientVersion=");
                    sb.append(URLConstants.CLIENT_VERSION);
                    sb.append("&");
                }
                if (url.contains("dataType=2")) {
                    sb.append("tagId=all");
                    sb.append("&");
                } else if (url.contains("dataType=3")) {
                    sb.append("tagId=unpaid");
                    sb.append("&");
                } else if (url.contains("dataType=4")) {
                    sb.append("tagId=unreceivce");
                    sb.append("&");
                } else if (url.contains("dataType=5")) {
                    sb.append("tagId=complete");
                    sb.append("&");
                } else {
                    LogManager.Companion.logInfo("UriUtils", "checkAppOrderList else");
                }
                if (url.contains("needreturn=true")) {
                    sb.append("needreturn=true&");
                }

                if (url.contains("orderSource=mp")) {
                    sb.append("fromMP=0");
                    sb.append("&");
                }

                // Everything after the first "backto" is carried over; see appendBackto.
                if (url.contains("backto")) {
                    appendBackto(sb, url);
                }
                if (url.contains("isFromSysMsg=1")) {
                    sb.append("isFromSysMsg=1");
                    sb.append("&");
                }
            }
        } catch (UnsupportedEncodingException e) {
            LogManager.Companion.logError("UriUtils", "UnsupportedEncodingException");
        }
        // 去掉末尾的"&"，未拼接任何内容时返回空字符串
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    /**
     * Splits on every "backto" and appends "backto" plus the text between the first and second
     * occurrence. Example: "...&backto=home&x=1" appends "backto=home&x=1&", so parameters after
     * it are carried along. With no text after the first occurrence the split has one element, and
     * only a log entry is made.
     */
    public static void appendBackto(StringBuilder sb, String url) {
        String[] arr = url.split("backto");
        if (arr.length > 1) {
            sb.append("backto");
            sb.append(arr[1]);
            sb.append("&");
        } else {
            LogManager.Companion.logError("UriUtils", "backto append failed.");
        }
    }

    /**
     * 价保链接转换为wap价保链接
     * @param path
     * @return
     */
    public static String buildPriceProtectUrl(String path) {
        // Follows the same pattern as buildOrderListUrl. A decoded URL starting with the app host
        // plus "price/protect" maps to the web URL plus "member/rma/priceProtection". In it,
        // type=0 or type=1 becomes activeIndex 0 or 1, and the trailing '&' or '?' is trimmed. Any
        // other input, or a decoding failure, gives "".
        StringBuilder sb = new StringBuilder();
        try {
            String url = StringCodec.decodeUrl(path);
            if (url.startsWith(EnvConstants.getAppHost() + "price/protect")) {
                sb.append(EnvConstants.getWebUrl());
                sb.append("member/rma/priceProtection?");
                if (url.contains("clientVersion")) {
                    sb.append("clientVersion=");
                    sb.append(URLConstants.CLIENT_VERSION);
                    sb.append("&");
                }
                if (url.contains("type=0")) {
                    sb.append("activeIndex=0");
                    sb.append("&");
                } else if (url.contains("type=1")) {
                    sb.append("activeIndex=1");
                    sb.append("&");
                } else {
                    LogManager.Companion.logInfo("UriUtils", "checkAppOrderList else");
                }
                if (url.contains("isFromSysMsg=1")) {
                    sb.append("isFromSysMsg=1");
                    sb.append("&");
                }
            }
        } catch (UnsupportedEncodingException e) {
            LogManager.Companion.logError("UriUtils", "checkPriceList UnsupportedEncodingException");
        }
        // 去掉末尾的"&"，未拼接任何内容时返回空字符串
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    /**
     * Base64-decodes url as UTF-8 text and keeps the result only when normalizeUrl accepts it and
     * FilterUtil lists it; otherwise it returns "". If the Base64 decoding throws, the input
     * itself is returned unchanged.
     */
    public static String decodeOrderListUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String result = url;
        try {
            byte[] decode = Base64.decode(url, Base64.DEFAULT);
            String now = new String(decode, StandardCharsets.UTF_8);
            // 解码成功后，校验出错时返回解码结果
            result = now;
            String encodeUrl = normalizeUrl(now);
            // The filter is checked against the raw decoded text, not the normalized form.
            if (TextUtils.isEmpty(encodeUrl) || !FilterUtil.isInUrlFilterList(now)) {
                result = "";
            }
        } catch (IllegalArgumentException e) {
            LogManager.log("UriUtils", "decodeOrderListUrl IllegalArgumentException");
        } catch (Exception e) {
            LogManager.log("UriUtils", "decodeOrderListUrl Exception");
        }
        return result;
    }

    /**
     * 判断两个字符串中是否有空字符串或null
     * @param str1
     * @param str2
     * @return true 至少有一个字符串为空，否则返回false
     */
    public static boolean isEitherEmpty(String str1, String str2) {
        return TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2);
    }

    /**
     * 判断三个中是否有空字符串
     * @param str1
     * @param str2
     * @param str3
     * @return false 三个字符串都不为空，其余情况是有空字符串
     */
    public static boolean isAnyEmpty(String str1, String str2,
                                      String str3) {
        // null counts as empty here, as TextUtils.isEmpty treats it.
        return (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2))
                || TextUtils.isEmpty(str3);
    }

    /**
     * Android's Uri.getQueryParameter throws UnsupportedOperationException for opaque URIs such as
     * "mailto:a"; that is logged and "" is kept. When the key is absent the library returns null,
     * so callers can receive null as well as "".
     */
    public static String getQueryParamSafe(Uri uri, String queryName) {
        String param = "";
        if (uri != null && !TextUtils.isEmpty(queryName)) {
            try {
                param = uri.getQueryParameter(queryName);
            } catch (UnsupportedOperationException e) {
                LogManager.LogFacade.logError("SafeUriWrapper", "getQueryParameter isn't a hierarchical URI");
            }
        }
        return param;
    }

    /**
     * Returns null for a null or opaque Uri; otherwise returns the names as Android reports them.
     */
    public static Set<String> getQueryParamNamesSafe(Uri uri) {
        if (uri == null) {
            return null;
        }

        Set<String> params = null;
        try {
            params = uri.getQueryParameterNames();
        } catch (UnsupportedOperationException e) {
            LogManager.LogFacade.logError("SafeUriWrapper", "getQueryParameterNames isn't a hierarchical URI");
        }
        return params;
    }
}
