/*
 * Resets two persisted keystore flags to zero through SpUtil, and reports whether the device runs
 * Android 7.0 (API 24) or later.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.huawei.wisesecurity.ucs.common.utils.SpUtil;

public class KeystoreFlagHelper {
    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static void clearKeystoreFlag(Context context) {
        SpUtil.putInt("ucs_keystore_sp_key_t", 0, context);
    }

    public static void clearEcKeystoreFlag(Context context) {
        SpUtil.putInt("ucs_ec_keystore_sp_key_t", 0, context);
    }
}
