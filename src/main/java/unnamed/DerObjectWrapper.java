/*
 * Turns a stream parser's contents into an ASN.1 primitive by reading its opened stream as an
 * encoded sequence and wrapping that in a tagged-object sequence. loadObject lets I/O failures
 * propagate as checked exceptions, while toPrimitive turns I/O and argument errors into an
 * unchecked parsing exception.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Exception;
import org.bouncycastle.asn1.ASN1ParsingException;

public class DerObjectWrapper
    implements Source2, ASN1Convertible
{
    public StreamParser        source;

    public DerObjectWrapper(
        StreamParser source)
    {
        this.source = source;
    }

    public static TaggedObjectSequence toDerObject(StreamParser source)
        throws IOException
    {
        try
        {
            return new TaggedObjectSequence(new EncodedSequence(source.openStream()));
        }
        catch (IllegalArgumentException e)
        {
            // Argument errors from building the sequence become ASN1Exception, an IOException in
            // Bouncy Castle, so callers of this method handle a single checked type.
            throw new ASN1Exception(e.getMessage(), e);
        }
    }

    @Override
    public ASN1Primitive loadObject()
        throws IOException
    {
        return toDerObject(source);
    }

    @Override
    public ASN1Primitive toPrimitive()
    {
        try
        {
            return loadObject();
        }
        catch (IOException ioe)
        {
            throw new ASN1ParsingException("unable to get DER object", ioe);
        }
        catch (IllegalArgumentException e)
        {
            throw new ASN1ParsingException("unable to get DER object", e);
        }
    }
}
