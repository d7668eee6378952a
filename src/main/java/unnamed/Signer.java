package unnamed;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

/**
 * Set the data with one of the from overloads, then call sign(); from returns a Signer so calls
 * can chain.
 */
public interface Signer {
    /**
     * Set the signature content
     *
     * @param toSignBytes the initialized data before signing, in the form of byte[]
     * @return Signer for signaturing data in the form of byte[].
     * @throws {@link CryptoException}
     */
    Signer from(byte[] toSignBytes) throws CryptoException;

    /**
     * Set the signature content
     *
     * @param toSignBase64 the initialized data before signing, in the form of String
     * @return Signer for signaturing data.
     * @throws {@link CryptoException}
     */
    Signer from(String toSignBase64) throws CryptoException;

    /**
     * @return the signed byte[]
     * @throws {@link CryptoException}
     */
    byte[] sign() throws CryptoException;
}
