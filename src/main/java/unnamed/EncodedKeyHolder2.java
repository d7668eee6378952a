/*
 * Passes true and the params to KeyHolder and stores m8.f of the given bytes; getEncoded and
 * copyKeyBytes both return m8.f of that array.
 */
package unnamed;

public class EncodedKeyHolder2
    extends KeyHolder
{
    public byte[] keyBytes;

    public EncodedKeyHolder2(KeyParams param, byte[] bytes)
    {
        super(true, param);

        this.keyBytes = m8.f(bytes);
    }

    public byte[] copyKeyBytes()
    {
        return m8.f(keyBytes);
    }

    public byte[] getEncoded()
    {
        return copyKeyBytes();
    }

}
