/*
 * Holds local fallback hosts for EnvManager. localUrls is filled from string resources in init,
 * while commonUrls is read by EnvManager.getEnvUrl but not filled anywhere in this class.
 */
package com.jallevio.client.env;

import android.content.Context;

import com.jallevio.client.env.logger.EnvLogger;

import java.util.HashMap;
import java.util.Map;

public class LocalEnvManager {

    public static volatile LocalEnvManager instance;

    public static LocalEnvManager getInstance() {
        if (instance == null) {
            synchronized (LocalEnvManager.class) {
                if (instance == null) {
                    instance = new LocalEnvManager();
                }
            }
        }
        return instance;
    }

    public final Map<String, String> commonUrls = new HashMap<>();

    public final Map<String, String> localUrls = new HashMap<>();

    public void init(Context context) {
        // A null context is logged and both maps stay empty.
        if (context == null) {
            EnvLogger.logError("LocalEnvManager init context cannot be null!");
            return;
        }
        loadHosts(context);
    }

    public final void loadHosts(Context context) {
        if (context == null) {
            return;
        }

        // put replaces existing keys, so calling init again just re-reads the same resource
        // values.
        localUrls.put("mudu_host", context.getString(R.string.mudu_host));
        localUrls.put("aihuishou_host", context.getString(R.string.aihuishou_host));
        localUrls.put("ehaoyao_host", context.getString(R.string.ehaoyao_host));
        localUrls.put("scene_jimu_url", context.getString(R.string.scene_jimu_url));
    }

    /**
     * Returns null for an unknown key; EnvManager treats that as missing.
     */
    public String getLocalUrl(String key) {
        return localUrls.get(key);
    }

    public String getCommonUrl(String key) {
        return commonUrls.get(key);
    }
}
