/*
 * Shared base for the NetKit cache interceptors: it decides whether a request should skip caching,
 * wraps cached bytes in a synthetic 200 response, and reads the ETag from a response. Subclasses
 * call shouldBypassCache before any cache work and use the other two helpers to serve or store
 * cached data.
 */
package com.jallevio.client.cache.interceptor.netkit;

import com.huawei.hms.framework.network.restclient.proxy.new2old.ResponseImp;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.ResponseBodyProviders;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.cache.KeyManager;
import com.jallevio.client.cache.PolicyManager;
import com.jallevio.client.cache.PolicyManager.CacheConfig;

import java.util.List;
import java.util.Map;

/**
 * 自定义拦截器基类
 */
public abstract class BaseNetKitCacheInterceptor extends Interceptor {
    /**
     * 缓存跳过逻辑
     *
     * @param request     当前请求
     * @param cacheConfig 对比的缓存配置
     * @return 是否需要跳过缓存
     */
    public boolean shouldBypassCache(Request request, CacheConfig cacheConfig) {
        // 跳过缓存的条件：
        if (cacheConfig == null) {
            return true;
        }
        // Only GET requests are cached; the method name is compared case-insensitively, so "get"
        // also passes.
        if (!"GET".equalsIgnoreCase(request.getMethod())) {
            return true;
        }
        // A global switch from PolicyManager turns caching off for every URL, whatever the per-URL
        // config says.
        if (!PolicyManager.getInstance().isAppCacheEnabled()) {
            return true;
        }
        return isNotCacheableForUrl(request, cacheConfig);
    }

    /**
     * Returns true when the config does not apply to the current app version or its URL does not
     * match the request URL; cacheConfig must be non-null.
     */
    public static boolean isNotCacheableForUrl(Request request, CacheConfig cacheConfig) {
        return !PolicyManager.getInstance().isVersionApplicable(cacheConfig)
                || !KeyManager.getInstance().isUrlMatch(cacheConfig.getUrl(), request.getUrl());
    }

    /**
     * 构建成功缓存的响应
     *
     * @param cacheBytes 缓存数据
     * @return Response对象
     */
    public Response<ResponseBody> buildCachedResponse(byte[] cacheBytes) {
        // Cached content is labelled as JSON here, whatever type the original response carried,
        // and the response is built as 200 "OK".
        ResponseBody responseBody = ResponseBodyProviders.create(MediaType.parse(MINEType.MIME_TYPE_JSON.toString()),
                cacheBytes);
        return new ResponseImp.Builder<ResponseBody>()
                .code(200).message("OK")
                .body(responseBody).build();
    }

    /**
     * 从响应中获取etag字段
     *
     * @param response 响应
     * @return etag字段值
     */
    public String getETag(Response<ResponseBody> response) {
        Map<String, List<String>> headers = response.getHeaders();
        if (headers != null) {
            List<String> etagList = headers.get("ETag");
            // Only the first value under the key "ETag" is used; a null header map, a missing key
            // or an empty list yields null.
            if (etagList != null && etagList.size() > 0) {
                return etagList.get(0);
            }
        }
        return null;
    }
}
