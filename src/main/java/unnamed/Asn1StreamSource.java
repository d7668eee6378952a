package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1ParsingException;

public class Asn1StreamSource
    implements StreamProvider {
    public StreamParser source;

    public Asn1StreamSource(StreamParser source) {
        this.source = source;
    }

    /**
     * Reads the whole concatenated stream into memory before parsing, so the full content must fit
     * in one byte array.
     */
    public static Asn1ObjectParser openParser(StreamParser source)
        throws IOException {
        ConcatenatedInputStream is = new ConcatenatedInputStream(source);
        return new Asn1ObjectParser(StreamUtils2.readAll(is));
    }

    /**
     * Open the stream source and return the content as an ObjectParser.
     *
     * @return an Asn1ObjectParser backed by the stream source.
     */
    @Override
    public ASN1Primitive parse()
        throws IOException {
        return openParser(source);
    }

    /**
     * Open the stream source and return the content as an ObjectParser.
     *
     * @return an Asn1ObjectParser backed by the stream source.
     * @throws ASN1ParsingException if the source cannot be parsed.
     */
    @Override
    public ASN1Primitive parseOrThrow() {
        try {
            return parse();
        } catch (IOException e) {
            // Rethrows the IOException as the unchecked ASN1ParsingException, keeping both its
            // message and its cause.
            throw new ASN1ParsingException("IOException converting stream to byte array: " +
                e.getMessage(), e);
        }
    }

    /**
     * Open a stream backed by this source.
     *
     * @return an InputStream backed by this source.
     */
    @Override
    public InputStream openStream() {
        // Each call returns a new stream over the same source.
        return new ConcatenatedInputStream(source);
    }
}
