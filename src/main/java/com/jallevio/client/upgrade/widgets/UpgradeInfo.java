/*
 * Serializable value object carrying what UpgradeDialog.bindInfo displays: app name, version code,
 * detail text, package size in bytes, and two flags for forced and route upgrade.
 */
package com.jallevio.client.upgrade.widgets;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {
    private static final long serialVersionUID = -6044365695077034444L;

    private String appName;

    private String detail;

    /**
     * Read by isMastUpdate and written by setMustUpdate; the two spellings refer to this one
     * field.
     */
    private boolean mastUpdate;

    /**
     * Zero hides the size row in the dialog; formatSize shows only whole megabytes.
     */
    private long packageSize;

    /**
     * Is route upgrade
     */
    private boolean routeUpgrade;

    private String versionCode;

    public String getAppName() {
        return appName;
    }


    public String getDetail() {
        return detail;
    }

    public long getPackageSize() {
        return packageSize;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public boolean isMastUpdate() {
        return mastUpdate;
    }

    public boolean isRouteUpgrade() {
        return routeUpgrade;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMustUpdate(boolean mastUpdate) {
        this.mastUpdate = mastUpdate;
    }

    public void setPackageSize(long packageSize) {
        this.packageSize = packageSize;
    }

    public void setRouteUpgrade(boolean routeUpgrade) {
        this.routeUpgrade = routeUpgrade;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
