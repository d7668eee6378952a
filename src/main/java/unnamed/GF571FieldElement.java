/*
 * Represents an element of the 571-bit field used by the sect571 arithmetic, storing its value as
 * an array of 64-bit limbs. Every operation delegates to SecT571Math or Nat576Util. Each
 * arithmetic method allocates a fresh limb array for its result and wraps it in a new element.
 * Binary operations cast the other operand to GF571FieldElement, so passing an element of another
 * field type throws ClassCastException. Addition and subtraction share one routine and negation
 * returns the element itself, as in a field of characteristic two. The fused forms accumulate two
 * products in a double-width buffer and reduce only once.
 */
package unnamed;

import java.math.BigInteger;

public class GF571FieldElement extends ECFieldElement.AbstractFieldElement {
    /**
     * The long[] constructor stores the caller's array by reference, so later writes to that array
     * change this element.
     */
    public long[] limbs;

    public GF571FieldElement() {
        this.limbs = Nat576Util.create();
    }

    public GF571FieldElement(BigInteger value) {
        // Accepts only values from 0 to 2^571 - 1; for example, 2^571 has bitLength 572 and is
        // refused.
        if (value == null || value.signum() < 0 || value.bitLength() > 571) {
            throw new IllegalArgumentException("x value invalid for SecT571FieldElement");
        }
        this.limbs = SecT571Math.fromBigInteger(value);
    }

    public GF571FieldElement(long[] limbs) {
        this.limbs = limbs;
    }

    @Override
    public ECFieldElement add(ECFieldElement other) {
        long[] result = Nat576Util.create();
        SecT571Math.add(this.limbs, ((GF571FieldElement) other).limbs, result);
        return new GF571FieldElement(result);
    }

    @Override
    public ECFieldElement addOne() {
        long[] result = Nat576Util.create();
        SecT571Math.addOne(this.limbs, result);
        return new GF571FieldElement(result);
    }

    @Override
    public ECFieldElement divide(ECFieldElement other) {
        // Division is computed as this times the inverse of other.
        return multiply(other.invert());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GF571FieldElement)) {
            return false;
        }
        return Nat576Util.equal(this.limbs, ((GF571FieldElement) obj).limbs);
    }

    @Override
    public int getFieldSize() {
        return 571;
    }

    @Override
    public ECFieldElement invert() {
        long[] result = Nat576Util.create();
        SecT571Math.invert(this.limbs, result);
        return new GF571FieldElement(result);
    }

    @Override
    public boolean isZero() {
        return Nat576Util.isZero(this.limbs);
    }

    @Override
    public int hashCode() {
        return ArrayUtil.hashCode(this.limbs, 0, 9) ^ 0x5724cc;
    }

    @Override
    public boolean isOne() {
        return Nat576Util.isOne(this.limbs);
    }

    @Override
    public ECFieldElement multiply(ECFieldElement other) {
        long[] result = Nat576Util.create();
        SecT571Math.multiply(this.limbs, ((GF571FieldElement) other).limbs, result);
        return new GF571FieldElement(result);
    }

    @Override
    public ECFieldElement multiplyMinusProduct(ECFieldElement b, ECFieldElement x, ECFieldElement y) {
        // Since subtraction equals addition here, a*b - x*y equals a*b + x*y, so the minus form
        // reuses the plus form.
        return multiplyPlusProduct(b, x, y);
    }

    @Override
    public ECFieldElement multiplyPlusProduct(ECFieldElement b, ECFieldElement x, ECFieldElement y) {
        long[] aLimbs = this.limbs;
        long[] bLimbs = ((GF571FieldElement) b).limbs;
        long[] xLimbs = ((GF571FieldElement) x).limbs;
        long[] yLimbs = ((GF571FieldElement) y).limbs;
        // Both products are summed unreduced into one double-width buffer and reduced once at the
        // end, instead of reducing each product separately.
        long[] ext = Nat576Util.createExt();
        SecT571Math.multiplyAddToExt(aLimbs, bLimbs, ext);
        SecT571Math.multiplyAddToExt(xLimbs, yLimbs, ext);
        long[] result = Nat576Util.create();
        SecT571Math.reduce(ext, result);
        return new GF571FieldElement(result);
    }

    @Override
    public ECFieldElement negate() {
        // Every element is its own additive inverse here, so negation returns this unchanged.
        return this;
    }

    @Override
    public ECFieldElement sqrt() {
        long[] result = Nat576Util.create();
        SecT571Math.sqrt(this.limbs, result);
        return new GF571FieldElement(result);
    }

    @Override
    public ECFieldElement square() {
        long[] result = Nat576Util.create();
        SecT571Math.square(this.limbs, result);
        return new GF571FieldElement(result);
    }

    @Override
    public ECFieldElement squarePlusProduct(ECFieldElement x, ECFieldElement y) {
        long[] aLimbs = this.limbs;
        long[] xLimbs = ((GF571FieldElement) x).limbs;
        long[] yLimbs = ((GF571FieldElement) y).limbs;
        // The square and the product are summed unreduced, then reduced in a single step as in
        // multiplyPlusProduct.
        long[] ext = Nat576Util.createExt();
        SecT571Math.squareAddToExt(aLimbs, ext);
        SecT571Math.multiplyAddToExt(xLimbs, yLimbs, ext);
        long[] result = Nat576Util.create();
        SecT571Math.reduce(ext, result);
        return new GF571FieldElement(result);
    }

    @Override
    public ECFieldElement square(int pow) {
        // A pow of zero or below means no squaring, so the element itself is returned; otherwise
        // square(3) yields x^8 through squareN.
        if (pow < 1) {
            return this;
        }
        long[] result = Nat576Util.create();
        SecT571Math.squareN(this.limbs, pow, result);
        return new GF571FieldElement(result);
    }

    @Override
    public ECFieldElement subtract(ECFieldElement other) {
        // Subtraction is the same operation as addition in this field.
        return add(other);
    }

    @Override
    public boolean testBitZero() {
        // Reads the lowest bit of the lowest limb.
        return (this.limbs[0] & 1) != 0;
    }

    @Override
    public BigInteger toBigInteger() {
        return Nat576Util.toBigInteger(this.limbs);
    }

    @Override
    public ECFieldElement squareAlt() {
        long[] result = Nat576Util.create();
        SecT571Math.squareAlt(this.limbs, result);
        return new GF571FieldElement(result);
    }

    @Override
    public boolean supportsFastInversion() {
        return true;
    }

    @Override
    public int getTrace() {
        return SecT571Math.trace(this.limbs);
    }
}
