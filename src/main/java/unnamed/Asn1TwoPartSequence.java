package unnamed;

/**
 * version
 * parameters ANY DEFINED BY algorithm OPTIONAL
 */
public class Asn1TwoPartSequence extends AbstractEncodableKey {
    public ObjectIdentifier version;
    public Source2 parameters;


    /**
     * Basic constructor.
     */
    public Asn1TwoPartSequence(ObjectIdentifier version) {
        this.version = version;
    }

    /**
     * Basic constructor.
     */
    public Asn1TwoPartSequence(ObjectIdentifier version, Source2 parameters) {
        this.version = version;
        this.parameters = parameters;
    }

    /**
     * Create an Asn1TwoPartSequence from the passed in sequence.
     *
     * @param obj a sequence of one or two elements.
     */
    public Asn1TwoPartSequence(Asn1Sequence obj) {
        // Only one or two elements are accepted. An empty or longer sequence throws.
        if (obj.size() < 1 || obj.size() > 2) {
            throw new IllegalArgumentException("Bad sequence size: " + obj.size());
        }

        this.version = ObjectIdentifier.getInstance(obj.getObjectAt(0));

        if (obj.size() == 2) {
            // The second element is kept as given, with no conversion.
            this.parameters = obj.getObjectAt(1);
        } else {
            parameters = null;
        }

    }

    public static Asn1TwoPartSequence getInstance(Object obj) {
        if (obj instanceof Asn1TwoPartSequence) {
            return (Asn1TwoPartSequence) obj;
        } else if (obj != null) {
            return new Asn1TwoPartSequence(Asn1Sequence.getInstance(obj));
        }
        // Null input yields null, where Asn1VersionedChoice.getInstance throws.
        return null;
    }

    /**
     * Return the primitive representation of this object.
     *
     * @return a DER sequence containing the version and, if present, the parameters.
     */
    @Override
    public Asn1PrimitiveObject getSource() {
        Asn1EncodableVector v = new Asn1EncodableVector(2);
        v.add(version);
        // Absent parameters are omitted, so decoding gives a one-element sequence and null
        // parameters.
        if (null != parameters) {
            v.add(parameters);
        }
        return new DerSequence(v);
    }

    public ObjectIdentifier getVersion() {
        return version;
    }

    public Source2 getParameters() {
        return parameters;
    }
}
