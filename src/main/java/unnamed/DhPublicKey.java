/*
 * Holds a Diffie-Hellman public value, which the constructor checks against the group in dhParams
 * before storing it.
 */
package unnamed;

import java.math.BigInteger;

public class DhPublicKey extends DhKeyParameters {
    public static final BigInteger ONE = BigInteger.valueOf(1);
    public static final BigInteger TWO = BigInteger.valueOf(2);

    public BigInteger      publicValue;

    public DhPublicKey(
        BigInteger              y,
        DhParameters            dhParams)
    {
        super(false, dhParams);

        this.publicValue = validatePublicValue(y, dhParams);
    }

    public BigInteger getPublicValue()
    {
        return publicValue;
    }

    public final BigInteger validatePublicValue(BigInteger y, DhParameters dhParams)
    {
        if (dhParams != null) {
            // Accepts y only if 2 <= y <= p - 2 and y^q mod p equals 1, so y is a member of the
            // order-q subgroup. With null dhParams, y is accepted unchecked. Every other y throws
            // IllegalArgumentException.
            if (TWO.compareTo(y) <= 0 && dhParams.getP().subtract(TWO).compareTo(y) >= 0 &&
                    ONE.equals(y.modPow(dhParams.getQ(), dhParams.getP()))) {
                return y;
            }
        } else {
            return y;
        }

        throw new IllegalArgumentException("y value does not appear to be in correct group");
    }
}
