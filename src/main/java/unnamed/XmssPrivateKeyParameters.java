/*
 * Holds the seed, root, public seed and prefix byte arrays of an XMSS private key, passing each
 * through ByteArrays.clone when it is stored and again when a getter returns it.
 */
package unnamed;

public class XmssPrivateKeyParameters
    extends XmssKey {
    public final byte[] seed;
    public final byte[] prefix;
    public final byte[] root;
    public final byte[] publicSeed;

    public XmssPrivateKeyParameters(XmssParameters params, byte[] seed, byte[] root, byte[] publicSeed, byte[] prefix) {
        super(true, params);
        this.seed = ByteArrays.clone(seed);
        this.root = ByteArrays.clone(root);
        this.publicSeed = ByteArrays.clone(publicSeed);
        this.prefix = ByteArrays.clone(prefix);
    }

    public byte[] getSeed() {
        return ByteArrays.clone(seed);
    }

    public byte[] getPrefix() {
        return ByteArrays.clone(prefix);
    }

    public byte[] getRoot() {
        return ByteArrays.clone(root);
    }

    public byte[] getPublicSeed() {
        return ByteArrays.clone(publicSeed);
    }

    /**
     * Joins seed, root, public seed and prefix in that order into a buffer sized by the
     * parameters; with 32-byte parts they start at offsets 0, 32, 64 and 96. If the parts add up
     * to more than getEncodedSize, arraycopy throws.
     */
    public byte[] getEncoded() {
        byte[] out = new byte[getParameters().getEncodedSize()];
        System.arraycopy(seed, 0, out, 0, seed.length);
        System.arraycopy(root, 0, out, seed.length, root.length);
        System.arraycopy(publicSeed, 0, out, seed.length + root.length, publicSeed.length);
        System.arraycopy(prefix, 0, out, seed.length + root.length + publicSeed.length, prefix.length);
        return out;
    }
}
