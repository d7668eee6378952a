/*
 * Holds a stream parser and builds an ASN.1 primitive from its remaining elements each time a
 * primitive is requested.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1ParsingException;

public class LazyAsn1Object implements Source2, ASN1Convertible {
    public StreamParser parser;

    public LazyAsn1Object(StreamParser parser)
    {
        this.parser = parser;
    }

    @Override
    public ASN1Primitive parsePrimitive() throws IOException {
        return PrimitiveFactory.create(parser.readElements());
    }

    @Override
    public ASN1Primitive getSource() {
        // An IOException is rethrown unchecked as an ASN1ParsingException that keeps the original
        // cause.
        try {
            return parsePrimitive();
        }catch (IOException e) {
            throw new ASN1ParsingException(e.getMessage(), e);
        }
    }
}
