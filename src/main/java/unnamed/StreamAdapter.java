package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1ParsingException;

/**
 * Wrap a {@link StreamParser} as a {@link StreamSource}.
 */
public class StreamAdapter
        implements StreamSource {
    /**
     * Set only by openStream and read by getCode, so openStream must be called first.
     */
    public ObjectStream objStream;
    public StreamParser source;

    /**
     * Creates a stream source that wraps the supplied StreamParser.
     *
     * @param source StreamParser object to wrap.
     */
    public StreamAdapter(StreamParser source) {
        this.source = source;
    }

    /**
     * Reads everything left in source through a fresh stream and pairs the bytes with that
     * stream's count.
     */
    public static ByteResult readBytes(StreamParser source)
            throws IOException {
        ObjectStream bytesStream = new ObjectStream(source, false);
        return new ByteResult(StreamUtils2.readAll(bytesStream), bytesStream.getCount());
    }

    @Override
    public int getCode() {
        return objStream.getCount();
    }

    @Override
    public ParsedPrimitive readPrimitive()
            throws IOException {
        return readBytes(source);
    }

    /**
     * Version of readPrimitive which rethrows any IOException during parsing as an ASN1ParsingException.
     *
     * @return the parsed primitive.
     */
    @Override
    public ParsedPrimitive readPrimitiveSafe() {
        // Turns the checked IOException into an unchecked ASN1ParsingException and keeps the
        // cause.
        try {
            return readPrimitive();
        } catch (IOException e) {
            throw new ASN1ParsingException("IOException converting stream to byte array: " + e.getMessage(), e);
        }
    }

    @Override
    public InputStream openStream()
            throws IOException {
        objStream = new ObjectStream(source, false);
        return objStream;
    }
}
