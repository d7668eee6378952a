/*
 * Reads one value from a SystemConfig response by key, returning null wherever the lookup cannot
 * go on.
 */
package com.jallevio.client.framework.utils.selectable;

import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;

import java.util.Map;

/**
 * 文字布局工具类
 */
public class TextLayoutUtil {

    /**
     * 系统配置转换工具，通过配置项键名获取配置项值
     * @param systemConfig 系统配置
     * @param configKey 配置项键名
     * @param <T> 泛型
     * @return 配置项值
     */
    public static <T> String getConfigValue(T systemConfig, String configKey) {
        // The generic parameter accepts any object; anything that is not a successful
        // SystemConfig, a missing map, or an absent key all give null rather than an exception.
        if (!(systemConfig instanceof SystemConfig) || !((SystemConfig) systemConfig).isSuccess()) {
            return null;
        }
        Map<String, SystemConfigInfo> systemConfigInfos = ((SystemConfig) systemConfig).getSystemConfigInfos();
        if (systemConfigInfos == null) {
            return null;
        }
        SystemConfigInfo info = systemConfigInfos.get(configKey);
        return info == null ? null : info.getSystemConfigValue();
    }
}
