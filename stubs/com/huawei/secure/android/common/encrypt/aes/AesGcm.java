// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
// AES-GCM over javax.crypto: the text is hex of a random 12-byte IV followed by the ciphertext
// and its 128-bit tag.
package com.huawei.secure.android.common.encrypt.aes;

import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;
import com.huawei.secure.android.common.util.HexUtil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcm {
    private static final int IV_LENGTH = 12;

    /**
     * "" for empty text, a key that is not 16, 24 or 32 bytes long, or a failure.
     */
    public static String encrypt(String text, byte[] key) {
        if (text == null || text.isEmpty() || !validKey(key)) {
            return "";
        }
        try {
            byte[] iv = EncryptUtil.d(IV_LENGTH);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return HexUtil.a(iv) + HexUtil.a(sealed);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /**
     * "" for empty or malformed text, a bad key, or text that fails its tag check.
     */
    public static String decrypt(String text, byte[] key) {
        if (text == null || text.length() <= IV_LENGTH * 2 || !validKey(key)) {
            return "";
        }
        byte[] iv = HexUtil.b(text.substring(0, IV_LENGTH * 2));
        byte[] sealed = HexUtil.b(text.substring(IV_LENGTH * 2));
        if (iv.length != IV_LENGTH || sealed.length == 0) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            return new String(cipher.doFinal(sealed), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    private static boolean validKey(byte[] key) {
        return key != null && (key.length == 16 || key.length == 24 || key.length == 32);
    }
}
