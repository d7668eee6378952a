/*
 * Holds the cache strategy table and the version gates that decide how each url is cached.
 * updatePolicy first writes the payload's system settings into encrypted shared preferences and
 * picks the CDN environment for appVersion. It then rebuilds the table, grouped by url base, and
 * replaces the old table whole. getCacheConfig finds a url's group and lets StrategySelector
 * choose the strategy. setAppVersion has to run before updatePolicy and before the version checks:
 * appVersion starts at 0, and while it is 0, updateCdnEnv skips every range.
 */
package com.jallevio.client.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.cache.bean.CachePolicyData;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class PolicyManager {
    /**
     * Maps each url base to its strategies, keyed by full url in arrival order; it is null until
     * the first updatePolicy that has strategies, which isConfigMissing reports.
     */
    public ConcurrentHashMap<String, LinkedHashMap<String, CacheConfig>> configMap;

    public int appVersion; // 客户端版本号

    /**
     * Set by updateCdnEnv; null when no range matches.
     */
    public String cdnEnv; // CDN生效环境

    public PolicyManager() {}

    public static class PolicyManagerHolder {
        public static PolicyManager instance = new PolicyManager();

        public static PolicyManager getInstance() {
            return instance;
        }
    }

    /**
     * 获取PolicyManager实例
     *
     * @return PolicyManager
     */
    public static PolicyManager getInstance() {
        return PolicyManagerHolder.getInstance();
    }

    /**
     * 更新策略信息
     *
     * @param cachePolicyData CachePolicyData
     */
    public void updatePolicy(CachePolicyData cachePolicyData) {
        // A null payload, or one without strategies, leaves the current table and the stored
        // settings untouched.
        if (cachePolicyData == null || cachePolicyData.getStrategies() == null) {
            LogManager.getInstance().logInfo("PolicyManager", "cache policy is null");
            return;
        }
        // System settings and preload urls are applied even when none of the strategies below is
        // valid.
        applySystemConfig(cachePolicyData.getSystemConfig());
        // 记录预加载接口
        PreloadManager.getInstance().addPreloadValues(cachePolicyData.getPreLoadApiUrls());
        List<CacheConfig> strategies = cachePolicyData.getStrategies();
        // The table is built separately and assigned once at the end, so strategies that the new
        // payload no longer lists are dropped.
        ConcurrentHashMap<String, LinkedHashMap<String, CacheConfig>> newConfigMap = new ConcurrentHashMap<>();
        for (CacheConfig strategy : strategies) {
            if (isInvalidConfig(strategy)) {
                continue;
            }

            String url = strategy.getUrl();
            String urlBase = CacheUtils.getUrlBase(url);

            LinkedHashMap<String, CacheConfig> cfgMap = newConfigMap.get(urlBase);
            if (cfgMap == null) {
                // 首次缓存该接口的配置
                cfgMap = new LinkedHashMap<>();
            }
            // A repeated url in one payload replaces the earlier strategy but keeps the earlier
            // strategy's position in the LinkedHashMap.
            cfgMap.put(url, strategy);
            newConfigMap.put(urlBase, cfgMap);
        }
        // 更新配置
        configMap = newConfigMap;
    }

    /**
     * Configs without a url, mode or beginVersion are skipped; a non-numeric beginVersion passes
     * here and is rejected only later by isVersionApplicable.
     */
    public final boolean isInvalidConfig(CacheConfig config) {
        return config == null || TextUtils.isEmpty(config.url)
                || TextUtils.isEmpty(config.mode) || TextUtils.isEmpty(config.beginVersion);
    }

    public final void applySystemConfig(CachePolicyData.SystemConfig systemConfig) {
        if (null == systemConfig) {
            return;
        }
        updateCdnEnv(systemConfig.getCdnPath());
        SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.getDefaultInstance();
        // Both sizes are capped at 1048576: a memory size of 2,000,000 is stored as 1048576, and
        // zero or negative values leave the stored setting as it is.
        long memoryCacheSize = Math.min(systemConfig.getMemoryStorageSize(), 1048576L);
        long cacheSize = Math.min(systemConfig.getFileStorageSize(), 1048576L);
        long cacheFeedbackInterval = systemConfig.getReportCycleTime();
        CachePolicyData.WebViewCacheSwitch webViewCacheEnable = systemConfig.getWebViewCacheEnable();
        long webViewCacheMaxAge = systemConfig.getWebViewCacheMaxAge();
        long syncCycleTime = systemConfig.getSyncCycleTime();
        String cdnDefaultValue = systemConfig.getCdnDefaultValue();
        int wiseEnv = systemConfig.getWiseEnv();
        long cdnUrlMaxLength = systemConfig.getUrlMaxLength();

        if (memoryCacheSize > 0) {
            // 内存缓存大小
            sharedPerformanceManager.putEncryptedLong(memoryCacheSize, "memory_cache_size");
        }
        if (cacheSize > 0) {
            // 磁盘缓存大小
            sharedPerformanceManager.putEncryptedLong(cacheSize, "persist_cache_size");
        }
        if (cacheFeedbackInterval > 0) {
            sharedPerformanceManager.putEncryptedLong(cacheFeedbackInterval,
                    "report_cycle_time"); // 缓存反馈间隔
        }
        if (webViewCacheEnable != null) {
            sharedPerformanceManager.putBoolean("webView_cache_enable", webViewCacheEnable.isApk());
        }
        // Unlike the other values, a max age of zero is still stored; only negative values are
        // skipped.
        if (webViewCacheMaxAge >= 0) {
            sharedPerformanceManager.putEncryptedLong(webViewCacheMaxAge, "webView_cache_maxAge");
        }
        if (syncCycleTime > 0) {
            sharedPerformanceManager.putEncryptedLong(syncCycleTime, "sync_cycle_time");
        }
        if (cdnUrlMaxLength > 0) {
            sharedPerformanceManager.putEncryptedLong(cdnUrlMaxLength, "cdn_url_max_length");
        }
        // wise_env is written on every call, whatever value the payload holds.
        sharedPerformanceManager.putEncryptedInt(wiseEnv, "wise_env");
        // A default value of three characters or fewer is stored as empty, which clears any
        // earlier value.
        if (!TextUtils.isEmpty(cdnDefaultValue) && cdnDefaultValue.length() > 3) {
            sharedPerformanceManager.putEncryptedString("cdn_default_value", cdnDefaultValue);
        } else {
            sharedPerformanceManager.putEncryptedString("cdn_default_value", "");
        }
    }

    // 获取缓存策略
    public CacheConfig getCacheConfig(String url) {
        if (isConfigMissing()) {
            return null;
        }
        String urlBase = CacheUtils.getUrlBase(url);
        LinkedHashMap<String, CacheConfig> map = configMap.get(urlBase);
        if (map == null) {
            return null;
        }
        // StrategySelector decides which strategy in the group applies to this exact url.
        return StrategySelector.getInstance().selectBestConfig(url, map);
    }

    public boolean isLocalCacheOption(CacheConfig config) {
        // True for the local and local+cdn modes; cdn-only modes and unknown modes give false.
        return CacheConfig.CacheOption.LOCAL.getValue() == config.getCacheOption()
                || CacheConfig.CacheOption.LOCAL_CDN.getValue() == config.getCacheOption();
    }

    public long getCdnUrlMaxLength() {
        // Defaults to 512 when no policy has stored cdn_url_max_length.
        return SharedPerformanceManager.getDefaultInstance()
                .getEncryptLong("cdn_url_max_length", 512L);
    }

    public boolean isVersionApplicable(CacheConfig cacheConfig) {
        boolean isApplicable;
        try {
            // Example: with appVersion 120, a beginVersion of "100" applies, "150" does not, and a
            // non-numeric value counts as not applicable.
            isApplicable = appVersion >= Integer.parseInt(cacheConfig.beginVersion);
        } catch (NumberFormatException e) {
            isApplicable = false;
        }
        return isApplicable;
    }

    /**
     * APP_CACHE_ENABLE配置，客户端控制开关
     */
    public boolean isAppCacheEnabled() {
        // The result is true when the value is unset or unparsable, when the apk section is
        // missing, or when beginVersionCode is above appVersion. A null beginVersionCode throws
        // NumberFormatException and also ends in true. Otherwise the result is false only when
        // blackVersionCodeList contains the version text. That check is a substring match, so
        // version 10 matches "1100".
        String encryptString = SharedPerformanceManager.getDefaultInstance()
                .getEncryptString("APP_CACHE_ENABLE", "");
        /**
         * 默认是开启，没有配置就是开启
         */
        if (TextUtils.isEmpty(encryptString)) {
            return true;
        }
        try {
            CacheBbdConfig cacheBbdConfig = new Gson().fromJson(encryptString, CacheBbdConfig.class);
            Apk apk;
            String blackVersionCodeList;
            if (cacheBbdConfig != null && cacheBbdConfig.getApk() != null) {
                apk = cacheBbdConfig.getApk();
                if (Integer.parseInt(apk.getBeginVersionCode()) > appVersion) {
                    return true;
                }
                blackVersionCodeList = apk.getBlackVersionCodeList();
                return TextUtils.isEmpty(blackVersionCodeList) || !blackVersionCodeList.contains(String.valueOf(appVersion));
            }
        } catch (JsonSyntaxException | IllegalStateException | NumberFormatException e) {
            LogManager.getInstance().logError("PolicyManager", "parse cache bbd config error");
        }
        return true;
    }

    /**
     * 检查是否设置了缓存配置
     *
     * @return {boolean}
     */
    public boolean isConfigMissing() {
        return configMap == null;
    }

    /**
     * 设置app版本
     *
     * @param appVersion app版本
     */
    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public final void updateCdnEnv(List<CachePolicyData.CdnPath> cdnPaths) {
        cdnEnv = null;
        // cdnEnv is cleared first, so an update with no matching range leaves it null; 0 is the
        // field's default before setAppVersion.
        if (appVersion == 0 || cdnPaths == null || cdnPaths.isEmpty()) {
            return;
        }
        for (CachePolicyData.CdnPath cdnPath : cdnPaths) {
            if (cdnPath == null) {
                continue;
            }
            try {
                int start = Integer.parseInt(cdnPath.getStart());
                int end = Integer.parseInt(cdnPath.getEnd());
                // Ranges include start and exclude end, and the first match wins; with ranges
                // 100–200 and 200–300, appVersion 200 falls in the second. A range with unparsable
                // bounds is logged and skipped.
                if (start <= appVersion && appVersion < end) {
                    cdnEnv = cdnPath.getEnv();
                    break;
                }
            } catch (NumberFormatException e) {
                LogManager.getInstance().logError("PolicyManager", "parse cdn path error");
            }
        }
    }

    /**
     * 获取CdnEnv
     *
     * @return String
     */
    public String getCdnEnv() {
        return cdnEnv;
    }

    /**
     * One cache strategy for a url pattern. mode is kept as text and is mapped to a CacheOption
     * each time getCacheOption is called.
     */
    public static class CacheConfig implements Serializable {
        private static final long serialVersionUID = -2776092798580441616L;
        /**
         * Used when cacheCycle is 0, so an unset cycle means 1200 seconds.
         */
        private static final long DEFAULT_CACHE_CYCLE = 1200L;
        private String url = "";
        private String category; // 缓存以大接口为维度，这里记录该接口所属的大接口ID
        private String mode; // 缓存方式
        private long cacheCycle; // 缓存周期
        private String beginVersion;
        private String priority; // 缓存优先级
        private boolean forceSync; // 是否需要强制更新
        private boolean persistent; // 是否需要持久缓存
        private int maxRefreshDelayCycle; // 闲时刷新最大延期周期
        private String cacheVersion;
        private boolean encrypted; // 是否需要加密缓存
        private String cdnDomain;

        private int convertModeToEnum(String mode) {
            // Matching is exact and case-sensitive, so "LOCAL" or "local + cdn" map to NONE.
            if (TextUtils.isEmpty(mode)) {
                return CacheOption.NONE.getValue();
            }
            if ("cdn".equals(mode)) {
                return CacheOption.CDN.getValue();
            } else if ("local".equals(mode)) {
                return CacheOption.LOCAL.getValue();
            } else if ("local+cdn".equals(mode)) {
                return CacheOption.LOCAL_CDN.getValue();
            }
            return CacheOption.NONE.getValue();
        }


        public String getBeginVersion() {
            return beginVersion;
        }

        public long getCacheCycle() {
            return cacheCycle == 0 ? DEFAULT_CACHE_CYCLE : cacheCycle;
        }

        public int getCacheOption() {
            return convertModeToEnum(mode);
        }

        public String getCacheVersion() {
            return cacheVersion;
        }

        public String getCategory() {
            return category;
        }

        public String getCdnDomain() {
            return cdnDomain;
        }

        public long getMaxRefreshDelayCycle() {
            return maxRefreshDelayCycle;
        }

        public String getPriority() {
            return priority;
        }

        public String getUrl() {
            return url;
        }

        public boolean isEncrypted() {
            return encrypted;
        }

        public boolean isForceSync() {
            return forceSync;
        }

        public boolean isPersistent() {
            return persistent;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setForceSync(boolean forceSync) {
            this.forceSync = forceSync;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public enum CacheOption {
            NONE(0),
            LOCAL(1), // 纯本地缓存
            CDN(2), // 纯CDN缓存
            LOCAL_CDN(3); // 本地缓存+CDN缓存

            private final int value;

            CacheOption(int value) {
                this.value = value;
            }

            /**
             * Inverse of convertModeToEnum for the three named modes; NONE and any unknown value
             * give an empty string.
             */
            public static String getDescValue(int value) {
                if (LOCAL.getValue() == value) {
                    return "local";
                } else if (CDN.getValue() == value) {
                    return "cdn";
                } else if (LOCAL_CDN.getValue() == value) {
                    return "local+cdn";
                }
                return "";
            }

            public int getValue() {
                return value;
            }

        }

    }
}
