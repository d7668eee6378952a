/*
 * Gson-filled configuration for the string update: a CDN URL, an enable flag where only 1 switches
 * updates on in StringUpdateManager, and a timeStamp that the manager overwrites with its own key
 * before comparing it to the last downloaded version.
 */
package com.jallevio.client.framework.stringupdate.data;

import java.io.Serializable;

public class StringConfigBean implements Serializable {
    private static final long serialVersionUID = 8820810007692816992L;
    private String cdnUrl;
    private int enable;
    private String timeStamp;

    public static long getSerialVersionUID() {
        return 8820810007692816992L;
    }

    public String getCdnUrl() {
        return this.cdnUrl;
    }

    public int getEnable() {
        return this.enable;
    }

    public String getTimeStamp() {
        return this.timeStamp;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
