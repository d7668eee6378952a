/*
 * Fetches the server's A/B-test template, applies it to app state and persists it for later
 * launches. getABTestInfo starts a request unless the app is judged to be in the background. The
 * response goes through dealTemplateInfo and parseABInfo. Those record strategy ids, pick React
 * Native bundle variants, and map tab entries into per-tab fields and host page ids. On success
 * the template is saved encrypted off the main thread, and its abTime stamp later lets
 * getCachedAbInfo and getCachedPageId reject stale copies. Request outcome is published through
 * currentAbState, the registered IAbRequest callbacks and a count-down lock.
 */
package com.huawei.jallevio.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.data.bean.GetTemplateInfoABResp;
import com.huawei.jallevio.data.bean.StrategyInfo;
import com.huawei.jallevio.data.bean.uikit.TabInfo;
import com.huawei.jallevio.data.requests.TemplateInfoABRequestNew;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.manager.ABTestInfoManager;
import com.jallevio.client.framework.net.INetworkKitListener;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.inter.IAbRequest;
import com.jallevio.client.framework.utils.BaseUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import unnamed.AndroidVersion;
import unnamed.GsonIgnoreExclusion;
import unnamed.NetworkKitRequestEngine;
import unnamed.LogManager.Logger;
import unnamed.RequestCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.StrategyCache;

public class ABTestManager {
    private static final long MILLISECONDS_PER_HOUR = 3600000L;
    private static final String TAG = "ABTestManager";
    private static final String JALLEVIO_COMPONENT = "JALLEVIO_COMPONENT";

    /**
     * Set to true once any template response, success or error, has arrived.
     */
    private boolean canRefresh;
    /**
     * Set to true as soon as a request starts, or when the request is skipped because the app is
     * in the background.
     */
    private boolean isLoaded;
    private GetTemplateInfoABResp mAbInfo;
    private TabInfo discoverPageTab;
    private TabInfo mCartPageTab;
    private TabInfo mCategoryTab;
    private TabInfo mHomePageTab;
    private TabInfo mMineTab;
    private TabInfo smartPageTab;
    private List<TabInfo> abTabs;
    private List<StrategyInfo> strategies;
    private SharedPerformanceManager performanceManager = SharedPerformanceManager.getDefaultInstance();
    /**
     * Disabling HTML escaping keeps characters such as < and = literal in the JSON written to and
     * read from the encrypted cache.
     */
    private Gson gson = new GsonBuilder()
            .setExclusionStrategies(new GsonIgnoreExclusion()).disableHtmlEscaping().create();
    /**
     * Volatile because network callbacks write this state on one thread while getAbState may read
     * it on another.
     */
    private volatile IAbRequest.AbState currentAbState = IAbRequest.AbState.WAIT;
    /**
     * Callers register through getAbReqCallbacks; copy-on-write lets onReqEnd iterate while other
     * threads add or remove entries.
     */
    private List<IAbRequest> mAbReqCallbacks = new CopyOnWriteArrayList();

    private ABTestManager() {
    }

    public GetTemplateInfoABResp getABTemplateInfo() {
        return mAbInfo;
    }

    /**
     * Only homepage, discovery and smarthome are mapped here, so callSucc skips any other
     * requested tab type.
     */
    private TabInfo getTabInfo(String tabType) {
        TabInfo tabInfo = null;
        if ("homepage".equals(tabType)) {
            tabInfo = mHomePageTab;
        } else if ("discovery".equals(tabType)) {
            tabInfo = discoverPageTab;
        } else if ("smarthome".equals(tabType)) {
            tabInfo = smartPageTab;
        }
        return tabInfo;
    }

    /**
     * Accepts cached template JSON only if it parses and its abTime is within the configured
     * number of hours of now.
     */
    private boolean isAbCacheValid(String cachedAbInfo) {
        Logger.i(TAG, "isAbCacheValid start-abc");
        if (BaseUtils.isBlankString(cachedAbInfo)) {
            Logger.i(TAG, "isAbCacheValid abInfo null start-abc");
            return false;
        } else {
            GetTemplateInfoABResp abResp = gson.fromJson(cachedAbInfo, GetTemplateInfoABResp.class);
            if (abResp == null) {
                return false;
            }
            // The limit is stored as a string of hours, with "72" as the default when nothing is
            // stored.
            String abValidLimit = performanceManager.getEncryptString("abCacheLimitTime", "72");
            int limitHours = Integer.parseInt(abValidLimit);
            // With the default, 72 * 3600000 = 259200000 ms, so a template stamped 259200000 ms
            // ago is still valid and one stamped a millisecond earlier is not.
            long limit = limitHours * MILLISECONDS_PER_HOUR;
            long currentTime = System.currentTimeMillis();
            long cacheTime = abResp.getAbTime();

            Logger.i(TAG, "isAbCacheValid start-abc abValidLimit:" + limitHours + " " + currentTime + " " + cacheTime);
            if (currentTime - cacheTime <= limit) {
                return true;
            }

            return false;
        }
    }

    /**
     * True only when exactly one tab type is passed and it is "smarthome"; null, empty or
     * multi-tab requests return false.
     */
    private boolean isSmarthomeRequest(String... tabType) {
        if (tabType == null || 1 != tabType.length || !"smarthome".equals(tabType[0])) {
            return false;
        }

        return true;
    }

    /**
     * Only callbacks that ask to wait for completion are notified; the others are left alone.
     */
    private void onReqEnd() {
        for (IAbRequest callback : mAbReqCallbacks) {
            if (callback.isNeedToWaitOnComplete()) {
                callback.onComplete();
            }
        }
    }

    /**
     * Runs only on a successful template; a null mAbInfo leaves all derived state untouched.
     */
    private void parseABInfo(boolean isSmarthome) {
        if (mAbInfo == null) {
            return;
        }

        strategies = mAbInfo.getStrategyInfoList();
        StringBuffer sbuffer = new StringBuffer();
        if (!BaseUtils.isListEmpty(strategies)) {
            // The strategy cache must be filled before buildPageStrategyIds is called, because the
            // page ids are built from it.
            StrategyCache.setStrategies(strategies);
            ABTestInfoManager.setPageStrategyIds(StrategyCache
                    .buildPageStrategyIds());

            int size = strategies.size();
            for (int index = 0; index < size; index++) {
                // Builds a comma-separated id list: ids 11 and 12 give "11,12", and an empty
                // strategy list gives "".
                if (sbuffer.length() != 0) {
                    sbuffer.append(",");
                }

                StrategyInfo strategyInfo = strategies.get(index);
                sbuffer.append(strategyInfo.getStrategyId());
                parseLoadBundle(strategyInfo);
            }
        }
        ABTestInfoManager.setStrategyIDList(sbuffer.toString());
        // Tabs are processed even when there are no strategies.
        processHomeTab(isSmarthome);
    }

    /**
     * For the three known rnType values, choose "old" selects bundle 0 and any other non-blank
     * choice selects 1; a blank rnType or choose changes nothing.
     */
    private void parseLoadBundle(StrategyInfo mStrategyInfo) {
        if (mStrategyInfo == null) {
            return;
        }
        StrategyInfo.DataBean mDataBean = mStrategyInfo.getData();
        if (mDataBean == null) {
            return;
        }
        String rnType = mDataBean.getRnType();
        String choose = mDataBean.getChoose();
        if (BaseUtils.isBlankString(rnType) || BaseUtils.isBlankString(choose)) {
            return;
        }
        boolean isOldVersion = "old".equals(choose);
        if ("bp_detail".equals(rnType)) {
            JallevioRnManager.getInstance().setAbBpBundle(isOldVersion ? 0 : 1);
        } else if ("ms_car".equals(rnType)) {
            JallevioRnManager.getInstance().setAbCarBundle(isOldVersion ? 0 : 1);
        } else if ("bp_shoppingcart".equals(rnType)) {
            JallevioRnManager.getInstance().setAbBpCartBundle(isOldVersion ? 0 : 1);
        } else {
            Logger.i(TAG, "parseLoadBundle else");
        }
    }

    /**
     * Stores every tab from the response; tab events are posted to EventBus only for requests that
     * are not smarthome-only.
     */
    private void processHomeTab(boolean isSmarthome) {
        Logger.i(TAG, "processHomeTab");
        abTabs = mAbInfo.getTabInfos();
        if (BaseUtils.isListEmpty(abTabs)) {
            return;
        }

        for (TabInfo tabInfo : abTabs) {
            // set tab info
            setTabInfo(tabInfo);

            Logger.i(TAG, "processHomeTab.isSmarthome = " + isSmarthome);
            // smart home requests post no tab events
            if (!isSmarthome) {
                EventBus.getDefault().post(tabInfo);
            }
        }
    }

    /**
     * Runs on the thread pool, so the stored flag may lag behind AndroidVersion.setNewHomePage,
     * which is set immediately.
     */
    private void saveHomePageCache(final boolean value, final TabInfo tab) {
        Logger.i(TAG, "saveHomePageCache value:" + value);

        JallevioThreadPool.submit(new Runnable() {
            public void run() {
                performanceManager.putBoolean("cache_new_home_page", value);
                // The page id is written only when the flag is true, so a later false leaves an
                // older page id in storage.
                if (value && (tab != null)) {
                    performanceManager.putEncryptedString("cache_new_home_page_id", tab.getRelatedPage());
                }
            }
        });
    }

    /**
     * Tab types are checked independently; each matching tab replaces the stored field, so a later
     * tab of the same type wins.
     */
    private void setTabInfo(TabInfo tabInfo) {
        if (tabInfo != null) {
            String tabType = tabInfo.getTabType();
            Logger.i(TAG, "processHomeTab tabType:" + tabType);
            // Host page ids are pushed only for homepage, category, discovery and personal_center;
            // smarthome and cart tabs are only stored here.
            ReactNativeBaseHost baseHost = JallevioRnManager.getInstance().getLocalHostByName("cp");
            if ("homepage".equals(tabType)) {
                mHomePageTab = tabInfo;
                baseHost.setHomePageId(tabInfo.getRelatedPage());
                baseHost.setHomeRelatedPageType(tabInfo.getRelatedPageType());
                Logger.i(TAG, "processHomeTab pageId: " + tabInfo.getRelatedPage() + " relatedPageType: " + tabInfo.getRelatedPageType());
                // A relatedPageType of exactly "4" turns the new home page on and caches its page
                // id; any other value turns it off.
                if ("4".equals(tabInfo.getRelatedPageType())) {
                    saveHomePageCache(true, tabInfo);
                    AndroidVersion.setNewHomePage(true);
                } else {
                    saveHomePageCache(false, tabInfo);
                    AndroidVersion.setNewHomePage(false);
                }
            }

            if ("category".equals(tabType)) {
                mCategoryTab = tabInfo;
                baseHost.setCategoryPageId(tabInfo.getRelatedPage());
                baseHost.setCategoryRelatedPageType(tabInfo.getRelatedPageType());
                Logger.i(TAG, "processCategoryTab pageId: " + tabInfo.getRelatedPage() + " relatedPageType: " + tabInfo.getRelatedPageType());
            }

            if ("discovery".equals(tabType)) {
                discoverPageTab = tabInfo;
                baseHost.setDiscoveryPageId(tabInfo.getRelatedPage());
                baseHost.setDiscoveryRelatedPageType(tabInfo.getRelatedPageType());
                Logger.i(TAG, "processDiscoveryTab pageId: " + tabInfo.getRelatedPage() + " relatedPageType: " + tabInfo.getRelatedPageType());
            }

            if ("smarthome".equals(tabType)) {
                smartPageTab = tabInfo;
            }

            if ("personal_center".equals(tabType)) {
                mMineTab = tabInfo;
                baseHost.setMinePageId(tabInfo.getRelatedPage());
                baseHost.setMineRelatedPageType(tabInfo.getRelatedPageType());
                Logger.i(TAG, "processMineTab pageId: " + tabInfo.getRelatedPage() + " relatedPageType: " + tabInfo.getRelatedPageType());
            }

            if ("cart".equals(tabType)) {
                mCartPageTab = tabInfo;
            }
        }
    }

    /**
     * Sends the template request; both outcomes update currentAbState, notify the waiting
     * callbacks and count down the RN manager's A/B lock.
     */
    private void getABTestInfoNew(final RequestCallback callBack, final String... tabType) {
        Logger.i(TAG, "getABTestInfoNew start-abc");
        isLoaded = true;
        TemplateInfoABRequestNew request = new TemplateInfoABRequestNew(new INetworkKitListener.Stub<GetTemplateInfoABResp>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Logger.i(TAG, "onError code:" + errorCode);
                // The state is set before onReqEnd so notified callbacks already see FAILED.
                currentAbState = IAbRequest.AbState.FAILED;
                onReqEnd();
                canRefresh = true;
                mHomePageTab = null;
                // Counting down on failure too means anything waiting on the lock is released even
                // when no template arrives.
                JallevioRnManager.getInstance().getAbTestLock().countDown();
            }

            @Override
            public void onSuccess(GetTemplateInfoABResp result) {
                Logger.i(TAG, "onSuccess start-abc costTime:" + (System.currentTimeMillis() - AndroidVersion.getStartTime()));
                // dealTemplateInfo must run before mAbInfo is read below, because it is what
                // replaces mAbInfo with this result.
                canRefresh = true;
                dealTemplateInfo(result, tabType);
                // Failed-template responses are applied, which clears the tabs, but they are never
                // written to the cache.
                if (mAbInfo.isSuccess()) {
                    saveCache();
                }
                Logger.i(TAG, "onSuccess saveCache after");
                callSucc();
                // The lock is counted down last, so a thread released by it sees the parsed tabs
                // and the SUCCESS state.
                currentAbState = IAbRequest.AbState.SUCCESS;
                onReqEnd();
                JallevioRnManager.getInstance().getAbTestLock().countDown();
            }

            private void callSucc() {
                // A first tab type of "allType" returns the whole template; otherwise each known
                // tab found is returned through a separate onSuccess call.
                if (callBack != null && tabType != null && tabType.length > 0) {
                    if (tabType[0].equals("allType")) {
                        callBack.onSuccess(mAbInfo);
                    } else {
                        for (String tab : tabType) {
                            TabInfo tabInfo = getTabInfo(tab);
                            if (tabInfo != null) {
                                callBack.onSuccess(tabInfo);
                            }
                        }
                    }
                }
            }
        });

        NetworkKitRequestEngine.getInstance().sendRequest(request.getRequest(), request.getCallback());
    }

    /**
     * Also usable with a template obtained elsewhere, such as a parsed cached copy; the tab types
     * only decide whether tab events are posted.
     */
    public void dealTemplateInfo(GetTemplateInfoABResp result,
                                 String... tabType) {
        Logger.i(TAG, "dealTemplateInfo");
        mAbInfo = result;
        if (mAbInfo.isSuccess()) {
            parseABInfo(isSmarthomeRequest(tabType));
        } else {
            // A failed template clears strategies and every tab field, but mAbInfo still keeps the
            // failed result.
            strategies = null;
            mHomePageTab = null;
            mCategoryTab = null;
            discoverPageTab = null;
            smartPageTab = null;
            mMineTab = null;
            mCartPageTab = null;
        }
    }

    /**
     * Passing "" makes tabType non-empty, but with no callback callSucc does nothing.
     */
    public void getABTestInfo() {
        getABTestInfo(null, "");
    }

    public void getABTestInfo(RequestCallback callBack, String... tabType) {
        Logger.i(TAG, "getABTestInfo start-abc");
        // When this check reports the app as in the background, no request is sent; the caller
        // gets onFail with 404, and currentAbState and the lock are left unchanged.
        boolean isAppInBackground = JallevioFrameworkApplication.getInstance().isAppInBackground(180000L);
        if (isAppInBackground) {
            isLoaded = true;
            if (callBack != null) {
                callBack.onFail(404, "Network is closed");
            }
        } else {
            getABTestInfoNew(callBack, tabType);
        }
    }

    /**
     * ABTestManager getInstance
     *
     * @return ABTestManager
     */
    public static ABTestManager getInstance() {
        // The holder class is initialized on first access, and JVM class initialization creates
        // exactly one instance on any thread.
        return SingletonInstance.instance;
    }

    /**
     * The task reads mAbInfo and strategies when it runs, not when it is submitted, so a newer
     * response processed in between is the one saved.
     */
    private void saveCache() {
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                // This stamp is what isAbCacheValid compares against the current time to expire
                // the cache.
                mAbInfo.setAbTime(System.currentTimeMillis());
                performanceManager.putEncryptedString("cache_ab_template", gson.toJson(mAbInfo));
                performanceManager.putEncryptedString("cache_strategies", gson.toJson(strategies));
                performanceManager.putEncryptedString("ab_sen_rn", gson.toJson(mAbInfo.getStrategyInfoList()));
                performanceManager.putEncryptedString("ab_config_send_rn", gson.toJson(mAbInfo.getConfigStrategyList()));
                performanceManager.putEncryptedString("preLoadPicDataList", gson.toJson(mAbInfo.getPreLoadPicDataList()));
                performanceManager.putEncryptedString("preLoadProdDataList", gson.toJson(mAbInfo.getPreLoadProdDataList()));
                performanceManager.putEncryptedString("dark_mode_information", gson.toJson(mAbInfo.getConfigInfo()));
                performanceManager.putEncryptedString("general_activity_page_ablist", gson.toJson(mAbInfo.getExperimentPages()));
            }
        });
    }

    /**
     * get cached AbInfo from local
     *
     * @return String
     */
    public String getCachedAbInfo() {
        Logger.i(TAG, "getCachedAbInfo start-abc");

        // Returns null when the cache is missing, unparsable or expired, and otherwise the stored
        // JSON unchanged.
        String cachedAbInfo = performanceManager.getEncryptString("cache_ab_template", "");
        if (!isAbCacheValid(cachedAbInfo)) {
            Logger.i(TAG, "getCachedAbInfo cached not valid, start-abc");
            return null;
        }

        return cachedAbInfo;
    }

    /**
     * get cached pageId from local
     *
     * @param tabType String
     * @return String
     */
    public String getCachedPageId(String tabType) {
        Logger.i(TAG, "getCachedPageId " + tabType + " start-abc");

        // Returns null when the cache is absent or expired, "" when it is valid but has no
        // matching tab or fails to parse, and otherwise the tab's related page.
        String cachedAbInfo = performanceManager.getEncryptString("cache_ab_template", "");
        if (TextUtils.isEmpty(cachedAbInfo)) {
            Logger.i(TAG, "getCachedPageId cached is null, start-abc");
            return null;
        }

        if (!isAbCacheValid(cachedAbInfo)) {
            Logger.i(TAG, "getCachedPageId cached not valid, start-abc");
            return null;
        }

        String pageId = "";
        try {
            GetTemplateInfoABResp abInfo = gson.fromJson(cachedAbInfo, GetTemplateInfoABResp.class);
            List<TabInfo> tabInfos = abInfo.getTabInfos();
            // The first tab whose type matches wins.
            for (TabInfo tabInfo : tabInfos) {
                if (tabInfo.getTabType().equals(tabType)) {
                    pageId = tabInfo.getRelatedPage();
                    break;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getCachedPageId " + tabType + " pageId:");
        }

        Logger.i(TAG, "getCachedPageId " + tabType + " pageId:" + pageId + " start-abc");
        return pageId;
    }

    /**
     * get keyValue
     *
     * @param key String
     * @return String
     */
    public String getKeyValue(String key) {
        String keyValue = "";
        if (TextUtils.isEmpty(key)) {
            Logger.e(TAG, "getKeyValue  key is empty");
            return keyValue;
        }

        // Loads strategies from the cache if this instance has none yet.
        strategies = getStrategies();
        if (BaseUtils.isListEmpty(strategies)) {
            Logger.e(TAG, "getKeyValue  strategies is empty");
            return keyValue;
        }

        String msg;
        for (int i = 0; i < strategies.size(); i++) {
            try {
                StrategyInfo.DataBean item = strategies.get(i).getData();
                if (item == null) {
                    continue;
                }
                // Each strategy's data is turned into a string and parsed as a JSON object; a
                // strategy whose string is not valid JSON is logged and skipped.
                LinkedHashMap<String, String> objectMap
                        = new Gson().fromJson(item.toString(), LinkedHashMap.class);

                keyValue = objectMap.get(key);
                // Strategies lacking the key leave keyValue null and the loop continues: with A
                // lacking the key and B holding "x", the result is "x".
                if (!TextUtils.isEmpty(keyValue) && !TextUtils.equals("null", keyValue)) {
                    msg = "getKeyValue  key";
                    Logger.i(TAG, msg);
                    break;
                }
            } catch (JsonSyntaxException e) {
                msg = "getKeyValue  JsonSyntaxException  i=" + i;
                Logger.e(TAG, msg);
            } catch (IndexOutOfBoundsException e) {
                msg = "getKeyValue  Exception  i=" + i;
                Logger.e(TAG, msg);
            }
        }
        Logger.i(TAG, "getKeyValue ok");
        // The last examined value may be missing or the string "null"; it is reported as empty.
        if (keyValue == null || TextUtils.equals("null", keyValue)) {
            keyValue = "";
        }
        return keyValue;
    }

    /**
     * get StrategyInfo list
     *
     * @return StrategyInfo list
     */
    public List<StrategyInfo> getStrategies() {
        // Lazy load: a null field is filled from "cache_strategies", and it stays null on an empty
        // or malformed cache, so the next call tries again.
        if (strategies == null) {
            String strategiesCache = performanceManager.getEncryptString("cache_strategies", null);
            if (!TextUtils.isEmpty(strategiesCache)) {
                Type type = new ABTestManager.StrategyInfoType().getType();
                try {
                    strategies = this.gson.fromJson(strategiesCache, type);
                } catch (JsonSyntaxException e) {
                    Logger.e(TAG, "getStragegies exception");
                }
            }
        }
        return strategies;
    }

    /**
     * get StrategyIDs
     *
     * @return String
     */
    public String getStrategyIDs() {
        strategies = getStrategies();

        // Only strategies whose data marks JALLEVIO_COMPONENT are included. With none, the result is
        // "[]".
        List<String> idList = new ArrayList<String>();
        if (!BaseUtils.isListEmpty(strategies)) {
            for (StrategyInfo info : strategies) {
                if (info.getData() == null) {
                    continue;
                }
                String type = info.getData().getJallevioComponent();
                if (type != null && type.equals(JALLEVIO_COMPONENT)) {
                    idList.add(info.getStrategyId());
                }
            }
        }

        // Serialized as a JSON array of ids, for example ["7","9"] for two matching strategies.
        return this.gson.toJson(idList);
    }

    public void setHomePageTab(TabInfo tabInfo) {
        Logger.i(TAG, "setHomePageTab");
        this.mHomePageTab = tabInfo;
    }

    /**
     * Returns the live list, so callers add or remove their IAbRequest listeners on it directly.
     */
    public List<IAbRequest> getAbReqCallbacks() {
        return mAbReqCallbacks;
    }

    public IAbRequest.AbState getAbState() {
        return currentAbState;
    }

    public TabInfo getCartPageTab() {
        return mCartPageTab;
    }

    public TabInfo getCategoryTab() {
        return mCategoryTab;
    }

    public TabInfo getDiscoverPageTab() {
        return discoverPageTab;
    }

    public TabInfo getHomePageTab() {
        return mHomePageTab;
    }

    public TabInfo getMineTab() {
        return mMineTab;
    }

    public TabInfo getSmartPageTab() {
        return smartPageTab;
    }

    public boolean isCanRefresh() {
        return canRefresh;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setCategoryTab(TabInfo mCategoryTab) {
        this.mCategoryTab = mCategoryTab;
    }

    public void setSmartPageTab(TabInfo smartPageTab) {
        this.smartPageTab = smartPageTab;
    }

    public static class SingletonInstance {
        private static ABTestManager instance = new ABTestManager();

        private SingletonInstance() {
        }
    }

    /**
     * Subclassing TypeToken keeps the List<StrategyInfo> generic type at runtime, so Gson builds
     * StrategyInfo elements rather than maps.
     */
    public static class StrategyInfoType extends TypeToken<List<StrategyInfo>> {
    }
}
