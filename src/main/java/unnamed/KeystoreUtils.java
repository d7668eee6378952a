/*
 * Keeps a value, legalKey, across launches by encrypting it with an AES-GCM key stored in the
 * Android Keystore under ALIAS and saving the hex ciphertext and IV in the KeystoreSP preferences
 * file. getLegalKey is the entry point. With no stored entries it takes a new value from
 * EncryptUtil and calls encrypt. With both entries stored and nothing cached, it calls decrypt.
 * Otherwise it returns the value already cached in the static field. getSecretKey creates the
 * keystore key on first use, so encrypt and decrypt share one key.
 */
package unnamed;

import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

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
    public static final String AES_GCM_ALGORITHM = "AES/GCM/NoPadding";
    public static final int IV_LEN = 16;
    private static final String TAG = "KeystoreUtils";
    private static final String KEY_STORE_ANDROID = "AndroidKeyStore";
    /**
     * Static cache shared by every caller in the process. Once it is set, later calls return
     * copies of it without decrypting again.
     */
    public static byte[] legalKey;
    private static final String ALIAS = "com.huawei.jallevio";

    private static void clearEncryptContent(Context context) {
        saveString(context, "ENCRYPT_IV", "", SP_NAME);
        saveString(context, "ENCRYPT_KEY", "", SP_NAME);
    }

    /**
     * Expects the IV and ciphertext that encrypt stored. A wrong IV, altered data or a different
     * key makes doFinal throw a GeneralSecurityException.
     */
    private static byte[] decrypt(byte[] iv, byte[] data)
        throws GeneralSecurityException, IOException {
        Key key = getSecretKey();
        Cipher initCipher = Cipher.getInstance(AES_GCM_ALGORITHM);
        initCipher.init(Cipher.ENCRYPT_MODE, key);
        GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, iv);
        Cipher decryptCipher = Cipher.getInstance(AES_GCM_ALGORITHM);
        decryptCipher.init(Cipher.DECRYPT_MODE, key, gcmParameterSpec);
        return decryptCipher.doFinal(data);
    }

    private static void encrypt(Context context, byte[] data)
        throws GeneralSecurityException, IOException {
        Cipher cipher = Cipher.getInstance(AES_GCM_ALGORITHM);
        Key key = getSecretKey();
        // No IV is given, so the cipher picks one. It is read back with getIV and stored beside
        // the ciphertext, because decrypt cannot work without it.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] bcIv = cipher.getIV();
        String iv = HexUtil.bytesToHex(bcIv);
        String encrypt = HexUtil.bytesToHex(cipher.doFinal(data));
        saveString(context, "ENCRYPT_IV", iv, SP_NAME);
        saveString(context, "ENCRYPT_KEY", encrypt, SP_NAME);
    }

    public static byte[] getLegalKey(Context context) throws GeneralSecurityException, IOException {
        String legalKeyStr = getString(context, "ENCRYPT_KEY", "", SP_NAME);
        String legalIvStr = getString(context, "ENCRYPT_IV", "", SP_NAME);
        // If either entry is empty, including after clearEncryptContent, a new value is created
        // and stored, replacing any earlier one.
        if (TextUtils.isEmpty(legalKeyStr) || TextUtils.isEmpty(legalIvStr)) {
            try {
                legalKey = EncryptUtil.d(IV_LEN);
                encrypt(context, legalKey);
            } catch (ProviderException e) {
                legalKey = EncryptUtil.d(IV_LEN);
                encrypt(context, legalKey);
            }
        } else if (legalKey == null || legalKey.length == 0) {
            try {
                legalKey = decrypt(HexUtil.hexToBytes(legalIvStr), HexUtil.hexToBytes(legalKeyStr));
            } catch (GeneralSecurityException e) {
                // After a decrypt failure both entries are blanked, so the next call creates a new
                // value; this call returns an empty array.
                clearEncryptContent(context);
                LogManager.Logger.error("KeystoreUtils", "getLegalKey GeneralSecurityException");
            } catch (IOException e) {
                clearEncryptContent(context);
                LogManager.Logger.error("KeystoreUtils", "getLegalKey IOException");
            } catch (ProviderException e) {
                legalKey = decrypt(HexUtil.hexToBytes(legalIvStr), HexUtil.hexToBytes(legalKeyStr));
                LogManager.Logger.error("KeystoreUtils", "getLegalKey ProviderException");
            }
        }else{
            LogManager.Logger.error("","");
        }

        // Callers get a clone, so changing the returned array leaves the cache untouched. An empty
        // array means no value is available.
        if (legalKey != null) {
            return legalKey.clone();
        } else {
            return new byte[0];
        }
    }

    private static Key getSecretKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE_ANDROID);
        keyStore.load((KeyStore.LoadStoreParameter) null);
        // The key is generated only once per alias, for GCM without padding in both directions,
        // and the keystore does not enforce randomized encryption.
        if (!keyStore.containsAlias(ALIAS)) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", KEY_STORE_ANDROID);
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
            builder.setBlockModes(new String[] {KeyProperties.BLOCK_MODE_GCM});
            builder.setEncryptionPaddings(new String[] {KeyProperties.ENCRYPTION_PADDING_NONE});
            builder.setRandomizedEncryptionRequired(false);
            keyGenerator.init(builder.build());
            return keyGenerator.generateKey();
        } else {
            return keyStore.getKey(ALIAS, null);
        }
    }

    public static void saveString(Context context, String key, String value, String filePath) {
        // Empty or null keys are skipped, so nothing is written for them.
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = getSharePrefs(context, filePath).edit();
            editor.putString(key, value);
            editor.commit();
        }

    }

    public static SharedPreferences getSharePrefs(Context context, String filePath) {
        return context != null ? context.getApplicationContext().getSharedPreferences(filePath, Context.MODE_PRIVATE) : null;
    }

    public static String getString(Context context, String key, String value, String filePath) {
        SharedPreferences sharedPreferences = getSharePrefs(context, filePath);
        return sharedPreferences.getString(key, value);
    }
}
