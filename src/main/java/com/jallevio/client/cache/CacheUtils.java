/*
 * Static helpers for the cache layer: they move a request URL onto a CDN host, encode its query
 * according to the stored wise_env flag, pass byte payloads through SpDecryptUtils, and judge JSON
 * responses. buildCdnUrl calls buildQueryString, which calls isWiseEnv. The other helpers stand
 * alone, and getUrlBase supplies the base that KeyManager.normalizeUrl rebuilds keys on. Settings
 * are read from SharedPerformanceManager on every call, so a stored change applies at the next
 * call.
 */
package com.jallevio.client.cache;

import unnamed.StringCodec;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.cache.bean.BusinessResp;
import com.jallevio.client.cache.bean.CdnIndexResp;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

import unnamed.AppGlobals;
import unnamed.JsStringUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.SpDecryptUtils;
import unnamed.UriUtils;

public class CacheUtils {

    /**
     * 处理CDN请求URL
     */
    public static String buildCdnUrl(String url, String host, String category, boolean match) {
        String requestUrl = null;
        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            // 将双引号统一替换为单引号
            URI oldUri = new URI(url.replaceAll("\"", "'"));
            String scheme = oldUri.getScheme();
            String query = oldUri.getQuery();
            String targetPath = oldUri.getPath();
            StringBuilder requestUrlBuilder = new StringBuilder();
            requestUrlBuilder.append(scheme).append("://");
            String cdnDefaultValue = SharedPerformanceManager.getDefaultInstance().getEncryptString("cdn_default_value", "");
            if (!TextUtils.isEmpty(cdnDefaultValue)) {
                requestUrlBuilder.append(cdnDefaultValue);
            } else {
                requestUrlBuilder.append(host);
            }
            if (!TextUtils.isEmpty(category)) {
                requestUrlBuilder.append("/").append(category);
            }
            if (match) {
                requestUrlBuilder.append("/index");
            }
            requestUrlBuilder.append(targetPath);
            requestUrl = requestUrlBuilder.toString();
            if (!TextUtils.isEmpty(query)) {
                String encodeQuery = buildQueryString(query);
                requestUrlBuilder.append(encodeQuery);
                requestUrl = requestUrlBuilder.toString();
            }
        } catch (UnsupportedEncodingException|URISyntaxException e) {
            return null;
        }
        return requestUrl;
    }


    /**
     * Outside the wise env, both quote kinds become %22 and the whole "?query" goes through
     * StringCodec.encodeUrl. Inside it, only "?" is prefixed.
     */
    public static String buildQueryString(String query) throws UnsupportedEncodingException {
        if (!isWiseEnv()) {
            // Example outside the wise env: a="x" becomes a=%22x%22, and then all of "?a=%22x%22",
            // leading "?" included, goes through the encoder.
            query = query.replaceAll("\"", "%22").replaceAll("'", "%22");
            query = StringCodec.encodeUrl("?" + query);
        } else {
            query = "?" + query;
        }
        return query;
    }

    public static boolean isWiseEnv() {
        // Only the stored value 1 counts as true. A missing entry defaults to 0, which reads as
        // false.
        return SharedPerformanceManager.getDefaultInstance().getEncryptInt("wise_env", 0) == 1;
    }

    public static byte[] decrypt(byte[] ciphertext) {
        // Null or empty input is logged and returns null. Otherwise the bytes are read as UTF-8
        // and passed to SpDecryptUtils.decryptValue with the application context, and the returned
        // string is encoded back to UTF-8.
        if (isEmptyBytes(ciphertext)) {
            LogManager.Companion.info("CacheUtils", "decrypt null");
            return null;
        }
        return SpDecryptUtils.decryptValue(AppGlobals.getApplication(), new String(ciphertext, StandardCharsets.UTF_8), "").getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] encrypt(byte[] data) {
        // This follows the same path as decrypt but goes through SpDecryptUtils.decryptDefault.
        if (isEmptyBytes(data)) {
            LogManager.Companion.info("CacheUtils", "encrypt null");
            return null;
        }
        return SpDecryptUtils.decryptDefault(AppGlobals.getApplication(), new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * 预加载服务端响应判断
     */
    public static boolean isSuccessResponse(byte[] business) {
        // Null, empty or malformed JSON returns false, and so does JSON that Gson maps to null.
        // Otherwise any one marker is enough: code exactly "0", isSuccess() true, or info equal to
        // "success" ignoring case.
        if (business != null && business.length != 0) {
            String response = new String(business, StandardCharsets.UTF_8);
            try {
                BusinessResp code = new Gson().fromJson(response, BusinessResp.class);
                if (code == null) {
                    return false;
                }
                return "0".equals(code.getCode()) || code.isSuccess() || "success".equalsIgnoreCase(code.getInfo());
            } catch (JsonSyntaxException jsonSyntaxException) {
                return false;
            }
        }
        return false;
    }

    /**
     * CDN index文件的时间是否在当前刷新周期内
     *
     * @param response index文件内容
     * @param policy   缓存策略
     */
    public static boolean isWithinRefreshCycle(byte[] response, PolicyManager.CacheConfig policy) {
        CdnIndexResp cdnIndexResp;
        try {
            cdnIndexResp = new Gson().fromJson(new String(response, StandardCharsets.UTF_8), CdnIndexResp.class);
            if (cdnIndexResp == null) {
                return false;
            }
            LogManager.Companion.debug("CacheUtils", "time：" + cdnIndexResp.getTime());
            long currentTime = System.currentTimeMillis();
            // The index time is treated as epoch milliseconds. It must be strictly in the past and
            // younger than maxRefreshDelayCycle seconds. Example: cycle 300, time 1,000,000 and
            // now 1,200,000 give an age of 200,000, which is below 300,000, so the result is true.
            return currentTime > cdnIndexResp.getTime() && currentTime - cdnIndexResp.getTime() < 1000L * policy.getMaxRefreshDelayCycle();
        } catch (JsonSyntaxException jsonSyntaxException) {
            return false;
        }
    }

    public static String getUrlBase(String oldUrl) {
        // Joins scheme, "://", host and path from UriUtils in that order. normalizeUrl appends its
        // sorted query to this base.
        return UriUtils.getSchemeFromString(oldUrl) + "://" +
            UriUtils.getHostFromString(oldUrl) + UriUtils.getPathFromString(oldUrl);
    }

    /**
     * 判断是否为空
     */
    public static boolean isEmptyBytes(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    public static boolean isValidJson(byte[] jsonBytes) {
        return jsonBytes != null && jsonBytes.length > 0
            && JsStringUtils.isJson(new String(jsonBytes, StandardCharsets.UTF_8));
    }
}
