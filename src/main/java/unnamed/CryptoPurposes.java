package unnamed;

import org.bouncycastle.crypto.CryptoServicePurpose;

/**
 * The flag maps to exactly two purposes; false always yields DECRYPTION.
 */
public class CryptoPurposes
{
    /**
     * Utility method to derive a CryptoServicePurpose from the value of a forEncryption parameter.
     *
     * @param forEncryption if true purpose for encryption, otherwise decryption.
     * @return the corresponding CryptoServicePurpose.
     */
    public static CryptoServicePurpose toServicePurpose(boolean forEncryption)
    {
        return forEncryption ? CryptoServicePurpose.ENCRYPTION : CryptoServicePurpose.DECRYPTION;
    }
}
