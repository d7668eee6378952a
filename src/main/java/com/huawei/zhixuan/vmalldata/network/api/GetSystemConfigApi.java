/*
 * Builds requests for system configuration, default search words and home-page ads. Each method
 * first checks the callbacks through initContext and returns null when they are neither an
 * Activity nor a Fragment. It then forms a URL from constants and the caller's query, forces
 * NETWORK_ONLY caching, and binds the request to that Activity or Fragment. Two methods build
 * their request through the object returned by WebApis.getAppUpDataApi() rather than this object's
 * own request manager, so that object's manager and onRequestCreated hook apply to them.
 */
package com.huawei.zhixuan.vmalldata.network.api;

import android.content.ComponentCallbacks;
import android.util.Log;

import com.google.gson.Gson;
import com.huawei.zhixuan.vmalldata.network.constants.RequestUrl;
import com.huawei.zhixuan.vmalldata.network.response.AdvertismentInfoResponse;
import com.huawei.zhixuan.vmalldata.network.response.DefaultSearchWordsResponse;
import com.huawei.zhixuan.vmalldata.network.response.SystemConfigResponse;
import com.huawei.zhixuan.vmalldata.utils.StringUtils;
import com.huawei.zhixuan.vmalldata.xutils.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetSystemConfigApi extends BaseWebApi {
    private static final String TAG = "GetSystemConfigApi";

    /**
     * Built through WebApis.getAppUpDataApi() and given no user-agent header.
     */
    public Request<DefaultSearchWordsResponse> queryDefaultSearchWords(ComponentCallbacks componentCallbacks, String query) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        String url = RequestUrl.SEARCH_HOT_WORD_URL + query;
        // cacheMode returns the same typed request, so the call can be chained before binding.
        Request<DefaultSearchWordsResponse> request = WebApis.getAppUpDataApi().request(url, DefaultSearchWordsResponse.class).cacheMode(Request.CacheMode.NETWORK_ONLY);
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * The ad keys are turned into a JSON array and URL-encoded as UTF-8 after the HOME_ADS
     * constant. For example, keys a and b become ["a","b"], which encodes to
     * %5B%22a%22%2C%22b%22%5D.
     */
    public Request<AdvertismentInfoResponse> requestHomeAds(ComponentCallbacks componentCallbacks, String[] adKeys, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        String url = null;
        try {
            url = RequestUrl.HOME_ADS_API + query + RequestUrl.HOME_ADS + URLEncoder.encode(new Gson().toJson(adKeys), "utf-8");
        } catch (UnsupportedEncodingException e) {
            // The encoding failure is only logged and not rethrown.
            Log.e(TAG, e.getMessage());
        }
        Request<AdvertismentInfoResponse> request = request(url, AdvertismentInfoResponse.class).cacheMode(Request.CacheMode.NETWORK_ONLY);
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Same URL shape as requestRootPath and requestSearchKeys: the search base, then the query,
     * then a keys suffix. Only the suffix constant differs.
     */
    public Request<SystemConfigResponse> requestProtocalVersion(ComponentCallbacks componentCallbacks, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<SystemConfigResponse> request = request(RequestUrl.SEARCH_API_URL + query + RequestUrl.SYSTEM_CONFIG_KEYS_PROTOCAL_VERSION, SystemConfigResponse.class).cacheMode(Request.CacheMode.NETWORK_ONLY);
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Built through this object's own request manager, like requestProtocalVersion.
     */
    public Request<SystemConfigResponse> requestRootPath(ComponentCallbacks componentCallbacks, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<SystemConfigResponse> request = request(RequestUrl.SEARCH_API_URL + query + RequestUrl.SYSTEM_CONFIG_KEYS_ROOT_PATH, SystemConfigResponse.class).cacheMode(Request.CacheMode.NETWORK_ONLY);
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Unlike its two siblings, it goes through WebApis.getAppUpDataApi(), so this object's request
     * manager is not used.
     */
    public Request<SystemConfigResponse> requestSearchKeys(ComponentCallbacks componentCallbacks, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        String url = RequestUrl.SEARCH_API_URL + query + RequestUrl.SYSTEM_CONFIG_KEYS_SEARCH;
        Request<SystemConfigResponse> request = WebApis.getAppUpDataApi().request(url, SystemConfigResponse.class).cacheMode(Request.CacheMode.NETWORK_ONLY);
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }
}
