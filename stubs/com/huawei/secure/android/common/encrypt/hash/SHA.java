// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
package com.huawei.secure.android.common.encrypt.hash;

import com.huawei.secure.android.common.util.HexUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class SHA {
    /**
     * SHA-256 of the UTF-8 text as lower-case hex; "" for null.
     */
    public static String b(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return HexUtil.a(digest).toLowerCase(Locale.ENGLISH);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
