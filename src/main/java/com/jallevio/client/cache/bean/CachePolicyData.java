/*
 * Serializable bean holding one policy payload: a tag string, preload entries that pair a URL with
 * a list of portal strings, a list of PolicyManager.CacheConfig strategies, and one SystemConfig
 * of limits and switches. The nested types are plain value holders, and their setters store the
 * given references as they are, so a caller who keeps a list it passed in and later changes it
 * also changes the bean. Nothing is validated or defaulted here: unset objects and lists read back
 * as null, unset numbers as zero and unset booleans as false.
 */
package com.jallevio.client.cache.bean;

import com.jallevio.client.cache.PolicyManager;

import java.io.Serializable;
import java.util.List;

public class CachePolicyData implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after the class changes; altering it makes
     * previously written forms fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -2541938104872363928L;
    private String eTag;

    /**
     * Null when never set; the getter returns the stored list itself, so changes made by the
     * caller reach this bean.
     */
    private List<PreloadValue> preLoadApiUrls;

    /**
     * The element type comes from PolicyManager, so serializing this bean also requires every
     * CacheConfig in the list to be serializable.
     */
    private List<PolicyManager.CacheConfig> strategies;

    private SystemConfig systemConfig;

    public String getETag() {
        return eTag;
    }

    public List<PreloadValue> getPreLoadApiUrls() {
        return preLoadApiUrls;
    }

    public List<PolicyManager.CacheConfig> getStrategies() {
        return strategies;
    }

    public SystemConfig getSystemConfig() {
        return systemConfig;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public void setPreLoadApiUrls(List<PreloadValue> preLoadApiUrls) {
        this.preLoadApiUrls = preLoadApiUrls;
    }

    public void setStrategies(List<PolicyManager.CacheConfig> strategies) {
        this.strategies = strategies;
    }

    public void setSystemConfig(SystemConfig systemConfig) {
        this.systemConfig = systemConfig;
    }

    /**
     * One preload entry: a URL string with the list of portal strings that goes with it; either
     * can be null.
     */
    public static class PreloadValue implements Serializable {
        private static final long serialVersionUID = -1042310623577385687L;
        private List<String> portal;

        private String url;

        public List<String> getPortal() {
            return portal;
        }

        public String getUrl() {
            return url;
        }

        public void setPortal(List<String> portal) {
            this.portal = portal;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * The numeric limits and cycle values are primitives, so a missing value cannot be told apart
     * from an explicit zero; only cdnDefaultValue, cdnPath and webviewCacheEnable can be null.
     */
    public static class SystemConfig implements Serializable {
        private static final long serialVersionUID = 511782213411498886L;

        private String cdnDefaultValue;

        private List<CdnPath> cdnPath;

        private long fileStorageSize;

        private long memoryStorageSize;

        private long reportCycleTime;

        private long syncCycleTime;

        private long urlMaxLength;

        /**
         * Returned unchanged by getWebViewCacheEnable, so callers must handle null before reading
         * either flag.
         */
        private WebViewCacheSwitch webviewCacheEnable;

        private long webviewCacheMaxAge;

        private int wiseEnv;

        public String getCdnDefaultValue() {
            return cdnDefaultValue;
        }

        public List<CdnPath> getCdnPath() {
            return cdnPath;
        }

        public long getFileStorageSize() {
            return fileStorageSize;
        }

        public long getMemoryStorageSize() {
            return memoryStorageSize;
        }

        public long getReportCycleTime() {
            return reportCycleTime;
        }

        public long getSyncCycleTime() {
            return syncCycleTime;
        }

        public long getUrlMaxLength() {
            return urlMaxLength;
        }

        public WebViewCacheSwitch getWebViewCacheEnable() {
            return webviewCacheEnable;
        }

        public long getWebViewCacheMaxAge() {
            return webviewCacheMaxAge;
        }

        public int getWiseEnv() {
            return wiseEnv;
        }

        public void setCdnDefaultValue(String cdnDefaultValue) {
            this.cdnDefaultValue = cdnDefaultValue;
        }

        public void setCdnPath(List<CdnPath> cdnPath) {
            this.cdnPath = cdnPath;
        }

        public void setFileStorageSize(long fileStorageSize) {
            this.fileStorageSize = fileStorageSize;
        }

        public void setMemoryStorageSize(long memoryStorageSize) {
            this.memoryStorageSize = memoryStorageSize;
        }

        public void setReportCycleTime(long reportCycleTime) {
            this.reportCycleTime = reportCycleTime;
        }

        public void setSyncCycleTime(long syncCycleTime) {
            this.syncCycleTime = syncCycleTime;
        }

        public void setUrlMaxLength(long urlMaxLength) {
            this.urlMaxLength = urlMaxLength;
        }

        public void setWebViewCacheEnable(WebViewCacheSwitch webviewCacheEnable) {
            this.webviewCacheEnable = webviewCacheEnable;
        }

        public void setWebViewCacheMaxAge(long webviewCacheMaxAge) {
            this.webviewCacheMaxAge = webviewCacheMaxAge;
        }

        public void setWiseEnv(int wiseEnv) {
            this.wiseEnv = wiseEnv;
        }
    }

    /**
     * Holds three strings, start, end and env, without checking their content or order.
     */
    public static class CdnPath implements Serializable {

        private static final long serialVersionUID = -6924542260444504590L;
        private String end;

        private String env;

        private String start;

        public String getEnd() {
            return end;
        }

        public String getEnv() {
            return env;
        }

        public String getStart() {
            return start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setEnv(String env) {
            this.env = env;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }

    /**
     * Holds two independent flags, apk and ios, both false until set.
     */
    public static class WebViewCacheSwitch implements Serializable {

        private static final long serialVersionUID = 4065804736104484354L;
        private boolean apk;

        private boolean ios;

        public boolean isApk() {
            return apk;
        }

        public boolean isIos() {
            return ios;
        }

        public void setApk(boolean apk) {
            this.apk = apk;
        }

        public void setIos(boolean ios) {
            this.ios = ios;
        }
    }
}
