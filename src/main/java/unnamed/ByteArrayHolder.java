/*
 * Wraps a byte array, passing it through ByteArrays.copy when stored and again on every getData
 * call.
 */
package unnamed;

public class ByteArrayHolder extends BaseFlag {
    public final byte[] mData;

    public ByteArrayHolder(byte[] data) {
        super(false);
        mData = ByteArrays.copy(data);
    }

    public byte[] getData() {
        return ByteArrays.copy(mData);
    }
}
