// Stand-in for the wisesecurity UCS SDK com.huawei.wisesecurity.ucs.common.utils.SpUtil: values kept
// in the SDK's own shared preferences.
package com.huawei.wisesecurity.ucs.common.utils;

import android.content.Context;

public class SpUtil {
    private static final String SP_NAME = "ucs_sp";

    public static void putInt(String key, int value, Context context) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
