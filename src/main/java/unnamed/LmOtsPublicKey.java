/*
 * Holds an LMOTS public key as a parameter set, an identifier and a digest, and converts it to and
 * from bytes. parse accepts a stream, a byte array or an existing instance; getEncoded writes the
 * same three fields back in the same order. equals and hashCode compare the arrays by content.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.bouncycastle.pqc.crypto.lms.LMOtsParameters;

public class LmOtsPublicKey
    implements Encodable2
{

    public final LMOtsParameters parameters;
    public final byte[] identifier;
    public final byte[] digest;

    public LmOtsPublicKey(LMOtsParameters parameters, byte[] identifier, byte[] digest)
    {
        this.parameters = parameters;
        // The arrays are stored as given, not copied, so later changes made by the caller show
        // through.
        this.identifier = identifier;
        this.digest = digest;
    }


    public static LmOtsPublicKey parse(Object src)
        throws IOException
    {
        if (src instanceof LmOtsPublicKey)
        {
            return (LmOtsPublicKey)src;
        }
        else if (src instanceof java.io.DataInputStream)
        {
            // This branch must come before the InputStream one. A DataInputStream is also an
            // InputStream, and the byte[] branch hands one back to parse, which would otherwise
            // keep looping through readAll.
            java.io.DataInputStream ds = (java.io.DataInputStream)src;

            LMOtsParameters otsp = LMOtsParameters.f(ds.readInt());

            // Field sizes come from the parameter set read just before: the identifier takes d()
            // bytes and the digest takes e() times d() bytes. A stream that is too short makes
            // readFully throw EOFException.
            byte[] identifier = new byte[otsp.d()];
            ds.readFully(identifier);

            byte[] digest = new byte[otsp.e() * otsp.d()];
            ds.readFully(digest);

            return new LmOtsPublicKey(otsp, identifier, digest);
        }
        else if (src instanceof byte[])
        {
            DataInputStream inputStream = null;
            try
            {
                inputStream = new DataInputStream(new ByteArrayInputStream((byte[])src));
                return LmOtsPublicKey.parse(inputStream);
            }
            finally
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
        }
        else if (src instanceof InputStream)
        {
            // Reads the whole stream into memory, then parses it through the byte[] branch.
            return LmOtsPublicKey.parse(StreamUtils2.readAll((InputStream)src));
        }
        else
        {
            throw new IllegalArgumentException("cannot parse " + src);
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        LmOtsPublicKey that = (LmOtsPublicKey)o;

        if (parameters != null ? !parameters.equals(that.parameters) : that.parameters != null)
        {
            return false;
        }
        if (!Arrays.equals(identifier, that.identifier))
        {
            return false;
        }
        return Arrays.equals(digest, that.digest);
    }


    @Override
    public byte[] getEncoded()
        throws IOException
    {
        // Writes the g() value as a leading int, then the identifier and the digest, the same
        // field order parse reads.
        return ByteWriter.create().writeInt(parameters.g()).writeBytes(identifier).writeBytes(digest).build();
    }

    @Override
    public int hashCode()
    {
        int result = parameters != null ? parameters.hashCode() : 0;
        result = 31 * result + Arrays.hashCode(identifier);
        result = 31 * result + Arrays.hashCode(digest);
        return result;
    }

}
