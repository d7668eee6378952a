/*
 * Converts an AlgorithmKeyPair into a PublicKey and KeyMaterial into a PrivateKey; either
 * conversion may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

public interface KeyConverter {
    PublicKey generatePublicKey(AlgorithmKeyPair transportParameters) throws IOException;

    PrivateKey generatePrivateKey(KeyMaterial keyMaterial) throws IOException;
}
