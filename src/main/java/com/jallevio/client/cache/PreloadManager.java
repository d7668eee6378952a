/*
 * Collects preload entries whose portal contains this device's type code. On startPreload it
 * requests them on a background thread in batches of five, each on a fresh fixed pool that is
 * awaited up to ten seconds before the next batch. A PreloadTask fills placeholders through
 * KeyManager, requires a version-applicable policy for the result and hands the URL to the
 * listener. Entries are never removed here, so each run covers everything added so far.
 */
package com.jallevio.client.cache;

import android.text.TextUtils;

import com.jallevio.client.cache.bean.CachePolicyData;
import com.jallevio.client.framework.base.JallevioThreadPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.jallevio.client.framework.constant.BaseConstants;
import unnamed.LogManager;
import unnamed.PreloadSource;

public class PreloadManager {

    private final List<CachePolicyData.PreloadValue> preloadValues = new CopyOnWriteArrayList<>();

    private PreloadSource preloadListener;

    private PreloadManager() {
    }

    public static PreloadManager getInstance() {
        return PreloadManagerHolder.getInstance();
    }

    public void startPreload() {
        if (preloadValues.isEmpty()) {
            return;
        }
        // preloadAll blocks while it waits for each batch, so it runs on JallevioThreadPool rather
        // than on the caller.
        JallevioThreadPool.submit(() -> preloadAll());
    }

    private void preloadAll() {
        // The size is read once, so entries added during a run wait for the next run. Example: 12
        // entries give threadNum 3 and batches 0-4, 5-9 and 10-11.
        int targetSize = preloadValues.size();
        int coreSize = 5;
        int threadNum = targetSize / coreSize + (targetSize % coreSize > 0 ? 1 : 0);
        ExecutorService pool = Executors.newFixedThreadPool(coreSize);
        for (int ig = 0; ig < threadNum; ig++) {
            int range = Math.min(targetSize, (ig + 1) * coreSize);
            int startIndex = ig * coreSize;
            int len = range - startIndex;
            for (int index = 0; index < len; index++) {
                CachePolicyData.PreloadValue preloadValue = preloadValues.get(startIndex + index);
                pool.execute(new PreloadTask(preloadValue));
            }
            // A batch that exceeds the wait is only logged. Its tasks keep running on the
            // shut-down pool while the next batch starts.
            shutdownAndAwait(pool);
            if (ig != threadNum - 1) {
                pool = Executors.newFixedThreadPool(coreSize);
            } else {
                break;
            }
        }
    }

    public void addPreloadValues(List<CachePolicyData.PreloadValue> preloadValues) {
        if (preloadValues == null) {
            return;
        }
        // Values are accepted only while isAppCacheEnabled() returns true.
        if (!PolicyManager.getInstance().isAppCacheEnabled()) {
            return;
        }
        this.preloadValues.addAll(filterByPortal(preloadValues));
    }

    private List<CachePolicyData.PreloadValue> filterByPortal(List<CachePolicyData.PreloadValue> list) {
        List<CachePolicyData.PreloadValue> newList = new ArrayList<>();
        String portalAbb = BaseConstants.deviceTypeCode;
        for (CachePolicyData.PreloadValue preloadValue : list) {
            if (preloadValue != null && preloadValue.getPortal().contains(portalAbb)) {
                newList.add(preloadValue);
            }
        }
        return newList;
    }

    public void setListener(PreloadSource preloadListener) {
        this.preloadListener = preloadListener;
    }

    public static void shutdownAndAwait(ExecutorService pool) {
        pool.shutdown();
        try {
            // An interrupt is logged and swallowed, and the caller goes on with the next batch.
            if (!pool.awaitTermination(10, TimeUnit.SECONDS)) {
                LogManager.Companion.info("PreloadManager", "one preload timeout");
            }
        } catch (InterruptedException ie) {
            LogManager.Companion.error("PreloadManager", "interrupt preload");
        }
    }

    private class PreloadTask implements Runnable {

        private final CachePolicyData.PreloadValue preloadValue;

        public PreloadTask(CachePolicyData.PreloadValue preloadValue) {
            this.preloadValue = preloadValue;
        }

        @Override
        public void run() {
            String preloadUrl = preloadValue.getUrl();
            // The listener is read when the task runs, so one set after startPreload still
            // receives URLs. With none set, every task stops here.
            if (TextUtils.isEmpty(preloadUrl) || preloadListener == null) {
                return;
            }
            String fullUrl = KeyManager.getInstance().fillPlaceholders(preloadUrl);
            PolicyManager.CacheConfig policy = PolicyManager.getInstance().getCacheConfig(fullUrl);
            if (policy == null) {
                return;
            }
            if (!PolicyManager.getInstance().isVersionApplicable(policy)) {
                return;
            }
            String portalStr = "portal=" + BaseConstants.deviceTypeCode;
            // Skips URLs that contain "portal" without this device's portal=value. URLs with no
            // "portal" text pass.
            if (!(fullUrl.contains("portal") && !fullUrl.contains(portalStr))) {
                preloadListener.preloadData(fullUrl);
            }
        }
    }

    private static class PreloadManagerHolder {

        private static PreloadManager instance = new PreloadManager();

        public static PreloadManager getInstance() {
            return instance;
        }
    }
}
