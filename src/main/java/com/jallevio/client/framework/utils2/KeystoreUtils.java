/*
 * Keeps a key, legalKey, wrapped by an AES/GCM key held in the Android keystore; the wrapped bytes
 * and the IV are stored as strings in the KeystoreSP shared preferences. On first use, getLegalKey
 * creates a key with EncryptUtil.d(16) and stores it. On later calls it unwraps the stored copy
 * once and caches it in the static field. encrypt and decrypt both take the keystore key from
 * getSecretKey, which generates it under the alias when absent.
 */
package com.jallevio.client.framework.utils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;
import com.huawei.secure.android.common.util.HexUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.ProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

public class KeystoreUtils {
    public static final String SP_NAME = "KeystoreSP";
    private static final String ALIAS = "com.huawei.jallevio";
    private static final String KEY_STORE_ANDROID = "AndroidKeyStore";
    public static final String AES_GCM_ALGORITHM = "AES/GCM/NoPadding";
    private static final String TAG = "KeystoreUtils";
    public static final int IV_LEN = 16;
    /**
     * Cached in memory for the whole process. Once it is non-empty, getLegalKey stops unwrapping
     * the stored copy and hands out clones of this array.
     */
    public static byte[] legalKey;

    /**
     * When either stored string is empty, a new key is wrapped and saved, replacing both entries.
     * Otherwise the stored pair is unwrapped unless legalKey is already set. A
     * GeneralSecurityException or IOException clears both entries so that the next call makes a
     * new key; this call then returns an empty array if nothing was cached. A ProviderException
     * retries once and lets a second one propagate. Callers get a clone, so changing it leaves the
     * cache intact.
     */
    public static byte[] getLegalKey(Context context) throws GeneralSecurityException, IOException {
        String encryptedKey = getString(context, "ENCRYPT_KEY", "", "KeystoreSP");
        String iv = getString(context, "ENCRYPT_IV", "", "KeystoreSP");
        if (!TextUtils.isEmpty(encryptedKey) && !TextUtils.isEmpty(iv)) {
            if (legalKey != null && legalKey.length != 0) {
                LogMaker.Companion.error("", "");
            } else {
                try {
                    byte[] ivBytes = HexUtil.b(iv);
                    byte[] keyBytes = HexUtil.b(encryptedKey);
                    legalKey = decrypt(ivBytes, keyBytes);
                } catch (GeneralSecurityException e) {
                    clearEncryptContent(context);
                    LogMaker.Companion.error("KeystoreUtils", "getLegalKey GeneralSecurityException");
                } catch (IOException e) {
                    clearEncryptContent(context);
                    LogMaker.Companion.error("KeystoreUtils", "getLegalKey IOException");
                } catch (ProviderException e) {
                    legalKey = decrypt(HexUtil.b(iv), HexUtil.b(encryptedKey));
                    LogMaker.Companion.error("KeystoreUtils", "getLegalKey ProviderException");
                }
            }
        } else {
            try {
                legalKey = EncryptUtil.d(16);
                encrypt(context, legalKey);
            } catch (ProviderException e) {
                legalKey = EncryptUtil.d(16);
                encrypt(context, legalKey);
            }
        }

        return legalKey != null ? legalKey.clone() : new byte[0];
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE. No IV is passed in, so the cipher supplies one, which is read
     * back with getIV so that decrypt can use it later. IV and ciphertext both go through
     * HexUtil.a and are committed, IV first.
     */
    private static void encrypt(Context context, byte[] data) throws GeneralSecurityException, IOException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(1, getSecretKey());
        byte[] iv = cipher.getIV();
        byte[] encrypted = cipher.doFinal(data);
        String ivHex = HexUtil.a(iv);
        String encryptedHex = HexUtil.a(encrypted);
        saveString(context, "ENCRYPT_IV", ivHex, "KeystoreSP");
        saveString(context, "ENCRYPT_KEY", encryptedHex, "KeystoreSP");
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE, and the stored IV with a 128-bit tag length rebuilds the GCM
     * parameters. A tag mismatch throws AEADBadTagException, which is a GeneralSecurityException,
     * so getLegalKey clears the stored entries.
     */
    private static byte[] decrypt(byte[] iv, byte[] encrypted) throws GeneralSecurityException, IOException {
        Key secretKey = getSecretKey();
        Cipher encryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
        encryptCipher.init(1, secretKey);
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(2, secretKey, spec);
        return cipher.doFinal(encrypted);
    }

    /**
     * Loading with null parameters opens the AndroidKeyStore. On first use, an AES key is
     * generated under the alias for purposes 3 (encrypt and decrypt), with GCM mode and no
     * padding. Later calls fetch the existing key with no password.
     */
    private static Key getSecretKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load((KeyStore.LoadStoreParameter)null);
        if (!keyStore.containsAlias("com.huawei.jallevio")) {
            KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("com.huawei.jallevio", 3);
            builder.setBlockModes(new String[]{"GCM"});
            builder.setEncryptionPaddings(new String[]{"NoPadding"});
            builder.setRandomizedEncryptionRequired(false);
            generator.init(builder.build());
            return generator.generateKey();
        } else {
            return keyStore.getKey("com.huawei.jallevio", (char[])null);
        }
    }

    /**
     * With both entries empty, getLegalKey's next call goes to its create branch and replaces any
     * cached key with a fresh one.
     */
    private static void clearEncryptContent(Context context) {
        saveString(context, "ENCRYPT_IV", "", "KeystoreSP");
        saveString(context, "ENCRYPT_KEY", "", "KeystoreSP");
    }

    /**
     * Always uses the application context in private mode; returns null for a null context.
     */
    public static SharedPreferences getSharePrefs(Context context, String name) {
        if (context != null) {
            Context appContext = context.getApplicationContext();
            return appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        } else {
            return null;
        }
    }

    public static String getString(Context context, String key, String defaultValue, String name) {
        return getSharePrefs(context, name).getString(key, defaultValue);
    }

    /**
     * An empty key is ignored. commit writes synchronously, so the value is stored by the time the
     * call returns.
     */
    public static void saveString(Context context, String key, String value, String name) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = getSharePrefs(context, name);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }
}
