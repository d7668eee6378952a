/*
 * Loads the cache policy from a URL held in encrypted preferences under ATK_CACHE_CDN_PATH and
 * hands the parsed CachePolicyData to the loader's callback. An empty URL, or one whose scheme is
 * neither http nor https, ends the call before any request is built.
 */
package com.huawei.jallevio.data.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.jallevio.client.cache.bean.CachePolicyData;

import unnamed.CacheRequestInterceptor;
import unnamed.CachePolicyLoader;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

/**
 * 根据配置的URL地址拉取缓存策略
 */

public class LoadCachePolicyFetcher implements CachePolicyLoader {

    private static final String TAG = "LoadCachePolicyFetcher";

    @Override
    public void getStrategyFromCloud(final CachePolicyCallback callback) {
        SharedPerformanceManager pm = SharedPerformanceManager.getDefaultInstance();
        // An empty default means an unconfigured path returns early, and the callback is never
        // called.
        String url = pm.getEncryptString("ATK_CACHE_CDN_PATH", "");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        //当前只支持http、https
        String scheme = Uri.parse(url).getScheme();
        if (!"https".equals(scheme) && !"http".equals(scheme)) {
            return;
        }

        //请求
        CacheRequestInterceptor request = new CacheRequestInterceptor(url);
        RequestSender.attachCallback(request, new RequestCallback<CachePolicyData>() {
            @Override
            public void onSuccess(CachePolicyData cacheData) {
                //请求成功后回调用配置策略
                if (null != cacheData) {
                    // The callback is reached only on success with a non-null body; a null body or
                    // a failure leaves it uncalled.
                    callback.onPolicyLoaded(cacheData);
                }
            }

            @Override
            public void onFail(int resultCode, String responseBody) {
            }
        });
    }

}
