/*
 * Wraps an output stream and keeps a running total of the bytes passed through its write methods,
 * readable through getBytesWritten or the public field.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream
{
    public long bytesWritten = 0;

    public CountingOutputStream(OutputStream out)
    {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len)
            throws IOException
    {
        // The whole slice goes out in one call and the count grows by len once, instead of through
        // the per-byte writes of the FilterOutputStream default.
        out.write(b, off, len);
        bytesWritten += len;
    }

    @Override
    public void write(int b)
            throws IOException
    {
        out.write(b);
        bytesWritten++;
    }

    @Override
    public void close()
            throws IOException
    {
        out.close();
    }

    public long getBytesWritten() {
        return bytesWritten;
    }
}
