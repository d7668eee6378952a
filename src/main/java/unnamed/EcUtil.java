package unnamed;

import java.math.BigInteger;

public class EcUtil {
    /**
     * Throws IllegalArgumentException unless p belongs to the same curve as c. Otherwise returns p
     * imported into c.
     */
    public static CurvePoint multiplyChecked(final CurveBase c, final CurvePoint p) {
        if (!c.isSameCurve(p.getCurve())) {
            throw new IllegalArgumentException("Point must be on the same curve");
        }
        return c.importPoint(p);
    }

    public static boolean isBinaryField(final NumberValue field) {
        // All three conditions must hold: more than one dimension, characteristic two, and a
        // BinaryField instance.
        return field.getDimension() > 1 && field.getCharacteristic().equals(CurveConstants.TWO)
                && (field instanceof BinaryField);
    }

    /**
     * Check if curve is defined over prime field  or not.
     *
     * @param c Elliptic curve.
     * @return true if prime, false otherwise.
     */
    public static boolean isPrimeCurve(final CurveBase c) {
        return isPrimeField(c.getField());
    }

    /**
     * Check if field is prime field or not.
     *
     * @param field Field value for curve.
     * @return true if prime, false otherwise.
     */
    public static boolean isPrimeField(final NumberValue field) {
        // A prime field is one with dimension 1.
        return field.getDimension() == 1;
    }

    /**
     * Inverts the elements from {@code xOff} on in place with a single inversion; when {@code y}
     * is given, each element becomes the inverse of its product with {@code y}.
     */
    public static void multiplyWindowed(final FieldElement[] x, int xOff, int bits, FieldElement y) {
        // Batch inversion. bits must be at least 1, x must hold bits elements from xOff, and none
        // may be zero. Example with bits=3 over a, b, c: the products are a, ab, abc. After one
        // inversion of abc, c⁻¹ = ab·(abc)⁻¹, then b⁻¹ = a·(ab)⁻¹, then a⁻¹ = (ab)⁻¹·b.
        final FieldElement[] products = new FieldElement[bits];
        products[0] = x[xOff];

        int i = 0;
        while (++i < bits) {
            products[i] = products[i - 1].multiply(x[xOff + i]);
        }

        // The loop leaves i equal to bits, so step back to the last index.
        --i;

        if (y != null) {
            products[i] = products[i].multiply(y);
        }

        FieldElement inv = products[i].invert();
        while (i > 0) {
            // j is the element being inverted; products[i] now holds the product of all elements
            // before it.
            int j = i--;
            FieldElement tmp = x[xOff + j];
            x[xOff + j] = products[i].multiply(inv);
            // Multiplying by the original x[j] removes it, leaving the inverse of the shorter
            // prefix.
            inv = inv.multiply(tmp);
        }

        x[xOff] = inv;
    }

    /**
     * Multiplies the point by {@code k} using double-and-add.
     */
    public static CurvePoint multiplyScalar(CurvePoint curvePoint, final BigInteger k) {
        // Works on |k| and negates at the end; k = 0 gives infinity. Example with k = 5 (binary
        // 101): q = P, then 2P is skipped and 4P is added, giving 5P.
        final BigInteger kAbs = k.abs();
        CurvePoint q = curvePoint.getCurve().getInfinity();
        final int t = kAbs.bitLength();
        if (t > 0) {
            // Bit 0 is handled before any doubling.
            if (kAbs.testBit(0)) {
                q = curvePoint;
            }

            for (int i = 1; i < t; ++i) {
                curvePoint = curvePoint.twice();
                if (kAbs.testBit(i)) {
                    q = q.add(curvePoint);
                }
            }
        }

        return k.signum() < 0 ? q.negate() : q;
    }

    /**
     * Checks that the point {@code p} is valid.
     *
     * @param p the curve point.
     * @return the original point {@code p}.
     */
    public static CurvePoint requireValid(final CurvePoint p) {
        if (!p.isValid()) {
            throw new IllegalStateException("Invalid result");
        }
        return p;
    }


    /**
     * Returns {@code true} if the curve is defined over a binary extension field.
     *
     * @param c represents the Elliptic Curve.
     * @return true if {@code c} is over a binary field, false otherwise.
     */
    public static boolean isBinaryCurve(final CurveBase c) {
        return isBinaryField(c.getField());
    }
}
