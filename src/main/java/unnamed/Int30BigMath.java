/*
 * Computes modular inverses of multi-word integers using the divstep method (Bernstein–Yang
 * safegcd). Values are recoded from little-endian 32-bit words into signed 30-bit limbs. Each
 * batch of 30 divsteps yields a 2×2 matrix t. montgomeryMultiplyStep applies t to the inverse pair
 * (a, b) modulo the modulus, and montgomeryReduceStep applies it to the gcd pair (f, g).
 * computeModInverse runs a fixed batch count with branch-free steps. tryModInverse and
 * hasModInverse stop once g reaches zero and shrink the limb count as values get smaller. A random
 * value below a modulus is also produced by rejection sampling.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class Int30BigMath {
    /**
     * Lower limbs are kept to 30 bits, while the top limb keeps the full signed sum. For example,
     * dst[0]=0x3fffffff plus src[0]=1 leaves 0 and carries 1. The return value is the top limb
     * shifted right by 30, which is -1 when the result is negative.
     */
    public static int addLimbs(int n, int[] dst, int[] src) {
        int carry = 0;
        int n1 = n - 1;
        for (int i = 0; i < n1; ++i) {
            int sum = carry + (dst[i] + src[i]);
            dst[i] = 0x3fffffff & sum;
            carry = sum >> 30;
        }
        dst[n1] = carry + (dst[n1] + src[n1]);
        carry = dst[n1] >> 30;
        return carry;
    }

    public static void modInverseChecked(int[] n, int[] p, int[] r) {
        if (computeModInverse(n, p, r) == 0) {
            throw new ArithmeticException("Inverse does not exist.");
        }
    }

    /**
     * sign must be 0 or -1. (x ^ -1) + 1 is -x, so with sign=-1 a limb of 5 becomes -6+1 = -5, and
     * with sign=0 it is unchanged. The whole number is negated without a branch.
     */
    public static void conditionalNegate(int n, int sign, int[] x) {
        int n1 = n - 1;
        int carry = 0;
        for (int i = 0; i < n1; ++i) {
            int term = (x[i] ^ sign) - sign;
            int sum = carry + term;
            x[i] = 0x3fffffff & sum;
            carry = sum >> 30;
        }
        x[n1] = carry + ((x[n1] ^ sign) - sign);
    }

    public static void conditionalAddMasked(int n, int sign, int[] x, int[] y) {
        int n1 = n - 1;
        // mask is all ones only when x is negative, so y is added only in that case.
        int mask = x[n1] >> 31;
        int carry = 0;

        // add y if x is negative, then negate if sign is set
        for (int i = 0; i < n1; ++i) {
            carry += (x[i] + (mask & y[i]) ^ sign) - sign;
            x[i] = 0x3fffffff & carry;
            carry >>= 30;
        }

        x[n1] = carry + ((x[n1] + (mask & y[n1]) ^ sign) - sign);
        mask = x[n1] >> 31;
        carry = 0;

        // add y once more if the result is still negative
        for (int i = 0; i < n1; ++i) {
            carry += x[i] + (mask & y[i]);
            x[i] = 0x3fffffff & carry;
            carry >>= 30;
        }

        carry += x[n1] + (mask & y[n1]);
        x[n1] = carry;
    }

    /**
     * x is the bit count. Limbs are buffered in rec until at least min(32, x) bits are available,
     * then the low 32 bits are emitted. For 64 bits, limb 0 plus limb 1 give 60 buffered bits,
     * word 0 takes 32, and 28 remain. Limbs are widened with sign extension, so they must be
     * normalized and non-negative.
     */
    public static void limbsToWords(int x, int[] r, int[] n) {
        int rn = 0;
        long rec = 0;
        int ri = 0;
        int ni = 0;

        while (x > 0) {
            while (rn < Math.min(32, x)) {
                rec |= ((long) r[ri]) << rn;
                rn += 30;
                ++ri;
            }

            n[ni] = (int) rec;
            rec >>>= 32;
            rn -= 32;
            x -= 32;
            ++ni;
        }
    }

    /**
     * Runs up to 30 divsteps in variable time, with limit counting the steps left. Each run of low
     * zero bits in g is removed in one shift, which also scales u and v. When delta is not
     * positive, f and g swap and the matrix rows swap with negation. w is the multiplier that
     * clears more low bits of g, limited to min(delta, limit) bits. Returns the new delta, with
     * the matrix in t as u, v, q, r.
     */
    public static int divstepIteration(int delta, int f, int g, int[] t) {
        int u = 1, v = 0, q = 0, r = 1;
        int limit = 30;
        while (true) {
            int zeros = Int30Storage.mulv(g | (-1 << limit));
            g >>= zeros;
            u <<= zeros;
            v <<= zeros;
            delta -= zeros;
            limit -= zeros;
            if (limit <= 0) break;

            int w;
            if (delta <= 0) {
                delta = 2 - delta;
                int negF = -f;
                w = (-1 >>> (32 - Math.min(delta, limit))) & 0x3f & (g * negF * (g * g - 2));
                f = g;
                g = negF;
                int x = q;
                q = -u;
                u = x;
                x = r;
                r = -v;
                v = x;
            } else {
                w = (-1 >>> (32 - Math.min(delta, limit))) & 0xf & ((((f + 1) & 4) << 1) + f) * -g;
            }
            g += f * w;
            q += u * w;
            r += w * v;
        }
        t[0] = u;
        t[1] = v;
        t[2] = q;
        t[3] = r;
        return delta;
    }

    /**
     * Inverse of limbsToWords. The 0xFFFFFFFFL mask reads each word unsigned, and a new word is
     * loaded only when fewer than min(30, c) bits are buffered. For example, 64 bits become limbs
     * of 30, 30 and 4 bits.
     */
    public static void wordsToLimbs(int c, int[] n, int[] l) {
        int c_l = 0;
        long rec = 0;
        int ni = 0;
        int li = 0;
        while (c > 0) {
            if (c_l < Math.min(30, c)) {
                rec |= ((n[ni] & 0xFFFFFFFFL) << c_l);
                ++ni;
                c_l += 32;
            }
            l[li++] = ((int) rec) & 0x3fffffff;
            rec >>>= 30;
            c_l -= 30;
            c -= 30;
        }
    }

    public static int isEqualMask(int n, int[] o, int k) {
        int diff = k ^ o[0];
        for (int i = 1; i < n; i++)
            diff |= o[i];
        // Branch-free test that o equals k (o[0]==k and all higher limbs zero), returning -1 or 0.
        // When diff is 0, (0-1)>>31 gives -1. When diff is nonzero, (diff>>>1)|(diff&1) is at
        // least 1 with the sign bit clear, so subtracting 1 stays non-negative and >>31 gives 0.
        return (((diff >>> 1) | (diff & 1)) - 1) >> 31;
    }

    /**
     * Branching version of isEqualMask that exits early, used only by the variable-time routines.
     */
    public static boolean isEqualTo(int p, int[] t, int v) {
        int diff = 0;
        diff |= v ^ t[0];
        if (diff != 0) {
            return false;
        }

        for (int i = 1; i < p; ++i) {
            diff |= t[i];
        }
        return diff == 0;
    }

    public static int iterationBoundForBits(int size) {
        // Fixed-point bound on divsteps, scaled by 2^16. For 256 bits: 256*188898+181188 =
        // 48539076, and >>>16 gives 740. Reaching it ends the variable-time loops with failure.
        return (int) ((size * 188898L + (size < 46 ? 308405 : 181188)) >>> 16);
    }

    public static int iterationCountForBits(int bits) {
        // For 256 bits: 150964*256+99243 = 38746027, and >>>16 gives 591. The caller steps by 30,
        // so it runs 20 batches.
        long iterCount = 150964L * bits + 99243L;
        return (int) (iterCount >>> 16);
    }

    /**
     * Exactly 30 divsteps using masks instead of branches, so timing does not depend on the
     * values. The matrix starts at 2^30 on the diagonal and is halved along with g on each step,
     * so after 30 steps it holds the unscaled transition. condition is all ones when delta is
     * non-negative and g is odd, which selects the swap-and-subtract case.
     */
    public static int constantTimeInverseStep(int delta, int f, int g, int[] t) {
        int u = 1073741824, v = 0, q = 0, r = 1073741824;
        for (int i = 0; i < 30; ++i) {
            int shift = delta >> 31;
            int oddMask = -(g & 1);
            int t1 = g - ((f ^ shift) & oddMask);
            int t2 = q - ((u ^ shift) & oddMask);
            int t3 = r - ((v ^ shift) & oddMask);
            int condition = ~shift & oddMask;
            delta = (delta ^ condition) + 1;
            f += t1 & condition;
            u += t2 & condition;
            v += t3 & condition;
            g = (t1 >> 1);
            q = (t2 >> 1);
            r = (t3 >> 1);
        }
        t[0] = u;
        t[1] = v;
        t[2] = q;
        t[3] = r;
        return delta;
    }

    public static int inverseMod2Pow32(int p) {
        // Newton iteration for an inverse modulo 2^32, where each line doubles the number of
        // correct low bits. It gives p*n ≡ 1 only for odd p, so the modulus's low limb must be
        // odd.
        int n = p * (2 - p * p);
        n *= 2 - p * n;
        n *= 2 - p * n;
        n *= 2 - p * n;
        return n;
    }

    public static int computeModInverse(int[] l, int[] s, int[] z) {
        int n = l.length;
        // bits is the bit length of the modulus. With 8 full words, that is 256 bits, so limbs =
        // (256+29)/30 = 9.
        int bits = (n << 5) - Int30Storage.numberOfLeadingZeros(l[n - 1]);
        int limbs = (bits + 30 - 1) / 30;
        int n1f = limbs - 1;
        int[] t = new int[4];
        int[] a = new int[limbs];
        int[] b = new int[limbs];
        int[] f = new int[limbs];
        int[] g = new int[limbs];
        int[] p = new int[limbs];

        // a=0 and b=1 start the inverse pair, while f=modulus and g=s start the gcd pair.
        b[0] = 1;
        wordsToLimbs(bits, s, g);
        // l 给定模数
        wordsToLimbs(bits, l, p);
        System.arraycopy(p, 0, f, 0, limbs);

        int m0 = inverseMod2Pow32(p[0]);
        int iterCount = iterationCountForBits(bits);
        int delta = 0;
        // The batch count depends only on the bit length, never on the values.
        for (int i = 0; i < iterCount; i += 30) {
            delta = constantTimeInverseStep(delta, f[0], g[0], t);
            montgomeryMultiplyStep(limbs, a, b, t, m0, p);  // update modular inverse
            montgomeryReduceStep(limbs, f, g, t);   // compute gcd(l, s)
        }

        // make f non-negative and bring the inverse in a into range
        int s_sign = f[n1f] >> 31;
        conditionalNegate(limbs, s_sign, f);
        conditionalAddMasked(limbs, s_sign, a, p);

        limbsToWords(bits, a, z);
        // all ones if f == 1 and g == 0 (the inverse exists), otherwise 0
        return isEqualMask(limbs, f, 1) & isEqualMask(limbs, g, 0);
    }

    public static boolean tryModInverse(int[] l, int[] s, int[] z) {
        int n = l.length;
        int bits = (n << 5) - Int30Storage.numberOfLeadingZeros(l[n - 1]);
        int limbs = (bits + 30 - 1) / 30;
        int n1f = limbs - 1;
        // bitsUsed starts as the gap between the modulus and s bit lengths, and it counts toward
        // iterBound.
        int si = Sect193Factory.bitLength(n, s);
        int bitsUsed = bits - si;

        int[] t = new int[4];
        int[] a = new int[limbs];
        int[] b = new int[limbs];
        int[] f = new int[limbs];
        int[] g = new int[limbs];
        int[] p = new int[limbs];

        b[0] = 1;
        wordsToLimbs(bits, s, g);
        wordsToLimbs(bits, l, p);
        System.arraycopy(p, 0, f, 0, limbs);

        int delta = -bitsUsed;
        int m0 = inverseMod2Pow32(p[0]);
        int iterBound = iterationBoundForBits(bits);
        int len = limbs;
        while (!isEqualTo(len, g, 0)) {
            if (bitsUsed >= iterBound) {
                return false;
            }
            bitsUsed += 30;
            delta = divstepIteration(delta, f[0], g[0], t);
            montgomeryMultiplyStep(limbs, a, b, t, m0, p);
            montgomeryReduceStep(len, f, g, t);
            len = compactLimbs(len, f, g);
        }

        int s_sign, a_sign;
        s_sign = f[len - 1] >> 31;
        a_sign = a[n1f] >> 31;
        if (a_sign < 0) {
            // A negative a is first moved up by one modulus.
            a_sign = addLimbs(limbs, a, p);
        }
        if (s_sign < 0) {
            // If f ended at -1, negating both f and a yields f=1 with a still the matching
            // inverse.
            a_sign = negateLimbs(limbs, a);
            negateLimbs(len, f);
        }
        // A final f other than 1 means the gcd is not 1, so no inverse exists.
        if (!isEqualTo(len, f, 1)) return false;
        if (a_sign < 0) {
            addLimbs(limbs, a, p);
        }
        limbsToWords(bits, a, z);
        return true;
    }

    /**
     * Runs the same variable-time gcd loop as tryModInverse but does not track the inverse. It
     * only reports whether the gcd is ±1.
     */
    public static boolean hasModInverse(int[] l, int[] s) {
        // l.length is module's length
        int n = l.length;
        int si = (n << 5) - Int30Storage.numberOfLeadingZeros(l[n - 1]);
        int limbs = (si + 30 - 1) / 30;
        int bitsUsed = si - Sect193Factory.bitLength(n, s);

        int[] t = new int[4];
        int[] f = new int[limbs];
        int[] g = new int[limbs];
        int[] p = new int[limbs];
        wordsToLimbs(si, s, g);
        wordsToLimbs(si, l, p);
        System.arraycopy(p, 0, f, 0, limbs);

        int delta = -bitsUsed;
        int iterBound = iterationBoundForBits(si);
        while (!isEqualTo(limbs, g, 0)) {
            if (bitsUsed >= iterBound) {
                return false;
            }
            bitsUsed += 30;
            delta = divstepIteration(delta, f[0], g[0], t);
            montgomeryReduceStep(limbs, f, g, t);
            limbs = compactLimbs(limbs, f, g);
        }
        if (f[limbs - 1] >> 31 < 0) {
            negateLimbs(limbs, f);
        }
        return isEqualTo(limbs, f, 1);
    }

    /**
     * Same carry handling as addLimbs. The return value is -1 when the negated value is negative.
     */
    public static int negateLimbs(int n, int[] x) {
        int n1 = n - 1;
        int carry = 0;
        for (int i = 0; i < n1; ++i) {
            int sum = carry - x[i];
            x[i] = 0x3fffffff & sum;
            carry = sum >> 30;
        }
        x[n1] = carry - x[n1];
        carry = x[n1] >> 30;
        return carry;
    }

    public static int[] randomBelowModulus(int[] l) {
        int n = l.length;
        SecureRandom rand = new SecureRandom();
        int[] N;
        N = Sect193Factory.create(n);
        int n1 = n - 1;
        // Spreading the top set bit downward gives a mask for the top word. For example,
        // 0x00050000 becomes 0x0007FFFF. Each draw therefore lies below twice the modulus, and at
        // least half of the draws are accepted.
        int t1 = l[n1];
        // spread the highest set bit of the top word into a mask
        t1 |= t1 >>> 1;
        t1 |= t1 >>> 2;
        t1 |= t1 >>> 4;
        t1 |= t1 >>> 8;
        t1 |= t1 >>> 16;

        do {
            for (int i = 0; i != n; ++i) {
                N[i] = rand.nextInt();
            }
            N[n1] &= t1;
        } while (Sect193Factory.isGreaterOrEqual(n, N, l));
        return N;
    }

    public static int compactLimbs(int n, int[] f, int[] g) {
        int n0 = n - 1;
        int u = f[n0], v = g[n0];
        int n1 = n - 2;

        // (u>>31)^u is 0 only for u=0 or u=-1, so high is 0 only when both top limbs are pure sign
        // extension. n1>>31 blocks shrinking when n is 1. When shrinking, the sign is folded into
        // bits 30–31 of the next limb.
        int high = (u >> 31) ^ u;
        high |= (v >> 31) ^ v;
        high |= n1 >> 31;
        if (high == 0) {
            f[n1] |= u << 30;
            g[n1] |= v << 30;
            return n - 1;
        }
        return n;
    }

    /**
     * Computes t*[a,u]/2^30 modulo l. m0 is the inverse of l[0] mod 2^32, so q is chosen to make r
     * + l[0]*q ≡ 0 mod 2^30. The right shift therefore loses no bits, and the same holds for p and
     * s. acs and bcs fold in corrections for negative top limbs.
     */
    public static void montgomeryMultiplyStep(int n, int[] a, int[] u, int[] t, int m0, int[] l) {
        int t0 = t[0], t1 = t[1], t2 = t[2], t3 = t[3];
        int mask_30 = 0x3fffffff;
        int lh = n - 1;
        int as = a[lh] >> 31;
        int us = u[lh] >> 31;
        int acs = (t0 & as) + (t1 & us), bcs = (t2 & as) + (t3 & us);
        long r = ((long) t0 * a[0] + (long) t1 * u[0]);
        long s = ((long) t2 * a[0] + (long) t3 * u[0]);
        long q = acs - ((int) r * m0 + acs & mask_30);
        long p = bcs - ((int) s * m0 + bcs & mask_30);
        r += (long) l[0] * q;
        s += (long) l[0] * p;
        r >>= 30;
        s >>= 30;
        for (int i = 1; i < n; ++i) {
            r += (long) t0 * a[i] + (long) t1 * u[i] + (long) l[i] * q;
            s += (long) t2 * a[i] + (long) t3 * u[i] + (long) l[i] * p;
            a[i - 1] = (int) r & mask_30;
            r >>= 30;
            u[i - 1] = (int) s & mask_30;
            s >>= 30;
        }
        a[lh] = (int) r;
        u[lh] = (int) s;
    }

    public static void montgomeryReduceStep(int n, int[] f, int[] g, int[] t) {
        // [f, g] = (t * [f, g]) >> 30
        int t0 = t[0];
        int t1 = t[1];
        int t2 = t[2];
        int t3 = t[3];

        int eta = n - 1;
        // The low 30 bits of both first-limb products are shifted out. Each later output limb i-1
        // takes limb i's products plus the carry.
        long r = (long) t0 * f[0] + (long) t1 * g[0];
        long s = (long) t2 * f[0] + (long) t3 * g[0];
        r >>= 30;
        s >>= 30;

        int i = 1;
        while (i < n) {
            r += (long) t0 * f[i] + (long) t1 * g[i];
            s += (long) t2 * f[i] + (long) t3 * g[i];
            f[i - 1] = ((int) r) & 0x3fffffff;
            r >>= 30;
            g[i - 1] = ((int) s) & 0x3fffffff;
            s >>= 30;
            ++i;
        }

        f[eta] = (int) r;
        g[eta] = (int) s;
    }
}
