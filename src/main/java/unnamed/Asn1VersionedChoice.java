/*
 * Models an ASN.1 sequence whose first element is either an object identifier or a choice value,
 * optionally followed by an octet string of key bytes. getInstance parses such a sequence through
 * one of the two constructors and replaces the key bytes only when a second element exists;
 * otherwise the instance keeps DEFAULT_KEY. getSource writes it back and leaves the key bytes out
 * whenever they equal the default, so a default key always encodes as a one-element sequence.
 */
package unnamed;

public class Asn1VersionedChoice extends AbstractEncodableKey {
   
    public ObjectIdentifier version;
    public Asn1Choice choice;
    /**
     * Shares the DEFAULT_KEY array until parsing sets its own; getKeyBytes hands out a clone
     * rather than this array.
     */
    public byte[] keyBytes;
    /**
     * Any parsed key bytes must have exactly this array's length.
     */
    public static final byte[] DEFAULT_KEY = {
            (byte) 0xc3, (byte) 0xe7, (byte) 0xf1, (byte) 0x75, (byte) 0x91, (byte) 0x41,
            (byte) 0x7E, (byte) 0x91, (byte) 0xEA, (byte) 0xf2, (byte) 0xA6, (byte) 0x37,
            (byte) 0x2B, (byte) 0x6d, (byte) 0x14, (byte) 0x9e, (byte) 0xe9, (byte) 0x08,
            (byte) 0xf6, (byte) 0xbc, (byte) 0x89, (byte) 0x28, (byte) 0x17, (byte) 0x5c,
            (byte) 0x33, (byte) 0xd4, (byte) 0x3b, (byte) 0x87, (byte) 0x0F, (byte) 0xcf,
            (byte) 0x3f, (byte) 0x2B, (byte) 0x85, (byte) 0xba, (byte) 0x3E, (byte) 0x4a,
            (byte) 0x98, (byte) 0x28, (byte) 0x87, (byte) 0x46, (byte) 0x41, (byte) 0x89,
            (byte) 0x71, (byte) 0x34, (byte) 0xa1, (byte) 0x88, (byte) 0xb9, (byte) 0x6B,
            (byte) 0x42, (byte) 0xc4, (byte) 0x45, (byte) 0xe2, (byte) 0x2b, (byte) 0x62,
            (byte) 0x9a, (byte) 0xff, (byte) 0x15, (byte) 0x6e, (byte) 0x6f, (byte) 0xc4,
            (byte) 0xc2, (byte) 0x95, (byte) 0x1B, (byte) 0x66
    };


    public static byte[] getDefaultKey() {
        // Returns a clone, so changing the result leaves the shared constant untouched.
        return ByteArrays.clone(DEFAULT_KEY);
    }

    /**
     * Return an Asn1VersionedChoice object from the given object.
     *
     * @param obj the object we want converted.
     * @return an Asn1VersionedChoice instance.
     * @throws IllegalArgumentException if obj is null or cannot be converted.
     */
    public static Asn1VersionedChoice getInstance(
            Object obj) {
        // An existing instance is returned as is, without copying.
        if (obj instanceof Asn1VersionedChoice) {
            return (Asn1VersionedChoice) obj;
        }
        if (obj == null) {
            throw new IllegalArgumentException("object parse error");
        }
        Asn1Sequence content = Asn1Sequence.getInstance(obj);
        ObjectIdentifier version = null;
        Asn1Choice choice = null;

        // The type of the first element decides which constructor runs, so only one of version and
        // choice is set.
        if (content.getObjectAt(0) instanceof ObjectIdentifier) {
            version = ObjectIdentifier.getInstance(content.getObjectAt(0));
        } else {
            choice = Asn1Choice.getInstance(content.getObjectAt(0));
        }
        Asn1VersionedChoice key;
        if (version != null) {
            key = new Asn1VersionedChoice(version);
        } else {
            key = new Asn1VersionedChoice(choice);
        }
        // Key bytes are read only when the sequence has exactly two elements. For example, an
        // octet string one byte shorter than DEFAULT_KEY throws.
        if (content.size() == 2) {
            key.keyBytes = Asn1OctetString2.getInstance(content.getObjectAt(1)).getOctets();
            if (key.keyBytes.length != DEFAULT_KEY.length) {
                throw new IllegalArgumentException("object parse error");
            }
        }
        return key;
    }

    /**
     * Basic constructor.
     */
    public Asn1VersionedChoice(ObjectIdentifier version) {
        this.keyBytes = DEFAULT_KEY;
        this.version = version;
    }

    public Asn1VersionedChoice(Asn1Choice choice) {
        this.keyBytes = DEFAULT_KEY;
        this.choice = choice;
    }

    /**
     * Return the primitive representation of this object.
     *
     * @return a primitive object - specifically a DER sequence - containing the version or choice and,
     * when it differs from the default, the key bytes.
     */
    @Override
    public Asn1PrimitiveObject getSource() {
        Asn1EncodableVector v = new Asn1EncodableVector(2);
        v.add(version != null ? version : choice);
        // Compared by content, so parsed key bytes that match the default are dropped and
        // re-encode as a one-element sequence.
        if (!ByteArrays.areEqual(this.keyBytes, DEFAULT_KEY)) {
            v.add(new Asn1DerOctets(keyBytes));
        }
        return new DerSequence(v);
    }

    public byte[] getKeyBytes() {
        return ByteArrays.clone(this.keyBytes);
    }

    public Asn1Choice getChoice() {
        return this.choice;
    }

    public ObjectIdentifier getVersion() {
        return this.version;
    }

    public boolean hasVersion() {
        return this.version != null;
    }
}
