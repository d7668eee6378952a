/*
 * Keeps a cache policy in step between a JSON file in the app's files directory, PolicyManager and
 * a cloud source. start loads the stored file, fetches from the cloud if the last fetch is older
 * than the sync cycle, then schedules repeated fetches. Each loaded policy is recorded with a
 * timestamp, passed to StrategySelector, written to the file and handed to PolicyManager.
 * setStrategy must be called before any fetch can run.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.cache.PolicyManager;
import com.jallevio.client.cache.StrategySelector;
import com.jallevio.client.cache.bean.CachePolicyData;
import com.jallevio.client.common.uibase.app.CommonApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Timer;
import java.util.TimerTask;

public class PolicyLoader {

    public CachePolicyLoader strategy;

    public String eTag;

    public Timer timer;

    public final void syncIfStale(long lastRequestTime) {
        // The cycle is read from storage in seconds, 1800 by default, which gives 1,800,000 ms. A
        // lastRequestTime of 0 (never fetched) is always stale; a time T is stale once now exceeds
        // T + 1,800,000.
        if (getSyncCycleMillis() + lastRequestTime < System.currentTimeMillis()) {
            fetchPolicyFromCloud();
        }
    }

    public final long getSyncCycleMillis() {
        return (SharedPerformanceManager.getDefaultInstance().getEncryptLong("sync_cycle_time", 1800L)) * 1000L;
    }

    public final void fetchPolicyFromCloud() {
        // With no strategy, both the startup check and each timer run only log and return.
        if (strategy == null) {
            LogManager.logInfo("PolicyLoader", "strategy not init");
            return;
        }

        strategy.getStrategyFromCloud(new CachePolicyLoader.CachePolicyCallback() {
            @Override
            public void onPolicyLoaded(CachePolicyData cachePolicyData) {
                // The time is stored before the file is written, so a failed write still counts as
                // a completed fetch.
                SharedPerformanceManager.getDefaultInstance().putEncryptedLong(System.currentTimeMillis(), "last_request_policy_time");
                StrategySelector.getInstance().assignPriorities(cachePolicyData);
                writePolicyFile(cachePolicyData);
                PolicyManager.getInstance().updatePolicy(cachePolicyData);
            }
        });
    }

    public final void loadLocalPolicy() {
        long lastRequestTime = SharedPerformanceManager.getDefaultInstance()
                .getEncryptLong("last_request_policy_time", 0L);
        CachePolicyData policy = readPolicyFile();

        // The stored policy is applied first so PolicyManager has data while the cloud request is
        // pending. A missing or corrupt file gives null and leaves only the cloud fetch.
        if (policy != null) {
            PolicyManager.getInstance().updatePolicy(policy);
        }

        syncIfStale(lastRequestTime);
    }

    public final CachePolicyData readPolicyFile() {
        String fileName = getPolicyFilePath();
        LogManager.logInfo("PolicyLoader", "read file start");
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        FileReader policyFileReader = null;
        CachePolicyData cachePolicyData;
        try {
            policyFileReader = new FileReader(fileName);
            Gson gson = new Gson();
            cachePolicyData = gson.fromJson(policyFileReader, CachePolicyData.class);
            if (cachePolicyData != null) {
                // eTag changes only when the file parses to a non-null policy; later writes reuse
                // it.
                setETag(cachePolicyData.getETag());
            }
            LogManager.logInfo("PolicyLoader", "read file end");
        } catch (IOException | JsonSyntaxException e) {
            LogManager.logError("PolicyLoader", "read file error");
            return null;
        } finally {
            try {
                if (policyFileReader != null) {
                    policyFileReader.close();
                }
            } catch (IOException e) {
                LogManager.logError("PolicyLoader", "close file error");
            }
        }
        // Reached only when no exception was caught. The value can still be null if Gson found no
        // content.
        return cachePolicyData;
    }

    public final void writePolicyFile(CachePolicyData cachePolicyData) {
        // Passing false truncates the file, so each save replaces the whole policy.
        try (BufferedWriter bufferedWriter = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(getPolicyFilePath(), false), "UTF-8"))) {
            // The eTag held here, from the last file read or setETag, replaces the fetched
            // policy's eTag before saving.
            cachePolicyData.setETag(getETag());
            String data = new Gson().toJson(cachePolicyData);
            bufferedWriter.write(data);
            LogManager.logInfo("PolicyLoader", "file saved success");
        } catch (IOException e) {
            LogManager.logError("PolicyLoader", "file write failed");
        }
    }

    public void start() {
        loadLocalPolicy();
        // Calling start again loads the local policy again but never makes a second timer.
        if (timer == null) {
            timer = new Timer();
            // The first timed fetch runs after 300,000 ms. The period is read once here, so a
            // later change to sync_cycle_time only applies after stop and start.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Thread.currentThread().setName("Timer-config");
                    fetchPolicyFromCloud();
                }
            }, 5 * 60 * 1000, getSyncCycleMillis());
        }
    }

    public void stop() {
        if (timer != null) {
            // A cancelled Timer can't be scheduled again, so the field is cleared and the next
            // start makes a new one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The instance is created when InstanceHolder is first initialised, which is on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public static PolicyLoader instance = new PolicyLoader();

        public static PolicyLoader getInstance() {
            return instance;
        }
    }

    public static PolicyLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    public PolicyLoader() {
    }

    public final String getPolicyFilePath() {
        File rootFile = CommonApplication.getInstance().getFilesDir();
        String rootPath = rootFile.getPath();
        return rootPath + File.separator + "cache_policy.json";
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public void setStrategy(CachePolicyLoader strategy) {
        this.strategy = strategy;
    }
}
