/*
 * Holds a keystore provider, a signing algorithm and a key, and hands out sign and verify handlers
 * built from them. Its Builder defaults to the Android keystore and the preferred HMAC algorithm,
 * turns raw bytes into a SecretKeySpec, and refuses to build without a key.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.crypto.key.KeyStoreProvider;
import com.huawei.wisesecurity.kfs.crypto.signer.SignAlg;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

public class KeyStoreSignerFactory implements KeyEntry {
    public final KeyStoreProvider provider;

    public final SignAlg alg;

    public final Key key;

    public static class Builder {
        public final KeyStoreProvider provider;

        public SignAlg alg = SignAlg.getPreferredAlg("HMAC");

        public Key key;

        public Builder() {
            this.provider = KeyStoreProvider.ANDROID_KEYSTORE;
        }

        public KeyStoreSignerFactory build() throws CryptoException {
            // Without setKey the key is null, and build throws CryptoException instead of making a
            // factory.
            if (this.key == null) {
                throw new CryptoException("key cannot be null");
            }

            return new KeyStoreSignerFactory(
                    this.provider,
                    this.alg,
                    this.key
            );
        }

        public Builder setAlg(SignAlg alg) {
            this.alg = alg;
            return this;
        }

        public KeyStoreSignerFactory.Builder setKey(byte[] bytes) {
            // The key spec takes its algorithm name from the current alg, so setAlg must be called
            // before setKey for the two to agree.
            this.key = new SecretKeySpec(bytes, this.alg.getTransformation());
            return this;
        }
    }

    public KeyStoreSignerFactory(KeyStoreProvider provider, SignAlg alg, Key key) {
        this.provider = provider;
        this.alg = alg;
        this.key = key;
    }

    @Override
    public Signer getSignHandler() throws CryptoException {
        // Each call builds a new SignAlgSpec carrying alg, so sign and verify handlers share
        // provider and key but not spec objects.
        SignAlgSpec kfsAlg = new SignAlgSpec();
        kfsAlg.setSignAlg(alg);
        return new KeyStoreSignHandler(
                this.provider,
                this.key,
                kfsAlg
        );
    }

    @Override
    public SignedDataVerifier getVerifyHandler() throws CryptoException {
        SignAlgSpec kfsAlg = new SignAlgSpec();
        kfsAlg.setSignAlg(alg);
        return new KeyStoreVerifyHandler(
                this.provider,
                this.key,
                kfsAlg
        );
    }
}
