/*
 * Builds the shopping-cart, coupon and recommendation requests. Each method follows the same
 * steps: it returns null when initContext rejects the callbacks, joins an endpoint constant with
 * the caller's query string, forces NETWORK_ONLY caching, and adds a cookie header and, when
 * given, a user-agent header. It then binds the request to the Activity or Fragment and returns
 * it. Most cookie headers come from getCookie, which merges the caller's cookie with a cartId
 * entry, while the coupon methods add a uid entry instead.
 */
package com.huawei.zhixuan.vmalldata.network.api;

import android.content.ComponentCallbacks;
import android.text.TextUtils;

import com.huawei.zhixuan.vmalldata.network.constants.RequestUrl;
import com.huawei.zhixuan.vmalldata.network.response.BaseResponse;
import com.huawei.zhixuan.vmalldata.network.response.CartCountResponse;
import com.huawei.zhixuan.vmalldata.network.response.CartInfoResponse;
import com.huawei.zhixuan.vmalldata.network.response.CouponCodeBean;
import com.huawei.zhixuan.vmalldata.network.response.CouponInfoResponse;
import com.huawei.zhixuan.vmalldata.network.response.PrdExtendsResponse;
import com.huawei.zhixuan.vmalldata.network.response.PreferentialResponse;
import com.huawei.zhixuan.vmalldata.network.response.QueryCouponBySbomResponse;
import com.huawei.zhixuan.vmalldata.network.response.RecommendProductResponse;
import com.huawei.zhixuan.vmalldata.utils.StringUtils;
import com.huawei.zhixuan.vmalldata.xutils.Request;

public class CartApi extends BaseWebApi {
    /**
     * Returns null unless the callbacks are an Activity or a Fragment, so callers must check. The
     * query is appended exactly as given, with no encoding or separator added.
     */
    public Request<BaseResponse> addCartItem(ComponentCallbacks componentCallbacks, String cookie, String cartId, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<BaseResponse> request = request(RequestUrl.QUErY_ADD_CART_ITEM + query, BaseResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        // A cookie header is always set, even when getCookie returns an empty string because both
        // inputs are empty.
        request.header("cookie", getCookie(cookie, cartId));
        // Without a user agent the method adds no user-agent header of its own.
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Same steps as addCartItem, except it also sets a cache max age of 60000L alongside
     * NETWORK_ONLY, and the response is parsed as CartInfoResponse.
     */
    public Request<CartInfoResponse> deleteCartItem(ComponentCallbacks componentCallbacks, String cookie, String cartId, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<CartInfoResponse> request = request(RequestUrl.DELETE_CARTITEM_URL + query, CartInfoResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        request.cacheMaxAge(60000L);
        request.header("cookie", getCookie(cookie, cartId));
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Same steps as selectCartItem but against the deselect endpoint, returning CartInfoResponse.
     */
    public Request<CartInfoResponse> disselectCartItem(ComponentCallbacks componentCallbacks, String cookie, String cartId, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<CartInfoResponse> request = request(RequestUrl.DISSELE_CTCARTITEM_URL + query, CartInfoResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        request.header("cookie", getCookie(cookie, cartId));
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Same steps with the count endpoint, parsing the reply as CartCountResponse.
     */
    public Request<CartCountResponse> getCartCount(ComponentCallbacks componentCallbacks, String cookie, String cartId, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<CartCountResponse> request = request(RequestUrl.GET_CART_COUNT_URL + query, CartCountResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        request.header("cookie", getCookie(cookie, cartId));
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Each non-empty part ends with a semicolon. For example, cookie "a=1" and cartId "42" give
     * "a=1;cartId=42;", an empty cookie gives "cartId=42;", and two empty inputs give "".
     */
    public String getCookie(String cookie, String cartId) {
        String result = "";
        if (!TextUtils.isEmpty(cookie)) {
            result = result + cookie + ";";
        }
        return !TextUtils.isEmpty(cartId) ? result + "cartId=" + cartId + ";" : result;
    }

    /**
     * Takes a uid instead of a cartId and builds its cookie inline, not through getCookie.
     */
    public Request<CouponCodeBean> getCoupon(ComponentCallbacks componentCallbacks, String uid, String cookie, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<CouponCodeBean> request = request(RequestUrl.GET_COUPON_URL + query, CouponCodeBean.class);
        String cookieHeader = "";
        if (!TextUtils.isEmpty(cookie)) {
            // The uid entry is prefixed with a semicolon, so cookie "a=1" and uid "7" give
            // "a=1;uid=7", while an empty cookie gives ";uid=7".
            cookieHeader = cookieHeader + cookie;
        }
        if (!TextUtils.isEmpty(uid)) {
            cookieHeader = cookieHeader + ";uid=" + uid;
        }
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        // Here the header is set even when both parts are empty.
        request.header("cookie", cookieHeader);
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Same steps as addCartItem with the guest-to-cart endpoint and a BaseResponse result.
     */
    public Request<BaseResponse> guestToCart(ComponentCallbacks componentCallbacks, String cookie, String cartId, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<BaseResponse> request = request(RequestUrl.GUEST_TO_CART_URL + query, BaseResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        request.header("cookie", getCookie(cookie, cartId));
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Builds the same uid-based cookie as getCoupon.
     */
    public Request<QueryCouponBySbomResponse> queryCouponBySboms(ComponentCallbacks componentCallbacks, String uid, String cookie, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        String url = RequestUrl.QUERY_COUPON_BY_SBOMS_URL + query;
        String cookieHeader = "";
        if (!TextUtils.isEmpty(cookie)) {
            cookieHeader = cookieHeader + cookie;
        }
        if (!TextUtils.isEmpty(uid)) {
            cookieHeader = cookieHeader + ";uid=" + uid;
        }
        Request<QueryCouponBySbomResponse> request = request(url, QueryCouponBySbomResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        // Unlike getCoupon, the cookie header is left off when it would be empty.
        if (!TextUtils.isEmpty(cookieHeader)) {
            request.header("cookie", cookieHeader);
        }
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * The parameter order differs from its siblings: query and user agent come before cookie and
     * cartId, so positional callers must match it.
     */
    public Request<CouponInfoResponse> queryCouponInfo(ComponentCallbacks componentCallbacks, String query, String userAgent, String cookie, String cartId) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<CouponInfoResponse> request = request(RequestUrl.QUERY_CART_COUPON_INFO + query, CouponInfoResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        request.header("cookie", getCookie(cookie, cartId));
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Sends no cookie header, only the optional user agent.
     */
    public Request<RecommendProductResponse> queryEptCartRecommendPrds(ComponentCallbacks componentCallbacks, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<RecommendProductResponse> request = request(RequestUrl.QUERY_EPTCART_RECOMMENDPRDS_URL + query, RecommendProductResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Sends no cookie, only the optional user agent, and parses the reply as PrdExtendsResponse.
     */
    public Request<PrdExtendsResponse> queryPrdExtends(ComponentCallbacks componentCallbacks, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<PrdExtendsResponse> request = request(RequestUrl.QUERY_PRD_EXTENDS_URL + query, PrdExtendsResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Sends no cookie, only the optional user agent, and parses the reply as PreferentialResponse.
     */
    public Request<PreferentialResponse> queryPreferential(ComponentCallbacks componentCallbacks, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<PreferentialResponse> request = request(RequestUrl.QUERY_PREFERENTIAL_URL + query, PreferentialResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Unlike queryEptCartRecommendPrds, which shares its result type, this one sends the cart
     * cookie.
     */
    public Request<RecommendProductResponse> queryRecommendProducts(ComponentCallbacks componentCallbacks, String cookie, String cartId, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<RecommendProductResponse> request = request(RequestUrl.QUERY_RECOMMEND_PRODUCTS_URL + query, RecommendProductResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        request.header("cookie", getCookie(cookie, cartId));
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Fetches the cart with the merged cookie. Like the select, update and delete methods, it
     * parses the reply as CartInfoResponse.
     */
    public Request<CartInfoResponse> requestCartInfo(ComponentCallbacks componentCallbacks, String cookie, String cartId, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<CartInfoResponse> request = request(RequestUrl.QUERY_CART_URL + query, CartInfoResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        request.header("cookie", getCookie(cookie, cartId));
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Same steps as requestCartInfo with the select endpoint.
     */
    public Request<CartInfoResponse> selectCartItem(ComponentCallbacks componentCallbacks, String cookie, String cartId, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<CartInfoResponse> request = request(RequestUrl.SELECT_CARTITEM_URL + query, CartInfoResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        request.header("cookie", getCookie(cookie, cartId));
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Same steps as requestCartInfo with the update endpoint. The changes travel only in the query
     * string.
     */
    public Request<CartInfoResponse> updateCartInfo(ComponentCallbacks componentCallbacks, String cookie, String cartId, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<CartInfoResponse> request = request(RequestUrl.UPDATE_CART_URL + query, CartInfoResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        request.header("cookie", getCookie(cookie, cartId));
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }

    /**
     * Same steps as requestCartInfo with the sub-item endpoint. The type and item details come
     * from the query string.
     */
    public Request<CartInfoResponse> updateSubItemByType(ComponentCallbacks componentCallbacks, String cookie, String cartId, String query, String userAgent) {
        if (!initContext(componentCallbacks)) {
            return null;
        }
        Request<CartInfoResponse> request = request(RequestUrl.UPDATE_SUBITEM_URL + query, CartInfoResponse.class);
        request.cacheMode(Request.CacheMode.NETWORK_ONLY);
        request.header("cookie", getCookie(cookie, cartId));
        if (!StringUtils.isEmpty(userAgent)) {
            request.header("user-agent", userAgent);
        }
        bindActivityOrFragment(request, componentCallbacks);
        return request;
    }
}
