// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
package com.huawei.secure.android.common.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {
    /**
     * Closes quietly; null is ignored.
     */
    public static void b(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing left to do with a stream that fails to close
        }
    }
}
