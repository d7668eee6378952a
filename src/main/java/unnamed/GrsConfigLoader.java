/*
 * Looks up a service's host addresses in a route config bundled as a JSON asset.
 * readGlobalRouteConfig reads the asset and keeps it in a static cache. getHostsFromLocalConfig
 * parses it, picks the application whose name matches appName, then the custom service whose name
 * matches serviceName, and copies the address map of that service's first serving. Any missing
 * piece yields an empty map, so callers never get null.
 */
package unnamed;

import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.env.entity.GrsConfigEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrsConfigLoader {
    public static String cachedConfigJson;

    public static String readGlobalRouteConfig(Context context) {
        // The cache is used only when it is non-empty, so a failed or empty read is retried on the
        // next call.
        if (!TextUtils.isEmpty(cachedConfigJson)) {
            return cachedConfigJson;
        }
        String readAsset = AssetsUtils.readAsset(context, "grs_app_global_route_config.json");
        cachedConfigJson = readAsset;
        return readAsset;
    }

    public static Map<String, String> getHostsFromLocalConfig(Context context, String appName, String serviceName) {
        HashMap hashMap = new HashMap();
        try {
            String readGlobalRouteConfig = readGlobalRouteConfig(context);
            if (TextUtils.isEmpty(readGlobalRouteConfig)) {
                return hashMap;
            }
            GrsConfigEntity grsConfigEntity = GsonUtils.fromJson(readGlobalRouteConfig, GrsConfigEntity.class);
            if (grsConfigEntity != null && grsConfigEntity.getApplications() != null) {
                List<GrsConfigEntity.ApplicationsBean> applications = grsConfigEntity.getApplications();
                if (applications != null && !applications.isEmpty()) {
                    List<GrsConfigEntity.ApplicationsBean.CustomServicesBean> list = null;
                    // The loop does not stop at a match, so if several applications share appName,
                    // the last one with custom services wins.
                    for (GrsConfigEntity.ApplicationsBean applicationsBean : applications) {
                        if (applicationsBean != null && TextUtils.equals(appName, applicationsBean.getName()) && applicationsBean.getCustomServices() != null) {
                            list = applicationsBean.getCustomServices();
                        }
                    }
                    if (list == null) {
                        return hashMap;
                    }
                    for (GrsConfigEntity.ApplicationsBean.CustomServicesBean customServicesBean : list) {
                        String name = customServicesBean.getName();
                        List<GrsConfigEntity.ApplicationsBean.CustomServicesBean.ServingsBean> servings = customServicesBean.getServings();
                        // Only the first serving is consulted; a service whose first serving has
                        // no addresses is skipped even if its name matches.
                        if (servings != null && servings.size() != 0 && servings.get(0) != null && servings.get(0).getAddresses() != null) {
                            Map<String, String> addresses = servings.get(0).getAddresses();
                            // The first service whose name matches returns at once; later
                            // duplicates are ignored.
                            if (TextUtils.equals(name, serviceName)) {
                                if (addresses != null) {
                                    hashMap.putAll(addresses);
                                }
                                GrsLog.info("initLocalHostFromGrsConfig: set value::" + name);
                                return hashMap;
                            }
                        }
                    }
                    return hashMap;
                }
            }
            return hashMap;
        } catch (Exception unused) {
            GrsLog.error("getHostFromLocalGrsConfig exception!");
            return hashMap;
        }
    }
}
