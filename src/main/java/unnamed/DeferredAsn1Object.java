/*
 * Holds an offset and length into a StreamParser's input and decodes that slice into an ASN.1
 * primitive only when parse or getSource is called.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1ParsingException;

public class DeferredAsn1Object implements Node, ASN1Convertible {

    public final int offset;
    public final int length;
    public final StreamParser source;

    public DeferredAsn1Object(int offset, int length, StreamParser source) {
        this.offset = offset;
        this.length = length;
        this.source = source;
    }

    @Override
    public ASN1Primitive parse() throws IOException {
        return source.parse(offset, length);
    }

    @Override
    public ASN1Primitive getSource() {
        try {
            return parse();
        } catch (IOException e) {
            // Read failures are rethrown unchecked, keeping only the original message, not the
            // cause.
            throw new ASN1ParsingException(e.getMessage());
        }
    }
}
