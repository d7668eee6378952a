/*
 * Resolves service host URLs by key, trying the maps that GRS fills first and then the local
 * fallback maps, and returns "" when neither source has a value. GRS setup is read from manifest
 * meta-data, and initWithRefresh hands it to GrsManager and then to LocalEnvManager. Before init
 * runs, every lookup returns "".
 */
package com.jallevio.client.env;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class EnvManager {

    public static volatile EnvManager instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public static EnvManager getInstance() {
        if (instance == null) {
            synchronized (EnvManager.class) {
                if (instance == null) {
                    instance = new EnvManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set by initWithRefresh, and true only when the service env equals "online". That includes
     * the default when the manifest gives no env or the package lookup fails.
     */
    public boolean online;




    /**
     * 获取公共服务环境地址
     * @param key host key
     * @return host
     */
    public String getCommonUrl(String key) {
        // A GRS entry wins, and an empty string counts as missing, so a blank GRS value still
        // falls through to the local source.
        String grsCommonUrl = GrsManager.getInstance().getCommonUrl(key);
        if (!TextUtils.isEmpty(grsCommonUrl)) {
            return grsCommonUrl;
        }
        // The fallback is LocalEnvManager's localUrls, which it fills from string resources. Its
        // lookup can return null, and TextUtils.isEmpty treats that as missing.
        String localCommonUrl = LocalEnvManager.getInstance().getLocalUrl(key);
        if (!TextUtils.isEmpty(localCommonUrl)) {
            return localCommonUrl;
        }
        return "";
    }

    /**
     * 获取当前渠道服务环境地址
     * @param key host key
     * @return host
     */
    public String getEnvUrl(String key) {
        String grsEnvUrl = GrsManager.getInstance().getEnvUrl(key);
        if (!TextUtils.isEmpty(grsEnvUrl)) {
            return grsEnvUrl;
        }
        // Unlike getCommonUrl, this falls back to LocalEnvManager's commonUrls map, not to
        // localUrls.
        String commonEnvUrl = LocalEnvManager.getInstance().getCommonUrl(key);
        if (!TextUtils.isEmpty(commonEnvUrl)) {
            return commonEnvUrl;
        }
        return "";
    }

    /**
     * Meta-data values that are missing or empty keep GrsInitConfig's defaults, and a failed
     * package lookup returns the defaults unchanged.
     */
    public final GrsInitConfig readGrsInitConfig(Context context) {
        GrsInitConfig config = new GrsInitConfig();
        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException | RuntimeException ignore) {
            return config;
        }
        String grsAppName = appInfo.metaData.getString("VM_GRS_APP_NAME");
        String grsServicePrefix = appInfo.metaData.getString("VM_GRS_BASE_SERVICE_PREFIX");
        String grsServiceEnv = appInfo.metaData.getString("VM_GRS_SERVICE_ENV");
        if (!TextUtils.isEmpty(grsAppName)) {
            config.setAppName(grsAppName);
        }
        if (!TextUtils.isEmpty(grsServicePrefix)) {
            config.setServicePrefix(grsServicePrefix);
        }
        if (!TextUtils.isEmpty(grsServiceEnv)) {
            config.setServiceEnv(grsServiceEnv);
        }
        return config;
    }
    
    public void init(Context context) {
        initWithRefresh(context, true);
    }

    /**
     * The order matters: the config is read and online is set, then GrsManager loads bundled hosts
     * and, if withRefresh is set, creates the client and fetches hosts. With withRefresh false
     * only the bundled asset hosts are available.
     */
    public void initWithRefresh(Context context, boolean withRefresh) {
        GrsInitConfig config = readGrsInitConfig(context);
        online = config.isOnline();
        GrsManager.getInstance().init(context, config, withRefresh);
        LocalEnvManager.getInstance().init(context);
    }

    /**
     * Has no effect until GrsManager has created a client.
     */
    public void expireGrsCache() {
        GrsManager.getInstance().expireClient();
    }

    public void syncGrsUrls() {
        GrsManager.getInstance().syncUrls();
    }

}
