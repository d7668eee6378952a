/*
 * Holds a version number and three big integers, each wrapped as an ASN.1 integer, and encodes
 * them on demand as a four-element DER sequence of version, first, second, third.
 */
package unnamed;

import java.math.BigInteger;

public class CurveParameters extends AbstractEncodableKey {
    public int version;
    public Asn1Integer first;
    public Asn1Integer second;
    public Asn1Integer third;

    public CurveParameters(int version, BigInteger p, BigInteger a, BigInteger b) {
        this.version = version;
        this.first = new Asn1Integer(p);
        this.second = new Asn1Integer(a);
        this.third = new Asn1Integer(b);
    }

    @Override
    public ASN1Primitive getSource() {
        // The sequence is rebuilt on every call, and the order of the adds fixes the encoded
        // order.
        Asn1EncodableVector v = new Asn1EncodableVector(4);
        v.add(new Asn1Integer(version));
        v.add(first);
        v.add(second);
        v.add(third);
        return new DerSequence(v);
    }

    public BigInteger getThird() {
        return third.getValue();
    }

    public BigInteger getFirst() {
        return first.getValue();
    }

    public BigInteger getSecond() {
        return second.getValue();
    }
}
