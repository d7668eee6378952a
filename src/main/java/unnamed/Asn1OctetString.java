/*
 * Represents an ASN.1 primitive with universal tag 22 whose value is a raw byte array. The TYPE
 * descriptor turns decoded contents into an instance. getInstance accepts an existing instance, a
 * Source2 wrapper whose source is one, or an encoded byte array. Encoding writes tag 22 followed
 * by the contents, and equality and hashing depend only on the contents bytes.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.util.Strings;

public abstract class Asn1OctetString extends ASN1Primitive implements Encodable {
    /**
     * Descriptor registered for tag 22; fromPrimitive wraps the decoded contents directly, without
     * copying them.
     */
    public static final Asn1UniversalType TYPE = new Asn1UniversalType(Asn1OctetString.class, 22) {
        @Override
        public ASN1Primitive fromPrimitive(Asn1DerOctets octets) {
            return Asn1OctetString.fromBytes(octets.getContents());
        }
    };
    public final byte[] contents;

    /**
     * When copy is false the caller's array is shared, so later writes to it change this value and
     * its hash.
     */
    public Asn1OctetString(byte[] bytes, boolean copy) {
        this.contents = copy ? ByteArrays.copy(bytes) : bytes;
    }

    public static Asn1OctetString fromBytes(byte[] bytes) {
        // The array is stored without a copy, and ByteArraySource is the concrete subclass
        // returned.
        return new ByteArraySource(bytes, false);
    }

    public static Asn1OctetString getTagged(BaseTaggedObject taggedObject, boolean explicit) {
        return (Asn1OctetString) TYPE.fromTaggedObject(taggedObject, explicit);
    }

    public static Asn1OctetString getInstance(Object obj) {
        ASN1Primitive source;
        // A null argument is passed through and returns null.
        if (obj == null || (obj instanceof Asn1OctetString)) {
            return (Asn1OctetString) obj;
        }
        // A Source2 is unwrapped only when its source is itself of this type; otherwise it falls
        // through to the checks below.
        if ((obj instanceof Source2) && (source = ((Source2) obj).getSource()) != null && (source instanceof Asn1OctetString)) {
            return (Asn1OctetString) source;
        }
        if (obj instanceof byte[]) {
            try {
                return (Asn1OctetString) TYPE.fromByteArray((byte[]) obj);
            } catch (Exception e) {
                // Any decoding failure is reported as IllegalArgumentException, including a
                // ClassCastException when the bytes decode to some other type.
                throw new IllegalArgumentException("encoding error in getInstance: " + e.toString());
            }
        }
        // Any other argument ends here, including a Source2 whose source is null or of another
        // type.
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    @Override
    public final String getOctets() {
        return Strings.b(this.contents);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // withTag decides whether the tag header is counted, so it must match the flag passed to
        // encode.
        return AttributeWriter.getLengthOfEncoding(withTag, this.contents.length);
    }

    @Override
    public final void encode(AttributeWriter writer, boolean withTag) throws IOException {
        writer.writeEncoding(withTag, 22, this.contents);
    }

    @Override
    public final boolean asn1Equals(ASN1Primitive other) {
        if (!(other instanceof Asn1OctetString)) {
            return false;
        }
        // Only the content bytes are compared, so instances of different subclasses with equal
        // bytes are equal.
        return ByteArrays.areEqual(this.contents, ((Asn1OctetString) other).contents);
    }

    @Override
    public final int hashCode() {
        return ByteArrays.hash(this.contents);
    }

    @Override
    public String toString() {
        return getOctets();
    }
}
