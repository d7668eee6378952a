/*
 * Builds a verifier from given data and checks data; both calls may throw CryptoException.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

public interface SignedDataVerifier {
    SignedDataVerifier fromData(final byte[] verifyData) throws CryptoException;

    boolean verify(final byte[] verifyData) throws CryptoException;
}
