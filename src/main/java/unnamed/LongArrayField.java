/*
 * Static helpers for values stored as seven 64-bit words, with word 0 least significant. Copy,
 * equality, and checks for one and zero each touch exactly indices 0 to 6, so longer arrays are
 * compared only on that prefix. create14 allocates twice that length.
 */
package unnamed;

import java.math.BigInteger;

public abstract class LongArrayField
{
    /**
     * Both arrays need seven words from their offsets, or an index exception is thrown.
     */
    public static void copyAt(long[] x, int xOff, long[] z, int zOff)
    {
        z[zOff + 0] = x[xOff + 0];
        z[zOff + 1] = x[xOff + 1];
        z[zOff + 2] = x[xOff + 2];
        z[zOff + 3] = x[xOff + 3];
        z[zOff + 4] = x[xOff + 4];
        z[zOff + 5] = x[xOff + 5];
        z[zOff + 6] = x[xOff + 6];
    }

    public static void copy(long[] x, long[] z)
    {
        z[0] = x[0];
        z[1] = x[1];
        z[2] = x[2];
        z[3] = x[3];
        z[4] = x[4];
        z[5] = x[5];
        z[6] = x[6];
    }

    public static long[] create14()
    {
        return new long[14];
    }

    public static long[] create7()
    {
        return new long[7];
    }

    public static boolean equal(long[] x, long[] y)
    {
        for (int i = 6; i >= 0; --i)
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
        // One means word 0 is 1 and words 1 to 6 are all 0.
        if (x[0] != 1) return false;
        for (int i=1; i<7; ++i)
        {
            if (x[i] != 0) return false;
        }
        return true;
    }

    public static boolean isZero(long[] x)
    {
        for (int i=0; i<7; ++i)
        {
            if (x[i] != 0) return false;
        }
        return true;
    }

    public static BigInteger toBigInteger(long[] x)
    {
        // 7 words × 8 bytes = 56; the fresh array is zero-filled, so zero words can be skipped.
        byte[] bs = new byte[56];
        for (int i = 0; i < 7; ++i)
        {
            long x_i = x[i];
            if (x_i != 0)
            {
                // Offset (6 − i) × 8: word 0 goes to byte 48 and word 6 to byte 0, so the
                // big-endian BigInteger sees word 0 as least significant.
                ByteUtils.writeLong(x[i], bs, (6 - i) << 3);
            }
        }
        // Signum 1 makes the result non-negative even when the top bit is set.
        return new BigInteger(1, bs);
    }
}
