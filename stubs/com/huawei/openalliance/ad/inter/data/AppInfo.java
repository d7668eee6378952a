// Stand-in for the PPS ad SDK com.huawei.openalliance.ad.inter.data.AppInfo: the app an ad promotes
// (name and description; c() is the SDK's obfuscated description getter), passed between screens as
// a Serializable.
package com.huawei.openalliance.ad.inter.data;

import java.io.Serializable;

public class AppInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appName;

    private String appDesc;

    public String getAppName() {
        return appName;
    }

    public String c() {
        return appDesc;
    }
}
