/*
 * One config entry made of a key and a value; only the value has a getter.
 */
package com.jallevio.client.common.entities;

public class SystemConfigInfo {
    private String systemConfigKey;
    private String systemConfigValue;

    public String getSystemConfigValue() {
        return systemConfigValue;
    }
}
