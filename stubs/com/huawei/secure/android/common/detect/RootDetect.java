// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
package com.huawei.secure.android.common.detect;

import android.os.Build;

import java.io.File;

public class RootDetect {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"};

    /**
     * True when the system is built with test keys or an su binary is present.
     */
    public static boolean h() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
