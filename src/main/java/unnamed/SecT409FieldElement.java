/*
 * Represents an element of the binary field of size 2^409 as seven 64-bit words (448 bits holding
 * 409), delegating the arithmetic to SecT409Field. Each operation writes into a new array and
 * wraps it in a fresh element, leaving the operands unchanged. In characteristic 2, addition is
 * also subtraction and every element is its own negative.
 */
package unnamed;

import java.math.BigInteger;

public class SecT409FieldElement extends ECFieldElement.AbstractF2m {
    /**
     * words[0] holds the lowest bits, as testBitZero reads bit 0 there.
     */
    public long[] words;

    public SecT409FieldElement() {
        this.words = LongArrayField.create7();
    }

    public SecT409FieldElement(BigInteger x) {
        // Null, negative values and values over 409 bits are rejected; 2^409 itself has 410 bits
        // and fails.
        if (x == null || x.signum() < 0 || x.bitLength() > 409) {
            throw new IllegalArgumentException("x value invalid for SecT409FieldElement");
        }
        this.words = SecT409Field.fromBigInteger(x);
    }

    /**
     * The given array is kept itself, not copied, so the caller must not change it afterwards.
     */
    public SecT409FieldElement(long[] words) {
        this.words = words;
    }

    @Override
    public ECFieldElement add(ECFieldElement b) {
        long[] words = LongArrayField.create7();
        // b must be a SecT409FieldElement, or the cast throws ClassCastException; the same holds
        // in the other two-operand methods.
        SecT409Field.add(this.words, ((SecT409FieldElement) b).words, words);
        return new SecT409FieldElement(words);
    }

    @Override
    public ECFieldElement addOne() {
        long[] words = LongArrayField.create7();
        SecT409Field.addOne(this.words, words);
        return new SecT409FieldElement(words);
    }

    @Override
    public ECFieldElement divide(ECFieldElement b) {
        return multiply(b.invert());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SecT409FieldElement)) {
            return false;
        }
        return LongArrayField.equal(this.words, ((SecT409FieldElement) obj).words);
    }

    @Override
    public int getFieldSize() {
        return 409;
    }

    @Override
    public ECFieldElement invert() {
        long[] words = LongArrayField.create7();
        SecT409Field.invert(this.words, words);
        return new SecT409FieldElement(words);
    }

    @Override
    public boolean isOne() {
        return LongArrayField.isOne(this.words);
    }

    @Override
    public int hashCode() {
        // Hashes the seven words and mixes in a fixed constant; equal elements have equal words,
        // so equals and hashCode agree.
        return ByteArrays.hashRange(this.words, 0, 7) ^ 0x3e68e7;
    }

    @Override
    public boolean isZero() {
        return LongArrayField.isZero(this.words);
    }

    @Override
    public ECFieldElement multiply(ECFieldElement b) {
        long[] words = LongArrayField.create7();
        SecT409Field.multiply(this.words, ((SecT409FieldElement) b).words, words);
        return new SecT409FieldElement(words);
    }

    @Override
    public ECFieldElement multiplyMinusProduct(ECFieldElement b, ECFieldElement x, ECFieldElement y) {
        // In characteristic 2 a minus product equals a plus product.
        return multiplyPlusProduct(b, x, y);
    }

    @Override
    public ECFieldElement multiplyPlusProduct(ECFieldElement b, ECFieldElement x, ECFieldElement y) {
        long[] words2 = this.words;
        long[] words3 = ((SecT409FieldElement) b).words;
        long[] words4 = ((SecT409FieldElement) x).words;
        long[] words5 = ((SecT409FieldElement) y).words;
        // Both products are added unreduced into one 13-word buffer (832 bits, enough for the
        // 817-bit product of two 409-bit values) and reduced once, saving a reduction against
        // multiplying and adding separately.
        long[] array = Sect193Factory.createLongArray(13);
        SecT409Field.multiplyAddToExt(words2, words3, array);
        SecT409Field.multiplyAddToExt(words4, words5, array);
        long[] words = LongArrayField.create7();
        SecT409Field.reduce(array, words);
        return new SecT409FieldElement(words);
    }

    @Override
    public ECFieldElement negate() {
        return this;
    }

    @Override
    public ECFieldElement sqrt() {
        long[] words = LongArrayField.create7();
        SecT409Field.sqrt(this.words, words);
        return new SecT409FieldElement(words);
    }

    @Override
    public ECFieldElement square() {
        long[] words = LongArrayField.create7();
        SecT409Field.square(this.words, words);
        return new SecT409FieldElement(words);
    }

    @Override
    public ECFieldElement squarePlusProduct(ECFieldElement b, ECFieldElement y) {
        long[] words2 = this.words;
        long[] words3 = ((SecT409FieldElement) b).words;
        long[] words4 = ((SecT409FieldElement) y).words;
        // this² + b·y goes into the same 13-word buffer and is reduced once.
        long[] array = Sect193Factory.createLongArray(13);
        SecT409Field.squareAddToExt(words2, array);
        SecT409Field.multiplyAddToExt(words3, words4, array);
        long[] words = LongArrayField.create7();
        SecT409Field.reduce(array, words);
        return new SecT409FieldElement(words);
    }

    @Override
    public ECFieldElement squarePow(int i) {
        // Zero or negative counts mean no squaring, so the element itself is returned; otherwise
        // it is squared i times.
        if (i < 1) {
            return this;
        }
        long[] words = LongArrayField.create7();
        SecT409Field.squarePow(this.words, i, words);
        return new SecT409FieldElement(words);
    }

    @Override
    public ECFieldElement subtract(ECFieldElement b) {
        // Subtraction and addition coincide in characteristic 2.
        return add(b);
    }

    @Override
    public boolean testBitZero() {
        return (this.words[0] & 1L) != 0L;
    }

    @Override
    public BigInteger toBigInteger() {
        return LongArrayField.toBigInteger(this.words);
    }

    @Override
    public ECFieldElement halfTrace() {
        long[] words = LongArrayField.create7();
        SecT409Field.halfTrace(this.words, words);
        return new SecT409FieldElement(words);
    }

    @Override
    public boolean hasFastTrace() {
        return true;
    }

    @Override
    public int trace() {
        return SecT409Field.trace(this.words);
    }
}
