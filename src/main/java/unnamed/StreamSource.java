/*
 * Combines Source2 and ASN1Convertible, adding an integer code and an input-stream opener.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource extends Source2, ASN1Convertible {
    int getCode();

    InputStream openStream() throws IOException;
}
