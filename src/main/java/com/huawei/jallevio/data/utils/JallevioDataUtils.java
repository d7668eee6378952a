/*
 * Builds Cookie request headers from values kept encrypted in SharedPerformanceManager, plus a map
 * of fixed common headers. appendCookie adds one stored key, appendCommonCookies calls it in a
 * fixed order after two literal flags, and the getters wrap the result in a single-entry map under
 * "Cookie". getWebCookieHeader then lets WebCookieUtils add two more cookies.
 */
package com.huawei.jallevio.data.utils;

import android.content.Context;

import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.BaseConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.PrivacyUtils;
import com.jallevio.client.framework.web.WebCookieUtils;

import java.util.HashMap;
import java.util.Map;

public class JallevioDataUtils {
    /**
     * appendCookie
     *
     * @param cookie    Cookie
     * @param cookeKey  cookie名称
     */
    public static void appendCookie(StringBuffer cookie, String cookeKey) {
        if (null == cookie) {
            return;
        }
        Context context = JallevioFrameworkApplication.getInstance();
        // A key with no stored value reads as "" and is skipped entirely; a ";" goes in front only
        // when the buffer already has text.
        String cookieValue = SharedPerformanceManager.getInstance(context).getEncryptString(cookeKey, "");
        if (!cookieValue.isEmpty()) {
            if (cookie.length() > 0) {
                cookie.append(";");
            }
            cookie.append(cookeKey).append("=").append(cookieValue);
        }
    }

    /**
     * uid，euid，tid，__ukmc，cartId公共cookie
     *
     * @param cookie     Cookie
     * @param isRecordId isRecordId
     */
    public static void appendCommonCookies(StringBuffer cookie, boolean isRecordId) {
        // Unlike appendCookie, this does not check cookie for null. The two flags leave the buffer
        // non-empty, so every later cookie gets a ";" prefix, e.g.
        // "Secure=true;HttpOnly=true;uid=U;__ukmc=K;euid=E".
        cookie.append("Secure=true;");
        cookie.append("HttpOnly=true");
        appendCookie(cookie, "uid");
        // TID is only sent once the privacy agreement has been accepted.
        if(PrivacyUtils.isPrivacyAgreed()) {
            appendCookie(cookie, "TID");
        }
        appendCookie(cookie, "__ukmc");
        // false sends the stored euid only if one exists; true appends euid from BaseUtils.getEuid
        // whatever is stored.
        if (!isRecordId) {
            appendCookie(cookie, "euid");
        } else {
            String deviceId = BaseUtils.getEuid(BaseApplication.getApplication());
            if (cookie.length() > 0) {
                cookie.append(";");
            }
            cookie.append("euid").append("=").append(deviceId);
        }
        appendCookie(cookie, "cartId");
    }

    /**
     * 获取appendCookie后的header
     * @return Map
     */
    public static Map<String, String> getCookieHeader() {
        StringBuffer cookie = new StringBuffer();
        appendCommonCookies(cookie, false);
        Map<String, String> map = new HashMap<>();
        map.put("Cookie", cookie.toString());
        return map;
    }

    /**
     * Same as getCookieHeader but lets the caller choose the euid source; passing false gives the
     * same header as getCookieHeader.
     */
    public static Map<String, String> getCookieHeaderWithEuid(boolean isRecordId) {
        StringBuffer cookie = new StringBuffer();
        appendCommonCookies(cookie, isRecordId);
        Map<String, String> map = new HashMap<>();
        map.put("Cookie", cookie.toString());
        return map;
    }

    /**
     * 获取appendCookie后的header
     * @return Map
     */
    public static Map<String, String> getWebCookieHeader() {
        StringBuffer cookie = new StringBuffer();
        appendCommonCookies(cookie, false);
        WebCookieUtils.appendCookie(cookie, "arsdata");
        WebCookieUtils.appendCookie(cookie, "arsid");
        Map<String, String> map = new HashMap<>();
        map.put("Cookie", cookie.toString());
        return map;
    }

    /**
     * 公共header
     * @return Map
     */
    public static Map<String, String> getCommonHeaders() {
        // Same portal, lang, country and version values that Utils.putCommonParams adds, without
        // beCode.
        Map<String, String> map = new HashMap<>();
        map.put("portal", BaseConstants.deviceTypeCode);
        map.put("lang", "zh-CN");
        map.put("country", BaseConstants.appChannel);
        map.put("version", URLConstants.clientVersion);
        return map;
    }
}
