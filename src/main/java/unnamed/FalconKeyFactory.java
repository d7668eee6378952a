/*
 * Maps Falcon key encodings to BouncyCastle Falcon key objects on top of BaseKeyFactory, which is
 * handed the set of accepted algorithm identifiers. createPublicKey and createPrivateKey wrap
 * parsed key structures, while engineGetKeySpec and engineTranslateKey accept only BC Falcon keys
 * and reject every other key type with an exception.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;
import java.util.Set;

import org.bouncycastle.pqc.jcajce.provider.falcon.BCFalconPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.falcon.BCFalconPublicKey;

public class FalconKeyFactory extends BaseKeyFactory {

    /**
     * Filled once in the static block with the two Falcon identifiers and passed to the superclass
     * by every constructor call.
     */
    public static final Set<ObjectIdentifier> SUPPORTED_OIDS;

    static {
        HashSet hashSet = new HashSet();
        SUPPORTED_OIDS = hashSet;
        hashSet.add(PqcOids.falconPrimary);
        hashSet.add(PqcOids.falconSecondary);
    }

    public FalconKeyFactory() {
        super(SUPPORTED_OIDS);
    }

    @Override
    public PublicKey createPublicKey(AlgorithmKeyPair algorithmKeyPair) throws IOException {
        return new BCFalconPublicKey(algorithmKeyPair);
    }

    @Override
    public PrivateKey createPrivateKey(KeyMaterial keyMaterial) throws IOException {
        return new BCFalconPrivateKey(keyMaterial);
    }

    /**
     * A private key yields only a PKCS#8 spec and a public key only an X.509 spec; any other
     * requested class, for example asking a private key for X509EncodedKeySpec, falls through to
     * the final exception.
     */
    @Override
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        if (key instanceof BCFalconPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else {
            if (!(key instanceof BCFalconPublicKey)) {
                throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
            }
            if (X509EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        }
        throw new InvalidKeySpecException("Unknown key specification: " + cls + ".");
    }

    /**
     * Only keys already of the BC Falcon classes are accepted, and they are returned as the same
     * object.
     */
    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        if ((key instanceof BCFalconPrivateKey) || (key instanceof BCFalconPublicKey)) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }
}
