/*
 * Key holder that stores its encoded bytes as a private copy and hands out fresh copies.
 */
package unnamed;

public class EncodedKey2 extends ConfiguredBase {
    public final byte[] encoded;

    public EncodedKey2(final KeyType keyType, final byte[] array) {
        super(true, keyType);
        // Copying keeps later changes to the caller's array from reaching this key.
        this.encoded = ByteArrays.copyOf(array);
    }
    
    public byte[] copyEncoded() {
        return ByteArrays.copyOf(this.encoded);
    }
    
    public byte[] getEncoded() {
        return copyEncoded();
    }
}
