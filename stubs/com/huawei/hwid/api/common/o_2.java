// Stand-in for the old HwID account SDK's obfuscated com.huawei.hwid.api.common.o (written o_2 in this
// tree): b() tells whether the system holds an account authenticator for HwID accounts.
package com.huawei.hwid.api.common;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;

public class o_2 {
    public static boolean b(Context context) {
        for (AuthenticatorDescription description : AccountManager.get(context).getAuthenticatorTypes()) {
            if ("com.huawei.hwid".equals(description.type)) {
                return true;
            }
        }
        return false;
    }
}
