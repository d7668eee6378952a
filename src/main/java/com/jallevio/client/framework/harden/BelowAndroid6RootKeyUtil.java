/*
 * Keeps a 16-byte key for the app in shared preferences under AES/GCM protection and builds one
 * shared RootKeyUtil. getLegalKey either decrypts the stored key once and caches it in
 * KeystoreUtils.legalKey, or, when nothing is stored, creates a key and saves it encrypted through
 * encrypt. Both paths use the wrapping key from the native getSecretKey, and the IV and ciphertext
 * are stored as hex strings in the AndroidSP preferences. getInstance fills its RootKeyUtil from
 * four strings that the native getAndroidKeys returns for four preference names.
 */
package com.jallevio.client.framework.harden;

import android.content.Context;
import android.text.TextUtils;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

import unnamed.HexUtil;
import unnamed.KeystoreUtils;
import unnamed.LogManager;
import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;
import unnamed.RootKeyUtil;

public class BelowAndroid6RootKeyUtil extends KeystoreUtils {

    /**
     * The F, S, T and SA names are passed to getAndroidKeys in getInstance, and SP_NAME holds the
     * hex IV and ciphertext.
     */
    public static final String SP_NAME_F = "AndroidSPF";

    public static final String SP_NAME_S = "AndroidSPS";

    public static final String SP_NAME_T = "AndroidSPT";

    public static final String SP_NAME_SA = "AndroidSPSA";

    public static final String SP_NAME = "AndroidSP";

    private static final String TAG = "BelowAndroid6RootKeyUtil";

    /**
     * Created lazily in getInstance and volatile, so the unlocked null check sees a fully
     * published instance.
     */
    private static volatile RootKeyUtil rootKeyUtil;

    private static final Object LOCK = new Object();


    private static byte[] decrypt(Context context, byte[] iv, byte[] data) throws GeneralSecurityException {
        Key key = getSecretKey(context);
        return getBytes(iv, data, key);
    }

    private static void encrypt(Context context, byte[] data) throws GeneralSecurityException {
        String keyString;
        String ivString;
        // Initialising without parameters lets the provider choose a fresh IV. getIV must be
        // called after init and its result saved, because decryption needs the same IV. The GCM
        // output carries the authentication tag after the encrypted bytes.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        Key key = getSecretKey(context);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] ivByte = cipher.getIV();
        byte[] keyByte = cipher.doFinal(data);
        ivString = HexUtil.bytesToHex(ivByte);
        keyString = HexUtil.bytesToHex(keyByte);
        KeystoreUtils.saveString(context, "ENCRYPT_IV", ivString, SP_NAME);
        KeystoreUtils.saveString(context, "ENCRYPT_KEY", keyString, SP_NAME);
    }

    private static byte[] getBytes(byte[] iv, byte[] data, Key key)
        throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
        InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Decrypts with a 128-bit GCM tag, so a wrong key, a wrong IV or altered ciphertext makes
        // doFinal throw instead of returning bytes.
        GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, iv);
        Cipher ciphers = Cipher.getInstance("AES/GCM/NoPadding");
        ciphers.init(Cipher.DECRYPT_MODE, key, gcmParameterSpec);
        return ciphers.doFinal(data);
    }

    /**
     * 获得本地key util
     *
     * @param context 上下文
     * @return RootKeyUtil
     */
    public static RootKeyUtil getInstance(Context context) {
        // Double-checked locking: only the first caller builds the instance, and later calls
        // return it without taking LOCK.
        if (rootKeyUtil == null) {
            synchronized (LOCK) {
                if (rootKeyUtil == null) {
                    rootKeyUtil = RootKeyUtil
                        .newInstance(getAndroidKeys(context, "belowMF", SP_NAME_F),
                            getAndroidKeys(context, "belowMS", SP_NAME_S),
                            getAndroidKeys(context, "belowMT", SP_NAME_T),
                            getAndroidKeys(context, "belowMSA", SP_NAME_SA));
                }
            }
        }
        return rootKeyUtil;
    }

    /**
     * 获取合法key
     *
     * @param context 上下文
     * @return 合法key的副本
     */
    public static byte[] getLegalKey(Context context) throws GeneralSecurityException {
        String ivString = KeystoreUtils.getString(context, "ENCRYPT_IV", "", SP_NAME);
        String keyString = KeystoreUtils.getString(context, "ENCRYPT_KEY", "", SP_NAME);

        // Both hex strings are needed to decrypt. If either one is missing, a new key is created
        // and both stored values are overwritten.
        if (!TextUtils.isEmpty(ivString) && !TextUtils.isEmpty(keyString)) {
            // Decryption runs only while the cache is empty, so the stored values are read once
            // per process unless the cache is cleared.
            if (KeystoreUtils.legalKey == null || KeystoreUtils.legalKey.length == 0) {
                try {
                    byte[] iv = HexUtil.hexToBytes(ivString);
                    byte[] key = HexUtil.hexToBytes(keyString);
                    KeystoreUtils.legalKey = decrypt(context, iv, key);
                } catch (GeneralSecurityException e) {
                    clearEncryptContent(context);
                    LogManager.LogFacade.error(TAG, "getLegalKey GeneralSecurityException");
                }
            } else {
                LogManager.LogFacade.error("", "");
            }
        } else {
            // The new key is cached and saved encrypted before it is returned, and any failure in
            // encrypt propagates to the caller.
            KeystoreUtils.legalKey = EncryptUtil.d(16);
            encrypt(context, KeystoreUtils.legalKey);
        }
        // Returns a copy so callers cannot change the cached key, and a null cache yields an empty
        // array.
        return KeystoreUtils.legalKey != null ? KeystoreUtils.legalKey.clone() : new byte[0];
    }

    private static native Key getSecretKey(Context context);

    private static native void clearEncryptContent(Context context);

    private static native String getAndroidKeys(Context context, String keyName, String spName);
}
