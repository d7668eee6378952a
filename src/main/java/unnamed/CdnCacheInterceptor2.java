/*
 * Adds ETag-based conditional requests for one configured URL, the one stored encrypted under
 * ATK_CACHE_CDN_PATH. For that URL it sends the ETag held by PolicyLoader as If-None-Match and
 * saves the ETag of a successful reply back into PolicyLoader. On 304 Not Modified it records the
 * current time instead. Every other URL passes through unchanged.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.text.TextUtils;

import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.net.HttpURLConnection;

public class CdnCacheInterceptor2 extends CacheInterceptor {

    @Override
    public Response<ResponseBody> intercept(Interceptor.Chain chain) throws IOException {

        Request rawRequest = chain.request();
        String url = rawRequest.getUrl();
        SharedPerformanceManager manager = SharedPerformanceManager.getDefaultInstance();
        // With the empty default, shouldHandleCdn stays false for every request until a path has
        // been stored.
        String postedCdnPolicyUrl = manager.getEncryptString("ATK_CACHE_CDN_PATH", "");
        boolean shouldHandleCdn = false;
        if (!TextUtils.isEmpty(postedCdnPolicyUrl) && postedCdnPolicyUrl.equals(url)) {
            shouldHandleCdn = true;
        }

        Request.Builder builder = rawRequest.newBuilder().url(url);

        if (shouldHandleCdn) {
            String cdnETag = PolicyLoader.getInstance().getETag();
            // No header is added before an ETag has been stored, so the first request for the URL
            // is unconditional.
            if (!TextUtils.isEmpty(cdnETag)) {
                builder.addHeader("If-None-Match", cdnETag);
            }
        }

        Response<ResponseBody> response = chain.proceed(builder.build());
        if (shouldHandleCdn) {
            if (response.isSuccessful()) {
                // getETagHeader comes from CacheInterceptor; an empty value leaves the stored ETag
                // as it was.
                String etag = getETagHeader(response);
                if (!TextUtils.isEmpty(etag)) {
                    PolicyLoader.getInstance().setETag(etag);
                }
            } else if (response.getCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                // The timestamp is saved only when the server answers 304, meaning the cached
                // policy is still current.
                manager.putEncryptedLong(System.currentTimeMillis(), "last_request_policy_time");
            }
        }

        return response;
    }

}
