/*
 * Stores the clipboard check interval, in milliseconds, as an encrypted long under the
 * ADRESS_CLIP_INTERVAL key. The value comes from the server system config entry of the same key
 * when present; otherwise a one-minute default is written.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Map;

/**
 * 从服务端系统配置中同步剪贴板检测间隔参数, ADRESS_CLIP_INTERVAL
 * 
 */
public class ClipIntervalConfig {

    /**
     * 60 * 1000 = 60000 ms. It is written whenever the config, its map, its entry or its value is
     * missing or blank, and also when the value is 0.
     */
    private static final long DEFAULT_INTERVAL_MS = 60 * 1000L;

    private static final long SECOND_TO_MS = 1000L;

    /**
     * 同步剪贴板检测间隔配置
     * 
     * @param systemConfig 系统配置实体
     */
    public static void syncClipIntervalConfig(SystemConfig systemConfig) {
        if (systemConfig == null) {
            SharedPerformanceManager.getDefaultInstance()
                .putEncryptedLong(DEFAULT_INTERVAL_MS, "ADRESS_CLIP_INTERVAL");
            return;
        }
        Map<String, SystemConfigInfo> systemConfigInfoMap = systemConfig.getSystemConfigInfos();
        if (systemConfigInfoMap != null) {
            SystemConfigInfo systemConfigInfo = systemConfigInfoMap.get("ADRESS_CLIP_INTERVAL");
            if (systemConfigInfo != null) {
                applyClipInterval(systemConfigInfo.getSystemConfigValue());
            } else {
                SharedPerformanceManager.getDefaultInstance()
                    .putEncryptedLong(DEFAULT_INTERVAL_MS, "ADRESS_CLIP_INTERVAL");
            }
        } else {
            SharedPerformanceManager.getDefaultInstance()
                .putEncryptedLong(DEFAULT_INTERVAL_MS, "ADRESS_CLIP_INTERVAL");
        }

    }

    /**
     * 应用剪贴板检测间隔参数变更
     * 
     * @param value 间隔值（秒）
     */
    public static void applyClipInterval(String value) {
        if (BaseUtils.isBlankString(value)) {
            SharedPerformanceManager.getDefaultInstance()
                .putEncryptedLong(DEFAULT_INTERVAL_MS, "ADRESS_CLIP_INTERVAL");
            return;
        }
        // The value is read as seconds, so "30" becomes 30 * 1000 = 30000 ms, while "0" maps to
        // the 60000 ms default rather than a zero interval. Text that is not a plain long makes
        // Long.parseLong throw NumberFormatException, which this method does not catch.
        long time = Long.parseLong(value);
        time = (time == 0L) ? DEFAULT_INTERVAL_MS : time * SECOND_TO_MS;
        SharedPerformanceManager.getDefaultInstance().putEncryptedLong(time, "ADRESS_CLIP_INTERVAL");
    }
}
