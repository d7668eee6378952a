/*
 * Holds an ElGamal public value y with its group parameters, stored exactly as given with no range
 * or group check.
 */
package unnamed;

import java.math.BigInteger;

/**
 * ElGamal加密的公钥。包含了公开值
 */
public class ElGamalPublicKey
    extends ElGamalKeyParameters
{
    public BigInteger  publicValue;


    public ElGamalPublicKey(
        BigInteger y,
        ElGamalParameters params)
    {
        super(false, params);

        this.publicValue = y;
    }

    public BigInteger getPublicValue()
    {
        return publicValue;
    }
}
