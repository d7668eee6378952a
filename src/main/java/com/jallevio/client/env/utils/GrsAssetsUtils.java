/*
 * Extracts hosts from the bundled grs_app_global_route_config.json: for one app name and service
 * name it returns the address map of that service's first serving. The raw text is cached in a
 * static field after the first non-empty read, but it is parsed again on each call. Every failure
 * gives an empty or partly filled map, never null.
 */
package com.jallevio.client.env.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.env.entity.GrsConfigEntity;
import com.jallevio.client.env.logger.EnvLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrsAssetsUtils {

    /**
     * Only non-empty text is cached, so a failed or empty read is tried again on the next call.
     */
    public static String cachedConfig;

    public static String loadGlobalConfig(Context context) {
        if (!TextUtils.isEmpty(cachedConfig)) {
            return cachedConfig;
        }
        cachedConfig = AssetsUtils.readAssetText(context, "grs_app_global_route_config.json");
        return cachedConfig;
    }

    public static Map<String, String> loadServiceHosts(Context context, String appName, String serviceName) {
        Map<String, String> hostMap = new HashMap<>();
        try {
            String configString = loadGlobalConfig(context);
            if (TextUtils.isEmpty(configString)) {
                return hostMap;
            }
            // fromJson returns null for malformed JSON, and that case falls through to an empty
            // map.
            GrsConfigEntity config = GsonUtils.fromJson(configString, GrsConfigEntity.class);
            if (config != null && config.getApplications() != null) {
                List<GrsConfigEntity.ApplicationsBean> applicationsBeans = config.getApplications();
                if (applicationsBeans == null || applicationsBeans.isEmpty()) {
                    return hostMap;
                }
                List<GrsConfigEntity.ApplicationsBean.CustomServicesBean> customServicesBeans = null;
                // The loop does not stop at a match, so when several applications share the name,
                // the last one with custom services wins.
                for (GrsConfigEntity.ApplicationsBean applicationsBean : applicationsBeans) {
                    if (applicationsBean != null && TextUtils.equals(appName, applicationsBean.getName())
                            && applicationsBean.getCustomServices() != null) {

                        customServicesBeans = applicationsBean.getCustomServices();
                    }
                }
                if (customServicesBeans == null) {
                    return hostMap;
                }
                // Only the first serving of a service is used, and services with no servings or a
                // null first serving are skipped. For serviceName "com.jallevio.client.common",
                // the entry with that name has its addresses copied.
                for (GrsConfigEntity.ApplicationsBean.CustomServicesBean customServicesBean : customServicesBeans) {
                    String serviceKey = customServicesBean.getName();
                    List<GrsConfigEntity.ApplicationsBean.CustomServicesBean.ServingsBean> servings = customServicesBean.getServings();
                    if (servings == null || servings.size() == 0) {
                        continue;
                    }
                    if (servings.get(0) == null || servings.get(0).getAddresses() == null) {
                        continue;
                    }
                    Map<String, String> addresses = servings.get(0).getAddresses();
                    if (TextUtils.equals(serviceKey, serviceName)) {
                        if (addresses != null) {
                            hostMap.putAll(addresses);
                        }
                        EnvLogger.logWarn("initLocalHostFromGrsConfig: set value::" + serviceKey);
                        // Stops at the first service with a matching name, so later entries with
                        // the same name are ignored.
                        break;
                    }
                }
            }
            return hostMap;
        } catch (Exception e) {
            EnvLogger.logError("getHostFromLocalGrsConfig exception!");
        }
        return hostMap;
    }


}
