/*
 * Loads the cache policy at startup and keeps it current. start applies the policy saved in the
 * app's files directory, fetches a new one if the last fetch is older than the sync cycle, and
 * schedules repeated fetches on a Timer. Fetching goes through the IPolicyFetcher given to
 * setFetcher, so that must be set first or each fetch is only logged and skipped. Each fetched
 * policy is time-stamped in SharedPerformanceManager, given priorities, written to
 * cache_policy.json and handed to PolicyManager. The eTag read from the file is carried into each
 * file written afterwards.
 */
package com.jallevio.client.cache;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.cache.bean.CachePolicyData;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.Timer;
import java.util.TimerTask;

public class PolicyLoader {
    /**
     * Filled by readPolicyFile from the saved policy and written into every policy saved by
     * writePolicyFile. It is null until a file has been read or setETag is called.
     */
    public String eTag;

    public IPolicyFetcher fetcher;

    /**
     * Non-null only between start and stop, which keeps start from scheduling a second timer.
     */
    public Timer timer;

    public void setFetcher(IPolicyFetcher fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * 判断是否到同步时间(上次获取时间+同步周期<当前时间),如果是,则请求网络策略。
     *
     * @param lastRequestTime 上次请求策略的时间
     */
    public final void refreshIfStale(long lastRequestTime) {
        long syncCycleMillis = getSyncCycleMillis();
        // With the default cycle of 1,800,000 ms and a last request at time T, a fetch happens
        // once the clock passes T + 1,800,000. A lastRequestTime of 0 is always stale.
        if (lastRequestTime + syncCycleMillis < System.currentTimeMillis()) {
            fetchPolicy();
        }
    }

    public final long getSyncCycleMillis() {
        // The stored value is in seconds: the default 1800 s becomes 1,800,000 ms, thirty minutes.
        long value = SharedPerformanceManager.getDefaultInstance().getEncryptLong("sync_cycle_time", 1800L);
        return value * 1000;
    }

    /**
     * 从云端获取策略，成功后保存到本地文件并更新策略
     */
    public final void fetchPolicy() {
        if (fetcher == null) {
            LogMaker.Companion.info("PolicyLoader", "strategy not init");
            return;
        }

        fetcher.getStrategyFromCloud(new IPolicyFetcher.IPolicyCallback() {
            @Override
            public void onPolicyFetched(CachePolicyData data) {
                long currentTime = System.currentTimeMillis();
                // Written only inside the callback, so the next refreshIfStale check measures from
                // the last policy that actually arrived.
                SharedPerformanceManager.getDefaultInstance().putEncryptedLong(currentTime, "last_request_policy_time");

                PriorityManager.getInstance().assignPriorities(data);

                writePolicyFile(data);

                PolicyManager.getInstance().updatePolicy(data);
            }
        });
    }

    /**
     * 本地读取之前的配置
     */
    public final void loadLocalPolicy() {
        // 获取上次策略文件更新的时间
        long lastRequestTime = SharedPerformanceManager.getDefaultInstance().getEncryptLong("last_request_policy_time", 0L);

        // 读取策略文件，并将策略中记录的etag内容缓存
        CachePolicyData policyData = readPolicyFile();
        // A missing or unreadable file leaves PolicyManager unchanged. The staleness check still
        // runs, and with no saved request time it fetches at once.
        if (policyData != null) {
            PolicyManager.getInstance().updatePolicy(policyData);
        }

        // 判断策略文件是否到同步时间,如果是,则请求网络策略
        refreshIfStale(lastRequestTime);
    }

    /**
     * 从文件中读取加载策略缓存。
     *
     */
    public final CachePolicyData readPolicyFile() {
        String filePath = getFilePath();
        LogMaker.Companion.info("PolicyLoader", "read file start");
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        // Any IOException, including a missing file, or malformed JSON yields null, and the reader
        // is closed in every case.
        Reader reader = null;
        try {
            reader = new FileReader(filePath);
            CachePolicyData cachePolicyData = new Gson().fromJson(reader, CachePolicyData.class);
            if (cachePolicyData != null) {
                // Caching the eTag here is what lets writePolicyFile carry it into the next saved
                // file.
                setETag(cachePolicyData.getETag());
            }

            LogMaker.Companion.info("PolicyLoader", "read file end");
            return cachePolicyData;
        } catch (IOException | JsonSyntaxException e) {
            LogMaker.Companion.error("PolicyLoader", "read file error");
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogMaker.Companion.error("PolicyLoader", "close file error");
                }
            }
        }
    }

    /**
     * Truncates and rewrites the file in UTF-8, and policyData must be non-null. Its eTag is
     * replaced by the loader's cached one before serializing, so a fetched policy keeps the eTag
     * from the last file read. Write failures are only logged.
     */
    public final void writePolicyFile(CachePolicyData policyData) {

        try (FileOutputStream out = new FileOutputStream(getFilePath(), false);
             BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"))
        ) {
            policyData.setETag(getETag());
            writer.write(new Gson().toJson(policyData));

            LogMaker.Companion.info("PolicyLoader", "file saved success");
        } catch (IOException e) {
            LogMaker.Companion.error("PolicyLoader", "file write failed");
        }
    }

    /**
     * Calling start again while running reloads the local policy but does not add a second timer.
     */
    public void start() {
        loadLocalPolicy();

        if (timer == null) {
            timer = new Timer();
            // The first run comes 300,000 ms (five minutes) after start, then one every sync
            // cycle. The period is read once here, so a later change to sync_cycle_time applies
            // only after stop and start.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Renames the Timer's single worker thread on each run.
                    Thread.currentThread().setName("Timer-config");

                    fetchPolicy();
                }
            }, 300000L, getSyncCycleMillis());
        }
    }

    /**
     * Cancels pending runs and clears the field so a later start can schedule again.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private PolicyLoader() {
    }

    public static PolicyLoader getInstance() {
        return SingletonInstance.getInstance();
    }

    public final String getFilePath() {
        // Always names cache_policy.json inside the application's files directory, the path both
        // reading and writing use.
        return CommonApplication.getInstance().getFilesDir().getPath() + File.separator + "cache_policy.json";
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public static class SingletonInstance {
        /**
         * Created when SingletonInstance is first loaded, on the first getInstance call.
         */
        public static PolicyLoader instance = new PolicyLoader();

        public static PolicyLoader getInstance() {
            return instance;
        }
    }
}
