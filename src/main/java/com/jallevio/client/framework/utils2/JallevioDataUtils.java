/*
 * Builds Cookie strings and headers from encrypted shared-preference values, request parameter
 * maps, unique upload file keys, and a check for prize URLs. appendBaseCookies does the core
 * cookie work and appendCookie writes each pair. getCookieHeader, getCookieHeaderWithWeb,
 * getCookieString and getCookieStringWithWeb each start from an empty buffer, call it, and
 * optionally add the web cookies. The static prizeUrls list is shared state that getPrizeUrls
 * fills lazily and isPrizeUrl reads.
 */
package com.jallevio.client.framework.utils2;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.BaseConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.web.WebCookieUtils;
import com.jallevio.client.rn.utils.RnUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class JallevioDataUtils {

    /**
     * Public and mutable; getPrizeUrls refills it with the two defaults whenever it is null or
     * empty, so a non-empty list assigned from outside is used as it stands.
     */
    public static List<String> prizeUrls = null;

    public static boolean isPrizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            for (String prizeUrl : getPrizeUrls()) {
                if (url.contains(prizeUrl)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static List<String> getPrizeUrls() {
        // Lazy default: a null or emptied list is recreated on the next call rather than at class
        // load.
        if (BaseUtils.isListEmpty(prizeUrls)) {
            prizeUrls = new ArrayList<String>(2);
            prizeUrls.add("mcp/prize/commonPrize");
            prizeUrls.add("ams/prize/commonPrize");
        }
        return prizeUrls;
    }

    /**
     * Reads the encrypted preference called name (default "") and appends "name=value" only when
     * the value is non-empty; a null builder is ignored. The ";" goes in only if the buffer
     * already has content, so "a=1" plus uid 42 becomes "a=1;uid=42".
     */
    public static void appendCookie(StringBuffer cookieStringBuilder, String name) {
        if (cookieStringBuilder != null) {
            SharedPerformanceManager sp = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance());
            String value = sp.getEncryptString(name, "");
            if (!value.isEmpty()) {
                if (cookieStringBuilder.length() > 0) {
                    cookieStringBuilder.append(";");
                }
                cookieStringBuilder.append(name);
                cookieStringBuilder.append("=");
                cookieStringBuilder.append(value);
            }
        }
    }

    /**
     * Adds the two web cookie names through WebCookieUtils.appendCookie, after whatever the buffer
     * already holds.
     */
    public static void appendWebCookies(StringBuffer cookieStringBuilder) {
        WebCookieUtils.appendCookie(cookieStringBuilder, "arsdata");
        WebCookieUtils.appendCookie(cookieStringBuilder, "arsid");
    }

    /**
     * The two attribute pairs go first, so the buffer is never empty afterwards and every later
     * cookie gets a ";" separator, e.g. "Secure=true;HttpOnly=true;uid=42;euid=7". When dus is
     * false, euid comes from preferences and is skipped if empty. When dus is true, it comes from
     * BaseUtils.getEuid and is written even if empty. Every caller in this class passes false.
     */
    public static void appendBaseCookies(StringBuffer cookieStringBuilder, boolean dus) {
        cookieStringBuilder.append("Secure=true;");
        cookieStringBuilder.append("HttpOnly=true");
        appendCookie(cookieStringBuilder, "uid");
        // TID is sent only once the privacy agreement has been accepted.
        if (PrivacyUtils.isPrivacyAgreed()) {
            appendCookie(cookieStringBuilder, "TID");
        }
        appendCookie(cookieStringBuilder, "__ukmc");
        if (!dus) {
            appendCookie(cookieStringBuilder, "euid");
        } else {
            String euid = BaseUtils.getEuid(BaseApplication.getApplication());
            if (cookieStringBuilder.length() > 0) {
                cookieStringBuilder.append(";");
            }
            cookieStringBuilder.append("euid");
            cookieStringBuilder.append("=");
            cookieStringBuilder.append(euid);
        }
        appendCookie(cookieStringBuilder, "cartId");
    }

    public static Map<String, String> getCookieHeader() {
        // A fresh buffer and map on each call, so callers may modify the returned header map.
        StringBuffer cookie = new StringBuffer();
        appendBaseCookies(cookie, false);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Cookie", cookie.toString());
        return headers;
    }

    public static Map<String, String> getCookieHeaderWithWeb() {
        StringBuffer cookie = new StringBuffer();
        appendBaseCookies(cookie, false);
        // Web cookies are appended after the base ones, so they come last in the header value.
        appendWebCookies(cookie);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Cookie", cookie.toString());
        return headers;
    }

    public static String getCookieString() {
        StringBuffer cookie = new StringBuffer();
        appendBaseCookies(cookie, false);
        return cookie.toString();
    }

    public static String getCookieStringWithWeb() {
        StringBuffer cookie = new StringBuffer();
        appendBaseCookies(cookie, false);
        appendWebCookies(cookie);
        return cookie.toString();
    }

    /**
     * The key is "<millis>_<random UUID><extension>", URL-encoded. For example, "a.jpg" gives
     * "1700…_<uuid>.jpg", a name without a dot gets no extension, and an empty or null name
     * returns "".
     */
    public static String generateFileKey(String fileName) {
        String mimeTypeReal = "";
        String fileKey = "";
        if (!TextUtils.isEmpty(fileName)) {
            // lastIndexOf keeps only the final extension, so "x.tar.gz" yields ".gz".
            int dotIndex = fileName.lastIndexOf(".");
            mimeTypeReal = dotIndex >= 0 ? fileName.substring(dotIndex) : "";

            try {
                fileKey = URLUtils.encodeUtf8(System.currentTimeMillis() + "_" + UUID.randomUUID() + mimeTypeReal);
            } catch (UnsupportedEncodingException e) {
                LogMaker.Companion.error("getFileKey", "getFileKey Exception occur");
                // The fallback key has no UUID, only the timestamp and the extension, and it is
                // not encoded.
                fileKey = System.currentTimeMillis() + mimeTypeReal;
            }
        }
        return fileKey;
    }

    // request common params
    public static Map<String, String> getCommonParams() {
        // The language is fixed to the hyphenated "zh-CN", and country comes from the app channel,
        // not the device locale.
        Map<String, String> params = new HashMap<String, String>();
        params.put("portal", BaseConstants.deviceTypeCode);
        params.put("lang", "zh-CN");
        params.put("country", BaseConstants.appChannel);
        params.put("version", URLConstants.CLIENT_VERSION);
        return params;
    }

    /**
     * Chooses language and country by URL type. Non-RN URLs get "zh-CN" and the app channel. RN
     * base URLs get the underscore form "zh_CN" and "CN". Other RN URLs follow the device locale,
     * e.g. "en_US" and "US". portal and version are the same in all three cases.
     */
    public static Map<String, String> getParamsForUrl(String url) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("portal", BaseConstants.deviceTypeCode);
        params.put("version", URLConstants.CLIENT_VERSION);
        if (!RnUtils.isRnUrl(url)) {
            params.put("lang", "zh-CN");
            params.put("country", BaseConstants.appChannel);
        } else {
            if (RnUtils.isRnBaseUrl(url)) {
                params.put("lang", "zh_CN");
                params.put("country", "CN");
            } else {
                params.put("lang", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
                params.put("country", Locale.getDefault().getCountry());
            }
        }
        return params;
    }
}
