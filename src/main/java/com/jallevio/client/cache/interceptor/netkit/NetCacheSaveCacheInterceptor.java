/*
 * Runs the request first and then, for GET URLs whose config selects a local cache option, stores
 * successful replies with their ETag and answers 304 replies from the stored copy. Responses are
 * returned unchanged when caching is bypassed or the option is not local.
 */
package com.jallevio.client.cache.interceptor.netkit;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.ResponseBodyProviders;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.jallevio.client.cache.CacheManager;
import com.jallevio.client.cache.CacheUtils;
import com.jallevio.client.cache.PolicyManager;
import com.jallevio.client.cache.PolicyManager.CacheConfig;

import java.io.IOException;

/**
 * 请求结果缓存拦截器
 */
public final class NetCacheSaveCacheInterceptor extends BaseNetKitCacheInterceptor {

    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The network call happens before the cache config is looked up; the response is returned
        // as-is when caching is bypassed.
        Response<ResponseBody> response = chain.proceed(request);
        CacheConfig cacheConfig = PolicyManager.getInstance().getCacheConfig(request.getUrl());
        if (shouldBypassCache(request, cacheConfig)) {
            return response;
        }
        if (PolicyManager.getInstance().isLocalCacheOption(cacheConfig)) {
            return saveResponseToCache(request, response, cacheConfig);
        }
        return response;
    }

    /**
     * 保存响应到缓存中
     *
     * @param request     当前请求
     * @param response    当前响应
     * @param cacheConfig 缓存配置
     * @return 最终返回的响应
     */
    public final Response<ResponseBody> saveResponseToCache(Request request, Response<ResponseBody> response,
            CacheConfig cacheConfig) throws IOException {
        CacheManager cacheManager = CacheManager.getInstance();
        //响应成功
        if (response.isSuccessful()) {
            // Reading the bytes consumes the body, so both branches below hand back a response
            // built around responseData instead of the original body.
            byte[] responseData = response.getBody().bytes();
            if (CacheUtils.isSuccessResponse(responseData)) {
                cacheManager.save(request.getUrl(), responseData, cacheConfig, getETag(response));
                response.close();
                return buildCachedResponse(responseData);
            } else {
                // A non-success body is not cached; it is rewrapped with its original content type
                // so the caller can still read it.
                ResponseBody responseBody = ResponseBodyProviders.create(
                        MediaType.parse(response.getBody().getContentType()), responseData);
                Response<ResponseBody> newResponse = response.createBuilder()
                        .body(responseBody).build();
                response.close();
                return newResponse;
            }
        } else if (response.getCode() == 304) {
            // For 304 the stored copy is reused; if it is not a success body, the original 304
            // response is returned without being closed.
            byte[] localData = CacheManager.getInstance().reuseContent(request.getUrl(), cacheConfig);
            if (CacheUtils.isSuccessResponse(localData)) {
                response.close();
                return buildCachedResponse(localData);
            }
        }
        return response;
    }
}
