// Stand-in for the old HwID account SDK's obfuscated account store com.huawei.hwid.b.a (written a_2 in
// this tree): the accounts the SDK keeps per app. The stand-in signs nobody in, so it keeps none and
// clearing an app's accounts leaves nothing behind.
package com.huawei.hwid.b;

import android.content.Context;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a(Context context) {
        return INSTANCE;
    }

    public void b(Context context, String packageName) {
    }
}
