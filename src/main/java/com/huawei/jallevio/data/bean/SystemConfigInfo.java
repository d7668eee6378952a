/*
 * Wraps one config value that starts as an empty string, not null.
 */
package com.huawei.jallevio.data.bean;

public class SystemConfigInfo {

    /**
     * System config value.
     */
    private String systemConfigValue = "";

    public String getSystemConfigValue() {
        return systemConfigValue;
    }

}
