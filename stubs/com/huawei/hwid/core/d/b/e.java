// Stand-in for the old HwID account SDK's obfuscated log helper com.huawei.hwid.core.d.b.e: b() logs
// at info level through android.util.Log.
package com.huawei.hwid.core.d.b;

import android.util.Log;

public class e {
    public static void b(String tag, String message) {
        Log.i(tag, message);
    }
}
