/*
 * Builds requests for two per-user counts: orders awaiting a comment, and orders. Both are sent
 * with a cookie header and network-only caching. Each method returns null when initContext rejects
 * the owner. Otherwise it adds the cookie unconditionally, adds a user-agent only when it is
 * non-empty, then binds the request to the owner.
 */
package com.huawei.zhixuan.vmalldata.network.api;

import android.content.ComponentCallbacks;

import com.huawei.zhixuan.vmalldata.network.constants.RequestUrl;
import com.huawei.zhixuan.vmalldata.network.response.CommentCountResponse;
import com.huawei.zhixuan.vmalldata.network.response.OrderNumberResponse;
import com.huawei.zhixuan.vmalldata.utils.StringUtils;
import com.huawei.zhixuan.vmalldata.xutils.Request;

/**
 * OrderNumberApi是订单数量及待评价数量查询的请求类。
 */
public class OrderNumberApi extends BaseWebApi {
    /**
     * requestCommentNumber.
     *
     * @param owner           请求发起的实例。
     * @param cookie          Cookie。
     * @param userAgent       终端。
     * @return 评论数目。
     */
    public Request<CommentCountResponse> requestCommentNumber(
        ComponentCallbacks owner, String cookie, String userAgent) {
        if (!initContext(owner)) {
            return null;
        }
        // No service string is appended here. The URL is the constant plus fixed tab and dateType
        // query parameters.
        Request<CommentCountResponse> request = request(
            RequestUrl.COMMENT_COUNT_URL + "&tab=nocomment&dateType=1", CommentCountResponse.class);
        // The cookie is set even when it is empty or null, unlike the user-agent, which is
        // guarded.
        request
            .cacheMode(Request.CacheMode.NETWORK_ONLY)
            .header("cookie", cookie);

        // 设置UA
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, owner);
        return request;
    }

    /**
     * requestOrderNumber.
     *
     * @param owner           请求发起的实例。
     * @param tag             Cookie。
     * @param service         服务器地址。
     * @param userAgent       终端。
     * @return 订单数目。
     */
    public Request<OrderNumberResponse> requestOrderNumber(
        ComponentCallbacks owner, String tag, String service, String userAgent) {
        if (!initContext(owner)) {
            return null;
        }
        // Here the service string sits between the constant and a fixed type=0 parameter. The tag
        // argument is what goes into the cookie header.
        Request<OrderNumberResponse> request =
            request(RequestUrl.ORDER_NUMBER_API + service + "&type=0", OrderNumberResponse.class);
        request
            .cacheMode(Request.CacheMode.NETWORK_ONLY)
            .header("cookie", tag);

        // 设置UA
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, owner);
        return request;
    }
}
