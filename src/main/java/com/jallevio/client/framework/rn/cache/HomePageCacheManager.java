/*
 * Serves the home page's preloaded page-info responses to React Native requests and stores page
 * data through PageCacheManager. Preload responses that reach dealCacheEvent with a null callback
 * go into a bounded queue. The first successful home page response also triggers one or two
 * sub-page requests, and that number is kept in mSubCacheSize. requestFromCache drains the queue
 * through getPreLoadPageInfo, matching by page id or alias, and passes a hit to the callback. The
 * cache is switched off once the read count reaches mSubCacheSize + 1, when a request or poll
 * fails, or when setPreLoadCacheInValid is called.
 */
package com.jallevio.client.framework.rn.cache;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.bean.PageInfoListAsyncBean;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.manager.ABTestInfoManager;
import com.jallevio.client.framework.manager.GeneralActivitySpan;
import com.jallevio.client.framework.rn.PageCacheManager;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.RnNetworkUtils;
import com.jallevio.client.rn.communication.INativeService;
import com.jallevio.client.rn.network.CachePageInfo;
import com.jallevio.client.rn.network.IRnDataProcess;
import com.jallevio.client.rn.network.IRnNetwork;
import com.jallevio.client.rn.network.PageInfoResp;
import com.jallevio.client.rn.network.RnNetworkService;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.utils.RnUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import unnamed.LogManager;

/**
 * 首页缓存管理
 */
public class HomePageCacheManager implements IRnDataProcess {
    private static final String TAG = "HomePageCacheManager";

    /**
     * Page type that selects card-based sub-page preloading (up to two sub-cards); any other type
     * preloads the first tab's related page instead.
     */
    private static final int NEW_PAGE_TYPE = 11;
    /**
     * Only page type for which setMainRefreshByHeaderStyle looks at the header style.
     */
    private static final int NEW_PAGE_TYPE_EMPTY = 1;

    // 多Tab主页面，多Tab卡片里下发的是子Tab卡片
    private static final String LAYOUT_TYPE_FOR_MULTI_TAB = "subTabSet";
    private static final String CARD_TYPE_FOR_MULTI_TAB = "subTab";
    /**
     * Queued in place of a body when a preload response has a code other than "0" or cannot be
     * parsed; requestFromCache treats it as a miss.
     */
    private static final String CACHE_ERROR = "cache_error";

    private static final String LAYOUT_TYPE_HEAD_STYLE = "headStyle";
    /**
     * headStyle value that turns on main-page refresh in the host.
     */
    private static final String HEAD_STYLE = "8";

    private static final int MAX_SUB_TAB_CACHE_SIZE = 2;

    // 最大缓存个数
    private static final int MAX_VALID_COUNT = 3;

    /**
     * Capacity MAX_VALID_COUNT; offer on a full queue returns false and the entry is dropped.
     */
    private LinkedBlockingQueue<CachePageInfo> mPreLoadPageInfoQueue = new LinkedBlockingQueue<>(MAX_VALID_COUNT);
    /**
     * Flipped once by compareAndSet, so sub-page preloading is triggered at most once per
     * instance.
     */
    private AtomicBoolean mPreLoadFirstCacheReq = new AtomicBoolean(false);
    /**
     * Incremented on every queue read, hit or miss, and compared with mSubCacheSize + 1 to end the
     * cache's lifetime.
     */
    private AtomicInteger mPreLoadCacheGetCount = new AtomicInteger();
    /**
     * Number of sub-pages planned for preloading; stays 0 until a home page response has been
     * handled.
     */
    private volatile int mSubCacheSize;
    /**
     * Starts from isUseCache; once false, requestFromCache returns false for every later call.
     */
    private boolean mPreLoadCacheValid;
    private ReactNativeBaseHost mHost;

    private OfflineCacheManager offlineCacheManager;

    public HomePageCacheManager(ReactNativeBaseHost mHost, boolean isUseCache) {
        LogManager.Logger.logInfo(TAG, "isUseCache = " + isUseCache);
        this.mHost = mHost;
        mPreLoadCacheValid = isUseCache;
        offlineCacheManager = new OfflineCacheManager();
    }

    @Override
    public void onChangeStateBar(boolean isStatusTextColorDark, String statusTextColor) {

    }

    @Override
    public void onSuccess2Host(Map<String, Object> param, boolean netWorkBack, String pageId, String result) {

    }

    /**
     * 存db
     */
    @Override
    public boolean dealCacheEvent(String pageId, String alias, String result) {
        // Offline data is handed to OfflineCacheManager, and its return value is passed back
        // unchanged.
        return offlineCacheManager.dealCacheEvent(pageId, alias, result);
    }

    @Override
    public boolean dealCacheEvent(String pageId, String alias, String result, Map params, IRnNetwork.IRnNetworkCallback callback) {
        LogManager.Logger.logInfo(TAG, "dealCacheEvent pageId:" + pageId);
        // Parsed once and reused both for the database write and for queuing.
        PageInfoResp pageInfoResp = RnNetworkUtils.getPageInfoResp(result);
        cachePageInfo2Db(pageId, alias, result, pageInfoResp);
        // A null callback marks a preload response: it is queued and true is returned. With a
        // callback present, false is returned and nothing is queued.
        if (callback == null) {
            dealCacheReqCallback(result, pageInfoResp, params);
            return true;
        }
        return false;
    }

    /**
     * 存db
     */
    private void cachePageInfo2Db(final String pageId, final String alias, final String result, final PageInfoResp pageInfoResp) {
        // Only a successful response with code "0" whose first page has at least one card is
        // stored.
        if (pageInfoResp == null || !pageInfoResp.isSuccess() || !"0".equals(pageInfoResp.getCode())) {
            return;
        }
        List<PageInfoResp.PageInfo> pageInfos = pageInfoResp.getPageInfos();
        if (pageInfos == null || pageInfos.isEmpty()) {
            return;
        }
        List<PageInfoResp.Card> cards = pageInfos.get(0).getCards();
        if (cards == null || cards.isEmpty()) {
            return;
        }
        // At least one of pageId or alias is needed as a key.
        if (TextUtils.isEmpty(pageId) && TextUtils.isEmpty(alias)) {
            return;
        }
        LogManager.Logger.logInfo(TAG, "cachePageInfo2Db");
        // Off the main thread, the method reposts itself with the same arguments and returns, so
        // the store and the sub-tab registration always run on the main thread.
        if (Looper.getMainLooper() != null && Thread.currentThread() != Looper.getMainLooper().getThread()) {
            LogManager.Logger.logInfo(TAG, "cachePageInfo2Db post main thread ");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    cachePageInfo2Db(pageId, alias, result, pageInfoResp);
                }
            });
            return;
        }
        boolean isSuccess = PageCacheManager.getInstance().cachePageInfo(pageId, alias, result);
        LogManager.Logger.logInfo(TAG, "cachePageInfo2Db pageId:" + pageId
                + " alias:" + alias + " success:" + isSuccess + " start-abc");
        // Sub-tab page ids are registered only when the page itself was stored.
        if (!isSuccess) {
            return;
        }
        // For each subTab card, every child card's related page id is registered as a string with
        // PageCacheManager.
        for (PageInfoResp.Card card : cards) {
            if (!CARD_TYPE_FOR_MULTI_TAB.equals(card.getCardType())) {
                continue;
            }
            List<PageInfoResp.Card> subCards = card.getCards();
            if (subCards == null || subCards.isEmpty()) {
                continue;
            }
            for (PageInfoResp.Card subCard : subCards) {
                LogManager.Logger.logInfo(TAG, "cachePageInfo2Db subTab pageId:"
                        + subCard.getRelatedPageId() + " start-abc");
                PageCacheManager.getInstance().addCachePageId(String.valueOf(subCard.getRelatedPageId()));
            }
        }
    }

    private void dealCacheReqCallback(String result, PageInfoResp pageInfoResp, Map<String, Object> params) {
        String pageId = RnUtils.getPageId(params);
        LogManager.Logger.logInfo(TAG, "dealCacheReqCallback pageId:" + pageId + " start-abc");
        // Only the code is checked here, not isSuccess, so the queue can hold a body that
        // cachePageInfo2Db would refuse to store.
        if (pageInfoResp != null && "0".equals(pageInfoResp.getCode())) {
            mPreLoadPageInfoQueue.offer(new CachePageInfo(pageId, result.toString(), RnNetworkUtils.getPageAlias(params)));
            // Only the home page's own response starts sub-page preloading.
            if (TextUtils.equals(pageId, mHost.getHomePageId()) && mPreLoadFirstCacheReq.compareAndSet(false, true)) {
                LogManager.Logger.logInfo(TAG, "toRequestSubCache start-abc");
                toRequestSubCache(pageInfoResp);
            }
        } else {
            //请求失败时为该pageId存入cache_error
            LogManager.Logger.logInfo(TAG, "dealReqCallback result error pageId:" + pageId);
            // A failed preload still produces a queue entry, so a reader waiting for this page
            // gets a definite miss instead of timing out.
            mPreLoadPageInfoQueue.offer(new CachePageInfo(pageId, CACHE_ERROR, RnNetworkUtils.getPageAlias(params)));
        }
    }


    /**
     * Builds a getPageInfoListAsync request for one sub-page id and sends it with a null callback,
     * which dealCacheEvent treats as a preload response to queue.
     */
    private void requestSubCache(String result) {
        LogManager.Logger.logInfo(TAG, "requestSubCache pageId:" + result + " start-abc");
        try {
            Map paramMap = new HashMap();
            Map dataMap = new HashMap();
            dataMap.put("pageId", result);
            dataMap.put("strategyIdList", ABTestInfoManager.getHomePageStrategyIds());
            dataMap.put("lang", "zh_CN");
            paramMap.put("data", dataMap);
            paramMap.put("method", "get");
            paramMap.put("url", URLConstants.rootUrl + "mcp/content/getPageInfoListAsync");
            // If the "network" service is missing or is not an RnNetworkService, nothing is sent
            // and no error is raised.
            INativeService service = mHost.getRnSoul().getNativeServiceMap().get("network");
            if (service instanceof RnNetworkService) {
                ((RnNetworkService) service).getImpl().requestNetwork(paramMap, null);
            }
        } catch (Exception e) {
            // Any failure while building or sending the request disables the preload cache for
            // good.
            LogManager.Logger.logError(TAG, "cache requestSubCache error");
            mPreLoadCacheValid = false;
        }
    }

    /**
     * 判断卡是不是子Tab卡
     */
    private boolean isMultiTabMainPage(PageInfoResp.Card card) {
        // A null card, layout or host returns false without touching the host's multi-tab flag.
        boolean isMultiTab = (null != card && null != card.getLayout() && null != mHost);
        if (isMultiTab) {
            // Sets the host's multi-tab flag as a side effect, to true or false, whenever the card
            // can be checked.
            if ((CARD_TYPE_FOR_MULTI_TAB.equals(card.getCardType())
                    && LAYOUT_TYPE_FOR_MULTI_TAB.equals(card.getLayout().getLayoutType()))) {
                mHost.setMultiTabMainPage(true);
                return true;
            } else {
                mHost.setMultiTabMainPage(false);
            }
        }
        return false;
    }

    /**
     * 获取缓存
     */
    public boolean requestFromCache(String pageId, Map<String, Object> param, IRnNetwork.IRnNetworkCallback callback) {
        // Returns true only after the callback has received a cached body.
        if (!mPreLoadCacheValid) {
            LogManager.Logger.logInfo(TAG, "requestFromCache mPreLoadCacheValid = false");
            return false;
        }
        if (isPreviewPage(param)) {
            LogManager.Logger.logInfo(TAG, "requestFromCache isPreviewPage");
            return false;
        }
        // The read is counted inside getPreLoadPageInfo before validity is recomputed, so the
        // current call is still served. For example, with mSubCacheSize 2, reads 1 and 2 keep the
        // cache valid, read 3 switches it off, and read 4 returns false at once.
        String preLoadPageInfo = getPreLoadPageInfo(param);
        if (mSubCacheSize > 0) {
            mPreLoadCacheValid = mPreLoadCacheGetCount.get() < (mSubCacheSize + 1);
        } else {
            // Before any sub-pages are planned, the first read also ends the cache.
            mPreLoadCacheValid = false;
        }
        if (preLoadPageInfo == null || CACHE_ERROR.equals(preLoadPageInfo)) {
            LogManager.Logger.logInfo(TAG, "requestFromCache no cache start-abc " + pageId);
            return false;
        } else {
            LogManager.Logger.logInfo(TAG, "requestFromCache has got cache pageId:" + pageId + " start-abc");
        }
        //新版接口需封装状态码后返回
        if (RnDataUtil.isNewApi(param)) {
            callback.onNetworkSuccess(RnDataUtil.getJsonObject(200, "OK", preLoadPageInfo).toString());
        } else {
            callback.onNetworkSuccess(preLoadPageInfo.toString());
        }
        String pageAlias = RnNetworkUtils.getPageAlias(param);
        // A served hit is also registered and stored, just like a network response.
        PageCacheManager.getInstance().addCachePage(pageId, pageAlias);
        cachePageInfo2Db(pageId, pageAlias, preLoadPageInfo, RnNetworkUtils.getPageInfoResp(preLoadPageInfo));
        Object monitorData = param.get("monitorData");
        String e2eId = null;
        if (monitorData != null && monitorData instanceof Map) {
            e2eId = (String) ((Map) monitorData).get("e2eId");
        }
        // Only a request whose e2eId matches the current span's id feeds the cached body into
        // first-image analysis; a parse failure is logged and ignored.
        if (!TextUtils.isEmpty(e2eId) && e2eId.equals(GeneralActivitySpan.getInstance().getmCurrentE2eId())) {
            try {
                PageInfoListAsyncBean pageInfoListAsyncBean = new Gson().fromJson(preLoadPageInfo.toString(), PageInfoListAsyncBean.class);
                GeneralActivitySpan.getInstance().analysisFirstImgUrl(pageInfoListAsyncBean);
            } catch (JsonSyntaxException e) {
                LogManager.Logger.logError(TAG, "JsonSyntaxException");
            }
        }
        return true;
    }

    /**
     * 判断是否是预览页面
     */
    private boolean isPreviewPage(Map<String, Object> param) {
        // A request is a preview when data is a Map holding a non-empty String under "preview";
        // any other shape counts as not a preview.
        Map dataParams = null;
        if (param.get("data") instanceof Map) {
            dataParams = (Map) param.get("data");
        }
        String preViewString = null;
        if (dataParams != null && dataParams.get("preview") instanceof String) {
            preViewString = (String) dataParams.get("preview");
        }
        return !TextUtils.isEmpty(preViewString);
    }


    private String getPreLoadPageInfo(Map<String, Object> param) {
        // Counted before polling, so misses and timeouts also use up the cache's allowance.
        mPreLoadCacheGetCount.getAndIncrement();
        List<CachePageInfo> cachePageInfos = new ArrayList<>();
        String result = null;
        CachePageInfo cacheInfo;
        do {
            try {
                LogManager.Logger.logInfo(TAG, "getPreLoadPageInfo pageId:" + RnUtils.getPageId(param) + " start-abc");
                long start = System.currentTimeMillis();
                // Blocks the caller for up to one second per poll while waiting for a preload
                // response.
                cacheInfo = mPreLoadPageInfoQueue.poll(1000, TimeUnit.MILLISECONDS);
                LogManager.Logger.logInfo(TAG, "getPreLoadPageInfo2");
                if (cacheInfo == null) {
                    break;
                }
                LogManager.Logger.logInfo(TAG, "getPreLoadPageInfo pageId:"
                        + cacheInfo.getPageId() + " waitTime:" + (System.currentTimeMillis() - start) + " start-abc");
                // A match needs the request's page id or alias to be non-empty and equal to the
                // entry's.
                boolean isSamePage = !TextUtils.isEmpty(RnUtils.getPageId(param))
                        && TextUtils.equals(cacheInfo.getPageId(), RnUtils.getPageId(param));
                boolean isSameAlias = !TextUtils.isEmpty(RnNetworkUtils.getPageAlias(param))
                        && TextUtils.equals(cacheInfo.getPageAlias(), RnNetworkUtils.getPageAlias(param));
                if (isSamePage || isSameAlias) {
                    LogManager.Logger.logInfo(TAG, "getPreLoadPageInfo pageId:" + cacheInfo.getPageId() + " has got cache start-abc");
                    result = cacheInfo.getInfo();
                    break;
                } else {
                    // Non-matching entries are set aside and put back after the search.
                    cachePageInfos.add(cacheInfo);
                }
            } catch (Exception e) {
                // An interrupted or failed poll disables the cache and ends the search.
                LogManager.Logger.logError(TAG, "getPreLoadPageInfo error");
                mPreLoadCacheValid = false;
                break;
            }
        } while (mPreLoadPageInfoQueue.size() > 0);

        for (CachePageInfo cachePageInfo : cachePageInfos) {
            mPreLoadPageInfoQueue.offer(cachePageInfo);
        }
        return result;
    }

    private void toRequestSubCache(PageInfoResp pageInfoResp) {
        // On API N and above, the Optional-based path is used; below it, the same selection runs
        // inline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            toRequestSubCacheApi21(pageInfoResp);
        } else {
            if (pageInfoResp.getPageInfos().isEmpty()) {
                return;
            }
            if (pageInfoResp.getPageInfos().get(0).getPageType() != NEW_PAGE_TYPE) {
                // A non-card page preloads only its first tab's related page.
                mSubCacheSize = 1;
                if (pageInfoResp.getPageInfos().get(0).getTabInfos().isEmpty()) {
                    return;
                }
                requestSubCache(pageInfoResp.getPageInfos().get(0).getTabInfos().get(0).getRelatedPage());
            } else {
                mSubCacheSize = 2;
                List<PageInfoResp.Card> pageInfos = pageInfoResp.getPageInfos().get(0).getCards().get(0).getCards();
                if (pageInfos == null) {
                    return;
                }
                // A multi-tab main card limits preloading to one sub-card.
                if (isMultiTabMainPage(pageInfoResp.getPageInfos().get(0).getCards().get(0))) {
                    mSubCacheSize = 1;
                }
                // Takes the first min(size, mSubCacheSize) sub-cards. For example, 5 sub-cards
                // with size 2 gives subList(0, 2), and 1 sub-card gives subList(0, 1).
                List<PageInfoResp.Card> cacheCards = pageInfos.subList(0, pageInfos.size() > mSubCacheSize
                        ? mSubCacheSize : pageInfos.size());
                for (PageInfoResp.Card card : cacheCards) {
                    requestSubCache(String.valueOf(card.getRelatedPageId()));
                }
            }
        }
    }

    /**
     * For a page of type NEW_PAGE_TYPE_EMPTY, reads "headStyle" from the page's header-style JSON
     * and asks the host to refresh the main page when it equals HEAD_STYLE. A missing, malformed
     * or keyless header is logged and ignored.
     */
    private void setMainRefreshByHeaderStyle(List<PageInfoResp.PageInfo> pageInfos) {
        try {
            if (pageInfos.get(0).getPageType() != NEW_PAGE_TYPE_EMPTY) {
                return;
            }
            String headerStyle = new JSONObject(pageInfos.get(0).getHeaderStyle()).getString(LAYOUT_TYPE_HEAD_STYLE);
            if (HEAD_STYLE.equals(headerStyle)) {
                mHost.setMainPageToRefresh(true);
            }
        } catch (Exception e) {
            LogManager.Logger.logInfo(TAG, "toRequestSubCacheApi21 headerStyle Exception");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void toRequestSubCacheApi21(PageInfoResp pageInfoResp) {
        LogManager.Logger.logInfo(TAG, "toRequestSubCacheApi21 start-abc");
        // A null response or a null page list does nothing, and so does an empty list.
        Optional.ofNullable(pageInfoResp).map(PageInfoResp::getPageInfos).ifPresent(pageInfos -> {
            if (pageInfos.size() <= 0) {
                return;
            }
            if (pageInfos.get(0).getPageType() != NEW_PAGE_TYPE) {
                mSubCacheSize = 1;
                // A non-card page is never treated as a multi-tab main page.
                mHost.setMultiTabMainPage(false);
                setMainRefreshByHeaderStyle(pageInfos);
                toRequestSubCacheApi21FromTabInfos(pageInfos);
            } else {
                mSubCacheSize = 2;
                toRequestSubCacheApi21FromCard(pageInfos);
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    private void toRequestSubCacheApi21FromCard(List<PageInfoResp.PageInfo> pageInfos) {
        LogManager.Logger.logInfo(TAG, "toRequestSubCacheApi21FromCard");
        Optional.ofNullable(pageInfos.get(0).getCards()).ifPresent(cards -> {
            if (cards.size() <= 0) {
                return;
            }
            Optional.ofNullable(cards.get(0).getCards()).ifPresent(subCard -> {
                if (isMultiTabMainPage(cards.get(0))) {
                    mSubCacheSize = 1;
                }
                List<PageInfoResp.Card> cacheCards = subCard.subList(0, subCard.size() > mSubCacheSize
                        ? mSubCacheSize : subCard.size());
                for (PageInfoResp.Card card : cacheCards) {
                    requestSubCache(String.valueOf(card.getRelatedPageId()));
                }
            });
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void toRequestSubCacheApi21FromTabInfos(List<PageInfoResp.PageInfo> pageInfos) {
        Optional.ofNullable(pageInfos.get(0).getTabInfos()).ifPresent(tabInfos -> {
            if (tabInfos.size() <= 0) {
                return;
            }
            requestSubCache(tabInfos.get(0).getRelatedPage());
        });
    }

    @Override
    public void setPreLoadCacheInValid() {
        // Disabling is permanent for this instance; no method sets the flag back to true.
        mPreLoadCacheValid = false;
    }
}
