/*
 * Parses a public key encoding of exactly twice the parameter size into two equal halves, and
 * rejoins them in the same order.
 */
package unnamed;

public class EncodedPublicKey extends ConfigOption {
    public final BytePair publicPoint;

    public EncodedPublicKey(ConfigData configData, byte[] encoded) {
        super(false, configData);
        int coSize = configData.getSize();
        // For a size of 32, only 64 bytes pass; bytes 0 to 31 become first and bytes 32 to 63
        // become second.
        if (encoded.length != (2 * coSize))
            throw new IllegalArgumentException("public key encoding does not match parameters");

        this.publicPoint = new BytePair(
                ByteArrays.copyOfRange(encoded, 0, coSize),
                ByteArrays.copyOfRange(encoded, coSize, (2 * coSize))
        );
    }

    public byte[] getEncoded() {
        return ByteArrays.concatenate(
                this.publicPoint.first,
                this.publicPoint.second
        );
    }
}
