// Stand-in for the Petal Pay prepay SDK's com.huawei.petalpayprepaysdk.PayLogger: logging through
// android.util.Log (a message flagged sensitive is not written) and the installed-package check.
package com.huawei.petalpayprepaysdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class PayLogger {
    private static final String TAG = "PetalPaySdk";

    public static void log(String message, boolean isSensitive) {
        log(TAG, message, isSensitive);
    }

    public static void log(String tag, String message, boolean isSensitive) {
        if (!isSensitive) {
            Log.i(tag, message);
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
