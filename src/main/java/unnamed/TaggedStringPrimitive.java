/*
 * Primitive string type whose value is the raw content bytes. Decoding goes through TYPE, which
 * wraps the octets via fromBytes without asking for a copy. Equality and hashing depend on content
 * alone, and encoding writes the bytes unchanged after tag 21.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.util.Strings;

public abstract class TaggedStringPrimitive extends EncodedPrimitive implements StringHolder {

    public final byte[] content;

    // encoded with tag number 21
    public static final TaggedType TYPE = new TaggedType(TaggedStringPrimitive.class, 21) {
        @Override
        public EncodedPrimitive decode(Asn1DerOctets octEnc) {
            return fromBytes(octEnc.getOctets());
        }
    };

    public static TaggedStringPrimitive fromBytes(byte[] contents) {
        return new TaggedBytes(contents, false);
    }

    public TaggedStringPrimitive(byte[] content, boolean needCopy) {
        // When needCopy is false the caller's array is shared, so later changes to it show
        // through.
        this.content = needCopy ? ByteArrays.copy(content) : content;
    }

    @Override
    public final String getString() {
        return Strings.b(content);
    }

    @Override
    public final int hashCode() {
        return ByteArrays.hashCode(content);
    }

    @Override
    public final boolean asn1Equals(EncodedPrimitive asn1Object) {
        // Any TaggedStringPrimitive subclass with equal bytes counts as equal, which matches
        // hashCode.
        if (!(asn1Object instanceof TaggedStringPrimitive))
            return false;

        TaggedStringPrimitive other = (TaggedStringPrimitive) asn1Object;
        return ByteArrays.areEqual(content, other.content);
    }

    @Override
    public final void encode(AttributeWriter out, boolean withTag) throws IOException {
        out.writeEncoded(withTag, 21, content);
    }

    @Override
    public final int encodedLength(boolean withTag) {
        return AttributeWriter.encodedLength(withTag, content.length);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }
}
