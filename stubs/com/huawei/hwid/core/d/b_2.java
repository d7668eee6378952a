// Stand-in for the old HwID account SDK's obfuscated com.huawei.hwid.core.d.b (written b_2 in this
// tree): h() tells whether the HwID account app is installed.
package com.huawei.hwid.core.d;

import android.content.Context;
import android.content.pm.PackageManager;

public class b_2 {
    public static boolean h(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
