/*
 * Keeps a comma-joined cache of A/B strategy IDs plus one strategy-ID string for each of four
 * pages, all in static fields. The first getStrategyIDs() call fills the cache from an encrypted
 * preference that holds a JSON array of strategy objects. After that, the cache is reused until
 * setStrategyIDList replaces it. getStrategyIdList reformats the cached string as a bracketed list
 * of quoted IDs. The page fields are set separately, from a map, by setPageStrategyIds.
 */
package com.jallevio.client.framework.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallevio.client.framework.data.StrategyID;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class ABTestInfoManager {

    private static String strategyIDs;

    private static String homePageStrategyIds = "";

    private static String categoryPageStrategyIds = "";

    private static String discoveryPageStrategyIds = "";

    private static String minePageStrategyIds = "";

    public static String getStrategyIDs() {
        // Null means "not loaded yet", while the empty string means "loaded, nothing stored".
        // Because of this, the preference is read at most once unless setStrategyIDList puts null
        // back.
        if (strategyIDs == null) {
            String strategies = SharedPerformanceManager.getDefaultInstance().getEncryptString("cache_strategies", null);
            if (!TextUtils.isEmpty(strategies)) {
                getStrategyIDs(strategies);
            } else {
                strategyIDs = "";
            }
        }

        return strategyIDs;
    }

    public static String getStrategyIdList() {
        // Example: a cache of "a,b" becomes the builder text `["a","b",`, then `["a","b"]` once
        // the trailing comma is cut. An empty cache splits into one empty entry, so the result is
        // `[""]`.
        String[] strategyIdList = ABTestInfoManager.getStrategyIDs().split(",");
        StringBuffer strategyID = new StringBuffer();
        strategyID.append("[");
        for (String id : strategyIdList) {
            strategyID.append("\"")
                    .append(id)
                    .append("\",");
        }
        String strategies = strategyID.toString();
        // The builder always holds "[" plus at least one quoted entry. This check therefore always
        // passes, and the character cut is the final comma.
        if (strategyID.length() > 0) {
            strategies = strategyID.substring(0, strategyID.length() - 1);
        }
        strategies = strategies + "]";
        return strategies;
    }

    /**
     * A missing key stores null in that page field, replacing the empty-string default.
     */
    public static void setPageStrategyIds(Map<String, String> pageStrategyIdList) {
        homePageStrategyIds = pageStrategyIdList.get("homepage");
        categoryPageStrategyIds = pageStrategyIdList.get("category");
        discoveryPageStrategyIds = pageStrategyIdList.get("discovery");
        minePageStrategyIds = pageStrategyIdList.get("personal");
    }

    /**
     * Parses the stored JSON into strategy objects and joins their IDs. Malformed JSON, or a null
     * list (which makes the loop throw), lands in the catch. The catch caches the empty string so
     * the preference is not read again.
     */
    private static void getStrategyIDs(String srategies) {
        Type type = new TypeToken<List<StrategyID>>() {
        }.getType();
        try {
            List<StrategyID> strategyIDList = new Gson().fromJson(srategies, type);
            StringBuffer strategyID = new StringBuffer();
            for (StrategyID strategy : strategyIDList) {
                // The separator goes only between entries, so IDs 1 and 2 give "1,2" with no
                // leading or trailing comma.
                if (strategyID.length() != 0) {
                    strategyID.append(",");
                }
                strategyID.append(strategy.getStrategyId());
            }
            strategyIDs = strategyID.toString();
        } catch (Exception e) {
            strategyIDs = "";
            LogManager.LoggerProx.logError(ABTestInfoManager.class.getSimpleName(),
                    "getStrategyIDs exception");
        }
    }

    public static String getCategoryPageStrategyIds() {
        return categoryPageStrategyIds;
    }

    public static String getDiscoveryPageStrategyIds() {
        return discoveryPageStrategyIds;
    }

    public static String getHomePageStrategyIds() {
        return homePageStrategyIds;
    }

    public static String getMinePageStrategyIds() {
        return minePageStrategyIds;
    }

    /**
     * Replaces the cache directly. Passing null makes the next getStrategyIDs() reread the
     * preference.
     */
    public static void setStrategyIDList(String srategies) {
        strategyIDs = srategies;
    }
}
