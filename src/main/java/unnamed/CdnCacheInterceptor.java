/*
 * Serves cacheable requests from a local store, a CDN mirror or the origin, depending on the cache
 * option of the per-URL config from PolicyManager. intercept picks a path only when the request
 * tag is a FeatureFlags whose isBusy() is true. fetchLocal and fetchLocalOrCdn try stored JSON
 * first, while interceptWithCdn first probes a check URL through shouldFallBack and then fetches
 * the CDN copy. Each path falls back to proceeding with the original request. Stored bodies carry
 * an ETag that addConditionalHeader sends as If-None-Match, and only LOCAL_CDN saves CDN bodies
 * locally.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.jallevio.client.cache.CacheManager;
import com.jallevio.client.cache.CacheUtils;
import com.jallevio.client.cache.KeyManager;
import com.jallevio.client.cache.PolicyManager;
import com.jallevio.client.cache.StatisticManager;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.jetbrains.annotations.NotNull;

public final class CdnCacheInterceptor extends CacheInterceptor {
    @Override
    public Response<ResponseBody> intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        PolicyManager.CacheConfig cacheConfig = PolicyManager.getInstance().getCacheConfig(request.getUrl());
        // shouldSkipCache is consulted before the tag, so a skipped request is passed on untouched
        // and no visit is recorded.
        if (shouldSkipCache(request, cacheConfig)) {
            return chain.proceed(request);
        }
        // Any tag that is not a FeatureFlags is treated like an absent one, and the request goes
        // straight on.
        FeatureFlags tag = request.getTag() instanceof FeatureFlags ? (FeatureFlags) request.getTag() : null;
        if (tag != null && tag.isBusy()) {
            // cacheConfig不为空时需要记录到访
            if (cacheConfig != null) {
                StatisticManager.getInstance().recordVisit(cacheConfig);
            }
            // An option matching none of LOCAL, CDN or LOCAL_CDN falls out of this chain to the
            // plain proceed below.
            if (cacheConfig.getCacheOption() == PolicyManager.CacheConfig.CacheOption.LOCAL.getValue()) {
                return fetchLocal(chain, request, cacheConfig);
            } else if (cacheConfig.getCacheOption() == PolicyManager.CacheConfig.CacheOption.CDN.getValue()) {
                return interceptWithCdn(chain, request, cacheConfig);
            } else if (cacheConfig.getCacheOption() == PolicyManager.CacheConfig.CacheOption.LOCAL_CDN.getValue()) {
                return fetchLocalOrCdn(chain, request, cacheConfig);
            }
        }
        return chain.proceed(request);
    }

    /**
     * Force-sync configs and missing or non-JSON stored data both go to the origin. Only valid
     * stored JSON is answered without touching the network, and only that case counts as a local
     * match.
     */
    public final Response<ResponseBody> fetchLocal(Interceptor.Chain chain, Request request,
                                                   PolicyManager.CacheConfig config) throws IOException {
        if (config.isForceSync()) { // 强制实时请求的URL正常访问并不存储数据
            return fetchOrigin(chain, request, config);
        }

        byte[] localData = CacheManager.getInstance().getContent(request.getUrl(), config);
        if (!CacheUtils.isValidJson(localData)) {
            return fetchOrigin(chain, request, config);
        }
        // 数据合法时，记录本地缓存命中的打点信息
        StatisticManager.getInstance().recordLocalMatch(config);
        return buildCachedResponse(localData);
    }

    /**
     * Rebuilds the request at its own URL so addConditionalHeader can attach the stored ETag; with
     * no ETag it is the same request sent again.
     */
    public final Response<ResponseBody> fetchOrigin(Interceptor.Chain chain, Request request,
                                                    PolicyManager.CacheConfig config) throws IOException {
        Request.Builder builder = request.newBuilder().url(request.getUrl());
        addConditionalHeader(request, config, builder);
        // A 304 answer is replaced with the stored body by NetCacheSaveCacheInterceptor, the next
        // interceptor of the app's chain.
        return chain.proceed(builder.build());
    }

    /**
     * Same as fetchLocal, except that both fallbacks go through the CDN path instead of straight
     * to the origin.
     */
    public final Response<ResponseBody> fetchLocalOrCdn(Interceptor.Chain chain, Request request,
                                                        PolicyManager.CacheConfig config) throws IOException {
        if (config.isForceSync()) { // 强制实时请求的URL正常访问并不存储数据
            return interceptWithCdn(chain, request, config);
        }

        byte[] localData = CacheManager.getInstance().getContent(request.getUrl(), config);
        if (!CacheUtils.isValidJson(localData)) {
            return interceptWithCdn(chain, request, config); // 本地数据不合法则降级到CDN
        }
        // 数据合法时，记录本地缓存命中的打点信息
        StatisticManager.getInstance().recordLocalMatch(config);
        return buildCachedResponse(localData);
    }

    public final Response<ResponseBody> interceptWithCdn(Interceptor.Chain chain, Request request,
                                                         PolicyManager.CacheConfig config) throws IOException {
        // Without a CDN domain or an environment tag no CDN URL can be built, so the request goes
        // to the origin unchanged.
        String cdnEnvTag = PolicyManager.getInstance().getCdnEnv();
        if (TextUtils.isEmpty(config.getCdnDomain()) || cdnEnvTag == null) {
            return chain.proceed(request);
        }

        String originUrl = KeyManager.getInstance().normalizeUrl(request.getUrl());
        // The same normalized URL yields two CDN URLs: a last argument of true gives the check URL
        // probed in shouldFallBack, and false gives the resource URL fetched below.
        String cdnCheckUrl = CacheUtils.buildCdnUrl(originUrl, config.getCdnDomain(), cdnEnvTag, true);
        if (shouldFallBack(chain, request, config, cdnCheckUrl)) {
            return chain.proceed(request);
        }

        // 可以命中CDN的情况下真实请求CDN链接
        String cdnResUrl = CacheUtils.buildCdnUrl(originUrl, config.getCdnDomain(), cdnEnvTag, false);
        if (isUrlTooLong(cdnResUrl)) {
            return chain.proceed(request);
        }

        Request.Builder builder = request.newBuilder().url(cdnResUrl);
        addConditionalHeader(request, config, builder);
        Response<ResponseBody> response = chain.proceed(builder.build());
        if (response == null) { // CDN请求异常降级到源站请求
            return chain.proceed(request);
        }
        if (response.isSuccessful()) {
            // The body is read into memory here, so the reply is rebuilt from these bytes by
            // buildCachedResponse. A body that fails isSuccessResponse drops to the origin request
            // at the end.
            byte[] body = response.getBody().bytes();
            if (CacheUtils.isSuccessResponse(body)) {
                // 命中CDN时，记录CDN缓存命中的打点信息
                StatisticManager.getInstance().recordCdnMatch(config);
                storeCdnResponse(request, config, body, getETagHeader(response));
                response.close();
                return buildCachedResponse(body);
            }
        } else if (response.getCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
            // On 304 the body stored for this URL is reused if it passes isSuccessResponse;
            // otherwise the origin is asked.
            byte[] cachedBody = CacheManager.getInstance().reuseContent(request.getUrl(), config);
            if (CacheUtils.isSuccessResponse(cachedBody)) {
                response.close();
                return buildCachedResponse(cachedBody);
            }
        }
        // Every unusable CDN answer is closed before the original request is sent again to the
        // origin, so a failed CDN attempt adds at least one extra round trip.
        response.close();
        return chain.proceed(request);
    }

    /**
     * Returns true when the CDN must be skipped: the check URL is empty or too long, or, when
     * getMaxRefreshDelayCycle() is above zero, the probe fails, throws IOException or returns a
     * body outside the refresh cycle. A cycle of zero or less skips the probe and allows the CDN.
     */
    public final boolean shouldFallBack(Interceptor.Chain chain, Request request, PolicyManager.CacheConfig config,
                                        String cdnCheckUrl) {
        if (TextUtils.isEmpty(cdnCheckUrl)) {
            return true;
        }

        if (isUrlTooLong(cdnCheckUrl)) {
            return true;
        }

        // cdn循环检查
        if (config.getMaxRefreshDelayCycle() > 0) {
            try {
                Response<ResponseBody> response = chain.proceed(request.newBuilder().url(cdnCheckUrl).build());
                if (response == null || !response.isSuccessful()) {
                    if (response != null) {
                        response.close();
                    }
                    return true;
                }
                byte[] body;
                // The try/finally closes the probe response even if reading its body throws; that
                // IOException lands in the outer catch and means fall back.
                try {
                    body = response.getBody().bytes();
                } finally {
                    response.close();
                }
                return !CacheUtils.isWithinRefreshCycle(body, config);
            } catch (IOException e) {
                // eat exception
            }
            return true;
        }
        return false;
    }

    /**
     * 核对Cdn链接长度
     */
    public final boolean isUrlTooLong(String cdnCheckUrl) {
        // Only strictly greater counts: with a limit of 2048, a 2048-character URL passes and a
        // 2049-character one is too long. A null URL never counts as too long.
        long urlMaxLength = PolicyManager.getInstance().getCdnUrlMaxLength();
        if (cdnCheckUrl != null && cdnCheckUrl.length() > urlMaxLength) {
            LogManager.getLogger().logInfo("NetCacheGetInterceptor",
                    "cdn length exceed urlMaxLength = " + urlMaxLength);
            return true;
        }
        return false;
    }

    /**
     * Only LOCAL_CDN keeps a local copy of CDN bodies, with their ETag, for later local hits; the
     * pure CDN option stores nothing.
     */
    public final void storeCdnResponse(Request request, PolicyManager.CacheConfig config, byte[] body, String ETag) {
        if (config.getCacheOption() == PolicyManager.CacheConfig.CacheOption.LOCAL_CDN.getValue()) {
            CacheManager.getInstance().save(request.getUrl(), body, config, ETag);
        }
    }

    public final void addConditionalHeader(Request request, PolicyManager.CacheConfig config,
                                           Request.Builder builder) {
        // The pure CDN option gets no If-None-Match because storeCdnResponse never saves for it.
        // Otherwise the stored ETag, if non-empty, is sent so the server may answer 304.
        if (config.getCacheOption() == PolicyManager.CacheConfig.CacheOption.CDN.getValue()) {
            return;
        }

        String ETag = CacheManager.getInstance().getETag(request.getUrl(), config);
        if (!TextUtils.isEmpty(ETag)) {
            builder.addHeader("If-None-Match", ETag);
        }
    }
}
