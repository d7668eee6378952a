/*
 * Counts, for each policy URL, how often a cache policy was visited, matched from the CDN or
 * matched locally, and periodically reports and resets those counts. The record methods and the
 * snapshot in reportAndClear lock the same monitor, so each count goes into exactly one report.
 * Each CacheStat keeps the category, persistence and cache mode of the config that first recorded
 * its URL. startReporting runs reportAndClear on a Timer thread, and stopReporting cancels it.
 */
package com.jallevio.client.cache;

import android.text.TextUtils;

import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.monitor.HmiCustomEventType$CustomEvent;
import com.jallevio.client.monitor.HmiLogControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import com.jallevio.client.framework.constant.BaseConstants;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class StatisticManager {

    private final ConcurrentHashMap<String, CacheStat> statsByUrl =
        new ConcurrentHashMap<>();

    private Timer reportTimer;

    private StatisticManager() {
    }

    public static StatisticManager getInstance() {
        return StatisticManagerHolder.getInstance();
    }


    public synchronized void recordCdnMatch(final PolicyManager.CacheConfig config) {
        String url = config.getUrl();
        // The put below is what stores a new stat; for an existing one it stores the same object
        // again. recordLocalMatch and recordVisit follow the same pattern.
        CacheStat stat = statsByUrl.get(url);
        if (stat == null) {
            stat = getOrCreateStat(config);
        }
        stat.cdnMatchCount++;
        //数据更新
        statsByUrl.put(url, stat);
    }

    /**
     * 记录本地匹配
     *
     */
    public synchronized void recordLocalMatch(final PolicyManager.CacheConfig config) {
        String url = config.getUrl();
        CacheStat stat = statsByUrl.get(url);
        if (stat == null) {
            stat = getOrCreateStat(config);
        }
        stat.localMatchCount++;
        //数据更新
        statsByUrl.put(url, stat);
    }

    /**
     * 记录访问
     *
     */
    public synchronized void recordVisit(final PolicyManager.CacheConfig config) {
        String url = config.getUrl();
        CacheStat stat = statsByUrl.get(url);
        if (stat == null) {
            stat = getOrCreateStat(config);
        }
        stat.visitCount++;
        //数据更新
        statsByUrl.put(url, stat);
    }

    private CacheStat getOrCreateStat(PolicyManager.CacheConfig config) {
        // Always builds a new stat, and its metadata stays as taken from this config. A null or
        // empty category becomes "", and the cache mode is stored as CacheOption's description.
        CacheStat stat = new CacheStat(config.getUrl());
        String category = TextUtils.isEmpty(config.getCategory()) ? "" : config.getCategory();
        stat.setCategory(category);
        stat.setPortal(BaseConstants.deviceTypeCode);
        stat.setPersistent(config.isPersistent());
        stat.setCacheMode(PolicyManager.CacheConfig.CacheOption.getDescValue(config.getCacheOption()));
        return stat;
    }

    /**
     * 标签定时上报
     */
    public void startReporting() {
        // The cycle is in seconds, defaults to 180 and serves as both the first delay and the
        // period: 180 becomes 180000 ms.
        long cycle = SharedPerformanceManager.getDefaultInstance().getEncryptLong("report_cycle_time", 180L);
        long cycleMillis = cycle * 1000L;
        // An existing timer is kept, so a repeated call neither reschedules nor rereads the cycle.
        if (reportTimer == null) {
            reportTimer = new Timer();
            reportTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Thread.currentThread().setName("Timer-statistic");
                    reportAndClear();
                }
            }, cycleMillis, cycleMillis);
        }
    }

    public void stopReporting() {
        if (reportTimer != null) {
            reportTimer.cancel();
            // A cancelled Timer cannot schedule again, so the field is cleared to let the next
            // startReporting create a new one.
            reportTimer = null;
        }
    }

    public void reportAndClear() {
        // The size is read before the lock, so it may differ from the number of spans actually
        // sent.
        LogManager.Companion.info("StatisticManager", "上报hmi缓存打点信息 " + statsByUrl.size());
        List<Map<String, Object>> spanDataList = new ArrayList<>();
        // All spans are built and the map is cleared under one lock, so nothing recorded in
        // between is lost. The send below runs after the lock is released.
        synchronized (this) {
            Set<Map.Entry<String, CacheStat>> entrySet = statsByUrl.entrySet();
            for (Map.Entry<String, CacheStat> entry : entrySet) {
                CacheStat stat = entry.getValue();
                Map<String, Object> extraInfo = new ConcurrentHashMap<>();
                extraInfo.put("category", emptyIfNull(stat.getCategory()));
                extraInfo.put("cacheUrl", emptyIfNull(stat.getCacheUrl()));
                extraInfo.put("cacheMode", emptyIfNull(stat.getCacheMode()));
                extraInfo.put("persistent", String.valueOf(stat.isPersistent()));
                extraInfo.put("visitCount", String.valueOf(stat.getVisitCount()));
                extraInfo.put("cdnMatchCount", String.valueOf(stat.getCdnMatchCount()));
                extraInfo.put("localMatchCount", String.valueOf(stat.getLocalMatchCount()));
                extraInfo.put("errorLevel", "INFO");
                Map<String, Object> spanData = new ConcurrentHashMap<>();
                spanData.put("eventType", "native_cache_policy_match_data");
                spanData.put("extraInfo", extraInfo);
                spanData.put("tag", "cacheFramework");
                spanDataList.add(spanData);
            }
            statsByUrl.clear();
        }
        HmiLogControl.generateEventSpans(CommonApplication.getInstance(), spanDataList,
            HmiCustomEventType$CustomEvent.CACHE_POLICY_MATCH_DATA);
    }

    private String emptyIfNull(String value) {
        return value == null ? "" : value;
    }


    /**
     * Holds the counters for one URL and the config metadata captured when the stat was created.
     */
    private static class CacheStat {

        private int visitCount;
        private int cdnMatchCount;
        private String cacheUrl;
        private int localMatchCount;
        private String category;
        private String portal;
        private boolean persistent;
        private String cacheMode;

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategory() {
            return category;
        }

        public void setPortal(String portal) {
            this.portal = portal;
        }

        public String getCacheUrl() {
            return cacheUrl;
        }

        public CacheStat(String cacheUrl) {
            this.cacheUrl = cacheUrl;
        }

        public boolean isPersistent() {
            return persistent;
        }

        public void setPersistent(boolean persistent) {
            this.persistent = persistent;
        }

        public String getCacheMode() {
            return cacheMode;
        }

        public void setCacheMode(String cacheMode) {
            this.cacheMode = cacheMode;
        }

        public int getVisitCount() {
            return visitCount;
        }

        public int getCdnMatchCount() {
            return cdnMatchCount;
        }

        public int getLocalMatchCount() {
            return localMatchCount;
        }
    }

    private static class StatisticManagerHolder {

        private static StatisticManager instance = new StatisticManager();

        public static StatisticManager getInstance() {
            return instance;
        }
    }
}
