/*
 * Stand-in for HMS Core's package lookup (com.huawei.hms.utils.HMSPackageManager, Huawei SDK, not
 * served): asks the host's PackageManager for the HMS Core package; its version code is 0 when it is
 * not installed.
 */
package com.huawei.hms.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class HMSPackageManager {
    private static final String HMS_PACKAGE_NAME = "com.huawei.hwid";

    private static HMSPackageManager instance;

    private final Context context;

    private HMSPackageManager(Context context) {
        this.context = context;
    }

    public static synchronized HMSPackageManager getInstance(Context context) {
        if (instance == null) {
            instance = new HMSPackageManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public String getHMSPackageName() {
        return HMS_PACKAGE_NAME;
    }

    public int getHmsVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(HMS_PACKAGE_NAME, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
