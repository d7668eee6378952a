/*
 * Loads three system configuration values from the server and caches them in shared preferences.
 * getData first blanks the image root path and the two multichannel keys. It then GETs the config
 * and writes each entry with a non-null value under its own key, so a failed request leaves the
 * three keys empty.
 */
package com.jallevio.client.common.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.constants.ApiUrls;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils2.JallevioDataUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.common.entities.SystemConfig;
import com.jallevio.client.common.entities.SystemConfigInfo;

import java.util.Iterator;
import java.util.Map;

public class SystemConfigRunable extends BaseRunnable {

    public SystemConfigRunable(Context context){
        super(context, ApiUrls.SYSTEM_CONFIG_URL);
    }

    private static final String TAG = "SystemConfigRunable";

    @Override
    public void getData() {
        SharedPerformanceManager.newInstance(context).saveString("MEDIA.SERVER.IMAGE.ROOT.PATH","");
        SharedPerformanceManager.newInstance(context).saveString("app_index_multichannel_config","");
        SharedPerformanceManager.newInstance(context).saveString("app_index_multichannel_name","");
        // A null result, from an empty body or bad JSON, skips the loop and leaves the blanked
        // values in place.
        SystemConfig systemConfig = getHttpData();
        if (systemConfig != null) {
            Map<String, SystemConfigInfo> systemConfigInfos = systemConfig
                    .getSystemConfigInfos();
            if (systemConfigInfos != null) {
                // Every key in the returned map is written, not only the three requested ones. An
                // entry whose value is null keeps whatever that key held, which for the three
                // requested keys is the empty string set above.
                Iterator<Map.Entry<String, SystemConfigInfo>> it = systemConfigInfos.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, SystemConfigInfo> entry = it.next();
                    String key = entry.getKey();
                    SystemConfigInfo info = entry.getValue();
                    String systemConfigValue = info.getSystemConfigValue();
                    if (systemConfigValue != null) {
                        SharedPerformanceManager.newInstance(context).saveString(key, systemConfigValue);
                    }
                }
            }
        }
    }

    private SystemConfig getHttpData() {
        SystemConfig systemConfig = null;
        String json = BaseHttpManager.synGet(getHttpUrl(), String.class, Utils.getCallerClazzName(TAG));
        LogMaker.debug(TAG,"result " + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                systemConfig = gson.fromJson(json, SystemConfig.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return systemConfig;
    }

    private String getHttpUrl() {
        Map<String, String> params = JallevioDataUtils.getCommonParams();
        // The keys go in as a JSON array string added to the common query parameters, and
        // buildUrlWithParams appends them to the inherited url.
        params.put("systemConfigKeys",
                "[\"MEDIA.SERVER.IMAGE.ROOT.PATH\",\"app_index_multichannel_config\",\"app_index_multichannel_name\"]");
        return Utils.buildUrlWithParams(url, params);
    }
}
