/*
 * Configures the React Native host for the cp bundle and uses the moment its React context is
 * ready to warm up pages. After loading the shared component bundle in multi-bundle mode, it
 * starts a background task that waits for the A/B test data and then, for each of the home,
 * category, discovery and mine pages whose type is "1", fires a network request or builds a cache
 * request. Successful page-info responses are parsed to take the first page's name and pass it as
 * a title to the newest page listener. The cache requests built here are exposed through getters
 * for other code to read.
 */
package com.jallevio.client.framework.rn.host;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactContext;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.manager.ABTestInfoManager;
import com.jallevio.client.framework.rn.BundleStrategy;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.ReactNativeMultiBundleLoadUtils;
import com.jallevio.client.framework.rn.RnNetworkUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.cache.CategoryCacheRequest;
import com.jallevio.client.framework.rn.cache.DiscoveryCacheRequest;
import com.jallevio.client.framework.rn.cache.MineCacheRequest;
import com.jallevio.client.rn.communication.INativeService;
import com.jallevio.client.rn.multibundle.RnBundle;
import com.jallevio.client.rn.multibundle.RnModule;
import com.jallevio.client.rn.network.PageInfoResp;
import com.jallevio.client.rn.network.RnNetworkService;
import com.jallevio.client.rn.utils.RnUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AndroidVersion;
import unnamed.AppGlobals;
import unnamed.LogManager;
import unnamed.PageUtils;
import unnamed.ViewUtils3;

/**
 * cp rn host
 */
public class CPReactHost extends ReactNativeBaseHost {
    private static final String TAG = "CPReactHost";
    /**
     * Assigned on a worker thread inside preLoadFontPage, so each of these stays null until that
     * task has run and the page type was "1".
     */
    private CategoryCacheRequest mCategoryCacheRequest;
    private DiscoveryCacheRequest mDiscoveryCacheRequest;
    private MineCacheRequest mMineCacheRequest;

    public CPReactHost(Context ctx, RnBundle bundleName) {
        // Defaults to no developer support and no bundle strategy.
        this(ctx, bundleName, false, null);
    }

    public CPReactHost(Context ctx, RnBundle bundleName, boolean tuningRn, BundleStrategy bundleStrategy) {
        super(ctx, bundleName, tuningRn, tuningRn, bundleStrategy);
    }

    @Override
    public String getBranch() {
        return "cp";
    }

    @Override
    public boolean getUseDeveloperSupport() {
        Context context = AppGlobals.getApplication();
        if (context != null) {
            return context.getResources().getBoolean(R.bool.cp_debuggable);
        } else {
            return false;
        }
    }

    @Override
    public void onStateBar(boolean clear, String pageInfoStr) {
        // The response is parsed whether or not clear is set, but only a clear request passes it
        // to ViewUtils3.
        PageInfoResp pageInfoResp = RnNetworkUtils.getPageInfoResp(pageInfoStr);
        if (clear) {
            ViewUtils3.handleCrossDressing(pageInfoResp);
        }
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        // In multi-bundle mode the component bundle must load first; if it fails, neither the
        // timing log nor the preloading runs.
        if (isMultiLoad) {
            LogManager.getLogger().i(TAG, "onReactContextInitialized load component start-abc exception-process");
            //先加载组件
            if (!ReactNativeMultiBundleLoadUtils.loadBundle(this, RnModule.COMPONENT.getBundle())) {
                LogManager.getLogger().e(TAG, "loadBundle failed return.");
                return;
            }
        }
        LogManager.getLogger().i(TAG, "onReactContextInitialized [rn init, rn init success]:"
                + (System.currentTimeMillis() - AndroidVersion.getInitStartTime()) + " start-abc");
        // Preloading is skipped under developer support, so debug sessions do not fire these early
        // requests.
        if (!getUseDeveloperSupport()) {
            preLoadFontPage(context);
        }
    }


    private void preLoadFontPage(ReactContext context) {
        LogManager.getLogger().i(TAG, "preLoadFontPage start-abc");
        // Runs on the pool because it can block for up to 20 seconds waiting on the A/B test
        // latch.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                LogManager.getLogger().i(TAG, "preLoadHomePage run0 start-abc");
                boolean isAbTestReturn;
                try {
                    // await returns false if the latch is not released within 20 seconds, and an
                    // interrupt is treated the same way, so no preloading happens in either case.
                    isAbTestReturn = JallevioRnManager.getInstance().getAbTestLock().await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    isAbTestReturn = false;
                    LogManager.getLogger().e(TAG, "preLoadHomeView error");
                }
                // A "cp" host marked isSimpleRn gets no preloading at all.
                if (isAbTestReturn && !JallevioRnManager.getInstance().getLocalHostByName("cp").isSimpleRn) {
                    LogManager.getLogger().i(TAG, "preLoadHomePage run type:" + getHomeRelatedPageType());
                    // Each page is checked on its own, so any subset of the four preloads can run;
                    // only the value "1" enables one.
                    if ("1".equals(getHomeRelatedPageType())) {
                        //preload
                        preloadHomePageRequest();
                    }

                    if ("1".equals(getCategoryRelatedPageType())) {
                        // The category request is built with 2 and the mine request with 1; both
                        // are started right away and kept in fields for the getters.
                        mCategoryCacheRequest = new CategoryCacheRequest(context, 2);
                        mCategoryCacheRequest.startRequest();
                    }

                    if ("1".equals(getDiscoveryRelatedPageType())) {
                        //preload
                        preloadDiscoveryPageRequest();
                    }

                    if ("1".equals(getMineRelatedPageType())) {
                        mMineCacheRequest = new MineCacheRequest(context, 1);
                        mMineCacheRequest.startRequest();
                    }
                }
            }
        });
    }

    private void preloadDiscoveryPageRequest() {
        LogManager.getLogger().i(TAG, "preloadDiscoveryPageRequest start-abc");
        // Both preload methods use the "network" native service registered on mRnSoul and do
        // nothing when it is missing or is not an RnNetworkService.
        INativeService networkService = mRnSoul.getNativeServiceMap().get("network");

        if (networkService instanceof RnNetworkService) {
            // The request has the shape {data: {pageId, strategyIdList}, method: "get", url}, with
            // the discovery page id read from the "cp" host found by name.
            final Map<String, Object> map = new HashMap<>();
            map.put("pageId", JallevioRnManager.getInstance().getLocalHostByName("cp").getDiscoveryPageId());
            map.put("strategyIdList", ABTestInfoManager.getDiscoveryPageStrategyIds());
            final Map<String, Object> mapUrl = new HashMap<>();
            mapUrl.put("data", map);
            mapUrl.put("method", "get");
            mapUrl.put("url", URLConstants.rootUrl + "mcp/content/getPageInfoListAsync");
            ((RnNetworkService) networkService).getImpl().requestNetwork(mapUrl, null);
        }
    }

    private void preloadHomePageRequest() {
        LogManager.getLogger().i(TAG, "preloadHomePageRequest start-abc");
        INativeService networkService = mRnSoul.getNativeServiceMap().get("network");
        if (networkService instanceof RnNetworkService) {
            final Map<String, Object> map = new HashMap<>();
            // Unlike the discovery request, the page id here comes from this host's own
            // getHomePageId.
            map.put("pageId", getHomePageId());
            map.put("strategyIdList", ABTestInfoManager.getHomePageStrategyIds());
            LogManager.getLogger().i(TAG, "reqHomePageInfo pageId:" + map.get("pageId"));
            final Map<String, Object> mapUrl = new HashMap<>();
            mapUrl.put("data", map);
            mapUrl.put("method", "get");
            mapUrl.put("url", URLConstants.rootUrl + "mcp/content/getPageInfoListAsync");
            ((RnNetworkService) networkService).getImpl().requestNetwork(mapUrl, null);
        }
    }

    @Override
    public void onNetworkSuccessWrap(Map<String, Object> map, boolean hideLoading, String accessUrl, final String response) {
        PageInfoResp pageInfoResp = RnNetworkUtils.getPageInfoResp(response);
        if (pageInfoResp != null) {
            LogManager.getLogger().i(TAG, "onNetworkSuccessWrap " + pageInfoResp.getCode());
        } else {
            LogManager.getLogger().i(TAG, "onNetworkSuccessWrap pageInfoResp is null");
        }
        // A null parse result or any code other than "0" stops processing, so no title is set.
        if (pageInfoResp != null && "0".equals(pageInfoResp.getCode())) {
            getRnTitleListener(response, hideLoading, map);
        } else {
            LogManager.getLogger().e(TAG, "onNetworkSuccessWrap code not 0");
        }
    }

    /**
     * Uses the last entry of PageUtils.listeners, treated as the most recently registered page;
     * hideLoading from onNetworkSuccessWrap arrives here as isEditCharacterDataTrue, and the title
     * is set only when it is true and a listener exists.
     */
    private <T> void getRnTitleListener(T response, boolean isEditCharacterDataTrue, Map<String, Object> map) {
        PageUtils.PageListener pageListener = null;
        if (PageUtils.listeners.size() > 0 && PageUtils.listeners.get(PageUtils.listeners.size() - 1) instanceof PageUtils.PageListener) {
            pageListener = PageUtils.listeners.get(PageUtils.listeners.size() - 1);
        }
        if (isEditCharacterDataTrue && pageListener != null) {
            setRnTitle(response, map, pageListener);
        }
    }

    /***
     * 根据返回的页面信息设置页面标题
     * @param response 结果字符串
     * @param map 原始参数信息
     * @param pageListener 页面监听器
     * @param <T> response数据类型
     */
    private <T> void setRnTitle(T response, Map<String, Object> map, PageUtils.PageListener pageListener) {
        PageInfoResp pageInfoResp;

        try {
            // The response is parsed again from its string form; malformed JSON turns into a null
            // result and no title.
            pageInfoResp = new Gson().fromJson(response.toString(), PageInfoResp.class);
        } catch (JsonSyntaxException e) {
            pageInfoResp = null;
            LogManager.getLogger().e(TAG, "JsonSyntaxException");
        }

        if (pageInfoResp != null && pageInfoResp.isSuccess() && pageInfoResp.getPageInfos() != null
                && !pageInfoResp.getPageInfos().isEmpty()) {
            // Only the first page info's name is used, and an empty name leaves the title
            // unchanged.
            String pageName = pageInfoResp.getPageInfos().get(0).getPageName();
            if (!TextUtils.isEmpty(pageName)) {
                //设置RN 页面标题
                pageListener.onUrlChanged(pageName, RnUtils.getPageId(map));
            }
        }
    }

    /**
     * Returns null until the background preload has created a category request.
     */
    public CategoryCacheRequest getCategoryCacheRequest() {
        return mCategoryCacheRequest;
    }

    public DiscoveryCacheRequest getDiscoveryCacheRequest() {
        return mDiscoveryCacheRequest;
    }

    /**
     * Returns null until the background preload has created a mine request.
     */
    public MineCacheRequest getMineCacheRequest() {
        return mMineCacheRequest;
    }
}
