/*
 * Wraps a string-keyed map of config entries, exposed through a getter only; no setter exists.
 */
package com.jallevio.client.common.entities;

import java.util.Map;

public class SystemConfig {
    private Map<String,SystemConfigInfo> systemConfigInfos;

    public Map<String, SystemConfigInfo> getSystemConfigInfos() {
        return systemConfigInfos;
    }
}
