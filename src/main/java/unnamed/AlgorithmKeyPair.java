/*
 * Holds an algorithm sequence paired with key bytes, and converts that pair to and from a
 * two-element ASN.1 sequence. Instances come from the direct constructors or from getInstance,
 * which returns an existing pair as is and otherwise builds one through Asn1Sequence.getInstance.
 * getSource writes the fields back as algorithm first, key second. getParsedKey then decodes the
 * stored key bytes as a further ASN.1 object.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

public class AlgorithmKeyPair extends AbstractEncodableKey {
    public Asn1TwoPartSequence algorithm;
    public ByteValue keyData;

    public AlgorithmKeyPair(Asn1TwoPartSequence asn1TwoPartSequence, ByteValue byteValue) {
        this.keyData = byteValue;
        this.algorithm = asn1TwoPartSequence;
    }

    public AlgorithmKeyPair(Asn1TwoPartSequence asn1TwoPartSequence, Source2 source2) throws IOException {
        this.keyData = new DerByteValue(source2);
        this.algorithm = asn1TwoPartSequence;
    }

    public AlgorithmKeyPair(Asn1TwoPartSequence asn1TwoPartSequence, byte[] bArr) {
        this.keyData = new DerByteValue(bArr);
        this.algorithm = asn1TwoPartSequence;
    }

    /**
     * Only a two-element sequence is accepted, read in order as algorithm then key bytes; any
     * other size, such as 3, throws IllegalArgumentException naming that size.
     */
    public AlgorithmKeyPair(Asn1Sequence asn1Sequence) {
        if (asn1Sequence.size() == 2) {
            Enumeration enumeration = asn1Sequence.getObjects();
            this.algorithm = Asn1TwoPartSequence.getInstance(enumeration.nextElement());
            this.keyData = ByteValue.getInstance(enumeration.nextElement());
            return;
        }
        throw new IllegalArgumentException("Bad sequence size: " + asn1Sequence.size());
    }

    /**
     * Null input gives null rather than an exception.
     */
    public static AlgorithmKeyPair getInstance(Object obj) {
        if (obj instanceof AlgorithmKeyPair) {
            return (AlgorithmKeyPair) obj;
        }
        if (obj != null) {
            return new AlgorithmKeyPair(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    @Override // unnamed.AbstractEncodableKey
    public Asn1Primitive getSource() {
        // The algorithm-then-key order here must match the order the sequence constructor reads
        // back.
        Asn1EncodableVector asn1EncodableVector = new Asn1EncodableVector(2);
        asn1EncodableVector.add(this.algorithm);
        asn1EncodableVector.add(this.keyData);
        return new DerSequence(asn1EncodableVector);
    }

    public Asn1TwoPartSequence getAlgorithm() {
        return this.algorithm;
    }

    public ByteValue getKeyData() {
        return this.keyData;
    }

    /**
     * Throws IOException when the key bytes are not a valid encoding.
     */
    public Asn1Primitive getParsedKey() throws IOException {
        return Asn1Primitive.fromByteArray(this.keyData.getBytes());
    }
}
