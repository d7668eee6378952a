/*
 * Adds conditional-request handling for the policy download: when the request URL equals the
 * encrypted saved CDN path, it sends the stored policy ETag as If-None-Match, saves a new ETag
 * from a successful reply, and on 304 records the current time as the latest policy request time.
 * Other requests are only rebuilt with the same URL and passed through.
 */
package com.jallevio.client.cache.interceptor.netkit;

import android.text.TextUtils;

import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.jallevio.client.cache.PolicyLoader;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import java.io.IOException;

/**
 * 出口拦截器（添加策略请求的etag头，若etag未变则更新最新策略请求时间）
 */
public class NetCachePolicyETagInterceptor extends BaseNetKitCacheInterceptor {

    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.getUrl();
        SharedPerformanceManager manager = SharedPerformanceManager.getDefaultInstance();
        String cdnSavedUrl = manager.
                getEncryptString("ATK_CACHE_CDN_PATH", "");
        // An empty saved path matches nothing, so no request is handled as the policy request
        // until a path has been stored.
        boolean isCdnRequest = !TextUtils.isEmpty(cdnSavedUrl) && cdnSavedUrl.equals(url);
        Request.Builder builder = request.newBuilder().url(url);

        if (isCdnRequest) {
            // 添加 If-None-Match 请求头
            String etag = PolicyLoader.getInstance().getETag();
            if (!TextUtils.isEmpty(etag)) {
                builder.addHeader("If-None-Match", etag);
            }
        }
        Response<ResponseBody> response = chain.proceed(builder.build());
        if (isCdnRequest) {
            // A successful reply without an ETag header leaves the stored policy ETag unchanged.
            if (response.isSuccessful()) {
                String etag = getETag(response);
                if (!TextUtils.isEmpty(etag)) {
                    // 保存服务器返回的 ETag
                    PolicyLoader.getInstance().setETag(etag);
                }
            } else if (response.getCode() == 304) {
                manager.
                        putEncryptedLong(System.currentTimeMillis(), "last_request_policy_time");
            }
        }
        return response;
    }
}
