/*
 * Reads and writes cookies for the mall domain through the CookieManagerHelper singleton, and
 * clears cookies and web storage. Every method that writes a cookie flushes afterwards. The static
 * arsCookieSet flag links setArsCookies and clearArsCookies: clearing does nothing until setting
 * has run in this process. findCookie feeds appendCookie, which builds a semicolon-joined cookie
 * string.
 */
package com.jallevio.client.framework.web;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebStorage;

import com.huawei.vmall.oas.ars.ArsSdk;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.PrivacyUtils;
import com.jallevio.client.framework.utils2.UriUtils;

public class WebCookieUtils {

    /**
     * flag for ArsCookie set
     */
    public static boolean arsCookieSet = false;

    /**
     * cookieStr is a cookie name, not a cookie string. Example: sb "a=1" and a stored "TID=x" give
     * "a=1;TID=x"; an empty buffer gets "TID=x" with no leading separator. A null buffer or a
     * missing or empty cookie leaves sb unchanged.
     */
    public static void appendCookie(StringBuffer sb, String cookieStr) {
        if (sb == null) {
            return;
        }
        String tidCookie = findCookie(cookieStr);
        if (tidCookie.isEmpty()) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(";");
        }
        sb.append(tidCookie);
    }

    /**
     * findCookie By MallDomain.
     *
     * @param findString field
     * @return cookie cookie
     */
    public static String findCookie(String findString) {
        CookieManagerHelper cookieManager = CookieManagerHelper.Kit.getInstance();
        // Only the mall domain's cookies are searched, whatever page is open.
        String cookiesString = cookieManager.getCookie(URLConstants.getMallDomain());
        if (cookiesString != null && !cookiesString.isEmpty()) {
            // Pieces are trimmed and matched by exact name, so the first entry with that name and
            // a non-empty value wins. The empty-value check compares the trimmed text.
            String[] cookies = cookiesString.split(";");
            for (String cookie : cookies) {
                String trimmed = cookie.trim();
                if (trimmed.startsWith(findString + "=")
                        && !trimmed.equals(findString + "=")) {
                    return trimmed;
                }
            }
        }
        // An empty string rather than null is returned when nothing matches, so appendCookie can
        // test isEmpty directly.
        return "";
    }

    /**
     * Collapses any host containing the mall domain to the mall domain itself, keeps other hosts,
     * and returns the input unchanged when no host can be read. Example: a host of "m." plus the
     * mall domain yields the mall domain.
     */
    public static String resolveCookieDomain(final String url) {
        String domain = url;
        String host = UriUtils.getHost(url);
        if (!TextUtils.isEmpty(host)) {
            domain = host.contains(URLConstants.getMallDomain()) ? URLConstants.getMallDomain() : host;
        }
        return domain;
    }

    /**
     * clear ars cookie
     */
    public static void clearArsCookies() {

        // Does nothing until setArsCookies has run; the flag stays true afterwards, so every later
        // call writes the four names with empty values.
        if (!arsCookieSet) {
            return;
        }
        CookieManagerHelper cookieManager = CookieManagerHelper.Kit.getInstance();
        cookieManager.setCookie(URLConstants.getMallDomain(), "arsdata=;");
        cookieManager.setCookie(URLConstants.getMallDomain(), "arsid=;");
        cookieManager.setCookie(URLConstants.getMallDomain(), "device_data=;");
        cookieManager.setCookie(URLConstants.getMallDomain(), "sdevid=;");
        cookieManager.flush();
    }

    /**
     * Set ars cookie
     *
     * @param context context for sdk invoke
     */
    public static void setArsCookies(Context context) {

        // The flag is set before the SDK calls, so a later clear runs even if they fail. Only
        // arsdata and arsid are written here; clearArsCookies also empties device_data and sdevid.
        arsCookieSet = true;
        String sdevid = ArsSdk.getSdevid(context);
        String deviceData = ArsSdk.getDeviceData(context);

        CookieManagerHelper cookieManager = CookieManagerHelper.Kit.getInstance();
        cookieManager.setCookie(URLConstants.getMallDomain(), "arsdata=" + deviceData);
        cookieManager.setCookie(URLConstants.getMallDomain(), "arsid=" + sdevid);
        cookieManager.flush();
    }

    public static void setTidCookie() {
        String tid = "";
        // Without privacy consent tid stays empty and "TID=" is written, replacing any earlier TID
        // value with an empty one.
        if (PrivacyUtils.isPrivacyAgreed()) {
            SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance());
            tid = sharedPerformanceManager.getEncryptString("TID", "");
        }
        CookieManagerHelper cookieManager = CookieManagerHelper.Kit.getInstance();
        cookieManager.setCookie(URLConstants.getMallDomain(), "TID=" + tid);
        cookieManager.flush();
    }

    /**
     * Writes the cookies set so far through to the WebView's store, so pages opened next see them.
     */
    public static void syncCookies() {
        CookieManagerHelper.Kit.getInstance().flush();
    }

    public static void clearWebStorage() {
        // Removes web storage for every origin, separately from cookies.
        WebStorage.getInstance().deleteAllData();
    }

    public static void clearCookies(Context mContext) {
        CookieManagerHelper cookieManager = CookieManagerHelper.Kit.getInstance();
        cookieManager.clearAllCookies();
    }
}
