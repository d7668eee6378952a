/*
 * Holds a key pair read from a platform KeyStore, whose type name comes from the given provider,
 * for subclasses whose create() builds a T. loadKeyByAlias fills privateKey and publicKey and
 * returns this, so the load can be chained straight into create().
 */
package unnamed;

import com.huawei.wisesecurity.kfs.crypto.key.KeyStoreProvider;
import com.huawei.wisesecurity.kfs.exception.CryptoException;
import com.huawei.wisesecurity.kfs.exception.KfsException;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;

public abstract class KeyStoreBase<T> {
    public PrivateKey privateKey;
    public PublicKey publicKey;
    public final KeyStoreProvider provider;
    /**
     * Not set anywhere in this class; it is left for subclasses.
     */
    public AlgorithmParameterSpec parameterSpec;

    public KeyStoreBase(KeyStoreProvider keyStoreProvider) {
        provider = keyStoreProvider;
    }

    public abstract T create() throws CryptoException;

    public KeyStoreBase<T> loadKeyByAlias(String keyAlias) throws KfsException {
        try {
            KeyStore keyStore = KeyStore.getInstance(provider.getName());
            keyStore.load(null);
            // The store is loaded with no input stream and the key is read with no password; an
            // alias with no entry gives null, which fails the type check below.
            Key keyEntry = keyStore.getKey(keyAlias, null);
            if (!(keyEntry instanceof PrivateKey)) {
                throw new KfsException("bad private key type");
            }
            this.privateKey = (PrivateKey) keyEntry;
            this.publicKey = keyStore.getCertificate(keyAlias).getPublicKey();
            return this;
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException | UnrecoverableKeyException e) {
            // Checked key store errors are wrapped with a prefixed message; the bad-type
            // KfsException thrown above is not caught here and passes through unchanged.
            throw new KfsException(ExceptionUtil.appendMessage(e, MessageBuilder.start("keystore get key with alias failed, ")));
        }
    }
}
