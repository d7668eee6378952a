/*
 * Key wrapper that stores its bytes through ByteArrays.copy and hands them back through the same
 * call on every read.
 */
package unnamed;

public class EncodedKey extends  DelegatingWrapper{
    public final byte[] encoded;

    public EncodedKey( EncodingParams encodingParams,byte[] bytes) {
        super(false,encodingParams);
        this.encoded = ByteArrays.copy(bytes);
    }

    public byte[] getEncoded() {
        return ByteArrays.copy(this.encoded);
    }
}
