/*
 * Holds a Diffie-Hellman public value y and validates it against the group parameters on
 * construction. The value must lie in [2, p-2]. When q is set, y must also pass a subgroup test: a
 * Jacobi symbol check when p = 2q+1, otherwise y^q mod p = 1. Equality and hashing combine y with
 * the superclass state.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Objects;

public class DHPublicKeyParameters extends TaggedValue
{
    public static final BigInteger ONE = java.math.BigInteger.valueOf(1);
    public static final BigInteger TWO = java.math.BigInteger.valueOf(2);

    public BigInteger      y;

    /**
     * Computes the Jacobi symbol (a/b) for odd b with a binary method on word arrays sized to b's
     * bit length. It strips factors of two from A, swaps when A < B, and subtracts B from A until
     * the two are equal. Bit 1 of cc collects the sign flips, and the result is 1 or -1 when they
     * end equal at one, otherwise 0.
     */
    public static int jacobiSymbol(BigInteger a, BigInteger b)
    {
        int bitLength = b.bitLength();

        int[] A = Sect193Factory.fromBigInteger(bitLength, a);
        int[] B = Sect193Factory.fromBigInteger(bitLength, b);
        int countB = B.length;

        int cc = 0;
        for ( ; ; )
        {
            if (A[0] == 0)
            {
                // Shifting out a whole zero word removes 32 factors of two, an even count, so the
                // sign does not change.
                Sect193Factory.shiftDownWord(countB, A, 0);
            }
            else
            {
                int s = IntUtils.numberOfTrailingZeros(A[0]);
                if (s > 0)
                {
                    Sect193Factory.shiftDownBits(countB, A, s, 0);
                    int b0 = B[0];
                    // b0 ^ (b0 >>> 1) has bit 1 set when B mod 8 is 3 or 5, and s << 1 moves the
                    // parity of s into bit 1. For example, s = 1 with B = 3 flips the sign, while
                    // s = 2 leaves it unchanged.
                    cc ^= (s << 1) & (b0 ^ (b0 >>> 1));
                }

                int cmp = Sect193Factory.compare(countB, A, B);
                if (cmp == 0)
                {
                    return Sect193Factory.isOne(countB, B) ? (1 - (cc & 2)) : 0;
                }
                if (cmp < 0)
                {
                    // Before the swap, reciprocity flips the sign when both values are 3 mod 4,
                    // which is when bit 1 is set in both low words.
                    cc ^= A[0] & B[0];

                    int[] temp = A;
                    A = B;
                    B = temp;
                }

                // After any swap A is the larger value, so the working length shrinks while A's
                // top word is zero.
                while (A[countB - 1] == 0)
                {
                    --countB;
                }

                Sect193Factory.subtract(countB, A, B, A);
            }
        }
    }

    public DHPublicKeyParameters(
        BigInteger  y,
        DhParameters   params)
    {
        super(false, params);

        this.y = validate(y, params);
    }

    public BigInteger getY()
    {
        return y;
    }

    public final BigInteger validate(BigInteger y, DhParameters dhParams) {
        Objects.requireNonNull(y, "y value cannot be null");

        BigInteger p = dhParams.getP();

        // For example, p = 23 accepts y from 2 to 21, and 0, 1 and p-1 are rejected.
        if (y.compareTo(TWO) < 0 || y.compareTo(p.subtract(TWO)) > 0) {
            throw new IllegalArgumentException("invalid DH public key");
        }

        BigInteger q = dhParams.getQ();
        if (q != null)
        {
            // An odd p with p >> 1 equal to q means p = 2q+1.
            if (p.testBit(0) && p.bitLength() - 1 == q.bitLength() && p.shiftRight(1).equals(q))
            {
                // For p = 2q+1 the subgroup of order q is the quadratic residues, so a Jacobi
                // symbol of 1 replaces the modPow test.
                if (1 != jacobiSymbol(y, p))
                {
                    throw new IllegalArgumentException("Y value does not appear to be in correct group");
                }
            }
            else if (!ONE.equals(y.modPow(q, p)))
            {
                throw new IllegalArgumentException("Y value does not appear to be in correct group");
            }
        }

        return y;
    }

    @Override
    public boolean equals(
        Object o)
    {
        if (!(o instanceof DHPublicKeyParameters))
        {
            return false;
        }

        DHPublicKeyParameters other = (DHPublicKeyParameters)o;

        // The superclass must also agree, so equal y values with different parameters are not
        // equal.
        return other.getY().equals(y) && super.equals(o);
    }

    @Override
    public int hashCode()
    {
        return y.hashCode() ^ super.hashCode();
    }
}
