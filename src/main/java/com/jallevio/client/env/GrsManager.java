/*
 * Keeps two maps from host key to URL, one for the env service and one for the common service.
 * Both are seeded from the bundled route config and then overlaid with results from the GRS
 * client. init sets the service names, loads the bundled hosts and, if asked, creates the client
 * and syncs. The get methods only read the maps, so what they return depends on how far init got.
 */
package com.jallevio.client.env;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.jallevio.client.env.logger.EnvLogger;
import com.jallevio.client.env.utils.GrsAssetsUtils;

import java.util.HashMap;
import java.util.Map;

class GrsManager {

    public static volatile GrsManager instance;

    public GrsManager() {
    }

    public static GrsManager getInstance() {
        if (instance == null) {
            synchronized (GrsManager.class) {
                if (instance == null) {
                    instance = new GrsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null until createClient succeeds, and syncUrls and expireClient do nothing while it is null.
     * Once it is set, init returns early.
     */
    public GrsClient grsClient;

    /**
     * Both service names are set in init before loadLocalConfig, which uses them to pick entries
     * from the asset config; with the defaults this one is "com.jallevio.client.online".
     */
    public String envService;

    public String commonService;

    /**
     * Bundled values go in first and GRS values are put on top, so a key present in both ends up
     * with the GRS URL.
     */
    public final Map<String, String> envUrls = new HashMap<>();

    public final Map<String, String> commonUrls = new HashMap<>();

    public void expireClient() {
        if (grsClient != null) {
            grsClient.forceExpire();
        }
    }

    /**
     * A missing or empty entry gives "", which makes EnvManager try its local fallback.
     */
    public String getCommonUrl(String key) {
        String commonUrl = commonUrls.get(key);
        if (!TextUtils.isEmpty(commonUrl)) {
            return commonUrl;
        }
        return "";
    }

    public String getEnvUrl(String key) {
        String envUrl = envUrls.get(key);
        if (!TextUtils.isEmpty(envUrl)) {
            return envUrl;
        }
        return "";
    }

    public void init(Context context, GrsInitConfig initOptions, boolean withRefresh) {
        if (initOptions == null || !initOptions.isValid()) {
            EnvLogger.logError("GRS >> init params is not valid!!!");
            return;
        }
        // A repeat init after a client exists is ignored entirely, so it neither reloads nor
        // re-syncs.
        if (grsClient != null) {
            EnvLogger.logWarn("GRS >> SDK is already init");
            return;
        }
        EnvLogger.logInfo("GRS >> init start: " + initOptions);
        envService = initOptions.getEnvService();
        commonService = initOptions.getCommonService();
        loadLocalConfig(context, initOptions);
        // Without refresh no client is created, so later syncUrls calls only log an error until a
        // refreshing init runs.
        if (withRefresh) {
            createClient(context, initOptions);
            syncUrls();
        }
        EnvLogger.logInfo("GRS >> init end ");
    }

    public final void createClient(Context context, GrsInitConfig initOptions) {
        // The client keeps the application context when there is one, rather than the context
        // passed in.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAppName(initOptions.getAppName());
        grsBaseInfo.setRegCountry("CN");
        grsBaseInfo.setSerCountry("CN");
        grsBaseInfo.setIssueCountry("CN");
        try {
            grsClient = new GrsClient(context, grsBaseInfo);
        } catch (Exception e) {
            EnvLogger.logError("initGrs: exception");
            loadLocalConfig(context, initOptions);
        }
    }

    public final void loadLocalConfig(Context context, GrsInitConfig config) {
        // Each map is loaded only while it is empty, so calling this again never overwrites URLs
        // that GRS already supplied.
        if (envUrls.isEmpty()) {
            envUrls.putAll(GrsAssetsUtils.loadServiceHosts(context, config.getAppName(), envService));
            EnvLogger.logInfo("GRS >> load local grs config: env service: " + envUrls.size());
        }
        if (commonUrls.isEmpty()) {
            commonUrls.putAll(GrsAssetsUtils.loadServiceHosts(context, config.getAppName(), commonService));
            EnvLogger.logInfo("GRS >> load local grs config: common service: " + commonUrls.size());
        }
    }

    public void syncUrls() {
        if (grsClient == null) {
            EnvLogger.logError("GRS >> syncGetUrls: grsClient is null");
            return;
        }
        // Both services are fetched before either merge. A null result leaves that map unchanged,
        // and keys missing from a result keep their previous values.
        Map<String, String> envHosts = grsClient.synGetGrsUrls(envService);
        Map<String, String> commonHosts = grsClient.synGetGrsUrls(commonService);
        if (envHosts != null) {
            envUrls.putAll(envHosts);
            EnvLogger.logWarn("GRS >> syncGetUrls: env host size: " + envHosts.size());
        }
        if (commonHosts != null) {
            commonUrls.putAll(commonHosts);
            EnvLogger.logWarn("GRS >> syncGetUrls: common host size: " + commonHosts.size());
        }
    }
}
