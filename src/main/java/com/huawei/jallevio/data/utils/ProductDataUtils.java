/*
 * Stores the clip interval, in milliseconds, under the encrypted key "ADRESS_CLIP_INTERVAL",
 * taking it from the system config entry of the same name and falling back to 60000 whenever the
 * config, its map, the entry or its value is missing.
 */
package com.huawei.jallevio.data.utils;

import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Map;

/**
 * ProductDataUtils
 * 
 */
public class ProductDataUtils {

    /**
     * 应用剪切时间设置
     */
    public static void applyClipIntervalConfig(SystemConfig config) {
        if (null == config) {
            // putEncryptedLong takes the value first and the key second.
            SharedPerformanceManager.getDefaultInstance().putEncryptedLong(60000L,
            		"ADRESS_CLIP_INTERVAL");
            return;
        }
        Map<String, SystemConfigInfo> infoMap = config.getSystemConfigInfos();

        if (null == infoMap) {
            SharedPerformanceManager.getDefaultInstance().putEncryptedLong(60000L,
            		"ADRESS_CLIP_INTERVAL");
            return;
        }
        SystemConfigInfo info = infoMap.get("ADRESS_CLIP_INTERVAL");
        if (null != info) {
            saveClipInterval(info.getSystemConfigValue());
        } else {
            SharedPerformanceManager.getDefaultInstance().putEncryptedLong(60000L,
            		"ADRESS_CLIP_INTERVAL");
        }

    }

    /**
     * 保存剪切时间设置
     *
     * @param intervalStr String
     */
    public static void saveClipInterval(String intervalStr) {
        Long interval;
        if (!BaseUtils.isEmpty(intervalStr)) {
            // The config value is read as seconds: "30" stores 30000, while "0" stores the 60000
            // default. A non-numeric value makes Long.parseLong throw NumberFormatException, and
            // nothing is stored.
            interval = Long.parseLong(intervalStr);
            if (interval == 0) {
                interval = 60000L;
            } else {
                interval = interval * 1000L;
            }
            SharedPerformanceManager.getDefaultInstance().putEncryptedLong(interval, "ADRESS_CLIP_INTERVAL");
        } else {
            SharedPerformanceManager.getDefaultInstance().putEncryptedLong(60000L,
            		"ADRESS_CLIP_INTERVAL");
        }
    }
}
