/*
 * Immutable holder for a named key specification: name, key size, optional parameters and a
 * CryptoServicePurpose, with getName serving the Named interface.
 */
package unnamed;

import org.bouncycastle.crypto.CryptoServicePurpose;

public class NamedKeySpec implements Named
{
    public final String name;
    public final int keySize;
    public final Object params;
    public final CryptoServicePurpose purpose;

    public NamedKeySpec(String name, int keySize)
    {
        // The short form uses null params and CryptoServicePurpose.ANY.
        this(name, keySize, null, CryptoServicePurpose.ANY);
    }

    public NamedKeySpec(String name, int keySize, Object params, CryptoServicePurpose purpose)
    {
        this.name = name;
        this.keySize = keySize;
        this.params = params;

        // A CryptoServicePurpose passed as params is rejected with IllegalArgumentException,
        // because the purpose has its own parameter.
        if (params instanceof CryptoServicePurpose)
        {
            throw new IllegalArgumentException("params should not be CryptoServicePurpose");
        }

        this.purpose = purpose;
    }

    @Override
    public String getName()
    {
        return name;
    }
}
