/*
 * Holds an HSS public key as a level count plus one LmsPublicKey, and converts it to and from
 * bytes. Every input form that parse accepts ends up in the DataInputStream branch. That branch
 * reads the levels as an int and then hands the rest of the stream to LmsPublicKey.parse.
 * getEncoded writes the same two fields in the same order. equals and hashCode both compare only
 * these two fields.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class HssPublicKey
        extends KeyParametersBase
{
    public final int levels;
    public final LmsPublicKey lmsPublicKey;

    public HssPublicKey(final int levels, final LmsPublicKey lmsPublicKey)
    {
        super(false);
        this.levels = levels;
        // This check runs after levels is assigned, and a null key throws NullPointerException
        // naming the parameter, so no instance ever holds a null key, which equals and hashCode
        // rely on.
        Objects.requireNonNull(lmsPublicKey, "lmsPublicKey");
        this.lmsPublicKey = lmsPublicKey;
    }

    public static HssPublicKey parse(final Object src)
            throws IOException
    {
        if (src instanceof HssPublicKey)
        {
            return (HssPublicKey)src;
        }
        else if (src instanceof DataInputStream)
        {
            // readInt consumes four big-endian bytes, so the stream must sit at the start of the
            // key; fewer than four bytes ends in EOFException.
            final int levels = ((DataInputStream)src).readInt();
            final LmsPublicKey public1 = LmsPublicKey.parse(src);
            return new HssPublicKey(levels, public1);
        }
        else if (src instanceof byte[])
        {
            DataInputStream stream = null;
            try
            {
                // The byte array is wrapped and parsed through the recursive DataInputStream
                // branch; any bytes after the key are ignored.
                stream = new DataInputStream(new ByteArrayInputStream((byte[])src));
                final HssPublicKey public1 = parse(stream);
                return public1;
            }
            finally
            {
                // The finally block closes the wrapper even when parsing throws.
                if (stream != null)
                {
                    stream.close();
                }
            }
        }
        else if (src instanceof InputStream)
        {
            return parse(StreamUtils2.toDataInput((InputStream)src));
        }
        else
        {
            throw new IllegalArgumentException("cannot parse " + src);
        }
    }

    public int getLevels()
    {
        return this.levels;
    }

    public LmsPublicKey getLmsPublicKey()
    {
        return this.lmsPublicKey;
    }

    @Override
    public boolean equals(final Object other)
    {
        if (this == other)
        {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a plain HssPublicKey.
        if (other == null || this.getClass() != other.getClass())
        {
            return false;
        }
        final HssPublicKey that = (HssPublicKey)other;
        if (this.levels != that.levels)
        {
            return false;
        }
        return this.lmsPublicKey.equals(that.lmsPublicKey);
    }

    @Override
    public byte[] getEncoded()
            throws IOException
    {
        // The levels go first, then the LMS encoding, the order parse reads them back.
        return ByteWriter.create().putInt(this.levels).putBytes(this.lmsPublicKey.getEncoded()).toByteArray();
    }

    @Override
    public int hashCode()
    {
        int hash = this.levels;
        // For example, levels 2 and a key hash of 5 give 2 * 31 + 5 = 67.
        hash = hash * 31 + this.lmsPublicKey.hashCode();
        return hash;
    }
}
