/*
 * Adds, doubles and negates points of a curve over a binary field, storing each point as x, a
 * second coordinate y and a single z in zs[0], where z equal to one means affine. The stored y is
 * not the affine y: getYCoord recovers it as (y + x)·x, divided by z unless z is one. Most methods
 * test for zero x first, and results whose x comes out zero are built as the affine point (0,
 * sqrt(b)).
 */
package unnamed;

public class ECPointImpl extends CurvePoint.Base {
    public ECPointImpl(CurveBase curveBase, ECFieldElement eCFieldElement, ECFieldElement eCFieldElement2) {
        super(curveBase, eCFieldElement, eCFieldElement2);
    }

    public ECPointImpl(CurveBase curveBase, ECFieldElement eCFieldElement, ECFieldElement eCFieldElement2, ECFieldElement[] eCFieldElementArr) {
        super(curveBase, eCFieldElement, eCFieldElement2, eCFieldElementArr);
    }

    @Override
    public CurvePoint twice() {
        // Infinity doubles to itself; a zero-x point is its own negative (see negate), so its
        // double is infinity.
        if (isInfinity()) {
            return this;
        }
        CurveBase curveBase = getCurve();
        ECFieldElement x1 = this.x;
        if (x1.isZero()) {
            return curveBase.getInfinity();
        }
        ECFieldElement l1 = this.y;
        ECFieldElement z = this.zs[0];
        // When z is one, each multiplication by z or z² is skipped, here and in the other methods.
        boolean zIsOne = z.isOne();
        ECFieldElement l1z1 = l1;
        if (!zIsOne) {
            l1z1 = l1.multiply(z);
        }
        ECFieldElement zSquared = z;
        if (!zIsOne) {
            zSquared = z.square();
        }
        ECFieldElement a = curveBase.getA();
        ECFieldElement aZSquared = a;
        if (!zIsOne) {
            aZSquared = a.multiply(zSquared);
        }
        // t is y² + y·z + a·z²; x3 is t² and z3 is t·z², so a zero t means the doubled point has
        // zero x.
        ECFieldElement t = l1.square().add(l1z1).add(aZSquared);
        if (t.isZero()) {
            return new ECPointImpl(curveBase, t, curveBase.getB().sqrt());
        }
        ECFieldElement x3 = t.square();
        ECFieldElement z3 = t;
        if (!zIsOne) {
            z3 = t.multiply(zSquared);
        }
        ECFieldElement x1z1 = x1;
        if (!zIsOne) {
            x1z1 = x1.multiply(z);
        }
        // squarePlusProduct forms (x·z)² + t·(y·z) in one step, then x3 and z3 are added to give
        // the new y.
        ECFieldElement l3 = x1z1.squarePlusProduct(t, l1z1).add(x3).add(z3);
        return new ECPointImpl(curveBase, x3, l3, new ECFieldElement[]{z3});
    }

    // Computes 2 * this + ecPoint
    @Override
    public CurvePoint twicePlus(CurvePoint ecPoint) {
        if (isInfinity()) {
            return ecPoint;
        }
        if (ecPoint.isInfinity()) {
            return twice();
        }
        CurveBase curveBase = getCurve();
        ECFieldElement x1 = this.x;
        // A zero x makes 2·this infinity (see twice), so the sum is ecPoint itself.
        if (x1.isZero()) {
            return ecPoint;
        }
        ECFieldElement x2 = ecPoint.getRawX();
        ECFieldElement z2 = ecPoint.getZCoord(0);
        // The combined formula needs ecPoint affine with nonzero x; anything else falls through to
        // twice() followed by add().
        if (!x2.isZero() && z2.isOne()) {
            ECFieldElement l1 = this.y;
            ECFieldElement z1 = this.zs[0];
            ECFieldElement l2 = ecPoint.getRawY();
            ECFieldElement x1Squared = x1.square();
            ECFieldElement l1Squared = l1.square();
            ECFieldElement z1Squared = z1.square();
            ECFieldElement l1z1 = l1.multiply(z1);
            ECFieldElement t = curveBase.getA().multiply(z1Squared).add(l1Squared).add(l1z1);
            ECFieldElement l2PlusOne = l2.addOne();
            ECFieldElement a = curveBase.getA().add(l2PlusOne).multiply(z1Squared).add(l1Squared).multiplyPlusProduct(t, x1Squared, z1Squared);
            ECFieldElement x2z1Squared = x2.multiply(z1Squared);
            ECFieldElement b = x2z1Squared.add(t).square();
            // z3 is a·b·z1², so a zero b would give a zero z; that case returns ecPoint.twice()
            // when a is also zero and infinity otherwise.
            if (b.isZero()) {
                if (a.isZero()) {
                    return ecPoint.twice();
                }
                return curveBase.getInfinity();
            }
            // A zero a would make x3 and z3 zero, so the affine zero-x point is returned instead.
            if (a.isZero()) {
                return new ECPointImpl(curveBase, a, curveBase.getB().sqrt());
            }
            ECFieldElement x3 = a.square().multiply(x2z1Squared);
            ECFieldElement z3 = a.multiply(b).multiply(z1Squared);
            ECFieldElement l3 = a.add(b).square().multiplyPlusProduct(t, l2PlusOne, z3);
            return new ECPointImpl(curveBase, x3, l3, new ECFieldElement[]{z3});
        }
        return twice().add(ecPoint);
    }

    @Override
    public CurvePoint add(CurvePoint ecPoint) {
        if (isInfinity()) {
            return ecPoint;
        }
        if (ecPoint.isInfinity()) {
            return this;
        }
        CurveBase curveBase = getCurve();
        ECFieldElement x1 = this.x;
        ECFieldElement x2 = ecPoint.getRawX();
        // Two zero-x points cancel, as such a point is its own negative; with only this one at
        // zero x, the operands swap so the zero-second-x branch below handles it.
        if (x1.isZero()) {
            if (x2.isZero()) {
                return curveBase.getInfinity();
            }
            return ecPoint.add(this);
        }
        ECFieldElement l1 = this.y;
        ECFieldElement z1 = this.zs[0];
        ECFieldElement l2 = ecPoint.getRawY();
        ECFieldElement z2 = ecPoint.getZCoord(0);
        boolean z1IsOne = z1.isOne();
        ECFieldElement u2;
        ECFieldElement s2;
        // Scaling each side by the other point's z compares x1·z2 with x2·z1 and y1·z2 with y2·z1
        // without dividing.
        if (!z1IsOne) {
            u2 = x2.multiply(z1);
            s2 = l2.multiply(z1);
        } else {
            u2 = x2;
            s2 = l2;
        }
        boolean z2IsOne = z2.isOne();
        ECFieldElement s1;
        if (!z2IsOne) {
            x1 = x1.multiply(z2);
            s1 = l1.multiply(z2);
        } else {
            s1 = l1;
        }
        ECFieldElement sSum = s1.add(s2);
        ECFieldElement uSum = x1.add(u2);
        // Equal scaled x and y mean the same point, which is doubled; equal x alone means the
        // points are negatives, so the sum is infinity.
        if (uSum.isZero()) {
            if (sSum.isZero()) {
                return twice();
            }
            return curveBase.getInfinity();
        }
        ECFieldElement x3;
        ECFieldElement l3;
        ECFieldElement z3;
        // With a zero second x, this point is normalized and the affine slope formula applies, so
        // the result has z equal to one.
        if (x2.isZero()) {
            CurvePoint normalized = normalize();
            ECFieldElement px = normalized.getXCoord();
            ECFieldElement py = normalized.getYCoord();
            ECFieldElement lambda = py.add(l2).divide(px);
            x3 = lambda.square().add(lambda).add(px).add(curveBase.getA());
            if (x3.isZero()) {
                return new ECPointImpl(curveBase, x3, curveBase.getB().sqrt());
            }
            l3 = lambda.multiply(px.add(x3)).add(x3).add(py).divide(x3).add(x3);
            z3 = curveBase.fromBigInteger(CurveConstants.ONE);
        } else {
            ECFieldElement uSumSquared = uSum.square();
            ECFieldElement au1 = sSum.multiply(x1);
            ECFieldElement au2 = sSum.multiply(u2);
            // x3 is sSum²·x1·u2, using x values already scaled by the other point's z.
            x3 = au1.multiply(au2);
            if (x3.isZero()) {
                return new ECPointImpl(curveBase, x3, curveBase.getB().sqrt());
            }
            ECFieldElement abz2 = sSum.multiply(uSumSquared);
            if (!z2IsOne) {
                abz2 = abz2.multiply(z2);
            }
            l3 = au2.add(uSumSquared).squarePlusProduct(abz2, l1.add(z1));
            z3 = !z1IsOne ? abz2.multiply(z1) : abz2;
        }
        return new ECPointImpl(curveBase, x3, l3, new ECFieldElement[]{z3});
    }

    @Override
    public CurvePoint detach() {
        // The copy holds the affine x and y and a null curve.
        return new ECPointImpl(null, getAffineXCoord(), getAffineYCoord());
    }

    @Override
    public boolean isYBitSet() {
        ECFieldElement eCFieldElementRawX = getRawX();
        if (eCFieldElementRawX.isZero()) {
            return false;
        }
        // For nonzero x the result is whether the lowest bits of the raw y and raw x differ.
        return getRawY().testBitZero() != eCFieldElementRawX.testBitZero();
    }

    @Override
    public ECFieldElement getYCoord() {
        ECFieldElement eCFieldElement = this.x;
        ECFieldElement eCFieldElement2 = this.y;
        // Infinity and zero-x points skip the conversion and return the stored y.
        if (!isInfinity() && !eCFieldElement.isZero()) {
            ECFieldElement eCFieldElementMultiply = eCFieldElement2.add(eCFieldElement).multiply(eCFieldElement);
            ECFieldElement eCFieldElement3 = this.zs[0];
            return !eCFieldElement3.isOne() ? eCFieldElementMultiply.divide(eCFieldElement3) : eCFieldElementMultiply;
        }
        return eCFieldElement2;
    }

    @Override
    public CurvePoint negate() {
        if (isInfinity()) {
            return this;
        }
        ECFieldElement eCFieldElement = this.x;
        if (eCFieldElement.isZero()) {
            return this;
        }
        ECFieldElement eCFieldElement2 = this.y;
        ECFieldElement eCFieldElement3 = this.zs[0];
        // Adding z to y negates the point while x and z stay the same; zero-x points returned
        // themselves above.
        return new ECPointImpl(this.curve, eCFieldElement, eCFieldElement2.add(eCFieldElement3), new ECFieldElement[]{eCFieldElement3});
    }
}
