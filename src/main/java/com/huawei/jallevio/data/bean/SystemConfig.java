/*
 * Holds a success flag and a map of config entries keyed by string, returned by reference.
 */
package com.huawei.jallevio.data.bean;

import java.util.Map;

public class SystemConfig {
    /**
     * Whether return result successful.
     */
    private boolean success;

    private Map<String, SystemConfigInfo> systemConfigInfos;

    public Map<String, SystemConfigInfo> getSystemConfigInfos() {
        return systemConfigInfos;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
