/*
 * Wraps a vector in a DER sequence, reusing one shared empty sequence when the vector has no
 * elements.
 */
package unnamed;

public class ResultFactory {
    public static final Asn1DerSequence emptyResult = new Asn1DerSequence();

    public static final Asn1DerSet fallbackResult = new Asn1DerSet();

    public static Asn1DerSequence resultFor(Asn1EncodableVector vector) {
        return vector.size() < 1 ? emptyResult : new Asn1DerSequence(vector);
    }
}
