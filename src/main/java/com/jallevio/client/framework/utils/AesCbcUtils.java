package com.jallevio.client.framework.utils;

import android.text.TextUtils;

import com.huawei.secure.android.common.encrypt.aes.AesGcm;

/**
 * aes utils backed by AesGcm
 *
 */
public class AesCbcUtils {

    /**
     * encrypt
     *
     * @param encryptStr encryptStr
     * @param aesCbcKey key
     * @return encrypt string
     */
    public static String encryptText(String encryptStr, byte[] aesCbcKey) {
        // Null or empty input yields "" rather than ciphertext.
        if (TextUtils.isEmpty(encryptStr)) {
            return "";
        }
        return AesGcm.encrypt(encryptStr, aesCbcKey);
    }

    /**
     * decrypt
     *
     * @param decryptStr decryptStr
     * @param defaultStr defaultStr
     * @param aesCbcKey key
     * @return decrypt string
     */
    public static String decryptIfNeeded(String decryptStr, String defaultStr, byte[] aesCbcKey) {
        // With no key, the input is returned unchanged.
        if (aesCbcKey == null) {
            return decryptStr;
        }
        // Empty input or input equal to the default returns the default, so it never reaches
        // decrypt.
        if (TextUtils.isEmpty(decryptStr) || decryptStr.equals(defaultStr)) {
            return defaultStr;
        }
        return AesGcm.decrypt(decryptStr, aesCbcKey);
    }
}
