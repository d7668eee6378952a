/*
 * Resolves host URLs for an environment service ID and a common service ID through one
 * process-wide instance. init first fills envUrls and commonUrls from bundled local config. Only
 * when syncGetUrls is true does it create a GrsClient and merge the client's URLs on top. The
 * getters read these maps and return "" for a missing or empty entry, and once a client exists
 * further init calls return early.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;

import java.util.HashMap;
import java.util.Map;

/**
 * grs网络服务
 */
public class GrsManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile GrsManager instance = null;

    public final Map<String, String> envUrls = new HashMap<>();

    public final Map<String, String> commonUrls = new HashMap<>();

    public String envServiceId;

    public String commonServiceId;

    public GrsClient grsClient;

    /**
     * getInstance
     *
     * @return GrsManager
     */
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
     * 使GrsClient的缓存强制过期
     */
    public void forceExpire() {
        if (grsClient != null) {
            grsClient.forceExpire();
        }
    }

    /**
     * 获取环境服务的地址
     *
     * @param name String
     * @return String
     */
    public String getEnvUrl(String name) {
        String url = envUrls.get(name);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return "";
    }

    /**
     * 获取公共服务的地址
     *
     * @param name String
     * @return String
     */
    public String getCommonUrl(String name) {
        String url = commonUrls.get(name);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return "";
    }

    /**
     * init
     * initGrsClient
     *
     * @param context Context
     * @param params GrsParams
     * @param syncGetUrls boolean
     */
    public void init(Context context, GrsParams params, boolean syncGetUrls) {

        // Null or invalid params leave all fields as they were, so the getters keep returning
        // their current values.
        if (params == null || !params.isValid()) {
            GrsLog.error("GRS >> init params is not valid!!!");
            return;
        }

        // With a client already present, the service IDs and URL maps are not touched again.
        if (grsClient != null) {

            GrsLog.info("GRS >> SDK is already init");
            return;
        }

        GrsLog.debug("GRS >> init start: " + params);
        // The IDs must be set before loadLocalConfig, which uses them as the keys of the local
        // lookup.
        envServiceId = params.getEnvServiceId();
        commonServiceId = params.getCommonServiceId();

        // 先加载内置的GRS查询配置
        loadLocalConfig(context, params);

        // Without this flag no client exists, so a later syncGetUrls only logs and returns, and
        // the maps keep local config values alone.
        if (syncGetUrls) {
            initGrsClient(context, params);
            syncGetUrls();
        }
        GrsLog.debug("GRS >> init end ");
    }

    private void initGrsClient(Context context, GrsParams params) {

        Context cxt = context;
        if (context.getApplicationContext() != null) {
            cxt = context.getApplicationContext();
        }

        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAppName(params.getAppName());
        grsBaseInfo.setRegCountry("CN");
        grsBaseInfo.setSerCountry("CN");
        grsBaseInfo.setIssueCountry("CN");

        try {
            grsClient = new GrsClient(cxt, grsBaseInfo);
        } catch (Exception e) {
            // 此处捕获异常，备用hosts
            GrsLog.error("initGrs: exception");
            // If construction fails, grsClient stays null and the local load runs again; since
            // loadLocalConfig skips non-empty maps, this fills only a map that is still empty.
            loadLocalConfig(cxt, params);
        }
    }

    private void loadLocalConfig(Context context, GrsParams params) {
        // Each map is filled only while empty, so local values never overwrite entries already
        // there.
        if (envUrls.isEmpty()) {
            envUrls.putAll(GrsConfigLoader.getHostsFromLocalConfig(context, params.getAppName(), envServiceId));
            GrsLog.debug("GRS >> load local grs config: env service: " + envUrls.size());
        }

        if (commonUrls.isEmpty()) {
            commonUrls.putAll(GrsConfigLoader.getHostsFromLocalConfig(context, params.getAppName(), commonServiceId));
            GrsLog.debug("GRS >> load local grs config: common service: " + commonUrls.size());
        }
    }

    public void syncGetUrls() {

        if (grsClient == null) {

            GrsLog.error("GRS >> syncGetUrls: grsClient is null");
            return;
        }

        // Results are merged with putAll, so a key returned by the client replaces its local value
        // while local-only keys remain.
        Map<String, String> envUrlMap = grsClient.synGetGrsUrls(envServiceId);
        Map<String, String> commonUrlMap = grsClient.synGetGrsUrls(commonServiceId);
        if (envUrlMap != null) {
            envUrls.putAll(envUrlMap);
            GrsLog.info("GRS >> syncGetUrls: env host size: " + envUrlMap.size());
        }
        if (commonUrlMap != null) {
            commonUrls.putAll(commonUrlMap);
            GrsLog.info("GRS >> syncGetUrls: common host size: " + commonUrlMap.size());
        }
    }
}
