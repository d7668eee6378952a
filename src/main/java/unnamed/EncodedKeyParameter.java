/*
 * Holds an algorithm identifier and encoded key bytes, copying the array both in the constructor
 * and in getEncoded.
 */
package unnamed;

public class EncodedKeyParameter extends HandlerHolder {

    public byte[] encoded;

    public EncodedKeyParameter(AlgorithmIdentifier algorithm, byte[] encoded) {
        super(false, algorithm);
        this.encoded = ByteArrays.copyOf(encoded);
    }

    public byte[] getEncoded() {
        return ByteArrays.copyOf(encoded);
    }

}
