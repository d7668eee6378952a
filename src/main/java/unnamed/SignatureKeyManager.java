/*
 * Base key loader that stores a signing algorithm on top of KeyStoreKeyLoader. setSignAlg returns
 * this, so configuration calls can be chained.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.crypto.key.KeyStoreProvider;
import com.huawei.wisesecurity.kfs.crypto.signer.SignAlg;

public abstract class SignatureKeyManager<T extends KeyEntry> extends KeyStoreKeyLoader<T> {

    public SignAlg signAlg;

    public SignatureKeyManager(KeyStoreProvider keyStoreProvider) {
        super(keyStoreProvider);
    }

    public SignatureKeyManager<T> setSignAlg(SignAlg signAlg) {
        this.signAlg = signAlg;
        return this;
    }

}
