/*
 * BER tagged object whose inner node is wrapped in an indefinite-length header when explicit, or
 * written in place of the inner tag when implicit. encodedLength and encode follow the same two
 * branches, so the counted length matches the bytes written.
 */
package unnamed;

import java.io.IOException;

public class BerTaggedObject2 extends Asn1TaggedObject {
    public BerTaggedObject2(
            int       tagClass,
            int       tagNo,
            int       explicitness,
            Node obj)
    {
        super(tagClass, tagNo, explicitness, obj);
    }

    public BerTaggedObject2(
            boolean       explicit,
            int           tagNo,
            Node obj)
    {
        super(explicit, tagNo, obj);
    }

    @Override
    public Asn1Sequence createSequence(Asn1Primitive p)
    {
        return new Asn1DerSequence(p);
    }

    @Override
    public boolean isConstructed()
    {
        // Explicit tagging always wraps the content and is therefore constructed; implicit tagging
        // takes the inner value's form.
        return isExplicit() || obj.toPrimitive().isConstructed();
    }

    @Override
    public int encodedLength(boolean withTag)
            throws IOException
    {
        Asn1Primitive primitive = obj.toPrimitive();
        boolean withHeader = isExplicit();
        int length = primitive.encodedLength(withHeader);

        if (withHeader)
        {
            // The extra 3 bytes are the 0x80 length marker plus the two closing zero bytes.
            length += 3;
        }

        if (withTag)
        {
            length += AttributeWriter.getTagLength(tagNo);
        }

        return length;
    }

    @Override
    public void encode(AttributeWriter out, boolean withTag)
            throws IOException
    {
        Asn1Primitive primitive = obj.toPrimitive();
        boolean withHeader = isExplicit();

        if (withTag)
        {
            // 0x20 marks the tag as constructed
            int tag = tagClass | 0x20;
            // Implicit tagging of a primitive inner value clears the constructed bit and keeps
            // only the class.
            if (!withHeader && !primitive.isConstructed())
            {
                tag = tagClass;
            }

            out.writeTag(true, tag, tagNo);
        }

        if (withHeader)
        {
            // indefinite length, closed by two zero bytes
            out.write(0x80);
            primitive.encode(out, true);
            out.write(0x00);
            out.write(0x00);
        }
        else
        {
            primitive.encode(out, false);
        }
    }
}
