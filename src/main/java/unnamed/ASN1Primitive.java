package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * super class for all Primitive types in ASN.1 encoding.
 */
public abstract class ASN1Primitive extends AbstractEncodableKey
{
    /**
     * Create a base ASN.1 object from a byte array.
     *
     * @param data the byte array to parse.
     * @return the base ASN.1 object represented by the byte array.
     * @throws IOException if there is a problem parsing the data.
     */
    public static ASN1Primitive fromByteArray(
            byte[] data)
            throws IOException
    {
        // The whole array must decode to exactly one object.
        ByteDecoder din = new ByteDecoder(data);
        try
        {
            ASN1Primitive ret = din.readObject();

            // Trailing bytes after the first object are rejected rather than ignored.
            if (din.available() != 0)
            {
                throw new IOException("Extra data detected in stream");
            }

            return ret;
        }
        catch (ClassCastException e)
        {
            // A ClassCastException while reading is reported as an IOException, so callers handle
            // one exception type.
            throw new IOException("cannot recognise object in stream");
        }
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        // Any Source2 is compared by its primitive form, so a wrapper can equal its primitive;
        // subclass hashCode must agree with asn1Equals.
        return o instanceof Source2 && asn1Equals(((Source2)o).getSource());
    }

    public abstract boolean asn1Equals(ASN1Primitive o);

    @Override
    public abstract int hashCode();

    @Override
    public final ASN1Primitive getSource()
    {
        return this;
    }

    public ASN1Primitive toDLObject()
    {
        // The base form returns this same instance.
        return this;
    }

    public ASN1Primitive toDERObject()
    {
        return this;
    }

    public abstract void encode(AttributeWriter out, boolean withTag) throws IOException;

    /**
     * @return true if this object encoded as constructed.
     */
    public abstract boolean isConstructed();

    /**
     * @return the length of this object's encoding.
     */
    public abstract int encodedLength(boolean withTag) throws IOException;


    public final boolean equalsAsn1Encodable(Source2 other)
    {
        // A null argument is unequal; the same instance is equal without calling asn1Equals.
        return this == other || (other != null && asn1Equals(other.getSource()));
    }

    public final boolean equalsPrimitive(ASN1Primitive o2)
    {
        return this == o2 || asn1Equals(o2);
    }


    public void encodeTo(OutputStream _out) throws IOException
    {
        AttributeWriter asn1Out = AttributeWriter.create(_out);
        asn1Out.writePrimitive(this, true);
        // Flushes so buffered bytes reach the stream; the stream itself is left open.
        asn1Out.flushInternal();
    }

    public void encodeWith(OutputStream _out, String encoding) throws IOException
    {
        AttributeWriter asn1Out = AttributeWriter.createWithEncoding(_out, encoding);
        asn1Out.writePrimitive(this, true);
        asn1Out.flushInternal();
    }


}
