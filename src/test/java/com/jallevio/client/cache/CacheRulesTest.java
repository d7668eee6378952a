/*
 * Pins down when the response cache applies. The first test asks both interceptors about a GET
 * that matches its local-mode config, before and after an APP_CACHE_ENABLE setting blacklists the
 * current app version. The second runs the CDN interceptor over a tagged request and expects it
 * passed down the chain untouched, and the third checks how KeyManager fills URL placeholders. The
 * PolicyManager singleton's app version and config map are changed within a test and put back in
 * finally blocks.
 */
package com.jallevio.client.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.networkkit.NetworkKitHttpClient;
import com.jallevio.client.cache.interceptor.netkit.NetCacheSaveCacheInterceptor;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CdnCacheInterceptor;

/**
 * The rules the response cache rests on: which requests the app's interceptors read from and save to the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheRulesTest {
    @Test
    public void aGetThatMatchesItsPolicyUsesTheCacheUnlessTheAppVersionIsBlacklisted() {
        PolicyManager policies = PolicyManager.getInstance();
        int version = policies.getAppVersion();
        // 120 is above the config's beginVersion of 100, so the version floor alone keeps caching
        // on and only the blacklist below can turn it off.
        policies.setAppVersion(120);
        try {
            PolicyManager.CacheConfig config = new Gson().fromJson(
                "{\"url\":\"https://shop/api/list?page=1\",\"mode\":\"local\",\"beginVersion\":\"100\"}",
                PolicyManager.CacheConfig.class);
            Request get = NetworkKitHttpClient.getHttpClient().newRequest().url("https://shop/api/list?page=1").build();
            // no APP_CACHE_ENABLE setting: caching is on
            assertFalse(new NetCacheSaveCacheInterceptor().shouldBypassCache(get, config));
            assertFalse(new CdnCacheInterceptor().shouldSkipCache(get, config));

            // beginVersionCode 100 admits 120, but the black list "119,120" names it, so both
            // interceptors must now skip the cache.
            SharedPerformanceManager.getDefaultInstance().putEncryptedString("APP_CACHE_ENABLE",
                "{\"apk\":{\"beginVersionCode\":\"100\",\"blackVersionCodeList\":\"119,120\"}}");
            assertTrue(new NetCacheSaveCacheInterceptor().shouldBypassCache(get, config));
            assertTrue(new CdnCacheInterceptor().shouldSkipCache(get, config));
        } finally {
            policies.setAppVersion(version);
        }
    }

    @Test
    public void aGetWithAPolicyThatCarriesTheAppsOwnRequestPassesTheCdnInterceptor() throws Exception {
        PolicyManager policies = PolicyManager.getInstance();
        int version = policies.getAppVersion();
        ConcurrentHashMap<String, LinkedHashMap<String, PolicyManager.CacheConfig>> configs = policies.configMap;
        policies.setAppVersion(120);
        try {
            String url = "https://shop/api/list?page=1";
            LinkedHashMap<String, PolicyManager.CacheConfig> forBase = new LinkedHashMap<>();
            forBase.put(url, new Gson().fromJson("{\"url\":\"" + url + "\",\"mode\":\"local\",\"beginVersion\":\"100\"}",
                PolicyManager.CacheConfig.class));
            // A fresh map with one entry, keyed by the URL's base as CacheUtils computes it, makes
            // this config the only one the interceptor can find.
            policies.configMap = new ConcurrentHashMap<>();
            policies.configMap.put(CacheUtils.getUrlBase(url), forBase);
            // the tag that the app's NetworkKitRequestBuilder gives each request
            Request get = NetworkKitHttpClient.getHttpClient().newRequest().url(url).tag(new HttpRequest()).build();
            // A one-element array lets the anonymous chain record the request it was given, since
            // the class can only capture effectively final locals.
            Request[] sent = new Request[1];
            new CdnCacheInterceptor().intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return get;
                }

                @Override
                public Response<ResponseBody> proceed(Request request) {
                    sent[0] = request;
                    // The response is never inspected; only what the interceptor forwarded matters
                    // here.
                    return null;
                }
            });
            // Same instance, not an equal copy: the interceptor must forward the very request it
            // received.
            assertSame(get, sent[0]);
        } finally {
            policies.configMap = configs;
            policies.setAppVersion(version);
        }
    }

    @Test
    public void aPreloadUrlKeepsItsOtherParametersAndFragmentWhenItsPlaceholdersAreFilled() {
        // The expected string shows lang's {} becoming zh_CN while sort's {} stays as written, and
        // the valueless tag, the empty page= and the #top fragment come through unchanged.
        assertEquals("https://shop/api/list?lang=zh_CN&tag&page=&sort={}#top",
            KeyManager.getInstance().fillPlaceholders("https://shop/api/list?lang={}&tag&page=&sort={}#top"));
    }
}
