/*
 * Fetches a fixed list of system configuration keys from the server and saves each returned
 * non-empty value to encrypted shared preferences, with extra side effects for some keys. getData
 * drives the flow: getHttpData builds the URL with the key list, runs it synchronously and parses
 * SystemConfig. On success, getData clears robot URLs that came back absent or empty, then saves
 * every entry. It also starts PolicyLoader when no policy request time has been stored yet.
 * Nothing is saved when the request fails or the response is not marked successful.
 */
package com.huawei.jallevio.data.runnable2;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.BasicLoadEventEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.cache.PolicyLoader;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 请求系统的配置
 */
public class SystemConfigRunable extends BaseRunnable {
    /**
     * Selects which key array buildConfigUrl sends.
     */
    public boolean fullConfig;

    /**
     * Copied into the event target. Only the value 1 makes saving APP_CAS_LOGIN_CHANNEL post a
     * BasicLoadEventEntity.
     */
    public int channelTarget;

    public SystemConfigRunable(final Context context, final boolean fullConfig, final int channelTarget) {
        super(context, URLConstants.BASE_URL + "mcp/querySystemConfig");
        this.fullConfig = fullConfig;
        this.channelTarget = channelTarget;
        LogMaker.Companion.info("SystemConfigRunable", "SystemConfigRunable start-abc");
    }

    @Override
    public HttpRequest buildHttpRequest(final String url) {
        // The request that gets executed is the one returned by handleHeaders, not the base
        // method's return value.
        super.buildHttpRequest(url);
        return handleHeaders();
    }

    public final String buildConfigUrl() {
        LinkedHashMap<String, String> defaultParams = Utils.getDefaultParams();

        String[] keys;

        if (fullConfig) {
            keys = new String[] {"MEDIA.SERVER.IMAGE.ROOT.PATH", "APK_PRDDETAIL_CSS",
                "service_robot_url_4app", "service_robot_third_url_4app", "app_my_top_slider",
                "APP_CAS_LOGIN_CHANNEL", "VPRO_OPEN_ADDRESS",
                "product_adsRefId_expired_days", "APP_CACHE_ENABLE",
                "ATK_CACHE_CDN_PATH"};
        } else {
            keys = new String[] {"MEDIA.SERVER.IMAGE.ROOT.PATH", "APK_PRDDETAIL_CSS",
                "service_robot_url_4app", "service_robot_third_url_4app", "app_my_top_slider",
                "APP_CAS_LOGIN_CHANNEL", "VPRO_OPEN_ADDRESS",
                "product_adsRefId_expired_days", "APP_CACHE_ENABLE",
                "ATK_CACHE_CDN_PATH"};
        }

        // The keys go out as one JSON array string under "systemConfigKeys". They are appended
        // with the default parameters to the url given to the constructor.
        defaultParams.put("systemConfigKeys", gson.toJson(keys));
        return Utils.buildUrlWithParams(url, defaultParams);
    }

    /**
     * 为空时，清除原来的保存值
     */
    public final void clearEmptyRobotUrls(final Map<String, SystemConfigInfo> systemConfigInfos) {
        // saveConfigValue skips empty values, so without this step an old robot URL would stay
        // stored after the server blanked or dropped it. Non-empty values are written later by the
        // save loop.
        SystemConfigInfo thirdRobot = systemConfigInfos.get("service_robot_third_url_4app");
        if (null == thirdRobot || BaseUtils.isEmpty(thirdRobot.getSystemConfigValue())) {
            spManager.putEncryptedString("service_robot_third_url_4app", "");
        }

        SystemConfigInfo robot = systemConfigInfos.get("service_robot_url_4app");
        if (null == robot || BaseUtils.isEmpty(robot.getSystemConfigValue())) {
            spManager.putEncryptedString("service_robot_url_4app", "");
        }
    }

    public final SystemConfig getHttpData() {
        LogMaker.Companion.debug("SystemConfigRunable", "dlee getHttpData");
        HttpRequest httpRequest = buildHttpRequest(buildConfigUrl());
        HttpResponse httpResponse = HttpManager.executeSync(httpRequest);
        String responseText = "";
        if (null != httpResponse) {
            // The data is cast to String, so the request must deliver its body as a String.
            responseText = (String) httpResponse.getData();
        }

        if (!TextUtils.isEmpty(responseText)) {
            // Runs only when a non-empty body arrived, and gets a freshly rebuilt URL.
            generateSpan(buildConfigUrl());

            try {
                return gson.fromJson(responseText, SystemConfig.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("SystemConfigRunable", "JsonSyntaxException");
            }
        }

        return null;
    }

    public final void saveConfigValue(final SharedPerformanceManager sharedPerformanceManager,
                                      final String configName,
                                      final String value) {
        // Empty values never overwrite what is already stored.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        // Called for every name but acts only on product_adsRefId_expired_days. That value is
        // still also saved as a string below.
        saveAdsRefIdConfig(configName, value);

        // Posting happens before the value is written to preferences.
        if ("APP_CAS_LOGIN_CHANNEL".equals(configName) && 1 == channelTarget) {
            BasicLoadEventEntity basicLoadEventEntity = new BasicLoadEventEntity();
            basicLoadEventEntity.setTarget(channelTarget);

            EventBus.getDefault().post(basicLoadEventEntity);
        }

        // The config name itself is the preference key.
        sharedPerformanceManager.putEncryptedString(configName, value);
    }

    public final void saveAdsRefIdConfig(String configName, String value) {
        // "7" stores the int 7 in a separate preference store. A non-numeric value such as "7d"
        // stores nothing there, though saveConfigValue still saves it as a string.
        if ("product_adsRefId_expired_days".equals(configName)) {
            int expiredDays = 0;
            LogMaker.Companion.debug("SystemConfigRunable", "saveAdsRefIdConfig value:" + value);
            try {
                expiredDays = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return;
            }
            SharedPerformanceManager adsRefIdConfig =
                new SharedPerformanceManager(
                    "product_adsRefId_expired_config", context);
            adsRefIdConfig.putEncryptedInt(expiredDays, "product_adsRefId_expired_days");
        }
    }

    @Override
    public void getData() {
        SystemConfig systemConfig = getHttpData();

        // A null result or a response not marked successful leaves all stored values untouched and
        // skips PolicyLoader.
        if (systemConfig == null || !systemConfig.isSuccess()) {
            return;
        }

        BaseImageUtils.setRootPath(null);

        SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.getInstance(context);

        Map<String, SystemConfigInfo> systemConfigInfos = systemConfig.getSystemConfigInfos();
        // A missing map ends processing after the image root path reset, before any robot URL
        // clearing or saving.
        if (null == systemConfigInfos) {
            return;
        }

        clearEmptyRobotUrls(systemConfigInfos);

        Iterator<Map.Entry<String, SystemConfigInfo>> ite = systemConfigInfos.entrySet().iterator();
        while (ite.hasNext()) {
            Map.Entry<String, SystemConfigInfo> entry = ite.next();
            String configName = entry.getKey();
            SystemConfigInfo value = entry.getValue();

            saveConfigValue(sharedPerformanceManager, configName, value.getSystemConfigValue());
        }

        // A stored value of 0, the default when the key is absent, is treated as "never
        // requested", and only then is PolicyLoader started.
        long time = SharedPerformanceManager.getDefaultInstance().getEncryptLong("last_request_policy_time", 0L);
        if (time == 0L) {
            PolicyLoader.getInstance().start();
        }
    }
}
