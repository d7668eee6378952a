/*
 * Holds the GRS app name, service prefix and environment, with defaults that EnvManager overrides
 * from manifest meta-data. From the prefix and environment it derives the two service names that
 * GrsManager looks up, and GrsManager.init uses isValid to reject incomplete settings.
 */
package com.jallevio.client.env;

import android.text.TextUtils;

class GrsInitConfig {
    public String appName = "jallevio";
    public String servicePrefix = "com.jallevio.client";
    public String serviceEnv = "online";

    public GrsInitConfig() {
    }

    /**
     * All three must be non-empty, or GrsManager.init logs an error and loads nothing.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(servicePrefix) && !TextUtils.isEmpty(serviceEnv);
    }

    public String getAppName() {
        return appName;
    }

    public String getCommonService() {
        // With the default prefix this gives "com.jallevio.client.common".
        return servicePrefix + ".common";
    }

    public String getEnvService() {
        // With the defaults this gives "com.jallevio.client.online".
        return servicePrefix + "." + serviceEnv;
    }

    /**
     * Exact, case-sensitive match, so "Online" counts as not online.
     */
    public boolean isOnline() {
        return TextUtils.equals("online", serviceEnv);
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setServiceEnv(String serviceEnv) {
        this.serviceEnv = serviceEnv;
    }

    public void setServicePrefix(String servicePrefix) {
        this.servicePrefix = servicePrefix;
    }

    @Override
    public String toString() {
        return "GrsConfig{" +
                "grsAppName='" + appName + '\'' +
                ", grsServicePrefix='" + servicePrefix + '\'' +
                ", grsServiceEnv='" + serviceEnv + '\'' +
                '}';
    }
}
