/*
 * Normalizes the priority strings on cache configs and, from a map keyed by pattern URL, picks the
 * matching version-applicable config with the lowest priority number.
 */
package com.jallevio.client.cache;

import android.text.TextUtils;

import com.jallevio.client.cache.bean.CachePolicyData;

import java.util.List;
import java.util.Map;

public class StrategySelector {

    private StrategySelector() {
    }

    public static StrategySelector getInstance() {
        return StrategySelectorHolder.getInstance();
    }

    public void assignPriorities(CachePolicyData policyData) {
        List<PolicyManager.CacheConfig> cacheStrategies = policyData.getStrategies();
        if (cacheStrategies == null) {
            return;
        }
        if (cacheStrategies.isEmpty()) {
            return;
        }
        for (PolicyManager.CacheConfig config : cacheStrategies) {
            if (config == null) {
                continue;
            }
            int targetPriority = parsePriority(config);
            // A missing priority becomes 100, and an unparseable value or one outside 0..200
            // becomes 200. The result is written back as a string: "" gives 100, "abc" and "-5"
            // give 200, and "50" stays 50.
            if (!(targetPriority >= 0 && targetPriority <= 200)) {
                targetPriority = 200;
            }
            config.setPriority(String.valueOf(targetPriority));
        }
    }

    public PolicyManager.CacheConfig selectBestConfig(String url,
        Map<String, PolicyManager.CacheConfig> policyMap) {
        PolicyManager.CacheConfig resultPolicy = null;
        // Starting at 201 lets any priority up to 200 win, and the strict < keeps the first config
        // met on a tie. Priorities are not clamped here, so a value above 200 is never chosen and
        // a negative one wins.
        int priority = 201;
        for (Map.Entry<String, PolicyManager.CacheConfig> entry : policyMap.entrySet()) {
            PolicyManager.CacheConfig policy = entry.getValue();
            if (policy == null) {
                continue;
            }
            if (!PolicyManager.getInstance().isVersionApplicable(policy)) {
                continue;
            }
            if (!KeyManager.getInstance().isUrlMatch(entry.getKey(), url)) {
                continue;
            }
            int targetPriority = parsePriority(policy);
            if (targetPriority < priority) {
                priority = targetPriority;
                resultPolicy = policy;
            }
        }
        return resultPolicy;
    }

    private int parsePriority(PolicyManager.CacheConfig config) {
        String priorityStr = config.getPriority();
        if (TextUtils.isEmpty(priorityStr)) {
            return 100;
        }
        try {
            return Integer.parseInt(priorityStr);
        } catch (NumberFormatException e) {
            return 200;
        }
    }

    private static class StrategySelectorHolder {

        private static final StrategySelector instance = new StrategySelector();

        public static StrategySelector getInstance() {
            return instance;
        }
    }
}
