/*
 * Builds search-related requests: product tag photos, hot words, search history and its clearing,
 * keyword suggestions and search results. Each public method returns null if initContext rejects
 * the owner. Otherwise it builds a URL from a RequestUrl constant, the service string and any
 * encoded parameters, and sets a cache mode. It adds a cookie where the method takes one, adds a
 * user-agent header only when that is non-empty, and binds the request to the owner last. The two
 * tag photo requests and the search results request also set a one-minute cache max age from
 * CACHE_TIME.
 */
package com.huawei.zhixuan.vmalldata.network.api;

import android.content.ComponentCallbacks;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.huawei.zhixuan.vmalldata.network.constants.RequestUrl;
import com.huawei.zhixuan.vmalldata.network.response.BaseResponse;
import com.huawei.zhixuan.vmalldata.network.response.HotWordResponse;
import com.huawei.zhixuan.vmalldata.network.response.QueryDIYTagPhotoResp;
import com.huawei.zhixuan.vmalldata.network.response.SearchHistoryResponse;
import com.huawei.zhixuan.vmalldata.network.response.SearchLinkWordResponse;
import com.huawei.zhixuan.vmalldata.network.response.SearchResultResponse;
import com.huawei.zhixuan.vmalldata.network.response.TagPhotoResponse;
import com.huawei.zhixuan.vmalldata.utils.StringUtils;
import com.huawei.zhixuan.vmalldata.xutils.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * SearchApi是搜索功能用到的请求的API类，其他发送的请求方法都通过requestxxx来开头的（例如：requestSearchLinkWord相关接口操作）。
 */
public class SearchApi extends BaseWebApi {
    /**
     * 缓存时间.
     */
    public static final long CACHE_TIME = 1 * 60 * 1000L;

    private static final String TAG = "SearchApi";

    /**
     * Map转String.
     *
     * @param url url.
     * @return String.
     */
    private String addMapUrl(ArrayMap<String, String> url) {
        // Turns the map into a query suffix, with a leading & per entry, in the map's iteration
        // order. For example, {page=1, sort=2} gives "&page=1&sort=2", and an empty map gives an
        // empty string. Keys and values are appended as given, so they must already be URL-safe.
        StringBuilder urlStr = new StringBuilder();
        for (Map.Entry entry : url.entrySet()) {
            urlStr.append("&" + entry.getKey() + "=" + entry.getValue());
        }
        return urlStr.toString();
    }

    /**
     * requestDIYTagPhone.
     *
     * @param owner           请求发起的实例。
     * @param id              Id。
     * @param service         服务器地址。
     * @param useragent       终端。
     * @return 标签图数据.
     */
    public Request<QueryDIYTagPhotoResp> requestDIYTagPhone(
        ComponentCallbacks owner, List<String> id, String service, String useragent) {
        if (!initContext(owner)) {
            return null;
        }
        // If encoding throws, ids stays empty, leaving productIDs= with no value.
        String ids = "";
        try {
            // The id list is sent as one URL-encoded JSON array string. For example, ["A","B"]
            // becomes %5B%22A%22%2C%22B%22%5D.
            ids = URLEncoder.encode((new Gson()).toJson(id), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The exception is only logged; the method carries on and still builds the request.
            Log.e(TAG, e.getMessage());
        }
        Request<QueryDIYTagPhotoResp> request = request(
            RequestUrl.HOME_DIY_TAG_PHOTO_API + service + "&productIDs=" + ids,
            QueryDIYTagPhotoResp.class);
        // Uses CACHE_THEN_NETWORK with a one-minute max age. requestTagPhone repeats this setup
        // against a different URL constant.
        request.cacheMode(Request.CacheMode.CACHE_THEN_NETWORK);
        request.cacheMaxAge(CACHE_TIME);

        // 设置UA
        if (!StringUtils.isEmpty(useragent)) {
            request.header("user-agent", useragent);
        }
        bindActivityOrFragment(request, owner);
        return request;
    }

    /**
     * requestHotWordInfo.
     *
     * @param owner           请求发起的实例。
     * @param service         服务器地址。
     * @param useragent       终端。
     * @return 热词内容。
     */
    public Request<HotWordResponse> requestHotWordInfo(
        ComponentCallbacks owner, String service, String useragent) {
        if (!initContext(owner)) {
            return null;
        }
        Request<HotWordResponse> request =
            request(RequestUrl.HOT_WORD_URL + service, HotWordResponse.class);
        // Hot words take no cookie and are fetched network-only.
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);

        // 设置UA
        if (!StringUtils.isEmpty(useragent)) {
            request.header("user-agent", useragent);
        }
        bindActivityOrFragment(request, owner);
        return request;
    }

    /**
     * requestSearchClearHistory.
     *
     * @param owner           请求发起的实例。
     * @param tag             Cookie。
     * @param service         服务器地址。
     * @param useragent       终端。
     * @return 清除搜索历史的提示。
     */
    public Request<BaseResponse> requestSearchClearHistory(
        ComponentCallbacks owner, String tag, String service, String useragent) {
        if (!initContext(owner)) {
            return null;
        }
        Request<BaseResponse> request =
            request(RequestUrl.SEARCH_CLEAR_HISTORY_URL + service, BaseResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        // Clearing history is tied to the user through this cookie, which is set even when tag is
        // empty.
        request.header("cookie", tag);

        // 设置UA
        if (!StringUtils.isEmpty(useragent)) {
            request.header("user-agent", useragent);
        }
        bindActivityOrFragment(request, owner);
        return request;
    }

    /**
     * requestSearchHistory.
     *
     * @param owner           请求发起的实例。
     * @param tag             Cookie。
     * @param service         服务器地址。
     * @param useragent       终端。
     * @return 搜索的历史记录。
     */
    public Request<SearchHistoryResponse> requestSearchHistory(
        ComponentCallbacks owner, String tag, String service, String useragent) {
        if (!initContext(owner)) {
            return null;
        }
        Request<SearchHistoryResponse> request =
            request(RequestUrl.SEARCH_HISTORY_URL + service, SearchHistoryResponse.class);
        // History, like clearing it, is network-only and carries the cookie from tag.
        request.cacheMode(Request.CacheMode.NETWORK_ONLY).header("cookie", tag);

        // 设置UA
        if (!StringUtils.isEmpty(useragent)) {
            request.header("user-agent", useragent);
        }
        bindActivityOrFragment(request, owner);
        return request;
    }

    /**
     * requestSearchLinkWord.
     *
     * @param owner           请求发起的实例。
     * @param param           参数。
     * @param service         服务器地址。
     * @param useragent       终端。
     * @return 输入搜索内容的关键字联想。
     */
    public Request<SearchLinkWordResponse> requestSearchLinkWord(
        ComponentCallbacks owner, String param, String service, String useragent) {
        if (!initContext(owner)) {
            return null;
        }
        // The keyword is encoded before being appended as the last URL parameter, after the fixed
        // isHighlight=true. For example, "a b" becomes "a+b". If encoding throws, the raw keyword
        // is used.
        try {
            param = URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
        }
        Request<SearchLinkWordResponse> request =
            request(RequestUrl.SEARCH_LINK_WORD + service + "&isHighlight=true&keyword=" + param,
                SearchLinkWordResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);

        // 设置UA
        if (!StringUtils.isEmpty(useragent)) {
            request.header("user-agent", useragent);
        }
        bindActivityOrFragment(request, owner);
        return request;
    }

    /**
     * requestSearchResult.
     *
     * @param owner           请求发起的实例。
     * @param dataMap         参数。
     * @param cookie          Cookie。
     * @param service         服务器地址。
     * @param useragent       终端。
     * @param lastUsedTime    最后使用的时间。
     * @return 搜索结果内容。
     */
    public Request<SearchResultResponse> requestSearchResult(
        ComponentCallbacks owner, ArrayMap<String, String> dataMap, String cookie, String service,
        String useragent, long lastUsedTime) {
        if (!initContext(owner)) {
            return null;
        }

        // dataMap supplies every search parameter through addMapUrl, appended after the service
        // string.
        Request<SearchResultResponse> request = request(
            RequestUrl.SEARCH_RESULT_QUERY + service + addMapUrl(dataMap),
            SearchResultResponse.class);
        // The mode depends on how long ago lastUsedTime was: under CACHE_TIME selects
        // NETWORK_ONLY, otherwise CACHE_ELSE_NETWORK. For example, 30000 ms ago gives 30000 <
        // 60000, so NETWORK_ONLY. A lastUsedTime of 0 gives a difference far above 60000, so
        // CACHE_ELSE_NETWORK. A lastUsedTime in the future makes the difference negative, which
        // also picks NETWORK_ONLY.
        Request.CacheMode model = (System.currentTimeMillis() - lastUsedTime) < CACHE_TIME
            ? Request.CacheMode.NETWORK_ONLY
            : Request.CacheMode.CACHE_ELSE_NETWORK;
        request.cacheMode(model);
        // The max age applies in either mode and equals the same one-minute window used for the
        // choice above.
        request.cacheMaxAge(CACHE_TIME);
        request.header("cookie", cookie);

        // 设置UA
        if (!StringUtils.isEmpty(useragent)) {
            request.header("user-agent", useragent);
        }
        bindActivityOrFragment(request, owner);
        return request;
    }

    /**
     * requestTagPhone.
     *
     * @param owner           请求发起的实例。
     * @param id              Id。
     * @param service         服务器地址。
     * @param useragent       终端。
     * @return 标签图数据。
     */
    public Request<TagPhotoResponse> requestTagPhone(
        ComponentCallbacks owner, List<String> id, String service, String useragent) {
        if (!initContext(owner)) {
            return null;
        }
        // Same encoding as requestDIYTagPhone: the ids become one URL-encoded JSON array, left
        // empty if encoding throws.
        String ids = "";
        try {
            ids = URLEncoder.encode((new Gson()).toJson(id), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
        }
        Request<TagPhotoResponse> request =
            request(RequestUrl.HOME_TAG_PHOTO_API + service + "&productIDs=" + ids,
                TagPhotoResponse.class);
        request.cacheMode(Request.CacheMode.CACHE_THEN_NETWORK);
        request.cacheMaxAge(CACHE_TIME);

        // 设置UA
        if (!StringUtils.isEmpty(useragent)) {
            request.header("user-agent", useragent);
        }
        bindActivityOrFragment(request, owner);
        return request;
    }
}
