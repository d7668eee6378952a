/*
 * Point on a prime-field curve in Jacobian projective coordinates (X, Y, Z), with all field
 * arithmetic done on P128 int arrays. twice and add use the doubling and addition formulas in the
 * comments, take cheaper paths when a Z equals one, and reuse scratch arrays once their values are
 * spent. twicePlus and triple are built from those two methods. Infinity and a zero y are handled
 * before any arithmetic.
 */
package unnamed;

public class ProjectivePoint extends CurvePoint.PrimeFieldPoint {

    public ProjectivePoint(CurveBase curve, CurveFieldElement x, CurveFieldElement y) {
        super(curve, x, y);
    }

    public ProjectivePoint(CurveBase curve, CurveFieldElement x, CurveFieldElement y, CurveFieldElement[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public CurvePoint twice() {
        if (isInfinity()) {
            return this;
        }

        CurveBase curve = getCurve();

        P128FieldElement Y1 = (P128FieldElement) this.y;
        // A zero y gives a vertical tangent, so doubling yields infinity.
        if (Y1.isZero()) {
            return curve.getInfinity();
        }

        P128FieldElement X1 = (P128FieldElement) this.x;
        P128FieldElement Z1 = (P128FieldElement) this.zs[0];

        int[] t1 = Int128Arithmetic.create();
        int[] t2 = Int128Arithmetic.create();

        int[] Y1Squared = Int128Arithmetic.create();
        P128Field.square(Y1.words, Y1Squared);

        int[] T = Int128Arithmetic.create();
        P128Field.square(Y1Squared, T);

        // When Z1 is one, Z1^2 is Z1 itself, which saves a squaring. Z1Squared then points at Z1's
        // own array and must not be written.
        boolean Z1IsOne = Z1.isOne();
        int[] Z1Squared = Z1.words;
        if (!Z1IsOne) {
            P128Field.square(Z1.words, t2);
            Z1Squared = t2;
        }

        // t1 holds X1 - Z1^2, one factor of M. This M formula relies on the curve coefficient a
        // being -3.
        P128Field.subtract(X1.words, Z1Squared, t1);

        // M = 3 * (X1 - Z1^2) * (X1 + Z1^2)
        int[] M = t2;
        P128Field.add(X1.words, Z1Squared, M);
        P128Field.multiply(M, t1, M);
        P128Field.reduce32(Int128Arithmetic.addBothTo(M, M, M), M);

        // S = 4 * X1 * Y1^2
        int[] S = Y1Squared;
        P128Field.multiply(Y1Squared, X1.words, S);
        // A 2-bit shift multiplies by 4, and reduce32 folds the bits shifted out back into the
        // field.
        P128Field.reduce32(IntArrayArithmetic.shiftUpBits(4, S, 2, 0), S);

        // t1 = 8 * Y1^4
        P128Field.reduce32(IntArrayArithmetic.shiftUpBitsInto(4, T, 3, 0, t1), t1);

        // X3 = M^2 - 2 * S
        P128FieldElement X3 = new P128FieldElement(T);
        P128Field.square(M, X3.words);
        P128Field.subtract(X3.words, S, X3.words);
        P128Field.subtract(X3.words, S, X3.words);

        // Y3 = M * (S - X3) - t1
        P128FieldElement Y3 = new P128FieldElement(S);
        P128Field.subtract(S, X3.words, Y3.words);
        P128Field.multiply(Y3.words, M, Y3.words);
        P128Field.subtract(Y3.words, t1, Y3.words);

        // Z3 = 2 * Y1 * Z1
        P128FieldElement Z3 = new P128FieldElement(M);
        P128Field.twice(Y1.words, Z3.words);
        if (!Z1IsOne) {
            P128Field.multiply(Z3.words, Z1.words, Z3.words);
        }

        return new ProjectivePoint(curve, X3, Y3, new CurveFieldElement[]{Z3});
    }

    /**
     * Computes 2*this + b. When b is this same object it becomes triple. A zero y makes 2*this
     * infinity, so the result is just b.
     */
    @Override
    public CurvePoint twicePlus(CurvePoint b) {
        if (this == b) {
            return triple();
        }
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return twice();
        }

        if (this.y.isZero()) {
            return b;
        }

        return twice().add(b);
    }

    /**
     * Computes 3*this as twice() plus this. Infinity or a zero y return this, because 2P is then
     * infinity and 3P equals P.
     */
    public CurvePoint triple() {
        if (isInfinity() || this.y.isZero()) {
            return this;
        }

        return twice().add(this);
    }

    /**
     * Adds b using U1 = X1*Z2^2, U2 = X2*Z1^2, S1 = Y1*Z2^3, S2 = Y2*Z1^3, H = U1 - U2 and R = S1
     * - S2. b must hold P128 field elements, since its coordinates are cast.
     */
    @Override
    public CurvePoint add(CurvePoint b) {
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }

        // This is an identity check only. Equal points held in different objects are caught later,
        // when H and R are both zero.
        if (this == b) {
            return twice();
        }

        CurveBase curve = getCurve();

        P128FieldElement X1 = (P128FieldElement) this.x;
        P128FieldElement Y1 = (P128FieldElement) this.y;
        P128FieldElement X2 = (P128FieldElement) b.getRawXCoord();
        P128FieldElement Y2 = (P128FieldElement) b.getRawYCoord();

        P128FieldElement Z1 = (P128FieldElement) this.zs[0];
        P128FieldElement Z2 = (P128FieldElement) b.getZCoord(0);

        // tt1 is double width. It holds the unreduced S1 * (-H^3), which later accumulates R * (V
        // - X3) before a single reduction.
        int[] tt1 = Int128Arithmetic.createExt();
        int[] t2 = Int128Arithmetic.create();
        int[] t3 = Int128Arithmetic.create();
        int[] t4 = Int128Arithmetic.create();

        boolean Z1IsOne = Z1.isOne();
        int[] U2, S2;
        // With Z1 equal to one, U2 and S2 are X2 and Y2 directly, which skips one squaring and
        // three multiplications.
        if (Z1IsOne) {
            U2 = X2.words;
            S2 = Y2.words;
        } else {
            S2 = t3;
            P128Field.square(Z1.words, S2);

            U2 = t2;
            P128Field.multiply(S2, X2.words, U2);

            P128Field.multiply(S2, Z1.words, S2);
            P128Field.multiply(S2, Y2.words, S2);
        }

        boolean Z2IsOne = Z2.isOne();
        int[] U1, S1;
        if (Z2IsOne) {
            U1 = X1.words;
            S1 = Y1.words;
        } else {
            S1 = t4;
            P128Field.square(Z2.words, S1);

            U1 = tt1;
            P128Field.multiply(S1, X1.words, U1);

            P128Field.multiply(S1, Z2.words, S1);
            P128Field.multiply(S1, Y1.words, S1);
        }

        int[] H = Int128Arithmetic.create();
        P128Field.subtract(U1, U2, H);

        int[] R = t2;
        P128Field.subtract(S1, S2, R);

        if (Int128Arithmetic.isZero(H)) {
            if (Int128Arithmetic.isZero(R)) {
                // this == b, i.e. this must be doubled
                return twice();
            }

            // this == -b, i.e. the result is the point at infinity
            return curve.getInfinity();
        }

        int[] HSquared = t3;
        P128Field.square(H, HSquared);

        int[] G = Int128Arithmetic.create();
        P128Field.multiply(HSquared, H, G);

        int[] V = t3;
        // When Z2 is not one, U1 lives in tt1, so V = H^2 * U1 must be computed before tt1 is
        // overwritten below.
        P128Field.multiply(HSquared, U1, V);

        // G is negated so that one multiply-add later gives Y3 = R*(V - X3) - S1*H^3.
        P128Field.negate(G, G);
        Int128Arithmetic.mul(S1, G, tt1);

        // G becomes 2V - H^3, so the next steps give X3 = R^2 - H^3 - 2V.
        P128Field.reduce32(Int128Arithmetic.addBothTo(V, V, G), G);

        P128FieldElement X3 = new P128FieldElement(t4);
        P128Field.square(R, X3.words);
        P128Field.subtract(X3.words, G, X3.words);

        P128FieldElement Y3 = new P128FieldElement(G);
        P128Field.subtract(V, X3.words, Y3.words);
        P128Field.multiplyAddToExt(Y3.words, R, tt1);
        P128Field.reduce(tt1, Y3.words);

        // Z3 = H * Z1 * Z2, skipping any factor equal to one. H's array is reused because H is no
        // longer needed.
        P128FieldElement Z3 = new P128FieldElement(H);
        if (!Z1IsOne) {
            P128Field.multiply(Z3.words, Z1.words, Z3.words);
        }
        if (!Z2IsOne) {
            P128Field.multiply(Z3.words, Z2.words, Z3.words);
        }

        CurveFieldElement[] zs = new CurveFieldElement[]{Z3};

        return new ProjectivePoint(curve, X3, Y3, zs);
    }

    @Override
    public CurvePoint detachCurve() {
        // Returns an affine copy with no curve attached.
        return new ProjectivePoint(null, this.getAffineXCoord(), this.getAffineYCoord());
    }

    @Override
    public CurvePoint negate() {
        if (isInfinity()) {
            return this;
        }
        // Negation changes only Y, since -(X, Y, Z) is (X, -Y, Z) in these coordinates.
        return new ProjectivePoint(this.curve, this.x, this.y.negate(), this.zs);
    }
}
