/*
 * Fetches named configuration values from the server's querySystemConfig endpoint and stores them
 * on the device. getData drives the flow: requestSystemConfig builds the URL with buildConfigUrl,
 * executes it and parses the JSON into a SystemConfig. On success, the two service-robot URL
 * entries are blanked when missing, each non-empty value is stored encrypted through
 * saveConfigItem, and PolicyLoader is started when no policy request time has been recorded.
 * loadTarget decides whether an event is posted for the login-channel key.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpManager;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.utils.BaseImageUtils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.BasicLoadEventEntity;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SystemConfigRunnable extends BaseHttpRunnable {
    /**
     * Only selects which key array buildConfigUrl sends.
     */
    public boolean preferCache;
    /**
     * Compared with 1 in saveConfigItem; any other value suppresses the event.
     */
    public int loadTarget;

    public SystemConfigRunnable(Context context, boolean preferCache, int loadTarget) {
        super(context, URLConstants.rootUrl + "mcp/querySystemConfig");
        this.preferCache = preferCache;
        this.loadTarget = loadTarget;
        LogManager.LogFacade.logInfo("SystemConfigRunable", "SystemConfigRunable start-abc");
    }

    /**
     * Writes an empty string when a robot URL is absent or blank in the response, so a value from
     * an earlier fetch is replaced; present values are left to the save loop.
     */
    public final void clearServiceRobotUrls(Map<String, SystemConfigInfo> infos) {
        SystemConfigInfo info = infos.get("service_robot_third_url_4app");
        if (info == null || BaseUtils.isBlankString(info.getSystemConfigValue())) {
            spManager.saveString("service_robot_third_url_4app", "");
        }

        info = infos.get("service_robot_url_4app");
        if (info == null || BaseUtils.isBlankString(info.getSystemConfigValue())) {
            spManager.saveString("service_robot_url_4app", "");
        }
    }

    public final SystemConfig requestSystemConfig() {
        LogManager.LogFacade.logDebug("SystemConfigRunable", "jdoe getHttpData");
        HttpRequest httpRequest = buildHttpRequest(buildConfigUrl());
        HttpResponse response = HttpManager.execute(httpRequest);
        // A null response and an empty body both become the empty string, so the method returns
        // null without parsing.
        String apiResult = response == null ? "" : (String) response.getResult();
        if (!TextUtils.isEmpty(apiResult)) {
            // generateSpan runs only when there is a body to parse; a malformed body is logged and
            // also yields null.
            generateSpan(buildConfigUrl());
            try {
                return gson.fromJson(apiResult, SystemConfig.class);
            } catch (JsonSyntaxException e) {
                LogManager.LogFacade.logError("SystemConfigRunable", "JsonSyntaxException");
            }
        }

        return null;
    }

    @Override
    public HttpRequest buildHttpRequest(String requestUrl) {
        // The superclass call runs first and its return value is dropped; the request returned is
        // the one handleHeaders produces.
        super.buildHttpRequest(requestUrl);
        return handleHeaders();
    }

    public final String buildConfigUrl() {
        String[] configKeys;
        // The map keeps insertion order, so systemConfigKeys comes after the common parameters,
        // sent as a JSON array string such as
        // ["MEDIA.SERVER.IMAGE.ROOT.PATH","APK_PRDDETAIL_CSS",...].
        LinkedHashMap<String, String> params = AppUtils2.getCommonParamMap();
        if (!preferCache) {
            configKeys = new String[] {
                    "MEDIA.SERVER.IMAGE.ROOT.PATH",
                    "APK_PRDDETAIL_CSS",
                    "service_robot_url_4app",
                    "service_robot_third_url_4app",
                    "app_my_top_slider"
                    , "APP_CAS_LOGIN_CHANNEL", "VPRO_OPEN_ADDRESS",
                    "product_adsRefId_expired_days"
                    ,"APP_CACHE_ENABLE", "ATK_CACHE_CDN_PATH"
                    };
        } else {
            configKeys = new String[] {
                    "MEDIA.SERVER.IMAGE.ROOT.PATH",
                    "APK_PRDDETAIL_CSS",
                    "service_robot_url_4app",
                    "service_robot_third_url_4app",
                    "app_my_top_slider"
                    , "APP_CAS_LOGIN_CHANNEL", "VPRO_OPEN_ADDRESS",
                    "product_adsRefId_expired_days"
                    ,"APP_CACHE_ENABLE", "ATK_CACHE_CDN_PATH"
                    };
        }

        params.put("systemConfigKeys", gson.toJson(configKeys));
        return AppUtils2.buildUrlWithParams(url, params);
    }

    public final void saveConfigItem(SharedPerformanceManager sharedPreference, String key, String value) {
        // Empty values are never saved. When the key is APP_CAS_LOGIN_CHANNEL and loadTarget is 1,
        // the event is posted before the value is stored.
        if (!TextUtils.isEmpty(value)) {
            saveAdsRefIdExpiredDays(key, value);
            if ("APP_CAS_LOGIN_CHANNEL".equals(key) && 1 == loadTarget) {
                BasicLoadEventEntity entity = new BasicLoadEventEntity();
                entity.setTarget(loadTarget);
                EventBus.getDefault().post(entity);
            }

            sharedPreference.putEncryptedString(key, value);
        }
    }

    /**
     * Only the expiry-days key is handled. A value of "7" is stored as the int 7 in its own
     * product_adsRefId_expired_config store, while text such as "7d" fails to parse and is
     * skipped. In both cases, saveConfigItem still stores the raw string afterwards.
     */
    public final void saveAdsRefIdExpiredDays(String key, String value) {
        if ("product_adsRefId_expired_days".equals(key)) {
            LogManager.LogFacade.logDebug("SystemConfigRunable", "saveAdsRefIdConfig value:" + value);
            int expiredDays;
            try {
                expiredDays = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return;
            }
            SharedPerformanceManager encrySet =
                    new SharedPerformanceManager("product_adsRefId_expired_config", context);
            encrySet.putEncryptedInt(expiredDays, "product_adsRefId_expired_days");
        }
    }

    @Override
    public void getData() {
        SystemConfig systemConfig = requestSystemConfig();
        // A failed request, a parse error or an unsuccessful result leaves all stored values
        // untouched.
        if (systemConfig == null || !systemConfig.isSuccess()) {
            return;
        }

        BaseImageUtils.setRootPath(null);
        SharedPerformanceManager sharedPreference = SharedPerformanceManager.getInstance(context);
        Map<String, SystemConfigInfo> infos = systemConfig.getSystemConfigInfos();
        // Returns before the robot-URL blanking, so a success with no info map changes nothing
        // stored.
        if (infos == null) {
            return;
        }
        clearServiceRobotUrls(infos);

        Set<Map.Entry<String, SystemConfigInfo>> entries = infos.entrySet();
        for (Map.Entry<String, SystemConfigInfo> entry : entries) {
            String value = entry.getValue().getSystemConfigValue();
            saveConfigItem(sharedPreference, entry.getKey(), value);
        }

        // A stored time of 0, the default when nothing was saved, means no policy request has been
        // recorded, so PolicyLoader is started.
        long lastRequestTime = SharedPerformanceManager.getDefaultInstance().getEncryptLong("last_request_policy_time", 0L);
        if (lastRequestTime == 0L) {
            PolicyLoader.getInstance().start();
        }
    }
}
