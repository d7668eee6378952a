/*
 * Normalizes and compares the priority strings on cache configurations. assignPriorities rewrites
 * each configuration's priority as a number from 0 to 200. findBestConfig picks the applicable
 * configuration whose key matches a URL and has the smallest number. Both read values through
 * parsePriority, which turns an empty value into 100 and an unparsable one into 200.
 */
package com.jallevio.client.cache;

import android.text.TextUtils;

import com.jallevio.client.cache.PolicyManager.CacheConfig;
import com.jallevio.client.cache.bean.CachePolicyData;

import java.util.List;
import java.util.Map;

/**
 * PriorityManager
 *
 */
public class PriorityManager {
    private PriorityManager() {
    }

    // ------------------- 单例 -------------------
    public static class SingletonInstance {
        /**
         * Built when SingletonInstance is first initialized, so every getInstance caller shares
         * this one object.
         */
        public static final PriorityManager instance = new PriorityManager();

        public static PriorityManager getInstance() {
            return instance;
        }
    }

    public static PriorityManager getInstance() {
        return SingletonInstance.getInstance();
    }

    /**
     * 为缓存规则赋优先级
     *
     * @param cachePolicyData CachePolicyData
     */
    public void assignPriorities(CachePolicyData cachePolicyData) {
        List<CacheConfig> cacheList = cachePolicyData.getStrategies();
        if (cacheList == null || cacheList.isEmpty()) {
            return;
        }
        for (CacheConfig cacheConfig : cacheList) {
            if (cacheConfig == null) {
                continue;
            }
            // Example: "abc" gives 200 and "" gives 100. "350" parses to 350 and "-5" to -5; the
            // next check turns both into 200.
            int priority = parsePriority(cacheConfig);
            if (priority < 0 || priority > 200) {
                priority = 200;
            }
            // Stored back as a string, so a later parsePriority on this configuration returns the
            // normalized value unchanged.
            cacheConfig.setPriority(String.valueOf(priority));
        }
    }

    /**
     * Null or empty gives 100 and a non-integer gives 200; any other value is returned as parsed,
     * with no range check.
     */
    public final int parsePriority(CacheConfig config) {
        String p = config.getPriority();
        if (TextUtils.isEmpty(p)) {
            return 100;
        }
        int priority;
        try {
            priority = Integer.parseInt(p);
        } catch (NumberFormatException ignored) {
            priority = 200;
        }
        return priority;
    }

    /**
     * 查找匹配且优先级最高的缓存配置
     *
     * @param url          请求地址
     * @param cacheConfigs 缓存配置Map
     * @return 缓存配置
     */
    public CacheConfig findBestConfig(String url, Map<String, CacheConfig> cacheConfigs) {
        CacheConfig matchedConfig = null;
        // Starts one above the 200 cap, so a configuration that parses to 201 or more can never be
        // selected.
        int highestPriority = 201;

        for (Map.Entry<String, CacheConfig> entry : cacheConfigs.entrySet()) {
            CacheConfig config = entry.getValue();
            if (config == null || !PolicyManager.getInstance().isVersionApplicable(config)) {
                continue;
            }

            KeyManager keyManager = KeyManager.getInstance();
            if (!keyManager.isUrlMatch(entry.getKey(), url)) {
                continue;
            }

            // 数值越小，优先级越高
            int configPriority = parsePriority(config);
            // Strict less-than, so on a tie the configuration met first in the map's iteration
            // order is kept.
            if (configPriority < highestPriority) {
                matchedConfig = config;
                highestPriority = configPriority;
            }
        }

        // Null when no entry is both applicable and matching.
        return matchedConfig;
    }
}
