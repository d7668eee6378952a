/*
 * Adapts NewHope keys to the JCA KeyFactory interface. PKCS#8 bytes are parsed as ASN.1 into key
 * material and wrapped as a BCNHPrivateKey, and X.509 bytes become an AlgorithmKeyPair wrapped as
 * a BCNHPublicKey. Existing keys are exported back to those encoded specs. The two generate
 * methods serve both the spec-based paths and the KeyConverter entry points.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.pqc.jcajce.provider.newhope.BCNHPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.newhope.BCNHPublicKey;

public class NewHopeKeyFactory extends KeyFactorySpi implements KeyConverter {
    @Override
    public PublicKey generatePublicKey(AlgorithmKeyPair algorithmKeyPair) throws IOException {
        return new BCNHPublicKey(algorithmKeyPair);
    }
    @Override
    public PrivateKey generatePrivateKey(KeyMaterial keyMaterial) throws IOException {
        return new BCNHPrivateKey(keyMaterial);
    }
    @Override // java.security.KeyFactorySpi
    public PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encoded = ((PKCS8EncodedKeySpec) keySpec).getEncoded();
            try {
                // Any decoding or construction failure, checked or unchecked, surfaces as
                // InvalidKeySpecException carrying the original exception's text.
                return generatePrivateKey(KeyMaterial.getInstance(ASN1Primitive.fromByteArray(encoded)));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        }
        // PKCS8EncodedKeySpec is the only accepted private spec; any other type is rejected, and
        // the message names its class.
        throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
    }
    @Override // java.security.KeyFactorySpi
    public PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof X509EncodedKeySpec) {
            byte[] encoded = ((X509EncodedKeySpec) keySpec).getEncoded();
            try {
                // The X.509 bytes go to AlgorithmKeyPair.getInstance directly, without the
                // ASN1Primitive step used for private keys.
                return generatePublicKey(AlgorithmKeyPair.getInstance(encoded));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        }
        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }
    @Override // java.security.KeyFactorySpi
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        if (key instanceof BCNHPrivateKey) {
            // This check passes only for PKCS8EncodedKeySpec or a subclass of it, so asking for
            // the broader KeySpec.class falls through to the final throw.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else {
            if (!(key instanceof BCNHPublicKey)) {
                throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
            }
            if (X509EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        }
        // Reached when the key type is supported but the requested spec class does not match it.
        throw new InvalidKeySpecException("Unknown key specification: " + cls + ".");
    }
    @Override // java.security.KeyFactorySpi
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Supported keys are returned as the same object; keys of any other type are refused, not
        // converted.
        if ((key instanceof BCNHPrivateKey) || (key instanceof BCNHPublicKey)) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }
}
