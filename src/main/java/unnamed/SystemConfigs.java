package unnamed;

import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;

import java.util.Map;

public class SystemConfigs {
    /**
     * Returns null unless t is a successful SystemConfig whose info map holds an entry for str.
     * Otherwise it returns that entry's value.
     */
    public static <T> String getConfigValue(T t, String str) {
        if (!(t instanceof SystemConfig)) {
            return null;
        }
        SystemConfig systemConfig = (SystemConfig) t;
        if (!systemConfig.isSuccess()) {
            return null;
        }
        Map<String, SystemConfigInfo> systemConfigInfos = systemConfig.getSystemConfigInfos();
        if (systemConfigInfos == null) {
            return null;
        }
        SystemConfigInfo systemConfigInfo = systemConfigInfos.get(str);
        return systemConfigInfo == null ? null : systemConfigInfo.getSystemConfigValue();
    }
}
