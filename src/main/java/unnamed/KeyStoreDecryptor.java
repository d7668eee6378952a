/*
 * Decrypts bytes with a given key through a JCA Cipher. The transformation comes from the
 * CipherData's algorithm. The ciphertext is the data held in that same CipherData, which from
 * replaces. Callers chain from(cipherText).to(); calling to without a prior from decrypts whatever
 * data the CipherData already held.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.crypto.key.KeyStoreProvider;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * KeyStore解密器类
 * 用于使用密钥库中的密钥进行解密操作
 */
public class KeyStoreDecryptor implements BytesTransformer {

    public final Key key;

    public final AlgorithmParameterSpec parameterSpec;

    public final CipherData cipherRequest;

    public final KeyStoreProvider keyStoreProvider;

    /**
     * 构造函数
     *
     * @param keyProvider 密钥库提供者
     * @param secretKey 密钥
     * @param decryptRequestData 解密请求数据
     * @param algorithmParameterSpec 算法参数规范
     */
    public KeyStoreDecryptor(KeyStoreProvider keyProvider, Key secretKey, CipherData decryptRequestData,
            AlgorithmParameterSpec algorithmParameterSpec) {
        this.keyStoreProvider = keyProvider;
        this.key = secretKey;
        this.parameterSpec = algorithmParameterSpec;
        this.cipherRequest = decryptRequestData;
    }

    public final byte[] decrypt() throws CryptoException {
        try {
            // For the Android keystore provider, Cipher.getInstance is called without a provider
            // name; any other provider is requested by its name.
            String transformation = this.cipherRequest.getCipherAlgorithm().getTransformation();
            // 根据密钥库提供者类型获取Cipher实例
            Cipher cipher = this.keyStoreProvider == KeyStoreProvider.ANDROID_KEYSTORE
                    ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation,
                            this.keyStoreProvider.getProviderName());
            // 初始化Cipher为解密模式
            cipher.init(Cipher.DECRYPT_MODE, this.key, this.parameterSpec);
            // 执行解密操作
            return cipher.doFinal(this.cipherRequest.getData());
        } catch (BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException
                | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException
                | NoSuchProviderException exception) {
            // Each listed JCA failure, from a wrong key to bad padding, becomes a CryptoException
            // carrying only the original message; runtime exceptions are not caught here.
            throw new CryptoException("Fail to decrypt: " + exception.getMessage());
        }
    }

    /**
     * 设置要解密的字节数据
     *
     * @param cipherText 密文字节数据
     * @return 当前KeyStoreDecryptor对象
     * @throws CryptoException 加密异常
     */
    @Override
    public KeyStoreDecryptor from(byte[] cipherText) throws CryptoException {
        // This changes the shared CipherData, so a later to() on this instance decrypts these
        // bytes; the same object is returned for chaining.
        this.cipherRequest.setData(cipherText);
        return this;
    }

    /**
     * 执行解密并返回结果
     *
     * @return 解密后的字节数据
     * @throws CryptoException 加密异常
     */
    @Override
    public byte[] to() throws CryptoException {
        return decrypt();
    }
}
