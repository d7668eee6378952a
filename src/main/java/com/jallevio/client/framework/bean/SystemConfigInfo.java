/*
 * Holds one configuration value, initialised to an empty string so that an unpopulated instance
 * returns that instead of null.
 */
package com.jallevio.client.framework.bean;

/**
 * 系统配置的描述
 */
public class SystemConfigInfo {
    
    /**
     * 返回结果
     */
    private String systemConfigValue = "";

    public String getSystemConfigValue() {
        return systemConfigValue;
    }
}
