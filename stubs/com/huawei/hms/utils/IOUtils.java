/*
 * Stand-in for HMS Core's stream helpers (com.huawei.hms.utils.IOUtils, Huawei SDK, not served).
 */
package com.huawei.hms.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // closed quietly
        }
    }
}
