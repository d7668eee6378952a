/*
 * Concatenates five byte arrays into one buffer and reads it back through fixed-offset slices: a
 * 32-byte header, an 8-byte separator, a body twice the payload size, a trailer and a 32-byte
 * footer. The getters use these fixed offsets rather than the lengths passed in, so they line up
 * with the input parts only when those lengths match that layout.
 */
package unnamed;

public class ComposedKey
    extends ValueWrapper
{
    public final byte[] data;

    public ComposedKey(
        KeyParams   baseParams,
        byte[]      prefix,
        byte[]      label,
        byte[]      encoding,
        byte[]      value,
        byte[]      suffix)
    {
        super(true, baseParams);

        // Buffer length is the sum of all parts; parts of 32, 4, 4, 64 and 32 bytes give 136
        // bytes.
        this.data = new byte[prefix.length + label.length + encoding.length + value.length + suffix.length];

        // Each part is copied at position, which then advances by that part's length, so the parts
        // sit back to back in argument order.
        int position = 0;

        System.arraycopy(prefix, 0, data, position, prefix.length);

        position += prefix.length;

        System.arraycopy(label, 0, data, position, label.length);

        position += label.length;

        System.arraycopy(encoding, 0, data, position, encoding.length);

        position += encoding.length;

        System.arraycopy(value, 0, data, position, value.length);

        position += value.length;

        System.arraycopy(suffix, 0, data, position, suffix.length);
    }

    public byte[] getTrailer()
    {
        // Trailer starts after header (32), separator (8) and body (payload size times 2), and
        // ends where the last 32 bytes begin; with payload size 16 and a 136-byte buffer it covers
        // bytes 72 to 104.
        int suffixPos = 32 + 8 + getPayload().getSize() * 2;

        return ByteArrays.copyOfRange(data, suffixPos, data.length - 32);
    }

    public byte[] getSeparator()
    {
        return ByteArrays.copyOfRange(data, 32, 32 + 8);
    }

    public byte[] getHeader()
    {
        return ByteArrays.copyOfRange(data, 0, 32);
    }

    public byte[] getBody()
    {
        return ByteArrays.copyOfRange(data, 32 + 8, 32 + 8 + getPayload().getSize() * 2);
    }

    public byte[] getFooter()
    {
        return ByteArrays.copyOfRange(data, data.length - 32, data.length);
    }

    public byte[] getEncoded()
    {
        return ByteArrays.clone(data);
    }

    public byte[] deriveOutput()
    {
        Encapsulator encapsulator = getPayload().getEncapsulator();
        byte[] out = new byte[encapsulator.getOutputSize()];

        encapsulator.update(data);

        return out;
    }
}
