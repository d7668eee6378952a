/*
 * Holds two byte arrays taken from the first two elements of an ASN.1 sequence and encodes them
 * back as a DER sequence of two octet strings. Arrays are copied when read in and when returned by
 * the getters.
 */
package unnamed;

public class ByteArrayPair extends AbstractEncodableKey {
    public byte[] firstBytes;

    public byte[] secondBytes;

    public ByteArrayPair(Asn1Sequence seq) {
        firstBytes = ByteArrays.copyOf(Asn1OctetString2.getInstance(seq.getObjectAt(0)).getOctets());
        secondBytes = ByteArrays.copyOf(Asn1OctetString2.getInstance(seq.getObjectAt(1)).getOctets());
    }

    public static ByteArrayPair fromObject(Object obj) {
        if (obj instanceof ByteArrayPair) {
            return (ByteArrayPair) obj;
        }
        // An existing instance is returned as is, null gives null, and anything else is parsed as
        // a sequence.
        return obj != null ? new ByteArrayPair(Asn1Sequence.getInstance(obj)) : null;
    }

    @Override
    public ASN1Primitive getSource() {
        Asn1EncodableVector vector = new Asn1EncodableVector();
        vector.add(new Asn1DerOctets(firstBytes));
        vector.add(new Asn1DerOctets(secondBytes));
        return new DerSequence(vector);
    }

    public byte[] getSecondBytes() {
        return ByteArrays.copyOf(secondBytes);
    }

    public byte[] getFirstBytes() {
        return ByteArrays.copyOf(firstBytes);
    }
}
