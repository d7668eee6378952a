/*
 * Key factory backend for Bouncy Castle BIKE keys. Encoded key specs are parsed into key-info
 * objects, which the KeyConverter methods generatePublicKey and generatePrivateKey turn into
 * BCBIKE key instances. Private keys come only from PKCS8EncodedKeySpec and public keys only from
 * X509EncodedKeySpec. The reverse direction hands back those same two spec types, built from the
 * key's getEncoded() bytes.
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

import org.bouncycastle.pqc.jcajce.provider.bike.BCBIKEPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.bike.BCBIKEPublicKey;

public class BikeKeyFactorySpi
        extends KeyFactorySpi
        implements KeyConverter
{
    public BikeKeyFactorySpi()
    {
    }

    @Override
    public PublicKey generatePublicKey(AlgorithmKeyPair keyInfo)
            throws IOException
    {
        return new BCBIKEPublicKey(keyInfo);
    }

    @Override
    public PrivateKey generatePrivateKey(KeyMaterial keyInfo)
            throws IOException
    {
        return new BCBIKEPrivateKey(keyInfo);
    }

    @Override
    public PrivateKey engineGeneratePrivate(KeySpec keySpec)
            throws InvalidKeySpecException
    {
        if (keySpec instanceof PKCS8EncodedKeySpec)
        {
            byte[] encodedSpec = ((PKCS8EncodedKeySpec)keySpec).getEncoded();

            try
            {
                // The encoded bytes pass through n0.r before KeyMaterial.getInstance. Any
                // exception from either step, or from building the key, becomes an
                // InvalidKeySpecException that carries only the exception's text.
                return generatePrivateKey(KeyMaterial.getInstance(n0.r(encodedSpec)));
            }
            catch (Exception e)
            {
                throw new InvalidKeySpecException(e.toString());
            }
        }

        // Every spec type other than PKCS8EncodedKeySpec is refused here.
        throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
    }

    @Override
    public PublicKey engineGeneratePublic(KeySpec keySpec)
            throws InvalidKeySpecException
    {
        if (keySpec instanceof X509EncodedKeySpec)
        {
            byte[] encodedSpec = ((X509EncodedKeySpec)keySpec).getEncoded();

            try
            {
                // Unlike the private path, the encoded bytes go straight to
                // AlgorithmKeyPair.getInstance.
                return generatePublicKey(AlgorithmKeyPair.getInstance(encodedSpec));
            }
            catch (Exception e)
            {
                throw new InvalidKeySpecException(e.toString());
            }
        }

        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpec)
            throws InvalidKeySpecException
    {
        // A private key only yields PKCS8 and a public key only X509. A mismatched spec class
        // falls through to the final exception below, while a key of any other type is refused at
        // once.
        if (key instanceof BCBIKEPrivateKey)
        {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        }
        else if (key instanceof BCBIKEPublicKey)
        {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        }
        else
        {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }

        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override
    public final Key engineTranslateKey(Key key)
            throws InvalidKeyException
    {
        // No conversion is attempted: keys of the two BIKE classes come back as the same object,
        // and anything else is rejected.
        if (key instanceof BCBIKEPrivateKey || key instanceof BCBIKEPublicKey)
        {
            return key;
        }

        throw new InvalidKeyException("Unsupported key type");
    }
}
