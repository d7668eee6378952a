/*
 * Holds system configuration entries keyed by string, each a SystemConfigInfo, plus a success
 * flag.
 */
package com.jallevio.client.framework.bean;

import java.util.Map;

/**
 * 系统配置
 *
 */
public class SystemConfig {
    private Map<String, SystemConfigInfo> systemConfigInfos;

    /**
     * 返回用的成功或失败.
     */
    private boolean success;

    /**
     * The map has no setter here and is returned as is, so it may be null.
     */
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
