/*
 * Decrypts and encrypts strings with AesGcmHelper under a key chosen by Android version:
 * KeystoreUtils on API 23 (M) and above, BelowAndroid6RootKeyUtil below it. Each key is fetched
 * once, cut to at most 32 bytes and cached in a static field. Callers always receive a copy of the
 * cached key.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.jallevio.client.framework.harden.BelowAndroid6RootKeyUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

public class SpDecryptUtils {
    private static final String TAG = "SpDecryptUtils";
    public static byte[] aboveAndroid6Key;
    public static byte[] belowAndroid6Key;

    /**
     * 解密
     */
    public static String decryptValue(Context context, String encryptValue, String defaultValue) {
        return AesGcmHelper.decryptOrDefault(encryptValue, defaultValue, getKey(context));
    }

    /**
     * 默认加密
     *
     * @param defaultValue defaultValue
     * @return 处理后的字符串
     */
    public static String decryptDefault(Context context,String defaultValue) {
        // Calls AesGcmHelper.encryptString, so it returns defaultValue encrypted under the same
        // key that decryptValue uses.
        return AesGcmHelper.encryptString(defaultValue, getKey(context));
    }

    public static byte[] getKey(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getAboveAndroid6Key(context);
        } else {
            return getBelowAndroid6Key(context);
        }
    }

    public static byte[] getAboveAndroid6Key(Context context) {
        if (aboveAndroid6Key != null) {
            // A clone is returned so a caller that changes its array cannot alter the cached key.
            return aboveAndroid6Key.clone();
        }
        try {
            byte[] key = KeystoreUtils.getLegalKey(context);
            // A key longer than 32 bytes keeps only its first 32, so a 48-byte key becomes bytes 0
            // to 31; a key of 32 bytes or fewer is cached as it is.
            if (key.length > 32) {
                byte[] key32Byte = new byte[32];
                System.arraycopy(key, 0, key32Byte, 0, 32);
                aboveAndroid6Key = key32Byte;
            } else {
                aboveAndroid6Key = key;
            }
        } catch (UnsupportedEncodingException e) {
            LogManager.LogFacade.e(TAG, "getAboveAndroid6Key UnsupportedEncodingException");
        } catch (GeneralSecurityException e) {
            LogManager.LogFacade.e(TAG, "getAboveAndroid6Key GeneralSecurityException");
        } catch (IOException e) {
            LogManager.LogFacade.e(TAG, "getAboveAndroid6Key IOException");
        }
        // If fetching the key failed, nothing is cached, so the next call tries again; this call
        // returns an empty array.
        return aboveAndroid6Key != null ? aboveAndroid6Key.clone() : new byte[]{};
    }

    public static byte[] getBelowAndroid6Key(Context context) {
        // Uses the same caching, copying and truncation as getAboveAndroid6Key, but catches only
        // GeneralSecurityException.
        if (belowAndroid6Key != null) {
            return belowAndroid6Key.clone();
        }
        try {
            byte[] key = BelowAndroid6RootKeyUtil.getLegalKey(context);
            if (key.length > 32) {
                byte[] key32Byte = new byte[32];
                System.arraycopy(key, 0, key32Byte, 0, 32);
                belowAndroid6Key = key32Byte;
            } else {
                belowAndroid6Key = key;
            }
        } catch (GeneralSecurityException e) {
            LogManager.LogFacade.e(TAG, "getBelowAndroid6Key GeneralSecurityException");
        }
        return belowAndroid6Key != null ? belowAndroid6Key.clone() : new byte[]{};
    }
}
