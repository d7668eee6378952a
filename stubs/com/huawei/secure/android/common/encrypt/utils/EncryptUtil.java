// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
package com.huawei.secure.android.common.encrypt.utils;

import java.security.SecureRandom;

public class EncryptUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static SecureRandom c() {
        return RANDOM;
    }

    /**
     * That many random bytes.
     */
    public static byte[] d(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
