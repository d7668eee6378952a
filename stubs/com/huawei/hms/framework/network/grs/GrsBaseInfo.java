// Stand-in for the HMS network framework (com.huawei.hms.framework.network): written from the app's callers.
package com.huawei.hms.framework.network.grs;

/**
 * Who asks for routes: the app and its countries.
 */
public class GrsBaseInfo {
    private String appName;
    private String regCountry;
    private String serCountry;
    private String issueCountry;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getRegCountry() {
        return regCountry;
    }

    public void setRegCountry(String regCountry) {
        this.regCountry = regCountry;
    }

    public String getSerCountry() {
        return serCountry;
    }

    public void setSerCountry(String serCountry) {
        this.serCountry = serCountry;
    }

    public String getIssueCountry() {
        return issueCountry;
    }

    public void setIssueCountry(String issueCountry) {
        this.issueCountry = issueCountry;
    }
}
