/*
 * Builds a DER sequence from the six stored fields. Three elements are always written, two
 * optional ones are wrapped in tagged objects, and the last element always goes at the end. The
 * fields are public and read when getSource runs, so any change made after construction shows up
 * in the next encoding.
 */
package unnamed;

public class Asn1TaggedSequence extends AbstractEncodableKey implements Asn1Wrapper {
    public Asn1Integer firstElement;

    public Asn1Encodable secondElement;

    public ChainFactory thirdElement;

    public Asn1Encodable optionalFirst;

    public Asn1Encodable optionalSecond;

    public Asn1Encodable lastElement;

    public Asn1TaggedSequence(Asn1Integer firstElement,
                              Asn1Encodable secondElement,
                              ChainFactory thirdElement,
                              Asn1Encodable optionalFirst,
                              Asn1Encodable optionalSecond,
                              Asn1Encodable lastElement) {
        this.firstElement = firstElement;
        this.secondElement = secondElement;
        this.thirdElement = thirdElement;
        this.optionalFirst = optionalFirst;
        this.optionalSecond = optionalSecond;
        this.lastElement = lastElement;
    }

    @Override
    public Asn1Primitive getSource() {
        Asn1EncodableVector asn1EncodableVector = new Asn1EncodableVector(6);
        asn1EncodableVector.add(firstElement);
        asn1EncodableVector.add(secondElement);
        asn1EncodableVector.add(thirdElement);
        // The vector grows to match whichever optional fields are set. With optionalFirst null and
        // optionalSecond set, the sequence has five elements: the first three, the object tagged
        // 1, and lastElement.
        if (this.optionalFirst != null) {
            asn1EncodableVector.add(new Asn1TaggedObject(false, 0, this.optionalFirst));
        }
        if (this.optionalSecond != null) {
            asn1EncodableVector.add(new Asn1TaggedObject(false, 1, this.optionalSecond));
        }
        asn1EncodableVector.add(this.lastElement);
        return new Asn1DerSequence(asn1EncodableVector);
    }
}
