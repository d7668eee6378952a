/*
 * Holds an encoded key byte array for a target spec, calling the PayloadHolder constructor with
 * true.
 */
package unnamed;

public class EncodedKeyHolder extends PayloadHolder {
    public byte[] encoded;

    public EncodedKeyHolder(KeyAlgorithmSpec target, byte[] encoded) {
        super(true, target);
        this.encoded = Arrays.clone(encoded);
    }

    public byte[] getEncoded() {
        return Arrays.clone(encoded);
    }

}
