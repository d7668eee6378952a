package unnamed;

public class ChainFactory extends AbstractEncodableKey
    implements Asn1Wrapper {
    /**
     * Defaults to DER output.
     */
    public boolean enabled = true;

    public ObjectIdentifier source;

    public Source2 filter;

    /**
     * @param source   object identifier, always encoded first
     * @param filter   optional value, encoded as explicitly tagged [0]
     */
    public ChainFactory(ObjectIdentifier source, Source2 filter) {
        this.source = source;
        this.filter = filter;
    }

    /**
     * @return DER sequence when enabled, otherwise BER sequence
     */
    @Override
    public n0 getSource() {
        // Capacity 2 covers the identifier plus the optional tagged filter. A null filter yields a
        // one-element sequence with no [0] tag.
        Asn1EncodableVector accessor = new Asn1EncodableVector(2);
        accessor.add(source);
        if (filter != null) {
            accessor.add(new BerTaggedObject2(true, 0, filter));
        }
        if (enabled) {
            return new Asn1DerSequence(accessor);
        } else {
            return new Asn1BerSequence(accessor);
        }

    }
}
