/*
 * Implements arithmetic on 193-bit binary field elements held in four longs, with unreduced
 * products and squares kept in longer arrays. Addition is word-wise XOR. multiplyMod splits
 * operands into 49-bit limbs, multiplies them with a Karatsuba-style scheme over the windowed
 * multiplyWord and packs the result, and reduce folds a double-length value back into four words.
 * exponentiate and invert are built from repeated squarings and multiplications, and scratch
 * arrays are freshly allocated for each call.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Binary field arithmetic over GF(2^193); field elements are held in four 64-bit words.
 */
public class Gf2m193Ops {
    public static void addWords4(long[] x, long[] y, long[] z) {
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = y[3] ^ x[3];
    }

    public static void addWords7(long[] xx, long[] yy, long[] zz) {
        zz[0] = xx[0] ^ yy[0];
        zz[1] = xx[1] ^ yy[1];
        zz[2] = xx[2] ^ yy[2];
        zz[3] = xx[3] ^ yy[3];
        zz[4] = xx[4] ^ yy[4];
        zz[5] = xx[5] ^ yy[5];
        zz[6] = yy[6] ^ xx[6];
    }

    public static void addOne(long[] x, long[] z) {
        z[0] = x[0] ^ 1;
        z[1] = x[1];
        z[2] = x[2];
        z[3] = x[3];
    }

    public static void addInPlace(long[] x, long[] z) {
        z[0] = x[0] ^ z[0];
        z[1] = x[1] ^ z[1];
        z[2] = x[2] ^ z[2];
        z[3] = x[3] ^ z[3];
    }

    public static long[] fromBigInteger(BigInteger value) {
        return Sect193Factory.fromBigInteger(193, value);
    }

    /**
     * Starts from z = x and repeats z = z^4 + x: i runs 1, 3, …, 191, giving 96 rounds. x and z
     * must be distinct arrays, since x is added again every round.
     */
    public static void exponentiate(long[] x, long[] z) {
        long[] tt = FieldElementOps.createExt();
        FieldElementOps.copy(x, z);
        for (int i = 1; i < 193; i += 2) {
            square(z, tt);
            reduce(tt, z);
            square(z, tt);
            reduce(tt, z);
            addInPlace(x, z);
        }
    }

    public static void shiftRight193(long[] zz) {
        long z0 = zz[0];
        long z1 = zz[1];
        long z2 = zz[2];
        long z3 = zz[3];
        long z4 = zz[4];
        long z5 = zz[5];
        long z6 = zz[6];
        long z7 = zz[7];
        // Limb i of the product starts at bit 49*i, so limb 2 at bit 98 lands in word 1 shifted
        // left by 34 and limb 3 at bit 147 in word 2 shifted left by 19.
        zz[0] = z0 ^ (z1 << 49);
        zz[1] = (z1 >>> 15) ^ (z2 << 34);
        zz[2] = (z2 >>> 30) ^ (z3 << 19);
        zz[3] = (z3 >>> 45) ^ (z4 << 4) ^ (z5 << 53);
        zz[4] = (z4 >>> 60) ^ (z6 << 38) ^ (z5 >>> 11);
        zz[5] = (z6 >>> 26) ^ (z7 << 23);
        zz[6] = z7 >>> 41;
        zz[7] = 0;
    }

    public static void unpackWords(long[] x, long[] z) {
        long x0 = x[0];
        long x1 = x[1];
        long x2 = x[2];
        long x3 = x[3];
        // Splits the value into three limbs of 49 bits, each masked to its low 49 bits, and a last
        // limb holding bits 147 upward.
        z[0] = x0 & 562949953421311L;
        z[1] = 562949953421311L & ((x1 << 15) ^ (x0 >>> 49));
        z[2] = 562949953421311L & ((x2 << 30) ^ (x1 >>> 34));
        z[3] = (x3 << 45) ^ (x2 >>> 19);
    }

    public static void multiplyMod(long[] x, long[] y, long[] zz) {
        long[] xs = new long[4];
        long[] ys = new long[4];
        unpackWords(x, xs);
        unpackWords(y, ys);
        // The table has eight slots, and slot 0 stays zero because multiplyWord fills only slots 1
        // to 7, so a zero window selects 0.
        long[] table = new long[8];
        // Nine multiplyWord calls replace sixteen limb products: the diagonal products are spread
        // by XOR prefix passes and the cross terms come from products of XORed limbs.
        multiplyWord(table, xs[0], ys[0], zz, 0);
        multiplyWord(table, xs[1], ys[1], zz, 1);
        multiplyWord(table, xs[2], ys[2], zz, 2);
        multiplyWord(table, xs[3], ys[3], zz, 3);
        for (int i = 5; i > 0; i--) {
            zz[i] = zz[i] ^ zz[i - 1];
        }
        multiplyWord(table, xs[0] ^ xs[1], ys[0] ^ ys[1], zz, 1);
        multiplyWord(table, xs[2] ^ xs[3], ys[2] ^ ys[3], zz, 3);
        for (int i = 7; i > 1; i--) {
            zz[i] = zz[i] ^ zz[i - 2];
        }
        long a02 = xs[0] ^ xs[2];
        long a13 = xs[1] ^ xs[3];
        long b02 = ys[0] ^ ys[2];
        long b13 = ys[1] ^ ys[3];
        multiplyWord(table, a02 ^ a13, b02 ^ b13, zz, 3);
        long[] t = new long[3];
        multiplyWord(table, a02, b02, t, 0);
        multiplyWord(table, a13, b13, t, 1);
        long t0 = t[0];
        long t1 = t[1];
        long t2 = t[2];
        zz[2] = zz[2] ^ t0;
        zz[3] = (zz[3] ^ t0) ^ t1;
        zz[4] = (zz[4] ^ t2) ^ t1;
        zz[5] = zz[5] ^ t2;
        shiftRight193(zz);
    }

    // Carry-less product of two 49-bit words via a 3-bit window table, XORed into z at offset zOff.
    public static void multiplyWord(long[] u, long x, long y, long[] z, int zOff) {
        u[1] = y;
        u[2] = u[1] << 1;
        u[3] = u[2] ^ y;
        u[4] = u[2] << 1;
        u[5] = u[4] ^ y;
        u[6] = u[3] << 1;
        u[7] = u[6] ^ y;
        // The low six bits of x go first, then three 15-bit rounds at k = 36, 21 and 6. g >>> -k
        // shifts by 64 - k and so catches the bits that g << k pushes past bit 63.
        int j = (int) x;
        long first = u[j & 7];
        long lo = (u[(j >>> 3) & 7] << 3) ^ first;
        long hi = 0;
        int k = 36;
        do {
            int bits = (int) (x >>> k);
            long part = u[bits & 7] ^ (u[(bits >>> 3) & 7] << 3) ^ (u[(bits >>> 6) & 7] << 6) ^ (u[(bits >>> 9) & 7] << 9);
            long g = (u[(bits >>> 12) & 7] << 12) ^ part;
            lo ^= g << k;
            hi ^= g >>> -k;
            k -= 15;
        } while (k > 0);
        // The product is split at bit 49: the low 49 bits go to z[zOff], and the rest go to the
        // next word, with hi moved up by 15 because it starts at bit 64.
        z[zOff] = z[zOff] ^ (562949953421311L & lo);
        z[zOff + 1] = z[zOff + 1] ^ ((lo >>> 49) ^ (hi << 15));
    }

    public static void square(long[] x, long[] zz) {
        MortonCodec.splitBitsArray(x, 0, 3, zz, 0);
        // Word 3 of a reduced element holds only bit 192, whose square is bit 384, which is bit 0
        // of zz[6].
        zz[6] = x[3] & 1;
    }

    public static void invert(long[] x, long[] z) {
        // Zero is rejected before any scratch is allocated. The chain then squares 1, 1, 1, 3, 6,
        // 12, 24, 48 and 96 times, 192 squarings in all, multiplying partial results in between.
        if (FieldElementOps.isZero(x)) {
            throw new IllegalStateException();
        }
        long[] t0 = FieldElementOps.create();
        long[] t1 = FieldElementOps.create();
        squareReduced(x, t0);
        squareN(t0, 1, t1);
        multiplyReduce(t0, t1, t0);
        squareN(t1, 1, t1);
        multiplyReduce(t0, t1, t0);
        squareN(t0, 3, t1);
        multiplyReduce(t0, t1, t0);
        squareN(t0, 6, t1);
        multiplyReduce(t0, t1, t0);
        squareN(t0, 12, t1);
        multiplyReduce(t0, t1, t0);
        squareN(t0, 24, t1);
        multiplyReduce(t0, t1, t0);
        squareN(t0, 48, t1);
        multiplyReduce(t0, t1, t0);
        squareN(t0, 96, t1);
        multiplyReduce(t0, t1, z);
    }

    public static void multiplyReduce(long[] x, long[] y, long[] z) {
        long[] tt = FieldElementOps.createExt();
        multiplyMod(x, y, tt);
        reduce(tt, z);
    }

    public static void multiplyAddTo(long[] x, long[] y, long[] zz) {
        long[] tt = FieldElementOps.createExt();
        multiplyMod(x, y, tt);
        addWords7(zz, tt, zz);
    }

    public static void reduce(long[] xx, long[] z) {
        long x0 = xx[0];
        long x1 = xx[1];
        long x2 = xx[2];
        long x3 = xx[3];
        long x4 = xx[4];
        long x5 = xx[5];
        long x6 = xx[6];
        // Words 4 to 6 are folded back into the low words. z[3] keeps only bit 0, the 193rd bit.
        long u4 = x4 ^ (x6 >>> 50);
        long u3 = x3 ^ ((x6 >>> 1) ^ (x6 << 14)) ^ (x5 >>> 50);
        long t = u3 >>> 1;
        z[0] = x0 ^ (u4 << 63) ^ t ^ (t << 15);
        z[1] = (t >>> 49) ^ (x1 ^ (x5 << 63) ^ ((u4 >>> 1) ^ (u4 << 14)));
        z[2] = x2 ^ (x6 << 63) ^ ((x5 >>> 1) ^ (x5 << 14)) ^ (u4 >>> 50);
        z[3] = 1 & u3;
    }

    public static void rebaseBits(long[] x, long[] z) {
        long w0 = MortonCodec.compactBits64(x[0]);
        long w1 = MortonCodec.compactBits64(x[1]);
        long odd0 = (w0 >>> 32) | (w1 & (-4294967296L));
        long w2 = MortonCodec.compactBits64(x[2]);
        long even1 = (w2 & 4294967295L) ^ (x[3] << 32);
        long odd1 = w2 >>> 32;
        z[0] = ((w0 & 4294967295L) | (w1 << 32)) ^ (odd0 << 8);
        z[1] = even1 ^ (odd1 << 8) ^ (odd0 >>> 56) ^ (odd0 << 33);
        z[2] = (odd0 >>> 31) ^ ((odd1 >>> 56) ^ (odd1 << 33));
        z[3] = odd1 >>> 31;
    }

    public static void squareReduced(long[] x, long[] z) {
        long[] tt = FieldElementOps.createExt();
        square(x, tt);
        reduce(tt, z);
    }

    public static void squareAddTo(long[] x, long[] zz) {
        long[] tt = FieldElementOps.createExt();
        square(x, tt);
        addWords7(zz, tt, zz);
    }

    /**
     * n counts squarings, so n = 3 squares and reduces three times; any n below 1 still performs
     * one.
     */
    public static void squareN(long[] x, int n, long[] z) {
        long[] tt = FieldElementOps.createExt();
        square(x, tt);
        while (true) {
            reduce(tt, z);
            n--;
            if (n <= 0) {
                return;
            } else {
                square(z, tt);
            }
        }
    }

    public static int getLowBit(long[] x) {
        return ((int) x[0]) & 1;
    }
}
