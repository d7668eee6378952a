/*
 * Supplies a key held on the device for preference data and passes it, together with the content,
 * to AesCbcUtils. getKey chooses the source by API level: Android 6 (API 23) and newer use
 * KeystoreUtils, and older versions use BelowAndroid6RootKeyUtil. Each key is cut to at most 32
 * bytes and cached in a static field, and callers receive a clone. If loading fails, an empty
 * array is returned and nothing is cached, so the next call tries again.
 */
package com.jallevio.client.framework.utils2;

import android.content.Context;
import android.os.Build;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.harden.BelowAndroid6RootKeyUtil;
import com.jallevio.client.framework.utils.AesCbcUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

public class SpDecryptUtils {

    private static final String TAG = "SpDecryptUtils";
    /**
     * 32 bytes is the length of a 256-bit AES key.
     */
    private static final int ROOTKEY_LENGTH = 32;

    /**
     * Filled on the first successful load and not cleared anywhere in this class.
     */
    public static byte[] cachedBelowKey = null;
    public static byte[] cachedAboveKey = null;

    /**
     * Passes content and iv to decryptIfNeeded together with the key chosen by getKey.
     */
    public static String decryptWithIv(Context context, String content, String iv) {
        byte[] key = getKey(context);
        return AesCbcUtils.decryptIfNeeded(content, iv, key);
    }

    public static String decrypt(Context context, String content) {
        byte[] key = getKey(context);
        return AesCbcUtils.encryptText(content, key);
    }

    public static byte[] getKeyAboveAndroid6(Context context) {
        if (cachedAboveKey != null) {
            // Returning a clone keeps callers from overwriting the cached bytes.
            return cachedAboveKey.clone();
        }
        try {
            byte[] legalByte = KeystoreUtils.getLegalKey(context);
            // Keep at most the first 32 bytes as the key
            if (legalByte.length > ROOTKEY_LENGTH) {
                byte[] key = new byte[ROOTKEY_LENGTH];
                // Copies bytes 0 to 31 of a longer key; a 48-byte key, for example, loses its last
                // 16 bytes.
                System.arraycopy(legalByte, 0, key, 0, ROOTKEY_LENGTH);
                cachedAboveKey = key;
            } else {
                cachedAboveKey = legalByte;
            }
        } catch (UnsupportedEncodingException e) {
            LogMaker.Companion.error(TAG, "getAboveAndroid6Key UnsupportedEncodingException");
        } catch (GeneralSecurityException e) {
            LogMaker.Companion.error(TAG, "getAboveAndroid6Key GeneralSecurityException");
        } catch (IOException e) {
            LogMaker.Companion.error(TAG, "getAboveAndroid6Key IOException");
        }
        // After a caught exception cachedAboveKey stays null, so an empty array is returned and
        // the next call retries the load.
        return cachedAboveKey != null ? cachedAboveKey.clone() : new byte[0];
    }

    public static byte[] getKeyBelowAndroid6(Context context) {
        if (cachedBelowKey != null) {
            return cachedBelowKey.clone();
        }
        byte[] legalByte;
        try {
            legalByte = BelowAndroid6RootKeyUtil.getLegalKey(context);
            if (legalByte.length > ROOTKEY_LENGTH) {
                byte[] key = new byte[ROOTKEY_LENGTH];
                System.arraycopy(legalByte, 0, key, 0, ROOTKEY_LENGTH);
                cachedBelowKey = key;
            } else {
                cachedBelowKey = legalByte;
            }
        } catch (GeneralSecurityException e) {
            LogMaker.Companion.error(TAG, "getBelowAndroid6Key GeneralSecurityException");
        }
        // Uses the same fallback: an empty array when loading failed, with no caching.
        return cachedBelowKey != null ? cachedBelowKey.clone() : new byte[0];
    }

    public static byte[] getKey(Context context) {
        // M is API 23. The branch depends only on the device's API level, so a given device uses
        // only one of the two caches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getKeyAboveAndroid6(context);
        } else {
            return getKeyBelowAndroid6(context);
        }
    }

}
