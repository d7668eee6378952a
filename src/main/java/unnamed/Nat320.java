/*
 * Fixed-size helpers for 320-bit values stored as five 64-bit limbs, with the least significant
 * limb at index 0. create makes one value and createWide makes ten limbs, double the width. The
 * copy, compare and test routines all read exactly five limbs, so every array passed in, together
 * with any offset, must reach at least five slots.
 */
package unnamed;

import java.math.BigInteger;

public abstract class Nat320
{
    public static void copyRange(long[] x, int xOff, long[] z, int zOff)
    {
        /* @formatter:off */
        z[zOff + 0] = x[xOff + 0];
        z[zOff + 1] = x[xOff + 1];
        z[zOff + 2] = x[xOff + 2];
        z[zOff + 3] = x[xOff + 3];
        z[zOff + 4] = x[xOff + 4];
        /* @formatter:on */
    }

    public static void copy(long[] x, long[] z)
    {
        /* @formatter:off */
        z[0] = x[0];
        z[1] = x[1];
        z[2] = x[2];
        z[3] = x[3];
        z[4] = x[4];
        /* @formatter:on */
    }

    public static long[] create()
    {
        return new long[5];
    }

    public static long[] createWide()
    {
        return new long[10];
    }

    /**
     * Compares from the most significant limb down and stops at the first difference.
     */
    public static boolean isEqual(long[] x, long[] y)
    {
        for (int i = 4; i >= 0; --i)
        {
            if (x[i] != y[i])
            {
                return false;
            }
        }
        return true;
    }

    public static boolean isOne(long[] x)
    {
        if (x[0] != 1L)
        {
            return false;
        }
        for (int i = 1; i < 5; ++i)
        {
            if (x[i] != 0L)
            {
                return false;
            }
        }
        return true;
    }

    public static boolean isZero(long[] x)
    {
        for (int i = 0; i < 5; ++i)
        {
            if (x[i] != 0L)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes limb i at byte offset (4 - i) << 3, so limb 4 fills bytes 0 to 7 and limb 0 fills
     * bytes 32 to 39. Signum 1 keeps the result non-negative. Zero limbs are skipped because the
     * new array already holds zeros.
     */
    public static BigInteger toBigInteger(long[] x)
    {
        byte[] bs = new byte[40];
        for (int i = 0; i < 5; ++i)
        {
            long xi = x[i];
            if (xi != 0L)
            {
                BinaryFieldUtils.encode64(xi, bs, (4 - i) << 3);
            }
        }
        return new BigInteger(1, bs);
    }
}
