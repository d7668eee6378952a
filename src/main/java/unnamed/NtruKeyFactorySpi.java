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

import org.bouncycastle.pqc.jcajce.provider.ntru.BCNTRUPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.ntru.BCNTRUPublicKey;

/**
 * Key factory for BCNTRU keys that accepts only PKCS#8 private encodings and X.509 public
 * encodings; every other spec or key type throws.
 */
public class NtruKeyFactorySpi
        extends KeyFactorySpi
        implements KeyConverter
{
    public NtruKeyFactorySpi()
    {
        super();
    }

    /**
     * Called by engineGeneratePublic once the encoding has been parsed.
     */
    @Override
    public PublicKey generatePublicKey(
            AlgorithmKeyPair info)
            throws IOException
    {
        return new BCNTRUPublicKey(info);
    }

    @Override
    public PrivateKey generatePrivateKey(
            KeyMaterial  info)
            throws IOException
    {
        return new BCNTRUPrivateKey(info);
    }

    /**
     * Generate a private key object from the provided key specification (key material).
     *
     * @param keySpec the specification (key material) of the private key.
     * @return the provided key specification wrapped in an appropriate java.security.PrivateKey instance.
     * @throws InvalidKeySpecException if the given key specification is inappropriate for this key factory to produce a private key.
     */
    @Override
    public PrivateKey engineGeneratePrivate(KeySpec keySpec)
            throws InvalidKeySpecException
    {
        if (keySpec instanceof PKCS8EncodedKeySpec)
        {
            byte[] encoded = ((PKCS8EncodedKeySpec)keySpec).getEncoded();

            try
            {
                // Parsing and key building share one catch, so malformed DER and key errors both
                // leave as InvalidKeySpecException carrying only the cause's toString text.
                return generatePrivateKey(KeyMaterial.getInstance(ASN1Primitive.fromByteArray(encoded)));
            }
            catch (Exception e)
            {
                throw new InvalidKeySpecException(e.toString());
            }
        }

        throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
    }

    /**
     * Generate a public key object from the provided key specification (key material).
     *
     * @param keySpec the specification (key material) of the public key.
     * @return the provided key specification wrapped in an appropriate java.security.PublicKey instance.
     * @throws InvalidKeySpecException if the given key specification is inappropriate for this key factory to produce a public key.
     */
    @Override
    public PublicKey engineGeneratePublic(KeySpec keySpec)
            throws InvalidKeySpecException
    {
        if (keySpec instanceof X509EncodedKeySpec)
        {
            byte[] encoded = ((X509EncodedKeySpec)keySpec).getEncoded();

            try
            {
                // Unlike the private path, the raw bytes go straight to
                // AlgorithmKeyPair.getInstance without a separate ASN1Primitive parse.
                return generatePublicKey(AlgorithmKeyPair.getInstance(encoded));
            }
            catch (Exception e)
            {
                throw new InvalidKeySpecException(e.toString());
            }
        }

        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class spec)
            throws InvalidKeySpecException
    {
        // Key type is checked before the spec class: an unsupported key throws here even if the
        // spec would match.
        if (key instanceof BCNTRUPrivateKey)
        {
            // isAssignableFrom also accepts supertypes, so asking for KeySpec.class returns a
            // PKCS8EncodedKeySpec too.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(spec))
            {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        }
        else if (key instanceof BCNTRUPublicKey)
        {
            if (X509EncodedKeySpec.class.isAssignableFrom(spec))
            {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        }
        else
        {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }
        
        // Reached only by a supported key whose requested spec class did not match its encoding.
        throw new InvalidKeySpecException("Unknown key specification: " + spec + ".");
    }

    @Override
    public final Key engineTranslateKey(Key key)
            throws InvalidKeyException
    {
        // Returns the same instance without conversion; keys from other providers are rejected.
        if (key instanceof BCNTRUPrivateKey || key instanceof BCNTRUPublicKey)
        {
            return key;
        }

        throw new InvalidKeyException("Unsupported key type");
    }
}
