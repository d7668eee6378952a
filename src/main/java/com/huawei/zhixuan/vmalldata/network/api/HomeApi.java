/*
 * Builds requests for home-page data: server time, top navigation entries, region info, the open
 * test list, the rolling menu and seckill info. Every method follows the same steps. It returns
 * null when initContext rejects the owner. Otherwise it builds a typed request whose URL is a
 * RequestUrl constant followed directly by the service string, and picks a cache mode. The three
 * methods that take a user-agent add that header only when it is non-empty. Each method then binds
 * the request to the owner and hands it back to the caller.
 */
package com.huawei.zhixuan.vmalldata.network.api;

import android.content.ComponentCallbacks;

import com.huawei.zhixuan.vmalldata.network.constants.RequestUrl;
import com.huawei.zhixuan.vmalldata.network.response.HNavigationResponse;
import com.huawei.zhixuan.vmalldata.network.response.HomeRegionInfoResponse;
import com.huawei.zhixuan.vmalldata.network.response.NTPTimeResponse;
import com.huawei.zhixuan.vmalldata.network.response.OpenTestInfoListResp;
import com.huawei.zhixuan.vmalldata.network.response.RollingMenuResponse;
import com.huawei.zhixuan.vmalldata.network.response.SeckillResponse;
import com.huawei.zhixuan.vmalldata.utils.StringUtils;
import com.huawei.zhixuan.vmalldata.xutils.Request;

/**
 * HomeApi是首页的相关接口操作类，其发送的请求方法都通过requestxxx来开头的（例如：requestOpenTestInfoList相关接口操作）。
 */
public class HomeApi extends BaseWebApi {
    private static final String TAG = "HomeApi";

    /**
     * 获取首页NTP时间.
     *
     * @param owner           请求发起的ComponentCallbacks类型的实例.
     * @param service         服务器地址.
     * @param userAgent       终端.
     */
    public Request<NTPTimeResponse> getNTPTime(
        ComponentCallbacks owner, String service, String userAgent) {
        // initContext must succeed before a request is built. A null return is this method's only
        // failure signal, so every caller has to null-check the result.
        if (!initContext(owner)) {
            return null;
        }
        // The service value is concatenated verbatim after the URL constant. Any separator or
        // query prefix it needs must already be part of it or of the constant.
        Request<NTPTimeResponse> request =
            request(RequestUrl.GET_NTP_TIME_URL + service, NTPTimeResponse.class);
        // The time lookup uses NETWORK_ONLY. The navigation, open test and rolling menu requests
        // use NETWORK_ELSE_CACHE instead.
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);

        // 设置UA
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        // Binding is the last step, after the URL, cache mode and headers are set, and the
        // configured request is then returned.
        bindActivityOrFragment(request, owner);
        return request;
    }

    /**
     * 获取首页顶部入口.
     *
     * @param owner           请求发起的ComponentCallbacks类型的实例.
     * @param service         服务器地址.
     */
    public Request<HNavigationResponse> requestHomeNavigationInfo(
        ComponentCallbacks owner, String service) {
        if (!initContext(owner)) {
            return null;
        }
        Request<HNavigationResponse> request =
            request(RequestUrl.QUERY_HOME_NAVIGATION_INFO + service, HNavigationResponse.class);
        // Unlike the time and region lookups, the navigation entries use NETWORK_ELSE_CACHE.
        request.cacheMode(Request.CacheMode.NETWORK_ELSE_CACHE);
        bindActivityOrFragment(request, owner);
        return request;
    }

    /**
     * queryHomeRegionInfo.
     *
     * @param owner           请求发起的实例。
     * @param service         服务器地址。
     * @param useragent       终端。
     * @return 活动内容。
     */
    public Request<HomeRegionInfoResponse> requestHomeRegionInfo(
        ComponentCallbacks owner, String service, String useragent) {
        if (!initContext(owner)) {
            return null;
        }
        Request<HomeRegionInfoResponse> request =
            request(RequestUrl.HOME_REGION_API + service, HomeRegionInfoResponse.class);
        // Region info has the same shape as the NTP request: network-only mode plus an optional
        // user-agent header.
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);

        // 设置UA
        if (!StringUtils.isEmpty(useragent)) {
            request.header("user-agent", useragent);
        }
        bindActivityOrFragment(request, owner);
        return request;
    }

    /**
     * 获取公测清单.
     *
     * @param owner           请求发起的ComponentCallbacks类型的实例.
     * @param service         服务器地址.
     * @return OpenTestInfoListResp return 为公测信息列表类
     */
    public Request<OpenTestInfoListResp> requestOpenTestInfoList(
        ComponentCallbacks owner, String service) {
        if (!initContext(owner)) {
            return null;
        }
        Request<OpenTestInfoListResp> request =
            request(RequestUrl.QUERY_OPEN_TEST_INFO_LIST + service, OpenTestInfoListResp.class);
        // Same pattern as navigation: NETWORK_ELSE_CACHE, and with no user-agent parameter no
        // header is added.
        request.cacheMode(Request.CacheMode.NETWORK_ELSE_CACHE);
        bindActivityOrFragment(request, owner);
        return request;
    }

    /**
     * 请求滚动菜单数据接口.
     *
     * @param owner           请求发起的ComponentCallbacks类型的实例.
     * @param service         服务器地址.
     * @return RollingMenuResponse return 滚动菜单数据.
     */
    public Request<RollingMenuResponse> requestRollingMenuData(
        ComponentCallbacks owner, String service) {
        if (!initContext(owner)) {
            return null;
        }
        Request<RollingMenuResponse> request =
            request(RequestUrl.QUERY_ROLLING_MENU_INFO + service, RollingMenuResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ELSE_CACHE);
        bindActivityOrFragment(request, owner);
        return request;
    }

    /**
     * querySeckillInfo.
     *
     * @param owner           请求发起的实例.
     * @param service         服务器地址.
     * @param useragent       终端.
     * @return 活动内容.
     */
    public Request<SeckillResponse> requestSeckillInfo(
        ComponentCallbacks owner, String service, String useragent) {
        if (!initContext(owner)) {
            return null;
        }
        Request<SeckillResponse> request =
            request(RequestUrl.HOME_SEC_KILL_API + service, SeckillResponse.class);
        // Seckill info uses NETWORK_ONLY, like the region and time lookups.
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);

        // 设置UA
        if (!StringUtils.isEmpty(useragent)) {
            request.header("user-agent", useragent);
        }
        bindActivityOrFragment(request, owner);
        return request;
    }
}
