/*
 * Decrypts hex strings with a DES key that the constructor builds once. decrypt turns the hex into
 * bytes and runs the cipher. Every failure is logged and reported as an empty string.
 */
package com.jallevio.client.serviceCenter.utils;

import com.android.logmaker.LogMaker;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES解密：服务中心数据文件中的报文为DES(ECB, PKCS5填充)密文的十六进制串，密钥取字符串的前8个字节
 */
public class DesCipher {

    private static final String TAG = "DesCipher";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final SecretKeySpec key;

    /**
     * @param keyString 密钥字符串
     */
    public DesCipher(String keyString) {
        byte[] keyBytes = new byte[8];
        byte[] source = keyString.getBytes(UTF_8);
        // Takes at most the first 8 UTF-8 bytes; a shorter string leaves the remaining key bytes
        // zero.
        System.arraycopy(source, 0, keyBytes, 0, Math.min(source.length, keyBytes.length));
        key = new SecretKeySpec(keyBytes, "DES");
    }

    /**
     * 解密十六进制密文
     *
     * @param hexText 密文的十六进制串
     * @return 明文；密文无效时为空串
     */
    public String decrypt(String hexText) {
        String text = hexText == null ? "" : hexText.trim();
        // Each byte needs two hex digits, so an odd count cannot be decoded.
        if (text.length() % 2 != 0) {
            LogMaker.error(TAG, "odd length cipher text");
            return "";
        }
        byte[] cipherBytes = new byte[text.length() / 2];
        for (int i = 0; i < cipherBytes.length; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                LogMaker.error(TAG, "cipher text is not hex");
                return "";
            }
            // The first digit fills the upper four bits, e.g. "4a" gives 4 << 4 | 10 = 0x4A.
            cipherBytes[i] = (byte) ((high << 4) | low);
        }
        // Bad padding, or a length that is not a multiple of 8 bytes, ends in the catch below.
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(cipherBytes), UTF_8);
        } catch (GeneralSecurityException e) {
            LogMaker.error(TAG, "decrypt failed: " + e.getMessage());
            return "";
        }
    }
}
