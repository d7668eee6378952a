/*
 * Classifies request URLs as product, offline-cache or page-info calls, and keeps per-path product
 * ids and request start times for later lookup. Each check method strips the query, takes the
 * host, requires URLConstants.rootUrl to contain that host, then matches fixed endpoint substrings
 * in the path. The two static maps are filled by the set methods and read by the get methods;
 * start times are removed when read, product ids are not. Two helpers read a pageAlias out of an
 * already parsed response map and decode a JSON string into PageInfoResp with Gson.
 */
package com.jallevio.client.framework.rn;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.rn.network.PageInfoResp;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import unnamed.LogManager;
import unnamed.UriUtils;

public class RnNetworkUtils {
    private static final String TAG = "RnNetworkUtils";

    /**
     * Product id keyed by path; getPrdIdFromMap reads without removing, so an entry stays until a
     * later put for the same path replaces it.
     */
    private static Map<String, String> mSkuCodeMap = new HashMap<>();
    /**
     * Request start time in milliseconds keyed by path; getPrdBeginTimeMap removes the entry as it
     * returns it, so each recorded time is read at most once.
     */
    private static Map<String, Long> mPrdBeginTimeMap = new HashMap<>();

    /**
     * True only when the URL's host is a substring of rootUrl and its path contains the product
     * query endpoint; a null url, a malformed url or a null rootUrl all give false.
     */
    public static boolean checkPrdRequest(String url) {
        if (url == null) {
            return false;
        }

        try {
            // The url is trimmed only for parsing the path; the host is taken from the url as
            // given.
            URI mUri = UriUtils.parseUriWithoutQuery(url.trim());
            String host = UriUtils.getHostFromString(url);
            String path = mUri.getPath();

            String rootUrl = URLConstants.rootUrl;
            // contains is a substring test, so a host that appears anywhere in rootUrl passes, not
            // just an exact host match.
            if (rootUrl != null && rootUrl.contains(host)) {
                // 判断是否为商品信息接口
                if (path.contains("mcp/product/queryDisplayProductByVersion")) {
                    return true;
                }
            }
        } catch (URISyntaxException e) {
            // A URISyntaxException is only logged; control falls through to return false.
            LogManager.getInstance().logInfo(TAG, "exception URISyntaxException");
        }
        return false;
    }

    public static void setSkuCodeMap(String path, String productId) {
        // Null or empty path or product id is ignored, so the map never holds empty keys or
        // values.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(productId)) {
            return;
        }
        mSkuCodeMap.put(path, productId);
    }

    public static void setPrdBeginTimeMap(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // A second call for the same path before it is read overwrites the earlier start time.
        mPrdBeginTimeMap.put(path, System.currentTimeMillis());
    }

    public static Long getPrdBeginTimeMap(String path) {
        // Returns 0L when the path is empty or has no recorded time; for example, a time of 1000
        // set for a path is returned once, and a second call for that path gives 0.
        if (!TextUtils.isEmpty(path) && mPrdBeginTimeMap.containsKey(path)) {
            Long time = mPrdBeginTimeMap.get(path);
            mPrdBeginTimeMap.remove(path);
            return time;
        }
        return 0L;
    }

    public static String getPrdIdFromMap(String path) {
        if (TextUtils.isEmpty(path)) {
            // An empty path gives "", but a path never stored gives null from the HashMap, so
            // callers see two different misses.
            return "";
        }
        return mSkuCodeMap.get(path);
    }

    /**
     * Same host rule as checkPrdRequest, but the url is parsed without trimming and any one of
     * three list, data-source or recommend endpoints makes it true.
     */
    public static boolean checkOfflineCacheRequest(String url) {
        if (url == null) {
            return false;
        }

        try {
            URI mUri = UriUtils.parseUriWithoutQuery(url);
            String host = UriUtils.getHostFromString(url);
            String path = mUri.getPath();

            String rootUrl = URLConstants.rootUrl;
            if (rootUrl != null && rootUrl.contains(host)) {
                // 判断是否为商品列表接口
                if (path.contains("mcp/content/getProdInfoListWithPage")) {
                    return true;
                }

                // 判断是否为页面数据源接口
                if (path.contains("sg/content/realtime/getPageDataSource")) {
                    return true;
                }

                // 判断是否为推荐接口
                if (path.contains("mcp/recommend/getRecommend")) {
                    return true;
                }
            }
        } catch (URISyntaxException e) {
            LogManager.getInstance().logInfo(TAG, "checkOfflineCacheRequest exception URISyntaxException");
        }
        return false;
    }

    /**
     * True only for the page-info list endpoint on a host contained in rootUrl; null or malformed
     * urls give false.
     */
    public static boolean checkPageInfoRequest(String url) {
        if (url == null) {
            return false;
        }

        try {
            URI mUri = UriUtils.parseUriWithoutQuery(url);
            String host = UriUtils.getHostFromString(url);
            String path = mUri.getPath();

            String rootUrl = URLConstants.rootUrl;
            if (rootUrl != null && rootUrl.contains(host)) {
                // 判断是否为页面信息接口
                if (path.contains("mcp/content/getPageInfoListAsync")) {
                    return true;
                }
            }
        } catch (URISyntaxException e) {
            LogManager.getInstance().logInfo(TAG, "exception URISyntaxException");
        }
        return false;
    }

    /**
     * 获取对象中的pageAlias信息
     */
    public static String getPageAlias(Map<String, Object> stringObjectMap) {
        // Returns the "pageAlias" value only when "data" is a Map and that value is a String; for
        // example, a map whose "data" holds "pageAlias" set to "home" gives "home", while a
        // non-map "data" or a numeric alias gives null.
        String pageAlias = null;
        Map<?, ?> middleMap = null;
        //判断是否包含’data‘信息
        if (stringObjectMap.get("data") instanceof Map) {
            middleMap = (Map<?, ?>) (stringObjectMap.get("data"));
        }

        if (middleMap != null && middleMap.get("pageAlias") instanceof String) {
            pageAlias = String.valueOf(middleMap.get("pageAlias"));
        }
        return pageAlias;
    }

    /**
     * 根据接口返回的JSON串，解析成为一个相应对象
     */
    public static PageInfoResp getPageInfoResp(String content) {
        // Callers must handle null: malformed JSON is caught and logged, leaving null, and Gson
        // also returns null for null content.
        PageInfoResp PageInfoResp = null;
        try {
            PageInfoResp = new Gson().fromJson(content, PageInfoResp.class);
        } catch (JsonSyntaxException e) {
            LogManager.getInstance().logError(TAG, "JsonSyntaxException: getPageInfoResp");
        }
        return PageInfoResp;
    }
}
