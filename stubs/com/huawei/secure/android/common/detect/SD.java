// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
package com.huawei.secure.android.common.detect;

public class SD {
    /**
     * Whether the running APK was repackaged. The detection needs the installed APK's own files,
     * which this stand-in has no access to, so it reports not repackaged; the app's signature check
     * (HiPkgSignManager) still runs.
     */
    public static boolean irpj() {
        return false;
    }
}
