/*
 * Holds three ASN.1 INTEGER values and converts them to and from a three-element DER SEQUENCE. One
 * constructor wraps BigIntegers, and the other reads a sequence's elements in order. getInstance
 * accepts an existing instance or anything Asn1Sequence.getInstance can convert. getSource writes
 * the fields back in the same first, second, third order.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

public class IntegerTriple extends AbstractEncodableKey {

    public Asn1Integer first;

    public Asn1Integer second;

    public Asn1Integer third;

    public IntegerTriple(BigInteger first, BigInteger second, BigInteger third) {
        this.first = new Asn1Integer(first);
        this.second = new Asn1Integer(second);
        this.third = new Asn1Integer(third);
    }

    public IntegerTriple(Asn1Sequence asn1Sequence) {
        // Exactly three elements are required, so the three nextElement calls below cannot run
        // past the end.
        if (asn1Sequence.size() != 3) {
            throw new IllegalArgumentException("Bad sequence size: " + asn1Sequence.size());
        } else {
            Enumeration enumeration = asn1Sequence.elements();
            this.first = Asn1Integer.getInstance(enumeration.nextElement());
            this.second = Asn1Integer.getInstance(enumeration.nextElement());
            this.third = Asn1Integer.getInstance(enumeration.nextElement());
        }
    }

    public static IntegerTriple getInstance(Object o) {
        if (o instanceof IntegerTriple) {
            return (IntegerTriple) o;
        } else {
            // Null input returns null instead of throwing.
            return o != null ? new IntegerTriple(Asn1Sequence.getInstance(o)) : null;
        }
    }

    @Override
    public ASN1Primitive getSource() {
        // The order here must mirror the sequence constructor so that encoding and decoding
        // round-trip.
        Asn1EncodableVector vector = new Asn1EncodableVector(3);
        vector.add(this.first);
        vector.add(this.second);
        vector.add(this.third);
        return new DerSequence(vector);
    }

    public BigInteger getThird() {
        return this.third.getValue();
    }

    public BigInteger getFirst() {
        return this.first.getValue();
    }

    public BigInteger getSecond() {
        return this.second.getValue();
    }
}
