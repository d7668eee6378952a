/*
 * Serves GET requests from local storage or a CDN copy according to the per-URL cache option, and
 * falls back to the original request when cached data is missing or unusable. intercept screens
 * the request, then sends LOCAL to getFromLocal, CDN to getFromCdn and LOCAL_CDN to
 * getFromLocalCdn, which tries local bytes before the CDN. The CDN path checks one URL for length
 * and freshness, fetches another, and turns a usable success or 304 into a synthetic 200 response.
 * CacheManager and StatisticManager singletons hold stored content, ETags and hit counts.
 */
package com.jallevio.client.cache.interceptor.netkit;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.jallevio.network.INetConfig;
import com.jallevio.client.cache.CacheManager;
import com.jallevio.client.cache.CacheUtils;
import com.jallevio.client.cache.KeyManager;
import com.jallevio.client.cache.PolicyManager;
import com.jallevio.client.cache.PolicyManager.CacheConfig;
import com.jallevio.client.cache.StatisticManager;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * get方法请求拦截器（用于查缓存、获取CDN数据、etag机制、返回结果）
 */
public final class NetCacheGetCacheInterceptor extends BaseNetKitCacheInterceptor {
    private static final String TAG = "NetCacheGetInterceptor";

    @Override
    public Response<ResponseBody> intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        CacheConfig cacheConfig = PolicyManager.getInstance().getCacheConfig(request.getUrl());

        if (shouldBypassCache(request, cacheConfig)) {
            return chain.proceed(request);
        }

        // Caching also needs a per-request opt-in: the request tag must be an INetConfig with
        // caching enabled, otherwise the request goes straight through.
        INetConfig netConfig = request.getTag() instanceof INetConfig ? (INetConfig) request.getTag() : null;
        if (netConfig == null || !netConfig.isCacheEnabled()) {
            return chain.proceed(request);
        }

        if (cacheConfig != null) {
            StatisticManager.getInstance().recordVisit(cacheConfig);
        }

        // cacheConfig cannot be null here because shouldBypassCache returns true for a null
        // config; an option value other than the three below is passed through unchanged.
        if (cacheConfig.getCacheOption() == CacheConfig.CacheOption.LOCAL.getValue()) {
            return getFromLocal(chain, request, cacheConfig);
        } else if (cacheConfig.getCacheOption() == CacheConfig.CacheOption.CDN.getValue()) {
            return getFromCdn(chain, request, cacheConfig);
        } else if (cacheConfig.getCacheOption() == CacheConfig.CacheOption.LOCAL_CDN.getValue()) {
            return getFromLocalCdn(chain, request, cacheConfig);
        } else {
            return chain.proceed(request);
        }
    }

    /**
     * 从本地缓存获取响应
     *
     * @param chain       interceptor链
     * @param request     当前请求
     * @param cacheConfig 缓存配置
     */
    public final Response<ResponseBody> getFromLocal(Chain chain, Request request, CacheConfig cacheConfig)
            throws IOException {
        // With forceSync the stored copy is not read, and the network request carries any stored
        // ETag, so a 304 reply is returned to the caller as-is.
        if (cacheConfig.isForceSync()) {
            return getFromNetwork(chain, request, cacheConfig);
        } else {
            byte[] localData = CacheManager.getInstance().getContent(request.getUrl(), cacheConfig);
            // Content that fails the JSON check is not served; the request goes to the network
            // instead.
            if (!CacheUtils.isValidJson(localData)) {
                return getFromNetwork(chain, request, cacheConfig);
            }
            StatisticManager.getInstance().recordLocalMatch(cacheConfig);
            return buildCachedResponse(localData);
        }
    }

    /**
     * 从CDN接口获取响应
     *
     * @param chain       interceptor链
     * @param request     当前请求
     * @param cacheConfig 缓存配置
     */
    public final Response<ResponseBody> getFromCdn(Chain chain, Request request, CacheConfig cacheConfig)
            throws IOException {
        String version = PolicyManager.getInstance().getCdnEnv();
        if (TextUtils.isEmpty(cacheConfig.getCdnDomain()) || version == null) {
            // cdn接口参数缺失则进行原始请求
            return chain.proceed(request);
        }
        // Two CDN URLs are built from the normalized URL: the one built with true is only checked
        // for length and freshness, and the one built with false is the one actually fetched.
        String cdnUrl = KeyManager.getInstance().normalizeUrl(request.getUrl());
        if (isUrlTooLongOrStale(chain, request, cacheConfig,
                CacheUtils.buildCdnUrl(cdnUrl, cacheConfig.getCdnDomain(), version, true))) {
            return chain.proceed(request);
        }
        String cdnPath = CacheUtils.buildCdnUrl(cdnUrl, cacheConfig.getCdnDomain(), version, false);
        if (isUrlTooLong(cdnPath)) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().url(cdnPath);
        // getFromCdn is reached only under CDN or LOCAL_CDN, so If-None-Match is added here only
        // for LOCAL_CDN.
        addETagHeader(request, cacheConfig, builder);
        Response<ResponseBody> response = chain.proceed(builder.build());
        if (response == null) {
            return chain.proceed(request);
        }
        if (response.isSuccessful()) {
            // The body is read fully before the check; a body that fails isSuccessResponse falls
            // through to close the response and replay the original request.
            byte[] responseData = response.getBody().bytes();
            if (CacheUtils.isSuccessResponse(responseData)) {
                StatisticManager.getInstance().recordCdnMatch(cacheConfig);
                // cacheResponse keeps the bytes and ETag only under LOCAL_CDN; under plain CDN the
                // data is served but not stored.
                cacheResponse(request, cacheConfig, responseData, getETag(response));
                response.close();
                return buildCachedResponse(responseData);
            }
        } else if (response.getCode() == 304) {
            // On 304 the stored copy comes from reuseContent; if it is not a success body the
            // original request is replayed.
            byte[] localData = CacheManager.getInstance().reuseContent(request.getUrl(), cacheConfig);
            if (CacheUtils.isSuccessResponse(localData)) {
                response.close();
                return buildCachedResponse(localData);
            }
        }
        response.close();
        return chain.proceed(request);

    }

    /**
     * 从本地缓存接口获取响应，若无缓存则从CDN获取响应
     *
     * @param chain       interceptor链
     * @param request     当前请求
     * @param cacheConfig 缓存配置
     */
    public final Response<ResponseBody> getFromLocalCdn(Chain chain, Request request, CacheConfig cacheConfig)
            throws IOException {
        // Same shape as getFromLocal, but forceSync and unusable local data go to the CDN rather
        // than the origin.
        if (cacheConfig.isForceSync()) {
            return getFromCdn(chain, request, cacheConfig);
        } else {
            byte[] localData = CacheManager.getInstance().getContent(request.getUrl(), cacheConfig);
            if (!CacheUtils.isValidJson(localData)) {
                return getFromCdn(chain, request, cacheConfig);
            }
            StatisticManager.getInstance().recordLocalMatch(cacheConfig);
            return buildCachedResponse(localData);
        }
    }

    /**
     * 添加etag请求头
     *
     * @param request     当前请求
     * @param cacheConfig 缓存配置
     * @param builder     构造器
     */
    public final void addETagHeader(Request request, CacheConfig cacheConfig, Request.Builder builder) {
        // Requests under the CDN option never carry If-None-Match; LOCAL and LOCAL_CDN send the
        // stored ETag when it is non-empty.
        if (cacheConfig.getCacheOption() == CacheConfig.CacheOption.CDN.getValue()) {
            return;
        }
        String eTagValue = CacheManager.getInstance().getETag(request.getUrl(), cacheConfig);
        if (!TextUtils.isEmpty(eTagValue)) {
            builder.addHeader("If-None-Match", eTagValue);
        }
    }

    public final void cacheResponse(Request request, CacheConfig cacheConfig, byte[] cacheBytes, String eTagValue) {
        if (cacheConfig.getCacheOption() == CacheConfig.CacheOption.LOCAL_CDN.getValue()) {
            CacheManager.getInstance().save(request.getUrl(), cacheBytes, cacheConfig, eTagValue);
        }
    }

    /**
     * 从网络获取响应
     *
     * @param chain       interceptor链
     * @param request     当前请求
     * @param cacheConfig 缓存配置
     */
    public final Response<ResponseBody> getFromNetwork(Chain chain, Request request, CacheConfig cacheConfig)
            throws IOException {
        Request.Builder builder = request.newBuilder().url(request.getUrl());
        addETagHeader(request, cacheConfig, builder);
        return chain.proceed(builder.build());
    }

    /**
     * Returns true when the caller should give up on the CDN and replay the original request: an
     * empty or over-length URL, a failed probe, an IOException, or data outside the refresh cycle.
     */
    public final boolean isUrlTooLongOrStale(Chain chain, Request request, CacheConfig cacheConfig, String cdnUrl) {
        if (TextUtils.isEmpty(cdnUrl)) {
            return true;
        }
        if (isUrlTooLong(cdnUrl)) {
            return true;
        }
        // A non-positive maxRefreshDelayCycle turns the freshness probe off, so no extra request
        // is made and the URL counts as usable.
        if (cacheConfig.getMaxRefreshDelayCycle() <= 0) {
            return false;
        }
        try {
            Response<ResponseBody> response = chain.proceed(request.newBuilder().url(cdnUrl).build());
            if (response == null || !response.isSuccessful()) {
                if (response != null) {
                    response.close();
                }
                return true;
            }
            byte[] responseData;
            // The body is read inside try/finally so the probe response is closed even when
            // reading throws.
            try {
                responseData = response.getBody().bytes();
            } finally {
                response.close();
            }
            // isWithinRefreshCycle judges the probe body against cacheConfig; outside the cycle
            // the CDN copy counts as stale.
            return !CacheUtils.isWithinRefreshCycle(responseData, cacheConfig);
        } catch (IOException e) {
            return true;
        }
    }

    public final boolean isUrlTooLong(String cdnUrl) {
        // The limit is read from PolicyManager on each call; a null URL is never treated as too
        // long, and an exceeded limit is logged.
        long maxLength = PolicyManager.getInstance().getCdnUrlMaxLength();
        if (cdnUrl != null && cdnUrl.length() > maxLength) {
            LogMaker.Companion.info(TAG, "cdn length exceed urlMaxLength = " + maxLength);
            return true;
        }
        return false;
    }
}
