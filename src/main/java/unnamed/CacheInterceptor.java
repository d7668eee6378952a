/*
 * Supplies cache helpers to the network interceptors that extend it: deciding whether a request
 * may use the cache, wrapping stored bytes as a response, and reading a response's ETag. The skip
 * check runs its tests in order and stops at the first that applies. So the PolicyManager and
 * KeyManager lookups happen only for GET requests that have a config.
 */
package unnamed;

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

public abstract class CacheInterceptor extends Interceptor {

    /**
     * The cache is used only for GET requests that have a config. It is skipped when
     * isAppCacheEnabled() returns false or when the version or URL check fails.
     */
    public boolean shouldSkipCache(Request request, CacheConfig cacheConfig) {
        if (cacheConfig == null) {
            return true;
        } else if (!"GET".equalsIgnoreCase(request.getMethod())) {
            return true;
        } else if(!PolicyManager.getInstance().isAppCacheEnabled()){
            return true;
        } else if (shouldBypassCache(request, cacheConfig)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when PolicyManager says the config's version does not apply, or when KeyManager
     * finds that the request URL does not match the config URL. The URL check runs only if the
     * version check passes. The config must be non-null, which shouldSkipCache ensures before
     * calling.
     */
    public static boolean shouldBypassCache(Request request, CacheConfig cacheConfig) {
        return !PolicyManager.getInstance().isVersionApplicable(cacheConfig)
                || !KeyManager.getInstance().isUrlMatch(cacheConfig.getUrl(), request.getUrl());
    }

    /**
     * The result is always a 200 "OK" response with a JSON media type, whatever the stored bytes
     * hold, and no headers are set here.
     */
    public Response<ResponseBody> buildCachedResponse(byte[] cachedData) {
        ResponseBody body = ResponseBodyProviders.create(
                MediaType.parse(MINEType.MIME_TYPE_JSON.toString()), cachedData);
        ResponseImp.Builder<ResponseBody> builder = new ResponseImp.Builder<>();
        builder.code(200);
        builder.message("OK");
        builder.body(body);
        return builder.build();
    }

    /**
     * Returns the first value under the map key "ETag" exactly as written. Returns null when the
     * header map is null, has no such key, or holds an empty list for it.
     */
    public String getETagHeader(Response<ResponseBody> rs2) {
        String etag = null;
        Map<String, List<String>> headers = rs2.getHeaders();
        if (headers != null) {
            List<String> headerValues = headers.get("ETag");
            if (headerValues != null && headerValues.size() > 0) {
                etag = headerValues.get(0);
            }
        }
        return etag;
    }

}
