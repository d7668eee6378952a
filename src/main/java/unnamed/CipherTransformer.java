/*
 * Encrypts bytes with a JCA Cipher, passing plaintext and ciphertext through a shared CipherData.
 * Call from() first: it stores the input in data and returns this. Then to() runs encrypt(), which
 * reads the algorithm and plaintext from data, writes the ciphertext back into data and returns
 * it. The Cipher provider is chosen by the KeyStoreProvider given at construction.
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
 * 加密数据转换器，实现加密的接口
 */
public class CipherTransformer implements Transformer {
    public final KeyStoreProvider keyStoreProvider;
    public final Key key;
    public final AlgorithmParameterSpec parameterSpec;
    /**
     * Carrier shared with the caller that holds the algorithm, the plaintext and the result; from
     * and encrypt both change it.
     */
    public final CipherData data;

    /**
     * 构造方法
     *
     * @param keyStoreProvider 指定的本地keystore类型
     * @param key key
     * @param data cipherData数据传输载体类
     * @param parameterSpec 要使用与密码的算法参数
     */
    public CipherTransformer(KeyStoreProvider keyStoreProvider, Key key, CipherData data, 
                             AlgorithmParameterSpec parameterSpec) {
        this.keyStoreProvider = keyStoreProvider;
        this.key = key;
        this.parameterSpec = parameterSpec;
        this.data = data;
    }

    public final void encrypt() throws CryptoException {
        String cipherTransformation = data.getAlgorithm().getTransformation();
        try {
            Cipher cipher;
            // For the Android keystore the default provider lookup is used; any other provider is
            // requested by name, which throws NoSuchProviderException if that name is not
            // registered.
            if (keyStoreProvider == KeyStoreProvider.ANDROID_KEYSTORE) {
                cipher = Cipher.getInstance(cipherTransformation);
            } else {
                cipher = Cipher.getInstance(cipherTransformation, keyStoreProvider.getProviderName());
            }

            // 指定为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, key, parameterSpec);
            // doFinal encrypts the whole plaintext in one pass and overwrites any ciphertext
            // stored before.
            byte[] cipherText = cipher.doFinal(data.getPlainText());
            data.setCipherText(cipherText);
        } catch (NoSuchAlgorithmException
                | NoSuchPaddingException
                | InvalidKeyException
                | InvalidAlgorithmParameterException
                | BadPaddingException
                | IllegalBlockSizeException
                | NoSuchProviderException exception) {
            // Every checked JCA failure becomes a CryptoException that carries only the original
            // message text.
            throw new CryptoException("Fail to encrypt: " + exception.getMessage());
        }
    }

    /**
     * 接受用户输入数据
     *
     * @param textPlain 要加密的数据
     * @return  加密后得到密码文本的转换器
     */
    @Override
    public CipherTransformer from(byte[] textPlain) throws CryptoException {
        // Stores the array returned by ByteUtils.copy and returns this, so calls chain as
        // from(bytes).to().
        data.setPlainText(ByteUtils.copy(textPlain));
        return this;
    }

    /**
     * 加密转换输出方法
     *
     * @return 加密后得到的密码文本
     */
    @Override
    public byte[] to() throws CryptoException {
        // Each call builds a new Cipher and encrypts the current plaintext again.
        encrypt(); // 加密
        return data.getCipherText();
    }
}
