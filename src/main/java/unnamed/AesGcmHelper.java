package unnamed;

import android.text.TextUtils;

import com.huawei.secure.android.common.encrypt.aes.AesGcm;

/**
 * 数据加密或解密
 */
public class AesGcmHelper {

    /**
     * encryptString
     *
     * @param data data
     * @param key  key
     * @return String
     */
    public static String encryptString(String data, byte[] key) {
        // Null or empty data returns "" without calling the cipher.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return AesGcm.encrypt(data, key);
    }

    /**
     * decryptOrDefault
     *
     * @param content      content
     * @param defaultValue defaultValue
     * @param key          secret key
     * @return String
     */
    public static String decryptOrDefault(String content, String defaultValue, byte[] key) {
        // With no key, the content is returned unchanged and is not decrypted.
        if (key == null) {
            return content;
        }
        String result = content;
        // Empty content, or content equal to the default, returns the default without decrypting.
        if (TextUtils.isEmpty(content) || content.equals(defaultValue)) {
            result = defaultValue;
        } else {
            result = AesGcm.decrypt(content, key);
        }
        return result;
    }
}
