/*
 * Holds a 57-byte Ed448 public key and lazily derives a DerivedKey from it, caching the result on
 * first use.
 */
package unnamed;

public final class Ed448PublicKey
        extends BaseFlag {
    public final byte[] keyBytes;
    public DerivedKey cachedKey;


    public Ed448PublicKey(byte[] buf) {
        super(true);
        this.keyBytes = new byte[57];
        // Only lengths of exactly 57 are accepted.
        System.arraycopy(validateLength(buf), 0, this.keyBytes, 0, 57);
    }

    public Ed448PublicKey(byte[] buf, int off) {
        super(true);
        this.keyBytes = new byte[57];
        // No length check here: 57 bytes are read from off, later bytes are ignored, and a short
        // array makes System.arraycopy throw.
        System.arraycopy(buf, off, this.keyBytes, 0, 57);
    }

    public static byte[] validateLength(byte[] buf) {
        if (buf.length != 57) {
            throw new IllegalArgumentException("'buf' must have length 57");
        }
        return buf;
    }

    public DerivedKey getKey() {
        // Locks on the final key array, so concurrent first calls through this method derive once
        // and share one cached key.
        synchronized (this.keyBytes) {
            if (this.cachedKey == null) {
                this.cachedKey = new DerivedKey(Ed448Util.deriveKey(this.keyBytes, 0));
            }
            return this.cachedKey;
        }
    }

    public byte[] getEncoded() {
        return ByteArrays.clone(this.keyBytes);
    }
}
