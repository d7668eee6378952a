package unnamed;

import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;

import java.util.Map;

public class SystemConfigs {
    /**
     * Returns null unless result is a successful SystemConfig whose info map holds an entry for key.
     * Otherwise it returns that entry's value.
     */
    public static <T> String getConfigValue(T result, String key) {
        if (!(result instanceof SystemConfig)) {
            return null;
        }
        SystemConfig systemConfig = (SystemConfig) result;
        if (!systemConfig.isSuccess()) {
            return null;
        }
        Map<String, SystemConfigInfo> systemConfigInfos = systemConfig.getSystemConfigInfos();
        if (systemConfigInfos == null) {
            return null;
        }
        SystemConfigInfo systemConfigInfo = systemConfigInfos.get(key);
        return systemConfigInfo == null ? null : systemConfigInfo.getSystemConfigValue();
    }
}
