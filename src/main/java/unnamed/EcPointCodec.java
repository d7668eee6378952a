/*
 * Compresses and decompresses points on a binary-field curve of the form y^2 + xy = x^3 + ax^2 +
 * b, storing x plus one bit that selects y. squareChain computes the field trace, which is 0 or 1.
 * sqrtCandidate solves z^2 + z = beta, and decoding takes y = x*z, choosing z or z+1 by the stored
 * bit.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Random;

public abstract class EcPointCodec {

    public static CurvePoint decodePoint(CurveBase eCCurve, byte[] encoded) {
        ECFieldElement y = null;
        // The stored bit is the low bit of the last byte.
        ECFieldElement yBit = eCCurve.fromBigInteger(BigInteger.valueOf(encoded[encoded.length - 1] & 1));
        ECFieldElement x = eCCurve.fromBigInteger(new BigInteger(1, encoded));
        if (!squareChain(x).equals(eCCurve.getA())) {
            x = x.addOne();
        }
        if (x.isZero()) {
            // At x = 0 the curve equation reduces to y^2 = b, so y is the square root of b.
            y = eCCurve.getB().sqrt();
        } else {
            // Solves z^2 + z = x + a + b/x^2; null means no solution exists for this x.
            ECFieldElement sqrtCandidate = sqrtCandidate(eCCurve, x.square().invert().multiply(eCCurve.getB()).add(eCCurve.getA()).add(x));
            if (sqrtCandidate != null) {
                // Replacing z by z+1 is the other root, and it is used when z's trace differs from
                // the stored bit.
                if (!squareChain(sqrtCandidate).equals(yBit)) {
                    sqrtCandidate = sqrtCandidate.addOne();
                }
                y = x.multiply(sqrtCandidate);
            }
        }
        if (y != null) {
            return eCCurve.createPoint(x.toBigInteger(), y.toBigInteger());
        }
        throw new IllegalArgumentException("Invalid point compression");
    }

    public static byte[] encodePoint(CurvePoint eCPoint) {
        CurvePoint normalized = eCPoint.normalize();
        ECFieldElement x = normalized.getAffineXCoord();
        byte[] encoded = x.getEncoded();
        if (!x.isZero()) {
            // The low bit of the last byte records trace(y/x). For x = 0 the bytes are left as
            // they are.
            if (squareChain(normalized.getAffineYCoord().divide(x)).isOne()) {
                encoded[encoded.length - 1] = (byte) (encoded[encoded.length - 1] | 1);
            } else {
                encoded[encoded.length - 1] = (byte) (encoded[encoded.length - 1] & 254);
            }
        }
        return encoded;
    }

    /**
     * Randomized solver: each round runs a random t through fieldSize-1 squarings. w ends as
     * trace(beta), so a nonzero w means no solution and the method returns null. A round repeats
     * when z^2 + z comes out zero.
     */
    public static ECFieldElement sqrtCandidate(CurveBase eCCurve, ECFieldElement beta) {
        if (beta.isZero()) {
            return beta;
        }
        ECFieldElement zero = eCCurve.fromBigInteger(CurveConstants.ZERO);
        Random random = new Random();
        int fieldSize = beta.getFieldSize();
        ECFieldElement z;
        do {
            ECFieldElement t = eCCurve.fromBigInteger(new BigInteger(fieldSize, random));
            ECFieldElement w = beta;
            z = zero;
            for (int i = 1; i <= fieldSize - 1; i++) {
                ECFieldElement w2 = w.square();
                ECFieldElement next = z.square().add(w2.multiply(t));
                w = w2.add(beta);
                z = next;
            }
            if (!w.isZero()) {
                return null;
            }
        } while (z.square().add(z).isZero());
        return z;
    }

    /**
     * Adds the element to its successive squares, giving e + e^2 + ... + e^(2^(m-1)) for field
     * size m.
     */
    public static ECFieldElement squareChain(ECFieldElement element) {
        ECFieldElement result = element;
        for (int i = 1; i < element.getFieldSize(); i++) {
            result = result.square().add(element);
        }
        return result;
    }
}
