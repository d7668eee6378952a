/*
 * Builds its own sequence form and returns itself for both DER and DL conversion. The sequence
 * holds whichever reference fields are set, followed by the content wrapped in a tagged object.
 */
package unnamed;

public class BerTaggedObject extends Asn1External {
    public BerTaggedObject(ObjectIdentifier objectIdentifier, Asn1Integer asn1Integer, ASN1Primitive descriptor, int encoding, ASN1Primitive externalContent) {
        super(objectIdentifier, asn1Integer, descriptor, encoding, externalContent);
    }

    public BerTaggedObject(DerSequence derSequence) {
        super(derSequence);
    }

    @Override
    public ASN1Primitive toDerObject() {
        return this;
    }

    @Override
    public ASN1Primitive toDlObject() {
        return this;
    }

    /**
     * Optional fields go in a fixed order: direct reference, indirect reference, then the
     * descriptor converted to DER. The content comes last, tagged with the encoding value as its
     * tag number, and the first constructor argument is true only when encoding is 0.
     */
    @Override
    public Asn1Sequence buildSequence() {
        // Capacity 4 covers the largest number of elements this method can add.
        Asn1EncodableVector asn1EncodableVector = new Asn1EncodableVector(4);
        ObjectIdentifier objectIdentifier = this.directReference;
        if (objectIdentifier != null) {
            asn1EncodableVector.add(objectIdentifier);
        }
        Asn1Integer asn1Integer = this.indirectReference;
        if (asn1Integer != null) {
            asn1EncodableVector.add(asn1Integer);
        }
        ASN1Primitive descriptor = this.dataValueDescriptor;
        if (descriptor != null) {
            asn1EncodableVector.add(descriptor.toDerObject());
        }
        asn1EncodableVector.add(new Asn1TaggedObject(this.encoding == 0, this.encoding, this.externalContent));
        return new DerSequence(asn1EncodableVector);
    }
}
